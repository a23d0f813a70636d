/*
 * Drives mod classes through host objects and checks what they leave behind. The helpers build
 * contacts and a ContactPickerFragment whose ListView holds one ContactItem per contact. selectAll
 * runs the SelectAll task on the picker's own selection map and checks that a progress dialog
 * shows while the task runs and is gone once the main looper is idle. Other tests check toasts,
 * the groups tab's items and id, and hiding of the mentions mark.
 */
package com.gb.atnfas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellario.contact.picker.ContactPickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import X.ChatListItem;
import X.Contact;
import X.ContactListAdapter;
import X.ConversationsActivity;
import X.JidUtils;
import wa.ContactItem;

// Jobs that the host runs on the mod's own classes.
@RunWith(RobolectricTestRunner.class)
public class HostJobsTest {
    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void messageToGroupsListenersShowTheToast() {
        // Both listeners get null and must still show the same toast.
        new DisClickMsgToGroups(null).onClick(new View(activity));
        assertEquals(GB.msg_to_Groups_toast(), ShadowToast.getTextOfLatestToast());
        // After the reset, the latest toast is null until another is shown, so the next assertion
        // proves the long click showed its own toast; returning false leaves the long click
        // unconsumed.
        ShadowToast.reset();
        assertFalse(new DisLongClickMsgToGroups(null).onLongClick(new View(activity)));
        assertEquals(GB.msg_to_Groups_toast(), ShadowToast.getTextOfLatestToast());
    }

    private static Contact contact(String jid) {
        // contact(null) gives a contact with null jid and null name, used to check that such rows
        // are passed over.
        return new Contact(jid == null ? null : JidUtils.parse(jid), jid, null);
    }

    private ContactPickerFragment picker(Contact... contacts) {
        List<Object> items = new ArrayList<>();
        for (Contact c : contacts)
            items.add(new ContactItem(c));
        ListView list = new ListView(activity);
        list.setAdapter(new ContactListAdapter(activity, items));
        return new ContactPickerFragment(activity, list);
    }

    private void selectAll(ContactPickerFragment picker) throws Exception {
        SelectAll task = new SelectAll(picker, picker.selection);
        task.execute();
        // The dialog must already be showing right after execute; task.get then waits for the
        // background work, and idling the main looper runs the step that dismisses it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    @Test
    public void selectAllPicksEveryContactAfterTheFirstRow() throws Exception {
        Contact first = contact("1@s.example"), a = contact("2@s.example"), b = contact("3@s.example");
        // Rows are first, a, b and the null-jid contact. Only a and b are expected, so row 0 is
        // skipped and the null-jid row is left out.
        ContactPickerFragment picker = picker(first, a, b, contact(null));
        selectAll(picker);
        assertEquals(Arrays.asList(a, b), new ArrayList<>(picker.selection.values()));
    }

    @Test
    public void selectAllTogglesTheSelectionInMultiSelectMode() throws Exception {
        Contact first = contact("1@s.example"), a = contact("2@s.example"), b = contact("3@s.example");
        ContactPickerFragment picker = picker(first, a, b);
        picker.multiSelectMode = true;
        // With a already selected in multi-select mode, select-all removes a and adds b; the first
        // row is still skipped, leaving [b].
        picker.selection.put(a.jid, a);
        selectAll(picker);
        assertEquals(Arrays.asList(b), new ArrayList<>(picker.selection.values()));
    }

    @Test
    public void selectAllStopsAfterFiveHundredRows() throws Exception {
        // With 503 rows and row 0 skipped, rows 1 to 500 give 500 selections, so contacts[500] is
        // the last one picked and rows 501 and 502 stay out.
        Contact[] contacts = new Contact[503];
        for (int i = 0; i < contacts.length; i++)
            contacts[i] = contact(i + "@s.example");
        ContactPickerFragment picker = picker(contacts);
        selectAll(picker);
        assertEquals(500, picker.selection.size());
        assertTrue(picker.selection.containsValue(contacts[500]));
    }

    @Test
    public void groupsTabWrapsEachChatAsTypeTwo() {
        GroupFrag tab = new GroupFrag();
        JidUtils one = JidUtils.parse("111@g.example"), two = JidUtils.parse("222@g.example");
        // Chats are added to the tab's own store before getChatItems reads them back.
        tab.conversationStore.addChat(one);
        tab.conversationStore.addChat(two);
        List items = tab.getChatItems();
        assertEquals(2, items.size());
        assertEquals(one, ((ChatListItem) items.get(0)).jid);
        assertEquals(two, ((ChatListItem) items.get(1)).jid);
        // Items keep insertion order and carry type 2, and the tab reports id 401.
        assertEquals(2, ((ChatListItem) items.get(1)).type);
        assertEquals(401, tab.getTabId());
    }

    @Test
    public void mentionsMarkHidesTheMarkWhenThereIsNoMention() {
        ConversationsActivity conversations = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        ImageView mark = new ImageView(conversations);
        // No looper idle follows execute, so the mark must already be GONE when execute returns.
        new MentionsMark(conversations, JidUtils.parse("111@g.example"), mark).execute();
        assertEquals(View.GONE, mark.getVisibility());
    }
}

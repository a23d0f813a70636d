// Stand-in for the host app's contact picker: it keeps the contacts picked in its selection.
package com.wellario.contact.picker;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

import X.Contact;
import X.JidUtils;

public class ContactPickerFragment {
    private final Activity hostActivity;
    public final ListView contactList;
    public final Map<JidUtils, Contact> selection = new LinkedHashMap<>();
    public boolean multiSelectMode;
    public boolean batchSelectMode;

    public ContactPickerFragment(Activity hostActivity, ListView contactList) {
        this.hostActivity = hostActivity;
        this.contactList = contactList;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onContactPicked(View view, Contact contact, int position) {
        selection.put(contact.jid, contact);
    }

    public void toggleContactSelection(ListView list, Contact contact) {
        if (selection.remove(contact.jid) == null) selection.put(contact.jid, contact);
    }
}

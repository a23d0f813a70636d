/*
 * Shows a chat's messages, read from database rows, in a list, and lets the user switch the list
 * order from the action bar. onCreate reads the jid, the sender string and two row ids from the
 * launching Intent into fields, then starts a MessagesLoader. That AsyncTask queries the database
 * on a background thread and turns each cursor row into an info object. Back on the UI thread it
 * installs a ViewMessagesView adapter, sets the action bar title and message count and applies
 * optional colors. Choosing a sort entry in the menu calls GB.setSharedBool for two keys and runs
 * the loader again through loadMessages, which rebuilds the whole list.
 */
package com.gb.atnfas;

import X.az_1TK;
import X.az_4Se;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gb.atnfas.settings.PreferenceScreen.Chats.view_messages;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("All")
public class ViewMessages extends az_4Se
{
    /**
     * Replaced by a new adapter each time a loader finishes, so it always reflects the latest
     * load.
     */
    ViewMessagesView adapter;
    boolean tableType;
    String jid;
    /**
     * Compared with a fixed string in doInBackground to choose between the chat query and the
     * sender query, and again in the item click handler.
     */
    String msgFromMe;
    /**
     * Like chatSenderId, this falls back to 0 when the Intent lacks the matching extra.
     */
    long chatId;
    long chatSenderId;

    // Decodes an obfuscated string literal.
    private static String decodeString(String encoded) {
        // Builds the result one character at a time: the position modulo 4 picks the step,
        // positions 0, 1 and 2 XOR the char with a constant, and position 3 flips every bit.
        StringBuilder decoded = new StringBuilder();
        char[] encodedChars = encoded.toCharArray();
        for (int i = 0; i < encodedChars.length; i++) {
            char c = encodedChars[i];
            switch(i % 4) {
                case 1:
                    // A compound XOR on a char keeps only the low 16 bits of the int constant.
                    c ^= 0x58107634;
                    break;
                case 2:
                    c ^= 0xeaa7a6ab;
                    break;
                case 0:
                    c ^= 0x03292f;
                    break;
                default:
                    c = (char) ~c;
                    break;
            }
            decoded.append(c);
        }
        return decoded.toString();
    }
    // Decodes an obfuscated int constant byte by byte.
    private static int decodeInt(int encoded) {
        // Splits the int into four bytes, lowest byte first, XORs each byte with the key, then
        // packs them back in the same order.
        int[] bytes = new int[4];
        bytes[3] = (encoded >> 24) & 0xFF;
        bytes[2] = (encoded >> 16) & 0xFF;
        bytes[1] = (encoded >> 8) & 0xFF;
        bytes[0] = encoded & 0xFF;
        int key = 0xa30377fc;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }
        // The 0xFF masks mean only the key's lowest byte changes the result, and all four bytes
        // are XORed with that same byte.
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }


    /**
     * Returns true when the first flag is set or the second is unset, and false only when the
     * first is false and the second true. doInBackground calls it on the background thread to
     * choose the iteration direction.
     */
    private boolean sortItems()
    {
        if (GB.getSharedBool(this, decodeString("").intern()))
            return true;
        else return !GB.getSharedBool(this, decodeString("").intern());
    }

    public void loadMessages()
    {
        // An AsyncTask instance can be executed only once, so each reload builds a fresh loader
        // from the current fields.
        new MessagesLoader(this, DatabaseHolder.openHelper, jid, msgFromMe, chatId, tableType, chatSenderId).execute();
    }

    /**
     * Holds its own copies of the activity's query fields, taken at construction, so changing the
     * activity fields later does not affect a load already running. The result is a list of rows,
     * or null when there is no database helper.
     */
    public class MessagesLoader extends AsyncTask<info, Integer, ArrayList<info>>
    {
        Activity activity;
        SQLiteOpenHelper sqLiteOpenHelper;
        long chatId;
        long chatSenderId;
        String msgFromMe;
        String jid;
        boolean tableType;
        ProgressDialog progressDialog;

        public MessagesLoader(Activity activity, SQLiteOpenHelper sqLiteOpenHelper, String jid, String msgFromMe, long chatRowId, boolean messagesType, long sender_jid_row_id)
        {
            this.activity = activity;
            this.sqLiteOpenHelper = sqLiteOpenHelper;
            this.jid = jid;
            this.msgFromMe = msgFromMe;
            this.chatId = chatRowId;
            this.chatSenderId = sender_jid_row_id;
            this.tableType = messagesType;
        }

        /**
         * Same algorithm as the outer copy with different constants. Calls inside MessagesLoader
         * resolve to this copy because a nested declaration hides the outer one.
         */
        private static String decodeString(String encoded) {
            StringBuilder decoded = new StringBuilder();
            char[] encodedChars = encoded.toCharArray();
            for (int i = 0; i < encodedChars.length; i++) {
                char c = encodedChars[i];
                switch(i % 4) {
                    case 1:
                        c ^= 0x58388645;
                        break;
                    case 2:
                        c ^= 0xd988a95c;
                        break;
                    case 0:
                        c ^= 0x038c8d;
                        break;
                    default:
                        c = (char) ~c;
                        break;
                }
                decoded.append(c);
            }
            return decoded.toString();
        }
        private static int decodeInt(int encoded) {
            int[] bytes = new int[4];
            bytes[3] = (encoded >> 24) & 0xFF;
            bytes[2] = (encoded >> 16) & 0xFF;
            bytes[1] = (encoded >> 8) & 0xFF;
            bytes[0] = encoded & 0xFF;
            int key = 0x72521042;
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key;
            }
            return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // A new progress dialog is created for each run, and onPostExecute dismisses it.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(GB.getString(decodeString("").intern(), activity));
            progressDialog.show();
        }

        @Override
        protected ArrayList<info> doInBackground(info... s)
        {
            ArrayList<info> messages = new ArrayList<info>();
            // Returning null makes onPostExecute skip all list setup. The one-time notice at its
            // end still runs.
            if (sqLiteOpenHelper == null)
                return null;
            SQLiteDatabase db = sqLiteOpenHelper.getReadableDatabase();
            boolean sort = sortItems();
            Cursor c;
            // The msgFromMe value selects which query runs. The sender query also filters by
            // chatSenderId.
            if (msgFromMe.equals(decodeString("").intern()))
                c = GB.queryChatMessages(db, jid, chatId, tableType);
            else c = GB.querySenderMessages(db, jid, chatId, tableType, chatSenderId);
            // A null cursor yields an empty list, so the screen shows no rows and a count of 0.
            if (c == null)
                return messages;
            // Arrays.toString produces text like "[a, b, c]", and contains is a substring test, so
            // any column whose name merely includes the searched text also counts as present.
            String columns = Arrays.toString(c.getColumnNames());
            String messageColumn = decodeString("").intern();
            if (!columns.contains(decodeString("").intern()))
                messageColumn = decodeString("").intern();
            String dateColumn = decodeString("").intern();
            // The reverse order starts at the last row and walks backward; the other order starts
            // at the first row.
            if (sort)
                c.moveToLast();
            else c.moveToFirst();
            if (sort)
            {
                // Runs exactly getCount times. For 3 rows it reads rows 2, 1 and 0; the final
                // moveToPrevious leaves the cursor before the first row, but that position is
                // never read.
                for (int i = 0; i < c.getCount(); i++)
                {
                    info s_info = new info();
                    s_info.messages = c.getString(c.getColumnIndexOrThrow(messageColumn));
                    s_info.date = c.getString(c.getColumnIndexOrThrow(dateColumn));
                    s_info.key_message = c.getString(c.getColumnIndexOrThrow(decodeString("").intern()));
                    s_info.id = c.getLong(c.getColumnIndexOrThrow(decodeString("").intern()));
                    // Only this branch fills sender_jid_row_id, storing the int column as a
                    // String; the forward branch leaves it unset.
                    s_info.sender_jid_row_id = String.valueOf(c.getInt(c.getColumnIndexOrThrow(decodeString("").intern())));
                    messages.add(s_info);
                    c.moveToPrevious();
                    GB.printLog(decodeString("").intern() + s_info.messages + decodeString("").intern() + s_info.date);
                }
                // The cursor is closed before returning, since the list holds copied values rather
                // than the cursor.
                c.close();
                return messages;
            }
            // Forward order: reads rows 0 to count-1, moving to the next row after each read.
            for (int i = 0; i < c.getCount(); i++)
            {
                info s_info = new info();
                s_info.messages = c.getString(c.getColumnIndexOrThrow(messageColumn));
                s_info.date = c.getString(c.getColumnIndexOrThrow(dateColumn));
                s_info.key_message = c.getString(c.getColumnIndexOrThrow(decodeString("").intern()));
                s_info.id = c.getLong(c.getColumnIndexOrThrow(decodeString("").intern()));
                messages.add(s_info);
                c.moveToNext();
            }
            c.close();
            return messages;

        }

        @Override
        protected void onPostExecute(ArrayList<info> result)
        {
            super.onPostExecute(result);
            // The dialog is dismissed only if it is still showing, because it may already have
            // been closed.
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // The list, title and color setup all depend on a non-null result.
            if (result != null)
            {
                ListView messagesList = (ListView) ViewMessages.this.findViewById(android.R.id.list);
                // A new adapter is built over the result list, replacing any earlier one.
                adapter = new ViewMessagesView(activity, result, decodeString("").intern());
                messagesList.setAdapter(adapter);
                messagesList.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    private static String decodeString(String encoded) {
                        StringBuilder decoded = new StringBuilder();
                        char[] encodedChars = encoded.toCharArray();
                        for (int i = 0; i < encodedChars.length; i++) {
                            char c = encodedChars[i];
                            switch(i % 4) {
                                case 1:
                                    c ^= 0x588d0768;
                                    break;
                                case 2:
                                    c ^= 0xebef7332;
                                    break;
                                case 0:
                                    c ^= 0x04758a;
                                    break;
                                default:
                                    c = (char) ~c;
                                    break;
                            }
                            decoded.append(c);
                        }
                        return decoded.toString();
                    }
                    private static int decodeInt(int encoded) {
                        int[] bytes = new int[4];
                        bytes[3] = (encoded >> 24) & 0xFF;
                        bytes[2] = (encoded >> 16) & 0xFF;
                        bytes[1] = (encoded >> 8) & 0xFF;
                        bytes[0] = encoded & 0xFF;
                        int key = 0xc5f04807;
                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] ^= key;
                        }
                        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
                    }
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // The position indexes the same list the adapter was built from, so the
                        // clicked row maps directly to its info entry. The last argument comes
                        // from comparing msgFromMe with a fixed string.
                        GB.showMessage(activity, result.get(position).messages, GB.messageSource, result.get(position).id, result.get(position).key_message, (msgFromMe.equals(decodeString("").intern())));
                    }
                });
                // The title and subtitle are wrapped in a try so that a failure in the contact
                // lookup or the formatting does not stop the divider, background and bar colors
                // below.
                try
                {
                    if (GB.getBool(activity, decodeString("").intern()))
                    {
                        // When GB.getBool is true, the title is wrapped in a span that colors its
                        // whole length; otherwise it is set as plain text.
                        SpannableString spannableString = new SpannableString(
                                String.format(GB.getString(decodeString("").intern(), activity),
                                GB.contactNames().A0D(GB.getContactManager().A08(az_1TK.A06(jid))))
                        );
                        spannableString.setSpan(new ForegroundColorSpan(GB.getIntfromKey(activity, decodeString("").intern())), 0, spannableString.length(), 0);
                        getSupportActionBar().A0J(spannableString);
                    }
                    else getSupportActionBar().A0J(String.format(GB.getString(decodeString("").intern(), activity),
                            GB.contactNames().A0D(GB.getContactManager().A08(az_1TK.A06(jid)))));
                    if (GB.getBool(activity, decodeString("").intern()))
                    {
                        // The subtitle format string receives result.size(). For example, a load
                        // of 25 rows passes 25.
                        SpannableString spannableString = new SpannableString(String.format(GB.getString(decodeString("").intern(), activity), result.size()));
                        spannableString.setSpan(new ForegroundColorSpan(GB.getIntfromKey(activity, decodeString("").intern())), 0, spannableString.length(), 0);
                        getSupportActionBar().setSubtitle(spannableString);
                    }
                    else getSupportActionBar().setSubtitle(String.format(GB.getString(decodeString("").intern(), activity), result.size()));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Three independent color options, each applied only when its GB.getBool check
                // passes.
                if (GB.getBool(activity, decodeString("").intern()))
                    messagesList.getDivider().setColorFilter(GB.getIntfromKey(activity, decodeString("").intern()), PorterDuff.Mode.SRC);
                if (GB.getBool(activity, decodeString("").intern()))
                    messagesList.setBackgroundColor(GB.getIntfromKey(activity, decodeString("").intern()));
                if (GB.getBool(activity, decodeString("").intern()))
                    getSupportActionBar().A0D(new ColorDrawable(GB.getIntfromKey(activity, decodeString("").intern())));
            }
         // This block sits outside the null check, so the notice can appear even when the load
         // returned null.
         try
            {
                if (!GB.getSharedBool(activity, decodeString("").intern()))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // With cancelable set to false, the back key cannot close the dialog; only the
                    // OK button does.
                    builder.setCancelable(false);
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                    {
                        private static String decodeString(String encoded) {
                            StringBuilder decoded = new StringBuilder();
                            char[] encodedChars = encoded.toCharArray();
                            for (int i = 0; i < encodedChars.length; i++) {
                                char c = encodedChars[i];
                                switch(i % 4) {
                                    case 1:
                                        c ^= 0x59fd4b3f;
                                        break;
                                    case 2:
                                        c ^= 0x16ae4a27;
                                        break;
                                    case 0:
                                        c ^= 0x54a1d;
                                        break;
                                    default:
                                        c = (char) ~c;
                                        break;
                                }
                                decoded.append(c);
                            }
                            return decoded.toString();
                        }
                        private static int decodeInt(int encoded) {
                            int[] bytes = new int[4];
                            bytes[3] = (encoded >> 24) & 0xFF;
                            bytes[2] = (encoded >> 16) & 0xFF;
                            bytes[1] = (encoded >> 8) & 0xFF;
                            bytes[0] = encoded & 0xFF;
                            int key = 0xbfbeea9;
                            for (int i = 0; i < bytes.length; i++) {
                                bytes[i] ^= key;
                            }
                            return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
                        }
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Tapping OK calls GB.setSharedBool with true for this listener's key.
                            GB.setSharedBool(decodeString("").intern(), true, activity);
                        }
                    });
                    // GB.getLanguage chooses between two title and message pairs.
                    if (GB.getLanguage())
                    {
                            builder.setTitle(decodeString("").intern());
                            builder.setMessage(decodeString("").intern());
                    }
                    else
                    {
                            builder.setTitle(decodeString("").intern());
                            builder.setMessage(decodeString("").intern());
                    }
                    builder.create().show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout resource id is obtained through GB.getID.
        setContentView(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        if (GB.IsGB.equals(decodeString("").intern()))
        {
            getSupportActionBar().A0J(decodeString("").intern());
        }
        // Window.setStatusBarColor exists only from API 21, which is why the version check is
        // needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            if (GB.getBool(this, decodeString("").intern()))
            {
                getWindow().setStatusBarColor(GB.getIntfromKey(this, decodeString("").intern()));
            }
        }
        jid = getIntent().getStringExtra(decodeString("").intern());
        String fromMeKey = decodeString("").intern();
        // If the Intent has no such extra, a fixed fallback string is used, so msgFromMe is set on
        // both paths.
        if (getIntent().hasExtra(fromMeKey))
            msgFromMe = getIntent().getStringExtra(fromMeKey);
        else
            msgFromMe = decodeString("").intern();
        chatId = getIntent().getLongExtra(decodeString("").intern(), 0);
        chatSenderId = getIntent().getLongExtra(decodeString("").intern(), 0);
        // Does the same as loadMessages for the first load.
        new MessagesLoader(this, DatabaseHolder.openHelper, jid, msgFromMe, chatId, tableType, chatSenderId).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        // The edit item uses group 6, order 1 and an id from GB.getID. onOptionsItemSelected
        // repeats the same GB.getID call to recognize it.
        MenuItem m = menu.add(6, GB.getID(decodeString("").intern(), decodeString("").intern(), this), 1, GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        m.setIcon(android.R.drawable.ic_menu_edit);
        SubMenu subMenu;
        if (GB.IsGB.equals(decodeString("").intern()))
        {
            // The submenu gets id 2 so that findItem(2) below can reach it.
            subMenu = menu.addSubMenu(0, 2, 4, GB.group_sort_by());
            subMenu.setIcon(GB.ic_action_sort());
        }
        else
        {
            // The values from decodeInt are passed as resource ids, a string title for the submenu
            // and a drawable for its icon.
            subMenu = menu.addSubMenu(0, 2, 4, decodeInt(-2081555376));
            subMenu.setIcon(decodeInt(-2081096619));
        }
        // The sort submenu always shows as an action bar button rather than sitting in the
        // overflow menu.
        menu.findItem(2).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (GB.IsGB.equals(decodeString("").intern()))
        {
            // Item 4 is checked outright whenever its flag is false; otherwise its checked state
            // follows another GB.getSharedBool call.
            if (!GB.getSharedBool(this, decodeString("").intern()))
            {
                MenuItem item = subMenu.add(6, 4, 1, GB.group_sort_by_2());
                item.setChecked(true);
            }
            else
            {
                MenuItem item = subMenu.add(6, 4, 1, GB.group_sort_by_2());
                item.setChecked(GB.getSharedBool(this, decodeString("").intern()));
            }
            MenuItem item2 = subMenu.add(6, 5, 2, GB.group_sort_by_3());
            item2.setChecked(GB.getSharedBool(this, decodeString("").intern()));
        }
        else
        {

            if (!GB.getSharedBool(this, decodeString("").intern()))
            {
                MenuItem item = subMenu.add(6, 4, 1, decodeInt(-2081555374));
                item.setChecked(true);
            }
            else
            {
                MenuItem item = subMenu.add(6, 4, 1, decodeInt(-2081555374));
                item.setChecked(GB.getSharedBool(this, decodeString("").intern()));
            }
            MenuItem item2 = subMenu.add(6, 5, 2, decodeInt(-2081555373));
            item2.setChecked(GB.getSharedBool(this, decodeString("").intern()));
        }
        // Makes group 6 in the submenu exclusive, so checking item 4 or item 5 unchecks the other.
        subMenu.setGroupCheckable(6, true, true);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Opens view_messages with two extras, one of them the jid, then finishes this screen.
        if (id == GB.getID(decodeString("").intern(), decodeString("").intern(), this))
        {
            Intent i = new Intent(this, view_messages.class);
            i.putExtra(decodeString("").intern(), decodeString("").intern());
            i.putExtra(decodeString("").intern(), jid);
            startActivity(i);
            finish();
        }
        String new_sort = decodeString("").intern();
        String old_sort = decodeString("").intern();
        // Item 4 acts only when old_sort is false. It then sets old_sort true and new_sort false,
        // updates the check mark and reloads. Tapping the entry that is already selected does
        // nothing, though the event is still consumed.
        if (id == 4)
        {
            if (!GB.getSharedBool(this, old_sort))
            {
                GB.setSharedBool(old_sort, true, this);
                GB.setSharedBool(new_sort, false, this);
                item.setChecked(GB.getSharedBool(this, old_sort));
                loadMessages();
            }
            return true;
        }
        else
        if (id == 5)
        {
            // Mirrors item 4 with the two keys swapped.
            if (!GB.getSharedBool(this, new_sort))
            {
                GB.setSharedBool(new_sort, true, this);
                GB.setSharedBool(old_sort, false, this);
                item.setChecked(GB.getSharedBool(this, new_sort));
                loadMessages();
            }
            return true;
        }
        // Any other item, such as the home button, is handled by the superclass.
        return super.onOptionsItemSelected(item);
    }
}

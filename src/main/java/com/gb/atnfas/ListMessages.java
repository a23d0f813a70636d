/*
 * Shows the user's scheduled messages from an SQLite store in a list, and lets them add one, edit
 * or delete a single one, or delete them all. onCreate styles the title, action bar and status bar
 * from preferences, starts a repeating broadcast alarm aimed at Receiver, then loads rows into the
 * shared messages list and binds them through AdapterScheduler. The messages field is shared by
 * every path: loadMessages replaces it, the context menu removes from it by position, and the
 * adapter reads it by position, so list index i must always be the row shown at position i.
 * onResume reloads, so rows changed in AddMessage or EditActivity appear on return.
 */
package com.gb.atnfas;

import X.JidUtils;
import X.BaseActivity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gb.atnfas.scheduler.AddScheduleMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListMessages extends BaseActivity {
    private ListView listView;
    private SQLiteAdapter database;
    /**
     * Rows in the order getAlerts returns them; adapter position i reads messages.get(i), and
     * context-menu positions index into it directly.
     */
    private ArrayList<object_alert> messages;

    /**
     * Assigns a new list object each time, so an adapter built earlier still holds the old list;
     * callers follow this with populateList to bind the fresh one. If getAlerts throws
     * IndexOutOfBoundsException, messages stays the empty list assigned first and the screen shows
     * no rows.
     */
    private void loadMessages() {
        try {
            messages = new ArrayList<>();
            database.open();
            messages = database.getAlerts();
            database.close();
        } catch (IndexOutOfBoundsException ignored) {
        }
    }

    /**
     * Splits i into four bytes, XORs each with the constant and reassembles them; the & 0xff masks
     * keep only the low byte of each result, so only the constant's low byte 0xb2 has any effect,
     * e.g. i = 0 gives 0xb2b2b2b2.
     */
    private static int decodeInt(int i) {
        int[] is = new int[4];
        is[3] = i >> 24 & 0xff;
        is[2] = i >> 16 & 0xff;
        is[1] = i >> 8 & 0xff;
        is[0] = i & 0xff;
        for (int i1 = 0; i1 < is.length; i1++) {
            is[i1] ^= 0xe55055b2;
        }
        return is[0] & 0xff | (is[1] & 0xff) << 8 | (is[2] & 0xff) << 16 | (is[3] & 0xff) << 24;
    }

    /**
     * Maps each char by its position mod 4: positions 0 to 2 are XORed with a constant and cast
     * back to char, which keeps only the low 16 bits, and position 3 is bitwise inverted. Output
     * length always equals input length, e.g. 'A' (0x41) at position 3 becomes 0xFFBE.
     */
    private static String decodeString(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x3a4c4));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x583b4800));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xdce0201f));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is the long-pressed row's index and is used straight into messages, so the
        // list must still match what the adapter shows.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int id = item.getItemId();
        String deleteItem = decodeString("").intern();
        String idType = decodeString("").intern();
        // Deletes by the row's database id, then removes the same position from memory and
        // rebinds, keeping positions aligned without a full reload.
        if (id == GB.getID(deleteItem, idType, this)) {
            database.open();
            database.deleteAlert(messages.get(info.position).get_id());
            messages.remove(info.position);
            populateList();
            database.close();
        } else if (item.getItemId() == GB.getID(decodeString("").intern(), idType, this)) {
            Intent iEdit = new Intent(this, EditActivity.class);
            String message = messages.get(info.position).getMessage();
            iEdit.putExtra(decodeString("").intern(), message);
            int alertId = messages.get(info.position).get_id();
            iEdit.putExtra(decodeString("").intern(), alertId);
            startActivity(iEdit);
        }
        // Returns the superclass result even after one of the branches above has handled the item.
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        // Runs on every creation; because scheduleAlarm always uses the same request code and
        // intent, the alarm is replaced rather than added again.
        scheduleAlarm();
        String titlePrefKey = decodeString("").intern();
        // One preference key serves both as the on/off flag and, below, as the key for the title
        // color.
        boolean colorTitle = GB.getBool(this, titlePrefKey);
        String title = decodeString("").intern();
        if (colorTitle) {
            SpannableString s1 = new SpannableString(title);
            // The span covers the whole title, from 0 to its length.
            s1.setSpan(new ForegroundColorSpan(GB.getIntfromKey(this, titlePrefKey)), 0, s1.length(), 0);
            getSupportActionBar().A0J(s1);
        } else {
            getSupportActionBar().A0J(title);
        }
        boolean customActionBarColor = GB.getBool(this, decodeString("").intern());
        final String BaseColor = decodeString("").intern();
        // A custom color comes from GB; otherwise the bar gets the fixed BaseColor.
        if (customActionBarColor) {
            GB.ActionBarColor(getSupportActionBar());
        } else {
            getSupportActionBar().A0D(new ColorDrawable(Color.parseColor(BaseColor)));
        }
        // setStatusBarColor exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(BaseColor));
        }
        final int StatusBarColor = 223;
        GB.StatusNavColorContacts(getWindow(), StatusBarColor);
        String listName = decodeString("").intern();
        String idType = decodeString("").intern();
        // listView must be set before populateList runs, since populateList uses it without a
        // check; onResume relies on onCreate having done this first.
        listView = findViewById(GB.getID(listName, idType, this));
        GB.styleView(listView);

        ImageView imgAdd = findViewById(GB.getID(decodeString("").intern(), idType, this));
        // Opens AddMessage, the same screen as the add item in the options menu.
        imgAdd.setOnClickListener(new View.OnClickListener() {
            private static int decodeInt(int i) {
                int[] is = new int[4];
                is[3] = i >> 24 & 0xff;
                is[2] = i >> 16 & 0xff;
                is[1] = i >> 8 & 0xff;
                is[0] = i & 0xff;
                for (int i1 = 0; i1 < is.length; i1++) {
                    is[i1] ^= 0x4e5df6f5;
                }
                return is[0] & 0xff | (is[1] & 0xff) << 8 | (is[2] & 0xff) << 16 | (is[3] & 0xff) << 24;
            }

            private static String decodeString(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    switch (i % 4) {
                        case 0:
                            {
                                builder.append((char) (cs[i] ^ 0x40ded));
                                break;
                            }
                        case 1:
                            {
                                builder.append((char) (cs[i] ^ 0x5864306f));
                                break;
                            }
                        case 2:
                            {
                                builder.append((char) (cs[i] ^ 0x5282c7a0));
                                break;
                            }
                        default:
                            {
                                builder.append((char) ~cs[i]);
                                break;
                            }
                    }
                }
                return builder.toString();
            }

            @Override
            public void onClick(View view) {
                Intent iAdd = new Intent(ListMessages.this, AddMessage.class);
                startActivity(iAdd);
            }
        });

        // database is created only here, so every other method that uses it depends on onCreate
        // having run first.
        database = new SQLiteAdapter(getApplicationContext());
        database.open();
        loadMessages();
        populateList();
        database.close();
    }

    /**
     * Inflates the menu only when the pressed view's id matches the list id resolved by name; any
     * other view gets nothing added here.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        if (v.getId() == GB.getID(decodeString("").intern(), decodeString("").intern(), this)) {
            inflater.inflate(GB.getID(decodeString("").intern(), decodeString("").intern(), this), menu);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(GB.getID(decodeString("").intern(), decodeString("").intern(), this), menu);
        // Returning true makes the options menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final String idType = decodeString("").intern();
        try {
            if (item.getItemId() == GB.getID(decodeString("").intern(), idType, this)) {
                Intent iAdd = new Intent(this, AddMessage.class);
                startActivity(iAdd);
            } else if (item.getItemId() == GB.getID(decodeString("").intern(), idType, this)) {
                database.open();
                database.deleteAllAlerts();
                loadMessages();
                populateList();
                database.close();//close sqlite
            }
        } catch (Exception ignored) {
        }
        // Exceptions from either branch are caught and dropped; the superclass result is returned
        // either way.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On first start this follows the load in onCreate, so the table is read twice; later it
        // picks up rows changed on other screens.
        loadMessages();
        populateList();
    }

    private void populateList() {
        // Each call builds a new adapter over whatever list messages refers to now, which is why
        // every path that reassigns or changes messages calls this afterwards.
        AdapterScheduler adapter = new AdapterScheduler(this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(new AdapterScheduler(this));
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            private static int decodeInt(int i) {
                int[] is = new int[4];
                is[3] = i >> 24 & 0xff;
                is[2] = i >> 16 & 0xff;
                is[1] = i >> 8 & 0xff;
                is[0] = i & 0xff;
                for (int i1 = 0; i1 < is.length; i1++) {
                    is[i1] ^= 0xb24a89aa;
                }
                return is[0] & 0xff | (is[1] & 0xff) << 8 | (is[2] & 0xff) << 16 | (is[3] & 0xff) << 24;
            }

            private static String decodeString(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    switch (i % 4) {
                        case 0:
                            {
                                builder.append((char) (cs[i] ^ 0x32097));
                                break;
                            }
                        case 1:
                            {
                                builder.append((char) (cs[i] ^ 0x580f371f));
                                break;
                            }
                        case 2:
                            {
                                builder.append((char) (cs[i] ^ 0xe90e6e8c));
                                break;
                            }
                        default:
                            {
                                builder.append((char) ~cs[i]);
                                break;
                            }
                    }
                }
                return builder.toString();
            }

            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                registerForContextMenu(view);
                return false;
            }
        });
        // Registering the list lets a long press on a row open the menu built in
        // onCreateContextMenu, with the list as v and the row in the menu info.
        registerForContextMenu(listView);
    }

    public void scheduleAlarm() {
        int FLAG;
        Intent intent = new Intent(getApplicationContext(), Receiver.class);
        // A fixed request code with an equal intent yields the same PendingIntent, so repeated
        // calls reschedule one alarm instead of stacking several.
        final int REQUEST_CODE = 12345;

        // PendingIntent flags come from AddScheduleMessage, so both places create matching
        // PendingIntents.
        FLAG = AddScheduleMessage.flag();
        final PendingIntent pIntent = PendingIntent.getBroadcast(this, REQUEST_CODE, intent, FLAG);
        final long firstMillis = System.currentTimeMillis();
        final long minute = 60000;
        final String serviceName = decodeString("").intern();
        AlarmManager alarmManager = (AlarmManager) getSystemService(serviceName);
        // RTC_WAKEUP wakes the device; the first delivery is due now and later ones about every
        // 60000 ms, though inexact repeating lets the system shift or batch them.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstMillis, minute, pIntent);//every minute
        // Enables the Receiver component so the alarm's broadcast can reach it; DONT_KILL_APP
        // keeps the app running while the state changes.
        getApplicationContext().getPackageManager()
                .setComponentEnabledSetting(new ComponentName(getApplicationContext(), Receiver.class),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * ArrayAdapter over the list messages referred to at construction; reassigning messages later
     * does not reach an existing adapter.
     */
    class AdapterScheduler extends ArrayAdapter<object_alert> {
        Activity context;

        public AdapterScheduler(Activity context) {
            // The overridden getView inflates its own row layout and never calls super, so this
            // resource is not used for rows built here.
            super(context, GB.getID(decodeString("").intern(), decodeString("").intern(), context), messages);
            this.context = context;
        }

        private static int decodeInt(int i) {
            int[] is = new int[4];
            is[3] = i >> 24 & 0xff;
            is[2] = i >> 16 & 0xff;
            is[1] = i >> 8 & 0xff;
            is[0] = i & 0xff;
            for (int i1 = 0; i1 < is.length; i1++) {
                is[i1] ^= 0x2e6aabf9;
            }
            return is[0] & 0xff | (is[1] & 0xff) << 8 | (is[2] & 0xff) << 16 | (is[3] & 0xff) << 24;
        }

        private static String decodeString(String s) {
            StringBuilder builder = new StringBuilder();
            char[] cs = s.toCharArray();
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            builder.append((char) (cs[i] ^ 0x4e5b0));
                            break;
                        }
                    case 1:
                        {
                            builder.append((char) (cs[i] ^ 0x59de6d28));
                            break;
                        }
                    case 2:
                        {
                            builder.append((char) (cs[i] ^ 0xacbabf1a));
                            break;
                        }
                    default:
                        {
                            builder.append((char) ~cs[i]);
                            break;
                        }
                }
            }
            return builder.toString();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = context.getLayoutInflater();
            View item = inflater.inflate(GB.getID(decodeString("").intern(), decodeString("").intern(), context), null);

            String titleName = decodeString("").intern();
            String idType = decodeString("").intern();
            TextView lblTitle = (TextView) item.findViewById(GB.getID(titleName, idType, context));
            TextView lblDate = (TextView) item.findViewById(GB.getID(decodeString("").intern(), idType, context));
            TextView lblTime = (TextView) item.findViewById(GB.getID(decodeString("").intern(), idType, context));
            TextView lblMessage = (TextView) item.findViewById(GB.getID(decodeString("").intern(), idType, context));

            final ImageView profilePic = (ImageView) item.findViewById(GB.getID(decodeString("").intern(), idType, context));
            final TextView firstLetter = (TextView) item.findViewById(GB.getID(decodeString("").intern(), idType, context));
            // The type letter is set further down, but the view stays hidden because nothing makes
            // it visible again.
            firstLetter.setVisibility(View.GONE);

            GB.styleNameText(lblTitle);
            GB.styleSubText(lblMessage);
            GB.styleText(lblTime);
            GB.styleText(lblDate);
            GB.styleView(item);

            // Recipient photo and name are filled in only when GB.IsGB matches this string;
            // otherwise the title keeps the layout's default text.
            boolean isGb = GB.IsGB.equals(decodeString("").intern());
            final String separator = decodeString("").intern();
            if (isGb) {
                String recipients;
                recipients = messages.get(position).getRecipients();
                if (recipients != null) {
                    try {
                        // A NullPointerException from the photo lookup is dropped and the row
                        // keeps its default image.
                        GB.getPhotoLoaderFactory().A04(context, decodeString("").intern()).A08(profilePic, GB.getContact(recipients));
                    } catch (NullPointerException ignored) {
                    }
                }
                // several entries joined in one string
                boolean multipleRecipients = (recipients != null) && (
                        recipients.length() > 38);
                String suffixMarker = decodeString("").intern();
                String contactNameMarker = decodeString("").intern();
                String number;
                // Several recipients: the string is split on separator and each entry's number is
                // the text before its last suffixMarker, so every entry must contain that marker
                // or substring throws.
                if (multipleRecipients) {
                    StringBuilder names = new StringBuilder();
                    List<String> items = new ArrayList<>(Arrays.asList(recipients.split(separator)));
                    for (int i = 0; i < items.size(); i++) {
                        String name = items.get(i).toString();
                        Log.e(decodeString("").intern(), name);
                        number = items.get(i).toString().substring(0, items.get(i).toString().lastIndexOf(suffixMarker));
                        String contactName = GB.getContactName(context, number);
                        // Entries with contactNameMarker are named through the number lookup; the
                        // rest through the contact manager using the whole entry.
                        if (items.get(i).toString().contains(contactNameMarker)) {
                            // A separator follows every name, the last one included.
                            names.append(contactName).append(separator);
                        } else {
                            names.append(GB.contactNames().A0D(GB.getContactManager().A08(JidUtils.A06(items.get(i).toString())))).append(separator);
                        }
                        // The title is reset after each entry, so it ends showing all names
                        // joined.
                        lblTitle.setText(names);
                    }
                } else {
                    // A single recipient follows the same two lookups as one entry above; a null
                    // recipient leaves the title untouched.
                    if (recipients != null) {
                        if (recipients.toString().contains(contactNameMarker)) {
                            number = recipients.substring(0, recipients.lastIndexOf(suffixMarker));
                            lblTitle.setText(GB.getContactName(ListMessages.this, number));
                        } else {
                            lblTitle.setText(GB.contactNames().A0D(GB.getContactManager().A08(JidUtils.A06(recipients))));
                        }
                    }
                }
            }
            String startDate = messages.get(position).getDate();
            String type = messages.get(position).getType();
            String firstRepeatType = decodeString("").intern();
            String endDate;
            // For firstRepeatType the end date is a fixed string; every other type reads it from
            // the row.
            if (!type.equals(firstRepeatType)) {
                endDate = messages.get(position).getEndDate();
            } else {
                endDate = decodeString("").intern();
            }
            // An end date equal to separator means only the start date is shown; otherwise start,
            // a joining string and end are concatenated.
            if (endDate.equals(separator)) {
                lblDate.setText(startDate);
            } else {
                lblDate.setText(startDate + decodeString("").intern() + endDate);
            }
            lblTime.setText(messages.get(position).getTime());
            String message = messages.get(position).getMessage();
            lblMessage.setText(message);
            Resources res = getResources();
            // The string array resolved by name gives one label per type; only each label's first
            // character is used, so any label reached must be non-empty.
            String[] typeLabels = res.getStringArray(GB.getID(decodeString("").intern(), decodeString("").intern(), context));
            // Types map to array indexes 0 to 4 in this order; a type matching none of them leaves
            // the letter's text unset.
            if (messages.get(position).getType().equals(firstRepeatType)) {
                firstLetter.setText(typeLabels[0].substring(0, 1));
            } else {
                if (messages.get(position).getType().equals(decodeString("").intern())) {
                    firstLetter.setText(typeLabels[1].substring(0, 1));
                } else if (messages.get(position).getType().equals(decodeString("").intern())) {
                    firstLetter.setText(typeLabels[2].substring(0, 1));
                } else if (messages.get(position).getType().equals(decodeString("").intern())) {
                    firstLetter.setText(typeLabels[3].substring(0, 1));
                } else if (messages.get(position).getType().equals(decodeString("").intern())) {
                    firstLetter.setText(typeLabels[4].substring(0, 1));
                }
            }
            return item;
        }
    }
}

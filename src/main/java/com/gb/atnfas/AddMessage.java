/*
 * Collects one scheduled message (recipient or recipients, text, start date, optional end date,
 * time and repeat choice) and stores it through SQLiteAdapter.addAlert before closing. Focusing a
 * field opens a picker: the date and time dialogs report back through the three listener fields,
 * and the contact pickers report back through onActivityResult. Picker results are written into
 * the text fields, and some also go into selectedNumber, selectedContacts or arrayList. save reads
 * those fields, checks them in a fixed order, then picks one of several addAlert overloads
 * depending on GB.IsGB, isFeature and which contact state was filled. The dateSelected,
 * endDateSelected and timeSelected flags, set by the picker methods and callbacks, decide whether
 * save accepts the chosen repeat mode.
 */
package com.gb.atnfas;

import X.Contact;
import X.JidUtils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.gb.atnfas.scheduler.DatePickerFragment;
import com.wellario.contact.picker.ContactPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class AddMessage extends Activity {

    /**
     * Switches to feature mode, in which the whole contact list loaded by WAContacts is the
     * recipient set. It must already be true when onCreate runs for that loading to start there.
     */
    public boolean isFeature = false;

    /**
     * Filled asynchronously by WAContacts in feature mode, then passed to addAlert as the
     * recipient list; pickContact replaces it with a fresh list each time.
     */
    ArrayList<Contact> arrayList;

    private FloatingEditText dateField;
    private FloatingEditText endDateField;
    private FloatingEditText timeField;
    private FloatingEditText contactField;
    private FloatingEditText messageField;
    private SQLiteAdapter dbAdapter;
    private Spinner spinner;
    /**
     * Set only by the request-324 result; the GB save path uses it as the single recipient when
     * selectedContacts is still null.
     */
    private String selectedNumber;
    /**
     * Set from a non-empty multi-contact result; once set it takes precedence over selectedNumber
     * in save.
     */
    private ArrayList selectedContacts;

    /**
     * The system contact picker's result comes back under this code; the in-app picker uses 324
     * instead.
     */
    public static final int PICK_CONTACT_REQUEST = 1;
    private Uri contactUri;


    /**
     * Set as soon as the start-date picker is opened, not when a date is confirmed, so it only
     * records that the picker was shown.
     */
    private boolean dateSelected = false;
    /**
     * Set only when the end-date dialog confirms a date, so it proves a date was actually chosen.
     */
    private boolean endDateSelected = false;
    /**
     * Like dateSelected, this is set when the time picker opens.
     */
    private boolean timeSelected = false;

    // Decodes an obfuscated int constant.
    private static int decodeInt(int value) {
        // Splits the int into its four bytes, lowest first, so each byte can be processed on its
        // own.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        // Each byte is masked to 8 bits on reassembly, so only the key's low byte (0x62 here) has
        // any effect on the result.
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x90752662;
        }
        // Reassembles the four bytes in the same order they were split, giving back a 32-bit
        // value.
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String encoded) {
        // Maps each char back by its position modulo 4: positions 0 to 2 are XORed with their own
        // key, and only the key's low 16 bits count after the cast to char; position 3 is bitwise
        // complemented.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // For example, index 5 gives 5 % 4 = 1 and uses the second key, and index 7 falls to
            // the complement case. The output length always equals the input length.
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2157c));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56857efc));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xdf458157));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These four decoded values are shared by all branches below: a separator inside a
        // returned contact string, a marker that selects name lookup by prefix, and two label
        // prefixes chosen by GB.getLanguage.
        String separator = decodeString("").intern();
        String marker = decodeString("").intern();
        String labelPrimary = decodeString("").intern();
        String labelSecondary = decodeString("").intern();

        // Request 324 is the in-app ContactPicker started by pickContact. A 324 request that
        // returns a different result code does not match here and falls through to the final else
        // branch.
        if (requestCode == 324 && resultCode == 324){
            if (data != null) {
                // The picked contact arrives as one string extra and is also kept in
                // selectedNumber for save.
                String phone = data.getStringExtra(decodeString("").intern());
                selectedNumber = phone;
                // When the marker is present, the display name comes from GB.getContactName, using
                // the text before the last separator. Otherwise the whole string is passed to
                // JidUtils.parse and the name comes from the contact manager.
                if (phone.toString().contains(marker)){

                    String contactName = GB.getContactName(this, phone.substring(0, phone.lastIndexOf(separator)));

                    // GB.getLanguage only chooses which label goes before the name; the name
                    // lookup is the same either way.
                    if (GB.getLanguage())
                        contactField.setText(labelPrimary + contactName);
                    else
                        contactField.setText(labelSecondary + contactName);
                }else {

                    // Both language branches make the same lookup chain and differ only in the
                    // label prefix.
                    if (GB.getLanguage()) {
                        contactField.setText(labelPrimary + GB.contactNames().getDisplayName(GB.getContactManager().getContact(JidUtils.parse(phone))));
                    }
                    else
                        contactField.setText(labelSecondary + GB.contactNames().getDisplayName(GB.getContactManager().getContact(JidUtils.parse(phone))));

                }
            }
        } else if (requestCode == PICK_CONTACT_REQUEST) {
            // A cancelled pick or an empty intent leaves the field unchanged. This branch fills
            // only the visible text, so selectedNumber keeps whatever value it had.
            if (resultCode == RESULT_OK && data != null) {
                // Asks only for the display name of the returned contact URI, so column 0 of the
                // cursor is that name.
                Cursor cursor = getContentResolver().query(data.getData(),
                        new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
                if (cursor != null) {
                    // Only the first row is used; an empty cursor leaves the field as it was, and
                    // the cursor is closed in both cases.
                    if (cursor.moveToFirst())
                        contactField.setText(cursor.getString(0));
                    cursor.close();
                }
            }
        } else{

            // Catches every other request code, including the multi-select picker result.
            if (data != null) {

                // The list elements are only ever read through toString(), so any parcelable type
                // whose string form follows the separator/marker format works here.
                ArrayList resultContacts = data.getParcelableArrayListExtra(decodeString("").intern());

                // A null or empty list changes nothing, so an earlier selection survives a
                // cancelled multi-pick.
                if (resultContacts != null && !resultContacts.isEmpty()) {
                    selectedContacts = resultContacts;
                    StringBuilder list = new StringBuilder();
                    for (int i = 0; i < resultContacts.size(); i++) {

                        String s = resultContacts.get(i).toString();
                        Log.e(decodeString("").intern(), s);

                        // The prefix name is worked out for every entry before the marker check,
                        // but it is only used when the marker is present.
                        String contactName = GB.getContactName(this,
                                resultContacts.get(i).toString().substring(0, resultContacts.get(i).toString().lastIndexOf(separator)));
                        // Every name, including the last, gets the same decoded suffix, so for two
                        // picks the text is name1 + suffix + name2 + suffix.
                        if (resultContacts.get(i).toString().contains(marker)) {
                            list.append(contactName).append(decodeString("").intern());
                        } else {
                            list.append(GB.contactNames().getDisplayName(GB.getContactManager().getContact(JidUtils.parse(resultContacts.get(i)
                                    .toString())))).append(decodeString("").intern());
                        }
                    }

                    // The whole joined list is shown after a single label prefix.
                    if (GB.getLanguage())
                        contactField.setText(labelPrimary + list);
                    else
                        contactField.setText(labelSecondary + list);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Layouts and views are found by name at runtime through GB.getID with decoded name and
        // type strings, not through generated R constants.
        setContentView(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        // Keeps the keyboard hidden when the screen opens, because most fields here take their
        // values from pickers.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Publishes this activity as the shared context in GB.
        GB.mContext = this;
        // Window.setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(decodeString("").intern()));
        }

        // In feature mode the contact list starts loading at once, so it can be ready before save
        // is pressed.
        if (isFeature){
            arrayList = new ArrayList<Contact>();
            new WAContacts(this).execute(arrayList);
        }

        // Created once here; save opens and closes it around each write.
        dbAdapter = new SQLiteAdapter(getApplicationContext());

        //Find all inputs

        dateField = (FloatingEditText) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        endDateField = (FloatingEditText) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        timeField = (FloatingEditText) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        contactField = (FloatingEditText) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        messageField = (FloatingEditText) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        spinner = (Spinner) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
        TextView btnSave = (TextView) findViewById(GB.getID(decodeString("").intern(), decodeString("").intern(), this));

        // In feature mode the contact field gets a fixed decoded text because there is no
        // individual recipient to show.
        if (isFeature)contactField.setText(decodeString("").intern());
        // Save validates and stores the entry; on success it finishes the activity.
        btnSave.setOnClickListener(new View.OnClickListener() {
            // Every anonymous listener in this file declares its own decodeString and decodeInt
            // with different keys. Inside the listener these shadow the outer ones, so literals
            // inside a listener decode with that listener's keys.
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0xde3ea07a;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            // Same position-modulo-4 scheme as the outer decodeString, with this listener's three
            // keys.
            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x46ed2));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x588c29af));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xea7debf2));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onClick( View v ) {
                save(v);
            }
        });

        // TYPE_NULL stops the keyboard on these three fields so that focusing them only triggers
        // the pickers. The time field is not included.
        dateField.setInputType(InputType.TYPE_NULL);
        endDateField.setInputType(InputType.TYPE_NULL);
        contactField.setInputType(InputType.TYPE_NULL);


        // Opens the picker only when focus is gained. A field that already has focus does not fire
        // again until focus has moved away.
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x5ea39483;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3a394));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x583b3cb9));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xdcd53b1a));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // showDatePicker also clears any error on the field and sets dateSelected before
                // the dialog appears.
                if (hasFocus) showDatePicker(v);
            }
        });

        // The end-date field is only visible for the repeat choices that need it; see the spinner
        // selection listener below.
        endDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x1a55ee02;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x4e103));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x59d4657f));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xa10bbf41));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The end date is recorded by endDateListener, which is also the only place
                // endDateSelected is set.
                if (hasFocus) showEndDatePicker(v);
            }
        });



        // Focusing the contact field starts whichever contact source pickContact selects, instead
        // of accepting typed text.
        contactField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x90ea8ce2;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3bb60));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x58478662));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xe5da1e6));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus){

                    pickContact(v);
                }
            }
        });


        // The time field's keyboard is hidden only by the window setting in onCreate, because its
        // input type is left unchanged.
        timeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0xb22de7c5;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3f980));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x5861e040));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x507d13f8));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showTimePicker(v);
                }
            }
        });


        // Both the item layout and the string array of repeat choices are looked up by name. The
        // array order must match the positions used by onItemSelected and by the switch in save.
        ArrayAdapter adapter = new ArrayAdapter(this, GB.getID(decodeString("").intern(), decodeString("").intern(), this),
                getResources().getStringArray(GB.getID(decodeString("").intern(), decodeString("").intern(), this)));
        // The dropdown uses the platform's standard spinner item layout, while the closed spinner
        // uses the looked-up layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Starts enabled; the touch listener below disables it once it is first used.
        spinner.setEnabled(true);
        // A touch release shows a language-dependent notice and disables the spinner.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x1af2024a;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3be49));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x5847f29f));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xfaee21b));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_UP shows the notice once per tap, not once for every
                // motion event.
                if(event.getAction() == MotionEvent.ACTION_UP){

                    if (GB.getLanguage())
                        Toast.makeText(AddMessage.this, decodeString("").intern(), Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(AddMessage.this, decodeString("").intern(), Toast.LENGTH_LONG).show();

                    // Disabling happens after the notice is queued. The current selection stays as
                    // it is, and save reads it from getSelectedItemPosition.
                    spinner.setEnabled(false);
                }

                // Returning false leaves the event unconsumed, so the spinner's own touch handling
                // still runs.
                return false;
            }
        });

        // Shows or hides the end-date field to match the repeat choice.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x4866547;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x324ef));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x580ffe35));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0xea7d45a4));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the single, non-repeating choice: it needs no end date, and save
                // uses the start date as the end date.
                switch (position){
                    case 0:
                        endDateField.setVisibility(View.GONE);
                        break;
                    // Positions 1 to 4 fall through to the default break after showing the field;
                    // any later position leaves the visibility as it was.
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        endDateField.setVisibility(View.VISIBLE);
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * Opens the time dialog, preset to the current hour and minute. Any exception is caught and
     * ignored, so a failure simply shows no dialog.
     */
    public void showTimePicker(View v) {
        try {
            timeField.setError(null);
            // Set before the dialog is even created, so it stays true even if the user dismisses
            // the dialog or the show call fails.
            timeSelected = true;
            TimePickerFragment timePicker = new TimePickerFragment();

            // HOUR_OF_DAY gives 0 to 23, so the dialog starts in 24-hour terms whatever the device
            // locale.
            final Calendar cal = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt(decodeString("").intern(), cal.get(Calendar.HOUR_OF_DAY));
            args.putInt(decodeString("").intern(), cal.get(Calendar.MINUTE));

            timePicker.setArguments(args);
            // timeListener writes the chosen value back into timeField.
            timePicker.setCallBack(timeListener);
            timePicker.show(getFragmentManager(), decodeString("").intern());
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as showTimePicker, for the start date; dateSelected is set before the dialog is
     * shown.
     */
    public void showDatePicker(View v) {
        try {
            dateField.setError(null);
            dateSelected = true;

            DatePickerFragment date = new DatePickerFragment();
            /**
             * Set Up Current Date Into dialog
             */
            Calendar calander = Calendar.getInstance();
            // Calendar.MONTH is zero-based; startDateListener adds 1 when writing the text.
            Bundle args = new Bundle();
            args.putInt(decodeString("").intern(), calander.get(Calendar.YEAR));
            args.putInt(decodeString("").intern(), calander.get(Calendar.MONTH));
            args.putInt(decodeString("").intern(), calander.get(Calendar.DAY_OF_MONTH));
            date.setArguments(args);
            /**
             * Set Call back to capture selected date
             */
            date.setCallBack(startDateListener);
            // The fragment's tag is a decoded string; showEndDatePicker uses its own decoded tag.
            date.show(getFragmentManager(), decodeString("").intern());
        } catch (Exception e) {
        }
    }

    /**
     * Unlike showDatePicker, this neither clears an error nor sets a flag; endDateSelected is set
     * only when a date is confirmed.
     */
    public void showEndDatePicker(View v) {
        try {
            DatePickerFragment date = new DatePickerFragment();
            /**
             * Set Up Current Date Into dialog
             */
            Calendar calander = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt(decodeString("").intern(), calander.get(Calendar.YEAR));
            args.putInt(decodeString("").intern(), calander.get(Calendar.MONTH));
            args.putInt(decodeString("").intern(), calander.get(Calendar.DAY_OF_MONTH));
            date.setArguments(args);
            /**
             * Set Call back to capture selected date
             */
            date.setCallBack(endDateListener);
            // endDateListener receives the result, so the start and end dialogs never write into
            // each other's field.
            date.show(getFragmentManager(), decodeString("").intern());
        } catch (Exception e) {

        }
    }

    /**
     * Writes the confirmed start date as year, separator, month, separator, day, with no zero
     * padding: monthOfYear 0 becomes "1" and day 9 stays "9".
     */
    DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        private static int decodeInt(int value) {
            int[] bytes = new int[4];
            bytes[3] = value >> 24 & 0xff;
            bytes[2] = value >> 16 & 0xff;
            bytes[1] = value >> 8 & 0xff;
            bytes[0] = value & 0xff;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] ^= 0x4e981967;
            }
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        }

        // Its own decode keys apply to the separator literals in onDateSet below.
        private static String decodeString(String encoded) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        builder.append((char) (chars[i] ^ 0x24672));
                        break;
                    case 1:
                        builder.append((char) (chars[i] ^ 0x5694e3c1));
                        break;
                    case 2:
                        builder.append((char) (chars[i] ^ 0x14395b27));
                        break;
                    default:
                        builder.append((char) ~chars[i]);
                        break;
                }
            }
            return builder.toString();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // The +1 turns the zero-based month into calendar numbering; SQLiteAdapter receives
            // this text as it is.
            dateField.setText(String.valueOf(year) + decodeString("").intern()
                    + String.valueOf(monthOfYear + 1) + decodeString("").intern()
                    + String.valueOf(dayOfMonth));
        }
    };

    /**
     * Same text format as startDateListener, written into the end-date field.
     */
    DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        private static int decodeInt(int value) {
            int[] bytes = new int[4];
            bytes[3] = value >> 24 & 0xff;
            bytes[2] = value >> 16 & 0xff;
            bytes[1] = value >> 8 & 0xff;
            bytes[0] = value & 0xff;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] ^= 0x8513df11;
            }
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        }

        private static String decodeString(String encoded) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        builder.append((char) (chars[i] ^ 0x480d6));
                        break;
                    case 1:
                        builder.append((char) (chars[i] ^ 0x588e60a7));
                        break;
                    case 2:
                        builder.append((char) (chars[i] ^ 0xed955a5b));
                        break;
                    default:
                        builder.append((char) ~chars[i]);
                        break;
                }
            }
            return builder.toString();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            // This is the only place endDateSelected is set, so a repeating entry cannot be saved
            // until this dialog has confirmed a date.
            endDateSelected = true;
            // Uses this listener's own decoded separators, so they can differ from the start-date
            // separators only if the decoded results differ.
            endDateField.setText(String.valueOf(year) + decodeString("").intern()
                    + String.valueOf(monthOfYear + 1) + decodeString("").intern()
                    + String.valueOf(dayOfMonth));
        }
    };

    /**
     * Writes the chosen time as hour, separator, minute, with no padding: 7 and 5 become "7" +
     * separator + "5".
     */
    TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
        private static int decodeInt(int value) {
            int[] bytes = new int[4];
            bytes[3] = value >> 24 & 0xff;
            bytes[2] = value >> 16 & 0xff;
            bytes[1] = value >> 8 & 0xff;
            bytes[0] = value & 0xff;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] ^= 0x5199d8b2;
            }
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        }

        private static String decodeString(String encoded) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0:
                        builder.append((char) (chars[i] ^ 0x20506));
                        break;
                    case 1:
                        builder.append((char) (chars[i] ^ 0x5683a5c6));
                        break;
                    case 2:
                        builder.append((char) (chars[i] ^ 0xdd740118));
                        break;
                    default:
                        builder.append((char) ~chars[i]);
                        break;
                }
            }
            return builder.toString();
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

            // hourOfDay is 0 to 23, as supplied by the time dialog.
            timeField.setText(String.valueOf(hourOfDay) + decodeString("").intern()
                    + String.valueOf(minute));
        }
    };

    /**
     * Checks run in a fixed order, and the first failing field gets an error mark and ends the
     * method; only a full pass writes to the database and closes the screen.
     */
    public void save(View v) {

        // Contact, message, date and time are checked in that order, so only the first empty one
        // is marked.
        if (contactField.getText().length() == 0) {
            contactField.setError("");
            return;
        }

        if (messageField.getText().length() == 0) {
            messageField.setError("");
            return;
        }

        if (dateField.getText().length() == 0) {
            dateField.setError("");
            return;
        }

        if (timeField.getText().length() == 0) {
            timeField.setError("");
            return;
        }

        // Passes when position 0 has dateSelected and timeSelected, or when any other position
        // also has endDateSelected. For example, position 2 with no end date confirmed fails both
        // halves and marks the end-date field.
        if (!(spinner.getSelectedItemPosition() == 0 && dateSelected && timeSelected) &&
                !(spinner.getSelectedItemPosition() != 0 &&
                        dateSelected && endDateSelected && timeSelected)) {
            endDateField.setError("");
            return;
        }
        // Starts from a decoded default, which stays in place for any position outside 0 to 4.
        String recurringType = decodeString("").intern();

        // The adapter is opened here and closed after whichever addAlert branch runs, so each
        // branch must return through the close below.
        dbAdapter.open();

        // Maps each spinner position to the repeat-type text stored with the alert.
        switch (spinner.getSelectedItemPosition()) {
            case 0:
                recurringType = decodeString("").intern();
                break;
            case 1:
                recurringType = decodeString("").intern();
                break;
            case 2:
                recurringType = decodeString("").intern();
                break;
            case 3:
                recurringType = decodeString("").intern();
                break;
            case 4:
                recurringType = decodeString("").intern();
                break;
        }

        // The GB branch stores picker-based recipients. The other branch stores the raw
        // contact-field text.
        if (GB.IsGB.equals(decodeString("").intern())){
            // A recurring message ends on the chosen end date; a single one on its own date
            String endDate = (spinner.getSelectedItemPosition() == 0 ? dateField : endDateField).getText().toString();

            // Feature mode uses the loaded contact list, but only if one has been created;
            // otherwise the picker-based state below is used.
            if (isFeature && arrayList != null){

                dbAdapter.addAlert(AddMessage.this,arrayList,
                        messageField.getText().toString(),
                        dateField.getText().toString(),
                        endDate,
                        timeField.getText().toString(),
                        recurringType);
            }else {

                // selectedContacts is set only by a non-empty multi-pick, so the single-number
                // overload is used until such a pick happens.
                if (selectedContacts == null){

                    // Uses the number from the request-324 result, not the displayed field text,
                    // which carries a label prefix.
                    dbAdapter.addAlert(selectedNumber,
                            messageField.getText().toString(),
                            dateField.getText().toString(),
                            endDate,
                            timeField.getText().toString(),
                            recurringType);

                }else{

                    // A multi-pick result replaces the single number entirely.
                    dbAdapter.addAlert(selectedContacts,
                            messageField.getText().toString(),
                            dateField.getText().toString(),
                            endDate,
                            timeField.getText().toString(),
                            recurringType);
                }
            }
        }

        else {

            // Position 0 sends the start date again as the end date, the same choice as the
            // endDate expression in the GB branch.
            if (spinner.getSelectedItemPosition() == 0) {

                // The recipient here is the field text as shown, for example the display name
                // filled in by the system-picker branch of onActivityResult.
                dbAdapter.addAlert(contactField.getText().toString(), messageField.getText().toString(),
                        dateField.getText().toString(),
                        dateField.getText().toString(),
                        timeField.getText().toString(),
                        recurringType);

            } else {

                // For repeating entries the end-date text is passed as written by endDateListener.
                dbAdapter.addAlert(contactField.getText().toString(),
                        messageField.getText().toString(),
                        dateField.getText().toString(),
                        endDateField.getText().toString(),
                        timeField.getText().toString(),
                        recurringType);
            }
        }

        // Closing before the toast and finish keeps the adapter from staying open after the
        // activity ends.
        dbAdapter.close();

        // The confirmation text is a string resource looked up by name through GB.getID and
        // GB.getString.
        Toast.makeText(getApplicationContext(), GB.getString(this,
                GB.getID(decodeString("").intern(), decodeString("").intern(), this)), Toast.LENGTH_SHORT).show();

        // Ends the screen only after a successful write; every validation failure returns before
        // this point.
        finish();
    }

    /**
     * Opens the contact picker, or loads all contacts in feature mode.
     */
    public void pickContact(View view) {

        // Clears an error left by save, so a fresh pick is not shown as still invalid.
        contactField.setError(null);

        // Feature mode picks no contacts; it loads every contact through WAContacts into a new
        // list that save will use.
        if (isFeature){

            // A new list is created each time, so an earlier load is not added to again.
            arrayList = new ArrayList<Contact>();
            new WAContacts(this).execute(arrayList);
        }else {
            // The same IsGB comparison as in save, so the contact source here matches the save
            // branch that will read the result.
            if (GB.IsGB.equals(decodeString("").intern())) {

                // The in-app ContactPicker returns its result under request code 324 with result
                // code 324, which onActivityResult checks for.
                Intent contactPickerIntent = new Intent(AddMessage.this, ContactPicker.class);

                // The MIME type and the extra below are decoded strings read by ContactPicker.
                contactPickerIntent.setType(decodeString("").intern());

                // The extra's value is 0.
                contactPickerIntent.putExtra(decodeString("").intern(), 0);

                // 324 is also checked directly in onActivityResult; it is not stored in a
                // constant.
                startActivityForResult(contactPickerIntent, 324);
            } else {
                // Asks the platform for a contact from the Contacts content URI, using an intent
                // whose action is a decoded string.
                Intent contactPickerIntent = new Intent(decodeString("").intern(),
                        ContactsContract.Contacts.CONTENT_URI);
                // The result is handled by the PICK_CONTACT_REQUEST branch, which only fills the
                // visible contact field.
                startActivityForResult(contactPickerIntent, PICK_CONTACT_REQUEST);
            }
        }
    }
}

/*
 * Activity that collects one or more recipients, a message text, a date, a time and a repeat
 * choice, then stores the entry and registers an AlarmManager broadcast to Receiver for it. The
 * date and time picker callbacks write both the visible EditText text and the
 * year/month/day/hour/minute fields. schedule() checks the text, while startScheduleAlarm() reads
 * only the fields. Each new entry gets the request code lastRequest + 1, used both for the
 * database row and for the PendingIntent. The static helpers rebuild or cancel alarms from stored
 * date and time strings, matching them through that same request code and flag().
 */
package com.gb.atnfas.scheduler;

import X.BaseActivity;
import X.Contact;
import X.ContactId;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.wellario.contact.picker.ContactPicker;
import com.gb.atnfas.CombinedDrawable;
import com.gb.atnfas.GB;
import com.gb.atnfas.WAContacts;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddScheduleMessage extends BaseActivity {


    /**
     * Selects between two recipient sources: when true, recipients come from arrayList, filled
     * through WAContacts; when false, they come from contactResults, set by onActivityResult.
     * Every branch on it in onCreate, schedule and startContacts_click follows this split.
     */
    public boolean isFeature = false;

    private static final String TAG = AddScheduleMessage.class.getName();

    /**
     * Read from the launching Intent's extras. If the extra is absent, Bundle.getInt returns 0, so
     * the new entry gets request code 1.
     */
    private int lastRequest;

    /**
     * date shows year, month and day with a 1-based month. btnTime shows hour and minute without
     * zero padding. updateScheduleAlarmBoot later parses text in this shape.
     */
    private EditText date, btnTime, etName, etText;

    // variable to track event time
    Calendar calendar;
    private SQLiteAdapter sqLiteAdapter;
    private RadioGroup rg;
    private Spinner spOptions;
    /**
     * Raw list: one String from the built-in picker, or a parcelable list from the other picker.
     * It stays null until a pick returns, and schedule() refuses to continue while it is null in
     * the non-isFeature path.
     */
    private ArrayList contactResults;
    /**
     * Filled by the WAContacts task started in getAll(). schedule() treats null as "not loaded
     * yet".
     */
    ArrayList<Contact> arrayList;

    /**
     * month is 0-based, as DatePicker and Calendar.set use it, and hour is the 0 to 23 hour of day
     * from TimePicker.
     */
    private int year, month, day, hour, minute;

    // Decodes an obfuscated int constant.
    private static int decodeInt(int value) {
        // Splits the int into four bytes, low byte first, XORs each with the key and reassembles
        // them. Because of the & 0xff masks, only the key's low byte 0x6c matters, so an input of
        // 0 yields 0x6c6c6c6c.
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] ^= 0x4a0de86c;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String encoded) {
        // Output has the same length as the input. Characters at positions 0, 1 and 2 mod 4 are
        // XORed with a key, and the char cast keeps only its low 16 bits. Every fourth character
        // is bitwise complemented. Both steps are their own inverse, so applying the method twice
        // returns the input.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 4) {
                case 0:
                    builder.append((char) (chars[index] ^ 0x2f91f));
                    break;
                case 1:
                    builder.append((char) (chars[index] ^ 0x56d92e2f));
                    break;
                case 2:
                    builder.append((char) (chars[index] ^ 0x1411e650));
                    break;
                default:
                    builder.append((char) ~chars[index]);
                    break;
            }
        }
        return builder.toString();
    }

    private void getAll() {

        // A fresh list is created before each task run, so a reload replaces any earlier contents
        // instead of appending to them.
        arrayList = new ArrayList<Contact>();
        WAContacts mWAGetContacts = new WAContacts(this);
        mWAGetContacts.execute(arrayList);

    }

    private void showContactsPicker() {



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The resource id passed to setContentView is whatever GB.getlayout returns for the given
        // name. Every later findViewById depends on this layout being set first.
        setContentView(GB.getlayout(decodeString("").intern(), this));

        GB.setupActivity(this);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Starts loading contacts early so arrayList may be ready by the time schedule() runs.
        if (isFeature) {

            getAll();
        }

        // A true preference routes the action bar through GB.ActionBarColor. Otherwise a fixed
        // color is set, the same value used for the status bar and the button background below.
        if (GB.getBool(this, decodeString("").intern()))
          GB.ActionBarColor(getSupportActionBar());
        else {

            ColorDrawable colorDrawable_home = new ColorDrawable(
                  -11427096);
         (getSupportActionBar()).A0D(colorDrawable_home);

        }

        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(-11427096);
        }

        GB.StatusNavColorContacts((getWindow()), 223);

        Intent in = getIntent();

        // Both the Intent and its extras may be null. In either case lastRequest keeps its default
        // of 0.
        if (in != null) {

            Bundle b = in.getExtras();

            if (b != null) {
                lastRequest = b.getInt(decodeString("").intern());

            }
        }

        // Builds a floating action button in code and adds it with addContentView, so it overlays
        // the inflated layout instead of belonging to it.
        ImageView floatingActionButton = new ImageView(this);
        floatingActionButton.setScaleType(ImageView.ScaleType.CENTER);

        Drawable shadowDrawable =
              GB.createBackgroundDrawable(GB.dp(56), -11427096, 0);

        // Below API 21, a black-multiplied drawable is layered under the 56dp background through
        // CombinedDrawable, and the frame passed to GB.createFrame is 60 instead of 56.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable shadowDrawable2 = getResources().getDrawable(GB.getdrawable(decodeString("").intern(), this)).mutate();
            shadowDrawable2.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY));
            CombinedDrawable combinedDrawable = new CombinedDrawable(shadowDrawable2, shadowDrawable, 0, 0);
            combinedDrawable.setIconSize(GB.dp(56), GB.dp(56));
            shadowDrawable = combinedDrawable;
        }
        floatingActionButton.setBackgroundDrawable(shadowDrawable);
        floatingActionButton.setColorFilter(Color.WHITE);

        floatingActionButton.setImageResource(GB.getdrawable(decodeString("").intern(), this));

        addContentView(floatingActionButton, GB.createFrame(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60), Gravity.END | Gravity.BOTTOM, 16, 16, 16, 16));

        // Tapping the button is the only path shown into schedule().
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            // Each anonymous class in this activity declares its own decodeInt and decodeString
            // with different keys. Unqualified calls inside that class body bind to its own copy,
            // not to the activity's.
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x2b6ed0e3;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    switch (index % 4) {
                        case 0:
                            builder.append((char) (chars[index] ^ 0x350a9));
                            break;
                        case 1:
                            builder.append((char) (chars[index] ^ 0x581e917c));
                            break;
                        case 2:
                            builder.append((char) (chars[index] ^ 0x1df76b44));
                            break;
                        default:
                            builder.append((char) ~chars[index]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onClick(View view) {
                schedule();
            }
        });

        // All views are found through ids returned by GB.getid. These lookups must stay after
        // setContentView, or findViewById returns null.
        rg = (RadioGroup) findViewById(GB.getid(decodeString("").intern(), this));
        // Captured once at creation. startScheduleAlarm later overwrites only year through minute,
        // so the seconds and milliseconds of this moment remain in the trigger time.
        calendar = Calendar.getInstance();

        sqLiteAdapter = new SQLiteAdapter(getApplicationContext());

        date = (EditText) findViewById(GB.getid(decodeString("").intern(), this));
        btnTime = (EditText) findViewById(GB.getid(decodeString("").intern(), this));

        etName = (EditText) findViewById(GB.getid(decodeString("").intern(), this));
        etText = (EditText) findViewById(GB.getid(decodeString("").intern(), this));

        spOptions = (Spinner) findViewById(GB.getid(decodeString("").intern(), this));

        CardView cardView = (CardView) findViewById(GB.getid(decodeString("").intern(), this));

        // TYPE_NULL on date and etName stops typed input. Their text is set by onDateSet and
        // onActivityResult.
        date.setInputType(InputType.TYPE_NULL);
        etName.setInputType(InputType.TYPE_NULL);
        if (isFeature)

            etName.setText(decodeString("").intern());

        // On gaining focus, etText is passed to GB.hideKeyboard and etName loses focus. On losing
        // focus, only the GB.hideKeyboard call runs.
        etText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0xb8ee9327;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    switch (index % 4) {
                        case 0:
                            builder.append((char) (chars[index] ^ 0x5344a));
                            break;
                        case 1:
                            builder.append((char) (chars[index] ^ 0x59faef00));
                            break;
                        case 2:
                            builder.append((char) (chars[index] ^ 0x14a7384d));
                            break;
                        default:
                            builder.append((char) ~chars[index]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    GB.hideKeyboard(etText);
                    etName.clearFocus();

                } else {

                    GB.hideKeyboard(etText);
                }

            }
        });

        // Spinner entries come from a string array resource. Their order must match the
        // position-to-type switch in schedule(), because the selected position picks the repeat
        // type.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, GB.getlayout(decodeString("").intern(), this),
                getResources().getStringArray(GB.getID(decodeString("").intern(), decodeString("").intern(), this)));
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOptions.setAdapter(spinnerArrayAdapter);
        spOptions.setEnabled(true);
        spOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private static int decodeInt(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int index = 0; index < bytes.length; index++) {
                    bytes[index] ^= 0x1bf30ea6;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            private static String decodeString(String encoded) {
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int index = 0; index < chars.length; index++) {
                    switch (index % 4) {
                        case 0:
                            builder.append((char) (chars[index] ^ 0x35d24));
                            break;
                        case 1:
                            builder.append((char) (chars[index] ^ 0x582981e1));
                            break;
                        case 2:
                            builder.append((char) (chars[index] ^ 0x4f01d862));
                            break;
                        default:
                            builder.append((char) ~chars[index]);
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {

                switch (position) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Seeds the picker with today's year, 0-based month and day. The chosen value arrives in
     * onDateSetListener.
     */
    public void date_click(View view) {
        date.setError(null);

        DatePickerFragment fragmentDate = new DatePickerFragment();
        Calendar cal = Calendar.getInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(decodeString("").intern(), cal.get(Calendar.YEAR));
        bundle.putInt(decodeString("").intern(), cal.get(Calendar.MONTH));
        bundle.putInt(decodeString("").intern(), cal.get(Calendar.DAY_OF_MONTH));
        fragmentDate.setArguments(bundle);
        fragmentDate.setCallBack(onDateSetListener);
        fragmentDate.show(getFragmentManager(), decodeString("").intern());
    }

    /**
     * Same pattern as date_click, seeded with the current hour of day and minute. The result goes
     * to timeSetListener.
     */
    public void time_click(View view) {
        btnTime.setError(null);
        TimePickerFragment fragmentTime = new TimePickerFragment();
        Calendar cal2 = Calendar.getInstance();
        Bundle bund = new Bundle();
        bund.putInt(decodeString("").intern(), cal2.get(Calendar.HOUR_OF_DAY));
        bund.putInt(decodeString("").intern(), cal2.get(Calendar.MINUTE));
        fragmentTime.setArguments(bund);
        fragmentTime.setCallBack(timeSetListener);
        fragmentTime.show(getFragmentManager(), decodeString("").intern());
    }

    public void schedule() {

        // Checks run in order and return at the first empty field, so at most one field shows an
        // error per tap.
        if (etName.getText().length() == 0) {
            etName.setError("");
            return;
        }


        if (etText.getText().length() == 0) {
            etText.setError("");
            return;
        }


        if (date.getText().length() == 0) {
            date.setError("");
            return;
        }

        if (btnTime.getText().length() == 0) {
            btnTime.setError("");
            return;
        }

        // This condition holds for every position, so the block runs for any selection.
        if (spOptions.getSelectedItemPosition() == 0 || spOptions.getSelectedItemPosition() != 0) {

            String type = decodeString("").intern();

            // The adapter is opened before the branches below. Each exit after this point,
            // including the early returns at both null checks, calls close() first.
            sqLiteAdapter.open();

            // Positions 0 to 4 choose a type string, and any other position keeps the default set
            // above. startScheduleAlarm compares this same string, so the two sets of values must
            // agree.
            switch (spOptions.getSelectedItemPosition()) {

                case 0:
                    type = decodeString("").intern();
                    break;
                case 1:
                    type = decodeString("").intern();
                    break;
                case 2:
                    type = decodeString("").intern();
                    break;
                case 3:
                    type = decodeString("").intern();
                    break;

                case 4:
                    type = decodeString("").intern();

                    break;
            }

            if (isFeature)


            {

                // The contact list is still loading, so the task is restarted and the user must
                // tap again once it has filled arrayList.
                if (arrayList == null) {

                    sqLiteAdapter.close();
                    getAll();
                    return;
                }

            } else

            {

                if (contactResults == null) {
                    Toast.makeText(getApplicationContext(), decodeString("").intern(),
                          Toast.LENGTH_SHORT).show();
                    sqLiteAdapter.close();
                    return;
                }

            }

            String mask = decodeString("").intern();

            // Same formula as in startScheduleAlarm. The stored row and the PendingIntent must
            // share this code so cancelScheduleAlarm and the boot restore can find the alarm.
            int request_code = lastRequest + 1;

            // Both recipient lists are passed together with isFeature. One of them may be null,
            // depending on the path taken above.
            sqLiteAdapter.addMessage(isFeature, contactResults, arrayList, etText
                        .getText().toString(), date.getText().toString(), btnTime
                        .getText().toString(), type, mask, request_code);


            sqLiteAdapter.close();

            // The alarm is registered only after the row is written and the adapter closed. The
            // toast and finish() follow even if no branch in startScheduleAlarm matches.
            startScheduleAlarm(type);


            Toast.makeText(getApplicationContext(), GB.done(),
                    Toast.LENGTH_SHORT).show();

            finish();

        }

    }

    public void startContacts_click(View view) {

        etName.setError(null);

        if (isFeature) {

            getAll();

        } else {

            // The GB.IsGB comparison chooses the built-in ContactPicker, request code 324, or an
            // Intent built on ContactsContract.Contacts.CONTENT_URI, request code 0.
            // onActivityResult tells them apart by code.
            if (GB.IsGB.equals(decodeString("").intern())) {
                Intent i = new Intent(this, ContactPicker.class);
                i.setType(decodeString("").intern());
                i.putExtra(decodeString("").intern(), 0);
                // 324 is both the request code and the result code of the contact picker
                startActivityForResult(i, 324);

            } else {

                Intent intent = new Intent(decodeString("").intern(), ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);

            }

        }
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    public void hideKeyboard(View view) {

        GB.hideKeyboard(view);

    }


    DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        private static int decodeInt(int value) {
            int[] bytes = new int[4];
            bytes[3] = value >> 24 & 0xff;
            bytes[2] = value >> 16 & 0xff;
            bytes[1] = value >> 8 & 0xff;
            bytes[0] = value & 0xff;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] ^= 0xe1d2ecd4;
            }
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        }

        private static String decodeString(String encoded) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        builder.append((char) (chars[index] ^ 0x39664));
                        break;
                    case 1:
                        builder.append((char) (chars[index] ^ 0x5839d365));
                        break;
                    case 2:
                        builder.append((char) (chars[index] ^ 0xdb2d2fa4));
                        break;
                    default:
                        builder.append((char) ~chars[index]);
                        break;
                }
            }
            return builder.toString();
        }

        // Shows the month 1-based but stores it 0-based. Picking March gives monthOfYear 2, so the
        // text shows 3 and month holds 2. updateScheduleAlarmBoot subtracts 1 again when it parses
        // the text.
        @Override
        public void onDateSet(DatePicker view, int yearSelected,
                              int monthOfYear, int dayOfMonth) {

            String yearText = String.valueOf(yearSelected);
            String monthText = String.valueOf(monthOfYear + 1);
            String dayText = String.valueOf(dayOfMonth);

            year = yearSelected;
            month = monthOfYear;
            day = dayOfMonth;

            // This call binds to the listener's own decodeString, not the activity's.
            String separator = decodeString("").intern();
            date.setText(yearText + separator + monthText + separator + dayText);

        }

    };

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // The 324/324 pair marks the built-in picker's single-string result. Any other result that
        // carries data is read as a parcelable list, whatever its request code.
        super.onActivityResult(reqCode, resultCode, data);

        if (reqCode == 324 && resultCode == 324) {
            if (data != null) {

                String separator = decodeString("").intern();
                String suffixMarker = decodeString("").intern();
                String arabicPrefix = decodeString("").intern();
                String defaultPrefix = decodeString("").intern();
                String result = data.getStringExtra(decodeString("").intern());
                // A new one-element list replaces any earlier pick, so contactResults always holds
                // only the latest result.
                contactResults = new ArrayList();
                contactResults.add(result);

                // Results containing the marker are cut at the last separator, and the part before
                // it is passed to GB.getContactName. The rest are parsed as a ContactId and named
                // through the contact manager.
                if (result.contains(suffixMarker)) {

                    result = result.substring(0, result.lastIndexOf(separator));

                    String c_name = GB.getContactName(this, result);

                    // GB.getLanguage() only chooses which of the two prefixes goes before the
                    // name.
                    if (GB.getLanguage())
                        etName.setText(arabicPrefix + c_name);
                    else
                        etName.setText(defaultPrefix + c_name);

                } else {


                    if (GB.getLanguage())
                        etName.setText(arabicPrefix + GB.contactNames().getDisplayName(GB.getContactManager().getContact(ContactId.fromString(result))));
                    else
                        etName.setText(defaultPrefix + GB.contactNames().getDisplayName(GB.getContactManager().getContact(ContactId.fromString(result))));

                }


            }

            return;

        } else if (data != null) {
            ArrayList results = data.getParcelableArrayListExtra(decodeString("").intern());
            // A null or empty list leaves contactResults and etName unchanged.
            if (results != null && !results.isEmpty()) {

                contactResults = results;

                String separator = decodeString("").intern();
                String suffixMarker = decodeString("").intern();
                String arabicPrefix = decodeString("").intern();
                String defaultPrefix = decodeString("").intern();
                String c_name="";

                StringBuilder value = new StringBuilder();


                // Builds one line per entry by appending lineEnd after each name. etName ends up
                // holding a prefix followed by every name.
                for (int i = 0; i < results.size(); i++) {
                    String result = contactResults.get(i).toString();

                    // Each raw result is written to the error log under a tag from decodeString.
                    Log.e(decodeString("").intern(), result);

                    // Runs for every entry before the marker check, though c_name is only appended
                    // for entries that contain the marker.
                    c_name = GB.getContactName(this, contactResults.get(i).toString().substring(0, contactResults.get(i).toString().lastIndexOf(separator)));

                    String lineEnd = decodeString("").intern();

                    if (contactResults.get(i).toString().contains(suffixMarker)) {


                        value.append(c_name).append(lineEnd);

                    } else {

                        // Entries without the marker are treated as a full ContactId string, not
                        // cut at the separator.
                        value.append(GB.contactNames().getDisplayName(GB.getContactManager().getContact(ContactId.fromString(contactResults.get(i).toString())))).append(lineEnd);

                        continue;

                    }

                }


                if (GB.getLanguage())
                    etName.setText(arabicPrefix + String.valueOf(value));
                else
                    etName.setText(defaultPrefix + String.valueOf(value));
            }

        }
    }

    TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        private static int decodeInt(int value) {
            int[] bytes = new int[4];
            bytes[3] = value >> 24 & 0xff;
            bytes[2] = value >> 16 & 0xff;
            bytes[1] = value >> 8 & 0xff;
            bytes[0] = value & 0xff;
            for (int index = 0; index < bytes.length; index++) {
                bytes[index] ^= 0xe1a817e8;
            }
            return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        }

        private static String decodeString(String encoded) {
            StringBuilder builder = new StringBuilder();
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                switch (index % 4) {
                    case 0:
                        builder.append((char) (chars[index] ^ 0x52da4));
                        break;
                    case 1:
                        builder.append((char) (chars[index] ^ 0x59f085b8));
                        break;
                    case 2:
                        builder.append((char) (chars[index] ^ 0xe4fabf3e));
                        break;
                    default:
                        builder.append((char) ~chars[index]);
                        break;
                }
            }
            return builder.toString();
        }

        // Neither field is zero-padded, so 7:05 appears as 7, then the separator, then 5.
        // Integer.parseInt in the boot path reads this fine.
        @Override
        public void onTimeSet(TimePicker timePicker, int hourSelected,
                              int minutes) {
            String hh = String.valueOf(hourSelected);
            String mm = String.valueOf(minutes);
            hour = hourSelected;
            minute = minutes;
            // The separator comes from this listener's own decodeString.
            btnTime.setText(hh + decodeString("").intern() + mm);

        }
    };

    private void startScheduleAlarm(String calendarCode) {

        int request_code = lastRequest + 1;

        // Receiver is the broadcast target. The request code travels both as an extra and as the
        // PendingIntent's request code.
        Intent myIntent = new Intent(this, Receiver.class);

        myIntent.putExtra(decodeString("").intern(), request_code);

        // The PendingIntent matches an existing one by request code and Intent component, ignoring
        // extras, so with FLAG_UPDATE_CURRENT a repeat call reuses it and replaces the extra.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                request_code, myIntent, flag());

        AlarmManager alarmManager = (AlarmManager) getSystemService(decodeString("").intern());
        if (alarmManager == null) return;

        // Calendar.set leaves SECOND and MILLISECOND untouched, so they keep the values captured
        // in onCreate.
        calendar.set(year, month, day, hour, minute);

        // The type string picks one shot, daily, weekly, monthly or yearly. A value matching none
        // of these registers no alarm.
        if (calendarCode.equals(decodeString("").intern())) {

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        } else if (calendarCode.equals(decodeString("").intern())) {
            // setRepeating uses a fixed interval from the first trigger. Only the daily and weekly
            // lengths stay the same from one repeat to the next.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } else if (calendarCode.equals(decodeString("").intern())) {

            // to trigger It Weekly
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY * 7, pendingIntent);
        } else if (calendarCode.equals(decodeString("").intern())) {

            // to trigger It Monthly
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    getMonthIntervalMillis(calendar), pendingIntent);
        } else if (calendarCode.equals(decodeString("").intern())) {

            // Only isLeapYear is used here. The leap check looks at the selected year, not the
            // current one.
            java.util.GregorianCalendar cc = (java.util.GregorianCalendar) java.util.GregorianCalendar.getInstance();
            // A leap year gives an interval of 366 days, otherwise 365. The interval is fixed
            // after that, and setInexactRepeating lets the system shift delivery times.
            if (cc.isLeapYear(year))
                alarmManager
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                calendar.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 366, pendingIntent);
            else
                alarmManager
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                calendar.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 365, pendingIntent);

        }

    }

    /**
     * Rebuilds one stored alarm from its saved request code, date, time and frequency, using the
     * same Intent and flag() as startScheduleAlarm so the result replaces any matching pending
     * alarm.
     */
    static void updateScheduleAlarmBoot(object_alert alert, Context context) {

        Intent myIntent = new Intent(context, Receiver.class);

        int request_code = alert.getRequest_code();

        myIntent.putExtra(decodeString("").intern(), request_code);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                alert.getRequest_code(), myIntent, flag());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString("").intern());

        if (alarmManager == null) return;

        Calendar cal = Calendar.getInstance();

        String date1 = alert.getDate();
        String time1 = alert.getClock();

        // String.split takes a regular expression. Fewer than three date parts or two time parts
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] split_date = date1.split(decodeString("").intern());
        String[] split_time = time1.split(decodeString("").intern());
        int cYear = Integer.parseInt(split_date[0]);
        int cMonth = Integer.parseInt(split_date[1]);
        int cDay = Integer.parseInt(split_date[2]);
        int cHour = Integer.parseInt(split_time[0]);
        int cMinute = Integer.parseInt(split_time[1]);
        // The stored date text has a 1-based month, written by onDateSet, so it is converted back
        // to Calendar's 0-based form. A stored 3 becomes 2.
        cMonth -= 1;


        cal.set(cYear, cMonth, cDay, cHour, cMinute);


        String frequency = alert.getFrequency_type();

        if (frequency.equals(decodeString("").intern())) {

            // setExact exists only from API 19. Older versions fall back to set, which the system
            // may batch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
            else
                alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);

        } else if (frequency.equals(decodeString("").intern())) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);

        } else if (frequency.equals(decodeString("").intern())) {

            // to trigger It Weekly
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        } else if (frequency.equals(decodeString("").intern())) {

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    getMonthIntervalMillis(cal), pendingIntent);

        } else if (frequency.equals(decodeString("").intern())) {

            java.util.GregorianCalendar cc = (java.util.GregorianCalendar) java.util.GregorianCalendar.getInstance();
            if (cc.isLeapYear(cYear))
                alarmManager
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                cal.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 366, pendingIntent);
            else
                alarmManager
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP,
                                cal.getTimeInMillis(),
                                AlarmManager.INTERVAL_DAY * 365, pendingIntent);

        }
    }

    /**
     * Parses the split parts without subtracting 1 from the month. Given the 1-based month that
     * onDateSet writes, this yields the following month as a 0-based Calendar month, so a stored 3
     * schedules the fourth month.
     */
    public static void updateScheduleAlarmMonthly(Context context, int request_code, String[] split_date, String[] split_time) {

        Intent myIntent = new Intent(context, Receiver.class);
        myIntent.putExtra(decodeString("").intern(), request_code);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                request_code, myIntent, flag());

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString("").intern());
        if (alarmManager == null) return;

        int cYear = Integer.parseInt(split_date[0]);
        int cMonth = Integer.parseInt(split_date[1]);
        int cDay = Integer.parseInt(split_date[2]);
        int cHour = Integer.parseInt(split_time[0]);
        int cMinute = Integer.parseInt(split_time[1]);

        // A stored 12 becomes month 0 of the next year instead of an out-of-range month. A day
        // beyond the new month's length is still normalized by the lenient default Calendar.
        if (cMonth == 12) {
            cYear += 1;
            cMonth = 0;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(cYear, cMonth, cDay, cHour, cMinute);

        // The interval is measured from the target month, so each call re-registers with that
        // month's length.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                getMonthIntervalMillis(cal), pendingIntent);
    }

    /**
     * The Intent carries no extra, but extras play no part in PendingIntent matching, so the same
     * request code and Receiver component find the alarm set earlier.
     */
    public static void cancelScheduleAlarm(Context context, int request_code) {

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                request_code, new Intent(context, Receiver.class), flag());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(decodeString("").intern());

        if (alarmManager == null) return;

        alarmManager.cancel(pendingIntent);

    }

    private static long getMonthIntervalMillis(Calendar cal) {
        // The actual number of days in cal's month: 28 or 29 for February, 30 or 31 otherwise.
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        long msPerDay = 86400000;
        // msPerDay is a long, so the product is computed in long. 31 × 86400000 = 2,678,400,000
        // would overflow an int, whose maximum is 2,147,483,647.
        return (daysInMonth * msPerDay);
    }

    public static int flag() {
        int flag;
        // FLAG_IMMUTABLE exists from API 23, and from Android 12 a PendingIntent needs an explicit
        // mutability flag. Every PendingIntent here uses this same value, which lets create,
        // update and cancel calls agree on the same alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            flag = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        return flag;
    }

}

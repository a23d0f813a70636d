/*
 * Lists entries from one of three SharedPreferences files and opens a per-contact screen when an
 * entry is tapped. The file is chosen by a mode string taken from the launching intent. onCreate
 * sets mode first, then styles the action and status bars, assigns prefs, and gives the result of
 * loadVisible() to a CustomPrivacyView adapter. Every later method (loadAlerts, loadReminders,
 * loadVisible, the menu handlers and the click listener) reads mode or prefs, so onCreate must
 * have run before any of them. A tap strips a prefix from the stored key to get a jid, stores the
 * matching contact in GB.object_jid, starts the target screen and finishes this one.
 */
package com.gb.atnfas;

import X.JidUtils;
import X.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wellario.settings.SettingsJidNotificationActivity;
import com.gb.atnfas.settings.GBPrivacy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomChats extends BaseActivity implements MethodPrivacy {

    /**
     * Splits param into four bytes, low byte first, XORs each byte with the constant and joins
     * them again. The cast to byte keeps only the constant's low byte, 0xfd, so each byte is XORed
     * with 0xfd. Running it twice returns the input, and 0 becomes 0xfdfdfdfd.
     */
    private static int decryptInt(int param) {
        byte[] ret = new byte[4];
        // Split the int into 4 bytes
        ret[3] = (byte) ((param >> 24) & 0xFF);
        ret[2] = (byte) ((param >> 16) & 0xFF);
        ret[1] = (byte) ((param >> 8) & 0xFF);
        ret[0] = (byte) (param & 0xFF);
        // XOR each byte with the key
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (ret[i] ^ 0x1d74d4fd);
        }
        // Recombine 4 bytes into single integer
        int r = (ret[0] & 0xFF) | (ret[1] & 0xFF) << 8 | (ret[2] & 0xFF) << 16 | (ret[3] & 0xFF) << 24;
        return r;
    }
    /**
     * Builds a string of the same length, transforming each char by its index mod 4. Indexes 0, 1
     * and 2 are XORed with a constant, and the char cast keeps only its low 16 bits (0xeeb1,
     * 0x2b87, 0x08fe). Index 3 is bitwise complemented. Each step is its own inverse, so applying
     * it twice restores the text.
     */
    private static String decryptString(String text) {
        StringBuilder result = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x2eeb1));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x56d82b87));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0x13b108fe));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }
    /**
     * Both strings are built and interned once, when the class loads.
     */
    public static String[] name_tabs = new String[] {decryptString("").intern(),decryptString("").intern()};

    //The adapter of the list
    CustomPrivacyView  adapter;
    //Stores the mode passed in the intent
    String mode;
    //The listview that shows the entries
    ListView listView;
    //Position used to pick the request code when opening the notification settings
    int index = 0;

    //True while this activity is open
    public static boolean t = false;

    //Returns the stored entries whose key and value match the filter
    @Override
    public List<data> loadAlerts() {
        // getAll() returns every key in the prefs file picked in onCreate, so prefs must already
        // be assigned. A new list is built on each call.
        Map<String, ?> all = prefs.getAll();
        List<data> arrayList = new ArrayList<data>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            data pp = new data();
            pp.key = entry.getKey();
            pp.value = entry.getValue().toString();
            // An entry is skipped when either test fails. A kept entry's key contains the filter
            // text and its value string equals the filter value exactly.
            if (!pp.key.contains(decryptString("").intern()) || !pp.value.equals(decryptString("").intern())) {
                continue;
            }
            arrayList.add(pp);
        }
        return arrayList;
    }
    //Returns the stored entries whose key and value match the filter
    @Override
    public List<data> loadReminders() {
        // Uses the same filter and the same per-call rebuild from getAll() as loadAlerts.
        Map<String, ?> all = prefs.getAll();
        List<data> arrayList = new ArrayList<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            data pp = new data();
            pp.key = entry.getKey();
            pp.value = entry.getValue().toString();
            if (!pp.key.contains(decryptString("").intern()) || !pp.value.equals(decryptString("").intern())) {
                continue;
            }
            arrayList.add(pp);
        }
        return arrayList;
    }

    //Sets t to false when the activity is left
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is reset only on the back key, not in other lifecycle callbacks.
        t = false ;
    }

    SharedPreferences prefs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is found by name at runtime through GB.getID.
        setContentView(GB.getID(decryptString("").intern(), decryptString("").intern(), this));
        //Sets t to true when the activity is opened
        t = true;
        //Get the current activity intent
        Intent intent = getIntent() ;

        // mode falls back to the third value when the extra is missing or matches neither of the
        // first two strings.
        if(intent.hasExtra(decryptString("").intern()) ) {
            //Store the mode given by the intent extra
            if (intent.getStringExtra(decryptString("").intern()).equals(decryptString("").intern()))
                mode = decryptString("").intern();
            else if  (intent.getStringExtra(decryptString("").intern()).equals(decryptString("").intern()))
                mode = decryptString("").intern();
            else
                mode = decryptString("").intern();
        } else
            mode = decryptString("").intern();

        //Initialize the listview
        listView = (ListView) findViewById(GB.getID(decryptString("").intern(), decryptString("").intern(), this));
        //Colors the action bar title if a custom color is set
        String titleColorKey = decryptString("").intern();
        // The same key serves twice: read as a boolean to enable the title color, and as an int
        // for the color itself.
        if (GB.getBool(this, titleColorKey)) {
            SpannableString spannableString = new SpannableString(this.getString(GB.launcher_app_name()));
            int titleColor = GB.getIntfromKey(this, titleColorKey);

            // The span covers the whole title, from 0 to length, so every character takes the
            // color.
            spannableString.setSpan(new ForegroundColorSpan(titleColor), 0, spannableString.length(), 0);

            this.getSupportActionBar().A0J(spannableString);
        } else {
            this.getSupportActionBar().A0J(this.getString(GB.launcher_app_name()));
        }
        //Set the actionbar color
        GB.ActionBarColor(getSupportActionBar());
        //Set the status bar color
        GB.StatusNavColorContacts(getWindow(), 223);
        //Pick the SharedPreferences according to the mode
        if (mode.equals(decryptString("").intern()))
        {
            // This chain follows the same three-way order as the mode chain above. Whichever
            // branch runs, prefs is non-null before loadVisible() is first called below.
            prefs = getSharedPreferences(decryptString("").intern(), Context.MODE_PRIVATE);
        }
        else if (mode.equals(decryptString("").intern()))
        {
            prefs =getSharedPreferences(decryptString("").intern(), Context.MODE_PRIVATE) ;
        }
        else
        {
            prefs = getSharedPreferences(decryptString("").intern(), Context.MODE_PRIVATE);
        }

        //Array of the keys returned by loadAlerts()
        String[] show = new String[loadAlerts().size()];

        //extracting entries from shared preferences
        for (int j = 0; j < show.length; j++) {
            // Each pass calls loadAlerts() again, rebuilding the list from prefs, and takes its
            // j-th key.
            show[j] = loadAlerts().get(j).key;
        }
        // loadVisible() picks alerts or reminders by mode, and the adapter keeps that list for its
        // rows.
        adapter = new CustomPrivacyView(this, loadVisible());
        listView.setAdapter(adapter);
        // Set the item spacing here
        GB.styleView(listView);
        //Show a toast when the intent asks for it and there is nothing to list
        if( intent.hasExtra(decryptString("").intern()) && loadVisible().size() == 0) {
            if (GB.getLanguage()) {
                GB.ShowToast( decryptString("").intern(), this);

            } else if (mode.equals(decryptString("").intern())) GB.ShowToast( decryptString("").intern(), this);
            else if (mode.equals(decryptString("").intern()))
                GB.ShowToast(decryptString("").intern(), this);
            else GB.ShowToast(decryptString("").intern(), this);
        }

        // i is the tapped row and is looked up in a list freshly rebuilt from prefs, not in the
        // adapter's list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            // Same byte scheme as the outer helper, but here only the low byte 0x73 takes effect.
            private static int decryptInt(int param) {
                byte[] ret = new byte[4];
                // Split the int into 4 bytes
                ret[3] = (byte) ((param >> 24) & 0xFF);
                ret[2] = (byte) ((param >> 16) & 0xFF);
                ret[1] = (byte) ((param >> 8) & 0xFF);
                ret[0] = (byte) (param & 0xFF);
                // XOR each byte with the key
                for (int i = 0; i < ret.length; i++) {
                    ret[i] = (byte) (ret[i] ^ 0xb8619f73);
                }
                // Recombine 4 bytes into single integer
                int r = (ret[0] & 0xFF) | (ret[1] & 0xFF) << 8 | (ret[2] & 0xFF) << 16 | (ret[3] & 0xFF) << 24;
                return r;
            }
            // Same index-mod-4 scheme as the outer helper, with effective keys 0x66f4, 0xb503 and
            // 0x8d97.
            private static String decryptString(String text) {
                StringBuilder result = new StringBuilder();
                char[] chars = text.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            result.append((char) (chars[i] ^ 0x466f4));
                            break;
                        case 1:
                            result.append((char) (chars[i] ^ 0x5881b503));
                            break;
                        case 2:
                            result.append((char) (chars[i] ^ 0xbac68d97));
                            break;
                        default:
                            result.append((char) (~chars[i]));
                            break;
                    }
                }
                return result.toString();
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent ;
                // The three branches mirror the mode values. When GB.IsGB does not match, a tap
                // does nothing.
                if (mode.equals(decryptString("").intern())) {
                    if (GB.IsGB.equals(decryptString("").intern())) {
                        //Strip the key prefix to get the jid
                        String jid = loadAlerts().get(i).key.replace(decryptString("").intern(), "");
                        // The contact is stored in the shared GB.object_jid before the next screen
                        // starts, so that screen can read it.
                        GB.object_jid = GB.getContactManager().fromJid(JidUtils.parse(jid));
                        intent = new Intent(CustomChats.this, GBPrivacy.class);
                        intent.putExtra(decryptString("").intern(), true) ;
                        intent.putExtra(decryptString("").intern(), jid);
                        startActivity(intent);
                        // Finishing removes this list from the back stack.
                        finish();
                    }
                }
                else if (mode.equals(decryptString("").intern()))
                {
                    if ( GB.IsGB.equals(decryptString("").intern())) {
                        //Strip the key prefix to get the jid
                        String jid = loadReminders().get(i).key.replace(decryptString("").intern() , "") ;
                        GB.object_jid = GB.getContactManager().fromJid(JidUtils.parse(jid));
                        intent = new Intent(CustomChats.this, SettingsJidNotificationActivity.class);
                        intent.putExtra(decryptString("").intern(), jid);
                        // The request code, 12 or 16, depends on whether the key contains a marker
                        // text.
                        if (loadReminders().get(i).key.contains(decryptString("").intern()))
                        {
                            startActivityForResult(intent, 12);
                        }
                        else
                        {
                            startActivityForResult(intent, 16);
                        }
                        finish();
                    }

                }
                else {

                    if ( GB.IsGB.equals(decryptString("").intern())) {
                        //Strip the key prefix to get the jid
                        String jid = loadAlerts().get(i).key.replace(decryptString("").intern(), "");
                        GB.object_jid = GB.getContactManager().fromJid(JidUtils.parse(jid));
                        // In the third mode a tap opens DownloadManager with the same two extras
                        // as in the first branch.
                        intent = new Intent(CustomChats.this, DownloadManager.class);
                        intent.putExtra(decryptString("").intern(), true) ;
                        intent.putExtra(decryptString("").intern(), jid);
                        startActivity(intent);
                        finish();
                    }
                }

            }
        });


    }
    //creating options menu over Action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Inflate the menu
        if (mode.equals(decryptString("").intern()) || mode.equals(decryptString("").intern()))
        {
            MenuInflater inflater = getMenuInflater() ;
            inflater.inflate(GB.getID(decryptString("").intern(), decryptString("").intern(), this), menu);

            // With nothing listed, the first item is disabled, since there is nothing for it to
            // act on.
            if (loadVisible().size() ==0)
                // disable the first item when the list is empty
                menu.getItem(0).setEnabled(false);

        }
        return true;
    }
    //Handles the action bar menu item
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // A reset happens only in the first two modes, when the id matches the named menu
        // resource. GB.resetPrefs then works on the prefs file picked in onCreate.
        if ((mode.equals(decryptString("").intern()) || mode.equals(decryptString("").intern())) && id == GB.getID(decryptString("").intern(), decryptString("").intern(), this)) {

            GB.resetPrefs(prefs,this);

        }
        // Each selection is logged, with the item's toString() placed between two fixed texts.
        String net = decryptString("").intern()+item+decryptString("").intern();
        Log.d(decryptString("").intern(), net);
        return super.onOptionsItemSelected(item);

    }
    //Determines which entries are shown according to the mode
    @Override
    public List<data> loadVisible() {
        List<data> ssss;
        // The first two modes show loadAlerts(); any other mode shows loadReminders().
        if (mode.equals(decryptString("").intern()) || mode.equals(decryptString("").intern())) ssss = loadAlerts();
        else ssss = loadReminders();

        return ssss ;
    }

}

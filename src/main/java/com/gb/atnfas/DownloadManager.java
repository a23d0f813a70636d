/*
 * Shows a per-contact settings screen with one master checkbox and four media checkboxes (video,
 * image, audio, document), each keyed by the jid passed in the launching intent. onCreate reads
 * the intent extras, loads the preference layout and opens an editor on a private preferences
 * file. UpdateKey then builds the checkboxes, and setEnabled disables the media boxes unless the
 * master box is ticked. While the screen is resumed, each preference change runs setKey, which
 * stores the changed checkbox's state under a key ending in the current jid, and then refreshes
 * setEnabled. The static Isback flag carries a launch extra through to onBackPressed.
 */
package com.gb.atnfas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

public class DownloadManager extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    private static int decode(int value) {
        int[] b = new int[]{value & 0xff, (value >> 8) & 0xff,
                (value >> 16) & 0xff, (value >> 24) & 0xff};
        for (int i = 0; i < b.length; i++) {
            b[i] = b[i] ^ 0xa6e1782f;
        }
        return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8
                | (b[0] & 0xff);
    }

    /**
     * Each character is rebuilt by its position mod 4: positions 0, 1 and 2 are XORed with their
     * own constant, and position 3 is bitwise complemented. The char cast keeps only the low 16
     * bits of the result, so index 5 (5 % 4 = 1) uses the low half of the second constant.
     */
    private static String decode(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x428d0)));
                    break;
                case 1:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x5870e461)));
                    break;
                case 2:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x842a93a7)));
                    break;
                default:
                    builder.append(String.valueOf((char) (~chars[i])));
                    break;
            }
        }
        return builder.toString();
    }

    public static final String Name = "";
    CheckBoxPreference use_privacy;
    CheckBoxPreference image;
    CheckBoxPreference audio;
    CheckBoxPreference video;
    CheckBoxPreference document;
    private String jid;

    /**
     * Static, so every instance shares it; onCreate overwrites it on each launch and onBackPressed
     * resets it after use.
     */
    static boolean Isback = false;
    /**
     * Assigned in onCreate and used by setKey; it is null until onCreate runs.
     */
    public SharedPreferences.Editor editor = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was launched with the back extra set, leaving it also opens CustomChats
        // and finishes this activity.
        if (Isback) {
            Intent intent = new Intent(this, CustomChats.class);
            intent.putExtra(decode("").intern(), decode("").intern());
            startActivity(intent);
            Isback = false;
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String jidKey = decode("").intern();
        // Without this extra jid stays null, and every key UpdateKey builds from it ends in the
        // text "null" through string concatenation.
        if (intent.hasExtra(jidKey))
            jid = intent.getExtras().getString(jidKey);
        String backKey = decode("").intern();
        // A missing back extra resets the flag, so a value left over from an earlier launch is not
        // reused.
        if (intent.hasExtra(backKey))
            Isback = intent.getExtras().getBoolean(backKey);
        else
            Isback = false;
        PreferenceManager preferenceManager = getPreferenceManager();
        String prefsName = decode("").intern();
        GB.SetSharedPrivacy(preferenceManager, prefsName);
        addPreferencesFromResource(GB.getID(decode("").intern(), decode("").intern(), this));
        GB.SetSharedPrivacy(getPreferenceManager(), prefsName);
        // The editor writes to the private preferences file with the same name that was handed to
        // GB.SetSharedPrivacy.
        SharedPreferences sp = getBaseContext()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = sp.edit();


        // UpdateKey must run first, because setEnabled dereferences the checkbox fields that
        // UpdateKey creates.
        UpdateKey();
        setEnabled();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is unregistered while paused so changes made then don't reach setKey;
        // onResume registers it again.
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
        // Refreshes enabled states and summaries in case the master box changed while the screen
        // was paused.
        setEnabled();

    }

    private boolean getEnabled() {


        return GB.getBoolean(decode("").intern(), jid);
    }

    /**
     * Ties the four media boxes to the master box: they are enabled and given summaries naming the
     * contact when it is ticked, and disabled with their summaries cleared to null otherwise.
     */
    private void setEnabled() {
        image.setEnabled(use_privacy.isChecked());
        video.setEnabled(use_privacy.isChecked());
        audio.setEnabled(use_privacy.isChecked());
        document.setEnabled(use_privacy.isChecked());

        if (use_privacy.isChecked()) {
            // Each summary is a format string fetched through GB.getString, with the contact name
            // as its argument; both the on and off summary are set for each box.
            video
                    .setSummaryOff(String.format(
                            GB.getString(decode("").intern(), this),
                            GB.getContactName()));
            video
                    .setSummaryOn(String.format(
                            GB.getString(decode("").intern(), this),
                            GB.getContactName()));

            image
                    .setSummaryOff(String
                            .format(
                                    GB
                                            .getString(decode("").intern(),
                                                    this),
                                    GB.getContactName()));
            image
                    .setSummaryOn(String
                            .format(
                                    GB
                                            .getString(decode("").intern(),
                                                    this),
                                    GB.getContactName()));

            audio.setSummaryOff(String.format(
                    GB.getString(decode("").intern(), this), GB.getContactName()));
            audio.setSummaryOn(String.format(
                    GB.getString(decode("").intern(), this), GB.getContactName()));
            document.setSummaryOff(String.format(
                    GB.getString(decode("").intern(), this), GB.getContactName()));
            document.setSummaryOn(String.format(
                    GB.getString(decode("").intern(), this), GB.getContactName()));
        } else {
            video.setSummaryOff(null);
            video.setSummaryOn(null);
            image.setSummaryOff(null);
            image.setSummaryOn(null);
            audio.setSummaryOff(null);
            audio.setSummaryOn(null);
            document.setSummaryOff(null);
            document.setSummaryOn(null);
        }

    }

    /**
     * Preferences that are not checkboxes are ignored, as is a null pref, which is what
     * findPreference returns for keys not on this screen.
     */
    private void setKey(Preference pref, String value) {
        if (pref != null) {
            String key = pref.getKey();
            if (pref instanceof CheckBoxPreference) {
                boolean checked = ((CheckBoxPreference) pref).isChecked();

                String separator = decode("").intern();
                // Keeps the key up to the first separator and appends the separator and value, so
                // key K<sep>old with value V is stored as K<sep>V. The key must contain the
                // separator, because indexOf returning -1 makes substring throw.
                key = key.substring(0, key.indexOf(separator));
                editor.putBoolean(key + separator + value, checked);
                // commit writes synchronously before returning.
                editor.commit();

            }
        }
    }

    /**
     * The five checkboxes are built in code so that each key can be a prefix followed by jid,
     * which gives each contact its own stored settings.
     */
    private void UpdateKey() {
        PreferenceCategory mediaCategory = (PreferenceCategory) findPreference(decode("").intern());
        PreferenceCategory privacyCategory = (PreferenceCategory) findPreference(decode("").intern());
        use_privacy = new CheckBoxPreference(this);
        use_privacy.setKey(decode("").intern() + jid);
        String titleName = decode("").intern();
        String titleType = decode("").intern();
        use_privacy.setTitle(GB.getID(titleName, titleType, this));
        // Only the master box goes into the privacy category; the four media boxes go into the
        // media category in the order video, image, audio, document.
        privacyCategory.addPreference(use_privacy);


        video = new CheckBoxPreference(this);
        video.setKey(decode("").intern() + jid);
        video.setTitle(GB.getID(decode("").intern(), titleType, this));
        mediaCategory.addPreference(video);

        image = new CheckBoxPreference(this);
        image.setKey(decode("").intern() + jid);
        image.setTitle(GB.getID(decode("").intern(), titleType, this));
        mediaCategory.addPreference(image);

        audio = new CheckBoxPreference(this);
        audio.setKey(decode("").intern() + jid);
        audio.setTitle(GB.getID(decode("").intern(), titleType, this));
        mediaCategory.addPreference(audio);

        document = new CheckBoxPreference(this);
        document.setKey(decode("").intern() + jid);
        document.setTitle(GB.getID(decode("").intern(), titleType, this));
        mediaCategory.addPreference(document);

    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                          String key) {
        // A key that is not on this screen yields null here, and setKey then skips it.
        Preference pref = findPreference(key);
        setKey(pref, jid);

        // Runs after every change, so ticking or clearing the master box enables or disables the
        // media boxes immediately.
        setEnabled();
    }

}

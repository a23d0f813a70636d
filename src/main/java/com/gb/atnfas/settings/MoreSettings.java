/*
 * Defines the settings screen for the "more" options, which loads its preference layout and routes
 * clicks and value changes to dialogs from GB. onCreate names a fragment, inflates the matching
 * preference XML and attaches this activity as the listener to four preferences. onPreferenceClick
 * compares the clicked key with strings built by xorDecodeString and opens a choice dialog for one
 * of three keys. One choice applies an icon through GB.setIcon, and the other two save the chosen
 * index in the inherited sharedPreferences. onPreferenceChange shows an apply dialog for one key.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;
import android.preference.Preference;

import com.gb.atnfas.GB;

public class MoreSettings extends BaseCompatSettings implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {


    /**
     * Splits input into four bytes, lowest first, and XORs each with the same constant. Masking
     * with 0xFF keeps only the constant's low byte in effect, and the bytes are rebuilt in the
     * same order.
     */
    private static int xorDecodeInt(int input) {
        int[] byteArray = new int[4];
        byteArray[3] = (input >> 24) & 0xFF;
        byteArray[2] = (input >> 16) & 0xFF;
        byteArray[1] = (input >> 8) & 0xFF;
        byteArray[0] = input & 0xFF;
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = byteArray[i] ^ 0x6D9A7865;
        }
        return (byteArray[0] & 0xFF) | ((byteArray[1] & 0xFF) << 8) | ((byteArray[2] & 0xFF) << 16) | ((byteArray[3] & 0xFF) << 24);
    }

    /**
     * Builds a string with the same length as input. Index modulo 4 chooses the transform:
     * positions 0 to 2 are XORed with their own constant and position 3 is complemented. The char
     * cast keeps the low 16 bits of each result.
     */
    private static String xorDecodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (chars[i] ^ 0x30c3a));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x56db702b));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0x17343648));
                    break;
                default:
                    decoded.append((char) ~chars[i]);
            }
        }
        return decoded.toString();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same decoded name serves as the fragment name and, with the type string on the next
        // line, as the layout lookup through GB.getID.
        String fragmentName = xorDecodeString("").intern();
        setFragment(fragmentName);
        addPreferencesFromResource(GB.getID(fragmentName, xorDecodeString("").intern(), this));
        // findPreference finds nothing before addPreferencesFromResource has inflated the layout.
        // If no preference has the key, it returns null and this call throws a
        // NullPointerException.
        findPreference(xorDecodeString("").intern()).setOnPreferenceClickListener(this);
        findPreference(xorDecodeString("").intern()).setOnPreferenceClickListener(this);
        findPreference(xorDecodeString("").intern()).setOnPreferenceClickListener(this);
        findPreference(xorDecodeString("").intern()).setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only this key triggers GB.DialogToApply. Returning false for every key tells the
        // framework not to store newValue itself.
        if (preference.getKey().equals(xorDecodeString("").intern())) {
            GB.DialogToApply(this);
        }
        return false;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        boolean isIconKey = preference.getKey().equals(xorDecodeString("").intern());
        // One resource type string is reused for both GB.getID lookups in whichever branch runs.
        String resourceType = xorDecodeString("").intern();
        if (isIconKey) {
            GB.showChoiceDialog(this, getResources().getStringArray(GB.getID(xorDecodeString("").intern(), resourceType, this)), GB.getID(xorDecodeString("").intern(), resourceType, this), (dialog, which) -> GB.setIcon(this, which), preference.getTitle().toString());
        } else if (preference.getKey().equals(xorDecodeString("").intern())) {
            // The callback saves the chosen position as text under the preference's own key, so
            // picking the third entry stores "2". apply() writes asynchronously.
            GB.showChoiceDialog(this, getResources().getStringArray(GB.getID(xorDecodeString("").intern(), resourceType, this)), GB.getID(xorDecodeString("").intern(), resourceType, this), (dialog, which) -> sharedPreferences.edit().putString(preference.getKey(), String.valueOf(which)).apply(), preference.getTitle().toString());
        } else if (preference.getKey().equals(xorDecodeString("").intern())) {
            GB.showChoiceDialog(this, getResources().getStringArray(GB.getID(xorDecodeString("").intern(), resourceType, this)), GB.getID(xorDecodeString("").intern(), resourceType, this), (dialog, which) -> sharedPreferences.edit().putString(preference.getKey(), String.valueOf(which)).apply(), preference.getTitle().toString());
        }
        // Returning false lets the framework go on with its default click handling after the
        // dialog opens.
        return false;
    }
}

/*
 * Defines the settings screen for update actions. onCreate inflates the layout named by a decoded
 * fragment string and registers click handling on two preferences. A click on one key shows the
 * dialog from Changelog.getLogDialog, and a click on the other opens the link from
 * GB.getUpdateLink through GB.ActionView. Any other key does nothing.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;
import android.preference.Preference;

import com.gb.atnfas.Changelog;
import com.gb.atnfas.GB;

public class UpdateSettings extends BaseCompatSettings implements Preference.OnPreferenceClickListener {


    /**
     * Splits input into four bytes, lowest first, and XORs each with one constant, keeping 8 bits
     * per byte. The bytes are reassembled in the same order, so only the constant's low byte
     * affects the result.
     */
    private static int xorDecodeInt(int input) {
        int[] byteArray = new int[4];
        byteArray[3] = (input >> 24) & 0xFF;
        byteArray[2] = (input >> 16) & 0xFF;
        byteArray[1] = (input >> 8) & 0xFF;
        byteArray[0] = input & 0xFF;
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = byteArray[i] ^ 0x95DFDCA5;
        }
        return (byteArray[0] & 0xFF) | ((byteArray[1] & 0xFF) << 8) | ((byteArray[2] & 0xFF) << 16) | ((byteArray[3] & 0xFF) << 24);
    }

    /**
     * Transforms characters in a cycle of four: indices 0 to 2 are XORed with separate constants
     * and index 3 is bitwise complemented. The char cast truncates each result to 16 bits.
     */
    private static String xorDecodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (chars[i] ^ 0x39c73));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x583a5b25));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0xdc81a17c));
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
        String fragmentName = xorDecodeString("").intern();
        setFragment(fragmentName);
        addPreferencesFromResource(GB.getID(fragmentName, xorDecodeString("").intern(), this));
        // Both lookups must follow addPreferencesFromResource, because findPreference returns null
        // until the layout is inflated, and a null here throws.
        findPreference(xorDecodeString("").intern()).setOnPreferenceClickListener(this);
        findPreference(xorDecodeString("").intern()).setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The keys are checked in order and only the first match acts. A key that matches neither
        // branch does nothing before returning false.
        if (preference.getKey().equals(xorDecodeString("").intern())) {
            new Changelog(this).getLogDialog().show();
        }
        else if (preference.getKey().equals(xorDecodeString("").intern())) {
            // GB.getUpdateLink receives this activity as context, and its result goes straight to
            // GB.ActionView.
            GB.ActionView(GB.getUpdateLink(this),this);
        }
        // Returning false leaves the click unconsumed, so the framework still applies its default
        // behaviour.
        return false;
    }
}

/*
 * Defines the settings screen for widget options, with no click or change handling. onCreate
 * decodes a fragment name, registers it with setFragment, then inflates the preference XML that
 * GB.getID finds for that name and a decoded resource type.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;

import com.gb.atnfas.GB;

public class WidgetSettings extends BaseCompatSettings {


    /**
     * Breaks input into four bytes in low-to-high order and XORs every byte with the same
     * constant. Masking to 0xFF means only the constant's low byte matters when the int is
     * rebuilt.
     */
    private static int xorDecodeInt(int input) {
        int[] byteArray = new int[4];
        byteArray[3] = (input >> 24) & 0xFF;
        byteArray[2] = (input >> 16) & 0xFF;
        byteArray[1] = (input >> 8) & 0xFF;
        byteArray[0] = input & 0xFF;
        for (int i = 0; i < byteArray.length; i++) {
            byteArray[i] = byteArray[i] ^ 0x6506992D;
        }
        return (byteArray[0] & 0xFF) | ((byteArray[1] & 0xFF) << 8) | ((byteArray[2] & 0xFF) << 16) | ((byteArray[3] & 0xFF) << 24);
    }

    /**
     * Output keeps the input length. Each character's index modulo 4 chooses between three XOR
     * constants and a bitwise complement, and the char cast keeps 16 bits.
     */
    private static String xorDecodeString(String input) {
        StringBuilder decoded = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (chars[i] ^ 0x30f74));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x580d56c1));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0xe7327e5c));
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
        // super.onCreate and setFragment must come first, since the layout is inflated into the
        // screen they set up for this fragment name.
        addPreferencesFromResource(GB.getID(fragmentName, xorDecodeString("").intern(), this));
    }
}

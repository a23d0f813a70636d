/*
 * A settings screen without listeners: onCreate names its fragment and loads the preference
 * resource that GB.getID finds under that name.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;

import com.gb.atnfas.GB;

public class GBMedia extends BaseCompatSettings {

    private static int __decrypt_int(int n){
        int[] i = {
                0xae859fa5,
                0xae859fa5,
                0xae859fa5,
                0xae859fa5
        };
        byte[] b = {
                (byte) (n & 0xFF),
                (byte) ((n >> 8) & 0xFF),
                (byte) ((n >> 16) & 0xFF),
                (byte) ((n >> 24) & 0xFF)
        };

        for (int i1 = 0; i1 < b.length; i1++) {
            b[i1] = (byte) (b[i1] ^ i[i1]);
        }
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8) | ((b[2] & 0xFF) << 16) | ((b[3] & 0xFF) << 24);
    }

    // Unmasks an obfuscated string with a repeating four-step XOR/NOT pattern.
    private static String __decrypt_string(String str) {
        StringBuilder sb = new StringBuilder();

        char[] charArray = str.toCharArray();

        // Index mod 4 selects the step: XOR with one of three constants for 0 to 2, bitwise NOT
        // for 3; index 4 reuses the first constant.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x42d7e));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x58716040));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x857da55a));
                    break;
                default:
                    sb.append((char) (~charArray[i]));
                    break;
            }
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String intern = __decrypt_string("").intern();
        setFragment(intern);

        // The fragment name and a second unmasked string are passed to GB.getID to look up the
        // resource id.
        addPreferencesFromResource(GB.getID(intern, __decrypt_string("").intern(), this));
    }


}

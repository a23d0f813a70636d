/*
 * A privacy settings screen whose entries open further screens. onCreate loads the layout like the
 * other settings screens and registers itself as click listener on two preferences and as change
 * listener on a third. A click opens ContactsPrivacy or GroupsPrivacy through GB.StartActivity. A
 * change to one particular value starts StatusPrivacyActivity with a single string extra.
 */
package com.gb.atnfas.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.wellario.status.audienceselector.StatusPrivacyActivity;
import com.gb.atnfas.GB;

public class GBMainPrivacy extends BaseCompatSettings implements Preference.OnPreferenceClickListener
        , Preference.OnPreferenceChangeListener {

    private static int __decrypt_int(int n){
        int[] i = {
                0x801c54d0,
                0x801c54d0,
                0x801c54d0,
                0x801c54d0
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

        // Each char is XORed with one of three constants for indices 0 to 2 mod 4, and inverted at
        // index 3; for example, index 6 uses the third constant.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x1fe22));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x5682c502));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0xdd29f859));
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

        addPreferencesFromResource(GB.getID(intern, __decrypt_string("").intern(), this));

        findPreference(__decrypt_string("").intern()).setOnPreferenceClickListener(this);
        findPreference(__decrypt_string("").intern()).setOnPreferenceClickListener(this);
        // isBack is a field of BaseCompatSettings and is set here before the change listener is
        // attached.
        isBack = true;
        findPreference(__decrypt_string("").intern()).setOnPreferenceChangeListener(this);
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object o) {
        String key = preference.getKey();
        if (key.equals(__decrypt_string("").intern())){
            // The new value is compared with equals against a string, so a value of another type
            // never matches and no activity starts.
            if (o.equals(__decrypt_string("").intern())){
                Intent anIntent = new Intent(this, StatusPrivacyActivity.class);
                anIntent.putExtra(__decrypt_string("").intern(),__decrypt_string("").intern());
                startActivity(anIntent);
                return true;
            }
        }

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Only the two matched keys consume the click by returning true; any other key falls
        // through to false.
        if (key.equals(__decrypt_string("").intern())){
            GB.StartActivity(ContactsPrivacy.class, this);
        return true;
        }else if(key.equals(__decrypt_string("").intern())){
            GB.StartActivity(GroupsPrivacy.class, this);
            return true;
        }

        return false;
    }
}

/*
 * Builds a settings screen from a preference resource and sets a summary on the first entry,
 * chosen by the end of the package name. It also tints the entries' icons with one colour and
 * sends clicks to other activities, to GB helpers or to send intents. onCreate makes this activity
 * the click listener of nine entries, so onPreferenceClick gets all their clicks and picks a
 * branch by the clicked entry's key. Every key, resource name and text is first passed through
 * decodeString, which rebuilds each character with a fixed transform that depends on its position.
 * scrambleInt applies a similar fixed transform to each byte of an int.
 */
package com.gb.atnfas.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;

import com.gb.atnfas.GB;
import com.gb.atnfas.HideChatsSettings;
import com.gb.recyclerview.Auto_message;

public class GBPreference extends BaseCompatSettings implements Preference.OnPreferenceClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must finish its setup before the preference resource is loaded and the
        // entries below are looked up.
        super.onCreate(savedInstanceState);
        // The same name is used twice: it is passed to setFragment, and it is the resource name
        // handed to GB.getID to find the preference XML.
        String screenName = decodeString("").intern();
        setFragment(screenName);
        addPreferencesFromResource(GB.getID(screenName, decodeString("").intern(), this));
        isBack = true;
        // findPreference returns null when the key is not in the loaded hierarchy. Each key looked
        // up here must therefore exist in the resource, or the next call on the result throws
        // NullPointerException.
        Preference versionPreference = findPreference(decodeString("").intern());
        // These two prefixes and two suffixes are combined in the chain below. If no package
        // suffix matches, the summary falls back to firstPrefix + secondSuffix.
        String firstSuffix = decodeString("").intern();
        String firstPrefix = decodeString("").intern();
        String secondSuffix = decodeString("").intern();
        String secondPrefix = decodeString("").intern();
        // The summary prefix depends on the suffix of the installed package name
        versionPreference.setSummary((getPackageName().endsWith(decodeString("").intern()) ? firstPrefix + firstSuffix :
                getPackageName().endsWith(decodeString("").intern()) ? decodeString("").intern() + decodeString("").intern() :
                        getPackageName().endsWith(decodeString("").intern()) ? decodeString("").intern() + secondSuffix :
                                getPackageName().endsWith(decodeString("").intern()) ? decodeString("").intern() + secondSuffix :
                                        getPackageName().endsWith(decodeString("").intern()) ? secondPrefix + decodeString("").intern() :
                                                getPackageName().endsWith(decodeString("").intern()) ? secondPrefix + firstSuffix :
                                                        getPackageName().endsWith(decodeString("").intern()) ? secondPrefix + secondSuffix : firstPrefix + secondSuffix
        ) + decodeString("").intern() + GB.GBVersion);
        // The same listener is attached to all nine entries, so every click on them arrives at
        // onPreferenceClick.
        versionPreference.setOnPreferenceClickListener(this);

        Preference secondPreference = findPreference(decodeString("").intern());
        secondPreference.setOnPreferenceClickListener(this);
        Preference thirdPreference = findPreference(decodeString("").intern());
        thirdPreference.setOnPreferenceClickListener(this);
        Preference fourthPreference = findPreference(decodeString("").intern());
        fourthPreference.setOnPreferenceClickListener(this);
        Preference fifthPreference = findPreference(decodeString("").intern());
        fifthPreference.setOnPreferenceClickListener(this);
        Preference sixthPreference = findPreference(decodeString("").intern());
        sixthPreference.setOnPreferenceClickListener(this);
        Preference seventhPreference = findPreference(decodeString("").intern());
        seventhPreference.setOnPreferenceClickListener(this);

        Preference eighthPreference = findPreference(decodeString("").intern());
        eighthPreference.setOnPreferenceClickListener(this);

        Preference ninthPreference = findPreference(decodeString("").intern());
        ninthPreference.setOnPreferenceClickListener(this);

        // getIcon returns null for an entry with no icon, which is why each tint below is guarded.
        Drawable versionIcon = versionPreference.getIcon();
        Drawable secondIcon = secondPreference.getIcon();
        Drawable eighthIcon = eighthPreference.getIcon();
        Drawable sixthIcon = sixthPreference.getIcon();
        Drawable fifthIcon = fifthPreference.getIcon();
        Drawable seventhIcon = seventhPreference.getIcon();
        Drawable ninthIcon = ninthPreference.getIcon();
        Drawable thirdIcon = thirdPreference.getIcon();
        Drawable fourthIcon = fourthPreference.getIcon();
        // Color.parseColor throws IllegalArgumentException if this string is not a colour it can
        // parse. The string is parsed again for each icon.
        String iconColor = decodeString("").intern();
        // Tint every preference icon with the same colour
        if (versionIcon != null)
            versionIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (secondIcon != null)
            secondIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (sixthIcon != null)
            sixthIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (fifthIcon != null)
            fifthIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (ninthIcon != null)
            ninthIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (seventhIcon != null)
            seventhIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (thirdIcon != null)
            thirdIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (fourthIcon != null)
            fourthIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);
        if (eighthIcon != null)
            eighthIcon.setColorFilter(Color.parseColor(iconColor), PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // These three values are computed on every click, but only the two send branches at the
        // end use them.
        String sendAction = decodeString("").intern();
        String textKey = decodeString("").intern();
        String subjectKey = decodeString("").intern();
        // Keys are compared in order and the first equal key wins, so a repeated key would hide
        // every later branch with the same key. getKey is not null here because this listener is
        // only attached to entries that were looked up by key.
        if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(UpdateSettings.class, this);
            // Returning false tells the framework the click was not consumed, so its default click
            // handling can still run. Every branch does the same.
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(Auto_message.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(GBCache.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(MoreSettings.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            // The target is named by class, so the action does not pick the activity. It is only
            // carried along for the opened activity to read.
            Intent LockIntent = new Intent(this, lockSettings.class);
            LockIntent.setAction(decodeString("").intern());
            startActivity(LockIntent);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(GBAppearance.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(GBThemes.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StartActivity(GBMedia.class, this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.StratReadLogs(this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern()))
        {       Intent hidechatsactivity = new Intent(this,HideChatsSettings.class);
            String hideChatsExtra = decodeString("").intern();
            // One decoded string is used as both the extra's name and its value.
            hidechatsactivity.putExtra(hideChatsExtra, hideChatsExtra);
            startActivity(hidechatsactivity);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.ActionView(decodeString("").intern(), this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.ActionView(decodeString("").intern(), this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.ActionView(GB.getUrl(), this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.ActionView(GB.getSupportUrl(), this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            GB.ActionView(decodeString("").intern(), this);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            // The share text is a string resource looked up by name through GB.getID, so it
            // follows the app's resources and locale.
            String shareText = GB.getString(this, GB.getID(decodeString("").intern()
                    , decodeString("").intern()
                    , this));
            // sendAction, subjectKey and textKey are the action and the extra names shared with
            // the branch below.
            Intent ShareIntent = new Intent(sendAction);
            ShareIntent.setType(decodeString("").intern());
            ShareIntent.putExtra(subjectKey, decodeString("").intern());
            ShareIntent.putExtra(textKey, shareText);
            startActivity(ShareIntent);
            return false;
        } else if (preference.getKey().equals(decodeString("").intern())) {
            Intent ShareIntent = new Intent(sendAction);
            ShareIntent.setType(decodeString("").intern());
            // A one-element recipient array is sent under its own decoded extra key.
            String[] recipients = new String[]{decodeString("").intern()};
            ShareIntent.putExtra(decodeString("").intern(), recipients);
            ShareIntent.putExtra(subjectKey, GB.Version1);
            ShareIntent.putExtra(textKey, "");
            // createChooser wraps the intent so a picker with the decoded title is shown instead
            // of opening one handler directly.
            startActivity(Intent.createChooser(ShareIntent, decodeString("").intern()));
            return false;
        }
        // A key that matches no branch also returns false, just like the handled cases.
        return false;
    }

    // Reverses the per-position XOR obfuscation applied to string constants
    private static String decodeString(String string) {
        String encodedString = "";
        char[] strings = string.toCharArray();
        for (int i = 0; i < strings.length; i++) {

            // The transform used depends on the position mod 4, so it repeats every four
            // characters. For example, a five-character input uses cases 0, 1, 2, 3 and then 0
            // again.
            switch (i % 4) {
                case 0:
                    // The cast to char keeps only the low 16 bits of each XOR result, so the
                    // higher bits of these constants have no effect.
                    encodedString = encodedString + (char) (strings[i] ^ 0x413e0);
                    break;
                case 1:
                    encodedString = encodedString + (char) (strings[i] ^ 0x586506be);
                    break;
                case 2:
                    encodedString = encodedString + (char) (strings[i] ^ 0x77c8e01b);
                    break;
                default:
                    // Bitwise NOT flips all 16 bits of the character. All four transforms undo
                    // themselves when applied twice, so decodeString(decodeString(s)) equals s.
                    encodedString = encodedString + (char) (~strings[i]);
            }
        }
        return encodedString;
    }

    // XORs each byte of the value with a fixed key
    private static int scrambleInt(int i) {
        // The int is split into four bytes, least significant first: bytes[0] holds bits 0 to 7
        // and bytes[3] holds bits 24 to 31.
        int[] bytes = new int[4];
        bytes[3] = (i >> 24) & 0xFF;
        bytes[2] = (i >> 16) & 0xFF;
        bytes[1] = (i >> 8) & 0xFF;
        bytes[0] = i & 0xFF;
        for (int x = 0; x < bytes.length; x++) {
            // Each value is masked to 8 bits when it is put back together, so only the lowest byte
            // of the constant, 0x59, has an effect. For example, 0x01020304 becomes 0x585B5A5D,
            // and an input of 0 becomes 0x59595959.
            bytes[x] = bytes[x] ^ 0xF1CFED59;
        }
        // The bytes are reassembled in the same order they were split. Because XOR undoes itself,
        // scrambleInt(scrambleInt(i)) equals i.
        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }


}

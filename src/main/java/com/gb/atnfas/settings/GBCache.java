/*
 * A settings screen that lists four storage locations and deletes one when its preference is
 * tapped. The locations are the cache directory, a folder under the files directory, and two
 * folders on external storage whose paths are built from the package name and GB.GBWA(). onCreate
 * loads the preference layout, looks up the four preferences, registers itself as their click
 * listener, and then calls update to fill in titles and summaries. onPreferenceClick passes the
 * tapped preference to a GB delete helper and then calls update again, so the shown sizes are
 * recomputed. The four Preference fields are assigned only in onCreate, so update must not run
 * before it.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;

import com.gb.atnfas.GB;

import java.io.File;

public class GBCache extends BaseCompatSettings
        implements Preference.OnPreferenceClickListener{

    /**
     * Shared by onCreate, update and onPreferenceClick; cache and shared are both handed to
     * GB.deleteCache, while log and database use their own helpers.
     */
    private Preference cache,
            shared,
            log,
            database;

    private static int __decrypt_int(int n){
        int[] i = {
                0xa602c459,
                0xa602c459,
                0xa602c459,
                0xa602c459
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

        // Each char is transformed by its index mod 4: indices 0 to 2 are XORed with three fixed
        // constants, and index 3 is bitwise-inverted. For example, index 5 uses the second
        // constant and index 7 is inverted; the char cast keeps only the low 16 bits.
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (charArray[i] ^ 0x41fbe));
                    break;
                case 1:
                    sb.append((char) (charArray[i] ^ 0x586ff020));
                    break;
                case 2:
                    sb.append((char) (charArray[i] ^ 0x83d4b962));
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
        // One string serves both as the fragment name and as the first argument to GB.getID, so
        // the layout loaded is tied to it.
        String intern = __decrypt_string("").intern();
        setFragment(intern);
        addPreferencesFromResource(GB.getID(intern, __decrypt_string("").intern(), this));
        cache = findPreference(__decrypt_string("").intern());
        // Each findPreference result is dereferenced at once, so every looked-up key must exist in
        // the loaded layout.
        cache.setOnPreferenceClickListener(this);
        shared = findPreference(__decrypt_string("").intern());
        shared.setOnPreferenceClickListener(this);
        log = findPreference(__decrypt_string("").intern());
       log.setOnPreferenceClickListener(this);
        database = findPreference(__decrypt_string("").intern());
        database.setOnPreferenceClickListener(this);
        // Must follow the four assignments above, because update writes to all four fields.
        update();
    }


    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // Keys are matched by hash first, then by the unmasked key string.
        switch (key.hashCode()) {
            case -2101069734:
                if (key.equals(__decrypt_string("").intern())) {
                    GB.deleteCache(cache);
                    update();
                }
                break;
            case -1657329380:
                if (key.equals(__decrypt_string("").intern())) {
                    GB.deleteLogs(log);
                    update();
                }
                break;
            case -1403106842:
                if (key.equals(__decrypt_string("").intern())) {
                    GB.deleteDb(database);
                    update();
                }
                break;
            case 1773533773:
                if (key.equals(__decrypt_string("").intern())) {
                    GB.deleteCache(shared);
                    update();
                }
                break;
        }
        // Returning false leaves the click to the preference's default handling even after a
        // delete.
        return false;
    }


    void update() {
        // Only the cache path is shown here; unlike the other three entries, no size is computed
        // for it.
        cache.setSummary(getCacheDir().getAbsolutePath());
        File logDir = new File(getFilesDir() + __decrypt_string("").intern());
        log.setSummary(logDir.getAbsolutePath());
        // Only element 0 of the returned array feeds the title.
        long[] log_size = GB.ConvertFileLong(logDir);
        log.setTitle(GB.getString(__decrypt_string("").intern(), this) + __decrypt_string("").intern() + GB.ConvertLongFile(log_size[0]));
        // The path is assembled as the external storage root, a string, the package name, a
        // string, GB.GBWA() and a trailing string.
        File share = new File(Environment.getExternalStorageDirectory()
                + __decrypt_string("").intern() + getPackageName() + __decrypt_string("").intern()
                + GB.GBWA() + __decrypt_string("").intern());
        shared.setSummary(share.getAbsolutePath());
        long[] share_size = GB.ConvertFileLong(share);
        shared.setTitle(GB.getString(__decrypt_string("").intern(), this) + __decrypt_string("").intern() + GB.ConvertLongFile(share_size[0]));

        // Built the same way as the shared path but with its own trailing segment, and recomputed
        // on every update call.
        File databaseDir = new File(Environment.getExternalStorageDirectory()
                + __decrypt_string("").intern() + getPackageName() + __decrypt_string("").intern() + GB.GBWA()
                + __decrypt_string("").intern());
        database.setSummary(databaseDir.getAbsolutePath());
        long[] database_size = GB.ConvertFileLong(databaseDir);
        database.setTitle(GB.getString(__decrypt_string("").intern(), this) + __decrypt_string("").intern() + GB.ConvertLongFile(database_size[0]));
    }
}

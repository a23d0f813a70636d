/*
 * Opens a SQLite database through SQLiteOpenHelper, building the database name and each schema
 * statement at run time with decodeString. The helper calls onCreate for a new database and
 * onUpgrade when the stored version is below DATABASE_VERSION.
 */
package com.gb.atnfas.scheduler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLite extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 2;

    static final String schedulerTable = "";
    static final String unsentSchedulerTable = "";

    SQLite(Context context)
    {
        super(context, decodeString("").intern(), null, DATABASE_VERSION);
    }

    /**
     * Only the low byte of the XOR constant survives the 0xFF masks, so each byte is XORed with
     * 0xA2, e.g. 0x00000001 becomes 0xA2A2A2A3.
     */
    private static int xorInt(int val)
    {
        int[] ba = new int[4];

        ba[3] = (val >> 24) & 0xFF;
        ba[2] = (val >> 16) & 0xFF;
        ba[1] = (val >> 8) & 0xFF;
        ba[0] = (val >> 0) & 0xFF;

        for (int i = 0; i < ba.length; i++)
        {
            ba[i] ^= 0xd01ccca2;
        }

        return ((ba[0] & 0xFF) << 0) | ((ba[1] & 0xFF) << 8) | ((ba[2] & 0xFF) << 16) | ((ba[3] & 0xFF) << 24);
    }

    private static String decodeString(String str)
    {
        StringBuilder ret = new StringBuilder();
        char[] chs = str.toCharArray();
        for (int i = 0; i < chs.length; i++)
        {
            // The key cycles every four chars; the char cast keeps 16 bits, so indexes 0, 1 and 2
            // XOR with 0x84E7, 0x3E9C and 0x2644, and index 3 is inverted, e.g. 0x0041 becomes
            // 0xFFBE.
            switch (i % 4)
            {
                case 0:
                    ret.append((char) (chs[i] ^ 0x284e7) );
                    break;
                case 1:
                    ret.append((char) (chs[i] ^ 0x56af3e9c));
                    break;
                case 2:
                    ret.append((char) (chs[i] ^ 0x7a382644));
                    break;
                default:
                    ret.append((char) ~chs[i]);
                    break;
            }
        }
        return ret.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Both statements run only when the database is first created.
        db.execSQL( decodeString("").intern() );
        db.execSQL( decodeString("").intern() );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if (newVersion > oldVersion)
        {
            // Only a target version of exactly 2 runs statements; any other newVersion changes
            // nothing.
            switch (newVersion)
            {
                case 2:
                    db.execSQL( decodeString("").intern() );
                    db.execSQL( decodeString("").intern() );

                    db.execSQL( decodeString("").intern() );
                    db.execSQL( decodeString("").intern() );
                    break;

            }
        }
    }
}

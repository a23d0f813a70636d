/*
 * Holds one process-wide open helper that GB.sendMessage casts to the message database type. It
 * must be assigned before that call.
 */
package com.gb.atnfas;

import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHolder {
    public static SQLiteOpenHelper openHelper;
}

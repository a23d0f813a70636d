/*
 * Opens the local database that holds messages for groups and creates its two tables: GroupMsg,
 * which keeps a receipt and a text for each row, and EditMessageGroups, which keeps only a text.
 * The database name and the statements that are actually run come from unmaskDbText when the
 * helper is built, created or upgraded.
 */
package com.gb.atnfas.MsgToGroups;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLite extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "DBGroupMsg.db";
	/**
	 * Passed to the parent class; opening a file with a lower stored version triggers onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * _id is an autoincrementing key, and receipt and text_message are untyped text columns.
	 */
	private static final String CREATE_GROUP_MSG_TABLE = "CREATE TABLE GroupMsg (_id  INTEGER PRIMARY KEY AUTOINCREMENT, receipt TEXT, text_message TEXT)";
	private static final String CREATE_EDIT_MESSAGE_GROUPS_TABLE = "CREATE TABLE EditMessageGroups (_id  INTEGER PRIMARY KEY AUTOINCREMENT, text_message TEXT)";

	// Reverses the per-byte XOR masking of an embedded int.
	private static int unmaskDbInt(int value) {
		int b0 = value & 0xFF;
		int b1 = (value >> 8) & 0xFF;
		int b2 = (value >> 16) & 0xFF;
		int b3 = (value >> 24) & 0xFF;
		b0 ^= 0x18ff06d1;
		b1 ^= 0x18ff06d1;
		b2 ^= 0x18ff06d1;
		b3 ^= 0x18ff06d1;
		return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
	}

	// Reverses the XOR masking of an embedded string.
	private static String unmaskDbText(String text) {
		StringBuilder builder = new StringBuilder();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					builder.append((char) (chars[i] ^ 0x4c9de));
					break;
				case 1:
					builder.append((char) (chars[i] ^ 0x59d1aec3));
					break;
				case 2:
					builder.append((char) (chars[i] ^ 0x7b1152a7));
					break;
				default:
					builder.append((char) ~chars[i]);
					break;
			}
		}
		return builder.toString();
	}

	public SQLite(Context context) {
		// A null factory makes SQLite use the default cursor factory.
		super(context, unmaskDbText("").intern(), null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only once, when the database file is first created.
		db.execSQL(unmaskDbText("").intern());
		db.execSQL(unmaskDbText("").intern());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Statements run only on a version increase, and only when the new version equals
		// DATABASE_VERSION; any other new version leaves the schema unchanged.
		if (newVersion > oldVersion) {
			switch (newVersion) {
				case DATABASE_VERSION:
					db.execSQL(unmaskDbText("").intern());
					db.execSQL(unmaskDbText("").intern());
					break;
			}

		}
	}

}

/*
 * Wraps the scheduled-message table behind a writable SQLiteDatabase obtained through
 * AutoMessageSQLite. open() must run before any other method, since it creates the helper and
 * database that every query, insert, update and close() use. insert and update both flatten two
 * string lists into one separator-joined column each, alongside the scalar fields. getAll maps
 * each row to object_automsg by column position, and deleteExpired removes, through deleteById,
 * every row whose stored date and time have passed.
 */
package com.gb.atnfas;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;

/**
 * AutoMessageSQLiteAdapter contains methods to perform operations on data base
 */
public class AutoMessageSQLiteAdapter {

	private Context context;
	private SQLiteDatabase database;
	/**
	 * Assigned only in open(), so close() and every data method need open() to have run first.
	 */
	private AutoMessageSQLite helper;

	public AutoMessageSQLiteAdapter(Context context) {
		this.context = context;
	}

	// XORs each byte of the value with a fixed key.
	private static int xorInt(int a) {
		int bytes[] = new int[4];
		bytes[3] = (a >> 24) & 0xFF;
		bytes[2] = (a >> 16) & 0xFF;
		bytes[1] = (a >> 8) & 0xFF;
		bytes[0] = (a >> 0) & 0xFF;
		// Only the low byte of the key affects the result, because each byte is masked with 0xFF
		// before being shifted back into place.
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x6b8aec80;
		}
		return ((bytes[0] & 0xFF) << 0) + ((bytes[1] & 0xFF) << 8)
				+ ((bytes[2] & 0xFF) << 16) + ((bytes[3] & 0xFF) << 24);
	}

	// Decodes an obfuscated string.
	private static String xorString(String str) {
		StringBuilder sb = new StringBuilder();

		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Position modulo 4 picks the transform: slots 0 to 2 XOR with a constant and slot 3
			// takes the bitwise complement; the char cast keeps only the low 16 bits.
			switch (i % 4) {
			case 0:
				sb.append((char) (chars[i] ^ 0x432b0));
				break;
			case 1:
				sb.append((char) (chars[i] ^ 0x5872319F));
				break;
			case 2:
				sb.append((char) (chars[i] ^ 0x85C58E81));
				break;
			default:
				sb.append((char) (~chars[i]));
				break;
			}
		}

		return sb.toString();
	}

	public void close() {
		helper.close();
	}

	public long insert(String message, String destination,
			String scheduleType, String scheduleDate, String scheduleTime,
			int status, String recurringType, String alias,
			ArrayList destinations, ArrayList names) {
		String joinedDestinations, joinedNames, separator;
		ContentValues values = new ContentValues();
		joinedDestinations = xorString("").intern();
		joinedNames = xorString("").intern();
		separator = xorString("").intern();

		if (destinations != null) {
			StringBuilder sb = new StringBuilder();
			Object[] items = destinations.toArray();
			// joinedDestinations is refreshed after every item, so it ends as each item followed
			// by the separator, trailing one included; a null or empty list leaves its initial
			// value.
			for (int i = 0; i < items.length; i++) {
				sb.append((String) items[i]);
				sb.append(separator);
				joinedDestinations = sb.toString();

				String str = (String) items[i];
				Log.e(xorString("").intern(), str);

			}

		}
		if (names != null) {
			StringBuilder sb = new StringBuilder();
			Object[] items = names.toArray();
			for (int i = 0; i < items.length; i++) {
				sb.append((String) items[i]);
				sb.append(separator);
				joinedNames = sb.toString();

				String str = (String) items[i];
				Log.e(xorString("").intern(), str);

			}

		}

		values.put(xorString("").intern(), message);
		values.put(xorString("").intern(), destination);
		values.put(xorString("").intern(), scheduleType);
		values.put(xorString("").intern(), scheduleDate);
		values.put(xorString("").intern(), scheduleTime);
		values.put(xorString("").intern(), status);
		values.put(xorString("").intern(), recurringType);
		values.put(xorString("").intern(), alias);
		values.put(xorString("").intern(), joinedDestinations);
		values.put(xorString("").intern(), joinedNames);

		// Returns the new row id, or -1 if SQLite reports an error.
		return database.insert(xorString("").intern(), null, values);
	}

	public long deleteAll() {
		// A null where clause removes every row; the count removed is returned.
		return database.delete(xorString("").intern(), null, null);
	}

	public long update(String message, String destination,
			String scheduleType, String scheduleDate, String scheduleTime,
			int status, String recurringType, String alias, int rowId,
			ArrayList destinations, ArrayList names) {
		String joinedDestinations, joinedNames, separator;
		ContentValues values = new ContentValues();
		joinedDestinations = xorString("").intern();
		joinedNames = xorString("").intern();
		separator = xorString("").intern();
		if (destinations != null) {
			StringBuilder sb = new StringBuilder();
			Object[] items = destinations.toArray();
			for (int i = 0; i < items.length; i++) {
				sb.append((String) items[i]);
				sb.append(separator);
				joinedDestinations = sb.toString();

				String str = (String) items[i];
				Log.e(xorString("").intern(), str);

			}

		}
		if (names != null) {
			StringBuilder sb = new StringBuilder();
			Object[] items = names.toArray();
			for (int i = 0; i < items.length; i++) {
				sb.append((String) items[i]);
				sb.append(separator);
				joinedNames = sb.toString();

				String str = (String) items[i];
				Log.e(xorString("").intern(), str);

			}

		}
		values.put(xorString("").intern(), message);
		values.put(xorString("").intern(), destination);
		values.put(xorString("").intern(), scheduleType);
		values.put(xorString("").intern(), scheduleDate);
		values.put(xorString("").intern(), scheduleTime);
		values.put(xorString("").intern(), status);
		values.put(xorString("").intern(), recurringType);
		values.put(xorString("").intern(), alias);
		values.put(xorString("").intern(), joinedDestinations);
		values.put(xorString("").intern(), joinedNames);
		// The where clause appends rowId to a fixed string; the result is the number of rows
		// changed.
		return database.update(xorString("").intern(), values, xorString("").intern() + rowId, null);
	}

	public ArrayList<object_automsg> getAll() {
		Cursor cursor = database.query(xorString("").intern(), null, null, null, null,
				null, null);
		int i = 0;
		ArrayList<object_automsg> list = new ArrayList<object_automsg>();
		cursor.moveToFirst();
		// Columns are read by index, 0 and 6 as ints and the rest as strings, so this depends on
		// the table's column order; an empty table runs the loop zero times.
		for (i = 0; i < cursor.getCount(); i++) {
			list.add(new object_automsg(cursor.getInt(0), cursor.getString(1),
					cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5),
					cursor.getInt(6), cursor.getString(7),
					cursor.getString(8), cursor.getString(9), cursor
							.getString(10)));
			cursor.moveToNext();

		}
		cursor.close();
		return list;
	}

	public long deleteById(int id) {
		return database.delete(xorString("").intern(), xorString("").intern() + id, null);
	}

	public void deleteExpired() {

		ArrayList<Integer> expiredIds = new ArrayList<Integer>();
		Cursor cursor = database.query(xorString("").intern(), null, null, null, null,
				null, null);
		cursor.moveToFirst();
		GregorianCalendar scheduled;
		GregorianCalendar now = new GregorianCalendar();
		for (int i = 0; i < cursor.getCount(); i++) {
			String t_date = cursor.getString(4);
			String t_time = cursor.getString(5);

			// Column 4 is split into year, month and day and column 5 into hour and minute; too
			// few parts or a non-numeric part throws before any row is deleted.
			String date[] = t_date.toString().split(xorString("").intern());

			String time[] = t_time.toString().split(xorString("").intern());
			// GregorianCalendar months start at 0, so a stored month of 3 becomes 2.
			scheduled = new GregorianCalendar(Integer.parseInt(date[0].trim()),
					Integer.parseInt(date[1].trim()) - 1,
					Integer.parseInt(date[2].trim()),
					Integer.parseInt(time[0].trim()),
					Integer.parseInt(time[1].trim()));
			// Seconds default to zero, so a row counts as expired once its scheduled minute has
			// begun.
			if (now.after(scheduled))
				expiredIds.add(Integer.valueOf(cursor.getInt(0)));
			cursor.moveToNext();
		}
		cursor.close();
		// Deletion runs only after the cursor is closed, so rows are not removed while the query
		// is being read.
		Iterator<Integer> it = expiredIds.iterator();
		while (it.hasNext()) {

			this.deleteById(it.next().intValue());
		}

	}

	/**
	 * getWritableDatabase may run AutoMessageSQLite's onCreate or onUpgrade first; returning this
	 * lets a caller chain open() onto the constructor.
	 */
	public AutoMessageSQLiteAdapter open() throws SQLException {
		helper = new AutoMessageSQLite(context);
		database = helper.getWritableDatabase();
		return this;
	}

	public void updateFlag(int value, int id) {

		ContentValues cv = new ContentValues();
		// The id goes in as the sole selection argument rather than being concatenated as in
		// deleteById; the row count is discarded.
		cv.put(xorString("").intern(), Integer.valueOf(value));
		database.update(xorString("").intern(), cv,
				xorString("").intern(),
				new String[] { Integer.toString(id) });

	}

}

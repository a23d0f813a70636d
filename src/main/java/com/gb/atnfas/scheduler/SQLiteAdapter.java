/*
 * Stores and reads scheduled and unsent messages in SQLite. open() must run first, because each
 * query uses the database handle it sets, and close() releases the helper behind that handle. The
 * insert methods join recipients into one string, each followed by a separator, and write rows
 * through ContentValues. The list methods read columns by fixed position into object_alert
 * objects. resetSchedulerId reads request codes from stored rows to cancel their alarms before
 * running its reset statements, and setBadgeCount turns a row count into badge text; every table
 * name, column name and SQL string here comes from the string unmask helper at runtime.
 */
package com.gb.atnfas.scheduler;

import X.Contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gb.atnfas.AddMessage;
import com.gb.atnfas.CountDrawable;

import java.util.ArrayList;

/**
 * SQLite Adapter class executes SQL queries 
 * 
 */
public class SQLiteAdapter {

	private static final String TAG = SQLiteAdapter.class.getName();
	/**
	 * Set by open(); until then it is null and every query method would throw.
	 */
	private SQLiteDatabase sqLiteDatabase;
	/**
	 * Kept so close() can close the helper that opened the database.
	 */
	private SQLite sqLite;
	/**
	 * Used both to build the helper in open() and to cancel alarms in resetSchedulerId.
	 */
	private Context context;

	// Constructor
	SQLiteAdapter(Context c) {
		context = c;
	}

	/**
	 * Splits the key into four bytes, XORs each byte with the same constant, keeps only the low
	 * eight bits of each result and packs the bytes back in their original order.
	 */
	private static int unmask(int key) {
		int[] segments = new int[4];
		segments[0] = (key) & 0xFF;
		segments[1] = (key >> 8) & 0xFF;
		segments[2] = (key >> 16) & 0xFF;
		segments[3] = (key >> 24) & 0xFF;
		// XOR back by the same key.
		for (int i = 0; i < segments.length; i++) {
			segments[i] = segments[i] ^ 0xFACB87BA;
		}
		int k = ((segments[0] & 0xFF)) | ((segments[1] & 0xFF) << 8)
				| ((segments[2] & 0xFF) << 16) | ((segments[3] & 0xFF) << 24);
		return k;

	}

	/**
	 * Rebuilds a string one char at a time: positions 0, 1 and 2 of every group of four are XORed
	 * with their own constant and position 3 is bitwise complemented, so an empty input yields an
	 * empty result.
	 */
	private static String unmask(String m) {
		StringBuilder sb = new StringBuilder();
		char[] in = m.toCharArray();
		for (int i = 0; i < in.length; i++) {
			switch (i % 4) {
			case 0:
				sb.append((char) (in[i] ^ 0x46CA7));
				break;
			case 1:
				sb.append((char) (in[i] ^ 0x5882390A));
				break;
			case 2:
				sb.append((char) (in[i] ^ 0xBC1A8BA8));
				break;
			default:
				sb.append((char) (~in[i]));
			}
		}
		return sb.toString();
	}

	private int unsentSchedulerCount() {

		// No selection is passed, so the result is the number of all rows in the table; a null
		// cursor leaves the count at 0.
		Cursor cursor = sqLiteDatabase.query(unmask("").intern(), null,
				null, null, null, null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	public long addMessage(final AddMessage addMessageActivity,
			ArrayList<Contact> contact, String name, String number, String text,
			String date, String clock) {

		ContentValues contentValues = new ContentValues();
		StringBuilder receptRowString=new StringBuilder();
	

		// Recipients are joined only when the activity flag is set; otherwise an empty string is
		// stored for them.
		if (addMessageActivity.isFeature) {
			
			for (int i = 0; i < contact.size(); i++) {
				// Each jid raw string is followed by the separator, so the joined value ends with
				// a separator.
				receptRowString.append(contact.get(i).jid.getRawString());
				receptRowString.append(unmask("").intern());
				String rawString = contact.get(i).jid.getRawString();
				
				Log.e(unmask("").intern(), rawString);
			}
		
		}
		
		String nameRawId = receptRowString.toString();
		contentValues.put(unmask("").intern(),nameRawId);
		contentValues.put(unmask("").intern(), name);
		contentValues.put(unmask("").intern(), number);
		contentValues.put(unmask("").intern(), text);
		contentValues.put(unmask("").intern(), date);
		contentValues.put(unmask("").intern(), clock);

		// Returns the row id from SQLiteDatabase.insert, which is -1 if the insert fails.
		return sqLiteDatabase.insert(unmask("").intern(), null, contentValues);
		
	}

	void addMessage(boolean isGroup, ArrayList listContactNumber,
			ArrayList<Contact> receptCp, String text, String date,
			String time, String frequency, String packageName, int requestCode) {

		ContentValues contentValues = new ContentValues();
		String separator = unmask("").intern();
		StringBuilder receptRowString=new StringBuilder();
			
	
		// Group sends take jids from receptCp; other sends take the entries of listContactNumber,
		// each of which must be a String or the cast throws ClassCastException.
		if (isGroup) {
			for (int i = 0; i < receptCp.size(); i++) {
				receptRowString.append(receptCp.get(i).jid.getRawString());
				receptRowString.append(separator);
			}
		
		} else {
			Object[] listContactNumberArray = listContactNumber.toArray();
			for (Object numList : listContactNumberArray) {
				receptRowString.append((String)numList);
				receptRowString.append(separator);
			}
		}
			
		String rowNumber = receptRowString.toString();
		// The same joined recipient string is written under two column keys.
		contentValues.put(unmask("").intern(), rowNumber);
		String receptRawStrings = receptRowString.toString();
		contentValues.put(unmask("").intern(),receptRawStrings);
		contentValues.put(unmask("").intern(), text);
		contentValues.put(unmask("").intern(), date);
		contentValues.put(unmask("").intern(), time);
		contentValues.put(unmask("").intern(), frequency);
		contentValues.put(unmask("").intern(), packageName);
		// requestCode is stored so resetSchedulerId can later read it back from column 8 to cancel
		// the alarm.
		contentValues.put(unmask("").intern(),Integer.valueOf(requestCode) );

		sqLiteDatabase.insert(unmask("").intern(), null, contentValues);
	
		
	}

	void addUnsentMessage(object_alert objectAlert) {

		ContentValues contentValues = new ContentValues();
		// Copies the eight fields of the alert into a new row; the record number is not copied, so
		// the database assigns it.
		String receipt_name = objectAlert.getReceipt_name();
		contentValues.put(unmask("").intern(), receipt_name);
		String number = objectAlert.getReceipt_number();
		contentValues.put(unmask("").intern(), number);
		String text = objectAlert.getText_message();
		contentValues.put(unmask("").intern(), text);
		String date = objectAlert.getDate();
		contentValues.put(unmask("").intern(), date);
		String clock = objectAlert.getClock();
		contentValues.put(unmask("").intern(), clock);
		String recurstr=objectAlert.getFrequency_type();
		contentValues.put(unmask("").intern(), recurstr);
		String pname = objectAlert.getPackage_name();
		contentValues.put(unmask("").intern(), pname);
		Integer requestCode = objectAlert.getRequest_code();
		contentValues.put(unmask("").intern(), requestCode);

		sqLiteDatabase.insert(unmask("").intern(), null, contentValues);

	}
	
	/**
	 * Close sqLiteDatabase
	 */
	public void close() {
		sqLite.close();
    }

	/**
	 * delete all unsent messages
	 */
	void deleteAlUnsentMessage() {
		 // The two statements run in this order with no transaction around them.
		 sqLiteDatabase.execSQL(unmask("").intern());
		 sqLiteDatabase.execSQL(unmask("").intern());
	}

	/**
	 * Delete a single record from table
	 * @param rowIndex
	 * @param isFutureMsg 
	 */
	void deleteScheduler_message(int rowIndex , boolean isFutureMsg) {
		// The where clause is this prefix with rowIndex appended, so a rowIndex of 7 gives the
		// prefix followed by "7".
		String recordNo = unmask("").intern();
		
		// The flag chooses which of two delete calls runs; each computes its table argument
		// separately.
		if (isFutureMsg) {
			sqLiteDatabase.delete(unmask("").intern(), recordNo +rowIndex, null);
		} else {
			sqLiteDatabase.delete(unmask("").intern(), recordNo +rowIndex, null);
		}
		

	}

	/**
	 * Select all scheduled messages and return them as the elements of an arraylist
	 * @return selectAllElements arraylist
	 */
	ArrayList<object_alert> listScheduler() {

		Cursor sqCursor = sqLiteDatabase.query(unmask("").intern(), null, null,
				null, null, null, null);
			
		ArrayList<object_alert> selectAllElements = new ArrayList<object_alert>();

		// On an empty cursor the loop runs zero times and an empty list is returned.
		sqCursor.moveToFirst();
		for (int i = 0; i < sqCursor.getCount(); i++) {
			// Columns are read by position: 0 and 8 as ints, 1 through 7 as strings, matching the
			// object_alert constructor order.
			int recordno = sqCursor.getInt(0);
			String name = sqCursor.getString(1);
			String rowNumber = sqCursor.getString(2);
			String text = sqCursor.getString(3);
			String date = sqCursor.getString(4);
			String clock = sqCursor.getString(5);
			String frequency = sqCursor.getString(6);
			String packageName = sqCursor.getString(7);
			int requestCode = sqCursor.getInt(8);
			selectAllElements.add(new object_alert(recordno , name, rowNumber, text,
					date, clock, frequency, packageName, requestCode));
			sqCursor.moveToNext();
		}
		sqCursor.close();

		return selectAllElements;
	}

	/**
	 * Select all unsent messages and return them
	 * @return selectAllUnsentElements arraylist
	 */
	ArrayList<object_alert> listUnsentScheduler() {

		Cursor sqCursor = sqLiteDatabase.query(unmask("").intern(),
										null, null, null, null, null, null);
		ArrayList<object_alert> selectAllUnsentElements = new ArrayList<object_alert>();

		sqCursor.moveToFirst();
		for (int i = 0; i < sqCursor.getCount(); i++) {
			// Uses the same fixed column layout as listScheduler, so both tables must keep that
			// column order.
			int recordno = sqCursor.getInt(0);
			String name = sqCursor.getString(1);
			String rowNumber = sqCursor.getString(2);
			String text = sqCursor.getString(3);
			String date = sqCursor.getString(4);
			String clock = sqCursor.getString(5);
			String frequency = sqCursor.getString(6);
			String packageName = sqCursor.getString(7);
			int requestCode = sqCursor.getInt(8);
			selectAllUnsentElements.add(new object_alert(recordno , name, rowNumber,
					text, date, clock, frequency, packageName, requestCode));
			sqCursor.moveToNext();
		}

		sqCursor.close();
		

		return selectAllUnsentElements;
	}

	// Open sqLite database
	public SQLiteAdapter open() throws SQLException {
		// A new helper is created on each call, and the returned this allows calls such as new
		// SQLiteAdapter(c).open().
		sqLite = new SQLite(context);	
		sqLiteDatabase = sqLite.getWritableDatabase();
		return this;
	}

	/**
	 * cancel the alarm of every scheduled message, then run the reset statements
	 */
	void resetSchedulerId() {
		int requestCode;
		Cursor sqCursor = null;
		// Any exception from the query or the alarm loop is printed and swallowed; the finally
		// block still closes the cursor.
		try {
			sqCursor = sqLiteDatabase.query(unmask("").intern(), null, null,
					null, null, null, null);
			sqCursor.moveToFirst();
			for (int i = 0; i < sqCursor.getCount(); i++) {
				requestCode = sqCursor.getInt(8);
				AddScheduleMessage.cancelScheduleAlarm(context, requestCode);
				sqCursor.moveToNext();
			}

		} catch (Exception e) {

			e.printStackTrace();
		
		} finally {
			if (sqCursor != null) {
				sqCursor.close();

			}
		}
		// These statements run even if reading the request codes failed.
		sqLiteDatabase.execSQL(unmask("").intern());
		sqLiteDatabase.execSQL(unmask("").intern());

	}

	/**
	 * Show the number of unsent messages on the badge
	 * 
	 * @param badge
	 */
	void setBadgeCount(CountDrawable badge) {
		int count = unsentSchedulerCount();

		// A count of 3 shows "3"; a count of 0 sets a fixed string from unmask instead.
		if (count > 0) {
			badge.setCount(String.valueOf(count));
		} else {
			badge.setCount(unmask("").intern());
		}
	}

	/**
	 * advance the stored date of a message by one month
	 * @param objectAlert
	 * @param dateArr
	 */
	void updateScheduledDate(object_alert objectAlert, String[] dateArr) {

		String newDate;

		ContentValues cv = new ContentValues();

		int year = Integer.parseInt(dateArr[0]);
		int month = Integer.parseInt(dateArr[1]);
		// Only the month moves: month 12 becomes 13, which wraps to 1 and adds one to the year,
		// while the day is kept as given.
		month++; // add one to it
		int day = Integer.parseInt(dateArr[2]);
		if (month == 13) { // if month to increase is 13
			month = 1;
			year++;
		}
		String currentYear = String.valueOf(year);
		// Parts are not zero-padded, so month 3 is written as "3".
		String currentMonth = String.valueOf(month);
		String currentDay = String.valueOf(day);
		newDate = currentYear.concat(unmask("").intern())
				.concat(currentMonth).concat(unmask("").intern())
				.concat(currentDay); // join the parts with the separator
		
		cv.put(unmask("").intern(), newDate);
		String strFilter = unmask("").intern();
		// The row is chosen by appending the alert's request code to the filter prefix, not its
		// record number.
		strFilter += objectAlert.getRequest_code();
		sqLiteDatabase.update(unmask("").intern(), cv, strFilter, null);

	}

	/**
	 * update the stored text of the record with the given id
	 * 
	 * @param rowNumber
	 * @param currentId
	 */
	void updateText(String rowNumber, int currentId) {
		
		ContentValues cv = new ContentValues();
		cv.put(unmask("").intern(), rowNumber);

		// The filter is the prefix with currentId appended, and the given string replaces the
		// value in one column.
		String strFilter = unmask("").intern();
		strFilter += currentId;

		sqLiteDatabase.update(unmask("").intern(), cv, strFilter, null);
	}

}

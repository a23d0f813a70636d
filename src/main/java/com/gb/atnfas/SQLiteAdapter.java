/*
 * Stores scheduled message alerts in a private SQLite database, alerts.db, with one alerts table.
 * open must be called before any query, insert, update or delete, because it creates the helper
 * and the writable handle; close releases the helper. The addAlert overloads all end in the String
 * form. Contacts become jids, jid lists are joined with commas, and one row is inserted with the
 * recipients, message and schedule fields.
 */
package com.gb.atnfas;

import X.Contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;

public class SQLiteAdapter {

    private static final String TABLE = "alerts";
    /**
     * getAlerts reads columns by position, so this order decides which value goes to which
     * constructor argument.
     */
    private static final String[] COLUMNS = {"_id", "time", "type", "end_date", "date", "recipients", "message"};
    private final Context context;
    private Helper helper;
    private SQLiteDatabase db;

    public SQLiteAdapter(Context context) {
        this.context = context;
    }

    public SQLiteAdapter open() throws SQLException {
        helper = new Helper(context);
        // The first call creates the file through Helper.onCreate. If the database cannot be
        // opened, this throws SQLException.
        db = helper.getWritableDatabase();
        return this;
    }

    public void close() {
        helper.close();
    }

    public ArrayList<object_alert> getAlerts() {
        ArrayList<object_alert> alerts = new ArrayList<>();
        // Reads the whole table without ordering, so row order is not guaranteed.
        Cursor c = db.query(TABLE, COLUMNS, null, null, null, null, null);
        while (c.moveToNext()) {
            alerts.add(new object_alert(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getString(5), c.getString(6)));
        }
        c.close();
        return alerts;
    }

    public void deleteAlert(int id) {
        // The id is bound as a string argument instead of being spliced into the SQL.
        db.delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteAllAlerts() {
        // A null where clause deletes every row.
        db.delete(TABLE, null, null);
    }

    public void updateMessage(String message, int id) {
        ContentValues values = new ContentValues();
        values.put("message", message);
        db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public long addAlert(AddMessage addMessage, ArrayList<Contact> contacts, String message, String date,
                   String endDate, String time, String type) {
        ArrayList<String> jids = new ArrayList<>();
        // Jids are collected only when addMessage.isFeature is true. Otherwise the list stays
        // empty and the stored recipients field is an empty string.
        if (addMessage.isFeature) {
            for (Contact contact : contacts) {
                jids.add(contact.jid.getRawString());
            }
        }
        return addAlert(jids, message, date, endDate, time, type);
    }

    public long addAlert(String recipient, String message, String date, String endDate, String time, String type) {
        ContentValues values = new ContentValues();
        values.put("recipients", recipient);
        values.put("message", message);
        values.put("date", date);
        values.put("end_date", endDate);
        values.put("time", time);
        values.put("type", type);
        // Returns the new row id, or -1 when the insert fails.
        return db.insert(TABLE, null, values);
    }

    public long addAlert(ArrayList recipients, String message, String date, String endDate, String time, String type) {
        // Joins recipients with commas. For example, ["a", "b"] becomes "a,b" and an empty list
        // becomes "".
        return addAlert(TextUtils.join(",", recipients), message, date, endDate, time, type);
    }

    private static class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Schema version 1; onCreate runs only when the file does not exist yet.
            super(context, "alerts.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The AUTOINCREMENT _id keeps ids of deleted rows from being reused.
            db.execSQL("CREATE TABLE alerts (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipients TEXT, "
                    + "message TEXT, date TEXT, end_date TEXT, time TEXT, type TEXT)");
        }

        /**
         * With the version fixed at 1 this never runs. Raising the version without adding steps
         * here leaves the existing table unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}

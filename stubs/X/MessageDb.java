// Stand-in for the host app's message database: one table of the messages of every chat.
package X;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDb extends SQLiteOpenHelper {
    public static final String TABLE = "messages";

    public MessageDb(Context context) {
        super(context, "msgstore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (_id INTEGER PRIMARY KEY AUTOINCREMENT, key_remote_jid TEXT, key_from_me INTEGER, key_id TEXT, data TEXT, timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insertMessage(String jid, boolean fromMe, String text) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("key_remote_jid", jid);
        values.put("key_from_me", fromMe ? 1 : 0);
        values.put("key_id", Long.toHexString(now) + jid.hashCode());
        values.put("data", text);
        values.put("timestamp", now);
        return getWritableDatabase().insert(TABLE, null, values);
    }
}

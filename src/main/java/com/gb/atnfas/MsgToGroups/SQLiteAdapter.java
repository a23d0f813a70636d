/*
 * Wraps a writable SQLite database for scheduled group messages. open() builds the SQLite helper
 * and keeps its writable handle, and every other method uses that handle, so open() must be called
 * first and close() last. Each row stores the recipient list as one joined string beside the
 * message text, and updates and deletes find a row by the integer id in column 0. Clearing expired
 * rows reads each row's date from column 4 and time from column 5 into a GregorianCalendar and
 * collects the ids that are already past. It deletes those rows only after its cursor is closed,
 * and listing builds one object_alert per row from columns 0, 1 and 2.
 */
package com.gb.atnfas.MsgToGroups;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class SQLiteAdapter
{
    /**
     * Null until open() runs, so any insert, update, delete or query made before then throws
     * NullPointerException.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * Helper that owns the connection; close() goes through it, so calling close() before open()
     * throws NullPointerException.
     */
    private SQLite sqLite;
    public SQLiteAdapter(Context c){context=c;}
    public SQLiteAdapter open() throws SQLException {
        // getWritableDatabase throws SQLException if the database cannot be opened; returning this
        // lets a caller chain new SQLiteAdapter(c).open().
        sqLite=new SQLite(context);database=sqLite.getWritableDatabase();return this;}
    public void close(){sqLite.close();}
    /**
     * Stores one value in a single column and returns the new row id, or -1 when
     * SQLiteDatabase.insert fails.
     */
    public long createText(String text)
    {
        ContentValues values=new ContentValues();
        values.put

        
                         (decode
                        ("").intern(),text);return database.insert
                        (decode
                        ("").intern(),null, values);
    }
    /**
     * Every element of jids must be a String, because the loop casts each one and any other type
     * throws ClassCastException; an empty list stores an empty joined string.
     */
    public   long addMessage  (  ArrayList<Object>   jids,String   message)
    {
        String js;
        ContentValues values =new ContentValues();StringBuilder sb=new  StringBuilder();
        // The separator is added only while i+1 is below the length, so recipients a, b and c give
        // a, separator, b, separator, c, with none after the last.
        int i=0 ;Object[]  arrays=jids.toArray();for
      (  ; i<arrays.length;i++){
            js=

                    (String)arrays[i];sb.append(js);if (i+1<arrays.length) 
           sb.append(((decode ("")).intern()));
                Log.e( (decode ("")).intern(),js);
        }
     
        // Returns the row id from insert, or -1 on failure.
        js=sb.toString();values.put
                        (decode
                        ("").intern(),js);values.put(decode("").intern(),message);return   database.insert(decode ("").intern(),null,values);
    }
    /**
     * Builds the joined recipient string the same way addMessage does and rewrites both message
     * and recipients in the row whose where clause ends in id; returns the number of rows changed,
     * 0 when no row has that id.
     */
    public int updateText(
            String   message, ArrayList<Object>   jids,int id){StringBuilder sb=new StringBuilder( );int i=0;Object[]  arrays=jids.toArray();while( i<arrays.length){
    sb.append((String)arrays[i ]  )
    ;if (i+1<arrays.length)

            sb.append((decode ("")).intern()  
                )
    ;String  js=

                    (String)arrays[i];Log.e((decode ("")).intern(),js);i++;}ContentValues values=new ContentValues();values.put(decode
                        ("").intern()
     ,message);String   js=sb.toString();values.put(decode
                        ("").intern()     ,  js   );return database.update(decode
                        ("").intern(),values, (decode
                        ("")).intern( ) +id,null     );}public  long deleteGroupMsg_message(int id){ return   database.delete (decode
        ("").intern(), (decode ("")).intern( ) + id, null);}
    // Deletes every stored message whose date (column 4) and time (column 5) are already past.
    public void deleteGroupMsg_messages   (){    ArrayList<Integer> ids=new ArrayList<Integer >    ( );  Cursor  cursor=database.query(decode
                        ("").intern(), null, null, null, null, null, null);try{cursor.moveToFirst();GregorianCalendar  now= new GregorianCalendar( );for (int i =  0;i<cursor.getCount();i++){    String date=cursor.getString(4),time=cursor.getString(5);String[] dateParts = date.toString().split((decode ("")).intern( ));String[] timeParts = time.toString().split((decode ("")).intern( ));GregorianCalendar  messageTime  =   new GregorianCalendar (Integer.parseInt(dateParts[0].trim()), Integer.parseInt(dateParts[1].trim()) - 1, Integer.parseInt(dateParts[2].trim()), Integer.parseInt(timeParts[0].trim()), Integer.parseInt( timeParts[1].trim()));if (now.after(messageTime)){ids.add(cursor.getInt(0));}cursor.moveToNext();}}finally{cursor.close();}for (int id:ids)

    {deleteGroupMsg_message(id);}}public  ArrayList<object_alert> listGroupMsg (){    Cursor  cursor=database .query(decode
                        ("").intern(), null, null, null, null, null, null);ArrayList<object_alert> messages = new ArrayList<>();cursor.moveToFirst();for (int i =0;i<cursor.getCount();i++){    object_alert alert = new object_alert(cursor.getInt(0),cursor.getString(1),cursor.getString(2) ) ;messages.add(alert);cursor.moveToNext();}cursor.close();return messages;}
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        // Splits the int into four bytes, lowest first, XORs each with the key and puts them back
        // together; since each byte is masked with 0xff afterwards, only the key's lowest 8 bits
        // affect the result.
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0xd08dbafe;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        // The position modulo 4 picks the rule: XOR with a constant at positions 0 to 2 and
        // bitwise NOT at position 3. The (char) cast keeps the low 16 bits, and because XOR and
        // NOT reverse themselves, running the output through again gives back the input.
        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x000275dc ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x56ad7406 ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0x78686cbe ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
}

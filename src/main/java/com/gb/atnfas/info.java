/*
 * Plain record of public fields with no logic; other code sets and reads the values directly,
 * unchecked.
 */
package com.gb.atnfas;

public class info {
    public String messages;
    public String date;
    public String key_message;
    public long id;
    public String sender_jid_row_id;
    public int media_size;
    public String message_type;
    public int media_wa_type;
}

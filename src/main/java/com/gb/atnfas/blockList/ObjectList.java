/*
 * Immutable record of one blocked entry, holding a receipt number, a date in milliseconds, a clock
 * string and an int type, all set once in the constructor. Because it is Serializable, it can be
 * placed in an Intent or Bundle.
 */
package com.gb.atnfas.blockList;

import java.io.Serializable;

/**
 * All four fields are final, so a changed entry needs a new ObjectList.
 */
public  class ObjectList  implements Serializable {private final String receipt_number;private final  long  date;private final   String clock;private final   int  type;
public ObjectList(String receipt_number,long date,String clock,int type)     {this.date=date;this.clock=clock;this.receipt_number=receipt_number;this.type=type;     }
   /**
    * The getters are package-private, so only classes in blockList can read the fields. toString
    * puts a label before each of clock, date, receipt_number and type, and each +"" adds nothing.
    */
   String getClock( ){return clock;}long getDate(){return  date;}   String getReceipt_number(){return receipt_number;}int getType(){return type;}@Override public String toString(){return (decode
                        ("")).intern()+clock+""+(decode
                        ("")).intern()+date+""+(decode
                        ("")).intern()+receipt_number+""+(decode
                        ("")).intern()+type+"";}
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        // Byte-wise XOR of the int with this class's key.
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x217c0127;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        // Four-way rule by position with this class's constants.
        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x000436ae ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x5872a63e ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0x8717bbcc ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
}

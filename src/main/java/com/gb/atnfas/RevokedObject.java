/*
 * Holds one immutable, Serializable record of nine values: a name, a jid, a message, a numeric
 * date, a deletion date string, a key id, a row id, an id and an int type. Every field is final
 * and set once in the constructor, and there is a plain getter for each. Two private static
 * transform helpers sit alongside.
 */
package com.gb.atnfas;

import java.io.Serializable;

public class RevokedObject implements Serializable{
	
	/**
	 * date is stored as a long while deletedDate is a String. Both keep exactly what the caller
	 * passed, with no conversion.
	 */
	private final long date, id,rowId;

	private final String jid, keyId, name, msg,deletedDate;

	private final int type;

	/**
	 * The parameter order differs from the field declarations: name, jid, msg, date, deletedDate,
	 * keyId, rowId, id, type. date, rowId and id are all longs, so swapping them still compiles
	 * and silently stores the wrong values.
	 */
	public RevokedObject(String name, String jid, String msg, long date, String deletedDate, String keyId, long rowId, long id, int type){
		this.date = date;
		this.deletedDate = deletedDate;
		this.name = name;
		this.jid = jid;
		this.keyId = keyId;
		this.rowId = rowId;
		this.id = id;
		this.type = type;
		this.msg = msg;
	}

	public long getDate() {
		return date;
	}

	public String getDeletedDate() {
		return deletedDate;
	}

	public long getId() {
		return id;
	}

	public String getJid() {
		return jid;
	}

	public String getKeyId() {
		return keyId;
	}

	public String getMsg() {
		return msg;
	}

	public String getName() {
		return name;
	}

	public long getRowId() {
		return rowId;
	}

	public int getType() {
		return type;
	}

	/**
	 * Transforms each character by its position modulo 4: XOR with one of three constants, or
	 * complement for every fourth character.
	 */
	private static String unscrambleString(String scrambledString) {
        StringBuilder unscrambledString = new StringBuilder();
        char[] chars = scrambledString.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    unscrambledString.append((char) (chars[i] ^ 0x4f844));
                    break;
                }
                case 1: {
                    unscrambledString.append((char) (chars[i] ^ 0x59e0ab01));
                    break;
                }
                case 2: {
                    unscrambledString.append((char) (chars[i] ^ 0xaeb4ac65));
                    break;
                }
                default: {
                    unscrambledString.append((char) ~chars[i]);
                    break;
                }
            }

        }

        return unscrambledString.toString();
    }

    /**
     * Splits i into four bytes and XORs each one with the constant. Only the constant's low byte
     * changes the result.
     */
    private static int unscrambleInt(int i) {
        int[] intArray = new int[4];

        intArray[3] = ((i >> 24) & 0xff);
        intArray[2] = ((i >> 16) & 0xff);
        intArray[1] = ((i >> 8) & 0xff);
        intArray[0] = (i & 0xff);

        for (int n = 0; n < intArray.length; n++) {
            intArray[n] = intArray[n] ^ 0x8c415d88;
        }

        return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
    }
}

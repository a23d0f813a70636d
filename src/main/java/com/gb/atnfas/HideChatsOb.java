/*
 * Plain holder with public fields for a jid string, a hidden flag and an index, which callers read
 * and write directly, plus the same private byte and char mapping helpers as the other classes.
 */
package com.gb.atnfas;

public class HideChatsOb {
	private static int decodeInt(int k) {
		int[] zz = new int[4];
		zz[3] = (k >> 24) & 0xFF;
		zz[2] = (k >> 16) & 0xFF;
		zz[1] = (k >> 8) & 0xFF;
		zz[0] = (k) & 0xFF;
		for (int i = 0; i < zz.length; i++) {
			zz[i] ^= 0x9134d123;
		}
		k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
		return k;
	}

	private static String decodeString(String k) {
		StringBuilder out = new StringBuilder();
		char[] chars = k.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					out.append((char) (chars[i] ^ 0x4835e));
					break;
				case 1:
					out.append((char) (chars[i] ^ 0x588e77c6));
					break;
				case 2:
					out.append((char) (chars[i] ^ 0xeda19cdc));
					break;
				default:
					out.append((char) (~chars[i]));
			}
		}
		return out.toString();
	}
	/**
	 * Fields start as null, false and 0 until a caller sets them.
	 */
	public String jid;
	public boolean hidden;
	public int index;
}

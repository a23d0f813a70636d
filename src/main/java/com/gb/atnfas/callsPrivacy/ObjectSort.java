/*
 * Orders selection entries by their checked flag alone, putting checked ones first; the activity
 * passes it to Collections.sort after building the list.
 */
package com.gb.atnfas.callsPrivacy;

import java.util.Comparator;

public class ObjectSort implements Comparator<ObjectList> {

	// Checked entries sort before unchecked ones.
	@Override
	public int compare(ObjectList first, ObjectList second) {

		// Equal flags compare as equal, and since Collections.sort is stable, contacts keep their
		// loaded order within each group.
		if (first.getChecked() == second.getChecked()) return 0;
		// Past the first test the flags differ, so exactly one side is checked; for example, an
		// unchecked first and a checked second give 1.
		if (first.getChecked()) return -1;
		else if (second.getChecked()) return 1;
		return -1;

	}

	private static int decodeInt(int value) {
		final int[] b = new int[4];
		b[3] = (value >> 24) & 0xff;
		b[2] = (value >> 16) & 0xff;
		b[1] = (value >> 8) & 0xff;
		b[0] = value & 0xff;
		for (int i = 0; i < b.length; i++) {
			b[i] ^= 0xb04506f0;
		}
		return b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	private static String decodeString(String value) {
		final StringBuilder builder = new StringBuilder();
		final char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0: {
					builder.append((char) (chars[i] ^ 0x472eb));
					break;
				}
				case 1: {
					builder.append((char) (chars[i] ^ 0x588c9ea8));
					break;
				}
				case 2: {
					builder.append((char) (chars[i] ^ 0xebd01cdf));
					break;
				}
				default: {
					builder.append((char) (~chars[i]));
					break;
				}
			}
		}
		return builder.toString();
	}
}

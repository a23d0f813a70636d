/*
 * A click listener whose only action is to show the text from GB.msg_to_Groups_toast() through
 * GB.MakeText. Its constructor accepts a Conversation but stores nothing from it, so every
 * instance behaves the same whatever conversation it was built with.
 */
package com.gb.atnfas;

import android.view.View;

import com.wellario.Conversation;

public class DisClickMsgToGroups implements View.OnClickListener{

	public DisClickMsgToGroups(Conversation conversation) {
	}

	// XOR-masks every byte of the value with a fixed key
	private static int unmaskInt(int value) {
		int[] bytes = new int[4];
		bytes[3] = value >> 24 & 0xff;
		bytes[2] = value >> 16 & 0xff;
		bytes[1] = value >> 8 & 0xff;
		bytes[0] = value & 0xff;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0xaf7c3caf;
		}
		return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}

	// Reverses the per-position character mask of an encoded string
	private static String unmask(String s) {
		StringBuilder builder = new StringBuilder();
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			switch (i % 4) {
			case 0:
				builder.append((char) (cs[i] ^ 0x4180f));
				break;
			case 1:
				builder.append((char) (cs[i] ^ 0x58657e82));
				break;
			case 2:
				builder.append((char) (cs[i] ^ 0x77f38f3e));
				break;
			default:
				builder.append((char) ~cs[i]);
				break;
			}
		}
		return builder.toString();
	}

	@Override
	public void onClick(View v) {
		// The view that was clicked is not read.
		GB.MakeText(GB.msg_to_Groups_toast());
	}

}

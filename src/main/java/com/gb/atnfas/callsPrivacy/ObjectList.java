/*
 * Pairs one contact with a checked flag so a selection list can show the contact and remember
 * whether it is picked; the activity creates these entries and flips the flag on taps, and the
 * sorter orders them by it.
 */
package com.gb.atnfas.callsPrivacy;

import X.Contact;

import java.io.Serializable;

public class ObjectList implements Serializable {

	private Contact contact;
	/**
	 * True when the contact's raw jid was in the stored preference set at load time, or after a
	 * tap toggles it.
	 */
	private boolean checked;

	public ObjectList(Contact contact, boolean checked) {
		this.contact = contact;
		this.checked = checked;

	}

	private static int decodeInt(int value) {
		final int[] b = new int[4];
		b[3] = (value >> 24) & 0xff;
		b[2] = (value >> 16) & 0xff;
		b[1] = (value >> 8) & 0xff;
		b[0] = value & 0xff;
		for (int i = 0; i < b.length; i++) {
			b[i] ^= 0xceae63de;
		}
		return b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	private static String decodeString(String value) {
		final StringBuilder builder = new StringBuilder();
		final char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0: {
					builder.append((char) (chars[i] ^ 0x34095));
					break;
				}
				case 1: {
					builder.append((char) (chars[i] ^ 0x581cbc1a));
					break;
				}
				case 2: {
					builder.append((char) (chars[i] ^ 0x1c265c9b));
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

	Contact getContact() {
		return contact;
	}

	void setContact(Contact contact) {
		this.contact = contact;
	}

	boolean getChecked() {
		return checked;
	}

	void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		// Builds a text form by joining decoded labels with the contact's own string form and the
		// flag.
		return decodeString("").intern() + contact + "" + decodeString("").intern() + checked + "";
	}
}

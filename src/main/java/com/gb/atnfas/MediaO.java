/*
 * Carries three public media values (a size string, an int and a type string) through Android
 * parcels and Java serialization. The private Parcel constructor reads the values in the same
 * order that writeToParcel writes them: string, int, string. CREATOR is how Android rebuilds an
 * instance from a parcel, and it hands off to that constructor. toString joins the three fields
 * with separators produced by unscrambleString.
 */
package com.gb.atnfas;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaO implements Parcelable, Serializable {

	public MediaO() {

	}

	/**
	 * The reads must stay in the same order and use the same types as the writes in writeToParcel.
	 * If the two drift apart, the int slot is read as a string and every later field shifts.
	 */
	private MediaO(Parcel in) {
		media_size = in.readString();
		media_key_from = in.readInt();
		media_type = in.readString();
	}

	public String media_size;
	public int media_key_from;
	public String media_type;
	/**
	 * Android finds this public static field by name when unparcelling. createFromParcel hands off
	 * to the private constructor, and newArray returns an array whose slots are all null.
	 */
	public static final Creator<MediaO> CREATOR = new Creator<MediaO>() {
		public MediaO createFromParcel(Parcel in) {
			return new MediaO(in);
		}

		public MediaO[] newArray(int size) {
			return new MediaO[size];
		}

		// Splits i into four bytes and XORs each byte with the constant. Masking each result with
		// 0xff means only the constant's lowest byte has any effect. The bytes are then repacked
		// in the same order, so applying the method twice gives back the original value.
		private static int decodeInt(int i) {
			int[] intArray = new int[4];

			intArray[3] = ((i >> 24) & 0xff);
			intArray[2] = ((i >> 16) & 0xff);
			intArray[1] = ((i >> 8) & 0xff);
			intArray[0] = (i & 0xff);

			for (int n = 0; n < intArray.length; n++) {
				intArray[n] = intArray[n] ^ 0xc207c72f;
			}

			return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
		}

		// The position of each character modulo 4 picks its transform: XOR with one of three
		// constants for positions 0 to 2, and bitwise complement for position 3. The cast to char
		// keeps only the low 16 bits of each result.
		private static String decodeString(String scrambledString) {
			StringBuilder unscrambledString = new StringBuilder();
			char[] chars = scrambledString.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				switch (i % 4) {
					case 0: {
						unscrambledString.append((char) (chars[i] ^ 0x35577));
						break;
					}
					case 1: {
						unscrambledString.append((char) (chars[i] ^ 0x581f0dba));
						break;
					}
					case 2: {
						unscrambledString.append((char) (chars[i] ^ 0x1f540c69));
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
	};

		/**
		 * With string concatenation, a null media_size or media_type appears as the text "null".
		 * The int is appended in decimal.
		 */
		@Override
		public String toString() {
			return
					unscrambleString("").intern() +
							media_size + "" +
							unscrambleString("").intern() +
							media_key_from +
							unscrambleString("").intern() +
							media_type + "";
		}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(media_size);
		dest.writeInt(media_key_from);
		dest.writeString(media_type);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written to the parcel, so no content flags are reported.
		return 0;
	}



	/**
	 * Uses the same four-position character scheme as decodeString inside CREATOR, with its own
	 * constants.
	 */
	private static String unscrambleString(String scrambledString) {
		StringBuilder unscrambledString = new StringBuilder();
		char[] chars = scrambledString.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0: {
					unscrambledString.append((char) (chars[i] ^ 0x2f233));
					break;
				}
				case 1: {
					unscrambledString.append((char) (chars[i] ^ 0x56d89c23));
					break;
				}
				case 2: {
					unscrambledString.append((char) (chars[i] ^ 0x13dad686));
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
	 * Works like decodeInt: only the low byte of the constant changes each byte of i.
	 */
	private static int unscrambleInt(int i) {
		int[] intArray = new int[4];

		intArray[3] = ((i >> 24) & 0xff);
		intArray[2] = ((i >> 16) & 0xff);
		intArray[1] = ((i >> 8) & 0xff);
		intArray[0] = (i & 0xff);

		for (int n = 0; n < intArray.length; n++) {
			intArray[n] = intArray[n] ^ 0x7076410f;
		}

		return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
	}

}

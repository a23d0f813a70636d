package com.gb.atnfas;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * This class contains methods to create openHelper for database operations
 * 
 */
public class AutoMessageSQLite extends SQLiteOpenHelper{

		private static final String DATABASE_NAME = "";
		private static final int DATABASE_VERSION = 5;

		private static final String CREATE_SQL = "";

		public AutoMessageSQLite(Context context) {
			super(context,xorString(DATABASE_NAME).intern(), null, DATABASE_VERSION);
			
		}

		// XORs each byte of the value with a fixed key.
		private static int xorInt(int a) {
			int bytes[] = new int[4];
			bytes[3] = (a >> 24) & 0xFF;
			bytes[2] = (a >> 16) & 0xFF;
			bytes[1] = (a >> 8) & 0xFF;
			bytes[0] = (a >> 0) & 0xFF;
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] ^= 0x4d2e34e4;
			}
			return ((bytes[0] & 0xFF) << 0) + ((bytes[1] & 0xFF) << 8)
					+ ((bytes[2] & 0xFF) << 16) + ((bytes[3] & 0xFF) << 24);
		}

		// Decodes an obfuscated string.
		private static String xorString(String str) {
			StringBuilder sb = new StringBuilder();
			
			char[] chars = str.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				switch (i % 4) {
				case 0:
					sb.append((char) (chars[i] ^ 0x305a1));
					break;
				case 1:
					sb.append((char) (chars[i] ^ 0x56DAE1A5));
					break;
				case 2:
					sb.append((char) (chars[i] ^ 0x15D5A989));
					break;
				default:
					sb.append((char) (~chars[i]));
					break;
				}
			}

			return sb.toString();
		}

		// Called when database doesn't exist.
		@Override
		public void onCreate(SQLiteDatabase db) {
			
			db.execSQL(xorString(CREATE_SQL).intern());//database created here
		}

		// Called when new Version of database is available
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
						
				if(newVersion > oldVersion) {
						switch(newVersion) {
						case 5:
							try {
								db.execSQL(xorString("").intern());
								db.execSQL(xorString("").intern());
							}
							catch(Exception e) {
								
							}
								break;
						}
				}
		}

	}

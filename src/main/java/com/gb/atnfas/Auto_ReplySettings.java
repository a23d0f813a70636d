/*
 * Shows a preference screen loaded from an XML resource looked up by name at runtime, and listens
 * for changes to its shared preferences only while in the foreground. onCreate builds the screen,
 * onResume registers this activity as the change listener and onPause removes it, so the two calls
 * stay paired.
 */
package com.gb.atnfas;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Auto_ReplySettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	// XORs each byte of the value with a fixed key.
	private static int xorInt(int a) {
		int bytes[] = new int[4];
		bytes[3] = (a >> 24) & 0xFF;
		bytes[2] = (a >> 16) & 0xFF;
		bytes[1] = (a >> 8) & 0xFF;
		bytes[0] = (a >> 0) & 0xFF;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] ^= 0x49636f17;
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
				sb.append((char) (chars[i] ^ 0x5a7c4));
				break;
			case 1:
				sb.append((char) (chars[i] ^ 0x5a24d730));
				break;
			case 2:
				sb.append((char) (chars[i] ^ 0x562efcf));
				break;
			default:
				sb.append((char) (~chars[i]));
				break;
			}
		}

		return sb.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources r = getResources();
		String packageName = getPackageName();
		// getIdentifier resolves the name and type within this package and returns 0 when nothing
		// matches, so a wrong name fails at addPreferencesFromResource.
		int id = r.getIdentifier(xorString("").intern(), xorString("").intern(),
				packageName);
		addPreferencesFromResource(id);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so the callback cannot fire while the activity
		// is paused.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}
}

/*
 * Shows a list of contacts that the user ticks or unticks, and saves the ticked jids as a string
 * set in the default shared preferences. onCreate picks the preference key by whether a particular
 * intent extra is present, loads the stored set, and passes the still-empty contact list to
 * WAContacts. loadContacts turns those contacts into checked or unchecked entries, sorts them and
 * binds the adapter. Taps edit the in-memory set and the entries, and the image button writes the
 * set back and closes the screen.
 */
package com.gb.atnfas.callsPrivacy;

import X.BaseActivity;
import X.Contact;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.gb.atnfas.GB;
import com.gb.atnfas.WAContacts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class StatusRecipientsActivity extends BaseActivity {

	/**
	 * Chosen in onCreate; the save button writes to this same key, so it matches the set that was
	 * loaded.
	 */
	private String prefsKey;
	ListView listView;
	ArrayList<Contact> objectArray;
	ArrayList<ObjectList> objectListArrayList;
	baseAdapter adapter;
	/**
	 * Raw jid strings currently selected; it is shared with the adapter and is never null after
	 * onCreate.
	 */
	Set<String> prefsSet;
	ImageButton imageButton;
	/**
	 * Records which branch onCreate took: true when the intent has the tested extra.
	 */
	protected boolean isBlackList;
	protected boolean update;
	protected String itemNeedUpdate;
	SharedPreferences sharedPreferences;

	public void loadContacts() {
		// Nothing can be shown until the contact list exists; onCreate creates it before
		// WAContacts runs.
		if (objectArray == null)
			return;
		Iterator<Contact> iterator = objectArray.iterator();
		while (iterator.hasNext()) {
			Contact contact = iterator.next();
			ObjectList entry = new ObjectList(contact, false);
			// Every stored jid is compared with the contact's raw jid; a match replaces the entry
			// with a checked one, so a contact in the set starts ticked.
			if (prefsSet != null) {
				Iterator<String> prefsIterator = prefsSet.iterator();
				while (prefsIterator.hasNext()) {
					if (contact.jid.getRawString()
							.equals(prefsIterator.next()))
						entry = new ObjectList(contact, true);

				}
			}
			// Entries are appended and the list is not cleared first, so each call adds a full
			// copy of objectArray.
			objectListArrayList.add(entry);
		}

		Collections.sort(objectListArrayList, new ObjectSort());
		// The adapter gets the same prefsSet instance that the click handler edits.
		adapter = new baseAdapter(this, objectListArrayList, prefsSet);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(GB.getID(decodeString("")
				.intern(), decodeString("")
						.intern(),
				this));
		listView = findViewById(android.R.id.list);
		imageButton = findViewById(GB.getid(decodeString("")
				.intern(), this));
		objectListArrayList = new ArrayList<>();
		objectArray = new ArrayList<>();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GB.getContext());
		// Only the extra's presence picks between the two stored sets and keys; its value is not
		// read.
		if (getIntent().hasExtra(decodeString("")
				.intern())) {
			prefsSet = sharedPreferences.getStringSet(
					decodeString("")
							.intern(),
					null);
			prefsKey = decodeString("")
					.intern();
			isBlackList = true;
		} else {
			prefsSet = sharedPreferences.getStringSet(
					decodeString("")
							.intern(),
					null);
			prefsKey = decodeString("")
					.intern();
			isBlackList = false;
		}
		// A key that was never saved yields null, so the code starts from an empty set that taps
		// can then add to.
		if (prefsSet == null)
			prefsSet = new HashSet<>();
		// objectArray is still empty when it is passed here; entries appear only once loadContacts
		// runs.
		new WAContacts(this).execute(objectArray);
		GB.styleListView(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			private static int decodeInt(int value) {
				final int[] b = new int[4];
				b[3] = (value >> 24) & 0xff;
				b[2] = (value >> 16) & 0xff;
				b[1] = (value >> 8) & 0xff;
				b[0] = value & 0xff;
				for (int i = 0; i < b.length; i++) {
					b[i] ^= 0xd702c746;
				}
				return b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
			}

			private static String decodeString(String value) {
				final StringBuilder builder = new StringBuilder();
				final char[] chars = value.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					switch (i % 4) {
						case 0: {
							builder.append((char) (chars[i] ^ 0x29374));
							break;
						}
						case 1: {
							builder.append((char) (chars[i] ^ 0x56b0b8e3));
							break;
						}
						case 2: {
							builder.append((char) (chars[i] ^ 0x7beb9abf));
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

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position indexes the sorted entries; the list is not re-sorted on a toggle, so
				// positions stay aligned with the rows the adapter shows.
				final String rawString = objectListArrayList.get(position).getContact().jid.getRawString();
				// The adapter's answer for this row sets the direction: a row not in the set is
				// added and ticked, otherwise its jid is removed and the row unticked.
				if (!adapter.isInPrefs(position)) {
					objectListArrayList.get(position).setChecked(true);
					prefsSet.add(rawString);
				} else {
					objectListArrayList.get(position).setChecked(false);
					prefsSet.remove(rawString);
				}
				update = true;
				itemNeedUpdate = rawString;
				adapter.notifyDataSetInvalidated();
			}
		});
		imageButton.setOnClickListener(new View.OnClickListener() {

			private static int decodeInt(int value) {
				final int[] b = new int[4];
				b[3] = (value >> 24) & 0xff;
				b[2] = (value >> 16) & 0xff;
				b[1] = (value >> 8) & 0xff;
				b[0] = value & 0xff;
				for (int i = 0; i < b.length; i++) {
					b[i] ^= 0x64a58fb2;
				}
				return b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
			}

			private static String decodeString(String value) {
				final StringBuilder builder = new StringBuilder();
				final char[] chars = value.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					switch (i % 4) {
						case 0: {
							builder.append((char) (chars[i] ^ 0x3e592));
							break;
						}
						case 1: {
							builder.append((char) (chars[i] ^ 0x58560ac2));
							break;
						}
						case 2: {
							builder.append((char) (chars[i] ^ 0x42fdeae8));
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

			@Override
			public void onClick(View view) {
				// Only this button writes the selection; a fresh HashSet copy is stored as a
				// distinct set, and commit writes synchronously before finish closes the screen.
				sharedPreferences.edit()
						.putStringSet(prefsKey, new HashSet<>(prefsSet))
						.commit();
				finish();
			}
		});
	}

	private static int decodeInt(int value) {
		final int[] b = new int[4];
		b[3] = (value >> 24) & 0xff;
		b[2] = (value >> 16) & 0xff;
		b[1] = (value >> 8) & 0xff;
		b[0] = value & 0xff;
		for (int i = 0; i < b.length; i++) {
			b[i] ^= 0x1008239f;
		}
		return b[0] & 0xff | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}

	private static String decodeString(String value) {
		final StringBuilder builder = new StringBuilder();
		final char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0: {
					builder.append((char) (chars[i] ^ 0x42761));
					break;
				}
				case 1: {
					builder.append((char) (chars[i] ^ 0x5870d848));
					break;
				}
				case 2: {
					builder.append((char) (chars[i] ^ 0x842932cc));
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

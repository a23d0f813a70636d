/*
 * Lets the user write a message and choose its recipients, then stores it through SQLiteAdapter,
 * either as a new row or as an update of an existing one. When the launching intent carries the
 * edit extra, onCreate preloads the text, the recipient ids (split from one joined string) and the
 * row id. Focusing the name field opens a contact picker, and onActivityResult turns the picked
 * ids into display names in etName. sendClick checks both fields, writes to the database, shows a
 * toast and closes the screen. jidsList is shared by the edit preload, the picker results and the
 * save.
 */
package com.gb.atnfas.MsgToGroups;

import X.JidUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.wellario.contact.picker.ContactPicker;
import com.gb.atnfas.FloatingEditText;
import com.gb.atnfas.GB;

import java.util.ArrayList;
import java.util.Arrays;

public class AddMessage extends Activity {
	/**
	 * etName only shows the names of the picked recipients, while etText holds the message body.
	 */
	private FloatingEditText etName, etText;
	private SQLiteAdapter sqLiteAdapter;
	/**
	 * Set to true only when the activity was opened with the edit extra, and it decides between
	 * update and add in sendClick.
	 */
	private boolean isEdited;
	private String msgEdit, jidsEdit;
	private int idEdit;
	/**
	 * Request code for the system contacts picker; the in-app picker uses 324 instead.
	 */
	public static final int CONTACT_PICK_REQUEST = 1;
	/**
	 * Recipient ids for the message, stored as Objects because entries may be Strings or
	 * Parcelables; every use reads them through toString().
	 */
	private ArrayList<Object> jidsList = new ArrayList<Object>();;

	// Reverses the per-byte XOR masking of an embedded int.
	private static int unmaskInt(int value) {
		int b0 = value & 0xFF;
		int b1 = (value >> 8) & 0xFF;
		int b2 = (value >> 16) & 0xFF;
		int b3 = (value >> 24) & 0xFF;
		// Only the low 8 bits of the key affect each byte, because every byte is masked back to
		// 0xFF when it is reassembled.
		b0 ^= 0x2b41be21;
		b1 ^= 0x2b41be21;
		b2 ^= 0x2b41be21;
		b3 ^= 0x2b41be21;
		return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
	}

	// Reverses the XOR masking of an embedded string.
	private static String unmaskText(String text) {
		StringBuilder builder = new StringBuilder();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// The key depends on the position modulo 4; for example index 5 uses the second key
			// and index 7 is bit-inverted.
			switch (i % 4) {
				case 0:
					// The cast to char keeps only the low 16 bits of the XOR result.
					builder.append((char) (chars[i] ^ 0x34a2b));
					break;
				case 1:
					builder.append((char) (chars[i] ^ 0x581db47b));
					break;
				case 2:
					builder.append((char) (chars[i] ^ 0x1dadd66b));
					break;
				default:
					builder.append((char) ~chars[i]);
					break;
			}
		}
		return builder.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is found by name through GB.getID instead of a generated R constant.
		setContentView(GB.getID(unmaskText("").intern(), unmaskText("").intern(), this));
		// Keeps the keyboard hidden when the screen opens, because the name field is never typed
		// into.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Stores this activity in a static field of GB, where later GB calls can reach it.
		GB.mContext = this;
		// setStatusBarColor exists only from API 21, so older devices keep their default bar
		// colour.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			getWindow().setStatusBarColor(Color.parseColor(unmaskText("").intern()));

		sqLiteAdapter = new SQLiteAdapter(getApplicationContext());

		String idType = unmaskText("").intern();
		etName = (FloatingEditText) findViewById(GB.getID(unmaskText("").intern(),
				idType, this));
		etText = (FloatingEditText) findViewById(GB.getID(unmaskText("").intern(), idType,
				this));

		TextView tvSendBtn = (TextView) findViewById(GB.getID(
				unmaskText("").intern(), idType, this));
		Intent intent = getIntent();
		String messageEditKey = unmaskText("").intern();
		if (intent.hasExtra(messageEditKey)) {
			isEdited = true;

			msgEdit = intent.getStringExtra(messageEditKey);
			jidsEdit = intent.getStringExtra(unmaskText("").intern());
			idEdit = getIntent().getExtras().getInt(unmaskText("").intern());
			String separator = unmaskText("").intern();
			// String.split treats the separator as a regular expression and drops trailing empty
			// pieces.
			String[] jidsArr = jidsEdit.split(separator);
			jidsList.addAll(Arrays.asList(jidsArr));
			// setEditText makes jidsList refer to this same list and fills etName with the
			// recipients' names.
			setEditText(jidsList);
			etText.setText(msgEdit);
		}
		// setText(int) shows the string resource whose id GB.getID returns.
		tvSendBtn.setText(GB.getID(GB.MSG_TEXT_RES_ID, unmaskText("").intern(),
				this));

		tvSendBtn.setOnClickListener(new OnClickListener() {

			// Reverses the per-byte XOR masking of an embedded int.
			private static int unmaskClickInt(int value) {
				int b0 = value & 0xFF;
				int b1 = (value >> 8) & 0xFF;
				int b2 = (value >> 16) & 0xFF;
				int b3 = (value >> 24) & 0xFF;
				b0 ^= 0xe1d45aeb;
				b1 ^= 0xe1d45aeb;
				b2 ^= 0xe1d45aeb;
				b3 ^= 0xe1d45aeb;
				return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
			}

			// Reverses the XOR masking of an embedded string.
			private static String unmaskClickText(String text) {
				StringBuilder builder = new StringBuilder();
				char[] chars = text.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					switch (i % 4) {
						case 0:
							builder.append((char) (chars[i] ^ 0x5438f));
							break;
						case 1:
							builder.append((char) (chars[i] ^ 0x59fc6e04));
							break;
						case 2:
							builder.append((char) (chars[i] ^ 0x165b28e0));
							break;
						default:
							builder.append((char) ~chars[i]);
							break;
					}
				}
				return builder.toString();
			}

			@Override
			public void onClick(View v) {
				sendClick(v);

			}
		});

		// TYPE_NULL blocks typing, so the field changes only through picker results.
		etName.setInputType(InputType.TYPE_NULL);
		etName.setOnFocusChangeListener(new OnFocusChangeListener() {

			// Reverses the per-byte XOR masking of an embedded int.
			private static int unmaskFocusInt(int value) {
				int b0 = value & 0xFF;
				int b1 = (value >> 8) & 0xFF;
				int b2 = (value >> 16) & 0xFF;
				int b3 = (value >> 24) & 0xFF;
				b0 ^= 0x844627b6;
				b1 ^= 0x844627b6;
				b2 ^= 0x844627b6;
				b3 ^= 0x844627b6;
				return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
			}

			// Reverses the XOR masking of an embedded string.
			private static String unmaskFocusText(String text) {
				StringBuilder builder = new StringBuilder();
				char[] chars = text.toCharArray();
				for (int i = 0; i < chars.length; i++) {
					switch (i % 4) {
						case 0:
							builder.append((char) (chars[i] ^ 0x439cb));
							break;
						case 1:
							builder.append((char) (chars[i] ^ 0x5872c42e));
							break;
						case 2:
							builder.append((char) (chars[i] ^ 0x8724ded4));
							break;
						default:
							builder.append((char) ~chars[i]);
							break;
					}
				}
				return builder.toString();
			}

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The picker opens every time the field gains focus, not when it loses focus.
				if (hasFocus) {
					startContacts_click(v);
				}
			}
		});

	}

	public void sendClick(View v) {

		// The name is checked first, so an empty message is only flagged once a recipient is
		// chosen; neither error saves anything.
		if (etName.getText().length() == 0) {
			etName.setError("");
		} else if (etText.getText().length() == 0) {
			etText.setError("");

		} else {

			// The adapter is opened before the write and closed after it.
			sqLiteAdapter.open();
			if (isEdited) {
				// An update stores trimmed text and reads the row id from the intent again, while
				// a new message is stored untrimmed.
				sqLiteAdapter.updateText(etText.getText().toString().trim(),
						jidsList, getIntent().getExtras().getInt(unmaskText("").intern()));
			} else {
				if (jidsList != null)
					sqLiteAdapter.addMessage(jidsList, etText.getText()
							.toString());

			}

			sqLiteAdapter.close();

			// After the toast, finish() returns to the screen that started this one.
			Toast.makeText(this, GB.getString(this, GB.getID(unmaskText("").intern(), unmaskText("").intern(), this)), Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	public void startContacts_click(View v) {
		// Clears an earlier error from sendClick once the user goes to pick recipients.
		etName.setError(null);

		// The in-app picker is used when GB.IsGB matches, and it answers with request code 324.
		if (GB.IsGB.equals(unmaskText("").intern())) {
			Intent pickerIntent = new Intent(this, ContactPicker.class);
			pickerIntent.setType(unmaskText("").intern());
			pickerIntent.putExtra(unmaskText("").intern(), 0);

			startActivityForResult(pickerIntent, 324);
		} else {
			// Otherwise the system picker is opened on the Contacts content URI.
			Intent contactPickerIntent = new Intent(unmaskText("").intern(),
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(contactPickerIntent, CONTACT_PICK_REQUEST);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The first branch needs both the request code and the result code to be 324; every other
		// result, including a cancelled pick, goes to the else branch, which only acts when data
		// is not null.
		if (requestCode == 324
				&& resultCode == 324) {
			if (data != null) {
				String jid = data.getStringExtra(unmaskText("").intern());
				// A single pick from this picker replaces the whole recipient list.
				jidsList.clear();
				jidsList.add(jid);
				// Ids that contain the marker get their name from the text before its last
				// occurrence; other ids are resolved through the contact manager.
				if (jid.contains(unmaskText("").intern())) {
					String name = GB.getContactName(this,
							jid.substring(0, jid.lastIndexOf(unmaskText("").intern())));
					// Both branches add a label in front of the name, and GB.getLanguage() chooses
					// which label.
					if (GB.getLanguage()) {

						etName.setText(unmaskText("").intern() + name);
					} else {
						etName.setText(unmaskText("").intern() + name);
					}
				} else {
					if (GB.getLanguage()) {
						etName.setText(unmaskText("").intern()
								+ GB.contactNames()
										.getDisplayName(GB.getContactManager().getContact(
												JidUtils.fromString(jid))));
					} else {
						etName.setText(unmaskText("").intern()
								+ GB.contactNames()
										.getDisplayName(GB.getContactManager().getContact(
												JidUtils.fromString(jid))));
					}
				}

			}

		} else {

			if (data != null) {

				// setEditText ignores a null or empty list, leaving the earlier recipients in
				// place.
				ArrayList<Parcelable> jids = data.getParcelableArrayListExtra(
						unmaskText("").intern());
				setEditText(jids);

			}
		}
	}

	private void setEditText(ArrayList jids) {
		// With a null or empty list, both jidsList and etName stay as they were.
		if (jids != null && !jids.isEmpty()) {
			// jidsList now refers to the caller's list rather than to a copy.
			jidsList = jids;
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < jids.size(); i++) {
				String jid = jids.get(i).toString();
				// Each id is written to the log at error level.
				Log.e(unmaskText("").intern(), jid);
				String name = GB.getContactName(
						this,
						jids.get(i)
								.toString()
								.substring(
										0,
										jids.get(i).toString()
												.lastIndexOf(unmaskText("").intern())));
				// The name from the text before the marker is used only when the marker is
				// present.
				if (jids.get(i).toString().contains(unmaskText("").intern())) {
					names.append(name);
				} else {
					names.append(GB
							.contactNames()
							.getDisplayName(GB.getContactManager().getContact(JidUtils.fromString(jids.get(i).toString()))));
				}
				// The separator goes only between names, so three ids give two separators.
				if (i + 1 < jids.size())
					names.append(unmaskText("").intern());
			}

			if (GB.getLanguage()) {

				etName.setText(unmaskText("").intern() + names);
			} else {
				etName.setText(unmaskText("").intern() + names);
			}
		}
	}

}

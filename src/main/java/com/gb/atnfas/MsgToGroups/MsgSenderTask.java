/*
 * Sends one message to a list of ids on a background thread by calling GroupList.sendMsg, showing
 * a modal progress dialog before the send and a toast after it. The caller passes the message and
 * the GroupList activity to the constructor, then calls execute with the recipient list.
 * onPreExecute and onPostExecute run on the main thread and share progressDialog.
 */
package com.gb.atnfas.MsgToGroups;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.gb.atnfas.GB;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MsgSenderTask extends AsyncTask<ArrayList<Object>, Integer, Void> {

	/**
	 * Holds the activity weakly so a running task does not keep it alive; get() returns null once
	 * it has been collected.
	 */
	WeakReference<GroupList> groupListRef;
	String msg;
	SQLiteAdapter sqLiteAdapter;

	public MsgSenderTask(GroupList groupList, String msg, SQLiteAdapter sqLiteAdapter) {
		this.msg = msg;
		this.groupListRef = new WeakReference<GroupList>(groupList);
		this.sqLiteAdapter=sqLiteAdapter;
	}

	/**
	 * Created in onPreExecute and dismissed in onPostExecute.
	 */
	ProgressDialog progressDialog;

	// Reverses the per-byte XOR masking of an embedded int.
	private static int unmaskTaskInt(int value) {
		int b0 = value & 0xFF;
		int b1 = (value >> 8) & 0xFF;
		int b2 = (value >> 16) & 0xFF;
		int b3 = (value >> 24) & 0xFF;
		b0 ^= 0x82dcf03b;
		b1 ^= 0x82dcf03b;
		b2 ^= 0x82dcf03b;
		b3 ^= 0x82dcf03b;
		return (b0 & 0xFF) | ((b1 & 0xFF) << 8) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 24);
	}

	// Reverses the XOR masking of an embedded string.
	private static String unmaskTaskText(String text) {
		StringBuilder builder = new StringBuilder();
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					builder.append((char) (chars[i] ^ 0x44734));
					break;
				case 1:
					builder.append((char) (chars[i] ^ 0x587e0b64));
					break;
				case 2:
					builder.append((char) (chars[i] ^ 0xb7247df7));
					break;
				default:
					builder.append((char) ~chars[i]);
					break;
			}
		}
		return builder.toString();
	}

	@Override
	protected Void doInBackground(final ArrayList<Object>... jids) {
		// Runs off the main thread; only the first list passed to execute is used.
		groupListRef.get().sendMsg(msg, jids[0]);

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// The isShowing check avoids dismissing a dialog that is already gone.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The toast text is a string resource looked up by name and resolved through GB.getString.
		Toast.makeText(groupListRef.get(), GB.getString(groupListRef.get(), GB.getID(unmaskTaskText("").intern(), unmaskTaskText("").intern(), groupListRef.get())), Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(groupListRef.get());
		// Not cancelable, so the user cannot close it before the send finishes.
		progressDialog.setCancelable(false);
		progressDialog.setTitle(unmaskTaskText("").intern());
		progressDialog.show();

		super.onPreExecute();
	}
}

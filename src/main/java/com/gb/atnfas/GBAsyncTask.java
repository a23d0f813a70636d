/*
 * Copies a file or directory tree from a source to a target on a background thread while a
 * non-cancelable horizontal progress dialog shows how many files have been copied. onPreExecute
 * counts the entries under the source to size the dialog. doInBackground runs the recursive copy
 * and records success in the shared done flag, and onPostExecute closes the dialog and shows a
 * result toast. The backup flag picks the dialog texts and, when false, adds a restart toast at
 * the end; the File arguments passed to execute are ignored.
 */
package com.gb.atnfas;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class GBAsyncTask extends AsyncTask<File, Integer, Integer>
{

	File sourceLocation;
	File targetLocation;

	ProgressDialog dialog;

	String str;
	/**
	 * Number of files copied so far; it rises on the worker thread and reaches the dialog through
	 * publishProgress.
	 */
	int progress = 0;
	String strtitle;
	String strmsg;
	Context ctx;
	/**
	 * Written in doInBackground and read in onPostExecute, which the framework runs after it; it
	 * stays false when the copy throws.
	 */
	boolean done = false;
	boolean isBackup = false;
	/**
	 * Filled by CountFiles before the dialog is shown and used as the dialog's maximum.
	 */
	int max = 0;


	public GBAsyncTask(Context ctx, boolean backup, File source, File target)
	{
		this.ctx = ctx;
		isBackup = backup;

		if (isBackup)
		{
			strmsg = getString(decodeString("").intern());
			strtitle = getString(decodeString("").intern());
		}
		else 
		{
			strmsg = getString(decodeString("").intern());
			strtitle = getString(decodeString("")
							 .intern());
		}

		dialog = new ProgressDialog(ctx);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The user cannot dismiss the dialog, so only onCancelled or onPostExecute close it.
		dialog.setCancelable(false);
		dialog.setTitle(strtitle);
		dialog.setMessage(strmsg);

		sourceLocation = source;
		targetLocation = target;
	}

	private String getString(String name) {
		return GB.getString(name, ctx);
	}

	/**
	 * Each of the four bytes is XORed with the constant, but the & 0xFF on reassembly keeps only
	 * the effect of its low byte; for example, k = 0 gives 0xAFAFAFAF.
	 */
	private static int decodeInt(int k) {
		int[] zz = new int[4];
		zz[3] = (k >> 24) & 0xFF;
		zz[2] = (k >> 16) & 0xFF;
		zz[1] = (k >> 8) & 0xFF;
		zz[0] = (k) & 0xFF;
		for (int i = 0; i < zz.length; i++) {
			zz[i] ^= 0x51f209af;
		}
		k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
		return k;
	}

	/**
	 * Maps each char by its position mod 4: positions 0 to 2 are XORed with the constant cut to
	 * its low 16 bits, and position 3 is complemented. For example, 'A' (0x41) at index 3 becomes
	 * 0xFFBE. An empty input gives an empty string.
	 */
	private static String decodeString(String k) {
		StringBuilder out = new StringBuilder();
		char[] chars = k.toCharArray();
		for (int i = 0; i < chars.length; i++){
			switch (i % 4) {
				case 0:
					out.append((char) (chars[i] ^ 0x5088f));
					break;
				case 1:
					out.append((char) (chars[i] ^ 0x59e28118));
					break;
				case 2:
					out.append((char) (chars[i] ^ 0xd58374f3));
					break;
				default:
					out.append((char) (~chars[i]));
			}
		}
		return out.toString();
	}

	/**
	 * Counts every file and every directory once, the root included; a directory whose listFiles
	 * returns null throws here, and onPreExecute turns that into a cancel.
	 */
	void CountFiles(File src) {
		if (src.isDirectory()) {
			File[] files = src.listFiles();
			for (int i = 0; i < files.length; i++) {
				CountFiles(files[i]);
			}
		}
		max++;
	}

	public void copyDirectory(File sourceLocation, File targetLocation) throws IOException {
		String dir = decodeString("").intern() + GB.GBWA();
		// Runs on every recursive call, not just the first; mkdir does nothing when the folder
		// already exists.
		new File(Environment.getExternalStorageDirectory()+dir).mkdir();
		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			}else {
				// An existing target directory is deleted and recreated, so the target ends up
				// holding only what the source holds.
				GB.DeleteDirectory2(targetLocation);
				targetLocation.mkdir();
			}
			String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				copyDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			}
		}
		else {
			try (InputStream in = new FileInputStream(sourceLocation);
				 OutputStream out = new FileOutputStream(targetLocation)) {
				byte[] buf = new byte[1024];
				int len;
				// read returns -1 at end of stream, which ends the loop.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			}
			publishProgress(++progress);
		}
	}

	@Override
	protected Integer doInBackground(File...params) {
			try {
				copyDirectory(sourceLocation, targetLocation);
				done = true;
			} catch (IOException e) {
				done = false;
			}
			return null;
	}

	@Override
	protected void onCancelled() {
		// The toast text depends on whether the default locale's language code contains a given
		// string.
		if (Locale.getDefault().getLanguage().contains(decodeString("").intern())){
			Toast.makeText(ctx, decodeString("")
							.intern(), Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(ctx, decodeString("")
							.intern(), Toast.LENGTH_SHORT).show();
		}
		// If counting failed before dialog.show, the dialog was never shown, so this check skips
		// the dismiss.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Integer integer) {
		// An IllegalArgumentException from dismiss is swallowed so the result toast still appears.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}catch (IllegalArgumentException e){/*Nothing*/}
		if(done) {
			Toast.makeText(ctx, getString(decodeString("").intern()), Toast.LENGTH_SHORT).show();
		}
		else {
			if (Locale.getDefault().getLanguage().contains(decodeString("").intern())){
				Toast.makeText(ctx, decodeString("")
								.intern(), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(ctx, decodeString("")
								.intern(), Toast.LENGTH_SHORT).show();
			}
		}

		if(!isBackup){
			GB.showRestartToast(ctx);
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			CountFiles(sourceLocation);
			dialog.setMax(max);
			dialog.show();
		}catch (Exception e){
			// Cancelling makes the framework call onCancelled instead of onPostExecute when the
			// task ends.
			cancel(true);
		}
	}

	@Override
	protected void onProgressUpdate(Integer...values) {
		dialog.setProgress(values[0]);
	}
}

/*
 * Passes a caller-supplied contact list to GB.getContactManager().populateContacts off the main
 * thread while a non-cancelable progress dialog is shown. onPreExecute creates and shows the
 * dialog before the work starts. doInBackground returns the same list it was given, and
 * onPostExecute asks a StatusRecipientsActivity to reload its contacts, then closes the dialog.
 * The activity is held only through a weak reference.
 */
package com.gb.atnfas;

import X.Contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.gb.atnfas.callsPrivacy.StatusRecipientsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WAContacts extends AsyncTask<ArrayList<Contact>, Integer, ArrayList<Contact>> {
    /**
     * Assigned only in onPreExecute and read in onPostExecute; AsyncTask runs these in that order
     * on the main thread.
     */
    ProgressDialog progressDialog;
    WeakReference<Activity> activityWeakReference;

    public WAContacts(Activity activity) {
        this.activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * Same byte-wise XOR as elsewhere; only the key's low byte 0xCC survives the masks.
     */
    private static int decodeInt(int x) {
        int[] data = new int[4];
        data[3] = (x >> 24) & 0xFF;
        data[2] = (x >> 16) & 0xFF;
        data[1] = (x >> 8) & 0xFF;
        data[0] = x & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] ^ 0xadcddecc);
        }

        int result = (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24);
        return result;
    }

    // XOR-decodes a string, using a different key per character position
    private static String decodeString(String str) {
        // Same per-position rule as elsewhere. After the char cast, the keys are 0xb3bb, 0xa0ae
        // and 0x90bd, and position 3 is complemented.
        StringBuilder decoded = new StringBuilder();
        char[] charArray = str.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (charArray[i] ^ 0x3b3bb));
                    break;
                case 1:
                    decoded.append((char) (charArray[i] ^ 0x5846a0ae));
                    break;
                case 2:
                    decoded.append((char) (charArray[i] ^ 0xe0990bd));
                    break;
                default:
                    decoded.append((char) (~charArray[i]));
            }
        }

        return decoded.toString();
    }

    @Override
    protected ArrayList<Contact> doInBackground(ArrayList<Contact>... lists) {
        // Only the first argument list is used and any others are ignored. Calling execute with no
        // list throws ArrayIndexOutOfBoundsException here.
        ArrayList<Contact> list = lists[0];
        GB.getContactManager().populateContacts(list, 1, false, false);
        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<Contact> list) {
        super.onPostExecute(list);
        // instanceof is false for null, so a collected activity or an activity of another type
        // skips the reload.
        if (this.activityWeakReference.get() instanceof StatusRecipientsActivity) {
            ((StatusRecipientsActivity) this.activityWeakReference.get()).loadContacts();
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog = new ProgressDialog(this.activityWeakReference.get());
        this.progressDialog.setCancelable(false);
        this.progressDialog.setTitle(decodeString("").intern());
        this.progressDialog.show();
        super.onPreExecute();
    }
}

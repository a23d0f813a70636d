/*
 * Selects contacts in bulk in a contact picker while a progress dialog is shown. onPreExecute
 * opens the dialog on the picker's host activity. doInBackground posts one Runnable to the UI
 * thread, which walks the adapter items and toggles or picks each contact that has an identifier,
 * reporting each handled index through publishProgress. onPostExecute dismisses the dialog. The
 * selection map is only checked for emptiness here.
 */
package com.gb.atnfas;

import X.Contact;
import wa.ContactItem;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.wellario.contact.picker.ContactPickerFragment;

import java.util.List;
import java.util.Map;

public class SelectAll extends AsyncTask<Void, Integer, Void> {


    ContactPickerFragment contactPicker;
    Map selection;
    /**
     * Created in onPreExecute and used by onProgressUpdate and onPostExecute, so the task must be
     * started through execute for them to find it set.
     */
    ProgressDialog mProgressDialog;

    public SelectAll(ContactPickerFragment contactPicker, Map selection) {
        this.contactPicker = contactPicker;
        this.selection = selection;
    }

    private static int xorDecodeInt(int encoded) {
        int[] bytes = {
                encoded & 0xFF, (encoded >> 8) & 0xFF, (encoded >> 16) & 0xFF, (encoded >> 24) & 0xFF
        };

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x612F5556;
        }


        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);
    }

    /**
     * Maps each char by its position mod 4: three positions are XORed with key1 to key3 and the
     * fourth is bit-inverted, keeping the low 16 bits.
     */
    private static String xorDecodeString(final String encoded) {
        final int key1 = 0x36236;
        final int key2 = 0x582a0181;
        final int key3 = 0x4f2d218f;
        final StringBuilder sb = new StringBuilder();
        final char[] plainChars = encoded.toCharArray();
        for (int i = 0; i < plainChars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (plainChars[i] ^ key1));
                    break;
                case 1:
                    sb.append((char) (plainChars[i] ^ key2));
                    break;
                case 2:
                    sb.append((char) (plainChars[i] ^ key3));
                    break;
                default:
                    sb.append((char) ~plainChars[i]);
            }
        }
        return sb.toString();
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // The whole loop is posted to the UI thread, and doInBackground returns once it is posted,
        // without waiting for the loop to run.
        contactPicker.getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List contacts = GB.getContactAdapter(contactPicker.contactList).items;
                for (int i = 0; i < contacts.size(); i++) {

                    // Index 0 is skipped and the loop stops once i passes 500, so at most items 1
                    // to 500 are handled; with 800 items, 501 onward are left alone.
                    if (i != 0) {
                        if(i>500){
                            break;
                        }
                        // The loop index is mapped through GB.getContactPosition before the
                        // adapter item is fetched.
                        Contact contact = ((ContactItem) contacts.get(GB.getContactPosition(contactPicker.contactList, i))).getContact();

                        if (contact != null && contact.getIdentifier() != null) {
                            // In multi-select or batch mode every contact is toggled; otherwise an
                            // empty selection sends the contact to onContactPicked and a non-empty
                            // one toggles it.
                            if (!contactPicker.multiSelectMode) {
                                if (!contactPicker.batchSelectMode) {
                                    if (selection.isEmpty()) {
                                        contactPicker.onContactPicked(null, contact, 0);
                                    } else {
                                        contactPicker.toggleContactSelection(contactPicker.contactList, contact);
                                    }
                                } else {
                                    contactPicker.toggleContactSelection(contactPicker.contactList, contact);
                                }
                            } else {
                                contactPicker.toggleContactSelection(contactPicker.contactList, contact);
                            }

                            // Progress carries the list index, not a count, and only for contacts
                            // that passed the identifier check.
                            publishProgress(i);
                        }
                    }
                }
            }
        });

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mProgressDialog.dismiss();

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mProgressDialog = new ProgressDialog(contactPicker.getHostActivity());
        mProgressDialog.setMessage(xorDecodeString("").intern());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The user can cancel the dialog, but no cancel listener is attached here, so cancelling
        // only closes it.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        mProgressDialog.setProgress(values[0]);
    }
}

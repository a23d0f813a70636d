/*
 * Shows a date picker dialog whose start date comes from the arguments Bundle and whose result
 * goes to a listener the caller supplies. Arguments and setCallBack have to be set before the
 * dialog is built, since onCreateDialog only reads the fields those two calls store.
 */
package com.gb.atnfas.scheduler;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class DatePickerFragment extends DialogFragment {
    /**
     * Start date copied out of the arguments; month is passed on unchanged to DatePickerDialog,
     * which counts months from zero.
     */
    private int year, month, day;
    DatePickerDialog.OnDateSetListener dateSetListener;

    // Decodes an obfuscated int constant.
    private static int decode(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int j = 0; j < bytes.length; j++) {
            // Only the key's low byte survives the & 0xff masks in the return.
            bytes[j] ^= 0xfa85f3ac;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x46e55));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x588c230b));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0xea73d181));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the listener and date held at the moment the dialog is built; a later setCallBack
        // does not reach a dialog already created.
        return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // A key missing from the Bundle gives 0, as Bundle.getInt does; a null Bundle throws here
        // after super has already stored it.
        year = args.getInt(decode("").intern());
        month = args.getInt(decode("").intern());
        day = args.getInt(decode("").intern());
    }

    public void setCallBack(DatePickerDialog.OnDateSetListener onDate) {
        dateSetListener = onDate;
    }


}

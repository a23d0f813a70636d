/*
 * Shows a TimePickerDialog preset to an hour and minute from the fragment arguments and passes the
 * chosen time to the listener given through setCallBack. setArguments copies the two values into
 * fields when it is called, so both it and setCallBack must run before the dialog is created. The
 * 12- or 24-hour display follows the device setting.
 */
package com.gb.atnfas;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

public class TimePickerFragment extends DialogFragment {

    TimePickerDialog.OnTimeSetListener callBack;
    private int hour;
    private int minute;

    private static int xorDecodeInt(int encoded) {
        int[] bytes = {
                encoded & 0xFF, (encoded >> 8) & 0xFF, (encoded >> 16) & 0xFF, (encoded >> 24) & 0xFF
        };

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x40EAC858;
        }


        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);
    }

    private static String xorDecodeString(final String encoded) {
        final int key1 = 0x30517;
        final int key2 = 0x56da8eaa;
        final int key3 = 0x15b8af52;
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // callBack is passed as it stands and is null if setCallBack was never called.
        return new TimePickerDialog(getActivity(), callBack, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Unlike the base method, this needs non-null args. A missing key reads as 0, so absent
        // values preset the dialog to 00:00.
        hour = args.getInt(xorDecodeString("").intern());
        minute = args.getInt(xorDecodeString("").intern());
    }

    public void setCallBack(TimePickerDialog.OnTimeSetListener callBack) {
        this.callBack = callBack;
    }
}

/*
 * Shows a TimePickerDialog that opens at an hour and minute taken from the fragment arguments and
 * reports the chosen time to a listener supplied from outside. setArguments copies the two values
 * into fields, and setCallBack stores the listener. Both are read only when onCreateDialog builds
 * the dialog, so both must be called before the fragment is shown.
 */
package com.gb.atnfas.scheduler;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

public class TimePickerFragment extends DialogFragment {

    private int hour;
    private int minute ;

    TimePickerDialog.OnTimeSetListener onTimeSetListener;

    /**
     * Reads the values as soon as the arguments arrive. A missing key gives 0 from getInt, so the
     * picker would open at 0:00, and a null bundle throws.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        hour = args.getInt(unmaskString("").intern());
        minute = args.getInt(unmaskString("").intern());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Whether the picker uses 12-hour or 24-hour style follows the device setting.
        return new TimePickerDialog(getActivity(), onTimeSetListener, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }
    public void setCallBack(TimePickerDialog.OnTimeSetListener onTimeSet) {
        onTimeSetListener = onTimeSet;
    }
    /**
     * Same four-byte scheme as in the scheduler activity. Only the key's low byte, 0x80, reaches
     * the result.
     */
    private static int unmaskInt(int masked) {
        int[] data = new int[4];
        data[3] = (masked >> 24) & 0xFF;
        data[2] = (masked >> 16) & 0xFF;
        data[1] = (masked >> 8) & 0xFF;
        data[0] = masked & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = data[i] ^ 0x2600e580;
        }

        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) |
               ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 24);
    }

    /**
     * Same per-index scheme: positions 0 to 2 are XORed with the low 16 bits of their keys, and
     * every fourth char is complemented.
     */
    private static String unmaskString(String masked) {
        StringBuilder sb = new StringBuilder();
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(chars[i] ^ 0x00041379));
                    break;
                case 1:
                    sb.append((char)(chars[i] ^ 0x586502e5));
                    break;
                case 2:
                    sb.append((char)(chars[i] ^ 0x77c86be0));
                    break;
                default:
                    sb.append((char)(~chars[i]));
            }
        }
        return sb.toString();
    }
}

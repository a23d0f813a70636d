/*
 * Shows an update prompt from a settings entry. A tap runs onPreferenceClick, which reads a stored
 * version number and code from shared strings and compares the number with GB.update_code(). If
 * the stored number is higher, a dialog opens whose download button goes through
 * PositiveButtonListener to onPositiveButton; otherwise only a toast appears. onPositiveButton
 * picks a message and a link by the running package name's ending and hands them, with the code,
 * to GB.sendMessage. Every string literal passes through unscrambleString and then intern() before
 * use.
 */
package com.gb.atnfas;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;
import android.util.AttributeSet;

import com.gb.atnfas.CodesOther.DismissClickListener;

public class UpdatesPref extends Preference implements Preference.OnPreferenceClickListener {
    public String LastVer = unscrambleString("").intern();
    public static final int DIALOG_ID_UPDATE_CONNECTING = 3;
    public static final int DIALOG_ID_UPDATE_RESULT = 4;

    /**
     * Each of the three constructors registers the instance as its own click listener, so a tap
     * reaches onPreferenceClick whichever constructor created the preference.
     */
    public UpdatesPref(Context context) {
        super(context);
        setOnPreferenceClickListener(this);
    }

    public UpdatesPref(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreferenceClickListener(this);
    }

    public UpdatesPref(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnPreferenceClickListener(this);
    }

    private static int unscrambleInt(int data) {
        // Split the integer into its four bytes, lowest byte first
        byte[] result = new byte[4]; // Assuming 4 bytes for an integer

        for (int i = 0; i < result.length; i++) {
            // Shifting by 8*i and masking takes byte i, lowest first; for data 0x11223344 this
            // gives 0x44, 0x33, 0x22, 0x11.
            result[i] = (byte) ((data >> (8 * i)) & 0xFF);
        }

        // XOR each byte with the key
        for (int i = 0; i < result.length; i++) {
            // The compound ^= narrows the result back to byte, so only the low eight bits of the
            // constant affect each byte.
            result[i] ^= 0x42DC13AD;
        }

        // Reconstruct the integer from the byte array
        return (result[0] & 0xFF) | ((result[1] & 0xFF) << 8) | ((result[2] & 0xFF) << 16) | ((result[3] & 0xFF) << 24);
    }

    private static String unscrambleString(String text) {
        StringBuilder encryptedText = new StringBuilder();
        char[] textChars = text.toCharArray();

            for (int i = 0; i < textChars.length; i++) {
                // The rule cycles with the index: indexes 0, 4, 8 use the first key, 1, 5 the
                // second, 2, 6 the third, and 3, 7 are complemented. The cast to char keeps only
                // the low 16 bits. Each output char depends only on its input char and position,
                // so the output is as long as the input.
                switch (i % 4) {
                    case 0:
                        encryptedText.append((char) (textChars[i] ^ 0x24659)); // Apply XOR with 1st key
                        break;
                    case 1:
                        encryptedText.append((char) (textChars[i] ^ 0x5694E0F3)); // Apply XOR with 2nd key
                        break;
                    case 2:
                        encryptedText.append((char) (textChars[i] ^ 0x1438EF59)); // Apply XOR with 3rd key
                        break;
                    default:
                        encryptedText.append((char) ~textChars[i]); // Bitwise complement
                }
            }
        return encryptedText.toString();
    }

    // Picks the message and link for the installed package variant and sends them
    void onPositiveButton(String code, DialogInterface dialog, int which) {
        // All eight messages are read on each click, although only one of them is sent.
        String message0 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message1 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message2 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message3 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message4 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message5 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message6 = GB.getSharedString(getContext(), unscrambleString("").intern());
        String message7 = GB.getSharedString(getContext(), unscrambleString("").intern());

        String firstSuffix = unscrambleString("").intern();
        String firstPrefix = unscrambleString("").intern();
        String secondSuffix = unscrambleString("").intern();
        String secondPrefix = unscrambleString("").intern();

        // The package name endings are tested in order and the first match wins. If one tested
        // ending ends with another, the earlier test takes it.
        if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message2, firstPrefix.concat(firstSuffix));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message0, (unscrambleString("").intern()).concat(unscrambleString("").intern()));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message3, (unscrambleString("").intern()).concat(secondSuffix));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message4, (unscrambleString("").intern()).concat(secondSuffix));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message5, secondPrefix.concat(unscrambleString("").intern()));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message6, secondPrefix.concat(firstSuffix));
        } else if (GB.getContext().getPackageName().endsWith(unscrambleString("").intern())) {
            GB.sendMessage(GB.getContext(), code, message7, secondPrefix.concat(secondSuffix));
        } else {
            // Used when no tested ending matches the package name; it pairs message1 with
            // firstPrefix and secondSuffix.
            GB.sendMessage(GB.getContext(), code, message1, firstPrefix.concat(secondSuffix));
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The same defaultCode is the fallback for both the code read here and the version read
        // below.
        String defaultCode = unscrambleString("").intern();
        String code = GB.getSharedString(getContext(), unscrambleString("").intern(), defaultCode);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(true);
        builder.setTitle(GB.GBWA());
        // Integer.parseInt throws NumberFormatException if the stored value is not a decimal
        // integer, and that exception leaves this click handler.
        int latestVersionCode = Integer.parseInt(GB.getSharedString(getContext(), unscrambleString("").intern(), defaultCode));
        // The check is strictly greater, so an equal or lower stored version leads to the toast
        // branch.
        if (latestVersionCode > GB.update_code()) {
            builder.setMessage(GB.getGString(unscrambleString("").intern(), getContext()));
            builder.setNegativeButton(android.R.string.cancel, new DismissClickListener());
            builder.setPositiveButton(GB.getString(R.string.download_update, getContext()),
                    new PositiveButtonListener(this, code));
            builder.create().show();
        } else
            GB.ShowToast(GB.getString(unscrambleString("").intern(), getContext()), getContext());
        // Returning false tells the Preference framework that the click was not consumed, so its
        // default click handling still runs.
        return false;
    }

    /**
     * Carries the preference and the code captured at dialog time, so the button's callback can
     * reach the outer instance method.
     */
    static final class PositiveButtonListener implements DialogInterface.OnClickListener {
        public final UpdatesPref updatesPref;
        public final String code;

        PositiveButtonListener(UpdatesPref updatesPref, String code) {
            this.updatesPref = updatesPref;
            this.code = code;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The dialog and which are passed on unchanged to onPositiveButton.
            this.updatesPref.onPositiveButton(this.code, dialog, which);
        }

        private static int unscrambleInt(int data) {
            // Split the integer into its four bytes, lowest byte first
            byte[] result = new byte[4]; // Assuming 4 bytes for an integer

            for (int i = 0; i < result.length; i++) {
                result[i] = (byte) ((data >> (8 * i)) & 0xFF);
            }

            // XOR each byte with the key
            for (int i = 0; i < result.length; i++) {
                result[i] ^= 0x2DF5AB2B;
            }

            // Reconstruct the integer from the byte array
            return (result[0] & 0xFF) | ((result[1] & 0xFF) << 8) | ((result[2] & 0xFF) << 16) | ((result[3] & 0xFF) << 24);
        }

        /**
         * Applies the same four-step cycle as the outer unscrambleString, but with different keys,
         * so the two can give different output for the same input.
         */
        private static String unscrambleString(String text) {
            StringBuilder encryptedText = new StringBuilder();
            char[] textChars = text.toCharArray();

                for (int i = 0; i < textChars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            encryptedText.append((char) (textChars[i] ^ 0x49849)); // Apply XOR with 1st key
                            break;
                        case 1:
                            encryptedText.append((char) (textChars[i] ^ 0x59C29444)); // Apply XOR with 2nd key
                            break;
                        case 2:
                            encryptedText.append((char) (textChars[i] ^ 0x463984FD)); // Apply XOR with 3rd key
                            break;
                        default:
                            encryptedText.append((char) ~textChars[i]); // Bitwise complement
                    }
                }
            return encryptedText.toString();
        }
    }
}

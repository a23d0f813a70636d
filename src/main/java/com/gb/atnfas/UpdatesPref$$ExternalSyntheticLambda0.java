package com.gb.atnfas;

import android.content.DialogInterface;

public final class UpdatesPref$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final UpdatesPref f$0;
    public final String f$1;

    public UpdatesPref$$ExternalSyntheticLambda0(UpdatesPref updatesPref, String str) {
        this.f$0 = updatesPref;
        this.f$1 = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.f$0.onPositiveButton(this.f$1, dialogInterface, i);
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

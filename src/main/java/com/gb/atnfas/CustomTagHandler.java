/*
 * Html.TagHandler for tags that Html.fromHtml does not handle itself. For one tag name it appends
 * one fixed text where the tag opens and another where it closes, and ignores every other tag. A
 * caller passes an instance of it when converting HTML into styled text.
 */
package com.gb.atnfas;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class CustomTagHandler implements Html.TagHandler {
    /**
     * Byte scheme with an effective key of 0xe8, the constant's low byte.
     */
    private static int decryptInt(int param) {
        byte[] ret = new byte[4];
        // Split the int into 4 bytes
        ret[3] = (byte) ((param >> 24) & 0xFF);
        ret[2] = (byte) ((param >> 16) & 0xFF);
        ret[1] = (byte) ((param >> 8) & 0xFF);
        ret[0] = (byte) (param & 0xFF);
        // XOR each byte with the key
        for (int i = 0; i < ret.length; i++) {
            ret[i] = (byte) (ret[i] ^ 0x3c457de8);
        }
        // Recombine 4 bytes into single integer
        int r = (ret[0] & 0xFF) | (ret[1] & 0xFF) << 8 | (ret[2] & 0xFF) << 16 | (ret[3] & 0xFF) << 24;
        return r;
    }
    /**
     * Index-mod-4 char scheme with effective keys 0xed88, 0x5603 and 0xdbfc; the fourth char is
     * complemented.
     */
    private static String decryptString(String text) {
        StringBuilder result = new StringBuilder();
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    result.append((char) (chars[i] ^ 0x4ed88));
                    break;
                case 1:
                    result.append((char) (chars[i] ^ 0x59df5603));
                    break;
                case 2:
                    result.append((char) (chars[i] ^ 0xae36dbfc));
                    break;
                default:
                    result.append((char) (~chars[i]));
                    break;
            }
        }
        return result.toString();
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // Calling equals on the constant keeps a null tag from throwing.
        if (decryptString("").intern().equals(tag)) {
            // The text appended depends on whether the tag is opening or closing.
            if (opening) {
                output.append(decryptString("").intern());
            } else {
                output.append(decryptString("").intern());
            }
        }
    }
}

/*
 * Holds an image's date and path as two public, mutable strings. There is no constructor or check,
 * so both stay null until a caller assigns them.
 */
package com.gb.atnfas;

public class StoryOb {

    private static int xorDecodeInt(int encoded) {
        int[] bytes = {
                encoded & 0xFF, (encoded >> 8) & 0xFF, (encoded >> 16) & 0xFF, (encoded >> 24) & 0xFF
        };

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x729357DE;
        }


        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);
    }

    private static String xorDecodeString(final String encoded) {
        final int key1 = 0x51a1b;
        final int key2 = 0x59ee3fdc;
        final int key3 = 0xe1d7fb04;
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

    /**
     * The date is kept as text: the class neither parses it nor checks that the path exists.
     */
    public String image_date;
    public String image_path;
}

/*
 * Declares getBlockedList as the single source of blocked entries. BlockListActivity implements it
 * by returning GB.getBlockList() and passes the result to its adapter.
 */
package com.gb.atnfas.blockList;

import java.util.ArrayList;

public interface BlockMethods {
/**
 * Implementations return the rows to display; BlockListView treats a null list as having no rows.
 */
ArrayList<ObjectList>   getBlockedList();
    // XORs each byte of the value with a fixed key.
    private static int decode(int a) {
        int[] bytes = new int[4];
        bytes[3] = a >> 24 & 0xff;
        bytes[2] = a >> 16 & 0xff;
        bytes[1] = a >> 8 & 0xff;
        bytes[0] = a & 0xff;
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x2307f09f;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }
    // Decodes an obfuscated string.
    private static String decode(String a) {
        // Four-way rule by position with this interface's constants.
        StringBuilder sb = new StringBuilder();
        char[] chars = a.toCharArray();
        int c, i;

        for (i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: c = 0x000463a0 ^ chars[i]; sb.append((char) c); break;
                case 1: c = 0x588144e9 ^ chars[i]; sb.append((char) c); break;
                case 2: c = 0xba9cc6b8 ^ chars[i]; sb.append((char) c); break;
                default: c = ~chars[i]; sb.append((char) c); break;
            }
        }
        return sb.toString();
    }
}

/*
 * Declares three loaders, and each one returns a List of data items; implementations decide where
 * the items come from. The interface also holds two private static transform helpers. Private
 * methods in an interface need Java 9 or later, and only the interface's own code can call them.
 */
package com.gb.atnfas;

import java.util.List;

public interface MethodPrivacy
{

    /**
     * The three loaders share one return type, so callers can treat alerts, visible entries and
     * reminders the same way.
     */
    List<data> loadAlerts();
    List<data> loadVisible();
    List<data> loadReminders();

    /**
     * Transforms each character by its position modulo 4: XOR with one of three constants, or
     * complement at every fourth position.
     */
    private static String unscrambleString(String scrambledString) {
        StringBuilder unscrambledString = new StringBuilder();
        char[] chars = scrambledString.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    unscrambledString.append((char) (chars[i] ^ 0x2ef1a));
                    break;
                }
                case 1: {
                    unscrambledString.append((char) (chars[i] ^ 0x56d82f62));
                    break;
                }
                case 2: {
                    unscrambledString.append((char) (chars[i] ^ 0x13b17d3b));
                    break;
                }
                default: {
                    unscrambledString.append((char) ~chars[i]);
                    break;
                }
            }

        }

        return unscrambledString.toString();
    }

    private static int unscrambleInt(int i) {
        int[] intArray = new int[4];

        intArray[3] = ((i >> 24) & 0xff);
        intArray[2] = ((i >> 16) & 0xff);
        intArray[1] = ((i >> 8) & 0xff);
        intArray[0] = (i & 0xff);

        for (int n = 0; n < intArray.length; n++) {
            // Because of the 0xff masks below, only the lowest byte of this constant changes the
            // result.
            intArray[n] = intArray[n] ^ 0x00648d503;
        }

        return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
    }

}

/*
 * A home-screen widget provider that sends every update and every broadcast with an action to
 * GB.updateView with a fixed string. A broadcast whose action matches one constant first calls
 * GB.onWidgetAction and then updates. Broadcasts with no action are dropped once the base class
 * has handled them.
 */
package com.gb.atnfas;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public class WidgetSeen extends AppWidgetProvider {
    /**
     * Byte-wise XOR in which only the key's low byte 0x99 survives the masks.
     */
    private static int decodeInt(int x) {
        int[] data = new int[4];
        data[3] = (x >> 24) & 0xFF;
        data[2] = (x >> 16) & 0xFF;
        data[1] = (x >> 8) & 0xFF;
        data[0] = x & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = (data[i] ^ 0xf6068a99);
        }

        int result = (data[0] & 0xFF | (data[1] & 0xFF) << 8 | (data[2] & 0xFF) << 16 | (data[3] & 0xFF) << 24);
        return result;
    }

    // XOR-decodes a string, using a different key per character position
    private static String decodeString(String str) {
        // Per-position XOR; after the char cast, the keys are 0xf21d, 0x205f and 0xbe8c.
        StringBuilder decoded = new StringBuilder();
        char[] charArray = str.toCharArray();

        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (charArray[i] ^ 0x4f21d));
                    break;
                case 1:
                    decoded.append((char) (charArray[i] ^ 0x59e0205f));
                    break;
                case 2:
                    decoded.append((char) (charArray[i] ^ 0xae87be8c));
                    break;
                default:
                    decoded.append((char) (~charArray[i]));
            }
        }

        return decoded.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts, so an update broadcast reaches
        // onUpdate here and then also gets the updateView call below.
        super.onReceive(context, intent);
        // Checked first because the equals call below would throw on a null action.
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals(decodeString("").intern())) {
            GB.onWidgetAction(context);
            GB.updateView(context, decodeString("").intern());
            // Returning keeps this action from getting a second updateView call below.
            return;
        }
        GB.updateView(context, decodeString("").intern());
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The manager and widget ids are ignored; one updateView call covers every instance.
        GB.updateView(context, decodeString("").intern());
    }
}

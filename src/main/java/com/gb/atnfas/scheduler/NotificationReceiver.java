/*
 * Handles broadcasts tied to scheduler notifications. An intent with no action is ignored. One
 * whose action matches is passed on as a new broadcast with a decoded action. Every intent that
 * has an action then dismisses the notification through GB.
 */
package com.gb.atnfas.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gb.atnfas.GB;

public class NotificationReceiver extends BroadcastReceiver {

    // Decodes an obfuscated int constant.
    private static int decode(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int j = 0; j < bytes.length; j++) {
            // Only the key's low byte counts once each slot is masked with 0xff.
            bytes[j] ^= 0x144d463a;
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
                        builder.append((char) (chars[i] ^ 0x4b4b2));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x59c5cddb));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x6d879590));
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
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Returning here also skips the cancel call below, so the notification stays up.
        if (action == null) {
            return;
        }
        // Built on every call but sent only when the action matches.
        Intent intent_alert = new Intent(decode("").intern());
        if (action.equals(decode("").intern())) {
            context.sendBroadcast(intent_alert);
        }
        // Runs for every non-null action, whether or not it matched above.
        GB.cancelNotification(context);
    }
}

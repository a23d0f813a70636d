/*
 * Shows a crash report screen that can forward two strings through a send intent, close itself, or
 * open a restore-defaults dialog. Layout and view names, extra keys and intent values all come
 * from decodeString at run time, and names are resolved through GB lookups. launch starts the
 * screen with two string extras, and the send button copies two string extras from the starting
 * intent into the outgoing one.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class CrashLogActivity
extends Activity {

    // Decodes an obfuscated string constant.
    private static String decodeString(final String string) {
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string.toCharArray();
        int n = 0;
        while (n < cArray.length) {
            // The character's position modulo 4 picks its transform: positions 0, 4, 8 and so on
            // take the default XOR, 1 and 2 take the other two XOR masks, and 3 takes a bitwise
            // NOT. The char cast keeps only the low 16 bits of each result.
            switch (n % 4) {
                default: {
                    stringBuilder.append((char)(cArray[n] ^ 0x306df));
                    break;
                }
                case 3: {
                    stringBuilder.append((char)~cArray[n]);
                    break;
                }
                case 2: {
                    stringBuilder.append((char)(cArray[n] ^ 0x15d70604));
                    break;
                }
                case 1: {
                    // No break is needed because this is the last case in the switch.
                    stringBuilder.append((char)(cArray[n] ^ 0x56daed24));
                }
            }
            ++n;
        }
        return stringBuilder.toString();
    }

    private static int decodeInt(int eValue) {
        int[] intArray = new int[4];
        // Splits the value into four bytes, with the least significant byte at index 0.
        intArray[3] = eValue >> 24 & 255;
        intArray[2] = eValue >> 16 & 255;
        intArray[1] = eValue >> 8 & 255;
        intArray[0] = eValue & 255;
        int n = 0;
        while (n < intArray.length) {
            intArray[n] = intArray[n] ^ 0x3b925963;
            ++n;
        }
        // Masking with 255 drops every bit of the XOR mask above its low byte, so each byte is
        // XORed with the same byte value and the bytes are put back in their original order.
        return (intArray[0] & 255) << 0 | (intArray[1] & 255) << 8 | (intArray[2] & 255) << 16 | (intArray[3] & 255) << 24;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(GB.getlayout(CrashLogActivity.decodeString("").intern(), this));
        this.findViewById(GB.getid(CrashLogActivity.decodeString("").intern())).setOnClickListener(view -> {
            String secondSourceKey = CrashLogActivity.decodeString("").intern();
            String secondTargetKey = CrashLogActivity.decodeString("").intern();
            String firstSourceKey = CrashLogActivity.decodeString("").intern();
            String firstTargetKey = CrashLogActivity.decodeString("").intern();
            String[] recipients = new String[]{CrashLogActivity.decodeString("").intern()};
            String recipientsKey = CrashLogActivity.decodeString("").intern();
            String mimeType = CrashLogActivity.decodeString("").intern();
            String sendAction = CrashLogActivity.decodeString("").intern();
            // The first attempt pins the intent to one package. If startActivity throws, for
            // example because no activity there handles it, the catch rebuilds the same intent
            // without the package and shows a chooser instead.
            try {
                Intent intent = new Intent(sendAction);
                intent.putExtra(recipientsKey, recipients);
                intent.putExtra(firstTargetKey, this.getIntent().getStringExtra(firstSourceKey));
                intent.putExtra(secondTargetKey, this.getIntent().getStringExtra(secondSourceKey));
                intent.setType(mimeType);
                intent.setPackage(CrashLogActivity.decodeString("").intern());
                this.startActivity(intent);
            }
            catch (Exception exception) {
                Intent intent = new Intent(sendAction);
                intent.setType(mimeType);
                intent.putExtra(recipientsKey, new String[]{recipients[0]});
                intent.putExtra(firstTargetKey, this.getIntent().getStringExtra(firstSourceKey));
                intent.putExtra(secondTargetKey, this.getIntent().getStringExtra(secondSourceKey));
                this.startActivity(Intent.createChooser(intent, CrashLogActivity.decodeString("").intern()));
                exception.printStackTrace();
            }
            // Runs after either path, so the screen closes once a send has been started.
            this.finish();
        });
        // A second view closes the screen without sending anything.
        this.findViewById(GB.getid(CrashLogActivity.decodeString("").intern())).setOnClickListener(view -> this.finish());
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        // The same decoded id is resolved twice: once to slide the view in and once to make it
        // open the restore-defaults dialog.
        String restoreViewId = CrashLogActivity.decodeString("").intern();
        this.findViewById(GB.getid(restoreViewId)).startAnimation(animation);
        this.findViewById(GB.getid(restoreViewId)).setOnClickListener(view -> GB.restorePrefsDefaultDialog(this));
    }

    public static void launch(Context context, String string, String string2) {
        Intent intent = new Intent(context, CrashLogActivity.class);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CrashLogActivity.decodeString("").intern(), string);
        intent.putExtra(CrashLogActivity.decodeString("").intern(), string2);
        context.startActivity(intent);
    }
}

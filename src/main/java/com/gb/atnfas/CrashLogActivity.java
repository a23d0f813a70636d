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
                    stringBuilder.append((char)(cArray[n] ^ 0x56daed24));
                }
            }
            ++n;
        }
        return stringBuilder.toString();
    }

    private static int decodeInt(int eValue) {
        int[] intArray = new int[4];
        intArray[3] = eValue >> 24 & 255;
        intArray[2] = eValue >> 16 & 255;
        intArray[1] = eValue >> 8 & 255;
        intArray[0] = eValue & 255;
        int n = 0;
        while (n < intArray.length) {
            intArray[n] = intArray[n] ^ 0x3b925963;
            ++n;
        }
        return (intArray[0] & 255) << 0 | (intArray[1] & 255) << 8 | (intArray[2] & 255) << 16 | (intArray[3] & 255) << 24;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(GB.getlayout(CrashLogActivity.decodeString("").intern(), this));
        this.findViewById(GB.getid(CrashLogActivity.decodeString("").intern())).setOnClickListener(view -> {
            String string = CrashLogActivity.decodeString("").intern();
            String string2 = CrashLogActivity.decodeString("").intern();
            String string3 = CrashLogActivity.decodeString("").intern();
            String string4 = CrashLogActivity.decodeString("").intern();
            String[] stringArray = new String[]{CrashLogActivity.decodeString("").intern()};
            String string5 = CrashLogActivity.decodeString("").intern();
            String string6 = CrashLogActivity.decodeString("").intern();
            String string7 = CrashLogActivity.decodeString("").intern();
            try {
                Intent intent = new Intent(string7);
                intent.putExtra(string5, stringArray);
                intent.putExtra(string4, this.getIntent().getStringExtra(string3));
                intent.putExtra(string2, this.getIntent().getStringExtra(string));
                intent.setType(string6);
                intent.setPackage(CrashLogActivity.decodeString("").intern());
                this.startActivity(intent);
            }
            catch (Exception exception) {
                Intent intent = new Intent(string7);
                intent.setType(string6);
                intent.putExtra(string5, new String[]{stringArray[0]});
                intent.putExtra(string4, this.getIntent().getStringExtra(string3));
                intent.putExtra(string2, this.getIntent().getStringExtra(string));
                this.startActivity(Intent.createChooser(intent, CrashLogActivity.decodeString("").intern()));
                exception.printStackTrace();
            }
            this.finish();
        });
        this.findViewById(GB.getid(CrashLogActivity.decodeString("").intern())).setOnClickListener(view -> this.finish());
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        String string8 = CrashLogActivity.decodeString("").intern();
        this.findViewById(GB.getid(string8)).startAnimation(animation);
        this.findViewById(GB.getid(string8)).setOnClickListener(view -> GB.restorePrefsDefaultDialog(this));
    }

    public static void launch(Context context2, String string, String string2) {
        Intent intent = new Intent(context2, CrashLogActivity.class);
        intent.addFlags(268435456);
        intent.putExtra(CrashLogActivity.decodeString("").intern(), string);
        intent.putExtra(CrashLogActivity.decodeString("").intern(), string2);
        context2.startActivity(intent);
    }
}

/*
 * Provides a Button that becomes its own click listener. All three standard view constructors call
 * init, so the button works both when built in code and when inflated from a layout with or
 * without a style attribute. A click calls GB.restoreData with the view's context. Two private
 * static transform helpers sit alongside.
 */
package com.gb.atnfas;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class RestoreDatabtn extends Button implements View.OnClickListener {
    public RestoreDatabtn(Context context) {
        super(context);
        init();
    }

    public RestoreDatabtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RestoreDatabtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * This is public, and calling setOnClickListener from anywhere else would replace this
     * listener, so clicks would no longer trigger the restore.
     */
    public void init() {
        setOnClickListener(this);
    }

    /**
     * Uses the view's own context, so the restore runs with whatever context inflated or created
     * the button.
     */
    @Override
    public void onClick(View view) {
        GB.restoreData(this.getContext());
    }

    /**
     * Splits i into four bytes and XORs each one with the constant. Because of the masks, only the
     * constant's lowest byte has any effect.
     */
    private static int unscrambleInt(int i) {
        int[] intArray = new int[4];

        intArray[3] = ((i >> 24) & 0xff);
        intArray[2] = ((i >> 16) & 0xff);
        intArray[1] = ((i >> 8) & 0xff);
        intArray[0] = (i & 0xff);

        for (int n = 0; n < intArray.length; n++) {
            intArray[n] = intArray[n] ^ 0x97f832c9;
        }

        return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
    }

    /**
     * Transforms each character by its position modulo 4: XOR with one of three constants, or
     * bitwise complement for every fourth character.
     */
    private static String unscrambleString(String scrambledString) {
        StringBuilder unscrambledString = new StringBuilder();
        char[] chars = scrambledString.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    unscrambledString.append((char) (chars[i] ^ 0x1e316));
                    break;
                }
                case 1: {
                    unscrambledString.append((char) (chars[i] ^ 0x56760e1d));
                    break;
                }
                case 2: {
                    unscrambledString.append((char) (chars[i] ^ 0xaa504921));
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

}

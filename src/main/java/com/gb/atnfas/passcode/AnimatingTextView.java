/*
 * Masked entry display. The typed characters are kept in a StringBuilder, and only as many bullet
 * characters as it holds are shown in a single-line, white, centered TextView. Each change through
 * appendCharacter, eraseLastCharacter or eraseAllCharacters edits the buffer and then redraws the
 * bullets. length and getString read the real text.
 */
package com.gb.atnfas.passcode;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public class AnimatingTextView extends FrameLayout {
    private final StringBuilder value = new StringBuilder();
    private final TextView dots;

    public AnimatingTextView(Context context) {
        super(context);
        dots = new TextView(context);
        dots.setTextColor(Color.WHITE);
        dots.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
        dots.setGravity(Gravity.CENTER_HORIZONTAL);
        dots.setSingleLine(true);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * c may hold several characters, and each one counts toward length and gets its own bullet; a
     * null c appends the four letters of "null".
     */
    public void appendCharacter(String c) {
        value.append(c);
        showDots();
    }

    public void eraseLastCharacter() {
        // On empty text nothing changes and the view is not redrawn.
        if (value.length() > 0) {
            value.deleteCharAt(value.length() - 1);
            showDots();
        }
    }

    public void eraseAllCharacters(boolean animated) {
        // The buffer is emptied at once, so length() and getString() give 0 and "" while the old
        // bullets fade out over 150 ms; alpha is put back to 1 before the empty line is drawn.
        value.setLength(0);
        if (animated) {
            dots.animate().alpha(0f).setDuration(150).withEndAction(() -> {
                dots.setAlpha(1f);
                showDots();
            }).start();
        } else {
            showDots();
        }
    }

    public int length() {
        return value.length();
    }

    public String getString() {
        return value.toString();
    }

    private void showDots() {
        // One bullet per UTF-16 char: three appended digits give three bullets, but a character
        // outside the basic plane counts as two.
        char[] chars = new char[value.length()];
        Arrays.fill(chars, '\u2022');
        dots.setText(new String(chars));
    }
}

/*
 * EditText whose text cursor is a solid GradientDrawable built from the stored color and width;
 * each setter stores its value and rebuilds the drawable. Below Android Q (API 29) the values are
 * only stored, because setTextCursorDrawable exists only from Q.
 */
package com.gb.atnfas.passcode;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

public class EditTextBoldCursor extends EditText {
    private int cursorColor;
    private int cursorSize;

    public EditTextBoldCursor(Context context) {
        super(context);
    }

    public void setCursorColor(int color) {
        cursorColor = color;
        updateCursor();
    }

    public void setCursorSize(int size) {
        cursorSize = size;
        updateCursor();
    }

    private void updateCursor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(cursorColor);
            // Width is cursorSize in pixels; until a setter runs the other value is 0, which is a
            // zero width or a fully transparent color.
            cursor.setSize(cursorSize, 0);
            setTextCursorDrawable(cursor);
        }
    }
}

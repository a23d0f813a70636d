/*
 * An edit field that keeps its hint visible once text is entered, drawing it small at the top-left
 * of the content area after the normal drawing pass. The one- and two-argument constructors chain
 * into the three-argument one, with the platform edit text style as the default.
 */
package com.gb.atnfas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

public class FloatingEditText extends EditText {
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingEditText(Context context) {
        this(context, null);
    }

    public FloatingEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FloatingEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence hint = getHint();
        // The hint is drawn only when there is text; with an empty field the platform already
        // shows the hint in place.
        if (hint != null && getText().length() > 0) {
            // The hint is drawn at 75% of the text size, in the current hint color and the field's
            // typeface.
            hintPaint.setTextSize(getTextSize() * 0.75f);
            hintPaint.setColor(getCurrentHintTextColor());
            hintPaint.setTypeface(getTypeface());
            // Adding the scroll offsets cancels the canvas scroll, so the hint stays put while the
            // text scrolls. Using a baseline one hint text size down places the small hint just
            // inside the top edge.
            canvas.drawText(hint, 0, hint.length(), getScrollX() + getCompoundPaddingLeft(),
                    getScrollY() + hintPaint.getTextSize(), hintPaint);
        }
    }
}

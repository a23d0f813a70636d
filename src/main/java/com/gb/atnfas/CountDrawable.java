/*
 * Paints a red circular badge with a bold white count in the top-right corner of its bounds.
 * setCount stores the text and requests a redraw. Nothing is painted while the text is empty or
 * exactly "0".
 */
package com.gb.atnfas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class CountDrawable extends Drawable {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String count = "";

    public CountDrawable(Context context) {
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 10sp to pixels once, using the display metrics at construction, so later
        // density or font-scale changes are not picked up.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    public void setCount(String count) {
        this.count = count;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Hides the badge both for no count and for a literal zero count.
        if (count.isEmpty() || count.equals("0")) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is 60% of the larger of the text size and the measured text width, so longer
        // counts widen the circle. Example: text size 30px and a count 20px wide give radius 18.
        // The center then sits 18px left of the right edge and 18px below the top, which keeps the
        // whole circle inside the corner.
        float radius = Math.max(textPaint.getTextSize(), textPaint.measureText(count)) * 0.6f;
        float cx = bounds.right - radius;
        float cy = bounds.top + radius;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs are vertically centered on cy.
        canvas.drawText(count, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

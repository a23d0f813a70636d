/*
 * Draws one drawable stretched over its full bounds, with a second drawable centered on top and
 * shifted by fixed offsets. Alpha and color filter changes go to both layers. The icon size is
 * zero until setIconSize is called, so before then the icon is drawn into an empty rectangle.
 */
package com.gb.atnfas;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CombinedDrawable extends Drawable {
    private final Drawable background;
    private final Drawable icon;
    private final int leftOffset;
    private final int topOffset;
    private int iconWidth;
    private int iconHeight;

    public CombinedDrawable(Drawable background, Drawable icon, int leftOffset, int topOffset) {
        this.background = background;
        this.icon = icon;
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
    }

    public void setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        background.setBounds(bounds);
        background.draw(canvas);
        // Centers the icon, then applies the offsets. Example: bounds 0..100 by 0..100, a 40x40
        // icon and offsets 5 and 0 give left = 50 - 20 + 5 = 35 and top = 50 - 20 + 0 = 30, so the
        // icon covers 35..75 by 30..70. Odd sizes lose half a pixel to integer division.
        int left = bounds.centerX() - iconWidth / 2 + leftOffset;
        int top = bounds.centerY() - iconHeight / 2 + topOffset;
        icon.setBounds(left, top, left + iconWidth, top + iconHeight);
        icon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        icon.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

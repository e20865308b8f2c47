// Stand-in for material's TextAppearance, read from a framework text-appearance style.
// Framework fonts resolve at once, so the callback hears of the font during the call.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextAppearance {
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.fontFamily};

    private final float textSize;
    private final ColorStateList textColor;
    private final Typeface font;

    public TextAppearance(Context context, int textAppearanceResId) {
        TypedArray a = context.obtainStyledAttributes(textAppearanceResId, ATTRS);
        textSize = a.getDimension(0, 0f);
        ColorStateList color = a.getColorStateList(2);
        textColor = color != null ? color : ColorStateList.valueOf(Color.BLACK);
        font = Typeface.create(a.getString(3), a.getInt(1, Typeface.NORMAL));
        a.recycle();
    }

    /** Sets what measuring needs on the paint. */
    public void updateMeasureState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        textPaint.setTypeface(font);
        textPaint.setTextSize(textSize);
        callback.onFontRetrieved(font, true);
    }

    /** Sets what measuring and drawing need on the paint. */
    public void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
        updateMeasureState(context, textPaint, callback);
        textPaint.setColor(textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()));
    }
}

// Stand-in for material's shrunk TextAppearance (d_2), read from a framework text-appearance style.
// Framework fonts resolve at once, so the callback hears of the font during the call.
package d.a.a.b.w;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

public class d_2 {
    private static final int[] ATTRS = {
            android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.fontFamily};

    private final float textSize;
    private final ColorStateList textColor;
    private final Typeface font;

    public d_2(Context context, int textAppearanceResId) {
        TypedArray a = context.obtainStyledAttributes(textAppearanceResId, ATTRS);
        textSize = a.getDimension(0, 0f);
        ColorStateList color = a.getColorStateList(2);
        textColor = color != null ? color : ColorStateList.valueOf(Color.BLACK);
        font = Typeface.create(a.getString(3), a.getInt(1, Typeface.NORMAL));
        a.recycle();
    }

    /** Sets what measuring needs on the paint. */
    public void j(Context context, TextPaint textPaint, f_2 callback) {
        textPaint.setTypeface(font);
        textPaint.setTextSize(textSize);
        callback.b(font, true);
    }

    /** Sets what measuring and drawing need on the paint. */
    public void i(Context context, TextPaint textPaint, f_2 callback) {
        j(context, textPaint, callback);
        textPaint.setColor(textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()));
    }
}

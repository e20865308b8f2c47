/*
 * Checks TextDrawableHelper's cached text width and its text appearance updates, using a delegate
 * that counts onTextSizeChange calls in notified.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDrawableHelperTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Material_Light);
    private int notified;
    /**
     * Reports an empty state and ignores state changes; only the size-change count matters here.
     */
    private final TextDrawableHelper.TextDrawableDelegate callback = new TextDrawableHelper.TextDrawableDelegate() {
        public void onTextSizeChange() {
            notified++;
        }

        public int[] getState() {
            return new int[0];
        }

        public boolean onStateChange(int[] state) {
            return false;
        }
    };
    private final TextDrawableHelper helper = new TextDrawableHelper(callback);

    @Test
    public void keepsTheWidthUntilMarkedDirty() {
        // The first call measures and caches; later calls return that width whatever the text,
        // until it is marked dirty.
        float width = helper.getTextWidth("abc");
        assertEquals(width, helper.getTextWidth("abcdef"), 0f);
        helper.setTextWidthDirty(true);
        assertNotEquals(width, helper.getTextWidth("abcdef"), 0f);
    }

    @Test
    public void aNewTextAppearanceUpdatesThePaintAndNotifiesOnce() {
        float width = helper.getTextWidth("abc");
        TextAppearance large = new TextAppearance(context, android.R.style.TextAppearance_Large);
        // Applying the appearance notifies once and sets the paint's text size to the style's
        // textSize.
        helper.setTextAppearance(large, context);
        assertEquals(1, notified);
        // The expected size is read from the same style through the themed context.
        TypedArray style = context.obtainStyledAttributes(android.R.style.TextAppearance_Large, new int[] {android.R.attr.textSize});
        assertEquals(style.getDimension(0, 0f), helper.getTextPaint().getTextSize(), 0f);
        // The old cached width is not kept after the appearance changes.
        assertNotEquals(width, helper.getTextWidth("abcdef"), 0f);
        // Applying the same appearance again does not notify a second time.
        helper.setTextAppearance(large, context);
        assertEquals(1, notified);
    }
}

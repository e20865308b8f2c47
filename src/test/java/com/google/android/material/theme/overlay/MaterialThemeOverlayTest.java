/*
 * Robolectric tests that call MaterialThemeOverlay.wrap on a light-themed context with attribute
 * sets built in code, then compare the wrapper's theme resource and resolved colorBackground with
 * a context themed directly. The first test also requires that a context that is already wrapped,
 * or an attribute set without the overlay attribute, gives back the very context passed in. The
 * second test sets theme attributes beside a LIGHT overlay and expects the dark background.
 */
package com.google.android.material.theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.fenvezo.dpi_changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialThemeOverlayTest {
    private static final String DARK = "@android:style/Theme.Material";
    private static final String LIGHT = "@android:style/Theme.Material.Light";
    /**
     * The base context for every case; its light background differs from the dark one, which lets
     * each background assertion tell the two themes apart.
     */
    private final Context light = themed(android.R.style.Theme_Material_Light);

    private static Context themed(int theme) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    private static int background(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so data holds the final color rather than a reference
        // id.
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void wrapsOnceWithTheOverlayAndLeavesOtherContextsAlone() {
        Context wrapped = MaterialThemeOverlay.wrap(light, Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, DARK).build(), 0, 0);
        // The cast succeeds only if wrap returns appcompat's wrapper; the assertion shows the
        // style string was resolved to the Theme_Material id.
        assertEquals(android.R.style.Theme_Material, ((androidx.appcompat.view.ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(background(themed(android.R.style.Theme_Material)), background(wrapped));
        // Even with the overlay attribute present again, the test requires the same instance back
        // rather than another layer.
        assertSame(wrapped, MaterialThemeOverlay.wrap(wrapped, Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, DARK).build(), 0, 0));
        assertSame(light, MaterialThemeOverlay.wrap(light, Robolectric.buildAttributeSet().build(), 0, 0));
    }

    @Test
    public void appliesTheAttributesThemeOnTopFrameworkThemeFirst() {
        int dark = background(themed(android.R.style.Theme_Material));
        // The overlay and app theme are LIGHT and only android:theme is DARK, so expecting dark
        // means android:theme is applied on top and wins over app theme.
        Context both = MaterialThemeOverlay.wrap(light, Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, LIGHT)
                .addAttribute(android.R.attr.theme, DARK).addAttribute(R.attr.theme, LIGHT).build(), 0, 0);
        assertEquals(dark, background(both));
        Context appOnly = MaterialThemeOverlay.wrap(light, Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, LIGHT)
                .addAttribute(R.attr.theme, DARK).build(), 0, 0);
        assertEquals(dark, background(appOnly));
    }
}

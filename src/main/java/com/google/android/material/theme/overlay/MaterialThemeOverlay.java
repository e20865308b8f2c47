/*
 * Builds the context used to inflate a view. wrap reads materialThemeOverlay from the attributes
 * and the default style. If it is set, and the context is not already a ContextThemeWrapper with
 * that same theme id, it wraps the context with that overlay and then forces any android:theme or
 * app:theme from the attributes on top. Otherwise the context is returned unchanged.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS =
      new int[] {android.R.attr.theme, R.attr.theme};
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = new int[] {R.attr.materialThemeOverlay};

  private static int obtainAndroidThemeOverlayId(Context context, AttributeSet attributeSet) {
    TypedArray themeTypedArray =
        context.obtainStyledAttributes(attributeSet, ANDROID_THEME_OVERLAY_ATTRS);

    // A resource id of 0 means the attribute was absent.
    int frameworkTheme = themeTypedArray.getResourceId(0, 0);
    int appTheme = themeTypedArray.getResourceId(1, 0);

    themeTypedArray.recycle();

    if (frameworkTheme != 0) {
      // Framework themes always override the one passed locally
      return frameworkTheme;
    }

    return appTheme;
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    TypedArray overlayTypedArray =
        context.obtainStyledAttributes(
            attributeSet, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);

    int overlayThemeId = overlayTypedArray.getResourceId(0, 0);

    overlayTypedArray.recycle();

    return overlayThemeId;
  }

  public static Context wrap(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    int overlayThemeId =
        obtainMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
    // Stops the same overlay from being stacked again when an already wrapped context is passed
    // in.
    boolean isAlreadyWrapped =
        context instanceof ContextThemeWrapper
            && ((ContextThemeWrapper) context).getThemeResId() == overlayThemeId;

    if (overlayThemeId != 0 && !isAlreadyWrapped) {
      ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, overlayThemeId);

      int dynamicThemeId = obtainAndroidThemeOverlayId(context, attributeSet);

      if (dynamicThemeId != 0) {
        // force = true lets the view's own theme attribute override values the overlay set.
        contextThemeWrapper.getTheme().applyStyle(dynamicThemeId, true);
      }

      return contextThemeWrapper;
    }

    return context;
  }
}

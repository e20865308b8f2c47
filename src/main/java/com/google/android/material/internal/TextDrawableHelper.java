/*
 * Keeps a TextPaint configured from a TextAppearance and tells a delegate when the text size or
 * state changes. setTextAppearance updates the paint and marks the width dirty. A font that
 * arrives later through fontCallback marks it dirty again and calls onTextSizeChange. The delegate
 * is held through a WeakReference, so this helper does not keep it reachable, and each
 * notification first checks that it still exists. updateTextPaintDrawState needs setTextAppearance
 * to have set a non-null appearance first.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.lang.ref.WeakReference;

/**
 * Measures text with a cached width that is recomputed only while the dirty flag textWidthDirty is
 * set.
 */
public class TextDrawableHelper {
  private final TextAppearanceFontCallback fontCallback =
      new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
          // Only asynchronous results are handled here; setTextAppearance marks the width dirty
          // and notifies the delegate itself after its update calls.
          if (fontResolvedSynchronously) {
            return;
          }

          TextDrawableHelper.this.textWidthDirty = true;
          TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
          if (callback != null) {
            callback.onTextSizeChange();
          }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          TextDrawableHelper.this.textWidthDirty = true;
          TextDrawableDelegate callback = TextDrawableHelper.this.delegate.get();
          if (callback != null) {
            callback.onTextSizeChange();
          }
        }
      };

  private final TextPaint textPaint;
  private TextAppearance textAppearance;

  private float textWidth;
  private boolean textWidthDirty = true;
  /**
   * Starts as an empty reference, so get() returns null instead of the field itself being null.
   */
  private WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);

  public TextDrawableHelper(TextDrawableDelegate callback) {
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    setDelegate(callback);
  }

  private float calculateTextWidth(CharSequence text) {
    // Null text measures as width 0.
    if (text == null) {
      return 0;
    }
    return textPaint.measureText(text, 0, text.length());
  }

  public TextAppearance getTextAppearance() {
    return textAppearance;
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  /**
   * While textWidthDirty is false this returns the cached width and ignores text. Callers must call
   * setTextWidthDirty(true) when the text changes.
   */
  public float getTextWidth(String text) {
    if (!textWidthDirty) {
      return textWidth;
    }

    textWidth = calculateTextWidth(text);
    textWidthDirty = false;

    return textWidth;
  }

  public void setDelegate(TextDrawableDelegate callback) {
    delegate = new WeakReference<>(callback);
  }

  public void setTextAppearance(TextAppearance textAppearance, Context context) {
    // Compares by reference: passing the same instance again does nothing, and the delegate is not
    // notified.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.updateMeasureState(context, textPaint, fontCallback);

        TextDrawableDelegate callback = delegate.get();
        if (callback != null) {
          // Sets the paint's drawable state before updateDrawState so that the draw update sees
          // the delegate's current state.
          textPaint.drawableState = callback.getState();
        }
        textAppearance.updateDrawState(context, textPaint, fontCallback);
        textWidthDirty = true;
      }

      // Runs even when the appearance is cleared to null; in that case the width is left as it
      // was.
      TextDrawableDelegate callback = delegate.get();
      if (callback != null) {
        callback.onTextSizeChange();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public void setTextWidthDirty(boolean needsMeasure) {
    this.textWidthDirty = needsMeasure;
  }

  public void updateTextPaintDrawState(Context context) {
    textAppearance.updateDrawState(context, textPaint, fontCallback);
  }

  public interface TextDrawableDelegate {
    void onTextSizeChange();
    int[] getState();
    boolean onStateChange(int[] state);
  }
}

package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures text with a cached width that is recomputed only while the dirty flag d is set.
 */
public class TextDrawableHelper {
  private final d.a.a.b.w.f_2 fontCallback =
      new d.a.a.b.w.f_2() {
        @Override
        public void b(Typeface typeface, boolean fontResolvedSynchronously) {
          // A synchronous result arrives during setTextAppearance, which already marks the width
          // dirty and notifies the callback itself.
          if (fontResolvedSynchronously) {
            return;
          }

          TextDrawableHelper.this.d = true;
          b_2 callback = TextDrawableHelper.this.e.get();
          if (callback != null) {
            callback.a();
          }
        }

        @Override
        public void a(int reason) {
          TextDrawableHelper.this.d = true;
          b_2 callback = TextDrawableHelper.this.e.get();
          if (callback != null) {
            callback.a();
          }
        }
      };

  private final TextPaint textPaint;
  private d.a.a.b.w.d_2 textAppearance;

  private float textWidth;
  private boolean d = true;
  /**
   * A weak reference, so this helper does not keep the callback alive; every use checks for null.
   */
  private WeakReference<b_2> e = new WeakReference<>(null);

  public TextDrawableHelper(b_2 callback) {
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    g(callback);
  }

  private float c(CharSequence text) {
    if (text == null) {
      return 0;
    }
    return textPaint.measureText(text, 0, text.length());
  }

  public d.a.a.b.w.d_2 getTextAppearance() {
    return textAppearance;
  }

  public TextPaint getTextPaint() {
    return textPaint;
  }

  /**
   * While d is false this returns the cached width and ignores text. Callers must call i(true)
   * when the text changes.
   */
  public float getTextWidth(String text) {
    if (!d) {
      return textWidth;
    }

    textWidth = c(text);
    d = false;

    return textWidth;
  }

  public void g(b_2 callback) {
    e = new WeakReference<>(callback);
  }

  public void setTextAppearance(d.a.a.b.w.d_2 textAppearance, Context context) {
    // Passing the same instance again does nothing and sends no notification.
    if (this.textAppearance != textAppearance) {
      this.textAppearance = textAppearance;
      if (textAppearance != null) {
        textAppearance.j(context, textPaint, fontCallback);

        b_2 callback = e.get();
        if (callback != null) {
          // The paint takes the callback's drawable state between the two calls on the appearance.
          textPaint.drawableState = callback.getState();
        }
        textAppearance.i(context, textPaint, fontCallback);
        d = true;
      }

      // The callback is notified even when the appearance is set to null, but then the paint and
      // the dirty flag stay as they were.
      b_2 callback = e.get();
      if (callback != null) {
        callback.a();
        callback.onStateChange(callback.getState());
      }
    }
  }

  public void i(boolean needsMeasure) {
    this.d = needsMeasure;
  }

  /**
   * Requires a text appearance to have been set already.
   */
  public void j(Context context) {
    textAppearance.i(context, textPaint, fontCallback);
  }

  public interface b_2 {
    void a();
    int[] getState();
    boolean onStateChange(int[] state);
  }
}

// Stand-in for material's TextAppearanceFontCallback.
package com.google.android.material.resources;

import android.graphics.Typeface;

public abstract class TextAppearanceFontCallback {
    /** The font is ready; synchronous when it was resolved during the call that asked for it. */
    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    /** The font could not be had. */
    public abstract void onFontRetrievalFailed(int reason);
}

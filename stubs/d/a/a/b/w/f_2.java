// Stand-in for material's shrunk TextAppearanceFontCallback (f_2).
package d.a.a.b.w;

import android.graphics.Typeface;

public abstract class f_2 {
    /** The font is ready; synchronous when it was resolved during the call that asked for it. */
    public abstract void b(Typeface typeface, boolean fontResolvedSynchronously);

    /** The font could not be had. */
    public abstract void a(int reason);
}

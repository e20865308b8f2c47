// Stand-in for the shrunk androidx.core margin helper (g) that FlowLayout calls.
package c.f.l;

import android.view.ViewGroup;

public final class g {
    private g() {
    }

    /** The end margin. */
    public static int a(ViewGroup.MarginLayoutParams params) {
        return params.getMarginEnd();
    }

    /** The start margin. */
    public static int b(ViewGroup.MarginLayoutParams params) {
        return params.getMarginStart();
    }
}

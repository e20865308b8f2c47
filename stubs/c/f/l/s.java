// Stand-in for the shrunk androidx.core view helper (s) that FlowLayout calls.
package c.f.l;

import android.view.View;

public final class s {
    private s() {
    }

    /** The view's layout direction: 1 is right-to-left. */
    public static int y(View view) {
        return view.getLayoutDirection();
    }
}

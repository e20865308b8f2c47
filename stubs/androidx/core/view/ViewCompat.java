// Stand-in for androidx.core's ViewCompat: the one member that FlowLayout calls, handing on to the framework.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}

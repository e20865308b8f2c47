// Stand-in for material's shrunk R.attr (b_2): the app's generated attrs under the shrunk names.
package d.a.a.b;

import com.fenvezo.dpi_changer.R;

public final class b_2 {
    public static final int theme = R.attr.theme;
    public static final int materialThemeOverlay = R.attr.materialThemeOverlay;

    private b_2() {
    }
}

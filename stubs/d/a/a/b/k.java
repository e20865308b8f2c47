// Stand-in for material's shrunk R.styleable (k): the app's generated ids under the shrunk names.
package d.a.a.b;

import com.fenvezo.dpi_changer.R;

public final class k {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_itemSpacing = R.styleable.FlowLayout_itemSpacing;
    public static final int FlowLayout_lineSpacing = R.styleable.FlowLayout_lineSpacing;

    private k() {
    }
}

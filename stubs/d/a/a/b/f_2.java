// Stand-in for material's shrunk R.id (f_2): the app's generated id under the shrunk name.
package d.a.a.b;

import com.fenvezo.dpi_changer.R;

public final class f_2 {
    public static final int row_index_key = R.id.row_index_key;

    private f_2() {
    }
}

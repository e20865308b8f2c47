// Stand-in for the root shell library's holder of the pooled root shell (shrunk name o).
package e.a.a.c_2;

public final class o {
    public static final p f = new p();

    private o() {
    }
}

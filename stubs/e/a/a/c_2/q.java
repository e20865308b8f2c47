// Stand-in for the root shell library's entry point (shrunk name q). Root is granted unless a test's
// own call to setRootGranted turns it off; commands go to the pooled shell o.f, which runs nothing.
package e.a.a.c_2;

public final class q {
    private static boolean rootGranted = true;

    private q() {
    }

    /** Is root granted. */
    public static boolean a() {
        return rootGranted;
    }

    /** Runs a command as root. */
    public static void c(String command) {
        o.f.b(command);
    }

    public static void setRootGranted(boolean granted) {
        rootGranted = granted;
    }
}

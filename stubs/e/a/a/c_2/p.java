// Stand-in for the root shell library's shell (shrunk name p). There is no device here, so it runs
// nothing: it logs each command under TAG, where a run or a test can read what the app asked for.
// Without root (q.a() false) a command fails, as su's refusal would make it.
package e.a.a.c_2;

import android.util.Log;

public class p {
    public static final String TAG = "RootShell";

    /** Runs a command as root. */
    public void b(String command) {
        if (!q.a()) {
            throw new IllegalStateException("Root access denied");
        }
        Log.i(TAG, command);
    }
}

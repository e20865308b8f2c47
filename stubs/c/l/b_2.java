// Stand-in for the shrunk Application base class that App extends: a plain framework Application.
package c.l;

import android.app.Application;

public class b_2 extends Application {
}

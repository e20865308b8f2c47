// Stand-in for androidx.multidex's MultiDexApplication, which App extends: a plain framework Application
// (from Android 5.0 on, the runtime loads every dex file itself).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}

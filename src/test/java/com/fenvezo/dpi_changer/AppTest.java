/*
 * Checks, at the xhdpi bucket of 320 dpi, that a restart keeps the stored original DPI but
 * re-reads the current one. After both values are set to 480, running the application's onCreate
 * again leaves the original at 480 and puts the current DPI back to 320.
 */
package com.fenvezo.dpi_changer;

import static org.junit.Assert.assertEquals;

import com.fenvezo.dpi_changer.storage.DpiPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AppTest {
    @Test
    public void firstStartKeepsTheOriginalDpiAndEveryStartTheCurrent() {
        assertEquals(320, DpiPreferences.INSTANCE.getDpi());
        assertEquals(320, DpiPreferences.INSTANCE.getCurrentDpi());
        DpiPreferences.INSTANCE.setDpi(480);
        DpiPreferences.INSTANCE.setCurrentDpi(480);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(480, DpiPreferences.INSTANCE.getDpi());
        assertEquals(320, DpiPreferences.INSTANCE.getCurrentDpi());
    }
}

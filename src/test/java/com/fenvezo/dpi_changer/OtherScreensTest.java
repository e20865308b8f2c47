/*
 * Checks CompatibilityMode's circular dial and volume keys, AdvancedChanger's slider range, and
 * the snackbar text each screen's FAB shows. The compatibility dial has 18 positions, opening at 9
 * for 160 dpi with 10 dpi per step, so dpi = 160 + (progress − 9) × 10.
 */
package com.fenvezo.dpi_changer;

import static com.fenvezo.dpi_changer.Host.commands;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.SeekBar;

import com.devadvance.circularseekbar.CircularSeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CompatibilityMode and AdvancedChanger. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Text both screens' FAB snackbars are expected to show.
     */
    private static final String SNACKBAR = "Replace with your own action";

    @Test
    public void compatibilityDialStepsAroundTheOpeningDensity() {
        CompatibilityMode activity = Robolectric.buildActivity(CompatibilityMode.class).setup().get();
        CircularSeekBar dial = activity.findViewById(R.id.circularSeekBarCom);
        assertEquals(17, dial.getMax());
        assertEquals(9, dial.getProgress());
        // Progress 12 gives 160 + 3 × 10 = 190, with a single command.
        dial.setProgress(12);
        assertEquals(Arrays.asList("wm density 190"), commands());
        // Progress 0 gives 160 − 9 × 10 = 70, the lowest value on this dial.
        dial.setProgress(0);
        assertEquals("wm density 70", Host.last(commands()));

        activity.findViewById(R.id.fab).performClick();
        assertTrue(Host.shows(activity.getWindow().getDecorView(), SNACKBAR));
    }

    @Test
    public void compatibilityVolumeKeysStepTheDial() {
        CompatibilityMode activity = Robolectric.buildActivity(CompatibilityMode.class).setup().get();
        CircularSeekBar dial = activity.findViewById(R.id.circularSeekBarCom);
        // Key down of volume up is consumed but moves nothing and sends nothing.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(commands().isEmpty());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)));
        // One key up records the 170 command twice and moves the dial from 9 to 10.
        assertEquals(Arrays.asList("wm density 170", "wm density 170"), commands());
        assertEquals(10, dial.getProgress());
        // At the max of 17 a further volume up leaves the dial in place, while volume down acts on
        // key down and gives 160 + 7 × 10 = 230.
        dial.setProgress(17);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(17, dial.getProgress());
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals("wm density 230", Host.last(commands()));
        assertEquals(16, dial.getProgress());
    }

    @Test
    public void advancedChangerHasElevenPositionsAndItsFabShowsTheSnackbar() {
        AdvancedChanger activity = Robolectric.buildActivity(AdvancedChanger.class).setup().get();
        // A max of 10 gives eleven positions, 0 to 10.
        assertEquals(10, ((SeekBar) activity.findViewById(R.id.seekBar100)).getMax());
        activity.findViewById(R.id.fab).performClick();
        assertTrue(Host.shows(activity.getWindow().getDecorView(), SNACKBAR));
    }
}

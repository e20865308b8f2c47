/*
 * Exercises MainActivity's circular dial, volume keys, restore FAB with its confirm dialog,
 * back-key rate dialog, navigation and DPI message. The assertions pin the mapping dpi = progress
 * × 10 + 100 over progress 0 to 30, and each change is checked through the command list from
 * Host.commands. The SDK level and the root flag are swapped inside try/finally, so the tests
 * after them see the original values.
 */
package com.fenvezo.dpi_changer;

import static com.fenvezo.dpi_changer.Host.commands;
import static com.fenvezo.dpi_changer.Host.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;

import com.devadvance.circularseekbar.CircularSeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Looked up after setup, so the dial already holds the progress for the starting 160 dpi.
     */
    private final CircularSeekBar dial = activity.findViewById(R.id.circularSeekBar);

    /**
     * Returns whether the activity consumed the event; KeyEvent's constructor takes the action
     * first, then the key code.
     */
    private boolean key(int code, int action) {
        return activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    /**
     * A full key press is a down followed by an up, so whichever phase a key reacts to fires
     * exactly once.
     */
    private void press(int code) {
        key(code, KeyEvent.ACTION_DOWN);
        key(code, KeyEvent.ACTION_UP);
    }

    /**
     * Opens the restore dialog, accepts it, then idles the looper so the reset's follow-up step
     * runs before the caller asserts.
     */
    private void confirmReset() {
        activity.findViewById(R.id.fab_restore).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialAppliesStepTimesTenPlusHundred() {
        // A max of 30 gives 100 to 400 dpi, since 30 × 10 + 100 = 400.
        assertEquals(30, dial.getMax());
        assertEquals(6, dial.getProgress()); // 160 dpi
        // 22 × 10 + 100 = 320, and setting the progress alone sends exactly one command.
        dial.setProgress(22);
        assertEquals(Arrays.asList("wm density 320"), commands());
    }

    @Test
    public void volumeKeysStepWithinZeroToThirty() {
        // Volume up acts on key up and volume down on key down; the other phase of each is
        // consumed without sending anything.
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_DOWN));
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_UP));
        assertTrue(commands().isEmpty());
        key(KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.ACTION_UP);
        // From progress 6 one step gives 7 × 10 + 100 = 170.
        assertEquals("wm density 170", last(commands()));
        assertEquals(7, dial.getProgress());
        // Seven presses take progress 7 down to 0, i.e. 100 dpi.
        for (int i = 0; i < 7; i++) {
            press(KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals("wm density 100", last(commands()));
        int count = commands().size();
        // At progress 0 a further down is still consumed but sends nothing, so the dial is clamped
        // at the bottom.
        assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.ACTION_DOWN));
        assertEquals(count, commands().size());
        // 31 presses from 0 go one past the top; the dial ends at 30 and the last command is for
        // 400 dpi.
        for (int i = 0; i < 31; i++) {
            press(KeyEvent.KEYCODE_VOLUME_UP);
        }
        assertEquals("wm density 400", last(commands()));
        assertEquals(30, dial.getProgress());
    }

    @Test
    public void restoreAsksFirstThenResetsAndMovesDialBack() {
        dial.setProgress(22);
        activity.findViewById(R.id.fab_restore).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.alert_title), shadowOf(dialog).getTitle().toString());
        // Cancelling closes the dialog and sends nothing beyond the earlier 320.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("wm density 320"), commands());

        confirmReset();
        // Confirming sends the reset and then sets 160, and the dial moves back to 6, since 6 × 10
        // + 100 = 160.
        assertEquals(Arrays.asList("wm density 320", "wm density reset", "wm density 160"), commands());
        assertEquals(6, dial.getProgress());
    }

    @Test
    public void olderAndroidSetsAndResetsWithTheAmCommand() {
        // The original level is saved so the finally block can restore it even if a step throws.
        int sdk = Build.VERSION.SDK_INT;
        // At this older level both setting and resetting use the am display-density form instead
        // of wm density.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR1);
        try {
            dial.setProgress(22);
            confirmReset();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals(Arrays.asList("am display-density 320", "am display-density reset", "am display-density 160"), commands());
    }

    @Test
    public void resetWithoutRootShowsTheErrorAndKeepsTheDial() {
        dial.setProgress(22);
        // Denied only around the reset and restored in finally, so other tests start with root
        // granted.
        e.a.a.c_2.q.setRootGranted(false);
        try {
            confirmReset();
        } finally {
            e.a.a.c_2.q.setRootGranted(true);
        }
        assertEquals("Root access denied", ShadowToast.getTextOfLatestToast());
        // The toast shows the denial and the dial keeps 22 instead of moving back to 6.
        assertEquals(22, dial.getProgress());
    }

    @Test
    public void backShowsRateDialogUntilRatedOrDeclined() {
        // The first back is consumed to show the rate dialog instead of leaving the screen.
        assertTrue(key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.erd_title), shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());

        // With no_thanks stored, the next back skips the dialog and finishes.
        activity.getSharedPreferences("rate_now", Context.MODE_PRIVATE).edit().putBoolean("no_thanks", true).commit();
        key(KeyEvent.KEYCODE_BACK, KeyEvent.ACTION_DOWN);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        activity.findViewById(R.id.btnAdvance).performClick();
        assertEquals(CompatibilityMode.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The help menu item opens Help, read from the next started activity.
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(Help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fabShowsCurrentDpi() {
        activity.findViewById(R.id.fab).performClick();
        // The expected text is the message string followed directly by 160, with no separator.
        assertTrue(Host.shows(activity.getWindow().getDecorView(), activity.getString(R.string.current_dpi_msg) + 160));
    }
}

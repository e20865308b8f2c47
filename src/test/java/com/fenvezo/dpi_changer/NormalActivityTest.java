/*
 * Covers NormalActivity: a slider whose slots 0 to 21 sit around the stored DPI, apply and reset
 * buttons that send commands, a status label and colour, volume keys that only move the slider, an
 * overlay shown without root, link buttons, a help menu and the back-press ad flow. Tests that
 * change the root flag or the ad load error rebuild the activity so its setup sees the change, and
 * restoreStandIns puts both back after each test. Timed steps are reached by advancing the main
 * looper with Host.idleFor.
 */
package com.fenvezo.dpi_changer;

import static com.fenvezo.dpi_changer.Host.commands;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.facebook.ads.AudienceNetworkAds;
import com.fenvezo.dpi_changer.storage.DpiPreferences;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NormalActivityTest {
    /**
     * Not final, because some tests replace it with an activity built after they change a setting.
     */
    private NormalActivity activity = Robolectric.buildActivity(NormalActivity.class).setup().get();

    @After
    public void restoreStandIns() {
        e.a.a.c_2.q.setRootGranted(true);
        AudienceNetworkAds.setLoadError(null);
    }

    private SeekBar slider() {
        return activity.findViewById(R.id.seekBar);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int statusColour() {
        // Reads the solid colour of the status background so it can be compared with the colour of
        // a drawable resource.
        return ((GradientDrawable) activity.findViewById(R.id.status).getBackground()).getColor().getDefaultColor();
    }

    private int colourOf(int drawable) {
        return ((GradientDrawable) activity.getDrawable(drawable)).getColor().getDefaultColor();
    }

    @Test
    public void opensAtTheCurrentDpiSlot() {
        // Slot 11 holds the stored DPI itself, so at 160 the label reads Default and neither
        // button is enabled yet.
        assertEquals(11, slider().getProgress());
        assertEquals("160 DPI", text(R.id.txtDefault));
        assertEquals("160 DPI", text(R.id.txtCurrent));
        assertEquals("Default", text(R.id.status));
        assertEquals(colourOf(R.drawable.bg_success), statusColour());
        assertFalse(activity.findViewById(R.id.btnApply).isEnabled());
        assertFalse(activity.findViewById(R.id.btnReset).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.overlay).getVisibility());
    }

    @Test
    public void sliderSelectsAndApplySendsIt() {
        // Slot 10 is one step below 160, i.e. 150; moving the slider only selects, and no command
        // goes out until apply.
        slider().setProgress(10);
        assertEquals("150 DPI", text(R.id.txtCurrent));
        assertEquals("Custom", text(R.id.status));
        assertEquals(colourOf(R.drawable.bg_warning), statusColour());
        assertTrue(activity.findViewById(R.id.btnApply).isEnabled());
        assertTrue(commands().isEmpty());

        activity.findViewById(R.id.btnApply).performClick();
        // Apply sends one command, stores 150 as the current DPI, then disables apply and enables
        // reset.
        assertEquals(Arrays.asList("wm density 150"), commands());
        assertEquals(150, DpiPreferences.INSTANCE.getCurrentDpi());
        assertEquals("New DPI applied.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btnApply).isEnabled());
        assertTrue(activity.findViewById(R.id.btnReset).isEnabled());
    }

    @Test
    public void resetSendsResetAndReadsTheDensityBackLater() {
        // Slot 14 gives 160 + 3 × 10 = 190.
        slider().setProgress(14);
        activity.findViewById(R.id.btnApply).performClick();
        // A different stored value shows whether the read-back after reset has happened yet.
        DpiPreferences.INSTANCE.setDpi(200);
        activity.findViewById(R.id.btnReset).performClick();
        // The reset command goes out at once and the slider returns to slot 11 before any delay.
        assertEquals(Arrays.asList("wm density 190", "wm density reset"), commands());
        assertEquals(11, slider().getProgress());
        // At 1999 ms the stored value is still 200; one more millisecond reaches the 2000 ms
        // delay, after which the toast shows and both values read 160.
        Host.idleFor(1999);
        assertEquals(200, DpiPreferences.INSTANCE.getDpi());
        Host.idleFor(1);
        assertEquals("DPI reset to default.", ShadowToast.getTextOfLatestToast());
        assertEquals(160, DpiPreferences.INSTANCE.getDpi());
        assertEquals(160, DpiPreferences.INSTANCE.getCurrentDpi());
        assertFalse(activity.findViewById(R.id.btnReset).isEnabled());
    }

    @Test
    public void resetWithoutRootShowsTheErrorAndKeepsTheDpi() {
        slider().setProgress(14);
        activity.findViewById(R.id.btnApply).performClick();
        // Root is denied only after the apply has gone through, so only the reset meets the
        // denial.
        e.a.a.c_2.q.setRootGranted(false);
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals("Root access denied", ShadowToast.getTextOfLatestToast());
        // Even past the full delay nothing changes: the current DPI stays 190 and the stored one
        // stays 160.
        Host.idleFor(2000);
        assertEquals(190, DpiPreferences.INSTANCE.getCurrentDpi());
        assertEquals(160, DpiPreferences.INSTANCE.getDpi());
    }

    @Test
    public void volumeKeysSelectWithoutApplying() {
        // Volume up is consumed on key down without moving; it steps on key up, while volume down
        // steps on key down.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(11, slider().getProgress());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(12, slider().getProgress());
        assertEquals("170 DPI", text(R.id.txtCurrent));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(12, slider().getProgress());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(11, slider().getProgress());
        // At slot 21 a further up and at slot 0 a further down are ignored, and no volume step
        // sends a command.
        slider().setProgress(21);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(21, slider().getProgress());
        slider().setProgress(0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, slider().getProgress());
        assertTrue(commands().isEmpty());
    }

    @Test
    public void overlayShowsWithoutRoot() {
        // Set before building the new activity, since the overlay's visibility is decided during
        // setup.
        e.a.a.c_2.q.setRootGranted(false);
        activity = Robolectric.buildActivity(NormalActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlay).getVisibility());
    }

    @Test
    public void linkButtonsOpenTheBrowser() {
        // Each link button starts an ACTION_VIEW intent with its own address.
        activity.findViewById(R.id.btnVehicle).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://links.example/dpi_in", intent.getDataString());
        activity.findViewById(R.id.btnYoutube).performClick();
        assertEquals("https://links.example/redmi_yt_in", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void helpMenuOpensHelp() {
        shadowOf(activity).clickMenuItem(R.id.action_help);
        assertEquals(Help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWaitsForTheInterstitialThenShowsItAndLeaves() {
        // The first back before the ad is ready shows a wait toast without finishing; after one
        // second of looper time the next back finishes.
        activity.onBackPressed();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please wait"));
        assertFalse(activity.isFinishing());
        Host.idleFor(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeTheAdIsDueLeavesAtOnce() {
        // A display time of now means the ad is not yet due, so back finishes at once.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("adDisplayTime", System.currentTimeMillis()).commit();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAFailedLoadLoadsAgain() {
        // The error is set before the rebuild so the load during setup fails; it is cleared before
        // back, and the first back then shows no toast at all.
        AudienceNetworkAds.setLoadError("no fill");
        activity = Robolectric.buildActivity(NormalActivity.class).setup().get();
        Host.idleFor(1000);
        AudienceNetworkAds.setLoadError(null);
        activity.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        Host.idleFor(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdShowsInItsContainerOnceLoaded() {
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        // The container starts empty and, after one second of looper time, holds a visible view
        // whose text is Ad.
        assertEquals(0, container.getChildCount());
        Host.idleFor(1000);
        assertTrue(Host.shows(container, "Ad"));
    }
}

/*
 * Drives the Help activity: its list must match the raw help file line by line, its FAB opens the
 * rate dialog, and each dialog button writes to the rate_now preferences and closes the screen.
 * The openRateDialog helper clicks the FAB and returns the newest dialog, and choose then presses
 * one button and idles the main looper before anything is asserted. The activity is built in a
 * field initializer, so each test gets its own instance.
 */
package com.fenvezo.dpi_changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Help's list and its rate FAB, and the rate dialog's three choices. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    /**
     * setup runs the activity through creation, resume and visibility, so the layout, list and FAB
     * exist before any test body runs.
     */
    private final Help activity = Robolectric.buildActivity(Help.class).setup().get();
    /**
     * Same file name and mode the activity is expected to use, so flags written here are the ones
     * the FAB check reads and the ones the buttons store.
     */
    private final SharedPreferences rateNow = activity.getSharedPreferences("rate_now", Context.MODE_PRIVATE);

    private AlertDialog openRateDialog() {
        activity.findViewById(R.id.fab).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling lets the click's queued work, such as dismissing the dialog and finishing, run before
     * the asserts read state.
     */
    private void choose(int button) {
        openRateDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheHelpLines() throws Exception {
        List<String> lines = new ArrayList<>();
        // readLine drops line endings, so each expected entry is compared without them; the try
        // block closes the stream even if an assert in between would fail.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getResources().openRawResource(R.raw.help)))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listHelp)).getAdapter();
        // Count and every item must match, so an extra, missing or reordered line fails the test.
        assertEquals(lines.size(), adapter.getCount());
        for (int i = 0; i < lines.size(); i++) {
            assertEquals(lines.get(i), adapter.getItem(i));
        }
    }

    @Test
    public void fabOpensRateDialogUntilRatedOrDeclined() {
        AlertDialog dialog = openRateDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.erd_title), shadowOf(dialog).getTitle().toString());
        // commit writes synchronously, so the next FAB click already sees the flag.
        rateNow.edit().putBoolean("is_rated", true).commit();
        openRateDialog();
        // Here is_rated is cleared so only no_thanks blocks the dialog, showing that each flag on
        // its own is enough.
        rateNow.edit().putBoolean("is_rated", false).putBoolean("no_thanks", true).commit();
        openRateDialog();
        // Of the three clicks only the first showed a dialog, since the later two came after a
        // flag was stored.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noThanksStoresItAndFinishes() {
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rateNow.getBoolean("no_thanks", false));
        assertFalse(rateNow.getBoolean("is_rated", false));
        // The negative button both stores no_thanks and finishes the screen, while is_rated stays
        // unset.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateNowStoresItFinishesAndOpensTheStore() {
        choose(DialogInterface.BUTTON_POSITIVE);
        assertTrue(rateNow.getBoolean("is_rated", false));
        assertTrue(activity.isFinishing());
        // The store intent is the next started activity, captured after the screen has begun
        // finishing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.dpi", intent.getDataString());
    }

    @Test
    public void remindMeLaterOnlyFinishes() {
        choose(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
        // The neutral button writes no key at all, so the rate_now file stays empty.
        assertTrue(rateNow.getAll().isEmpty());
    }
}

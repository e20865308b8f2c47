/*
 * Pins DpiTimeline's slot arithmetic and its five-minute expiry. A slot's value is the stored DPI
 * + (slot − 11) × 10, and getSlotIndex maps a value back to its slot, rounding a halfway value up,
 * e.g. 415 to 11 and 405 to 10.
 */
package com.fenvezo.dpi_changer.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DpiTimelineTest {
    private final DpiTimeline timeline = DpiTimeline.INSTANCE;

    @Test
    public void slotsStepTenDpiAroundTheStoredDpiAtSlotEleven() {
        DpiPreferences.INSTANCE.setDpi(420);
        // 420 − 11 × 10 = 310, and 420 + 10 × 10 = 520 at slot 21.
        assertEquals(310, timeline.getSlotDpi(0));
        assertEquals(420, timeline.getSlotDpi(11));
        assertEquals(520, timeline.getSlotDpi(21));
        // Every slot round-trips through its own value.
        for (int slot = 0; slot <= 21; slot++) {
            assertEquals(slot, timeline.getSlotIndex(timeline.getSlotDpi(slot)));
        }
        assertEquals(11, timeline.getSlotIndex(415));
        assertEquals(10, timeline.getSlotIndex(405));
    }

    @Test
    public void expiresOnlyAfterFiveMinutes() {
        long now = System.currentTimeMillis();
        assertFalse(timeline.isExpired(new Date(now)));
        // Five seconds inside the limit is still fresh; one millisecond past it counts as expired.
        assertFalse(timeline.isExpired(new Date(now - 5 * 60_000 + 5_000)));
        assertTrue(timeline.isExpired(new Date(now - 5 * 60_000 - 1)));
    }
}

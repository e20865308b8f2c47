/*
 * Turns slot indexes into DPI values and back, based on the stored "dpi" preference, and tells
 * whether a timestamp is more than five minutes old.
 */
package com.fenvezo.dpi_changer.storage;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class DpiTimeline {
    public static final DpiTimeline INSTANCE = new DpiTimeline();

    private DpiTimeline() {
    }

    public final boolean isExpired(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "calendar");
        instance.setTime(date);
        instance.add(Calendar.MINUTE, 5);
        // The check uses strict after, so exactly five minutes past date still counts as not
        // expired.
        return new Date().after(instance.getTime());
    }

    // Each step below index 11 lowers the stored DPI by 10.
    public final long getSlotDpi(int index) {
        // Example: with a stored 420, index 9 gives 420 - 2 * 10 = 400, and index 11 gives 420
        // itself.
        return DpiPreferences.INSTANCE.getDpi() - (11 - index) * 10;
    }

    // Inverse of getSlotDpi.
    public final int getSlotIndex(long dpi) {
        // Integer division truncates: with a stored 420, a dpi of 405 gives 11 - 15 / 10 = 11 - 1
        // = 10.
        return (int) (11 - ((DpiPreferences.INSTANCE.getDpi() - dpi) / 10));
    }
}

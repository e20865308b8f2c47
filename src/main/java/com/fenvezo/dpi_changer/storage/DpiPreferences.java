/*
 * Keeps DPI values as long entries in the app's default SharedPreferences, reached through the
 * single shared INSTANCE. Each getter and setter fetches the preferences again through
 * App.companion.getInstance(), so that instance must exist before any call. A key that was never
 * written reads back as 0.
 */
package com.fenvezo.dpi_changer.storage;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.fenvezo.dpi_changer.App;

import kotlin.jvm.internal.Intrinsics;

public final class DpiPreferences {
    public static final DpiPreferences INSTANCE = new DpiPreferences();

    private DpiPreferences() {
    }

    private final SharedPreferences getPreferences() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.companion.getInstance());
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "PreferenceManager.getDef\u2026Preferences(App.instance)");
        return defaultSharedPreferences;
    }

    /**
     * Nothing in this class writes adDisplayTime, so here it can only be read.
     */
    public final long getAdDisplayTime() {
        return getPreferences().getLong("adDisplayTime", 0L);
    }

    public final long getCurrentDpi() {
        return getPreferences().getLong("currentDpi", 0L);
    }

    public final long getDpi() {
        return getPreferences().getLong("dpi", 0L);
    }

    public final void setCurrentDpi(long dpi) {
        SharedPreferences.Editor edit = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putLong("currentDpi", dpi);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getCurrentDpi call right after this sees the new value.
        edit.apply();
    }

    public final void setDpi(long dpi) {
        SharedPreferences.Editor edit = getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(edit, "editor");
        edit.putLong("dpi", dpi);
        edit.apply();
    }
}

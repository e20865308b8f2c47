/*
 * Static helpers the activity tests share: commands gathers the logged commands in order, last
 * takes the newest, shows searches a view tree for visible text, and idleFor advances the main
 * looper's clock.
 */
package com.fenvezo.dpi_changer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the tests read from the host: the root shell's log, the screen's text, the main thread's clock. */
final class Host {
    /**
     * Private constructor keeps the class static-only.
     */
    private Host() {
    }

    static List<String> commands() {
        List<String> commands = new ArrayList<>();
        // Each log entry under this tag becomes one command string, in the order logged, so tests
        // can compare the whole list or just its end.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(e.a.a.c_2.p.TAG)) {
            commands.add(item.msg);
        }
        return commands;
    }

    static String last(List<String> list) {
        // Throws on an empty list, so callers use it only after at least one command.
        return list.get(list.size() - 1);
    }

    static boolean shows(View view, String text) {
        // A matching TextView counts only when isShown holds, meaning it and all its ancestors are
        // visible and attached.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        // Depth-first over the children; the first visible match ends the search.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idleFor(int millis) {
        // Runs main-thread tasks whose due time falls within the span, which is how tests reach
        // postDelayed work without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

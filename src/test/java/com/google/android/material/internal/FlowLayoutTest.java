/*
 * Measures and lays out a FlowLayout holding three 40 × 20 children, with 10 px item and 5 px line
 * spacing read from an attribute set. The tests check wrapping against the padded width, skipping
 * of GONE children, right-to-left mirroring, single-line mode and the measured size under each
 * spec mode.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.fenvezo.dpi_changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /** Three 40 x 20 children, 10 px apart, rows 5 px apart. */
    private final FlowLayout flow = new FlowLayout(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.itemSpacing, "10px").addAttribute(R.attr.lineSpacing, "5px").build());

    /**
     * Children are added per instance, so each test starts from the same three.
     */
    public FlowLayoutTest() {
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(context), new ViewGroup.MarginLayoutParams(40, 20));
        }
    }

    private void lay(int width) {
        // Width is exact and height unspecified, so only the width can force a wrap and the height
        // comes from the rows.
        flow.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());
    }

    private void assertPlaced(int child, int row, int left, int top) {
        View view = flow.getChildAt(child);
        assertEquals(row, flow.getRowIndex(view));
        assertEquals(left, view.getLeft());
        assertEquals(top, view.getTop());
    }

    @Test
    public void wrapsAtTheEndPaddingWithSpacingFromAttributes() {
        View gone = new View(context);
        gone.setVisibility(View.GONE);
        // Inserted at index 1 and GONE, so it takes no space and gets row index −1.
        flow.addView(gone, 1, new ViewGroup.MarginLayoutParams(40, 20));
        flow.setPadding(5, 0, 5, 0);
        // Row one spans 5–45 and 55–95; the next child would span 105–145, past the right edge at
        // 105, so it wraps to left 5 and top 20 + 5 = 25, giving a height of 45.
        lay(110);
        assertPlaced(0, 0, 5, 0);
        assertEquals(-1, flow.getRowIndex(gone));
        assertPlaced(2, 0, 55, 0);
        assertPlaced(3, 1, 5, 25);
        assertEquals(45, flow.getMeasuredHeight());
        assertEquals(2, flow.getRowCount());
    }

    @Test
    public void mirrorsPositionsRightToLeft() {
        flow.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Placed from the right edge: 100 − 40 = 60, then 60 − 10 − 40 = 10; the third would start
        // left of 0, so it wraps to 60 on the second row.
        lay(100);
        assertPlaced(0, 0, 60, 0);
        assertPlaced(1, 0, 10, 0);
        assertPlaced(2, 1, 60, 25);
    }

    @Test
    public void singleLineNeverWraps() {
        flow.setSingleLine(true);
        lay(100);
        // Without wrapping the third child starts at 40 + 10 + 40 + 10 = 100, beyond the width,
        // and the height stays one row.
        assertPlaced(2, 0, 100, 0);
        assertEquals(20, flow.getMeasuredHeight());
    }

    @Test
    public void measuresToTheSpecMode() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        flow.measure(unspecified, unspecified);
        // Unspecified width fits all in one row: 3 × 40 + 2 × 10 = 140.
        assertEquals(140, flow.getMeasuredWidth());
        flow.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(10, MeasureSpec.AT_MOST));
        assertEquals(140, flow.getMeasuredWidth());
        // The AT_MOST height of 10 caps the 20 px row.
        assertEquals(10, flow.getMeasuredHeight());
        flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST), unspecified);
        // Within 100 only two fit (40 + 10 + 40 = 90), the third wraps, and the height is 20 + 5 +
        // 20 = 45.
        assertEquals(90, flow.getMeasuredWidth());
        assertEquals(45, flow.getMeasuredHeight());
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        // EXACTLY takes the spec's size on both axes whatever the content needs.
        assertEquals(300, flow.getMeasuredWidth());
        assertEquals(300, flow.getMeasuredHeight());
    }
}

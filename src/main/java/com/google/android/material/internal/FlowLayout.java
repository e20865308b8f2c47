/*
 * Lays out children from left to right and wraps to a new row when the next child would pass the
 * right edge, unless singleLine is set. onMeasure runs the wrap rule to find the content size and
 * then reconciles it with the parent's spec. onLayout repeats the rule to place each child,
 * mirrors positions in RTL, and records rowCount and each child's row index in a view tag.
 * itemSpacing separates children within a row and lineSpacing separates rows; both come from the
 * FlowLayout styleable attributes and default to 0.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;

public class FlowLayout extends ViewGroup {
  private int itemSpacing;
  private int lineSpacing;
  private boolean singleLine = false;
  private int rowCount;

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadFromAttributes(context, attrs);
  }

  /**
   * EXACTLY keeps the parent's size, and UNSPECIFIED uses the content size. AT_MOST caps the
   * content at the parent's size: content 250 with a limit of 300 gives 250, and content 350 gives
   * 300.
   */
  private static int getMeasuredDimension(int size, int measureSpecMode, int childrenEdge) {
    switch (measureSpecMode) {
      case MeasureSpec.EXACTLY:
        return size;
      case MeasureSpec.AT_MOST:
        return Math.min(childrenEdge, size);
      default:
        return childrenEdge;
    }
  }

  private void loadFromAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context
        .getTheme()
        .obtainStyledAttributes(attrs, R.styleable.FlowLayout, 0, 0);
    lineSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
    itemSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
    a.recycle();
  }

  public int getRowIndex(View child) {
    final Object tag = child.getTag(R.id.row_index_key);
    // Returns -1 for GONE children and for views that onLayout has not tagged.
    return !(tag instanceof Integer) ? -1 : (Integer) tag;
  }

  public boolean isSingleLine() {
    return singleLine;
  }

  protected int getItemSpacing() {
    return itemSpacing;
  }

  protected int getLineSpacing() {
    return lineSpacing;
  }

  protected int getRowCount() {
    return rowCount;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) {
      // Nothing to do.
      rowCount = 0;
      return;
    }

    rowCount = 1;

    boolean rtl = ViewCompat.getLayoutDirection(this) == LAYOUT_DIRECTION_RTL;
    int paddingStart = rtl ? getPaddingRight() : getPaddingLeft();
    int paddingEnd = rtl ? getPaddingLeft() : getPaddingRight();

    int childTop = getPaddingTop();
    int childBottom = childTop;
    int childLeft = paddingStart;
    // Wrap limit in layout-relative coordinates. Example: width 300, no padding, children 100
    // wide, itemSpacing 10. Children land at 0 and 110; a third child at 220 would reach 320 >
    // 300, so it starts a new row.
    int maxChildRight = r - l - paddingEnd;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);

      if (child.getVisibility() == GONE) {
        // GONE children take no space and are tagged -1, so getRowIndex reports them as unplaced.
        child.setTag(R.id.row_index_key, -1);
        continue;
      }

      int childLeftMargin = 0;
      int childRightMargin = 0;
      final ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
      if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams childMarginLayoutParams =
            (ViewGroup.MarginLayoutParams) childLayoutParams;
        // Start and end margins follow the layout direction.
        childLeftMargin = MarginLayoutParamsCompat.getMarginStart(childMarginLayoutParams);
        childRightMargin = MarginLayoutParamsCompat.getMarginEnd(childMarginLayoutParams);
      }

      // Break if new row needed.
      if (!singleLine
          && childLeft + childLeftMargin + child.getMeasuredWidth() > maxChildRight) {
        childLeft = paddingStart;
        // The new row starts below the bottom of the previously placed child.
        childTop = childBottom + lineSpacing;
        rowCount++;
      }

      // Row indices start at 0 because rowCount starts at 1.
      child.setTag(R.id.row_index_key, rowCount - 1);

      int childRight = childLeft + childLeftMargin + child.getMeasuredWidth();
      childBottom = childTop + child.getMeasuredHeight();
      int layoutChildRight;
      int layoutChildLeft;
      if (rtl) {
        // RTL mirrors the LTR box across the row: with maxChildRight 300, childLeft 0 and a width
        // of 100, the child spans 200 to 300.
        layoutChildRight = maxChildRight - childLeft - childLeftMargin;
        layoutChildLeft = maxChildRight - childRight;
      } else {
        layoutChildLeft = childLeft + childLeftMargin;
        layoutChildRight = childRight;
      }

      child.layout(layoutChildLeft, childTop, layoutChildRight, childBottom);

      childLeft += child.getMeasuredWidth() + childLeftMargin + childRightMargin + itemSpacing;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int width = 0;
    int height = 0;

    int maxNeededWidth = widthSize;

    // With an UNSPECIFIED width nothing wraps, because the limit becomes Integer.MAX_VALUE.
    if (widthMode != MeasureSpec.AT_MOST
        && widthMode != MeasureSpec.EXACTLY) {
      maxNeededWidth = Integer.MAX_VALUE;
    }

    int childLeft = getPaddingLeft();
    int childTop = getPaddingTop();
    int childBottom = childTop;
    int maxChildRight = maxNeededWidth - getPaddingRight();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);

      if (child.getVisibility() == GONE) {
        continue;
      }

      // Each child is measured against this layout's own specs; measureChild subtracts this
      // layout's padding.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      int childLeftMargin = 0;
      int childRightMargin = 0;
      final ViewGroup.LayoutParams childLayoutParams = child.getLayoutParams();
      if (childLayoutParams instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams childMarginLayoutParams =
            (ViewGroup.MarginLayoutParams) childLayoutParams;
        // Measurement uses plain left and right margins, while onLayout uses start and end
        // margins.
        childLeftMargin = childMarginLayoutParams.leftMargin;
        childRightMargin = childMarginLayoutParams.rightMargin;
      }

      // Account for margins and padding in the available width.
      if (childLeft + childLeftMargin + child.getMeasuredWidth() > maxChildRight
          && !isSingleLine()) {
        childLeft = getPaddingLeft();
        childTop = childBottom + lineSpacing;
      }

      int childRight = childLeft + childLeftMargin + child.getMeasuredWidth();
      childBottom = childTop + child.getMeasuredHeight();

      // width tracks the farthest right edge of any child; it includes the left padding but not
      // yet the right margin.
      width = Math.max(childRight, width);

      childLeft += childLeftMargin + childRightMargin + child.getMeasuredWidth() + itemSpacing;

      // Only the last child's right margin is added, and only if that child is not GONE, because
      // GONE children skip this step through continue.
      if (i == getChildCount() - 1) {
        width += childRightMargin;
      }
    }

    // Include padding for specified padding
    width += getPaddingRight();
    // Height is the bottom of the last placed child plus the bottom padding; with no visible
    // children it is just the vertical padding.
    height = childBottom + getPaddingBottom();
    setMeasuredDimension(
        getMeasuredDimension(widthSize, widthMode, width),
        getMeasuredDimension(heightSize, heightMode, height));
  }

  protected void setItemSpacing(int itemSpacing) {
    this.itemSpacing = itemSpacing;
  }

  protected void setLineSpacing(int lineSpacing) {
    this.lineSpacing = lineSpacing;
  }

  /**
   * Takes effect at the next measure and layout; this setter does not request one itself.
   */
  public void setSingleLine(boolean singleLine) {
    this.singleLine = singleLine;
  }
}

// Stands in for com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (ChipsLayoutManager
// library): a RecyclerView layout manager that lays items out in rows, left to right, starting a
// new row when the next item does not fit, and scrolls the rows vertically. Each row is placed
// by the horizontal gravity of its first item (left, centre or right). Every item is laid out;
// chip lists are short.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private boolean scrollingEnabled = true;
        private IChildGravityResolver gravityResolver;

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /** Rows are the only orientation here. */
        public Builder setOrientation(int orientation) {
            // The orientation argument is ignored, while in the library a vertical orientation
            // fills columns instead of rows.
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager(scrollingEnabled, gravityResolver);
        }
    }

    private final boolean scrollingEnabled;
    private final IChildGravityResolver gravityResolver;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager(boolean scrollingEnabled, IChildGravityResolver gravityResolver) {
        this.scrollingEnabled = scrollingEnabled;
        this.gravityResolver = gravityResolver;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int usable = getWidth() - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int rowHeight = 0;
        for (int position = 0; position < state.getItemCount(); position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            if (!row.isEmpty() && rowWidth + width > usable) {
                placeRow(row, rowWidth, y, usable);
                y += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += width;
            rowHeight = Math.max(rowHeight, getDecoratedMeasuredHeight(view));
        }
        if (!row.isEmpty()) {
            placeRow(row, rowWidth, y, usable);
            y += rowHeight;
        }
        contentHeight = y + getPaddingBottom() - getPaddingTop();
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void placeRow(List<View> row, int rowWidth, int top, int usable) {
        int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(row.get(0))) : Gravity.LEFT;
        int x = getPaddingLeft();
        switch (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                x += Math.max(0, (usable - rowWidth) / 2);
                break;
            case Gravity.RIGHT:
                x += Math.max(0, usable - rowWidth);
                break;
            default:
                break;
        }
        for (View view : row) {
            int width = getDecoratedMeasuredWidth(view);
            layoutDecoratedWithMargins(view, x, top, x + width, top + getDecoratedMeasuredHeight(view));
            x += width;
        }
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

/*
 * Reads the theme divider once. For each item, getItemOffsets reserves a strip the size of the
 * divider, and onDraw paints the divider into that strip. If the theme has no divider, no space is
 * reserved and nothing is drawn.
 */
package com.ralvavio.ambulancemanager.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The theme's list divider after each item, inset from both ends by insetDp. For a vertical list
 * the line runs across the item; for a horizontal list it runs down its side.
 */
public class LineDividerDecor extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mInset;

    public LineDividerDecor(Context context, int orientation, int insetDp) {
        // The TypedArray is recycled as soon as the drawable is read, because the array is a
        // pooled resource.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        // Converts dp to pixels, e.g. insetDp 16 at density 2.0 gives 32 px cut from each end of
        // the line.
        mInset = Math.round(insetDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Only attached children, the rows currently laid out, are visited, so off-screen rows
        // cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Any orientation value other than VERTICAL is treated as horizontal, in drawing here
            // and in getItemOffsets.
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the translation keeps the line moving with its item while the item is
                // animated.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft() + mInset, top,
                        parent.getWidth() - parent.getPaddingRight() - mInset, top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop() + mInset,
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - mInset);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space goes below each item, including the last, equal to the drawable's intrinsic
            // height.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}

package com.ralvavio.ambulancemanager.helpers;

import android.content.Context;

/**
 * The theme's list divider between items; orientation is LinearLayoutManager.VERTICAL (1) or
 * HORIZONTAL (0).
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}

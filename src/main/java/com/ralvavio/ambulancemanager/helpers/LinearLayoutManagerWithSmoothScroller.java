/*
 * Lays items out top to bottom in normal, not reversed, order; it adds nothing else to
 * LinearLayoutManager.
 */
package com.ralvavio.ambulancemanager.helpers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context, VERTICAL, false);
    }
}

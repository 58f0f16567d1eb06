/*
 * Extends SwipeRefreshLayout with its two constructors only and adds no behaviour of its own.
 */
package com.jalrevo.counselor.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the list screens.
 */
public class SWRefreshLayout extends SwipeRefreshLayout {

    public SWRefreshLayout(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the layout is inflated from XML.
     */
    public SWRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

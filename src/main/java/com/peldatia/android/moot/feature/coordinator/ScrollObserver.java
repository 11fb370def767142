package com.peldatia.android.moot.feature.coordinator;

import android.view.View;

/**
 * A screen whose scrolling view others observe (scroll to top on a tab reselect): it names that
 * view; null when it has none.
 */
public interface ScrollObserver {

    default View getScrollingView() {
        return null;
    }
}

/*
 * Turns AppBarLayout offset changes into two callbacks for a subclass. onStateChanged fires only
 * when the visible height of the collapsing toolbar crosses its scrim trigger. onOffsetDelta fires
 * on every change, with the offset and its difference from the previous one. The listener keeps
 * the last scrim state, the last offset and an expanded flag between calls, so one instance should
 * serve one app bar.
 */
package com.peldatia.android.moot.customview.coordinator;

import com.peldatia.android.commons.log.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    Logger log = Logger.forTag("AppBarStateChangeListener");

    public enum ScrimState {
        ON_SCRIM,
        OFF_SCRIM,
    }

    /**
     * Starts as OFF_SCRIM, so an app bar that first reports a fully expanded offset causes no
     * onStateChanged call.
     */
    private ScrimState currentState = ScrimState.OFF_SCRIM;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Starts at 0, so the first delta is measured from the fully expanded position.
     */
    private int lastOffset = 0;
    private boolean expanded = true;

    public AppBarStateChangeListener(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int currentOffset) {
        // The offset is 0 when the bar is expanded and grows more negative as it collapses, so
        // height plus offset is the part still shown. Example: a height of 600 and an offset of
        // -450 leave 150, and with a trigger of 200 the state becomes ON_SCRIM.
        if (collapsingToolbar.getHeight() + currentOffset < collapsingToolbar.getScrimVisibleHeightTrigger()) {
            if(currentState!=ScrimState.ON_SCRIM) {
                onStateChanged(appBarLayout, ScrimState.ON_SCRIM);
            }
            currentState = ScrimState.ON_SCRIM;
        } else {
            if(currentState!=ScrimState.OFF_SCRIM) {
                onStateChanged(appBarLayout, ScrimState.OFF_SCRIM);
            }
            currentState = ScrimState.OFF_SCRIM;
        }

        // True only at an offset of 0 or above, so any partial collapse counts as not expanded.
        expanded = currentOffset >= 0;

        // Example: a last offset of -100 and a current offset of -130 give a delta of -30.
        onOffsetDelta(appBarLayout, currentOffset, (currentOffset - lastOffset));
        lastOffset = currentOffset;
    }

    /***************
     * ABSTRACTS
     ***************/
    public abstract void onOffsetDelta(AppBarLayout appbar, int offset, int delta);
    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrimState state);

    public boolean isExpanded() {
        return expanded;
    }
}

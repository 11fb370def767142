/*
 * Declares the board filter bar's views and its two variables. itemState's hasChips result decides
 * whether the search and sort containers or the subtitle show, and itemListener receives clicks
 * together with the current itemState. The implementation attaches its click listeners once and
 * reads both fields when a click happens, so either may be replaced later without rebinding
 * listeners.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;

/**
 * Base binding for the board filter bar; itemState supplies chip state and itemListener receives
 * the clicks.
 */
abstract public class ItemRecentLfgFilterBinding extends ViewDataBinding {
    // views
    public final View divider;
    public final CustomStyleTextView titleText;
    public final LinearLayout container;
    /**
     * Shown only when itemState has no chips, which includes a null itemState.
     */
    public final CustomStyleTextView subtitleText;
    public final MultilineHorizontalView tagList;

    // variables
    protected LoungeFilterBinder itemState;
    /**
     * May be null, and clicks are then dropped. Clicks on titleText, subtitleText and tagList call
     * onPrimaryClick, and a click on the sort container calls onSecondaryClick.
     */
    protected FilterItemListener itemListener;

    /**
     * The implementation passes 0 local fields because neither variable is observed for property
     * changes.
     */
    protected ItemRecentLfgFilterBinding(DataBindingComponent bindingComponent, View root,
                                       int localFieldCount, View divider, CustomStyleTextView titleText,
                                       LinearLayout container, CustomStyleTextView subtitleText,
                                       MultilineHorizontalView tagList) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
        this.tagList = tagList;
    }

}

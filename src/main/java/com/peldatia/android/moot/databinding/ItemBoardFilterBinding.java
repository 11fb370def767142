/*
 * Defines the abstract data-binding base for a board filter item, exposing seven views as final
 * public fields and two nullable variables that a generated subclass binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;

public abstract class ItemBoardFilterBinding extends ViewDataBinding {

    /**
     * Click handler for the filter item; it stays null until a subclass setter assigns it.
     */
    @Nullable
    protected FilterItemListener itemListener;
    /**
     * Filter entry to display; it stays null until set, so binding code must allow for null.
     */
    @Nullable
    protected LoungeFilterBinder item;
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomStyleTextView subtitleText;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final TextView firstLine;
    @NonNull
    public final TextView secondLine;
    @NonNull
    public final MultilineHorizontalView tagList;

    /**
     * Arguments arrive in the subclass's array slot order, so titleText comes first and does not
     * follow the field order. localFieldCount_ tells ViewDataBinding how many observable slots to
     * reserve.
     */
    protected ItemBoardFilterBinding(final DataBindingComponent bindingComponent, final View root_, final int localFieldCount_, final CustomStyleTextView titleText_,
            final LinearLayout container_, final View divider_, final CustomStyleTextView subtitleText_, final TextView firstLine_, final TextView secondLine_,
            final MultilineHorizontalView tagList_) {
        super(bindingComponent, root_, localFieldCount_);
        // 7 views
        this.titleText = titleText_;
        this.container = container_;
        this.divider = divider_;
        this.subtitleText = subtitleText_;
        this.firstLine = firstLine_;
        this.secondLine = secondLine_;
        this.tagList = tagList_;
    }

}

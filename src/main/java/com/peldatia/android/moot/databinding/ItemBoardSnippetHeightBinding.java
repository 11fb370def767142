/*
 * Abstract base for a post snippet binding: it holds the item and presenter that a subclass sets,
 * plus final references to the title, thumbnail, subtitle and date views, which the constructor
 * stores once.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

/**
 * Same contract as ItemBoardSnippetBinding, used for the ConstraintLayout variant of the layout.
 */
public abstract class ItemBoardSnippetHeightBinding extends ViewDataBinding {
    /**
     * The implementation reads this on every item or full rebind; a null item leaves all four
     * views with null values.
     */
    protected SnippetCardBinder mItem;
    /**
     * Read only when a click arrives; while it is null, clicks do nothing.
     */
    protected ItemLongPressListener mPresenter;
    public final android.widget.TextView mTitle;
    public final com.peldatia.android.moot.customview.image.AspectRatioImageView mThumbnail;
    public final android.widget.TextView mSubtitle;
    public final android.widget.TextView mDate;

    /**
     * The view arguments must follow the subclass's bindings slots, which the subclass supplies.
     */
    protected ItemBoardSnippetHeightBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title, AspectRatioImageView thumbnail, TextView subtitle, TextView date) {
        super(bindingComponent, root, localFieldCount);
        // The views are stored here before the subclass constructor clears their tags and calls
        // invalidateAll.
        this.mTitle = title;
        this.mThumbnail = thumbnail;
        this.mSubtitle = subtitle;
        this.mDate = date;
    }

}

/*
 * Holds the view handles and bound variables for the small snippet card. The views are a divider,
 * title, thumbnail, date and a CustomStyleTextView content view; the variables are a
 * SnippetCardBinder item and an ItemLongPressListener presenter. The constructor stores the five
 * views a subclass passes in. ItemBoardSnippetSmallBindingImpl sets the protected item and
 * presenter and binds them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

public abstract class ItemBoardSnippetSmallBinding extends ViewDataBinding {
    protected SnippetCardBinder mItem;
    protected ItemLongPressListener mPresenter;
    public final android.view.View mDivider;
    public final android.widget.TextView mTitle;
    public final com.peldatia.android.moot.customview.image.AspectRatioImageView mThumbnail;
    public final android.widget.TextView mDate;
    public final com.peldatia.android.moot.customview.CustomStyleTextView mContent;

    protected ItemBoardSnippetSmallBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            View divider, TextView title, AspectRatioImageView thumbnail, TextView date, CustomStyleTextView content) {
        // localFieldCount is handed to ViewDataBinding unchanged; the shown subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.mDivider = divider;
        this.mTitle = title;
        this.mThumbnail = thumbnail;
        this.mDate = date;
        this.mContent = content;
    }

}

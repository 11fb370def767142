/*
 * Declares the view handles and bound variables for a board snippet card: title, thumbnail,
 * subtitle and date views, plus a SnippetCardBinder item and an ItemLongPressListener presenter.
 * The constructor only stores the four views a subclass passes in. ItemBoardSnippetBindingImpl
 * fills the protected item and presenter fields and binds them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

public abstract class ItemBoardSnippetBinding extends ViewDataBinding {
    protected SnippetCardBinder mItem;
    protected ItemLongPressListener mPresenter;
    public final android.widget.TextView mTitle;
    public final com.peldatia.android.moot.customview.image.AspectRatioImageView mThumbnail;
    public final android.widget.TextView mSubtitle;
    public final android.widget.TextView mDate;

    protected ItemBoardSnippetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title, AspectRatioImageView thumbnail, TextView subtitle, TextView date) {
        // localFieldCount goes straight to ViewDataBinding; the shown subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.mTitle = title;
        this.mThumbnail = thumbnail;
        this.mSubtitle = subtitle;
        this.mDate = date;
    }

}

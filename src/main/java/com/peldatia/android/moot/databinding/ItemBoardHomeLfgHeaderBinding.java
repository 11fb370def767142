/*
 * Abstract base for the header row binding: it exposes six views as public final fields and holds
 * the LoungeHeaderBinder item and BinderTouchListener that the Impl subclass binds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;

public abstract class ItemBoardHomeLfgHeaderBinding extends ViewDataBinding {

    /**
     * The subclass picks each view from its mapBindings result and passes it here. The fields are
     * assigned once and cannot change, so callers can read them right after construction.
     */
    protected ItemBoardHomeLfgHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView descText
            , CustomStyleTextView tagText
            , ImageView imageView
            , ConstraintLayout rootLayout
            , Space spacer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
        this.tagText = tagText;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.spacer = spacer;
    }
    public final TextView titleText;
    public final TextView descText;
    public final CustomStyleTextView tagText;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final Space spacer;
    /**
     * Both stay null until set through the subclass setters.
     */
    protected LoungeHeaderBinder item;
    protected BinderTouchListener listener;
}

/*
 * Abstract data-binding holder for a profile item layout. The constructor stores the
 * already-inflated views as final public fields. The two abstract setters let a subclass receive a
 * LoungeHomeMediaBinder item state and a BinderItemClickListener handler and bind from them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;

/**
 * The view fields are fixed at construction; only mItemState and mItemHandler can change later,
 * through the abstract setters.
 */
public abstract class ProfileItemBaseBinding extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.binders.common.LoungeHomeMediaBinder mItemState;
    public final LinearLayout badgeContainer;
    public final LinearLayout nameContainer;
    public final AspectRatioIRoundRectmageView profileImage;
    public final AspectRatioIRoundRectmageView verifiedImage;
    public final AspectRatioIRoundRectmageView rankImage;
    public final AspectRatioIRoundRectmageView badgeImage;
    public final AspectRatioIRoundRectmageView thumbnailImage;
    public final AspectRatioIRoundRectmageView coverImage;
    public final CustomStyleTextView titleText;
    protected com.peldatia.android.moot.feature.board.binders.common.BinderItemClickListener mItemHandler;

    /**
     * localFieldCount goes to ViewDataBinding and caps how many observable objects a subclass can
     * watch through updateRegistration. The views are stored exactly as passed, so callers must
     * supply them in this parameter order.
     */
    protected ProfileItemBaseBinding(DataBindingComponent bindingComponent,
                                     View root,
                                     int localFieldCount,
                                     LinearLayout badgeContainer,
                                     LinearLayout nameContainer,
                                     AspectRatioIRoundRectmageView profileImage,
                                     AspectRatioIRoundRectmageView verifiedImage,
                                     AspectRatioIRoundRectmageView rankImage,
                                     AspectRatioIRoundRectmageView badgeImage,
                                     AspectRatioIRoundRectmageView thumbnailImage,
                                     AspectRatioIRoundRectmageView coverImage,
                                     CustomStyleTextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.badgeContainer = badgeContainer;
        this.nameContainer = nameContainer;
        this.profileImage = profileImage;
        this.verifiedImage = verifiedImage;
        this.rankImage = rankImage;
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    /**
     * Neither protected field is read in this class, so any use of mItemState or mItemHandler
     * happens in the implementations of these setters.
     */
    public abstract void setItemState(com.peldatia.android.moot.feature.board.binders.common.LoungeHomeMediaBinder ItemState);
    public abstract void setItemHandler(com.peldatia.android.moot.feature.board.binders.common.BinderItemClickListener ItemHandler);
}

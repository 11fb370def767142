/*
 * Declares the abstract binding for a board photo item. It holds a NormalBoardEventListener and a
 * PhotoBinder for a concrete subclass to set, and exposes the main photo view. The constructor
 * passes the root and local field count to ViewDataBinding and keeps the image view.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardEventListener;
import com.peldatia.android.moot.feature.board.binders.normal.PhotoBinder;

public abstract class ItemBoardNormalPhotoBinding extends ViewDataBinding {

    protected NormalBoardEventListener mListener;

    protected PhotoBinder mViewModel;

    public final AspectRatioImageView photoImage;

    protected ItemBoardNormalPhotoBinding(DataBindingComponent _bindingComponent, View _root,
                                   int _localFieldCount, AspectRatioImageView photoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoImage = photoImage;
    }
}

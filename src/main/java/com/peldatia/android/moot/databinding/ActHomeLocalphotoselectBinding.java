package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.picker.album.SelectAlbumToolbar;

/**
 * Photo and video picker screen: the album selecting toolbar over the area the picker fragments
 * are added to.
 */
public abstract class ActHomeLocalphotoselectBinding extends ViewDataBinding {

    @NonNull
    public final SelectAlbumToolbar toolbar;

    protected ActHomeLocalphotoselectBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , SelectAlbumToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}

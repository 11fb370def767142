/*
 * Declares a toolbar binding that exposes an anchor view and an AlbumSelectSpinner and holds two
 * nullable models, a LoungeToolbarPresenter and a LoungeToolbarViewModel, which the subclass sets.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.picture.picker.album.AlbumSelectSpinner;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarViewModel;

public abstract class ViewToolbarAlbumBinding extends ViewDataBinding {

    @NonNull
    public final View anchorView;
    @NonNull
    public final AlbumSelectSpinner spinner;
    /**
     * Both models start null; the subclass setters only store references here.
     */
    @Nullable
    protected LoungeToolbarPresenter spinnerData;
    @Nullable
    protected LoungeToolbarViewModel albumData;

    /**
     * localFieldCount is how many observable slots the base class allots; the subclass passes 1.
     */
    protected ViewToolbarAlbumBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View anchorView,
                                            AlbumSelectSpinner spinner) {
        super(bindingComponent, root, localFieldCount);
        this.anchorView = anchorView;
        this.spinner = spinner;
    }
}

/*
 * Abstract base for the game banner item binding. It keeps the image view passed in by the
 * subclass constructor, along with the current banner item and dropdown listener.
 * GameBannerItemBinding implements the two setters so that each one stores its value, marks the
 * binding dirty and requests a rebind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public abstract class GameBannerItemBaseBinding extends ViewDataBinding {

    /**
     * The image view must already be the instance found in the inflated layout, because the public
     * final field is fixed here for the life of the binding.
     */
    protected GameBannerItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AspectRatioImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.mImage = image;
    }

    public final AspectRatioImageView mImage;
    protected GameListView.BannerItem mItem;
    protected LoungeDropdownListener mViewModel;

    public abstract void setGameItem(GameListView.BannerItem item);

    public abstract void setGameViewModel(LoungeDropdownListener viewModel);

}

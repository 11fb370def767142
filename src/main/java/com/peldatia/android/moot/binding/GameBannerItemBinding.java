/*
 * Binds a game banner item layout. The banner item supplies the image URL plus the width and
 * height used for the aspect ratio, and a tap on the image is forwarded to the dropdown listener
 * together with the current item. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and applies
 * only the updates whose bits are set. Bit 1 is the item, bit 2 the listener and bit 4 the full
 * refresh from invalidateAll, which is also the only time the click listener is attached.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class GameBannerItemBinding extends GameBannerItemBaseBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-refresh bit 4.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mContainer;

    private final View.OnClickListener mCallback1;

    public GameBannerItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots are mapped: index 0 is the root FrameLayout and index 1 is the image.
        // No views are looked up by id, since both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GameBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, used for the banner item at slot 0.
        super(bindingComponent, root, 1, (AspectRatioImageView) bindings[1]);
        mImage.setTag(null);
        mContainer = (FrameLayout) bindings[0];
        mContainer.setTag(null);
        setRootTag(root);
        // This is the only click callback, so onItemClick ignores the index 1 given here.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the pending bits rather than ORing them in. Bit 4 alone is enough, because
            // it lies inside both masks that executeBindings tests.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setGameViewModel((LoungeDropdownListener) variable);
        } else if (113 == variableId) {
            setGameItem((GameListView.BannerItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setGameViewModel(LoungeDropdownListener viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setGameItem(GameListView.BannerItem item) {
        // Moves the slot 0 subscription to the new item, so later changes on that item reach
        // onFieldChange.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeGameItem((GameListView.BannerItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeGameItem(GameListView.BannerItem item, int fieldId) {
        // Only a whole-object change marks the item dirty; a change to any single field id returns
        // false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String localObjectUrl = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoungeDropdownListener viewModel = mViewModel;
        GameListView.BannerItem item = mItem;
        String gameItemImageUrl_1 = null;
        int imageHeight = 0;
        int imageWidth = 0;
        // Mask 5 is the item bit plus the full-refresh bit. With a null item the URL stays null
        // and width and height stay 0, and these values are still passed to the adapters below.
        if ((5 & dirtyFlags) != 0) {
            if (item != null) {
                imageHeight = item.getImageHeight();
                localObjectUrl = item.getImageUrl();
                imageWidth = item.getImageWidth();
            }
            gameItemImageUrl_1 = localObjectUrl;
        }
        // No step here tests bit 2: the listener is only read inside onItemClick, so setting it
        // changes no view.
        if ((4 & dirtyFlags) != 0) {
            mImage.setOnClickListener(mCallback1);
        }
        if ((5 & dirtyFlags) != 0) {
            ImageBindingAdapter.loadImage(mImage, gameItemImageUrl_1, ImageLoader.ImageSize.MEDIUM, ImageLoader.Transform.ROUND_RECT);
            ImageBindingAdapter.setAspectRatio(mImage, imageWidth, imageHeight);
        }

    }

    @Override
    public final void onItemClick(int listenerIndex, View view) {
        boolean listenerEntity = false;
        LoungeDropdownListener viewModel = mViewModel;
        GameListView.BannerItem item = mItem;
        // The item is not checked and may be passed on as null. With no listener set, the tap does
        // nothing.
        if (viewModel != null) {
            listenerEntity = true;
        }

        if (listenerEntity) {
            viewModel.onItemClick(view, item);
        }

    }
}

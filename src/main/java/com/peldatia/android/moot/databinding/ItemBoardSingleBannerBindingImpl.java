/*
 * Binds a single banner. setItem and setPresenter store their value, mark a dirty bit and request
 * a rebind. executeBindings then sizes the image to the banner's aspect ratio and loads its URL at
 * LARGE size. A tap on the image goes through one numbered listener to the presenter current at
 * tap time, together with the current item. The binding observes no fields, so nothing the item
 * reports on its own triggers a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.feature.board.binders.common.BannerBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemPressListener;

public class ItemBoardSingleBannerBindingImpl extends ItemBoardSingleBannerBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no includes and no id-only views, so mapBindings gets null tables and two slots: 0
     * root frame and 1 image.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mRoot;
    private final com.peldatia.android.moot.customview.image.AspectRatioImageView mImage;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemBoardSingleBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBoardSingleBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mImage = (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[1];
        this.mImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The bits are 0x1 presenter, 0x2 item and 0x4 full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setPresenter((ItemPressListener) variable);
        }
        else if (113 == variableId) {
            setItem((BannerBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ItemPressListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No branch of executeBindings tests 0x1. The presenter is read only inside
            // onItemClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(BannerBinder Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When item is null, width and height stay 0 and the URL stays null, and these values are
        // still bound.
        int ImageWidth = 0;
        int ImageHeight = 0;
        com.peldatia.android.moot.feature.board.binders.common.ItemPressListener presenter = mPresenter;
        com.peldatia.android.moot.feature.board.binders.common.BannerBinder item = mItem;
        java.lang.String ItemImageUrl = null;

        // The mask is 0x6 = item | full invalidation. Example: setItem alone gives 0x2, and 0x2 &
        // 0x6 is nonzero, so the image is resized and reloaded. 0x2 & 0x4 is zero, so the click
        // listener is not set again.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.getImageWidth()
                    ImageWidth = item.getImageWidth();
                    // read item.getImageHeight()
                    ImageHeight = item.getImageHeight();
                    // read item.getImageUrl()
                    ItemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener is set only on full invalidation, because mCallback is created
            // once in the constructor.
            this.mImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Height comes before width in this call's argument order.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setAspectRatio(this.mImage, ImageHeight, ImageWidth);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.mImage, ItemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.LARGE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.peldatia.android.moot.feature.board.binders.common.ItemPressListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        com.peldatia.android.moot.feature.board.binders.common.BannerBinder item = mItem;

        // The presenter is copied to a local and null-checked, so a null presenter makes the tap
        // do nothing. The item is passed on even when it is null.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onItemClick(callbackArg_0, item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
    flag mapping end*/
}

/*
 * Binds a GIF search result view model to its image: the preview loads as a square thumbnail with
 * rounded GIF corners, is sized by the metadata's width and height, and gets a check icon and tint
 * while selected. Setters and view-model notifications only set dirty bits and request a rebind.
 * executeBindings then takes and clears those bits and runs just the adapter calls whose inputs
 * changed. A tap on the image reaches onItemClick, which passes the current view model to the
 * click listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemGifSearchResultBindingImpl extends ItemGifSearchResultBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once with callback id 1 and attached only on a full rebind (0x8).
     */
    private final View.OnClickListener mImageClickListener;
    static {
        sViewsWithIds = null;
    }

    // 0x1: viewModel, 0x2: listener, 0x4: viewModel property 201, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ItemGifSearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemGifSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setViewModel registers
        // under id 0.
        super(bindingComponent, root, 1
            , (AspectRatioImageView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.image.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        mImageClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 410 goes to setListener and 306 to setViewModel; other ids return false.
        if (410 == variableId) {
            setListener((GiphyItemClickListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((GiphyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(GiphyItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 matches none of the masks in executeBindings, so a new listener changes no
            // view and is read only on click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(GiphyViewModel ViewModel) {
        // Moves the observer from the previous model to this one, so its property changes reach
        // onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GiphyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(GiphyViewModel ViewModel, int fieldId) {
        // A change to all properties is treated like a new model (0x1), which reloads the image
        // and recomputes selection; property 201 sets only 0x4, and any other property returns
        // false, so no rebind happens.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String previewUrl = null;
        PhotoMetadata metadata = null;
        int metadataHeight = 0;
        GiphyViewModel viewModel = mViewModel;
        int metadataWidth = 0;
        boolean selected = false;

        // 0xd covers 0x1, 0x4 and 0x8, so selection is recomputed on a new model, a property 201
        // change or a full rebind; a null model gives false.
        if ((dirtyFlags & 0xdL) != 0) {
            selected = ((viewModel != null) ? viewModel.isSelected() : false);
        }
        // 0x9 leaves out 0x4: after only a property 201 change, with flags 0x4, this block and the
        // image load below are skipped while the overlay and tint still update.
        if ((dirtyFlags & 0x9L) != 0) {

                if(viewModel != null) {
                    previewUrl = viewModel.getPreviewUrl();
                    metadata = viewModel.getMetadata();
                }

                // Without metadata the width and height stay 0 when passed to setAspectRatio.
                if(metadata != null) {
                    metadataHeight = metadata.getHeight();
                    metadataWidth = metadata.getWidth();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.image.setOnClickListener(mImageClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.loadImage(this.image, previewUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.GifTransform.CORNER_RADIUS_GIF);
            ImageBindingAdapter.setAspectRatio(this.image, metadataWidth, metadataHeight);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindingAdapter.setIconOverdraw(this.image, R.drawable.ico_gif_check, selected);
            ImageBindingAdapter.setTintSelected(this.image, selected, R.color.picker_check_bg_color);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Fields are copied to locals so the null check and the call use the same listener; the
        // model is passed even if it is null.
        GiphyItemClickListener callbackObjListener = mListener;
        GiphyViewModel callbackObjViewModel = mViewModel;
        if (callbackObjListener != null) {
            callbackObjListener.onGiphyItemClick(view, callbackObjViewModel);
        }
    }
}

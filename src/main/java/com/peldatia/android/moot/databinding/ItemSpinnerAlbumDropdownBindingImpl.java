/*
 * Binds an album row's cover thumbnail and name from an AlbumViewModel. setViewModel() records bit
 * 0x2 and requests a rebind, and invalidateAll() records 0x4. executeBindings() clears the flags
 * and, if either bit is present, reloads the image and sets the title. Nothing is observed, so a
 * change inside the same view model appears only after it is set again or the binding is
 * invalidated.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumSpinnerAdapter;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumViewModel;

public class ItemSpinnerAlbumDropdownBindingImpl extends ItemSpinnerAlbumDropdownBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSpinnerAlbumDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0, the thumbnail at 1 and the title at 2. No view
        // is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSpinnerAlbumDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, the view model is never registered as observable.
        super(bindingComponent, root, 0
                , (com.peldatia.android.moot.customview.image.IconOverdrawImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.thumbnailImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x4 so the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 306 goes to the view model and 410 to the listener; any other id returns false.
        if (306 == variableId) {
            setViewModel((AlbumViewModel) variable);
        } else if (410 == variableId) {
            setAlbumListener((AlbumSpinnerAdapter.DropDownItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No dirty bit is set and executeBindings() never reads albumListener, so changing it redraws nothing.
     */
    public void setAlbumListener(AlbumSpinnerAdapter.DropDownItemListener AlbumListener) {
        this.albumListener = AlbumListener;
    }

    public void setViewModel(AlbumViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 marks the view model as changed. It is OR-ed with full rebind 0x4 into the 0x6
            // mask used in executeBindings().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        AlbumViewModel viewModel = this.viewModel;
        // viewModel.albumCoverUrl
        String viewModelAlbumCoverUrl = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.name
        String viewModelName = null;

        // With a null view model both values stay null and are still passed on, so the title is
        // set to null and loadImage gets a null URL.
        if ((dirtyFlags & 0x6L) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAlbumCoverUrl = viewModel.getAlbumCoverUrl();
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The cover loads at SQUARE_THUMB with the ROUND_RECT transform, passing
            // img_placeholder_list.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnailImageView, viewModelAlbumCoverUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_list);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextView, viewModelName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no registered fields there is nothing to react to.
        return false;
    }
}

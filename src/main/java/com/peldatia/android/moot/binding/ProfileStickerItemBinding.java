/*
 * Binds one profile sticker cell: a circular image of the sticker, a selection mark, and a root
 * frame whose taps go to a handler. The mark shows when the sticker's key equals the view model's
 * stickerKey. The sticker, view model and handler setters, plus observed changes on the view
 * model, OR bits into dirtyFlags and request a rebind. executeBindings then consumes those bits
 * under the lock and updates only the affected views. Only the view model is observed, so a change
 * inside a sticker is not seen until setSticker is called again.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;

public class ProfileStickerItemBinding extends ProfileStickerItemBindingBase implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ImageView selectedView;
	@NonNull
    private final android.widget.FrameLayout rootLayout;
	@NonNull
    private final android.view.View.OnClickListener clickListener;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1;

    public ProfileStickerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root frame, index 1 the sticker image and index 2
        // the selection mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }
    private ProfileStickerItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
						   View root, Object[] bindings) {
        super(bindingComponent, root, 1
				, (android.widget.ImageView) bindings[1]
				);
        this.stickerImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectedView = (android.widget.ImageView) bindings[2];
        this.selectedView.setTag(null);
        setRootTag(root);
		// Created once with this binding as its callback; it is attached to the root only when bit
		// 0x10 is bound.
		this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Sets the full-invalidate bit and schedules the first bind.
        invalidateAll();
    }

    /**
     * @return true if the binding has any UI component that hasn't been bound yet.
     */
	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates the pending bindings, updating any Views that have expressions bound to
     * modified variables.
     */
    @Override
    protected void executeBindings() {
        // Bits: 0x1 means the view model was set or fully changed, 0x2 the handler was set, 0x4
        // the sticker was set, 0x8 view model field 357 changed, and 0x10 is a full invalidate.
        // Taking and clearing under the lock keeps any bits raised during the pass for the next
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsSelected=false;
        java.lang.String stickerImageUrl=null;
        int stickerKey=0;
		@Nullable com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel viewModel = this.mViewModel;
        int viewModelStickerKey=0;
		@Nullable com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker sticker = this.mSticker;

        // Mask 0x1d covers every bit except the handler's 0x2. A null view model or sticker gives
        // key 0, so when both are null, or a null side meets a real key of 0, the keys compare
        // equal and the mark shows.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read viewModel != null ? viewModel.stickerKey : 0
                viewModelStickerKey = ((viewModel != null) ? (viewModel != null ? viewModel.getStickerKey() : 0) : 0);
                // read sticker != null ? sticker.key : 0
                stickerKey = ((sticker != null) ? (sticker != null ? sticker.getKey() : 0) : 0);
            // 0x14 is 0x4|0x10. The url is read, and the image reloaded, only when the sticker
            // itself was set or everything was invalidated, not when only the view model changed.
            if ((dirtyFlags & 0x14L) != 0) {
                // read sticker != null ? sticker.imageUrl : null
                stickerImageUrl = ((sticker != null) ? (sticker != null ? sticker.getImageUrl() : null) : null);
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {
            // read viewModelStickerKey == stickerKey
            viewModelIsSelected = ((viewModelStickerKey) == (stickerKey));
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Loaded as a medium square with a circle transform; a null url is passed to loadImage
            // as is.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.stickerImage, stickerImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_MEDIUM, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // A field 357 change on the view model re-checks this mark without reloading the
            // image.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.selectedView, viewModelIsSelected);
        }
    }

	@Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x10, which every block in executeBindings includes.
                dirtyFlags = 0x10L;
        }
		requestRebind();
    }

    private boolean onChangeViewModel(com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel ViewModel, int fieldId) {
        // A whole-object change is treated like setting a new view model (0x1), and field id 357
        // sets 0x8. Any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 357) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 410 goes to setHandler, 404 to setViewModel and 306 to setSticker; a value of the
        // wrong type throws ClassCastException, and unknown ids return false.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog.OnStickerClickListener) variable);
        }
        else if (404 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel) variable);
        }
        else if (306 == variableId) {
            setSticker((com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog.OnStickerClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
	@Override
    public void setViewModel(@Nullable com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel ViewModel) {
		// Slot 0 now observes this view model instead of the previous one, so its field changes
		// reach onFieldChange.
		updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(404);
        super.requestRebind();
    }
	@Override
    public void setSticker(@Nullable com.peldatia.android.api.service.bang.entity.sticker.ProfileSticker Sticker) {
        // Unlike the view model, the sticker is not registered for observation; only this call
        // marks it dirty.
        this.mSticker = Sticker;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
			case 0:
				return onChangeViewModel((com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel) object, fieldId);
        }
        return false;
    }

	@Override
	public final void onItemClick(int itemPosition, View view){
		// Read at tap time, so a handler set after binding takes effect at once, and with no
		// handler the tap is ignored. The current sticker, possibly null, is passed on;
		// itemPosition is unused.
		final ProfileStickerDialog.OnStickerClickListener listener = this.mHandler;
		final ProfileSticker sticker = this.mSticker;
		if (listener != null){
			listener.onStickerClick(view, sticker);
		}
	}
}

/*
 * Binds one sticker picker cell: a root frame whose taps go to a click handler, and an image
 * loaded from the bound StickerPickerItem's imageUrl. Setters and observed changes on the item OR
 * bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates only the views that depend on them. The click handler is read when
 * a tap arrives, not during binding, so changing it needs no view update.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem;
import com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog;

public class PopupItemBinding extends PopupItemBindingBase implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
	@NonNull
    private final android.view.View.OnClickListener clickListener;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1;

    public PopupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views; the private constructor casts index 0 to
        // the root frame and index 1 to the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }
    private PopupItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
						   View root, Object[] bindings) {
        // One observable slot, local field 0, is reserved for the view model, matching
        // updateRegistration(0, …) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
				, (android.widget.ImageView) bindings[1]
				);
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
		// Built once with this binding as its callback; it is attached to the root layout only
		// when bit 0x8 is bound.
		this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Schedules the first bind, so the click listener is attached even if no variable is ever
        // set.
        invalidateAll();
    }

    /**
     * @return true if the binding has any UI component that hasn't been bound yet.
     */
	@Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use when they OR in their bits.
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
        // Bits in dirtyFlags: 0x1 means the view model was set or fully changed, 0x2 the handler
        // was set, 0x4 view model field 330 changed, and 0x8 is a full invalidate. Copying and
        // zeroing under the lock keeps any bits raised during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl=null;
		@Nullable com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog.StickerClickListener listener = this.mHandler;
		@Nullable com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem viewModel = this.mViewModel;

        // Mask 0xd is 0x1|0x4|0x8, so setting only the handler (0x2) leaves the image alone. A
        // null view model yields a null url, which is passed to loadImage as is.
        if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel != null ? viewModel.imageUrl : null
                viewModelImageUrl = ((viewModel != null) ? (viewModel != null ? viewModel.getImageUrl() : null) : null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.imageView, viewModelImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
        }
        // Only a full invalidate attaches the listener; the same instance serves for the binding's
        // whole life.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

	@Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by 0x8, which every block in
                // executeBindings tests.
                dirtyFlags = 0x8L;
        }
		requestRebind();
    }

    private boolean onChangeViewModel(com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem ViewModel, int fieldId) {
        // A whole-object change is treated like setting a new view model (0x1), and field id 330
        // sets 0x4. Any other field id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 330) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 410 goes to setHandler and 306 to setViewModel; a value of another type makes the
        // cast throw ClassCastException, and unknown ids return false.
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog.StickerClickListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog.StickerClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
	@Override
    public void setViewModel(@Nullable com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem ViewModel) {
		// Moves observation slot 0 from the previous item to this one, so the item's later field
		// changes reach onFieldChange.
		updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
			case 0:
				return onChangeViewModel((com.peldatia.android.moot.feature.popup.sticker.StickerPickerItem) object, fieldId);
        }
        return false;
    }

	@Override
	public final void onItemClick(int itemPosition, View view){
		// Both are read at tap time. With no handler the tap is dropped; a null item is passed on
		// unchanged, and itemPosition is not used.
		final StickerPickerDialog.StickerClickListener listener = this.mHandler;
		final StickerPickerItem item = this.mViewModel;
		if (listener != null){
			listener.onStickerClick(view, item);
		}
	}
}

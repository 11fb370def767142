/*
 * Binds a trade-write option row to a TextPropertyItem and a TradeWriteListener. Each setter
 * stores its value, sets a dirty bit and requests a rebind; executeBindings then reads the item's
 * label, placeholder and selected option, and shows the thumbnail or the other image depending on
 * whether an option is selected. The item is observed through slot 0, so its change notices set
 * dirty bits through onItemChanged. Two ItemClickListener callbacks send clicks on the root layout
 * and the thumbnail to onItemClick, which calls the listener with the current view model.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;

public class TradeWriteOptionBinding extends TradeWriteButtonBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout containerLayout;
    private final com.peldatia.android.moot.customview.CustomStyleTextView nameText;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView imageView;
    // listeners
    private final android.view.View.OnClickListener callback1;
    private final android.view.View.OnClickListener callback2;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public TradeWriteOptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // 6 slots: the four views kept here (slots 0, 1, 2, 4) and the two passed to the base
        // class (slots 5 and 3).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }
    private TradeWriteOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One local field, slot 0, which setViewModel registers the item in.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                );
        // thumbnailView and titleText are base-class fields already filled from bindings[5] and
        // bindings[3] by the super call.
        this.thumbnailView.setTag(null);
        this.titleText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[4];
        this.imageView.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 pick the branch in onItemClick; both listeners are built once here
        // and reused.
        this.callback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        this.callback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the all-bindings bit; it is also the only bit that attaches the click
            // listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 and 306 are variable ids. ItemViewPickerBadgeBindingImpl accepts the same ids for different
        // types, so the cast here depends on the layout that created this binding.
        if (410 == variableId) {
            // A value of another type throws ClassCastException here; null passes the cast and
            // clears the listener.
            setListener((TradeWriteActivity.TradeWriteListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((TradeWriteActivity.TextPropertyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable TradeWriteActivity.TradeWriteListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // 0x2 marks the listener, but no binding step tests it, because the listener is read
            // only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TradeWriteActivity.TextPropertyItem viewModel) {
        // Moves the slot-0 observer from the previous item to this one, so later item changes
        // reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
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
                return onItemChanged((TradeWriteActivity.TextPropertyItem) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a change on the observed item into dirty bits: BR._all marks the whole view model
     * (0x1), field 164 sets 0x4, and any other field id returns false, so no rebind is requested.
     */
    private boolean onItemChanged(TradeWriteActivity.TextPropertyItem item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 164: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        TradeWriteActivity.TradeWriteListener listener = this.mListener;
        TradeWriteActivity.TextPropertyItem viewModel = this.mViewModel;
        com.peldatia.android.api.service.bang.entity.board.Property.Option viewModelItem = null;
        boolean viewModelItemNull = false;
        boolean viewModelItemNotNull = false;
        java.lang.String viewModelDesc = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelItemName = null;
        java.lang.String viewModelItemNullNullViewModelItemName = null;

        // 0xd is 0x1|0x4|0x8, so a new view model, a field-164 change or a full rebind each
        // recompute the selected option.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.item
                viewModelItem = viewModel.getSelectedOption();
            }
            // read viewModel.item == null
            viewModelItemNull = (viewModelItem) == (null);
            // read viewModel.item != null
            viewModelItemNotNull = (viewModelItem) != (null);
            // Records which branch of the later ternary applies: 0x20 when no option is selected,
            // 0x10 when one is; only 0x10 leads to reading the option name.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelItemNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0x9 leaves out 0x4, so a field-164 change alone does not re-read the label and
            // placeholder.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.desc
                    viewModelDesc = viewModel.getPlaceHolder();
                    // read viewModel.name
                    viewModelName = viewModel.getLabel();
                }
            }
        }
        // Example: with dirty 0x1 and an option selected, 0x10 is added, the name is read and
        // titleText shows it; with none selected, 0x20 is set instead and the text stays null.
        if ((dirtyFlags & 0x10L) != 0) {
            if (viewModelItem != null) {
                // read viewModel.item.name
                viewModelItemName = viewModelItem.getName();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.item == null ? null : viewModel.item.name
            viewModelItemNullNullViewModelItemName = ((viewModelItemNull) ? (null) : (viewModelItemName));
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Exactly one of thumbnailView and imageView is visible, since the two flags are
            // opposite results of the same null test.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thumbnailView, viewModelItemNotNull);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, viewModelItemNullNullViewModelItemName);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.imageView, viewModelItemNull);
        }
        // The click listeners do not depend on data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.thumbnailView.setOnClickListener(callback2);
            this.rootLayout.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The placeholder becomes titleText's hint, which TextView shows only while the
            // selected-option text is empty.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setHint(this.titleText, viewModelDesc);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        TradeWriteActivity.TradeWriteListener listener = this.mListener;
        boolean listenerNull = false;
        // viewModel
        TradeWriteActivity.TextPropertyItem viewModel = this.mViewModel;

        // Source 1 is the root layout and source 2 the thumbnail; without a listener nothing
        // happens, while a null view model is passed on unchanged.
        switch(sourceId) {
            case 1: {
                // listener != null
                listenerNull = (listener) != (null);
                if (listenerNull) {



                    listener.onPropertyClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerNull = (listener) != (null);
                if (listenerNull) {



                    listener.onPropertyClear(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel field 164
        flag 3 (0x8L): all bindings
        flag 4 (0x10L): viewModel.item != null
        flag 5 (0x20L): viewModel.item == null
    flag mapping end*/
}

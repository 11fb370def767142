/*
 * Shows a system message's text in a TextView and sets the container's top margin from the view
 * model. Setting the view model, a change to it, an emission of its user-number LiveData, or
 * invalidateAll each set a bit in mDirtyFlags. executeBindings takes those bits under the lock and
 * recomputes only the values whose mask they hit. The LiveData is re-registered on each such pass,
 * so field slot 0 follows the list of the view model last bound.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

import java.util.concurrent.CopyOnWriteArrayList;

public class ItemDmSystemMessageBindingImpl extends ItemDmSystemMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout container;
    private final TextView messageText;
    /**
     * Bits: 0x1 is the user-number LiveData, 0x2 the view model, 0x8 a full invalidate. The
     * initial all-ones value keeps hasPendingBindings true until the constructor's invalidateAll
     * sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemDmSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two view slots from the inflated root: slot 0 is the FrameLayout
        // container and slot 1 the message TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDmSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.messageText = (TextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (410 == variableId) {
            setListener((DMMessageItemViewModel.MessageItemListener) variable);
        } else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener only. No binding expression here reads it, so no dirty bit is set and no
     * rebind is requested.
     */
    public void setListener(DMMessageItemViewModel.MessageItemListener listener) {
        this.listener = listener;
    }

    public void setViewModel(DMMessageItemViewModel viewModel) {
        // Registers the new view model in field slot 1, so its property changes come back through
        // onFieldChange to onChangeViewModel.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is filled by updateLiveDataRegistration in executeBindings, so this case
                // fires when the view model's user-number LiveData emits.
                return onChangeReplyIds((androidx.lifecycle.LiveData<CopyOnWriteArrayList<Long>>) object, fieldId);
            case 1:
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReplyIds(androidx.lifecycle.LiveData<CopyOnWriteArrayList<Long>> replyIds, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(DMMessageItemViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelText = null;
        boolean hasNext = false;
        androidx.lifecycle.LiveData<CopyOnWriteArrayList<Long>> viewModelUserNosLiveData = null;
        float containerResourcesDimension = 0f;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DMMessageItemViewModel viewModel = this.viewModel;

        // Mask 0xb covers bits 0x1, 0x2 and 0x8, so any of them recomputes the margin. Example:
        // when only the LiveData emits, the flags are 0x1. Then 0x1 & 0xb is nonzero and the
        // margin is redone, while 0x1 & 0xa is zero and the text is left alone.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                viewModelUserNosLiveData = viewModel.getUserNosLiveData();
            }

            // Runs before hasNext, so the binding watches the same LiveData instance that it is
            // about to read.
            updateLiveDataRegistration(0, viewModelUserNosLiveData);

            if (viewModel != null) {
                hasNext = viewModel.hasNext(viewModelUserNosLiveData);
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (hasNext) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read hasNext ? R.dimen.dp0 : R.dimen.dp10
            containerResourcesDimension = hasNext ? container.getResources().getDimension(R.dimen.dp0) : container.getResources().getDimension(R.dimen.dp10);
        }
        // Mask 0xa covers 0x2 and 0x8, so the text is reread only when the view model itself
        // changes or everything is invalidated. A null view model yields null text.
        if ((dirtyFlags & 0xaL) != 0) {

            viewModelText = ((viewModel) != null) ? viewModel.getText() : null;
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.container, containerResourcesDimension);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelText);
        }
    }

}

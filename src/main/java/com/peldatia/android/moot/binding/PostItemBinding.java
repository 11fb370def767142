/*
 * Binds one ranking tab text view to a RankingTab state, RankingBinder data and an
 * ItemChangeListener. Only the tab state is observed, in local slot 0: a whole-object notice
 * raises 0x1, field 426 raises 0x8 and field 201 raises 0x10. executeBindings refreshes the name
 * text and the selected style only for the bits that reach them. A click runs onItemClick, which
 * hands the current view state and data to the listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class PostItemBinding extends AbstractPostItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final TextView textView;
    // listeners
    private final View.OnClickListener clickListener;

    public PostItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, and slot 0 is the root, which is itself the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the rebind-everything bit here and is part of all three masks in
            // executeBindings.
            mDirtyFlags = 0x20L;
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
        // 410 routes to the action handler, 370 to the data and 113 to the view state; unknown ids
        // return false.
        if (410 == variableId) {
            setActionHandler((ItemChangeListener) variable);
        }
        else if (370 == variableId) {
            setData((RankingBinder) variable);
        }
        else if (113 == variableId) {
            setViewState((RankingBinder.RankingTab) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionHandler(ItemChangeListener ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            // Bits 0x2 and 0x4 appear in no mask below, so new handler or data values change no
            // view and are only read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setData(RankingBinder Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }
    @Override
    public void setViewState(RankingBinder.RankingTab ViewState) {
        // Observation follows the new tab state, so its field notices reach onChangeViewState.
        updateRegistration(0, ViewState);
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewState((RankingBinder.RankingTab) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewState(RankingBinder.RankingTab ViewState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 426) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        ItemChangeListener actionHandler = mActionHandler;
        RankingBinder data = mData;
        String viewStateName = null;
        boolean viewStateSelected = false;
        RankingBinder.RankingTab viewState = mViewState;


        // 0x39 is the union of 0x31 and 0x29; the inner tests read only what changed.
        if ((dirtyFlags & 0x39L) != 0) {
            // Example: a field 201 notice sets 0x10; 0x10 & 0x31 is nonzero, so isSelected is read
            // and applied, while 0x10 & 0x29 is zero, so the name is neither read nor reset.
            if ((dirtyFlags & 0x31L) != 0 && viewState != null) {
                viewStateSelected = viewState.isSelected();
            }
            if ((dirtyFlags & 0x29L) != 0 && viewState != null) {
                viewStateName = viewState.getName();
            }
        }
        // 0x29 combines 0x20, 0x8 and 0x1: a full rebind, a field 426 notice or a new tab state. A
        // null state gives null text and an unselected style.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewStateName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewStyles.setSelectedState(this.textView, viewStateSelected);
        }
        // The click wrapper is attached only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onItemClick(int _internalCallbackOuterIndex, View view) {
        ItemChangeListener actionHandler = mActionHandler;
        RankingBinder data = mData;
        RankingBinder.RankingTab viewState = mViewState;
        boolean actionHandlerJavaLangObjectNull = false;
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);


        // Only the handler is checked; the view state and data are passed even when null.
        if ((actionHandlerJavaLangObjectNull)) {
            actionHandler.onItemMove(view, viewState, data);
        }
    }
    // dirty flags: 0x1L viewState, 0x2L actionHandler, 0x4L data,
    // 0x8L viewState field 426 (name text), 0x10L viewState field 201 (selected state), 0x20L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

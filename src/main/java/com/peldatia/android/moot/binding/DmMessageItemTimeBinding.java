/*
 * Binds a date row: a LinearLayout holds one TextView, whose text, rounded background and margins
 * come from a DMMessageItemViewModel. The view model (registration id 1) and its live data (id 0)
 * are observed; their changes OR bits into mDirtyFlags and request a rebind, and executeBindings
 * takes and clears those bits. A view-model change re-reads the text and the creation time. Either
 * source recomputes the top margin from hasNext and the bottom margin from hasPrevious. The
 * listener variable is accepted, but nothing in this class reads it.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.concurrent.CopyOnWriteArrayList;

public class DmMessageItemTimeBinding extends DmMessageItemTextBaseBinding  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-mapped views, mapBindings fills only the two tagged slots: 0 for the root
     * LinearLayout and 1 for textView.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // bit 3: initial bind, bit 1: view model, bit 0: live data
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout mboundView0;

    public DmMessageItemTimeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DmMessageItemTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match registration ids 0 (live data) and 1 (view model).
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        this.textView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the initial-bind bit 0x8, which both masks
                // 0xb and 0xa contain, so the first pass sets everything.
                mDirtyFlags = 8L;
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
        if (410 == variableId) {
            setListener((DMMessageItemViewModel.MessageItemListener) variable);
        }
        else if (113 == variableId) {
            setViewModel((DMMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(DMMessageItemViewModel.MessageItemListener Listener) {
        // Stores the listener without setting a dirty bit or requesting a rebind.
        this.mListener = Listener;
    }
    public void setViewModel(DMMessageItemViewModel ViewModel) {
        // Moving registration slot 1 to the new view model ends notifications from the old one.
        // Bit 0x2 re-reads the text, the creation time and both margins.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>>) object, fieldId);
            case 1 :
                return onChangeViewModel((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies in mask 0xb but not in 0xa, so a live-data change moves the margins and leaves
     * the text and background alone.
     */
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(DMMessageItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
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
        synchronized(this) {
            // Snapshot and clear under one lock, so bits set during this pass stay for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowTop = false;
        java.lang.String viewModelDate = null;
        androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> viewModelLiveData = null;
        java.lang.String viewModelCreatedAtToStringViewModelCreatedAt = null;
        boolean viewModelIsGroup = false;
        DMMessageItemViewModel viewModel = mViewModel;
        long viewModelCreatedAt = 0;
        float bottomMargin = 0.0f;
        float topMargin = 0.0f;

        if ((dirtyFlags & 0xbL) != 0) {

            // With a null view model the text stays null and createdAt stays 0, so the string
            // handed to the background call is "0".
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date()
                        viewModelDate = viewModel.getText();
                        // read viewModel.createdAt()
                        viewModelCreatedAt = viewModel.getCreatedAt();
                    }

                    // read String.valueOf(viewModel.createdAt())
                    viewModelCreatedAtToStringViewModelCreatedAt = java.lang.String.valueOf(viewModelCreatedAt);
            }

                if (viewModel != null) {
                    // read viewModel.liveData()
                    viewModelLiveData = viewModel.getUserNosLiveData();
                }
                // Points registration slot 0 at the current live data, or clears it for a null
                // view model, so its updates reach onChangeLiveData.
                updateLiveDataRegistration(0, viewModelLiveData);

                if (viewModel != null) {
                    // read viewModel.showTime(viewModel.liveData())
                    viewModelShowTop = viewModel.hasPrevious(viewModelLiveData);
                    // read viewModel.isGroup(viewModel.liveData())
                    viewModelIsGroup = viewModel.hasNext(viewModelLiveData);
                }
            // Example: hasPrevious true gives a bottom margin of the dp4 dimension in pixels and
            // false gives 0; hasNext true gives a top margin of dp24 and false gives 0. Both
            // dimensions come from textView's resources.
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelShowTop) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(viewModelIsGroup) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.showTime(viewModel.liveData()) ? @dimen/dp4 : 0
                bottomMargin = ((viewModelShowTop) ? (this.textView.getResources().getDimension(R.dimen.dp4)) : (0f));
                // read viewModel.isGroup(viewModel.liveData()) ? @dimen/dp24 : 0
                topMargin = ((viewModelIsGroup) ? (this.textView.getResources().getDimension(R.dimen.dp24)) : (0f));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // This line uses the androidx adapter rather than the project's
            // TextViewBindingAdapter, and the androidx adapter leaves the text alone when it has
            // not changed. The next call passes the dp11 dimension, the creation time as a string
            // and the common_background color.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelDate);
            ViewStyles.setRoundedBackground(this.textView, 0.0f, 0, this.textView.getResources().getDimension(R.dimen.dp11), null, viewModelCreatedAtToStringViewModelCreatedAt, getColorFromResource(this.textView, R.color.common_background));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Margins are applied on every pass that mask 0xb selects, so a false flag sets the
            // margin to 0 rather than leaving an earlier value.
            ViewStyles.setTopMargin(this.textView, topMargin);
            ViewStyles.setBottomMargin(this.textView, bottomMargin);
        }
    }
}

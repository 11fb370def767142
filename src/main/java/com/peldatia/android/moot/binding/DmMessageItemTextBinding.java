/*
 * Binds a plain text message row to a DMMessageItemViewModel and a MessageItemListener; the row
 * keeps the profile image and content layout from DmMessageItemBaseBinding and adds a time label.
 * Setters and change callbacks OR bits into mDirtyFlags under the lock and request a rebind, and
 * executeBindings takes and clears those bits and updates only the views their masks select. The
 * view model (registration id 1) and its live data (id 0) are observed. Their hasPrevious and
 * hasNext results drive the time label's visibility and the root's top margin.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.concurrent.CopyOnWriteArrayList;

public class DmMessageItemTextBinding extends DmMessageItemBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with id item_dm_message_content into slot 3, which the constructor casts to
     * profileImage; slots 0 to 2 are the tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_dm_message_content, 3);
    }
    // bit 3: initial bind, bit 2: listener, bit 1: view model, bit 0: live data
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final TextView mboundView2;
    // listeners
    private final View.OnLongClickListener mboundView3CallbackLongClick;
    private final View.OnLongClickListener mboundView0CallbackLongClick;
    private final View.OnClickListener mListenerOnItemClickAndroidViewViewOnClickListener;

    public DmMessageItemTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DmMessageItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match registration ids 0 (live data) and 1 (view model); slot 1 becomes
        // contentLayout.
        super(bindingComponent, root, 2
            , (RoundRectCutImageView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        contentLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mboundView3CallbackLongClick = new ItemLongClickListener(this, 3);
        mboundView0CallbackLongClick = new ItemLongClickListener(this, 1);
        mListenerOnItemClickAndroidViewViewOnClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones start value to the initial-bind bit 0x8. Every mask in
                // executeBindings contains 0x8, so the next pass sets every view and installs the
                // listeners.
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

    /**
     * No mask in executeBindings tests bit 0x4, so this only marks a pending rebind; the callbacks
     * read mListener when they fire.
     */
    public void setListener(DMMessageItemViewModel.MessageItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setViewModel(DMMessageItemViewModel ViewModel) {
        // Moving registration slot 1 to the new view model ends notifications from the old one.
        // Bit 0x2 then re-reads the live data, the margin and the date.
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
     * Only the _all id counts. Bit 0x1 falls in mask 0xb, so the margin and the time visibility
     * are recomputed, while the date under mask 0xa is not.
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
            // Snapshot and clear happen under one lock, so a bit set during the pass waits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DMMessageItemViewModel.MessageItemListener listener = mListener;
        float viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6 = 0.0f;
        DMMessageItemViewModel viewModel = mViewModel;
        java.lang.String viewModelCreatedAtToDateString = null;
        boolean viewModelShowTime = false;

        // 0xb means initial bind, view model or live data; a listener-only change (0x4) skips all
        // of this.
        if ((dirtyFlags & 0xbL) != 0) {
                androidx.lifecycle.MutableLiveData<CopyOnWriteArrayList<Long>> viewModelLiveData = null;
                if (viewModel != null) {
                    // read viewModel.liveData()
                    viewModelLiveData = viewModel.getUserNosLiveData();
                }
                // Points registration slot 0 at the current live data, or clears it for a null
                // view model, so its updates reach onChangeLiveData.
                updateLiveDataRegistration(0, viewModelLiveData);

                boolean viewModelIsGroup = false;
                // A null view model leaves both flags false, which hides the time label and sets a
                // dp6 top margin.
                if (viewModel != null) {
                    // read viewModel.showTime(viewModel.liveData())
                    viewModelShowTime = viewModel.hasPrevious(viewModelLiveData);
                    // read viewModel.isGroup(viewModel.liveData())
                    viewModelIsGroup = viewModel.hasNext(viewModelLiveData);
                }
            if((dirtyFlags & 0xbL) != 0) {
                // Example: hasNext true gives the dp26 dimension in pixels from the root's
                // resources, and false gives dp6.
                if(viewModelIsGroup) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.isGroup(viewModel.liveData()) ? @dimen/dp26 : @dimen/dp6
                viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6 = ((viewModelIsGroup) ? (mboundView0.getResources().getDimension(R.dimen.dp26)) : (mboundView0.getResources().getDimension(R.dimen.dp6)));

            // Only initial bind or a view-model change reformats the date; a null view model
            // formats 0L.
            if ((dirtyFlags & 0xaL) != 0) {
                // read DateUtils.formatDateMillisWithStyle(viewModel.createdAt(), true)
                viewModelCreatedAtToDateString = DateUtils.formatDateMillisWithStyle(viewModel != null ? viewModel.getCreatedAt() : 0L, true);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed once, on the initial pass. Taps on contentLayout use source id 2 and long
            // presses use 3, while the root's long press uses 1.
            this.contentLayout.setOnClickListener(mListenerOnItemClickAndroidViewViewOnClickListener);
            this.contentLayout.setOnLongClickListener(mboundView3CallbackLongClick);
            this.mboundView0.setOnLongClickListener(mboundView0CallbackLongClick);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // mboundView2 shows the date and is visible only when hasPrevious is true.
            ViewStyles.setTopMargin(this.mboundView0, viewModelIsStartGroupDimenDp26ViewModelIsStartGroupDimenDp6);
            ViewStyles.setVisible(this.mboundView2, viewModelShowTime);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelCreatedAtToDateString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int sourceId , View callbackArg_0) {
        // Both long-click sources call listener.onItemLongClick with the current view model.
        // Without a listener they return false and leave the press unconsumed.
        switch (sourceId) {
            case 1: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener androidViewViewPostCallbackListener = mListener;
                // viewModel
                DMMessageItemViewModel androidViewViewPostCallbackViewModel = mViewModel;
                return androidViewViewPostCallbackListener != null
                        ? androidViewViewPostCallbackListener.onItemLongClick(callbackArg_0, androidViewViewPostCallbackViewModel)
                        : false;
            }
            case 3: {
                // listener - MessageItemListener
                DMMessageItemViewModel.MessageItemListener androidViewViewPostCallbackListener = mListener;
                // viewModel
                DMMessageItemViewModel androidViewViewPostCallbackViewModel = mViewModel;
                return androidViewViewPostCallbackListener != null
                        ? androidViewViewPostCallbackListener.onItemLongClick(callbackArg_0, androidViewViewPostCallbackViewModel)
                        : false;
            }
            default:
                return false;
        }
    }
    /**
     * sourceId is not checked because contentLayout's listener (id 2) is the only click source.
     * Every click becomes onItemDoubleClick, and it is skipped when no listener is set.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // listener - MessageItemListener
        DMMessageItemViewModel.MessageItemListener mListenerOnItemDoubleClickAndroidViewViewOnClickListener1 = mListener;
        // viewModel
        DMMessageItemViewModel mListenerOnItemDoubleClickAndroidViewViewOnClickListener2 = mViewModel;
        // listener != null
        boolean androidViewViewOnClickListenerListenerOnItemDoubleClickViewModelJavaLangObjectNull = (mListenerOnItemDoubleClickAndroidViewViewOnClickListener1) != (null);
        if (androidViewViewOnClickListenerListenerOnItemDoubleClickViewModelJavaLangObjectNull) {
            mListenerOnItemDoubleClickAndroidViewViewOnClickListener1.onItemDoubleClick(callbackArg_0, mListenerOnItemDoubleClickAndroidViewViewOnClickListener2);
        }
    }
}

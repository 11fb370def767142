/*
 * Binds one board title row to a QnaTitleBinder item and a QnaBinder listener. Setters and change
 * callbacks only record bits in mDirtyFlags and request a rebind; executeBindings later swaps the
 * flags out under the lock and updates only the views whose masks match. The item's holder
 * LiveData and the TitleData it holds are observed in local field slots 1 and 0, so changes inside
 * them also reach the flags. Clicks and long clicks are routed by listener id back to the
 * QnaBinder together with the current item.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.QnaBinder;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class ItemBoardNormalTitleBindingImpl extends ItemBoardNormalTitleBinding implements ItemClickListener.ItemClickCallback,ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 whole TitleData change, 0x2 holder LiveData change, 0x4 viewModel set, 0x8 item
     * set, 0x10 TitleData property 334, 0x20 full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x20.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout linearLayout;
    private final android.view.View dividerView;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener ids, which later reach onItemClick and onItemLongClick: 3 for the title text view,
     * 1 for the row click and 2 for the row long click.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnLongClickListener mCallback3;

    public ItemBoardNormalTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three bound views are mapped: index 0 the root linear layout, 1 the title text view, 2
        // the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBoardNormalTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved, 0 for the TitleData and 1 for the holder LiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (CustomStyleTextView) bindings[1]);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[2];
        this.dividerView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 3);
        mCallback2 = new ItemClickListener(this, 1);
        mCallback3 = new ItemLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x20 falls inside every mask in executeBindings and
            // so already forces every view to update, including the one-time listener setup.
            mDirtyFlags = 0x20L;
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
            setViewModel((QnaBinder) variable);
        }else if (113 == variableId) {
            setItem((QnaTitleBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(QnaBinder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies outside every executeBindings mask, so a new view model changes no view; it
            // is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(QnaTitleBinder Item) {
        this.item = Item;
        synchronized (this) {
            // Example: 0x8 & 0x3b and 0x8 & 0x2a are nonzero, so the next pass re-reads the
            // holder, rebuilds the title and updates the divider, while 0x8 & 0x20 is zero and the
            // listeners are left as set.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleDataChanged((QnaTitleBinder.TitleData) object, fieldId);
            case 1 :
                return onHolderChanged((androidx.lifecycle.LiveData<QnaTitleBinder.TitleData>) object, fieldId);
        }
        return false;
    }

    private boolean onTitleDataChanged(QnaTitleBinder.TitleData TitleData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // a single bound property of the title data changed
            case 334: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHolderChanged(androidx.lifecycle.LiveData<QnaTitleBinder.TitleData> getHolder, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean titleDataIsFlagItemViewModelVisibleGoneJavaLangBooleanTrue = false;
        java.lang.CharSequence itemTitle = null;
        QnaBinder viewModel = this.viewModel;
        QnaTitleBinder.TitleData titleData = null;
        QnaTitleBinder item = this.item;
        // field/local variables
        boolean isFlag = false;
        boolean javaLangBooleanFalseItemViewModelVisibleGoneTitleDataIsFlag = false;
        androidx.lifecycle.MutableLiveData<QnaTitleBinder.TitleData> holder = null;

        // 0x3b covers bits 0x20, 0x10, 0x8, 0x2 and 0x1, so every change except a view-model set
        // re-reads the holder and recomputes the divider state.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (item != null) {
                // read item.holder
                holder = item.getHolderLiveData();
            }
            // Called even when holder is null, so a previous holder stops being observed once the
            // item is cleared or replaced.
            updateLiveDataRegistration(1, holder);
            // The title is rebuilt only for item, holder or full-invalidation changes; a TitleData
            // property change (0x10) or whole TitleData change (0x1) leaves the text as is and
            // only touches the divider.
            if ((dirtyFlags & 0x2aL) != 0 && item != null) {
                // read item.buildTitle(holder)
                itemTitle = item.buildTitle(holder);
            }
            if (holder != null) {
                titleData = holder.getValue();
            }
            // Re-points slot 0 at the holder's current value so later changes on it set 0x1 or
            // 0x10.
            updateRegistration(0, titleData);
            isFlag = (titleData != null) ? titleData.isFlag() : false;
            javaLangBooleanFalseItemViewModelVisibleGoneTitleDataIsFlag = isFlag;
            // the divider shows while there is no title data or it is not flagged
            titleDataIsFlagItemViewModelVisibleGoneJavaLangBooleanTrue = javaLangBooleanFalseItemViewModelVisibleGoneTitleDataIsFlag ? false : true;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // view holder callbacks
            this.linearLayout.setOnClickListener(mCallback2);
            this.linearLayout.setOnLongClickListener(mCallback3);
            this.textView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3bL) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.dividerView, titleDataIsFlagItemViewModelVisibleGoneJavaLangBooleanTrue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.textView, itemTitle);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int dirtyFlags, View clicked) {
        boolean viewModelJavaLangObjectNull = false;
        QnaBinder viewModel = this.viewModel;
        QnaTitleBinder item = this.item;

        // The int argument is the listener id from the constructor; ids 1 (row) and 3 (text view)
        // both forward to onPostClick with the item held at click time, and nothing happens while
        // no view model is set.
        switch (dirtyFlags) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostClick(clicked, item);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostClick(clicked, item);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int dirtyFlags, View clicked) {
        boolean viewModelJavaLangObjectNull = false;
        QnaBinder viewModel = this.viewModel;
        QnaTitleBinder item = this.item;

        // Every long-click id is treated alike; without a view model the method returns false.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            return viewModel.onItemLongClick(clicked, item);
        }
        return false;
    }
}

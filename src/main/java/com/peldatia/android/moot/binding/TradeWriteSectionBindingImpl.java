/*
 * Binds a property group to a section layout: the group's name fills the header text, and its item
 * list is handed, together with the listener, to the multiline horizontal view. The view model is
 * observed in local slot 0, so a notification covering all of the group's properties marks it
 * dirty and triggers a rebind. Bits in mDirtyFlags are 1 for the view model, 2 for the listener
 * and 4 for a full refresh. executeBindings clears them under the lock and updates only the views
 * whose masks match.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class TradeWriteSectionBindingImpl extends TradeWriteSectionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final CustomStyleTextView mboundView1;
    private final MultilineHorizontalDataBindingView mboundView2;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TradeWriteSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped by binding tag: 0 is the root LinearLayout, 1 the header text and
        // 2 the horizontal item view; none is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TradeWriteSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot in which setViewModel registers
        // the group.
        super(bindingComponent, root, 1);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (CustomStyleTextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (MultilineHorizontalDataBindingView) bindings[2];
        mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 306 sets the group and 410 the listener; other ids return false, and a value of the
        // wrong type fails the cast.
        if (306 == variableId) {
            setViewModel((TradeWriteActivity.PropertyGroupItem) variable);
        } else if (410 != variableId) {
            return false;
        } else {
            setListener((TradeWriteActivity.TradeWriteListener) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TradeWriteActivity.PropertyGroupItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TradeWriteActivity.PropertyGroupItem obj, int fieldId) {
        // Only BR._all is handled; a notification for a single property of the group returns false
        // and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }


    @Override
    public void setViewModel(TradeWriteActivity.PropertyGroupItem viewModel) {
        // Registering slot 0 before storing the field moves the observer from the previous group
        // to the new one.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }


    @Override
    public void setListener(TradeWriteActivity.TradeWriteListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TradeWriteActivity.TradeWriteListener listener = mListener;
        final TradeWriteActivity.PropertyGroupItem viewModel = mViewModel;

        List properties = null;
        String title = null;

        // Mask 7 matches any bit, so the item list is re-read even when only the listener changed,
        // and the item view is rebound with the current list and the new listener.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                properties = viewModel.getItems();
            }


            // Mask 5 leaves out the listener bit, so the header text is not reset when only the
            // listener changes.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getGroupName();
                }

            }

        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // When no group is set, the list passed here is null.
            ViewStyles.bindWithPresenter(this.mboundView2, properties, listener);
        }

    }


}

/*
 * Binds one recommend-user card layout. The constructor maps the inflated views into an array,
 * keeps the root and title views, and marks everything dirty so the first binding pass runs.
 * Setting the view model raises a dirty bit and schedules a rebind. executeBindings then snapshots
 * and clears the bits and copies the model's title into the title view. The event handler is only
 * stored in the base class field and schedules no rebind.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.HomeLfgRecommendBinder;
import com.peldatia.android.moot.feature.board.binders.common.UserProfileListener;

public class ItemBoardHomeLfgRecommendUserCardBindingImpl extends ItemBoardHomeLfgRecommendUserCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the list and title view IDs to positions 3 and 2 of the array that mapBindings fills;
     * the private constructor casts those positions, so the table and the casts must change
     * together.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recommend_member_title, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }

    /**
     * Bit 0x2 marks a new view model and 0x4 a full invalidation; starting with all bits set keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final TextView titleView;

    public ItemBoardHomeLfgRecommendUserCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBoardHomeLfgRecommendUserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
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
        // Unknown IDs return false so the caller can tell the variable does not belong to this
        // layout.
        if (410 == variableId) {
            setEventHandler((UserProfileListener) variable);
        } else if (113 == variableId) {
            setViewModel((HomeLfgRecommendBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(UserProfileListener EventHandler) {
        this.listener = EventHandler;
    }

    public void setViewModel(HomeLfgRecommendBinder ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        HomeLfgRecommendBinder viewModel = this.viewModel;

        // Mask 0x6 runs for a new view model (0x2) or a full invalidation (0x4); a null model sets
        // the title to null instead of skipping the update.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.title
            viewModelTitle = (viewModel) != null ? viewModel.getTitle() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
    }
}

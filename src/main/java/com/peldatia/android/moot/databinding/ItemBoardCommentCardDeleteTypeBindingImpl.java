/*
 * Binds a deleted-comment card by locating the layout's views, keeping a dirty-bit mask and
 * writing the view model's text into the title on each binding pass. setViewModel or invalidateAll
 * set a bit and request a rebind. executeBindings then takes and clears the bits under the lock
 * and updates the title only if one of them is set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;

public class ItemBoardCommentCardDeleteTypeBindingImpl extends ItemBoardCommentCardDeleteTypeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts upper line, bottom line and divider at slots 2, 3 and 4 of the 5-slot bindings array;
     * the root is slot 0 and the title slot 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upper_line, 2);
        sViewsWithIds.put(R.id.bottom_line, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public ItemBoardCommentCardDeleteTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBoardCommentCardDeleteTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the title is read once per bind and is not observed, so changes
        // inside the binder show only after setViewModel or invalidateAll().
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]
                , (View) bindings[2]
        );
        this.title.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the title is written even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit, and 0x1 is the view model bit. Both are inside the 0x3
            // mask used in executeBindings(), so either one rebinds the title.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // Id 113 is the only variable this layout accepts; any other id returns false so the
        // caller knows it was not set.
        if (113 == variableId) {
            setViewModel((CommentBinder) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setViewModel(CommentBinder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // For example, after a pass mDirtyFlags is 0; this makes it 0x1, which passes the 0x3
            // mask so the title is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter called during this pass sets a
            // fresh bit for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        CharSequence textViewModel = null;
        CommentBinder viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no view model the text stays null and the title is set to null.
            if (viewModel != null) {
                textViewModel = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.title, textViewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}

/*
 * Builds the list screen binding from an inflated root view and gives one text view a rounded
 * background when it is bound. The static id table decides which array slot each view lands in,
 * and the constructor casts those slots into fields. invalidateAll sets the one dirty bit that
 * executeBindings checks before it applies the style.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActListBindingImpl extends ActListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are the slot numbers for views found by id. Slot 0 is the root and slot 1 is the
        // tagged borderView, so the array built by mapBindings needs five entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_list_search_no_data_ll, 2);
        sViewsWithIds.put(R.id.act_list_search_no_data_tv, 3);
        sViewsWithIds.put(R.id.act_list_rv, 4);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final CustomStyleTextView borderView;

    /**
     * Starts with every bit set, so the binding counts as pending before its first bind.
     * executeBindings reads only bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (LinearLayout) bindings[2]
            , (CustomStyleTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view. The same is done for
        // borderView below.
        this.mboundView0.setTag(null);
        this.borderView = (CustomStyleTextView) bindings[1];
        this.borderView.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll has set the bit. It passes the dp25 dimension and the
        // dm_open_chat_cancel_border colour, with zero and nulls for the other ViewStyles
        // arguments.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewStyles.setRoundedBackground(this.borderView, 0.0F, 0, this.borderView.getResources().getDimension(R.dimen.dp25), null, null, getColorFromResource(this.borderView, R.color.dm_open_chat_cancel_border));
        }
    }
}

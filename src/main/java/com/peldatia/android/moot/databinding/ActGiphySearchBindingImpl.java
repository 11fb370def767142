/*
 * Builds the GIF search binding. mapBindings collects the root LinearLayout and the four id-tagged
 * views into a five-slot array, and the constructor casts each slot into the base class fields.
 * The dirty flag starts at -1 and the constructor's invalidateAll sets it to 1 and requests a
 * rebind. executeBindings only clears the flag, because no view takes a bound value, so
 * hasPendingBindings is true only until that first pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Binding for the Giphy search screen. Its four views are found by id and it binds no expressions.
 */
public class ActGiphySearchBindingImpl extends ActGiphySearchBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the bindings array. Slot 0 is kept for the root, which has no
        // id entry, so the highest slot here, 4, is why mapBindings is given a count of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_giphy_search_rv, 1);
        sViewsWithIds.put(R.id.act_giphy_search_swipe_rl, 2);
        sViewsWithIds.put(R.id.act_giphy_search_et, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActGiphySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActGiphySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots and casts must line up: 1 recycler, 2 refresh layout, 3 edit text, 4 toolbar.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (AdvancedSwipeRefreshLayout) bindings[2]
                , (CustomStyleEditText) bindings[3]
                , (TextToolbar) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Untagging the root means its layout tag is not seen again as a view still waiting to be
        // bound.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because no variable exists to hold the value, so callers can
        // tell nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so no change can reach here that
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

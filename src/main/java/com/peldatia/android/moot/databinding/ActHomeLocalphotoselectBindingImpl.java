/*
 * Connects the picker layout to its base class. mapBindings puts the root LinearLayout in slot 0
 * and the view with R.id.toolbar in slot 1, and the constructor casts slot 1 into the base's
 * toolbar field. After that the binding tracks only one dirty bit, which invalidateAll sets and
 * executeBindings clears, because no view takes a bound value.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.picker.album.SelectAlbumToolbar;

/**
 * Binding for the picker screen. The toolbar is found by id; there are no variables.
 */
public class ActHomeLocalphotoselectBindingImpl extends ActHomeLocalphotoselectBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // This is the only id entry; with the root in slot 0 it gives the array size of 2 used
        // below.
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public ActHomeLocalphotoselectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActHomeLocalphotoselectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout's R.id.toolbar view is not a SelectAlbumToolbar, this cast throws at
        // construction.
        super(bindingComponent, root, 0
                , (SelectAlbumToolbar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Any nonzero value counts as pending, so this returns true from construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

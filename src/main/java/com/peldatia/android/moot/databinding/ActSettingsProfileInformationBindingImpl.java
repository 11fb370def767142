/*
 * Finds the four views of the profile-information settings layout by id and hands them to the
 * superclass. With no variables or observed fields, each binding pass only clears mDirtyFlags.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActSettingsProfileInformationBindingImpl extends ActSettingsProfileInformationBinding {

    /**
     * There are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 follow the ids, and slot 0 is the root, which gives the 5-slot array used
     * below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.act_settings_dummy_title_v, 2);
        sViewsWithIds.put(R.id.act_settings_profile_information_keep_btn, 3);
        sViewsWithIds.put(R.id.act_settings_profile_information_keep_desc_tv, 4);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActSettingsProfileInformationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActSettingsProfileInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor: dummy title view, keep button, keep
        // description and toolbar, so the indices are 2, 3, 4 and 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        // Casts the root to LinearLayout; a different root element would make construction fail
        // here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. No views are set from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

}

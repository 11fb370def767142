/*
 * Binds the settings screen layout, which exposes nineteen views and no data variables. The
 * constructor finds the toolbar, a title placeholder view and seventeen SettingsButton or
 * SettingsStateButton rows by id, passes them to the superclass and requests one binding pass.
 * With no variables or observed fields, that pass only clears mDirtyFlags. As a result,
 * hasPendingBindings is true only between an invalidation and the next pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActSettingsBindingImpl extends ActSettingsBinding {

    /**
     * There are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array. Slot 0 is reserved for the root
     * LinearLayout, so the slots run from 0 to 19.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.act_settings_dummy_title_v, 2);
        sViewsWithIds.put(R.id.act_settings_account_btn, 3);
        sViewsWithIds.put(R.id.act_settings_block_user_btn, 4);
        sViewsWithIds.put(R.id.act_settings_notifications_btn, 5);
        sViewsWithIds.put(R.id.act_settings_show_online_btn, 6);
        sViewsWithIds.put(R.id.act_settings_lfg_notifications_btn, 7);
        sViewsWithIds.put(R.id.act_settings_home_preferences_btn, 8);
        sViewsWithIds.put(R.id.act_settings_notice_btn, 9);
        sViewsWithIds.put(R.id.act_settings_faq_btn, 10);
        sViewsWithIds.put(R.id.act_settings_contact_us_btn, 11);
        sViewsWithIds.put(R.id.act_settings_feedback_btn, 12);
        sViewsWithIds.put(R.id.act_settings_terms_of_service_btn, 13);
        sViewsWithIds.put(R.id.act_settings_privacy_policy_btn, 14);
        sViewsWithIds.put(R.id.act_settings_content_policy_btn, 15);
        sViewsWithIds.put(R.id.act_settings_profile_information_btn, 16);
        sViewsWithIds.put(R.id.act_settings_license_btn, 17);
        sViewsWithIds.put(R.id.act_settings_version_btn, 18);
        sViewsWithIds.put(R.id.act_settings_logout_btn, 19);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 20 slots: the root plus the nineteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The arguments follow the superclass constructor's parameter
        // order, not slot order, so each cast index must match the id mapping above. If the layout
        // holds a view of a different class at that id, the cast fails during construction.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[3]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[4]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[11]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[15]
            , (View) bindings[2]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[10]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[12]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[8]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[7]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[17]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[19]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[9]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[5]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[14]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[16]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[6]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[13]
            , (com.peldatia.android.moot.customview.settings.SettingsStateButton) bindings[18]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        // Casts the root to LinearLayout, so the layout's top element must be one. Its tag is
        // cleared after the lookup.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which for this layout only resets the flags.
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
            // Reads the flags under the same lock that setters and executeBindings use.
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
            // Takes and clears the flags under the lock. No views are set from them here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty: with no observed fields, no change is ever reported as handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true, whatever the id or value.
        boolean variableSet = true;
            return variableSet;
    }

}

/*
 * Binds the notification settings layout, which exposes sixteen views and no data variables. The
 * constructor finds the toolbar, three TextView section titles and twelve SettingsButton rows by
 * id, passes them to the superclass and requests one binding pass. That pass reads no variables
 * and only clears mDirtyFlags, so the views keep whatever state screen code gives them directly.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActSettingsNotificationsBindingImpl extends ActSettingsNotificationsBinding {

    /**
     * There are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's value is its slot in the bindings array, and slot 0 is the root LinearLayout. The
     * section titles use slots 2, 12 and 14, and the buttons fill the remaining slots from 3 to
     * 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.act_settings_notifications_reaction_title, 2);
        sViewsWithIds.put(R.id.act_settings_notifications_reaction_post, 3);
        sViewsWithIds.put(R.id.act_settings_notifications_reaction_comment, 4);
        sViewsWithIds.put(R.id.act_settings_notifications_reaction_post_like, 5);
        sViewsWithIds.put(R.id.act_settings_notifications_reaction_comment_like, 6);
        sViewsWithIds.put(R.id.act_settings_notifications_message, 7);
        sViewsWithIds.put(R.id.act_settings_notifications_new_followers, 8);
        sViewsWithIds.put(R.id.act_settings_notifications_new_post_by_follow, 9);
        sViewsWithIds.put(R.id.act_settings_notifications_mute, 10);
        sViewsWithIds.put(R.id.act_settings_notifications_message_request_notifications, 11);
        sViewsWithIds.put(R.id.act_settings_notifications_email_title, 12);
        sViewsWithIds.put(R.id.act_settings_notifications_email_notifications, 13);
        sViewsWithIds.put(R.id.act_settings_notifications_event_service_push_title, 14);
        sViewsWithIds.put(R.id.act_settings_notifications_event_service_email_notifications, 15);
        sViewsWithIds.put(R.id.act_settings_notifications_event_service_push_notifications, 16);
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the flags with 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ActSettingsNotificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 17 slots: the root plus the sixteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActSettingsNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The arguments follow the superclass constructor's order,
        // starting with the email notifications button in slot 13, so the indices are not in
        // sequence. A view of a different class at an id makes the cast fail during construction.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[15]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[7]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[11]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[10]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[8]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[9]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[4]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[6]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[3]
            , (com.peldatia.android.moot.customview.settings.SettingsButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        // Casts the root to LinearLayout and clears its tag once the lookup is done.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only resets the flags.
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
            // Reads the flags under the same lock that the binding pass uses.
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
            // Takes and clears the flags under the lock. No view is updated from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is observed, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

}

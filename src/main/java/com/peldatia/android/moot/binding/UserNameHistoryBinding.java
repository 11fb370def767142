/*
 * Shows one user-name history entry. setUserNameHistory stores the entry, sets dirty bit 0x1 and
 * requests a rebind; executeBindings then copies the entry's new user name and creation time text
 * into two text views. The constructor starts with the all-bindings bit 0x2, so the first pass
 * runs before any entry is set and writes null to both texts.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.profile.history.UserNameHistory;

public class UserNameHistoryBinding extends BaseUserNameHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ID map is used; the three views come from slots 0 to 2 of the mapped array.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView newNameText;
    @NonNull
    private final android.widget.TextView timeText;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public UserNameHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private UserNameHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // No observed fields: changes inside an entry do not refresh the views until
        // setUserNameHistory is called again.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newNameText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.newNameText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[2];
        this.timeText.setTag(null);

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the all-bindings bit; with 0x1 it makes up the 0x3 mask that executeBindings
            // tests.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 306 is the only id accepted; any other id returns false and stores nothing, and a value
        // that is not a UserNameHistory fails the cast.
        if (306 == variableId) {
            setUserNameHistory((UserNameHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserNameHistory(@Nullable UserNameHistory userNameHistory) {
        // Stored before the flag is set, so the rebind this triggers reads the new entry.
        this.userNameHistory = userNameHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserNameHistory userNameHistory = this.userNameHistory;
        java.lang.String userNameHistoryCreatedAtTimeText = null;
        java.lang.String userNameHistoryNewUserName = null;
        // Example: after setUserNameHistory the mask is 0x1, and 0x1 & 0x3 is non-zero, so both
        // getters run; a null entry leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (userNameHistory != null) {
                // read userNameHistory.createdAtTimeText
                userNameHistoryCreatedAtTimeText = userNameHistory.getCreatedAtTimeText();
                // read userNameHistory.newUserName
                userNameHistoryNewUserName = userNameHistory.getNewUserName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts are written on any dirty bit, since a single variable feeds them both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newNameText, userNameHistoryNewUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, userNameHistoryCreatedAtTimeText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userNameHistory
        flag 1 (0x2L): all bindings
    flag mapping end*/
}

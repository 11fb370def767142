/*
 * Concrete binding for the account row: the constructor maps two slots, the root layout from its
 * tag and the edit field by id, then requests an initial pass. setAccount, also reached through
 * setVariable with id 306, only stores the account. executeBindings clears the dirty bits without
 * writing any view, so the pass triggered by invalidateAll and any later rebinds leave the row's
 * views as they are.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;

public class ItemProfileEditEtcAccountBindingImpl extends ItemProfileEditEtcAccountBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    
    static {
        // Slot 1 is the edit field; it is found by this id because it carries no binding tag, so
        // the constructor does not clear its tag.
        viewsWithIds.put(R.id.frag_edit_profile_bio_stat_account_tv, 1);
    }

    // views
    private final LinearLayout rootLayout;

    public ItemProfileEditEtcAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
}
    private ItemProfileEditEtcAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (CustomStyleEditText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Sets the lone 0x2 bit, so hasPendingBindings reports true until the next pass clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            setAccount((com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override public void setAccount(final com.peldatia.android.api.service.bang.entity.profile.account.EtcAccount account) {
        // No dirty bit, property notification or rebind request follows, so this call does not
        // affect hasPendingBindings.
        this.account = account;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

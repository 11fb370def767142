/*
 * Binds one StreamingAccount to a row. The constructor finds the views, and setAccount stores the
 * account, marks it dirty and requests a rebind. executeBindings, run later by the ViewDataBinding
 * framework, loads the account's icon URL into the icon image. A single long of dirty bits,
 * guarded by synchronizing on the binding, records which inputs changed since the last pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;

public class ItemProfileEditStreamingAccountBindingImpl extends ItemProfileEditStreamingAccountBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the one view located by resource id to its slot, 2, in the array mapBindings returns;
     * slots 0 and 1 are the root and icon views cast in the private constructor.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.frag_edit_profile_bio_streaming_account_tv, 2);
    }

    // views
    private final LinearLayout rootLayout;
    private final ImageView iconImage;

    public ItemProfileEditStreamingAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
}
    private ItemProfileEditStreamingAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (CustomStyleEditText) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs into the flags: bit 0x2 forces a full rebind and discards
            // the all-ones start value, so after construction only 0x2 is pending.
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
        // 306 is the same id setAccount passes to notifyPropertyChanged; any other id is reported
        // back as not handled.
        if (306 == variableId) {
            setAccount((com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override public void setAccount(final com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount account) {
        // Stored before the dirty bit is set, so a pass triggered by requestRebind reads the new
        // account.
        this.account = account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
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
        java.lang.String accountIconUrl = null;
        final com.peldatia.android.api.service.bang.entity.profile.account.StreamingAccount account = this.account;

        // Both bits lead here, 0x1 from setAccount and 0x2 from invalidateAll; e.g. flags 0x2 with
        // no account yet leave the URL null, and the loader is still called.
        if ((dirtyFlags & 0x3L) != 0) {

            if (account != null) {
                // read account.iconUrl
                accountIconUrl = account.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImageWithPlaceholder(this.iconImage, accountIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, R.drawable.ico_add_stat_img);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

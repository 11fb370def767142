/*
 * Binds a GameAccount to the row and switches the row between a verified and an editable mode.
 * setAccount registers the account in observer slot 0, stores it and sets bit 0x1. Change
 * callbacks from the account come back through onFieldChange, which maps a whole-object change to
 * 0x1 and property 46 to 0x2. executeBindings copies and clears the bits under the lock, then
 * recomputes visibility for any set bit and rewrites the name text and icon only when the account
 * itself changed or the initial pass runs.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ItemProfileEditGameAccountBindingImpl extends ItemProfileEditGameAccountBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the icon frame, slot 7, is found by id; the other seven slots come from binding
        // tags, and only those are cleared below.
        viewsWithIds.put(R.id.icon, 7);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView iconImage;

    public ItemProfileEditGameAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ItemProfileEditGameAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // The 1 is the local field count: one observable slot, which updateRegistration uses for
        // the account.
        super(bindingComponent, root, 1, (View) bindings[6], (ImageView) bindings[5], (CustomStyleEditText) bindings[2], (CustomStyleTextView) bindings[3],
                (FrameLayout) bindings[7]);
        this.verifiedView.setTag(null);
        this.clearButton.setTag(null);
        this.idEdit.setTag(null);
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.verifiedIcon = (ImageView) bindings[4];
        this.verifiedIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            setAccount((GameAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccount(final GameAccount account) {
        // Called before the field is assigned, so the previous account stops reporting to this
        // binding and the new one starts.
        updateRegistration(0, account);
        this.account = account;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered observable, so every other id returns false and
                // requests no rebind.
                return onFieldChange((GameAccount) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChange(final GameAccount account, final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // This property sets 0x2, which reaches only the visibility block: with flags 0x2, 0x2
            // & 0x7 is non-zero but 0x2 & 0x5 is 0, so the name text and icon are not reloaded.
            case 46: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final GameAccount account = this.account;
        java.lang.String accountId = null;
        boolean accountNotVerified = false;
        boolean accountVerified = false;
        java.lang.String iconUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null account counts as unverified, so the edit field shows and the verified views
            // hide.
            if (account != null) {
                // read account.verified
                accountVerified = account.isVerified();
            }
            // read !account.verified
            accountNotVerified = !accountVerified;


            // The id and icon URL are read only when 0x1 or 0x4 is set; otherwise they stay null
            // and are not used.
            if ((dirtyFlags & 0x5L) != 0) {

                if (account != null) {
                    // read account.id
                    accountId = account.getId();
                    // read account.iconUrl
                    iconUrl = account.getIconUrl();
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The verified marker, clear button, name text and verified icon share one flag, and
            // the edit field takes its inverse. Example: verified true shows those four and hides
            // idEdit; verified false does the opposite.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.verifiedView, accountVerified);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.clearButton, accountVerified);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.idEdit, accountNotVerified);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.nameText, accountVerified);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.verifiedIcon, accountVerified);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, accountId);
            // Loads the icon at the SQUARE_SMALL size with ico_add_stat_img as the placeholder;
            // with a null account the URL passed is null.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImageWithPlaceholder(this.iconImage, iconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, R.drawable.ico_add_stat_img);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

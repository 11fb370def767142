/*
 * Binds a StatAccount and a presenter to an account row and routes two clicks back to the
 * presenter. setListener (variable 410) and setAccount (variable 306) each store their value, set
 * a dirty bit and request a rebind. executeBindings copies and clears the bits under the lock,
 * updates the verified icon's visibility and the icon image from the account, and attaches two
 * click listeners only on the initial pass. onItemClick tells the two listeners apart by the
 * number each was created with and forwards the tapped view and current account to the presenter.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ItemProfileEditStatAccountBindingImpl extends ItemProfileEditStatAccountBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    
    static {
        // Slots 5 and 6 are found by these ids and passed to the superclass as the frame and the
        // edit field; only tagged views have their tags cleared below.
        viewsWithIds.put(R.id.icon, 5);
        viewsWithIds.put(R.id.frag_edit_profile_bio_stat_account_tv, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView iconImage;
    // listeners
    private final android.view.View.OnClickListener verifiedClickListener;
    /**
     * verifiedClickListener, numbered 1, goes on platformText and leads to onAccountClick;
     * accountClickListener, numbered 2, goes on regionText and leads to onAccountMenu.
     */
    private final android.view.View.OnClickListener accountClickListener;

    public ItemProfileEditStatAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ItemProfileEditStatAccountBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[4], (CustomStyleTextView) bindings[2], (CustomStyleTextView) bindings[3], (CustomStyleEditText) bindings[6]
                , (FrameLayout) bindings[5]);
        this.verifiedIcon.setTag(null);
        this.platformText.setTag(null);
        this.regionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        verifiedClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        accountClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Leaves only 0x4, which both the 0x6 and 0x4 tests include, so the first pass sets
            // visibility, loads the image and attaches the listeners.
            mDirtyFlags = 0x4L;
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
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.customview.profile.account.StatAccountView.StatAccountPresenter) variable);
        } else if (306 == variableId) {
            setAccount((com.peldatia.android.api.service.bang.entity.profile.account.StatAccount) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The presenter is read only when a click arrives, so its bit 0x1 enters neither test in
     * executeBindings: with flags 0x1, both 0x1 & 0x6 and 0x1 & 0x4 are 0, and no view is written.
     */
    @Override public void setListener(final com.peldatia.android.moot.customview.profile.account.StatAccountView.StatAccountPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override public void setAccount(final com.peldatia.android.api.service.bang.entity.profile.account.StatAccount account) {
        this.account = account;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable slot is registered, because the local field count is 0, so field callbacks
        // never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.peldatia.android.moot.customview.profile.account.StatAccountView.StatAccountPresenter listener = this.listener;
        boolean accountVerified = false;
        java.lang.String accountIconUrl = null;
        final com.peldatia.android.api.service.bang.entity.profile.account.StatAccount account = this.account;

        // A null account leaves verified false and the URL null, which hides the verified icon and
        // passes null to the image loader.
        if ((dirtyFlags & 0x6L) != 0) {

            if (account != null) {
                // read account.verified
                accountVerified = account.isVerified();
                // read account.iconUrl
                accountIconUrl = account.getIconUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.verifiedIcon, accountVerified);
            // Uses the same SQUARE_SMALL size and ico_add_stat_img placeholder as the game-account
            // row.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImageWithPlaceholder(this.iconImage, accountIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, R.drawable.ico_add_stat_img);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on passes with 0x4, which follow invalidateAll, because the listener
            // objects never change.
            this.platformText.setOnClickListener(verifiedClickListener);
            this.regionText.setOnClickListener(accountClickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(final int position, final android.view.View callbackArg_0) {
        // The case numbers match those given to the two ItemClickListener instances in the
        // constructor: 2 is the one on regionText and 1 the one on platformText.
        switch(position) {
            case 2: {
                final com.peldatia.android.moot.customview.profile.account.StatAccountView.StatAccountPresenter listener = this.listener;
                // listener != null
                final boolean listenerJavaLangObjectNull = (listener) != (null);
                final com.peldatia.android.api.service.bang.entity.profile.account.StatAccount account = this.account;



                // With no presenter the tap is dropped; the account is read at tap time and passed
                // even if it is null.
                if (listenerJavaLangObjectNull) {
                    listener.onAccountMenu(callbackArg_0, account);
                }
                break;
            }
            case 1: {
                final com.peldatia.android.moot.customview.profile.account.StatAccountView.StatAccountPresenter listener = this.listener;
                // listener != null
                final boolean listenerJavaLangObjectNull = (listener) != (null);
                final com.peldatia.android.api.service.bang.entity.profile.account.StatAccount account = this.account;



                // The same null rule as case 2 applies, but here the presenter's onAccountClick
                // receives the tapped view.
                if (listenerJavaLangObjectNull) {
                    listener.onAccountClick(callbackArg_0, account);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

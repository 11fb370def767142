/*
 * Binds the sign-up drawer menu: the constructor takes views from the mapped bindings array, wraps
 * four click ids in ItemClickListener callbacks and marks everything dirty. executeBindings runs
 * after requestRebind, reads and clears mDirtyFlags under the lock, and then acts on a full
 * refresh (bit 0x2). On that refresh it chooses visibilities from whether DeviceInfo reports the
 * band app installed, and it attaches the callbacks. Each click returns through onItemClick with
 * its id, which forwards to the listener stored by setViewModel and skips the call when none is
 * set.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class FragLoungeSignupMenuBindingImpl extends FragLoungeSignupMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the drawer layout's view id to slot 8 of the bindings array; the other views are found
     * by their binding tags, which the constructor then clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawer_menu_layout, 8);
    }

    private final TextView bandDescText;
    private final TextView backText;
    private final LinearLayout signupEmailLayout;
    private final LinearLayout signupFacebookLayout;
    private final TextView signupFacebookText;
    private final LinearLayout signupLoginLayout;

    /**
     * These are the click callbacks numbered 1 to 4; the number given to each ItemClickListener is
     * the sourceId that onItemClick switches on.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full refresh; it starts with all bits set, and
     * the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragLoungeSignupMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 9-slot array; the indices cast below follow that
        // layout, so slot 8 is the drawer menu and slot 0 the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragLoungeSignupMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (DrawerMenuLayout) bindings[8]
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
        );

        this.bandDescText = (TextView) bindings[6];
        this.bandDescText.setTag(null);
        this.backText = (TextView) bindings[7];
        this.backText.setTag(null);
        this.signupEmailLayout = (LinearLayout) bindings[0];
        this.signupEmailLayout.setTag(null);
        this.signupFacebookLayout = (LinearLayout) bindings[3];
        this.signupFacebookLayout.setTag(null);
        this.signupFacebookText = (TextView) bindings[4];
        this.signupFacebookText.setTag(null);
        this.signupLoginLayout = (LinearLayout) bindings[5];
        this.signupLoginLayout.setTag(null);
        this.closeImageView.setTag(null);
        this.settingsImageView.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        // Comes after the callbacks are created because the pending bind attaches them to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit and replaces any pending listener bit; that loses
                // nothing, since clicks read the listener field directly.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 410 is accepted; any other id stores nothing and returns false.
        if (410 == variableId) {
            setViewModel((SignUpMenuFragment.SignUpMenuListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener, sets bit 0x1 and schedules a rebind; executeBindings does no view work
     * for this bit alone.
     */
    public void setViewModel(SignUpMenuFragment.SignUpMenuListener ViewModel) {
        this.accountMenuHandler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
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
        SignUpMenuFragment.SignUpMenuListener viewModel = this.accountMenuHandler;
        boolean bandAppInstalled = false;
        int bandInstallExistViewGONEViewVISIBLE = 0;
        int bandInstallExistViewVISIBLEViewGONE = 0;

        // Visibility is recomputed only on a full refresh; a listener change alone (0x1) skips
        // this block and the one below.
        if ((dirtyFlags & 0x2L) != 0) {

                DeviceInfo deviceInfo = DeviceInfo.getInstance();
                if (deviceInfo != null) {
                    // If DeviceInfo has no instance, bandAppInstalled stays false, so the Facebook
                    // layout is shown and the login layout hidden.
                    bandAppInstalled = deviceInfo.getBandInstalled();
                }
                if ((dirtyFlags & 0x2L) != 0) {
                    if (bandAppInstalled) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }

                // Example: with the band app installed, the Facebook layout becomes GONE and the
                // login layout VISIBLE; without it, the reverse.
                bandInstallExistViewGONEViewVISIBLE = ((bandAppInstalled) ? (View.GONE) : (View.VISIBLE));
                bandInstallExistViewVISIBLEViewGONE = ((bandAppInstalled) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.signupFacebookLayout.setVisibility(bandInstallExistViewGONEViewVISIBLE);
            this.signupFacebookText.setOnClickListener(mCallback3);
            this.signupLoginLayout.setVisibility(bandInstallExistViewVISIBLEViewGONE);
            // Renders the signup_band_desc2 string as HTML through the project's text adapter.
            TextViewBindingAdapter.setTextWithMode(this.bandDescText,
                    this.bandDescText.getResources().getString(R.string.signup_band_desc2),
                    TextViewBindingAdapter.TextMode.HTML);
            this.backText.setOnClickListener(mCallback4);
            this.closeImageView.setOnClickListener(mCallback2);
            this.settingsImageView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(final int sourceId ,View callbackArg_0){
        // Source ids map as follows: 1 (settings image) selects FACEBOOK, 2 (close image) selects
        // EMAIL, 3 (Facebook text) and 4 (back text) both request back.
        switch(sourceId) {
            case 1:{
                // viewModel
                SignUpMenuFragment.SignUpMenuListener viewModel = this.accountMenuHandler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A click that arrives before setViewModel, or after a null listener is set, is
                // ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccountTypeSelected(AccountType.FACEBOOK);
                }
                break;
            }
            case 2:{
                // viewModel
                SignUpMenuFragment.SignUpMenuListener viewModel = this.accountMenuHandler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAccountTypeSelected(AccountType.EMAIL);
                }
                break;
            }
            case 3:{
                // viewModel
                SignUpMenuFragment.SignUpMenuListener viewModel = this.accountMenuHandler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackRequested();
                }
                break;
            }
            case 4:{
                // viewModel
                SignUpMenuFragment.SignUpMenuListener viewModel = this.accountMenuHandler;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackRequested();
                }
                break;
            }
        }
    }
}

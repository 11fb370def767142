/*
 * Connects the sign-up menu layout to its presenter listener. The constructor takes the views from
 * the inflated layout, wraps five click targets in flag-numbered listeners and marks everything
 * dirty. executeBindings later sets visibility, text, click listeners and a minimum height in one
 * pass. State moves through the mDirtyFlags bit set: setters and invalidateAll raise bits under
 * the object lock, and executeBindings reads and clears them. Clicks come back through
 * onItemClick, which maps each flag to a presenter call and reads mPresenter at that moment, so a
 * listener set after binding still takes effect.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FragSignupMenuBindingImpl extends FragSignupMenuBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have ids to slots 10 to 12 of the bindings array. Slots 0 to 9
     * hold views found by their binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signin_email_input, 10);
        sViewsWithIds.put(R.id.signin_password_input, 11);
        sViewsWithIds.put(R.id.signin_signup_button, 12);
    }
    private final RelativeLayout rootLayout;
    private final LinearLayout socialLayout;
    private final TextView signupText;
    private final LinearLayout orLayout;
    private final TextView bandDescText;
    private final TextView loginHelpText;
    private final View.OnClickListener mFacebookClickListener;
    private final View.OnClickListener mSignupClickListener;
    private final View.OnClickListener mGoogleClickListener;
    private final View.OnClickListener mAppleClickListener;
    private final View.OnClickListener mLoginHelpClickListener;

    /**
     * Bit 0x1 marks a presenter change and bit 0x2 a full rebind. Starting with every bit set
     * makes hasPendingBindings report true from the moment the object exists.
     */
    private long mDirtyFlags = -1L;

    public FragSignupMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array, one slot for each bound view, indices 0 through
        // 12.
        this(bindingComponent, root
                , mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragSignupMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EmailInputLayout) bindings[10]
                , (PasswordInputLayout) bindings[11]
                , (CustomStyleTextView) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[1]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to find this view, so
        // the tag is free once matching is done. The same applies to each setTag(null) below.
        rootLayout.setTag(null);
        socialLayout = (LinearLayout) bindings[5];
        socialLayout.setTag(null);
        signupText = (TextView) bindings[6];
        signupText.setTag(null);
        orLayout = (LinearLayout) bindings[7];
        orLayout.setTag(null);
        bandDescText = (TextView) bindings[8];
        bandDescText.setTag(null);
        loginHelpText = (TextView) bindings[9];
        loginHelpText.setTag(null);
        facebookIcon.setTag(null);
        googleIcon.setTag(null);
        appleIcon.setTag(null);
        bandDescLayout.setTag(null);
        setRootTag(root);
        // Each number here is the flag that onItemClick switches on: 1 is Google, 2 Apple, 3
        // Facebook, 4 the sign-up text and 5 the login help text.
        mFacebookClickListener = new ItemClickListener(this, 3);
        mSignupClickListener = new ItemClickListener(this, 4);
        mGoogleClickListener = new ItemClickListener(this, 1);
        mAppleClickListener = new ItemClickListener(this, 2);
        mLoginHelpClickListener = new ItemClickListener(this, 5);
        // Queues the first executeBindings, so the views are set up even if no presenter is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is replaced. executeBindings
            // tests only 0x2, so no update is skipped.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x1 from setPresenter, even though only 0x2 leads to
            // view updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 410 is handled. The cast throws ClassCastException if the value is not
        // a SignUpMenuListener, and false tells the caller that any other id does not belong to
        // this layout.
        if (410 == variableId) {
            setPresenter((SignUpMenuFragment.SignUpMenuListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(SignUpMenuFragment.SignUpMenuListener presenter) {
        mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        // Observers of this binding are told of the change before the rebind is queued. With only
        // bit 0x1 set, that rebind updates no view, because the listener is read at click time.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        SignUpMenuFragment.SignUpMenuListener presenter;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a bit raised while views are
            // being updated starts another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        presenter = mPresenter;
        int socialLoginLayoutVisibility = View.VISIBLE;
        int bandDescLayoutVisibility = View.VISIBLE;
        int bandDescLayoutHeight = 0;
        // Everything here depends on device state, not on the presenter, so it runs only for bit
        // 0x2. After invalidateAll the flags are 2 and the branch runs; after a lone setPresenter
        // they are 1 and it is skipped.
        if ((dirtyFlags & 2) != 0) {
            DeviceInfo deviceInfo = DeviceInfo.getInstance();
            ScreenUtil screenUtil = ScreenUtil.getInstance();

            // A missing DeviceInfo counts as no band installed, so the social-login row is shown.
            boolean isBandInstalled = deviceInfo != null && deviceInfo.getBandInstalled();
            if ((dirtyFlags & 2) != 0) {
                if (isBandInstalled) {
                    dirtyFlags = dirtyFlags | 0x8;
                    dirtyFlags = dirtyFlags | 0x20;
                } else {
                    dirtyFlags = dirtyFlags | 0x4;
                    dirtyFlags = dirtyFlags | 0x10;
                }
            }

            // Without ScreenUtil both heights fall back to 0, and the minimum height becomes 0.
            int statusBarHeight = screenUtil != null ? screenUtil.getStatusBarHeight() : 0;
            int screenHeight = screenUtil != null ? screenUtil.getScreenLongSide() : 0;

            // Exactly one of the two values is VISIBLE. With a band installed the social row is
            // GONE and orLayout, which receives the second value, is VISIBLE; without a band it is
            // the reverse.
            socialLoginLayoutVisibility = isBandInstalled ? View.GONE : View.VISIBLE;
            bandDescLayoutVisibility = isBandInstalled ? View.VISIBLE : View.GONE;
            // Example: a long side of 2340 px and a status bar of 63 px give a minimum height of
            // 2277 px.
            bandDescLayoutHeight = screenHeight - statusBarHeight;
        }

        if ((dirtyFlags & 2) != 0) {
            socialLayout.setVisibility(socialLoginLayoutVisibility);
            // The listeners attached here are the fixed instances made in the constructor, so
            // attaching them again on each full rebind changes nothing.
            signupText.setOnClickListener(mSignupClickListener);
            orLayout.setVisibility(bandDescLayoutVisibility);
            // The string resource is read through the view's own resources and passed in HTML text
            // mode.
            TextViewBindingAdapter.setTextWithMode(bandDescText,
                    bandDescText.getResources().getString(R.string.signup_band_desc2),
                    TextViewBindingAdapter.TextMode.HTML);
            loginHelpText.setOnClickListener(mLoginHelpClickListener);
            facebookIcon.setOnClickListener(mFacebookClickListener);
            googleIcon.setOnClickListener(mGoogleClickListener);
            appleIcon.setOnClickListener(mAppleClickListener);
            // Only a minimum is set, so the block can still grow taller than the usable screen
            // height.
            ViewStyles.setMinimumHeight(bandDescLayout, bandDescLayoutHeight);
        }
    }

    @Override
    public final void onItemClick(int flag, View sender) {
        switch(flag) {
            case 1: {
                // presenter.onAccountTypeSelected
                SignUpMenuFragment.SignUpMenuListener presenter = mPresenter;
                // Copying mPresenter into a local before the check means a click that comes before
                // setPresenter, or after the presenter is set to null, does nothing. Cases 2 to 5
                // use the same guard.
                boolean presenterPresenterOnAccountTypeSelectedAccountTypeGOOGLE = (presenter != null);
                if (presenterPresenterOnAccountTypeSelectedAccountTypeGOOGLE) {
                    presenter.onAccountTypeSelected(AccountType.GOOGLE);
                }
                break;
            }
            case 2: {
                // presenter.onAccountTypeSelected
                SignUpMenuFragment.SignUpMenuListener presenter = mPresenter;
                boolean presenterPresenterOnAccountTypeSelectedAccountTypeAPPLE = (presenter != null);
                if (presenterPresenterOnAccountTypeSelectedAccountTypeAPPLE) {
                    presenter.onAccountTypeSelected(AccountType.APPLE);
                }
                break;
            }
            case 3: {
                // presenter.onAccountTypeSelected
                SignUpMenuFragment.SignUpMenuListener presenter = mPresenter;
                boolean presenterPresenterOnAccountTypeSelectedAccountTypeFACEBOOK = (presenter != null);
                if (presenterPresenterOnAccountTypeSelectedAccountTypeFACEBOOK) {
                    presenter.onAccountTypeSelected(AccountType.FACEBOOK);
                }
                break;
            }
            case 4: {
                // presenter.onSignInRequested: "Already have an account? Sign in"
                SignUpMenuFragment.SignUpMenuListener presenter = mPresenter;
                boolean presenterNotNull = (presenter != null);
                if (presenterNotNull) {
                    presenter.onSignInRequested();
                }
                break;
            }
            // The login help text ("Not now", flag 5) ends in onBackRequested.
            case 5: {
                // presenter.onBackRequested
                SignUpMenuFragment.SignUpMenuListener presenter = mPresenter;
                boolean presenterNotNull2 = (presenter != null);
                if (presenterNotNull2) {
                    presenter.onBackRequested();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (the local field count is 0), so there is nothing to
        // react to and false is returned.
        return false;
    }
}

/*
 * Shows the fallback choices after a failed sign-in, picking which button is visible from the
 * login type and routing clicks to the sign-up menu handler. Setters store a variable, set its
 * dirty bit and request a rebind. executeBindings then reads the bits once under the lock and
 * updates only the views tied to them. Each clickable view gets an ItemClickListener that calls
 * onItemClick with a fixed index, and onItemClick reads mLoginHandler and mLoginType at that
 * moment. The dirty bits are 0x1 for the login type, 0x2 for the handler and 0x4 for a full
 * rebind.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FragSigninFailBindingImpl extends FragSigninFailBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings fills slots 1 to 3 from the views' layout binding tags, which
     * the constructor clears after capture.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback8;
    private long mDirtyFlags = -1L;

    public FragSigninFailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragSigninFailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailButton.setTag(null);
        this.facebookButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback7 = new ItemClickListener(this, 3);
        this.mCallback6 = new ItemClickListener(this, 2);
        this.mCallback8 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it in. That bit falls under both the 0x5
                // visibility mask and the 0x4 listener mask, so the next pass redoes every view.
                mDirtyFlags = 0x4l;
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
        // Id 115 routes to the login type and 410 to the handler. Any other id returns false,
        // reporting that the variable does not belong to this binding.
        if (115 == variableId) {
            setLoginType((AccountType) variable);
        }
        else if (410 == variableId) {
            setLoginHandler((SignUpMenuFragment.SignUpMenuListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginType(@Nullable AccountType loginType) {
        this.mLoginType = loginType;
        synchronized(this) {
            // Bit 0x1 falls under the 0x5 mask, so the next pass recomputes button visibility and
            // wording but leaves listeners alone.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    public void setLoginHandler(@Nullable SignUpMenuFragment.SignUpMenuListener loginHandler) {
        this.mLoginHandler = loginHandler;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so a new handler changes no view. Clicks
            // still pick it up, because onItemClick reads the field each time.
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountType loginType = mLoginType;
        SignUpMenuFragment.SignUpMenuListener loginHandler = mLoginHandler;

        boolean loginTypeAccountTypeFACEBOOK = false;
        boolean loginTypeAccountTypeGOOGLE = false;
        // Example: after setLoginType(FACEBOOK) the flags are 0x1, so this block runs and gives
        // FACEBOOK true and GOOGLE false; the email button shows and the facebook button hides.
        // Because 0x1 & 0x4 is 0, listeners and backgrounds stay as they were. A null type hides
        // both buttons. The facebook button's first child must be a TextView, or the cast throws.
        if ((dirtyFlags & 0x5l) != 0) {



                // read loginType == AccountType.FACEBOOK ? true : false
                loginTypeAccountTypeFACEBOOK = (loginType) == (AccountType.FACEBOOK);
                // read loginType == AccountType.GOOGLE ? true : false; Sign in with Apple is joined
                // as Google's, so an Apple failure offers the same sign-up button, worded for Apple
                loginTypeAccountTypeGOOGLE = (loginType) == (AccountType.GOOGLE) || (loginType) == (AccountType.APPLE);
                ((TextView) this.facebookButton.getChildAt(0)).setText((loginType) == (AccountType.APPLE)
                        ? R.string.signin_fail_continue_apple : R.string.signin_fail_continue_google);
        }
        if ((dirtyFlags & 0x5l) != 0) {

            // emailButton is shown only for FACEBOOK and facebookButton only for GOOGLE and APPLE.
            ViewStyles.setVisible(this.emailButton, loginTypeAccountTypeFACEBOOK);
            ViewStyles.setVisible(this.facebookButton, loginTypeAccountTypeGOOGLE);
        }
        // Runs only on a full rebind, such as the first pass after construction. It attaches the
        // click listeners and paints each view's rounded background from the dp1 dimension and its
        // own color resource.
        if ((dirtyFlags & 0x4l) != 0) {

            this.emailButton.setOnClickListener(mCallback6);
            ViewStyles.setRoundedBackground(this.emailButton, 0f, 0, this.emailButton.getResources().getDimension(R.dimen.dp1), null, null, getColorFromResource(this.emailButton, R.color.account_signin_fail_facebook_bg));
            this.facebookButton.setOnClickListener(mCallback8);
            ViewStyles.setRoundedBackground(this.facebookButton, 0f, 0, this.facebookButton.getResources().getDimension(R.dimen.dp1), null, null, getColorFromResource(this.facebookButton, R.color.account_signin_fail_google_bg));
            this.titleText.setOnClickListener(mCallback7);
            ViewStyles.setRoundedBackground(this.titleText, 0f, 0, this.titleText.getResources().getDimension(R.dimen.dp1), null, null, getColorFromResource(this.titleText, R.color.account_signin_fail_other_bg));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, View view) {
        // Each case copies mLoginHandler into a local before the null check, so the check and the
        // call use the same reference.
        boolean loginHandlerNotNull = false;

        switch (index) {
        case 1: {
            // loginHandler
            com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment.SignUpMenuListener loginHandler = mLoginHandler;


            // loginHandler != null
            loginHandlerNotNull = (loginHandler) != (null);
            if (loginHandlerNotNull) {

                // Keeps an Apple login as APPLE and sends every other type, null included, as
                // GOOGLE.
                loginHandler.onAccountTypeSelected(mLoginType == AccountType.APPLE ? AccountType.APPLE : AccountType.GOOGLE);
            }
            break;
        }
        case 2: {
            // loginHandler
            com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment.SignUpMenuListener loginHandler = mLoginHandler;


            // loginHandler != null
            loginHandlerNotNull = (loginHandler) != (null);
            if (loginHandlerNotNull) {

                // The email button, visible only after a Facebook login, selects FACEBOOK.
                loginHandler.onAccountTypeSelected(AccountType.FACEBOOK);
            }
            break;
        }
        case 3: {
            // loginHandler
            com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment.SignUpMenuListener loginHandler = mLoginHandler;


            // loginHandler != null
            loginHandlerNotNull = (loginHandler) != (null);
            if (loginHandlerNotNull) {

                // The title text's click asks the handler to go back instead of choosing an
                // account type.
                loginHandler.onBackRequested();
            }
            break;
        }
        }
    }
}

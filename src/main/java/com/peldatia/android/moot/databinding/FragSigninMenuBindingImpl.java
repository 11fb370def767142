/*
 * Binds the form layout to one click handler. mapBindings resolves 15 views, and the constructor
 * passes them to the base, creates six ItemClickListener callbacks numbered 1 to 6 and calls
 * invalidateAll. On that first pass, executeBindings attaches the callbacks to the title and the
 * five buttons and sets the social container's minimum height from the screen size. A click enters
 * onItemClick, which reads mHandler at that moment and forwards an AccountType or a close request.
 * The setters and executeBindings share mDirtyFlags, and every access to it synchronizes on this.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signin.SignInCallback;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Sign-up binding. Slots 1 to 7 are found by binding tags and slots 8 to 12 by the id table below.
 */
public class FragSigninMenuBindingImpl extends FragSigninMenuBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Null because the layout has no included sub-layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Each slot here must stay below the count of 15 given to mapBindings and must match the
        // index cast for that view in the private constructor.
        sViewsWithIds.put(R.id.signin_phone_input, 8);
        sViewsWithIds.put(R.id.signin_email_input, 9);
        sViewsWithIds.put(R.id.signin_password_input, 10);
        sViewsWithIds.put(R.id.signin_password_reset_layout, 11);
        sViewsWithIds.put(R.id.signin_signup_button, 12);
        sViewsWithIds.put(R.id.signin_email_only_view, 13);
        sViewsWithIds.put(R.id.signin_phone_only_view, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback14;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback9;
    /**
     * It starts with all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragSigninMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 through 14. Slot 0 is the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragSigninMenuBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot mapping: facebook 2, email 3, phone 4, google 5, apple 6, container 1, title 7.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (com.peldatia.android.moot.customview.intro.EmailInputLayout) bindings[9]
            , (com.peldatia.android.moot.customview.intro.PasswordInputLayout) bindings[10]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
            , (com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout) bindings[8]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[4]
            , (View) bindings[13]
            , (View) bindings[14]
        );
        // Slot 0 is always the root passed to mapBindings, so this cast fails if the layout's root
        // is not a RelativeLayout.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only views found through binding tags have their tags cleared here. The id-mapped views
        // in slots 8 to 14 are not touched.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.appleButton.setTag(null);
        this.emailButton.setTag(null);
        this.facebookButton.setTag(null);
        this.googleButton.setTag(null);
        this.socialContainer.setTag(null);
        this.phoneButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback14 = new ItemClickListener(this, 6);
        // The second argument is the index that onItemClick switches on: 1 facebook, 2 email, 3
        // phone, 4 google, 5 apple, 6 title. Field numbers do not match these indexes, so match
        // each one by its argument.
        this.mCallback12 = new ItemClickListener(this, 4);
        this.mCallback13 = new ItemClickListener(this, 5);
        this.mCallback10 = new ItemClickListener(this, 2);
        this.mCallback11 = new ItemClickListener(this, 3);
        this.mCallback9 = new ItemClickListener(this, 1);
        // Runs last, after every callback field is assigned, because the first bind pass attaches
        // those listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the handler and 0x4 is the full pass. executeBindings acts only on
                // 0x4.
                mDirtyFlags = 0x4l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone 0x1 from setHandler also counts as pending, even though a pass for it binds
            // nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 is the handler and 106 the sign-up type. Any other id returns false.
        if (410 == variableId) {
            // A variable of the wrong type throws ClassCastException here. A null passes the cast
            // and clears the handler.
            setHandler((SignInMenuFragment.SignInMenuListener) variable);
        }
        else if (106 == variableId) {
            setSignUpType((SignInCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable SignInMenuFragment.SignInMenuListener handler) {
        // The field is written before the lock. That is enough for clicks, since onItemClick reads
        // mHandler when each click happens.
        this.mHandler = handler;
        synchronized(this) {
            // Marks the handler dirty, but no bind step tests 0x1. Clicks read mHandler directly
            // when they happen.
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(410);
        // The rebind this schedules only clears the 0x1 bit, because executeBindings acts on 0x4
        // alone.
        super.requestRebind();
    }

    public void setSignUpType(@Nullable SignInCallback signUpType) {
        // Stores the value only. It sets no flag, requests no rebind, and executeBindings never
        // reads it.
        this.mSignUpType = signUpType;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, since the constructor passes a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter called during binding
        // sets fresh bits that a later pass will pick up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInMenuFragment.SignInMenuListener handler = mHandler;

        int socialContainerMinHeight = 0;

        // Computed once, on the full pass. For example, a long side of 2340 minus a status bar of
        // 80 gives a minimum height of 2260.
        if ((dirtyFlags & 0x4l) != 0) {

                // getInstance may return null, and the branch below covers that case.
                ScreenUtil screenUtil = ScreenUtil.getInstance();
                int statusBarHeight;
                // Without a ScreenUtil instance both values stay 0, so the minimum height is 0.
                if (screenUtil != null) {
                    statusBarHeight = screenUtil.getStatusBarHeight();
                    socialContainerMinHeight = screenUtil.getScreenLongSide();
                } else {
                    statusBarHeight = 0;
                }
                // screen height without the status bar
                socialContainerMinHeight -= statusBarHeight;
        }
        // The full pass runs only after invalidateAll. Setter calls never set 0x4, so listeners
        // and the minimum height are not set again when the handler changes.
        if ((dirtyFlags & 0x4l) != 0) {

            this.titleText.setOnClickListener(mCallback14);
            this.appleButton.setOnClickListener(mCallback13);
            this.emailButton.setOnClickListener(mCallback10);
            this.facebookButton.setOnClickListener(mCallback9);
            this.googleButton.setOnClickListener(mCallback12);
            // Listeners and the minimum height are set only on the full pass.
            ViewStyles.setMinimumHeight(this.socialContainer, socialContainerMinHeight);
            // phoneButton gets index 3, which onItemClick turns into AccountType.PHONE.
            this.phoneButton.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int index, View view) {
        // With a null handler every click is ignored.
        boolean handlerNotNull = false;

        // An index outside 1 to 6 matches no case and is ignored.
        switch (index) {
        case 1: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 1 comes from facebookButton.
                handler.onAccountTypeChanged(AccountType.FACEBOOK);
            }
            break;
        }
        case 2: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 2 comes from emailButton.
                handler.onAccountTypeChanged(AccountType.EMAIL);
            }
            break;
        }
        case 3: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 3 comes from phoneButton.
                handler.onAccountTypeChanged(AccountType.PHONE);
            }
            break;
        }
        case 4: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 4 comes from googleButton.
                handler.onAccountTypeChanged(AccountType.GOOGLE);
            }
            break;
        }
        case 5: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 5 comes from appleButton.
                handler.onAccountTypeChanged(AccountType.APPLE);
            }
            break;
        }
        case 6: {
            // handler
            com.peldatia.android.moot.feature.account.signin.SignInMenuFragment.SignInMenuListener handler = mHandler;


            // handler != null
            handlerNotNull = (handler) != (null);
            if (handlerNotNull) {

                // Index 6 comes from titleText, so tapping the title asks the handler to close
                // rather than to pick an account type.
                handler.onCloseRequested();
            }
            break;
        }
        }
    }
}

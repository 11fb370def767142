/*
 * Binds the sign-up agreement layout. It captures fifteen views, fills two option texts from HTML
 * string resources in a detail color, and sets row visibility from the user's Korean status. Bit 2
 * is the only dirty bit: invalidateAll sets it, and executeBindings reads and clears it under the
 * lock and, when it was set, applies every update. setPresenter stores the listener without
 * touching the flags, so only invalidateAll leads to view work.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Binds the agreement layout. The Korean agreement rows (mBirthdayLayout, binding_1) and the
 * "not Korean" row are mutually exclusive, chosen by UserInfo.isKorean() when the bindings run.
 */
public class FragSignupEventPushAgreementBindingImpl extends FragSignupEventPushAgreementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 14 are these ids. Slots 0 to 4 hold the root and four views captured from layout
     * binding tags, so mapBindings needs the full count of 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frag_signin_input_birthday_tv, 5);
        sViewsWithIds.put(R.id.frag_signin_input_birthday_delete_iv, 6);
        sViewsWithIds.put(R.id.frag_signin_all_check_agreement_cb, 7);
        sViewsWithIds.put(R.id.frag_signin_user_terms_agreement_cb, 8);
        sViewsWithIds.put(R.id.frag_signin_user_terms_agreement_tv, 9);
        sViewsWithIds.put(R.id.frag_signin_user_privacy_agreement_cb, 10);
        sViewsWithIds.put(R.id.frag_signin_user_privacy_agreement_tv, 11);
        sViewsWithIds.put(R.id.frag_signin_event_push_agreement_cb, 12);
        sViewsWithIds.put(R.id.frag_signin_not_korean_check_agreement_cb, 13);
        sViewsWithIds.put(R.id.frag_signin_not_korean_check_agreement_tv, 14);
    }

    // views
    private final LinearLayout mRootLayout;
    private final LinearLayout mBirthdayLayout;
    private final CustomStyleTextView mAllAgreeText;
    private final CustomStyleTextView mEventPushText;
    private final LinearLayout mNotKoreanLayout;

    /**
     * Starts with every bit set, but invalidateAll in the constructor replaces it with 2 before a
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragSignupEventPushAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragSignupEventPushAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBoxImageView) bindings[7]
                , (CheckBoxImageView) bindings[12]
                , (ImageView) bindings[6]
                , (CustomStyleTextView) bindings[5]
                , (CheckBoxImageView) bindings[13]
                , (CustomStyleTextView) bindings[14]
                , (CheckBoxImageView) bindings[10]
                , (CustomStyleTextView) bindings[11]
                , (CheckBoxImageView) bindings[8]
                , (CustomStyleTextView) bindings[9]
        );
        // Slot 0 is the root, and slots 1 to 4 are views absent from the id table. They are kept
        // as private fields here, and their binding tags are cleared.
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);
        mBirthdayLayout = (LinearLayout) bindings[1];
        mBirthdayLayout.setTag(null);
        mAllAgreeText = (CustomStyleTextView) bindings[2];
        mAllAgreeText.setTag(null);
        mEventPushText = (CustomStyleTextView) bindings[3];
        mEventPushText.setTag(null);
        mNotKoreanLayout = (LinearLayout) bindings[4];
        mNotKoreanLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        if (410 == variableId) {
            setPresenter((SignUpMenuFragment.SignUpMenuListener) variable);
            return true;
        }
        return false;
    }

    public void setPresenter(SignUpMenuFragment.SignUpMenuListener presenter) {
        // Stores the listener only; no dirty bit is set and no rebind is requested.
        mPresenter = presenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both locals need a value on every path for Java's definite assignment. When bit 2 is
        // clear they stay false, and the block below, guarded by the same bit, does not read them.
        boolean isKorean = false;
        boolean isNotKorean;
        if ((dirtyFlags & 2L) != 0) {
            // Read once per pass and not observed, so a change in the user's Korean status shows
            // only after another invalidateAll. For example, isKorean() returning true gives
            // isKorean true and isNotKorean false.
            isKorean = UserInfo.isKorean();
            isNotKorean = !isKorean;
        } else {
            isNotKorean = false;
        }
        if ((dirtyFlags & 2L) != 0) {

            ViewStyles.setVisible(mBirthdayLayout, isKorean);

            // Both option texts go through the same adapter call in HTML mode with one detail
            // color. They depend on no variable, so they are redrawn only when bit 2 is set.
            TextViewBindingAdapter.setTextWithMode(mAllAgreeText,
                mAllAgreeText.getResources().getString(R.string.signup_agreement_agree_all),
                TextViewBindingAdapter.TextMode.HTML,
                getColorFromResource(mAllAgreeText, R.color.account_agreement_option_text_detail));

            TextViewBindingAdapter.setTextWithMode(mEventPushText,
                mEventPushText.getResources().getString(R.string.signup_agreement_event_push),
                TextViewBindingAdapter.TextMode.HTML,
                getColorFromResource(mEventPushText, R.color.account_agreement_option_text_detail));

            ViewStyles.setVisible(mNotKoreanLayout, isNotKorean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

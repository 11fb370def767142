/*
 * Declares the sign-up agreement views that callers can reach. These are check boxes for
 * agree-all, event push, terms, privacy and a not-Korean option, their text views, and a birthday
 * text with its delete icon. A subclass passes each view through the protected constructor, which
 * gives the first three arguments to ViewDataBinding and then assigns the ten final fields. The
 * subclass also fills mPresenter with the sign-up menu listener.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;

public abstract class FragSignupEventPushAgreementBinding extends ViewDataBinding {
    public final CheckBoxImageView allAgreeCheck;
    public final CheckBoxImageView eventPushCheck;
    public final ImageView birthdayDeleteIcon;
    public final CustomStyleTextView birthdayText;
    public final CheckBoxImageView notKoreanCheck;
    public final CustomStyleTextView notKoreanText;
    public final CheckBoxImageView termsCheck;
    public final CustomStyleTextView termsText;
    public final CheckBoxImageView privacyCheck;
    public final CustomStyleTextView privacyText;

    /**
     * Written through the subclass's setPresenter, and null until a caller sets it.
     */
    protected SignUpMenuFragment.SignUpMenuListener mPresenter;

    /**
     * Views arrive positionally, with five CheckBoxImageView and four CustomStyleTextView
     * parameters interleaved. A subclass must keep each argument in its declared place, because
     * types alone cannot catch a swap between two of the same kind.
     */
    protected FragSignupEventPushAgreementBinding(DataBindingComponent bindingComponent, View root,
                                             int localFieldCount,
                                             CheckBoxImageView allAgreeCheck,
                                             CheckBoxImageView eventPushCheck,
                                             ImageView birthdayDeleteIcon,
                                             CustomStyleTextView birthdayText,
                                             CheckBoxImageView notKoreanCheck,
                                             CustomStyleTextView notKoreanText,
                                             CheckBoxImageView termsCheck,
                                             CustomStyleTextView termsText,
                                             CheckBoxImageView privacyCheck,
                                             CustomStyleTextView privacyText) {
        super(bindingComponent, root, localFieldCount);
        this.allAgreeCheck = allAgreeCheck;
        this.eventPushCheck = eventPushCheck;
        this.birthdayDeleteIcon = birthdayDeleteIcon;
        this.birthdayText = birthdayText;
        this.notKoreanCheck = notKoreanCheck;
        this.notKoreanText = notKoreanText;
        this.termsCheck = termsCheck;
        this.termsText = termsText;
        this.privacyCheck = privacyCheck;
        this.privacyText = privacyText;
    }

}

/*
 * Builds a sign-up agreement sentence in which the terms-of-use and privacy-policy labels become
 * underlined, tappable links that open LinkNavigator URLs. A second helper turns a whole given
 * text into one such link. Both methods set spans on a SpannableStringBuilder and keep the
 * TextView's current text color on the linked range. They also hide the tap highlight and install
 * LinkMovementMethod so touches reach the ClickableSpans.
 */
package com.peldatia.android.moot.feature.account.signup;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.LinkNavigator;

public class AgreementTextHelper {

    /**
     * formatText needs two %s placeholders, filled in order with the terms label and then the
     * policy label. activity is final because the anonymous ClickableSpans capture it for openUrl.
     */
    public static void setAgreementText(
            final Activity activity,
            TextView textView,
            String formatText) {

        String termsOfUse = ResourceUtil.getString(R.string.signup_agreement_terms_of_use);
        String privacyPolicy = ResourceUtil.getString(R.string.signup_agreement_privacy_Policy);

        String agreeText = String.format(formatText, termsOfUse, privacyPolicy);

        // indexOf finds the first occurrence of each label, so if the surrounding text already
        // contains a label, the spans land there. If a label is absent, indexOf returns -1 and
        // setSpan throws IndexOutOfBoundsException.
        int indexOfTerms = agreeText.toString().indexOf(termsOfUse);
        int indexOfPolicy = agreeText.toString().indexOf(privacyPolicy);

        SpannableStringBuilder ssb = new SpannableStringBuilder(agreeText);

        ClickableSpan termClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkNavigator.openUrl(activity, LinkNavigator.termsUrl);
            }
        };

        ClickableSpan policyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkNavigator.openUrl(activity, LinkNavigator.privacyUrl);
            }
        };


        // 약관
        ssb.setSpan(termClickSpan, indexOfTerms, indexOfTerms + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), indexOfTerms, indexOfTerms + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Added after the ClickableSpan so the linked words keep the view's own text color instead
        // of the link color; the underline stays.
        ssb.setSpan(new ForegroundColorSpan( textView.getCurrentTextColor()), indexOfTerms, indexOfTerms + termsOfUse.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 보안정책
        ssb.setSpan(policyClickSpan, indexOfPolicy, indexOfPolicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), indexOfPolicy, indexOfPolicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan( textView.getCurrentTextColor()), indexOfPolicy, indexOfPolicy + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(ssb);

        // A transparent highlight keeps a colored box from flashing over a link when it is tapped.
        textView.setHighlightColor(Color.TRANSPARENT);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public static void setClickableText(
            TextView textView,
            String text,
            ClickableSpan clickableSpan ) {


        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // The clickable span covers the whole text, so a tap anywhere on it fires clickableSpan.
        ssb.setSpan(clickableSpan, 0, 0 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), 0, 0 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan( textView.getCurrentTextColor()), 0, 0 + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        textView.setText(ssb);

        textView.setHighlightColor(Color.TRANSPARENT);

        textView.setMovementMethod(LinkMovementMethod.getInstance());

    }

}

/*
 * Inflates a vertical stack of four agreement rows whose layout depends on the device locale and
 * keeps their checkboxes in step. In a Korean locale all four rows show, with the first acting as
 * "agree all". Elsewhere only the third row shows, with no checkbox, and carries both the terms
 * and the privacy links in one sentence. Clicking the first row pushes its state to the others,
 * and clicking any other row recomputes the first. Either click then calls agreeChangeListener
 * without a null check, so setOnAgreeChangeListener must run before the user can tap a checkbox.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewSignupAgreeLayoutBinding;
import com.peldatia.android.moot.util.DeviceInfo;

import java.util.Locale;

public class AgreeLayout extends LinearLayout {

    public interface OnAgreeChangeListener {

        void onAgreeChanged();
    }

    private ViewSignupAgreeLayoutBinding binding;
    private OnAgreeChangeListener agreeChangeListener;

    /**
     * Acts as "agree all": reads the first row's state after the click and copies it to the other
     * three rows, then notifies the listener.
     */
    View.OnClickListener agreeAllClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isChecked = binding.agreeFirst.isAgreed();
            binding.agreeFourth.setChecked(isChecked);
            binding.agreeThird.setChecked(isChecked);
            binding.agreeSecond.setChecked(isChecked);
            agreeChangeListener.onAgreeChanged();
        }
    };

    /**
     * Keeps the "all" row in step: agreeing to the second, third and fourth rows checks the first,
     * and unchecking any one of them unchecks it.
     */
    View.OnClickListener itemCheckListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean isCheckedAll = binding.agreeFourth.isAgreed() &&
                    binding.agreeThird.isAgreed() &&
                    binding.agreeSecond.isAgreed();

            binding.agreeFirst.setChecked(isCheckedAll);
            agreeChangeListener.onAgreeChanged();
        }
    };

    /**
     * Clicking this link does nothing; when drawn it takes the GR04 color and fake bold text.
     */
    ClickableTextView.LinkSpec agreeLinkSpan = new ClickableTextView.LinkSpec(R.string.signup_enterance_agree_link, new ClickableSpan() {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(getContext(), R.color.GR04));
            ds.setFakeBoldText(true);
        }
    });

    /**
     * The terms span and the privacy span below only underline their text; clicks on them do
     * nothing.
     */
    ClickableTextView.LinkSpec termsLinkSpan = new ClickableTextView.LinkSpec(R.string.signup_enterance_terms_of_service_link, new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            return;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    });

    ClickableTextView.LinkSpec privacyLinkSpan = new ClickableTextView.LinkSpec(R.string.signup_enterance_privacy_policy_link, new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            return;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    });

    private DeviceInfo deviceInfo;

    public AgreeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        deviceInfo = DeviceInfo.getInstance();
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_signup_agree_layout, this, true);

        // Korean locale: four separate rows. The second is an opt-in shown without links.
        if (LocaleUtil.matchesLocale(context, Locale.KOREA)) {
            binding.agreeFirst.setLinks(context.getResources().getString(R.string.signup_enterance_agree), agreeLinkSpan);
            binding.agreeFirst.setVisibility(View.VISIBLE);

            binding.agreeThird.setLinks(context.getResources().getString(R.string.signup_enterance_terms_of_service_link), termsLinkSpan);
            binding.agreeThird.setVisibility(View.VISIBLE);

            binding.agreeFourth.setLinks(context.getResources().getString(R.string.signup_enterance_privacy_policy_link), privacyLinkSpan);
            binding.agreeFourth.setVisibility(View.VISIBLE);

            binding.agreeSecond.setLinks(context.getResources().getString(R.string.signup_enterance_opt_in_agree));
            binding.agreeSecond.setVisibility(View.VISIBLE);
        } else {
            binding.agreeFirst.setVisibility(View.GONE);

            binding.agreeThird.setLinks(context.getResources().getString(R.string.signup_enterance_agree_all),
                    termsLinkSpan, privacyLinkSpan);
            binding.agreeThird.setVisibility(View.VISIBLE);
            binding.agreeThird.setCheckboxVisibility(GONE);

            binding.agreeSecond.setVisibility(View.GONE);
        }

        // The click listeners are attached in both locale branches, whichever rows are visible.
        binding.agreeFirst.setOnCheckboxClickListener(agreeAllClickListener);
        binding.agreeFourth.setOnCheckboxClickListener(itemCheckListener);
        binding.agreeThird.setOnCheckboxClickListener(itemCheckListener);
        binding.agreeSecond.setOnCheckboxClickListener(itemCheckListener);
    }

    /**
     * Both click listeners call this listener directly, so it must be set before the first
     * checkbox click.
     */
    public void setOnAgreeChangeListener(OnAgreeChangeListener l) {
        this.agreeChangeListener = l;
    }
}

/*
 * Password entry row that wraps a PasswordEdit with a clear icon and an error line naming the
 * required length. Each text change goes to the optional TextChangeListener and toggles the clear
 * icon. Once the text reaches the minimum length, the error follows validity live. Losing focus
 * shows the error for any non-empty invalid text, including text that is too short.
 * setErrorDisable keeps the line hidden regardless.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewInputPasswordBinding;
import com.peldatia.android.moot.feature.account.TextChangeListener;

public class PasswordInputLayout extends RelativeLayout {

    private static Logger LOGGER = Logger.forTag("PasswordInputLayout");

    private final ViewInputPasswordBinding binding;
    private TextChangeListener listener;

    private boolean errorDisabled;

    public PasswordInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_input_password, this, true);

        binding.passwordEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.setOnFocusChangeListener(focusListener);
        binding.icon.setOnClickListener(clearClickListener);
    }

    public void setOnDataChangedListener(TextChangeListener l) {
        this.listener = l;
    }

    WordAwareTextWatcher textWatcher = new WordAwareTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onTextChanged(s, start, before, count);
            }

            binding.icon.setVisibility(getPassword().isEmpty() ? GONE : VISIBLE);

            // Below the minimum length the error state is left as it is while typing. With length
            // 8, typing "abcdefgh" shows the error for lack of a digit, and adding "1" clears it.
            // Deleting back below 8 leaves any shown error in place.
            if (hasMinLength()) {
                showError(!isValid());
            }
        }
    };

    OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                return;
            } else {
                // Uses the untrimmed emptiness test, so text of only spaces counts as non-empty
                // and, being too short after trimming, shows the error.
                if (!binding.passwordEdit.isEmpty() && !binding.passwordEdit.isValid()) {
                    showError(true);
                } else {
                    showError(false);
                }
            }
        }
    };

    OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            clearPassword();
        }
    };

    /**
     * The message fills in the current valid length, so it follows setValidLength; hiding passes
     * null, which clears the text.
     */
    public void showError(boolean visible) {
        String message = visible ? getContext().getString(R.string.
                signin_password_format_invalid_n, String.valueOf(binding.passwordEdit.getValidLength())) : null;
        showErrorMessage(visible, message);
    }

    /**
     * errorDisabled forces the line hidden, but the message text is still written.
     */
    public void showErrorMessage(boolean visible, String message) {
        if (errorDisabled) {
            visible = false;
        }
        binding.errorText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.errorText.setText(message);
    }

    public void setErrorDisable(boolean errorDisabled) {
        this.errorDisabled = errorDisabled;
    }

    public boolean isValid() {
        return binding.passwordEdit.isValid();
    }

    public boolean hasMinLength() {
        return binding.passwordEdit.hasMinLength();
    }

    public void setValidLength(int length) {
        binding.passwordEdit.setValidLength(length);
    }

    /**
     * Turning validation off drops the digit-and-letter rule and lowers the minimum length to 1.
     */
    public void setNeedValidation(boolean needValidation) {
        binding.passwordEdit.setNeedValidation(needValidation);
    }

    public String getPassword() {
        return binding.passwordEdit.getPassword();
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        binding.passwordEdit.setOnKeyListener(onKeyListener);
    }

    /**
     * Empty text fires the watcher, which hides the icon. hasMinLength is then false, so a shown
     * error stays until focus leaves.
     */
    public void clearPassword() {
        binding.passwordEdit.setText("");
    }
}

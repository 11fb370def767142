/*
 * Email entry row that wraps an EmailEdit with a clear icon and an error line. Each text change
 * goes to the optional TextChangeListener, and the clear icon shows only while the trimmed text is
 * non-empty. Typing can only hide the error, when the text becomes empty or valid. The error is
 * shown only when focus leaves with non-empty invalid text. setErrorDisable suppresses the error
 * line entirely.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewInputEmailBinding;
import com.peldatia.android.moot.feature.account.TextChangeListener;

public class EmailInputLayout extends RelativeLayout {

    private final ViewInputEmailBinding binding;
    private TextChangeListener listener;

    /**
     * When true, showError hides the message whatever it is asked to show.
     */
    private boolean errorDisabled;

    public EmailInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_input_email, this, true);
        binding.emailEdit.addTextChangedListener(textWatcher);
        binding.emailEdit.setOnFocusChangeListener(focusListener);
        binding.icon.setOnClickListener(clearClickListener);
        setHintAnimationEnabled(false);
    }

    public void setOnDataChangedListener(TextChangeListener l) {
        this.listener = l;
    }

    /**
     * While typing, the error is only ever cleared, never shown, so a half-typed address is not
     * flagged until focus leaves.
     */
    WordAwareTextWatcher textWatcher = new WordAwareTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onTextChanged(s, start, before, count);
            }

            binding.icon.setVisibility(getEmail().isEmpty() ? GONE : VISIBLE);

            // Non-empty invalid text leaves the current error state unchanged.
            if (!StringUtils.isEmpty(getEmail())) {
                if (isEmailValid()) {
                    showError(false);
                }
            } else {
                showError(false);
            }
        }
    };

    OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                return;
            } else {
                if (!StringUtils.isEmpty(getEmail()) && !isEmailValid()) {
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
            clearEmail();
        }
    };

    public boolean isEmailValid() {
        return binding.emailEdit.isValid();
    }

    public String getEmail() {
        return binding.emailEdit.getEmail();
    }

    /**
     * Null or empty input is ignored, so this cannot clear the field. The cursor is moved to the
     * end of the new text.
     */
    public void setEmail(String s) {
        if (StringUtils.isNotEmpty(s)) {
            binding.emailEdit.setText(s);
            binding.emailEdit.setSelection(s.length());
        }
    }

    /**
     * Key events go to the inner edit text, since that is the view that holds focus.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        binding.emailEdit.setOnKeyListener(onKeyListener);
    }

    /**
     * Setting empty text fires the text watcher, which hides the clear icon and the error.
     */
    public void clearEmail() {
        binding.emailEdit.setText("");
    }

    public void setErrorDisable(boolean errorDisable) {
        this.errorDisabled = errorDisable;
    }

    /**
     * A hidden error uses INVISIBLE rather than GONE, so the row keeps its height and the layout
     * below does not shift.
     */
    void showError(boolean visible) {
        if (errorDisabled) {
            visible = false;
        }
        String errorMessage = visible ? getContext().getString(R.string.signin_email_format_invalid) : null;
        binding.errorText.setText(errorMessage);
        binding.errorText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setHintAnimationEnabled(boolean isEnabled) {
        return;
    }
}

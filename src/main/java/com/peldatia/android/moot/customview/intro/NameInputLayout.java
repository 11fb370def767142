/*
 * Name entry row that wraps an AccountNameEdit with a clear icon and one message line shared by
 * validation errors and caller messages. Each text change goes to the optional TextChangeListener,
 * re-checks the text for surrogate-pair characters and toggles the clear icon. Losing focus runs
 * validateName. A message set with showMessage is remembered and comes back whenever the
 * validation error clears.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewInputNameBinding;
import com.peldatia.android.moot.feature.account.TextChangeListener;

public class NameInputLayout extends RelativeLayout {

    private final ViewInputNameBinding binding;
    /**
     * Holds the caller's focus listener. setOnFocusChangeListener stores it here instead of on
     * this layout, and focusListener forwards the edit text's focus changes to it.
     */
    private View.OnFocusChangeListener externalFocusListener;
    /**
     * Last message from showMessage, shown again by updateMessage when no error is shown; null
     * until showMessage is first called.
     */
    private String lastMessage;
    private int lastColor;

    public NameInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_input_name, this, true);
        binding.accountNameEdit.addTextChangedListener(textWatcher);
        binding.accountNameEdit.setOnFocusChangeListener(focusListener);
        binding.icon.setOnClickListener(clearClickListener);

        // The background is set only when the view is built with attributes, as from XML. It falls
        // back to the signup background when nameEditBackground is unset.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NameInputLayout, 0, 0);
            Drawable editTextBackground = a.getDrawable(R.styleable.NameInputLayout_nameEditBackground);
            a.recycle();

            if (editTextBackground == null) {
                editTextBackground = ResourceUtil.getDrawable(R.drawable.signup_edit_text_background);
            }

            binding.accountNameEdit.setBackground(editTextBackground);
        }
    }

    private TextChangeListener listener;

    public void setOnDataChangedListener(TextChangeListener l) {
        this.listener = l;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.externalFocusListener = l;
    }

    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        binding.accountNameEdit.setOnKeyListener(onKeyListener);
    }

    WordAwareTextWatcher textWatcher = new WordAwareTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onTextChanged(s, start, before, count);
            }
            // Runs on every keystroke, so the error appears as soon as a surrogate-pair character
            // is typed and goes away once it is removed.
            showValidationError(binding.accountNameEdit.hasInvalidCharacters());
            binding.icon.setVisibility(getName().isEmpty() ? GONE : VISIBLE);
        }
    };


    OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The caller's listener runs first, for both gaining and losing focus; validation
            // follows only on loss of focus.
            if (externalFocusListener != null) {
                externalFocusListener.onFocusChange(v, hasFocus);
            }
            if (hasFocus) {
                return;
            } else {
                validateName();
            }
        }
    };

    OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            clearName();
        }
    };

    /**
     * Shows the message at once and remembers it, so later validation updates fall back to it
     * instead of hiding the line.
     */
    public void showMessage(String message, int color) {
        lastMessage = message;
        lastColor = color;
        binding.errorText.setText(message);
        binding.errorText.setTextColor(color);
        binding.errorText.setVisibility(VISIBLE);
    }

    /**
     * With visible false the emoji message is still passed along, but updateMessage shows the
     * remembered message or hides the line instead.
     */
    public void showValidationError(boolean visible) {
        String message = getContext().getString(R.string.signup_fail_emoji);
        showValidationMessage(visible, message);
    }

    public void showValidationMessage(boolean isInvalid, String message) {
        int color = ResourceUtil.getColor(R.color.account_input_text_error);
        updateMessage(isInvalid, message, color);
    }

    /**
     * Three cases. Invalid shows the given message in the given color. Otherwise a remembered
     * showMessage message returns with its own color. Otherwise the line goes INVISIBLE and keeps
     * its space. Text and color are written first in every case, so a hidden line still holds the
     * last text given.
     */
    public void updateMessage(boolean invalid, String message, int color) {
        binding.errorText.setText(message);
        binding.errorText.setTextColor(color);

        if (invalid) {
            binding.errorText.setText(message);
            binding.errorText.setTextColor(color);
            binding.errorText.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotEmpty(lastMessage)) {
            binding.errorText.setText(lastMessage);
            binding.errorText.setTextColor(lastColor);
            binding.errorText.setVisibility(View.VISIBLE);
        } else {
            binding.errorText.setVisibility(INVISIBLE);
        }
    }

    public void setTextSize(float size) {
        binding.accountNameEdit.setTextSize(size);
    }

    public void setTextColor(int[] colors) {
        binding.accountNameEdit.setTextColor(colors);
    }

    public boolean isValid() {
        return binding.accountNameEdit.isValid();
    }

    public String getName() {
        return binding.accountNameEdit.getName();
    }

    /**
     * Setting the name fires the text watcher, so the data listener and the surrogate check run as
     * if the text had been typed.
     */
    public void setName(String name) {
        binding.accountNameEdit.setText(name);
    }

    /**
     * The text watcher shows the icon again on the next change to a non-empty name, even while
     * disabled.
     */
    public void setEditTextEnabled(boolean enabled) {
        binding.accountNameEdit.setEnabled(enabled);
        binding.icon.setVisibility(enabled ? VISIBLE : GONE);
    }

    public ViewInputNameBinding getBinding() {
        return binding;
    }

    /**
     * Blank text never shows the error. Otherwise the error follows isValid: "Kim" clears it, and
     * a name holding a character outside the Basic Multilingual Plane shows it.
     */
    public void validateName() {
        if (StringUtils.isBlank(binding.accountNameEdit.getText()) || binding.accountNameEdit.isValid()) {
            showValidationError(false);
        } else {
            showValidationError(true);
        }
    }

    /**
     * After taking focus, the cursor is placed at the end of the current text.
     */
    public void requestNameFocus() {
        binding.accountNameEdit.requestFocus();
        binding.accountNameEdit.setSelection(binding.accountNameEdit.getText().length());
    }

    public void clearName() {
        binding.accountNameEdit.setText("");
    }
}

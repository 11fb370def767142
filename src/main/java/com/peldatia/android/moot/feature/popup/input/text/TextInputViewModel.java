/*
 * Observable state for the text input popup: title, current text, placeholder and button labels,
 * length limits and IME options. Data binding reads it through the getters. setText notifies the
 * bound text and validity views. Setters return this so calls can be chained before the model is
 * handed to the dialog.
 */
package com.peldatia.android.moot.feature.popup.input.text;

import android.content.DialogInterface;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;

public class TextInputViewModel extends BaseObservable {

    private String title;
    private String text;
    /**
     * The placeholder and button labels take their resource strings when the object is
     * constructed.
     */
    private String placeholder = ResourceUtil.getString(R.string.dlg_input_text_placeholder);
    private String doneButtonText = ResourceUtil.getString(R.string.done);
    private String cancelButtonText = ResourceUtil.getString(R.string.cancel);
    /**
     * Length limits are only stored here. isValid checks minLength; nothing in this class applies
     * maxLength.
     */
    private int maxLength = 1000;
    private int minLength = 1;
    /** IME options of the input field (EditorInfo.IME_ACTION_*); 0 keeps the layout's own. */
    private int inputMode;

    public TextInputViewModel() {
    }

    /**
     * Replaces the default placeholder, even with null.
     */
    public TextInputViewModel(String title, String placeholder) {
        this.title = title;
        this.placeholder = placeholder;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public TextInputViewModel setText(String text) {
        this.text = text;
        // data binding property ids of the text and its validity
        notifyPropertyChanged(262);
        notifyPropertyChanged(381);
        return this;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getDoneButtonText() {
        return doneButtonText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }


    public int getMaxLength() {
        return maxLength;
    }

    /**
     * 글자수 제한.
     */
    public TextInputViewModel setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }


    public int getInputMode() {
        return inputMode;
    }

    public TextInputViewModel setInputMode(int inputMode) {
        this.inputMode = inputMode;
        return this;
    }

    public int getMinLength() {
        return minLength;
    }

    /**
     * 글자수 제한.
     *
     * @param minLength 0로 설정시 OK 여부를 detection하지 않음.
     */
    public TextInputViewModel setMinLength(int minLength) {
        this.minLength = minLength;
        return this;
    }

    /**
     * 글자가 있는지 검사
     */
    public boolean hasText() {
        // Whitespace counts as text here, unlike in isValid.
        return StringUtils.isNotEmpty((CharSequence) text);
    }

    /**
     * 글자를 입력했는지 검사
     */
    public boolean isValid() {
        // A minLength of 0 accepts anything, including null. Otherwise null or empty text fails
        // before trim is reached. With minLength 1, "  " trims to length 0 and fails, while " a "
        // trims to length 1 and passes.
        return getMinLength() == 0 || StringUtils.isNotEmpty((CharSequence) text) && text.trim().length() >= getMinLength();
    }

    /**
     * The dialog passes itself and this model, so the handler reads the typed text from getText.
     */
    public interface TextInputListener extends DialogDismissListener {

        /**
         * positive 버튼 클릭.
         */
        void onPositiveClick(DialogInterface dialog, TextInputViewModel viewModel);

        /**
         * negative 버튼 클릭.
         */
        void onNegativeClick(DialogInterface dialog, TextInputViewModel viewModel);
    }

}

/*
 * Masked single-line password field with two validation modes. With needValidation on, the
 * default, a password is valid when its trimmed length reaches validLength, 8 by default, and the
 * raw text holds at least one digit and one ASCII letter. With it off, any text that is not blank
 * passes.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

import java.util.regex.Pattern;

public class PasswordEdit extends EditText {

    int validLength = 8;
    boolean needValidation = true;
    /**
     * The minimum length is built into the regex, so the pattern must be rebuilt whenever
     * validLength changes; setValidLength does this, but a direct write to the field would not.
     */
    Pattern pattern = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{" + String.valueOf(validLength) + ",}$");

    public PasswordEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A hint given in XML is kept; the default hint is set only when none was given.
        if (StringUtils.isEmpty(getHint())) {
            setHint(R.string.password);
        }
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public String getPassword() {
        return getText().toString();
    }

    public boolean isValid() {
        if (needValidation) {
            // hasMinLength measures trimmed text while the pattern counts every character, so both
            // must pass. With length 8, "abc12345" passes, "abcdefgh" fails for lack of a digit,
            // and " abc123 " fails because it trims to 6.
            return hasMinLength() && pattern.matcher(getText().toString()).find();
        } else {
            return hasMinLength();
        }
    }

    public boolean hasMinLength() {
        // Without validation the minimum is 1, so any text that is not blank is enough.
        int minLength = 1;
        if (needValidation) {
            minLength = validLength;
        }
        return getText().toString().trim().length() >= minLength;
    }

    public void setNeedValidation(boolean needValidation) {
        this.needValidation = needValidation;
    }

    public void setValidLength(int length) {
        // Values below 1 are raised to 1.
        validLength = length < 1 ? 1 : length;
        pattern = Pattern.compile("^(?=.*\\d)(?=.*[a-zA-Z]).{" + String.valueOf(validLength) + ",}$");
    }

    public int getValidLength() {
        return validLength;
    }

    /**
     * Unlike hasMinLength, this test does not trim, so a password of only spaces is not empty.
     */
    public boolean isEmpty() {
        return getText().length() == 0;
    }
}

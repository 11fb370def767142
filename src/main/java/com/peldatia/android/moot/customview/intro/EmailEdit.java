package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.peldatia.android.moot.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmailEdit extends EditText {

    // The whole text must match, so spaces or a second @ are refused; the part before the @ may
    // hold dots, "+" and the like (new.user@example.com).
    Pattern emailPattern = Pattern.compile("[^\\s@]+@([\\w-]+\\.)+[\\w-]+");

    public EmailEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint(R.string.signin_email_address);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public boolean isValid() {
        Matcher matcher = emailPattern.matcher(getEmail());
        return matcher.matches();
    }

    /**
     * Trimmed, so leading and trailing spaces never affect validation.
     */
    public String getEmail() {
        return getText().toString().trim();
    }
}

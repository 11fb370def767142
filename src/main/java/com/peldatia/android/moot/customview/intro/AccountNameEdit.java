/*
 * Single-line name field that capitalizes each word and judges the entered name: the trimmed text
 * must be non-empty and the raw text must hold no surrogate pair.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;

public class AccountNameEdit extends CustomStyleEditText {

    public AccountNameEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHint(context.getString(R.string.name));
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        setSingleLine();
    }

    public boolean isValid() {
        String name = getName();
        // A name made only of spaces trims to an empty string and fails here.
        return StringUtils.isNotEmpty(name) && (name.length() > 0) && !hasInvalidCharacters();
    }

    public String getName() {
        return getText().toString().trim();
    }

    public boolean hasInvalidCharacters() {
        // Checks the raw, untrimmed text with StringUtils.hasSurrogatePair, so a character outside
        // the Basic Multilingual Plane makes the name invalid wherever it sits.
        return StringUtils.hasSurrogatePair(getText().toString());
    }
}

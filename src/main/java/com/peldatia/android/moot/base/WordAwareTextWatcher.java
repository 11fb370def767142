/*
 * TextWatcher base whose three callbacks do nothing, giving subclasses word-boundary helpers to
 * use inside them. findWordStart and findWordEnd return the start and exclusive end of the
 * whitespace-delimited word around a cursor. isWhitespaceAt tests one character before an offset
 * plus length.
 */
package com.peldatia.android.moot.base;

import android.text.Editable;
import android.text.TextWatcher;

public class WordAwareTextWatcher implements TextWatcher {

    protected int findWordStart(CharSequence text, int cursorPosition) {

        // The scan starts at the character before the cursor.
        int start = (cursorPosition > 0) ? cursorPosition - 1 : 0;

        if (start > text.length()) {
            start = text.length();
        }

        // find word start when user insert 1 or more characater.
        for (int i = start; i > 0; --i) {
            if (Character.isWhitespace(text.charAt(i))) {
                start = i + 1;
                break;
            }
            start = i - 1;
        }
        // The loop never tests index 0, so a leading whitespace is handled here. For " ab" with
        // cursor 3, the result is 1, not 0.
        if (start == 0 && cursorPosition > 0 && text.length() > 0
                && Character.isWhitespace(text.charAt(0))) {
            start = 1;
        }

        return start;
    }

    protected int findWordEnd(CharSequence text, int cursorPosition) {
        int end = cursorPosition;
        if (end >= text.length()) {
            end = text.length();
        }

        // find word end when user insert 1 or more characater.
        for (int i = end; i < text.length(); ++i) {
            if (Character.isWhitespace(text.charAt(i))) {
                end = i;
                break;
            }
            end = i + 1;
        }
        return end;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    /**
     * Checks the character just before offset + length and returns false when that index is outside the
     * text.
     */
    protected boolean isWhitespaceAt(CharSequence charSequence, int offset, int length) {

        if (charSequence.length() == 0) return false;

        // For example, offset 3 and length 1 test index 3, the last character of a one-character
        // insert at 3.
        int previousCharPos = offset + length - 1;
        if (previousCharPos < 0) return false;
        if (charSequence.length() - 1 < previousCharPos) return false;

        return Character.isWhitespace(charSequence.charAt(previousCharPos));
    }
}

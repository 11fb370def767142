package com.peldatia.android.moot.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher with no-op callbacks plus helpers that find the word boundaries around a cursor.
 */
public class WordAwareTextWatcher implements TextWatcher {

    /**
     * Returns the index after the nearest whitespace before the cursor, or 0. For "ab cd" at
     * cursor 5 the result is 3.
     */
    protected int findWordStart(CharSequence pString, int pCurrentCursurPosition) {

        int start = (pCurrentCursurPosition > 0) ? pCurrentCursurPosition - 1 : 0;

        // Clamps to the length, yet charAt(length) would still throw if the cursor is more than
        // one past the end.
        if (start > pString.length()) {
            start = pString.length();
        }

        // find word start when user insert 1 or more characater.
        for (int i = start; i > 0; --i) {
            if (Character.isWhitespace(pString.charAt(i))) {
                start = i + 1;
                break;
            }
            start = i - 1;
        }
        if (start == 0 && pCurrentCursurPosition > 0 && pString.length() > 0
                && Character.isWhitespace(pString.charAt(0))) {
            start = 1;
        }

        return start;
    }

    /**
     * Returns the index of the first whitespace at or after the cursor, or the length. For "ab cd"
     * at cursor 1 the result is 2.
     */
    protected int findWordEnd(CharSequence pString, int pCurrentCursurPosition) {
        int end = pCurrentCursurPosition;
        if (end >= pString.length()) {
            end = pString.length();
        }

        // find word end when user insert 1 or more characater.
        for (int i = end; i < pString.length(); ++i) {
            if (Character.isWhitespace(pString.charAt(i))) {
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Checks the character just before offset + i and returns false when that index is outside the
     * text.
     */
    protected boolean isWhitespaceAt(CharSequence charSequence, int offset, int i) {

        if (charSequence.length() == 0) return false;

        int previousCharPos = offset + i - 1;
        if (previousCharPos < 0) return false;
        if (charSequence.length() - 1 < previousCharPos) return false;

        return Character.isWhitespace(charSequence.charAt(previousCharPos));
    }
}

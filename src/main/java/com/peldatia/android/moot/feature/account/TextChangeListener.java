package com.peldatia.android.moot.feature.account;

/**
 * Told each time the text of an input layout changes, with the same arguments as
 * TextWatcher.onTextChanged.
 */
public interface TextChangeListener {
    void onTextChanged(CharSequence s, int start, int before, int count);
}

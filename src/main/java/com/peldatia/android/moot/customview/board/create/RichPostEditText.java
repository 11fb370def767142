/*
 * EditText for post bodies that attaches a URL watcher and a hashtag watcher when constructed.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.base.text.HashTagWatcher;
import com.peldatia.android.moot.base.text.UrlTextWatcher;

public class RichPostEditText extends ContentEditText {

    public RichPostEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditorAction(context, attrs);
    }

    public RichPostEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupEditorAction(context, attrs);
    }

    /**
     * The context is cast to UrlTextWatcher.Listener, so this view must be inflated in a context
     * that implements it; otherwise construction throws ClassCastException.
     */
    private void setupEditorAction(Context context, AttributeSet attrs) {
        UrlTextWatcher textWatcher = new UrlTextWatcher((UrlTextWatcher.Listener)context);
        addTextChangedListener(textWatcher);
        addTextChangedListener(new HashTagWatcher());
    }
}

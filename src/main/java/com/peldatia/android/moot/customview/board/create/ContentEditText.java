/*
 * An edit field that closes the soft keyboard when the input method's Done action fires, and
 * normalizes text passed to its String overload of setText.
 */
package com.peldatia.android.moot.customview.board.create;

import android.content.Context;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.customview.CustomStyleEditText;

public class ContentEditText extends CustomStyleEditText{

    public ContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupEditorAction(context, attrs);
    }

    public ContentEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupEditorAction(context, attrs);
    }

    private void setupEditorAction(final Context context, AttributeSet attrs) {
        setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done is consumed after hiding the keyboard for this view's window. Any other
                // action returns false, so default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    IBinder binder = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binder, 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Picked over the inherited CharSequence version only when the argument is typed as String. A
     * null value skips StringUtils.normalize and clears the field.
     */
    public void setText(String text) {

        if (text == null) {
            super.setText(null);
            return;
        }

        super.setText(StringUtils.normalize(text));
    }
}

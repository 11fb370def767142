// Stand-in for the TSnackbar library (com.androidadvance.topsnackbar, not served by any
// registry): the bar's view, holding a message, an optional action and an optional left icon.
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseSnackbarLayout extends LinearLayout {
    private TextView messageView;
    private Button actionView;

    public BaseSnackbarLayout(Context context) {
        this(context, null);
    }

    public BaseSnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = findViewById(com.google.android.material.R.id.snackbar_text);
        actionView = findViewById(com.google.android.material.R.id.snackbar_action);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }

    /**
     * Shows the drawable left of the message at the given size in dp; resource 0 removes it.
     */
    public void setIconLeft(int drawableRes, float sizeDp) {
        if (drawableRes == 0) {
            messageView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getResources().getDrawable(drawableRes);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size, size);
        messageView.setCompoundDrawables(drawable, null, null, null);
    }
}

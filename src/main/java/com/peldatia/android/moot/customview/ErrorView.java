/*
 * Inflates a fixed error layout into this vertical, centered LinearLayout and exposes setters for
 * its image, its text and the retry action.
 */
package com.peldatia.android.moot.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.moot.R;

public class ErrorView extends LinearLayout {

    private Button retryButton;
    private ImageView errorImageView;
    private TextView errorTextView;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout's children are added to this view, so the id lookups below search inside it.
        inflate(getContext(), R.layout.view_no_content, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        retryButton = (Button) this.findViewById(R.id.retry_button);
        errorImageView = (ImageView) this.findViewById(R.id.error_image_view);
        errorTextView = (TextView) this.findViewById(R.id.error_text_view);
    }

    /**
     * Routes the listener to the retry button rather than to the whole view, so only that button
     * responds.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setErrorImageView(int resId) {
        errorImageView.setImageResource(resId);
    }

    public void setErrorText(int resId) {
        errorTextView.setText(resId);
    }

}

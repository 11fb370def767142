/*
 * A checkbox with a description text view, inflated from a layout. It exposes the checkbox's
 * checked state, click listener and visibility. The description is set either as link text or from
 * HTML.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.peldatia.android.moot.R;

import java.util.Arrays;

public class SignupAgreeView extends LinearLayout {

    private CheckBox checkbox;
    private ClickableTextView descriptionView;

    public SignupAgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.view_signup_agree, this);
        checkbox = (CheckBox) findViewById(R.id.checkbox_toggle);
        descriptionView = (ClickableTextView) findViewById(R.id.checkbox_desc);
    }

    /**
     * The varargs become a list, and passing no links gives an empty list.
     */
    public void setLinks(String text, ClickableTextView.LinkSpec... links) {
        descriptionView.setLinkText(text, Arrays.asList(links));
    }

    public void setHtml(String html) {
        // From API 24 the flags overload is used with legacy mode. Older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            descriptionView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            descriptionView.setText(Html.fromHtml(html));
        }
    }

    public boolean isAgreed() {
        return checkbox.isChecked();
    }

    public void setChecked(boolean isChecked) {
        checkbox.setChecked(isChecked);
    }

    public void setOnCheckboxClickListener(OnClickListener listener) {
        checkbox.setOnClickListener(listener);
    }

    public void setCheckboxVisibility(int visibility) {
        checkbox.setVisibility(visibility);
    }
}

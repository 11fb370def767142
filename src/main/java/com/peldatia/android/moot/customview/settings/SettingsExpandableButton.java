/*
 * A settings row whose sub-text works as collapsible detail: the sub-text is hidden until the
 * row's checkbox is checked, and is shown then only if it holds text. It reuses the base
 * construction steps with its own layout and a forced checkbox type, then restyles the checkbox as
 * a radio-style toggle.
 */
package com.peldatia.android.moot.customview.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public class SettingsExpandableButton extends SettingsButton {

    public SettingsExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // Overrides any settingsButtonType from XML, so super.applyValues always sets up the
        // checkbox before it is restyled as RADIO below.
        buttonType = ButtonType.CHECKBOX;
    }

    @Override
    protected void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_settings_button_expandable, this);
        textView = (TextView) findViewById(R.id.settings_button_text);
        subTextView = (TextView) findViewById(R.id.settings_button_subtext);
        contentsView = (LinearLayout) findViewById(R.id.settings_button_contents);
        bodyView = (LinearLayout) findViewById(R.id.settings_button_body);
        checkBox = (CheckBox) findViewById(R.id.settings_button_checkbox);

        dividerTopView = findViewById(R.id.settings_button_divider_top);
        dividerMiddleView = findViewById(R.id.settings_button_divider_middle);
        dividerBottomView = findViewById(R.id.settings_button_divider_bottom);

        if (bodyLayoutResId > 0) {
            bodyView.addView(inflater.inflate(bodyLayoutResId, null));
        }
    }

    @Override
    protected void applyValues() {
        super.applyValues();
        // super.applyValues shows non-empty sub-text, so it is hidden here and the row starts
        // collapsed.
        subTextView.setVisibility(GONE);
        setButtonTypeAppearance(ButtonType.RADIO);

        // CompoundButton holds only one such listener, so a later
        // setCheckBoxOnCheckedChangeListener call replaces this expand behaviour.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked && StringUtils.isNotEmpty(subTextView.getText().toString())) {
                    subTextView.setVisibility(VISIBLE);
                } else {
                    subTextView.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void setSubText(String subText) {
        // Sets only the text, with no restyling and no change to visibility. The checked listener
        // still decides visibility, so new text appears only after the next change to checked.
        subTextView.setText(subText);
    }

    @Override
    public void setSubText(int subText) {
        subTextView.setText(subText);
    }
}

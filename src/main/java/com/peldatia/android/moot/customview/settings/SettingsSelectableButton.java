/*
 * A settings row variant with a selection control. It uses its own layout, always starts as
 * CHECKBOX, and restyles the control without the base class's fixed checkbox size or goto image.
 * Construction still runs the base order of readAttributes, inflateViews and applyValues, with
 * these overrides in place.
 */
package com.peldatia.android.moot.customview.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class SettingsSelectableButton extends SettingsButton {

    public SettingsSelectableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        // Forces the type whatever the XML says, so applyValues shows the checkbox with
        // selector_checkbox.
        buttonType = ButtonType.CHECKBOX;
    }

    @Override
    public void setButtonTypeAppearance(ButtonType buttonType) {
        switch (buttonType) {
            case RADIO:
                // RADIO here is a 20x20 dp radio, smaller than the base class's 40x24 dp.
                LinearLayout.LayoutParams rdParam =
                        new LinearLayout.LayoutParams(ScreenUtil.getInstance().dpToPx(20f), ScreenUtil.getInstance().dpToPx(20f));
                checkBox.setButtonDrawable(R.drawable.selector_settings_button_radio);
                checkBox.setLayoutParams(rdParam);
                checkBox.setVisibility(VISIBLE);
                break;

            case CHECKBOX:
                // Keeps whatever layout params the inflated layout gave the checkbox.
                checkBox.setButtonDrawable(R.drawable.selector_checkbox);
                checkBox.setVisibility(VISIBLE);
                break;

            default:
                // Only the checkbox is hidden, because this variant's inflateViews assigns no goto
                // image.
                checkBox.setVisibility(GONE);
                break;
        }
    }

    @Override
    protected void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_settings_selectable_button, this);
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
}

/*
 * A settings row view that inflates a row layout into itself and fills its label, sub-label,
 * trailing control and dividers from styled XML attributes, with setters to change them later. The
 * constructor runs three overridable steps in a fixed order: readAttributes fills the
 * configuration fields, inflateViews builds the child views and the optional body from those
 * fields, and applyValues binds the fields to the views. These steps run inside this constructor,
 * so an overriding subclass sees its own fields still at their defaults. Its inflateViews must
 * assign the view fields that applyValues touches.
 */
package com.peldatia.android.moot.customview.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class SettingsButton extends LinearLayout {

    public enum ButtonType {
        NORMAL,
        RADIO,
        CHECKBOX,
        GOTOSET
    }

    protected String text;
    protected String subText;
    protected int textStyleResId;
    protected int subTextStyleResId;
    protected int bodyLayoutResId;
    protected ButtonType buttonType;
    protected SettingsBackground background;

    protected TextView textView;
    protected TextView subTextView;
    protected LinearLayout bodyView;
    protected LinearLayout contentsView;
    protected ImageView gotoImageView;
    protected CheckBox checkBox;
    protected View dividerTopView;
    protected View dividerMiddleView;
    protected View dividerBottomView;

    public SettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateViews();
        applyValues();
    }

    protected void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton);
        text = attributes.getString(R.styleable.SettingsButton_settingsText);
        subText = attributes.getString(R.styleable.SettingsButton_settingsSubText);
        textStyleResId = attributes.getResourceId(R.styleable.SettingsButton_settingsTextStyle, R.style.font_15_COM01);
        subTextStyleResId = attributes.getResourceId(R.styleable.SettingsButton_settingsSubTextStyle, R.style.font_13_GR10);
        // The attribute integer indexes ButtonType by ordinal and defaults to 0 (NORMAL); a value
        // outside 0..3 throws ArrayIndexOutOfBoundsException.
        buttonType = ButtonType.values()[attributes.getInt(R.styleable.SettingsButton_settingsButtonType, 0)];
        // Same ordinal lookup for SettingsBackground; the default 0 gives SINGLE.
        background = SettingsBackground.values()[attributes.getInt(R.styleable.SettingsButton_settingsBackground, 0)];
        // 0 means no body layout; inflateViews inflates one only when the id is positive.
        bodyLayoutResId = attributes.getResourceId(R.styleable.SettingsButton_settingsBodyLayout, 0);
        attributes.recycle();
    }

    protected void inflateViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this makes the layout's children direct children of this row, which is why
        // the findViewById calls below find them.
        inflater.inflate(R.layout.view_settings_button, this);
        textView = (TextView) findViewById(R.id.settings_button_text);
        subTextView = (TextView) findViewById(R.id.settings_button_subtext);
        contentsView = (LinearLayout) findViewById(R.id.settings_button_contents);
        bodyView = (LinearLayout) findViewById(R.id.settings_button_body);
        checkBox = (CheckBox) findViewById(R.id.settings_button_checkbox);
        gotoImageView = (ImageView) findViewById(R.id.settings_button_goto);

        dividerTopView = findViewById(R.id.settings_button_divider_top);
        dividerMiddleView = findViewById(R.id.settings_button_divider_middle);
        dividerBottomView = findViewById(R.id.settings_button_divider_bottom);

        if (bodyLayoutResId > 0) {
            // Inflated without a parent, so the body root's layout_ attributes are not applied,
            // and addView gives it default LinearLayout params.
            bodyView.addView(inflater.inflate(bodyLayoutResId, null));
        }
    }

    protected void applyValues() {
        // In the layout editor preview nothing is bound, so the inflated layout shows as written.
        if (!isInEditMode()) {
            bindText(textView, text, textStyleResId);
            bindText(subTextView, subText, subTextStyleResId);

            setButtonTypeAppearance(buttonType);
            setBackground(background);
        }
    }

    public void setText(String text) {
        bindText(textView, text, textStyleResId);
    }

    public void setText(int textRes) {
        // Styled resource text is read as a plain String, so any styling markup is dropped.
        bindText(textView, getContext().getResources().getString(textRes), textStyleResId);
    }

    public void setTextStyle(int style) {
        textView.setTextAppearance(getContext(), style);
    }

    public void setTextGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setSubText(String subText) {
        bindText(subTextView, subText, subTextStyleResId);
    }

    public void setSubText(int subText) {
        bindText(subTextView, getContext().getResources().getString(subText), subTextStyleResId);
    }

    /**
     * Reads the TextView, not the field. bindText hides the view on empty input without clearing
     * it, so after setText("A") then setText("") this still returns "A".
     */
    public String getText() {
        return textView.getText().toString();
    }

    public String getSubText() {
        return subTextView.getText().toString();
    }

    public void setSubTextStyle(int style) {
        subTextView.setTextAppearance(getContext(), style);
    }

    /**
     * set ButtonType
     * buttonType 상태에 따라 resource Id를 바꿀 수 있음
     */
    public void setButtonTypeAppearance(ButtonType type) {
        // Only the default case hides anything. RADIO shows the checkbox at 40x24 dp, CHECKBOX at
        // 26x26 dp with the switch drawable, and GOTOSET shows the goto image. A view shown by an
        // earlier call stays visible after the type changes.
        switch (type) {
            case RADIO:
                LinearLayout.LayoutParams radioParam =
                        new LinearLayout.LayoutParams(ScreenUtil.getInstance().dpToPx(40f), ScreenUtil.getInstance().dpToPx(24f));
                checkBox.setButtonDrawable(R.drawable.selector_settings_button_radio);
                checkBox.setLayoutParams(radioParam);
                checkBox.setVisibility(VISIBLE);
                break;
            case CHECKBOX:
                LinearLayout.LayoutParams checkBoxParam =
                        new LinearLayout.LayoutParams(ScreenUtil.getInstance().dpToPx(26f), ScreenUtil.getInstance().dpToPx(26f));
                checkBox.setButtonDrawable(R.drawable.selector_switch_bg);
                checkBox.setLayoutParams(checkBoxParam);
                checkBox.setVisibility(VISIBLE);
                break;
            case GOTOSET:
                gotoImageView.setVisibility(VISIBLE);
                break;
            default:
                checkBox.setVisibility(GONE);
                gotoImageView.setVisibility(GONE);
                break;
        }
    }

    /** set text field */

    private void bindText(TextView tv, String text, int styleResId) {
        // Null or empty text hides the view and keeps its old text. Non-empty text reapplies
        // styleResId first, so a style set through setTextStyle or setSubTextStyle is replaced by
        // the attribute style on the next setText or setSubText.
        if (StringUtils.isNotEmpty(text)) {
            tv.setTextAppearance(getContext(), styleResId);
            tv.setText(text);
            tv.setVisibility(VISIBLE);
        } else {
            tv.setVisibility(GONE);
        }
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setCheckBoxTag(Object tag) {
        checkBox.setTag(tag);
    }

    public void setCheckBoxOnClickListener(OnClickListener onClickListener) {
        checkBox.setClickable(true);
        // The checkbox takes pressed and similar drawable states from this row, while setClickable
        // lets it handle its own taps.
        checkBox.setDuplicateParentStateEnabled(true);
        checkBox.setOnClickListener(onClickListener);
    }

    public void setCheckBoxOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        checkBox.setClickable(true);
        // CompoundButton keeps a single checked-change listener, so this replaces any earlier one.
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
    }

    /** set Background */
    public void setBackground(SettingsBackground rowBackground) {
        // Dividers are null-checked because a layout may not contain them. Each divider gets the
        // visibility its enum constant holds; for example, MIDDLE shows only the middle divider.
        setBackgroundResource(rowBackground.getBackgroundResId());

        if (dividerTopView != null)
            dividerTopView.setVisibility(rowBackground.getTopVisibility());

        if (dividerMiddleView != null)
            dividerMiddleView.setVisibility(rowBackground.getMiddleVisibility());

        if (dividerBottomView != null)
            dividerBottomView.setVisibility(rowBackground.getBottomVisibility());
    }

}

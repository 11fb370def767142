/*
 * A settings row with an extra state area: a container from the base layout that holds one child
 * chosen by StateType, either a styled TextView, a 35 dp profile image or a plain ImageView. The
 * constructor lets the base row build first, then reads its own attributes, shows the container
 * and builds the child. Each setter works on the field for one type. After the type changes, the
 * fields for the other types are null or still point at views removed from the container, so
 * callers must use the setters that match the current type.
 */
package com.peldatia.android.moot.customview.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.util.ScreenUtil;

public class SettingsStateButton extends SettingsButton {

    private LinearLayout stateContainer;
    private TextView stateText;
    private ProfileImageView stateProfileImage;
    private ImageView stateImage;
    protected int stateTextStyleResId;

    public SettingsStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingsStateButton);
        // Ordinal lookup with default 0, which is TEXT.
        stateType = StateType.values()[attributes.getInt(R.styleable.SettingsStateButton_settingsStateType, 0)];
        // Read before setStateTypeAppearance runs, because addTextState applies this style.
        stateTextStyleResId = attributes.getResourceId(R.styleable.SettingsStateButton_settingsStateTextStyle, R.style.setting_btn_style);

        // The container comes from the base row layout, which super inflated before this point.
        stateContainer = (LinearLayout) findViewById(R.id.settings_button_state);
        stateContainer.setVisibility(VISIBLE);
        attributes.recycle();

        setStateTypeAppearance(stateType);
    }

    public enum StateType {
        TEXT,
        PROFILE,
        IMAGE
    }

    /**
     * The current type, which setStateClickListener uses to pick its target.
     */
    private StateType stateType;

    private void addTextState() {
        LinearLayout.LayoutParams stateTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        stateText = new TextView(getContext());
        stateText.setLayoutParams(stateTextParams);
        stateText.setTextAppearance(getContext(), stateTextStyleResId);
        stateText.setGravity(Gravity.CENTER);
        stateContainer.addView(stateText);
    }

    private void addProfileState() {
        LinearLayout.LayoutParams stateProfileParam = new LinearLayout.LayoutParams(ScreenUtil.getInstance().dpToPx(35f), ScreenUtil.getInstance().dpToPx(35f));
        stateProfileImage = new ProfileImageView(getContext());
        stateProfileImage.setLayoutParams(stateProfileParam);
        stateContainer.addView(stateProfileImage);
    }

    private void addImageState() {
        LinearLayout.LayoutParams stateImageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        stateImage = new ImageView(getContext());
        stateImage.setLayoutParams(stateImageParams);
        stateContainer.addView(stateImage);
    }

    /**
     * setStateType
     * stateType에 따라 stateResource View를 add함.
     */

    public void setStateType(StateType stateType) {
        // Stores the type before rebuilding so later click listeners reach the new child; calling
        // setStateTypeAppearance alone rebuilds without updating this field.
        this.stateType = stateType;
        setStateTypeAppearance(stateType);
    }

    public void setStateTypeAppearance(StateType stateType) {
        // Clears the previous child so the container holds only one; that child's content and
        // listener are removed with it.
        stateContainer.removeAllViews();

        switch (stateType) {
            case TEXT:
                addTextState();
                break;
            case PROFILE:
                addProfileState();
                break;
            case IMAGE:
                addImageState();
                break;
        }
    }

    public void setStateRightMargin(int margin) {
        // The cast requires the container's parent to be a RelativeLayout. The other three margins
        // are kept and only the right one changes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stateContainer.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, margin, layoutParams.bottomMargin);
        stateContainer.setLayoutParams(layoutParams);
    }

    public void setStateVisibility(int visibility) {
        stateContainer.setVisibility(visibility);
    }

    /** set state profile size*/
    public void setProfileImageSize(int dimens){
        // Replaces the params with a square of dimens pixels; this needs the PROFILE child to have
        // been built.
        LinearLayout.LayoutParams stateProfileParam = new LinearLayout.LayoutParams(dimens,dimens);
        stateProfileImage.setLayoutParams(stateProfileParam);
    }

    /** set state image drawable*/
    public void setStateImageDrawable(Drawable drawable) {
        stateImage.setImageDrawable(drawable);
    }

    /**
     * set state text field
     */

    public void setStateText(String text) {
        stateText.setText(text);
    }

    public void setStateText(int resId) {
        stateText.setText(resId);
    }

    public void setStateTextBackground(int resId) {
        stateText.setBackgroundResource(resId);
    }

    public void setStateTextStyle(int textAppearanceResId) {
        stateText.setTextAppearance(getContext(), textAppearanceResId);
    }

    public String getStateText() {
        return stateText.getText().toString();
    }

    /**
     * set state clickListener
     */

    public void setStateClickListener(OnClickListener listener) {
        // Targets the child for the stored stateType, so a listener set before setStateType
        // switches types is lost along with the removed child.
        switch (stateType) {
            case TEXT:
                stateText.setOnClickListener(listener);
                break;
            case PROFILE:
                stateProfileImage.setOnClickListener(listener);
                break;
            case IMAGE:
                stateImage.setOnClickListener(listener);
                break;
        }
    }

}

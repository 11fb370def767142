/*
 * Data-binding view model for the profile toolbar, exposing a user profile, a text font style, a
 * background color and a line width through getters alone.
 */
package com.peldatia.android.moot.feature.toolbar.profile;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;

public class ProfileToolbarModel extends ToolbarViewModel {

    private BaseUserProfile profile;
    private CustomStyleTextView.TextFontStyle textStyle;
    private int backgroundColor;
    private float lineWidth;

    public BaseUserProfile getProfile() {
        return profile;
    }

    public CustomStyleTextView.TextFontStyle getTextStyle() {
        return textStyle;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}

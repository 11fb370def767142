/*
 * Profile toolbar on BaseToolbar binding a ProfileToolbarModel with a ProfileToolbarListener. It
 * supplies only fixed settings: the layout, a background color, a divider color for the bottom
 * line, a half-dp line width and the presenter and view model ids.
 */
package com.peldatia.android.moot.feature.toolbar.profile;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarProfileBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.util.ScreenUtil;

public class ProfileToolbar extends BaseToolbar<ViewToolbarProfileBinding, ProfileToolbarModel, ProfileToolbarListener> {

    public ProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDefaultBottomLineWidth() {
        // Half a dp converted to pixels through ScreenUtil, the same hairline width the album and
        // direct-message toolbars use.
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_profile;
    }

    @Override
    protected int getDefaultBackgroundColor() {
        // Returns color resource ids, not resolved colors; this pair matches the album picker
        // toolbar.
        return R.color.text_toolbar_background;
    }

    @Override
    protected int getDefaultBottomLineColor() {
        return R.color.common_divider_2;
    }

    @Override
    public int getPresenterId() {
        // Same presenter and view model ids as the other toolbars in this document.
        return 410;
    }

    @Override
    public int getViewModelId() {
        return 306;
    }
}

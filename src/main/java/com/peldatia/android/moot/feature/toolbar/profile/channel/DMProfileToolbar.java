package com.peldatia.android.moot.feature.toolbar.profile.channel;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarDmProfileBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * Toolbar for a direct message channel, bound to a DMProfileModel with a DMProfileListener.
 */
public class DMProfileToolbar extends BaseToolbar<ViewToolbarDmProfileBinding, DMProfileModel, DMProfileListener> {

    public DMProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DMProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getDefaultBottomLineWidth() {
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_dm_profile;
    }

    @Override
    protected int getDefaultBackgroundColor() {
        return R.color.board_background_v3;
    }

    @Override
    protected int getDefaultBottomLineColor() {
        // Uses the TR color resource for the bottom line in place of the divider color the other
        // toolbars use.
        return R.color.TR;
    }

    @Override
    public int getPresenterId() {
        return 410;
    }

    @Override
    public int getViewModelId() {
        return 306;
    }
}

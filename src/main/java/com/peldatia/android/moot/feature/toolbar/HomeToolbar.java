/*
 * Centered toolbar variant that binds view_toolbar_center to a ToolbarTitle view model and a
 * ViewClickListener presenter, with a 0.5 dp bottom line over the toolbar background color.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarCenterBinding;
import com.peldatia.android.moot.util.ScreenUtil;

public class HomeToolbar extends BaseToolbar<ViewToolbarCenterBinding, ToolbarTitle, ViewClickListener> {

    public HomeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the BaseToolbar constructor, so only the ScreenUtil singleton is used here, not
     * fields of this class.
     */
    @Override
    protected int getDefaultBottomLineWidth() {
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_center;
    }

    /**
     * setViewModel and setPresenter pass these ids to binding.setVariable; they must match
     * variables declared in view_toolbar_center.
     */
    @Override
    public int getViewModelId() {
        return 306;
    }

    @Override
    public int getPresenterId() {
        return 410;
    }

    @Override
    protected int getDefaultBackgroundColor() {
        return R.color.text_toolbar_background;
    }

    @Override
    protected int getDefaultBottomLineColor() {
        return R.color.common_divider_2;
    }

}

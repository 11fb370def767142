/*
 * Centered toolbar variant with the same layout, bindings and defaults as HomeToolbar:
 * view_toolbar_center, a ToolbarTitle model, a ViewClickListener presenter and a 0.5 dp bottom
 * line.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarCenterBinding;
import com.peldatia.android.moot.util.ScreenUtil;

public class TextToolbar extends BaseToolbar<ViewToolbarCenterBinding, ToolbarTitle, ViewClickListener> {

    public TextToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the BaseToolbar constructor, before this class's fields would exist, so it uses
     * only the ScreenUtil singleton.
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
     * These ids go to binding.setVariable and must match variables declared in
     * view_toolbar_center.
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

/*
 * Toolbar variant binding view_toolbar_text_navigation to a TextToolbarItem model and a
 * ToolbarClickListener presenter. Its 0.5 dp bottom line has the same default color as its
 * background.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarTextNavigationBinding;
import com.peldatia.android.moot.util.ScreenUtil;

public class TextNavigationTextToolbar extends BaseToolbar<ViewToolbarTextNavigationBinding, TextToolbarItem, ToolbarClickListener> {

    public TextNavigationTextToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextNavigationTextToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside the BaseToolbar constructor, so it relies only on the ScreenUtil singleton.
     */
    @Override
    protected int getDefaultBottomLineWidth() {
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_text_navigation;
    }

    /**
     * setViewModel and setPresenter use these ids with binding.setVariable; they must match
     * view_toolbar_text_navigation's variables.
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
        return R.color.text_toolbar_background;
    }

}

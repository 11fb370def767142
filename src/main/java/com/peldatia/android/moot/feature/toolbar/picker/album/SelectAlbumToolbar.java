/*
 * Album picker toolbar on BaseToolbar with a plain ToolbarViewModel and ToolbarPresenter. It
 * supplies its layout, background color, a half-dp bottom line in a divider color and the binding
 * ids, and on each measure pass points the layout's spinner at an anchor view found in the
 * inflated layout.
 */
package com.peldatia.android.moot.feature.toolbar.picker.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarAlbumBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;
import com.peldatia.android.moot.util.ScreenUtil;

public class SelectAlbumToolbar extends BaseToolbar<ViewToolbarAlbumBinding, ToolbarViewModel, ToolbarPresenter> {

    public SelectAlbumToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SelectAlbumToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The anchor is looked up after super.onMeasure, so the inflated children exist and are
        // measured, and it is set again on every pass; requestLayout then makes the spinner lay
        // out against it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View anchor = findViewById(R.id.spinner_anchor_view);
        getBinding().spinner.setAnchorView(anchor);
        getBinding().spinner.requestLayout();
    }

    @Override
    protected int getDefaultBottomLineWidth() {
        // Half a dp converted to pixels by ScreenUtil, giving a hairline divider under the
        // toolbar.
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    private void initViews(Context context) {
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_album;
    }

    @Override
    protected int getDefaultBackgroundColor() {
        // These color getters return resource ids, not resolved color values.
        return R.color.text_toolbar_background;
    }

    @Override
    protected int getDefaultBottomLineColor() {
        return R.color.common_divider_2;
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

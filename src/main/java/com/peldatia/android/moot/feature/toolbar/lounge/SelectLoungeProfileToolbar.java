/*
 * Toolbar view holding a spinner, built on BaseToolbar with the lounge view model and presenter
 * types and inflated from the view_toolbar_lounge_profile layout. After each measure pass it
 * anchors the spinner to a view in that layout. It differs from SelectLoungeToolbar only in the
 * layout resource it returns.
 */
package com.peldatia.android.moot.feature.toolbar.lounge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeProfileBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;

public class SelectLoungeProfileToolbar extends BaseToolbar<ViewToolbarLoungeProfileBinding, LoungeToolbarViewModel, LoungeToolbarPresenter> {
    public SelectLoungeProfileToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectLoungeProfileToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spinner is anchored again on every measure pass, after super.onMeasure has sized the
        // children. The anchor is spinner_anchor_view from the inflated layout, and requestLayout
        // makes the spinner lay itself out again against that anchor.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        View anchor = findViewById(R.id.spinner_anchor_view);

        getBinding().spinner.setAnchorView(anchor);
        getBinding().spinner.requestLayout();
    }

    // data binding variable id of the view model
    @Override
    public int getViewModelId() {
        return 306;
    }

    // data binding variable id of the presenter
    @Override
    public int getPresenterId() {
        return 410;
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_toolbar_lounge_profile;
    }
}

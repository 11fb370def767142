/*
 * Toolbar view holding a spinner, built on BaseToolbar with the lounge view model and presenter
 * types and inflated from the view_toolbar_lounge layout. After each measure pass it anchors the
 * spinner to a view in that layout. It shares its binding variable ids with
 * SelectLoungeProfileToolbar and differs from it only in the layout.
 */
package com.peldatia.android.moot.feature.toolbar.lounge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewToolbarLoungeBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbar;

public class SelectLoungeToolbar extends BaseToolbar<ViewToolbarLoungeBinding, LoungeToolbarViewModel, LoungeToolbarPresenter> {
    public SelectLoungeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectLoungeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On every measure pass, after super.onMeasure has sized the children, the spinner is
        // anchored to spinner_anchor_view from the inflated layout, and requestLayout makes the
        // spinner lay itself out again against that anchor.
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
        return R.layout.view_toolbar_lounge;
    }
}

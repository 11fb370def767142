/*
 * Toolbar whose height animates between a maximum and a minimum when setExpanded changes state,
 * and which swaps the view model's font at the start of each animation. Both bounds default to the
 * same dimension and can be overridden by the first two attributes of its styleable, so without
 * those attributes the animation leaves the height unchanged. Each animation step writes the
 * toolbar's own layout params height.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractToolbarBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.ScreenUtil;

public class LfgTextAutoSizeToolbar extends BaseToolbar<AbstractToolbarBinding, LoungeTitleItem, ToolbarButtonListener> {

    /**
     * Starts true, so a first call to setExpanded(true) does nothing.
     */
    private boolean expanded = true;
    private ValueAnimator sizeAnimator = ValueAnimator.ofInt();

    private int heightScale = 100;// animated values are heights multiplied by this factor
    /**
     * Field initializers run after the BaseToolbar constructor returns but before initAttributes
     * below, so these defaults are ready as attribute fallbacks.
     */
    private int maxHeightPx = getResources().getDimensionPixelSize(R.dimen.toolbar_height_v3);
    private int minHeightPx = getResources().getDimensionPixelSize(R.dimen.toolbar_height_v3);

    public LfgTextAutoSizeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public LfgTextAutoSizeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Private and with its own signature, so it is a separate method from BaseToolbar's
     * initAttributes and runs after the base setup.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.LfgTextAutoSizeToolbar, defStyleAttr, 0);

            maxHeightPx = ta.getDimensionPixelSize(0, maxHeightPx);
            minHeightPx = ta.getDimensionPixelSize(1, minHeightPx);

            ta.recycle();
        }
    }

    @Override
    protected int getDefaultBottomLineWidth() {
        return ScreenUtil.getInstance().dpToPx(0.5f);
    }

    public int getMaxHeight() {
        return maxHeightPx;
    }

    public int getMinHeight() {
        return minHeightPx;
    }

    /**
     * Cancels a running animation and clears old listeners, so only the newest direction drives
     * the height. The new run starts from the full opposite bound, not from the current height.
     */
    public void setExpanded(final boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;

        if (sizeAnimator.isRunning()) {
            sizeAnimator.cancel();
        }

        sizeAnimator.removeAllUpdateListeners();
        sizeAnimator.removeAllListeners();
        if (expanded) {
            // Example: with max 168 px and min 112 px, expanding animates from 11200 to 16800.
            sizeAnimator.setIntValues(minHeightPx * heightScale, maxHeightPx * heightScale);
        } else {
            sizeAnimator.setIntValues(maxHeightPx * heightScale, minHeightPx * heightScale);
        }
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int size = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams param = getLayoutParams();

                // Integer division returns to pixels, so 14034 becomes 140. Layout params are
                // replaced only when the pixel height changes, which avoids a relayout for
                // repeated values.
                size = size / heightScale;
                if (param.height != size) {
                    param.height = size;
                    LfgTextAutoSizeToolbar.this.setLayoutParams(param);
                }
            }
        });
        sizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The captured parameter chooses the font: BOLD when expanding, ROBOTO_MEDIUM when
                // collapsing. With no view model set, only the height changes.
                if (getViewModel() != null) {
                    getViewModel().setFont(expanded ? CustomStyleTextView.TextFontStyle.BOLD : CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM);
                }
            }
        });

        //애니메이션 지속시간
        sizeAnimator.setDuration(300);
        sizeAnimator.start();
    }

    @Override
    public int getDataBindingLayoutRes() {
        return R.layout.view_lfg_toolbar_auto_size;
    }

    /**
     * These ids must match the variables declared in view_lfg_toolbar_auto_size.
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
        return R.color.board_background_v3;
    }

    @Override
    protected int getDefaultBottomLineColor() {
        return R.color.TR;
    }

}

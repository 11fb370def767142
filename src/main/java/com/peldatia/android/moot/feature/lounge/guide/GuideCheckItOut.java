/*
 * A FrameLayout that inflates the check-it-out guide layout into itself through data binding and
 * exposes that binding. GuideStep.GUIDE_CHECK_IT_OUT uses it to bind the window, the callback and
 * the step.
 */
package com.peldatia.android.moot.feature.lounge.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewGuideCheckItOutBinding;

public class GuideCheckItOut extends FrameLayout {
    ViewGuideCheckItOutBinding binding;

    public GuideCheckItOut(Context context) {
        super(context);
        initBinding(context);
    }

    public GuideCheckItOut(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public GuideCheckItOut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Passing attachToRoot as true makes the inflated layout this view's child. Every
        // constructor ends here, so the binding is set before any caller can reach getBinding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guide_check_it_out, this, true);
    }

    public ViewGuideCheckItOutBinding getBinding() {
        return binding;
    }
}

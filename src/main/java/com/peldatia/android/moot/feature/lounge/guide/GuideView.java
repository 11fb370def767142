/*
 * A FrameLayout that inflates the general guide bubble layout into itself through data binding.
 * GuideStep's default createView builds one on each show and, through getBinding, binds the
 * callback, the window, the step and its GuideParams.
 */
package com.peldatia.android.moot.feature.lounge.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewGuideBinding;

public class GuideView extends FrameLayout {
    ViewGuideBinding binding;

    public GuideView(Context context) {
        super(context);
        initBinding(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Passing attachToRoot as true makes the inflated layout this view's child, and the
        // binding is set before any constructor returns.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guide, this, true);
    }

    public ViewGuideBinding getBinding() {
        return binding;
    }
}

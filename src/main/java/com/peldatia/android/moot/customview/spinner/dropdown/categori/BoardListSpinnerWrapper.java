/*
 * Layout that inflates the board spinner layout into itself and keeps the generated binding,
 * exposed through getBinding, so callers can reach the spinner and its dummy anchor view.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.categori;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewSpinnerBoardWrapperBinding;

public class BoardListSpinnerWrapper extends RelativeLayout {

    protected ViewSpinnerBoardWrapperBinding binding;

    public BoardListSpinnerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public BoardListSpinnerWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Repeated on every measure pass, after the children are measured. The binding is set by
        // then because both constructors inflate it first.
        binding.spinner.setAnchorView(binding.dummyView);
    }

    private void initBinding(Context context) {
        // Passing this with attachToRoot true adds the inflated views directly as children of this
        // layout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_spinner_board_wrapper, this, true);
    }

    public ViewSpinnerBoardWrapperBinding getBinding() {
        return binding;
    }
}

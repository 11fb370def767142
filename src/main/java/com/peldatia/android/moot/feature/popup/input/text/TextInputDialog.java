/*
 * Shows a popup in which the user types text, driven by a TextInputViewModel and a
 * TextInputListener. The static show method sets the model and listener before showing the dialog,
 * since bindData reads both. initView inflates the layout, stretches the window, creates the
 * keyboard helpers, then calls bindData and setListeners. bindData pushes the model and listener
 * into the binding, places the cursor and opens the keyboard. setListeners resizes the card with
 * the keyboard, copies every edit back into the shared model, and wires clearing and dismissal.
 */
package com.peldatia.android.moot.feature.popup.input.text;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.binding.EditPopupBinding;
import com.peldatia.android.moot.feature.dialog.MvpDialog;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;

/**
 * TextInputDialog 텍스트 입력 팝업.
 *
 */
public class TextInputDialog extends MvpDialog<TextInputViewModel, TextInputViewModel.TextInputListener> {

    EditPopupBinding binding;
    protected InputMethodHelper keyboardHelper;
    protected KeyboardVisibilityDetector layoutHelper;

    public TextInputDialog(Context context) {
        super(context);
    }

    public static void show(Activity base, TextInputViewModel viewModel, TextInputViewModel.TextInputListener listener) {
        TextInputDialog dialog = new TextInputDialog(base);
        dialog.setViewModel(viewModel);
        dialog.setPresenter(listener);
        dialog.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params come from setContentView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_popup_text_input, null, false);
        setContentView(binding.getRoot());
        // DialogStyle floats, which wraps the window round the card; the card takes its width from the window
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        keyboardHelper = new InputMethodHelper(getContext());
        layoutHelper = new KeyboardVisibilityDetector();
        // The detector watches the decor's root view, so it sees the whole window shrink when the
        // keyboard opens.
        layoutHelper.attach(getWindow().getDecorView().getRootView());
        bindData();
        setListeners();
    }

    protected void bindData() {
        binding.setDialog(this);
        binding.setViewModel(getViewModel());
        binding.setViewModelMode(getPresenter());
        binding.executePendingBindings();
        // Only a non-zero mode replaces the IME options declared in the layout.
        if (getViewModel().getInputMode() != 0) {
            binding.inputEdit.setImeOptions(getViewModel().getInputMode());
        }
        // Runs after executePendingBindings has filled in any preset text, so the cursor lands
        // after it.
        binding.inputEdit.setSelection(binding.inputEdit.getText().length());
        keyboardHelper.showKeyboard(binding.inputEdit);
    }

    protected void setListeners() {

        // 키보드 레이아웃 처리
        layoutHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int keyboardHeight, int baseHeight) {
                if (visible) {
                    // While the keyboard shows, the root takes the height the detector reports.
                    // When it hides, the root fills the window again. requestLayout is needed for
                    // the changed params to take effect.
                    binding.rootLayout.getLayoutParams().height = keyboardHeight;
                } else {
                    binding.rootLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                binding.rootLayout.requestLayout();
            }
        });

        // 텍스트 입력 처리.
        binding.inputEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                String inputText = charSequence.toString();
                // Every keystroke is written to the model, which notifies the bindings for the
                // text and its validity.
                binding.getViewModel().setText(inputText);
            }
        });

        // x 버튼
        binding.closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing to null leaves an empty field and fires onTextChanged, so the model
                // text becomes "" rather than null.
                binding.inputEdit.setText(null);
            }
        });


        // Tapping the title closes the dialog without calling either listener button method.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }
}

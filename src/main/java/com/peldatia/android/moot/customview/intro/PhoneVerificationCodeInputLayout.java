/*
 * A four-box verification-code input. The editTexts map keys 0 to 3 give the input order. Binding
 * names do not match that order: key 1 is thirdEditText and key 3 is secondEditText.
 * DigitTextWatcher enables and focuses the next box after each digit, and at the last box it
 * reports the full code. DigitKeyListener moves back on delete. completeListener is called without
 * a null check, so it must be set before any input or setText with digits.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewPhoneVerificationInputBinding;

import java.util.HashMap;
import java.util.Map;

public class PhoneVerificationCodeInputLayout extends RelativeLayout {
    private static Logger logger = Logger.forTag("PhoneVerificationCodeInputLayout");
    private OnCompleteInputListener completeListener;
    private Map<Integer, EditText> editTexts = new HashMap<>(); // 반드시 4개의 EditText를 가지고 있음
    private ViewPhoneVerificationInputBinding binding;

    public PhoneVerificationCodeInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_phone_verification_input, this, true);

        // Keys follow input order; the binding field names do not.
        editTexts.put(0, binding.firstEditText);
        editTexts.put(1, binding.thirdEditText);
        editTexts.put(2, binding.fourthEditText);
        editTexts.put(3, binding.secondEditText);

        binding.firstEditText.addTextChangedListener(new DigitTextWatcher(0));
        binding.thirdEditText.addTextChangedListener(new DigitTextWatcher(1));
        binding.fourthEditText.addTextChangedListener(new DigitTextWatcher(2));
        binding.secondEditText.addTextChangedListener(new DigitTextWatcher(3));

        binding.firstEditText.setOnKeyListener(new DigitKeyListener(0));
        binding.thirdEditText.setOnKeyListener(new DigitKeyListener(1));
        binding.fourthEditText.setOnKeyListener(new DigitKeyListener(2));
        binding.secondEditText.setOnKeyListener(new DigitKeyListener(3));

        binding.divider.setOnClickListener(focusedInputClickListener);
    }

    public void setText(String codes) {
        if (StringUtils.isEmpty(codes)) {
            // An empty code clears every box, enables only box 0 and focuses it, so input restarts
            // from the first box.
            for (int i = 0; i < 4; i++) {
                EditText editText = editTexts.get(i);
                editText.setText("");
                editText.setEnabled(i == 0);
                if (i == 0) {
                    // 첫 입력창에 포커스를 맞춤
                    editText.requestFocus();
                }
            }
            return;
        }


        // One character goes to each box in map order, so codes must be at most four characters
        // long.
        for (int i = 0; i < codes.length(); i++) {
            EditText editText = editTexts.get(i);
            String digit = String.valueOf(codes.charAt(i));
            // Setting the text fires DigitTextWatcher. That moves focus on and, at box 3, reports
            // the code through onCodeEntered.
            editText.setText(digit);
            boolean last = i == 3;
            if (last && StringUtils.isNotEmpty(digit)) {
                // set selection
                editText.requestFocus();
                try {
                    editText.setSelection(1);
                } catch (ArrayIndexOutOfBoundsException e) {
                    logger.d("failed to select");
                }
                // 입력 끝
                if (editText.getText().length() == 0) {
                    completeListener.onCodeEntered(codes);
                }
            }
        }
    }

    OnClickListener focusedInputClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds the box that holds focus and passes it to the listener. Nothing is reported if
            // no box is focused.
            for (int index : editTexts.keySet()) {
                EditText editText = editTexts.get(index);
                if (editText.isFocused()) {
                    completeListener.onFocusedInput(editText);
                    break;
                }
            }
        }
    };

    /**
     * Clears from the last box to the first, then focuses the first. Unlike setText(""), it does
     * not disable the later boxes.
     */
    public void clearInputs() {
        binding.secondEditText.setText("");
        binding.fourthEditText.setText("");
        binding.thirdEditText.setText("");
        binding.firstEditText.setText("");
        binding.firstEditText.requestFocus();
    }

    public String getText() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            EditText editText = editTexts.get(i);
            stringBuilder.append(editText.getText());
        }
        // Joins the boxes in map order and trims the result.
        return stringBuilder.toString().trim();
    }

    private class DigitTextWatcher extends WordAwareTextWatcher {
        private final int index;

        public DigitTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText currentEditText = editTexts.get(index);
            // Deletions that empty a box do nothing here. Moving back is handled by
            // DigitKeyListener.
            if (s.length() == 0) {
                return;
            } else if (index == 3) {
                // Puts the cursor after the last digit, then reports the code joined from all four
                // boxes.
                currentEditText.setSelection(1);
                completeListener.onCodeEntered(getText());
            } else {
                // The next box is enabled first, because a disabled view cannot take focus.
                EditText next = editTexts.get(index + 1);// 현재 edittext의 다음
                next.setEnabled(true);
                next.requestFocus();
            }
        }
    }

    public void setOnCompleteInputListener(OnCompleteInputListener completeInputListener) {
        this.completeListener = completeInputListener;
    }

    public interface OnCompleteInputListener {
        void onFocusedInput(View view);

        void onCodeEntered(String code);
    }

    public class DigitKeyListener implements OnKeyListener {
        private final int index;
        /**
         * Snapshot of the text taken on DEL key down and read on key up.
         */
        private String previousText;

        public DigitKeyListener(int index) {
            this.index = index;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            EditText currentEditText = (EditText) v;
            // Returning false lets the edit text still delete. The snapshot shows whether the box
            // was already empty.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                previousText = currentEditText.getText().toString();
                return false;
            }


            boolean lestDigit = index == 3;
            // nextEmpty means the current box is the last filled one, so deleting should move back
            // from here.
            boolean nextEmpty = !lestDigit && editTexts.get(index + 1).getText().length() == 0;

            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DEL && (lestDigit || nextEmpty)) {
                // Only a delete in an already empty box moves back. For example, with boxes 0 and
                // 1 filled and box 2 focused but empty, the key-up clears box 1, focuses it and
                // disables box 2.
                if (index != 0 && StringUtils.isEmpty(previousText)) {
                    EditText previous = editTexts.get(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    currentEditText.setEnabled(false);
                }

                // Consumes the key-up in this case, whether or not focus moved back.
                return true;
            }
            return false;
        }
    }
}

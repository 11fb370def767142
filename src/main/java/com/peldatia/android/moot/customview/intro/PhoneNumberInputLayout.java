/*
 * A compound phone input made of a country-code button, a PhoneNumberEdit, a clear icon and an
 * error label. The constructor inflates the layout, wires a 12-character filter and the listeners,
 * and seeds the calling code from DeviceInfo. The error is shown only when focus leaves a
 * non-empty, invalid number. Typing clears it again once the field is empty or valid. The country
 * button opens a list built by CountryCodes and applies the number at the end of the chosen row.
 */
package com.peldatia.android.moot.customview.intro;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ViewInputPhoneNumberBinding;
import com.peldatia.android.moot.feature.account.TextChangeListener;
import com.peldatia.android.moot.util.DeviceInfo;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberInputLayout extends RelativeLayout {
    private static Logger logger = Logger.forTag("PhoneNumberInputLayout");
    private final ViewInputPhoneNumberBinding binding;

    private final boolean errorEnabledAttr;
    private TextChangeListener onDataChangedListener;
    /**
     * While true, showError always hides the label, whatever it is asked.
     */
    private boolean errorDisabled;
    private InputMethodHelper keyboardHelper;
    /**
     * Elapsed-realtime stamp of the last country tap that was accepted, used for the one-second
     * debounce.
     */
    private long lastClickTime;

    public PhoneNumberInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DeviceInfo deviceInfo = DeviceInfo.getInstance();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhoneNumberInputLayout);
        // phoneErrorEnabled is the only attribute read from the PhoneNumberInputLayout styleable.
        errorEnabledAttr = a.getBoolean(R.styleable.PhoneNumberInputLayout_phoneErrorEnabled, false);
        a.recycle();

        // Attaching to this makes the inflated views children of the layout. The binding must
        // exist before setCountryNumber runs below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_input_phone_number, this, true);
        binding.phoneNumberEdit.setFilters(new InputFilter[]{lengthFilter});
        binding.phoneNumberEdit.addTextChangedListener(textWatcher);
        binding.phoneNumberEdit.setOnFocusChangeListener(focusListener);
        binding.countryCode.setOnClickListener(countryClickListener);
        binding.deleteIcon.setOnClickListener(clearClickListener);
        keyboardHelper = new InputMethodHelper(context);
        setCountryNumber(deviceInfo.getCountryCode());
    }

    void showError(boolean show) {
        if (errorDisabled) {
            show = false;
        }
        // When hidden, the text is null and the label goes INVISIBLE rather than GONE, so its
        // space stays reserved.
        String errorText = show ? getContext().getString(R.string.signin_phone_format_invalid) : null;
        binding.errorText.setText(errorText);
        binding.errorText.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void focusPhoneInput() {
        binding.phoneNumberEdit.requestFocus();
    }

    public void setErrorDisable(boolean errorDisabled) {
        this.errorDisabled = errorDisabled;
    }

    public boolean isPhoneNumberValid() {
        return binding.phoneNumberEdit.isValidPhoneNumber();
    }

    /**
     * 입력된 전화번호를 E164 형식으로 돌려준다. 분석에 실패하면 빈 문자열.
     *
     * @return E164 형식의 전화번호
     */
    public String getPhoneNumber() {
        return binding.phoneNumberEdit.getPhoneNumberString();
    }

    /**
     * For example, 82 becomes "+82". That string is shown on the button and used as the edit's
     * prefix, then the layout is re-measured for the new label.
     */
    public void setCountryNumber(int countryNumber) {
        String countryCodeStr = "+" + countryNumber;
        binding.countryCode.setText(countryCodeStr);
        binding.phoneNumberEdit.setCountryNumber(countryCodeStr);
        requestLayout();
    }

    /**
     * '+' 기호 포함/미포함 모두 가능함
     */
    public void setPhoneNumber(String phoneNumber) {
        try {
            if (StringUtils.isNotEmpty(phoneNumber)) {
                // Without "+", the "ZZ" region cannot place the number. With it, "821012345678" is
                // read as country 82.
                if (!phoneNumber.startsWith("+")) {
                    phoneNumber = "+" + phoneNumber;
                }
                Phonenumber.PhoneNumber phoneNumberObject = PhoneNumberUtil.getInstance().parse(phoneNumber, "ZZ");
                setPhoneNumber(phoneNumberObject);
            }
        } catch (NumberParseException e) {
            // When parsing fails, the current country and text stay as they were.
            logger.d("phone number is invalid! : " + phoneNumber, e);
        }
    }

    public void setPhoneNumber(Phonenumber.PhoneNumber phoneNumberObject) {
        if (phoneNumberObject != null) {
            int countryCode = phoneNumberObject.getCountryCode();
            long nationalNumber = phoneNumberObject.getNationalNumber();

            // The country is set before the text is cleared and appended. That way the text
            // watcher, which reads getNationalNumber, sees the new prefix.
            setCountryNumber(countryCode);
            clearPhoneNumber();
            // Existing text is cleared first so it is replaced. A national number with leading
            // zeros loses them in the long.
            binding.phoneNumberEdit.append(String.format("%d", nationalNumber));
        }
    }


    /**
     * getPhoneNumber here is this layout's E.164 getter. The delete icon shows only while the
     * input parses, not simply while it holds text. This watcher only ever hides the error.
     */
    TextWatcher textWatcher = new WordAwareTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (onDataChangedListener != null) {
                onDataChangedListener.onTextChanged(s, start, before, count);
            }

            binding.deleteIcon.setVisibility(getPhoneNumber().isEmpty() ? GONE : VISIBLE);
            if (StringUtils.isEmpty(binding.phoneNumberEdit.getNationalNumber()) || binding.phoneNumberEdit.isValidPhoneNumber()) {
                showError(false);
            }
        }
    };

    OnFocusChangeListener focusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus leaves the error label as it is. Validation runs only on focus loss.
            if (hasFocus) {
                return;
            }
            if (!StringUtils.isEmpty(binding.phoneNumberEdit.getNationalNumber()) && !binding.phoneNumberEdit.isValidPhoneNumber()) {
                showError(true);
            } else {
                showError(false);
            }
        }
    };


    public void setOnDataChangedListener(TextChangeListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    /**
     * Key listeners go to the inner edit, so callers get its key events instead of the layout's.
     */
    @Override
    public void setOnKeyListener(OnKeyListener onKeyListener) {
        binding.phoneNumberEdit.setOnKeyListener(onKeyListener);
    }

    public PhoneNumberEdit getPhoneNumberEdit() {
        return binding.phoneNumberEdit;
    }

    /**
     * Limits the national digits to 12 characters. The override only delegates to the standard
     * length filter.
     */
    InputFilter lengthFilter = new InputFilter.LengthFilter(12) {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return super.filter(source, start, end, dest, dstart, dend);
        }
    };

    OnClickListener countryClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps within 1000 ms of the last accepted tap are ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) { //디바운스 처리
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (getContext() instanceof Activity) {
                keyboardHelper.hideKeyboard(((Activity) getContext()).getCurrentFocus());
            }

            // The list dialog opens 250 ms after the keyboard hide request.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showList((Activity) getContext(), CountryCodes.getCountryNames(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String countryNumber = ((TextView) v).getText().toString();
                            // The last space-separated token is the calling code, so names with
                            // spaces still work, e.g. "United Kingdom 44" gives 44.
                            String[] countryInfo = countryNumber.split(" ");
                            setCountryNumber(Integer.valueOf(countryInfo[countryInfo.length - 1]));

                            if (onDataChangedListener != null) {
                                // The listener receives the whole row text with zero offsets, not
                                // the edit's contents.
                                onDataChangedListener.onTextChanged(countryNumber, 0, 0, 0);
                            }
                            binding.phoneNumberEdit.requestFocus();
                        }
                    });
                }
            }, 250);
        }
    };

    OnClickListener clearClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            clearPhoneNumber();
        }
    };

    /**
     * initMeasurement empties the edit and resets the cursor, which also triggers the text
     * watcher.
     */
    public void clearPhoneNumber() {
        binding.phoneNumberEdit.initMeasurement();
    }
}

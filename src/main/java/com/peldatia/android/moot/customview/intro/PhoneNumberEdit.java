/*
 * An edit text for the national digits of a phone number. The calling-code prefix is set from
 * outside. getPhoneNumber joins the prefix and the text. getPhoneNumberString parses that joined
 * value and formats it as E.164. isValidPhoneNumber parses the E.164 result again and checks it
 * with libphonenumber. setCountryNumber must be called before any getter, because every getter
 * starts from countryNumber.
 */
package com.peldatia.android.moot.customview.intro;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.customview.AutoResizableEditText;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * 휴대폰 번호를 입력하는 전용 에디트 텍스트.
 */
public class PhoneNumberEdit extends AutoResizableEditText {

    private static Logger logger = Logger.forTag("PhoneNumberEditText");
    private final PhoneNumberUtil phoneUtil;
    /**
     * A prefix such as "+82". PhoneNumberInputLayout sets it with the leading "+".
     */
    private String countryNumber;

    public PhoneNumberEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.phoneUtil = PhoneNumberUtil.getInstance();
    }


    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public void initMeasurement() {
        setText("");
        // After clearing, this puts the cursor at the end, which is position 0.
        setSelection(getText().toString().length());
    }

    public String getPhoneNumberString() {
        String phoneNumber = getPhoneNumber();
        try {
            // The device country is used only as the default region. With a "+" prefix,
            // libphonenumber takes the country from the digits instead.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, LocaleUtil.getDeviceCountryCode(getContext()));
            return phoneUtil.format(numberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            logger.i("phone number is invalid! : " + phoneNumber);
        }
        // An empty string means the joined text could not be parsed.
        return "";
    }

    public boolean isValidPhoneNumber() {
        String phoneNumber = getPhoneNumberString();

        try {
            // "ZZ" is the unknown region, so only numbers that start with "+" parse here. The
            // empty string from a failed format throws and returns false.
            Phonenumber.PhoneNumber numberProto = phoneUtil.parse(phoneNumber, "ZZ");
            if (!phoneUtil.isValidNumber(numberProto)) {
                logger.d("전화번호 유효성 체크 실패 : " + numberProto.getNationalNumber());
                return false;
            }
        } catch (NumberParseException e) {
            logger.d("전화번호 분석 에러 : " + phoneNumber);
            return false;
        }
        return true;
    }

    /**
     * 국가번호를 앞에 붙인 전화번호를 반환한다.
     */
    public String getPhoneNumber() {
        return countryNumber + getText().toString();
    }

    /**
     * 국가번호를 제외한 휴대폰 번호 반환
     */
    public String getNationalNumber() {
        String phoneNumber = getPhoneNumber();
        if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(countryNumber)) {
            // This strips the prefix by its length, e.g. "+82" + "1012345678" gives "1012345678".
            // With no typed text, the result is "".
            return phoneNumber.substring(countryNumber.length());
        }
        return "";
    }
}

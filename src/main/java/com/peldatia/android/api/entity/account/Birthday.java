/*
 * Holds a birthday as year, month, day and a lunar flag, parses it from two compact string forms,
 * and renders it for the API, for plain storage and for display. Year 0 and UNSELECTED_YEAR serve
 * as "no year" markers, written as "????" and "----" in API strings. Display text comes from
 * localized format resources. Lunar dates in a Korean locale are built by text substitution; all
 * others go through a Calendar and a date formatter. isValid and isWanring judge a birthday by
 * whether every generator produces text.
 */
package com.peldatia.android.api.entity.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.R;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;

import java.util.Calendar;
import java.util.Locale;

public class Birthday implements Parcelable {

    // 프로필 작성 시, 년 미선택/알수 없음을 표시할 때 사용되는 년도값.
    // 클라이언트 자체에서만 특별한 의미로 사용하는 값.
    public static final int UNKNOWN_YEAR = 0;
    public static final String UNKNOWN_YEAR_STRING = "????";
    public static final String UNSELECTED_YEAR_STRING = "----";
    /**
     * 0 when the app locale matches Korea, otherwise 13. It is fixed once at class load, so a
     * later locale change does not update it.
     */
    public static final int MINIMUM_AGE = LocaleUtil.matchesLocale(ApplicationHolder.getApplication(), Locale.KOREA) ? 0 : 13;
    /**
     * If the current year is Y, this is Y+1 in a Korean locale and Y-12 elsewhere. It too is
     * computed once at class load.
     */
    public static final int UNSELECTED_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1 - MINIMUM_AGE;

    private static final Logger logger = Logger.forTag("Birthday");

    private int year;
    private int month;
    private int day;
    private boolean isLunar;

    public Birthday(int year, int month, int day, boolean isLunar) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isLunar = isLunar;
    }

    /**
     * Parses "MMdd" from the first four characters with the year set to UNKNOWN_YEAR; for example,
     * "1201" gives December 1.
     */
    public Birthday(String birthday, boolean isLunar) {
        if (StringUtils.hasText(birthday)) {
            // On a short or non-numeric string the error is logged. Fields assigned before the
            // failure keep their values, and the rest stay 0 or false.
            try {
                this.year = 0;
                this.month = Integer.parseInt(birthday.substring(0, 2));
                this.day = Integer.parseInt(birthday.substring(2, 4));
                this.isLunar = isLunar;
            } catch (Exception e) {
                logger.error("exception occurred during parsing birthday : " + birthday, e);
            }
        }
    }

    /**
     * Parses the API form yyyyMMdd plus a sign; for example, "19821201-" gives lunar 1982-12-01.
     * The year strings "????" and "----" map back to the two marker years.
     */
    public Birthday(String birthday) {
        if (StringUtils.hasText(birthday)) {
            try {
                this.year = convertYearStringToInteger(birthday.substring(0, 4));
                this.month = Integer.parseInt(birthday.substring(4, 6));
                this.day = Integer.parseInt(birthday.substring(6, 8));
                // Only "-" means lunar. An 8-character string throws here after year, month and
                // day are set, so it is logged and isLunar stays false.
                this.isLunar = StringUtils.isEqual(birthday.substring(8, 9), "-");
            } catch (Exception e) {
                logger.error("exception occurred during parsing birthday : " + birthday, e);
            }
        }
    }

    /**
     * 년도를 '미선택/알수없음' 으로 설정한다.
     */
    public Birthday setUnselectedYear() {
        // Returns this so the call can be chained.
        this.year = UNSELECTED_YEAR;
        return this;
    }

    /**
     * 생일을 API를 위한 형식의 문자열로 만들어 준다.
     *
     * @return API를 위한 형식의 문자열. ex) 0000 + 1201 + '-'(음력) : yyyyMMdd+(-)
     */
    public String getBirthdayForApi() {
        return generateBirthdayForApi();
    }

    /**
     * 생일을 문자열로 만들어 준다.
     *
     * @return 문자열로 변환된 생일. ex) 1201
     */
    public String getBirthdayForString() {
        return generateBirthdayForString();
    }

    /**
     * 년도가 표시되는 형태로 생일을 만들어 준다.
     * @return 날짜 형식으로 변환된 생일 ex) 1982년 12월 01일
     */
    public String getBirthdayForDisplayWithYear() {
        return generateBirthdayForDisplayWithYear();
    }

    /**
     * 년도가 표시되지 않는 형태로 생일을 만들어 준다.
     * @return 날짜 형식으로 변환된 생일 ex) 12월 01일
     */
    public String getBirthdayForDisplayWithoutYear() {
        return generateBirthdayForDisplayWithoutYear();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLunar() {
        return isLunar;
    }

    /**
     * 저장된 값을 기반으로 API를 위한 생일 문자열을 생성한다.
     *
     * @return API를 위한 형식의 문자열. ex) 0000+1201+(-)
     */
    private String generateBirthdayForApi() {
        // A zero month or day means no date, so nothing is sent.
        if (month == 0 || day == 0) {
            return "";
        }

        try {
            String monthStr = String.format(Locale.US, "%02d", month);
            String dayStr = String.format(Locale.US, "%02d", day);
            // "-" marks lunar and "+" solar, matching what the String constructor reads back.
            String isLunerFlag = isLunar ? "-" : "+";

            StringBuilder strBuilder = new StringBuilder();
            // Example: year 0, month 12, day 1, solar gives "????1201+"; year 1982 lunar gives
            // "19821201-".
            strBuilder.append(convertYearForApi(year)).append(monthStr).append(dayStr).append(isLunerFlag);

            return strBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private String generateBirthdayForString() {
        if (month == 0 || day == 0) {
            return "";
        }

        try {
            String monthStr = String.format(Locale.US, "%02d", month);
            String dayStr = String.format(Locale.US, "%02d", day);
            // Example: month 12, day 1 gives "1201", the same layout the (String, boolean)
            // constructor parses.
            return monthStr + dayStr;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 저장된 값을 기반으로 년도가 표시되는 형태의 생일 문자열을 생성한다.
     *
     * @return 날짜 형식으로 변환된 생일. ex) 1973.11.11
     */
    @SuppressWarnings("MagicConstant")
    private String generateBirthdayForDisplayWithYear() {
        // Empty only when all three fields are 0; a zero month with a set year still goes on to
        // formatting.
        if (year == 0 && month == 0 && day == 0) {
            return "";
        }

        String birthday = "";

        try {
            String loundPrefix = ResourceUtil.getString(R.string.common_lunar_format);
            String format = ResourceUtil.getString(R.string.common_birthday_with_year_format);

            if (isLunar && LocaleUtil.matchesLocale(ApplicationHolder.getApplication(), Locale.KOREA)) {
                String yearStr = convertYearForDisplay(year);
                String monthStr = String.valueOf(month);
                String dayStr = String.valueOf(day);
                // Year, month and day are inserted without zero padding, so December 1 fills in as
                // 12 and 1. Marker years show as "----".
                birthday = loundPrefix + format.replace("yyyy", yearStr).replace("M", monthStr).replace("d", dayStr);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                // Calendar months are 0-based, hence month - 1. The lenient default Calendar rolls
                // out-of-range month or day values into neighboring dates instead of throwing.
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.MILLISECOND, 0);

                birthday = DateUtils.createDateFormat(format).format(calendar.getTime());

                if (year == 0) {
                    // Year 0 rolls back to 1 BC in a lenient Gregorian calendar, so the formatted
                    // text is expected to show 0001. That text is swapped for dashes.
                    birthday = birthday.replace("0001", "----");
                } else if (year == UNSELECTED_YEAR) {
                    // UNSELECTED_YEAR prints as its own four-digit number, which is replaced by
                    // dashes.
                    birthday = birthday.replace(String.format(Locale.US, "%04d", year), "----");
                }
            }
        } catch (Exception e) {
            // Any exception during formatting gives an empty string, which isValid treats as
            // invalid.
            logger.error("exception occurred during formatting birthday", e);
            birthday = "";
        }

        return birthday;
    }

    /**
     * 년도가 표시되지 않는 형태의 생일 문자열을 생성한다.
     *
     * @return 날짜 형식으로 변환된 생일. ex) 11월 11일 or 12 월 09 일
     */
    @SuppressWarnings("MagicConstant")
    private String generateBirthdayForDisplayWithoutYear() {
        if (year == 0 && month == 0 && day == 0) {
            return "";
        }

        String birthday = "";

        try {
            String loundPrefix = ResourceUtil.getString(R.string.common_lunar_format);
            String format = ResourceUtil.getString(R.string.common_profile_birthday_format);

            if (isLunar && LocaleUtil.matchesLocale(ApplicationHolder.getApplication(), Locale.KOREA)) {
                String monthStr = String.valueOf(month);
                String dayStr = String.valueOf(day);
                birthday = loundPrefix + format.replace("M", monthStr).replace("d", dayStr);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DATE, day);
                calendar.set(Calendar.MILLISECOND, 0);

                birthday = DateUtils.createDateFormat(format).format(calendar.getTime());
            }
        } catch (Exception e) {
            logger.error("exception occurred during formatting birthday", e);
            birthday = "";
        }

        return birthday;
    }

    /**
     * Exact inverse of convertYearStringToInteger. For example, 982 becomes "0982" and
     * UNSELECTED_YEAR becomes "----".
     */
    private String convertYearForApi(int year) {
        if (year == UNKNOWN_YEAR) {
            return UNKNOWN_YEAR_STRING;
        } else {
            if (year == UNSELECTED_YEAR) {
                return UNSELECTED_YEAR_STRING;
            } else {
                return String.format(Locale.US, "%04d", year);
            }
        }
    }

    /**
     * For display both marker years render as "----".
     */
    private String convertYearForDisplay(int year) {
        if (year == UNKNOWN_YEAR) {
            return UNSELECTED_YEAR_STRING;
        } else {
            if (year == UNSELECTED_YEAR) {
                return UNSELECTED_YEAR_STRING;
            } else {
                return String.format(Locale.US, "%04d", year);
            }
        }
    }

    private int convertYearStringToInteger(String yearStr) {
        if (StringUtils.isEqual(yearStr, UNKNOWN_YEAR_STRING)) {
            return UNKNOWN_YEAR;
        } else {
            if (StringUtils.isEqual(yearStr, UNSELECTED_YEAR_STRING)) {
                return UNSELECTED_YEAR;
            } else {
                return Integer.parseInt(yearStr);
            }
        }
    }

    /**
     * 데이터 유효성 검사
     *
     * @return true: 유효, false: 유효하지 않음
     */
    public boolean isValid() {
        // Valid only when all three generators return text, which requires a nonzero month and day
        // and no formatting exception.
        String yearWithYear = generateBirthdayForDisplayWithYear();
        String yearWithouYear = generateBirthdayForDisplayWithoutYear();
        String apiFormat = generateBirthdayForApi();
        if (StringUtils.isEmpty(yearWithYear) || StringUtils.isEmpty(yearWithouYear) || StringUtils.isEmpty(apiFormat)) {
            return false;
        }

        return true;
    }

    /**
     * True when the birthday is invalid, or valid but its year is one of the two markers. It is
     * false only for a valid birthday with a real year.
     */
    public boolean isWanring() {
        if (isValid()) {
            if (year == UNKNOWN_YEAR || year == UNSELECTED_YEAR) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (year, month, day, lunar byte) must match Birthday(Parcel).
        dest.writeInt(this.year);
        dest.writeInt(this.month);
        dest.writeInt(this.day);
        dest.writeByte(this.isLunar ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
        public Birthday createFromParcel(Parcel source) {
            return new Birthday(source);
        }

        public Birthday[] newArray(int size) {
            return new Birthday[size];
        }
    };

    protected Birthday(Parcel in) {
        this.year = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.isLunar = in.readByte() != 0;
    }

    public boolean isSameBirthday(Birthday birthday) {
        if (birthday == null) {
            return false;
        }

        // All four fields must match, so the same month and day with a different lunar flag counts
        // as a different birthday.
        return year == birthday.year && month == birthday.month && day == birthday.day && isLunar == birthday.isLunar;
    }
}

/*
 * Formats and parses dates for display: fixed patterns, time-zone-aware patterns, relative "time
 * ago" text, remaining-time text and English month names. Each formatter is built by
 * createDateFormatInTimeZone, which makes a new SimpleDateFormat in the default locale and sets a
 * zone only when one is given. The relative formatters measure against the current clock and pick
 * text by thresholds in seconds, taking strings from Android resources either through a passed
 * Context or through ResourceUtil. convertFormat, parseDateInTimeZone and the two relative
 * formatters catch failures and return null or an empty string instead of throwing.
 */
package com.peldatia.android.commons.util.date;

import android.content.Context;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.AppResources;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

	private static final Logger logger = Logger.forTag("DateUtility");

	/**
	 * Indexed 0 to 11 like Calendar.MONTH, so index 0 is January; getMonthName and getMonthAbbrev
	 * read this array and the two below.
	 */
	public static String[] monthNames = new String[] {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
																		 "November", "December"};

	public static String[] shortUpperMonthNames = new String[] {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};

	public static String[] shortMonthNames = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

	/**
	 * Compares year, then month, then day: -1 when the first date is the earlier day, 0 on the same
	 * day, 1 when it is the later, so 2021-01-01 against 2020-12-31 gives 1.
	 */
	public static int compareDay(Calendar aCal, Calendar aOtherCal) {
		int aCalY = aCal.get(Calendar.YEAR);
		int aCalM = aCal.get(Calendar.MONTH);
		int aCalD = aCal.get(Calendar.DAY_OF_MONTH);

		int aOtherCalY = aOtherCal.get(Calendar.YEAR);
		int aOtherCalM = aOtherCal.get(Calendar.MONTH);
		int aOtherCalD = aOtherCal.get(Calendar.DAY_OF_MONTH);

		if (aCalY < aOtherCalY || (aCalY == aOtherCalY && (aCalM < aOtherCalM || (aCalM == aOtherCalM && aCalD < aOtherCalD)))) {
			return -1;
		}

		if (aCalY == aOtherCalY && aCalM == aOtherCalM && aCalD == aOtherCalD) {
			return 0;
		}

		// Reached only when the first date is neither an earlier day nor the same day, so it is
		// the later one.
		return 1;
	}

	/**
	 * TimeZone.getTimeZone falls back to GMT for an unknown zone id instead of failing.
	 */
	public static Calendar getCalendar(String timezone) {
		return new GregorianCalendar(TimeZone.getTimeZone(timezone));
	}

	/**
	 * No zone is passed, so the text uses the device's default zone and locale.
	 */
	public static String format(Date date, String datePattern) {
		return createDateFormat(datePattern).format(date);
	}

	public static String formatWithTimeZone(Date date, String datePattern, String timezone) {
		return createDateFormatInTimeZone(datePattern, timezone).format(date);
	}

	/**
	 * The pattern is read from a string resource, so it follows the app's resources for the
	 * current locale.
	 */
	public static String formatDate(Context context, Date targetDate, int resourceId) {
		return createDateFormat(context.getString(resourceId)).format(targetDate);
	}

	/**
	 * Both formats use the default locale and zone; a string that does not match fromPattern
	 * raises ParseException, which is swallowed, leaving date null so the method returns null.
	 */
	public static String convertFormat(String dateString, String fromPattern, String toPattern) {
		SimpleDateFormat fromSdf = new SimpleDateFormat(fromPattern);
		SimpleDateFormat toSdf = new SimpleDateFormat(toPattern);
		Date date = null;
		try {
			date = fromSdf.parse(dateString);
		} catch (ParseException e) {

		}
		if (date != null) {
			return toSdf.format(date);
		}
		return null;
	}

	public static String formatTimeAgoMillis(Context context, long timeInMillis) {
		return formatTimeAgo(context, new Date(timeInMillis), AppResources.CommonStrings.common_list_dateformat);
	}

	/**
	 * 해당 날짜 정보로부터 얼마나 지났는지 정보를 포매팅하여 반환함
	 * <br/>
	 * 1분 미만이면 방금 전, 1시간(60분) 미만이면 n분 전, 1일(24시간) 미만이면 n시간 전, 1달(30일) 미만이면 n일, 1년(360일) 미만이면 n개월, 그외에는 n 년으로 표기됨
	 */
	public static String formatTimeAgo(Context context, Date anAtTime, int dateFormat) {
		// An exception in any branch below is swallowed, so a failure comes back as an empty
		// string or whatever was appended before it.
		StringBuffer sb = new StringBuffer();
		try {
			if (anAtTime == null) {
				return sb.toString();
			}

			// Get msec from each, and subtract.
			long diff = (Calendar.getInstance().getTimeInMillis() - anAtTime.getTime()) / 1000;
			// Up to 60 seconds before now, or any time after now, counts as just now.
			if (diff <= 60) {
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_now)); // 방금전
			} else if (diff >= 0 && diff <= 3600) { // 1시간 미만이면 분단위로 표기. 58분 전, .. 2분전,1분전 등..
				// Boundaries are inclusive: diff 3600 lands here as 60 minutes, while 3601 goes to
				// the hour branch as 1 hour.
				int gap = (int)(diff / 60);
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_minute, gap));
			} else if (diff >= 0 && diff <= 86400) {
				// 1시간~1일 미만이면 시단위로 표기.
				int gap = (int)(diff / 3600);
				// Example: diff 7200 gives gap 2 for the hour text; 86400 still lands here as 24
				// hours.
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_hour, gap));
			} else if (diff >= 0 && diff <= 2592000) { // 2,592,000 = 24*30=720
				// 1일~30일 미만이면 일단위로 표기. 21일전,..3일전,2일전,1일전 등..
				int gap = (int)(diff / 86400);
				// Months are taken as 30 days: diff 172800 gives 2 days, and 2592000 still reads
				// as 30 days.
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_day, gap));
			} else if (diff >= 0 && diff <= 31104000) { // 31,104,000 = 24*30*12=8640
				// 1달~1년 미만이면 달단위로 표시. 11개월 전 .. 2개월전,1개월전 등..
				int gap = (int)(diff / 2592000);
				// Example: diff 5184000 gives gap 2 months; 31104000 reads as 12 months.
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_month, gap));
			} else {
				// 1년 이상이면 년단위로 표시. 대략 31104000=360일
				int gap = (int)(diff / 31104000);
				// Years here are 360 days, so 400 days (34560000 seconds) gives gap 1.
				sb.append(context.getString(AppResources.CommonStrings.common_date_format_new_year, gap));
			}

		} catch (Exception e) {
		}

		return sb.toString();
	}

	public static String formatDateMillis(long timeInMillis) {
		return formatDateMillisWithStyle(timeInMillis, false);
	}

	/**
	 * 주어진 시간와 현재 시간의 차이를 기준으로 시간을 포맷팅해서 반환한다.
	 *
	 * <ul>
	 *     <li>주어진 시간이 현재 시간으로 1 분 미만의 차이가 날 경우 '방금 전'
	 *     <li>주어진 시간이 현재 시간으로 1 시간(60 분) 미만의 시간 차이가 날 경우 'n분 전'
	 *     <li>주어진 시간이 현재 시간으로 24 시간(1일) 미만의 시간 차이가 날 경우 'n시간 전'
	 *     <li>{@code abbr} 파라미터가 {@code true} 이거나 위에 해당하지 않을 경우, {@code common_list_dateformat} 형태로 날짜 반환
	 *
	 * @param timeInMillis 날짜 포맷팅을 수행할 시간
	 * @param abbr  short style 적용 여부
	 * @return 시간을 포맷팅해서 반환한다
	 */
	public static String formatDateMillisWithStyle(long timeInMillis, boolean abbr) {
		return formatRelativeOrAbsolute(new Date(timeInMillis), AppResources.CommonStrings.common_list_dateformat, abbr);
	}

	/**
	 * Gives relative text only when abbr is false and targetDate is within a day before now;
	 * otherwise it formats the date with the pattern from nonRelativeDateFormatResId and swaps AM
	 * and PM for resource strings.
	 */
	public static String formatRelativeOrAbsolute(Date targetDate, int nonRelativeDateFormatResId, boolean abbr) {
		StringBuffer sb = new StringBuffer();
		try {
			if (targetDate == null) {
				return sb.toString();
			}

			// Get msec from each, and subtract.
			Calendar now = Calendar.getInstance();

			if (!abbr) {
				long diff = (now.getTimeInMillis() - targetDate.getTime()) / 1000;
				// Math.abs lets times up to 60 seconds in the future read as just now; anything
				// further ahead fails the diff >= 0 checks and falls to the absolute format.
				if (Math.abs(diff) <= 60) {
					sb.append(ResourceUtil.getString(AppResources.CommonStrings.common_just_now)); // 방금전
				} else if (diff >= 0 && diff <= 3600) { // 1시간 미만이면 분단위로 표기. 58분 전, .. 2분전,1분전 등..
					// The minute count goes in as a bare number before the suffix, and &nbsp;
					// entities in the resource become plain spaces; diff 150 gives 2.
					sb.append(diff / 60);
					sb.append(ResourceUtil.getString(AppResources.CommonStrings.common_beforeminute).replace("&nbsp;", " "));
				} else if (diff >= 0 && diff <= 86400) {
					// 1시간~1일 미만이면 시단위로 표기.
					int hour = (int)(diff / 3600);
					sb.append(hour);
					// Only exactly 1 hour takes the singular suffix: diff 3700 gives 1, while 7300
					// gives 2 and the plural.
					if (hour == 1) {
						sb.append(ResourceUtil.getString(AppResources.CommonStrings.common_beforehour).replace("&nbsp;", " "));
					} else {
						sb.append(ResourceUtil.getString(AppResources.CommonStrings.common_beforehours).replace("&nbsp;", " "));
					}
				} else {
					// AM and PM markers written by the pattern are replaced with the common_ and
					// common_pm resource strings.
					sb.append(createDateFormat(ResourceUtil.getString(nonRelativeDateFormatResId)).format(targetDate)
						.replace("AM", ResourceUtil.getString(AppResources.CommonStrings.common_)).replace("PM", ResourceUtil.getString(
							AppResources.CommonStrings.common_pm)));
				}
			} else {
				// With abbr true the relative branches are skipped, even for a date a few seconds
				// old.
				sb.append(createDateFormat(ResourceUtil.getString(nonRelativeDateFormatResId)).format(targetDate)
					.replace("AM", ResourceUtil.getString(AppResources.CommonStrings.common_)).replace("PM", ResourceUtil.getString(
						AppResources.CommonStrings.common_pm)));
			}

		} catch (Exception e) {
		}

		return sb.toString();
	}

	/**
	 * Takes the Context from ApplicationHolder so callers need none, then hands resourceId to
	 * formatTimeAgo as its dateFormat argument.
	 */
	public static String formatLocalizedDate(Date targetDate, int resourceId) {
		Context context = ApplicationHolder.getApplication();
		return formatTimeAgo(context, targetDate, resourceId);
	}

	/**
	 * Underscores instead of spaces and colons give a sortable text in the default zone.
	 */
	public static String getCurrentTimestamp() {
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = createDateFormat("yyyy_MM_dd_HH_mm_ss");
		return dateFormat.format(now);
	}

	/**
	 * Date only, in the default zone, so the text changes at local midnight.
	 */
	public static String getCurrentDateText() {
		Date now = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = createDateFormat("yyyy-MM-dd");
		String ret = dateFormat.format(now);
		logger.d("getCurrentDateTimeText() = %s", ret);
		return ret;
	}

	/**
	 * Returns null for a null end time or one not after now; otherwise it shows the two largest
	 * units and drops the second when it is zero.
	 */
	public static String formatRemainingTime(Context context, Long endTimeInMillis) {
		if (endTimeInMillis == null) {
			return null;
		}

		long remainingTime = endTimeInMillis - System.currentTimeMillis();
		if (remainingTime <= 0L) {
			return null;
		}

		String ret;

		// Example: 25 hours left (90000000 ms) gives days 1 and hours 1, so both parts go into the
		// two-part format; exactly 48 hours gives hours 0 and only the day part.
		if (remainingTime >= 86400000L) {
			long days = remainingTime / 86400000L;
			long hours = (remainingTime % 86400000L) / 3600000L;

			if (hours > 0L) {
				String daysPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_day,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_day, (int)days,
						String.valueOf(days));
				String hourPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_hour,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_hour, (int)hours,
						String.valueOf(hours));
				ret = context.getString(AppResources.CommonStrings.common_date_format_remain_datetime_format_2, daysPart, hourPart);

			} else {
				String daysPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_day,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_day, (int)days,
						String.valueOf(days));
				ret = context.getString(AppResources.CommonStrings.common_date_format_remain_datetime_format, daysPart);
			}
		} else if (remainingTime >= 3600000L) { // 1시간 이상 1일 미만
			// Example: 90 minutes (5400000 ms) gives hours 1 and mins 30; leftover seconds are
			// dropped by integer division.
			long hours = remainingTime / 3600000L;
			long mins = (remainingTime % 3600000L) / 60000L;

			if (mins > 0) {
				String hourPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_hour,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_hour, (int)hours,
						String.valueOf(hours));
				String minPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_minute,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_minute, (int)mins,
						String.valueOf(mins));
				ret = context.getString(AppResources.CommonStrings.common_date_format_remain_datetime_format_2, hourPart, minPart);
			} else {
				String hourPart =
					StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_hour,
						AppResources.CommonStrings.common_date_format_remain_datetime_from_current_hour, (int)hours,
						String.valueOf(hours));
				ret = context.getString(AppResources.CommonStrings.common_date_format_remain_datetime_format, hourPart);
			}
		} else { // 1시간 미만
			long mins = remainingTime / 60000L;

			// Less than a minute still reads as 1 minute, so a positive remaining time never shows
			// as 0 minutes.
			if (mins == 0) {
				mins = 1;
			}

			String minPart =
				StringUtils.formatPlurals(context, AppResources.Plurals.date_format_remain_datetime_from_current_minute,
					AppResources.CommonStrings.common_date_format_remain_datetime_from_current_minute, (int)mins, String.valueOf(mins));
			ret = context.getString(AppResources.CommonStrings.common_date_format_remain_datetime_format, minPart);
		}

		return ret;
	}

	public static Date parseGmtDate(String dateString, String datePattern) {
		String gmt = "GMT";
		// Delegates with the GMT zone id, so a string with no zone of its own is read as GMT.
		return parseDateInTimeZone(dateString, datePattern, gmt);
	}

	public static Date parseDateInTimeZone(String dateString, String datePattern, String timezone) {
		// Null or empty input returns null before any format is built.
		if (StringUtils.isNullOrEmpty(dateString)) { return null; }
		Date date = null;
		try {
			SimpleDateFormat simpleDateFormat = null;
			// A trailing Z switches to a fixed ISO 8601 pattern with Z as a literal, ignoring
			// datePattern; the text is then read in the given zone, which is GMT when called
			// through parseGmtDate.
			if (dateString.endsWith("Z")) {
				simpleDateFormat = createDateFormatInTimeZone("yyyy-MM-dd'T'HH:mm:ss'Z'", timezone);
			} else {
				simpleDateFormat = createDateFormatInTimeZone(datePattern, timezone);
			}
			date = simpleDateFormat.parse(dateString);
		} catch (ParseException e) {
			// The failure is logged and date stays null, so the method returns null rather than
			// throwing.
			logger.logError(e);
		}
		return date;
	}

	/**
	 * Both dates are read in the device's default zone and match on year plus day of year; a null
	 * argument throws NullPointerException at getTime.
	 */
	public static boolean isSameDay(Date aDate, Date otherDate) {
		Calendar aCal = Calendar.getInstance();
		Calendar otherCal = Calendar.getInstance();
		aCal.setTimeInMillis(aDate.getTime());
		otherCal.setTimeInMillis(otherDate.getTime());

		int aDayOfYear = aCal.get(Calendar.DAY_OF_YEAR);
		int aYear = aCal.get(Calendar.YEAR);

		int otherDayOfYear = otherCal.get(Calendar.DAY_OF_YEAR);
		int otherYear = otherCal.get(Calendar.YEAR);

		return ((aYear == otherYear) && (aDayOfYear == otherDayOfYear));
	}

	public static SimpleDateFormat createDateFormat(String datePattern) {
		// Passes no zone, so the format keeps the device's default zone.
		return createDateFormatInTimeZone(datePattern, null);
	}

	public static SimpleDateFormat createDateFormatInTimeZone(String datePattern, String timezone) {
		// A new instance on each call means callers never share a SimpleDateFormat, which is not
		// thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault());

		if (StringUtils.isNotEmpty(timezone)) {
			TimeZone timeZone = TimeZone.getTimeZone(timezone);
			dateFormat.setTimeZone(timeZone);
		}

		return dateFormat;
	}

	public static String getMonthName(int month) {
		// month is 0-based like Calendar.MONTH; values outside 0 to 11 return null instead of
		// throwing ArrayIndexOutOfBoundsException.
		if (month < 0 || month > 11) {
			return null;
		}

		return monthNames[month];
	}

	public static String getMonthAbbrev(int month, boolean upperCase) {
		if (month < 0 || month > 11) {
			return null;
		}

		// upperCase picks the "JAN" style, otherwise "Jan".
		if (upperCase) {
			return shortUpperMonthNames[month];
		} else {
			return shortMonthNames[month];
		}
	}
}

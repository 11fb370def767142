/*
 * Null-tolerant string helpers for comparing, matching, trimming, escaping, hashing and
 * formatting. Most methods return false, null or the input unchanged when given null or empty text
 * instead of throwing. Number formatting is pinned to Locale.US so grouping separators do not
 * change with the device locale. A single precompiled pattern field is shared by toSnakeCase
 * across calls.
 */
package com.peldatia.android.commons.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;

import com.peldatia.android.commons.log.Logger;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Logger log = Logger.forTag("StringUtility");

    public static final boolean isEmpty(CharSequence s) {
        return isNullOrEmpty(s);
    }

    public static final boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Empty or null input gives an empty Spanned rather than a null. On API 24 and up the legacy
     * mode is passed explicitly, because the one-argument overload is deprecated there.
     */
    public static final Spanned fromHtml(String html) {
        if (StringUtils.isNullOrEmpty(html)) {
            return new SpannableStringBuilder("");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * 문자열 길이를 체크해서 값이 들어있을 경우에만 True 를 리턴한다.
     */
    public static final boolean isNotEmpty(CharSequence s) {
        return !isNullOrEmpty(s);
    }

    /**
     * Returns true if both {@link String} are equal or both are null
     *
     * @see java.lang.String#equals(Object)
     */
    public static final boolean isEqual(final String a, final String b) {
        if (a == b) {
            return true;
        } else if (a == null) {
            return false;
        } else {
            return a.equals(b);
        }
    }

    public static final boolean equalsObject(final String a, final Object b) {
        if (a == b) {
            return true;
        } else if (a == null) {
            return false;
        }
        if (b == null) {
            return false;
        }

        // b is compared through toString(), so "5" equals the Integer 5.
        return a.equals(b.toString());
    }

    /**
     * Compares two {@link String} ignoring case differences.
     *
     * @see java.lang.String#equalsIgnoreCase(String)
     */
    public static final boolean equalsIgnoreCase(final String a, final String b) {
        if (a == b) {
            return true;
        } else if (a == null) {
            return false;
        } else {
            return a.equalsIgnoreCase(b);
        }
    }

    /**
     * Any formatting failure, such as a missing argument for a conversion, is logged and
     * defaultValue is returned instead of the exception.
     */
    public static final String formatOrDefault(String format, String defaultValue, Object... items) {
        try {
            return String.format(format, items);
        } catch (Exception e) {
            log.logError(e);
        }
        return defaultValue;
    }

    public static final String format(String format, Object... items) {
        return String.format(format, items);
    }

    public static final String escapeHtml(String s) {
        if (s != null) {
            // & is replaced first. Doing it later would turn the &lt; and &gt; just produced into
            // &amp;lt; and &amp;gt;.
            s = s.replace("&", "&amp;");
            s = s.replace("<", "&lt;");
            s = s.replace(">", "&gt;");
        }
        return s;
    }

    public static final String unescapeHtml(String s) {
        if (s != null) {
            s = s.replace("&lt;", "<");
            s = s.replace("&gt;", ">");
            // &amp; is replaced last, so "&amp;lt;" becomes the literal "&lt;" rather than "<".
            s = s.replace("&amp;", "&");
        }
        return s;
    }

    public static final int compareNullSafe(final String a, final String b) {
        if (a == null && b == null) {
            return 0;
        } else if (a == null) {
            // Null sorts before every non-null string.
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }

    public static final String stripNewlines(String s) {
        if (StringUtils.isNullOrEmpty(s)) {
            return s;
        }
        // Each line-break character becomes one space, so "a\r\nb" gives "a  b" with two spaces.
        s = s.replace("\n", " ");
        s = s.replace("\r", " ");
        return s;
    }

    public static final String formatInt(int v) {
        // Locale.US grouping gives, for example, 1234567 as "1,234,567".
        return NumberFormat.getNumberInstance(Locale.US).format(v);
    }

    public static final String formatLong(long v) {
        return NumberFormat.getNumberInstance(Locale.US).format(v);
    }

    public static final String abbreviate(long value) {
        return
                abbreviate(value, 0, false);
    }

    public static final String abbreviate(long value, long threshold) {
        return abbreviate(value, threshold, false);
    }

    public static final String abbreviate(long value, boolean formatInt) {
        return abbreviate(value, 0, formatInt);
    }

    public static final String abbreviate(long value, long threshold, boolean formatInt) {
        // A value below the threshold is printed in full, so with threshold 10000, 9999 stays
        // "9999". With the default threshold of 0, negative numbers are never abbreviated.
        if (value < threshold) {
            if (formatInt) return formatLong(value);
            else return String.valueOf(value);
        }
        String unit = "";
        // Each pass divides by 1000 with truncation. For example, 1234567 becomes 1234 "k" and
        // then 1 "M", giving "1M". Above the G range the division stops, so 5,000,000,000,000
        // gives "5000G".
        for (String unit_candidate : new String[]{"k", "M", "G"}) {
            if (value < 1000) {
                break;
            }
            value /= 1000;
            unit = unit_candidate;
        }
        if (formatInt) return formatLong(value) + unit;
        else return value + unit;
    }

    public static final boolean containsIgnoreCase(String haystack, String needle) {
        // An empty needle gives false here, although String.contains would return true.
        if (isNullOrEmpty(haystack) || isNullOrEmpty(needle)) {
            return false;
        }
        return haystack.toUpperCase().contains(needle.toUpperCase());
    }

    public static final String formatPlurals(Context context, int resId, int zeroResId, int quantity, Object... arguments) {
        try {
            return context.getResources().getQuantityString(resId, quantity, arguments);
        } catch (Exception e) {
            // As a fallback, the plain string resource is formatted with quantity as the first
            // argument and the other arguments after it. If that formatting fails too, "" is
            // returned.
            Object[] items = new Object[arguments.length + 1];
            items[0] = quantity;
            System.arraycopy(arguments, 0, items, 1, arguments.length);
            return formatOrDefault(context.getResources().getString(resId), "", items);
        }
    }

    public static boolean endsWithIgnoreCase(String text, String findText) {
        if (text == null || findText == null) return false;
        text = text.toLowerCase();
        findText = findText.toLowerCase();

        return text.endsWith(findText);
    }

    /**
     * md5 hash 생성
     */
    public static String md5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash depends on that encoding.
            byte[] digest = md5.digest(text.getBytes());
            String hashtext = new BigInteger(1, digest).toString(16);

            // BigInteger drops leading zero digits, so the hex text is left-padded back to the
            // full 32 characters of a 128-bit digest.
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            return hashtext;
        } catch (NoSuchAlgorithmException e) {
            log.logError(e);
        }

        return null;
    }

    /**
     * 서러게이트 페어가 포함되어있는지 체크.
     */
    public static boolean hasSurrogatePair(String text) {
        if (isNullOrEmpty(text)) {
            return false;
        }

        for (int offset = 0; offset < text.length(); ) {
            int codepoint = Character.codePointAt(text, offset);
            // Only the char at offset is checked. The first high surrogate found returns true,
            // whether or not a low surrogate follows it.
            if (Character.isHighSurrogate(text.charAt(offset))) {
                return true;
            }

            // The offset moves by two for a valid pair and by one otherwise.
            offset += Character.charCount(codepoint);
        }
        return false;
    }

    public static String toSnakeCase(String str) {
        StringBuffer result = new StringBuffer();
        Matcher matcher;
        synchronized (uppercasePattern) {
            // A new Matcher is made for each call, so matching state is never shared between
            // threads.
            matcher = uppercasePattern.matcher(str);
        }
        while (matcher.find()) {
            // Each capital becomes an underscore plus its lower-case letter: "userName" gives
            // "user_name", and a leading capital as in "Name" gives "_name".
            matcher.appendReplacement(result, "_" + matcher.group(1).toLowerCase());
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static final Pattern uppercasePattern = Pattern.compile("([A-Z])");

    public static boolean startsWith(CharSequence cs, CharSequence prefix) {
        return startsWith(cs, prefix, false);
    }

    private static boolean startsWith(CharSequence cs, CharSequence prefix, boolean ignoreCase) {
        if (cs == null || prefix == null) {
            // Two nulls count as a match; a single null does not.
            return cs == null && prefix == null;
        }
        if (prefix.length() > cs.length()) {
            return false;
        }
        return regionMatches(cs, ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean startsWithIgnoreCase(CharSequence cs, CharSequence prefix) {
        return startsWith(cs, prefix, true);
    }

    private static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        } else {
            int index1 = thisStart;
            int index2 = start;
            int tmpLen = length;
            while (tmpLen-- > 0) {
                char c1 = cs.charAt(index1++);
                char c2 = substring.charAt(index2++);
                if (c1 == c2) {
                    continue;
                }
                if (!ignoreCase) {
                    return false;
                }
                // Both the upper-case and the lower-case forms are compared, because some letters
                // match in only one of the two.
                if (Character.toUpperCase(c1) != Character.toUpperCase(c2)
                        && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
            return true;
        }
    }

    public static String toLowerCaseSafe(String text) {
        return text == null ? null : text.toLowerCase();
    }

    public static String trim(String str) {
        if (StringUtils.isNullOrEmpty(str)) {
            return str;
        }
        int pos = 0;
        int len = str.length();
        int sz = str.length();
        char[] val = str.toCharArray();

        if (len == 0) {
            return "";
        }
        while (((pos < sz) && (val[pos] <= ' ' || val[pos] == (char)160))) {
            pos++;
            if(pos == len) {
                break;
            }
        }
        while (((pos < sz) && (val[sz - 1] <= ' ' || val[sz - 1] == (char)160))) {
            sz--;
            if(sz == 0) {
                break;
            }
        }
        if (pos > sz) {
            str = "";
        } else if ((pos > 0) || (sz < len)) {
            str = str.substring(pos, sz);
        }

        return str;
    }

    /**
     * True for null, empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /**
     * True when there is at least one non-whitespace character.
     */
    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /**
     * Unicode NFC form, so a composed and a decomposed spelling of the same text compare equal.
     */
    public static String normalize(String s) {
        return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFC);
    }

    /** Null-safe String.endsWith: false when either is null. */
    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }

    /** Null-safe String.contains: false when either is null. */
    public static boolean contains(CharSequence text, CharSequence part) {
        return text != null && part != null && text.toString().contains(part);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** Removes HTML tags, e.g. "<b>Hi</b>" gives "Hi". */
    public static String stripTags(String s) {
        return s == null ? null : s.replaceAll("<[^>]*>", "");
    }

    public static boolean isUrl(CharSequence s) {
        // The whole text must match the WEB_URL pattern, not just contain a URL.
        return isNotEmpty(s) && Patterns.WEB_URL.matcher(s).matches();
    }

    /**
     * Percent-encodes what a URI may not hold (spaces, non-ASCII, ...) and keeps the characters
     * that give a URL its structure.
     */
    public static String encodeUrl(String s) {
        return s == null ? null : Uri.encode(s, ":/?#[]@!$&'()*+,;=%~-._");
    }

}

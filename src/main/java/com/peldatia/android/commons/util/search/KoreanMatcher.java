package com.peldatia.android.commons.util.search;

import android.annotation.SuppressLint;

/**
 * 한글사운드 검색 utility
 *
 */
public class KoreanMatcher {

    private static final char[] JAMO_CONSONANTS = { 'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ',
        'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ' };

    public static boolean hasNoJongseong(char c) {

        if ('가' <= c && '힣' >= c) {

            // for Hangul Syllables U+AC00 - U+D7A3

            int uniValue = (c - 0xAC00);

            if (uniValue % 28 == 0) {
                // no jongsung
                return true;
            }

        }

        return false;

    }

    public static char removeJongseong(char c) {

        int uniValue = c - 0xAC00;
        return (char) (c - (uniValue % 28));

    }

    private static char getInitialConsonant(char uniCode) {
        // SBase = 0xAC00, LBase = 0x1100
        int lIndex = (uniCode - 0xAC00) / (21 * 28);
        return JAMO_CONSONANTS[lIndex];
    }

    private static boolean isSearchableChar(char c) {
        return isJamo(c) || ('가' <= c && c <= '힣');
    }

    /**
     * 한글검색에 사용되는 문자열 매칭 알고리즘
     *
     * @CHECKLIST JAMO-Hanguel Syllables
     * @CHECKLIST Only consonant JAMO Search
     */
    @SuppressLint("DefaultLocale")
    public static boolean matches(String source, String keyword) {

        if (source == null || keyword == null) {
            return false;
        }

        final int sourceSize = source.length();
        final int keywordSize = keyword.length();

        if (sourceSize == 0 || keywordSize == 0) {
            return false;
        }

        if (sourceSize < keywordSize) {
            return false;
        }

        final String upperCaseKeyword = keyword.toLowerCase();
        final String upperCaseSource = source.toLowerCase();
        char c, s;
        int startPos = 0;
        int pos = -1;

        keywordSearch:
        for (int i = 0; i < keywordSize; i++) {

            c = upperCaseKeyword.charAt(i);

            if (isSearchableChar(c)) {

                pos = -1;

                isJamoSearch:
                for (int j = startPos; j < sourceSize; j++) {

                    // Get Character
                    s = upperCaseSource.charAt(j);

                    if (isHangulSyllable(s)) {
                        // Hanguel Syllables

                        if (isJamo(c)) {

                            // 입력한 Keyword 가 Jamo (ㄱ ㄴ ㄷ ...) 인 경우
                            // source 에서 해당 Jamo 로 시작하는 문자를 가져온다.
                            if (getInitialConsonant(s) == c) {
                                pos = j;
                                break isJamoSearch;
                            }

                        } else if (hasNoJongseong(c)) {

                            // 입력한 Keyword 가 종성이 없는 문자(가, 나, 다, ...)
                            // 인 경우, source 문자에서 종성을 제거하여 비교한다.
                            if (removeJongseong(s) == c) {
                                pos = j;
                                break isJamoSearch;
                            }

                        } else {
                            if (s == c) {
                                pos = j;
                                break isJamoSearch;
                            }
                        }
                    } else {
                        // Other case
                        if (s == c) {
                            pos = j;
                            break isJamoSearch;
                        }
                    }

                }

            } else {
                pos = upperCaseSource.indexOf(c, startPos);
            }

            if (pos == -1) {
                return false;
            }
            startPos = pos + 1;

        }

        return true;

    }

    /**
     * 인자로 입력된 character 가 한글 자음(ㄱ ~ ㅎ)인지 판단해 준다.
     *
     * @param character 입력
     * @return 한글자음일경우 true, 아닐경우 false
     */
    public static boolean isJamo(char character) {
        return 0x3131 <= character && 0x314e >= character;
    }

    private static boolean isHangulSyllable(char s) {
        return '가' <= s && s <= '힣';
    }

}

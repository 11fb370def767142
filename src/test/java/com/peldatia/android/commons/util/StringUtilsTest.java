/*
 * Pins down StringUtils behaviour: abbreviation by thousands with truncation, trimming that also
 * removes U+00A0, and null-tolerant blank, equality and suffix checks. It also covers an HTML
 * escape and unescape that must round-trip, and Unicode composition of decomposed text.
 */
package com.peldatia.android.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void abbreviateDividesByThousandsAndTruncates() {
        // The value is truncated, not rounded: 1,234,567 becomes 1M, and 999,999 gives 999k rather
        // than 1M.
        assertEquals("1M", StringUtils.abbreviate(1_234_567L));
        assertEquals("999k", StringUtils.abbreviate(999_999L));
        assertEquals("950", StringUtils.abbreviate(950L));
        // below the threshold the number stays whole, formatted when asked
        assertEquals("9,999", StringUtils.abbreviate(9_999L, 10_000L, true));
        // At 12,345 the value is at or above the 10,000 threshold, so it is divided down to 12 and
        // shown as 12k.
        assertEquals("12k", StringUtils.abbreviate(12_345L, 10_000L, true));
    }

    @Test
    public void trimAlsoStripsNoBreakSpaces() {
        assertEquals("moot", StringUtils.trim("\u00a0 moot \u00a0"));
        assertEquals("", StringUtils.trim(" \u00a0 "));
    }

    @Test
    public void blankAndEqualityAreNullSafe() {
        assertTrue(StringUtils.isBlank(" \t"));
        assertFalse(StringUtils.hasText(null));
        assertTrue(StringUtils.isEqual(null, null));
        assertFalse(StringUtils.isEqual("a", null));
        assertFalse(StringUtils.endsWith(null, ".gif"));
    }

    @Test
    public void unescapeUndoesEscapeExactly() {
        String text = "a < b && c > \"&lt;\"";
        // The input already contains the literal text &lt;, so the round trip must return that
        // entity text unchanged rather than turning it into a bracket.
        assertEquals(text, StringUtils.unescapeHtml(StringUtils.escapeHtml(text)));
        // &amp;lt; is the escaped text "&lt;", not "<"
        assertEquals("&lt;", StringUtils.unescapeHtml("&amp;lt;"));
    }

    @Test
    public void normalizeComposesDecomposedHangul() {
        // Two conjoining jamo must come back as the one precomposed syllable, as canonical Unicode
        // composition gives.
        String decomposed = "\u1100\u1161"; // ᄀ + ᅡ
        assertEquals("\uac00", StringUtils.normalize(decomposed)); // 가
    }
}

package com.peldatia.android.urlmedialoader;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How ImageLoader reads an image url: which scheme it names and what is left to load. */
public class UriSchemeTest {

    @Test
    public void schemesAreParsedFromThePrefix() {
        assertEquals(UriScheme.HTTP, UriScheme.parseScheme("https://img.example/a.png"));
        assertEquals(UriScheme.FILE, UriScheme.parseScheme("file:///sdcard/a.png"));
        assertEquals(UriScheme.VIDEO, UriScheme.parseScheme("video:///sdcard/a.mp4"));
        assertEquals(UriScheme.DRAWABLE, UriScheme.parseScheme("drawable://2131230720"));
        // No "://" at all is a plain file path; an empty url is unknown.
        assertEquals(UriScheme.FILE, UriScheme.parseScheme("/sdcard/a.png"));
        assertEquals(UriScheme.UNKNOWN, UriScheme.parseScheme(""));
        // A "://" later than the 12th character does not count as a scheme.
        assertEquals(UriScheme.FILE, UriScheme.parseScheme("/sdcard/folder/x://y"));
    }

    @Test
    public void stripKeepsHttpWholeAndDropsOtherPrefixes() {
        assertEquals("https://img.example/a.png", UriScheme.HTTP.stripScheme("https://img.example/a.png"));
        assertEquals("/sdcard/a.png", UriScheme.FILE.stripScheme("file:///sdcard/a.png"));
        assertEquals("2131230720", UriScheme.DRAWABLE.stripScheme("drawable://2131230720"));
        assertEquals("/sdcard/a.png", UriScheme.FILE.stripScheme("/sdcard/a.png"));
    }
}

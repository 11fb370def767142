/*
 * Makes a URL in text clickable and draws it in the posting highlight colour without an underline.
 * A click goes to the callback when one was given; otherwise the URL is opened through the link
 * navigator.
 */
package com.peldatia.android.moot.base.span;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.LinkNavigator;

public class UrlClickableSpan extends URLSpan {

    private static final int highlightColor = ResourceUtil.getColor(R.color.posting_hilighiting);
    private static final Logger logger = Logger.forTag("HashTagSpan");

    String url;
    SpanClickCallback clickListener;

    public UrlClickableSpan(String url) {
        this(url, null);
    }

    public UrlClickableSpan(String url, SpanClickCallback clickListener) {
        super(url);
        this.url = url;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        // The callback gets the normalized URL tagged as a web span, while the navigator branch
        // below gets the URL as it was passed in.
        if (this.clickListener != null) {
            this.clickListener.onSpanClick(ContentSpanFactory.ContentSpanType.WEB, StringUtils.normalize(url));
        } else {
            // Opening the link needs an Activity, so from any other context the click does
            // nothing.
            if (view.getContext() instanceof Activity) {
                LinkNavigator.openUrl(((Activity) view.getContext()), url);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so this colour and the removed underline replace the link styling
        // URLSpan would otherwise apply.
        ds.setColor(highlightColor);
        ds.setUnderlineText(false);
    }

}

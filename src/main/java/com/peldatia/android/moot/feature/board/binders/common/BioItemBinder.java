/*
 * Board item for one profile bio row, filled by up to three chained calls: bind for the text row,
 * bindLink for link expiry and visibility, and bindCounts for a count out of a total. The markdown
 * flag passed to bind decides both the stored display text and the item kind. Call bind before
 * getKind is read, or the row reports the plain kind.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.helper.SpanHelper;

public class BioItemBinder implements BoardItem {
    private String title;
    private String subtitle;
    private CharSequence displayText;
    private String url;
    private boolean webLink;
    private boolean hasIcon;
    private boolean highlighted;
    private long position;
    private long expireAt;
    private boolean active;
    private boolean hidden;
    private String linkUrl;
    private long total;
    private long count;

    public BioItemBinder bind(String title, String subtitle, long position, String displayText, String url, boolean hasIcon, boolean highlighted, boolean markdown, SpanClickCallback callback) {
        this.title = title;
        this.subtitle = subtitle;
        webLink = markdown;
        // With markdown on, SpanHelper turns the raw text into a spannable wired to the click
        // callback; otherwise the string is stored unchanged.
        this.displayText = markdown ? SpanHelper.highlightSpannable(displayText, callback) : displayText;
        this.url = url;
        this.hasIcon = hasIcon;
        this.highlighted = highlighted;
        this.position = position;
        return this;
    }

    public BioItemBinder bindLink(long expireAt, String url, boolean active, boolean hidden) {
        this.expireAt = expireAt;
        this.linkUrl = url;
        this.hidden = hidden;
        // A hidden link is never active: active=true with hidden=true stores false, while
        // hidden=false keeps the given active flag.
        this.active = active && !hidden;
        return this;
    }

    public BioItemBinder bindCounts(long count, long total){
        this.count = count;
        this.total = total;
        return this;
    }


    public long getCount() {
        return count;
    }

    public long getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getPosition() {
        return position;
    }

    public CharSequence getDisplayText() {
        return displayText;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true when bind got markdown=false, and also before bind has run, since webLink
     * starts false.
     */
    public boolean isPlainItem() {
        return !webLink;
    }

    public boolean hasIconFlag() {
        return hasIcon;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isHiddenItem() {
        return hidden;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public ItemBinder getKind() {
        // Markdown rows use the weblink kind and plain rows use the ordinary bio item kind.
        return webLink ? CommonBinderType.TYPE_PROFILE_BIO_ITEM_WEBLINK : CommonBinderType.TYPE_PROFILE_BIO_ITEM;
    }

    @Override
    public String getKey() {
        return null;
    }

}

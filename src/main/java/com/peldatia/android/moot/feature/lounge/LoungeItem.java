/*
 * Holds one observable list row: a title, a subtitle, an image or thumbnail and a link, plus
 * selection and visibility flags. Each of the three constructors sets its own defaults. The with*
 * methods then fill in id, label, sub id, count and slot in a chain. hasId, hasSubId, hasCount,
 * hasSlot and isLabelEqual let callers find a row by any of these keys, and setSelected and
 * setVisible notify bound views.
 */
package com.peldatia.android.moot.feature.lounge;

import com.peldatia.android.commons.util.StringUtils;
import androidx.databinding.BaseObservable;

public class LoungeItem extends BaseObservable {
    String title;
    String subtitle;
    String imageUrl;
    String thumbUrl;
    boolean hasImage;
    boolean hasText;
    boolean selected;
    boolean visible;
    private int count;
    private int slot;
    private long itemId;
    private String label;
    private long subId;
    String linkUrl;

    /**
     * Text-only row: the thumbnail and link become empty strings and the image a fixed placeholder
     * string, while hasImage, hasText and showBadge stay false.
     */
    public LoungeItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbUrl = "";
        this.linkUrl = "";
        this.imageUrl = "drawable://0";
        this.hasImage = false;
        this.hasText = false;
        this.selected = false;
        this.visible = true;
    }

    /**
     * hasText comes from imageUrl, not from the title, so a non-empty imageUrl gives true;
     * thumbUrl and linkUrl are left null here.
     */
    public LoungeItem(String title, String subtitle, String imageUrl, boolean showBadge) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.hasImage = true;
        this.hasText = StringUtils.isNotEmpty((CharSequence)imageUrl);
        this.selected = false;
        this.visible = true;
        this.showBadge = showBadge;
    }

    /**
     * Each with* setter returns this for chaining and sends no property change, so a value set
     * after binding does not refresh bound views.
     */
    public LoungeItem withId(long id) {
        this.itemId = id;
        return this;
    }

    public LoungeItem withLabel(String label) {
        this.label = label;
        return this;
    }

    public LoungeItem withSubId(long subId) {
        this.subId = subId;
        return this;
    }

    public LoungeItem withCount(int count) {
        this.count = count;
        return this;
    }

    public LoungeItem withSlot(int slot) {
        this.slot = slot;
        return this;
    }

    public long getItemId() {
        return itemId;
    }

    public String getLabel() {
        return label;
    }

    public long getSubId() {
        return subId;
    }

    public int getCount() {
        return count;
    }

    public int getSlot() {
        return slot;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    public boolean isHasText() {
        return hasText;
    }

    public boolean hasImage() {
        return hasImage;
    }

    /**
     * Declared below the getters; it defaults to false, and only the second and third constructors
     * set it.
     */
    boolean showBadge;

    /**
     * Thumbnail row: hasText follows whether thumbUrl is non-empty, imageUrl stays null, and the
     * badge is always on.
     */
    public LoungeItem(String title, String subtitle, String thumbUrl, String linkUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbUrl = thumbUrl;
        this.linkUrl = linkUrl;
        this.hasImage = true;
        this.hasText = StringUtils.isNotEmpty((CharSequence)thumbUrl);
        this.selected = false;
        this.visible = true;
        this.showBadge = true;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Unlike the with* setters, these notify bound views, and they still return this for chaining.
     */
    public LoungeItem setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(201);
        return this;
    }

    public LoungeItem setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(381);
        return this;
    }

    /**
     * Unset fields hold 0, so hasId(0), hasSubId(0), hasCount(0) and hasSlot(0) match any item
     * that was not given that value.
     */
    public boolean hasId(long id) {
        return this.itemId == id;
    }

    public boolean isLabelEqual(String label) {
        return StringUtils.isEqual(this.label, label);
    }

    public boolean hasSubId(long subNo) {
        return this.subId == subNo;
    }

    public boolean hasCount(int count) {
        return this.count == count;
    }

    public boolean hasSlot(int slot) {
        return this.slot == slot;
    }
}

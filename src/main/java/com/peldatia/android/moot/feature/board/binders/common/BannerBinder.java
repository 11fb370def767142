/*
 * Copies the image height, width, URL and scheme from a Banner into a board item that lists as a
 * single-banner card.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.etc.Banner;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class BannerBinder implements BoardItem {
    String imageUrl;
    int imageWidth;
    int imageHeight;
    String scheme;

    /**
     * Values are copied once here, so later changes to the Banner are not seen by this item.
     */
    public BannerBinder(Banner banner) {
        this.imageHeight = banner.getImageHeight();
        this.imageWidth = banner.getImageWidth();
        this.imageUrl = banner.getImageUrl();
        this.scheme = banner.getScheme();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public String getScheme() {

        return scheme;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_SINGLE_BANNER;
    }

    @Override
    public String getKey() {
        // Fixed string, so every banner binder reports the same key.
        return "TYPE_SINGLE_BANNER";
    }
}

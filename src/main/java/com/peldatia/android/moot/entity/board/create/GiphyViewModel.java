/*
 * Giphy content item for the post editor. It hands the original rendition's URL and the still-480
 * URL to the parent and records the original's width and height as metadata. It separately keeps
 * the preview rendition's URL and size, plus a selection flag.
 */
package com.peldatia.android.moot.entity.board.create;

import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;

public class GiphyViewModel extends Post.Content.Giphy {

    int previewHeight;
    int previewWidth;
    String previewUrl;
    boolean selected;

    public GiphyViewModel(GiphyImages gif) {
        // Every rendition used here (original, still-480 and preview) is read from gif, so all of
        // them must be present.
        super(gif.getOriginal().getUrl(), gif.getStill480().getUrl(), false);
        setMetadata(new PhotoMetadata(gif.getOriginal().getWidth(), gif.getOriginal().getHeight()));
        previewHeight = gif.getPreview().getHeight();
        previewWidth = gif.getPreview().getWidth();
        previewUrl = gif.getPreview().getUrl();
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only setter, and it raises a data-binding property change so that bound views of
     * this item refresh. The preview fields are set once in the constructor.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(201);
    }
}

package com.peldatia.android.moot.feature.picture.viewer2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The state of PhotoViewerV3Activity (the act_photo_viewer_v3 binding's viewer item): the pages
 * and the one shown.
 */
public class PhotoViewerViewModel {

    private final ArrayList<PhotoViewerV3ItemViewModel> items;
    private int position;

    /**
     * A position outside the list starts at the first page.
     */
    public PhotoViewerViewModel(ArrayList<PhotoViewerV3ItemViewModel> items, int position) {
        this.items = items != null ? items : new ArrayList<PhotoViewerV3ItemViewModel>();
        setPosition(position);
    }

    public ArrayList<PhotoViewerV3ItemViewModel> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = (position < 0 || position >= items.size()) ? 0 : position;
    }

    public PhotoViewerV3ItemViewModel getCurrentItem() {
        return items.isEmpty() ? null : items.get(position);
    }

    /**
     * "2 / 5" for the second of five pages.
     */
    public String getCountText() {
        return String.format(Locale.US, "%d / %d", position + 1, items.size());
    }
}

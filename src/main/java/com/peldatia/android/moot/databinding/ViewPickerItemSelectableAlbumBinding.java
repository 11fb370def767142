/*
 * Holds direct references to the five views of a selectable album item, so callers can reach them
 * without looking views up. The fields are final and are set once by a subclass constructor, which
 * casts each entry of the mapped view array into place.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract  class ViewPickerItemSelectableAlbumBinding extends ViewDataBinding {
    public final android.widget.TextView title;
    public final android.widget.LinearLayout frame;
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView titleText;
    public final android.widget.LinearLayout titleArea;

    /**
     * localFieldCount goes straight to the base class as the number of observable slots the
     * binding may register; the album item subclass passes zero.
     */
    protected ViewPickerItemSelectableAlbumBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView title, android.widget.LinearLayout frame, android.widget.ImageView thumbnail, android.widget.TextView titleText, android.widget.LinearLayout titleArea
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.frame = frame;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.titleArea = titleArea;
    }
}

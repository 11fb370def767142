/*
 * Holds the eight views of the attachment card as public final fields, set once in the
 * constructor. The generated subclass finds these views by id, casts them from its bindings array
 * and passes them in. Callers then read the fields directly to fill or style the card.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The attachment card of the post writer: its icon, texts, content area and outline. WriteAttachView
 * fills the views itself; the layout binds no variables.
 */
public abstract class ViewRichWriteAttachBinding extends ViewDataBinding {
    public final TextView attachEmptyTextView;

    public final ImageView attachIconImageView;

    public final TextView attachStatusTextView;

    public final TextView attachSubtitleTextView;

    public final TextView attachTitleTextView;

    public final TextView attachTypeTextView;

    public final RelativeLayout contentArea;

    public final ImageView outline;

    /**
     * Parameters run alphabetically, not in slot order: the subclass passes slots 7, 1, 4, 6, 5,
     * 3, 2, 8. Reordering them here without changing its casts would fail with a
     * ClassCastException or swap views.
     */
    protected ViewRichWriteAttachBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView attachEmptyTextView
            , ImageView attachIconImageView
            , TextView attachStatusTextView
            , TextView attachSubtitleTextView
            , TextView attachTitleTextView
            , TextView attachTypeTextView
            , RelativeLayout contentArea
            , ImageView outline) {
        // The subclass passes a local field count of 0, since nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.attachEmptyTextView = attachEmptyTextView;
        this.attachIconImageView = attachIconImageView;
        this.attachStatusTextView = attachStatusTextView;
        this.attachSubtitleTextView = attachSubtitleTextView;
        this.attachTitleTextView = attachTitleTextView;
        this.attachTypeTextView = attachTypeTextView;
        this.contentArea = contentArea;
        this.outline = outline;
    }
}

/*
 * Subclasses pass in views already cast from their bindings array. The views are final and public,
 * so callers read them directly. The two variables are protected and change only through the
 * subclass's setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.feature.picture.picker.album.AlbumSpinnerAdapter;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumViewModel;

/**
 * Base binding for one album row. It holds the two bound views and the variables that
 * ItemSpinnerAlbumDropdownBindingImpl fills.
 */
public abstract class ItemSpinnerAlbumDropdownBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final com.peldatia.android.moot.customview.image.IconOverdrawImageView thumbnailImageView;
    public final android.widget.TextView titleTextView;
    // variables
    protected AlbumViewModel viewModel;
    protected AlbumSpinnerAdapter.DropDownItemListener albumListener;

    protected ItemSpinnerAlbumDropdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       com.peldatia.android.moot.customview.image.IconOverdrawImageView thumbnailImageView,
                                       android.widget.TextView titleTextView
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve; the album
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImageView = thumbnailImageView;
        this.titleTextView = titleTextView;
    }
}

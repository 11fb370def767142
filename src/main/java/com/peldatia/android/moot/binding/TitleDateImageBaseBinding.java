/*
 * Abstract data-binding base for a layout with a title text view, a date text view and a thumbnail
 * image view. It keeps the three views handed in by a subclass constructor, plus the
 * bookmarked-game item and profile-bio listener that a subclass binds into them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BookmarkedGameBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

public abstract class TitleDateImageBaseBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView dateView;
    public final ImageView thumbView;
    protected BookmarkedGameBinder mItem;
    protected ProfileBioListener mHandler;

    protected TitleDateImageBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , TextView dateView
        , ImageView thumbView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.dateView = dateView;
        this.thumbView = thumbView;
    }
}

/*
 * Holds the three views of a game list row (a thumbnail, a title text and a subtitle text) and
 * declares the two values such a row binds: the upcoming item it shows and the listener for clicks
 * on it. Subclasses implement the setters, which store into the protected fields that their own
 * binding and click code read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

public abstract class GameListItemBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Nullable
    protected GameListView.UpcomingSection.UpcomingItem gameInfo;
    @Nullable
    protected GameListView.UpcomingSection.OnUpcomingItemClickListener itemListener;


    /**
     * Only stores views a subclass has already looked up; titleText and subtitleText must be
     * passed in this order, since a swap would still compile where the types allow it.
     */
    protected GameListItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView thumbnail
        , CustomStyleTextView titleText
        , TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Null is accepted, so a subclass must cope with an absent item when it binds.
     */
    public abstract void setGameInfo(@Nullable GameListView.UpcomingSection.UpcomingItem gameInfo);
    public abstract void setItemListener(@Nullable GameListView.UpcomingSection.OnUpcomingItemClickListener itemListener);

}

/*
 * Declares the base binding for a recommended-game row. It exposes the image, name text and two
 * marker views found in the layout, and holds the GroupListener and GroupItem that subclasses
 * bind. The abstract setHandler and setItem assign those two fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupListener;

public abstract class ItemRecommendGamesBinding extends ViewDataBinding {
    public final RoundRectCutImageView imageView;
    public final View newView;
    public final CustomStyleTextView nameText;
    public final View plugView;
    /**
     * Set by setHandler and read when a click is handled; while it is null the subclass ignores
     * clicks.
     */
    protected GroupListener sidebarHandler;
    protected GroupItem sidebarItem;

    public abstract void setHandler(GroupListener groupListener);

    public abstract void setItem(GroupItem groupItem);

    protected ItemRecommendGamesBinding(DataBindingComponent dataBindingComponent, View view, int i, RoundRectCutImageView roundRectCutImageView, View newView, CustomStyleTextView customStyleTextView, View plugView) {
        super(dataBindingComponent, view, i);
        this.imageView = roundRectCutImageView;
        this.newView = newView;
        this.nameText = customStyleTextView;
        this.plugView = plugView;
    }
}

/*
 * Declares the base binding for a recommended-games list row, exposing the title text and the
 * RecyclerView of games found in the layout; it binds no variables.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemRecommendGamesListBinding extends ViewDataBinding {
    public final RecyclerView gameList;
    public final CustomStyleTextView title;

    protected ItemRecommendGamesListBinding(DataBindingComponent dataBindingComponent, View view, int i, CustomStyleTextView customStyleTextView, RecyclerView recyclerView) {
        super(dataBindingComponent, view, i);
        this.title = customStyleTextView;
        this.gameList = recyclerView;
    }
}

package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

/**
 * The game search screen: the search field with its delete button over the game list. The layout
 * binds no variables.
 */
public abstract class GameSearchBinding extends ViewDataBinding {
    public final ImageView deleteButton;

    public final GameListView gameListView;

    public final EditText searchEditText;

    protected GameSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView deleteButton
            , GameListView gameListView
            , EditText searchEditText) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.gameListView = gameListView;
        this.searchEditText = searchEditText;
    }
}

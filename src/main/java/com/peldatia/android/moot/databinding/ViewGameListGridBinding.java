/*
 * Declares the views of the game list popup and two bindable variables, an isEmpty flag and a list
 * model. The setters are left abstract so the generated subclass can mark its own dirty bits and
 * request a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

/**
 * Base binding for the game list popup. The subclass handles the isEmpty flag and the view model.
 */
public abstract class ViewGameListGridBinding extends ViewDataBinding {
    // views
    public final View popupBackground;
    public final ImageView searchIcon;
    public final EditText searchEditText;
    public final CustomStyleTextView resultText;
    public final CustomStyleTextView subResultText;
    public final RecyclerView recyclerView;
    // variables
    protected Boolean isEmpty;
    /**
     * Holds the model passed to setItem, and executeBindings reads it.
     */
    protected GameListView.ListViewModel viewModel;

    /**
     * The subclass passes 1 for localFieldCount. It supplies recyclerView and popupBackground
     * through an id lookup rather than through binding tags.
     */
    protected ViewGameListGridBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View popupBackground, ImageView searchIcon, EditText searchEditText, CustomStyleTextView resultText, CustomStyleTextView subResultText, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.popupBackground = popupBackground;
        this.searchIcon = searchIcon;
        this.searchEditText = searchEditText;
        this.resultText = resultText;
        this.subResultText = subResultText;
        this.recyclerView = recyclerView;
    }

    /**
     * Takes a boxed Boolean, so null is allowed. The subclass counts null as false when it decides
     * visibility.
     */
    public abstract void setIsEmpty(Boolean isEmpty);

    /**
     * The subclass registers the model as observed field 0 before storing it.
     */
    public abstract void setItem(GameListView.ListViewModel item);
}

/*
 * Holds four views of the notification screen as final fields, each set once in the constructor. A
 * subclass finds the views in its bindings array and passes them in with the local field count,
 * which goes straight to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.FloatingTextView;

/**
 * Base for the notification list screen. It exposes the progress bar, the floating refresh label,
 * the empty-state text and the list.
 */
public abstract class FragNotificationBoardBinding extends ViewDataBinding {

    public final MootProgressBar loadingView;
    /**
     * This is the only view whose look FragNotificationBoardBindingImpl binds. It gets a rounded
     * background and the refresh text.
     */
    public final FloatingTextView newNewsButton;
    public final TextView emptyView;
    public final RecyclerView recyclerView;

    /**
     * The argument order must match the subclass's super call: progress bar, floating label, empty
     * text, then list. FragNotificationBoardBindingImpl passes 0 for localFieldCount.
     */
    protected FragNotificationBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , MootProgressBar loadingView
        , FloatingTextView newNewsButton
        , TextView emptyView
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loadingView = loadingView;
        this.newNewsButton = newNewsButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

}

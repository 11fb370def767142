package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

/**
 * Base for a board list section with a title, subtitle, icon and a RecyclerView of series; the
 * section data comes from boardBinder and clicks go to pickSeriesBinder.
 */
public abstract class BoardListBinding3 extends ViewDataBinding  {

    protected PickSeriesClickListener pickSeriesBinder;
    protected MootPickSeriesBinder boardBinder;


    /**
     * The views are passed in by the concrete binding and kept as public final fields so callers
     * can reach them directly, for example to set up the RecyclerView.
     */
    protected BoardListBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleTextView titleView, android.widget.LinearLayout contentLayout, com.peldatia.android.moot.customview.CustomStyleTextView subtitleView
        , android.widget.ImageView iconImage, android.widget.FrameLayout containerLayout, androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;
    public final android.widget.LinearLayout contentLayout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView subtitleView;
    public final android.widget.ImageView iconImage;
    public final android.widget.FrameLayout containerLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;



    /**
     * Implementations are expected to store the listener and request a rebind.
     */
    public abstract void setPickSeriesBinder(PickSeriesClickListener pickSeriesBinder);

    public abstract void setBoardBinder(MootPickSeriesBinder boardBinder);

}

/*
 * Abstract binding for a row showing one member's picked series. It holds the six views its
 * subclass passes to the constructor as public finals, plus two variables: a click listener and a
 * binder that supplies the series, user and title. Both setters are abstract, so the subclass
 * decides how a new value marks views stale and schedules a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

public abstract class ItemBoardPickMemberSeriesBinding extends ViewDataBinding  {

    /**
     * Receives user and series clicks; the implementation reads it only when a click arrives, so
     * replacing it needs no view update.
     */
    protected PickSeriesClickListener pickSeriesBinder;
    protected MootPickSeriesBinder boardBinder;


    /**
     * localFieldCount is the number of observable slots the subclass watches, handed unchanged to
     * ViewDataBinding.
     */
    protected ItemBoardPickMemberSeriesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.CustomStyleTextView followButton, android.widget.LinearLayout contentLayout, com.peldatia.android.moot.customview.CustomStyleTextView subtitleView
        , android.widget.ImageView iconImage, android.widget.FrameLayout containerLayout, androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.followButton = followButton;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
    public final com.peldatia.android.moot.customview.CustomStyleTextView followButton;
    public final android.widget.LinearLayout contentLayout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView subtitleView;
    public final android.widget.ImageView iconImage;
    public final android.widget.FrameLayout containerLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;



    public abstract void setPickSeriesBinder(PickSeriesClickListener pickSeriesBinder);

    public abstract void setBoardBinder(MootPickSeriesBinder boardBinder);

}

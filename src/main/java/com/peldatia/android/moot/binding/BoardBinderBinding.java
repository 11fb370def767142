/*
 * Defines the common shape of a board author header binding. It holds final references to the
 * title text, level area, profile image, profile container and list views, plus two bindable
 * variables. Subclasses fill the variables and rebind the views through the two abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

public abstract class BoardBinderBinding extends ViewDataBinding {
    public final CustomStyleTextView titleText;
    public final LinearLayout levelArea;
    public final ImageView profileImage;
    public final FrameLayout profileContainer;
    public final RecyclerView recyclerView;
    // variables
    protected MootPickSeriesBinder authorBinder;
    /**
     * Click callback target; subclasses read it when a click arrives rather than when views are
     * bound.
     */
    protected PickSeriesClickListener seriesBinder;

    /**
     * The views come from the subclass's lookup and are set only once. localFieldCount tells the
     * base class how many observable slots the subclass will register.
     */
    protected BoardBinderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleText, LinearLayout levelArea, ImageView profileImage, FrameLayout profileContainer, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.levelArea = levelArea;
        this.profileImage = profileImage;
        this.profileContainer = profileContainer;
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses store the value, mark it dirty and request a rebind.
     */
    public abstract void setAuthorBinder(MootPickSeriesBinder mootPickSeriesBinder);

    public abstract void setSeriesBinder(PickSeriesClickListener drawerPickSeriesBinder);
}

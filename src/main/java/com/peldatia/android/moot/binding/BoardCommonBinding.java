/*
 * Defines the common shape of a board header binding that also exposes the user name text. It
 * holds final references to the title, level area, name, profile image, profile container and list
 * views. It also holds two bindable variables that subclasses store and rebind through the
 * abstract setters.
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

public abstract class BoardCommonBinding extends ViewDataBinding {
    public final CustomStyleTextView titleText;
    public final LinearLayout levelArea;
    public final CustomStyleTextView userNameText;
    public final ImageView profileImage;
    public final FrameLayout profileContainer;
    public final RecyclerView recyclerView;
    // variables
    protected MootPickSeriesBinder authorBinder;
    /**
     * Click callback target, kept alongside the author binder so click handlers can pair it with
     * the current series and user.
     */
    protected PickSeriesClickListener seriesBinder;

    /**
     * The views are passed in already located and assigned once; localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected BoardCommonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleText, LinearLayout levelArea, CustomStyleTextView userNameText, ImageView profileImage, FrameLayout profileContainer, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.levelArea = levelArea;
        this.userNameText = userNameText;
        this.profileImage = profileImage;
        this.profileContainer = profileContainer;
        this.recyclerView = recyclerView;
    }

    /**
     * Subclasses must record the new binder and trigger a rebind so the views reflect it.
     */
    public abstract void setAuthorBinder(MootPickSeriesBinder mootPickSeriesBinder);

    public abstract void setSeriesBinder(PickSeriesClickListener drawerPickSeriesBinder);
}

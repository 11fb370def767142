/*
 * Abstract base for the reaction animation layout binding. It holds the bound ReactionItem and
 * ReactionActionListener for subclasses and exposes the animation view and icon as public final
 * fields set once at construction.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;

public abstract class ReactionAnimationBindingBase extends ViewDataBinding {
    // variables
    protected ReactionDetailActivity.ReactionItem reactionItem;
    protected ReactionDetailActivity.ReactionActionListener reactionClickHandler;
    // views
    public final View animationView;
    public final ImageView icon;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable fields.
     */
    protected ReactionAnimationBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, View animationView, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.animationView = animationView;
        this.icon = icon;
    }
}

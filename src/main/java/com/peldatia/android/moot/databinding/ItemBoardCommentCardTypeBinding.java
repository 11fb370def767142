/*
 * Holds the comment row's thirteen views as public final fields and the item and handler variables
 * as protected fields for the subclass. The views arrive once through the constructor, already
 * cast from the subclass's slot array, and never change after that. Only item and handler are
 * replaced, through the subclass's setters, which mark them dirty and schedule a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderItemListener;
import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;

/**
 * Base binding for a board comment row. Fields are the layout's views; the subclass fills in item
 * and handler and writes them into the views.
 */
abstract public class ItemBoardCommentCardTypeBinding extends ViewDataBinding {

    /**
     * In the subclass, its checked state comes from handler.canBind(item) and its visibility from
     * the item's expanded flag. Its clicks go to the handler's checkbox callback.
     */
    public final CheckBox checkBox;
    /**
     * container, loungeArea and divider come from the id-only slots 14 to 16 and get no bound
     * values, so they keep their layout state.
     */
    public final ConstraintLayout container;
    public final TextView contentView;
    public final View divider;
    public final IconOverdrawImageView iconView;
    public final RoundRectCutImageView imageView;
    public final TextView nameView;
    public final LinearLayout loungeArea;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView countView;
    public final PriorityLinearLayout priorityArea;
    /**
     * Gets the item text, in the disabled color while the post is unavailable.
     */
    public final CustomStyleTextView contentText;

    // variables
    protected CommentBinder item;
    /**
     * May stay null. Then the subclass leaves the checkbox unchecked, ignores clicks, and returns
     * false from long clicks.
     */
    protected BinderItemListener handler;

    /**
     * The views come from the subclass's slot array in a fixed order. localFieldCount is how many
     * observable slots the subclass watches.
     */
    protected ItemBoardCommentCardTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                , CheckBox checkBox, ConstraintLayout container, TextView contentView
                                , View divider, IconOverdrawImageView iconView, RoundRectCutImageView imageView
                                , TextView nameView, LinearLayout loungeArea, TextView dateView, TextView timeView, TextView countView
                                , PriorityLinearLayout priorityArea, CustomStyleTextView contentText) {
        // The subclass passes 0 here, so no field is observed.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.contentView = contentView;
        this.divider = divider;
        this.iconView = iconView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.loungeArea = loungeArea;
        this.dateView = dateView;
        this.timeView = timeView;
        this.countView = countView;
        this.priorityArea = priorityArea;
        this.contentText = contentText;
    }
}

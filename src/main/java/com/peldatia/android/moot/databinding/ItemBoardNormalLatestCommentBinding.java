/*
 * Declares the view handles and the two bound variables for a board row that shows a latest
 * comment. The concrete subclass passes in views it has already looked up and then fills the
 * variables and the views. The included profile layout is kept as its own binding, and this
 * binding drives it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.normal.BoardActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.LatestCommentBinder;

public abstract class ItemBoardNormalLatestCommentBinding extends ViewDataBinding {

    public final TextView commentCount;
    public final TextView titleText;
    public final View divider;
    public final AspectRatioImageView thumbnail;
    /**
     * The binding of the included profile layout. The subclass's setLifecycleOwner,
     * hasPendingBindings and executeBindings each pass their work on to it.
     */
    public final LayoutBoardProfileBinding profile;
    public final ImageView attachIcon;
    /**
     * Holds the row's LatestCommentBinder, set through the subclass's setState. The
     * BoardActionListener that receives clicks is kept in mState instead, through setBinder.
     */
    protected LatestCommentBinder mBinder;
    protected BoardActionListener mState;


    protected ItemBoardNormalLatestCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     TextView commentCount, TextView titleText,
                                     View divider, AspectRatioImageView thumbnail,
                                     LayoutBoardProfileBinding profile, ImageView attachIcon) {
        super(bindingComponent, root, localFieldCount);
        this.commentCount = commentCount;
        this.titleText = titleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.profile = profile;
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this outer binding.
        setContainedBinding(this.profile);
        this.attachIcon = attachIcon;

    }
}

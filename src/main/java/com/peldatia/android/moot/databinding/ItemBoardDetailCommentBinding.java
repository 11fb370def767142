/*
 * Abstract base for a comment row binding: it holds the row's views, including the profile header
 * as a nested LayoutBoardProfileBinding. It also holds the two variables the implementing class
 * binds: a CommentBinder whose data fills the views and a CommentActionHandler that receives
 * clicks. The implementing class maps the views from its layout, passes them to the constructor
 * and runs the header's bindings inside its own pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentActionHandler;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;

public abstract class ItemBoardDetailCommentBinding extends ViewDataBinding {

    public final View separator;
    /**
     * Assigned by setHandler; each click callback reads it at click time and skips the call while
     * it is null.
     */
    protected CommentActionHandler actionBinder;
    /**
     * Assigned by setModel, which also observes it; every bound value is read from it or from the
     * comment LiveData it returns.
     */
    protected CommentBinder statsBinder;

    // views
    public final DrawableTextView downVoteButton;
    public final AspectRatioImageView thumbnail;
    public final ImageView profileImage;
    public final ConstraintLayout tippingLayout;
    public final TextView upVoteButton;
    public final View contentDivider;
    public final TextView commentCountText;
    public final ImageView bookmarkIcon;
    /**
     * The included profile layout's own binding; the implementing class sets its board, nickname
     * and profile and then runs its pending bindings.
     */
    public final LayoutBoardProfileBinding headerLayout;
    public final ImageView shareIcon;
    public final CustomStyleTextView replyText;
    public final View footerDivider;
    public final ImageView moreIcon;
    public final View bottomDivider;
    public final LinearLayout actionRow;
    public final CustomStyleTextView dateText;

    /**
     * Each view argument comes from a fixed index of the bindings array the implementing class
     * maps; localFieldCount is its number of observation slots.
     */
    protected ItemBoardDetailCommentBinding(DataBindingComponent bindingComponent,
                                        View root,
                                        int localFieldCount,
                                        View separator,
                                        DrawableTextView downVoteButton,
                                        AspectRatioImageView thumbnail,
                                        ImageView profileImage,
                                        ConstraintLayout tippingLayout,
                                        TextView upVoteButton,
                                        View contentDivider,
                                        TextView commentCountText,
                                        ImageView bookmarkIcon,
                                        LayoutBoardProfileBinding headerLayout,
                                        ImageView shareIcon,
                                        CustomStyleTextView replyText,
                                        View footerDivider,
                                        ImageView moreIcon,
                                        View bottomDivider,
                                        LinearLayout actionRow,
                                        CustomStyleTextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
        this.downVoteButton = downVoteButton;
        this.thumbnail = thumbnail;
        this.profileImage = profileImage;
        this.tippingLayout = tippingLayout;
        this.upVoteButton = upVoteButton;
        this.contentDivider = contentDivider;
        this.commentCountText = commentCountText;
        this.bookmarkIcon = bookmarkIcon;
        this.headerLayout = headerLayout;
        // Marks the header as contained in this binding right after it is stored, before the
        // remaining fields are assigned.
        setContainedBinding(this.headerLayout);
        this.shareIcon = shareIcon;
        this.replyText = replyText;
        this.footerDivider = footerDivider;
        this.moreIcon = moreIcon;
        this.bottomDivider = bottomDivider;
        this.actionRow = actionRow;
        this.dateText = dateText;
    }

}

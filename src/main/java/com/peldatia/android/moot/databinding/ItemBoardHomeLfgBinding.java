/*
 * Holds the view references for a home board LFG row, together with the item and event-listener
 * fields that its subclass binds. A subclass passes each mapped view to the constructor, which
 * stores them and links the nested status binding to this one. getItemState exposes the stored
 * LfgBinder.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

public abstract class ItemBoardHomeLfgBinding extends ViewDataBinding {

    public final ProfileImageView profileImage;
    public final TextView likeText;
    public final TextView dateText;
    public final CustomStyleTextView nameText;
    public final CustomStyleTextView commentText;
    public final LinearLayout bottomBar;
    public final CustomStyleTextView timeText;
    public final FrameLayout profileFrame;
    public final CustomStyleTextView subtitleText;
    public final CustomStyleTextView contentText;
    public final LfgFilterBoardTagBinding statusBinding;
    public final CustomStyleTextView replyText;
    public final ConstraintLayout rootLayout;
    public final CustomStyleTextView authorText;
    public final DrawableTextView badgeText;
    public final CustomStyleTextView viewCount;
    public final ImageView arrowIcon;
    public final MultilineHorizontalView tagList;

    /**
     * i is the number of observable objects the subclass may register and is passed straight to
     * the base.
     */
    protected ItemBoardHomeLfgBinding(DataBindingComponent bindingComponent, View view, int i, ProfileImageView profileImage, TextView likeText, TextView dateText, CustomStyleTextView nameText, CustomStyleTextView commentText, LinearLayout bottomBar, CustomStyleTextView timeText, FrameLayout profileFrame, CustomStyleTextView subtitleText, CustomStyleTextView contentText, LfgFilterBoardTagBinding statusBinding, CustomStyleTextView replyText, ConstraintLayout rootLayout, CustomStyleTextView authorText, DrawableTextView badgeText, CustomStyleTextView viewCount, ImageView arrowIcon, MultilineHorizontalView tagList) {
        super(bindingComponent, view, i);
        this.profileImage = profileImage;
        this.likeText = likeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.commentText = commentText;
        this.bottomBar = bottomBar;
        this.timeText = timeText;
        this.profileFrame = profileFrame;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.statusBinding = statusBinding;
        // Marks statusBinding as contained in this binding, so rebind requests from the nested
        // binding are routed to this one.
        setContainedBinding(this.statusBinding);
        this.replyText = replyText;
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.badgeText = badgeText;
        this.viewCount = viewCount;
        this.arrowIcon = arrowIcon;
        this.tagList = tagList;
    }

    /**
     * Returns the LfgBinder a subclass last stored, or null if none has been stored yet.
     */
    public LfgBinder getItemState() {
        return itemState;
    }

    /**
     * itemState is the row's LfgBinder data and itemEvents the BinderActionListener; both are
     * protected so that a subclass can set and read them.
     */
    protected LfgBinder itemState;
    protected BinderActionListener itemEvents;

}

/*
 * Declares the view references and bound variables shared by a vote subject row binding.
 * ItemBoardDetailVoteSubjectCloseBindingImpl passes in nine views taken from its mapped bindings
 * array, then writes the item and handler fields through its setters and reads them when it
 * rebinds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

/**
 * Base holder for a vote ranking row. Several field names do not match the views bound to them in
 * ItemBoardDetailVoteSubjectCloseBindingImpl.
 */
public abstract class ItemBoardDetailVoteSubjectCloseBinding extends ViewDataBinding {

    // views
    public final android.widget.ImageView rankImage;
    /**
     * The implementation writes the item's vote count text into this view.
     */
    public final com.peldatia.android.moot.customview.CustomStyleTextView rankName;
    public final android.widget.TextView voteCountLabel;
    /**
     * Shown only when the item is an answer subject. A full invalidation gives it a rounded
     * correct-answer tag background.
     */
    public final android.widget.TextView myVoteLabel;
    public final android.widget.RelativeLayout subjectLayout;
    /**
     * Receives the item's subject text on every item rebind.
     */
    public final android.widget.TextView voteRateLabel;
    /**
     * Shown only when isMyVote is true. It gets its rounded your-answer tag background on a full
     * invalidation.
     */
    public final android.widget.TextView voterCountLabel;
    public final com.peldatia.android.moot.customview.TextValueSeekBar voteRateBar;
    public final android.widget.FrameLayout voterCountLayout;
    // variables
    protected VoteBinder.VoteSubjectItem rankingItem;
    protected BinderClickListener voteHandler;

    /**
     * Each view argument comes from the subclass's bindings array, and the final fields keep these
     * references for the binding's whole life.
     */
    protected ItemBoardDetailVoteSubjectCloseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            android.widget.ImageView rankImage,
            com.peldatia.android.moot.customview.CustomStyleTextView rankName,
            android.widget.TextView voteCountLabel,
            android.widget.TextView myVoteLabel,
            android.widget.RelativeLayout subjectLayout,
            android.widget.TextView voteRateLabel,
            android.widget.TextView voterCountLabel,
            com.peldatia.android.moot.customview.TextValueSeekBar voteRateBar,
            android.widget.FrameLayout voterCountLayout) {
        // localFieldCount sizes the observed-field slots. The implementation passes 1, for the
        // item in slot 0.
        super(bindingComponent, root, localFieldCount);
        this.rankImage = rankImage;
        this.rankName = rankName;
        this.voteCountLabel = voteCountLabel;
        this.myVoteLabel = myVoteLabel;
        this.subjectLayout = subjectLayout;
        this.voteRateLabel = voteRateLabel;
        this.voterCountLabel = voterCountLabel;
        this.voteRateBar = voteRateBar;
        this.voterCountLayout = voterCountLayout;
    }

}

/*
 * Declares the four views and two variables of a clickable vote subject row.
 * ItemBoardDetailVoteSubjectOpenBindingImpl supplies the views from its bindings array and fills
 * the item and handler through its setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

/**
 * Base holder for a vote subject row that has a click target.
 */
public abstract class ItemBoardDetailVoteSubjectOpenBinding extends ViewDataBinding {

    // views
    public final android.view.View subjectDivider;
    /**
     * Receives the item's vote count text, and is shown only when the item is not hidden from the
     * viewer.
     */
    public final com.peldatia.android.moot.customview.CustomStyleTextView subjectName;
    public final android.widget.RelativeLayout subjectLayout;
    /**
     * Receives the item's subject text.
     */
    public final android.widget.TextView subjectCount;
    // variables
    protected VoteBinder.VoteSubjectItem subjectItem;
    /**
     * This receives clicks through onFirstAction in ItemBoardDetailVoteSubjectOpenBindingImpl.
     */
    protected BinderClickListener subjectHandler;

    /**
     * Views arrive in the order divider, name, layout, count, which the implementation takes from
     * array slots 1, 3, 4 and 2.
     */
    protected ItemBoardDetailVoteSubjectOpenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            android.view.View subjectDivider,
            com.peldatia.android.moot.customview.CustomStyleTextView subjectName,
            android.widget.RelativeLayout subjectLayout,
            android.widget.TextView subjectCount) {
        // The implementation passes 1, the slot that observes the subject item.
        super(bindingComponent, root, localFieldCount);
        this.subjectDivider = subjectDivider;
        this.subjectName = subjectName;
        this.subjectLayout = subjectLayout;
        this.subjectCount = subjectCount;
    }

}

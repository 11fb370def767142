/*
 * Binds one subject row of a closed vote. An observable subject item supplies two texts and two
 * label visibilities, and the two labels get tag backgrounds once. Setting the item registers a
 * change observer on it, raises a dirty bit and requests a rebind. A whole-object change
 * notification from the item raises the same bit, so the row refreshes without the item being set
 * again. The handler variable is only stored.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

public class ItemBoardDetailVoteSubjectCloseBindingImpl extends ItemBoardDetailVoteSubjectCloseBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * The views at indexes 5 to 9 are found by resource id, while the tagged views occupy 0 to 4;
     * 10 views are mapped in total.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ranking, 5);
        sViewsWithIds.put(R.id.myvote, 6);
        sViewsWithIds.put(R.id.subject_layout, 7);
        sViewsWithIds.put(R.id.voter_count_layout, 8);
        sViewsWithIds.put(R.id.vote_rate_view, 9);
    }
    /**
     * All bits are set at first; invalidateAll in the constructor narrows the flags to the
     * full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ItemBoardDetailVoteSubjectCloseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailVoteSubjectCloseBindingImpl(DataBindingComponent bindingComponent,
                            View root, Object[] bindings) {
        // The 1 passed here is the number of observed fields, matching the single registration
        // slot 0 used for the subject item.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[6]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (com.peldatia.android.moot.customview.TextValueSeekBar) bindings[9]
                , (android.widget.FrameLayout) bindings[8]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // setTag(null) clears the binding tag on each tagged view now held by a field.
        this.rootLayout.setTag(null);
        this.rankName.setTag(null);
        this.myVoteLabel.setTag(null);
        this.voteRateLabel.setTag(null);
        this.voterCountLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including just after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 410 maps to the handler and 113 to the subject item; other ids return false.
        if (410 == variableId) {
            setRankingHandler((BinderClickListener) variable);
        }
        else if (113 == variableId) {
            setRankingItem((VoteBinder.VoteSubjectItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRankingHandler(BinderClickListener RankingHandler) {
        // Only stores the handler: no bit is raised and no rebind is requested, and no binding in
        // this class reads voteHandler.
        this.voteHandler = RankingHandler;
    }
    public void setRankingItem(VoteBinder.VoteSubjectItem RankingItem) {
        // Registering before storing moves the observer from the previous item to this one, so
        // later notifications from the old item no longer mark this row dirty. A null item only
        // drops the old registration.
        updateRegistration(0, RankingItem);
        this.rankingItem = RankingItem;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x5 of executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((VoteBinder.VoteSubjectItem) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(VoteBinder.VoteSubjectItem item, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change marks the row dirty. Returning true lets the framework
            // schedule a rebind, while a change to a single field id returns false and leaves the
            // row as it is.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under the lock keeps a bit raised by a notification
            // during binding for the next pass.
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder.VoteSubjectItem rankingItem = this.rankingItem;
        boolean rankingItemAnswerSubject = false;
        java.lang.String rankingItemVoteCountText = null;
        java.lang.String rankingItemSubjectText = null;
        boolean rankingItemMyVote = false;

        // Mask 0x5 covers the item bit 0x1 and the full-rebind bit 0x4. A null item leaves null
        // texts and false visibilities.
        if ((dirtyFlags & 0x5L) != 0) {

            if (rankingItem != null) {
                // read rankingItem.isAnswerSubject()
                rankingItemAnswerSubject = rankingItem.isAnswerSubject();
                // read rankingItem.getVoteCountText()
                rankingItemVoteCountText = rankingItem.getVoteCountText();
                // read rankingItem.getSubjectText()
                rankingItemSubjectText = rankingItem.getSubjectText();
                // read rankingItem.isMyVote()
                rankingItemMyVote = rankingItem.isMyVote();
            }
        }
        // Worked case: a BR._all notification sets 0x1, so 0x5 & 0x1 is nonzero and the texts and
        // visibilities refresh, while 0x4 & 0x1 is zero and the backgrounds are not rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
            // rankName
            androidx.databinding.adapters.TextViewBindingAdapter.setText(rankName, rankingItemVoteCountText);
            // myVoteLabel.setVisible(rankingItemAnswerSubject)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.myVoteLabel, rankingItemAnswerSubject);
            // voteRateLabel
            androidx.databinding.adapters.TextViewBindingAdapter.setText(voteRateLabel, rankingItemSubjectText);
            // voterCountLabel.setVisible(rankingItemMyVote)
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.voterCountLabel, rankingItemMyVote);
        }
        // bindings that only run after invalidateAll()
        if ((dirtyFlags & 0x4L) != 0) {
            // Each rounded background is built once with a 100dp corner radius.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.myVoteLabel, 0.0f, 0, this.myVoteLabel.getResources().getDimension(R.dimen.dp100), null,
                    this.myVoteLabel.getResources().getString(R.string.vote_set_correct_answer_tag),
                    getColorFromResource(this.myVoteLabel, R.color.common_point_color_enable));
            // The call has the same shape as the one for myVoteLabel, with its own tag string and
            // color resource.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.voterCountLabel, 0.0f, 0,
                    this.voterCountLabel.getResources().getDimension(R.dimen.dp100), null,
                    this.voterCountLabel.getResources().getString(R.string.vote_set_correct_your_answer_tag),
                    getColorFromResource(this.voterCountLabel, R.color.common_background_11));
        }
    }
}

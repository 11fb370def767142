/*
 * Binds one ranking row's view model to its views and turns taps into listener calls. Setting the
 * model or the click handler records a bit in mDirtyFlags and asks for a rebind, while property
 * changes on the observed model come back through onFieldChange and set narrower bits, one per
 * property. executeBindings takes and clears those bits under the lock, calls only the model
 * getters the set bits need, and pushes the values to the views through the app's binding
 * adapters. Taps on the rank icon and on the root layout come back through onItemClick, which
 * forwards them to the current handler with the current model.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

/**
 * Implements ItemClickCallback so the two ItemClickListener instances built in the constructor
 * route their taps into onItemClick, tagged with ids 1 and 2.
 */
public class QnaRankingItemBindingImpl extends QnaRankingItemBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    /**
     * No included layouts, so mapBindings has nothing to bind from include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the profile LinearLayout is located by id, at slot 7 of the eight-slot bindings
        // array; slots 0 to 6 are found by mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.item_qna_ranking_profile_ll, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView mNameText;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView mScoreText;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mItemClickListener;
    @NonNull
    private final android.view.View.OnClickListener mProfileClickListener;

    public QnaRankingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the eight view slots that the
        // private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QnaRankingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable slot count, matching the single registration slot 0 used for
        // the ranking item; slot 1 becomes the base's scoreText and slot 7 its rootLayout.
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.profileImage.setTag(null);
        this.rankImage.setTag(null);
        this.badgeImage.setTag(null);
        this.scoreText.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mNameText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
        this.mNameText.setTag(null);
        this.mScoreText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5];
        this.mScoreText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mItemClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        // The rank icon's listener above uses id 2 and this root-layout listener id 1; onItemClick
        // switches on these ids, so they must stay in step with its cases.
        mProfileClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit: every mask in executeBindings includes it, so all
                // view updates run, and only this bit attaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the click-handler bit 0x2 that no view update
     * reads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare; a value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410: click handler
        if (410 == variableId) {
            setClickHandler((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener) variable);
        }
        // 306: ranking item
        else if (306 == variableId) {
            setRankingItem((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 is not in the 0x3d mask, so a new handler changes no view; onItemClick reads
            // mClickHandler only when a tap happens.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the click-handler variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setRankingItem(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel RankingItem) {
        // Moves the slot-0 observer from the old model to the new one, so later property changes
        // on this model, and not the previous one, reach onFieldChange.
        updateRegistration(0, RankingItem);
        this.mRankingItem = RankingItem;
        synchronized(this) {
            // 0x1 is in every model mask (0x21, 0x25, 0x29, 0x31), so a new model refreshes every
            // model-driven view; with a null model each getter is skipped and the name shows the
            // no_user string.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot id reports no change and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRankingItem((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id of the observed model to its own dirty bit and returns true so a rebind
     * follows; unlisted ids return false and change nothing.
     */
    private boolean onChangeRankingItem(com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel RankingItem, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 362) {
            synchronized(this) {
                    // Property 362 sets 0x4, which only the rank-text mask 0x25 contains: flags
                    // 0x4 give 0x4 & 0x21 = 0 and 0x4 & 0x25 = 4, so only scoreText is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    // Property 16 sets 0x8, read by mask 0x29, which reloads badgeImage from the
                    // profile image URL.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    // Property 24 sets 0x10, read by mask 0x31, which updates only the rank icon's
                    // selected state.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock, so a change arriving while views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so every block below works on the same model even if
        // a setter runs meanwhile.
        com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener clickHandler = mClickHandler;
        boolean rankingItemIsNotMyInfo = false;
        java.lang.String profileUrlUserRankingItemFalse = null;
        boolean rankingItemFollowing = false;
        java.lang.String nameTextGetResourcesGetStringRIdNoUserUserRankingItemName = null;
        java.lang.String rankingItemUserName = null;
        com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel rankingItem = mRankingItem;
        java.lang.String rankingItemRank = null;
        int[] rankingItemTextColor = null;
        java.lang.String rankingItemScore = null;
        java.lang.String rankingItemThumbnailUrl = null;

        // 0x3d is the union of the four model masks, 0x21 | 0x25 | 0x29 | 0x31; when only 0x2 is
        // set, no model getter is called.
        if ((dirtyFlags & 0x3dL) != 0) {


            // Runs on a new model or a full refresh and reads every value that only changes with
            // the whole model; a null model yields null strings and isMyself false, so the rank
            // icon is shown.
            if((dirtyFlags & 0x21L) != 0) {
                    // read rankingItem != null
                    boolean rankingItemJavaLangObjectNull = (rankingItem) != (null);
                    // read rankingItem != null ? rankingItem.getNameColors() : null
                    rankingItemTextColor = (rankingItemJavaLangObjectNull) ? (rankingItem.getNameColors()) : (null);
                    // read rankingItem != null ? rankingItem.isMyself() : false
                    boolean rankingItemIsMyInfo = (rankingItemJavaLangObjectNull) ? (rankingItem.isMyself()) : (false);
                    // read rankingItem != null ? rankingItem.getPointText() : null
                    rankingItemScore = (rankingItemJavaLangObjectNull) ? (rankingItem.getPointText()) : (null);
                    // read rankingItem != null ? rankingItem.getClassIconUrl() : null
                    rankingItemThumbnailUrl = (rankingItemJavaLangObjectNull) ? (rankingItem.getClassIconUrl()) : (null);
                    // read rankingItem != null ? rankingItem.getUserName() : null
                    rankingItemUserName = (rankingItemJavaLangObjectNull) ? (rankingItem.getUserName()) : (null);
                // read !rankingItem.isMyself()
                rankingItemIsNotMyInfo = !rankingItemIsMyInfo;
            }
            // A new model, a full refresh or property 362 rereads only the rank text.
            if((dirtyFlags & 0x25L) != 0) {
                    // read rankingItem != null
                    boolean rankingItemJavaLangObjectNull17 = (rankingItem) != (null);
                    // read rankingItem != null ? rankingItem.getRankText() : null
                    rankingItemRank = (rankingItemJavaLangObjectNull17) ? (rankingItem.getRankText()) : (null);
            }
            // Property 16 rereads only the profile image URL used for badgeImage.
            if((dirtyFlags & 0x29L) != 0) {
                    // read rankingItem != null
                    boolean rankingItemJavaLangObjectNull19 = (rankingItem) != (null);
                    // read rankingItem != null ? rankingItem.getProfileImageUrl() : null
                    profileUrlUserRankingItemFalse = (rankingItemJavaLangObjectNull19) ? (rankingItem.getProfileImageUrl()) : (null);
            }
            // Property 24 rereads only the following state used for the rank icon.
            if((dirtyFlags & 0x31L) != 0) {
                    // read rankingItem != null
                    boolean rankingItemJavaLangObjectNull21 = (rankingItem) != (null);
                    // read rankingItem != null ? rankingItem.isFollowing() : false
                    rankingItemFollowing = (rankingItemJavaLangObjectNull21) ? (rankingItem.isFollowing()) : (false);
            }
        }
            // read rankingItem.getUserName() == null
        boolean rankingItemUserNameUserNameNull = (rankingItemUserName) == (null);
        // The name, class icon, visibility and score views are written only under 0x21, the same
        // mask that read their values.
        if ((dirtyFlags & 0x21L) != 0) {

            // A null user name, which includes a null model, shows the no_user string instead.
            if(rankingItemUserNameUserNameNull) {
                    // read @string/no_user
                    nameTextGetResourcesGetStringRIdNoUserUserRankingItemName = mNameText.getResources().getString(R.string.no_user);
            }
            else {
                    nameTextGetResourcesGetStringRIdNoUserUserRankingItemName = rankingItemUserName;
            }
            // profileImage receives the class icon URL as a circular square thumbnail.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, rankingItemThumbnailUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
            // The rank icon gets false on the row whose model reports isMyself true.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.rankImage, rankingItemIsNotMyInfo);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mNameText, nameTextGetResourcesGetStringRIdNoUserUserRankingItemName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.mNameText, rankingItemTextColor);
            // The point text is passed with the qna_rankings_score_format resource to
            // setFormattedHtml.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.mScoreText, this.mScoreText.getResources().getString(R.string.qna_rankings_score_format), rankingItemScore);
        }
        // Runs on property 24 as well as on a new model, so a following change updates the icon's
        // selected state without touching the other views.
        if ((dirtyFlags & 0x31L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setSelected(this.rankImage, rankingItemFollowing);
        }
        // Listeners are attached only on a full refresh; they read the handler and model at tap
        // time, so later changes need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            // A tap on the rank icon reaches onItemClick with id 2 and becomes onFollowClick.
            this.rankImage.setOnClickListener(mItemClickListener);
            // Taps on the root layout itself become onProfileClick through id 1.
            this.mRoot.setOnClickListener(mProfileClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs on property 16 or a new model; the profile picture URL goes to badgeImage
            // through the overload that also takes the img_profile_36 drawable and a true flag.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImage, profileUrlUserRankingItemFalse, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_36, true);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The rank text is set as plain text into the base's scoreText view, not into
            // mScoreText, which shows the formatted points.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.scoreText, rankingItemRank);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        int id1;
        android.view.View view;
        id1 = callbackId;
        view = callbackArg_0;
        // Id 2 comes from the rank icon's listener and id 1 from the root layout's; any other id
        // is ignored.
        switch(id1) {
            case 2: {
                // localize variables for thread safety
                	// clickHandler != null
                	boolean clickHandlerJavaLangObjectNull = false;
                	// clickHandler
                	com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener clickHandler = mClickHandler;
                	// rankingItem
                	com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel rankingItem = mRankingItem;



                	// The handler is read at tap time, so one set after the last rebind still
                	// receives the tap; with no handler the tap is dropped, and a null model is
                	// passed on as is.
                	clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                	if (clickHandlerJavaLangObjectNull) {
                                clickHandler.onFollowClick(view, rankingItem);
                	}
                break;
            }
            case 1: {
                // localize variables for thread safety
                	// clickHandler != null
                	boolean clickHandlerJavaLangObjectNull_1 = false;
                	// clickHandler
                	com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener clickHandler = mClickHandler;
                	// rankingItem
                	com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel rankingItem = mRankingItem;



                	// Same null check as the follow case; the profile callback receives the tapped
                	// view and the current model.
                	clickHandlerJavaLangObjectNull_1 = (clickHandler) != (null);
                	if (clickHandlerJavaLangObjectNull_1) {
                                clickHandler.onProfileClick(view, rankingItem);
                	}
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

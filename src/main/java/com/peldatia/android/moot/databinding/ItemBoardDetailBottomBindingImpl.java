/*
 * Binds the bottom bar of a post from a ReactionsBinder that supplies a LiveData of PostViewState.
 * That state's comment, like, dislike and tipping counts, viewer emotion and reported flag fill
 * four text views and an icon. Setters and observer callbacks only OR bits into mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits and re-reads just the state
 * values whose masks they hit. Observation uses three slots: the state object, the ReactionsBinder
 * and the LiveData, and the last two are re-registered on each pass. Clicks go through
 * ItemClickListener ids that onItemClick maps to the three MultiActionListener callbacks, and a
 * long click on the container goes to onBinderLongClick.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Data binding that shows a post's reaction counts (likes, dislikes, tips) and wires its action buttons.
 */
public class ItemBoardDetailBottomBindingImpl extends ItemBoardDetailBottomBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    /**
     * The layout includes no other layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The separator has no binding expression, so it is found by id and placed at index 6 of the
     * bindings array; the divider field receives it and nothing binds it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.separator, 6);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout boundContainer;
    // listeners
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener firstActionListener;
    private final android.view.View.OnClickListener secondActionListener;
    private final android.view.View.OnClickListener thirdActionListener;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x800
     * before any pass. The bits are 0x1 for the state, 0x2 for the post item, 0x4 for the LiveData
     * and 0x8 for the actions. Bits 0x10 to 0x400 each stand for one state field id, and 0x800
     * means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailBottomBindingImpl(DataBindingComponent bindingComponent,
                                     View root) {
        // 7 is the size of the bindings array: index 0 is the root container, 1 to 5 are the bound
        // views and 6 is the separator mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailBottomBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // 3 observation slots, matching cases 0 to 2 in onFieldChange: the state object, the
        // ReactionsBinder and the LiveData.
        super(bindingComponent, root, 3
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[6]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
        );
        // Clears the tags that mapBindings used to find these views now that each is held in a
        // field; setRootTag then records this binding on the root view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.boundContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundContainer.setTag(null);
        this.icon.setTag(null);
        this.detailText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new ItemLongClickListener(this, 1);
        // The ids route clicks in onItemClick: 2 calls onFirstClick from detailText, 4 calls
        // onSecondClick from timeText and 3 calls onThirdClick from subtitleText. onItemLongClick
        // ignores the long-click id 1.
        firstActionListener = new ItemClickListener(this, 2);
        secondActionListener = new ItemClickListener(this, 4);
        thirdActionListener = new ItemClickListener(this, 3);
        // Marks everything dirty, so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x800 alone is enough, because every mask tested in
            // executeBindings contains it. That one bit forces every group, including the listener
            // setup that only 0x800 triggers.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any bit is set; executeBindings clears them all at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 routes to setPostActions and 113 to setPostItem; any other id returns false, so the
        // caller can tell this layout has no such variable.
        if (410 == variableId) {
            setPostActions((com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener) variable);
        } else if (113 == variableId) {
            setPostItem((com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPostActions(com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener PostActions) {
        this.fieldBinder = PostActions;
        synchronized (this) {
            // 0x8 is in no mask tested by executeBindings, so the requested pass touches no view.
            // The click callbacks read fieldBinder at click time instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setPostItem(com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder PostItem) {
        // Registers the new ReactionsBinder in slot 1, replacing any earlier registration, so its
        // change notices arrive as onFieldChange slot 1.
        updateRegistration(1, PostItem);
        this.labelBinder = PostItem;
        synchronized (this) {
            // 0x2 is in every state mask, so a new item re-reads the LiveData and every state
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls; an
        // unknown slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onPostItemStateChange((com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState) object, fieldId);
            case 1:
                return onPostItemChange((com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder) object, fieldId);
            case 2:
                return onLiveStateChange((androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState>) object, fieldId);
        }
        return false;
    }

    /**
     * Gives each state field id its own bit, so only the matching view group is re-read, while
     * BR._all marks the whole state with 0x1. For example, field 322 sets 0x40; among the
     * per-field masks only 0x847 holds that bit, so only the tipping coin text is refreshed.
     */
    private boolean onPostItemStateChange(ReactionsBinder.PostViewState PostItemState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 146) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 322) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 392) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 200) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object change is handled; it sets 0x2, the same bit as assigning a new item.
     */
    private boolean onPostItemChange(ReactionsBinder reactionsBinder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A new LiveData value arrives as BR._all and sets 0x4, which every state mask holds. Ids 146
     * and 392 set 0x20 and 0x80, the same bits those ids set on the state object.
     */
    private boolean onLiveStateChange(androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState> LiveState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 146) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 392) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so changes that arrive while views are being
        // set add bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // field binder
        com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener fieldBinder = this.fieldBinder;
        // label binder
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder labelBinder = this.labelBinder;

        // live data
        androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState> labelBinderGetPostLiveData = null;
        // post item state
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState labelBinderGetPostLiveDataA = null;
        String likeCount = null;
        String dislikeCount = null;
        // reported
        boolean reported = false;
        String tippingCoinString = null;
        Drawable paramTipping = null;
        String commentCount = null;
        // color
        int colorTip = 0;
        // has tipping
        boolean hasTipping = false;
        // color
        int colorUp = 0;
        Drawable paramUp = null;
        // color
        int colorDown = 0;
        Drawable paramDown = null;
        // post item state viewer emotion
        Post.Viewer.EMOTION postItemStateViewerEmotion = null;
        boolean isDownEmotion = false;
        boolean isLikeEmotion = false;

        // 0xff7 is every bit except 0x8, so a change that only swaps the actions listener skips
        // reading state. The LiveData and its current value are re-registered on each pass, so a
        // new LiveData or a new state object takes over the observers.
        if ((dirtyFlags & 0xff7L) != 0) {
            // read post item->liveData
            labelBinderGetPostLiveData = labelBinder != null ? labelBinder.getPostLiveData() : null;
            updateLiveDataRegistration(2, labelBinderGetPostLiveData);
            // read post item state
            labelBinderGetPostLiveDataA = labelBinderGetPostLiveData != null ? labelBinderGetPostLiveData.getValue() : null;
            updateRegistration(0, labelBinderGetPostLiveDataA);

            // Each inner mask is 0x807 plus one field bit: 0x400 for reported, 0x200 for dislikes,
            // 0x80 for the emotion, 0x40 for the coin, 0x10 for comments, 0x20 for hasTipping and
            // 0x100 for likes.
            if ((dirtyFlags & 0xc07L) != 0) {
                // read post item state.reported
                reported = labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.isReported() : false;
            }
            if ((dirtyFlags & 0xa07L) != 0) {
                // read post item state.dislikeCountText
                dislikeCount = labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.getDislikeCountText() : null;
            }
            // A null emotion counts as neither like nor dislike, so both counts get CG04 and the
            // default icons. Each color and drawable is resolved through the view that will show
            // it.
            if ((dirtyFlags & 0x887L) != 0) {
                // read post item state.viewerEmotion
                postItemStateViewerEmotion = labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.getViewerEmotion() : null;
                // read post item state.viewerEmotion == EMOTION.DISLIKE
                isDownEmotion = postItemStateViewerEmotion == Post.Viewer.EMOTION.DISLIKE;
                // read post item state.viewerEmotion == EMOTION.LIKE
                isLikeEmotion = postItemStateViewerEmotion == Post.Viewer.EMOTION.LIKE;

                if ((dirtyFlags & 0x887L) != 0) {
                    if (isDownEmotion) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0x887L) != 0) {
                    if (isLikeEmotion) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // read post item state.viewerEmotion == EMOTION.DISLIKE ? @color/active_user_rank_down : @color/CG04
                colorDown = isDownEmotion ? getColorFromResource(subtitleText, R.color.active_user_rank_down) : getColorFromResource(subtitleText, R.color.CG04);
                // read post item state.viewerEmotion == EMOTION.DISLIKE ? @drawable/ico_detail_down_blue_v3 : @drawable/ico_detail_down_default_v3
                paramDown = isDownEmotion ? getDrawableFromResource(subtitleText, R.drawable.ico_detail_down_blue_v3) : getDrawableFromResource(subtitleText, R.drawable.ico_detail_down_default_v3);
                // read post item state.viewerEmotion == EMOTION.LIKE ? @color/active_user_rank_up : @color/CG04
                colorUp = isLikeEmotion ? getColorFromResource(timeText, R.color.active_user_rank_up) : getColorFromResource(timeText, R.color.CG04);
                // read post item state.viewerEmotion == EMOTION.LIKE ? @drawable/ico_detail_up_red_v3 : @drawable/ico_detail_up_default_v3
                paramUp = isLikeEmotion ? getDrawableFromResource(timeText, R.drawable.ico_detail_up_red_v3) : getDrawableFromResource(timeText, R.drawable.ico_detail_up_default_v3);
            }
            // With no state the coin text reads "0" rather than null, because String.valueOf is
            // applied to the 0L fallback; the comment count below behaves the same.
            if ((dirtyFlags & 0x847L) != 0) {
                // read post item state.tippingCoin
                tippingCoinString = String.valueOf(labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.getTippingCoin() : 0L);
            }
            if ((dirtyFlags & 0x817L) != 0) {
                // read post item state.commentCount
                commentCount = String.valueOf(labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.getCommentCount() : 0);
            }
            // When tipping is present, detailText gets the yellow tip icon and
            // board_tipping_color; otherwise it gets the default icon and CG04.
            if ((dirtyFlags & 0x827L) != 0) {
                // read post item state.hasTipping
                hasTipping = labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.hasTipping() : false;
                if ((dirtyFlags & 0x827L) != 0) {
                    if (hasTipping) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                    }
                }
                // read hasTipping ? @color/board_tipping_color : @color/CG04
                colorTip = hasTipping ? getColorFromResource(detailText, R.color.board_tipping_color) : getColorFromResource(detailText, R.color.CG04);
                // read hasTipping ? @drawable/ico_detail_tip_yel : @drawable/ico_detail_tip_default
                paramTipping = hasTipping ? getDrawableFromResource(detailText, R.drawable.ico_detail_tip_yel) : getDrawableFromResource(detailText, R.drawable.ico_detail_tip_default);
            }
            // Unlike the coin and comment counts, the like and dislike texts fall back to null
            // when there is no state.
            if ((dirtyFlags & 0x907L) != 0) {
                // read post item state.likeCountText
                likeCount = labelBinderGetPostLiveDataA != null ? labelBinderGetPostLiveDataA.getLikeCountText() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x817L) != 0) {
            // text binding
            TextViewBindingAdapter.setText(this.titleText, commentCount);
        }
        // subtitleText carries the dislike count and timeText the like count; titleText above
        // shows the comment count.
        if ((dirtyFlags & 0xa07L) != 0) {
            // text binding
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dislikeCount);
        }
        // Both reaction views get their emotion color and start icon together; the icon spacing is
        // read from the dp7 dimension through each view's resources.
        if ((dirtyFlags & 0x887L) != 0) {
            // color binding
            TextViewBindingAdapter.setTextColorRes(this.subtitleText, colorDown);
            // start element binding
            TextViewBindingAdapter.setDrawableStart(this.subtitleText, paramDown, this.subtitleText.getResources().getDimension(R.dimen.dp7));
            // color binding
            TextViewBindingAdapter.setTextColorRes(this.timeText, colorUp);
            // start element binding
            TextViewBindingAdapter.setDrawableStart(this.timeText, paramUp, this.timeText.getResources().getDimension(R.dimen.dp7));
        }
        // Only invalidateAll sets 0x800, so the listeners are attached once per full rebind. They
        // call back into this binding, which reads the current fieldBinder and labelBinder.
        if ((dirtyFlags & 0x800L) != 0) {
            // set click listener by feature thirdActionListener
            this.subtitleText.setOnClickListener(this.thirdActionListener);

            // set long click listener by feature longClickListener
            this.boundContainer.setOnLongClickListener(this.longClickListener);

            // set click listener by feature firstActionListener
            this.detailText.setOnClickListener(this.firstActionListener);
            // set click listener by feature secondActionListener
            this.timeText.setOnClickListener(this.secondActionListener);
        }
        // reported is false when there is no state, and that value is passed on for the icon.
        if ((dirtyFlags & 0xc07L) != 0) {
            // visibility binding
            ViewStyles.setVisible(this.icon, reported);
        }
        // detailText holds the coin count, and the block after it sets that view's tipping color
        // and icon.
        if ((dirtyFlags & 0x847L) != 0) {
            // text binding
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, tippingCoinString);
        }
        if ((dirtyFlags & 0x827L) != 0) {
            // param color binding
            TextViewBindingAdapter.setTextColorRes(this.detailText, colorTip);
            // start element binding
            TextViewBindingAdapter.setDrawableStart(this.detailText, paramTipping, this.detailText.getResources().getDimension(R.dimen.dp7));
        }
        // timeText's like count, with its color and icon already set by the emotion block.
        if ((dirtyFlags & 0x907L) != 0) {
            // text binding
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, likeCount);
        }
    }

    /**
     * Without an actions listener it returns false; otherwise the listener's result is returned.
     */
    @Override
    public final boolean onItemLongClick(int position, View view) {
        // localize variables for thread safety

        // field binder
        com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener fieldBinder = this.fieldBinder;
        // label binder
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder labelBinder = this.labelBinder;

        // The fields were copied into locals first, so the check and the call use the same objects
        // even if a setter runs meanwhile.
        boolean fieldBinderNotNull = fieldBinder != null;
        if (fieldBinderNotNull) {
            return fieldBinder.onBinderLongClick(view, labelBinder);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety

        // field binder
        com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener fieldBinder = this.fieldBinder;
        // label binder
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder labelBinder = this.labelBinder;
        // position is the id given to the ItemClickListener; an id with no case does nothing, and
        // a missing actions listener skips the call.
        switch (position) {
            case 2: {
                // fieldBinder callback
                boolean fieldBinderNonZero = ((fieldBinder) != (null));
                if (fieldBinderNonZero) {
                    fieldBinder.onFirstClick(view, labelBinder);
                }
                break;
            }
            case 4: {
                // fieldBinder callback
                boolean fieldBinderNonZero = ((fieldBinder) != (null));
                if (fieldBinderNonZero) {
                    fieldBinder.onSecondClick(view, labelBinder);
                }
                break;
            }
            case 3: {
                // fieldBinder callback
                boolean fieldBinderNonZero = ((fieldBinder) != (null));
                if (fieldBinderNonZero) {
                    fieldBinder.onThirdClick(view, labelBinder);
                }
                break;
            }
        }
    }
}

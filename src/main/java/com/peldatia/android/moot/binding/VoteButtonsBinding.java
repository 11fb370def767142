/*
 * Binds a vote button row. Two image views show whether the viewer's emotion is LIKE or DISLIKE,
 * and a single-line group view shows the list of reaction users. Data flows from the item to its
 * postLiveData to the PostViewState, and each link is observed in its own slot: 1 for the item, 2
 * for the live data and 0 for the view state. A change on any link sets dirty bits that
 * executeBindings turns into view updates. Clicks on the root and both image views share one
 * callback, which routes them by number to the TripleActionListener with the current item.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.SinglelineHorizontalGroupView;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class VoteButtonsBinding extends AbstractHorizontalGroupBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootLayout;
    private final ImageView mLikeView;
    private final ImageView mDislikeView;
    private final View.OnClickListener mLikeClickListener;
    private final View.OnClickListener mDislikeClickListener;
    private final View.OnClickListener mUpVoteClickListener;

    /**
     * Dirty bits: 0x1 view state changed as a whole, 0x2 item, 0x4 live data, 0x8 listener, 0x10
     * view-state field 66, 0x20 field 392 on the view state or live data, 0x40 full invalidate.
     */
    private long mDirtyFlags = -1;

    static {
        // Only the up vote container is listed by id, at slot 4; it becomes the base class
        // container.
        sViewsWithIds.put(R.id.up_vote, 4);
    }

    public VoteButtonsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VoteButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots, 0 view state, 1 item and 2 live data, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3

                , (SinglelineHorizontalGroupView) bindings[1], (LinearLayout) bindings[4]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLikeView = (ImageView) bindings[2];
        this.mLikeView.setTag(null);
        this.mDislikeView = (ImageView) bindings[3];
        this.mDislikeView.setTag(null);

        this.groupView.setTag(null);

        setRootTag(root);
        // listeners
        mLikeClickListener = new ItemClickListener(this, 3);
        mDislikeClickListener = new ItemClickListener(this, 2);
        // Number 1 reaches onSixthClick, 2 onFifthClick and 3 onFourthClick in onItemClick;
        // executeBindings decides which view carries each listener.
        mUpVoteClickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 falls in every mask in executeBindings, so a full invalidate refreshes all
            // views and attaches the click listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 410:
                setListener((TripleActionListener) variable);
                return true;
            case 113:
                setItem((ReactionsBinder) variable);
                return true;
        }
        return false;
    }

    public void setListener(TripleActionListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x8 is outside every mask in executeBindings, so setting the listener updates no
            // view; it is read only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(ReactionsBinder Item) {
        // Registers the new item in slot 1 before storing it, so changes on it raise bit 0x2
        // through onItemChanged and the previous item is no longer observed.
        updateRegistration(1, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the slot it was registered in; a true result makes
        // the binding schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onViewStateChanged((ReactionsBinder.PostViewState) object, fieldId);
            case 1:
                return onItemChanged((ReactionsBinder) object, fieldId);
            case 2:
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onViewStateChanged(ReactionsBinder.PostViewState ViewState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 66 raises 0x10, which falls in mask 0x57 and so refreshes only the reaction
            // user group. Field 392 raises 0x20, which falls in mask 0x67 and refreshes only the
            // like and dislike selection.
            case 66: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 392: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onItemChanged(ReactionsBinder Item, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<ReactionsBinder.PostViewState> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Field 392 reported by the live data raises the same 0x20 bit as on the view state.
            case 392: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener listener = this.listener;
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder item = this.item;
        boolean itemPostViewStateEMOTIONDISLIKE = false;
        com.peldatia.android.api.service.bang.entity.board.Post.Viewer.EMOTION itemPostViewStateEMOTION = null;
        List itemPostViewStateReactionUsers = null;
        boolean itemPostViewStateEMOTIONLIKE1 = false;
        com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState itemPostViewState = null;
        androidx.lifecycle.MutableLiveData<com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState> itemPostLiveData = null;

        // Mask 0x77 covers every bit except the listener's 0x8. The chain is walked again whenever
        // the item, the live data, the view state or one of its observed fields changes.
        if ((dirtyFlags & 0x77L) != 0) {


            if (item != null) {
                // read item.postLiveData
                itemPostLiveData = item.getPostLiveData();
            }
            // Re-registers slot 2 on each pass so a new live data replaces the one observed
            // before; a null item gives null live data, which ends the observation.
            updateLiveDataRegistration(2, itemPostLiveData);


            if (itemPostLiveData != null) {
                // read item.postLiveData.value
                itemPostViewState = itemPostLiveData.getValue();
            }
            // Re-observes the current view state in slot 0, so after the live data value is
            // swapped, field changes on the new state are followed.
            updateRegistration(0, itemPostViewState);


            // Example: if only field 392 changed, dirtyFlags is 0x20, and 0x20 & 0x57 is 0, so the
            // reaction users are not reread.
            if ((dirtyFlags & 0x57L) != 0 && itemPostViewState != null) {
                // read item.postLiveData.value.reactionUsers
                itemPostViewStateReactionUsers = itemPostViewState.getReactionUsers();
            }

            if ((dirtyFlags & 0x67L) != 0) {

                    if (itemPostViewState != null) {
                        // read item.postLiveData.value.viewerEmotion
                        itemPostViewStateEMOTION = itemPostViewState.getViewerEmotion();
                    }


                // With a null view state the emotion stays null and both comparisons are false, so
                // both image views are deselected.
                itemPostViewStateEMOTIONDISLIKE = (itemPostViewStateEMOTION) == (Post.Viewer.EMOTION.DISLIKE);
                itemPostViewStateEMOTIONLIKE1 = (itemPostViewStateEMOTION) == (Post.Viewer.EMOTION.LIKE);
            }
        }
        // The listener objects never change, so they are attached only on a full invalidate: the
        // root gets number 1, mLikeView number 2 and mDislikeView number 3.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mRootLayout.setOnClickListener(mUpVoteClickListener);
            this.mLikeView.setOnClickListener(mDislikeClickListener);
            this.mDislikeView.setOnClickListener(mLikeClickListener);
        }
        if ((dirtyFlags & 0x67L) != 0) {

            ImageBindingAdapter.setSelected(this.mLikeView, itemPostViewStateEMOTIONLIKE1);
            ImageBindingAdapter.setSelected(this.mDislikeView, itemPostViewStateEMOTIONDISLIKE);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            // Passes the reaction user list to the group view; the list is null when the item,
            // live data or view state is missing.
            ViewStyles.bindViewModel(this.groupView, itemPostViewStateReactionUsers);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int number, android.view.View callbackArg_0) {
        // Each branch reads the listener and item at click time. Without a listener the click is
        // ignored, and a null item is passed through as is.
        switch (number) {
            case 1: {
                // localize variables for thread safety
                // listener
                com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener listener = this.listener;
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder item = this.item;
                // listener != null
                boolean listenerNotNull = (listener != null);
                if (listenerNotNull) {


                    listener.onSixthClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // listener
                com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener listener = this.listener;
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder item = this.item;
                // listener != null
                boolean listenerNotNull = (listener != null);
                if (listenerNotNull) {


                    listener.onFifthClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // listener
                com.peldatia.android.moot.feature.boarddetail.binders.TripleActionListener listener = this.listener;
                // item
                com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder item = this.item;
                // listener != null
                boolean listenerNotNull = (listener != null);
                if (listenerNotNull) {


                    listener.onFourthClick(callbackArg_0, item);
                }
                break;
            }
        }
    }

}

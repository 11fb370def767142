/*
 * Binds an AnswerBottomItem, an observable ToggleState and a QnAActionListener to a row made of a
 * frame, a ConstraintLayout and title, icon, body and date views. Each setter stores its value,
 * sets a dirty bit and requests a rebind; the ToggleState is also registered as observable field
 * 0, so its property changes set bits through onFieldChange. executeBindings snapshots and clears
 * the bits, derives text, selection and visibility from the item and state, and attaches listeners
 * and a background only on a full invalidation. Clicks arrive with source ids 1 to 5 and read the
 * handler and item when they fire.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class ItemBoardDetailABottomBindingImpl extends ItemBoardDetailABottomBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frame;
    private final ConstraintLayout layout;
    private final android.view.View.OnClickListener dateClickListener;
    private final android.view.View.OnClickListener bodyClickListener;
    private final android.view.View.OnClickListener iconClickListener;
    private final android.view.View.OnLongClickListener frameLongClickListener;
    private final android.view.View.OnClickListener titleClickListener;
    /**
     * Bits: 0x1 is state replaced or all its properties changed, 0x2 handler, 0x4 item, 0x8 state
     * field 77, and 0x10 full invalidation. 0x20/0x40 and 0x80/0x100 are set only inside
     * executeBindings, for the not-accepted/accepted and not-own/own branches. The -1 start sets
     * every bit until invalidateAll in the constructor narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailABottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings resolves six views by index: 0 frame, 1 layout, 2 body, 3 icon, 4 date and 5
        // title. The 1 passed to super reserves one observable slot, which the ToggleState uses.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBoardDetailABottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.titleView.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.layout.setTag(null);
        this.iconView.setTag(null);
        this.bodyView.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        this.dateClickListener = new ItemClickListener(this, 4);
        this.bodyClickListener = new ItemClickListener(this, 2);
        this.iconClickListener = new ItemClickListener(this, 3);
        this.frameLongClickListener = new ItemLongClickListener(this, 1);
        this.titleClickListener = new ItemClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter sends through notifyPropertyChanged; any other id
        // returns false.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener) variable);
        } else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem) variable);
        } else if (241 == variableId) {
            setState((com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 triggers no view update in executeBindings, because the click callbacks read
     * qnaHandler when they fire, not at bind time.
     */
    public void setHandler(com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler) {
        this.qnaHandler = qnaHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem) {
        this.commentItem = commentItem;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setState(com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState qnaState) {
        // Registering the state as local field 0 drops the listener on the previous state and
        // observes the new one, so its property changes reach onFieldChange; a null state leaves
        // nothing observed.
        updateRegistration(0, qnaState);
        this.qnaState = qnaState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemState((com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for ids that affect the binding, which makes the framework schedule a
     * rebind. A change to the whole object sets 0x1, field 77 sets 0x8, and any other property is
     * ignored.
     */
    private boolean onChangeItemState(com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock, so a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemAnswerComment = false;
        java.lang.String itemName = null;
        boolean itemAnswerComment1 = false;
        java.lang.String itemDate = null;
        boolean itemSelected = false;

        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem itemComment = this.commentItem;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState item = this.qnaState;

        // Mask 0x1d covers state, item, state field 77 and full invalidation; a handler change
        // (0x2) on its own skips every view update.
        if ((dirtyFlags & 0x1dL) != 0) {

            // Item-derived values are read only when the item changed or on a full pass; a null
            // item leaves both strings null and selected false.
            if ((dirtyFlags & 0x14L) != 0) {

                if (itemComment != null) {
                    // read Item.date
                    itemDate = itemComment.getLikeCount();
                }
                if (itemComment != null) {
                    // read Item.selected
                    itemSelected = itemComment.isAccepted();
                }
                if (itemComment != null) {
                    // read Item.name
                    itemName = itemComment.getDislikeCount();
                }
                // a selected item reads Item.answer again below
                if (itemSelected) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // isOwnPost is also read when only the state changed, because body visibility depends
            // on both the item and the state; a null item counts as not own.
            if (itemComment != null) {
                // read Item.answer
                itemAnswerComment = itemComment.isOwnPost();
            }

            // read Item.answer ? false : true
            itemAnswerComment1 = !itemAnswerComment;
            // an item that isn't an answer reads the toggle state below
            if (itemAnswerComment1) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        // Each derived value is read only if its branch bit was set above, so the state's
        // isExpanded is called only for items that are not own posts, and a null state reads as
        // false.
        boolean itemSelectedAnswer = ((dirtyFlags & 0x40L) != 0) && itemComment != null ? itemComment.isOwnPost() : false;
        boolean stateToggled = ((dirtyFlags & 0x100L) != 0) && item != null ? item.isExpanded() : false;
        // Example: an accepted own post hides the icon (selected is true, so the result is !true),
        // while any non-accepted item shows it. With neither 0x4 nor 0x10 set, the value goes
        // unused because the block below is skipped.
        boolean iconVisible = ((dirtyFlags & 0x14L) != 0) ? (!itemSelected ? true : !itemSelectedAnswer) : false;
        // Example: a non-own item with an expanded state shows the body, an own post always hides
        // it, and a null item with a null state hides it.
        boolean bodyVisible = ((dirtyFlags & 0x1dL) != 0) ? (itemAnswerComment1 ? stateToggled : false) : false;
        if ((dirtyFlags & 0x14L) != 0) {

            // The title shows getDislikeCount() and the date view shows getLikeCount(); both can
            // be null when no item is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemName);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.layout, itemSelected);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.iconView, iconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemDate);
        }
        // Listeners and the rounded body background depend on no variable, so they are applied
        // only on a full invalidation, which happens at construction and on each invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleView.setOnClickListener(titleClickListener);
            this.frame.setOnLongClickListener(frameLongClickListener);
            this.iconView.setOnClickListener(iconClickListener);
            this.bodyView.setOnClickListener(bodyClickListener);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.bodyView,
                    this.bodyView.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.bodyView, R.color.qna_selected_color),
                    this.bodyView.getResources().getDimension(R.dimen.dp100),
                    null, null, getColorFromResource(this.bodyView, R.color.TR));
            this.dateView.setOnClickListener(dateClickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // This runs on state, item or full changes, because bodyVisible depends on both the
            // state and the item.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.bodyView, bodyVisible);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            // A body click reports onAcceptClick. The item may be null, and a null handler ignores
            // the click.
            case 2: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
                // comment
                com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem = this.commentItem;
                boolean handlerJavaLangObjectNull = false;

                // handler != null
                handlerJavaLangObjectNull = (qnaHandler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.onClickBody(view, comment)
                    qnaHandler.onAcceptClick(callbackArg_0, commentItem);
                }
                break;
            }
            // An icon click reports onMoreClick.
            case 3: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
                // comment
                com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem = this.commentItem;
                boolean handlerJavaLangObjectNull = false;

                // handler != null
                handlerJavaLangObjectNull = (qnaHandler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.onClickIcon(view, comment)
                    qnaHandler.onMoreClick(callbackArg_0, commentItem);
                }
                break;
            }
            // A date click reports onLikeClick.
            case 4: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
                // comment
                com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem = this.commentItem;
                boolean handlerJavaLangObjectNull = false;

                // handler != null
                handlerJavaLangObjectNull = (qnaHandler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.onClickDate(view, comment)
                    qnaHandler.onLikeClick(callbackArg_0, commentItem);
                }
                break;
            }
            // A title click reports onDislikeClick.
            case 5: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
                // comment
                com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem = this.commentItem;
                boolean handlerJavaLangObjectNull = false;

                // handler != null
                handlerJavaLangObjectNull = (qnaHandler) != (null);
                if (handlerJavaLangObjectNull) {


                    // handler.onClickTitle(view, comment)
                    qnaHandler.onDislikeClick(callbackArg_0, commentItem);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // handler
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler = this.qnaHandler;
        // comment
        com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem = this.commentItem;
        boolean handlerJavaLangObjectNull = false;
        boolean handlerOnLongClickViewCommentOptionsResult = false;

        // handler != null
        handlerJavaLangObjectNull = (qnaHandler) != (null);
        // Only the frame's listener, source id 1, calls this method, so the id is not checked.
        // Without a handler it returns false, and the long click is not consumed.
        if (handlerJavaLangObjectNull) {


            // handler.onLongClick(view, comment)
            handlerOnLongClickViewCommentOptionsResult = qnaHandler.onBinderLongClick(callbackArg_0, commentItem);
            // The handler's return value decides whether the long click counts as handled.
            return handlerOnLongClickViewCommentOptionsResult;
        }
        return false;
    }
}

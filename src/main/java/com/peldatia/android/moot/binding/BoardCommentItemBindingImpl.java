/*
 * Binds one board comment row from a PostCardBinder and routes its taps to a
 * BoardItemEventHandler. Each setter and observer callback ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings copies and clears those bits under the lock, re-reads the item's
 * LiveData value and re-registers both observers, then updates only the views whose masks match.
 * Four listeners, made once with ids 1 to 4, are attached on a full refresh. They call onItemClick
 * or onItemLongClick, which read the handler and item at tap time.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class BoardCommentItemBindingImpl extends BoardCommentItemBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the views with ids content_area, lounge_area and divider into binding slots 9, 10 and
     * 11 of the array mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 9);
        sViewsWithIds.put(R.id.lounge_area, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start with 0x80 before any bind.
     * Bits: 0x1 and 0x2 are whole-object changes to the view model and its LiveData, 0x4 the
     * handler and 0x8 the item. 0x10, 0x20 and 0x40 are view-model fields 33, 222 and 416, and
     * 0x80 is a full refresh.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final CustomStyleTextView nameView;
    private final View.OnLongClickListener rootLongClickListener;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnLongClickListener likeLongClickListener;

    public BoardCommentItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Twelve slots cover indices 0 to 11, the highest index read in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BoardCommentItemBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Reserves two observer slots, 0 for the view model and 1 for the LiveData holding it;
        // executeBindings registers both. The array index picks each view, so bindings[1] becomes
        // likeButton and bindings[4] nicknameView.
        super(bindingComponent, root, 2
                , (ConstraintLayout) bindings[9]
                , (TextView) bindings[4]
                , (View) bindings[11]
                , (RoundRectCutImageView) bindings[3]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (DrawableTextView) bindings[1]
        );
        this.nicknameView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (CustomStyleTextView) bindings[2];
        this.nameView.setTag(null);
        this.contentView.setTag(null);
        this.dateView.setTag(null);
        this.replyCountView.setTag(null);
        this.likeCountView.setTag(null);
        this.likeButton.setTag(null);
        setRootTag(root);
        // Each integer is the id that onItemClick or onItemLongClick switches on: 1 for a root
        // tap, 2 for a root long press, 3 for a like-button tap and 4 for a like-button long
        // press.
        this.rootLongClickListener = new ItemLongClickListener(this, 2);
        this.likeClickListener = new ItemClickListener(this, 3);
        this.rootClickListener = new ItemClickListener(this, 1);
        this.likeLongClickListener = new ItemLongClickListener(this, 4);
        // Schedules the first bind with only 0x80 set, which refreshes every view and attaches the
        // four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone passes every mask tested in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true even for a bit no mask tests, such as 0x4 from setEventHandler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by variable id; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (410 == variableId) {
            setEventHandler((BoardItemEventHandler) variable);
        } else if (113 == variableId) {
            setItem((PostCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(BoardItemEventHandler viewModel) {
        this.handler = viewModel;
        synchronized (this) {
            // 0x4 is outside every mask tested in executeBindings, so a new handler changes no
            // view; taps read this.handler when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(PostCardBinder viewData) {
        this.item = viewData;
        synchronized (this) {
            // 0x8 is in every data mask, so a new item makes the next bind look up its LiveData
            // again and refresh all content views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the registrations in executeBindings. Returning true marks the
        // binding dirty so it rebinds, and false ignores the change.
        switch (localFieldId) {
            case 0:
                return onItemStateChanged((PostCardBinder.PostCardViewModel) object, fieldId);
            case 1:
                return onItemLiveDataChanged((androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemStateChanged(PostCardBinder.PostCardViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Field 33 feeds only the likeButton title, 222 only the like-count string and 416 only
        // the dislike-count string. Any other field id returns false and causes no rebind.
        if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onItemLiveDataChanged(androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel> item, int fieldId) {
        // Only a whole-object notification counts here; it sets 0x2, which falls inside the main
        // 0x8b mask.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing inside the same lock means a change arriving mid-bind sets a fresh bit for
            // the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        String imageUrl = null;
        String dislikeCountString = null;
        Drawable replyCountEnd = null;
        String countText = null;
        String commentCountString = null;
        String likeCountString = null;
        boolean isDisabled = false;
        boolean isMedia = false;
        boolean isAccepted = false;
        String title3 = null;
        long createdAt = 0;

        PostCardBinder.PostCardViewModel data = null;

        BoardItemEventHandler handler = this.handler;
        PostCardBinder item = this.item;

        String nickname = null;

        int replyCount = 0;
        boolean isAnswer = false;
        boolean isQuestion = false;
        // 0xfb is every stored bit except 0x4, so any data change repeats the LiveData lookup and
        // both registrations. With a null item both registrations receive null and data stays
        // null.
        if ((dirtyFlags & 0xfbL) != 0) {
            androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel> liveData = null;
            if (item != null) {
                liveData = item.getViewModel();
            }
            updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                data = liveData.getValue();
            }

            updateRegistration(0, data);

            long answerNoAutoValue = 0;
            // 0x8b is the item, LiveData, whole view model and full-refresh bits. With data null
            // each value keeps its default: replyCount 0 gives countText "0", and answer number 0
            // makes isAnswer true.
            if ((dirtyFlags & 0x8bL) != 0) {
                if (data != null) {
                    isDisabled = data.isUnavailable();
                    replyCount = data.getWonderCount();
                    imageUrl = data.getImageUrl();
                    answerNoAutoValue = data.getAnswerNo();
                    isAccepted = data.isAccepted();
                    commentCountString = data.getCommentCountString();
                    createdAt = data.getCreatedAt();
                    nickname = data.getAnswerStatus();
                    isMedia = data.hasMedia();

                }

                countText = String.valueOf(replyCount);
                // Answer number 0 sets isAnswer and a positive one sets isQuestion. A negative
                // number sets neither, which hides likeCountView, dateView and replyCountView
                // together.
                isAnswer = answerNoAutoValue == 0;
                isQuestion = answerNoAutoValue > 0;

                // 0x100 asks for the question icon check below
                if ((dirtyFlags & 0x8bL) != 0) {
                    dirtyFlags |= answerNoAutoValue > 0? 0x200L : 0x100L;
                }
            }

            // A field-33 change alone sets only 0x10, so the 0x8b work is skipped and only
            // likeButton's text is updated at the end.
            if ((dirtyFlags & 0x9bL) != 0) {
                if (data != null) {
                    title3 = data.getTitle();
                }
            }

            if ((dirtyFlags & 0xcbL) != 0) {
                if (data != null) {
                    dislikeCountString = data.getDislikeCountString();
                }
            }

            if ((dirtyFlags & 0xabL) != 0) {
                if (data != null) {
                    likeCountString = data.getLikeCountString();
                }
            }
        }

        long questionPostNo = 0;

        // 0x100 is set above only when the answer number is not positive, so the question number
        // is read only then.
        if ((dirtyFlags & 0x100L) != 0) {
            if (data != null) {
                questionPostNo = data.getQuestionNo();
            }

            boolean isAnswerAutoValue = questionPostNo > 0;

            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= isAnswerAutoValue? 0x800L : 0x400L;
            }

            if (isAnswerAutoValue) {
                replyCountEnd = getDrawableFromResource(likeButton
                        , R.drawable.ico_q_18);
            }
        }

        // This runs after the question-number check, and the two never both apply in one pass. The
        // start drawable ends as ico_a_18 for a positive answer number, ico_q_18 for a
        // non-positive answer number with a positive question number, and null otherwise.
        if ((dirtyFlags & 0x8bL) != 0) {
            if (isQuestion) {
                replyCountEnd = getDrawableFromResource(likeButton
                        , R.drawable.ico_a_18);
            }
        }

        if ((dirtyFlags & 0x8bL) != 0) {
            ViewStyles.setPublishDate(nicknameView, createdAt);
            ViewStyles.setVisible(thumbnailView, isMedia);
            ImageBindingAdapter.loadImage(thumbnailView, imageUrl, ImageLoader.ImageSize.SQUARE_THUMB, null, R.drawable.shape_rect_placeholder, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, nickname);
            ViewStyles.setVisible(nameView, isAccepted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(contentView, commentCountString);
            ViewStyles.setVisible(dateView, isQuestion);
            ViewStyles.setVisible(replyCountView, isQuestion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(likeCountView, countText);
            ViewStyles.setVisible(likeCountView, isAnswer);
            // likeButton's text colour switches to board_content_disable while the view model
            // reports unavailable, otherwise CG01.
            ViewStyles.setTextColorByState(likeButton,isDisabled, getColorFromResource(likeButton, R.color.board_content_disable), getColorFromResource(likeButton, R.color.CG01));
            TextViewBindingAdapter.setDrawableStart(likeButton, replyCountEnd, likeButton.getResources().getDimension(R.dimen.dp8));
        }

        // Listeners are attached only on a full refresh; their targets are read at tap time, so
        // later handler or item changes need no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
            this.likeButton.setOnClickListener(likeClickListener);
            this.likeButton.setOnLongClickListener(likeLongClickListener);
        }
        // These updates sit outside the 0x8b block so that 0x40, 0x20 and 0x10 can each refresh a
        // single view.
        if ((dirtyFlags & 0xcbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateView, dislikeCountString);
        }
        if ((dirtyFlags & 0xabL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(replyCountView, likeCountString);
        }
        if ((dirtyFlags & 0x9bL) != 0) {
            TextViewBindingAdapter.setText(likeButton, title3);
        }
    }

    @Override
    public final boolean onItemLongClick(final int switchValue, final View view) {
        // Both long presses return the handler's result, or false with no handler so the press is
        // not consumed; other ids also return false.
        switch (switchValue) {
            case 2:{
                final BoardItemEventHandler handler = this.handler;
                final PostCardBinder item = this.item;
                final boolean handlerNotNull = handler != null ? true: false;
                return handlerNotNull ? handler.onLongClick(view, item) : false;
            }
            case 4: {
                final BoardItemEventHandler handler = this.handler;
                final PostCardBinder item = this.item;
                final boolean handlerNotNull = handler != null ? true: false;
                return handlerNotNull ? handler.onLongClick(view, item) : false;
            }
            default:
        }
        return false;
    }

    @Override
    public final void onItemClick(final int switchValue, final View view) {
        // With no handler a tap does nothing, and ids other than 1 and 3 are ignored.
        switch (switchValue) {
            case 1: {
                final BoardItemEventHandler handler = this.handler;
                final PostCardBinder item = this.item;
                final boolean handlerNotNull = handler != null ? true: false;
                if (handlerNotNull) {
                    // The root tap (1) and the button tap (3) both call onPostCardClick with the
                    // current item.
                    handler.onPostCardClick(view, item);
                }
                break;
            }
            case 3: {
                final BoardItemEventHandler handler = this.handler;
                final PostCardBinder item = this.item;
                final boolean handlerNotNull = handler != null ? true: false;
                if (handlerNotNull) {
                    handler.onPostCardClick(view, item);
                }
                break;
            }
        }
    }
}

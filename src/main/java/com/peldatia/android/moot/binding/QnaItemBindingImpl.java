/*
 * Binds one question row onto the views held by SearchQnaItemBaseBinding, using a
 * QuestionItemViewModel for values and a QuestionItemListener for three click sources. Setters and
 * item property callbacks OR bits into mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears those bits, reads only the item values whose mask matches, and
 * touches only the matching views. Bit 0x80 from invalidateAll forces a full refresh and is the
 * only trigger for listener wiring and for wonderText's fixed color and icon.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.qna.QnaListFragment;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.List;

/**
 * Acts as the ItemClickCallback for its three listeners: ids 1 and 2 reach onPostClick, and id 3
 * reaches onAnswerClick.
 */
public class QnaItemBindingImpl extends SearchQnaItemBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Outer LinearLayout from slot 0; it carries the id-1 click listener.
     */
    private final LinearLayout rootLayout;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener secondaryClickListener;
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 9 and 10 are found by resource id. They become badgeImage and contentText, which
     * executeBindings never touches.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.item_board_list_qna_more_icon_iv, 9);
        viewIdToIndex.put(R.id.item_board_list_qna_reply_tv, 10);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1L;

    public QnaItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array; slots 9 and 10 come through viewIdToIndex.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdToIndex));
    }

    private QnaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is kept for the item. Each cast requires the layout's view
        // in that slot to have the matching type.
        super(bindingComponent, root, 1, (View) bindings[2]
                , (CustomStyleTextView) bindings[7]
                , (MultilineHorizontalDataBindingView) bindings[5]
                , (RoundRectCutImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (CustomStyleTextView) bindings[10]
                , (DrawableTextView) bindings[1]
                , (CustomStyleTextView) bindings[6]
                , (CustomStyleTextView) bindings[8]
        );
        // this.root is the superclass field filled from slot 2, not the constructor's root
        // parameter, which only setRootTag receives.
        this.root.setTag(null);
        this.nameText.setTag(null);
        this.hashTagList.setTag(null);
        this.thumbnailImage.setTag(null);
        this.profileImage.setTag(null);
        this.iconView.setTag(null);
        this.actionText.setTag(null);
        this.wonderText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        rootClickListener = new ItemClickListener(this, 1);
        actionClickListener = new ItemClickListener(this, 2);
        secondaryClickListener = new ItemClickListener(this, 3);
        // Schedules the first full bind; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is included in every mask, so overwriting pending bits loses no update.
            mDirtyFlags = 0x80L;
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
        // Same dispatch as the answer row: 410 goes to setHandler, 306 to setItem, and any other
        // id returns false.
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((QnaListFragment.QuestionItemListener) variable);
        } else if (306 == variableId) {
            setItem((QnaListFragment.QuestionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(QnaListFragment.QuestionItemListener Handler) {
        // Bit 0x2 is tested only by the hashtag mask 0x87 and the catch-all 0xff. Clicks read the
        // field directly and see the new handler at once.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(QnaListFragment.QuestionItemViewModel Item) {
        // Moves the observer to the new item, so changes on the previous item no longer mark this
        // binding dirty.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((QnaListFragment.QuestionItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to bits: BR._all gives 0x1, 314 gives 0x4, 316 0x8, 123 0x10, 73 0x20 and
     * 328 0x40. These bits differ from QnaAnswerItemBindingImpl (73 is 0x80 there), so masks
     * cannot be copied between the classes; id 333 is not handled here and returns false.
     */
    private boolean onChangeItem(QnaListFragment.QuestionItemViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 314) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 316) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 328) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step, so bits set during this pass lead to
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QnaListFragment.QuestionItemListener handler = this.handler;
        QnaListFragment.QuestionItemViewModel item = this.item;
        // 0x87 covers the full refresh, 0x4, the handler and the item, since the tags are bound
        // together with the handler.
        long hashTagsDirty = 0x87L & dirtyFlags;
        boolean itemHashTagVisible;
        String itemCommentCount;
        CharSequence itemTitleText;
        String itemThumbnailUrl;
        boolean itemThumbnailVisible;
        List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> itemHashTags;
        boolean itemIsAccepted;
        String itemWonderCount;
        boolean itemOpen;
        // 0xff covers all eight tracked bits; with none set, every local keeps its default and no
        // view block below matches.
        if ((dirtyFlags & 0xffL) != 0) {
            // The ternary binds looser than &&, so hasHashtags() runs only when 0x89 matches and
            // the item is non-null.
            itemHashTagVisible = (dirtyFlags & 0x89L) != 0L && item != null ? item.hasHashtags() : false;
            // Title, image URL and open state share mask 0x81, so they are reread only on a new
            // item or a full refresh. A null item gives nulls and false.
            if ((dirtyFlags & 0x81L) != 0) {
                if (item != null) {
                    itemTitleText = item.getTitleText();
                    itemThumbnailUrl = item.getImageUrl();
                    itemOpen = item.isOpen();
                } else {
                    itemTitleText = null;
                    itemThumbnailUrl = null;
                    itemOpen = false;
                }
                // Only a non-null URL shows the thumbnail and profileImage.
                itemThumbnailVisible = itemThumbnailUrl != null;
            } else {
                itemTitleText = null;
                itemThumbnailUrl = null;
                itemOpen = false;
                itemThumbnailVisible = false;
            }
            if (hashTagsDirty != 0 && item != null) {
                itemHashTags = item.getHashtagModels();
            } else {
                itemHashTags = null;
            }
            // Remaining values each have one bit alongside 0x1 and 0x80: accepted uses 0x10,
            // wonder count 0x40 and answer count 0x20.
            if ((dirtyFlags & 0x91L) != 0 && item != null) {
                itemIsAccepted = item.isAccepted();
            } else {
                itemIsAccepted = false;
            }
            if ((dirtyFlags & 0xc1L) != 0 && item != null) {
                itemWonderCount = item.getWonderCountText();
            } else {
                itemWonderCount = null;
            }
            if ((dirtyFlags & 0xa1L) != 0 && item != null) {
                itemCommentCount = item.getAnswerCountText();
            } else {
                itemCommentCount = null;
            }
        } else {
            itemCommentCount = null;
            itemHashTags = null;
            itemThumbnailUrl = null;
            itemTitleText = null;
            itemWonderCount = null;
            itemHashTagVisible = false;
            itemThumbnailVisible = false;
            itemOpen = false;
            itemIsAccepted = false;
        }
        // Full-refresh-only block. It wires the id-2 listener on the slot-2 view and the id-3
        // listener on actionText, sets profileImage's 2dp rounded background, and gives wonderText
        // a fixed board_point_color and a 3dp-padded start icon. None of these tracks item state.
        if ((dirtyFlags & 0x80L) != 0) {
            this.root.setOnClickListener(actionClickListener);
            ViewStyles.setRoundedBackground(this.profileImage, 0f, 0, this.profileImage.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.profileImage, R.color.common_background_10));
            this.actionText.setOnClickListener(secondaryClickListener);
            TextViewBindingAdapter.setTextColorRes(this.wonderText, getColorFromResource(this.wonderText, R.color.board_point_color));
            TextViewBindingAdapter.setDrawableStart(this.wonderText, getDrawableFromResource(this.wonderText, R.drawable.ico_card_bot_wonder_16), this.wonderText.getResources().getDimension(R.dimen.dp3));
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        // Example: property 73 sets 0x20, which matches only 0xa1 and 0xff, so the next pass
        // changes only nameText, which shows the answer-count text.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemCommentCount);
        }
        // Visibility follows 0x8, while the list contents below follow 0x4 and 0x2, so each can
        // change without the other.
        if ((dirtyFlags & 0x89L) != 0) {
            ViewStyles.setVisible(this.hashTagList, itemHashTagVisible);
        }
        if (hashTagsDirty != 0) {
            ViewStyles.bindWithPresenter(this.hashTagList, itemHashTags, handler);
        }
        // Item-level block: thumbnail visibility and image, profileImage visibility on the same
        // flag, the title in iconView, and wonderText enabled by isOpen().
        if ((dirtyFlags & 0x81L) != 0) {
            ViewStyles.setVisible(this.thumbnailImage, itemThumbnailVisible);
            ImageBindingAdapter.loadImage(this.thumbnailImage, itemThumbnailUrl, ImageLoader.ImageSize.SQUARE_THUMB, 0, true);
            ViewStyles.setVisible(this.profileImage, itemThumbnailVisible);
            TextViewBindingAdapter.setText(this.iconView, itemTitleText);
            ViewStyles.setEnabledState(this.wonderText, itemOpen);
        }
        // actionText is visible only for an accepted item.
        if ((dirtyFlags & 0x91L) != 0) {
            ViewStyles.setVisible(this.actionText, itemIsAccepted);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.wonderText, itemWonderCount);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                QnaListFragment.QuestionItemListener handler = this.handler;
                QnaListFragment.QuestionItemViewModel item = this.item;
                if (handler != null) {
                    handler.onPostClick(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                QnaListFragment.QuestionItemListener handler = this.handler;
                QnaListFragment.QuestionItemViewModel item = this.item;
                if (handler != null) {
                    handler.onPostClick(callbackArg_0, item);
                }
                break;
            }
            case 3: {
                QnaListFragment.QuestionItemListener handler = this.handler;
                QnaListFragment.QuestionItemViewModel item = this.item;
                if (handler != null) {
                    handler.onAnswerClick(callbackArg_0, item);
                }
                break;
            }
            default:
                break;
        }
    }

}

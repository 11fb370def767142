/*
 * Binds one question row of a Q&A list. It maps the inflated row's views, pushes values from a
 * QuestionItemViewModel into them, and routes six click sources to a QuestionItemListener. Setters
 * and item property callbacks only OR bits into mDirtyFlags under the object lock and request a
 * rebind. executeBindings then takes and clears those bits in one step, reads from the item only
 * what the set bits need, and updates only the views whose mask overlaps them. Bit 0x100, set by
 * invalidateAll, forces a full refresh and is the only trigger for wiring the click listeners and
 * the badge background.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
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
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.qna.QnaListFragment;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.List;

/**
 * Serves as the ItemClickCallback for its own six ItemClickListener fields, so every click comes
 * back to onItemClick carrying the id that listener was built with.
 */
public class QnaAnswerItemBindingImpl extends QnaItemBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Outer LinearLayout from binding slot 0; it receives the rounded item background and the id-1
     * click listener.
     */
    private final LinearLayout rootLayout;
    /**
     * Each listener is built in the constructor with a fixed source id. onItemClick maps 1 and 2
     * to onPostClick, 3 to onAnswerClick, 4 to onMoreClick, 5 to onWonderClick and 6 to
     * onReplyClick.
     */
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener contentClickListener;
    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Gives the binding-array slot for the two views located by resource id rather than by binding
     * tag: slots 10 and 11.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.item_board_list_qna_icon_iv, 10);
        viewIdToIndex.put(R.id.item_board_list_qna_divider, 11);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x100, which every
     * mask in executeBindings includes, so the first bind refreshes all views.
     */
    private long mDirtyFlags = -1L;

    public QnaAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array. Slots 10 and 11 come through viewIdToIndex; the rest
        // come from its tag lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdToIndex));
    }

    private QnaAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot (index 0, the item) and hands the superclass the views by
        // slot. The slot order must match the layout, because a slot holding another view type
        // makes its cast throw ClassCastException.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[8]
                , (View) bindings[11]
                , (MultilineHorizontalDataBindingView) bindings[4]
                , (ImageView) bindings[10]
                , (RoundRectCutImageView) bindings[3]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (CustomStyleTextView) bindings[9]
                , (CustomStyleTextView) bindings[1]
                , (CustomStyleTextView) bindings[5]
                , (CustomStyleTextView) bindings[7]
        );
        // Clears the binding tags on each tag-located view. The two id-located views in slots 10
        // and 11 are left untouched.
        this.titleView.setTag(null);
        this.answerList.setTag(null);
        this.thumbnailImage.setTag(null);
        this.badgeImage.setTag(null);
        this.arrowImage.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the layout root with this binding so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        nameClickListener = new ItemClickListener(this, 2);
        secondaryClickListener = new ItemClickListener(this, 3);
        rootClickListener = new ItemClickListener(this, 1);
        profileClickListener = new ItemClickListener(this, 6);
        moreClickListener = new ItemClickListener(this, 4);
        contentClickListener = new ItemClickListener(this, 5);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. Pending bits are dropped, but 0x100 alone matches every
        // mask, so no view update is lost.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the 0x100 left by invalidateAll before
        // executeBindings has run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches generic variable ids: 410 goes to setQnaHandler and 306 to setQnaItem. Any
        // other id is ignored and reported as false, and a value of the wrong type makes the cast
        // throw.
        boolean variableSet = true;
        if (410 == variableId) {
            setQnaHandler((QnaListFragment.QuestionItemListener) variable);
        } else if (306 == variableId) {
            setQnaItem((QnaListFragment.QuestionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQnaHandler(QnaListFragment.QuestionItemListener QnaHandler) {
        // Bit 0x2 is tested only by the hashtag mask 0x107 and the catch-all 0x1FF, so a new
        // handler rebinds just the hashtag list. Clicks read the field directly and see the new
        // handler at once.
        this.qnaHandler = QnaHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setQnaItem(QnaListFragment.QuestionItemViewModel QnaItem) {
        // Moves the observer from the previous item to this one, so property changes on the old
        // item stop reaching onFieldChange; a null item just unregisters.
        updateRegistration(0, QnaItem);
        this.qnaItem = QnaItem;
        // Bit 0x1 is in every item mask, so a new item rereads all item-backed values. The
        // 0x100-only listener setup does not run again.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is registered. Any other slot returns false, which tells the base
        // class not to rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((QnaListFragment.QuestionItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns an item property id into a dirty bit: BR._all marks 0x1 (everything item-backed), 314
     * marks 0x4, 316 marks 0x8, 123 marks 0x10, 328 marks 0x20, 333 marks 0x40 and 73 marks 0x80.
     * Returning true makes the base request a rebind; unknown ids change nothing.
     */
    private boolean onChangeItem(QnaListFragment.QuestionItemViewModel QnaItem, int fieldId) {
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
        } else if (fieldId == 328) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 333) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step. A change that arrives while this pass runs
        // sets new bits and requests another pass, so it is not wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Copies the fields once, so every view in this pass is fed from the same handler and
        // item.
        QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
        QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
        // 0x107 combines the full refresh, 0x4, the handler (0x2) and the item (0x1), because the
        // list is bound together with the handler.
        long hashTagsDirty = dirtyFlags & 0x107L;
        boolean qnaItemHashTagVisible;
        List qnaItemHashTags;
        int wonderTextColor;
        boolean qnaItemAccepted;
        Drawable wonderDrawable;
        boolean qnaItemOpen;
        String qnaItemBackgroundColor;
        boolean thumbnailVisible;
        String qnaItemCommentCount;
        String qnaItemWonderCount;
        CharSequence qnaItemTitle;
        String qnaItemThumbnailUrl;

        // 0x1FF covers all nine tracked bits. When none is set, nothing is read from the item.
        if ((dirtyFlags & 0x1FFL) != 0) {
            // The ternary binds looser than &&, so hasHashtags() is called only when 0x109 matches
            // and the item is non-null; otherwise the result is false.
            qnaItemHashTagVisible = (dirtyFlags & 0x109L) != 0L && qnaItem != null ? qnaItem.hasHashtags() : false;
            // Title, image URL, open state and background color share mask 0x101, so they are
            // reread only on a new item or a full refresh. A null item yields nulls and false.
            if ((dirtyFlags & 0x101L) != 0) {
                if (qnaItem != null) {
                    qnaItemTitle = qnaItem.getTitleText();
                    qnaItemThumbnailUrl = qnaItem.getImageUrl();
                    qnaItemOpen = qnaItem.isOpen();
                    qnaItemBackgroundColor = qnaItem.getBackgroundColor();
                } else {
                    qnaItemTitle = null;
                    qnaItemThumbnailUrl = null;
                    qnaItemBackgroundColor = null;
                    qnaItemOpen = false;
                }
                // Thumbnail and badge are shown only when the image URL is non-null.
                thumbnailVisible = qnaItemThumbnailUrl != null;
            } else {
                qnaItemTitle = null;
                qnaItemThumbnailUrl = null;
                qnaItemBackgroundColor = null;
                qnaItemOpen = false;
                thumbnailVisible = false;
            }
            // Reread when the tags (0x4), the handler or the item changed. For example, a
            // handler-only change (0x2) still reloads the list so it can be bound with the new
            // handler.
            qnaItemHashTags = hashTagsDirty != 0L && qnaItem != null ? qnaItem.getHashtagModels() : null;
            // Each remaining value has its own bit alongside 0x1 and 0x100: accepted uses 0x10,
            // wonder count 0x20, answer count 0x80 and wonder state 0x40.
            if ((dirtyFlags & 0x111L) != 0 && qnaItem != null) {
                qnaItemAccepted = qnaItem.isAccepted();
            } else {
                qnaItemAccepted = false;
            }
            if ((dirtyFlags & 0x121L) != 0 && qnaItem != null) {
                qnaItemWonderCount = qnaItem.getWonderCountText();
            } else {
                qnaItemWonderCount = null;
            }
            if ((dirtyFlags & 0x181L) != 0 && qnaItem != null) {
                qnaItemCommentCount = qnaItem.getAnswerCountText();
            } else {
                qnaItemCommentCount = null;
            }
            // Wonder state picks both the start drawable and the text color of statusView.
            // isWondered() true gives ico_wonder_13_on with qna_wonder_color; false, or a null
            // item, gives ico_wonder_13_off with profile_edit_bio_subtitle.
            long wonderDirty = dirtyFlags & 0x141L;
            if (wonderDirty != 0) {
                boolean qnaItemWonder;
                if (qnaItem != null) {
                    qnaItemWonder = qnaItem.isWondered();
                } else {
                    qnaItemWonder = false;
                }
                if (wonderDirty != 0) {
                    if (qnaItemWonder) {
                        dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200L | 0x800L;
                    }
                }
                wonderDrawable = getDrawableFromResource(this.statusView,
                        qnaItemWonder ? R.drawable.ico_wonder_13_on : R.drawable.ico_wonder_13_off);
                wonderTextColor = getColorFromResource(this.statusView,
                        qnaItemWonder ? R.color.qna_wonder_color : R.color.profile_edit_bio_subtitle);
            } else {
                wonderDrawable = null;
                wonderTextColor = 0;
            }
        } else {
            qnaItemCommentCount = null;
            qnaItemHashTags = null;
            qnaItemThumbnailUrl = null;
            qnaItemTitle = null;
            qnaItemBackgroundColor = null;
            qnaItemWonderCount = null;
            wonderDrawable = null;
            thumbnailVisible = false;
            qnaItemHashTagVisible = false;
            qnaItemOpen = false;
            qnaItemAccepted = false;
            wonderTextColor = 0;
        }

        // titleView shows the answer-count text and refreshes on 0x80, on a new item or on a full
        // refresh.
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, qnaItemCommentCount);
        }
        // Visibility and contents of the hashtag list are bound separately: 0x8 toggles only
        // visibility, while 0x4 or 0x2 rebinds only the contents.
        if ((dirtyFlags & 0x109L) != 0) {
            ViewStyles.setVisible(this.answerList, qnaItemHashTagVisible);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            ViewStyles.bindWithPresenter(this.answerList, qnaItemHashTags, qnaHandler);
        }
        // Item-level block: thumbnail visibility and image, badge visibility, the title in
        // nameView, statusView enabled by isOpen(), and the rootLayout rounded background. That
        // background is built from a 0dp dimension, the TR color, a 10dp dimension, the item's
        // color string and the common_background color.
        if ((dirtyFlags & 0x101L) != 0) {
            ViewStyles.setVisible(this.thumbnailImage, thumbnailVisible);
            ImageBindingAdapter.loadImage(this.thumbnailImage, qnaItemThumbnailUrl, ImageLoader.ImageSize.SQUARE_THUMB, 0, true);
            ViewStyles.setVisible(this.badgeImage, thumbnailVisible);
            TextViewBindingAdapter.setText(this.nameView, qnaItemTitle);
            ViewStyles.setEnabledState(this.statusView, qnaItemOpen);
            ViewStyles.setRoundedBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.dp0), getColorFromResource(this.rootLayout, R.color.TR), this.rootLayout.getResources().getDimension(R.dimen.dp10), null, qnaItemBackgroundColor, getColorFromResource(this.rootLayout, R.color.common_background));
        }
        // Runs only after invalidateAll. It applies the fixed 2dp background on the badge and
        // wires all six click listeners; setters and property changes never set 0x100, so this
        // block does not repeat on item updates.
        if ((dirtyFlags & 0x100L) != 0) {
            ViewStyles.setRoundedBackground(this.badgeImage, 0f, 0, this.badgeImage.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.badgeImage, R.color.common_background_10));
            this.arrowImage.setOnClickListener(moreClickListener);
            this.dateView.setOnClickListener(profileClickListener);
            this.nameView.setOnClickListener(nameClickListener);
            this.countView.setOnClickListener(secondaryClickListener);
            this.statusView.setOnClickListener(contentClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        // countView is visible only for an accepted item.
        if ((dirtyFlags & 0x111L) != 0) {
            ViewStyles.setVisible(this.countView, qnaItemAccepted);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, qnaItemWonderCount);
        }
        // Example: property 333 sets 0x40, which matches only 0x141 and 0x1FF, so only
        // statusView's color and icon change; its text and enabled state stay as they were.
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setTextColorRes(this.statusView, wonderTextColor);
            TextViewBindingAdapter.setDrawableStart(this.statusView, wonderDrawable, this.statusView.getResources().getDimension(R.dimen.dp6));
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onPostClick(callbackArg_0, qnaItem);
                }
                break;
            }
            case 2: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onPostClick(callbackArg_0, qnaItem);
                }
                break;
            }
            case 3: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onAnswerClick(callbackArg_0, qnaItem);
                }
                break;
            }
            case 4: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onMoreClick(callbackArg_0, qnaItem);
                }
                break;
            }
            case 5: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onWonderClick(callbackArg_0, qnaItem);
                }
                break;
            }
            case 6: {
                QnaListFragment.QuestionItemListener qnaHandler = this.qnaHandler;
                QnaListFragment.QuestionItemViewModel qnaItem = this.qnaItem;
                if (qnaHandler != null) {
                    qnaHandler.onReplyClick(callbackArg_0, qnaItem);
                }
                break;
            }
            default:
                break;
        }
    }

}

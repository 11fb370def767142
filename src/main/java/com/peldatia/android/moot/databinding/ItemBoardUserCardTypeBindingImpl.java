/*
 * Binds a PostCardBinder and a BoardBinderHandler to a user post card row and routes its clicks.
 * The card's values come from a LiveData of PostCardViewModel taken from the binder. Both the
 * LiveData (slot 1) and its current value (slot 0) are observed, and onFieldChange turns their
 * property changes into dirty bits. executeBindings then re-reads only the values whose bits are
 * set and pushes them to the views. Checkbox and root-layout clicks go through listeners tagged 3,
 * 1 and 2 back to onItemClick and onItemLongClick, which forward to the handler along with the
 * current binder.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardBinderHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardUserCardTypeBindingImpl extends ItemBoardUserCardTypeBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 12 to 14 are the views found by id. The other slots up to 11 come from views
        // mapBindings finds in the layout, for 15 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 12);
        sViewsWithIds.put(R.id.lounge_area, 13);
        sViewsWithIds.put(R.id.divider, 14);
    }

    /**
     * Bit map: 0x1 view model as a whole, 0x2 LiveData as a whole, 0x4 handler, 0x8 item, 0x10 to
     * 0x100 view-model properties 33, 63, 76, 222 and 416 in that order, and 0x200 invalidateAll.
     * Starting at -1 leaves the binding pending.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root layout and the badge in slot 5 are not exposed by the base class, so this class
     * keeps them.
     */
    private final ConstraintLayout rootLayout;
    private final ImageView badgeView;

    /**
     * Created once in the constructor. The numbers 3, 1 and 2 come back to onItemClick and
     * onItemLongClick as viewType to tell which view fired.
     */
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnLongClickListener rootLongClickListener;

    public ItemBoardUserCardTypeBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemBoardUserCardTypeBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 2 reserves observation slot 0 for the view model and slot 1 for its LiveData, which
        // executeBindings registers.
        super(bindingComponent, root, 2
                , (CheckBox) bindings[11]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[6]
                , (View) bindings[14]
                , (IconOverdrawImageView) bindings[3]
                , (RoundRectCutImageView) bindings[2]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ImageView) bindings[10]
                , (CustomStyleTextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.thumbnail.setTag(null);
        this.roundThumbnail.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (ImageView) bindings[5];
        this.badgeView.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.badgeImage.setTag(null);
        this.styledText.setTag(null);
        setRootTag(root);
        // The listeners are built after the views are mapped and before invalidateAll.
        // executeBindings attaches them only when bit 0x200 is set.
        this.contentClickListener = new ItemClickListener(this, 3);
        this.rootClickListener = new ItemClickListener(this, 1);
        this.rootLongClickListener = new ItemLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x200, so a full invalidation
            // refreshes every view and re-attaches the listeners.
            mDirtyFlags = 0x200L;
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
        // variableSet starts true and is reset to false only for ids other than 410 and 113.
        boolean variableSet = true;
        if (410 == variableId) {
            setEventHandler((BoardBinderHandler) variable);
        } else if (113 == variableId) {
            setItem((PostCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEventHandler(BoardBinderHandler viewModel) {
        this.itemViewData = viewModel;
        synchronized (this) {
            // Bit 0x4 is only in the checkbox mask 0x20c, so a new handler recomputes the checked
            // state without re-reading the view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(PostCardBinder viewData) {
        this.itemData = viewData;
        synchronized (this) {
            // Bit 0x8 is in every value mask, so a new binder re-registers its LiveData and
            // refreshes every bound value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the PostCardViewModel registered in executeBindings and slot 1 is its
        // LiveData. Unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onItemStateChanged((PostCardBinder.PostCardViewModel) object, fieldId);
            case 1:
                return onItemLiveDataChanged((androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemStateChanged(PostCardBinder.PostCardViewModel item, int fieldId) {
        // BR._all sets 0x1. That bit is in the view-model masks but not in 0x208 or 0x20c, so the
        // checkbox's visibility and checked state stay as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each known property id sets its own bit, which narrows the rebind. For example, property
        // 222 sets 0x80. That matches 0x3fb, so the data is re-read, but among the view masks it
        // matches only 0x28b, so only statusText is rewritten.
        if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 222) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 416) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property ids not listed return false, so no rebind is requested.
        return false;
    }

    private boolean onItemLiveDataChanged(androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Property 76 reported through the LiveData sets the same bit as from the view model, so
        // it refreshes the lounge-name visibility.
        if (fieldId == 76) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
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

        boolean isDisabled = false;
        boolean userDeleted = false;
        boolean selected = false;
        boolean hasThumbnail = false;
        String imageUrl = null;
        String commentCountString = null;
        boolean isMedia = false;
        String title3 = null;
        String dislikeCountString = null;
        String likeCountString = null;
        boolean hasLoungeName = false;
        String loungeName = null;
        long createdAt = 0;

        BoardBinderHandler viewModel = this.itemViewData;
        PostCardBinder viewData = this.itemData;

        // 0x208 (invalidation or new item) gates userDeleted. 0x20c adds the handler bit and gates
        // the checked state.
        final long dirtyUserDeleted = dirtyFlags & 0x208L;
        final long dirtySelectableVisible = dirtyFlags & 0x20cL;

        if ((dirtyFlags & 0x3ffL) != 0) {
            if (dirtyUserDeleted != 0L) {
                if (viewData != null) {
                    userDeleted = viewData.isUserDeleteType();
                }
            }
            if (dirtySelectableVisible != 0L) {
                if (viewModel != null) {
                    // The handler is asked with the current binder, which may be null. Without a
                    // handler the state stays false.
                    selected = viewModel.canBind(viewData);
                }
            }

            // 0x3fb excludes only the handler bit, so a handler-only change skips the LiveData and
            // leaves both registrations as they were.
            if ((dirtyFlags & 0x3fbL) != 0) {
                androidx.lifecycle.LiveData<PostCardBinder.PostCardViewModel> liveData = null;
                if (viewData != null) {
                    liveData = viewData.getViewModel();
                }
                // Registering on each pass moves slot 1 to the current binder's LiveData. With a
                // null binder, null is registered.
                updateLiveDataRegistration(1, liveData);

                PostCardBinder.PostCardViewModel data = null;
                if (liveData != null) {
                    data = liveData.getValue();
                }

                // Observing the current value is what lets its property changes reach
                // onItemStateChanged. A new LiveData value arrives instead through slot 1 as bit
                // 0x2.
                updateRegistration(0, data);

                // With null data every value keeps its default (false flags, null strings,
                // createdAt 0), and these defaults are still pushed to any view whose mask
                // matches.
                if (data != null) {
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        isDisabled = data.isUnavailable();
                    }
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        commentCountString = data.getCommentCountString();
                    }
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        isMedia = data.hasMedia();
                    }
                    if ((dirtyFlags & 0x21bL) != 0L) {
                        title3 = data.getTitle();
                    }
                    if ((dirtyFlags & 0x24bL) != 0L) {
                        hasLoungeName = data.hasLoungeName();
                    }
                    if ((dirtyFlags & 0x30bL) != 0L) {
                        dislikeCountString = data.getDislikeCountString();
                    }
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        hasThumbnail = data.isReported();
                    }
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        imageUrl = data.getImageUrl();
                    }
                    if ((dirtyFlags & 0x28bL) != 0L) {
                        likeCountString = data.getLikeCountString();
                    }
                    if ((dirtyFlags & 0x22bL) != 0L) {
                        loungeName = data.getLoungeName();
                    }
                    if ((dirtyFlags & 0x20bL) != 0L) {
                        createdAt = data.getCreatedAt();
                    }
                }

            }
        }

        // Each view update below is gated by the same mask its value was read under, so views
        // outside the change keep their previous state.
        if (dirtySelectableVisible != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
        }
        if (dirtyUserDeleted != 0L) {
            ViewStyles.setVisible(checkBox, userDeleted);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // The checkbox fires click id 3. The root layout fires id 1 on click and id 2 on long
            // click.
            this.checkBox.setOnClickListener(contentClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
        }
        if ((dirtyFlags & 0x20bL) != 0L) {
            // titleText receives the creation time through setPublishDate, not the title.
            ViewStyles.setPublishDate(titleText, createdAt);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            // Both thumbnails follow hasMedia, but the image below is loaded only into the rounded
            // one.
            ViewStyles.setVisible(thumbnail, isMedia);
            ViewStyles.setVisible(roundThumbnail, isMedia);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            ImageBindingAdapter.loadImage(roundThumbnail, imageUrl, ImageLoader.ImageSize.SQUARE_SMALL, 0, true);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(countText, commentCountString);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            // badgeImage follows hasThumbnail, which is read from isReported.
            ViewStyles.setVisible(badgeImage, hasThumbnail);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            // The text colour is picked between the two colour resources by isDisabled.
            ViewStyles.setTextColorByState(styledText,isDisabled, getColorFromResource(styledText, R.color.board_content_disable), getColorFromResource(styledText, R.color.board_content));
        }
        if ((dirtyFlags & 0x22bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, loungeName);
        }
        if ((dirtyFlags & 0x24bL) != 0) {
            // The subtitle and the badge are shown or hidden together on hasLoungeName under bit
            // 0x40.
            ViewStyles.setVisible(subtitleText, hasLoungeName);
            ViewStyles.setVisible(badgeView, hasLoungeName);
        }
        if ((dirtyFlags & 0x30bL) != 0) {
            // dateText shows the dislike count (bit 0x100) and statusText shows the like count
            // (bit 0x80).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, dislikeCountString);
        }
        if ((dirtyFlags & 0x28bL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(statusText, likeCountString);
        }
        if ((dirtyFlags & 0x21bL) != 0) {
            // The title goes to styledText through the app's own TextViewBindingAdapter, not the
            // androidx one used above.
            TextViewBindingAdapter.setText(styledText, title3);
        }
    }

    @Override
    public final void onItemClick(final int viewType, final View view) {
        switch (viewType) {
            case 3: {
                // viewType 3 comes from the checkbox listener. Nothing happens without a handler,
                // and the binder passed on may be null.
                final BoardBinderHandler handler = this.itemViewData;
                final PostCardBinder binder = this.itemData;

                boolean hasHandler = handler != null ? true: false;
                if (hasHandler) {
                    handler.onPostCheckBoxClick(view, binder);
                }
                break;
            }
            case 1: {
                final BoardBinderHandler handler = this.itemViewData;
                final PostCardBinder binder = this.itemData;

                boolean hasHandler = handler != null ? true: false;
                if (hasHandler) {
                    // the card itself opens its post; onPostCheckBoxClick is the checkbox's (it reads the view as a CheckBox)
                    ((PostCardItemListener) handler).onPostItemClick(view, binder);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(final int viewType, final View view) {
        final BoardBinderHandler handler = this.itemViewData;
        final PostCardBinder binder = this.itemData;

        final boolean hasHandler = handler != null ? true: false;
        // viewType is not read, because only the root layout has a long-click listener. Without a
        // handler it returns false, so the long press is not consumed.
        return hasHandler ? ((PostCardItemListener) handler).onPostItemLongClick(view, binder) : false;
    }

}

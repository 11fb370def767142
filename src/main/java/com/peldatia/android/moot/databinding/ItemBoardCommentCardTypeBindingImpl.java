/*
 * Binds a comment card in a board list: it reads a comment binder (item) and a listener (handler),
 * writes their values into the card's views, and forwards clicks to the handler. Setters set dirty
 * bits 0x1 (handler) and 0x2 (item), and invalidateAll sets the full-refresh bit 0x4.
 * executeBindings takes and clears the bits, re-reads the item only when 0x2 or 0x4 is set,
 * recomputes the check state when any bit is set, and attaches listeners and fixed colors only on
 * full refresh. Click callbacks read the handler and item at event time, not from the last bind.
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

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderItemListener;
import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardCommentCardTypeBindingImpl extends ItemBoardCommentCardTypeBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts content area, lounge area and divider at slots 14, 15 and 16 of the 17-slot bindings
     * array; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content_area, 14);
        sViewsWithIds.put(R.id.lounge_area, 15);
        sViewsWithIds.put(R.id.divider, 16);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Private views this class binds itself, taken from slots 5, 6 and 8 of the bindings array;
     * rootLayout is slot 0.
     */
    private final CustomStyleTextView nameTextView;
    private final CustomStyleTextView loungeTextView;
    private final ImageView stickerView;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    /**
     * Each listener carries an id that the callbacks use to tell the source apart: 3 for the check
     * box, 1 for a root click, 2 for a root long click.
     */
    private final View.OnClickListener rootClickListener;
    private final View.OnLongClickListener rootLongClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardCommentCardTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ItemBoardCommentCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (CheckBox) bindings[13]
              , (ConstraintLayout) bindings[14]
              , (TextView) bindings[9]
              , (View) bindings[16]
              , (IconOverdrawImageView) bindings[3]
              , (RoundRectCutImageView) bindings[2]
              , (TextView) bindings[7]
              , (LinearLayout) bindings[15]
              , (TextView) bindings[12]
              , (TextView) bindings[11]
              , (TextView) bindings[10]
              , (PriorityLinearLayout) bindings[4]
              , (CustomStyleTextView) bindings[1]
        );
        this.checkBox.setTag(null);
        this.contentView.setTag(null);
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView = (CustomStyleTextView) bindings[5];
        this.nameTextView.setTag(null);
        this.loungeTextView = (CustomStyleTextView) bindings[6];
        this.loungeTextView.setTag(null);
        this.stickerView = (ImageView) bindings[8];
        this.stickerView.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.countView.setTag(null);
        this.priorityArea.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 3);
        rootClickListener = new ItemClickListener(this, 1);
        rootLongClickListener = new ItemLongClickListener(this, 2);
        // The first pass runs with only 0x4, so item views get their null-item defaults until
        // setItem is called, while listeners and highlight colors are attached once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is needed because both the 0x6 and 0x7 masks include it, so a full refresh
            // rebinds every view.
            mDirtyFlags = 0x4L;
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
        // 410 routes to setHandler and 113 to setItem; any other id leaves the variable unset and
        // returns false.
        if (410 == variableId) {
            setHandler((BinderItemListener) variable);
        } else if (113 == variableId) {
            setItem((CommentBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(BinderItemListener handler) {
        this.handler = handler;
        synchronized (this) {
            // For example, calling only setHandler leaves 0x1: it passes the 0x7 mask so the check
            // state is recomputed, but fails 0x6 so no item field is read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(CommentBinder item) {
        this.item = item;
        synchronized (this) {
            // 0x2 passes both masks, so a new item re-reads every item field and also asks the
            // handler canBind again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets a setter called during this pass
            // schedule another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handler
        BinderItemListener handler = this.handler;
        // item
        CommentBinder item = this.item;

        String itemLoungeName = null;
        String itemLikeCountText = null;
        String itemCommentCountText = null;
        String itemDislikeCountText = null;
        CharSequence itemText = null;
        Comment.Image.TYPE itemImageType = null;
        String itemImageUrl = null;
        String itemPostCommentCountText = null;
        String itemDisplayTitle = null;
        boolean itemHasLoungeName = false;
        boolean itemExpanded = false;
        boolean itemIsPostUnavailable = false;
        boolean handlerCanBindItem = false;
        int itemImageVisibility = 0;
        long itemCreatedAt = 0;
        boolean isImageIsSticker = false;
        ImageLoader.ImageSize imageLoaderImageSizeSquareSmallImageLoaderImageSizeNotModify = null;
        ImageView.ScaleType imageViewScaleTypeCenterCropImageViewScaleTypeCenterInside = null;
        boolean itemIsPostUnavailable2 = false;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // With a null item every value keeps its default: texts stay null, flags false,
                // visibility and creation time 0, and the null image type counts as not a sticker.
                if (item != null) {
                    // read item.loungeName
                    itemLoungeName = item.getLoungeName();
                    // read item.hasLoungeName
                    itemHasLoungeName = item.hasLoungeName();
                    // read item.expanded
                    itemExpanded = item.isExpanded();
                    // read item.likeCountText
                    itemLikeCountText = item.getLikeCountText();
                    // read item.commentCountText
                    itemCommentCountText = item.getCommentCountText();
                    // read item.dislikeCountText
                    itemDislikeCountText = item.getDislikeCountText();
                    // read item.text
                    itemText = item.getText();
                    // read item.imageType
                    itemImageType = item.getImageType();
                    // read item.imageUrl2
                    itemImageUrl = item.getImageUrl();
                    // read item.isPostUnavailable()
                    itemIsPostUnavailable = item.isPostUnavailable();
                    // read item.postCommentCountText
                    itemPostCommentCountText = item.getPostCommentCountText();
                    // read item.imageVisibility
                    itemImageVisibility = item.getImageVisibility();
                    // read item.isPostUnavailable()
                    itemIsPostUnavailable2 = item.isPostUnavailable();
                    // read item.displayTitle
                    itemDisplayTitle = item.getDisplayTitle();
                    // read item.createdAt
                    itemCreatedAt = item.getCreatedAt();
                }

                // read item.imageType == Comment.Image.TYPE.STICKER
                isImageIsSticker = (itemImageType == Comment.Image.TYPE.STICKER);
                // read !item.isPostUnavailable()
                itemIsPostUnavailable = !itemIsPostUnavailable;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (isImageIsSticker) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                    }
                }

                // A sticker keeps its size (NOT_MODIFY) and is centered inside; any other type, a
                // null type included, loads as SQUARE_SMALL and is center-cropped.
                imageLoaderImageSizeSquareSmallImageLoaderImageSizeNotModify = isImageIsSticker ? ImageLoader.ImageSize.NOT_MODIFY : ImageLoader.ImageSize.SQUARE_SMALL;

                imageViewScaleTypeCenterCropImageViewScaleTypeCenterInside = isImageIsSticker ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP;
            }
            // canBind receives the item even when it is null; without a handler the check box
            // stays unchecked.
            if (handler != null) {
                // read handler.canBind(item)
                handlerCanBindItem = handler.canBind(item);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Check state is rewritten on any dirty bit because it depends on both the handler and
            // the item.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, handlerCanBindItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The check box shows only while the item is expanded, so a null item hides it.
            ViewStyles.setVisible(this.checkBox, itemExpanded);
            ViewStyles.setPublishDate(this.contentView, itemCreatedAt);
            ViewStyles.setVisibilityState(this.iconView, itemImageVisibility);
            ImageBindingAdapter.setScaleType(this.imageView, imageViewScaleTypeCenterCropImageViewScaleTypeCenterInside);
            ViewStyles.setVisibilityState(this.imageView, itemImageVisibility);
            ImageBindingAdapter.loadImage(this.imageView, itemImageUrl, imageLoaderImageSizeSquareSmallImageLoaderImageSizeNotModify, 0, true);
            // The name view and the sticker view both follow hasLoungeName, so they appear or hide
            // together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, itemLoungeName);
            ViewStyles.setVisible(this.nameView, itemHasLoungeName);
            // Display title goes to the name text view and the post comment count to the lounge
            // text view; both get the highlight color only on full refresh.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, itemDisplayTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loungeTextView, itemPostCommentCountText);
            ViewStyles.setVisible(this.stickerView, itemHasLoungeName);
            // Comment, dislike and like counts go to the date, time and count views in that order.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, itemCommentCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, itemDislikeCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, itemLikeCountText);
            // This flag was negated above, so the priority area shows only while the post is
            // available; for example, isPostUnavailable() returning true gives false here and
            // hides it.
            ViewStyles.setVisible(this.priorityArea, itemIsPostUnavailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, itemText);
            // Gets the unnegated flag from the second isPostUnavailable() read, with the disabled
            // and normal content colors both resolved on every pass.
            ViewStyles.setTextColorByState(this.contentText, itemIsPostUnavailable2,
                                           getColorFromResource(this.contentText, R.color.board_content_disable), getColorFromResource(this.contentText, R.color.board_content));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full refresh: the listeners are final and read the handler and item
            // at click time, so later setters need not re-attach them.
            this.checkBox.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
            this.nameTextView.setTextColor(getColorFromResource(this.nameTextView, R.color.color_hightlight));
            this.loungeTextView.setTextColor(getColorFromResource(this.loungeTextView, R.color.color_hightlight));
        }
    }

    @Override
    public final void onItemClick(int viewId, View v) {
        // Id 1 is the root click and goes to onItemClick, and id 3 is the check box and goes to
        // onCheckBoxClick; with no handler a click does nothing.
        switch (viewId) {
            case 1: {
                // localize variables for thread safety
                // handler
                BinderItemListener handler = this.handler;
                // item
                CommentBinder item = this.item;
                boolean handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {
                    handler.onItemClick(v, item);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                BinderItemListener handler = this.handler;
                // item
                CommentBinder item = this.item;
                boolean handlerJavaLangObjectNull = (handler != null);
                if (handlerJavaLangObjectNull) {
                    handler.onCheckBoxClick(v, item);
                }
                break;
            }
        }
    }

    /**
     * Only the root registers a long-click listener, so viewId is not checked; returns false when
     * no handler is set, leaving the long click unconsumed.
     */
    @Override
    public final boolean onItemLongClick(int viewId, View v) {
        // localize variables for thread safety
        // handler
        BinderItemListener handler = this.handler;
        // item
        CommentBinder item = this.item;
        boolean handlerJavaLangObjectNull = (handler != null);
        boolean handlerOnItemLongClickItemInt = false;
        if (handlerJavaLangObjectNull) {
            handlerOnItemLongClickItemInt = handler.onItemLongClick(v, item);
        }
        return handlerOnItemLongClickItemInt;
    }
}

/*
 * Binds one post card of a board home list to its views and sends taps back to a handler. The
 * card's data comes from itemModel through a MutableLiveData that holds a PostCardViewModel, and
 * both the LiveData and its value are observed. Setters and change notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads only
 * the values whose bits are set, and pushes them into the inherited views. Click and long-click
 * listeners are attached once and call onItemClick and onItemLongClick, which forward to
 * itemHandler with itemModel as read at the moment of the tap.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

// 홈 바인딩

public class BoardHomeItemBinding extends BoardHomeLayoutBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only content_ll is located by its id, and it goes into slot 16 of the bindings array; the
     * other slots are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_ll, 16);
    }

    /**
     * Each click listener is built with a source number that onItemClick switches on; they are
     * created once in the constructor and attached in executeBindings only on a full rebind.
     */
    private final View.OnClickListener onContentClick;
    /**
     * The views in slots 1 and 7 are kept private here because the base class does not hold them.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView avatarImage;
    private final View.OnClickListener onMoreClick;
    private final View.OnClickListener onRootClick;
    private final View.OnLongClickListener onRootLongClick;
    private final View.OnClickListener onItemLinkClick;
    private final View.OnClickListener onItemMenuClick;
    /**
     * Pending-change bits, guarded by synchronized(this): 0x1 and 0x2 mark whole-object changes of
     * the view model and its LiveData, 0x4 the handler, 0x8 the model, 0x10 to 0x400 single
     * view-model properties, and 0x800 a full rebind.
     */
    private long mDirtyFlags;

    public BoardHomeItemBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of view slots, indexes 0 to 16, that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BoardHomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: slot 0 holds the view model value and slot 1
        // its LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[10]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
                , (com.peldatia.android.moot.customview.board.create.BoardHomeLightLineMeasureLinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[0]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (com.peldatia.android.moot.customview.image.RoundRectCutImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[14]
                , (android.widget.ImageView) bindings[13]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[15]
                , (android.widget.ImageView) bindings[12]
        );
        // All bits are set here, but invalidateAll at the end replaces them with 0x800 before any
        // binding pass.
        this.mDirtyFlags = -0x1L;
        // Views found through binding tags have their tag cleared; contentLayout, found by id, is
        // left untouched.
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.bottomLayout.setTag(null);
        this.statusView.setTag(null);
        this.actionLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.thumbnailFrame.setTag(null);
        this.badgeImage.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[7];
        this.avatarImage.setTag(null);
        this.nameView.setTag(null);
        this.countView.setTag(null);
        this.menuButton.setTag(null);
        this.moreView.setTag(null);
        this.checkImage.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Source numbers: 1 is a root click, 2 a root long click, 3 actionLayout, 4 menuButton, 5
        // countView and 6 moreView, as wired in executeBindings and routed in onItemClick.
        onItemMenuClick = new ItemClickListener(this, 4);
        onItemLinkClick = new ItemClickListener(this, 5);
        onRootClick = new ItemClickListener(this, 1);
        onRootLongClick = new ItemLongClickListener(this, 2);
        onContentClick = new ItemClickListener(this, 3);
        onMoreClick = new ItemClickListener(this, 6);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask tested in executeBindings, so the next pass refreshes
            // every view and also attaches the listeners, which no other bit does.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any change bit is still waiting for executeBindings to consume it.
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
        // Variable ids 410 and 113 select the handler and the model; any other id leaves state
        // alone and returns false, so the caller knows the variable was not accepted.
        if (410 == variableId) {
            setItemHandler((BoardItemEventHandler) variable);
        } else if (113 == variableId) {
            setItemModel((PostCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemHandler(BoardItemEventHandler ItemHandler) {
        // Only bit 0x4 is raised, and no view mask includes it, so a new handler changes no view;
        // it takes effect because clicks read itemHandler when they happen.
        this.itemHandler = ItemHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItemModel(PostCardBinder ItemModel) {
        // Bit 0x8 is in every data mask, so a new model rereads all card values, and the next pass
        // moves both observations to the new model's LiveData and value.
        this.itemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the PostCardViewModel value and slot 1 the LiveData that holds it, as
        // registered in executeBindings; returning true marks the change as relevant so a rebind
        // follows.
        switch (localFieldId) {
            case 0:
                return onChangeItemState((PostCardBinder.PostCardViewModel) object, fieldId);
            case 1:
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemState(PostCardBinder.PostCardViewModel ItemState, int fieldId) {
        // A whole-object change sets 0x1, which every data mask includes; each known property id
        // sets its own bit, so only the views reading that property are refreshed; unknown ids
        // return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 253) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 416) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 222) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel> LiveData, int fieldId) {
        // The LiveData slot reacts to a whole change and to property ids 193 and 207, mapping
        // those ids to the same bits the view-model slot uses.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that lands while views are being
        // set raises new bits for a following pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, false or 0, and that is what reaches the views when
        // itemModel, its LiveData or the value is null: texts are cleared, optional views hidden,
        // and emotion is neither up nor down.
        androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel> itemModelGetItem = null;
        java.lang.String viewModelCommentCountText = null;
        java.lang.String viewModelDescription = null;
        BoardItemEventHandler itemHandler = this.itemHandler;
        boolean viewModelShowCoverImage = false;
        boolean viewModelUnavailable = false;
        PostCardBinder itemModel = this.itemModel;
        java.lang.String viewModelLikeCountText = null;
        java.lang.String viewModelCoverImageUrl = null;
        PostCardBinder.PostCardViewModel itemModelGetItemGetValue = null;
        boolean viewModelReported = false;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelShowAvatar = false;
        int viewModelBagePictRes = 0;
        java.lang.String viewModelLounge = null;
        int viewModelEmotion = 0;
        boolean viewModelDownEmotion = false;
        boolean viewModelUpEmotion = false;
        boolean viewModelThumbnailReservedSpace = false;
        java.lang.String viewModelDislikeCountText = null;
        java.lang.String viewModelContent = null;
        boolean viewModelHasContent = false;

        // 0xffb is every bit except the handler bit 0x4, so a handler-only change skips all reads.
        if ((dirtyFlags & 0xffbL) != 0) {

            if (itemModel != null) {
                // read itemModel.getItem()
                itemModelGetItem = itemModel.getViewModel();
            }

            // Registration runs on every data pass, even with null, so observation follows the
            // current LiveData and a null clears slot 1.
            updateLiveDataRegistration(1, itemModelGetItem);

            if (itemModelGetItem != null) {
                // read itemModel.getItem().getValue()
                itemModelGetItemGetValue = itemModelGetItem.getValue();
            }

            // The value is read only after its LiveData is registered, and is then observed in
            // slot 0 so its property notifications reach onChangeItemState.
            updateRegistration(0, itemModelGetItemGetValue);

            // 0x80b covers a full rebind or a replaced model, LiveData or value, and it is the
            // base mask; each later group adds one property bit to it.
            if ((dirtyFlags & 0x80bL) != 0) {

                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().isUnavailable()
                    viewModelUnavailable = itemModelGetItemGetValue.isUnavailable();
                    // read itemModel.getItem().getValue().isReported()
                    viewModelReported = itemModelGetItemGetValue.isReported();
                    // read itemModel.getItem().getValue().getBadgePictRes()
                    viewModelBagePictRes = itemModelGetItemGetValue.getContentIconRes();
                    // read itemModel.getItem().getValue().getImageUrl()
                    viewModelImageUrl = itemModelGetItemGetValue.getImageUrl();
                    // read itemModel.getItem().getValue().showAvatar()
                    viewModelShowAvatar = itemModelGetItemGetValue.isVideo();
                    // read itemModel.getItem().getValue().hasVideoThumbnail()
                    viewModelThumbnailReservedSpace = itemModelGetItemGetValue.hasMediaWithoutImage();
                    // read itemModel.getItem().getValue().getCommentCountText()
                    viewModelCommentCountText = itemModelGetItemGetValue.getCommentCountText();
                    // read itemModel.getItem().getValue().hasImage()
                    viewModelShowCoverImage = itemModelGetItemGetValue.hasImage();
                }
                // The same mask is tested again after the reads; 0x2000 marks a card with an image
                // and 0x1000 a card without one.
                if ((dirtyFlags & 0x80bL) != 0) {
                    if (viewModelShowCoverImage) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

            }
            // 0x84b adds property bit 0x40; the view model's title goes to descriptionView.
            if ((dirtyFlags & 0x84bL) != 0) {
                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getTitle()
                    java.lang.String viewModelDescriptionJavaLangObjectNull = itemModelGetItemGetValue.getTitle();

                    java.lang.String viewModelDescriptionItemModelGetItemGetValueGetTitle = viewModelDescriptionJavaLangObjectNull;
                    viewModelDescription = viewModelDescriptionItemModelGetItemGetValueGetTitle;
                }
            }
            // 0xa0b adds property bit 0x200. An emotion of -1 selects countView, 3 selects
            // moreView, and 0 selects neither, which is also the result when there is no value.
            if ((dirtyFlags & 0xa0bL) != 0) {

                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getEmotion()
                    viewModelEmotion = itemModelGetItemGetValue.getEmotionValue();
                }

                // read itemModel.getItem().getValue().emotion < 0
                viewModelDownEmotion = (viewModelEmotion) < 0;
                // read itemModel.getItem().getValue().emotion > 0
                viewModelUpEmotion = (viewModelEmotion) > 0;
            }
            // 0x90b adds property bit 0x100 for the dislike count text shown in countView.
            if ((dirtyFlags & 0x90bL) != 0) {
                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getDislikeCountText()
                    java.lang.String viewModelDislikeCountTextItemModelGetItemGetValueGetDislikeCountText = itemModelGetItemGetValue.getDislikeCountText();

                    viewModelDislikeCountText = viewModelDislikeCountTextItemModelGetItemGetValueGetDislikeCountText;
                }
            }
            // 0x88b adds property bit 0x80; the content text feeds both the text and the
            // visibility of titleView.
            if ((dirtyFlags & 0x88bL) != 0) {

                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getContent()
                    viewModelContent = itemModelGetItemGetValue.getContentText();
                }
                // read StringUtils.isNotEmpty(itemModel.getItem().getValue().getContent())
                viewModelHasContent = StringUtils.isNotEmpty(viewModelContent);
            }
            // 0xc0b adds property bit 0x400 for the like count text in moreView.
            if ((dirtyFlags & 0xc0bL) != 0) {
                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getLikeCountText()
                    java.lang.String viewModelLikeCountTextItemModelGetItemGetValueGetLikeCountText = itemModelGetItemGetValue.getLikeCountText();

                    viewModelLikeCountText = viewModelLikeCountTextItemModelGetItemGetValueGetLikeCountText;
                }
            }
            // 0x81b adds property bit 0x10; the lounge icon URL is loaded into coverImage.
            if ((dirtyFlags & 0x81bL) != 0) {

                if (itemModelGetItemGetValue != null) {
                    // read itemModel.getItem().getValue().getImage()
                    viewModelCoverImageUrl = itemModelGetItemGetValue.getLoungeIconUrl();
                }
            }
            // 0x82b adds property bit 0x20 for the lounge name in statusView; with no value the
            // text is null.
            if ((dirtyFlags & 0x82bL) != 0) {

                // read itemModel.getItem().getValue().getTextByState()
                viewModelLounge = itemModelGetItemGetValue != null
                        ? itemModelGetItemGetValue.getLoungeName()
                        : null;
            }
        }
        // the thumbnail frame is shown for an image or a reserved video thumbnail
        boolean showThumbnailFrame = ((dirtyFlags & 0x80bL) != 0) ? (viewModelShowCoverImage ? true : viewModelThumbnailReservedSpace) : false;
        // titleView is hidden when StringUtils.isNotEmpty rejects the content, so a card without
        // content text loses that row.
        if ((dirtyFlags & 0x88bL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelContent);
            ViewStyles.setVisible(this.titleView, viewModelHasContent);
        }
        if ((dirtyFlags & 0x84bL) != 0) {
            TextViewBindingAdapter.setText(this.descriptionView, viewModelDescription);
        }
        // Example: with hasImage false and hasMediaWithoutImage true, thumbnailImage is hidden but
        // thumbnailFrame and badgeImage are shown, which keeps space for media that has no image;
        // with both false the whole frame is hidden.
        if ((dirtyFlags & 0x80bL) != 0) {
            ViewStyles.setTextColorByState(this.descriptionView, viewModelUnavailable, getColorFromResource(this.descriptionView, R.color.board_content_disable), getColorFromResource(this.descriptionView, R.color.CG01));
            ViewStyles.setVisible(this.thumbnailImage, viewModelShowCoverImage);
            ImageBindingAdapter.loadImage(this.thumbnailImage, viewModelImageUrl, ImageSize.SQUARE_THUMB, R.drawable.img_placeholder_list, true);
            ViewStyles.setVisible(this.thumbnailFrame, showThumbnailFrame);
            ImageBindingAdapter.setImageResource(this.badgeImage, viewModelBagePictRes);
            ViewStyles.setVisible(this.badgeImage, viewModelThumbnailReservedSpace);
            ViewStyles.setVisible(this.avatarImage, viewModelShowAvatar);
            TextViewBindingAdapter.setText(this.nameView, viewModelCommentCountText);
            ViewStyles.setVisible(this.checkImage, viewModelReported);
        }
        if ((dirtyFlags & 0x82bL) != 0) {
            TextViewBindingAdapter.setText(this.statusView, viewModelLounge);
        }
        // The listeners and the fixed rounded backgrounds of badgeImage and coverImage depend on
        // no card data, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x800L) != 0) {
            this.actionLayout.setOnClickListener(onContentClick);
            ViewStyles.setRoundedBackground(this.badgeImage, this.badgeImage.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(this.badgeImage, R.color.board_detail_box_stroke), this.badgeImage.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(this.badgeImage, R.color.common_background));
            ViewStyles.setRoundedBackground(this.coverImage, 0.0F, 0, this.coverImage.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.coverImage, R.color.common_background_8));
            this.rootLayout.setOnClickListener(onRootClick);
            this.rootLayout.setOnLongClickListener(onRootLongClick);
            this.countView.setOnClickListener(onItemLinkClick);
            this.menuButton.setOnClickListener(onItemMenuClick);
            this.moreView.setOnClickListener(onMoreClick);
        }
        if ((dirtyFlags & 0x81bL) != 0) {
            ImageBindingAdapter.loadImage(this.coverImage, viewModelCoverImageUrl, ImageSize.SQUARE_THUMB, Transform.ROUND_RECT, R.drawable.img_placeholder_menu);
        }
        if ((dirtyFlags & 0x90bL) != 0) {
            TextViewBindingAdapter.setText(this.countView, viewModelDislikeCountText);
        }
        if ((dirtyFlags & 0xa0bL) != 0) {
            ViewStyles.setSelectedState(this.countView, viewModelDownEmotion);
            ViewStyles.setSelectedState(this.moreView, viewModelUpEmotion);
        }
        if ((dirtyFlags & 0xc0bL) != 0) {
            // The moreView text goes through the androidx adapter, not the app's
            // TextViewBindingAdapter used for the other texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreView, viewModelLikeCountText);
        }
    }

    @Override
    public final void onItemClick(int source, View view) {
        // Handler and model are read when the tap happens, so the latest ones are used without a
        // rebind; with no handler the tap is ignored.
        BoardItemEventHandler itemHandler = null;
        PostCardBinder itemModel = null;
        boolean itemHandlerJavaLangObjectNull = false;

        // Example: a tap on countView arrives as source 5 and calls onDislikeClick. Source 3
        // (actionLayout) goes to onLikeClick, 4 (menuButton) to onCommentClick and 6 (moreView) to
        // onShareClick. Source 2 is the long click and has no case here, and unknown sources do
        // nothing.
        switch (source) {
            case 1: {
                itemHandler = this.itemHandler;
                itemModel = this.itemModel;

                itemHandlerJavaLangObjectNull = (itemHandler) != null;
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onPostCardClick(view, itemModel);
                }
                break;
            }
            case 3: {
                itemHandler = this.itemHandler;
                itemModel = this.itemModel;

                itemHandlerJavaLangObjectNull = (itemHandler) != null;
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onLikeClick(view, itemModel);
                }
                break;
            }
            case 4: {
                itemHandler = this.itemHandler;
                itemModel = this.itemModel;

                itemHandlerJavaLangObjectNull = (itemHandler) != null;
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onCommentClick(view, itemModel);
                }
                break;
            }
            case 5: {
                itemHandler = this.itemHandler;
                itemModel = this.itemModel;

                itemHandlerJavaLangObjectNull = (itemHandler) != null;
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onDislikeClick(view, itemModel);
                }
                break;
            }
            case 6: {
                itemHandler = this.itemHandler;
                itemModel = this.itemModel;

                itemHandlerJavaLangObjectNull = (itemHandler) != null;
                if (itemHandlerJavaLangObjectNull) {
                    itemHandler.onShareClick(view, itemModel);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(final int _internal_callback_longClickSource, final View view) {
        // The source number is ignored because only rootLayout has a long-click listener; with no
        // handler it returns false, leaving the long press unconsumed.
        final BoardItemEventHandler itemHandler = this.itemHandler;
        final PostCardBinder itemModel = this.itemModel;

        return (itemHandler != null) ? itemHandler.onLongClick(view, itemModel) : false;
    }
}

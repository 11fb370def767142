/*
 * Binds a card of text, image and icon views from a PostCardBinder, an expanded flag and a click
 * listener. Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits and updates just the views whose mask
 * overlaps them. The item state comes from the binder's LiveData; both that LiveData (local field
 * 1) and its current PostCardViewModel value (local field 0) are re-registered on each relevant
 * pass, so changes flow back through onFieldChange.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder.PostCardViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

/**
 * <p>BoardDetail with CommentView</p>
 */
public class ActCommentThreadBindingImpl extends ActCommentThreadBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 8 to 10 are found by id; slots 0 to 7 are not listed and are found by their tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.comment_write_view, 10);
    }

    private final FrameLayout mContainer;
    private final ConstraintLayout mRoot;
    private final ImageView mAvatar;

    /**
     * The one click listener, attached to mRoot; the 1 it is built with is the sourceId handed
     * back to onItemClick.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 item state all, 0x2 LiveData value, 0x4 click listener, 0x8 expanded, 0x10 view
     * model, 0x20/0x40/0x80 single item-state fields, 0x100 invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActCommentThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActCommentThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (CommentCreateView) bindings[10]
                , (CustomStyleTextView) bindings[7]
                , (CustomStyleTextView) bindings[2]
                , (RoundRectCutImageView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[9]
                , (TextToolbar) bindings[8]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.thumbView.setTag(null);
        this.likeIcon.setTag(null);
        this.commentIcon.setTag(null);
        this.mContainer = (FrameLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.mAvatar = (ImageView) bindings[5];
        this.mAvatar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // mCallback1 is assigned just before this, so the pass that attaches it to mRoot finds it
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, so a full invalidate refreshes every
            // view, including the backgrounds and click listener that are bound only under this
            // bit.
            mDirtyFlags = 0x100L;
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
        // Unknown ids return false, so the caller knows the variable was not consumed.
        if (129 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (143 == variableId) {
            setExpanded((Boolean) variable);
        } else if (113 == variableId) {
            setViewModel((PostCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // Bit 0x4 is in no executeBindings mask: onItemClick reads mClickListener at click
            // time, so a new listener takes effect without any view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setExpanded(Boolean expanded) {
        this.mShowFlag = expanded;
        synchronized (this) {
            // Bit 0x8 drives only the root's visibility, through the 0x108 mask.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PostCardBinder viewModel) {
        this.mItemModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every item-state mask, so a new binder causes its LiveData and all
            // the state it holds to be read again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Dispatches by the local field slot as registered in executeBindings: 0 is the
            // PostCardViewModel, 1 is the LiveData that holds it.
            case 0 :
                return onChangeItemState((PostCardViewModel) object, fieldId);
            case 1 :
                return onChangeLiveData((LiveData<PostCardViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemState(PostCardViewModel object, int fieldId) {
        // BR._all sets bit 0x1, which is in every item-state mask, so everything read from the
        // state refreshes. Each specific id sets one bit that reaches a single mask: 63 the
        // subtitle, 253 the commentIcon image, 33 the title.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 253) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(LiveData<PostCardViewModel> object, int fieldId) {
        // A new LiveData value sets bit 0x2, which is in every item-state mask, so the new state
        // object is re-registered and read.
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so setters called during the pass
            // mark bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.mClickListener;
        final Boolean showFlag = this.mShowFlag;
        final PostCardBinder itemModel = this.mItemModel;
        // Nonzero when the expanded flag changed (0x8) or on a full invalidate (0x100).
        final long showFlagDirtyFlags = dirtyFlags & 0x108L;
        String itemModelTitle = null;
        String itemModelSubtitle = null;
        String itemModelCategoryName = null;
        int itemModelUserIconImg = 0;
        // safeUnbox turns a null Boolean into false. Example: setExpanded(true) leaves only 0x8
        // dirty; 0x108 & 0x8 is nonzero, so showFlagInt is true, while 0x1f3 & 0x8 is zero and the
        // item state is not read.
        final boolean showFlagInt = showFlagDirtyFlags != 0 ? safeUnbox(showFlag) : false;
        boolean itemModelContentImg = false;
        boolean itemModelHideVoteView = false;
        boolean itemModelDisableOther = false;
        String itemModelId = null;
        boolean itemModelItemStateBoolean0 = false;

        // Skipped when only 0x4 or 0x8 is dirty, the only bits outside 0x1f3.
        if ((dirtyFlags & 0x1f3L) != 0) {
            LiveData<PostCardViewModel> itemModelLiveData = null;
            if (itemModel != null) {
                itemModelLiveData = itemModel.getViewModel();
            }
            // Registers slot 1 on the current binder's LiveData, so a later value change calls
            // onChangeLiveData.
            updateLiveDataRegistration(1, itemModelLiveData);

            PostCardViewModel itemModelItemState = null;
            if (itemModelLiveData != null) {
                itemModelItemState = itemModelLiveData.getValue();
            }
            // Slot 0 follows the current value, so property changes on it reach onChangeItemState.
            updateRegistration(0, itemModelItemState);

            // Each group reads only when its own bit or a shared bit (0x1, 0x2, 0x10, 0x100) is
            // dirty and the state exists; with no state the defaults null, 0 and false stay.
            if ((dirtyFlags & 0x113L) != 0 && itemModelItemState != null) {
                itemModelItemStateBoolean0 = itemModelItemState.isUnavailable();
                itemModelUserIconImg = itemModelItemState.getContentIconRes();
                itemModelId = itemModelItemState.getImageUrl();
                itemModelContentImg = itemModelItemState.hasLoungeName();
                itemModelHideVoteView = itemModelItemState.hasMediaWithoutImage();
                itemModelDisableOther = itemModelItemState.hasImage();
            }

            if ((dirtyFlags & 0x193L) != 0 && itemModelItemState != null) {
                itemModelTitle = itemModelItemState.getTitle();
            }

            if ((dirtyFlags & 0x153L) != 0 && itemModelItemState != null) {
                itemModelCategoryName = itemModelItemState.getLoungeIconUrl();
            }

            if ((dirtyFlags & 0x133L) != 0 && itemModelItemState != null) {
                itemModelSubtitle = itemModelItemState.getLoungeName();
            }
        }
        // Each view group below uses the same mask as the read that feeds it, so it writes the
        // freshly read values or the defaults.
        if ((dirtyFlags & 0x193L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemModelTitle);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setTextColorByState(this.titleView, itemModelItemStateBoolean0, getColorFromResource(this.titleView, R.color.board_content_disable), getColorFromResource(this.titleView, R.color.board_content));
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.thumbView, itemModelDisableOther);
            ImageBindingAdapter.loadImage(this.thumbView, itemModelId, ImageSize.MEDIUM, R.drawable.img_placeholder_list, true);
            ImageBindingAdapter.setImageResource(this.likeIcon, itemModelUserIconImg);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.likeIcon, itemModelHideVoteView);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mAvatar, itemModelContentImg);
        }
        if ((dirtyFlags & 0x133L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemModelSubtitle);
        }
        // The backgrounds and the root click listener depend on nothing observable, so they are
        // set only on a full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.likeIcon, this.likeIcon.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(this.likeIcon, R.color.board_detail_box_stroke), this.likeIcon.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.likeIcon, R.color.common_background_10));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.commentIcon, 0.0f, 0, this.commentIcon.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.commentIcon, R.color.common_background_8));
            this.mRoot.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x153L) != 0) {
            ImageBindingAdapter.loadImageWithPlaceholder(this.commentIcon, itemModelCategoryName, ImageSize.SQUARE_THUMB, R.drawable.img_placeholder_menu);
        }
        if (showFlagDirtyFlags != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mRoot, showFlagInt);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The listener is read at click time; a null listener makes the click do nothing. sourceId
        // is not consulted, since only one callback exists.
        View.OnClickListener clickListener = this.mClickListener;
        boolean clickListenerJavaLangObjectNull = (clickListener != null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(view);
        }
    }

}

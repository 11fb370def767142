/*
 * Binds one bio item into a row of title text, a thumbnail, an image shown for hidden items and a
 * tag label, and routes two kinds of click to a handler. setHandler and setItem set bits 0x1 and
 * 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings reads the item only when
 * 0x2 or 0x4 is pending, and attaches the click listeners and the label's rounded background only
 * on 0x4. Clicks go through ItemClickListener instances tagged 1 and 2 into onItemClick, which
 * reads the current handler and item fields at click time.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardProfileBioItemBindingImpl extends ItemBoardProfileBioItemBinding implements ItemClickListener.ItemClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final PriorityLinearLayout layout;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    /**
     * Attached to the tag label (bindings[4]) and dispatched as id 2, the menu click.
     */
    private final View.OnClickListener mCallback4;
    /**
     * Attached to the whole row layout and dispatched as id 1, the item click.
     */
    private final View.OnClickListener mCallback3;
    public ItemBoardProfileBioItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private ItemBoardProfileBioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Of the five views mapBindings collects, bindings[0] is the root layout, [1] the
        // thumbnail, [2] the title, [3] the image tied to isHiddenItem and [4] the tag label.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.layout = (PriorityLinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The listeners are created before invalidateAll so they exist when the first bind
        // attaches them under bit 0x4.
        mCallback4 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener) variable);
        }
        else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.BioItemBinder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * The handler is read only when a click arrives, so a handler change alters no view; bit 0x1
     * falls outside every mask executeBindings tests.
     */
    public void setHandler(com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    /**
     * No observable registration is made, so later changes inside the item don't rebind the row;
     * setItem must be called again to refresh it.
     */
    public void setItem(com.peldatia.android.moot.feature.board.binders.common.BioItemBinder Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener handler = this.mHandler;
        com.peldatia.android.moot.feature.board.binders.common.BioItemBinder item = this.mItem;
        boolean itemTagEnabled;
        boolean itemIsHidden;
        Drawable titleViewBadgeDrawable;
        java.lang.String itemImageUrl;
        boolean itemSelected;
        java.lang.CharSequence itemText;

        // Mask 0x6 means the item changed or everything was invalidated; a handler-only pass skips
        // the item reads and updates no view.
        if ((dirtyFlags & 0x6L) != 0) {
            boolean itemShowBadge;
            if (item != null) {
                // read item.isTagEnabled()
                itemTagEnabled = item.isActive();
                // read item.isHidden
                itemIsHidden = item.isHiddenItem();
                // read item.getImageUrl()
                itemImageUrl = item.getUrl();
                // read item.isSelected()
                itemSelected = item.isHighlighted();
                // read item.text
                itemText = item.getDisplayText();
                // read item.showBadge
                itemShowBadge = item.hasIconFlag();
            }
            else {
                // With a null item the text, url and badge are null and both the hidden-item image
                // and the tag label get visibility false.
                itemTagEnabled = false;
                itemIsHidden = false;
                itemImageUrl = null;
                itemSelected = false;
                itemText = null;
                itemShowBadge = false;
            }
            // These branch bits go into the local copy only; 0x40 is what later lets the IdUtils
            // check run, so an inactive item never reaches it.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemTagEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // For example, hasIconFlag true yields selector_ico_bio_stats as the title's end
            // drawable, while false yields null; the dp6 dimension is passed either way.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemShowBadge) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read @drawable/selector_ico_bio_stats
            titleViewBadgeDrawable = itemShowBadge ? getDrawableFromResource(this.titleView, R.drawable.selector_ico_bio_stats) : null;
        }
        else {
            // Reached when only the handler changed; these defaults are never applied, because
            // every view update below also needs mask 0x6.
            itemImageUrl = null;
            itemSelected = false;
            itemText = null;
            titleViewBadgeDrawable = null;
            itemTagEnabled = false;
            itemIsHidden = false;
        }
        // the item id is only checked when the tag is enabled
        boolean itemIdValid = (dirtyFlags & 0x40L) != 0 ? com.peldatia.android.moot.util.IdUtils.isValid(item != null ? item.getExpireAt() : 0L) : false;
        // The tag shows only when tagging is enabled and the account id (expireAt holds its seq) passes IdUtils.isValid. A
        // null item checks id 0L, but that path is never taken because a null item gives
        // tagEnabled false.
        boolean tagVisible = (dirtyFlags & 0x6L) != 0 ? (itemTagEnabled ? itemIdValid : false) : false;
        // All six item-driven updates happen together, so a change to any one item field re-sets
        // every view in the row.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemText);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.titleView, itemSelected);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.titleView, titleViewBadgeDrawable, this.titleView.getResources().getDimension(R.dimen.dp6));
            // The url goes to the loader as a rounded square thumbnail, with ico_noti_moot passed
            // as the resource argument; a null url is passed through as is.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.imageView, itemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.ico_noti_moot);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView3, itemIsHidden);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mboundView4, tagVisible);
        }
        // Listeners and the label background are set only on a full invalidate, since none of them
        // depends on the handler or item.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layout.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.mboundView4, 0.0f, 0, this.mboundView4.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.mboundView4, R.color.posting_write_question_tag_background));
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Any id other than 1 or 2 is ignored.
        switch(callbackArg_0) {
            case 1: {
                com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener handler = this.mHandler;
                com.peldatia.android.moot.feature.board.binders.common.BioItemBinder item = this.mItem;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                // A null handler makes the row click do nothing; a non-null handler must also
                // implement BoardItemClickHandler, or this cast throws ClassCastException.
                if (handlerJavaLangObjectNull) {
                    ((com.peldatia.android.moot.feature.board.binders.common.BoardItemClickHandler) handler).onItemClick(callbackArg_1, item);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener handler = this.mHandler;
                com.peldatia.android.moot.feature.board.binders.common.BioItemBinder item = this.mItem;
                // handler != null
                boolean handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    // The menu click calls the listener's own method with no cast, passing the
                    // clicked label view and the current item, which may be null.
                    handler.onBioMenuClick(callbackArg_1, item);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): !item.isShowBadge()
        flag 4 (0x10L): item.isShowBadge()
        flag 5 (0x20L): !item.isTagEnabled()
        flag 6 (0x40L): item.isTagEnabled()
    flag mapping end*/
}

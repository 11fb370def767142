/*
 * Fills the title, subtitle, date and thumbnail views from a SnippetCardBinder and attaches one
 * click listener to the container. Each setter ORs a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the instance lock, then updates views
 * according to bits 0x2 (item changed) and 0x4 (full refresh). The constructor's invalidateAll
 * call sets 0x4, so the first pass both attaches the listener and pushes the item's values. A
 * presenter change alone takes effect only at the next click, because onItemClick reads mPresenter
 * then.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

/**
 * ConstraintLayout variant of ItemBoardSnippetBindingImpl; a click on the link container goes to
 * onItemLongPress.
 */
public class ItemBoardSnippetHeightBindingImpl extends ItemBoardSnippetHeightBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: no included layouts and no views collected by id alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mTextContainer;
    private final androidx.constraintlayout.widget.ConstraintLayout mLinkContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemBoardSnippetHeightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots come back from mapBindings: 0 text container, 1 link container, 2 thumbnail, 3
        // date, 4 subtitle, 5 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBoardSnippetHeightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                );
        this.mTitle.setTag(null);
        this.mThumbnail.setTag(null);
        this.mTextContainer = (android.widget.LinearLayout) bindings[0];
        this.mTextContainer.setTag(null);
        // Here the link container is a ConstraintLayout, unlike the LinearLayout in
        // ItemBoardSnippetBindingImpl.
        this.mLinkContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mLinkContainer.setTag(null);
        this.mSubtitle.setTag(null);
        this.mDate.setTag(null);
        // setRootTag ties this binding to the root view after the mapped views' tags are cleared.
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // This runs last so that mCallback already exists when the scheduled pass attaches it.
        invalidateAll();
    }

    /**
     * -1 sets all bits so the binding counts as pending from construction; invalidateAll replaces
     * this with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x4 masks, so one bit forces the listener and
                // every item view to be rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 routes to setPresenter and 113 to setItem. Anything else returns false so the caller
        // knows the variable does not belong to this layout.
        if (410 == variableId) {
            setPresenter((ItemLongPressListener) variable);
        }
        else if (113 == variableId) {
            setItem((SnippetCardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ItemLongPressListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        // Bit 0x1 is tested by no block in executeBindings, so this rebind updates no view.
        super.requestRebind();
    }

    public void setItem(SnippetCardBinder Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the bits together under the lock keeps bits set by a concurrent
            // setter for the following pass.
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        java.lang.String ItemContent = null;
        com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener presenter = mPresenter;
        java.lang.String ItemImageUrl = null;
        com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder item = mItem;
        java.lang.String ItemDate = null;

        // A null item leaves every string null, and the null values are still sent to the text
        // views and the image loader.
        if ((dirtyFlags & 0x6L) != 0) {

                // The subtitle is fed from getDescription() and the date view from getDomain().
                if (item != null) {
                    // read item.getTitle()
                    ItemTitle = item.getTitle();
                    // read item.getContent()
                    ItemContent = item.getDescription();
                    // read item.getImageUrl()
                    ItemImageUrl = item.getImage();
                    // read item.getDate()
                    ItemDate = item.getDomain();
                }
        }
        // Only a full refresh reattaches the click listener; item updates leave it as is.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mLinkContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, ItemTitle);
            // The image is requested at ImageSize.MEDIUM.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.mThumbnail, ItemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.MEDIUM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitle, ItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDate, ItemDate);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder item = mItem;

        presenterJavaLangObjectNull = (presenter) != (null);
        // A missing presenter makes the click a no-op. A null mItem is passed through unchanged.
        if (presenterJavaLangObjectNull) {
            presenter.onItemLongPress(callbackArg_0, item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
    flag mapping end*/
}

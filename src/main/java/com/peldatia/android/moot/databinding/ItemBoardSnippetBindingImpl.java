/*
 * Binds a SnippetCardBinder item to the snippet card views and sends a click on the link container
 * to the presenter's onItemLongPress. Setters record a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under the instance lock, then updates only the
 * views whose inputs changed. Bit 0x4 is set by invalidateAll, which the constructor calls, so the
 * first pass attaches the click listener and also fills the text and image views. The click
 * handler reads mPresenter and mItem when the click happens, not from the last binding pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

public class ItemBoardSnippetBindingImpl extends ItemBoardSnippetBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    /**
     * No included layouts and no id-only views are declared, so mapBindings gets nothing extra
     * from these two tables.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mTextContainer;
    private final android.widget.LinearLayout mLinkContainer;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemBoardSnippetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns six view slots, assigned by the casts in the next constructor: 0
        // text container, 1 link container, 2 thumbnail, 3 date, 4 subtitle, 5 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBoardSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mLinkContainer = (android.widget.LinearLayout) bindings[1];
        this.mLinkContainer.setTag(null);
        this.mSubtitle.setTag(null);
        this.mDate.setTag(null);
        // setRootTag associates this binding with the root view once every mapped view's tag has
        // been cleared.
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // This call must come after mCallback is assigned, because the pass it schedules attaches
        // mCallback to the link container.
        invalidateAll();
    }

    /**
     * The field starts with every bit set, so hasPendingBindings reports true before any pass;
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x4 alone is enough: both executeBindings
                // masks, 0x6 and 0x4, include it, so every view is rebound.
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
        // Any id other than 410 or 113 leaves both fields untouched and returns false.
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
        // Only bit 0x1 is set, and no block in executeBindings tests it, so a presenter change
        // alone rebinds no view. onItemClick picks up the new presenter directly from mPresenter.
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
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared inside the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped.
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        java.lang.String ItemContent = null;
        com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener presenter = mPresenter;
        java.lang.String ItemImageUrl = null;
        com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder item = mItem;
        java.lang.String ItemDate = null;

        // Mask 0x6 means item changed (0x2) or full refresh (0x4). With a null item all four
        // strings stay null and are still pushed to the views.
        if ((dirtyFlags & 0x6L) != 0) {

                // The date view receives getDomain() and the subtitle receives getDescription().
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
        if ((dirtyFlags & 0x4L) != 0) {

            // Only invalidateAll sets 0x4, so the listener is attached on full refreshes, not on
            // each item change.
            this.mLinkContainer.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, ItemTitle);
            // The thumbnail loads at ImageSize.MEDIUM; the small snippet card uses SQUARE_THUMB
            // instead.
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
        // Without a presenter the click is dropped. The item passed on is null if setItem was
        // never called or was given null.
        if (presenterJavaLangObjectNull) {
            presenter.onItemLongPress(callbackArg_0, item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
    flag mapping end*/
}

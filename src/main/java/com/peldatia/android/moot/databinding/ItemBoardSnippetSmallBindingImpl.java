/*
 * Binds a SnippetCardBinder to the small snippet card and sends a tap anywhere on the root
 * ConstraintLayout to the presenter's onItemLongPress. Setters mark dirty bits and request a
 * rebind. executeBindings snapshots and clears them and reads the item once. It then sets the
 * texts, thumbnail visibility and image, and tints the second divider according to the item's
 * background type. Bit 0x4 comes from invalidateAll in the constructor and is the only trigger for
 * attaching the click listener. Bits 0x2 and 0x4 both rebind the item views, while the presenter
 * bit 0x1 rebinds nothing.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;

public class ItemBoardSnippetSmallBindingImpl extends ItemBoardSnippetSmallBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts and no id-only views are declared for mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View mDivider2;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public ItemBoardSnippetSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are seven slots, as the casts below assign them: 0 root, 1 thumbnail, 2 divider, 3
        // content, 4 date, 5 title, 6 second divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemBoardSnippetSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                );
        this.mDivider.setTag(null);
        this.mTitle.setTag(null);
        this.mThumbnail.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // mDivider2 is held only in this class; it is the view whose tint follows the item's
        // background type.
        this.mDivider2 = (android.view.View) bindings[6];
        this.mDivider2.setTag(null);
        this.mDate.setTag(null);
        this.mContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // This comes after mCallback is set, because the pass it schedules attaches mCallback to
        // the root.
        invalidateAll();
    }

    /**
     * All bits start set so hasPendingBindings is true right away; invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both executeBindings masks, so a full refresh rebinds the listener
                // and every item view.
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
        // 410 goes to setPresenter and 113 to setItem; any other id returns false and changes
        // nothing.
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
        // Bit 0x1 is tested by no block in executeBindings; the new presenter is only read in
        // onItemClick.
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
        // No observable fields are tracked (localFieldCount 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen under one lock, so bits set by a setter mid-pass survive
            // for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String ItemTitle = null;
        java.lang.String ItemContent = null;
        java.lang.String ItemDate = null;
        com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener presenter = mPresenter;
        // These defaults apply when item is null: no thumbnail and type 0, which selects the
        // regular board background.
        boolean ItemHasThumbnail = false;
        java.lang.String ItemImageUrl = null;
        int ItemBackgroundType = 0;
        boolean ItemDetailBackground = false;
        com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder item = mItem;

        int mDivider2BackgroundColor = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.getTitle()
                    ItemTitle = item.getTitle();
                    // read item.getContent()
                    ItemContent = item.getDescription();
                    // read item.getDate()
                    ItemDate = item.getDomain();
                    // read item.hasThumbnail()
                    ItemHasThumbnail = item.hasThumbnail();
                    // read item.getImageUrl()
                    ItemImageUrl = item.getImage();
                    // read item.getBackgroundType()
                    ItemBackgroundType = item.getBackgroundType();
                }

                // background type 1 uses the detail background color
                ItemDetailBackground = ItemBackgroundType == 1;
                if((dirtyFlags & 0x6L) != 0) {
                    if(ItemDetailBackground) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // Example: getBackgroundType() returning 1 picks R.color.board_detail_background,
            // while 0, 2 or a null item picks R.color.board_background_v3; the color resource is
            // resolved through mDivider2.
            mDivider2BackgroundColor = getColorFromResource(this.mDivider2, ItemDetailBackground ? R.color.board_detail_background : R.color.board_background_v3);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only the root gets a listener, so the whole card is the tap target.
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The first divider and the thumbnail get the same hasThumbnail value, and loadImage
            // is still called with the URL either way.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mDivider, ItemHasThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, ItemTitle);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mThumbnail, ItemHasThumbnail);
            // The image is requested at ImageSize.SQUARE_THUMB, unlike the MEDIUM size on the
            // larger snippet cards.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.mThumbnail, ItemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB);
            // mDate receives getDescription() and mContent receives getDomain(), following the
            // reads above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDate, ItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mContent, ItemDate);
            // setBackgroundTintList exists only from API 21, so on older builds no tint is applied
            // and the computed color goes unused.
            if(getBuildSdkInt() >= 21) {
            this.mDivider2.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(mDivider2BackgroundColor));
            }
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
        // A null presenter drops the tap silently. mItem may itself be null and is passed on as
        // is.
        if (presenterJavaLangObjectNull) {
            presenter.onItemLongPress(callbackArg_0, item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): item
    flag mapping end*/
}

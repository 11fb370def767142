/*
 * Binds one popup board row: the search entry supplies the row's title and circular icon, and a
 * click on the root layout is passed to the popup item together with the current search entry.
 * Each setter stores its variable, ORs a bit into mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then swaps the flags to zero and updates only the views whose bits were
 * set. Bit 1 marks the popup item, bit 2 the search entry, and bit 4 a full refresh, which also
 * attaches the click listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog.PopupBoardItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class PopupBoardItemBindingImpl extends PopupBoardItemBinding implements ItemClickListener.ItemClickCallback {

    // region data binding

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor replaces this with the full-refresh bit 4 by
     * calling invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PopupBoardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views from the inflated tree: index 0 is the root
        // ConstraintLayout, 1 the icon and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PopupBoardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[2],
                (ImageView) bindings[1]);
        titleText.setTag(null);
        iconView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Id 1 comes back as the first argument of onItemClick; this row has only one clickable
        // view, so that id is never inspected there.
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 306 goes to the search entry and 410 to the popup item; any other id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (306 == variableId) {
            setSearchAware((SoundSearchAware) variable);
        } else if (410 != variableId) {
            return false;
        } else {
            setPopupItem((PopupBoardItem) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // endregion data binding

    @Override
    public void setPopupItem(PopupBoardItem item) {
        // Setting only the popup item redraws nothing, because executeBindings tests bit 1 in no
        // mask; the item is read again when a click arrives.
        this.mPopupItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setSearchAware(SoundSearchAware aware) {
        this.mSearchAware = aware;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PopupBoardItem popupItem = mPopupItem;
        final SoundSearchAware searchAware = mSearchAware;

        String title = null;
        boolean visibility = false;
        String imageUrl = null;

        // Mask 6 covers the search-entry bit and the full-refresh bit. With a null search entry
        // the title and URL both stay null, so the text is cleared and the icon is hidden.
        if ((dirtyFlags & 6L) != 0) {
            if (searchAware != null) {
                title = searchAware.getTitle();
                imageUrl = searchAware.getIconUrl();
            }
            visibility = imageUrl != null;
        }

        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewStyles.setVisible(this.iconView, visibility);
            ImageBindingAdapter.loadImage(iconView, imageUrl, ImageLoader.ImageSize.SQUARE_THUMB,
                    ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 4L) != 0) {
            // Bit 4 is set only by invalidateAll, so the listener is attached on the first bind
            // and after each full refresh.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int i, View sender) {
        // Both variables are read at click time, so a newer item or entry takes effect without a
        // rebind; with no popup item the click is dropped, while a null search entry is passed on
        // as it is.
        final PopupBoardItem popupItem = mPopupItem;
        final SoundSearchAware searchAware = mSearchAware;
        boolean popupItemNotNull = popupItem != null;
        if (popupItemNotNull) {
            popupItem.onItemClick(sender, searchAware);
        }
    }

}

/*
 * Binds a LabelItem and a click listener to a label row. Setters and item notifications set dirty
 * bits and request a rebind. executeBindings then takes a snapshot of the bits, writes the title
 * and empty text, and shows or hides the empty text according to item.isVisible(). Root clicks
 * forward the listener and the current item to onLabelClick.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.calandar.GameWishListActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class GameWishSheetBindingImpl extends GameWishSheetBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mRootClickListener;
    static {
        // No views are looked up by resource ID; all three bound views come from binding tags.
        sViewsWithIds = null;
    }

    // 0x1: item, 0x2: listener, 0x4: item property 189, 0x8: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;
    /**
     * The base class does not expose the empty-text view; only this binding reaches it.
     */
    private final CustomStyleTextView mEmptyTextView;

    public GameWishSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three bindings are mapped: index 0 is the root, 1 is the title and 2 is the empty text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GameWishSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[1]
            );
        this.title.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mEmptyTextView = (CustomStyleTextView) bindings[2];
        this.mEmptyTextView.setTag(null);
        setRootTag(root);
        mRootClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((GameWishListActivity.OnWishListItemClickListener) variable);
        }
        else if (113 == variableId) {
            setItem((GameWishListActivity.LabelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(GameWishListActivity.OnWishListItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setItem(GameWishListActivity.LabelItem Item) {
        // Observed as slot 0, so changes on the item reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GameWishListActivity.LabelItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(GameWishListActivity.LabelItem Item, int fieldId) {
        // A whole-object change refreshes both texts and the visibility. A property 189 change
        // sets only 0x4, which refreshes visibility alone. Anything else returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so setter calls during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        GameWishListActivity.LabelItem item = mItem;
        String emptyText = null;
        boolean visible = false;

        // Example: a property 189 change gives flags of 0x4. The outer test passes and visible is
        // read again, but the 0x9 test fails, so title and emptyText stay null and are not
        // written. A null item leaves visible false.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                title = item.getTitle();
                emptyText = item.getEmptyText();
            }

            if(item != null) {
                visible = item.isVisible();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.mEmptyTextView, emptyText);
        }
        // The click listener uses no variable, so only a full rebind attaches it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mRootLayout.setOnClickListener(mRootClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(this.mEmptyTextView, visible);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Read at click time: with no listener the click is dropped; otherwise onLabelClick
        // receives the current item, which may be null.
        GameWishListActivity.OnWishListItemClickListener callbackObjListener = mListener;
        GameWishListActivity.LabelItem callbackObjItem = mItem;
        if (callbackObjListener != null) {
            callbackObjListener.onLabelClick(view, callbackObjItem);
        }
    }
}

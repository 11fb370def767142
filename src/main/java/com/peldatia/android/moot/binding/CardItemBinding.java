/*
 * Binds a card whose root ConstraintLayout is clickable and whose title text view shows a
 * QnaRecommendBinder's title. Setters store the item or LongItemListener, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the instance lock and
 * updates only the views those bits cover. The item is registered as observable slot 0, so its
 * whole-object change notifications also re-dirty the title. A click on the root goes through
 * ItemClickListener to onItemClick, which reads the handler and item at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class CardItemBinding extends BaseCardBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Dirty bits are 1 for the item, 2 for the handler and 4 for a full rebind; starting at -1
     * marks every bit until invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array: the root at 0, the title at 1, and the
        // content_area view at 2, as set by the static id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardItemBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout) bindings[2],
                (CustomStyleTextView) bindings[1]);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The same listener is attached to the root on each full rebind; the 1 comes back as
        // numSelector, which onItemClick does not read.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 410 maps to the handler and 113 to the item; any other id returns false,
        // meaning the variable was not taken.
        if (410 == variableId) {
            setItemHandler((LongItemListener) variable);
        } else {
            if (113 != variableId) {
                return false;
            }
            setItem((QnaRecommendBinder) variable);
        }
        return true;
    }

    public void setItemHandler(LongItemListener ProfileState) {
        this.itemHandler = ProfileState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(QnaRecommendBinder ProfileItem) {
        // Registering in slot 0 moves observation to the new item, so its later changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ProfileItem);
        this.item = ProfileItem;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((QnaRecommendBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(QnaRecommendBinder Item, int fieldId) {
        // Only whole-object notifications mark the title dirty; any specific field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
    return false;
}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LongItemListener itemHandler = this.itemHandler;
        QnaRecommendBinder item = this.item;

        String title = null;

        // Mask 5 is the item bit plus the full-rebind bit; a null item leaves the title null, and
        // that null is what the text view receives.
        if ((dirtyFlags & 5L) != 0) {
            if (item != null) {
                title = item.getTitle();
            }
        }
        // A handler change (bit 2) updates no view here, because the handler is only read when a
        // click arrives.
        if ((dirtyFlags & 4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void onItemClick(int numSelector, View view) {
        LongItemListener mItemHandler = itemHandler;
        QnaRecommendBinder mItem = item;
        long dataIdentifier = 0;
        // mItemHandler != null
        boolean hasItemHandler = false;
        // mItem != null
        boolean hasItem = false;

        hasItemHandler = (mItemHandler) != (null);
        hasItem = (mItem) != (null);
        // Both handler and item must be non-null, otherwise the click is dropped; the item's
        // lounge number is passed as the id.
        if (hasItemHandler) {
            if (hasItem) {
                dataIdentifier = mItem.getLoungeNo();
                mItemHandler.onItemIdClick(view, dataIdentifier);
            }
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_area, 2);
        sIncludes = null;
    }
}

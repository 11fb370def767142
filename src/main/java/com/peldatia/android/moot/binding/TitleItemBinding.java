/*
 * Binds a single TextView that is both the root and a section title, showing a PopularSection's
 * name and selected state. The section is observed in slot 0, and its name and selection
 * notifications each set their own dirty bit. The ItemSwapListener and PopularPostBinder setters
 * mark bits that no view update tests. executeBindings takes and clears the bits under the lock
 * and rewrites only the parts whose mask hits. A tap on the text goes through ItemClickListener to
 * onItemClick, which gives the listener the section and the binder.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.binders.common.ItemSwapListener;
import com.peldatia.android.moot.feature.board.binders.common.PopularPostBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TitleItemBinding extends BaseItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView titleText;
    private final View.OnClickListener clickListener;

    /**
     * Bits are 1 section, 2 listener, 4 binder, 8 name, 16 selected and 32 full rebind; -1 keeps
     * every bit set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;

    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout holds one bound view, so mapBindings returns a single-slot array whose entry
        // is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.titleText = ((TextView) bindings[0]);
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-rebind bit, which is included in every mask in executeBindings().
            this.mDirtyFlags = 32L;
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
        // 410 is the listener, 370 the binder and 113 the section; other ids return false.
        if (410 == variableId) {
            setItemHandler((ItemSwapListener) variable);
        } else if (370 == variableId) {
            setItem((PopularPostBinder) variable);
        } else {
            if (113 != variableId) {
                return false;
            }
            setTitleItem((PopularPostBinder.PopularSection) variable);
        }
        return true;
    }

    @Override
    public void setItemHandler(ItemSwapListener itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }


    @Override
    public void setItem(PopularPostBinder item) {
        // Unlike setTitleItem, no observation is registered here, so later changes inside the
        // binder trigger nothing.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }

    @Override
    public void setTitleItem(PopularPostBinder.PopularSection titleItem) {
        // Slot 0 now observes the new section, and its notifications arrive in onChangeTitleItem.
        updateRegistration(0, titleItem);
        this.titleItem = titleItem;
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
                return onChangeTitleItem((PopularPostBinder.PopularSection) object, fieldId);
        }
        return false;
    }

    /**
     * Whole-object changes set bit 1, which both view masks include; field 33 touches only the
     * name (mask 41) and field 201 only the selection (mask 49). Other ids return false.
     */
    private boolean onChangeTitleItem(PopularPostBinder.PopularSection TitleItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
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
        ItemSwapListener itemHandler = this.itemHandler;
        PopularPostBinder item = this.item;
        PopularPostBinder.PopularSection TitleItem = this.titleItem;

        String name = null;
        boolean selected = false;

        // 57 covers bits 1, 8, 16 and 32, so listener or binder changes alone skip all view work.
        if ((dirtyFlags & 57L) != 0) {
            // Example: a name notification leaves dirty bits at 8. Since 8 & 41 is nonzero the
            // name is read, while 8 & 49 is zero so the selection is left alone. A null section
            // yields a null name and false.
            if ((dirtyFlags & 41L) != 0) {
                if (TitleItem != null) {
                    name = TitleItem.getName();
                }
            }
            if ((dirtyFlags & 49L) != 0) {
                if (TitleItem != null) {
                    selected = TitleItem.isSelected();
                }
            }
        }

        if ((dirtyFlags & 41L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 49L) != 0) {
            ViewStyles.setSelectedState(this.titleText, selected);
        }
        if ((dirtyFlags & 32L) != 0) {
            // The listener is attached only on a full rebind, since the same instance is reused.
            this.titleText.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int numSelector, View view) {
        ItemSwapListener mItemHandler = itemHandler;
        PopularPostBinder mItem = item;
        PopularPostBinder.PopularSection dataTitleItem = titleItem;
        // mItemHandler != null
        boolean hasItemHandler = false;

        hasItemHandler = (mItemHandler) != (null);
        // Only the listener must be non-null; the section and binder are passed as they are,
        // possibly null, and numSelector is unused.
        if (hasItemHandler) {
            mItemHandler.onItemSwap(view, dataTitleItem, mItem);
        }
    }

}

/*
 * Binds a navigation bar title and drop icon to an ImageCardBinder, kept in header, and a
 * BindingObjectListener, kept in presenter. Setters and observed changes set bits in mDirtyFlags:
 * 0x1 for new data or a whole-object change, 0x2 for a new listener, 0x4 for a change to field
 * 374, and 0x8 for a full invalidate. executeBindings takes and clears those bits. It then picks
 * the drop-up icon when the border is visible and the drop-down icon otherwise, and attaches the
 * click listener on a full invalidate. A title click reaches onItemClick, which hands the view and
 * data to the listener.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;

public class DropdownNaviBarBinding extends CoinBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout layoutContainer;
    private final android.view.View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DropdownNaviBarBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the root FrameLayout, 1 the title and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DropdownNaviBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the observed ImageCardBinder at index 0.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[1], (ImageView) bindings[2]);
        this.titleText.setTag(null);
        this.layoutContainer = (FrameLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        // Created with this binding as its callback and id 1; it is attached to the title in
        // executeBindings.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, so the first pass attaches the click listener and sets the icon,
            // since 0x8 is inside the 0xd mask.
            mDirtyFlags = 0x8L;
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

        // Ids other than 410 and 113 return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (410 == variableId) {
            setItem((BindingObjectListener) variable);
        } else if (113 == variableId) {
            setItemData((CardBinder.ImageCardBinder) variable);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Bit 0x2 is in neither mask that executeBindings reads, so a new listener changes no view; it
     * is only read when the title is clicked.
     */
    public void setItem(BindingObjectListener item) {
        this.presenter = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItemData(CardBinder.ImageCardBinder itemData) {
        // Registering the object as local field 0 makes its later property changes arrive in
        // onFieldChange.
        this.updateRegistration(0, itemData);
        this.header = itemData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return onFieldChange((CardBinder.ImageCardBinder) object, fieldId);
        }
        return false;
    }

    /**
     * BR._all marks the whole object with 0x1 and field 374 marks 0x4; any other field returns
     * false and asks for no rebind.
     */
    private boolean onFieldChange(CardBinder.ImageCardBinder HeaderBinder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 374) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable iconDrawableDown = null;
        BindingObjectListener item = this.presenter;
        CardBinder.ImageCardBinder itemData = this.header;

        boolean fvisibleBorder = false;
        // 0xd is 0x1 | 0x4 | 0x8. For example, after setItemData alone the dirty value is 0x1, so
        // the icon is recomputed but the click listener is not set again. Null data counts as a
        // hidden border and gives the drop-down icon.
        if ((dirtyFlags & 0xdL) != 0) {

            if (itemData != null) {
                fvisibleBorder = itemData.isBorderVisible();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (fvisibleBorder) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            iconDrawableDown = fvisibleBorder ? getDrawableFromResource(this.icon, R.drawable.ico_navibar_drop_up)
                    : getDrawableFromResource(this.icon, R.drawable.ico_navibar_drop_down);
        }

        if ((dirtyFlags & 0x8L) != 0) {

            this.titleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.setImageDrawable(this.icon, iconDrawableDown);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        BindingObjectListener item = this.presenter;
        CardBinder.ImageCardBinder itemData = this.header;
        boolean itemNotNull = item != null;
        // With no listener set the click is ignored; header is passed as it is, possibly null.
        if (itemNotNull) {
            item.bindView(view, itemData);
        }
    }
}

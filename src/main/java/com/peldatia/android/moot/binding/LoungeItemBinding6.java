/*
 * Binds a LoungeItem to a rounded container, a title text and a circular icon, redrawing only the
 * parts that changed. setItem, or setVariable with id 306, stores the item, registers it in local
 * slot 0 for change callbacks and sets bit 0x1. onItemChange maps the item's field ids 304, 407
 * and 417 to bits 0x2, 0x4 and 0x8, and invalidateAll sets 0x10. executeBindings swaps the pending
 * bits for zero under the lock, calls only the getters whose mask is hit and then pushes those
 * values to the views.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class LoungeItemBinding6 extends AbstractLoungeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout container;
    /**
     * The icon is both shown or hidden by hasText and loaded from imageUrl, under two separate
     * masks.
     */
    private final ImageView icon;

    // state
    private long mDirtyFlags = -1L;

    public LoungeItemBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array that the private constructor reads as container at
        // 0, icon at 1 and title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoungeItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local id 0, is reserved for the item.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[2]);

        this.title.setTag(null);

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);

        setRootTag(root);
        // Called last so that the first executeBindings fills every view once all view fields are
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside all three masks 0x13, 0x19 and 0x15, so a full invalidate
            // refreshes the title, background, icon visibility and image.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the 0x10 set during construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            setItem((LoungeItem) variable);
        } else {
            // Any id other than 306 returns false, telling the caller this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(LoungeItem item) {
        // Moves observation in slot 0 to the new item, so changes on the previous item no longer
        // dirty this binding.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new item refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((LoungeItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(LoungeItem item, int fieldId) {
        // BR._all means every property may have changed, so it is treated the same as a new item.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 304) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 407) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 417) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unlisted field ids return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means bits set by another thread during this
            // pass are kept for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasText = false;
        String imageUrl = null;
        LoungeItem item = this.item;
        String subtitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Worked example: if only field 407 changed, dirtyFlags is 0x4; 0x4 & 0x13 and 0x4 &
            // 0x19 are 0 while 0x4 & 0x15 is 0x4, so only getImageUrl is called and only loadImage
            // runs. With a null item the values stay null and false.
            if ((dirtyFlags & 0x13L) != 0 && item != null) {
                // read model.subtitle
                subtitle = item.getSubtitle();
            }
            if ((dirtyFlags & 0x19L) != 0 && item != null) {
                // read model.hasText
                hasText = item.isHasText();
            }
            if ((dirtyFlags & 0x15L) != 0 && item != null) {
                // read model.imageUrl
                imageUrl = item.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.title, subtitle);
            // The background is rebuilt under the same mask as the title, with corner radius dp12,
            // colour BK_20 and the subtitle passed in.
            ViewStyles.setRoundedBackground(this.container, 0.0f, 0,
                    this.container.getResources().getDimension(R.dimen.dp12), null,
                    subtitle, getColorFromResource(this.container, R.color.BK_20));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewStyles.setVisible(this.icon, hasText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ImageBindingAdapter.loadImage(this.icon, imageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
        }
    }
}

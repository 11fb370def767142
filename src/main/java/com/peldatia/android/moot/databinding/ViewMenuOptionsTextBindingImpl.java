/*
 * Binds a nullable TextMenuOption onto a constraint container and two styled text views. titleText
 * shows the main text in the icon color, and titleText5 shows a badge with its own text, color,
 * visibility and rounded background. setItem, or a property change on the option, sets bits in
 * mDirtyFlags, and requestRebind schedules executeBindings. executeBindings then calls only the
 * getters whose masks match and writes those values. Each change id owns one bit from 0x2 to
 * 0x400, while bits 0x1 and 0x800 are in every mask and rebind everything. mDirtyFlags is read and
 * written only under the binding's own lock.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;

public class ViewMenuOptionsTextBindingImpl extends ViewMenuOptionsTextBinding {

    /**
     * No included layouts are merged into the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, the three views are found by binding tags in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout container;

    @NonNull
    private final CustomStyleTextView titleText5;

    /**
     * -1 sets every bit so the first bind applies everything.
     */
    private long mDirtyFlags = -1L;

    public ViewMenuOptionsTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 sizes the bindings array; the private constructor reads slots 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewMenuOptionsTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is handed to the base as the public titleText; slot 2 stays private as
        // titleText5, the badge view.
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText5 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.titleText5.setTag(null);
        // titleText is assigned by the base constructor, so its tag can be cleared only after
        // super returns.
        this.titleText.setTag(null);
        setRootTag(root);
        // This replaces the -1 initial value with 0x800, which still matches every mask, so the
        // first bind still applies all properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 2048 is bit 0x800, the "all" bit in every mask here; this layout has eleven property
            // bits, so it needs a higher bit than the icon layouts.
            mDirtyFlags = 2048;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit stays pending until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 306 is accepted; other ids return false and leave mItem as it was.
        if (306 == variableId) {
            setItem((TextMenuOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable TextMenuOption Item) {
        // Slot 0 observes the TextMenuOption so its property changes reach onChangeItem; null
        // stops observing.
        updateRegistration(0, Item);
        // Bit 0x1 marks a whole new item; every mask contains it, so all eleven properties are
        // reapplied.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((TextMenuOption) object, fieldId);
        }
        return false;
    }
    /**
     * Each id sets the bit that one mask tests: 168 spacing (0x803), 236 padding (0x805), 350
     * container visibility (0x809), 381 clickable (0x811), 104 icon color (0x821), 92 text
     * (0x841), 397 highlight color (0x881), 179 text color (0x901), 273 badge text (0xa01), 235
     * badge visibility (0xc01). Unknown ids return false.
     */
    private boolean onChangeItem(TextMenuOption Item, int fieldId) {
        // Field 0 sets 0x1, which every mask includes, rebinding all properties; each other field
        // id sets one bit from 0x2 to 0x400.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 236) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 350) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 381) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 397) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 273) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps concurrent changes for the next pass.
            mDirtyFlags = 0;
        }
        int itemBackgroundColor = 0;
        int StateVisibility = 0;
        // mItem is read once into a local, so every getter in this pass sees the same item.
        TextMenuOption item = mItem;
        java.lang.String itemText = null;
        int itemPadding = 0;
        int itemIconColor = 0;
        int itemTextColor = 0;
        java.lang.String itemBadgeText = null;
        int itemSpacing = 0;
        boolean ItemClickable = false;
        int itemBadgeVisibility = 0;


        // Example: if only field 92 fired, dirtyFlags is 0x40; 0x841 is the only mask holding that
        // bit, so only getText runs and only titleText's text is reset.
        if ((dirtyFlags & 0x881L) != 0) {
            if(item != null) {
                itemBackgroundColor = item.getHighlightColor();
            }
        }
        if ((dirtyFlags & 0x841L) != 0) {
            if(item != null) {
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x821L) != 0) {
            if(item != null) {
                itemIconColor = item.getIconColor();
            }
        }
        if ((dirtyFlags & 0x809L) != 0) {
            if(item != null) {
                // getState is applied directly as the container's visibility, so it must be one of
                // the View visibility constants.
                StateVisibility = item.getState();
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {
            if(item != null) {
                itemPadding = item.getPadding();
            }
        }
        if ((dirtyFlags & 0x811L) != 0) {
            if(item != null) {
                ItemClickable = item.isEnabled();
            }
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            if(item != null) {
                itemBadgeText = item.getBadgeText();
            }
        }
        if ((dirtyFlags & 0x803L) != 0) {
            if(item != null) {
                itemSpacing = item.getSpacing();
            }
        }
        // Badge visibility comes from the item as a value, not from whether the badge text is
        // empty.
        if ((dirtyFlags & 0xc01L) != 0) {
            if(item != null) {
                itemBadgeVisibility = item.getBadgeVisibility();
            }
        }
        if ((dirtyFlags & 0x901L) != 0) {
            if(item != null) {
                itemTextColor = item.getTextColor();
            }
        }

        if ((dirtyFlags & 0x803L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, itemSpacing);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, itemPadding);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // With a null item StateVisibility stays 0, which is View.VISIBLE, so the container is
            // shown rather than hidden.
            this.container.setVisibility(StateVisibility);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // Enabled only sets clickability; the container's enabled flag is left untouched.
            this.container.setClickable(ItemClickable);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The badge's color, text and visibility use separate bits, so changing the badge text
            // does not reapply its color.
            this.titleText5.setTextColor(itemTextColor);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText5, itemBadgeText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            // The value goes straight to setVisibility, so it must be a View visibility constant;
            // a null item gives 0, which is visible.
            this.titleText5.setVisibility(itemBadgeVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            // The badge background is rebuilt with an 8dp radius whenever the highlight color
            // changes; a null item gives color 0.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleText5, 0.0F, 0,
                    this.titleText5.getResources().getDimension(R.dimen.dp8), null, null,
                    itemBackgroundColor);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // titleText takes the icon color while titleText5 takes the text color and the badge
            // text.
            this.titleText.setTextColor(itemIconColor);
        }
        // The text follows bit 0x40 alone, separate from the icon color above, so a text change
        // leaves titleText's color as it is.
        if ((dirtyFlags & 0x841L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
}

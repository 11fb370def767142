/*
 * Binds a TabBadgeViewModel to a tab layout by recording which properties changed in a bit mask
 * and writing only those values to the views. setTab or a property-change callback sets bits in
 * dirtyFlags under the object lock. executeBindings later takes and clears the mask in one locked
 * step, reads the marked getters and applies each value to its view. Bit 0x1 means the whole tab
 * changed, bits 0x2 through 0x800 each stand for one property, and 0x1000 is the full-refresh bit
 * set by invalidateAll. Every apply condition also tests 0x1 and 0x1000.
 */
package com.peldatia.android.moot.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.tab.TabBadgeViewModel;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ViewTabBindingImpl extends ViewTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ViewTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views into an array: index 0 is the root and 1 to 3 are the
        // children that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes titleView, 3 iconView and 1 labelView; the 1 passed on is the slot
        // count, and slot 0 is the tab.
        super(bindingComponent, root, 1, (CustomStyleTextView) bindings[2], (ImageView) bindings[3], (CustomStyleTextView) bindings[1]);
        // -1 marks everything as pending until invalidateAll below replaces it with the
        // full-refresh bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views have been collected into the array.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Queues the first pass, so a binding with no tab still gets the null and zero defaults
        // applied to its views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is contained in every condition in executeBindings, so the next pass rereads
            // and reapplies all twelve view values.
            dirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even one that covers a single property.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 306 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (306 == variableId) {

            setTab((TabBadgeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTab(@Nullable TabBadgeViewModel tab) {
        // Slot 0 now observes the new model, replacing any earlier registration, which is how
        // later property changes reach onFieldChange.
        updateRegistration(0, tab);
        this.tab = tab;
        synchronized (this) {
            // A new model is marked as wholly changed with bit 0x1, so every value is reread.
            dirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding learn that the variable changed.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is ever registered, so any other slot reports no change.
                return onTabChange((TabBadgeViewModel) object, fieldId);
        }
        return false;
    }

    // Each observed property of the tab marks its own dirty bit; field id 0 marks the whole object.
    private boolean onTabChange(TabBadgeViewModel Tab, int fieldId) {
        // Returning true tells the base class a rebind is needed; an unknown field id returns
        // false and leaves the views unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 284) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 288) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 192) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 204) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 230) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 79) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 182) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 136) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null tab these defaults are applied: 0 is View.VISIBLE for the two visibility
        // ints, and text, colours, font and icon stay null.
        int titleVisibility = 0;
        CustomStyleTextView.TextFontStyle fontType = null;
        ColorStateList badgeColor = null;
        int iconViewVisibilityInt = 0;
        int spacing = 0;
        StateListDrawable icon = null;
        // Read once into a local, so the whole pass uses the same model even if setTab runs
        // meanwhile.
        TabBadgeViewModel tab = this.tab;
        float textSizeTab = 0;

        boolean selectedTab = false;
        int badgeVisibility = 0;
        String countText = null;
        ColorStateList titleColor = null;
        float lineSpacing = 0;
        String displayTitle = null;

        // 0x1fff covers bits 0x1 through 0x1000; if none of them is set there is nothing to read.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // each value is read only when its own bit or the whole-tab bit is dirty
            if ((dirtyFlags & 0x1021L) != 0 && tab != null) {
                // read tab.titleVisibility
                titleVisibility = tab.getTitleVisibility();
            }
            if ((dirtyFlags & 0x1201L) != 0 && tab != null) {
                // read tab.fontType
                fontType = tab.getFontType();
            }
            if ((dirtyFlags & 0x1009L) != 0 && tab != null) {
                // read tab.badgeColor
                badgeColor = tab.getBadgeColor();
            }
            if ((dirtyFlags & 0x1003L) != 0 && tab != null) {
                // read tab.icon
                icon = tab.getIcon();
            }
            if ((dirtyFlags & 0x1011L) != 0 && tab != null) {
                // read tab.lineSpacing
                lineSpacing = tab.getLineSpacing();
            }
            if ((dirtyFlags & 0x1101L) != 0 && tab != null) {
                // read tab.textSize
                textSizeTab = tab.getTextSize();
            }
            // selected is worked out even when tab is null, where it is false, because iconView
            // still needs a visibility.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (tab != null) {
                    // read tab.selected
                    selectedTab = tab.isSelected();
                }
                if (selectedTab) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }

                // read tab.selected ? View.VISIBLE : View.INVISIBLE
                iconViewVisibilityInt = ((selectedTab) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x1401L) != 0 && tab != null) {
                // read tab.badgeVisibility
                badgeVisibility = tab.getBadgeVisibility();
            }
            if ((dirtyFlags & 0x1041L) != 0 && tab != null) {
                // read tab.countText
                countText = tab.getCountText();
            }
            if ((dirtyFlags & 0x1081L) != 0 && tab != null) {
                // read tab.titleColor
                titleColor = tab.getTitleColor();
            }
            if ((dirtyFlags & 0x1001L) != 0 && tab != null) {
                // read tab.spacing
                spacing = tab.getSpacing();
            }
            if ((dirtyFlags & 0x1005L) != 0 && tab != null) {
                // read tab.displayTitle
                displayTitle = tab.getDisplayTitle();
            }
        }

            // titleView shows countText and, in the blocks below, takes its colour, size, font and
            // visibility from titleColor, textSize, fontType and badgeVisibility.
            if ((dirtyFlags & 0x1041L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, countText);
            }
        if ((dirtyFlags & 0x1081L) != 0) {

                this.titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

                TextViewBindingAdapter.setTextSize(this.titleView, textSizeTab);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

                TextViewBindingAdapter.setFont(this.titleView, fontType);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

                this.titleView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

                this.iconView.setVisibility(iconViewVisibilityInt);
        }
        // labelView gets the icon as its start drawable, spacing as the drawable padding,
        // displayTitle as text, badgeColor as colour, lineSpacing as letter spacing and
        // titleVisibility as visibility.
        if ((dirtyFlags & 0x1003L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.labelView, icon);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

                this.labelView.setCompoundDrawablePadding(spacing);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, displayTitle);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

                this.labelView.setTextColor(badgeColor);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            // setLetterSpacing exists only from API 21, so on older builds the value is read but
            // not applied.
            if (getBuildSdkInt() >= 21) {

                        this.labelView.setLetterSpacing(lineSpacing);
            }
        }
        if ((dirtyFlags & 0x1021L) != 0) {

                this.labelView.setVisibility(titleVisibility);
        }
    }

}

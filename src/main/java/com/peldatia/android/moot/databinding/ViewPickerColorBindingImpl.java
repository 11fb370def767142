/*
 * Binds the color picker layout to a picker item and an expanded flag. setPicker registers the
 * item for change notifications, so a change to its text or visibility property reaches
 * onChangePicker, which sets a narrower dirty bit than replacing the item does. executeBindings
 * then reads only the item properties whose bits are set and applies them to the close icon, click
 * target, subtitle, vertical layout and the two scroll views. All pending work passes through
 * mDirtyFlags, read and cleared under the object lock before any view is touched.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewPickerColorBindingImpl extends ViewPickerColorBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_color_picker_pre_title_tv, 7);
        sViewsWithIds.put(R.id.view_color_picker_close_iv, 8);
        sViewsWithIds.put(R.id.view_color_picker_horizontal_ll, 9);
        sViewsWithIds.put(R.id.view_color_picker_vertical_ll, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout horizontalLayout;
    private final android.widget.ImageView closeIcon;
    private final android.view.View verticalLayout;
    private final android.widget.HorizontalScrollView horizontalScroll;
    private final android.widget.ScrollView verticalScroll;

    public ViewPickerColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 to 6 are views the constructor untags, and 7 to 10 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewPickerColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the picker item registered in
        // setPicker.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.horizontalLayout = (android.widget.LinearLayout) bindings[1];
        this.horizontalLayout.setTag(null);
        this.closeIcon = (android.widget.ImageView) bindings[2];
        this.closeIcon.setTag(null);
        this.verticalLayout = (android.view.View) bindings[4];
        this.verticalLayout.setTag(null);
        this.horizontalScroll = (android.widget.HorizontalScrollView) bindings[5];
        this.horizontalScroll.setTag(null);
        this.verticalScroll = (android.widget.ScrollView) bindings[6];
        this.verticalScroll.setTag(null);
        this.subTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the static bit, and every mask tested in executeBindings includes it, so
                // a full invalidation refreshes every view.
                mDirtyFlags = 0x10L;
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
        // 271 routes to setExpanded and 343 to setPicker; any other id returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (271 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
            else if (343 == variableId) {
                setPicker((com.peldatia.android.moot.customview.picker.BasePicker.PickerItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(java.lang.Boolean Expanded) {
        this.selectedValue = Expanded;
        synchronized(this) {
            // Marks only the expanded bit, so the next rebind touches just the two scroll views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(271);
        super.requestRebind();
    }
    @Override
    public void setPicker(com.peldatia.android.moot.customview.picker.BasePicker.PickerItem Picker) {
        // Moves the observer in slot 0 to the new item, so changes on a replaced item no longer
        // reach this binding; a null item leaves nothing registered.
        updateRegistration(0, Picker);
        this.picker = Picker;
        synchronized(this) {
            // Bit 0x1 refreshes every picker-derived view because a new item may differ in every
            // property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(343);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePicker((com.peldatia.android.moot.customview.picker.BasePicker.PickerItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property change on the registered item to a dirty bit: _all to 0x1, id 33 to 0x4 and
     * id 414 to 0x8. Returning true asks for a rebind; any other property id returns false and no
     * rebind follows.
     */
    private boolean onChangePicker(com.peldatia.android.moot.customview.picker.BasePicker.PickerItem Picker, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 33: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 414: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selectedValue = this.selectedValue;
        int pickerIconRes = 0;
        boolean pickerIconResVisible = false;
        android.view.View.OnClickListener pickerClickListener = null;
        com.peldatia.android.moot.customview.picker.BasePicker.PickerItem picker = this.picker;
        java.lang.CharSequence pickerText = null;
        boolean visiblePickerVisibility = false;
        boolean expandedBooleanFalse = false;
        boolean expandedBoolean = false;

        // 0x12 means expanded or static; safeUnbox turns null into false, so a null flag shows the
        // vertical scroll and hides the horizontal one.
        if ((dirtyFlags & 0x12L) != 0) {
                // read selectedValue
                expandedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(selectedValue);
                // read !selectedValue
                expandedBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!expandedBoolean));
        }
        // 0x1d joins the picker, text, visibility and static bits, so this block is skipped when
        // only the expanded bit is set.
        if ((dirtyFlags & 0x1dL) != 0) {

                // Read when the item itself changed or on full invalidation; a null item leaves
                // the icon at 0 and the listener null, so the icon is hidden and the click
                // listener cleared.
                if ((dirtyFlags & 0x11L) != 0) {
                        if (picker != null) {
                            // read picker.iconRes
                            pickerIconRes = picker.getIconRes();
                            // read picker.clickListener
                            pickerClickListener = picker.getClickListener();
                        }

                        // the icon is shown only when a resource is set
                        pickerIconResVisible = pickerIconRes != 0;
                }
                // Example: a text change on the item sets 0x4; 0x15 & 0x4 is nonzero so the text
                // is reread, while 0x11 & 0x4 is zero and the icon is left alone.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (picker != null) {
                            // read picker.text
                            pickerText = picker.getText();
                        }
                }
                // Reached by a visibility change (0x8), a new item or a full invalidation; a null
                // item keeps the vertical layout hidden.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (picker != null) {
                            // read picker.visible
                            visiblePickerVisibility = picker.isVisible();
                        }
                }
        }
        // The listener, icon and icon visibility are applied together so they always reflect the
        // same item.
        if ((dirtyFlags & 0x11L) != 0) {

            this.horizontalLayout.setOnClickListener(pickerClickListener);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageResource(this.closeIcon, pickerIconRes);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.closeIcon, pickerIconResVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.verticalLayout, visiblePickerVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.horizontalScroll, expandedBoolean);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.verticalScroll, expandedBooleanFalse);
        }
        // A null item or null text passes null to setText.
        if ((dirtyFlags & 0x15L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.subTitleView, pickerText);
        }
    }

    // dirty flag bits: 0x1L picker, 0x2L expanded, 0x4L picker text, 0x8L picker visibility, 0x10L static bindings
    private  long mDirtyFlags = -1L;
}

/*
 * Binds one BasePicker.PickerItem to a picker row. The item's text goes to valueText, and when the
 * item is replaced or fully refreshed, its icon, its click listener and the visibility of
 * colorPreview follow. setPicker and the item's observable callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes those bits and updates just the views each bit
 * covers. Bit 0x1 marks a replaced item or a whole-object change, 0x2 a change of field 33, and
 * 0x4 a full invalidate.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewPickerStringBindingImpl extends ViewPickerStringBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids listed here belong to views found only by id, in slots 3 to 6; slots 0 to 2 hold the
     * root, valueText and colorPreview, which mapBindings finds by their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_color_picker_close_iv, 3);
        sViewsWithIds.put(R.id.view_string_picker_sv, 4);
        sViewsWithIds.put(R.id.view_color_picker_vertical_ll, 5);
        sViewsWithIds.put(R.id.view_string_picker_gradient_v, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View colorPreview;

    /**
     * Starts with every bit set, so the binding reads as pending until invalidateAll narrows it to
     * 0x4 at the end of the constructor.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewPickerStringBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewPickerStringBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setPicker uses for the item.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.ScrollView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorPreview = (android.view.View) bindings[2];
        this.colorPreview.setTag(null);
        // valueText is a superclass field filled by the super call above, so it is already set
        // here.
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 343 is handled; any other id returns false and leaves the picker unchanged.
        if (343 == variableId) {
            setPicker((com.peldatia.android.moot.customview.picker.BasePicker.PickerItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPicker(@Nullable com.peldatia.android.moot.customview.picker.BasePicker.PickerItem Picker) {
        // Registers the new item in slot 0 so its property changes reach onFieldChange; this
        // replaces any earlier item's registration.
        updateRegistration(0, Picker);
        this.selectedPicker = Picker;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the picker variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(343);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot is ignored.
                return onChangePicker((com.peldatia.android.moot.customview.picker.BasePicker.PickerItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangePicker(com.peldatia.android.moot.customview.picker.BasePicker.PickerItem Picker, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // A change of this field only sets 0x2, which refreshes the text but not the icon, the
            // listener or colorPreview.
            case 33: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // The local copy shadows the field; taking and zeroing it under the lock keeps any bit set
        // during this pass for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int icon_1 = 0;
        com.peldatia.android.moot.customview.picker.BasePicker.PickerItem Picker = this.selectedPicker;
        android.view.View.OnClickListener listenerSelectedAndroidViewViewOnClickListener = null;
        java.lang.CharSequence title = null;
        boolean pickerNotNull = false;

        // Example: a field-33 change gives 0x2. Since 0x2 & 0x7 is nonzero, the title is read, but
        // 0x2 & 0x5 is zero, so the icon, listener and visibility stay as they were.
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null item, pickerNotNull stays false, the icon is 0 and the listener is null.
            if ((dirtyFlags & 0x5L) != 0) {
                // read selected != null
                pickerNotNull = (Picker) != (null);
                // read selected.icon
                icon_1 = (Picker != null) ? Picker.getIconRes() : 0;
                // read selected::onClick
                listenerSelectedAndroidViewViewOnClickListener = (Picker != null) ? Picker.getClickListener() : null;
            }

                // read selected.title
                title = (Picker != null) ? Picker.getText() : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Passes false whenever no item is set.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.colorPreview, pickerNotNull);
            this.valueText.setOnClickListener(((android.view.View.OnClickListener) (listenerSelectedAndroidViewViewOnClickListener)));
            // The dp9 dimension is resolved from valueText's resources on each pass and passed
            // along with the icon resource.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.valueText, icon_1, this.valueText.getResources().getDimension(R.dimen.dp9));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any of the three bits, so a null item sets null text.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.valueText, title);
        }
    }
}

/*
 * Binds a CustomDialog.IconItem to a row with a thumbnail and a label. setItem stores the item and
 * marks bit 0x1, invalidateAll marks the first-bind bit 0x2, and executeBindings applies the icon,
 * its visibility and the text when either bit is set. The item is not observed, so changes inside
 * it only appear after another setItem or invalidateAll call.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ImageTextItemBinding extends ImageTextBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots in all: the root and the two bound children, each found by its binding tag
        // because no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CustomStyleTextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Binding tags are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the first bind. Together with 0x1 for the item, it makes up the 0x3 mask
            // tested in executeBindings().
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 306 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (306 == variableId) {
            setItem((CustomDialog.IconItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(CustomDialog.IconItem item) {
        // Stored without any observer registration, then bit 0x1 is marked and a rebind is
        // requested.
        this.mRatingItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CustomDialog.IconItem item = this.mRatingItem;

        Drawable itemIcon = null;
        java.lang.String itemText = null;
        boolean itemIconNotNull = false;
        // A null item leaves icon and text null, so the thumbnail is hidden and the text is set to
        // null. Example: an item whose icon is null and whose text is "A" hides the thumbnail and
        // shows "A".
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemIcon = item.getIcon();
                itemText = item.getText();
            }
            itemIconNotNull = itemIcon != null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.setImageDrawable(this.thumbnailImage, itemIcon);
            // The thumbnail is visible only when the item supplies an icon.
            ViewStyles.setVisible(this.thumbnailImage, itemIconNotNull);
            TextViewBindingAdapter.setText(this.nameText, itemText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no field is registered here.
        return false;
    }

}

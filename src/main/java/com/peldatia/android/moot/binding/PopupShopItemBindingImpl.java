/*
 * Gives the title text of a shop item popup a rounded background and observes nothing else. With
 * no variables and no observable fields, only invalidateAll sets its single dirty bit, and
 * executeBindings redraws the background whenever that bit is set.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.R;

public class PopupShopItemBindingImpl extends PopupShopItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings fills four slots. These two ids land in slots 2 and 3, the root is at 0 and
        // the title text at 1.
        sViewsWithIds.put(R.id.dlg_popup_shop_item_cl, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PopupShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange always returning false, since no
        // observable is ever registered; slot 2 becomes rootLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Every variable id is reported as accepted, yet nothing is stored or marked dirty.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means an invalidateAll during this pass keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleText, 
            0.0f /*borderWidth*/, 
            0 /*borderColor*/, 
            this.titleText.getResources().getDimension(R.dimen.dp25) /*radius*/, 
            null, 
            null, 
            getColorFromResource(this.titleText, R.color.common_point_color_enable) /*innerColor*/);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

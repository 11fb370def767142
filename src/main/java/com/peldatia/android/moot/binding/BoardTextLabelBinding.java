/*
 * Binds the text of a TextCardBinder item onto one styled text view inside a linear layout.
 * setItem, or setVariable with id 113, stores the item, registers it for change events under local
 * field 0 and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings later takes
 * and clears those bits under the object lock and, if either is set, pushes the item's text into
 * titleText. Change events from the registered item reach onFieldChange, which marks the item
 * dirty again only for whole-object notifications.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class BoardTextLabelBinding extends ReportBaseBinding {
    
    /**
     * Both are null, so mapBindings resolves only the tagged views given by count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CustomStyleTextView titleText;
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x2, the
     * full-refresh bit.
     */
    private long dirtyFlags = -1L;
    
    public BoardTextLabelBinding(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root) {
        // The count of 2 gives a bindings array with the root LinearLayout at index 0 and the
        // title view at index 1.
        this(parentComponent, root, mapBindings(parentComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private BoardTextLabelBinding(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, Object[] bindings) {
        // One local field is observed: the item registered at index 0 in setItem.
        super(parentComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (CustomStyleTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending 0x1 is folded into the full refresh; both
            // bits lead to the same text update.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item) {
        // Registering the item lets its later property changes call onFieldChange with local field
        // 0.
        updateRegistration(0, item);
        this.binder = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) object, fieldId);
        }
        return false;
    }
    
    private boolean onItemChanged(com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item, int fieldId) {
        // Only a whole-object change marks the item dirty; single-property notifications return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set while binding runs stay pending
            // for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        String androidTextAttrItemText = null;
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item = this.binder;
        // Mask 0x3 covers both the item bit 0x1 and the invalidate bit 0x2; with a null item the
        // view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                androidTextAttrItemText = item.getText();
            }
        }
        
        // Set View value
        {
            if ((dirtyFlags & 0x3L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidTextAttrItemText);
            }
        }
    }
}

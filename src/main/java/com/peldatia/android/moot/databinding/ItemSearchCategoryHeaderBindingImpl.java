/*
 * Binds a TextCardBinder to a search category header: the item's text goes to subtitleText, and
 * its text size becomes the bottom padding of the root layout. Setting the item, or a whole-object
 * change reported by the item, sets bit 1 and requests a rebind. invalidateAll sets bit 2, and
 * executeBindings applies both values when either bit is present.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.BR;

public class ItemSearchCategoryHeaderBindingImpl extends ItemSearchCategoryHeaderBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView subtitleText;
    
    /**
     * Bit 1 means the item changed and bit 2 a full refresh; the -1 start value is replaced by 2
     * when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    
    public ItemSearchCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root) {
        this(parentComponent, root, mapBindings(parentComponent, root, 2, sIncludes, sViewsWithIds));
    }
    
    private ItemSearchCategoryHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, Object[] bindings) {
        super(parentComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 113 is the item variable id; other ids return false and change nothing.
        if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setItem(@Nullable com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item) {
        // Observes the item in slot 0, so its change notifications reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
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
        // Only whole-object notifications are handled. A change to a single property returns false
        // and schedules no rebind, so the header keeps its text and padding until the item is set
        // again or invalidateAll runs.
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
            // Copies and clears the flags under the lock, so a change arriving while the views are
            // written sets a new bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        
        int androidPaddingBottomItemTextSize = 0;
        String androidTextAttrItemText = null;
        com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the text stays null and the padding 0.
            if (item != null) {
                androidTextAttrItemText = item.getText();
                androidPaddingBottomItemTextSize = item.getTextSize();
            }
        }
        
        // Set View value
        {
            // Example: an item with text size 12 gives rootLayout a bottom padding of 12 and puts
            // its text in subtitleText. Since 0x3 covers both bits, any pending pass rewrites both
            // views.
            if ((dirtyFlags & 0x3L) != 0) {
                com.peldatia.android.moot.util.binding.ViewStyles.setPaddingBottom(
                        this.rootLayout,
                        androidPaddingBottomItemTextSize
                );
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, androidTextAttrItemText);
            }
        }
    }
}

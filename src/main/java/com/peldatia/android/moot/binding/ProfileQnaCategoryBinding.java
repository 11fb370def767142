/*
 * Binds a TextCardBinder's text into the single styled text view. Pending work is kept in
 * mDirtyFlags: setItem or a whole-object change on the observed item sets bit value 1, and
 * invalidateAll sets bit value 2. executeBindings takes and clears the flags under the lock, then
 * rewrites the text when either bit is set.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder;

public class ProfileQnaCategoryBinding extends AbstractBoardTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ProfileQnaCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot is mapped from the root, with no included layouts or extra ids, so
        // index 0 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProfileQnaCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CustomStyleTextView) bindings[0]
        );
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 113 is accepted; any other id returns false.
        if (113 == variableId) {
            setItem((TextCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(TextCardBinder item) {
        // Registers the item at local field 0, matching the count of 1 given to the super
        // constructor, so its notifications reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onItemChanged((TextCardBinder) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(TextCardBinder item, int fieldId) {
        // Only a change reported for all properties marks the item dirty; a single-property change
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemText = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TextCardBinder item = this.item;

        // Mask 0x3 covers both bits. After setItem the flags are 1, and 1 & 3 = 1, so the text is
        // read; a null item leaves itemText null and the view is given null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                // read item.text
                itemText = item.getText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }
}

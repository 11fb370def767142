/*
 * Shows a CommentBinder's deletion message in the title view of a reply bar layout. setVariable
 * routes id 113 to setBinder, which observes the binder in slot 0, sets dirty bit 0x1 and requests
 * a rebind. onFieldChange sets the same bit when the observed binder reports a whole-object
 * change. executeBindings takes the flags under the lock and writes the message into mTitle.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;

/**
 * Binds a reply bar that shows only the binder's text in the title view.
 */
public class ItemBoardDetailCommentDeletionBindingImpl extends ItemBoardDetailCommentDeletionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // The reply_bar view lands in slot 2 and divider in slot 3; the constructor passes slot 3
        // as TopDivider and slot 2 as BottomDivider.
        VIEWS_WITH_IDS.put(R.id.reply_bar, 2);
        VIEWS_WITH_IDS.put(R.id.divider, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardDetailCommentDeletionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 title, 2 reply_bar and 3 divider, the last two found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private ItemBoardDetailCommentDeletionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved here, which setBinder fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[2]
        );
        this.mTitle.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind flag; the 0x3 mask in executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, whether from a full invalidation or a new binder.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 113 is accepted; a value of another type under that id fails the cast with a
        // ClassCastException.
        if (113 == variableId) {
            setBinder((CommentBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinder(CommentBinder Binder) {
        // Slot 0 follows the binder so onChangeBinder can mark it dirty.
        updateRegistration(0, Binder);
        // The field is stored before the dirty bit is set, so a rebind that sees the bit reads the
        // new binder.
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinder((CommentBinder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinder(CommentBinder Binder, int fieldId) {
        // Only a whole-object change marks the title dirty; changes to single properties return
        // false and leave the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        java.lang.String binderGetText = null;
        CommentBinder binder = this.mBinder;

        // A null binder leaves the text null, which clears the title instead of keeping old text.
        if ((dirtyFlags & 0x3L) != 0 && binder != null) {
                // read binder.text
                binderGetText = binder.getDeletionMessage();
        }
        // For example, setBinder on a bound view leaves 0x1, and 0x1 & 0x3 is nonzero, so the
        // title is rewritten; with flags at 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.mTitle, binderGetText);
        }
    }
}

/*
 * Binds a board card layout to an EmptyCardBinder. Setters store the item or click handler, raise
 * a dirty bit and request a rebind. executeBindings later copies the item's key into the title and
 * its padding into the indicator's top margin. The item is observed through local field 0, so a
 * whole-object change notice from it marks it dirty again. A root click runs onItemClick, which
 * reads the handler and item at that moment.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class BoardItemBinding extends AbstractBoardItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 of the mapped array is found by this view id and becomes ContentArea.
        sViewsWithIds.put(R.id.content_area, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View indicator;
    // listeners
    private final View.OnClickListener clickListener;

    public BoardItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array, indexes 0 to 3, which the private constructor
        // unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BoardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (CustomStyleTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (View) bindings[2];
        this.indicator.setTag(null);
        this.TitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Schedules the first bind and replaces the all-ones starting value of mDirtyFlags with
        // the single rebind-everything bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops pending bits; 0x4 still passes both the 0x4 and
            // 0x5 tests in executeBindings, so every view is redone.
            mDirtyFlags = 0x4L;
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
        // Id 410 routes to the click handler and 113 to the item; any other id returns false so
        // the caller knows the variable was not taken.
        if (410 == variableId) {
            setClickHandler((BinderEventListener) variable);
        }
        else if (113 == variableId) {
            setItem((EmptyCardBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(BinderEventListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No test in executeBindings checks bit 0x2, so no view changes; onItemClick picks up
            // the new handler at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(EmptyCardBinder Item) {
        // Moves the observer in local slot 0 to the new item so its change notices reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onChangeItem((EmptyCardBinder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(EmptyCardBinder Item, int fieldId) {
        // Only a whole-object change marks the item dirty; a notice for a single field returns
        // false and leaves the views alone.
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
            // Snapshot and clear under the lock, so a setter that runs during binding raises its
            // bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BinderEventListener clickHandler = mClickHandler;
        String itemEmptyKey_1 = null;
        EmptyCardBinder item = mItem;
        int itemGetPaddingPx = 0;

        // Example: after setItem the flags are 0x1; 0x1 & 0x5 is nonzero, so key and padding are
        // read, while 0x1 & 0x4 is zero, so the click listener is not set again. A null item
        // yields a null title and a zero margin.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                itemEmptyKey_1 = item.getEmptyKey();
                itemGetPaddingPx = item.getPaddingPx();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewStyles.setTopMargin(this.indicator, (float) itemGetPaddingPx);
            TextViewBindingAdapter.setText(this.TitleText, itemEmptyKey_1);
        }
    }
    @Override
    public final void onItemClick(int _internalCallbackOuterIndex, View view) {
        BinderEventListener clickHandler = mClickHandler;
        EmptyCardBinder item = mItem;
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);


        // If either is null at click time, the click is dropped with no call.
        if ((clickHandlerJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            clickHandler.onTypeClick(view, item.getKind());
        }
    }
    // dirty flags: 0x1L item, 0x2L clickHandler, 0x4L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

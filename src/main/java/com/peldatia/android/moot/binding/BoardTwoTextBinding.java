/*
 * Binds a two-line board card to an EmptyCardBinder. The item's empty text goes to TitleText, its
 * empty key to SubtitleText and its padding to the indicator's top margin. The item is observed in
 * local slot 0, and only a whole-object change notice re-marks it dirty. Handler changes alter no
 * view: onItemClick reads the handler and item when the root is clicked. It passes the item's kind
 * only when both are present.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class BoardTwoTextBinding extends AbstractBoardTwoTextBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every slot is filled from the layout's own binding markers.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View indicator;
    // listeners
    private final View.OnClickListener clickListener;

    public BoardTwoTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BoardTwoTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the title and slot 1 the subtitle, crossed against the base constructor's
        // parameter order.
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[1]
        );
        this.TitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicator = (View) bindings[3];
        this.indicator.setTag(null);
        this.SubtitleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // The first bind runs with only the rebind-everything bit 0x4, because invalidateAll
        // overwrites the all-ones starting flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting drops any pending 0x1 or 0x2 bit; 0x4 alone still satisfies every test
            // in executeBindings.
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
        // 410 routes to the click handler and 113 to the item; unknown ids return false.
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
            // Bit 0x2 matches neither the 0x4 nor the 0x5 test, so setting a handler redraws
            // nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(EmptyCardBinder Item) {
        // Re-points observed slot 0 at the new item; a null item just stops observation.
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
        // Field-specific notices return false, so only BR._all refreshes the texts and margin.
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
            // Clearing inside the same lock keeps bits raised mid-bind for the next pass instead
            // of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BinderEventListener clickHandler = mClickHandler;
        String itemEmptyText = null;
        String itemEmptyKey = null;
        EmptyCardBinder item = mItem;
        int itemGetPaddingPx = 0;

        // Example: a whole-item change sets 0x1, and 0x1 & 0x5 is nonzero, so all three values are
        // re-read; with a null item both texts become null and the margin 0.
        if ((dirtyFlags & 0x5L) != 0) {


            if (item != null) {
                itemEmptyText = item.getEmptyText();
                itemEmptyKey = item.getEmptyKey();
                itemGetPaddingPx = item.getPaddingPx();
            }
        }

        // The click listener is installed only on a full rebind, once per invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.TitleText, itemEmptyText);
            ViewStyles.setTopMargin(this.indicator, (float) itemGetPaddingPx);
            TextViewBindingAdapter.setText(this.SubtitleText, itemEmptyKey);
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


        // Both handler and item must be non-null, otherwise the click is ignored.
        if ((clickHandlerJavaLangObjectNull) && (itemJavaLangObjectNull)) {
            clickHandler.onTypeClick(view, item.getKind());
        }
    }
    // dirty flags: 0x1L item, 0x2L clickHandler, 0x4L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

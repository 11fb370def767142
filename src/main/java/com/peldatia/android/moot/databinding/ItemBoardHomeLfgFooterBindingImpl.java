/*
 * Binds a LoungeHeaderBinder item and a BinderTouchListener to a footer row of two frames and a
 * title text. Setting either value marks a bit in mDirtyFlags and requests a rebind.
 * executeBindings writes the item's label into the title and, on a full refresh only, attaches
 * click listeners and the rounded background. Clicks go through ItemClickListener to onItemClick,
 * which reads the listener and item at click time, so only the item needs observing.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BinderTouchListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeHeaderBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardHomeLfgFooterBindingImpl extends ItemBoardHomeLfgFooterBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    private final CustomStyleTextView titleText;
    // listeners
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public ItemBoardHomeLfgFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemBoardHomeLfgFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed field, the item at local field 0; the listener is a plain field and is
        // not registered.
        super(bindingComponent, root, 1);
        leftFrame = (FrameLayout) bindings[0];
        this.leftFrame.setTag(null);
        rightFrame = (FrameLayout) bindings[1];
        this.rightFrame.setTag(null);
        titleText = (CustomStyleTextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        leftClickListener = new ItemClickListener(this, 2);
        rightClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        if (410 == variableId) {
            setListener((BinderTouchListener) variable);
        } else if (113 == variableId) {
            setItem((LoungeHeaderBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which lies in neither mask that executeBindings tests, so a new listener
     * rewrites no view. Clicks pick it up because onItemClick reads the field when it fires.
     */
    public void setListener(BinderTouchListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(LoungeHeaderBinder Item) {
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((LoungeHeaderBinder) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 119 sets bit 0x4 so that only the label is re-read; BR._all sets the item bit;
     * other ids return false and cause no rebind.
     */
    private boolean onChangeItem(LoungeHeaderBinder Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getter execution
        BinderTouchListener listener = this.listener;
        LoungeHeaderBinder item = this.item;
        java.lang.CharSequence itemText = null;
        // 0xd joins the item bit, bit 0x4 and the full-refresh bit. For example, a listener-only
        // change leaves 0x2, 0x2 & 0xd is 0, and the label is not read. The label comes from
        // getMoreLabel, and a null item leaves the text null.
        if ((dirtyFlags & 0xdL) != 0) {
            if (item != null) {
                // read item.getText()
                itemText = item.getMoreLabel();
            }
        }
        // Among the setters and change handlers only invalidateAll sets bit 0x8. The click
        // listeners and background depend on neither variable, so they are applied on the first
        // bind and on each full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rightFrame.setOnClickListener(rightClickListener);

            ViewStyles.setRoundedBackground(this.rightFrame, 0.0f, 0, this.rightFrame.getResources().getDimension(R.dimen.dp4), null, "more_lfg_button", getColorFromResource(this.rightFrame, R.color.board_lfg_bg));

            this.titleText.setOnClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // Reads listener and item at click time; if no listener is set the click is dropped, while
        // a null item is passed on as is.
        switch (position) {
            case 1: {
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;
                // mListener
                BinderTouchListener mListener = listener;
                // item
                LoungeHeaderBinder mItem = item;


                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {


                    mListener.onTitleActionClick(callbackArg_0, mItem);
                }
                break;
            }
            case 2: {
                // mListener != null
                boolean mListenerJavaLangObjectNull = false;
                // mListener
                BinderTouchListener mListener = listener;
                // item
                LoungeHeaderBinder mItem = item;


                mListenerJavaLangObjectNull = (mListener) != (null);
                if (mListenerJavaLangObjectNull) {


                    mListener.onTitleActionClick(callbackArg_0, mItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): item.text
        flag 3 (0x8L): null
    flag mapping end*/
}

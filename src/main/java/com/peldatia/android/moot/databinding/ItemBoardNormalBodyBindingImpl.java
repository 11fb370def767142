/*
 * Binds a post body row: the root CustomStyleTextView shows text formatted from the item's post
 * LiveData, and its clicks reach the handler. When the item changes, executeBindings fetches the
 * item's MutableLiveData and observes it in slot 0, formats it with item.formatTime and sets the
 * text. When that LiveData later emits, onFieldChange marks bit 0x1, which triggers the same text
 * path. Click and long-click listeners are attached once on the full rebind and look up the
 * handler and item only when fired.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PostBodyBinderModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListenerWithType;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ItemBoardNormalBodyBindingImpl extends ItemBoardNormalBodyBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener clickListener;

    public ItemBoardNormalBodyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One view slot is mapped: index 0 is the root text view, which becomes titleText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBoardNormalBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, reserving observable slot 0 for the post LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[0]
            );
        this.titleText.setTag(null);

        setRootTag(root);

        // Long clicks use source id 2 and clicks use source id 1. The callbacks below do not
        // branch on these ids.
        this.longClickListener = new ItemLongClickListener(this, 2);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 is a LiveData change, 0x2 the handler, 0x4 the item and 0x8 the full
            // rebind.
            mDirtyFlags = 0x8L;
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
        // Id 410 selects the handler and id 113 the item. Any other id returns false.
        if (410 == variableId) {
            setHandler((PostItemListenerWithType) variable);
        }
        else if (113 == variableId) {
            setItem((PostBodyBinderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(PostItemListenerWithType handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(PostBodyBinderModel item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the post LiveData, so its change notifications come through here
                // with that LiveData as the object.
                return onChangeItemData((androidx.lifecycle.LiveData<PostBodyBinderModel.PostHolder>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(androidx.lifecycle.LiveData<PostBodyBinderModel.PostHolder> ItemData, int fieldId) {
        switch (fieldId) {
            // Any emission of the LiveData arrives as BR._all and sets bit 0x1, so the text is
            // recomputed on the next pass.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        PostItemListenerWithType handler = this.handler;
        PostBodyBinderModel item = this.item;
        // The mask 0xd combines 0x1, 0x4 and 0x8, so the text is refreshed for LiveData, item or
        // full rebinds but not for a handler change. For example, setHandler sets only 0x2, and
        // 0x2 & 0xd is 0, so the text is left alone.
        long itemDirtyFlags = dirtyFlags & 0xdL;
        CharSequence itemFormatTimeDateValue = null;

        if (itemDirtyFlags != 0) {
            boolean itemJavaLangObjectNull = (item) != (null);
            androidx.lifecycle.MutableLiveData<PostBodyBinderModel.PostHolder> itemPostLiveData = null;
            if (itemJavaLangObjectNull) {
                itemPostLiveData = item.getPostLiveData();
            }

            // Re-registering slot 0 on every text pass swaps observation to the current item's
            // LiveData. A replaced item's LiveData then no longer triggers rebinds here.
            updateLiveDataRegistration(0, itemPostLiveData);

            if (itemJavaLangObjectNull) {
                // formatTime receives the LiveData itself rather than its current value, and its
                // result becomes the displayed text.
                itemFormatTimeDateValue = item.formatTime(itemPostLiveData);
            }
        }
        if (itemDirtyFlags != 0) {
            // When item is null, the text is set to null rather than left with the previous post's
            // value.
            TextViewBindingAdapter.setText(this.titleText, itemFormatTimeDateValue);
        }
        // Listeners are attached only on the full rebind, because they read handler and item when
        // fired.
        if ((dirtyFlags & 0x8L) != 0) {
                this.titleText.setOnClickListener(clickListener);
            this.titleText.setOnLongClickListener(longClickListener);
        }
    }

    @Override
    public final boolean onItemLongClick(int viewId, View view) {
            PostItemListenerWithType handler = this.handler;
            PostBodyBinderModel item = this.item;
            boolean handlerJavaLangObjectNull = false;
            boolean handlerOnItemLongClickViewItem = false;

            // Without a handler the long click returns false, so the event is not consumed.
            handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handlerOnItemLongClickViewItem = handler.onItemLongClick(view, item);
                return handlerOnItemLongClickViewItem;
            }
            return false;
    }
    @Override
    public final void onItemClick(int viewId, View view) {
            PostItemListenerWithType handler = this.handler;
            PostBodyBinderModel item = this.item;
            boolean handlerJavaLangObjectNull = false;

            handlerJavaLangObjectNull = (handler) != (null);
            // The item passed to onPostClick may be null if no item has been set.
            if (handlerJavaLangObjectNull) {
                handler.onPostClick(view, item);
            }
    }
}

/*
 * Binds the shop mix colour selection dialog layout to a ColorActionListener. The constructor
 * locates views through mapBindings, creates one ItemClickListener for the close button and one
 * for the colour list background, then forces a first bind. Dirty bits track what must be rebound:
 * 0x2 means a full bind and 0x1 means the handler changed. executeBindings wires the listeners,
 * and each click reads the handler only when it happens.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ShopMixColorSelectDialogBinding extends ShopMixColorSelectBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 3 to 6 of the bindings array. Slots 0 to 2 are filled by
        // mapBindings from the views that carry binding tags, which is why the constructor clears
        // tags on those three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dimmed, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    
    private final FrameLayout mRoot;
    private final ImageView mCloseButton;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    
    /**
     * Starts with every bit set, so a binding is pending even before invalidateAll runs in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public ShopMixColorSelectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6, the three tagged views plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShopMixColorSelectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (CustomStyleTextView) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views, so the tags
        // are free for other use.
        this.colorListBackground.setTag(null);
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCloseButton = (ImageView) bindings[1];
        this.mCloseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the full-bind bit. For example, after construction the flags are
                // 0x2, setHandler makes them 0x3, and executeBindings then takes 0x3 and resets
                // the flags to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays true until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 410 is recognised, and it is routed to setHandler. Any other id returns
        // false, so the caller learns the variable is not part of this layout.
        if (410 == variableId) {
            setHandler((ShopMixColorSelectDialog.ColorActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShopMixColorSelectDialog.ColorActionListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // Bit 0x1 marks the handler change. executeBindings does not test this bit, because
            // clicks read mHandler when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This has no observable fields to track, since the superclass was given a local field
        // count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a flag set by another thread after
        // the snapshot is kept for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopMixColorSelectDialog.ColorActionListener handler = this.mHandler;
        // Only the full-bind bit does work here. It disables the list background's enabled state
        // and attaches both click listeners once, and later handler changes never need to rewire
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewStyles.setEnabledState(this.colorListBackground, false);
            this.colorListBackground.setOnClickListener(mCallback2);
            this.mCloseButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, View v) {
        // Case 1 is the close button and calls onCancelClick, while case 2 is the list background
        // and calls onConfirmClick. If no handler has been set, the click is ignored.
        switch(sourceViewId) {
            case 1: {
                ShopMixColorSelectDialog.ColorActionListener handler = this.mHandler;
                boolean handlerOnCancelClickJavaLangObjectNull = false;
                handlerOnCancelClickJavaLangObjectNull = (handler) != (null);
                if (handlerOnCancelClickJavaLangObjectNull) {
                    handler.onCancelClick(v);
                }
                break;
            }
            case 2: {
                ShopMixColorSelectDialog.ColorActionListener handler = this.mHandler;
                boolean handlerOnConfirmClickJavaLangObjectNull = false;
                handlerOnConfirmClickJavaLangObjectNull = (handler) != (null);
                if (handlerOnConfirmClickJavaLangObjectNull) {
                    handler.onConfirmClick(v);
                }
                break;
            }
        }
    }
}

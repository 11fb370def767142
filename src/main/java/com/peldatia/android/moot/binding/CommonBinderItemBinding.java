/*
 * Binds a card item whose FrameLayout root contains a clickable LinearLayout, and forwards clicks
 * to a BindingObjectListener together with the bound CardBinder. Setters store the listener or
 * item, set a dirty bit and request a rebind; executeBindings then reads and clears the bits. Only
 * the full-invalidation bit (0x4) leads to view work, which attaches the click listener. The
 * listener and item are read fresh at click time in onItemClick. The item is observed as local
 * field 0, so its change notices reach onFieldChange.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class CommonBinderItemBinding extends BinderFrameBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout container;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 full invalidation. The initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;


    public CommonBinderItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private CommonBinderItemBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings) {

        // A local field count of 1 gives the item its single observer slot, id 0, which setItem
        // uses.
        super(bindingComponent, view, 1,
                (FrameLayout) bindings[0]);

        this.root.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);

        setRootTag(view);
        // Id 1 is handed back to onItemClick; this binding has only one clickable view.
        clickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Id 410 routes to the listener setter and 113 to the item setter. Any other id returns
        // false, so the caller knows it was not consumed.
        return switch (variableId) {
            case 410 -> {
                setListener((BindingObjectListener) value);
                yield true;
            }
            case 113 -> {
                setItem((CardBinder) value);
                yield true;
            }
            default -> false;
        };
    }

    public void setListener(BindingObjectListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(CardBinder item) {
        // Registering before assigning moves the observer from the old item to the new one, so
        // notices come only from the current item.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return switch (localFieldId) {
            case 0 -> this.onItemChanged((CardBinder) object, fieldId);
            default -> false;
        };
    }

    private boolean onItemChanged(CardBinder CardBinder, int fieldId) {
        // Only a whole-object change marks the item dirty; notices for single fields return false
        // and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BindingObjectListener tmpListener = this.mListener;
        CardBinder tmpItem = this.mItem;

        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int id, android.view.View v) {
        BindingObjectListener listener = this.mListener;
        CardBinder item = this.mItem;

        boolean tmpDetailDataNotNull = listener != null;
        // With no listener the click is dropped; when a listener exists, a null item is still
        // passed through.
        if (tmpDetailDataNotNull) {
            listener.bindView(v, item);
        }
    }

}

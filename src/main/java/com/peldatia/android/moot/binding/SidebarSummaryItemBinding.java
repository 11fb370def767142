/*
 * Binds one sidebar row for a group item, showing the lounge name and a pin toggle whose text,
 * colour and background depend on the item's pinned state. setItem and setHandler store their
 * values, set dirty bits 2 and 1, and ask for a rebind, while invalidateAll sets bit 4.
 * executeBindings redraws the texts when bit 2 or bit 4 is set, and attaches the status click
 * listener only on bit 4. A status click reaches onItemClick, which passes the current item to the
 * handler's onPinClick.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.LoungeGroupBinder.GroupListener;
import com.peldatia.android.moot.listener.ItemClickListener;

public class SidebarSummaryItemBinding extends SidebarSummaryBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.item is mapped to slot 3, which the constructor casts to the image view, so that view
     * is found by its id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout container;
    /**
     * Bit 1 marks a new handler, bit 2 a new item and bit 4 a full rebind; executeBindings also
     * ORs in bits 8 to 256 to record which pinned-state branch it took.
     */
    private long dirtyFlags;
    private final View.OnClickListener itemClickListener;

    static {
        sViewsWithIds.put(R.id.item, 3);
    }

    public SidebarSummaryItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // This yields four slots: 0 is the root ConstraintLayout, 1 is nameText, 2 is statusText
        // and 3 is the image view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SidebarSummaryItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RoundRectCutImageView) bindings[3], (CustomStyleTextView) bindings[1], (CustomStyleTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.nameText.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        this.itemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // The two ids are checked separately, so an id other than 410 or 113 returns false.
        boolean handled;
        if (410 == i) {
            setHandler((GroupListener) obj);
            handled = true;
        } else {
            handled = false;
        }
        if (113 == i) {
            setItem((GroupItem) obj);
            handled = true;
        }
        return handled;
    }

    @Override // com.peldatia.android.moot.binding.SidebarSummaryBinding
    public void setHandler(GroupListener groupListener) {
        this.sidebarHandler = groupListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override // com.peldatia.android.moot.binding.SidebarSummaryBinding
    public void setItem(GroupItem groupItem) {
        this.sidebarItem = groupItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        String pinText;
        String name;
        Drawable drawable;
        int color;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupListener groupListener = this.sidebarHandler;
        GroupItem groupItem = this.sidebarItem;
        // The mask 6 covers the item bit and the invalidate bit. For example, setItem alone gives
        // flags 2, so changed is 2 and the texts are redrawn, while setHandler alone gives flags
        // 1, so changed is 0 and nothing is redrawn, because the handler is only read on click.
        long changed = flags & 6;
        String loungeName = null;
        if (changed != 0) {
            // A null item is drawn as unpinned, with a null lounge and so a null name.
            boolean pinned = groupItem != null ? groupItem.isPinned() : false;
            Lounge lounge = groupItem != null ? groupItem.getLounge() : null;
            // record which pinned-state branches were taken
            if (changed != 0) {
                // If pinned, bits 16, 64 and 256 are added; if not, bits 8, 32 and 128. None of
                // these fall in mask 6 or 4.
                flags = pinned ? flags | 16 | 64 | 256 : flags | 8 | 32 | 128;
            }
            drawable = getDrawableFromResource(this.statusText, pinned ? R.drawable.bg_pinned_btn : R.drawable.bg_pin_btn);
            if (pinned) {
                color = getColorFromResource(this.statusText, R.color.lounge_dropdown_pinned_enable);
            } else {
                color = getColorFromResource(this.statusText, R.color.lounge_dropdown_pinned_disable);
            }
            String string = pinned ? this.statusText.getResources().getString(R.string.lounge_spinner_dropdown_item_pinned) : this.statusText.getResources().getString(R.string.lounge_spinner_dropdown_item_pin);
            if (lounge != null) {
                name = lounge.getLoungeName();
            } else {
                name = null;
            }
            pinText = string;
            loungeName = name;
        } else {
            // These defaults are never applied to the views, because the block below is skipped
            // whenever changed is 0.
            drawable = null;
            pinText = null;
            color = 0;
        }
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameText, loungeName);
            TextViewBindingAdapter.setText(this.statusText, pinText);
            this.statusText.setTextColor(color);
            // View.setBackground only exists from API 16, so on older builds the status background
            // is left unchanged.
            if (getBuildSdkInt() >= 16) {
                this.statusText.setBackground(drawable);
            }
        }
        // Only invalidateAll sets bit 4, so the listener is attached once and not again on each
        // item change.
        if ((4 & flags) != 0) {
            this.statusText.setOnClickListener(this.itemClickListener);
        }
    }

    @Override // com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
    public final void onItemClick(int i, View view) {
        GroupListener groupListener = this.sidebarHandler;
        // The item is read when the click happens and may be null; it is passed to the handler
        // unchanged.
        GroupItem groupItem = this.sidebarItem;
        boolean noListener = true;
        if (!(groupListener == null)) {
            noListener = false;
        }
        // With no handler set yet, a pin click does nothing.
        if (noListener) {
            return;
        }
        groupListener.onPinClick(view, groupItem);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}

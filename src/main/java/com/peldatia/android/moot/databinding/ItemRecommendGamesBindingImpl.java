/*
 * Binds a GroupItem and GroupListener to a recommended-game row. Setters store their value, set a
 * dirty bit and request a rebind. executeBindings chooses the pinned or unpinned text, colour and
 * background for nameText and shows the lounge name in loungeLabel. On a full rebind nameText gets
 * one ItemClickListener, whose clicks reach onItemClick, which forwards them to the current
 * GroupListener's onPinClick.
 */
package com.peldatia.android.moot.databinding;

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

public class ItemRecommendGamesBindingImpl extends ItemRecommendGamesBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout container;
    /**
     * Bits: 1 for the handler, 2 for the item, 4 for a full rebind; read and cleared under the
     * binding's monitor.
     */
    private long dirtyFlags;
    private final View.OnClickListener itemClickListener;
    private final CustomStyleTextView loungeLabel;

    static {
        // Slots 3 to 5 are located by resource id; slots 0 to 2 are the container, the lounge
        // label and nameText, cast in the private constructor.
        sViewsWithIds.put(R.id.item, 3);
        sViewsWithIds.put(R.id.new_lounge, 4);
        sViewsWithIds.put(R.id.plug_lounge, 5);
    }

    public ItemRecommendGamesBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemRecommendGamesBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (RoundRectCutImageView) bindings[3], (View) bindings[4], (CustomStyleTextView) bindings[2], (View) bindings[5]);
        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 4
        // pending.
        this.dirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.loungeLabel = (CustomStyleTextView) bindings[1];
        this.loungeLabel.setTag(null);
        this.nameText.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, since the pass it schedules attaches this listener.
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
        boolean handled;
        // The two id checks are independent; the result is true when either id matched and false
        // for any other id.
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

    @Override // com.peldatia.android.moot.databinding.ItemRecommendGamesBinding
    public void setHandler(GroupListener groupListener) {
        this.sidebarHandler = groupListener;
        synchronized (this) {
            // Bit 1 lies outside both masks tested in executeBindings, so a new handler changes no
            // view; the handler is read at click time.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override // com.peldatia.android.moot.databinding.ItemRecommendGamesBinding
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
        int textColor;
        String pinText;
        Drawable drawable;
        int color;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GroupListener groupListener = this.sidebarHandler;
        GroupItem groupItem = this.sidebarItem;
        // Mask 6 covers a new item (2) and a full rebind (4).
        long changed = flags & 6;
        String loungeName = null;
        if (changed != 0) {
            // A null item counts as unpinned with no lounge, giving the pin text, the unpin colour
            // and a null lounge name.
            boolean pinned = groupItem != null ? groupItem.isPinned() : false;
            Lounge lounge = groupItem != null ? groupItem.getLounge() : null;
            // record which pinned-state branches were taken
            if (changed != 0) {
                flags = pinned ? flags | 16 | 64 | 256 : flags | 8 | 32 | 128;
            }
            // E.g. pinned true selects bg_pinned_btn, the pinned string and the pinned-enable
            // colour; false selects bg_pin_btn, the pin string and the unpin colour.
            drawable = getDrawableFromResource(this.nameText, pinned ? R.drawable.bg_pinned_btn : R.drawable.bg_pin_btn);
            if (pinned) {
                pinText = this.nameText.getResources().getString(R.string.lounge_spinner_dropdown_item_pinned);
            } else {
                pinText = this.nameText.getResources().getString(R.string.lounge_spinner_dropdown_item_pin);
            }
            if (pinned) {
                color = getColorFromResource(this.nameText, R.color.lounge_dropdown_pinned_enable);
            } else {
                color = getColorFromResource(this.nameText, R.color.lounge_list_item_unpin);
            }
            if (lounge != null) {
                loungeName = lounge.getLoungeName();
            }
            textColor = color;
        } else {
            textColor = 0;
            pinText = null;
            drawable = null;
        }
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.loungeLabel, loungeName);
            TextViewBindingAdapter.setText(this.nameText, pinText);
            this.nameText.setTextColor(textColor);
            // View.setBackground exists from API level 16, so on older builds the background is
            // left unchanged.
            if (getBuildSdkInt() >= 16) {
                this.nameText.setBackground(drawable);
            }
        }
        // Only a full rebind attaches the listener, since it depends on no variable.
        if ((flags & 4) != 0) {
            this.nameText.setOnClickListener(this.itemClickListener);
        }
    }

    @Override // com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
    public final void onItemClick(int i, View view) {
        GroupListener groupListener = this.sidebarHandler;
        GroupItem groupItem = this.sidebarItem;
        boolean noListener = true;
        // The fields are copied first, so the check and the call use the same listener. Without a
        // listener the click is dropped; otherwise the item, possibly null, is passed on.
        if (!(groupListener == null)) {
            noListener = false;
        }
        if (noListener) {
            return;
        }
        groupListener.onPinClick(view, groupItem);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }
}

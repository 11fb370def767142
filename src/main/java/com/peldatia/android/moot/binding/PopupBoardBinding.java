/*
 * Binds a popup layout made of a LinearLayout root and two styled text buttons, and routes their
 * clicks to a popup listener. The constructor maps three views, creates two ItemClickListener
 * instances with ids 1 and 2, and calls invalidateAll, which sets dirty bit 2 and asks for a
 * rebind. When executeBindings sees bit 2, it attaches those listeners and gives each button a
 * rounded background. A click comes back through onItemClick with its id, and the current
 * popupListener is read at that moment. Id 1 calls onClose and id 2 calls onNoShow.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.RecommendMediaDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class PopupBoardBinding extends RecentMediaFooterBinding implements ItemClickListener.ItemClickCallback {
    /**
     * Both tables are null, so mapBindings has no included layouts and no extra id lookups to
     * resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new popup listener and bit 2 marks a full rebind; reads and writes happen
     * under the lock on this.
     */
    private long dirtyFlags;
    private final View.OnClickListener firstClickListener;
    private final LinearLayout container;
    private final View.OnClickListener secondClickListener;

    public PopupBoardBinding(DataBindingComponent dataBindingComponent, View view) {
        // This yields three slots as the constructor reads them: 0 is the root LinearLayout, 1 is
        // descriptionText and 2 is titleText.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private PopupBoardBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (CustomStyleTextView) bindings[1], (CustomStyleTextView) bindings[2]);
        // All bits start set, but the invalidateAll call at the end replaces this with just bit 2.
        this.dirtyFlags = -1L;
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        // The id given to each listener is the i that onItemClick later switches on.
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, so any pending bit 1 is dropped;
            // executeBindings does no work for bit 1 in any case.
            this.dirtyFlags = 2L;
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
        boolean handled = true;
        // Any other variable id returns false, which tells the caller this binding did not take
        // the value.
        if (410 == i) {
            setPopupListener((RecommendMediaDialog.RecentMediaClickListener) obj);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // com.peldatia.android.moot.binding.RecentMediaFooterBinding
    public void setPopupListener(RecommendMediaDialog.RecentMediaClickListener recentMediaClickListener) {
        // The field is stored before the lock is taken, and onItemClick reads it on each click, so
        // a new listener is used from the next click on without waiting for a rebind.
        this.popupListener = recentMediaClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            // The flags are copied and cleared together under the lock, so a setter called during
            // binding marks fresh work instead of being wiped out.
            this.dirtyFlags = 0L;
        }
        RecommendMediaDialog.RecentMediaClickListener recentMediaClickListener = this.popupListener;
        // bit 2 is only set by invalidateAll: style both buttons once
        if ((flags & 2) != 0) {
            this.descriptionText.setOnClickListener(this.firstClickListener);
            // The two buttons differ in their first two arguments: zeros here, but a dp1 dimension
            // and a border colour resource for titleText. Both use the dp25 dimension and end with
            // their own colour resource.
            ViewStyles.setRoundedBackground(this.descriptionText, 0.0f, 0, this.descriptionText.getResources().getDimension(R.dimen.dp25), null, null, getColorFromResource(this.descriptionText, R.color.common_point_color_enable));
            this.titleText.setOnClickListener(this.secondClickListener);
            ViewStyles.setRoundedBackground(this.titleText, this.titleText.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.titleText, R.color.dm_open_chat_cancel_border), this.titleText.getResources().getDimension(R.dimen.dp25), null, null, getColorFromResource(this.titleText, R.color.TR));
        }
    }

    @Override // com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback
    public final void onItemClick(int i, View view) {
        // Id 1 belongs to descriptionText's listener and id 2 to titleText's; any other id is
        // ignored.
        switch (i) {
            case 1:
                RecommendMediaDialog.RecentMediaClickListener confirmListener = this.popupListener;
                boolean noListener = true;
                if (!(confirmListener == null)) {
                    noListener = false;
                }
                // If no listener has been set yet, the click is dropped without any effect.
                if (noListener) {
                    return;
                }
                confirmListener.onClose(view);
                return;
            case 2:
                RecommendMediaDialog.RecentMediaClickListener cancelListener = this.popupListener;
                boolean noCancelListener = true;
                if (!(cancelListener == null)) {
                    noCancelListener = false;
                }
                if (noCancelListener) {
                    return;
                }
                cancelListener.onNoShow(view);
                return;
            default:
                return;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // This binding observes no fields, so a change event never triggers a rebind.
        return false;
    }
}

/*
 * Binds a tappable reaction icon: the ReactionItem's actionEnabled flag drives the icon's enabled
 * styling, and taps go to the ReactionActionListener's onTipClick with the current item. Setters
 * and observable callbacks record bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots the bits, updates the enabled state and, on full rebinds, attaches the click listener.
 * The item and handler fields come from ReactionBindingBase, while the icon view is a private
 * field of this class.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ReactionBinding extends ReactionBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frameLayout;

    private final ImageView icon;
    /**
     * Pending bits: 0x1 item replaced, 0x2 handler replaced, 0x4 observable field 263 changed, 0x8
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * Listener built with this binding as callback and position 1; it is set on the icon during
     * full rebinds.
     */
    private final View.OnClickListener mCallback;

    public ReactionBinding(DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns 2 views: index 0 the frame layout, index 1 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ReactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, used for the ReactionItem.
        super(bindingComponent, root, 1);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);

        setRootTag(root);

        // listeners
        this.mCallback = new ItemClickListener(this, 1);
        // Sets 0x8 so the first pass both styles the icon and attaches mCallback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, final Object variable) {
        boolean variableSet = true;
        // Id 410 goes to the handler and 113 to the item; any other id returns false.
        if (410 == id) {
            setReactionClickHandler((ReactionDetailActivity.ReactionActionListener) variable);
        } else if (113 == id) {
            setReactionItem((ReactionDetailActivity.ReactionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReactionClickHandler(final ReactionDetailActivity.ReactionActionListener reactionClickHandler) {
        // executeBindings does not check bit 0x2; the handler matters only when onItemClick reads
        // it.
        this.reactionClickHandler = reactionClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setReactionItem(final ReactionDetailActivity.ReactionItem reactionItem) {
        // Registration slot 0 now tracks the new item, so its changes reach onFieldChange.
        updateRegistration(0, reactionItem);
        this.reactionItem = reactionItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeReactionItem((ReactionDetailActivity.ReactionItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeReactionItem(ReactionDetailActivity.ReactionItem object, int fieldId) {
        // BR._all is handled like replacing the item, and 263 sets 0x4; other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 263) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits are read and cleared under the lock so changes arriving mid-pass trigger
            // another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionActionListener reactionClickHandler = this.reactionClickHandler;
        boolean reactionItemActionEnabled = false;
        com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionItem reactionItem = this.reactionItem;

        // 0xd is item replaced, field 263 or full rebind. Example: a null item leaves
        // reactionItemActionEnabled false, so the icon is styled disabled.
        if ((dirtyFlags & 0xdL) != 0) {
            if (reactionItem != null) {
                // read reactionItem.actionEnabled
                reactionItemActionEnabled = reactionItem.isActionEnabled();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setEnabledState(this.icon, reactionItemActionEnabled);
        }
        // Runs only on a full rebind; the listener object never changes, so it only needs
        // attaching after an invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.icon.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads handler and item at click time. Without a handler the tap is ignored, while a null
        // item is still passed on.
        final com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionActionListener reactionClickHandler = this.reactionClickHandler;
        final com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionItem reactionItem = this.reactionItem;
        if (reactionClickHandler != null) {
            reactionClickHandler.onTipClick(view, reactionItem);
        }
    }
}

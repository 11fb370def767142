/*
 * Binds a reaction item to a layout holding an icon and a separately exposed animation view,
 * switching the icon's enabled styling from the item's actionEnabled flag. The item is observed
 * through registration slot 0, so both replacing it and its property notifications set dirty bits.
 * executeBindings turns those bits into a ViewStyles.setEnabledState call. The click handler is
 * only stored in the base class field, and no click listener is attached here.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ReactionAnimationBinding extends ReactionAnimationBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the animation_view id to slot 2 so mapBindings finds that view by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animation_view, 2);
    }

    /**
     * Pending bits: 0x1 item replaced, 0x4 observable field 263 changed, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout frameLayout;

    public ReactionAnimationBinding(DataBindingComponent bindingComponent, final View root) {
        // 3 slots: index 0 frame layout, 1 icon, 2 the view found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReactionAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes animationView and slot 1 becomes icon in the base; only the views found
        // by tag have their tags cleared below.
        super(bindingComponent, root, 1, (android.view.View) bindings[2], (ImageView) bindings[1]);

        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.icon.setTag(null);

        setRootTag(root);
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
        if (410 == id) {
            // Id 410 goes to the handler and 113 to the item; other ids return false.
            setReactionClickHandler((ReactionDetailActivity.ReactionActionListener) variable);
        } else if (113 == id) {
            setReactionItem((ReactionDetailActivity.ReactionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReactionClickHandler(final ReactionDetailActivity.ReactionActionListener reactionClickHandler) {
        // Only stores the handler; no dirty bit is set and no rebind is requested.
        this.reactionClickHandler = reactionClickHandler;
    }

    public void setReactionItem(final ReactionDetailActivity.ReactionItem reactionItem) {
        // Points registration slot 0 at the new item so its notifications reach onFieldChange.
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
        // BR._all counts as replacing the item, and field id 263 sets 0x4. Other ids return false
        // and cause no rebind.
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
            // Snapshot and clear under the lock so changes made during the pass schedule another
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean reactionItemActionEnabled = false;
        com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity.ReactionItem reactionItem = this.reactionItem;

        // 0xd is item replaced, field 263 or full rebind. A null item leaves the flag false, so
        // the icon gets the disabled state.
        if ((dirtyFlags & 0xdL) != 0) {
            if (reactionItem != null) {
                // read reactionItem.actionEnabled
                reactionItemActionEnabled = reactionItem.isActionEnabled();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setEnabledState(this.icon, reactionItemActionEnabled);
        }
    }
}

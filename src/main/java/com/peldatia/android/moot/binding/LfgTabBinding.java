/*
 * Binds a two-tab selector. The LfgTabBinder's selected tab index decides which of two text views
 * gets the selected style, and tapping either text reports position 0 or 1 to the
 * PositionClickListener. Setters and item change notices set dirty bits and request a rebind.
 * executeBindings clears the bits and restyles both texts when the item, its field 391 or a full
 * invalidation is pending. Click listeners are attached only on full invalidation, and the
 * listener and item are read at click time, so swapping the listener needs no view work.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgTabBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.PositionClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class LfgTabBinding extends LfgBinderBinding implements ItemClickListener.ItemClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;

    // Ids
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Only the tab container is found by id, at slot 3; slots 0 to 2 are the root and the two
        // texts.
        viewsWithIds.put(R.id.lfg_tab, 3);
    }

    private final ConstraintLayout rootLayout;

    private final TextView firstText;
    private final TextView secondText;

    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    /**
     * Bits: 0x1 whole item, 0x2 listener, 0x4 item field 391, 0x8 full invalidation.
     */
    private long dirtyFlags = -1L;

    public LfgTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private LfgTabBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The count 1 reserves observer slot 0, which setItem uses for the LfgTabBinder.
        super(bindingComponent, root, 1, (LinearLayout) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        firstText = (TextView) bindings[1];
        firstText.setTag(null);

        secondText = (TextView) bindings[2];
        secondText.setTag(null);

        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        // Ids 1 and 2 are what onItemClick switches on to choose position 0 or 1.
        secondClickListener = new ItemClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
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
        return switch (variableId) {
            case 410 -> {
                setListener((PositionClickListener) value);
                yield true;
            }
            case 113 -> {
                setItem((LfgTabBinder) value);
                yield true;
            }
            default -> false;
        };
    }

    public void setListener(PositionClickListener listener) {
        this.mListener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(LfgTabBinder item) {
        // Registering the new item removes the observer from the previous one, so only the current
        // item's notices mark the tabs dirty.
        updateRegistration(0, item);
        mItem = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return switch (localFieldId) {
            case 0 -> this.onItemChanged((LfgTabBinder) object, fieldId);
            default -> false;
        };
    }

    private boolean onItemChanged(LfgTabBinder LfgTabBinder, int fieldId) {
        // _all marks 0x1 and field 391 marks 0x4; both fall inside the 0xd mask, so either one
        // restyles the tabs. Other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 391) {
            synchronized (this) {
                this.dirtyFlags |= 4;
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

        boolean secondTextSelected = false;
        boolean firstTextSelected = false;
        PositionClickListener listener = this.mListener;
        LfgTabBinder lfgTabBinder = this.mItem;

        // 0xd is 0x8|0x4|0x1, so a listener-only change (0x2) skips styling. Examples: selected
        // tab 1 gives second true and first false; 0 gives the reverse. A null item counts as tab
        // 0, so the first text is selected. A negative index leaves both texts unselected.
        if ((dirtyFlags & 0xdL) != 0) {
            int lfgTabBinderSelectedTab = 0;
            if (lfgTabBinder != null)
                lfgTabBinderSelectedTab = lfgTabBinder.getSelectedTab();

            secondTextSelected = lfgTabBinderSelectedTab > 0;
            firstTextSelected = lfgTabBinderSelectedTab == 0;
        }

        // Both texts are set every time, so the tab that was selected before is cleared.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setSelectedState(this.firstText, firstTextSelected);
            ViewStyles.setSelectedState(this.secondText, secondTextSelected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstText.setOnClickListener(this.firstClickListener);
            this.secondText.setOnClickListener(this.secondClickListener);
        }
    }

    @Override
    public final void onItemClick(int id, android.view.View v) {
        // Id 1 reports position 0 and id 2 reports position 1, matching executeBindings where 0
        // means the first tab. Other ids do nothing. A null listener drops the click, while a null
        // item is still passed.
        switch(id)
        {
            case 1:
                {
                    PositionClickListener tmpListener = this.mListener;
                    LfgTabBinder tmpItem = this.mItem;

                    boolean tmpDetailDataNotNull = tmpListener != null;
                    if (tmpDetailDataNotNull) {
                        tmpListener.onPositionClick(v, tmpItem, 0);
                    }
                    break;
                }
            case 2:
                {
                    PositionClickListener tmpListener = this.mListener;
                    LfgTabBinder tmpItem = this.mItem;

                    boolean tmpDetailDataNotNull = tmpListener != null;
                    if (tmpDetailDataNotNull) {
                        tmpListener.onPositionClick(v, tmpItem, 1);
                    }
                    break;
                }
        }
    }
}

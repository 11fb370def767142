/*
 * Binds a board filter row: it pushes a LoungeFilterBinder item's collapsed and chip state into
 * two selectable lines, a divider and a tag list, and routes clicks on five views to a
 * FilterItemListener. Setters store the listener or item, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and updates only the
 * groups those bits select. Click listeners and rounded backgrounds are attached once, on the pass
 * that carries the full-rebind bit set by invalidateAll, which the constructor calls after wiring
 * the views. Nothing on the item is observed, so item changes show only after setItem or
 * invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardFilterBindingImpl extends ItemBoardFilterBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the header_divider and filter_bg view ids to binding slots 7 and 8, so mapBindings can
     * place those two views by id; the other slots are filled from view tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_divider, 7);
        sViewsWithIds.put(R.id.filter_bg, 8);
    }

    private final ConstraintLayout rootLayout;
    private final View bottomDivider;
    /**
     * One click listener per clickable view, each an ItemClickListener carrying an id from 1 to 5
     * that onItemClick switches on; for example, id 2 sits on firstLine and becomes
     * onItemToggle(view, item, false).
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    /**
     * Bits: 0x1 listener, 0x2 item, 0x4 full rebind; the field is read and written only under this
     * object's lock.
     */
    private long mDirtyFlags;

    public ItemBoardFilterBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The view tree is scanned into 9 slots, the array that the private constructor indexes by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBoardFilterBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 0 local fields because this binding observes nothing, and hands the shared views
        // to the base; rootLayout (slot 0) and bottomDivider (slot 6) stay private to this class.
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[4], (LinearLayout) bindings[8], (View) bindings[7], (CustomStyleTextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (MultilineHorizontalView) bindings[5]);
        // All bits start set so the first execution counts as dirty. The call to invalidateAll() below narrows
        // this to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clears the binding tag the layout placed on each view once that view has been mapped
        // into its slot.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        (this.bottomDivider = (View) bindings[6]).setTag(null);
        this.firstLine.setTag(null);
        this.secondLine.setTag(null);
        this.tagList.setTag(null);
        this.setRootTag(root);
        // The listeners are built before invalidateAll so that the first executeBindings has them
        // ready to attach.
        this.mCallback2 = new ItemClickListener(this, 2);
        this.mCallback4 = new ItemClickListener(this, 4);
        this.mCallback1 = new ItemClickListener(this, 1);
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            this.setListener((FilterItemListener) variable);
        } else if (113 == variableId) {
            this.setItem((LoungeFilterBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(final FilterItemListener Listener) {
        super.itemListener = Listener;
        synchronized (this) {
            // Bit 0x1 is the listener. executeBindings() never checks this bit, because clicks read the listener
            // field when they happen.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(final LoungeFilterBinder Item) {
        super.item = Item;
        synchronized (this) {
            // Bit 0x2 is the item, and executeBindings() masks it with 0x6 to recompute the chip and collapse
            // state.
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FilterItemListener ItemListener = super.itemListener;
        final LoungeFilterBinder Item = super.item;
        int Item_hasChips2Int = 0;
        int Item_isChecked2Int = 0;
        // 0x6 selects item changes and the full rebind. Example: setItem(null) sets 0x2, so Item
        // is null and both flags stay false; bottomDivider and tagList are hidden, firstLine is
        // selected and secondLine is not.
        final long justDirty = mDirtyFlags & 0x6L;
        if (justDirty != 0L) {
            boolean Item_isCollapsed = false;
            boolean Item_hasChips = false;
            if (Item != null) {
                Item_isCollapsed = Item.isCollapsed();
                Item_hasChips = Item.hasChips();
            }
            // Item_isChecked2Int holds the collapsed state as 0 or 1; firstLine is selected when
            // it is 0 and secondLine when it is 1, so exactly one of the two lines is selected
            // after each pass.
            Item_isChecked2Int = (Item_isCollapsed ? 1 : 0);
            Item_hasChips2Int = (Item_hasChips ? 1 : 0);
        }
        // Click listeners and backgrounds are applied only on the full (initial) binding
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            this.titleText.setOnClickListener(this.mCallback4);
            ViewStyles.setRoundedBackground(this.titleText, 0.0f, 0, this.titleText.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(this.titleText, R.color.lfg_filter_bg));
            this.subtitleText.setOnClickListener(this.mCallback1);
            this.firstLine.setOnClickListener(this.mCallback2);
            this.secondLine.setOnClickListener(this.mCallback3);
            this.tagList.setOnClickListener(this.mCallback5);
            ViewStyles.setRoundedBackground(this.tagList, 0.0f, 0, this.tagList.getResources().getDimension(R.dimen.dp2), null, String.valueOf(111112), getColorFromResource(this.tagList, R.color.common_background_6));
        }
        if (justDirty != 0L) {
            ViewStyles.setVisible(this.bottomDivider, Item_hasChips2Int != 0);
            ViewStyles.setSelectedState(this.firstLine, Item_isChecked2Int == 0);
            ViewStyles.setSelectedState(this.secondLine, Item_isChecked2Int != 0);
            ViewStyles.setVisible(this.tagList, Item_hasChips2Int != 0);
        }
    }

    @Override
    public final void onItemClick(final int sourceViewId, final View view) {
        boolean variable = false;
        switch (sourceViewId) {
            case 1: {
                final FilterItemListener ItemListener = super.itemListener;
                final LoungeFilterBinder Item = super.item;
                if (ItemListener != null) {
                    variable = true;
                }
                if (variable) {
                    ItemListener.onSecondaryClick(view, Item);
                    break;
                }
                break;
            }
            case 2: {
                final FilterItemListener ItemListener = super.itemListener;
                final LoungeFilterBinder Item = super.item;
                if (ItemListener != null) {
                    variable = true;
                }
                if (variable) {
                    ItemListener.onItemToggle(view, Item, false);
                    break;
                }
                break;
            }
            case 3: {
                final FilterItemListener ItemListener = super.itemListener;
                final LoungeFilterBinder Item = super.item;
                if (ItemListener != null) {
                    variable = true;
                }
                if (variable) {
                    ItemListener.onItemToggle(view, Item, true);
                    break;
                }
                break;
            }
            case 4: {
                final FilterItemListener ItemListener = super.itemListener;
                final LoungeFilterBinder Item = super.item;
                if (ItemListener != null) {
                    variable = true;
                }
                if (variable) {
                    ItemListener.onItemLongPress(view, Item);
                    break;
                }
                break;
            }
            case 5: {
                final FilterItemListener ItemListener = super.itemListener;
                final LoungeFilterBinder Item = super.item;
                if (ItemListener != null) {
                    variable = true;
                }
                if (variable) {
                    ItemListener.onItemLongPress(view, Item);
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        return false;
    }
}

/*
 * Binds a filter row's views to a TradingFilterBinder item and passes their clicks to a
 * ButtonActionListener presenter. Setters and item property callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, then
 * refreshes just the view groups they select. A three-state trading filter state (null, true or
 * false) decides which of the label, value and subtitle views is selected and fully opaque, while
 * hasFilterTags shows either the tags view or the divider. Each clickable view carries an
 * ItemClickListener with a fixed position that onItemClick maps to a presenter method, reading the
 * presenter at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener;
import com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements ItemClickCallback so the five ItemClickListener instances can call back into
 * onItemClick with their positions.
 */
public class ItemFilterBinding extends ProfileDetailBaseBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 7 of the bindings array is kept for the filter_bg view, which the constructor
        // passes to the superclass as a LinearLayout.
        sViewsWithIds.put(R.id.filter_bg, 7);
    }
    /**
     * Pending-work bits are 0x1 for the item, 0x2 for the presenter, 0x4 and 0x8 for item property
     * changes and 0x10 for full invalidation. The field starts at -1 until the constructor's
     * invalidateAll replaces it with 0x10, and higher bits are only ever set in the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View dividerView;
    // listeners
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener fourthClickListener;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener fifthClickListener;
    /**
     * Positions 1 to 5 given to ItemClickListener select the branch taken in onItemClick. The
     * instances are final and are attached only during a full invalidation.
     */
    private final android.view.View.OnClickListener firstClickListener;

    public ItemFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from the root view: slot 0 is the root layout, slot 6
        // the divider and slot 7 the filter_bg view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[5]
            );
        // Tags are cleared once mapBindings has located the views, so afterwards they carry no
        // layout markers.
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[6];
        this.dividerView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.subtitleView.setTag(null);
        this.tagsView.setTag(null);
        setRootTag(root);
        // listeners
        thirdClickListener = new ItemClickListener(this, 3);
        fourthClickListener = new ItemClickListener(this, 4);
        secondClickListener = new ItemClickListener(this, 2);
        fifthClickListener = new ItemClickListener(this, 5);
        firstClickListener = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches listeners and backgrounds
        // and reads the item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone falls inside the 0x15 and 0x19 masks and
            // the setup block, so every view group is refreshed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts here, including 0x2 from setPresenter, even though that bit
            // drives no view update in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Ids other than 410 and 113 leave the binding unchanged and return false, so the caller
        // can tell the variable was not accepted.
        if (410 == variableId) {
            setPresenter((ButtonActionListener) variable);
            variableSet = true;
        }
        else if (113 == variableId) {
            setItem((TradingFilterBinder) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setPresenter(@Nullable ButtonActionListener handler) {
        // Only 0x2 is set because the presenter is read from handler when a click arrives, not
        // while views are bound.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(@Nullable TradingFilterBinder item) {
        // Registers the item under local field id 0, which routes its property change callbacks
        // through onFieldChange to onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemChanged((TradingFilterBinder) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(TradingFilterBinder ItemObj, int fieldId) {
        // A change to all properties maps to 0x1, which lies in both the 0x15 and 0x19 masks, so
        // both the state views and the tag views rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 267) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 439) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Other property ids mark nothing and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by other threads during this pass
            // stay pending for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener presenter = handler;
        com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder item = this.item;
        // values
        float valueViewAlpha = 0f;
        boolean subtitleViewSelected = true;
        boolean valueViewSelected = false;
        java.lang.Boolean itemTradingFilterState = null;
        int localItemTradingFilterState = 0;
        boolean viewHasFilterTags = false;
        float labelViewAlpha = 0f;
        boolean itemHasFilterTags = false;
        boolean labelViewSelected = false;
        boolean itemTradingFilterStateValue = false;
        float subtitleViewAlpha = 0f;

        // 0x1d is the union of 0x15 and 0x19; with none of those bits set, for example after a
        // presenter-only change, no item getter is called.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                    // read item.getTradingFilterState()
                    itemTradingFilterState = (item != null) ? item.getTradingFilterState() : null;

                    // read item.getTradingFilterState() != null
                    localItemTradingFilterState = (itemTradingFilterState != null) ? 1 : 0;
                    // read item.getTradingFilterState() == null
                    labelViewSelected = (itemTradingFilterState) == (null);
                // The 0x400/0x4000 or 0x200/0x2000 bits record in the local copy whether the state
                // was non-null, which the subtitle step below tests.
                if((dirtyFlags & 0x15L) != 0) {
                    if(localItemTradingFilterState != 0) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(labelViewSelected) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // read (item.getTradingFilterState() == null) ? 1.0f : 0.3f
                labelViewAlpha = ((labelViewSelected) ? (1.0f) : (0.3f));
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // read item.hasFilterTags()
                    itemHasFilterTags = (item != null) ? item.hasFilterTags() : false;

                    // read !(item.hasFilterTags())
                    viewHasFilterTags = !(itemHasFilterTags);
            }
        }

        // 0x4400 is only set in this pass when the state is non-null, so a null state or a pass
        // without 0x15 bits leaves subtitleViewSelected false.
        if ((dirtyFlags & 0x4400L) != 0) {

                // read item?.getTradingFilterState()
                itemTradingFilterStateValue = (itemTradingFilterState != null) ? itemTradingFilterState : false;

            if((dirtyFlags & 0x400L) != 0) {
                // A true state deselects the subtitle, while a false state keeps the initial true.
                if(itemTradingFilterStateValue) {
                        subtitleViewSelected = false;
                }
            }
            else {
                subtitleViewSelected = false;
            }
        }
        else {
            subtitleViewSelected = false;
        }

        // For example, a false state ends with the subtitle selected at alpha 1.0 and the value
        // and label at 0.3, while a true state swaps the subtitle and value results.
        if ((dirtyFlags & 0x15L) != 0) {
            // the subtitle view is selected for a false state, the value view for a true state
            if(localItemTradingFilterState == 0) {
                subtitleViewSelected = false;
            }
            if(localItemTradingFilterState != 0) {
                valueViewSelected = itemTradingFilterStateValue;
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(subtitleViewSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(valueViewSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            subtitleViewAlpha = ((subtitleViewSelected) ? (1.0f) : (0.3f));
            valueViewAlpha = ((valueViewSelected) ? (1.0f) : (0.3f));
        }
        else {
            subtitleViewSelected = false;
        }

        // Listeners and rounded backgrounds depend on no variable, so they are applied only on
        // full invalidation, normally once after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.titleView.setOnClickListener(fourthClickListener);
            	ViewStyles.setRoundedBackground(this.titleView, 0, 0, this.titleView.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(this.titleView, R.color.lfg_filter_bg));
            this.labelView.setOnClickListener(firstClickListener);
            this.valueView.setOnClickListener(secondClickListener);
            this.subtitleView.setOnClickListener(thirdClickListener);
            this.tagsView.setOnClickListener(fifthClickListener);
            	ViewStyles.setRoundedBackground(this.tagsView, 0, 0, this.tagsView.getResources().getDimension(R.dimen.dp2), null, String.valueOf(111111), getColorFromResource(this.tagsView, R.color.common_background_6));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The divider is visible exactly when the tags view is hidden.
            ViewStyles.setVisible(this.dividerView, viewHasFilterTags);
            ViewStyles.setVisible(this.tagsView, itemHasFilterTags);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewStyles.setAlphaValue(this.labelView, labelViewAlpha);
            	ViewStyles.setSelectedState(this.labelView, labelViewSelected);
            ViewStyles.setAlphaValue(this.valueView, valueViewAlpha);
            	ViewStyles.setSelectedState(this.valueView, valueViewSelected);
            ViewStyles.setAlphaValue(this.subtitleView, subtitleViewAlpha);
            	ViewStyles.setSelectedState(this.subtitleView, subtitleViewSelected);
        }
    }
    @Override
    public final void onItemClick(int itemPosition, android.view.View view) {

        // handler != null
        boolean androidDatabindingViewControlJavaLangObjectNull = false;
        // handler
        com.peldatia.android.moot.feature.board.binders.common.ButtonActionListener presenter = handler;
        com.peldatia.android.moot.feature.board.binders.common.TradingFilterBinder item = this.item;


        switch(itemPosition) {
            // Position 1 comes from the label view's listener, 2 from the value view and 3 from
            // the subtitle view.
            case 1: {

                    // read handler != null
                    androidDatabindingViewControlJavaLangObjectNull = (presenter) != (null);

                // Without a presenter the click is ignored, and the same check guards every
                // branch.
                if(androidDatabindingViewControlJavaLangObjectNull) {
                    // handler.onTertiaryClick(view ,item)
                    presenter.onTertiaryClick(view, item);

                }
                break;
            }
            case 2: {

                    // read handler != null
                    androidDatabindingViewControlJavaLangObjectNull = (presenter) != (null);

                if(androidDatabindingViewControlJavaLangObjectNull) {
                    // handler.onBuyFilterClick(view ,item)
                    presenter.onBuyFilterClick(view, item);

                }
                break;
            }
            case 3: {

                    // read handler != null
                    androidDatabindingViewControlJavaLangObjectNull = (presenter) != (null);

                if(androidDatabindingViewControlJavaLangObjectNull) {
                    // handler.onSellFilterClick(view ,item)
                    presenter.onSellFilterClick(view, item);

                }
                break;
            }
            case 4: {

                    // read handler != null
                    androidDatabindingViewControlJavaLangObjectNull = (presenter) != (null);

                if(androidDatabindingViewControlJavaLangObjectNull) {
                    // handler.onTradingFilterClick(view ,item)
                    presenter.onTradingFilterClick(view, item);

                }
                break;
            }
            // Positions 4 and 5 come from the title and tags views, and both call
            // onTradingFilterClick.
            case 5: {

                    // read handler != null
                    androidDatabindingViewControlJavaLangObjectNull = (presenter) != (null);

                if(androidDatabindingViewControlJavaLangObjectNull) {
                    // handler.onTradingFilterClick(view ,item)
                    presenter.onTradingFilterClick(view, item);

                }
                break;
            }
        }
    }
}

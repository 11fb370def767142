/*
 * Binds a filter bar row to a LoungeFilterBinder state and a FilterItemListener. Setters store a
 * value, set its dirty bit and request a rebind. executeBindings then applies state-dependent
 * visibility and backgrounds, and on a full rebind after invalidateAll it also attaches click
 * listeners and the fixed background. Each click listener is an ItemClickListener carrying a
 * source id, which onItemClick maps to a call on whichever listener is current at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemRecentLfgFilterBindingImpl extends ItemRecentLfgFilterBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are located by resource id; the remaining slots 0 to 5 are the views cast
        // in the private constructor.
        sViewsWithIds.put(R.id.filter_bg, 6);
        sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    private final LinearLayout filterContainer;
    private final FrameLayout searchContainer;
    private final FrameLayout sortContainer;
    // listeners
    private final View.OnClickListener searchClickListener;
    private final View.OnClickListener filterClickListener;
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener clearClickListener;

    public ItemRecentLfgFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecentLfgFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (CustomStyleTextView) bindings[4]
            , (LinearLayout) bindings[6]
            , (CustomStyleTextView) bindings[1]
            , (MultilineHorizontalView) bindings[3]
            );
        // Clears the layout tags mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.filterContainer = (LinearLayout) bindings[0];
        this.filterContainer.setTag(null);
        this.searchContainer = (FrameLayout) bindings[2];
        this.searchContainer.setTag(null);
        this.sortContainer = (FrameLayout) bindings[5];
        this.sortContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.tagList.setTag(null);
        setRootTag(root);
        // listeners
        searchClickListener = new ItemClickListener(this, 3);
        filterClickListener = new ItemClickListener(this, 1);
        sortClickListener = new ItemClickListener(this, 2);
        clearClickListener = new ItemClickListener(this, 4);
        // Must follow the listener fields, because the pass it schedules attaches them.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, and both the one-time block and the state-dependent block
                // test it, so the first pass after this call applies everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 410 and 113 match the ids the two setters pass to notifyPropertyChanged.
        if (410 == variableId) {
            setItemListener((FilterItemListener) variable);
        }
        else if (113 == variableId) {
            setItemState((LoungeFilterBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemListener(FilterItemListener itemListener) {
        this.itemListener = itemListener;
        synchronized(this) {
            // No block in executeBindings tests bit 0x1: onItemClick reads the listener fresh, so
            // changing it needs no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItemState(LoungeFilterBinder itemState) {
        this.itemState = itemState;
        synchronized(this) {
            // Bit 0x2 triggers the state-dependent block in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults are never applied when the state-dependent block is skipped, because the
        // view updates test the same 0x6 mask.
        boolean itemStateFilterButtonVisible = false;
        boolean itemStateNotFilterButtonVisible = false;
        String itemStateFilterContainerBackgroundBooleanCacheTag = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.FilterItemListener itemListener = this.itemListener;
        com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder itemState = this.itemState;

        // Runs on 0x2 (new state) or 0x4 (full rebind). A null state leaves hasChips false and the
        // hash 0, so the cache tag becomes "0".
        if ((dirtyFlags & 0x6L) != 0) {
                int itemStateHashCode = 0;


                if (itemState != null) {
                    // read itemState.hasChips()
                    itemStateFilterButtonVisible = itemState.hasChips();
                    // read itemState.hashCode()
                    itemStateHashCode = itemState.hashCode();
                }


                // read !itemState.hasChips()
                itemStateNotFilterButtonVisible = !itemStateFilterButtonVisible;
                // The cache tag passed to setRoundedBackground follows the state's hash code; e.g.
                // a hash of 12 gives the tag "12".
                itemStateFilterContainerBackgroundBooleanCacheTag = String.valueOf(itemStateHashCode);
        }
        // Listeners and the sort container's background depend on no variable, so they are applied
        // only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

                this.titleText.setOnClickListener(this.searchClickListener);
                ViewStyles.setRoundedBackground(this.sortContainer,
                    0.0F,
                    0,
                    this.sortContainer.getResources().getDimension(R.dimen.dp2),
                    null,
                    null, // cacheTag
                    getColorFromResource(this.sortContainer, R.color.board_lfg_filter_search));
                this.subtitleText.setOnClickListener(this.filterClickListener);
                this.tagList.setOnClickListener(this.sortClickListener);

                this.sortContainer.setOnClickListener(this.clearClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                ViewStyles.setRoundedBackground(this.filterContainer,
                    0.0F,
                    0,
                    this.filterContainer.getResources().getDimension(R.dimen.dp6),
                    null,
                    itemStateFilterContainerBackgroundBooleanCacheTag, // cacheTag
                    getColorFromResource(this.filterContainer, R.color.common_background));
                // When hasChips is true, setVisible gets true for the search and sort containers
                // and false for subtitleText; when it is false or the state is null, the reverse.
                ViewStyles.setVisible(this.searchContainer, (itemStateFilterButtonVisible));
                ViewStyles.setVisible(this.sortContainer, (itemStateFilterButtonVisible));
                ViewStyles.setVisible(this.subtitleText, (itemStateNotFilterButtonVisible));
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // itemListener
        com.peldatia.android.moot.feature.board.binders.common.FilterItemListener itemListener = this.itemListener;
        // itemState
        com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder itemState = this.itemState;



        // Works from the copies above, so the listener set most recently is the one notified; a
        // null listener makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                // itemListener != null
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onPrimaryClick(callbackArg_0, itemState);
                }
                break;
            }
            case 2: {
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                // itemListener != null
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onPrimaryClick(callbackArg_0, itemState);
                }
                break;
            }
            case 3: {
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                // itemListener != null
                if (itemListenerJavaLangObjectNull) {




                    itemListener.onPrimaryClick(callbackArg_0, itemState);
                }
                break;
            }
            case 4: {
                // itemListener != null
                boolean itemListenerJavaLangObjectNull = (itemListener) != (null);
                // itemListener != null
                if (itemListenerJavaLangObjectNull) {




                    // Only source 4, the sortContainer listener, reaches onSecondaryClick; the
                    // state passed may be null.
                    itemListener.onSecondaryClick(callbackArg_0, itemState);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemListener
        flag 1 (0x2L): itemState
        flag 2 (0x4L): null
    flag mapping end*/
}

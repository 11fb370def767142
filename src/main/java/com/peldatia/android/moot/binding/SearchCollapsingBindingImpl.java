/*
 * Binds a filter state and a click listener to a search header: one text view shows the category
 * title, the other shows the order title, and a click on either is forwarded to the listener.
 * Setters and change callbacks only OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes the flags and updates just the views whose bits are set. The filter
 * state is observed in slot 0, so its property changes come back through onFieldChange, and both
 * click listeners call back into onItemClick with an id of 1 or 2.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class SearchCollapsingBindingImpl extends SearchCollapsingBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views in the layout to slots 3 to 10 of the bindings array; slots 0 to 2 are
     * filled without ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_result, 3);
        sViewsWithIds.put(R.id.act_list_swipe_rl, 4);
        sViewsWithIds.put(R.id.act_list_cl, 5);
        sViewsWithIds.put(R.id.act_list_rv, 6);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 8);
        sViewsWithIds.put(R.id.spacer, 9);
        sViewsWithIds.put(R.id.header_divider, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textPrimary;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textSecondary;
    // listeners
    private final android.view.View.OnClickListener mboundView1androidCallback4;
    private final android.view.View.OnClickListener mboundView2androidCallback5;

    public SearchCollapsingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Scans the view tree once into an 11-slot array, using sViewsWithIds for slots 3 to 10,
        // then hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchCollapsingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only slot 0, the filter state, is ever registered.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPrimary = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.textPrimary.setTag(null);
        this.textSecondary = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.textSecondary.setTag(null);
        setRootTag(root);
        // listeners
        mboundView1androidCallback4 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        mboundView2androidCallback5 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        // Sets bit 0x10 so the first executeBindings attaches the click listeners and fills both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing: 0x10 alone matches both the 0x15 and the
                // 0x19 mask in executeBindings, so every view is refreshed anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x2 set by setListener, which no
            // view update tests.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id falls through and makes the method return false.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.search.SearchQnaResultFragment.FilterClickListener) variable);
        }
        else if (306 == variableId) {
            setSearchItem((com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.search.SearchQnaResultFragment.FilterClickListener Listener) {
        // Sets bit 0x2, which no branch in executeBindings tests; onItemClick reads mListener when
        // a click happens, so a new listener takes effect without any view update.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setSearchItem(com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState SearchItem) {
        // Moves observation in slot 0 to the new state before storing it, so later property
        // changes on that object reach onFieldChange.
        updateRegistration(0, SearchItem);
        this.mSearchItem = SearchItem;
        synchronized(this) {
            // Bit 0x1 matches both masks, so both text views are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchItem((com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchItem(com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState SearchItem, int fieldId) {
        // BR._all means the whole object changed, so it is handled like a new search item with bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    // Bit 0x4 is tested only by the 0x15 mask, so this change refreshes just the
                    // primary text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    // Bit 0x8 is tested only by the 0x19 mask, so this change refreshes just the
                    // secondary text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence searchItemCategoryTitle = null;
        java.lang.String searchItemOrderTitle = null;
        com.peldatia.android.moot.feature.search.SearchQnaResultFragment.FilterClickListener listener = mListener;
        com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState searchItem = mSearchItem;
        com.peldatia.android.moot.feature.search.SearchQnaResultFragment.OrderType searchItemOrder = null;

        // 0x1d is the union of two masks: 0x19 = 0x10|0x8|0x1 covers the order title and 0x15 =
        // 0x10|0x4|0x1 covers the category title. For example, after a field 135 change the flags
        // are 0x8, so only the order title is read and only textSecondary is updated.
        if ((dirtyFlags & 0x1dL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (searchItem != null) {
                    // read searchItem.order
                    searchItemOrder = searchItem.getOrder();
                }


                // A null item or a null order leaves the title null, and that null is still passed
                // to setText.
                if (searchItemOrder != null) {
                    // read searchItem.order.title
                    searchItemOrderTitle = searchItemOrder.getTitle();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (searchItem != null) {
                    // read searchItem.categoryTitle
                    searchItemCategoryTitle = searchItem.getCategoryTitle();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.textPrimary, searchItemCategoryTitle);
        }
        // Only bit 0x10 attaches the click listeners, so they are set on the first pass and after
        // invalidateAll, not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.textPrimary.setOnClickListener(mboundView1androidCallback4);
            this.textSecondary.setOnClickListener(mboundView2androidCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.textSecondary, searchItemOrderTitle);
        }
    }
    @Override
    public final void onItemClick(int callbackArg, android.view.View callbackArg_0) {
        com.peldatia.android.moot.feature.search.SearchQnaResultFragment.FilterClickListener listener = mListener;
        boolean listenerJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.search.SearchQnaResultFragment.SearchFilterState searchItem = mSearchItem;



        // Id 1 comes from textPrimary and id 2 from textSecondary. A null listener turns the click
        // into a no-op, while a null searchItem is still passed along.
        switch (callbackArg) {
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCategoryFilterClick(callbackArg_0, searchItem);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onOrderFilterClick(callbackArg_0, searchItem);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a collapsible filter header to a LoungeFilterBinder model and a FilterItemListener. The
 * setters store both in fields inherited from BinderHeaderBinding, set a dirty bit and request a
 * rebind. executeBindings then reads the model's collapsed and hasChips state to show, hide and
 * select views, and on a full invalidation attaches four click listeners. Each listener carries a
 * source id, and onItemClick turns that id into a long-press or toggle call. The handler and model
 * it passes are the ones current at click time.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.R;

public class BoardFilterBinding extends BinderHeaderBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions go to slots 6 to 8, after the tagged views
     * that mapBindings places in slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.filter_bg, 6);
        sViewsWithIds.put(R.id.sorting_new, 7);
        sViewsWithIds.put(R.id.sorting_one_left, 8);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.view.View mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    // General
    private long mDirtyFlags = -1L;

    public BoardFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Nine slots: one for each tagged view (0 to 5) and one for each id-only view (6 to 8).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private BoardFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is registered, which is why onFieldChange
        // returns false. The cast order must match the parameter order of the parent constructor.
        super(bindingComponent, root, 0
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.peldatia.android.moot.customview.MultilineHorizontalView) bindings[5]
        );
        // Clears the binding tags once mapBindings has located the views; the root is tagged
        // separately so the binding can be found from it.
        this.actionText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.itemListView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        this.mCallback4 = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        this.mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.mCallback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone is enough: the 0x6 mask in
            // executeBindings also covers it, so one full pass redraws state and attaches the
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any dirty bit is set; executeBindings clears all bits at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for an unknown id so the caller can tell the variable was not taken; the
        // two ids are the ones the setters pass to notifyPropertyChanged.
        if (410 == variableId) {
            setClickHandler((com.peldatia.android.moot.feature.board.binders.common.FilterItemListener) variable);
        } else if (113 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(com.peldatia.android.moot.feature.board.binders.common.FilterItemListener ClickHandler) {

        this.headerListener = ClickHandler;
        synchronized (this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new handler alone redraws
            // nothing; it takes effect because onItemClick reads headerListener on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder Item) {

        this.headerModel = Item;
        synchronized (this) {
            // Bit 0x2 falls inside the 0x6 mask, so visibility and selection are recomputed, but
            // not inside 0x4, so the listeners are not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running at the same time
        // either lands in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemNotCollapsed = false;
        boolean item_Collapsed = false;
        boolean item_HasChips = false;
        final com.peldatia.android.moot.feature.board.binders.common.FilterItemListener clickHandler = this.headerListener;

        final com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder item = headerModel;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves both flags false: the action text shows, mboundView1 is
            // selected, mboundView2 is not, and the chip views are hidden.
            if (item != null) {
                // read item.collapsed
                item_Collapsed = item.isCollapsed();
                // read item.hasChips
                item_HasChips = item.hasChips();
            }
            itemNotCollapsed = !item_Collapsed;
        }
        // Example: with collapsed true and hasChips false, actionText is hidden, mboundView2 is
        // selected instead of mboundView1, and mboundView4 and itemListView are hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(actionText, itemNotCollapsed);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.mboundView1, itemNotCollapsed);
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.mboundView2, item_Collapsed);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(mboundView4, item_HasChips);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(itemListView, item_HasChips);
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers,
        // since the same listener objects are used for the binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionText.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.itemListView.setOnClickListener(mCallback4);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // clickHandler
        final com.peldatia.android.moot.feature.board.binders.common.FilterItemListener clickHandler = this.headerListener;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // item
        final com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder item = headerModel;


        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // Ids 3 (actionText) and 4 (itemListView) both send a long press. Id 2 (mboundView2) sends
        // a toggle with true and id 1 (mboundView1) a toggle with false. Without a handler the
        // click is dropped.
        switch (sourceId) {
            case 3: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemLongPress(callbackArg_0, item);
                }
                break;
            }
            case 4: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemLongPress(callbackArg_0, item);
                }
                break;
            }
            case 2: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemToggle(callbackArg_0, item, true);
                }
                break;
            }
            case 1: {
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onItemToggle(callbackArg_0, item, false);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The model is not registered as observable, so its changes appear only after setItem or
        // invalidateAll.
        return false;
    }

}

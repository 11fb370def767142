/*
 * Binds a RankingBinder board and an ItemChangeListener to a layout holding a title, a container
 * with two included tab bindings, and a list view. Setters and observed tab changes set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only
 * the views whose inputs changed, then flushes both included bindings. A click on the inner title
 * text is routed through onItemClick to the listener, together with the current board.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.ItemChangeListener;
import com.peldatia.android.moot.feature.board.binders.common.RankingBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class BoardTabsBindingImpl extends BoardTabsBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Seven bound views in all; view index 3 includes the same tab layout twice, as entries 4 and
     * 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);

    static {
        sIncludes.setIncludes(3,
                new String[]{"item_lounge_home_leaderboard_tab", "item_lounge_home_leaderboard_tab"},
                new int[]{4, 5},
                new int[]{R.layout.item_lounge_home_leaderboard_tab, R.layout.item_lounge_home_leaderboard_tab});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The list view has an id but no bindings, so it is only located, at index 6, and becomes
        // ownerLayout.
        sViewsWithIds.put(R.id.list_view, 6);
    }

    /**
     * Bits: 0x1 weekly tab changed, 0x2 legend tab changed, 0x4 actions set, 0x8 board set, 0x10
     * full rebind; the initial -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    private final AbstractPostItemBinding tabPrimary;
    private final AbstractPostItemBinding tabSecondary;
    private final View.OnClickListener mTabClickListener;

    public BoardTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BoardTabsBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Index order from mapBindings: 0 root, 1 titleView, 2 titleText, 3 rightContainer, 4 and
        // 5 the included tabs, 6 the list view; the local field count of 2 matches the two tab
        // registrations.
        super(bindingComponent, root, 2, (LinearLayout) bindings[6],


                (android.widget.LinearLayout) bindings[3],


                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.titleText.setTag(null);
        this.tabPrimary = (com.peldatia.android.moot.binding.AbstractPostItemBinding) bindings[4];
        // Links each included binding to this one as its container.
        setContainedBinding(this.tabPrimary);
        this.tabSecondary = (com.peldatia.android.moot.binding.AbstractPostItemBinding) bindings[5];
        setContainedBinding(this.tabSecondary);
        this.rightContainer.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);

        // One listener instance, created with this binding as callback and source id 1, is reused
        // on every rebind.
        mTabClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing clears the initial -1; bit 0x10 appears in every mask
            // tested in executeBindings, so the next pass rebinds everything.
            mDirtyFlags = 0x10L;
        }
        // Included tabs are invalidated as well, so their own views also rebind in full.
        this.tabPrimary.invalidateAll();
        this.tabSecondary.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included tab counts as pending for the whole layout.
        if (tabPrimary.hasPendingBindings()) {
            return true;
        }
        if (tabSecondary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (410 == variableId) {
            setActions((ItemChangeListener) variable);
        } else if (113 == variableId) {
            setBoardItem((RankingBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActions(ItemChangeListener Actions) {
        this.mBoardActions = Actions;
        // The bit is set under the lock because executeBindings reads and clears the flags under
        // the same lock.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBoardItem(com.peldatia.android.moot.feature.board.binders.common.RankingBinder BoardItem) {
        this.mBoardItem = BoardItem;
        synchronized (this) {
            // 0x8 falls in masks 0x19, 0x18 and 0x1a, so a new board re-reads both tabs and the
            // title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings get the same owner.
        this.tabPrimary.setLifecycleOwner(lifecycleOwner);
        this.tabSecondary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the weekly tab registered in executeBindings; field 1 is the
                // legend tab.
                return onChangeItemTitle((RankingBinder.RankingTab) object, fieldId);
            case 1:
                return onChangeItemCount((RankingBinder.RankingTab) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemTitle(RankingBinder.RankingTab ItemTitle, int fieldId) {
        // Only a whole-object change marks the tab dirty; any single field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemCount(RankingBinder.RankingTab ItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during binding
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemChangeListener Actions = this.mBoardActions;
        String boardItemTitle = null;
        RankingBinder boardItem = this.mBoardItem;
        RankingBinder.RankingTab boardItemItemCount = null;
        RankingBinder.RankingTab boardItemItemTitle = null;

        // 0x1b covers every bit that needs a value read from boardItem; an actions-only change
        // (0x4) skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                // read boardItem != null ? boardItem.weeklyTab : null
                boardItemItemTitle = ((boardItem) != (null)) ? boardItem.getWeeklyTab() : null;

                // Moves observation from the previously registered tab to this one, or drops it
                // when the value is null, so later changes to this tab set bit 0x1.
                updateRegistration(0, boardItemItemTitle);
            }
            if ((dirtyFlags & 0x18L) != 0) {

                // read boardItem != null ? boardItem.title : null
                boardItemTitle = ((boardItem) != (null)) ? boardItem.getTitle() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                // read boardItem != null ? boardItem.legendTab : null
                boardItemItemCount = ((boardItem) != (null)) ? boardItem.getLegendTab() : null;

                updateRegistration(1, boardItemItemCount);
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind (0x10), since the listener object never changes.
            this.titleText.setOnClickListener(mTabClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tabPrimary.setViewState(boardItemItemTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.tabPrimary.setData(boardItem);
            this.tabSecondary.setData(boardItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, boardItemTitle);
        }
        // Example: setActions alone gives flags 0x4; 0x4 & 0x14 is nonzero, so only this block and
        // the child flushes run.
        if ((dirtyFlags & 0x14L) != 0) {

            this.tabPrimary.setActionHandler(Actions);
            this.tabSecondary.setActionHandler(Actions);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tabSecondary.setViewState(boardItemItemCount);
        }
        // Children run their own pending bindings now, so the tab data set above is applied in
        // this same pass.
        executeBindingsOn(this.tabPrimary);
        executeBindingsOn(this.tabSecondary);
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads the fields at click time. sourceId is ignored, and with no listener set the click
        // does nothing. boardItem may be null and is passed on as is.
        ItemChangeListener Actions = mBoardActions;
        RankingBinder boardItem = mBoardItem;
        boolean ActionsJavaLangObjectNull = (Actions) != (null);
        if (ActionsJavaLangObjectNull) {




            Actions.onItemClick(view, boardItem);
        }
    }
}

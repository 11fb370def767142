/*
 * Binds the tabbed list layout of ActListBaseBinding to an InboxViewModel and a tab-selection
 * listener, showing which of two tab labels is selected. Setting the view model marks a rebind.
 * executeBindings then reads the model's selectedTab LiveData, registers it at local index 0 so
 * later value changes return through onFieldChange, and marks the chats or notifications label
 * selected. The first pass also sets the bottom bar and toolbar top margins and the two labels'
 * click listeners. The listener ids 1 and 2 decide in onItemClick which tab the click handler is
 * told about.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActListNoDataBinding extends ActListBaseBinding
        implements ItemClickListener.ItemClickCallback {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView chatsText;
    private final android.widget.TextView notificationsText;
    // listeners
    private final View.OnClickListener chatsTabClickListener;
    private final View.OnClickListener notificationsTabClickListener;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Untagged view ids mapped to bindings slots 5 to 11; slots 0 to 4 are the tagged views read
     * in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_list_swipe_rl, 5);
        sViewsWithIds.put(R.id.act_list_cl, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 8);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 9);
        sViewsWithIds.put(R.id.act_list_no_data_tv, 10);
        sViewsWithIds.put(R.id.moot_progress_bar, 11);
    }

    public ActListNoDataBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots in total: five tagged views plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }

    private ActListNoDataBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single LiveData registration, index 0, made in
        // executeBindings.
        super(bindingComponent, root, 1
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (com.peldatia.android.commons.helper.MootProgressBar) bindings[11]
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[4]
                );
        // Clearing these tags removes the layout's binding markers before setRootTag links the
        // root view to this binding.
        this.bottomBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chatsText = (android.widget.TextView) bindings[2];
        this.chatsText.setTag(null);
        this.notificationsText = (android.widget.TextView) bindings[3];
        this.notificationsText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        chatsTabClickListener = new ItemClickListener(this, 1);
        notificationsTabClickListener = new ItemClickListener(this, 2);
        // Sets only the initial-binding bit 0x8, replacing the all-ones start value, and requests
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // 410 carries the click handler and 306 the view model; other ids return false and change
        // nothing.
        if (410 == variableId) {
            setClickHandler((InboxViewModel.TabSelectionListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((InboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(InboxViewModel.TabSelectionListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 is outside every mask tested in executeBindings, so no view changes;
            // onItemClick reads clickHandler at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setViewModel(InboxViewModel ViewModel) {
        this.model = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the next pass re-reads selectedTab from the new model and
            // re-registers index 0 on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only index 0, the selectedTab LiveData, is ever registered.
                return onChangeViewModelChatsTab((androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChatsTab(androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab> ViewModelChatsTab, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; returning true tells the framework a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxViewModel.TabSelectionListener clickHandler = this.clickHandler;
        androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab> viewModelChatsTab = null;
        int statusBarHeightToolbar = 0;
        InboxViewModel viewModel = model;
        InboxViewModel.InboxTab viewModelChatsTabGetValue = null;
        boolean viewModelChatsTabGetValueCHATS = false;
        boolean viewModelChatsTabGetValueNOTIFICATIONS = false;

        // 0xd covers bit 0x1 (selectedTab value), bit 0x4 (new view model) and bit 0x8 (first
        // pass).
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedTab
                    viewModelChatsTab = viewModel.getSelectedTab();
                }
                // Re-registering on each pass keeps index 0 pointed at the current model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelChatsTab);


                // A null model, LiveData or value leaves both flags false, so neither label is
                // selected; CHATS ends up selecting only the chats label after the double negation
                // below.
                if (viewModelChatsTab != null) {
                    // read viewModel.selectedTab.value
                    viewModelChatsTabGetValue = viewModelChatsTab.getValue();
                }


                // read viewModel.selectedTab.value == InboxTab.NOTIFICATIONS
                viewModelChatsTabGetValueNOTIFICATIONS = (viewModelChatsTabGetValue) == (InboxViewModel.InboxTab.NOTIFICATIONS);


                // read viewModel.selectedTab.value != InboxTab.CHATS
                viewModelChatsTabGetValueCHATS = (viewModelChatsTabGetValue) != (InboxViewModel.InboxTab.CHATS);


                // read !(viewModel.selectedTab.value != InboxTab.CHATS)
                viewModelChatsTabGetValueCHATS = !viewModelChatsTabGetValueCHATS;
        }
        // The status bar height is read only on the first pass; without a ScreenUtil instance the
        // toolbar margin stays 0.
        if ((dirtyFlags & 0x8L) != 0) {

                // read com.peldatia.android.moot.util.ScreenUtil.getInstance()
                ScreenUtil ScreenUtilGetInstance = ScreenUtil.getInstance();

                if (ScreenUtilGetInstance != null) {
                    // read com.peldatia.android.moot.util.ScreenUtil.getInstance().getStatusBarHeight()
                    statusBarHeightToolbar = ScreenUtilGetInstance.getStatusBarHeight();
                }
        }



        if ((dirtyFlags & 0x8L) != 0) {
            // bottomBar, which is slot 1, gets a fixed 22dp top margin, converted to pixels by
            // getDimension.
            ViewStyles.setTopMargin(this.bottomBar, this.bottomBar.getResources().getDimension(R.dimen.dp22));
            this.chatsText.setOnClickListener(chatsTabClickListener);
            this.notificationsText.setOnClickListener(notificationsTabClickListener);
            ViewStyles.setTopMargin(this.toolbar, statusBarHeightToolbar);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Exactly one label is selected when the tab value is CHATS or NOTIFICATIONS, and none
            // otherwise.
            ViewStyles.setSelectedState(this.chatsText, viewModelChatsTabGetValueCHATS);
            ViewStyles.setSelectedState(this.notificationsText, viewModelChatsTabGetValueNOTIFICATIONS);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg, View callbackArg1) {

        // localize variables for thread safety
        // viewModel
        InboxViewModel viewModel = model;
        // clickHandler
        InboxViewModel.TabSelectionListener clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // Case 1 reports CHATS and case 2 reports NOTIFICATIONS, passing the clicked view and the
        // model as read at click time; with no click handler the click does nothing.
        switch (callbackArg) {
            case 1: {
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


                clickHandler.onTabSelected(callbackArg1, viewModel, InboxViewModel.InboxTab.CHATS);
        }
                break;
            }
            case 2: {
        // clickHandler != null
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


                clickHandler.onTabSelected(callbackArg1, viewModel, InboxViewModel.InboxTab.NOTIFICATIONS);
        }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedTab
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): initial binding
    flag mapping end*/
}

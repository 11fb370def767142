/*
 * Binds a chats/notifications tab bar to an InboxViewModel and a tab-selection listener. Each tab
 * container shows a selected state from the model's selectedTab, and each tab text shows an unread
 * count in parentheses from the model's chat and news badges. Three LiveData values are observed
 * at local indices 0 to 2; a change comes back through onFieldChange, sets one dirty bit and
 * requests a rebind. executeBindings then recomputes only the outputs whose mask contains a set
 * bit. Tab clicks go through ItemClickListener ids 1 and 2 to onItemClick, which reads the
 * listener and model at click time.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.CountViewModel;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActListChatsBinding extends InboxBaseBinding
        implements ItemClickListener.ItemClickCallback {

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.LinearLayout chatsContainer;
    private final android.widget.TextView chatsText;
    private final android.widget.LinearLayout notificationsContainer;
    private final android.widget.TextView notificationsText;
    // listeners
    private final View.OnClickListener notificationsTabClickListener;
    private final View.OnClickListener chatsTabClickListener;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Untagged view ids mapped to bindings slots 7 to 15; slots 0 to 6 hold the tagged views read
     * in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.act_list_swipe_rl, 7);
        sViewsWithIds.put(R.id.act_list_cl, 8);
        sViewsWithIds.put(R.id.fragment_container, 9);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.divider_shadow, 13);
        sViewsWithIds.put(R.id.act_list_no_data_tv, 14);
        sViewsWithIds.put(R.id.moot_progress_bar, 15);
    }

    public ActListChatsBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots in total: seven tagged views plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16,
                sIncludes, sViewsWithIds));
    }
    private ActListChatsBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // 3 local fields, one for each LiveData registered in executeBindings: selectedTab at 0,
        // news badge count at 1, chat badge count at 2.
        super(bindingComponent, root, 3
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[7]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
                , (android.view.View) bindings[12]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[1]
                , (com.peldatia.android.commons.helper.MootProgressBar) bindings[15]
                , (com.google.android.material.appbar.AppBarLayout) bindings[10]
                , (com.peldatia.android.moot.feature.toolbar.TextAutoSizeToolbar) bindings[6]
                );
        // titleBar and toolbar come from the superclass; clearing their tags, like those of the
        // views kept here, removes the layout's binding markers before setRootTag links the root
        // view to this binding.
        this.titleBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.chatsContainer = (android.widget.LinearLayout) bindings[2];
        this.chatsContainer.setTag(null);
        this.chatsText = (android.widget.TextView) bindings[3];
        this.chatsText.setTag(null);
        this.notificationsContainer = (android.widget.LinearLayout) bindings[4];
        this.notificationsContainer.setTag(null);
        this.notificationsText = (android.widget.TextView) bindings[5];
        this.notificationsText.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        notificationsTabClickListener = new ItemClickListener(this, 2);
        chatsTabClickListener = new ItemClickListener(this, 1);
        // Replaces the all-ones start value with just the initial-binding bit 0x20 and requests
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or data change until executeBindings clears the flags.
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
        // 410 sets the listener and 306 the model; any other id returns false without side
        // effects.
        if (410 == variableId) {
            setToolbarListener((InboxViewModel.TabSelectionListener) variable);
        }
        else if (306 == variableId) {
            setToolbarViewModel((InboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarListener(InboxViewModel.TabSelectionListener Listener) {
        this.toolbarListener = Listener;
        synchronized(this) {
            // Bit 0x8 appears in no mask tested by executeBindings, so changing the listener
            // updates no view; the new listener is used on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setToolbarViewModel(InboxViewModel ViewModel) {
        this.toolbarViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in masks 0x31, 0x32 and 0x34, so the next pass re-reads all three
            // LiveData values from the new model and moves their registrations to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index given to updateLiveDataRegistration; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeChatsTab((androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab>) object, fieldId);
            case 1 :
                return onChangeNotificationsUnread((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeChatsUnread((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChatsTab(androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab> ChatsTab, int fieldId) {
        // Only a whole-value change (BR._all) counts; it marks bit 0x1, and returning true asks
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotificationsUnread(androidx.lifecycle.MutableLiveData<java.lang.Integer> NotificationsUnread, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatsUnread(androidx.lifecycle.MutableLiveData<java.lang.Integer> ChatsUnread, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a change arriving mid-pass sets bits for a further
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InboxViewModel.TabSelectionListener toolbarListener = this.toolbarListener;
        InboxViewModel toolbarViewModel = this.toolbarViewModel;
        int statusBarHeightToolbar = 0;
        java.lang.String chatsUnreadText;
        boolean chatsTabSelected;
        java.lang.String notificationsUnreadText;
        boolean notificationsTabSelected;

        // 0x37 is the union of the three data masks below: 0x31 for the tab, 0x32 for the news
        // count and 0x34 for the chat count; each one also includes 0x10 (new model) and 0x20
        // (first pass).
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x34L) != 0) {
                CountViewModel toolbarViewModelChatBadge = null;
                if (toolbarViewModel != null) {
                    // read toolbarViewModel.chatBadge
                    toolbarViewModelChatBadge = toolbarViewModel.getChatBadge();
                }
                // A missing model, badge or LiveData leaves this null, and String.valueOf then
                // turns the null count into "null", so the text becomes "(null)"; a count of 3
                // gives "(3)".
                androidx.lifecycle.MutableLiveData<java.lang.Integer> countViewModelValueChatsUnread = null;
                if (toolbarViewModelChatBadge != null) {
                    // read toolbarViewModel.chatBadge.count
                    countViewModelValueChatsUnread = toolbarViewModelChatBadge.getLiveData();
                }
                // Registers the current chat badge LiveData at index 2, so its later changes set
                // flag 0x4.
                updateLiveDataRegistration(2, countViewModelValueChatsUnread);

                // "(" + count + ")"
                chatsUnreadText = "(" + java.lang.String.valueOf(
                        countViewModelValueChatsUnread != null ? countViewModelValueChatsUnread.getValue() : null) + ")";
            } else {
                chatsUnreadText = null;
            }
            // Starts true and is cleared below unless the selected tab is CHATS; when the tab mask
            // is not dirty, both flags end false but are then not applied to any view.
            chatsTabSelected = true;
            if ((dirtyFlags & 0x32L) != 0) {
                CountViewModel toolbarViewModelNewsBadge = null;
                if (toolbarViewModel != null) {
                    // read toolbarViewModel.newsBadge
                    toolbarViewModelNewsBadge = toolbarViewModel.getNewsBadge();
                }
                androidx.lifecycle.MutableLiveData<java.lang.Integer> countViewModelValueNotificationsUnread = null;
                if (toolbarViewModelNewsBadge != null) {
                    // read toolbarViewModel.newsBadge.count
                    countViewModelValueNotificationsUnread = toolbarViewModelNewsBadge.getLiveData();
                }
                // Same pattern as the chat count, at index 1 feeding flag 0x2; a news count of 12
                // shows as "(12)".
                updateLiveDataRegistration(1, countViewModelValueNotificationsUnread);

                // "(" + count + ")"
                notificationsUnreadText = "(" + java.lang.String.valueOf(
                        countViewModelValueNotificationsUnread != null ? countViewModelValueNotificationsUnread.getValue() : null) + ")";
            } else {
                notificationsUnreadText = null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData<InboxViewModel.InboxTab> toolbarViewModelChatsTab = null;
                if (toolbarViewModel != null) {
                    // read toolbarViewModel.selectedTab
                    toolbarViewModelChatsTab = toolbarViewModel.getSelectedTab();
                }
                updateLiveDataRegistration(0, toolbarViewModelChatsTab);

                InboxViewModel.InboxTab selectedTab = null;
                if (toolbarViewModelChatsTab != null) {
                    selectedTab = toolbarViewModelChatsTab.getValue();
                }
                // A null tab value selects neither container.
                notificationsTabSelected = selectedTab == InboxViewModel.InboxTab.NOTIFICATIONS;
                if (selectedTab != InboxViewModel.InboxTab.CHATS) {
                    chatsTabSelected = false;
                }
            } else {
                notificationsTabSelected = false;
                chatsTabSelected = false;
            }
        } else {
            notificationsUnreadText = null;
            notificationsTabSelected = false;
            chatsTabSelected = false;
            chatsUnreadText = null;
        }
        // Only the first pass reads the status bar height; without a ScreenUtil instance the
        // toolbar margin stays 0.
        if ((dirtyFlags & 0x20L) != 0) {

                // read com.peldatia.android.moot.util.ScreenUtil.getInstance()
                ScreenUtil ScreenUtilGetInstance = ScreenUtil.getInstance();

                if (ScreenUtilGetInstance != null) {
                    // read com.peldatia.android.moot.util.ScreenUtil.getInstance().getStatusBarHeight()
                    statusBarHeightToolbar = ScreenUtilGetInstance.getStatusBarHeight();
                }
        }

        if ((dirtyFlags & 0x20L) != 0) {
            // titleBar gets a fixed 20dp top margin converted to pixels, and the toolbar gets a
            // top margin equal to the status bar height.
            ViewStyles.setTopMargin(this.titleBar, this.titleBar.getResources().getDimension(R.dimen.dp20));
            this.chatsContainer.setOnClickListener(chatsTabClickListener);
            this.notificationsContainer.setOnClickListener(notificationsTabClickListener);
            ViewStyles.setTopMargin(this.toolbar, statusBarHeightToolbar);
        }
        // Each output is applied only when its own mask has a set bit; a change in the news count
        // alone (bit 0x2) passes only the 0x32 test, so only notificationsText is rewritten.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewStyles.setSelectedState(this.chatsContainer, chatsTabSelected);
            ViewStyles.setSelectedState(this.notificationsContainer, notificationsTabSelected);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.chatsText, chatsUnreadText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.notificationsText, notificationsUnreadText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg, View callbackArg1) {

        // localize variables for thread safety
        // toolbarViewModel
        InboxViewModel toolbarViewModel = this.toolbarViewModel;
        // toolbarListener
        InboxViewModel.TabSelectionListener toolbarListener = this.toolbarListener;
        // toolbarListener != null
        boolean toolbarListenerJavaLangObjectNull = false;



        // callbackArg is the id given to the ItemClickListener in the constructor; the clicked
        // view and the model read at click time go to the listener, and a null listener makes the
        // click do nothing.
        switch (callbackArg) {
            case 1: {
        // toolbarListener != null
        toolbarListenerJavaLangObjectNull = (toolbarListener) != (null);
        if (toolbarListenerJavaLangObjectNull) {


                toolbarListener.onTabSelected(callbackArg1, toolbarViewModel, InboxViewModel.InboxTab.CHATS);
        }
                break;
            }
            case 2: {
        // toolbarListener != null
        toolbarListenerJavaLangObjectNull = (toolbarListener) != (null);
        if (toolbarListenerJavaLangObjectNull) {


                toolbarListener.onTabSelected(callbackArg1, toolbarViewModel, InboxViewModel.InboxTab.NOTIFICATIONS);
        }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.selectedTab
        flag 1 (0x2L): toolbarViewModel.newsBadge.count
        flag 2 (0x4L): toolbarViewModel.chatBadge.count
        flag 3 (0x8L): toolbarListener
        flag 4 (0x10L): toolbarViewModel
        flag 5 (0x20L): initial binding
    flag mapping end*/
}

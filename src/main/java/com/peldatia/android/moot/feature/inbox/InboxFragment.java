/*
 * Hosts the inbox screen with two tabs, chats and notifications, each shown by a child fragment in
 * one container. onCreateView picks the starting tab and observes the InboxViewModel tab LiveData;
 * each tab value that arrives swaps the child fragment through switchFragment. Toolbar taps select
 * tabs on the same view model, and swipe refresh reloads the first page of the current tab's
 * child. The overflow menu opens settings or marks everything read. Badge counts fetched at
 * creation flow through updateBadges into the view model.
 */
package com.peldatia.android.moot.feature.inbox;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.InboxBaseBinding;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.dm.DMChannelListFragment;
import com.peldatia.android.moot.feature.inbox.InboxViewModel.InboxTab;
import com.peldatia.android.moot.feature.lounge.news.NotificationsFragment;
import com.peldatia.android.moot.feature.settings.notification.SettingsNotificationsActivity;
import com.peldatia.android.moot.feature.toolbar.TitleItem;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class InboxFragment extends ToolbarFragment implements Observer<InboxTab>, ImageMenuOption.ImageOptionListener {

    InboxBaseBinding              binding;
    ImageMenuOption                             toolbarMenu;
    AppBarStateChangeListener                   appBarListener;
    /**
     * Both child fragments are created anew on every onCreateView; the refresh and menu actions
     * call into them.
     */
    NotificationsFragment                       notificationsFragment;
    DMChannelListFragment                        chatsFragment;
    /**
     * Kept across view recreation while the fragment instance lives. onCreateView and updateBadges
     * each create it on demand under the same key.
     */
    InboxViewModel                              viewModel;

    /**
     * A negative index stores no tab argument. An index matching a tab's ordinal stores that tab;
     * any other non-negative index, such as one past the last tab, stores CHATS.
     */
    public static InboxFragment newInstance(int initTabIndex) {
        InboxFragment f    =   new InboxFragment();
        Bundle bundle   =   new Bundle();
        InboxTab tab    =   InboxTab.CHATS;

        if(initTabIndex >= 0) {
            for (InboxTab t : InboxTab.values()) {
                if (t.ordinal() == initTabIndex) {
                    tab = t;
                    break;
                }
            }
            bundle.putSerializable("inbox_init_tab", tab);
        }

        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_inbox, container, false);

        binding.setLifecycleOwner(getActivity());

        /**
         * 처음 인탭함 들어왔을때와 activity recreate, destroy 할때를 구분한다.
         */
        InboxTab initTab;
        // On first creation, the starting tab comes from the arguments, which newInstance always
        // sets, possibly without the tab key. After a recreate, initTab is null, so the tab
        // already held by the view model is kept.
        if(savedInstanceState == null) {
            Bundle bundle = getArguments();
            initTab = (InboxTab) bundle.getSerializable("inbox_init_tab");
        } else {
            initTab = null;
        }

        notificationsFragment   = NotificationsFragment.newInstance();
        chatsFragment     = DMChannelListFragment.newInstance();

        // With no tab argument on first creation, the value held by the
        // "NO_LOGIN_INBOX_VIEW_MODEL" instance is used. That value may itself be null, in which
        // case no tab is selected here.
        if(initTab == null && savedInstanceState == null) {
            initTab = InboxViewModel.create(getActivity(), "NO_LOGIN_INBOX_VIEW_MODEL").getLiveData().getValue();
        }
        if(viewModel == null) {
            viewModel = InboxViewModel.create(getActivity(), "INBOX_VIEW_MODEL");
        }
        if(initTab != null) {
            viewModel.selectTab(initTab);
        }
        // The observer is bound to the fragment's own lifecycle. Once the fragment is started, the
        // current tab value is delivered to onChanged, which puts the first child fragment in
        // place.
        viewModel.getLiveData().observe(this, this);

        // UI setup
        setupTabs();
        // setupTabs has already handed viewModel to the binding, and the refresh listener reads
        // the current tab from there.
        setupSwipeRefresh();
        binding.executePendingBindings();

        // Mark badge code 3 as read
        disposables.add(BangApiCaller.getInstance().create(EtcService.class)
                .readAppBadgeCode(3)
                .toCompletableOnMain()
                .subscribe(() -> doNothing(), ApiCallExceptionHandler::new));
        // The tabs' unread counts are read from the app's badges (updateBadges), which no other
        // screen hands to the inbox
        disposables.add(BangApiCaller.getInstance().create(EtcService.class)
                .getAppBadges()
                .toSingleOnMain()
                .subscribe(badges -> updateBadges(badges, true), ApiCallExceptionHandler::new));

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.INBOX);
    }

    @Override
    public void onDestroyView() {
        if (appBarListener != null && binding != null) {
            binding.appBarLayout.removeOnOffsetChangedListener(appBarListener);
        }
        appBarListener = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // toolbarMenu is built in setupToolbar, so nothing is added before the view exists.
        if (toolbarMenu != null) {
            toolbarMenu.addToMenu(menu);
        }
    }

    protected void setupTabs() {
        setupToolbar();
        setupExtras();

        binding.setToolbarViewModel(viewModel);

        binding.setToolbarListener(new InboxViewModel.TabSelectionListener() {
            @Override
            public void onTabSelected(View view, InboxViewModel viewModel, InboxTab tab) {
                // Ignores a null tab and a tap on the tab already selected, so selectTab runs only
                // on a real change.
                if(tab == null || viewModel == null) return;
                if(tab == viewModel.getLiveData().getValue()) return;
                viewModel.selectTab(tab);
            }
        });
    }

    protected void setupToolbar() {
        applyToolbar(ToolbarBuilder.forToolbar(binding.toolbar));

        binding.toolbar.setViewModel(new TitleItem(getResources().getString(R.string.inbox_title)));
        // Option id 0 with this fragment as listener; taps arrive in onOptionSelected, which
        // ignores the id.
        toolbarMenu = new ImageMenuOption<>(0, this, R.drawable.ico_navibar_home_more);
        toolbarMenu.setPadding(ScreenUtil.getInstance().dpToPx(18.0f));
    }

    protected void setupExtras() {}

    /**
     *  Setup listener & swipe refresh layout
     */
    protected void setupSwipeRefresh() {
        // The offset listener is added once per view; onDestroyView clears it so a recreated
        // view gets its own.
        if (appBarListener==null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int verticalOffset, int deltaY) {

                    // Expanded
                    boolean expanded = (binding.toolbar.getMaxHeight() + verticalOffset) > binding.toolbar.getMinHeight();

                    binding.toolbar.setExpanded(expanded);
                    // Only the fully open position shows the divider and hides the menu icon; any
                    // scroll away swaps the two.
                    if (verticalOffset == 0) {
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_IN);
                        ViewAnimations.applyTransition(binding.menuIcon, ViewAnimations.ViewTransition.FADE_OUT);
                    } else{
                        ViewAnimations.applyTransition(binding.divider, ViewAnimations.ViewTransition.FADE_OUT);
                        ViewAnimations.applyTransition(binding.menuIcon, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, ScrimState state) { }
            };
            binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        }

        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Lets the swipe-to-refresh gesture start only while the listener reports the app
                // bar expanded; otherwise the child is treated as able to scroll up.
                return !appBarListener.isExpanded();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The current tab is read from the binding's view model that setupTabs set. A null
                // model or null tab ends the handler here.
                if(binding.getToolbarViewModel() == null) return;

                InboxTab tab = binding.getToolbarViewModel().getLiveData().getValue();
                if(tab == null) return;

                switch (tab) {
                    case CHATS:
                        // Each tab reloads its own child from the first page, and the completion
                        // callback stops the refresh indicator.
                        chatsFragment.loadChannels(Paging.FIRST_PAGE, () -> onChatsLoaded());
                        break;
                    case NOTIFICATIONS:
                        notificationsFragment.loadNews(Paging.FIRST_PAGE, false, () -> onNotificationsLoaded());
                        break;
                }
            }

            private void onChatsLoaded() {
                binding.refreshLayout.setRefreshing(false);
            }

            private void onNotificationsLoaded() {
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onOptionSelected(int optionItemId) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.INBOX_CLICK_MORE);
        String settings = ResourceUtil.getString(R.string.inbox_option_menu_settings_title);
        String readMessages = ResourceUtil.getString(R.string.inbox_option_menu_read_messages_title);
        String readNoti = ResourceUtil.getString(R.string.inbox_option_menu_read_noti_title);

        // The dialog reports the tapped row as a view, so the action is chosen by comparing its
        // text with these three titles. A row whose text matches none of them does nothing.
        ArrayList<String> items = new ArrayList<>(Arrays.asList(settings, readMessages, readNoti));
        DialogHelper.showList(getActivity(), items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String title = ((TextView) v).getText().toString();
                    if (StringUtils.isEqual(title, settings)) {
                        // 설정 화면으로 이동
                        SettingsNotificationsActivity.start(getActivity());
                    } else if (StringUtils.isEqual(title, readMessages)) {
                        // 모든 메시지 읽음 표시
                        if(chatsFragment != null) {
                            chatsFragment.markAllRead();
                        }
                    } else if (StringUtils.isEqual(title, readNoti)) {
                        // 모든 노티 읽음 표시
                        if(notificationsFragment != null) {
                            notificationsFragment.readAllNews();
                        }
                    }
                }
            }
        });
    }

    public void switchFragment(Fragment fragment, boolean addToBackStack) {
        // No transaction starts without a live activity, so a call made while it is finishing is
        // dropped.
        if(getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentManager fm   = getChildFragmentManager();
        if (addToBackStack) {
            // Adds the replacement to the back stack under the fragment's simple class name, with
            // fade animations for enter and exit and for their pop counterparts.
            fm.beginTransaction().
                setCustomAnimations(
                        android.R.animator.fade_in,
                        android.R.animator.fade_out,
                        android.R.animator.fade_in,
                        android.R.animator.fade_out
                ).
                replace(R.id.fragment_container, fragment).
                addToBackStack(fragment.getClass().getSimpleName()).
                commit();
        } else {
            // clear backstack...
            for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                // popBackStack is asynchronous, so the count stays the same during the loop. One
                // pop is queued for each entry present, which empties the stack.
                fm.popBackStack();
            }
            // Tab switches replace the container without a back-stack entry, so Back does not step
            // through earlier tabs.
            fm.beginTransaction().
                    setCustomAnimations(
                            android.R.animator.fade_in,
                            android.R.animator.fade_out,
                            android.R.animator.fade_in,
                            android.R.animator.fade_out
                    ).
                    replace(R.id.fragment_container, fragment).
                    commit();
        }
    }

    @Override
    public void onChanged(InboxTab tab) {

        // A null tab, which the fallback view model can supply, is ignored.
        if (tab == null) return;
        // Runs for every tab value delivered, including the first one after observing, so the
        // tab-click event is logged then too.
        switch (tab) {
            case CHATS:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.INBOX_CLICK_TAB_MESSAGES);
                switchFragment(chatsFragment, false);
                break;
            case NOTIFICATIONS:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.INBOX_CLICK_TAB_NOTIFICATIONS);
                switchFragment(notificationsFragment, false);
                break;
        }
    }

    @Override
    public void updateBadges(AppBadges badges, boolean isNetwork) {
        super.updateBadges(badges, isNetwork);

        // Badges may arrive before the view model exists. It is fetched under the same key
        // onCreateView uses, so the counts land in the model bound to the toolbar.
        if(viewModel == null) {
            viewModel = InboxViewModel.create(getActivity(), "INBOX_VIEW_MODEL");
        }

        // A null badges object leaves both counts unchanged.
        if(badges != null) {
            viewModel.setChatBadgeCount(badges.getChannelCount());
            viewModel.setNewsBadgeCount(badges.getNewsCount());
        }
    }

    /**
     * Empty success action for the badge-read call; it is declared to throw Exception so it fits
     * that callback type.
     */
    private static void doNothing() throws Exception {}
}

/*
 * Shows a login prompt screen to users who are not logged in and reports a finished login back to
 * the host activity. newInstance packs the title, description, target code and settings flag into
 * arguments, onCreate unpacks them, and onCreateView inflates the layout and then calls
 * setupViews, which needs both. setupViews builds the toolbar, adds a scroll listener that toggles
 * the toolbar shadow, and sets click handlers that open the account popup or the shop. When the
 * account screen returns RESULT_OK, the target code goes to the host's LoginCallback. A
 * not-logged-in scene event is logged each time the fragment becomes visible.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragMainLoginBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.feature.toolbar.menu.MenuOptionsWrapper;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;

public class LoginPromptFragment extends ToolbarFragment {
    FragMainLoginBinding binding;
    /**
     * Set only in onAttach, and only when the host activity implements LoginCallback; otherwise it
     * stays null.
     */
    LoginCallback callback;
    int titleRes;
    int descRes;
    /**
     * The account code given to newInstance; after a successful login it is passed unchanged to
     * onLoginResult.
     */
    int targetCode;
    boolean showSetting;
    /**
     * Built only when showSetting is true; otherwise it stays null, so onCreateOptionsMenu adds
     * nothing.
     */
    MenuOptionsWrapper toolbarMenu;
    private ImageMenuOption shopMenuItem;
    /**
     * Kept in a field so onDestroyView can detach this same listener instance from the scroll
     * view's observer.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    final int stateIdle = 0;
    final int stateActive = 1;

    /**
     * Create the fragment through this factory, because onCreate reads these argument keys without
     * checking that arguments exist.
     */
    public static LoginPromptFragment newInstance(int titleRes, int descRes, int accountCode, boolean showSetting) {
        final LoginPromptFragment fragment = new LoginPromptFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("argument_target", accountCode);
        arguments.putInt("argument_title", titleRes);
        arguments.putInt("argument_desc", descRes);
        arguments.putBoolean("argument_show_setting", showSetting);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LoginCallback) {
            this.callback = (LoginCallback)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        this.titleRes = arguments.getInt("argument_title");
        this.descRes = arguments.getInt("argument_desc");
        this.targetCode = arguments.getInt("argument_target");
        this.showSetting = arguments.getBoolean("argument_show_setting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_main_login, container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The observer is checked with isAlive because calls on a dead ViewTreeObserver throw;
        // after removal the field is cleared.
        if (binding != null && scrollListener != null) {
            final ViewTreeObserver observer = binding.scrollView.getViewTreeObserver();
            if (observer.isAlive()) {
                observer.removeOnScrollChangedListener(scrollListener);
            }
            scrollListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (toolbarMenu != null) {
            toolbarMenu.addToMenu(menu);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden fragments are skipped here and onHiddenChanged logs when they are shown, so the
        // event follows whichever path makes the fragment visible.
        if (!isHidden()) {
            logNotLoggedIn();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            logNotLoggedIn();
        }
    }

    public void logNotLoggedIn() {
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.PROFILE_NOT_LOGGED_IN);
    }

    public void setupViews() {
        // With showSetting the toolbar gets a settings navigation icon and a shop image option in
        // toolbarMenu; without it, it gets a plain toolbar and no menu.
        if (showSetting) {
            applyToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity.startForResult(getActivity());
                }
            }));
            // The wrapper gets 8 dp converted to pixels, and the shop icon is sized 30 by 30 dp,
            // also converted.
            toolbarMenu = new MenuOptionsWrapper(getActivity(), ScreenUtil.getInstance().dpToPx(8.0F));
            shopMenuItem = new ImageMenuOption(stateActive, new ImageMenuOption.ImageOptionListener() {
                @Override
                public void onOptionSelected(int itemId) {
                    ShopHomeActivity.start(getActivity());
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_NAVIGATION_SHOP);
                }
            }, R.drawable.ico_navibar_shop, ScreenUtil.getInstance().dpToPx(30.0F), ScreenUtil.getInstance().dpToPx(30.0F));
            toolbarMenu.addOption(shopMenuItem);
        } else {
            applyToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
        }
        // The shadow shows only while the scroll view is scrolled below its top, e.g. scrollY 12
        // shows it, and scrolling back to 0 sets it to GONE.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (binding.scrollView.getScrollY() > 0) {
                    binding.toolbarShadow.setVisibility(View.VISIBLE);
                } else {
                    binding.toolbarShadow.setVisibility(View.GONE);
                }
            }
        };
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        // titleRes must be a valid string resource, since getString throws for an unknown id.
        binding.toolbar.setViewModel(new ToolbarTitle(getString(titleRes)));

        // 로그인 버튼
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged first, then the account screen opens as a popup.
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_PROFILE_STARTED);
                AccountActivity.startPopup(getActivity(), true);
            }
        });

        // 쇼핑몰 소개
        binding.includedItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop introduction item opens the shop home, like the toolbar shop option,
                // but it is logged under a different click event.
                ShopHomeActivity.start(getActivity());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.NOT_LOGGED_PROFILE_SHOP);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the account screen's RESULT_OK triggers the callback, which fails if the activity
        // is not a LoginCallback.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            callback.onLoginResult(targetCode);
        }
    }
}

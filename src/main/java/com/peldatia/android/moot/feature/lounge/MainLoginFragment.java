/*
 * Login prompt screen that shows a title and description given as string resources, with a login
 * button that opens the account screen. newInstance packs the title, description, a target value
 * and a settings-button flag into the arguments. onCreate unpacks them, and onCreateView builds
 * the toolbar and texts from them. When the account screen returns RESULT_OK, the stored target
 * goes to the hosting activity through LoginCallback, so the activity decides what comes next.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragMainLoginBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.toolbar.ContainerFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

public class MainLoginFragment extends ContainerFragment {

    FragMainLoginBinding binding;

    boolean showSetting;

    @StringRes
    int titleRes;

    @StringRes
    int descRes;

    /**
     * Opaque value, passed to newInstance as current and handed back unchanged in onLoginResult.
     */
    int target;

    /**
     * Set only when the hosting activity implements LoginCallback; otherwise it stays null.
     */
    LoginCallback listener;

    public static MainLoginFragment newInstance(int title, int desc, int current, boolean showSetting) {
        MainLoginFragment fragment = new MainLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("argument_target", current);
        bundle.putInt("argument_title", title);
        bundle.putInt("argument_desc", desc);
        bundle.putBoolean("argument_show_setting", showSetting);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof LoginCallback) {
            listener = (LoginCallback) activity;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments written by newInstance; a fragment created any other way has no
        // arguments bundle, and these reads fail.
        Bundle bundle = getArguments();
        titleRes = bundle.getInt("argument_title");
        descRes = bundle.getInt("argument_desc");
        target = bundle.getInt("argument_target");

        showSetting = bundle.getBoolean("argument_show_setting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_main_login, container, false);

        setupToolbar();

        return binding.getRoot();
    }

    /**
     * Needs both the binding from onCreateView and the resources read in onCreate, so it must run
     * after both.
     */
    public void setupToolbar(){
        // With showSetting, the toolbar gets a settings navigation icon that opens
        // SettingsActivity for a result; without it, a plain toolbar is used.
        if (showSetting) {
            applyToolbarConfig(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_setting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingsActivity.startForResult(getActivity());
                }
            }));
        } else {
            applyToolbarConfig(ToolbarBuilder.forToolbar(binding.toolbar));
        }

        binding.toolbar.setViewModel(new ToolbarTitle(getString(titleRes)));
        binding.description.setText(descRes);

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.start(getActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the account screen's RESULT_OK counts as a completed login; any other result
        // leaves the screen as it is.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Relies on the hosting activity implementing LoginCallback, since listener is null
            // otherwise.
            listener.onLoginResult(target);

        }
    }
}

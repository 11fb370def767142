/*
 * Runs a two-step sign-up flow inside a child fragment container: a PIN step showing
 * WelcomePinFragment, then a PROFILE step showing SignUpProfileFragment. The current step is held
 * in a field, and each enum constant keeps its fragment until onDestroy clears it. The starting
 * step comes from the "main_tab" value in the arguments, or from saved state after recreation; 1
 * starts at PROFILE. Each new view also fetches the push agreement setting and shows it in a
 * toast. Activity results are passed on to the child fragments.
 */
package com.peldatia.android.moot.feature.popup.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.intro.AccountAuth;
import com.peldatia.android.api.entity.intro.ServicePushAgreement;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActWelcomeSignupBinding;
import com.peldatia.android.moot.feature.account.AccountType;
import com.peldatia.android.moot.feature.account.signup.SignUpCallback;
import com.peldatia.android.moot.feature.account.signup.SignUpProfileFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class WelcomeSignUpFragment extends BaseFragment implements WelcomeFollowFragment.FollowCountListener {

    ActWelcomeSignupBinding binding;

    /**
     * Steps run PIN then PROFILE; the navigation methods return null past either end.
     */
    enum WelcomeSignUpStep {
        PIN,
        PROFILE;

        /**
         * Each enum constant holds one fragment instance shared by every use of that step until
         * the host fragment is destroyed.
         */
        Fragment fragment;

        /**
         * PROFILE goes back to PIN; PIN has no previous step and gives null.
         */
        public WelcomeSignUpStep previousStep() {
            switch (this) {
                case PROFILE:
                    return PIN;

                default:
                    return null;
            }
        }

        /**
         * Leaving PIN logs the pinned count read from PIN's cached fragment, so getFragment must
         * already have run for PIN. PROFILE has no next step and gives null.
         */
        public WelcomeSignUpStep nextStep() {
            switch (this) {
                case PIN:

                    int pinnedCount = ((WelcomePinFragment) fragment).getPinnedCount();
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WELCOME_SIGN_UP_PIN_NEXT,
                            new Pair<String, Object>("pinned_count", pinnedCount));

                    return PROFILE;
                default:
                    return null;
            }
        }

        /**
         * Creates the fragment for the step on first use. Enum constants are single static
         * instances, so the fragment is cached on the constant, not on this fragment.
         */
        public Fragment getFragment() {
            if (fragment == null) {
                switch (this) {
                    case PROFILE:
                        fragment = new SignUpProfileFragment();
                        break;
                    case PIN:
                        fragment = new WelcomePinFragment();
                        break;
                }
            }

            return fragment;
        }
    }

    private WelcomeSignUpStep step;

    /**
     * Set only when the attaching activity implements SignUpCallback, and null otherwise.
     */
    private SignUpCallback host;
    /**
     * Goes back one step: handed to the profile fragment as its next click, it returns from
     * PROFILE to PIN.
     */
    View.OnClickListener previousStepListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (step == null) {
                return;
            }
            step = step.previousStep();
            showStep(step.getFragment());
        }
    };
    AccountType accountType;
    AccountAuth.Action accountAction;

    /**
     * The three keys written here are read back in onCreateView. A saveTabPosition of 1 opens at
     * PROFILE; any other value opens at PIN.
     */
    public static WelcomeSignUpFragment newInstance (AccountType accountType, AccountAuth.Action action, int saveTabPosition) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("account_action", action);
        bundle.putSerializable("account_type", accountType);
        bundle.putInt("main_tab", saveTabPosition);

        WelcomeSignUpFragment fragment = new WelcomeSignUpFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SignUpCallback) {
            host = (SignUpCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the child fragment goes into this layout's content_area.
        binding = DataBindingUtil.inflate(inflater, R.layout.act_welcome_signup, null, false);

        // showStep hides this button for both PIN and PROFILE.
        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == null) {
                    return;
                }
                step = step.previousStep();
                showStep(step.getFragment());
            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == null) {
                    return;
                }
                step = step.nextStep();
                if (step == null) {
                    return;
                }
                Fragment fragment = step.getFragment();
                // The profile fragment's next click is wired to go back to PIN; showStep sets the
                // same listener again.
                if (fragment instanceof SignUpProfileFragment) {
                    ((SignUpProfileFragment) fragment).setNextClickListener(previousStepListener);
                }
                showStep(fragment);
            }
        });

        // PIN is the default; the arguments or saved state can switch it to PROFILE.
        step = WelcomeSignUpStep.PIN;

        // Fresh creation reads the arguments and recreation reads saved state, using the same keys
        // and the same 1 means PROFILE rule.
        if (savedInstanceState == null) {
            accountAction = (AccountAuth.Action) getArguments().getSerializable("account_action");
            accountType = (AccountType) getArguments().getSerializable("account_type");
            int tab = getArguments().getInt("main_tab", 0);

            if (tab == 1) {
                step = WelcomeSignUpStep.PROFILE;
            }
        } else {
            accountAction = (AccountAuth.Action) savedInstanceState.getSerializable("account_action");
            accountType = (AccountType) savedInstanceState.getSerializable("account_type");
            int tab = savedInstanceState.getInt("main_tab", 0);

            if (tab == 1) {
                step = WelcomeSignUpStep.PROFILE;
            }
        }

        // Requested each time the view is created, so the toast appears again after recreation.
        loadPushAgreement();

        showStep(step.getFragment());

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("account_action", accountAction);
        outState.putSerializable("account_type", accountType);
        // Stores 1 for PROFILE and 0 for anything else, the encoding newInstance and onCreateView
        // use.
        outState.putInt("main_tab", step == WelcomeSignUpStep.PROFILE ? 1 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because the cache lives on the shared enum constants, clearing it makes the next
        // WelcomeSignUpFragment create fresh step fragments instead of reusing this instance's.
        for (WelcomeSignUpStep s : WelcomeSignUpStep.values()) {
            s.fragment = null;
        }
    }

    /**
     * A null result shows nothing. Otherwise a long toast shows the enabled or disabled message,
     * chosen by the agreement flag, filled in with the current date text.
     */
    public void loadPushAgreement() {
        EtcService service = (EtcService) BangApiCaller.DirectService.ETC.get();
        ApiCallExecutor.getInstance().enqueue(service.getServicePushAgreement(), new ToastApiCallback<ServicePushAgreement>() {

            @Override
            public void onComplete(ServicePushAgreement resultData) {
                super.onComplete(resultData);
                if (resultData != null) {
                    String timestamp = DateUtils.getCurrentDateText();
                    String message = resultData.isServicePushAgreement() ? ResourceUtil.getString(R.string.signup_service_enable_message, timestamp)
                            : ResourceUtil.getString(R.string.signup_service_disable_message, timestamp);

                    ToastUtil.show(message, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Button visibility follows the step field, not the fragment argument, so callers set step
     * before calling. Both steps hide the previous button, and PROFILE also hides next and turns
     * on the join profile tutorial preference.
     */
    public void showStep(Fragment fragment) {
        switch (step) {
            case PIN:
                binding.prevButton.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.VISIBLE);
                break;
            case PROFILE:
                binding.prevButton.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.GONE);

                GuidePreference.prefs().setShowJoinProfileTutorial(true);
                break;
            default:
                binding.prevButton.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.VISIBLE);
                break;
        }

        if (fragment instanceof SignUpProfileFragment) {
            ((SignUpProfileFragment) fragment).setNextClickListener(previousStepListener);
        }

        // Arguments can be set only while the fragment's state is not saved, so a restored
        // fragment keeps its old arguments. Any earlier arguments are replaced, and main_tab is
        // not passed on.
        if (!fragment.isStateSaved()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("account_action", accountAction);
            bundle.putSerializable("account_type", accountType);
            fragment.setArguments(bundle);
        }

        // Replacing content_area leaves only the current step's fragment in the container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.content_area, fragment).commit();
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);

        // Passes every result on to each non-null child fragment, whatever the request code.
        if (getChildFragmentManager() == null || getChildFragmentManager().getFragments() == null) {
            return;
        }

        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Follow counts are ignored here.
     */
    @Override
    public void onFollowCountChanged(boolean followed) {

    }
}

/*
 * Lets the user pick one platform or region chip for a single lounge, type a game ID, and save it
 * into the user's game-account list. start passes the lounge and an optional account list as
 * extras. onCreate reads them, wires the views, fetches whatever data is missing in one batch, and
 * builds chips from this lounge's account-form entry. Chip taps and text edits both go through
 * updateSubmitButton, which enables saving only when a chip is selected and the text is non-empty.
 * submit rewrites the account list with one entry for this lounge and uploads it, and success
 * finishes the screen with RESULT_OK.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.profile.account.GameAccounts;
import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.api.service.bang.entity.profile.account.form.AccountForm;
import com.peldatia.android.api.service.bang.entity.profile.account.form.StatAccountForm;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ActLfgRecommendInputBinding;
import com.peldatia.android.moot.databinding.ViewHomeLfgPlatformBinding;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class LfgRecommendInputActivity extends BaseActivity {
    ActLfgRecommendInputBinding binding;
    /**
     * Chips for the current lounge, rebuilt by populateFilters; itemClickListener keeps at most
     * one of them selected.
     */
    ArrayList<LoungeItem> filterItems = new ArrayList<>();
    /**
     * Null until the user taps a chip; submit relies on the save button staying disabled until one
     * is chosen.
     */
    public LoungeItem selectedItem = null;
    Lounge lounge;
    /**
     * Comes from the caller's extra or from the fetch in loadAccountData; submit edits its list
     * and uploads this object.
     */
    GameAccounts gameAccounts;
    /**
     * Set only when the account-form request completes; submit returns without doing anything
     * while it is null.
     */
    AccountForm accountForm;

    public static void start(Activity activity, Lounge lounge, GameAccounts gameAccounts) {
        Intent intent = new Intent(activity, LfgRecommendInputActivity.class);
        intent.putExtra("lounge_obj", lounge);
        intent.putExtra("game_accounts_obj", gameAccounts);
        // The caller gets RESULT_OK for request code 3062 only after a successful save; the close
        // button finishes without setting a result.
        activity.startActivityForResult(intent, 3062);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        overridePendingTransition(R.anim.fade_in, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.act_lfg_recommend_input);

        // Extras must be read first: setupListeners dereferences lounge for the hint, so a missing
        // "lounge_obj" extra fails here.
        readIntentExtras();
        setupListeners();
        loadAccountData();
        // On this first call accountForm is still null and filterItems empty, so no chips are
        // added; the account-form callback calls it again once the form arrives.
        populateFilters();
    }

    public void setupListeners() {

        // Shifts the content up by the keyboard height from windowHelper while the keyboard is
        // shown, and back to zero when it hides; the callback's own height argument is not used.
        windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int height, int duration) {
                if (DeviceUtil.supportsFullscreenLayout()) {
                    if (visible) {
                        binding.contentBackground.setTranslationY(-windowHelper.getKeyboardHeight());
                    } else {
                        binding.contentBackground.setTranslationY(0);
                    }
                }
            }
        });

        binding.inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming Enter, on both key down and key up, keeps the game ID on a single
                // line.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both start disabled because the text is empty and no chip is selected;
        // updateSubmitButton enables them later.
        binding.inputBackground.setEnabled(false);
        binding.saveButton.setEnabled(false);

        String hint = ResourceUtil.getString(R.string.lfg_game_id_hint_detail, lounge.getLoungeName());
        binding.inputEdit.setHint(hint);

        binding.inputEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateSubmitButton();
            }
        });
    }

    public void submit() {
        // Neither the extra nor the fetch supplied an account list, so there is nothing to edit.
        if (gameAccounts == null) {
            ToastUtil.show(R.string.message_unknown_error);
            return;
        }

        // Returns silently while the form is still loading, since the new entry's icon URL comes
        // from it.
        if (accountForm == null || accountForm.getStatAccountFormList() == null) {
            return;
        }

        List<StatAccount> statAccountList = gameAccounts.getStatAccountList();
        // Removes this lounge's existing account so it is replaced rather than duplicated.
        // The match is removed after the loop so that region codes are copied for every other
        // entry.
        StatAccount existingAccount = null;
        for (StatAccount statAccount : statAccountList) {
            if (existingAccount == null && statAccount.getLoungeNo() == lounge.getLoungeNo()) {
                existingAccount = statAccount;
                continue;
            }

            // Each kept entry gets its nested region's code copied into its own regionCode field.
            if (statAccount.getRegion() != null) {
                statAccount.setRegionCode(statAccount.getRegion().getRegionCode());
            }
        }
        if (existingAccount != null) {
            statAccountList.remove(existingAccount);
        }

        // Builds one replacement from the first form entry for this lounge. If no entry matches,
        // the old account stays removed and nothing is added. Example: a list holding accounts for
        // lounges 3 and 7, submitted from lounge 7, ends up with lounge 3's entry followed by a
        // new lounge 7 entry that holds the typed ID.
        for (StatAccountForm randsAccountForm : accountForm.getStatAccountFormList()) {

            if (randsAccountForm.getLoungeNo() != lounge.getLoungeNo()) {
                continue;
            }

            final StatAccount statAccount;
            // Platform chips send the platform code as the label and subId 0. Region chips send a
            // null label and the region code as subId. In both cases the typed text becomes the
            // game ID.
            if (StringUtils.isEqual("PLATFORM", selectedItem.getTitle())) {
                statAccount = new StatAccount(randsAccountForm.getLoungeNo(), randsAccountForm.getIconUrl(), selectedItem.getLabel(), 0L, binding.inputEdit.getText().toString());
            } else {
                statAccount = new StatAccount(randsAccountForm.getLoungeNo(), randsAccountForm.getIconUrl(), null, selectedItem.getSubId(), binding.inputEdit.getText().toString());
            }
            statAccountList.add(statAccount);
            break;
        }
        gameAccounts.setStatAccountList(statAccountList);
        saveGameAccounts(gameAccounts);
    }

    private void saveGameAccounts(GameAccounts gameAccounts) {
        final UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
        // The whole edited list is sent, not just the new entry.
        ApiCallExecutor.getInstance().enqueue(userService.setGameAccounts(UserInfo.getUserNo(), gameAccounts), new ToastApiCallback<Void>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(LfgRecommendInputActivity.this);
            }

            @Override
            public void onComplete(Void accountForms) {
                super.onComplete(accountForms);
                ProgressDialogHelper.dismiss();
                // Only a completed save sets RESULT_OK and closes the screen; on error the screen
                // stays open so the user can try again.
                LfgRecommendInputActivity.this.setResult(RESULT_OK);
                LfgRecommendInputActivity.this.finish();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);

                // Shows the error message in addition to any handling done in super.onError.
                if (error != null) {
                    ToastUtil.show(error.getErrorMessage());
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                // Also dismisses the dialog when the call ends without onComplete; the isShowing
                // check avoids a second dismiss after onComplete has already run.
                if (ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.dismiss();
                }
                super.onPostExecute(success);
            }
        });
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        // Either extra may be null; a null gameAccounts is later fetched by loadAccountData.
        lounge = intent.getParcelableExtra("lounge_obj");
        gameAccounts = intent.getParcelableExtra("game_accounts_obj");
    }

    private void updateSubmitButton() {
        // The input background depends only on the text, while the save button also needs a
        // selected chip. For example, text "abc" with no chip enables the background but not save.
        boolean mIsInputBothValid = StringUtils.isNotEmpty(binding.inputEdit.getText().toString());
        binding.saveButton.setEnabled(selectedItem != null && mIsInputBothValid);
        binding.inputBackground.setEnabled(mIsInputBothValid);
    }

    private void loadAccountData() {
        final UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
        BatchRequest batchRequest = new BatchRequest();

        // The account list is fetched only when the caller did not pass one; the form is always
        // fetched because the chips are built from it.
        if (gameAccounts == null) {
            batchRequest.add(userService.getGameAccounts(UserInfo.getUserNo()), new ToastApiCallback<GameAccounts>() {
                @Override
                public void onComplete(GameAccounts gameAccounts) {
                    super.onComplete(gameAccounts);
                    LfgRecommendInputActivity.this.gameAccounts = gameAccounts;
                }
            });
        }
        batchRequest.add(userService.getAccountForm(), new ToastApiCallback<AccountForm>() {
            @Override
            public void onComplete(AccountForm accountForms) {
                // Stores the form and rebuilds the chips as soon as this request completes,
                // without waiting for the whole batch; unlike the other callback, it does not call
                // super.onComplete.
                LfgRecommendInputActivity.this.accountForm = accountForms;
                populateFilters();
            }
        });

        // One progress dialog covers the whole batch and is dismissed when the batch ends,
        // whatever the outcome.
        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                ProgressDialogHelper.show(LfgRecommendInputActivity.this);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                ProgressDialogHelper.dismiss();
            }
        });
    }

    public interface ItemClickListener {
        void onItemSelected(View view, LoungeItem item);
    }

    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemSelected(View view, LoungeItem item) {
            // Single selection: every chip is cleared before the tapped one is marked, and the
            // tapped item is kept for submit.
            for (LoungeItem filterItem : filterItems) {
                filterItem.setSelected(false);
            }

            item.setSelected(true);
            selectedItem = item;
            updateSubmitButton();
        }
    };

    private void populateFilters() {
        boolean isShowRegion = false;
        // Rebuilds only when the form has entries; otherwise the existing chips and filterItems
        // are left as they are.
        if (accountForm != null && accountForm.getStatAccountFormList() != null && !accountForm.getStatAccountFormList().isEmpty()) {
            binding.platformFilterView.removeAllViews();
            if (filterItems != null) {
                filterItems.clear();
            }
            filterItems = new ArrayList<>();

            for (StatAccountForm statAccountForm : accountForm.getStatAccountFormList()) {

                if (statAccountForm.getLoungeNo() != lounge.getLoungeNo()) {
                    continue;
                }

                // Platforms take priority; regions are used only when this lounge's form has no
                // platforms, and isShowRegion records that regions were chosen.
                if (statAccountForm.getPlatformList() != null && !statAccountForm.getPlatformList().isEmpty()) {
                    for (Lounge.LoungeGamePlatform platform : statAccountForm.getPlatformList()) {
                        filterItems.add(new LoungeItem("PLATFORM", platform.getName(), platform.getFilterOnIconUrl(), platform.getFilterOffIconUrl())
                                .withLabel(platform.getCode()));
                    }
                } else if (statAccountForm.getRegionList() != null && !statAccountForm.getRegionList().isEmpty()) {
                    isShowRegion = true;
                    for (Lounge.LoungeGameRegion region : statAccountForm.getRegionList()) {
                        filterItems.add(new LoungeItem("REGION", region.getName())
                                .withSubId(region.getRegionCode()));
                    }
                }
                // Only the first form of this lounge is used
                break;
            }
        }

        if (filterItems != null) {
            for (LoungeItem item : filterItems) {
                // The label reads "platform" unless the chips came from regions; every added chip
                // starts unselected.
                if (isShowRegion) {
                    binding.filterLabel.setText(R.string.lfg_home_recommend_input_region);
                } else {
                    binding.filterLabel.setText(R.string.lfg_home_recommend_input_platform);
                }
                binding.platformFilterView.addView(createItemView(item, itemClickListener));
                item.setSelected(false);
            }
        }
    }

    public View createItemView(LoungeItem loungeItem, ItemClickListener itemClickListener) {
        // Inflated without a parent, so layout params are set explicitly: wrap content with 6dp
        // right and top margins between chips. Taps reach itemClickListener through the binding.
        ViewHomeLfgPlatformBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_home_lfg_platform, null, false);
        binding.setItem(loungeItem);
        binding.setListener(itemClickListener);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(6.0f);
        layoutParams.topMargin = ScreenUtil.getInstance().dpToPx(6.0f);
        binding.getRoot().setLayoutParams(layoutParams);
        return binding.getRoot();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }
}

/*
 * Runs a portrait popup where the user picks how many coins to tip on a question answer or a post.
 * The caller starts it through one of the two start methods, and the extras they set decide the
 * mode. On creation it fetches the user's coin balances into TippingState, which the layout
 * observes. Every change to the amount text goes through the text watcher, which clamps or
 * normalizes the text and then calls selectCoin. Confirming either posts an answer tip to the
 * server or hands the chosen amount back to the caller as the activity result.
 */
package com.peldatia.android.moot.feature.popup.board;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyTippingCoins;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.CoinTippingPopupBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;

public class CoinTippingPopupDialog extends BaseActivity {

    public static final String EXTRA_USER_PROFILE = "user_profile";
    public static final String EXTRA_POST_NO = "post_no";
    public static final String EXTRA_QUESTION_NO = "question_no";
    public static final String EXTRA_ANSWER_NO = "answer_no";

    public static final String RETURN_EXTRA_TIP = "tipping_amount";

    /**
     * These ids default to 0 when the extra is absent, so a questionNo above 0 is what selects
     * question mode everywhere below.
     */
    long postNo;
    long questionNo;
    long answerNo;
    UserProfile userProfile;

    CoinTippingPopupBinding binding;

    public interface TippingClickListener {
        void onCancel(View view, TippingState state);
        void onConfirm(View view, TippingState state);
        void onReset(View view, TippingState state);
        void onIncrease(View view, TippingState state);
    }

    TippingState tippingState;
    WordAwareTextWatcher textWatcher;

    /**
     * Observable model bound to the layout. It is filled by update() from the server balances and
     * changed by selectCoin() from the text watcher; both recompute the derived fields and notify
     * the same five bindings.
     */
    public static class TippingState extends BaseObservable {
        public final long tipUnit = 50;

        UserProfile profile;
        String iconUrl;

        boolean isQuestion; // 질문 Tipping 인 경우
        public long maxCoin; // 최대로 선택할 수 있는 tipping 코인 수

        long coinCount; // 보유 코인 수
        long leftCoin; // 이번 tipping 할당 가능 코인 수
        long remainingCoin; // 남은 코인 수
        long availableCoin; // 이번 tipping 할당 가능 코인잔액
        long selectedCoin; // 이번 tipping 에 선택한 코인 수

        boolean enabled; // 선택 가능 여부

        public TippingState(UserProfile profile, boolean isQuestion) {
            this.profile = profile;
            if (profile != null && profile.getQnaProfile() != null)
                iconUrl = profile.getQnaProfile().getQnaClassIconUrl();
            selectedCoin = 0;
            this.isQuestion = isQuestion;

            // Question tips are capped at 200 coins, while post tips are effectively uncapped by
            // this limit.
            maxCoin = isQuestion ? 200L : Integer.MAX_VALUE;
        }

        private void update(MyTippingCoins coins) {
            coinCount = coins.getCoin();
            remainingCoin = coinCount;
            // For questions the server's per-tip allowance is ignored and replaced by
            // Integer.MAX_VALUE, so only the balance and the 200 cap limit the choice.
            leftCoin = isQuestion ? Integer.MAX_VALUE : coins.getLeftCoin();
            availableCoin = leftCoin;

            // Selection stays enabled only while at least one more tip unit fits under maxCoin and
            // the selection is still below both the balance and the allowance.
            enabled = getUnitCount() > 0 && coinCount - selectedCoin > 0 && leftCoin - selectedCoin > 0;

            notifyPropertyChanged(318);
            notifyPropertyChanged(342);
            notifyPropertyChanged(86);
            notifyPropertyChanged(283);
            notifyPropertyChanged(260);
        }

        /**
         * Rejects the value and leaves every field unchanged if it exceeds maxCoin, the balance or
         * the allowance. The text watcher clamps input to getMaxSelectable() first, so in practice
         * it only receives values that pass.
         */
        public boolean selectCoin(long selected) {
            if (maxCoin < selected) return false;
            if (coinCount < selected) return false; // not enough coin
            if (leftCoin < selected) return false; // not enough allocated coins

            selectedCoin = selected;
            remainingCoin = coinCount - selectedCoin;
            availableCoin = leftCoin - selectedCoin;
            enabled = getUnitCount() > 0 && coinCount - selectedCoin > 0 && leftCoin - selectedCoin > 0;

            notifyPropertyChanged(318);
            notifyPropertyChanged(342);
            notifyPropertyChanged(86);
            notifyPropertyChanged(283);
            notifyPropertyChanged(260);

            return true;
        }

        public UserProfile getProfile() {
            return profile;
        }

        public boolean isQuestion() {
            return isQuestion;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public long getSelectedCoin() {
            return selectedCoin;
        }

        public boolean hasSelection() {
            return selectedCoin > 0;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Returns the smallest of balance, allowance and cap. For example, balance 120, allowance
         * 300 and cap 200 give 120; balance 300, allowance 300 and cap 200 fail both checks and
         * give 200.
         */
        public long getMaxSelectable() {
            if (coinCount <= leftCoin && coinCount <= maxCoin)
                return coinCount;
            if (leftCoin < coinCount && leftCoin < maxCoin)
                return leftCoin;
            return maxCoin;
        }

        /**
         * A zero or negative remaining allowance shows the plain "not available" string; otherwise
         * the formatted string is parsed as HTML.
         */
        public CharSequence getAvailableText() {
            if (availableCoin <= 0)
                return ResourceUtil.getString(R.string.popup_tipping_not_available_coin_format);
            return Html.fromHtml(ResourceUtil.getString(R.string.popup_tipping_available_coin_format,
                    String.valueOf(availableCoin)));
        }

        public long getRemainingCoin() {
            return remainingCoin;
        }

        /**
         * Rounds the selection down to a multiple of tipUnit, then counts how many whole units
         * still fit under maxCoin. For example, a cap of 200 and a selection of 120 round to 100,
         * leaving 100 / 50 = 2 units.
         */
        public int getUnitCount() {
            long selected = (int)selectedCoin / tipUnit * tipUnit;
            long purchaseAvailable = maxCoin - selected;
            return (int) (purchaseAvailable / tipUnit);
        }

        public long getTipUnit() {
            return tipUnit;
        }
    }


    TippingClickListener clickListener = new TippingClickListener() {
        @Override
        public void onCancel(View view, TippingState state) {
            if (questionNo > 0) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TIPPING_QNA_CLICK_CANCEL);
            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TIPPING_POST_CLICK_CANCEL);
            }
            finish();
        }

        @Override
        public void onConfirm(View view, TippingState state) {
            // Only question tips call the server here. Post tips just return the amount in
            // RETURN_EXTRA_TIP with RESULT_OK. When neither id is positive, nothing happens.
            if (questionNo > 0) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TIPPING_QNA_CLICK_CONFIRM);
                postTipping(state.selectedCoin);
            } else if (postNo > 0) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.TIPPING_POST_CLICK_CONFIRM);
                Intent intent = new Intent();
                intent.putExtra(RETURN_EXTRA_TIP, state.selectedCoin);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onReset(View view, TippingState state) {
            // Writing "0" into the field makes the text watcher call selectCoin(0), so the state
            // is reset through the same path as typing.
            binding.messageInput.setText("0");
        }

        @Override
        public void onIncrease(View view, TippingState state) {
            // The field receives the current selection plus one unit. The text watcher then clamps
            // it, so pressing this at the limit leaves the maximum in place.
            binding.messageInput.setText(String.valueOf(state.selectedCoin + state.getTipUnit()));
        }
    };

    /**
     * Both starters use request code 3077, so the caller handles question and post results under
     * one code.
     */
    public static void startWithQuestion(final Activity activity, long questionNo, long answerNo, UserProfile profile) {
        final Intent starter = new Intent(activity, CoinTippingPopupDialog.class);
        starter.putExtra(EXTRA_USER_PROFILE, profile);
        starter.putExtra(EXTRA_QUESTION_NO, questionNo);
        starter.putExtra(EXTRA_ANSWER_NO, answerNo);
        activity.startActivityForResult(starter, 3077);
    }

    public static void startWithPost(final Activity activity, long postNo, UserProfile profile) {
        final Intent starter = new Intent(activity, CoinTippingPopupDialog.class);
        starter.putExtra(EXTRA_USER_PROFILE, profile);
        starter.putExtra(EXTRA_POST_NO, postNo);
        activity.startActivityForResult(starter, 3077);
    }

    /**
     * Tipping API 를 호출한다.
     */
    private void postTipping(long coin) {
        final BoardService service = (BoardService) BangApiCaller.DirectService.BOARD.get();
        // Tips the answer identified by the questionNo and answerNo fields. On success the popup
        // closes with RESULT_OK and no result data.
        ApiCallExecutor.getInstance().enqueue(service.postAnswerTipping(questionNo, answerNo, coin), new ProgressApiCallback<Void>(this) {
            @Override
            public void onSuccess(Void model) {
                super.onSuccess(model);
                Intent data = new Intent();

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // An IllegalStateException from locking the orientation is swallowed, so the popup
            // still opens.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {}
        // On tablets, lay the content out as if the status bar were hidden
        if (DeviceUtil.isTablet()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Animation to show
        overridePendingTransition(R.anim.fade_in, 0);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_coin_tipping_popup, null, false);
        setContentView(binding.getRoot());

        // readExtras must run before TippingState is built, because the question flag is taken
        // from questionNo.
        readExtras();
        tippingState = new TippingState(userProfile, questionNo > 0);
        binding.setTippingState(tippingState);
        binding.setTippingHandler(clickListener);
        binding.executePendingBindings();

        if (textWatcher == null) {
            textWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // Calling setText from inside onTextChanged fires this watcher again, so each
                    // corrective branch leads to a second pass. Only that second pass, with
                    // acceptable text, reaches selectCoin. For example, "000512" with a maximum of
                    // 1000 is rewritten to "512", and the next pass selects 512.
                    try {
                        // prevent string like "000512" --> 512
                        long changed = Long.valueOf(s.toString());
                        String normalized = String.valueOf(changed);
                        // Before the balances have loaded, the balance and allowance are 0, so
                        // getMaxSelectable() is 0 and any positive input is forced back to "0".
                        if (changed > tippingState.getMaxSelectable()) {
                            String maxed = String.valueOf(tippingState.getMaxSelectable());
                            binding.messageInput.setText(maxed);
                            binding.messageInput.setSelection(maxed.length());
                        } else if (changed < 0) {
                            binding.messageInput.setText("0");
                            binding.messageInput.setSelection(1);
                        } else if (!StringUtils.isEqual(normalized, s.toString())) {
                            binding.messageInput.setText(normalized);
                            binding.messageInput.setSelection(normalized.length());
                        } else {
                            tippingState.selectCoin(changed);
                        }
                    } catch (Exception e) {
                        binding.messageInput.setText("0");
                        binding.messageInput.setSelection(1);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                }
            };
            binding.messageInput.addTextChangedListener(textWatcher);
        }

        windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int contentHeight, int contentTop) {
                // keep the content right above the keyboard while it is shown
                if (visible) {
                    // While the keyboard is visible the content frame takes the reported height.
                    // When the keyboard is hidden the frame returns to MATCH_PARENT, and
                    // requestLayout applies either change.
                    binding.contentFrame.getLayoutParams().height = contentHeight;
                } else {
                    binding.contentFrame.getLayoutParams().height = WindowManager.LayoutParams.MATCH_PARENT;
                }
                binding.contentFrame.requestLayout();
            }
        });

        loadMyTippingCoins();
    }

    public void readExtras() {
        userProfile = getIntent().getParcelableExtra(EXTRA_USER_PROFILE);
        postNo = getIntent().getLongExtra(EXTRA_POST_NO, 0);
        questionNo = getIntent().getLongExtra(EXTRA_QUESTION_NO, 0);
        answerNo = getIntent().getLongExtra(EXTRA_ANSWER_NO, 0);
    }

    public void loadMyTippingCoins() {
        UserService service = (UserService)BangApiCaller.DirectService.USER.get();
        ApiCallExecutor.getInstance().enqueue(service.getMyTippingCoins(), new ProgressApiCallback<MyTippingCoins>(CoinTippingPopupDialog.this) {
            @Override
            public void onSuccess(MyTippingCoins model) {
                super.onSuccess(model);
                // The response replaces the balance and allowance, and update() resets the
                // remaining and available amounts from them.
                tippingState.update(model);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (questionNo > 0) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.TIPPING_QNA);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.TIPPING_POST);
        }
    }

    @Override
    public void finish() {

        // hide keyboard if shown
        if (windowHelper.isKeyboardVisible()) {
            keyboardHelper.hideKeyboard(getCurrentFocus());
        }

        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

}

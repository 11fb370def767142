/*
 * A review input bar for one game: it holds the text field, the submit and remove controls and an
 * optional reply target, and posts the entered text as a rating review through RatingService.
 * initWithActivity must run before anything else, because it stores the activity, keyboard helpers
 * and listener and then wires the click handlers. setParentsReviewBinder turns the next submission
 * into a reply to a given review. Submitting shows a progress dialog and enqueues the request; on
 * success the created review goes to the listener and the input is cleared. Users without a
 * nickname are sent to AccountActivity instead of submitting.
 */
package com.peldatia.android.moot.customview.rating;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewCreateParams;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.RatingItemBaseBinding;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.UserInfo;

import java.lang.ref.WeakReference;

public class ReviewCreateView extends FrameLayout {

    /**
     * shouldInterceptSubmit lets the host cancel a submit tap before anything is sent.
     * onReviewCreated receives the server's review, the reply target's review number or null, and
     * true when a reply target was set.
     */
    public interface ReviewSubmitListener {
        void onReviewCreated(RatingGameReview createdReview, Long parentReviewNo, boolean replyModify);
        boolean shouldInterceptSubmit();
    }

    /**
     * onActivityResult matches this request code; only RESULT_OK with it refreshes the nickname
     * state.
     */
    public static final int SUBMIT_PERMISSION = 3025;

    private RatingItemBaseBinding binding;
    private InputMethodHelper keyboardHelper;
    private KeyboardVisibilityDetector keyboardVisibility;
    /**
     * Held weakly so this view does not keep the activity alive.
     */
    private WeakReference<BaseActivity> activityRef;
    private long gameNo;
    private long selectedReviewNo = -1;
    private boolean initialized;
    private ReviewSubmitListener listener;

    private WordAwareTextWatcher textWatcher;

    public ReviewCreateView(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initBinding(context);
    }

    public ReviewCreateView(final Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initBinding(context);
    }

    private void initBinding(final Context context) {
        // Inflated with attachToRoot false and then added explicitly. That yields the same single
        // child as inflating with true.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_data_create, this, false);
        addView(binding.getRoot());
    }

    /**
     * Order matters. setDataInfo clears leftover text and any reply target before the nickname
     * flag is bound. The click handlers are wired last, once the activity reference and keyboard
     * helpers they use exist. A second call replaces the click listeners, but because textWatcher
     * is kept it does not add another watcher.
     */
    public void initWithActivity(final BaseActivity activity, long gameNo, ReviewSubmitListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
        setDataInfo(gameNo);
        // checked mirrors whether the user has a nickname; onActivityResult refreshes it.
        binding.setChecked(UserInfo.hasNickname());
        this.binding.imageView.setVisibility(View.GONE);
        this.keyboardHelper = new InputMethodHelper(activity);
        this.keyboardVisibility = new KeyboardVisibilityDetector();
        // Watches the activity's root view so setParentsReviewBinder can tell whether the keyboard
        // is already showing.
        keyboardVisibility.attach(activity.getWindow().getDecorView().getRootView());

        initialized = true;
        setupClickListeners();
    }

    private void setupClickListeners() {
        // Only routes users without a nickname to AccountActivity; for users with one the tap does
        // nothing.
        binding.bottomDividerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.start(activityRef.get());
                }
            }
        });

        binding.contentsImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.start(activityRef.get());
                } else {
                    // The host may veto the submit; if it does, the keyboard stays open and
                    // nothing is sent.
                    if(listener != null && listener.shouldInterceptSubmit()) return;

                    BaseActivity activity = activityRef.get();
                    activity.hideKeyboard(activity.getCurrentFocus());
                    createReview(binding.editText.getText().toString());
                    // performQuest is called in the same tap, not from the success callback, so in
                    // this code it does not depend on the review being created.
                    CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.GAME_REVIEW);
                }
            }
        });

        binding.imageRemoveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reply target there is nothing to remove. Otherwise the user confirms,
                // and resetInput then drops both the target and the typed text.
                if(binding.getRatingItem() == null) return;
                keyboardHelper.hideKeyboard(activityRef.get().getCurrentFocus());
                String errorMessage = ResourceUtil.getString(R.string.comment_reply_delete_message);

                DialogHelper.showConfirm(activityRef.get(), errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetInput();
                    }
                });
            }
        });
        // The empty listener still makes contentsLayout clickable, so taps on it are consumed
        // rather than passed to the parent.
        binding.contentsLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Guarded so repeated setup adds only one watcher. Each text change re-evaluates whether
        // submit is enabled.
        if (textWatcher == null) {
            textWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    updateSubmitButton();
                }
            };

            binding.editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * The hosting activity must forward its results here, because a view does not receive activity
     * results itself.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == SUBMIT_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                binding.setChecked(UserInfo.hasNickname());
            }
        }
    }

    private void createReview(String content) {
        RatingReviewCreateParams params = new RatingReviewCreateParams();
        // Newlines become spaces, so "nice\ngame" is sent as "nice game"; carriage returns are
        // left unchanged.
        String text = content.replaceAll("\n", " ");

        params.setText(text);
        // Without a reply target only the text is set. With one, the parent review and mentioned
        // user come from that target.
        if(binding.getRatingItem() != null) {
            params.setParentReviewNo(binding.getRatingItem().getParentReviewNo());
            params.setMentionUserNo(binding.getRatingItem().getMentionUserNo());
        }

        submitReview(params);
    }

    private void submitReview(final RatingReviewCreateParams params) {
        // onPreExecute shows the dialog again only when it is not already up.
        ProgressDialogHelper.show(activityRef.get());
        requestReview(params);
    }

    private void requestReview(final RatingReviewCreateParams params) {
        RatingService ratingService = BangApiCaller.getInstance().create(RatingService.class);
        ApiCallExecutor.getInstance().enqueue(ratingService.createRatingReview(gameNo, params), new ToastApiCallback<RatingGameReview>() {

            @Override
            public void onComplete(RatingGameReview review) {
                super.onComplete(review);
                if(listener != null) {
                    // The reply target is read when the response arrives. resetInput runs after
                    // the listener so the listener still sees the target.
                    listener.onReviewCreated(review, binding.getRatingItem() == null ? null : binding.getRatingItem().getReviewNo(), binding.getRatingItem() != null);
                }
                resetInput();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Logs the writing event tagged with the current gameNo.
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_RATING_HOME_WRITING_REVIEW, new Pair<String, Object>("gameNo", gameNo));

                if (!ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.show(activityRef.get());
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // Dismisses the dialog when the call finishes; onError also dismisses it.
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                // Shows the server's error message as a short toast, in addition to what the
                // ToastApiCallback base does.
                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                ProgressDialogHelper.dismiss();
            }

        });
    }

    public void setParentsReviewBinder(ReviewWriterInfo writerInfo) {
        // Users without a nickname are sent to AccountActivity and the reply target is left
        // unchanged.
        if (!UserInfo.hasNickname()) {
            AccountActivity.start(activityRef.get());
            return;
        }

        binding.setRatingItem(writerInfo);

        // The keyboard is requested on the text field only when the detector reports it hidden.
        if (!keyboardVisibility.isKeyboardVisible()) {
            keyboardHelper.showKeyboard(binding.editText, 100);
        }
    }

    public void resetInput() {
        // The cast selects the ReviewWriterInfo overload for the null argument. Clearing the text
        // fires the watcher, which disables submit.
        binding.setRatingItem((ReviewWriterInfo)null);
        binding.editText.setText(null);
    }

    /**
     * Switching games discards any half-written text and reply target.
     */
    public void setDataInfo(long gameNo) {
        this.gameNo = gameNo;
        this.selectedReviewNo = -1;
        resetInput();
    }

    private void updateSubmitButton() {
        // Enabled only when the text contains a character above space after trimming. For example,
        // "  " stays disabled while " a " enables it.
        if (binding.editText.getText().toString() != null && binding.editText.getText().toString().trim().length() > 0) {
            binding.contentsImageView.setEnabled(true);
        } else {
            binding.contentsImageView.setEnabled(false);
        }
    }

    public RatingItemBaseBinding getBinding() {
        return binding;
    }
}

/*
 * Runs a rating flow of up to three steps taken from the popup's view data. Step 0 is shown first;
 * each button carries a mode from the bound entry, and onButtonClicked maps it to moving to
 * another step, opening the store listing, opening a direct message with the profile from
 * getCsUser, or closing. showStep binds the entry and logs a scene-enter event for the index, and
 * the close button first logs a close event for the current step. close is the base one, so it
 * finishes at once.
 */
package com.peldatia.android.moot.feature.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.DlgRatingPopupBinding;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.List;

/**
 *
 * 추천 및 피드백 팝업
 */
public class RatingPopupDialog extends EventPopupDialog<Popup.RatingPopup> {

    private DlgRatingPopupBinding binding;
    private int stepIndex = 0;
    private List<Popup.RatingViewData> viewDataList;
    /**
     * Null until showStep finds an entry; the button listeners read it.
     */
    private Popup.RatingViewData currentViewData;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.dlg_rating_popup);

        // A root tap closes at any step and logs nothing.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        bindPopupData();
        bindClickListeners();
    }

    protected void bindPopupData() {
        Popup.RatingPopup popupData = getPopupData();
        if (popupData == null) {
            return;
        }
        this.viewDataList = (List) popupData.getViewData();
        // Always starts at list index 0; with an empty list nothing is bound and currentViewData
        // stays null.
        showStep(0);
    }

    protected void bindClickListeners() {
        binding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes come from the bound entry, so one button acts differently per step.
                onButtonClicked(currentViewData.getFirstButtonMode());
            }
        });

        binding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClicked(currentViewData.getSecondButtonMode());
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the entry's own step number, not its list position.
                switch (currentViewData.getStep()) {
                    case 0:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LIKABILITY_CLOSE);
                        break;
                    case 1:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REVIEW_REQUEST_CLOSE);
                        break;
                    case 2:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEEDBACK_GUIDE_CLOSE);
                        break;
                    default:
                        break;
                }
                close();
            }
        });
    }

    private void onButtonClicked(int mode) {
        switch (mode) {
            // Modes: 0 goes to step 1, 2 goes to step 2, 1 opens the store, 4 skips and closes, 3
            // opens feedback; any other mode closes.
            case 0:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LIKABILITY_POSITIVE);
                showStep(1);
                break;
            case 2:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LIKABILITY_NEGATIVE);
                showStep(2);
                break;
            case 1:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // NEW_TASK opens the store listing in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.peldatia.android.moot"));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app is installed; the popup still closes below.
                }
                // The popup closes whether or not the store opened; finish does not end this
                // method, so the event is still logged.
                close();
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REVIEW_REQUEST_STORE);
                break;
            case 4:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEEDBACK_GUIDE_SKIP);
                close();
                break;
            case 3:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEEDBACK_GUIDE_SEND);
                // The popup closes only inside onSuccess, after the direct-message screen is
                // opened with the returned profile.
                UserService userService = (UserService) BangApiCaller.DirectService.USER.get();
                ApiCallExecutor.getInstance().executeSync(userService.getCsUser(), new ProgressApiCallback<BaseUserProfile>(this) {
                    @Override
                    public void onSuccess(BaseUserProfile profile) {
                        super.onSuccess(profile);
                        DMMessageListActivity.openDirectMessage(RatingPopupDialog.this, profile);
                        RatingPopupDialog.this.close();
                    }
                });
                break;
            default:
                close();
                break;
        }
    }

    public void showStep(int index) {
        // An index past the end keeps the prior entry bound but still logs that index's event:
        // with two entries, showStep(2) leaves step 1 on screen and logs FEEDBACK_GUIDE_POPUP.
        if (viewDataList.size() > index) {
            this.currentViewData = viewDataList.get(index);
            binding.setViewData(currentViewData);
            binding.executePendingBindings();
        }

        switch (index) {
            case 0:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LIKABILITY_POPUP);
                break;
            case 1:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.REVIEW_REQUEST_POPUP);
                break;
            case 2:
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEEDBACK_GUIDE_POPUP);
                break;
            default:
                break;
        }
    }
}

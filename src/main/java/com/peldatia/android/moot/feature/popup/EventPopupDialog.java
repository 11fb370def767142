/*
 * Starts the popup activity that matches a Popup's runtime type, and builds the fixed three-step
 * rating flow. show tests the type in a fixed order, puts the popup into the intent under the key
 * BasePopupDialog reads in onCreate, and starts the activity. Most types start from the
 * application context, which needs FLAG_ACTIVITY_NEW_TASK; the rating popup prefers the given
 * activity, and the ticket detail popup needs a live activity because it waits for a result. The
 * returned object only holds the popup data; the screen shown is a new instance the system creates
 * from the intent.
 */
package com.peldatia.android.moot.feature.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

import java.util.ArrayList;

public abstract class EventPopupDialog<VM extends Popup> extends BasePopupDialog<VM> {

    /**
     * Returns null when popup is null or of none of the checked types.
     */
    public static <VM extends Popup> EventPopupDialog show(Activity activity, final VM popup) {
        EventPopupDialog eventPopupDialog = null;
        if (popup instanceof Popup.LevelUpPopup) {
            eventPopupDialog = new LevelupPopupDialog();
            eventPopupDialog.setPopupData(((Popup.LevelUpPopup) popup));
            Intent intent = new Intent(ApplicationHolder.getApplication(), LevelupPopupDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_popup_achievement", popup);
            ApplicationHolder.getApplication().startActivity(intent);
        } else if (popup instanceof Popup.BonusPopup) {
            eventPopupDialog = new BonusPopupDialog();
            eventPopupDialog.setPopupData(((Popup.BonusPopup) popup));
            Intent intent = new Intent(ApplicationHolder.getApplication(), BonusPopupDialog.class);
            intent.putExtra("event_popup_achievement", popup);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationHolder.getApplication().startActivity(intent);
        } else if (popup instanceof Popup.QuestPopup) {
            eventPopupDialog = new QuestPopupDialog();
            eventPopupDialog.setPopupData(((Popup.QuestPopup) popup));
            Intent intent = new Intent(ApplicationHolder.getApplication(), QuestPopupDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_popup_achievement", popup);
            ApplicationHolder.getApplication().startActivity(intent);
        } else if (popup instanceof Popup.RatingPopup) {
            eventPopupDialog = new RatingPopupDialog();
            eventPopupDialog.setPopupData((Popup.RatingPopup) popup);
            Intent intent = new Intent(ApplicationHolder.getApplication(), RatingPopupDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("event_popup_achievement", popup);
            // With no live activity, the start is retried after 1000 ms from the application
            // context. new Handler() binds to the calling thread's Looper, so show must then run
            // on a thread that has one, such as the main thread.
            if (activity == null || activity.isFinishing()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RatingPopupDialog eventPopupDialog = new RatingPopupDialog();
                        eventPopupDialog.setPopupData((Popup.RatingPopup) popup);
                        Intent intent = new Intent(ApplicationHolder.getApplication(), RatingPopupDialog.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("event_popup_achievement", popup);
                        ApplicationHolder.getApplication().startActivity(intent);
                    }
                }, 1000);
            } else {
                activity.startActivity(intent);
            }

        } else if (popup instanceof Popup.TicketDetailPopup) {
            eventPopupDialog = new TicketDetailPopupDialog();
            eventPopupDialog.setPopupData((Popup.TicketDetailPopup) popup);
            // With no live activity nothing starts, yet the returned object still carries the
            // data.
            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent(activity, TicketDetailPopupDialog.class);
                intent.putExtra("event_popup_achievement", popup);
                // The result goes to the calling activity's onActivityResult with request code
                // 3058.
                activity.startActivityForResult(intent, 3058);
            }
        }
        return eventPopupDialog;
    }

    /**
     * Builds steps 0 to 2 of a rating flow. Each entry's step number equals its list index, so
     * RatingPopupDialog's showStep and its close button's step check point at the same screen.
     * Button modes as RatingPopupDialog handles them: 0 goes to step 1, 2 goes to step 2, 1 opens
     * the store, 3 opens feedback, 4 closes.
     */
    public static ArrayList<Popup.RatingViewData> createRatingViewDataList() {
        ArrayList<Popup.RatingViewData> viewDataList = new ArrayList<>();

        // step 0
        Popup.RatingViewData ratingViewData0 = new Popup.RatingViewData(0);
        ratingViewData0.setImageUrl(String.format("drawable://%d", R.drawable.img_review_01));
        ratingViewData0.setFirstButtonText(ResourceUtil.getString(R.string.review_no));
        ratingViewData0.setFirstButtonMode(2);
        ratingViewData0.setSecondButtonText(ResourceUtil.getString(R.string.review_yes));
        ratingViewData0.setSecondButtonMode(0);

        // step 1
        Popup.RatingViewData ratingViewData1 = new Popup.RatingViewData(1);
        ratingViewData1.setImageUrl(String.format("drawable://%d", R.drawable.img_review_02));
        ratingViewData1.setMessage(ResourceUtil.getString(R.string.review_rating_msg));
        ratingViewData1.setFirstButtonText(ResourceUtil.getString(R.string.review_go));
        ratingViewData1.setFirstButtonMode(1);

        // step 2
        Popup.RatingViewData ratingViewData2 = new Popup.RatingViewData(2);
        ratingViewData2.setImageUrl(String.format("drawable://%d", R.drawable.img_review_03));
        ratingViewData2.setMessage(ResourceUtil.getString(R.string.review_feedback_msg));
        ratingViewData2.setFirstButtonText(ResourceUtil.getString(R.string.review_close));
        ratingViewData2.setFirstButtonMode(4);
        ratingViewData2.setSecondButtonText(ResourceUtil.getString(R.string.review_feedback));
        ratingViewData2.setSecondButtonMode(3);

        // add
        viewDataList.add(ratingViewData0);
        viewDataList.add(ratingViewData1);
        viewDataList.add(ratingViewData2);

        return viewDataList;
    }
}

package com.peldatia.android.moot.feature.calandar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.Scene;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ViewSnapshotCache;

/**
 * Builds the tutorial overlays of the shop and the goals screen: a dimmed scene over the given
 * frame that redraws the highlighted views (their snapshots, saved in ViewSnapshotCache under the
 * type's keys) at their places, with the guide's text. A tap anywhere calls the listener. The
 * caller enters the scene and exits it when done.
 */
public class GuideSceneFactory {

    public enum GuideType {
        PURCHASE_ITEM(R.string.guide_purchase_item, "SHOP", "SHOP_BANNER"),
        GUIDE_TICKET(R.string.guide_ticket, "COIN", "TICKET"),
        GUIDE_TICKET_NO_TICKET(R.string.guide_ticket_no_ticket, "COIN", "TICKET"),
        PURCHASE_TICKET(R.string.guide_purchase_ticket, "RAFFLE", "RAFFLE_BANNER_1", "RAFFLE_BANNER_2"),
        QUEST_REWARD(R.string.guide_quest_reward, "QUEST_COMPLETE"),
        GOTO_SHOP(R.string.guide_goto_shop, "GOTO_SHOP");

        final int message;
        final String[] snapshotKeys;

        GuideType(int message, String... snapshotKeys) {
            this.message = message;
            this.snapshotKeys = snapshotKeys;
        }
    }

    /**
     * Null when there is no screen to draw on.
     */
    public static Scene create(Activity activity, ViewGroup sceneRoot, GuideType type, View.OnClickListener listener) {
        if (activity == null || activity.isFinishing() || sceneRoot == null) {
            return null;
        }
        FrameLayout layout = new FrameLayout(activity);
        layout.setBackgroundColor(Color.argb(0xB3, 0, 0, 0));
        int[] rootOnScreen = new int[2];
        sceneRoot.getLocationOnScreen(rootOnScreen);
        for (String key : type.snapshotKeys) {
            ViewSnapshotCache.BitmapSnapshot snapshot = ViewSnapshotCache.getInstance().getViewBitmap(key);
            if (snapshot == null || snapshot.bitmap == null || snapshot.bitmap.isRecycled()) {
                continue;
            }
            ImageView image = new ImageView(activity);
            image.setImageBitmap(snapshot.bitmap);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(snapshot.bounds.width(), snapshot.bounds.height());
            params.leftMargin = snapshot.bounds.left - rootOnScreen[0];
            params.topMargin = snapshot.bounds.top - rootOnScreen[1];
            layout.addView(image, params);
        }
        TextView text = new TextView(activity);
        text.setText(type.message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setOnClickListener(listener);
        return new Scene(sceneRoot, (View) layout);
    }
}

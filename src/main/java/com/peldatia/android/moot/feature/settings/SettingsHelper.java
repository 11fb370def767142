package com.peldatia.android.moot.feature.settings;

import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.settings.SettingsBackground;
import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.util.ScreenUtil;

/**
 * Static helpers that keep the settings rows' visual grouping consistent.
 */
public class SettingsHelper {
    public static int getAuthIcon(AccountInfo.AuthType authType) {
        int authIconId = 0;
        // A missing auth type yields 0, the same as an unknown one. Callers treat 0 as "no icon".
        if(authType==null){
            return 0;
        }
        switch (authType) {
            case FACEBOOK:
                authIconId = R.drawable.ico_account_fb;
                break;
            case GOOGLE:
                authIconId = R.drawable.ico_account_gg;
                break;
            case EMAIL:
                authIconId = R.drawable.ico_account_email;
                break;
            case PHONE_NUMBER:
                authIconId = R.drawable.ico_account_phone;
                break;
            default:
                break;
        }
        return authIconId;
    }

    /**
     * Styles buttons as one rounded card: TOP, MIDDLE, BOTTOM, or SINGLE. The header is shown only
     * when at least one button is visible. An empty or null list hides the header.
     */
    public static void styleButtonGroup(View headerView, SettingsButton... buttons) {
        if (buttons == null || buttons.length == 0) {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
            return;
        }

        final int len = buttons.length;
        int visibleButtonsCount = 0;
        for (int i = 0; i < len; i++) {
            SettingsButton button = buttons[i];
            if ((button != null) && (button.getVisibility() == View.VISIBLE)) {
                // Positions come from the array index, not the visible order. If button 0 is GONE,
                // no visible button gets TOP. With len 3 and only index 2 visible, it gets BOTTOM.
                if (i == 0) {
                    // SINGLE applies only when exactly one button was passed. Several passed
                    // buttons with one visible still give TOP.
                    if (i == 0 && len <= 1) {
                        button.setBackground(SettingsBackground.SINGLE);
                    } else {
                        button.setBackground(SettingsBackground.TOP);
                    }
                    // The 10dp top gap replaces a header, and is added only for the first button
                    // of a group without one. The cast assumes the parent is a LinearLayout.
                    if (button.getLayoutParams() != null && headerView == null) {
                        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(0, ScreenUtil.getInstance().dpToPx(10.0F), 0, 0);
                    }
                } else {
                    // Later buttons get zero margins so the card's pieces join without gaps.
                    if (button.getLayoutParams() != null) {
                        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                    if (i == len - 1) {
                        button.setBackground(SettingsBackground.BOTTOM);
                    } else {
                        button.setBackground(SettingsBackground.MIDDLE);
                    }
                }
                visibleButtonsCount++;
            }
        }
        if (headerView != null) {
            headerView.setVisibility(visibleButtonsCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

}

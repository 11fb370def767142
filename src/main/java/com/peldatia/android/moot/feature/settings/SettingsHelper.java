/*
 * Static helpers for the settings screen. getAuthIcon maps an account's auth type to an icon
 * resource. styleButtonGroup gives a group of settings buttons their backgrounds and spacing from
 * the positions of the visible ones, and shows or hides the group's header.
 */
package com.peldatia.android.moot.feature.settings;

import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.api.entity.intro.AccountInfo;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.settings.SettingsBackground;
import com.peldatia.android.moot.customview.settings.SettingsButton;
import com.peldatia.android.moot.util.ScreenUtil;

public class SettingsHelper {
    /**
     * Returns 0 for a null type and for any type not listed in the switch. Callers treat 0 as
     * having no icon.
     */
    public static int getAuthIcon(AccountInfo.AuthType authType) {
        int authIconId = 0;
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
     * Null buttons and buttons that are not VISIBLE are skipped. For example, with three buttons
     * and the middle one GONE, totalVisible is 2: the first gets TOP and the third, at visible
     * index 1 = 2 − 1, gets BOTTOM. Every button needs LinearLayout layout params, or the margin
     * casts fail.
     */
    public static void styleButtonGroup(View headerView, SettingsButton... buttons) {
        if (buttons == null || buttons.length == 0) {
            if (headerView != null) {
                headerView.setVisibility(View.GONE);
            }
            return;
        }

        final int len = buttons.length;
        int totalVisible = 0;
        for (SettingsButton b : buttons) {
            if ((b != null) && (b.getVisibility() == View.VISIBLE)) {
                totalVisible++;
            }
        }
        int visibleButtonsCount = 0;
        for (int i = 0; i < len; i++) {
            SettingsButton button = buttons[i];
            if ((button != null) && (button.getVisibility() == View.VISIBLE)) {
                // Positions come from the visible order, so hidden buttons are skipped.
                if (visibleButtonsCount == 0) {
                    // SINGLE applies when exactly one button is visible.
                    if (totalVisible <= 1) {
                        button.setBackground(SettingsBackground.SINGLE);
                    } else {
                        button.setBackground(SettingsBackground.TOP);
                    }
                    // The 10 dp top gap is added only when there is no header. With a header, the
                    // first button's margins are left as they are.
                    if (button.getLayoutParams() != null && headerView == null) {
                        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(0, ScreenUtil.getInstance().dpToPx(10.0F), 0, 0);
                    }
                } else {
                    if (button.getLayoutParams() != null) {
                        ((LinearLayout.LayoutParams) button.getLayoutParams()).setMargins(0, 0, 0, 0);
                    }
                    if (visibleButtonsCount == totalVisible - 1) {
                        button.setBackground(SettingsBackground.BOTTOM);
                    } else {
                        button.setBackground(SettingsBackground.MIDDLE);
                    }
                }
                visibleButtonsCount++;
            }
        }
        if (headerView != null) {
            // The header is hidden when no button in the group is visible, whether the buttons are
            // null or all hidden.
            headerView.setVisibility(visibleButtonsCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

}

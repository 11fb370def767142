/*
 * Keeps per-device guide and tutorial state in the private "GUIDE" preference file, reached
 * through the lazily created prefs() singleton. Most entries are boolean show flags that default
 * to true and are turned off once the guide has been seen. A few methods add time gates on top of
 * stored millisecond timestamps: a cooldown before the review popup, a one-day gap for LFG stat
 * input, and a once-per-calendar-day goal guide check. A read-and-clear flag signals that the chat
 * room needs refreshing.
 */
package com.peldatia.android.moot.base.preference;

import android.content.Context;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.preference.PreferenceModel;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 기기별 user guide 설정 저장.
 */
public class GuidePreference extends PreferenceModel {

    private static final Logger LOG = Logger.forTag("GuidePreference");

    private static GuidePreference instance = null;

    public static GuidePreference prefs() {
        if (instance == null) {
            instance = new GuidePreference();
        }
        return instance;
    }

    public boolean isLoungeHomeWelcome() {
        return get("lounge_home_welcome", true);
    }

    public void setLoungeHomeWelcome(boolean value) {
        putBoolean("lounge_home_welcome", value);
    }

    public boolean isLoungeHomeScrollVertical() {
        return get("lounge_home_scroll_vertical", true);
    }

    public void setLoungeHomeScrollVertical(boolean value) {
        putBoolean("lounge_home_scroll_vertical", value);
    }

    public boolean isLoungeHomeScrollHorizontal() {
        return get("lounge_home_scroll_horizontal", true);
    }

    public void setLoungeHomeScrollHorizontal(boolean value) {
        putBoolean("lounge_home_scroll_horizontal", value);
    }

    public boolean isLoungeHomeShowInstall() {
        return get("lounge_home_show_install", true);
    }

    public void setLoungeHomeShowInstall(boolean value) {
        putBoolean("lounge_home_show_install", value);
    }

    public boolean isLoungeListSearchLounge() {
        return get("lounge_list_search_lounge", true);
    }

    public void setLoungeListSearchLounge(boolean value) {
        putBoolean("lounge_list_search_lounge", value);
    }

    public boolean isLoungeListScrollHorizontal() {
        return get("lounge_list_scroll_horizontal", true);
    }

    public void setLoungeListScrollHorizontal(boolean value) {
        putBoolean("lounge_list_scroll_horizontal", value);
    }

    public boolean isLoungeHomeFeed() {
        return get("lounge_home_feed", true);
    }

    public void setLoungeHomeFeed(boolean value) {
        putBoolean("lounge_home_feed", value);
    }

    public boolean isLoungeProfileFollow() {
        return get("lounge_profile_follow", true);
    }

    public void setLoungeProfileFollow(boolean value) {
        putBoolean("lounge_profile_follow", value);
    }

    public boolean isLoungeProfileLfgNotify() {
        return get("lounge_profile_lfg_notify", true);
    }

    public void setLoungeProfileLfgNotify(boolean value) {
        putBoolean("lounge_profile_lfg_notify", value);
    }

    public boolean isLoungeProfileProfileEdit() {
        return get("lounge_profile_profile_edit", true);
    }

    public void setLoungeProfileProfileEdit(boolean value) {
        putBoolean("lounge_profile_profile_edit", value);
    }

    public boolean isLoungeHomeFollow() {
        return get("lounge_home_follow", true);
    }

    public void setLoungeHomeFollow(boolean value) {
        putBoolean("lounge_home_follow", value);
    }

    public boolean isShowLoungeListRequest() {
        return get("show_lounge_list_request", true);
    }

    public void setShowLoungeListRequest(boolean value) {
        putBoolean("show_lounge_list_request", value);
    }

    /**
     * Returns true only when the flag is on and the cooldown has passed since the first recorded
     * check. Example in prod: a first call at 10:00 stores 10:00 and returns false, a call at
     * 12:00 returns false, and a call at 13:01 returns true. The timestamp is not reset here, so
     * it keeps returning true until setShowReviewPopup(false) is called.
     */
    public boolean isShowReviewPopup() {
        boolean shouldShowReviewPopup = get("show_review_popup", true);

        if (shouldShowReviewPopup) {

            if (isReviewPopupCooldownOver()) {
                return true;
            }

            // Reached only while the cooldown is still running or has not started. Marking starts
            // the clock on the first such call.
            markReviewPopupTimestamp();
        }

        return false;
    }

    public void setShowReviewPopup(boolean value) {
        putBoolean("show_review_popup", value);
    }

    private boolean isReviewPopupCooldownOver() {
        long timestamp = get("show_review_popup_timestamp", 0L);

        // The cooldown is 300,000 ms in dev builds and 10,800,000 ms otherwise.
        long cooldown = BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV ? 1000 * 60 * 5
            : 1000 * 60 * 60 * 3; // dev=5min, prod=3hour

        long cooldownTimeMillis = timestamp + cooldown;
        long currentMillis = System.currentTimeMillis();

        // A timestamp of 0 means no check has been recorded yet. It is treated as not over, so the
        // very first call always starts the cooldown instead of showing the popup.
        return timestamp != 0L && cooldownTimeMillis < currentMillis;
    }

    private void markReviewPopupTimestamp() {
        long timestamp = get("show_review_popup_timestamp", 0L);
        // Only the first mark is stored, so repeated checks during the cooldown do not push the
        // window forward.
        if (timestamp == 0L) {
            putLong("show_review_popup_timestamp", System.currentTimeMillis());
        }
    }

    //무문메인
    public boolean isShowMootMain() {
        return get("show_moot_main", true);
    }

    public void setShowMootMain(boolean value) {
        putBoolean("show_moot_main", value);
    }


    public boolean isShowEventDetailEnter() {
        return get("show_event_detail_enter", true);
    }

    public void setShowEventDetailEnter(boolean value) {
        putBoolean("show_event_detail_enter", value);
    }


    public boolean isShowEventLoungeListEnter() {
        return get("show_event_lounge_list_enter", true);
    }

    public void setShowEventLoungeListEnter(boolean value) {
        putBoolean("show_event_lounge_list_enter", value);
    }

    public boolean isShowMigrationUser() {
        // Unlike most flags here, the migration flags default to false and must be set to true
        // explicitly before they show.
        return get("show_migration_user", false);
    }

    public void setShowMigrationUser(boolean value) {
        putBoolean("show_migration_user", value);
    }

    public boolean isShowMigrationUserCheck() {
        return get("show_migration_user_check", false);
    }

    public void setShowMigrationUserCheck(boolean value) {
        putBoolean("show_migration_user_check", value);
    }

    public boolean isShowFirstPinLounge() {
        return get("show_first_pin_lounge", true);
    }

    public void setShowFirstPinLounge(boolean value) {
        putBoolean("show_first_pin_lounge", value);
    }

    public boolean isShowPinGuide() {
        return get("show_pin_guide", true);
    }

    public void setShowPinGuide(boolean value) {
        putBoolean("show_pin_guide", value);
    }

    public boolean isShowLfgNotiBanner() {
        return get("show_lfg_noti_banner", true);
    }

    public void setShowLfgNotiBanner(boolean value) {
        putBoolean("show_lfg_noti_banner", value);
    }

    public boolean isShowFirstPinLoungeReminder() {
        // Reads and writes the same "show_first_pin_lounge" key as isShowFirstPinLounge, so
        // setting either one changes both.
        return get("show_first_pin_lounge", true);
    }

    public void setShowFirstPinLoungeReminder(boolean value) {
        putBoolean("show_first_pin_lounge", value);
    }

    /**
     * 유저의 LFG 통계 입력이 하루에 한번만 되도록 제한
     *
     * @return (입력된지 하루) 가 지났으면 true, 아니면 false
     */
    public boolean shouldShowUserLfgStatInput() {

        try {
            // With no stored value, the timestamp is 0 and the target is one day after the epoch,
            // which is already past, so the first call returns true. The gate only advances when
            // the caller stores a new time through setUserLfgStatInput.
            long timestamp = get("show_user_lfg_stat_input", 0L);
            Date timeToPopup = new Date(timestamp + 86400000L); // one day

            return new Date().after(timeToPopup);
        } catch (Throwable th) {
            // If reading the stored value throws, the key is removed and the input is allowed, so
            // the next read starts from the default.
            remove("show_user_lfg_stat_input");
            return true;
        }

    }

    public void setUserLfgStatInput(long timestamp) {
        putLong("show_user_lfg_stat_input", timestamp);
    }

    public boolean isShowUserLfgHistory() {
        return get("show_user_lfg_history", true);
    }

    public void setShowUserLfgHistory(boolean value) {
        putBoolean("show_user_lfg_history", value);
    }

    public boolean isShowUserLfgFavorites() {
        return get("show_user_lfg_favorites", true);
    }

    public void setShowUserLfgFavorites(boolean value) {
        putBoolean("show_user_lfg_favorites", value);
    }

    public boolean isUpcomingReleaseChanged(String newDateString) {
        //날짜 변경 검사
        return !StringUtils.isEqual(get("show_home_upcoming_release"), newDateString);
    }

    public void setShowHomeUpcomingRelease(String dateString) {
        putValue("show_home_upcoming_release", dateString);
    }

    public void setShowShopTutorial(boolean value) {
        putBoolean("show_shop_tutorial", value);
    }

    public void setShowJoinProfileTutorial(boolean value) {
        putBoolean("show_join_profile_tutorial", value);
    }


    /**
     * Compares calendar days in the device's default time zone, not elapsed time. A check marked
     * at 23:50 is due again at 00:10 the next day. With no stored time, the last check falls in
     * 1970, so the first call is due.
     */
    public boolean isGoalGuideCheckDue() {
        long lastTimeAt = get("show_goal_guide_check_time", 0L);

        GregorianCalendar lastTimeCal = new GregorianCalendar();
        lastTimeCal.setTimeInMillis(lastTimeAt);

        GregorianCalendar curCal = new GregorianCalendar();
        curCal.setTimeInMillis(System.currentTimeMillis());

        return (lastTimeCal.get(Calendar.DAY_OF_YEAR) != curCal.get(Calendar.DAY_OF_YEAR)
            || lastTimeCal.get(Calendar.YEAR) != curCal.get(Calendar.YEAR));
    }

    public void markGoalGuideChecked() {
        putLong("show_goal_guide_check_time", System.currentTimeMillis());
    }


    public void setNeedToUpdateChatRoom(boolean need) {
        putBoolean("need_to_update_chat_room", need);
    }

    /**
     * Read-and-clear: it returns the stored value and resets it to false, so a second call returns
     * false until setNeedToUpdateChatRoom(true) runs again.
     */
    public boolean consumeNeedToUpdateChatRoom() {
        boolean value = get("need_to_update_chat_room", false);
        putBoolean("need_to_update_chat_room", false);

        return value;
    }

    @Override
    public String getPreferenceName() {
        return "GUIDE";
    }

    @Override
    public int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }
}

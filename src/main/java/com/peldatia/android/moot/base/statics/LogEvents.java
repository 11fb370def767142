/*
 * Defines the fixed catalogue of analytics event descriptors that callers hand to the logging
 * layer through the LogBuilder.LogEventSource interface. A private table of screens supplies the
 * scene string for each event. Four public enums, one per action kind (click, occurrence, exposure
 * and scene entry), pair one of those screens with a classifier string. Every constant is built
 * once when its enum class initialises: it copies the screen's string into its own final field and
 * afterwards only returns stored values from getAction, getSceneId and getClassifier. None of
 * these methods takes an argument or changes any state, so any constant can be passed wherever a
 * LogEventSource is expected.
 */
package com.peldatia.android.moot.base.statics;

import com.peldatia.android.moot.base.statics.jackpot.LogBuilder;
import com.peldatia.android.moot.base.statics.jackpot.LogBuilder.ActionId;

/**
 * The annotation covers the outer class and every nested enum, so constants and members that
 * nothing else references raise no unused-member warnings.
 */
@SuppressWarnings({"unused"})
public class LogEvents {

    // Only the nested event enums below can reach this table, because it is private; outside code
    // sees a screen only as the string returned by getSceneId. The string in brackets is the value
    // that gets logged, and the constant name is only a handle inside this file. Renaming a
    // constant affects this file alone, but editing a string changes the scene id of every event
    // built from that screen.
    private enum ScreenName {
        /**
         * Three events read this screen: SceneEnterEvent.SPLASH and the two OccurEvent launch
         * constants, so all three log the scene id "splash".
         */
        SPLASH("splash"),
        HOME_SEARCH("home_search"),
        /**
         * This string does not follow the constant name: events built from WELCOME_PIN log
         * "welcome_pin_lounge", not "welcome_pin".
         */
        WELCOME_PIN("welcome_pin_lounge"),
        WELCOME_SIGN_UP_PIN("welcome_signup_pin"),
        WELCOME_SIGN_UP_FOLLOW("welcome_signup_follow"),
        /**
         * Both the sign-up profile clicks and OccurEvent.SIGN_UP_WITH_INVITATION take their scene
         * from this constant, so all of them log "sign_up_setting_a_profile".
         */
        WELCOME_SIGN_UP_PROFILE("sign_up_setting_a_profile"),
        TEAMMATE_DETAIL("teammate_detail"),
        FEED_NOT_LOGGED_IN("feed_not_logged_in"),
        /**
         * SceneEnterEvent.CHAT_NOT_LOGGED_IN supplies its own classifier, "chat_not_logged_in", so
         * that event logs two different strings: scene "chat_list_not_logged_in" and classifier
         * "chat_not_logged_in".
         */
        CHAT_NOT_LOGGED_IN("chat_list_not_logged_in"),
        NEWS_NOT_LOGGED_IN("news_not_logged_in"),
        PROFILE_NOT_LOGGED_IN("profile_not_logged_in"),
        /**
         * The two LFG app-main screens differ only by the "_guide" suffix, so their events stay
         * separate by scene id even where the classifiers share the "appmain_lfg" prefix.
         */
        APP_MAIN_LFG_GUIDE("appmain_lfg_guide"),
        APP_MAIN_LFG("appmain_lfg"),
        LFG_LOUNGE_LIST("lfg_lounge_list"),
        SHOP("shop"),
        SHOP_ALL("shop_all"),
        SHOP_WISH("shop_wish"),
        SHOP_ITEMS_CATEGORY("shop_items_category"),
        SHOP_ITEM_DETAIL_POPUP("shop_item_detail_popup"),
        /**
         * The three ticket screens log strings without the "shop_" prefix that the constant names
         * carry, for example "ticket_item_list".
         */
        SHOP_TICKET_ITEM_LIST("ticket_item_list"),
        SHOP_TICKET_RESULT_WON("ticket_result_won"),
        SHOP_TICKET_RESULT_LOST("ticket_result_lost"),
        COIN_POPUP("coin_popup"),
        QUEST_POPUP("quest_popup"),
        COIN_ACHIEVEMENTS("coin_achievements"),
        COIN_HISTORY("coin_history"),
        /**
         * Any event built from LEFT_SLIDE logs the scene "enter_left_slide", and that includes
         * every sidebar click below.
         */
        LEFT_SLIDE("enter_left_slide"),
        FAIL_LOGIN("fail_login"),
        FAIL_SIGNIN_USING_GOOGLE("fail_sign_in_using_google"),
        ENTER_PASSWORD("enter_password"),
        RESET_PASSWORD("reset_password"),
        LOGIN_PHONE("login_phone"),
        LOGIN_EMAIL("login_email"),
        COMMENT_DETAIL("comment_detail"),
        SELECT_ATTACH_MEME("select_attach_meme"),
        WRITE_MEME("write_meme"),
        ATTACH_VIDEO("attach_video"),
        ATTACH_VOTE("attach_vote"),
        ATTACH_GIPHY("attach_giphy"),
        ATTACH_LFG("attach_lfg"),
        EDIT_PHOTO("edit_photo"),
        ATTACH_PHOTO("attach_photo"),
        VIDEO_DETAIL("video_detail"),
        /**
         * The constant name is spelled PHOTO_DETAL, and ClickEvent and SceneEnterEvent both refer
         * to it by that exact name, so renaming it means updating both enums. The logged string is
         * "photo_detail".
         */
        PHOTO_DETAL("photo_detail"),
        INPUT_AUTH_NUMBER("input_auth_number"),
        SIGN_UP_EMAIL("sign_up_email"),
        SIGN_UP_AGREE("sign_up_agree"),
        SETTING_NOTIFICATION("setting_notification"),
        SETTING_ACCOUNT("setting_account"),
        SETTINGS("settings"),
        SEARCH_RESULT("search_result"),
        LOGIN_METHOD("login_method"),
        WRITE_COMMENT("write_comment"),
        SIGN_UP_METHOD_SLIDE("sign_up_method_slide"),
        SIGN_UP_METHOD("sign_up_method"),
        MY_PROFILE("my_profile"),
        LIST_NEWS("list_news"),
        WRITE_POST("write_post"),
        LOUNGE_PROFILE("lounge_profile"),
        POST_DETAIL("post_detail"),
        LOUNGE_MAIN("lounge_main"),
        PUSH_RECEIVE("push_receive"),
        /**
         * This string is the same as the one held by LOUNGE_USER_LIST further down. Events built
         * from either screen therefore report the same scene id, and the scene id alone cannot
         * show which constant a caller used.
         */
        MAJOR_USERS("lounge_user_list"),
        FOLLOWER_LIST("follower_list"),
        FOLLOWING_LIST("following_list"),
        FEED_LIST("feed_list"),
        MAIN_HOME("main_home"),
        /**
         * The logged string has no underscore, "lfgrecommend", and the ClickEvent classifiers for
         * this screen start with that same text.
         */
        LFG_RECOMMEND("lfgrecommend"),
        MAIN_GAMES("main_games"),
        /**
         * The first DM screens log strings without a "dm_" prefix, for example "detail_message"
         * and "chat_room"; from DM_CHANNEL_INFO onward the strings carry the prefix.
         */
        DM_DETAIL("detail_message"),
        DM_CHAT_ROOM("chat_room"),
        DM_WRITE("write_dm"),
        DM_SEARCH_RECEIVER("search_dm_receiver"),
        DM_GROUP_LIST("list_message_group"),
        DM_CHANNEL_INFO("dm_channel_info"),
        DM_CHANNEL_EDIT("dm_channel_edit"),
        DM_CHANNEL_OPTIONS("dm_channel_options"),
        DM_CHANNEL_MANAGE_MEMBERS("dm_channel_manage_members"),
        DM_REQUEST_LIST("dm_request_list"),
        DM_REQUEST_LIST_DECLINE("dm_request_list_decline"),
        /**
         * The bottom-tab clicks below take their scene from here, so each of them logs
         * "bottom_tab" and is told apart only by its classifier.
         */
        BOTTOM_TAB("bottom_tab"),
        HOME_PREFERENCE("home_preference"),
        GAME_RELEASE_CALENDAR("game_release_schedule_calendar"),
        BOOKMARKED_GAMES("bookmarked_game_list"),
        GAME_RELEASE_DETAIL("game_release_schedule_detail"),
        GAME_RATING_LIST("game_rating_list"),
        GAME_RATING_HOME("game_rating_home"),
        SELECT_LOUNGE("select_lounge"),
        /**
         * In this file only SceneEnterEvent.APP_BG uses this screen, and it logs "app_bg" as both
         * scene and classifier.
         */
        APP_BG("app_bg"),
        LFG_PRESET("lfg_preset"),
        LFG_FILTER("lfg_filter_setting"),
        WRITING_TRADING_POST("writing_trading_post"),
        LIKABILITY_POPUP("likability_popup"),
        REVIEW_REQUEST_POPUP("review_request_popup"),
        FEEDBACK_GUIDE_POPUP("feedback_guide_popup"),
        PIN_GAMES_POPUP("pin_games_popup"),
        /**
         * This holds the same string as MAJOR_USERS, "lounge_user_list", so the active-user clicks
         * and both scene-entry constants share one scene id.
         */
        LOUNGE_USER_LIST("lounge_user_list"),
        /**
         * OccurEvent.EXTERNAL_REFERRER takes its scene from here and also passes
         * "external_referrer" as its classifier, so its scene and classifier are the same string.
         */
        EXTERNAL_REFERRER("external_referrer"),
        QNA_HOME_LIST("list_qna_home"),
        QNA_WRITE_QUESTION("write_question"),
        QNA_WRITE_ANSWER("write_answer"),
        QNA_RANKING("qna_ranking"),
        QNA_DETAIL("qna_detail"),
        WIKI_POPUP("wiki_popup"),
        /**
         * Three enums use this screen: ClickEvent (the step buttons), ExposureEvent and
         * SceneEnterEvent. Their rows share the scene "verification_account_epic" and are told
         * apart by action id and classifier.
         */
        VERIFICATION_ACCOUNT("verification_account_epic"),
        MIX_COLOR_POPUP("mix_color_popup"),
        MIX_COLOR_POPUP_COMPLETE("mix_color_complete"),
        MIX_COLOR_POPUP_CHANGE_NAME("mix_color_change_name"),
        DLG_PROFILE_PICKER("default_profile_image_picker"),
        DLG_CHAT_PICKER("chat_sticker_picker"),
        /**
         * The constant name says media while the logged string says meme; only the string
         * "recommend_meme_popup" reaches the log.
         */
        DLG_RECOMMEND_MEDIA("recommend_meme_popup"),
        SELECT_TARGET_CHANNEL("select_target_channel"),
        USER_NAME_HISTORY("user_name_history"),
        TIPPING_POST("post_tipping"),
        TIPPING_QNA("qna_tipping"),
        REACTION_USER_LIST("post_detail_reaction_user_list"),
        /**
         * In this file only OccurEvent.QUEST_PERFORM uses this screen, and it pairs the scene
         * "quest" with the classifier "perform".
         */
        QUEST("quest"),
        DISCOVER("discover"),
        /**
         * The logged string is "appmain_inbox", not "inbox", and the inbox tab clicks repeat that
         * text inside their classifiers.
         */
        INBOX("appmain_inbox"),
        STAT_SEARCH("gamer_stat_search"),
        /**
         * The constant name and its logged string "coach_update_appmain_tab" have no word in
         * common, so searching the logs needs the string, not the name.
         */
        GUIDE_USER_MIGRATION("coach_update_appmain_tab"),
        END("end");

        /**
         * The constructor sets this field and nothing in this file writes it again. Each event
         * enum copies the value into its own field when it is built, so events keep the value the
         * screen had at that moment.
         */
        String screenName;

        /**
         * The constructor is implicitly private, as enum constructors always are, and it runs once
         * per constant when ScreenName first initialises.
         */
        ScreenName(String screenName) {
            this.screenName = screenName;
        }
    }


    // Every constant here reports ActionId.CLICK and logs the pair of its screen's string and its
    // own classifier. Several constants can share one screen, so the classifier is what separates
    // clicks on the same scene. Reordering the constants changes ordinal() and the order of
    // values(), but none of the getters below reads either.
    public enum ClickEvent implements LogBuilder.LogEventSource {

        /**
         * This constant is built from PHOTO_DETAL, so it logs scene "photo_detail" and classifier
         * "photo_detail_goto_post".
         */
        PHOTO_DETAIL_CLICK_GOTO_POST(ScreenName.PHOTO_DETAL, "photo_detail_goto_post"),

        //Shop
        SHOP_BUY_ITEM(ScreenName.SHOP, "buy_item"),
        /**
         * Every entry of this first Shop group logs scene "shop" and differs only by classifier,
         * for example cancel_item against buy_item.
         */
        SHOP_CANCEL_ITEM(ScreenName.SHOP, "cancel_item"),
        SHOP_BUY_TICKET(ScreenName.SHOP, "buy_ticket"),
        SHOP_CANCEL_TICKET(ScreenName.SHOP, "cancel_ticket"),
        SHOP_CHECK_TICKET(ScreenName.SHOP, "check_ticket"),
        SHOP_CLICK_TICKET_DETAIL(ScreenName.SHOP, "click_ticket_detail"),
        /**
         * This classifier starts with "shop_" while its neighbours do not. Classifiers are free
         * text, and only the exact literal is logged.
         */
        SHOP_CLICK_TICKET_BANNER(ScreenName.SHOP, "shop_ticket_banner"),

        /**
         * These two clicks use the ticket-list screen, so they log "ticket_item_list" and not
         * "shop", even though their constant names start with SHOP_.
         */
        SHOP_CLICK_TICKET_ITEM_ENTER(ScreenName.SHOP_TICKET_ITEM_LIST, "ticket_item_enter"),
        SHOP_CLICK_TICKET_ITEM_CANCEL(ScreenName.SHOP_TICKET_ITEM_LIST, "ticket_item_cancel"),

        /**
         * Of the two ticket result screens, only the won screen has a click defined here; the lost
         * screen appears only in SceneEnterEvent.
         */
        SHOP_CLICK_TICKET_RESULT_SHOW_OFF(ScreenName.SHOP_TICKET_RESULT_WON, "ticket_result_show_off_prize"),

        // Shop New
        SHOP_ALL_CLICK_ITEM_WISH(ScreenName.SHOP_ALL, "click_item_wish"),
        /**
         * Unlike the first Shop group, each entry in this group takes its own screen, so the
         * wish-list removal logs scene "shop_wish".
         */
        SHOP_WISH_REMOVE_WISH_ITEM(ScreenName.SHOP_WISH, "remove_wish_item"),
        SHOP_ITEMS_CATEGORY_CLICK_WISH_ON_ITEM_CATEGORY(ScreenName.SHOP_ITEMS_CATEGORY, "click_wish_item_on_category"),
        SHOP_DETAIL_POPUP_CLICK_WISH_ITEM_POPUP(ScreenName.SHOP_ITEM_DETAIL_POPUP, "click_wish_item_popup"),
        SHOP_DETAIL_POPUP_CLICK_BUY_ITEM_POPUP(ScreenName.SHOP_ITEM_DETAIL_POPUP, "click_buy_item_popup"),

        // Welcome
        WELCOME_PIN_LOUNGE(ScreenName.WELCOME_PIN, "pin_lounge"),
        /**
         * The classifier here is the generic "done_click". Scene "welcome_pin_lounge" is what
         * separates it from other done buttons.
         */
        WELCOME_PIN_DONE(ScreenName.WELCOME_PIN, "done_click"),

        // Welcome: signup
        WELCOME_SIGN_UP_PIN_NEXT(ScreenName.WELCOME_SIGN_UP_PIN, "pin_next"),
        /**
         * These sign-up steps use three different screens, so the pin, follow and profile steps
         * log three distinct scene ids while sharing short classifiers such as "pin_next".
         */
        WELCOME_SIGN_UP_PIN_BUTTON(ScreenName.WELCOME_SIGN_UP_PIN, "pin_button"),
        WELCOME_SIGN_UP_FOLLOW_NEXT(ScreenName.WELCOME_SIGN_UP_FOLLOW, "follow_next"),
        WELCOME_SIGN_UP_FOLLOW_BUTTON(ScreenName.WELCOME_SIGN_UP_FOLLOW, "follow_button"),
        WELCOME_SIGN_UP_PROFILE_MORE(ScreenName.WELCOME_SIGN_UP_PROFILE, "setting_profile_more"),
        WELCOME_SIGN_UP_PROFILE_DONE(ScreenName.WELCOME_SIGN_UP_PROFILE, "setting_profile_done_click"),

        // Achievements
        ACHIEVEMENTS_CLICK_STAMP(ScreenName.COIN_ACHIEVEMENTS, "click_stamp_check"),
        /**
         * All achievement clicks log scene "coin_achievements", taken from COIN_ACHIEVEMENTS and
         * not from any achievements-named screen.
         */
        ACHIEVEMENTS_CLICK_QUEST_INFO(ScreenName.COIN_ACHIEVEMENTS, "click_quest_info"),
        ACHIEVEMENTS_CLICK_TRANSFORMING_PROFILE(ScreenName.COIN_ACHIEVEMENTS, "click_transforming_profile"),
        /**
         * The classifier is just "click_reward", without the "quest" that appears in the constant
         * name.
         */
        ACHIEVEMENTS_CLICK_QUEST_REWARD(ScreenName.COIN_ACHIEVEMENTS, "click_reward"),

        /**
         * From here down to MAIN_LOUNGE_HOME_QNA_CONTENT, every constant logs scene "lounge_main".
         * Within this block each classifier must stay distinct, or two buttons become one row in
         * the logs.
         */
        MAIN_LOUNGE_LIST(ScreenName.LOUNGE_MAIN, "top_lounge_list"),
        MAIN_PICKED_POST(ScreenName.LOUNGE_MAIN, "top_picked_post"),
        MAIN_PICKED_POST_LIST(ScreenName.LOUNGE_MAIN, "top_picked_post_list"),
        MAIN_SORT(ScreenName.LOUNGE_MAIN, "top_sort"),
        MAIN_SUGGEST_NEW_LOUNGE(ScreenName.LOUNGE_MAIN, "top_suggest_new_lounge"),

        MAIN_SEARCH_LOUNGE(ScreenName.LOUNGE_MAIN, "search_lounge"),
        /**
         * The pin and unpin actions on the lounge main screen log "action_pin" and "action_unpin".
         */
        MAIN_ACTION_PIN(ScreenName.LOUNGE_MAIN, "action_pin"),
        MAIN_ACTION_UNPIN(ScreenName.LOUNGE_MAIN, "action_unpin"),

        /**
         * The scene-and-classifier pair ("lounge_main", "top_search") appears again on the END
         * constant at the bottom of this enum.
         */
        MAIN_SEARCH(ScreenName.LOUNGE_MAIN, "top_search"),
        MAIN_NEWS(ScreenName.LOUNGE_MAIN, "top_news"),

        /**
         * The classifier "write_post" is also the string of the WRITE_POST screen. The two values
         * come back from different getters, getClassifier and getSceneId.
         */
        MAIN_WRITE_POST_OPEN_MENU(ScreenName.LOUNGE_MAIN, "write_post"),
        /**
         * The second-level write choice logs "write_post_2depth", which separates it from the menu
         * opening above on the same scene.
         */
        MAIN_WRITE_POST_CREATE_BY_TYPE(ScreenName.LOUNGE_MAIN, "write_post_2depth"),
        MAIN_CREATE_CHAT(ScreenName.LOUNGE_MAIN, "create_chat_in_lounge"),

        MAIN_CLICK_GAMER_STAT(ScreenName.LOUNGE_MAIN, "click_gamer_stat"),
        MAIN_CLICK_JOIN_CHAT(ScreenName.LOUNGE_MAIN, "click_join_chat"),
        MAIN_CLICK_CHAT_FILTER_TYPE(ScreenName.LOUNGE_MAIN, "click_chat_filter_type"),
        MAIN_CLICK_CHAT_SEARCH(ScreenName.LOUNGE_MAIN, "click_chat_search"),

        MAIN_UP_VOTE(ScreenName.LOUNGE_MAIN, "upvote_button"),
        MAIN_DOWN_VOTE(ScreenName.LOUNGE_MAIN, "downvote_button"),
        MAIN_BOARD_POST(ScreenName.LOUNGE_MAIN, "board_post_card"),
        /**
         * This classifier is the one above with "_from_where" appended; both log under
         * "lounge_main".
         */
        MAIN_BOARD_POST_FROM_WHERE(ScreenName.LOUNGE_MAIN, "board_post_card_from_where"),
        MAIN_LFG_STATS(ScreenName.LOUNGE_MAIN, "board_lfg_stats"),
        MAIN_TAG_CLICK(ScreenName.LOUNGE_MAIN, "lounge_tag_click"),
        MAIN_MORE_TAG_CLICK(ScreenName.LOUNGE_MAIN, "lounge_more_tag_click"),
        MAIN_LFG_JOIN(ScreenName.LOUNGE_MAIN, "board_lfg_join"),
        MAIN_LFG_LEAVE(ScreenName.LOUNGE_MAIN, "board_lfg_leave"),
        MAIN_LOUNGE_LFG_PRESET(ScreenName.LOUNGE_MAIN, "click_lfg_preset_lounge_main"),
        /**
         * This constant yields the same action, scene and classifier as MAIN_ACTION_PIN
         * ("lounge_main", "action_pin"), so log rows from the two cannot be told apart.
         */
        MAIN_LOUNGE_PIN(ScreenName.LOUNGE_MAIN, "action_pin"),
        MAIN_LOUNGE_POPULAR_TAB(ScreenName.LOUNGE_MAIN, "lounge_home_popular_tab"),
        MAIN_LOUNGE_POPULAR_POST(ScreenName.LOUNGE_MAIN, "lounge_home_popular_post_item"),
        MAIN_LOUNGE_RECENT_LFG(ScreenName.LOUNGE_MAIN, "lounge_home_recent_lfg"),
        MAIN_LOUNGE_RECENT_MEDIA_POST(ScreenName.LOUNGE_MAIN, "lounge_home_recent_media_item"),
        MAIN_LOUNGE_RECENT_LEADER_BOARD_MORE(ScreenName.LOUNGE_MAIN, "lounge_home_leader_board_more"),
        MAIN_LOUNGE_RECENT_LEADER_BOARD_TAB(ScreenName.LOUNGE_MAIN, "lounge_home_leader_board_tab"),
        MAIN_LOUNGE_RECENT_LEADER_BOARD_PROFILE(ScreenName.LOUNGE_MAIN, "lounge_home_leader_board_profile"),
        MAIN_LOUNGE_TRADING_FILTER_TYPE(ScreenName.LOUNGE_MAIN, "filter_trading_post_type"),
        MAIN_LOUNGE_TRADING_FILTER_BUTTON(ScreenName.LOUNGE_MAIN, "click_trading_filter_button"),
        MAIN_LOUNGE_TRADING_MESSAGE(ScreenName.LOUNGE_MAIN, "click_trading_dm_button"),
        MAIN_LOUNGE_ALL_BOARD_FLAIR_TEXT(ScreenName.LOUNGE_MAIN, "click_all_board_flair_text"),
        MAIN_LOUNGE_WIKI_TAB(ScreenName.LOUNGE_MAIN, "click_wiki_tab"),
        /**
         * The logged classifier is "lounge_goto_lfg_tab"; the constant name does not match the
         * string, so go by the string.
         */
        MAIN_LOUNGE_URL_TAB(ScreenName.LOUNGE_MAIN, "lounge_goto_lfg_tab"),
        MAIN_LOUNGE_FLAIR_ON_TAB(ScreenName.LOUNGE_MAIN, "click_flair_on_tab"),
        MAIN_LOUNGE_FLAIR_ON_FILTER(ScreenName.LOUNGE_MAIN, "click_flair_on_filter"),
        MAIN_LOUNGE_HOME_WIKI_MORE(ScreenName.LOUNGE_MAIN, "lounge_home_wiki_more"),
        MAIN_LOUNGE_HOME_WIKI_CONTENT(ScreenName.LOUNGE_MAIN, "lounge_home_wiki_content"),
        MAIN_LOUNGE_HOME_CHAT_MORE(ScreenName.LOUNGE_MAIN, "lounge_home_open_chat_more"),
        MAIN_LOUNGE_HOME_CHAT_CONTENT(ScreenName.LOUNGE_MAIN, "lounge_home_open_chat"),
        MAIN_LOUNGE_HOME_REVIEW_MORE(ScreenName.LOUNGE_MAIN, "lounge_home_review_more"),
        MAIN_LOUNGE_HOME_REVIEW_CONTENT(ScreenName.LOUNGE_MAIN, "lounge_home_review"),
        MAIN_LOUNGE_HOME_QNA_MORE(ScreenName.LOUNGE_MAIN, "lounge_home_qna_more"),
        MAIN_LOUNGE_HOME_QNA_CONTENT(ScreenName.LOUNGE_MAIN, "lounge_home_qna"),

        /**
         * This is the only click on the trading-post writing screen: scene "writing_trading_post",
         * classifier "click_post_button".
         */
        WRITING_TRADING_POST_SEND(ScreenName.WRITING_TRADING_POST, "click_post_button"),

        /**
         * News list clicks log scene "list_news", while SceneEnterEvent.LIST_NEWS gives the same
         * screen the classifier "news".
         */
        NEWS_ITEM_CLICK(ScreenName.LIST_NEWS, "item_click"),

        /**
         * All sidebar entries log scene "enter_left_slide", taken from LEFT_SLIDE.
         */
        SIDEBAR_ADD_PINNED_LOUNGE(ScreenName.LEFT_SLIDE, "add_pinned_lounge"),
        SIDEBAR_BANNER(ScreenName.LEFT_SLIDE, "click_banner"),
        SIDEBAR_MENU_GAMES(ScreenName.LEFT_SLIDE, "click_games"),
        SIDEBAR_MENU_ACHIEVEMENTS(ScreenName.LEFT_SLIDE, "click_achievements"),
        SIDEBAR_MENU_SHOP(ScreenName.LEFT_SLIDE, "click_shop"),
        SIDEBAR_MENU_COINS(ScreenName.LEFT_SLIDE, "click_coins"),
        SIDEBAR_MENU_SETTING(ScreenName.LEFT_SLIDE, "click_setting"),

        /**
         * Sign-in buttons log scene "login_method", and the sign-up buttons below log
         * "sign_up_method". Only the scene separates google_button from sign_up_google_button.
         */
        SIGN_IN_GOOGLE(ScreenName.LOGIN_METHOD, "google_button"),
        SIGN_IN_FACEBOOK(ScreenName.LOGIN_METHOD, "facebook_button"),
        SIGN_IN_ENTER(ScreenName.LOGIN_METHOD, "login_button"),
        SIGN_UP_GOOGLE(ScreenName.SIGN_UP_METHOD, "sign_up_google_button"),
        SIGN_UP_FACEBOOK(ScreenName.SIGN_UP_METHOD, "sign_up_facebook_button"),
        /**
         * The plain sign-up button logs "app_signup_button", a name not built like its two
         * neighbours.
         */
        SIGN_UP_ENTER(ScreenName.SIGN_UP_METHOD, "app_signup_button"),

        // 허브 게시물 보기
        DETAIL_TOP_BACK_LOUNGE(ScreenName.POST_DETAIL, "top_back_lounge"),
        /**
         * The post detail clicks share scene "post_detail". Top and bottom like and dislike
         * buttons are separate constants with "top_" and "bottom_" classifiers.
         */
        DETAIL_TOP_LIKE(ScreenName.POST_DETAIL, "top_like"),
        DETAIL_TOP_DISLIKE(ScreenName.POST_DETAIL, "top_dislike"),
        DETAIL_TOP_REPORT(ScreenName.POST_DETAIL, "top_report"),
        DETAIL_TOP_SHARE(ScreenName.POST_DETAIL, "top_share"),
        /**
         * This classifier has the same text as the WRITE_COMMENT screen string, but it is logged
         * through getClassifier with scene "post_detail".
         */
        DETAIL_WRITE_COMMENT(ScreenName.POST_DETAIL, "write_comment"),
        DETAIL_BOTTOM_LIKE(ScreenName.POST_DETAIL, "bottom_like"),
        DETAIL_BOTTOM_DISLIKE(ScreenName.POST_DETAIL, "bottom_dislike"),

        /**
         * The "more" menu entries share the "more_" classifier prefix; DETAIL_MORE itself logs
         * just "more".
         */
        DETAIL_MORE(ScreenName.POST_DETAIL, "more"),
        DETAIL_MORE_BOOKMARK(ScreenName.POST_DETAIL, "more_bookmark"),
        DETAIL_MORE_COPY_LINK(ScreenName.POST_DETAIL, "more_copy_link"),
        DETAIL_MORE_REPORT(ScreenName.POST_DETAIL, "more_report"),
        DETAIL_MORE_SHARE(ScreenName.POST_DETAIL, "more_share"),

        DETAIL_COMMENT_ADD_ATTACHMENT(ScreenName.POST_DETAIL, "comment_add_attachment"),
        DETAIL_COMMENT_LIKE(ScreenName.POST_DETAIL, "comment_like"),
        DETAIL_COMMENT_DISLIKE(ScreenName.POST_DETAIL, "comment_dislike"),
        DETAIL_WRITE_RECOMMENT(ScreenName.POST_DETAIL, "write_recomment"),
        DETAIL_CLICK_PROFILE(ScreenName.POST_DETAIL, "click_profile"),
        DETAIL_GOTO_BOARD(ScreenName.POST_DETAIL, "detail_go_board"),

        /**
         * The LFG actions inside post detail log classifiers without a "detail_" prefix, for
         * example "join_lfg_member". Scene "post_detail" separates them from the lounge-main LFG
         * join.
         */
        DETAIL_LFG_INVITE(ScreenName.POST_DETAIL, "invite_lfg_member"),
        DETAIL_LFG_JOIN(ScreenName.POST_DETAIL, "join_lfg_member"),
        DETAIL_LFG_LEAVE(ScreenName.POST_DETAIL, "leave_lfg"),
        DETAIL_LFG_KICKOUT(ScreenName.POST_DETAIL, "kickout_lfg_member"),
        DETAIL_LFG_START_NOTIFY(ScreenName.POST_DETAIL, "click_notify_me_lfg"),
        DETAIL_LFG_STOP_NOTIFY(ScreenName.POST_DETAIL, "stop_notify_me_lfg"),
        DETAIL_LFG_SEND_TO_MEMBER(ScreenName.POST_DETAIL, "send_message_lfg_member"),
        DETAIL_LFG_STATS(ScreenName.POST_DETAIL, "click_lfg_stats"),
        DETAIL_LFG_CLOSE(ScreenName.POST_DETAIL, "close_lfg"),
        DETAIL_LFG_POST_AGAIN(ScreenName.POST_DETAIL, "upload_lfg_post_again"),

        /**
         * The original-text views use classifiers "view_original_post" and
         * "view_original_comment", not translate-based names.
         */
        DETAIL_TRANSLATE_POST(ScreenName.POST_DETAIL, "translate_post"),
        DETAIL_TRANSLATE_COMMENT(ScreenName.POST_DETAIL, "translate_comment"),
        DETAIL_TRANSLATE_POST_ORIGINAL(ScreenName.POST_DETAIL, "view_original_post"),
        DETAIL_TRANSLATE_COMMENT_ORIGINAL(ScreenName.POST_DETAIL, "view_original_comment"),

        DETAIL_TRADING_COPY_LINK(ScreenName.POST_DETAIL, "click_trading_copy_link"),
        DETAIL_TRADING_MESSAGE(ScreenName.POST_DETAIL, "click_trading_send_dm"),

        DETAIL_COMMENT_SORTING(ScreenName.POST_DETAIL, "click_comment_sorting"),

        DETAIL_FLAIR_TEXT(ScreenName.POST_DETAIL, "click_detail_flair_text"),

        /**
         * Sharing a post by message logs "post_detail_share_via_message", while the wiki popup's
         * share by message logs just "share_via_message".
         */
        DETAIL_SHARE_DM(ScreenName.POST_DETAIL, "post_detail_share_via_message"),

        DETAIL_TOP_TIPPING(ScreenName.POST_DETAIL, "top_tipping"),
        DETAIL_BOTTOM_TIPPING(ScreenName.POST_DETAIL, "bottom_tipping"),

        /**
         * The click and the exposure for related posts are different literal strings: this one
         * logs "post_detail_recommeneded_post", while ExposureEvent.DETAIL_RELATED logs
         * "exp_post_detail_recommeded_post". Any query pairing them must match each string
         * exactly.
         */
        DETAIL_RELATED_POST(ScreenName.POST_DETAIL, "post_detail_recommeneded_post"),

        /**
         * Every QnA detail classifier repeats "click_qna_detail_" even though the scene id
         * "qna_detail" already carries the screen.
         */
        QNA_DETAIL_TAG(ScreenName.QNA_DETAIL, "click_qna_detail_tag"),
        QNA_DETAIL_WONDER(ScreenName.QNA_DETAIL, "click_qna_detail_wonder"),
        QNA_DETAIL_QUESTION_PROFILE(ScreenName.QNA_DETAIL, "click_qna_detail_question_profile"),
        QNA_DETAIL_ANSWER_PROFILE(ScreenName.QNA_DETAIL, "click_qna_detail_answer_profile"),
        QNA_DETAIL_MORE(ScreenName.QNA_DETAIL, "click_qna_detail_more"),
        QNA_DETAIL_ANSWER_MORE(ScreenName.QNA_DETAIL, "click_qna_detail_answer_more"),
        QNA_DETAIL_ANSWER_UPVOTE(ScreenName.QNA_DETAIL, "click_qna_detail_answer_upvote"),
        QNA_DETAIL_ANSWER_DOWNVOTE(ScreenName.QNA_DETAIL, "click_qna_detail_answer_downvote"),
        QNA_DETAIL_SELECT_ANSWER(ScreenName.QNA_DETAIL, "click_qna_detail_select_answer"),
        QNA_DETAIL_ANSWER(ScreenName.QNA_DETAIL, "click_qna_detail_answer"),

        // 댓글 답글
        COMMENT_DETAIL_ADD_COMMENT_ATTACHMENT_AT_THREAD(ScreenName.COMMENT_DETAIL, "add_comment_attachment_at_thread"),
        /**
         * The thread-level comment clicks log scene "comment_detail".
         */
        COMMENT_DETAIL_CREATE_COMMENT_AT_THREAD(ScreenName.COMMENT_DETAIL, "create_comment_at_thread"),
        COMMENT_DETAIL_REPLY_COMMENT_AT_THREAD(ScreenName.COMMENT_DETAIL, "reply_comment_at_thread"),
        /**
         * The short classifiers "translate" and "view_original" are told apart from the post
         * detail ones only by scene "comment_detail".
         */
        COMMENT_DETAIL_TRANSLATE(ScreenName.COMMENT_DETAIL, "translate"),
        COMMENT_DETAIL_TRANSLATE_ORIGINAL(ScreenName.COMMENT_DETAIL, "view_original"),

        // 팔로워 목록
        FOLLOWER_FOLLOW(ScreenName.FOLLOWER_LIST, "click_follow_button"),
        /**
         * The empty-list follow suggestions log different classifiers for follower and following
         * lists, ending "_empty_follower" and "_empty_following".
         */
        FOLLOWER_RECOMMEND_FOLLOW(ScreenName.FOLLOWER_LIST, "click_recommended_follower_empty_follower"),

        // 팔로잉 목록
        FOLLOWING_FOLLOW(ScreenName.FOLLOWING_LIST, "click_following_follow_click"),
        /**
         * The following-list follow button, defined just above, logs
         * "click_following_follow_click"; these next two entries log their own classifiers under
         * scene "following_list".
         */
        FOLLOWING_RECOMMEND_FOLLOW(ScreenName.FOLLOWING_LIST, "click_recommended_follower_empty_following"),
        FOLLOWING_ALARM(ScreenName.FOLLOWING_LIST, "click_alarm"),

        // 프로필
        LOUNGE_PROFILE_DM(ScreenName.LOUNGE_PROFILE, "click_message_profile"),
        /**
         * Profile clicks from here through LOUNGE_PROFILE_QNA_ITEM all log scene "lounge_profile",
         * with classifiers that are mostly click_ prefixed.
         */
        LOUNGE_PROFILE_FOLLOW(ScreenName.LOUNGE_PROFILE, "click_follow_profile"),
        LOUNGE_PROFILE_LFG_PRESET(ScreenName.LOUNGE_PROFILE, "click_lfg_preset_button"),
        LOUNGE_PROFILE_INVITATION(ScreenName.LOUNGE_PROFILE, "click_invite"),
        LOUNGE_PROFILE_FOLLOWER(ScreenName.LOUNGE_PROFILE, "click_follower_list"),
        LOUNGE_PROFILE_FOLLOWING(ScreenName.LOUNGE_PROFILE, "click_following_list"),
        LOUNGE_PROFILE_EDIT(ScreenName.LOUNGE_PROFILE, "click_profile_edit"),
        /**
         * This classifier, "profile_name_edit", does not start with "click_" like most of its
         * group.
         */
        LOUNGE_PROFILE_EDIT_PROFILE_NAME(ScreenName.LOUNGE_PROFILE, "profile_name_edit"),
        LOUNGE_PROFILE_COIN_HISTORY(ScreenName.LOUNGE_PROFILE, "click_coin_history"),
        LOUNGE_PROFILE_BIO_TAB(ScreenName.LOUNGE_PROFILE, "click_bio_tab"),
        LOUNGE_PROFILE_POSTS_TAB(ScreenName.LOUNGE_PROFILE, "click_posts_tab"),
        LOUNGE_PROFILE_COMMENTS_TAB(ScreenName.LOUNGE_PROFILE, "click_comments_tab"),
        LOUNGE_PROFILE_BOOKMARKS_TAB(ScreenName.LOUNGE_PROFILE, "click_bookmarks_tab"),
        LOUNGE_PROFILE_HASH_TAG(ScreenName.LOUNGE_PROFILE, "click_hash_tag"),
        LOUNGE_PROFILE_STAT(ScreenName.LOUNGE_PROFILE, "click_stat"),
        LOUNGE_PROFILE_STREAMING_ACCOUNT(ScreenName.LOUNGE_PROFILE, "click_streaming_account"),
        LOUNGE_PROFILE_GAME_ACCOUNT(ScreenName.LOUNGE_PROFILE, "click_game_account"),
        LOUNGE_PROFILE_OTHER_ACCOUNT(ScreenName.LOUNGE_PROFILE, "click_other_account"),
        LOUNGE_PROFILE_POST(ScreenName.LOUNGE_PROFILE, "click_post"),
        LOUNGE_PROFILE_COMMENT(ScreenName.LOUNGE_PROFILE, "click_comment"),
        LOUNGE_PROFILE_BOOKMARK(ScreenName.LOUNGE_PROFILE, "click_bookmark"),
        LOUNGE_PROFILE_NAVIGATION_SHOP(ScreenName.LOUNGE_PROFILE, "click_profile_navigation_shop"),
        LOUNGE_PROFILE_NAVIGATION_GOAL(ScreenName.LOUNGE_PROFILE, "click_profile_navigation_achievement"),
        LOUNGE_PROFILE_MY_MOOT_URL(ScreenName.LOUNGE_PROFILE, "click_my_moot_url"),
        /**
         * The constant name mentions a shop, but the classifier logged is
         * "click_signup_popup_go_now".
         */
        LOUNGE_PROFILE_SIGNUP_POPUP_GO_SHOP(ScreenName.LOUNGE_PROFILE, "click_signup_popup_go_now"),
        LOUNGE_PROFILE_VERIFICATION_ACCOUNT(ScreenName.LOUNGE_PROFILE, "click_verification_account"),
        LOUNGE_PROFILE_LFG_TAB(ScreenName.LOUNGE_PROFILE, "click_lfg_tab"),
        /**
         * The profile LFG entries use a "profile_lfg_" prefix instead of "click_", for example
         * "profile_lfg_dm" for the favourites DM button.
         */
        LOUNGE_PROFILE_LFG_STAT(ScreenName.LOUNGE_PROFILE, "profile_lfg_stat"),
        LOUNGE_PROFILE_LFG_FAVORITE_BTN(ScreenName.LOUNGE_PROFILE, "profile_lfg_favorite"),
        LOUNGE_PROFILE_LFG_HISTORY_LIST(ScreenName.LOUNGE_PROFILE, "profile_lfg_history_list"),
        LOUNGE_PROFILE_LFG_FAVORITES_LIST(ScreenName.LOUNGE_PROFILE, "profile_lfg_favorite_list"),
        LOUNGE_PROFILE_LFG_FAVORITES_PROFILE_LFG_DM(ScreenName.LOUNGE_PROFILE, "profile_lfg_dm"),
        LOUNGE_PROFILE_LFG_TEAMMATE_DETAIL(ScreenName.LOUNGE_PROFILE, "profile_lfg_teammate_detail"),
        LOUNGE_PROFILE_LFG_NO_FAVORITES_OPEN_HISTORY(ScreenName.LOUNGE_PROFILE, "profile_lfg_no_favorites_open_history"),
        LOUNGE_PROFILE_LFG_NO_HISTORY_OPEN_HOME_LFG(ScreenName.LOUNGE_PROFILE, "profile_lfg_no_history_open_home_lfg"),
        LOUNGE_PROFILE_CLICK_PROFILE_NAME_COLOR(ScreenName.LOUNGE_PROFILE, "click_profile_name_color"),
        LOUNGE_PROFILE_CLICK_PROFILE_BADGE(ScreenName.LOUNGE_PROFILE, "click_profile_badge"),
        LOUNGE_PROFILE_CLICK_PROFILE_TITLE(ScreenName.LOUNGE_PROFILE, "click_profile_title"),
        LOUNGE_PROFILE_CLICK_BLOCK_USER(ScreenName.LOUNGE_PROFILE, "click_block_user"),
        LOUNGE_PROFILE_CLICK_BOOKMARKED_GAMES(ScreenName.LOUNGE_PROFILE, "click_bookmarked_games"),
        LOUNGE_PROFILE_RATING_TAB(ScreenName.LOUNGE_PROFILE, "click_rating_tab"),
        LOUNGE_PROFILE_RATING_OPEN_DETAIL(ScreenName.LOUNGE_PROFILE, "click_to_open_rating"),
        LOUNGE_PROFILE_QNA_TAB(ScreenName.LOUNGE_PROFILE, "click_qna_tab"),
        LOUNGE_PROFILE_QNA_ITEM(ScreenName.LOUNGE_PROFILE, "click_profile_qna_item"),

        // Teammate detail
        TEAMMATE_DETAIL_FAVORITE(ScreenName.TEAMMATE_DETAIL, "teammate_favorite"),
        /**
         * Teammate detail clicks log scene "teammate_detail" with classifiers "teammate_favorite"
         * and "teammate_stat".
         */
        TEAMMATE_DETAIL_STAT(ScreenName.TEAMMATE_DETAIL, "teammate_stat"),

        // write DM
        DM_WRITE_SEND(ScreenName.DM_WRITE, "click_send"),

        // DM message detail
        DM_DETAIL_MESSAGE_ALLOW(ScreenName.DM_DETAIL, "detail_message_allow"),
        /**
         * The DM detail classifiers repeat "detail_message_" or "detail_" ahead of the action,
         * under scene "detail_message".
         */
        DM_DETAIL_MESSAGE_DECLINE(ScreenName.DM_DETAIL, "detail_message_decline"),
        DM_DETAIL_MESSAGE_SEND(ScreenName.DM_DETAIL, "detail_send_message"),
        DM_DETAIL_MESSAGE_ATTACH_CONTENT(ScreenName.DM_DETAIL, "detail_message_attach_content"),
        DM_DETAIL_MESSAGE_CLICK_IMAGE(ScreenName.DM_DETAIL, "detail_message_click_image"),
        DM_DETAIL_MESSAGE_CLICK_SNIPPET(ScreenName.DM_DETAIL, "detail_message_click_snippet"),
        DM_DETAIL_MESSAGE_CLICK_STAT_SEARCH(ScreenName.DM_DETAIL, "detail_message_click_stat_search"),

        // DM chat room
        DM_CHAT_ROOM_ATTACH_CONTENT(ScreenName.DM_CHAT_ROOM, "chat_room_attach_content"),
        /**
         * The chat room clicks log scene "chat_room", and each classifier repeats "chat_room_".
         */
        DM_CHAT_ROOM_SEND(ScreenName.DM_CHAT_ROOM, "chat_room_send_message"),
        DM_CHAT_ROOM_CLICK_IMAGE(ScreenName.DM_CHAT_ROOM, "chat_room_click_image"),
        DM_CHAT_ROOM_CLICK_SNIPPET(ScreenName.DM_CHAT_ROOM, "chat_room_click_snippet"),

        // DM message list
        DM_LIST_MESSAGE_GROUP_BLOCK(ScreenName.DM_GROUP_LIST, "list_message_group_block"),
        /**
         * The DM group list actions log scene "list_message_group" and classifiers that start with
         * the same text.
         */
        DM_LIST_MESSAGE_GROUP_UNBLOCK(ScreenName.DM_GROUP_LIST, "list_message_group_unblock"),
        DM_LIST_MESSAGE_GROUP_LEAVE(ScreenName.DM_GROUP_LIST, "list_message_group_leave"),
        DM_LIST_MESSAGE_GROUP_PIN(ScreenName.DM_GROUP_LIST, "list_message_group_pin"),
        DM_LIST_MESSAGE_GROUP_UNPIN(ScreenName.DM_GROUP_LIST, "list_message_group_unpin"),
        DM_LIST_MESSAGE_GROUP_FILTER(ScreenName.DM_GROUP_LIST, "list_message_group_filter"),
        DM_LIST_MESSAGE_GROUP_CREATE_DM(ScreenName.DM_GROUP_LIST, "list_message_group_create_dm"),
        DM_LIST_MESSAGE_GROUP_CREATE_CHAT(ScreenName.DM_GROUP_LIST, "list_message_group_create_chat"),
        DM_LIST_MESSAGE_GROUP_ENTER(ScreenName.DM_GROUP_LIST, "list_message_group_enter"),

        // DM channel info
        DM_EDIT_CHANNEL_INFO(ScreenName.DM_CHANNEL_EDIT, "edit_dm_channel_info"),
        /**
         * The channel-info edit constant just above uses the DM_CHANNEL_EDIT screen
         * ("dm_channel_edit"), while this entry and the following ones log "dm_channel_info".
         */
        DM_INVITE_MEMBER(ScreenName.DM_CHANNEL_INFO, "invite_member"),
        DM_LEAVE_CHANNEL(ScreenName.DM_CHANNEL_INFO, "leave_channel"),
        DM_CHANNEL_INFO_KICK_OUT(ScreenName.DM_CHANNEL_INFO, "dm_channel_info_kick_out"),
        /**
         * This logs "click_dm_manage_members". The options-screen counterpart logs
         * "click_chats_manage_members", so the two manage-members buttons stay separate by
         * classifier as well as by scene.
         */
        DM_CHANNEL_INFO_CLICK_MANAGE_MEMBERS(ScreenName.DM_CHANNEL_INFO, "click_dm_manage_members"),

        // DM channel options
        DM_CHANNEL_OPTIONS_CLICK_EDIT_COVER_IMG(ScreenName.DM_CHANNEL_OPTIONS, "click_edit_cover_img"),
        /**
         * Channel option clicks all log scene "dm_channel_options" and a "click_" classifier.
         */
        DM_CHANNEL_OPTIONS_CLICK_EDIT_CHANNEL_NAME(ScreenName.DM_CHANNEL_OPTIONS, "click_edit_channel_name"),
        DM_CHANNEL_OPTIONS_CLICK_EDIT_LOUNGE(ScreenName.DM_CHANNEL_OPTIONS, "click_edit_lounge"),
        DM_CHANNEL_OPTIONS_CLICK_PINNED_CHANNEL(ScreenName.DM_CHANNEL_OPTIONS, "click_pinned_channel"),
        DM_CHANNEL_OPTIONS_CLICK_MUTE_CHANNEL(ScreenName.DM_CHANNEL_OPTIONS, "click_mute_channel"),
        DM_CHANNEL_OPTIONS_CLICK_EDIT_CHANNEL_TYPE(ScreenName.DM_CHANNEL_OPTIONS, "click_edit_channel_type"),
        DM_CHANNEL_OPTIONS_CLICK_INVITE_CHANNEL(ScreenName.DM_CHANNEL_OPTIONS, "click_invite_channel"),
        DM_CHANNEL_OPTIONS_CLICK_ADD_USER(ScreenName.DM_CHANNEL_OPTIONS, "click_add_user"),
        DM_CHANNEL_OPTIONS_CLICK_KICK_OUT_USER(ScreenName.DM_CHANNEL_OPTIONS, "click_kick_out_user"),
        DM_CHANNEL_OPTIONS_CLICK_LEAVE_CHANNEL(ScreenName.DM_CHANNEL_OPTIONS, "click_leave_channel"),
        DM_CHANNEL_OPTIONS_CLICK_DISBAND_CHANNEL(ScreenName.DM_CHANNEL_OPTIONS, "click_disband_channel"),
        DM_CHANNEL_OPTIONS_CLICK_USER_PROFILE(ScreenName.DM_CHANNEL_OPTIONS, "click_user_profile"),
        DM_CHANNEL_OPTIONS_CLICK_MANAGE_MEMBERS(ScreenName.DM_CHANNEL_OPTIONS, "click_chats_manage_members"),

        // DM channel manage members
        DM_CHANNEL_MANAGE_MEMBERS_CLICK_SEARCH(ScreenName.DM_CHANNEL_MANAGE_MEMBERS, "click_manage_members_search"),
        /**
         * The manage-members clicks log scene "dm_channel_manage_members"; each classifier starts
         * "click_manage_members_".
         */
        DM_CHANNEL_MANAGE_MEMBERS_CLICK_PROFILE(ScreenName.DM_CHANNEL_MANAGE_MEMBERS, "click_manage_members_profile"),
        DM_CHANNEL_MANAGE_MEMBERS_CLICK_MANAGE_A_PERMISSION(ScreenName.DM_CHANNEL_MANAGE_MEMBERS, "click_manage_members_permission"),
        DM_CHANNEL_MANAGE_MEMBERS_CLICK_BLOCK_USER(ScreenName.DM_CHANNEL_MANAGE_MEMBERS, "click_manage_members_block_user"),
        DM_CHANNEL_MANAGE_MEMBERS_CLICK_KICK_OUT(ScreenName.DM_CHANNEL_MANAGE_MEMBERS, "click_manage_members_kick_out"),

        // DM request list
        DM_REQUEST_LIST_BLOCK(ScreenName.DM_REQUEST_LIST, "dm_request_list_block"),
        /**
         * The request list classifiers repeat the scene text "dm_request_list" as their prefix.
         */
        DM_REQUEST_LIST_UNBLOCK(ScreenName.DM_REQUEST_LIST, "dm_request_list_unblock"),
        DM_REQUEST_LIST_ALLOW(ScreenName.DM_REQUEST_LIST, "dm_request_list_allow"),
        /**
         * This classifier is the same text as the DM_REQUEST_LIST_DECLINE screen string. The click
         * still differs from that screen's scene-entry event in both action id (CLICK against
         * SCENE_ENTER) and scene id ("dm_request_list" against "dm_request_list_decline").
         */
        DM_REQUEST_LIST_DECLINE(ScreenName.DM_REQUEST_LIST, "dm_request_list_decline"),

        // DM request list decline
        DM_REQUEST_LIST_DECLINE_MULTI(ScreenName.DM_REQUEST_LIST_DECLINE, "dm_request_list_decline_multi"),

        // Feed
        FEED_RECOMMEND_FOLLOW(ScreenName.FEED_LIST, "click_recommended_follow"),
        /**
         * Feed clicks log scene "feed_list". FEED_POST here and ExposureEvent.FEED_POST share a
         * constant name but log different classifiers and action ids.
         */
        FEED_POST(ScreenName.FEED_LIST, "feed_post_click"),
        FEED_GOTO_BOARD(ScreenName.FEED_LIST, "feed_goto_board"),
        FEED_UP_VOTE(ScreenName.FEED_LIST, "click_upvote"),
        FEED_DOWN_VOTE(ScreenName.FEED_LIST, "click_downvote"),
        FEED_UPDATE_PROFILE(ScreenName.FEED_LIST, "click_updated_profile"),
        /**
         * The classifier logged is "feed_celebrate_level_up"; the DM in the constant name does not
         * appear in it.
         */
        FEED_LEVEL_UP_DM(ScreenName.FEED_LIST, "feed_celebrate_level_up"),
        FEED_RECOMMENDED_MEMBER(ScreenName.FEED_LIST, "post_recommended_user"),
        FEED_GOALS(ScreenName.FEED_LIST, "feed_goal"),
        FEED_SEARCH(ScreenName.FEED_LIST, "feed_search"),
        FEED_SHOP(ScreenName.FEED_LIST, "feed_shop"),

        // Coin Popup
        COIN_POPUP_MORE_COIN(ScreenName.COIN_POPUP, "click_more_coin"),
        /**
         * This sits under the coin popup heading but uses QUEST_POPUP, so it logs scene
         * "quest_popup".
         */
        QUEST_POPUP_START(ScreenName.QUEST_POPUP, "start_quest_button"),

        // Home
        HOME_POPULAR(ScreenName.MAIN_HOME, "click_popular_post"),
        /**
         * Home screen clicks log scene "main_home"; several classifiers carry a "popular_" prefix
         * instead of "click_".
         */
        HOME_TOP_PICK(ScreenName.MAIN_HOME, "click_top_picked_item"),
        HOME_QUEST_BANNER(ScreenName.MAIN_HOME, "popular_quest_banner"),
        HOME_GOTO_BOARD(ScreenName.MAIN_HOME, "popular_goto_board"),
        HOME_UP_VOTE(ScreenName.MAIN_HOME, "click_upvote_button"),
        HOME_DOWN_VOTE(ScreenName.MAIN_HOME, "click_downvote_button"),
        HOME_WRITE_POST(ScreenName.MAIN_HOME, "click_write_post"),
        HOME_WRITE_POST_CREATE_BY_TYPE(ScreenName.MAIN_HOME, "popular_write_post_2depth"),
        HOME_WRITE_LFG_FILTER_BY_TYPE(ScreenName.MAIN_HOME, "click_lfg_filter_2depth"),
        /**
         * Despite its MAIN_ prefix, this constant logs scene "main_home", whereas
         * MAIN_LOUNGE_LFG_PRESET logs "lounge_main"; the classifiers differ too
         * ("click_lfg_preset_main" against "click_lfg_preset_lounge_main").
         */
        MAIN_LFG_PRESET(ScreenName.MAIN_HOME, "click_lfg_preset_main"),
        HOME_PICK_FOLLOW(ScreenName.MAIN_HOME, "click_following_picked_user_in_home"),
        HOME_PICK_PROFILE(ScreenName.MAIN_HOME, "click_picked_user_in_home"),
        HOME_PICK_SHOW_POST(ScreenName.MAIN_HOME, "click_post_of_picked_user_in_home"),
        HOME_LFG_FILTER(ScreenName.MAIN_HOME, "click_lfg_filter"),
        HOME_UNPINNED_BANNER(ScreenName.MAIN_HOME, "click_unpinned_banner"),
        /**
         * The upcoming-release header logs "click_game_release_schedule_header", and the close
         * control logs "remove_release_schedule".
         */
        HOME_UPCOMING_CALENDAR(ScreenName.MAIN_HOME, "click_game_release_schedule_header"),
        HOME_UPCOMING_RELEASE(ScreenName.MAIN_HOME, "click_release_schedule"),
        HOME_UPCOMING_RELEASE_CLOSE(ScreenName.MAIN_HOME, "remove_release_schedule"),
        HOME_RECENT_REVIEW_MORE(ScreenName.MAIN_HOME, "click_popular_recent_review_more"),
        HOME_RECENT_REVIEW_ITEM(ScreenName.MAIN_HOME, "click_popular_recent_review"),
        HOME_CLICK_POPULAR_NOTICE(ScreenName.MAIN_HOME, "click_popular_notice_post"),
        HOME_GOALS(ScreenName.MAIN_HOME, "click_home_goals"),
        HOME_SEARCH(ScreenName.MAIN_HOME, "click_home_search"),
        HOME_SHOP(ScreenName.MAIN_HOME, "click_home_shop"),
        HOME_HIDE_LOUNGE_AT_HOME(ScreenName.MAIN_HOME, "click_hide_lounge_at_home"),
        HOME_ADSOURCE_BANNER(ScreenName.MAIN_HOME, "click_adsource_banner"),
        HOME_PINNED_LOUNGE(ScreenName.MAIN_HOME, "click_pinned_lounge"),
        HOME_ADD_PIN(ScreenName.MAIN_HOME, "click_add_pin"),

        // Game
        MAIN_GAME_PINNED(ScreenName.MAIN_GAMES, "click_pinned"),
        /**
         * Games tab clicks log scene "main_games".
         */
        MAIN_GAME_REQUEST(ScreenName.MAIN_GAMES, "click_request_games"),
        MAIN_GAME_SEARCH(ScreenName.MAIN_GAMES, "click_search_game"),
        MAIN_GAME_CHANGE_CATEGORY(ScreenName.MAIN_GAMES, "click_change_category"),
        MAIN_GAME_ITEM_ON_PINNED(ScreenName.MAIN_GAMES, "click_game_on_pinned"),
        MAIN_GAME_ITEM_ON_RECOMMEND(ScreenName.MAIN_GAMES, "click_game_on_recommend"),
        MAIN_GAME_PINNED_ON_RECOMMEND(ScreenName.MAIN_GAMES, "click_pinned_on_recommend"),
        MAIN_GAME_RELEASE_CALENDAR(ScreenName.MAIN_GAMES, "click_game_release_schedule_calendar"),
        MAIN_GAME_RATING_LIST_BANNER(ScreenName.MAIN_GAMES, "click_game_rating_list_banner"),
        /**
         * This yields the same scene and classifier as MAIN_GAME_RATING_LIST_BANNER ("main_games",
         * "click_game_rating_list_banner"), so the two constants produce identical log rows.
         */
        MAIN_GAME_CLICK_GAME_RATING_LIST_BANNER(ScreenName.MAIN_GAMES, "click_game_rating_list_banner"),

        /**
         * Bottom tab clicks log scene "bottom_tab". Mostly the classifier names the tab, for
         * example "click_home_menu".
         */
        BOTTOM_TAB_HOME(ScreenName.BOTTOM_TAB, "click_home_menu"),
        BOTTOM_TAB_LFG(ScreenName.BOTTOM_TAB, "click_lfg_menu"),
        BOTTOM_TAB_DISCOVER(ScreenName.BOTTOM_TAB, "click_discover"),
        /**
         * The feeds tab logs "click_games_menu"; the classifier, not the constant name, is what
         * appears in the logs.
         */
        BOTTOM_TAB_FEEDS(ScreenName.BOTTOM_TAB, "click_games_menu"),
        BOTTOM_TAB_INBOX(ScreenName.BOTTOM_TAB, "click_inbox"),
        BOTTOM_TAB_PROFILE(ScreenName.BOTTOM_TAB, "click_profile_menu"),

        // 설정
        SETTING_LOGOUT(ScreenName.SETTINGS, "logout_button"),
        /**
         * The two settings clicks log scene "settings" with classifiers "logout_button" and
         * "settings_change_online_status".
         */
        SETTING_CHANGE_ONLINE_STATUS(ScreenName.SETTINGS, "settings_change_online_status"),

        // LFG Preset
        LFG_PRESET_SWITCH_ON_OFF(ScreenName.LFG_PRESET, "click_notification_on_off"),

        /**
         * The three likability popup buttons log scene "likability_popup" with close, negative and
         * positive classifiers.
         */
        LIKABILITY_CLOSE(ScreenName.LIKABILITY_POPUP, "close_likability_popup"),
        LIKABILITY_NEGATIVE(ScreenName.LIKABILITY_POPUP, "negative_likability"),
        LIKABILITY_POSITIVE(ScreenName.LIKABILITY_POPUP, "positive_likability"),

        /**
         * The review request popup's scene id is "review_request_popup", but its scene-entry event
         * logs the classifier "review_request".
         */
        REVIEW_REQUEST_CLOSE(ScreenName.REVIEW_REQUEST_POPUP, "close_review_request_popup"),
        REVIEW_REQUEST_STORE(ScreenName.REVIEW_REQUEST_POPUP, "store_review"),

        /**
         * The feedback guide popup has three buttons, and each logs scene "feedback_guide_popup".
         */
        FEEDBACK_GUIDE_CLOSE(ScreenName.FEEDBACK_GUIDE_POPUP, "close_feedback_guide_popup"),
        FEEDBACK_GUIDE_SKIP(ScreenName.FEEDBACK_GUIDE_POPUP, "click_skip_feedback"),
        FEEDBACK_GUIDE_SEND(ScreenName.FEEDBACK_GUIDE_POPUP, "click_feedback"),

        // Home search
        HOME_SEARCH_TAB_POSTS(ScreenName.HOME_SEARCH, "tab_posts"),
        /**
         * Home search clicks log scene "home_search". The tabs use "tab_" classifiers and the
         * results use "click_result_" classifiers.
         */
        HOME_SEARCH_TAB_QNAS(ScreenName.HOME_SEARCH, "tab_qnas"),
        HOME_SEARCH_TAB_MEMBERS(ScreenName.HOME_SEARCH, "tab_members"),
        HOME_SEARCH_TAB_GAMES(ScreenName.HOME_SEARCH, "tab_games"),
        HOME_SEARCH_RECENT(ScreenName.HOME_SEARCH, "click_recent"),
        HOME_SEARCH_HOT_GAMES(ScreenName.HOME_SEARCH, "hot_games"),
        HOME_SEARCH_RECOMMEND_PROFILE(ScreenName.HOME_SEARCH, "click_recommend_profile"),
        HOME_SEARCH_RECOMMEND_FOLLOW(ScreenName.HOME_SEARCH, "click_recommend_follow"),
        HOME_SEARCH_RESULT_POST(ScreenName.HOME_SEARCH, "click_result_post"),
        HOME_SEARCH_RESULT_POST_BOARD(ScreenName.HOME_SEARCH, "click_result_post_board"),
        HOME_SEARCH_RESULT_POST_PROFILE(ScreenName.HOME_SEARCH, "click_result_post_profile"),
        HOME_SEARCH_RESULT_POST_FILTER(ScreenName.HOME_SEARCH, "click_result_post_filter"),
        HOME_SEARCH_RESULT_POST_SORTING(ScreenName.HOME_SEARCH, "click_result_post_sorting"),
        /**
         * The names of these two constants contain PREPARE, but their classifiers do not, for
         * example "click_qna_category".
         */
        HOME_SEARCH_PREPARE_CLICK_QNA_CATEGORY(ScreenName.HOME_SEARCH, "click_qna_category"),
        HOME_SEARCH_PREPARE_CLICK_TAG_SUGGESTION(ScreenName.HOME_SEARCH, "click_tag_suggestion"),
        HOME_SEARCH_RESULT_CLICK_QNAS_FILTER_CATEGORY(ScreenName.HOME_SEARCH, "click_qnas_filter_category"),
        HOME_SEARCH_RESULT_CLICK_QNAS_ORDER(ScreenName.HOME_SEARCH, "click_qnas_order"),
        HOME_SEARCH_RESULT_CLICK_QNAS_ITEM(ScreenName.HOME_SEARCH, "click_qnas_item"),
        HOME_SEARCH_RESULT_MEMBER(ScreenName.HOME_SEARCH, "click_result_member"),
        HOME_SEARCH_RESULT_MEMBER_FOLLOW(ScreenName.HOME_SEARCH, "click_result_member_follow"),
        HOME_SEARCH_RESULT_GAME(ScreenName.HOME_SEARCH, "click_result_game"),
        HOME_SEARCH_RESULT_GAME_PIN(ScreenName.HOME_SEARCH, "click_result_game_pin"),
        HOME_SEARCH_LFG_SETTING(ScreenName.HOME_SEARCH, "click_lfg_filter_setting"),
        HOME_SEARCH_LFG_SEARCH(ScreenName.HOME_SEARCH, "click_lfg_filter_search"),
        HOME_SEARCH_HOT_GAMES_PIN(ScreenName.HOME_SEARCH, "click_pinned_hot_games"),
        HOME_SEARCH_RESULT_CANCEL(ScreenName.HOME_SEARCH, "click_result_cancel"),

        // Pin Games Popup
        PIN_GAMES_POPUP_PIN_GAME(ScreenName.PIN_GAMES_POPUP, "click_pin_game"),
        /**
         * The pin-games popup buttons log scene "pin_games_popup"; the done and close classifiers
         * are generic, so the scene is needed to place them.
         */
        PIN_GAMES_POPUP_REQUEST_GAME(ScreenName.PIN_GAMES_POPUP, "click_request_game_popup"),
        PIN_GAMES_POPUP_SEARCH_GAME(ScreenName.PIN_GAMES_POPUP, "click_search_game_popup"),
        PIN_GAMES_POPUP_DONE(ScreenName.PIN_GAMES_POPUP, "click_done_button"),
        PIN_GAMES_POPUP_CLOSE(ScreenName.PIN_GAMES_POPUP, "click_close_button"),

        /**
         * Attaching an LFG logs scene "attach_lfg" with classifier "attach_lfg_send_button".
         */
        ATTACH_LFG_SEND(ScreenName.ATTACH_LFG, "attach_lfg_send_button"),

        /**
         * LFG recommendation clicks log scene "lfgrecommend", and each classifier starts with that
         * same text.
         */
        LFG_RECOMMEND_POST_CARD(ScreenName.LFG_RECOMMEND, "lfgrecommend_post_card"),
        LFG_RECOMMEND_LFG_JOIN(ScreenName.LFG_RECOMMEND, "lfgrecommend_lfg_join"),
        LFG_RECOMMEND_POST_PROFILE(ScreenName.LFG_RECOMMEND, "lfgrecommend_post_profile"),
        LFG_RECOMMEND_SET_GAME_ID(ScreenName.LFG_RECOMMEND, "lfgrecommend_set_game_id"),
        LFG_RECOMMEND_CLOSE_GAME_ID(ScreenName.LFG_RECOMMEND, "lfgrecommend_close_game_id"),
        LFG_RECOMMEND_SELECT_LOUNGE(ScreenName.LFG_RECOMMEND, "lfgrecommend_select_lounge"),
        LFG_RECOMMEND_RECENT_USER_PROFILE(ScreenName.LFG_RECOMMEND, "lfgrecommend_recent_user_profile"),
        LFG_RECOMMEND_RECENT_USER_FAVORITE(ScreenName.LFG_RECOMMEND, "lfgrecommend_recent_user_favorite"),
        LFG_RECOMMEND_RECENT_USER_MORE(ScreenName.LFG_RECOMMEND, "lfgrecommend_recent_user_more"),
        LFG_RECOMMEND_RECOMMEND_USER_PROFILE(ScreenName.LFG_RECOMMEND, "lfgrecommend_recommend_user_profile"),
        LFG_RECOMMEND_RECOMMEND_USER_FAVORITE(ScreenName.LFG_RECOMMEND, "lfgrecommend_recommend_user_favorite"),
        LFG_RECOMMEND_MORE_LFG_BOARD(ScreenName.LFG_RECOMMEND, "lfgrecommend_more_lfg_board"),

        /**
         * These log scene "lounge_user_list", the same string as the MAJOR_USERS screen holds.
         */
        LOUNGE_USER_LIST_ACTIVE_USER_TAB(ScreenName.LOUNGE_USER_LIST, "active_user_tab"),
        LOUNGE_USER_LIST_ACTIVE_USER_PROFILE(ScreenName.LOUNGE_USER_LIST, "active_user_profile"),
        LOUNGE_USER_LIST_ACTIVE_USER_FOLLOW(ScreenName.LOUNGE_USER_LIST, "active_user_follow"),

        /**
         * The calendar screen logs "game_release_schedule_calendar", and the release detail clicks
         * below log "game_release_schedule_detail".
         */
        GAME_CALENDAR_SHARE(ScreenName.GAME_RELEASE_CALENDAR, "click_share_calendar"),
        GAME_CALENDAR_DATE(ScreenName.GAME_RELEASE_CALENDAR, "click_date"),

        GAME_CALENDAR_DETAIL_NOTIFY(ScreenName.GAME_RELEASE_DETAIL, "click_notify_me"),
        GAME_CALENDAR_DETAIL_ACTION(ScreenName.GAME_RELEASE_DETAIL, "click_custom_action_button"),
        GAME_CALENDAR_DETAIL_SHARE(ScreenName.GAME_RELEASE_DETAIL, "click_share_button"),

        /**
         * Rating list clicks log "game_rating_list"; the sorting constant's classifier ends
         * "_sort", not "_sorting".
         */
        GAME_RATING_LIST_RATING(ScreenName.GAME_RATING_LIST, "game_rating_list_rating"),
        GAME_RATING_LIST_SEARCH(ScreenName.GAME_RATING_LIST, "game_rating_list_search"),
        GAME_RATING_LIST_FILTER(ScreenName.GAME_RATING_LIST, "game_rating_list_filter"),
        GAME_RATING_LIST_SORTING(ScreenName.GAME_RATING_LIST, "game_rating_list_sort"),
        GAME_RATING_LIST_RECENT_REVIEW(ScreenName.GAME_RATING_LIST, "game_rating_list_recent_review"),

        /**
         * Rating home clicks log scene "game_rating_home" with "game_rating_home_" classifiers.
         */
        GAME_RATING_HOME_RATING(ScreenName.GAME_RATING_HOME, "game_rating_home_rating"),
        GAME_RATING_HOME_WRITING_REVIEW(ScreenName.GAME_RATING_HOME, "game_rating_home_writing_review"),
        GAME_RATING_HOME_FILTER(ScreenName.GAME_RATING_HOME, "game_rating_home_filter"),
        GAME_RATING_HOME_CHANGE_OTHER_GAME(ScreenName.GAME_RATING_HOME, "game_rating_home_change_other_game"),
        GAME_RATING_HOME_GOTO_LOUNGE(ScreenName.GAME_RATING_HOME, "game_rating_home_goto_lounge"),
        GAME_RATING_HOME_PROFILE(ScreenName.GAME_RATING_HOME, "game_rating_home_profile"),
        GAME_RATING_HOME_LIKE(ScreenName.GAME_RATING_HOME, "game_rating_home_like"),
        GAME_RATING_HOME_REPLY(ScreenName.GAME_RATING_HOME, "game_rating_home_reply"),
        GAME_RATING_HOME_MORE(ScreenName.GAME_RATING_HOME, "game_rating_home_more"),

        /**
         * QnA home list clicks log scene "list_qna_home"; the classifiers start with
         * "click_qna_list_".
         */
        QNA_HOME_LIST_CLICK_RANKING(ScreenName.QNA_HOME_LIST, "click_qna_list_ranking"),
        QNA_HOME_LIST_CLICK_POST(ScreenName.QNA_HOME_LIST, "click_qna_list_post"),
        QNA_HOME_LIST_CLICK_CATEGORY(ScreenName.QNA_HOME_LIST, "click_qna_list_category"),
        QNA_HOME_LIST_CLICK_ORDER(ScreenName.QNA_HOME_LIST, "click_qna_list_order"),
        QNA_HOME_LIST_CLICK_ITEM_MORE(ScreenName.QNA_HOME_LIST, "click_qna_list_item_more"),
        QNA_HOME_LIST_CLICK_ITEM_REPLY(ScreenName.QNA_HOME_LIST, "click_qna_list_item_reply"),
        QNA_HOME_LIST_CLICK_ITEM_ANSWER(ScreenName.QNA_HOME_LIST, "click_qna_list_item_answer"),
        QNA_HOME_LIST_CLICK_ITEM_WONDER(ScreenName.QNA_HOME_LIST, "click_qna_list_item_wonder"),
        QNA_HOME_LIST_CLICK_WRITE(ScreenName.QNA_HOME_LIST, "click_qna_list_write"),

        /**
         * The question and answer writing screens each have a single send click, under scenes
         * "write_question" and "write_answer".
         */
        QNA_WRITE_QUESTION_CLICK_SEND(ScreenName.QNA_WRITE_QUESTION, "click_write_question_send"),

        QNA_WRITE_ANSWER_CLICK_SEND(ScreenName.QNA_WRITE_ANSWER, "click_write_answer_send"),

        /**
         * QnA ranking clicks log scene "qna_ranking".
         */
        QNA_RANKING_CLICK_PROFILE(ScreenName.QNA_RANKING, "click_qna_ranking_profile"),
        QNA_RANKING_CLICK_FOLLOW(ScreenName.QNA_RANKING, "click_qna_ranking_follow"),

        /**
         * Wiki popup clicks log scene "wiki_popup"; the message share logs just
         * "share_via_message".
         */
        WIKI_SHARE(ScreenName.WIKI_POPUP, "wiki_popup_share"),
        WIKI_FORWARD(ScreenName.WIKI_POPUP, "wiki_popup_history_forward"),
        WIKI_BACK(ScreenName.WIKI_POPUP, "wiki_popup_history_back"),
        WIKI_SHARE_DM(ScreenName.WIKI_POPUP, "share_via_message"),

        /**
         * Tipping on a post and tipping on a QnA use separate screens ("post_tipping",
         * "qna_tipping") and separate cancel and confirm classifiers.
         */
        TIPPING_POST_CLICK_CANCEL(ScreenName.TIPPING_POST, "cancel_post_tipping"),
        TIPPING_POST_CLICK_CONFIRM(ScreenName.TIPPING_POST, "confirm_post_tipping"),

        TIPPING_QNA_CLICK_CANCEL(ScreenName.TIPPING_QNA, "cancel_qna_tipping"),
        TIPPING_QNA_CLICK_CONFIRM(ScreenName.TIPPING_QNA, "confirm_qna_tipping"),

        /**
         * Verification steps log scene "verification_account_epic". The step 3 back button logs a
         * classifier ending "back2".
         */
        VERIFICATION_STEP1_NEXT(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step1_next"),
        VERIFICATION_STEP2_NEXT(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step2_next"),
        VERIFICATION_STEP3_BACK(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step3_back2"),
        VERIFICATION_STEP3_FINISH(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step3_finish"),
        VERIFICATION_STEP3_LATER(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step3_later"),
        VERIFICATION_CLOSE(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_close"),

        /**
         * The three mix-colour screens each get their own scene id, so close, mix, change-name and
         * done stay separate.
         */
        MIX_COLOR_POPUP_MIX(ScreenName.MIX_COLOR_POPUP, "mix_color_popup_mix_button"),
        MIX_COLOR_POPUP_CLOSE(ScreenName.MIX_COLOR_POPUP, "mix_color_popup_close_button"),

        MIX_COLOR_COMPLETE_CHANGE_NAME(ScreenName.MIX_COLOR_POPUP_COMPLETE, "mix_color_change_name_button"),
        MIX_COLOR_COMPLETE_NO_THANKS(ScreenName.MIX_COLOR_POPUP_COMPLETE, "mix_color_no_thanks_button"),

        MIX_COLOR_CHANGE_NAME_DONE(ScreenName.MIX_COLOR_POPUP_CHANGE_NAME, "mix_color_change_done"),

        /**
         * The two pickers log scenes "default_profile_image_picker" and "chat_sticker_picker".
         */
        DLG_PROFILE_PICKER_CLICK_DONE(ScreenName.DLG_PROFILE_PICKER, "click_default_profile_image_picker_done"),
        DLG_CHAT_PICKER_CLICK_STICKER(ScreenName.DLG_CHAT_PICKER, "click_chat_sticker_picker_sticker"),

        /**
         * The media recommendation popup logs scene "recommend_meme_popup". The no-show button
         * logs "recommend_meme_popup_ignore".
         */
        DLG_RECOMMEND_MEDIA_CLICK_MEDIA(ScreenName.DLG_RECOMMEND_MEDIA, "recommend_meme_popup_image_card"),
        DLG_RECOMMEND_MEDIA_CLICK_CLOSE(ScreenName.DLG_RECOMMEND_MEDIA, "recommend_meme_popup_close"),
        DLG_RECOMMEND_MEDIA_CLICK_NO_SHOW(ScreenName.DLG_RECOMMEND_MEDIA, "recommend_meme_popup_ignore"),

        /**
         * Reaction list clicks log scene "post_detail_reaction_user_list", and each classifier
         * repeats "click_post_detail_reaction_user_list_".
         */
        REACTION_LIST_LIKE_BANNER(ScreenName.REACTION_USER_LIST, "click_post_detail_reaction_user_list_upvote"),
        REACTION_LIST_TIPPING_BANNER(ScreenName.REACTION_USER_LIST, "click_post_detail_reaction_user_list_tipping"),
        REACTION_LIST_LIKE_THANKS(ScreenName.REACTION_USER_LIST, "click_post_detail_reaction_user_list_thanks"),
        REACTION_LIST_TIPPING_DM(ScreenName.REACTION_USER_LIST, "click_post_detail_reaction_user_list_dm"),
        REACTION_LIST_PROFILE(ScreenName.REACTION_USER_LIST, "click_post_detail_reaction_user_list_user_profile"),

        /**
         * Sending to a chosen channel logs scene "select_target_channel" with a classifier that
         * repeats that text.
         */
        SELECT_TARGET_CHANNEL_SEND(ScreenName.SELECT_TARGET_CHANNEL, "select_target_channel_send"),

        /**
         * The not-logged-in screens each have their own scene id; the classifiers for their start
         * buttons follow "get_started_on_" plus the area.
         */
        NOT_LOGGED_PROFILE_STARTED(ScreenName.PROFILE_NOT_LOGGED_IN, "get_started_on_profile"),
        NOT_LOGGED_PROFILE_SHOP(ScreenName.PROFILE_NOT_LOGGED_IN, "shop_banner_on_profile_not_logged_in"),

        NOT_LOGGED_NEWS_STARTED(ScreenName.NEWS_NOT_LOGGED_IN, "get_started_on_news"),
        NOT_LOGGED_NEWS_QUEST(ScreenName.NEWS_NOT_LOGGED_IN, "start_quest_on_news_not_logged_in"),
        /**
         * The classifier logged here is "faq_on_new_not_logged_in".
         */
        NOT_LOGGED_NEWS_FAQ(ScreenName.NEWS_NOT_LOGGED_IN, "faq_on_new_not_logged_in"),

        NOT_LOGGED_CHAT_STARTED(ScreenName.CHAT_NOT_LOGGED_IN, "get_started_on_chat_list"),
        NOT_LOGGED_CHAT_ITEM(ScreenName.CHAT_NOT_LOGGED_IN, "enter_chat_not_logged_in"),

        /**
         * The not-logged-in feed clicks log scene "feed_not_logged_in"; the recommended-post
         * classifier ends "_not_logged_in" while the follow classifier does not.
         */
        NOT_LOGGED_FEED_STARTED(ScreenName.FEED_NOT_LOGGED_IN, "get_started_on_feed"),
        NOT_LOGGED_FEED_FOLLOW(ScreenName.FEED_NOT_LOGGED_IN, "follow_recommended_user"),
        NOT_LOGGED_FEED_POST(ScreenName.FEED_NOT_LOGGED_IN, "post_recommended_user_not_logged_in"),

        /**
         * The LFG guide clicks log scene "appmain_lfg_guide", and the app-main LFG clicks below
         * log "appmain_lfg".
         */
        APP_MAIN_LFG_GUIDE_LOUNGE(ScreenName.APP_MAIN_LFG_GUIDE, "appmain_lfg_guide_lounge"),
        APP_MAIN_LFG_GUIDE_SEARCH(ScreenName.APP_MAIN_LFG_GUIDE, "appmain_lfg_guide_search"),
        APP_MAIN_LFG_GUIDE_PRESET(ScreenName.APP_MAIN_LFG_GUIDE, "appmain_lfg_guide_preset"),

        APP_MAIN_LFG_CHANGE_GAME(ScreenName.APP_MAIN_LFG, "appmain_lfg_change_game"),
        APP_MAIN_LFG_PRESET(ScreenName.APP_MAIN_LFG, "appmain_lfg_preset"),
        /**
         * The tab classifier is "appmain_lfg_tabtype", one word without an underscore before
         * "type".
         */
        APP_MAIN_LFG_TAB(ScreenName.APP_MAIN_LFG, "appmain_lfg_tabtype"),
        APP_MAIN_LFG_LIST_SORT(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_sort"),
        APP_MAIN_LFG_LIST_FILTER(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_filterbutton"),
        APP_MAIN_LFG_LIST_MY_EVENT(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_my_event_card"),
        APP_MAIN_LFG_LIST_CARD(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_card"),
        APP_MAIN_LFG_LIST_CREATE(ScreenName.APP_MAIN_LFG, "appmain_lfg_create_lfg_button"),
        APP_MAIN_LFG_LIST_JOIN(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_join_button"),
        APP_MAIN_LFG_LIST_SAVE_ID(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_save_id_guide_card"),

        /**
         * The history entries share scene "appmain_lfg" with the list entries and are told apart
         * by "appmain_lfg_history_" classifiers.
         */
        APP_MAIN_LFG_HISTORY_CARD(ScreenName.APP_MAIN_LFG, "appmain_lfg_history_card"),
        APP_MAIN_LFG_HISTORY_FAVORITE(ScreenName.APP_MAIN_LFG, "appmain_lfg_history_favorite_button"),
        APP_MAIN_LFG_HISTORY_SORT(ScreenName.APP_MAIN_LFG, "appmain_lfg_history_sort"),

        /**
         * Discover clicks log scene "discover" with "discover_" classifiers.
         */
        DISCOVER_CLICK_NOTICE(ScreenName.DISCOVER, "discover_notice"),
        DISCOVER_CLICK_QUICK_LINK(ScreenName.DISCOVER, "discover_quick_link"),
        DISCOVER_CLICK_EDITOR_CONTENT_PROFILE(ScreenName.DISCOVER, "discover_content_author_profile"),
        DISCOVER_CLICK_EDITOR_CONTENT_FOLLOW(ScreenName.DISCOVER, "discover_follow_content_author"),
        DISCOVER_CLICK_EDITOR_CONTENT_POST(ScreenName.DISCOVER, "discover_content"),

        /**
         * Inbox clicks log scene "appmain_inbox" with "click_appmain_inbox_" classifiers.
         */
        INBOX_CLICK_TAB_MESSAGES(ScreenName.INBOX, "click_appmain_inbox_tab_message"),
        INBOX_CLICK_TAB_NOTIFICATIONS(ScreenName.INBOX, "click_appmain_inbox_tab_notification"),
        INBOX_CLICK_MORE(ScreenName.INBOX, "click_appmain_inbox_more"),

        /**
         * This is the only click on the stat search screen: scene "gamer_stat_search".
         */
        STAT_SEARCH_CLICK_RESULT(ScreenName.STAT_SEARCH, "click_search_gamer_result"),

        /**
         * END yields the same pair as MAIN_SEARCH, ("lounge_main", "top_search"), so anything
         * logged through it looks like the lounge-main search click.
         */
        END(ScreenName.LOUNGE_MAIN, "top_search"),
        /**
         * The semicolon closes the constant list; Java needs it before the fields and constructor
         * that follow.
         */
        ;

        /**
         * The field initialiser runs for each constant before the constructor body, so every
         * ClickEvent holds ActionId.CLICK and no constructor argument can change it.
         */
        final ActionId actionType = ActionId.CLICK;

        /**
         * The screen's string is copied here when the constant is built, so getSceneId never goes
         * back to ScreenName.
         */
        final String screenName;

        /**
         * The classifier passed as the second constructor argument is stored as given.
         */
        final String eventName;

        /**
         * The constructor reads screen.screenName, so a null screen would throw a
         * NullPointerException during class initialisation and make the whole enum unusable. Every
         * constant above passes a ScreenName constant.
         */
        ClickEvent(ScreenName screen, String eventName) {
            this.screenName = screen.screenName;
            this.eventName = eventName;
        }

        /**
         * Returns the stored ActionId.CLICK, the same for every constant.
         */
        @Override
        public ActionId getAction() {
            return actionType;
        }

        /**
         * Returns the copied screen string, for example "lounge_main" for every MAIN_LOUNGE_
         * constant.
         */
        @Override
        public String getSceneId() {
            return screenName;
        }

        /**
         * Returns the per-constant string, which is what separates clicks sharing one scene.
         */
        @Override
        public String getClassifier() {
            return eventName;
        }
    }

    // Built the same way as ClickEvent, but every constant reports ActionId.OCCUR. The scene and
    // classifier pairing follows the same copy-at-construction rule.
    public enum OccurEvent implements LogBuilder.LogEventSource {

        /**
         * The search query event logs scene "home_search" and classifier "action_query".
         */
        HOME_SEARCH_QUERY(ScreenName.HOME_SEARCH, "action_query"),
        DETAIL_GO_NEXT_POST(ScreenName.POST_DETAIL, "go_next_post"),
        /**
         * PUSH_RECEIVED uses POST_DETAIL and "go_next_post", the same pair as DETAIL_GO_NEXT_POST,
         * and not the PUSH_RECEIVE screen. Rows from the two constants are therefore identical.
         */
        PUSH_RECEIVED(ScreenName.POST_DETAIL, "go_next_post"),

        /**
         * Both launch events log scene "splash" and differ by classifier.
         */
        LAUNCH_BY_APPINDEXING(ScreenName.SPLASH, "launch_by_appindexing"),
        LAUNCH_WITH_INVITATION(ScreenName.SPLASH, "launch_with_invitation"),

        /**
         * Invitation sign-up logs scene "sign_up_setting_a_profile" with classifier
         * "sign_up_with_invitation".
         */
        SIGN_UP_WITH_INVITATION(ScreenName.WELCOME_SIGN_UP_PROFILE, "sign_up_with_invitation"),

        /**
         * This constant and its screen share a name, and its scene and classifier are both
         * "external_referrer".
         */
        EXTERNAL_REFERRER(ScreenName.EXTERNAL_REFERRER, "external_referrer"),

        /**
         * Sort state and pull-to-refresh events log scene "lounge_main" under action OCCUR, so
         * they do not merge with the lounge-main clicks of the same scene.
         */
        MAIN_CURRENT_TOP_SORT(ScreenName.LOUNGE_MAIN, "current_top_sort"),
        MAIN_PULL_TO_REFRESH(ScreenName.LOUNGE_MAIN, "occur_pull_to_refresh"),

        /**
         * Application initialisation logs scene "main_home" with classifier
         * "application_initializing".
         */
        APPLICATION_INITIALIZING(ScreenName.MAIN_HOME, "application_initializing"),

        /**
         * Quest performance logs scene "quest" and classifier "perform".
         */
        QUEST_PERFORM(ScreenName.QUEST, "perform"),
        /**
         * The semicolon closes the constant list before the members below.
         */
        ;

        /**
         * Every OccurEvent holds ActionId.OCCUR through this initialiser, which runs before the
         * constructor.
         */
        final ActionId actionType = ActionId.OCCUR;

        /**
         * This is a copy of the screen string taken at construction.
         */
        final String screenName;

        /**
         * The classifier passed in is kept as given.
         */
        final String eventName;

        /**
         * The constructor has the same shape as ClickEvent's, copying the screen string and
         * storing the classifier; a null screen would fail class initialisation.
         */
        OccurEvent(ScreenName screen, String eventName) {
            this.screenName = screen.screenName;
            this.eventName = eventName;
        }

        /**
         * Returns ActionId.OCCUR for every constant.
         */
        @Override
        public ActionId getAction() {
            return actionType;
        }

        /**
         * Returns the copied screen string.
         */
        @Override
        public String getSceneId() {
            return screenName;
        }

        /**
         * Returns the stored classifier.
         */
        @Override
        public String getClassifier() {
            return eventName;
        }
    }

    // Built the same way as the two enums above, but every constant reports ActionId.EXPOSURE.
    // Most classifiers start with "exposure_" or "exp_"; the LFG card instead ends with "_exp".
    public enum ExposureEvent implements LogBuilder.LogEventSource {

        /**
         * The two lounge-main exposures log scene "lounge_main", like the clicks on that screen,
         * and the EXPOSURE action id keeps them separate.
         */
        MAIN_LOUNGE_LIST(ScreenName.LOUNGE_MAIN, "exposure_top_lounge_list"),
        MAIN_LOUNGE_POST(ScreenName.LOUNGE_MAIN, "exposure_board_post_card"),

        /**
         * The feed exposure shares its constant name with ClickEvent.FEED_POST but logs
         * "exposure_feed_post_card".
         */
        FEED_POST(ScreenName.FEED_LIST, "exposure_feed_post_card"),

        /**
         * The home post exposure logs scene "main_home" and classifier
         * "exposure_popular_post_card".
         */
        HOME_POST(ScreenName.MAIN_HOME, "exposure_popular_post_card"),

        /**
         * Its classifier uses the "exp_" prefix and the spelling "recommeded", which differs from
         * the related-post click.
         */
        DETAIL_RELATED(ScreenName.POST_DETAIL, "exp_post_detail_recommeded_post"),

        /**
         * This logs scene "lfgrecommend" and classifier "exposure_lfgrecommend_post_card".
         */
        LFG_RECOMMEND_POST(ScreenName.LFG_RECOMMEND, "exposure_lfgrecommend_post_card"),

        /**
         * This logs the classifier "verification_account_epic_step" with no step number.
         */
        VERIFICATION_ACCOUNT(ScreenName.VERIFICATION_ACCOUNT, "verification_account_epic_step"),

        /**
         * The two reaction-list exposures log scene "post_detail_reaction_user_list" and differ by
         * the upvote and tipping suffixes.
         */
        REACTION_USER_LIST_UPVOTE(ScreenName.REACTION_USER_LIST, "exp_post_detail_reaction_user_list_upvote"),
        REACTION_USER_LIST_TIPPING(ScreenName.REACTION_USER_LIST, "exp_post_detail_reaction_user_list_tipping"),

        /**
         * The suffix sits at the end here: "appmain_lfg_list_card_exp".
         */
        APP_MAIN_LFG_CARD(ScreenName.APP_MAIN_LFG, "appmain_lfg_list_card_exp"),
        /**
         * The semicolon closes the constant list.
         */
        ;

        /**
         * Every ExposureEvent holds ActionId.EXPOSURE through this initialiser.
         */
        final ActionId actionType = ActionId.EXPOSURE;

        /**
         * This is a copy of the screen string taken at construction.
         */
        final String screenName;

        /**
         * The classifier is kept exactly as passed.
         */
        final String eventName;

        /**
         * The constructor has the same shape as the other enums: it copies the string and stores
         * the classifier, and a null screen would throw during class initialisation.
         */
        ExposureEvent(ScreenName screen, String eventName) {
            this.screenName = screen.screenName;
            this.eventName = eventName;
        }

        /**
         * Returns ActionId.EXPOSURE for every constant.
         */
        @Override
        public ActionId getAction() {
            return actionType;
        }

        /**
         * Returns the copied screen string.
         */
        @Override
        public String getSceneId() {
            return screenName;
        }

        /**
         * Returns the stored classifier.
         */
        @Override
        public String getClassifier() {
            return eventName;
        }
    }

    // Every constant reports ActionId.SCENE_ENTER. Unlike the other enums there are two
    // constructors: with only a screen, the classifier is set to the screen string as well; with a
    // second argument, that argument becomes the classifier. For example, WELCOME_PIN logs scene
    // and classifier both as "welcome_pin_lounge", while LIST_NEWS logs scene "list_news" and
    // classifier "news".
    public enum SceneEnterEvent implements LogBuilder.LogEventSource {
        // Global Scene

        SPLASH(ScreenName.SPLASH),
        /**
         * These take the one-argument constructor, so the scene and classifier are the same, for
         * example "welcome_signup_follow" twice.
         */
        WELCOME_PIN(ScreenName.WELCOME_PIN),
        WELCOME_SIGN_UP_PIN(ScreenName.WELCOME_SIGN_UP_PIN),
        WELCOME_SIGN_UP_FOLLOW(ScreenName.WELCOME_SIGN_UP_FOLLOW),
        WELCOME_SIGN_UP_PROFILE(ScreenName.WELCOME_SIGN_UP_PROFILE),

        FEED_NOT_LOGGED_IN(ScreenName.FEED_NOT_LOGGED_IN),
        /**
         * The explicit classifier "chat_not_logged_in" differs from the scene
         * "chat_list_not_logged_in".
         */
        CHAT_NOT_LOGGED_IN(ScreenName.CHAT_NOT_LOGGED_IN, "chat_not_logged_in"),
        NEWS_NOT_LOGGED_IN(ScreenName.NEWS_NOT_LOGGED_IN),
        PROFILE_NOT_LOGGED_IN(ScreenName.PROFILE_NOT_LOGGED_IN),

        APP_MAIN_LFG_GUIDE(ScreenName.APP_MAIN_LFG_GUIDE),
        /**
         * With the one-argument constructor, the LFG scene entries log their screen strings, such
         * as "appmain_lfg", twice.
         */
        APP_MAIN_LFG(ScreenName.APP_MAIN_LFG),
        LFG_LOUNGE_LIST(ScreenName.LFG_LOUNGE_LIST),

        TEAMMATE_DETAIL(ScreenName.TEAMMATE_DETAIL),
        LFG_RECOMMEND(ScreenName.LFG_RECOMMEND),

        HOME_SEARCH(ScreenName.HOME_SEARCH),

        /**
         * The shop scene entries each log their own screen string twice, so "shop" and "shop_all"
         * stay separate.
         */
        SHOP(ScreenName.SHOP),
        SHOP_ALL(ScreenName.SHOP_ALL),
        SHOP_WISH(ScreenName.SHOP_WISH),
        SHOP_ITEMS_CATEGORY(ScreenName.SHOP_ITEMS_CATEGORY),
        SHOP_ITEM_DETAIL_POPUP(ScreenName.SHOP_ITEM_DETAIL_POPUP),

        SHOP_TICKET_ITEM_LIST(ScreenName.SHOP_TICKET_ITEM_LIST),
        SHOP_TICKET_RESULT_WON(ScreenName.SHOP_TICKET_RESULT_WON),
        SHOP_TICKET_RESULT_LOST(ScreenName.SHOP_TICKET_RESULT_LOST),

        QUEST_POPUP(ScreenName.QUEST_POPUP),
        COIN_POPUP(ScreenName.COIN_POPUP),
        COIN_ACHIEVEMENTS(ScreenName.COIN_ACHIEVEMENTS),
        COIN_HISTORY(ScreenName.COIN_HISTORY),

        /**
         * Entering the sidebar logs "enter_left_slide" as both scene and classifier.
         */
        LEFT_SLIDE(ScreenName.LEFT_SLIDE),
        FAIL_LOGIN(ScreenName.FAIL_LOGIN),
        FAIL_SIGNIN_USING_GOOGLE(ScreenName.FAIL_SIGNIN_USING_GOOGLE),
        ENTER_PASSWORD(ScreenName.ENTER_PASSWORD),
        RESET_PASSWORD(ScreenName.RESET_PASSWORD),
        LOGIN_PHONE(ScreenName.LOGIN_PHONE),
        /**
         * This logs the classifier "enter_email" against the scene "login_email".
         */
        LOGIN_EMAIL(ScreenName.LOGIN_EMAIL, "enter_email"),
        COMMENT_DETAIL(ScreenName.COMMENT_DETAIL),
        SELECT_ATTACH_MEME(ScreenName.SELECT_ATTACH_MEME),
        WRITE_MEME(ScreenName.WRITE_MEME),
        ATTACH_VIDEO(ScreenName.ATTACH_VIDEO),
        ATTACH_VOTE(ScreenName.ATTACH_VOTE),
        ATTACH_GIPHY(ScreenName.ATTACH_GIPHY),
        ATTACH_LFG(ScreenName.ATTACH_LFG),
        EDIT_PHOTO(ScreenName.EDIT_PHOTO),
        ATTACH_PHOTO(ScreenName.ATTACH_PHOTO),
        VIDEO_DETAIL(ScreenName.VIDEO_DETAIL),
        /**
         * The misspelled ScreenName constant is used here by name as well, and the scene and
         * classifier are both "photo_detail".
         */
        PHOTO_DETAL(ScreenName.PHOTO_DETAL),
        INPUT_AUTH_NUMBER(ScreenName.INPUT_AUTH_NUMBER),
        SIGN_UP_EMAIL(ScreenName.SIGN_UP_EMAIL),
        SIGN_UP_AGREE(ScreenName.SIGN_UP_AGREE),
        /**
         * The two settings sub-screens pass short classifiers, "notification" and "account", while
         * their scenes stay "setting_notification" and "setting_account".
         */
        SETTING_NOTIFICATION(ScreenName.SETTING_NOTIFICATION, "notification"),
        SETTING_ACCOUNT(ScreenName.SETTING_ACCOUNT, "account"),
        SETTINGS(ScreenName.SETTINGS),
        SEARCH_RESULT(ScreenName.SEARCH_RESULT),
        LOGIN_METHOD(ScreenName.LOGIN_METHOD),
        WRITE_COMMENT(ScreenName.WRITE_COMMENT),
        SIGN_UP_METHOD_SLIDE(ScreenName.SIGN_UP_METHOD_SLIDE),
        SIGN_UP_METHOD(ScreenName.SIGN_UP_METHOD),
        MY_PROFILE(ScreenName.MY_PROFILE),
        /**
         * The news list entry logs classifier "news" against scene "list_news".
         */
        LIST_NEWS(ScreenName.LIST_NEWS, "news"),
        WRITE_POST(ScreenName.WRITE_POST),
        LOUNGE_PROFILE(ScreenName.LOUNGE_PROFILE),
        POST_DETAIL(ScreenName.POST_DETAIL),
        LOUNGE_MAIN(ScreenName.LOUNGE_MAIN),
        PUSH_RECEIVE(ScreenName.PUSH_RECEIVE),
        /**
         * This yields the same scene and classifier as LOUNGE_USER_LIST below, "lounge_user_list"
         * twice, because both screens hold that string.
         */
        MAJOR_USERS(ScreenName.MAJOR_USERS),
        FOLLOWER_LIST(ScreenName.FOLLOWER_LIST),
        FOLLOWING_LIST(ScreenName.FOLLOWING_LIST),
        FEED_LIST(ScreenName.FEED_LIST),
        MAIN_HOME(ScreenName.MAIN_HOME),
        MAIN_GAMES(ScreenName.MAIN_GAMES),

        /**
         * Each DM scene entry logs its screen string twice, for example "detail_message".
         */
        DM_DETAIL(ScreenName.DM_DETAIL),
        DM_CHAT_ROOM(ScreenName.DM_CHAT_ROOM),
        DM_WRITE(ScreenName.DM_WRITE),
        DM_SEARCH_RECEIVER(ScreenName.DM_SEARCH_RECEIVER),
        DM_GROUP_LIST(ScreenName.DM_GROUP_LIST),
        DM_CHANNEL_INFO(ScreenName.DM_CHANNEL_INFO),
        DM_CHANNEL_EDIT(ScreenName.DM_CHANNEL_EDIT),
        DM_CHANNEL_OPTIONS(ScreenName.DM_CHANNEL_OPTIONS),
        DM_CHANNEL_MANAGE_MEMBERS(ScreenName.DM_CHANNEL_MANAGE_MEMBERS),
        DM_REQUEST_LIST(ScreenName.DM_REQUEST_LIST),
        /**
         * This logs "dm_request_list_decline" as both scene and classifier; the ClickEvent of the
         * same name logs that text as its classifier only.
         */
        DM_REQUEST_LIST_DECLINE(ScreenName.DM_REQUEST_LIST_DECLINE),

        SELECT_LOUNGE(ScreenName.SELECT_LOUNGE),
        HOME_PREFERENCE(ScreenName.HOME_PREFERENCE),
        LFG_PRESET(ScreenName.LFG_PRESET),
        LFG_FILTER(ScreenName.LFG_FILTER),

        WRITING_TRADING_POST(ScreenName.WRITING_TRADING_POST),

        /**
         * The explicit classifier "likability_popup" is equal to the screen string, so the output
         * matches what the one-argument constructor would give.
         */
        LIKABILITY_POPUP(ScreenName.LIKABILITY_POPUP,"likability_popup"),

        /**
         * The classifier "review_request" is shorter than the scene "review_request_popup".
         */
        REVIEW_REQUEST_POPUP(ScreenName.REVIEW_REQUEST_POPUP,"review_request"),

        /**
         * As with the likability popup, the explicit classifier equals the screen string, so the
         * output does not change.
         */
        FEEDBACK_GUIDE_POPUP(ScreenName.FEEDBACK_GUIDE_POPUP,"feedback_guide_popup"),
        PIN_GAMES_POPUP(ScreenName.PIN_GAMES_POPUP),
        /**
         * This yields the same output as MAJOR_USERS above, "lounge_user_list" twice.
         */
        LOUNGE_USER_LIST(ScreenName.LOUNGE_USER_LIST),
        GAME_RELEASE_CALENDAR(ScreenName.GAME_RELEASE_CALENDAR),
        BOOKMARKED_GAMES(ScreenName.BOOKMARKED_GAMES),
        GAME_RELEASE_DETAIL(ScreenName.GAME_RELEASE_DETAIL),
        GAME_RATING_LIST(ScreenName.GAME_RATING_LIST),
        GAME_RATING_HOME(ScreenName.GAME_RATING_HOME),

        /**
         * The QnA scene entries use the one-argument constructor, so "list_qna_home" and the
         * others appear twice.
         */
        QNA_HOME_LIST(ScreenName.QNA_HOME_LIST),
        QNA_WRITE_QUESTION(ScreenName.QNA_WRITE_QUESTION),
        QNA_WRITE_ANSWER(ScreenName.QNA_WRITE_ANSWER),
        QNA_RANKING(ScreenName.QNA_RANKING),
        QNA_DETAIL(ScreenName.QNA_DETAIL),

        /**
         * Of the explicit classifiers in this enum, only this one carries a "scene_enter_" prefix:
         * the scene is "wiki_popup" and the classifier is "scene_enter_wiki_popup".
         */
        WIKI_POPUP(ScreenName.WIKI_POPUP, "scene_enter_wiki_popup"),
        VERIFICATION_ACCOUNT(ScreenName.VERIFICATION_ACCOUNT),

        MIX_COLOR_POPUP(ScreenName.MIX_COLOR_POPUP),
        MIX_COLOR_POPUP_COMPLETE(ScreenName.MIX_COLOR_POPUP_COMPLETE),
        MIX_COLOR_POPUP_CHANGE_NAME(ScreenName.MIX_COLOR_POPUP_CHANGE_NAME),

        DLG_PROFILE_PICKER(ScreenName.DLG_PROFILE_PICKER),
        DLG_CHAT_PICKER(ScreenName.DLG_CHAT_PICKER),

        /**
         * The scene and classifier are both "recommend_meme_popup", not a media-based string.
         */
        DLG_RECOMMEND_MEDIA(ScreenName.DLG_RECOMMEND_MEDIA),

        SELECT_TARGET_CHANNEL(ScreenName.SELECT_TARGET_CHANNEL),

        USER_NAME_HISTORY(ScreenName.USER_NAME_HISTORY),

        TIPPING_POST(ScreenName.TIPPING_POST),
        TIPPING_QNA(ScreenName.TIPPING_QNA),

        REACTION_USER_LIST(ScreenName.REACTION_USER_LIST),

        DISCOVER(ScreenName.DISCOVER),

        /**
         * Entering the inbox logs "appmain_inbox" twice.
         */
        INBOX(ScreenName.INBOX),

        STAT_SEARCH(ScreenName.STAT_SEARCH),
        /**
         * The migration guide logs "coach_update_appmain_tab" as both scene and classifier.
         */
        GUIDE_USER_MIGRATION(ScreenName.GUIDE_USER_MIGRATION),
        /**
         * APP_BG sits just before the trailing END constant. END uses LOUNGE_MAIN with the
         * one-argument constructor, so it logs "lounge_main" twice, exactly as the LOUNGE_MAIN
         * constant does.
         */
        APP_BG(ScreenName.APP_BG),
        // End of your definitions
        END(ScreenName.LOUNGE_MAIN)
        ;

        /**
         * Every SceneEnterEvent holds ActionId.SCENE_ENTER, whichever constructor built it.
         */
        final ActionId actionType = ActionId.SCENE_ENTER;

        /**
         * This is a copy of the screen string taken at construction.
         */
        final String screenName;

        /**
         * This holds either the screen string (one-argument form) or the explicit classifier
         * (two-argument form).
         */
        final String eventName;

        /**
         * The one-argument form reads screen.screenName twice, once for each field, so both fields
         * hold the same string; a null screen would throw during class initialisation.
         */
        SceneEnterEvent(ScreenName screen) {
            this.screenName = screen.screenName;
            this.eventName = screen.screenName;
        }

        /**
         * The two-argument form takes the scene from the screen and the classifier from the
         * caller; nothing checks that the classifier differs from the screen string.
         */
        SceneEnterEvent(ScreenName screen, String eventName) {
            this.screenName = screen.screenName;
            this.eventName = eventName;
        }


        /**
         * Returns ActionId.SCENE_ENTER for every constant.
         */
        @Override
        public ActionId getAction() {
            return actionType;
        }

        /**
         * Returns the copied screen string.
         */
        @Override
        public String getSceneId() {
            return screenName;
        }

        /**
         * Returns the classifier. For constants built with one argument, this is the same string
         * getSceneId returns.
         */
        @Override
        public String getClassifier() {
            return eventName;
        }
    }



}

package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.NewsFragmentBinding;
import com.peldatia.android.moot.binding.SearchLayoutBinding;
import com.peldatia.android.moot.binding.OpenChatCreateBinding;
import com.peldatia.android.moot.databinding.ActPhotoCapturedBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoSelectViewBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoViewerBindingImpl;
import com.peldatia.android.moot.databinding.ActPhotoViewerDmBindingImpl;
import com.peldatia.android.moot.binding.PictureViewerBindingImpl;
import com.peldatia.android.moot.databinding.ActPostCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActProfileViewerBindingImpl;
import com.peldatia.android.moot.binding.RatingGameDetailBindingImpl;
import com.peldatia.android.moot.binding.PostHeaderBinding;
import com.peldatia.android.moot.binding.CategoryWriteBinding;
import com.peldatia.android.moot.binding.RatingDetailBindingImpl;
import com.peldatia.android.moot.binding.RatingDetailBindingImpl2;
import com.peldatia.android.moot.binding.ReactionTabPagerBindingImpl;
import com.peldatia.android.moot.databinding.ActReportBaseBindingImpl;
import com.peldatia.android.moot.databinding.ActReportBindingImpl;
import com.peldatia.android.moot.databinding.ActSearchBindingImpl;
import com.peldatia.android.moot.databinding.ActSearchUserBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsAccountBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsAccountDeleteBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsNotificationsBindingImpl;
import com.peldatia.android.moot.databinding.ActSettingsProfileInformationBindingImpl;
import com.peldatia.android.moot.databinding.ActShopDetailBindingImpl;
import com.peldatia.android.moot.binding.EmptyFrameBinding;
import com.peldatia.android.moot.binding.ShopTutorialBinding;
import com.peldatia.android.moot.binding.RaffleBinding;
import com.peldatia.android.moot.binding.ShopBinding;
import com.peldatia.android.moot.databinding.ActShopHomeBindingImpl;
import com.peldatia.android.moot.databinding.ActShopTicketOpenBindingImpl;
import com.peldatia.android.moot.databinding.ActSigninBindingImpl;
import com.peldatia.android.moot.databinding.ActSigninPopupBindingImpl;
import com.peldatia.android.moot.binding.ActSplashMootFamilyBinding;
import com.peldatia.android.moot.binding.ActTradingFilterBinding;
import com.peldatia.android.moot.binding.ActTradingWriteBinding;
import com.peldatia.android.moot.binding.ActTutorialBinding;
import com.peldatia.android.moot.databinding.ActUserBanBindingImpl;
import com.peldatia.android.moot.databinding.ActUserReportBindingImpl;
import com.peldatia.android.moot.databinding.ActVoteWriteBindingImpl;
import com.peldatia.android.moot.databinding.ActWelcomeBindingImpl;
import com.peldatia.android.moot.databinding.ActWelcomeSignupBindingImpl;
import com.peldatia.android.moot.binding.AppHomeBindingImpl;
import com.peldatia.android.moot.databinding.DlgCustomContentGameIdInputBindingImpl;
import com.peldatia.android.moot.databinding.DlgCustomContentRequestInputBindingImpl;
import com.peldatia.android.moot.binding.CoinTicketBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupBonusBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupLevelupBindingImpl;
import com.peldatia.android.moot.databinding.DlgEventPopupNoticeBindingImpl;

/**
 * Maps the integer layout indices 51 to 100 to their generated binding classes. Each case checks
 * the root view's tag before it builds the binding. The binding class names do not follow the
 * layout names (act_news_board builds NewsFragmentBinding, for example), so the case body, not the
 * name, tells which class a layout gets.
 */
public class MootDataBinderMapper extends DataBinderMapper {

    // Creates the binding for layout indices 51..100 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // The switch keys on the index alone. The tag check inside each case is what ties that
        // index to one layout file. If an index and its tag string get out of step, every inflate
        // of that layout throws instead of binding the wrong class.
        switch(layoutId) {
                // The cases run in the alphabetical order of the layout names, from act_news_board
                // at 51 to dlg_event_popup_notice at 100. When a layout is added, removed or
                // renumbered, its index, its tag string and its binding class must change
                // together.
                case 51:
                // The tag is the layout name wrapped as "layout/<name>_0", so act_news_board must
                // carry "layout/act_news_board_0". Calling equals on the constant rather than on
                // the tag means a null tag gives false and reaches the throw, not a
                // NullPointerException.
                if (!"layout/act_news_board_0".equals(tag)) {
                    // A wrong or missing tag is rejected before any binding is built, and no
                    // partial binding is returned. String concatenation prints a null tag as
                    // "null" in the message.
                    throw new IllegalArgumentException("The tag for act_news_board is invalid. Received: " + tag);
                }
                // The binding is built only after the tag has matched. It takes the component and
                // the root view as they were passed in.
                return new NewsFragmentBinding(bindingComponent, view);
    
                case 52:
                if (!"layout/act_nickname_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_nickname_search is invalid. Received: " + tag);
                }
                return new SearchLayoutBinding(bindingComponent, view);
    
                case 53:
                if (!"layout/act_open_chat_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_open_chat_create is invalid. Received: " + tag);
                }
                return new OpenChatCreateBinding(bindingComponent, view);
    
                case 54:
                if (!"layout/act_photo_captured_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_captured is invalid. Received: " + tag);
                }
                return new ActPhotoCapturedBindingImpl(bindingComponent, view);
    
                case 55:
                if (!"layout/act_photo_select_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_select_view is invalid. Received: " + tag);
                }
                return new ActPhotoSelectViewBindingImpl(bindingComponent, view);
    
                case 56:
                if (!"layout/act_photo_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer is invalid. Received: " + tag);
                }
                // Some layouts get an ...BindingImpl class and others a plain ...Binding class.
                // Each case names the exact class to build, so swapping one for its sibling
                // changes which type callers get back.
                return new ActPhotoViewerBindingImpl(bindingComponent, view);
    
                case 57:
                if (!"layout/act_photo_viewer_dm_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer_dm is invalid. Received: " + tag);
                }
                // act_photo_viewer_dm builds the V2 class, while act_photo_viewer_v3 at 58 builds
                // PictureViewerBindingImpl. The suffixes in the layout names and the class names
                // do not line up.
                return new ActPhotoViewerDmBindingImpl(bindingComponent, view);
    
                case 58:
                if (!"layout/act_photo_viewer_v3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_photo_viewer_v3 is invalid. Received: " + tag);
                }
                return new PictureViewerBindingImpl(bindingComponent, view);
    
                case 59:
                if (!"layout/act_post_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_post_create is invalid. Received: " + tag);
                }
                return new ActPostCreateBindingImpl(bindingComponent, view);
    
                case 60:
                if (!"layout/act_profile_viewer_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_profile_viewer is invalid. Received: " + tag);
                }
                return new ActProfileViewerBindingImpl(bindingComponent, view);
    
                case 61:
                if (!"layout/act_qna_rankings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_qna_rankings is invalid. Received: " + tag);
                }
                return new RatingGameDetailBindingImpl(bindingComponent, view);
    
                case 62:
                if (!"layout/act_question_answer_create_0".equals(tag)) {
                    // The message is split over two lines only because of its length. Its text
                    // keeps the same "The tag for <name> is invalid. Received: <tag>" form as the
                    // one-line cases.
                    throw new IllegalArgumentException("The tag for act_question_answer_create is invalid. Received: "
                            + tag);
                }
                return new PostHeaderBinding(bindingComponent, view);
    
                case 63:
                if (!"layout/act_question_create_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_question_create is invalid. Received: " + tag);
                }
                return new CategoryWriteBinding(bindingComponent, view);
    
                case 64:
                if (!"layout/act_rating_game_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_rating_game_detail is invalid. Received: " + tag);
                }
                // act_rating_game_detail and act_rating_game_list, at 64 and 65, build two
                // different classes, RatingDetailBindingImpl and RatingDetailBindingImpl2. Keep
                // each layout paired with its own class.
                return new RatingDetailBindingImpl(bindingComponent, view);
    
                case 65:
                if (!"layout/act_rating_game_list_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_rating_game_list is invalid. Received: " + tag);
                }
                return new RatingDetailBindingImpl2(bindingComponent, view);
    
                case 66:
                if (!"layout/act_reaction_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_reaction is invalid. Received: " + tag);
                }
                return new ReactionTabPagerBindingImpl(bindingComponent, view);
    
                case 67:
                if (!"layout/act_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report is invalid. Received: " + tag);
                }
                // act_report builds ActReportBindingImpl, and act_settings_account_delete at 73
                // builds ActSettingsAccountDeleteBindingImpl. Go by the case, not by the similar names.
                return new ActReportBindingImpl(bindingComponent, view);
    
                case 68:
                if (!"layout/act_report_base_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_report_base is invalid. Received: " + tag);
                }
                return new ActReportBaseBindingImpl(bindingComponent, view);
    
                case 69:
                if (!"layout/act_search_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
                }
                return new ActSearchBindingImpl(bindingComponent, view);
    
                case 70:
                if (!"layout/act_search_user_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_search_user is invalid. Received: " + tag);
                }
                return new ActSearchUserBindingImpl(bindingComponent, view);
    
                case 71:
                if (!"layout/act_settings_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings is invalid. Received: " + tag);
                }
                // act_settings at 71 comes before act_settings_account at 72 in the ordering, but
                // the classes it builds, ActSettingsBindingImpl and ActSettingsAccountBindingImpl, sit in
                // the other order among the imports. The import order has no effect on which class
                // a case builds.
                return new ActSettingsBindingImpl(bindingComponent, view);
    
                case 72:
                if (!"layout/act_settings_account_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account is invalid. Received: " + tag);
                }
                return new ActSettingsAccountBindingImpl(bindingComponent, view);
    
                case 73:
                if (!"layout/act_settings_account_delete_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_account_delete is invalid. Received: "
                            + tag);
                }
                return new ActSettingsAccountDeleteBindingImpl(bindingComponent, view);
    
                case 74:
                if (!"layout/act_settings_notifications_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_notifications is invalid. Received: "
                            + tag);
                }
                return new ActSettingsNotificationsBindingImpl(bindingComponent, view);
    
                case 75:
                if (!"layout/act_settings_profile_information_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_settings_profile_information is invalid. Received: "
                            + tag);
                }
                return new ActSettingsProfileInformationBindingImpl(bindingComponent, view);
    
                case 76:
                if (!"layout/act_shop_detail_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_detail is invalid. Received: " + tag);
                }
                return new ActShopDetailBindingImpl(bindingComponent, view);
    
                case 77:
                if (!"layout/act_shop_guide_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_popup is invalid. Received: " + tag);
                }
                // act_shop_guide_popup builds EmptyFrameBinding. The tag must still match exactly.
                return new EmptyFrameBinding(bindingComponent, view);
    
                case 78:
                if (!"layout/act_shop_guide_scene_1_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_1 is invalid. Received: " + tag);
                }
                // The three act_shop_guide_scene_N layouts, at 78, 79 and 80, each build a
                // different class. The digit in the tag is part of the layout name and must match
                // exactly.
                return new ShopTutorialBinding(bindingComponent, view);
    
                case 79:
                if (!"layout/act_shop_guide_scene_2_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_2 is invalid. Received: " + tag);
                }
                return new RaffleBinding(bindingComponent, view);
    
                case 80:
                if (!"layout/act_shop_guide_scene_3_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_guide_scene_3 is invalid. Received: " + tag);
                }
                return new ShopBinding(bindingComponent, view);
    
                case 81:
                if (!"layout/act_shop_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_home is invalid. Received: " + tag);
                }
                return new ActShopHomeBindingImpl(bindingComponent, view);
    
                case 82:
                if (!"layout/act_shop_ticket_open_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_shop_ticket_open is invalid. Received: " + tag);
                }
                return new ActShopTicketOpenBindingImpl(bindingComponent, view);
    
                case 83:
                if (!"layout/act_signin_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin is invalid. Received: " + tag);
                }
                return new ActSigninBindingImpl(bindingComponent, view);
    
                case 84:
                if (!"layout/act_signin_popup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_signin_popup is invalid. Received: " + tag);
                }
                return new ActSigninPopupBindingImpl(bindingComponent, view);
    
                case 85:
                if (!"layout/act_splash_moot_family_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_splash_moot_family is invalid. Received: " + tag);
                }
                return new ActSplashMootFamilyBinding(bindingComponent, view);
    
                case 86:
                if (!"layout/act_trading_filter_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_trading_filter is invalid. Received: " + tag);
                }
                return new ActTradingFilterBinding(bindingComponent, view);
    
                case 87:
                if (!"layout/act_trading_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_trading_write is invalid. Received: " + tag);
                }
                return new ActTradingWriteBinding(bindingComponent, view);
    
                case 88:
                if (!"layout/act_tutorial_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_tutorial is invalid. Received: " + tag);
                }
                return new ActTutorialBinding(bindingComponent, view);
    
                case 89:
                if (!"layout/act_user_ban_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_ban is invalid. Received: " + tag);
                }
                return new ActUserBanBindingImpl(bindingComponent, view);
    
                case 90:
                if (!"layout/act_user_report_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_user_report is invalid. Received: " + tag);
                }
                return new ActUserReportBindingImpl(bindingComponent, view);
    
                case 91:
                if (!"layout/act_vote_write_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_vote_write is invalid. Received: " + tag);
                }
                return new ActVoteWriteBindingImpl(bindingComponent, view);
    
                case 92:
                if (!"layout/act_welcome_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome is invalid. Received: " + tag);
                }
                return new ActWelcomeBindingImpl(bindingComponent, view);
    
                case 93:
                if (!"layout/act_welcome_signup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for act_welcome_signup is invalid. Received: " + tag);
                }
                return new ActWelcomeSignupBindingImpl(bindingComponent, view);
    
                case 94:
                if (!"layout/activity_app_home_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_app_home is invalid. Received: " + tag);
                }
                // From here on, the layout names start with activity_ or dlg_ instead of act_.
                // They still fall in the same alphabetical run, so they take the indices after
                // act_welcome_signup.
                return new AppHomeBindingImpl(bindingComponent, view);
    
                case 95:
                if (!"layout/dlg_custom_content_game_id_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_game_id_input is invalid. Received: "
                            + tag);
                }
                // The dlg_custom_content_* layouts use the same "layout/<name>_0" tag form as the
                // activity layouts. Only the name changes.
                return new DlgCustomContentGameIdInputBindingImpl(bindingComponent, view);
    
                case 96:
                if (!"layout/dlg_custom_content_request_input_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_request_input is invalid. Received: "
                            + tag);
                }
                return new DlgCustomContentRequestInputBindingImpl(bindingComponent, view);
    
                case 97:
                if (!"layout/dlg_custom_content_welcome_profile_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_custom_content_welcome_profile is invalid. Received: "
                            + tag);
                }
                return new CoinTicketBindingImpl(bindingComponent, view);
    
                case 98:
                if (!"layout/dlg_event_popup_bonus_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_bonus is invalid. Received: " + tag);
                }
                return new DlgEventPopupBonusBindingImpl(bindingComponent, view);
    
                case 99:
                if (!"layout/dlg_event_popup_levelup_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_levelup is invalid. Received: " + tag);
                }
                return new DlgEventPopupLevelupBindingImpl(bindingComponent, view);
    
                case 100:
                if (!"layout/dlg_event_popup_notice_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for dlg_event_popup_notice is invalid. Received: " + tag);
                }
                return new DlgEventPopupNoticeBindingImpl(bindingComponent, view);

                // Any index outside 51 to 100 returns null without looking at the tag. The caller
                // has to treat null as "not handled here" and not as a failed tag check, because a
                // failed check throws.
                default:
                return null;
        }
    }

}

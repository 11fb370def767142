package com.peldatia.android.moot;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.ActBasePickerAlbumBindingImpl;
import com.peldatia.android.moot.databinding.ActCoinAchievementsBindingImpl;
import com.peldatia.android.moot.binding.ActDmListBindingImpl;
import com.peldatia.android.moot.binding.ActGameCalendarBindingImpl;
import com.peldatia.android.moot.binding.ActGiphySearchBindingImpl;
import com.peldatia.android.moot.binding.ActSelectLoungeBinding;
import com.peldatia.android.moot.databinding.ActCoinPaymentHistoryBindingImpl;
import com.peldatia.android.moot.databinding.ActBoardDetailBindingImpl;
import com.peldatia.android.moot.databinding.ActCommentThreadBindingImpl;
import com.peldatia.android.moot.binding.BoardDetailWriteBinding;
import com.peldatia.android.moot.databinding.ActDmChannelListBindingImpl;
import com.peldatia.android.moot.binding.CoinTippingPopupBinding2;
import com.peldatia.android.moot.databinding.ActCommentCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActActionSendBindingImpl;
import com.peldatia.android.moot.binding.ConstraintToolbarBinding;
import com.peldatia.android.moot.databinding.CropImageBinding;
import com.peldatia.android.moot.databinding.ActDmChannelRequestListBinding2Impl;
import com.peldatia.android.moot.databinding.ActDmBlockedListBindingImpl;
import com.peldatia.android.moot.databinding.ActDmCreateBindingImpl;
import com.peldatia.android.moot.databinding.ActDmChannelSettingBindingImpl;
import com.peldatia.android.moot.databinding.ActDmMessageListBindingImpl;
import com.peldatia.android.moot.databinding.ActHomePreferencesBindingImpl;
import com.peldatia.android.moot.databinding.ActFeedsBoardBindingImpl;
import com.peldatia.android.moot.databinding.ActFollowingListBindingImpl;
import com.peldatia.android.moot.databinding.ActFragmentWrapperBindingImpl;
import com.peldatia.android.moot.binding.GameCalendarItemBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgFilterBindingImpl;
import com.peldatia.android.moot.binding.GameSearchBindingImpl;
import com.peldatia.android.moot.binding.LfgFilterBindingImpl;
import com.peldatia.android.moot.databinding.ActLfgRecommendInputBindingImpl;
import com.peldatia.android.moot.binding.LfgFilterToolbarBinding;
import com.peldatia.android.moot.databinding.ActLfgNotificationBindingImpl;
import com.peldatia.android.moot.databinding.ActLoungeHomeBindingImpl;
import com.peldatia.android.moot.databinding.ActContentShareBindingImpl;
import com.peldatia.android.moot.binding.MemeImageBinding;
import com.peldatia.android.moot.binding.NavigationGuideBinding;
import com.peldatia.android.moot.binding.NewsTabBinding;
import com.peldatia.android.moot.binding.PhotoBoxBinding;
import com.peldatia.android.moot.databinding.ActLfgWriteBindingImpl;
import com.peldatia.android.moot.databinding.ActEditProfileBindingImpl;
import com.peldatia.android.moot.binding.QuestGuideBindingImpl;
import com.peldatia.android.moot.binding.QuestGuideStarBindingImpl;
import com.peldatia.android.moot.binding.RecyclerToolbarBindingImpl;
import com.peldatia.android.moot.databinding.ActLoungeListPinBindingImpl;
import com.peldatia.android.moot.databinding.ActHomeSearchBindingImpl;
import com.peldatia.android.moot.binding.SearchUserBinding;
import com.peldatia.android.moot.databinding.ActDmReportBindingImpl;
import com.peldatia.android.moot.binding.ViewPagerBinding2;
import com.peldatia.android.moot.binding.WebViewBinding;
import com.peldatia.android.moot.binding.WebViewBinding2;

public class MootDataBinderMapper extends DataBinderMapper {
  /**
   * Sized for 612 entries so the table can be filled up front without growing. Nothing in this
   * class ever writes to it, so it holds no mappings as it stands.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(612);

  // Creates the binding for an activity layout once the root view's tag matches the expected layout tag.
  private final ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Each internal id from 1 to 50 maps to exactly one layout. Its tag must be that layout's name
    // with the prefix "layout/" and the suffix "_0". For example, id 14 accepts only
    // "layout/act_crop_image_0". Any id outside 1 to 50, including 0, skips every case and returns
    // null rather than throwing.
    switch(internalId) {
      case  1: {
        // The tag string is the receiver of equals, so a null tag compares false and reaches the
        // throw below instead of causing a NullPointerException.
        if ("layout/act_action_send_0".equals(tag)) {
          // Binding class names here do not follow the layout names. Here act_action_send gets
          // ActActionSendBindingImpl. The mapping is fixed by this switch, not by naming, so renaming
          // a layout or binding means editing the matching case by hand.
          return new ActActionSendBindingImpl(bindingComponent, view);
        }
        // A matched id with the wrong tag fails loudly instead of returning null. This stops a
        // view from being bound with a binding class built for another layout. The message echoes
        // the received tag so the bad layout can be found.
        throw new IllegalArgumentException("The tag for act_action_send is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/act_active_members_0".equals(tag)) {
          return new NewsTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_active_members is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/act_apple_login_webview_0".equals(tag)) {
          // Two web view layouts use different classes: act_apple_login_webview gets
          // WebViewBinding2 here, and act_moot_wiki_webview gets WebViewBinding at id 49.
          return new WebViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_apple_login_webview is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/act_board_detail_0".equals(tag)) {
          return new ActBoardDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_board_detail is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/act_board_detail_qna_0".equals(tag)) {
          return new BoardDetailWriteBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_board_detail_qna is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/act_calendar_popup_0".equals(tag)) {
          // act_calendar_popup is bound to ViewPagerBinding2. The popup's item layout,
          // act_calendar_popup_item, is a separate id, 7, with its own binding.
          return new ViewPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_calendar_popup is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/act_calendar_popup_item_0".equals(tag)) {
          return new GameCalendarItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_calendar_popup_item is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/act_coin_achievements_0".equals(tag)) {
          // act_coin_achievements and act_coin_payment_history, ids 8 and 9, get different common
          // bindings: ActCoinAchievementsBindingImpl and ActCoinPaymentHistoryBindingImpl. The two are not interchangeable
          // here.
          return new ActCoinAchievementsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_coin_achievements is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/act_coin_payment_history_0".equals(tag)) {
          return new ActCoinPaymentHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_coin_payment_history is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/act_coin_tipping_popup_0".equals(tag)) {
          return new CoinTippingPopupBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_coin_tipping_popup is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/act_comment_create_0".equals(tag)) {
          return new ActCommentCreateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_comment_create is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/act_comment_thread_0".equals(tag)) {
          return new ActCommentThreadBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_comment_thread is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/act_content_share_0".equals(tag)) {
          return new ActContentShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_content_share is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/act_crop_image_0".equals(tag)) {
          // This is the only binding in the switch imported from the databinding package instead
          // of binding. Moving either class means updating the import at the top as well as this
          // case.
          return new CropImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_crop_image is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/act_dm_blocked_list_0".equals(tag)) {
          return new ActDmBlockedListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_blocked_list is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/act_dm_channel_list_0".equals(tag)) {
          return new ActDmChannelListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_channel_list is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/act_dm_channel_member_manage_0".equals(tag)) {
          return new SearchUserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_channel_member_manage is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/act_dm_channel_request_list_0".equals(tag)) {
          return new ActDmChannelRequestListBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_channel_request_list is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/act_dm_channel_setting_0".equals(tag)) {
          return new ActDmChannelSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_channel_setting is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/act_dm_create_0".equals(tag)) {
          return new ActDmCreateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_create is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/act_dm_message_list_0".equals(tag)) {
          return new ActDmMessageListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_message_list is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/act_dm_report_0".equals(tag)) {
          return new ActDmReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_report is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/act_dm_share_selcect_channel_0".equals(tag)) {
          // The tag keeps the spelling "selcect" as it stands. The layout tag must match it
          // character for character, or this case throws.
          return new ActSelectLoungeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_dm_share_selcect_channel is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/act_edit_profile_0".equals(tag)) {
          return new ActEditProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_edit_profile is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/act_feeds_board_0".equals(tag)) {
          return new ActFeedsBoardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_feeds_board is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/act_following_list_0".equals(tag)) {
          return new ActFollowingListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_following_list is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/act_fragment_wrapper_0".equals(tag)) {
          return new ActFragmentWrapperBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_fragment_wrapper is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/act_game_account_verify_0".equals(tag)) {
          return new LfgFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_game_account_verify is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/act_game_calendar_0".equals(tag)) {
          return new ActGameCalendarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_game_calendar is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/act_game_search_0".equals(tag)) {
          return new GameSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_game_search is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/act_game_wish_list_0".equals(tag)) {
          return new ActDmListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_game_wish_list is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/act_giphy_search_0".equals(tag)) {
          return new ActGiphySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_giphy_search is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/act_goal_guide_scene_1_0".equals(tag)) {
          // The two goal guide scenes are separate ids with different bindings: scene 1 uses
          // QuestGuideBindingImpl and scene 2 uses QuestGuideStarBindingImpl. The trailing "_0"
          // follows the scene number in the tag.
          return new QuestGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_goal_guide_scene_1 is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/act_goal_guide_scene_2_0".equals(tag)) {
          return new QuestGuideStarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_goal_guide_scene_2 is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/act_hash_tag_search_0".equals(tag)) {
          return new RecyclerToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_hash_tag_search is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/act_home_localphotoselect_0".equals(tag)) {
          return new ActBasePickerAlbumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_home_localphotoselect is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/act_home_preferences_0".equals(tag)) {
          return new ActHomePreferencesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_home_preferences is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/act_home_search_0".equals(tag)) {
          return new ActHomeSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_home_search is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/act_lfg_filter_0".equals(tag)) {
          return new ActLfgFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lfg_filter is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/act_lfg_notification_0".equals(tag)) {
          return new ActLfgNotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lfg_notification is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/act_lfg_recommend_0".equals(tag)) {
          return new LfgFilterToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lfg_recommend is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/act_lfg_recommend_input_0".equals(tag)) {
          return new ActLfgRecommendInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lfg_recommend_input is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/act_lfg_write_0".equals(tag)) {
          return new ActLfgWriteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lfg_write is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/act_lounge_home_0".equals(tag)) {
          return new ActLoungeHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lounge_home is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/act_lounge_list_pin_0".equals(tag)) {
          return new ActLoungeListPinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_lounge_list_pin is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/act_main_0".equals(tag)) {
          return new NavigationGuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/act_meme_edit_0".equals(tag)) {
          return new MemeImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_meme_edit is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/act_meme_upload_0".equals(tag)) {
          return new PhotoBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_meme_upload is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/act_moot_wiki_webview_0".equals(tag)) {
          return new WebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_moot_wiki_webview is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/act_multi_delete_0".equals(tag)) {
          return new ConstraintToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for act_multi_delete is invalid. Received: " + tag);
      }
    }
    // Reached only for ids with no case. Callers must treat null as "no binding for this id" and
    // not as a tag failure.
    return null;
  }
}

package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.binding.CoinBoardItemBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinPaymentBindingImpl;
import com.peldatia.android.moot.databinding.ItemCommonProfileBindingImpl;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailBodyBindingImpl;
import com.peldatia.android.moot.databinding.ItemDlgLfgHistoryDetailHeaderBindingImpl;
import com.peldatia.android.moot.binding.BoardPopupBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmBlockedUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmChannelBindingImpl;
import com.peldatia.android.moot.binding.ChannelFilterBinding;
import com.peldatia.android.moot.databinding.ItemDmChannelRequestBinding2Impl;
import com.peldatia.android.moot.binding.ShareToDmChannelItemBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupAddUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmGroupLeaveUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageMeBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageMePhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessagePhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemDmMessageUnknownBindingImpl;
import com.peldatia.android.moot.binding.DMMessageItemProfileBinding;
import com.peldatia.android.moot.binding.DMMessageItemBinding2;
import com.peldatia.android.moot.binding.DmMessageItemTextBinding;
import com.peldatia.android.moot.binding.DmMessageItemProfileBinding;
import com.peldatia.android.moot.binding.DmMessageItemTimeBinding;
import com.peldatia.android.moot.databinding.ItemDmSystemMessageBindingImpl;
import com.peldatia.android.moot.databinding.ItemEmptyViewBinding2Impl;
import com.peldatia.android.moot.binding.UserProfileBinding;
import com.peldatia.android.moot.binding.ProfileBoardBinding;
import com.peldatia.android.moot.binding.GameCalendarItemBinding;
import com.peldatia.android.moot.binding.CalendarDividerBinding;
import com.peldatia.android.moot.binding.SingleViewBinding;
import com.peldatia.android.moot.databinding.ItemGameCategoryDividerBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameCategoryHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameLabelBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameRequestGuideBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameTitlesBindingImpl;
import com.peldatia.android.moot.databinding.ItemGameTitlesLegacyBindingImpl;
import com.peldatia.android.moot.binding.GameWishItemBindingImpl;
import com.peldatia.android.moot.binding.GameWishSheetBindingImpl;
import com.peldatia.android.moot.binding.GameWishCalendarItemBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleBindingImpl;
import com.peldatia.android.moot.databinding.ItemGifSearchResultSimpleMoreBindingImpl;
import com.peldatia.android.moot.databinding.ItemHomePreferencesBindingImpl;
import com.peldatia.android.moot.databinding.ItemHomeSearchRecentListBindingImpl;
import com.peldatia.android.moot.databinding.ItemLeftSlideBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemLeftSlideGamesBindingImpl;
import com.peldatia.android.moot.binding.BoardFilterBinding;
import com.peldatia.android.moot.binding.FilterOptionBinding;
import com.peldatia.android.moot.binding.GoToShopItemBinding;

public class MootDataBinderMapper extends DataBinderMapper {
  // Creates the binding for layout ids 351 to 400 after checking the root view's layout tag.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // The layout id picks the binding class, and the tag string must name the same layout. Both
    // come from the inflated view, so a mismatch means the view was inflated from another layout
    // or variant than the id says, and the method fails fast instead of binding fields to the
    // wrong view tree.
    switch(layoutId) {
      case 351: {
        // Only the "_0" tag is accepted for each layout here, so a second variant of the same
        // layout (for example a tag ending in "_1") is rejected with the exception below rather
        // than mapped to another binding class.
        if ("layout/item_coin_achievement_quest_unlock_0".equals(tag)) {
          return new GoToShopItemBinding(bindingComponent, view);
        }
        // The message repeats the layout name without the "layout/" prefix and "_0" suffix and
        // appends the received tag, so a failure shows both what was expected and what the view
        // actually carried.
        throw new IllegalArgumentException("The tag for item_coin_achievement_quest_unlock is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/item_coin_achievement_transforming_titles_0".equals(tag)) {
          return new CoinBoardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_transforming_titles is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/item_coin_payment_0".equals(tag)) {
          return new ItemCoinPaymentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_payment is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/item_common_profile_0".equals(tag)) {
          return new ItemCommonProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_common_profile is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/item_dlg_lfg_history_detail_body_0".equals(tag)) {
          return new ItemDlgLfgHistoryDetailBodyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_body is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/item_dlg_lfg_history_detail_header_0".equals(tag)) {
          return new ItemDlgLfgHistoryDetailHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dlg_lfg_history_detail_header is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/item_dlg_trade_select_option_0".equals(tag)) {
          return new BoardPopupBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dlg_trade_select_option is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/item_dm_blocked_user_0".equals(tag)) {
          return new ItemDmBlockedUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_blocked_user is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/item_dm_channel_0".equals(tag)) {
          return new ItemDmChannelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_channel is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/item_dm_channel_header_0".equals(tag)) {
          return new ChannelFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_channel_header is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/item_dm_channel_request_0".equals(tag)) {
          return new ItemDmChannelRequestBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_channel_request is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/item_dm_channel_select_0".equals(tag)) {
          return new ShareToDmChannelItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_channel_select is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/item_dm_group_add_user_0".equals(tag)) {
          return new ItemDmGroupAddUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_group_add_user is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/item_dm_group_leave_user_0".equals(tag)) {
          return new ItemDmGroupLeaveUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_group_leave_user is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/item_dm_group_user_0".equals(tag)) {
          return new ItemDmGroupUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_group_user is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/item_dm_message_0".equals(tag)) {
          return new ItemDmMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_message is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/item_dm_message_me_0".equals(tag)) {
          return new ItemDmMessageMeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_message_me is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/item_dm_message_me_photo_0".equals(tag)) {
          return new ItemDmMessageMePhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_message_me_photo is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/item_dm_message_photo_0".equals(tag)) {
          return new ItemDmMessagePhotoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_message_photo is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/item_dm_message_unknown_0".equals(tag)) {
          return new ItemDmMessageUnknownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_message_unknown is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/item_dm_openchat_message_0".equals(tag)) {
          return new DMMessageItemProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_openchat_message is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/item_dm_openchat_message_me_0".equals(tag)) {
          return new DMMessageItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_openchat_message_me is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/item_dm_openchat_message_me_photo_0".equals(tag)) {
          return new DmMessageItemTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_openchat_message_me_photo is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/item_dm_openchat_message_photo_0".equals(tag)) {
          return new DmMessageItemProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_openchat_message_photo is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/item_dm_openchat_system_message_0".equals(tag)) {
          return new DmMessageItemTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_openchat_system_message is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/item_dm_system_message_0".equals(tag)) {
          return new ItemDmSystemMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_dm_system_message is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/item_empty_view_0".equals(tag)) {
          return new ItemEmptyViewBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_view is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/item_feed_board_pick_member_series_0".equals(tag)) {
          return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_board_pick_member_series is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/item_feed_board_pick_member_series_list_0".equals(tag)) {
          return new ProfileBoardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_board_pick_member_series_list is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/item_game_calendar_grid_date_0".equals(tag)) {
          return new GameCalendarItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_calendar_grid_date is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/item_game_calendar_grid_header_0".equals(tag)) {
          return new CalendarDividerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_calendar_grid_header is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/item_game_category_bottom_divider_0".equals(tag)) {
          return new SingleViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_category_bottom_divider is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/item_game_category_divider_0".equals(tag)) {
          return new ItemGameCategoryDividerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_category_divider is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/item_game_category_header_0".equals(tag)) {
          return new ItemGameCategoryHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_category_header is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/item_game_label_0".equals(tag)) {
          return new ItemGameLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_label is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/item_game_request_guide_0".equals(tag)) {
          return new ItemGameRequestGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_request_guide is invalid. Received: " + tag);
      }
      case 387: {
        // This case builds a class from the databinding package, while the cases around it use the
        // binding package; moving or renaming either class means updating the import as well as
        // this line.
        if ("layout/item_game_titles_0".equals(tag)) {
          return new ItemGameTitlesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_titles is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/item_game_titles_legacy_0".equals(tag)) {
          return new ItemGameTitlesLegacyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_titles_legacy is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/item_game_wish_list_bookmarked_0".equals(tag)) {
          return new GameWishItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_wish_list_bookmarked is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/item_game_wish_list_label_0".equals(tag)) {
          return new GameWishSheetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_wish_list_label is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/item_game_wish_list_upcomming_0".equals(tag)) {
          return new GameWishCalendarItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_game_wish_list_upcomming is invalid. Received: " + tag);
      }
      case 392: {
        // Ids 392 and 393 map to two different classes, ItemGifSearchResultBindingImpl and ItemGifSearchResultSimpleBindingImpl,
        // so the two layouts are not interchangeable even though their tags differ only by
        // "_simple".
        if ("layout/item_gif_search_result_0".equals(tag)) {
          return new ItemGifSearchResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gif_search_result is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/item_gif_search_result_simple_0".equals(tag)) {
          return new ItemGifSearchResultSimpleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gif_search_result_simple is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/item_gif_search_result_simple_more_0".equals(tag)) {
          return new ItemGifSearchResultSimpleMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_gif_search_result_simple_more is invalid. Received: " + tag);
      }
      case 395: {
        if ("layout/item_home_preferences_0".equals(tag)) {
          return new ItemHomePreferencesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_preferences is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/item_home_search_recent_list_0".equals(tag)) {
          return new ItemHomeSearchRecentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_search_recent_list is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/item_left_slide_banner_0".equals(tag)) {
          return new ItemLeftSlideBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_left_slide_banner is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/item_left_slide_games_0".equals(tag)) {
          return new ItemLeftSlideGamesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_left_slide_games is invalid. Received: " + tag);
      }
      case 399: {
        // Each case returns or throws, so no case falls through into the next even though there is
        // no break.
        if ("layout/item_lfg_home_filter_0".equals(tag)) {
          return new BoardFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_filter is invalid. Received: " + tag);
      }
      case 400: {
        if ("layout/item_lfg_home_history_filter_0".equals(tag)) {
          return new FilterOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_history_filter is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 351 to 400. Returning null rather than throwing lets
    // the caller treat the id as unknown to this range and try another lookup.
    return null;
  }

}

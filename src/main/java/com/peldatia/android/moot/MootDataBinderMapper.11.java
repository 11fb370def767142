package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.RecentMediaItemBindingImpl;
import com.peldatia.android.moot.binding.PopupBoardBinding;
import com.peldatia.android.moot.databinding.ItemRecommendGamesBindingImpl;
import com.peldatia.android.moot.databinding.ItemRecommendGamesListBindingImpl;
import com.peldatia.android.moot.binding.SidebarSummaryItemBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportCommonOptionBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBindingImpl;
import com.peldatia.android.moot.databinding.ItemReportOptionBindingImpl;
import com.peldatia.android.moot.binding.BoardTextLabelBinding;
import com.peldatia.android.moot.databinding.ItemSearchCategoryHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchHomePostBindingImpl;
import com.peldatia.android.moot.binding.QnaItemBinding2;
import com.peldatia.android.moot.databinding.ItemSearchUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemSearchUserSelectBindingImpl;
import com.peldatia.android.moot.databinding.ItemSelectLoungeBindingImpl;
import com.peldatia.android.moot.binding.ProfileStickerItemBinding;
import com.peldatia.android.moot.binding.PopupItemBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsAlwaysBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridAlwaysBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeSmallBindingImpl;
import com.peldatia.android.moot.binding.StickerItemBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsLoungeBindingImpl;
import com.peldatia.android.moot.binding.StickerItemsBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTagsXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopCommonBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailColorBindingImpl;
import com.peldatia.android.moot.binding.StickerItemBinding2;
import com.peldatia.android.moot.databinding.ItemShopDetailTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopDetailXpBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopMainBindingImpl;
import com.peldatia.android.moot.binding.ShopRaffleItemBindingImpl;
import com.peldatia.android.moot.binding.ShopTicketItemDialogBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleBindingImpl;
import com.peldatia.android.moot.binding.ShopTicketRaffleItemBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleItemMainBindingImpl;
import com.peldatia.android.moot.databinding.ItemShopWishItemsCommonBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpecialUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerAlbumDropdownBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerBoardDropdownBindingImpl;
import com.peldatia.android.moot.databinding.ItemSpinnerLoungeDropdownBindingImpl;
import com.peldatia.android.moot.binding.TradeSearchItemBinding;

// Maps layout identifiers 451 to 500 to their binding classes, checking each layout tag first.
public class MootDataBinderMapper extends DataBinderMapper {

  /**
   * Picks the binding for one layout identifier and checks that the view's tag names the same
   * layout. Identifiers 451 to 500 are the only ones handled here. Any other value falls through
   * the switch and returns null, so callers must treat null as "not handled". The tag is compared
   * as a plain Object, so it can be any type or null.
   */
  private final ViewDataBinding inflateBindingForLayoutTag(DataBindingComponent bindingComponent,
        View view, int localizedLayoutId, Object tag) {
    // Each case number must stay paired with its tag string and binding class. If two identifiers
    // are swapped, every view of the two layouts fails the tag check and throws. The class name
    // does not always echo the layout name, for example 452 builds PopupBoardBinding. So a new or
    // moved layout has to be checked against the tag string, not the class name.
    switch(localizedLayoutId) {
      case  451: {
        // The string literal is the receiver of equals, so a null tag makes the test false instead
        // of throwing a NullPointerException. A view with no tag therefore throws the
        // IllegalArgumentException below, and its message ends in "Received: null". The same holds
        // for every case in this switch.
        if ("layout/item_recent_media_0".equals(tag)) {
          // The binding is built from the component passed in and the already inflated view.
          // Nothing is inflated here, so the view tree must already match the layout named in the
          // tag.
          return new RecentMediaItemBindingImpl(bindingComponent, view);
        }
        // A wrong tag means the view was not inflated from the layout this identifier names. The
        // method throws here rather than build a binding over views it does not expect. Every case
        // follows this rule: a matching identifier with a wrong tag never returns null.
        throw new IllegalArgumentException("The tag for item_recent_media is invalid. Received: " + tag);
      }
      case  452: {
        // The match is exact and case sensitive. A tag with extra text, another suffix or a
        // different layout directory fails, even when the layout name itself is right.
        if ("layout/item_recent_media_footer_0".equals(tag)) {
          // The tag names item_recent_media_footer, but the binding built is PopupBoardBinding.
          // The tag decides the match, so changing either side alone makes this case throw.
          return new PopupBoardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_media_footer is invalid. Received: " + tag);
      }
      case  453: {
        if ("layout/item_recommend_games_0".equals(tag)) {
          return new ItemRecommendGamesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_games is invalid. Received: " + tag);
      }
      case  454: {
        if ("layout/item_recommend_games_list_0".equals(tag)) {
          return new ItemRecommendGamesListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend_games_list is invalid. Received: " + tag);
      }
      case  455: {
        if ("layout/item_recommended_wide_games_0".equals(tag)) {
          return new SidebarSummaryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recommended_wide_games is invalid. Received: " + tag);
      }
      case  456: {
        if ("layout/item_report_common_header_0".equals(tag)) {
          return new ItemReportCommonHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_common_header is invalid. Received: " + tag);
      }
      case  457: {
        if ("layout/item_report_common_option_0".equals(tag)) {
          return new ItemReportCommonOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_common_option is invalid. Received: " + tag);
      }
      case  458: {
        if ("layout/item_report_common_other_0".equals(tag)) {
          return new ItemReportCommonOtherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_common_other is invalid. Received: " + tag);
      }
      case  459: {
        if ("layout/item_report_option_0".equals(tag)) {
          return new ItemReportOptionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_report_option is invalid. Received: " + tag);
      }
      case  460: {
        if ("layout/item_search_category_header_0".equals(tag)) {
          // Identifiers 460 and 461 are two header layouts that differ only by the "2" in the
          // name. Keep their tag strings distinct, or one header will be built with the other's
          // binding.
          return new ItemSearchCategoryHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category_header is invalid. Received: " + tag);
      }
      case  461: {
        if ("layout/item_search_category_header2_0".equals(tag)) {
          return new BoardTextLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category_header2 is invalid. Received: " + tag);
      }
      case  462: {
        if ("layout/item_search_home_post_0".equals(tag)) {
          return new ItemSearchHomePostBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_home_post is invalid. Received: " + tag);
      }
      case  463: {
        if ("layout/item_search_qna_card_0".equals(tag)) {
          return new QnaItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_qna_card is invalid. Received: " + tag);
      }
      case  464: {
        if ("layout/item_search_user_0".equals(tag)) {
          return new ItemSearchUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
      }
      case  465: {
        if ("layout/item_search_user_select_0".equals(tag)) {
          return new ItemSearchUserSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_user_select is invalid. Received: " + tag);
      }
      case  466: {
        if ("layout/item_select_lounge_0".equals(tag)) {
          return new ItemSelectLoungeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_lounge is invalid. Received: " + tag);
      }
      case  467: {
        if ("layout/item_select_profile_sticker_0".equals(tag)) {
          return new ProfileStickerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_profile_sticker is invalid. Received: " + tag);
      }
      case  468: {
        if ("layout/item_select_sticker_0".equals(tag)) {
          return new PopupItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_sticker is invalid. Received: " + tag);
      }
      case  469: {
        // The tag strings for 469 to 482 spell "tiems" exactly as written. They must match the
        // tags on those views character for character, so the spelling cannot change here unless
        // the tags change with it.
        if ("layout/item_shop_all_tiems_always_0".equals(tag)) {
          return new ItemShopAllTiemsAlwaysBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_always is invalid. Received: " + tag);
      }
      case  470: {
        if ("layout/item_shop_all_tiems_color_0".equals(tag)) {
          return new ItemShopAllTiemsColorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_color is invalid. Received: " + tag);
      }
      case  471: {
        if ("layout/item_shop_all_tiems_grid_0".equals(tag)) {
          return new ItemShopAllTiemsGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid is invalid. Received: " + tag);
      }
      case  472: {
        if ("layout/item_shop_all_tiems_grid_always_0".equals(tag)) {
          // Identifiers 469 and 472 are separate layouts built with separate binding classes,
          // ItemShopAllTiemsAlwaysBindingImpl and ItemShopAllTiemsGridAlwaysBindingImpl. The names differ
          // by one letter, so check the class when editing either case.
          return new ItemShopAllTiemsGridAlwaysBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_always is invalid. Received: " + tag);
      }
      case  473: {
        if ("layout/item_shop_all_tiems_grid_badge_0".equals(tag)) {
          return new ItemShopAllTiemsGridBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge is invalid. Received: " + tag);
      }
      case  474: {
        if ("layout/item_shop_all_tiems_grid_badge_small_0".equals(tag)) {
          return new ItemShopAllTiemsGridBadgeSmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_badge_small is invalid. Received: " + tag);
      }
      case  475: {
        if ("layout/item_shop_all_tiems_grid_sticker_0".equals(tag)) {
          return new StickerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_grid_sticker is invalid. Received: " + tag);
      }
      case  476: {
        if ("layout/item_shop_all_tiems_lounge_0".equals(tag)) {
          return new ItemShopAllTiemsLoungeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_lounge is invalid. Received: " + tag);
      }
      case  477: {
        if ("layout/item_shop_all_tiems_sticker_0".equals(tag)) {
          return new StickerItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_sticker is invalid. Received: " + tag);
      }
      case  478: {
        if ("layout/item_shop_all_tiems_tags_color_0".equals(tag)) {
          return new ItemShopAllTiemsTagsColorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_color is invalid. Received: " + tag);
      }
      case  479: {
        if ("layout/item_shop_all_tiems_tags_title_0".equals(tag)) {
          return new ItemShopAllTiemsTagsTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_title is invalid. Received: " + tag);
      }
      case  480: {
        if ("layout/item_shop_all_tiems_tags_xp_0".equals(tag)) {
          return new ItemShopAllTiemsTagsXpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_tags_xp is invalid. Received: " + tag);
      }
      case  481: {
        if ("layout/item_shop_all_tiems_title_0".equals(tag)) {
          return new ItemShopAllTiemsTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_title is invalid. Received: " + tag);
      }
      case  482: {
        if ("layout/item_shop_all_tiems_xp_0".equals(tag)) {
          return new ItemShopAllTiemsXpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_all_tiems_xp is invalid. Received: " + tag);
      }
      case  483: {
        if ("layout/item_shop_common_0".equals(tag)) {
          return new ItemShopCommonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_common is invalid. Received: " + tag);
      }
      case  484: {
        if ("layout/item_shop_detail_badge_0".equals(tag)) {
          return new ItemShopDetailBadgeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_badge is invalid. Received: " + tag);
      }
      case  485: {
        if ("layout/item_shop_detail_color_0".equals(tag)) {
          return new ItemShopDetailColorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_color is invalid. Received: " + tag);
      }
      case  486: {
        if ("layout/item_shop_detail_sticker_0".equals(tag)) {
          return new StickerItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_sticker is invalid. Received: " + tag);
      }
      case  487: {
        if ("layout/item_shop_detail_title_0".equals(tag)) {
          return new ItemShopDetailTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_title is invalid. Received: " + tag);
      }
      case  488: {
        if ("layout/item_shop_detail_xp_0".equals(tag)) {
          return new ItemShopDetailXpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_detail_xp is invalid. Received: " + tag);
      }
      case  489: {
        if ("layout/item_shop_main_0".equals(tag)) {
          return new ItemShopMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_main is invalid. Received: " + tag);
      }
      case  490: {
        if ("layout/item_shop_popup_ticket_normal_0".equals(tag)) {
          // Identifiers 490 to 494 all belong to ticket and raffle layouts, and each has its own
          // binding class. Edit these cases one at a time, since the names are close.
          return new ShopRaffleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_popup_ticket_normal is invalid. Received: " + tag);
      }
      case  491: {
        if ("layout/item_shop_popup_ticket_wide_0".equals(tag)) {
          return new ShopTicketItemDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_popup_ticket_wide is invalid. Received: " + tag);
      }
      case  492: {
        if ("layout/item_shop_raffle_0".equals(tag)) {
          return new ItemShopRaffleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_raffle is invalid. Received: " + tag);
      }
      case  493: {
        if ("layout/item_shop_raffle_banner_0".equals(tag)) {
          return new ShopTicketRaffleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_raffle_banner is invalid. Received: " + tag);
      }
      case  494: {
        if ("layout/item_shop_raffle_item_main_0".equals(tag)) {
          return new ItemShopRaffleItemMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_raffle_item_main is invalid. Received: " + tag);
      }
      case  495: {
        if ("layout/item_shop_wish_items_common_0".equals(tag)) {
          return new ItemShopWishItemsCommonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_wish_items_common is invalid. Received: " + tag);
      }
      case  496: {
        if ("layout/item_special_user_0".equals(tag)) {
          return new ItemSpecialUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_special_user is invalid. Received: " + tag);
      }
      case  497: {
        if ("layout/item_spinner_album_dropdown_0".equals(tag)) {
          return new ItemSpinnerAlbumDropdownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_album_dropdown is invalid. Received: " + tag);
      }
      case  498: {
        if ("layout/item_spinner_board_dropdown_0".equals(tag)) {
          return new ItemSpinnerBoardDropdownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_board_dropdown is invalid. Received: " + tag);
      }
      case  499: {
        if ("layout/item_spinner_lounge_dropdown_0".equals(tag)) {
          return new ItemSpinnerLoungeDropdownBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_spinner_lounge_dropdown is invalid. Received: " + tag);
      }
      case  500: {
        // Identifier 500 is the upper end of the range this mapper covers. An identifier above it
        // returns null from the fall-through rather than throwing.
        if ("layout/item_trade_search_0".equals(tag)) {
          return new TradeSearchItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_search is invalid. Received: " + tag);
      }
    }
    // Reached only when the identifier is outside 451 to 500. A matching identifier never gets
    // here: it either returns a binding or throws, because every case ends in a return or a throw.
    return null;
  }

}

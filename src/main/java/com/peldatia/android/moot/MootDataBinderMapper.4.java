package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.ActListBindingImpl;
import com.peldatia.android.moot.binding.ActListChatsBinding;
import com.peldatia.android.moot.binding.ActListNoDataBinding;
import com.peldatia.android.moot.databinding.FragLoungeSignupMenuBindingImpl;
import com.peldatia.android.moot.binding.BoardBindingImpl;
import com.peldatia.android.moot.binding.BoardContentBindingImpl;
import com.peldatia.android.moot.binding.BoardPopupBindingImpl2;
import com.peldatia.android.moot.binding.BoardPopupBindingImpl3;
import com.peldatia.android.moot.binding.CountDownVerifyBindingImpl;
import com.peldatia.android.moot.databinding.FragEditProfileBioBindingImpl;
import com.peldatia.android.moot.binding.EditProfilePopupBindingImpl;
import com.peldatia.android.moot.binding.GameListBindingImpl;
import com.peldatia.android.moot.databinding.FragGameListBinding2Impl;
import com.peldatia.android.moot.binding.HomeFragmentBinding;
import com.peldatia.android.moot.databinding.FragHomeBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragFeedsBoardBindingImpl;
import com.peldatia.android.moot.binding.HomeTitleBinding;
import com.peldatia.android.moot.binding.HomeToolbarBinding;
import com.peldatia.android.moot.databinding.FragMainLoginBindingImpl;
import com.peldatia.android.moot.databinding.FragBoardUserBinding2Impl;
import com.peldatia.android.moot.databinding.DlgPopupUserLfgHistoryBindingImpl;
import com.peldatia.android.moot.binding.LfgHistoryPopupBinding;
import com.peldatia.android.moot.binding.LfgListBinding;
import com.peldatia.android.moot.databinding.FragFeedAndHomeBindingImpl;
import com.peldatia.android.moot.databinding.FragLoungeProfileBindingImpl;
import com.peldatia.android.moot.databinding.FragEmailVerificationBinding2Impl;
import com.peldatia.android.moot.databinding.FragEditProfileImageBindingImpl;
import com.peldatia.android.moot.binding.PopupShopItemBindingImpl;
import com.peldatia.android.moot.databinding.DlgProfilePhotoBindingImpl;
import com.peldatia.android.moot.databinding.FragEditProfileNameBindingImpl;
import com.peldatia.android.moot.binding.QnaBoardBinding;
import com.peldatia.android.moot.databinding.DlgQuestPopupBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupTicketDetailBindingImpl;
import com.peldatia.android.moot.databinding.DlgRatingPopupBindingImpl;
import com.peldatia.android.moot.binding.RecyclerViewBinding2;
import com.peldatia.android.moot.binding.RetryVerifyBindingImpl;
import com.peldatia.android.moot.binding.ReviewBoardBinding;
import com.peldatia.android.moot.binding.SelectProfileStickerPopupBinding;
import com.peldatia.android.moot.binding.SelectProfileStickerPopupBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopItemBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopPreviewBindingImpl;
import com.peldatia.android.moot.binding.ShopMixColorSelectDialogBinding;
import com.peldatia.android.moot.binding.ShopMixCompleteBindingImpl;
import com.peldatia.android.moot.binding.ShopMixNameColorBindingImpl;
import com.peldatia.android.moot.binding.ShopMixNameColorPreviewBindingImpl;
import com.peldatia.android.moot.databinding.DlgPopupShopTangibleItemBindingImpl;
import com.peldatia.android.moot.binding.ShopTicketItemsPopupDialogBinding;
import com.peldatia.android.moot.binding.StickerPopupBindingImpl;
import com.peldatia.android.moot.binding.TradeItemPopupBindingImpl;
import com.peldatia.android.moot.binding.VerifyStepTextBindingImpl;

/**
 * Maps a layout id and its root view tag to a generated binding. The id alone picks the binding
 * class, and the tag check confirms the view was inflated from the layout that id stands for.
 */
public class MootDataBinderMapper extends DataBinderMapper {
  // Layout ids 101 to 150: checks the root view's tag and creates the matching binding.
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Ids are matched exactly, with no arithmetic on them. Adding a layout in this range needs
    // both a new case and the exact tag string, or the id drops through to the null return below.
    switch(internalId) {
      case  101: {
        // The tag is the receiver's argument, so a null tag makes equals return false instead of
        // throwing a NullPointerException. A null tag then reaches the IllegalArgumentException,
        // whose message reads "Received: null".
        if ("layout/dlg_popup_default_profile_sticker_0".equals(tag)) {
          return new StickerPopupBindingImpl(component, view);
        }
        // A view whose tag does not match fails loudly here instead of being bound to the wrong
        // class. Every case in this switch follows the same rule: build the binding only on an
        // exact tag match, otherwise throw.
        throw new IllegalArgumentException("The tag for dlg_popup_default_profile_sticker is invalid. Received: " + tag);
      }
      case  102: {
        // The tag has the form "layout/" plus the layout name plus "_0", and the comparison is
        // case sensitive. Here "layout/dlg_popup_edit_profile_name_0" passes, while
        // "dlg_popup_edit_profile_name" without the prefix and suffix throws.
        if ("layout/dlg_popup_edit_profile_name_0".equals(tag)) {
          return new EditProfilePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_edit_profile_name is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/dlg_popup_lfg_lounges_0".equals(tag)) {
          // The binding class names do not follow the layout names. The id-to-class pairing in
          // each case is what decides the type returned, so keep each pair together when editing.
          return new LfgHistoryPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_lfg_lounges is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/dlg_popup_recommend_media_0".equals(tag)) {
          // The returned object is created fresh on each call. Nothing in this method caches or
          // reuses a binding for the same view.
          return new SelectProfileStickerPopupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_recommend_media is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/dlg_popup_shop_item_0".equals(tag)) {
          // Each case block has its own braces and ends in either a return or a throw. No case
          // falls through into the next one, so their order within the switch does not matter.
          return new DlgPopupShopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_item is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/dlg_popup_shop_mix_0".equals(tag)) {
          return new ShopMixNameColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_mix is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/dlg_popup_shop_mix_complete_0".equals(tag)) {
          return new ShopMixCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_complete is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/dlg_popup_shop_mix_preview_0".equals(tag)) {
          return new ShopMixNameColorPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_preview is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/dlg_popup_shop_mix_select_0".equals(tag)) {
          return new ShopMixColorSelectDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_mix_select is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/dlg_popup_shop_preview_0".equals(tag)) {
          return new DlgPopupShopPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_preview is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/dlg_popup_shop_tangible_item_0".equals(tag)) {
          return new DlgPopupShopTangibleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_tangible_item is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/dlg_popup_shop_ticket_items_0".equals(tag)) {
          return new ShopTicketItemsPopupDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_shop_ticket_items is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/dlg_popup_sticker_0".equals(tag)) {
          // Two different classes serve ids 104 and 113. Code that casts the result must use the
          // class for the id it asked for, not one picked by name.
          return new SelectProfileStickerPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_sticker is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/dlg_popup_text_input_0".equals(tag)) {
          return new TradeItemPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_text_input is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/dlg_popup_ticket_detail_0".equals(tag)) {
          return new DlgPopupTicketDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_ticket_detail is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/dlg_popup_trade_item_0".equals(tag)) {
          // Ids 116 and 117 return two distinct classes with similar names. The numeric id decides
          // which one is built.
          return new BoardPopupBindingImpl2(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_trade_item is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/dlg_popup_trade_select_option_0".equals(tag)) {
          return new BoardPopupBindingImpl3(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_trade_select_option is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/dlg_popup_user_lfg_history_0".equals(tag)) {
          return new DlgPopupUserLfgHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_user_lfg_history is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/dlg_popup_user_name_history_0".equals(tag)) {
          return new PopupShopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_popup_user_name_history is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/dlg_profile_photo_0".equals(tag)) {
          return new DlgProfilePhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_profile_photo is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/dlg_quest_popup_0".equals(tag)) {
          return new DlgQuestPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_quest_popup is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/dlg_rating_popup_0".equals(tag)) {
          return new DlgRatingPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dlg_rating_popup is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/frag_account_verify_step_01_0".equals(tag)) {
          // The three verify steps use ids 123 to 125, each with its own binding class. A tag
          // meant for one step passed with another step's id is rejected by the tag check.
          return new VerifyStepTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_account_verify_step_01 is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/frag_account_verify_step_02_0".equals(tag)) {
          return new CountDownVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_account_verify_step_02 is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/frag_account_verify_step_03_0".equals(tag)) {
          return new RetryVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_account_verify_step_03 is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/frag_board_hots_0".equals(tag)) {
          return new BoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_board_hots is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/frag_board_open_chat_0".equals(tag)) {
          return new ActListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_board_open_chat is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/frag_board_user_0".equals(tag)) {
          // The message names the layout without the "layout/" prefix and "_0" suffix. Searching
          // logs for the layout name therefore finds these failures.
          return new FragBoardUserBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_board_user is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/frag_board_user_qna_0".equals(tag)) {
          return new QnaBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_board_user_qna is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/frag_board_user_review_0".equals(tag)) {
          return new ReviewBoardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_board_user_review is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/frag_discover_0".equals(tag)) {
          return new HomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_discover is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/frag_edit_profile_bio_0".equals(tag)) {
          return new FragEditProfileBioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_edit_profile_bio is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/frag_edit_profile_image_0".equals(tag)) {
          return new FragEditProfileImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_edit_profile_image is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/frag_edit_profile_name_0".equals(tag)) {
          return new FragEditProfileNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_edit_profile_name is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/frag_email_verification_0".equals(tag)) {
          // The layout named for email verification maps to this binding class. Rename neither
          // side without updating the other.
          return new FragEmailVerificationBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_email_verification is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/frag_feed_and_home_0".equals(tag)) {
          return new FragFeedAndHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_feed_and_home is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/frag_feeds_board_0".equals(tag)) {
          return new FragFeedsBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_feeds_board is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/frag_game_list_0".equals(tag)) {
          return new FragGameListBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_game_list is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/frag_games_no_lounge_0".equals(tag)) {
          return new HomeToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_games_no_lounge is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/frag_home_board_0".equals(tag)) {
          // Ids 139 to 141 are adjacent home screen layouts, each mapped to a different class. A
          // shifted id would build the wrong class, and the tag check would then throw.
          return new FragHomeBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_board is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/frag_home_lfg_board_0".equals(tag)) {
          return new HomeTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_home_lfg_board is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/frag_inbox_0".equals(tag)) {
          return new ActListChatsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_inbox is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/frag_inbox_no_login_0".equals(tag)) {
          return new ActListNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_inbox_no_login is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/frag_lfg_home_0".equals(tag)) {
          return new LfgListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_lfg_home is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/frag_lounge_container_0".equals(tag)) {
          return new BoardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_lounge_container is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/frag_lounge_list_0".equals(tag)) {
          return new GameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_lounge_list is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/frag_lounge_profile_0".equals(tag)) {
          return new FragLoungeProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_lounge_profile is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/frag_lounge_signup_menu_0".equals(tag)) {
          return new FragLoungeSignupMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_lounge_signup_menu is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/frag_main_login_0".equals(tag)) {
          return new FragMainLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_main_login is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/frag_main_login_inbox_0".equals(tag)) {
          // Id 150 is the last one this method knows. Id 151 and above, as well as anything below
          // 101, reach the null return.
          return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_main_login_inbox is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches the id. Returning null, rather than throwing, tells the
    // caller that this method does not handle the id, which is different from a wrong tag for a
    // known id.
    return null;
  }

}

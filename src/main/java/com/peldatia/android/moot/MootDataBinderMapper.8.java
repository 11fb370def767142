package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemWeblinkBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardUserCardTypeBindingImpl;
import com.peldatia.android.moot.binding.BoardCommentItemBindingImpl2;
import com.peldatia.android.moot.databinding.ItemBoardVideoBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardVideoBinding;
import com.peldatia.android.moot.databinding.ItemBoardSearchCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgTabBindingImpl;
import com.peldatia.android.moot.binding.BoardRatingBinding;
import com.peldatia.android.moot.databinding.ItemBoardQAndATypeImpl;
import com.peldatia.android.moot.binding.BoardTitleBinding2;
import com.peldatia.android.moot.databinding.ItemBoardResultCountBindingImpl;
import com.peldatia.android.moot.binding.CoinAchievementBinding;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinAchievementBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardTagsBindingImpl;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponStampBindingImpl;
import com.peldatia.android.moot.binding.DropdownNaviBarBinding;
import com.peldatia.android.moot.databinding.ItemBoardResultCountForHomeBindingImpl;
import com.peldatia.android.moot.binding.GameItemBinding;
import com.peldatia.android.moot.binding.GoToShopBinding;
import com.peldatia.android.moot.binding.GroupProfileBinding2;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioUrlBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardTwitchPlayerBindingImpl;
import com.peldatia.android.moot.binding.ItemFilterBinding;
import com.peldatia.android.moot.databinding.ItemBoardSingleBannerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSearchRecentListBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgHistoryCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileLfgFavoriteCardBindingImpl;
import com.peldatia.android.moot.binding.LfgSectionBinding;
import com.peldatia.android.moot.databinding.ItemBoardSortingBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileBioItemBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetHeightBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardSnippetSmallBindingImpl;
import com.peldatia.android.moot.binding.QnaHeaderBinding;
import com.peldatia.android.moot.binding.QnaProgressBinding;
import com.peldatia.android.moot.binding.QnaSageBinding;
import com.peldatia.android.moot.binding.QuestionCategoryBinding;
import com.peldatia.android.moot.binding.QuickLinkBinding;
import com.peldatia.android.moot.binding.ReactionAnimationBinding;
import com.peldatia.android.moot.binding.ReactionBinding;
import com.peldatia.android.moot.binding.ReactionUserProfileBinding;
import com.peldatia.android.moot.binding.ReactionUserTextBinding;
import com.peldatia.android.moot.binding.RecyclerViewContainerBinding;
import com.peldatia.android.moot.databinding.ItemBoardRecentHeaderBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardProfileCoverTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardPullUpAttachBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardRankingBindingImpl;
import com.peldatia.android.moot.binding.TagListBinding;
import com.peldatia.android.moot.binding.TextItemBinding2;
import com.peldatia.android.moot.databinding.ItemBoardYoutubeBindingImpl;

/**
 * Maps a layout id plus the view's root tag to the generated binding class for that layout. The id
 * picks the case and the tag must then match exactly, so a view inflated from a different layout,
 * or from a variant with another tag, is rejected instead of being bound with the wrong field set.
 */
public class MootDataBinderMapper extends DataBinderMapper {
  /**
   * Handles only layout ids 301 through 350 and returns null for any other id, so callers must
   * treat null as "not mine" and try another range or mapper rather than as an error. A null or
   * mismatched tag for an id in range is not null-safe fallthrough: it throws.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Cases run in consecutive id order; adding a layout means adding a case here with the same id
    // and the exact tag string, or the new layout silently yields null.
    switch(layoutId) {
      // Every case follows the same rule: the tag must be the "layout/<name>_0" form for that one
      // layout. The trailing "_0" is part of the expected string, so a tag with any other suffix
      // fails the check even when the layout name matches.
      case 301: {
        // Comparison is written with the literal first so that a null tag gives false and reaches
        // the throw below instead of raising a NullPointerException.
        if ("layout/item_board_profile_bio_item_0".equals(tag)) {
          // The binding class name need not resemble the layout name; the pairing here is the only
          // link between them, so renaming or swapping classes must keep each case returning the
          // class built for that layout's views.
          return new ItemBoardProfileBioItemBindingImpl(bindingComponent, view);
        }
        // The message names the layout and echoes the received tag, which is the quickest way to
        // see which inflated view reached the wrong case.
        throw new IllegalArgumentException("The tag for item_board_profile_bio_item is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/item_board_profile_bio_item_bookmarked_0".equals(tag)) {
          // Bookmarked variant of the bio item gets its own binding class, distinct from the plain
          // bio item in the case above.
          return new GameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_item_bookmarked is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/item_board_profile_bio_item_weblink_0".equals(tag)) {
          return new ItemBoardProfileBioItemWeblinkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_item_weblink is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/item_board_profile_bio_url_0".equals(tag)) {
          return new ItemBoardProfileBioUrlBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_url is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/item_board_profile_cover_type_0".equals(tag)) {
          return new ItemBoardProfileCoverTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_cover_type is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/item_board_profile_lfg_favorite_card_0".equals(tag)) {
          // The favorite card and history card below return bindings whose names look crossed; the
          // mapping stands as written, and each class must match the views of the layout in its
          // own case.
          return new ItemBoardProfileLfgFavoriteCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_lfg_favorite_card is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/item_board_profile_lfg_history_card_0".equals(tag)) {
          return new ItemBoardProfileLfgHistoryCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_lfg_history_card is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/item_board_profile_lfg_tab_0".equals(tag)) {
          return new ItemBoardProfileLfgTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_lfg_tab is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/item_board_profile_qna_category_0".equals(tag)) {
          return new BoardTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_qna_category is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/item_board_profile_user_qna_header_0".equals(tag)) {
          return new QnaHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_user_qna_header is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/item_board_profile_user_qna_sage_0".equals(tag)) {
          return new QnaProgressBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_user_qna_sage is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/item_board_profile_user_qna_sage_card_0".equals(tag)) {
          return new QnaSageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_user_qna_sage_card is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/item_board_profile_user_rating_card_0".equals(tag)) {
          return new BoardRatingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_user_rating_card is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/item_board_pull_up_attach_0".equals(tag)) {
          return new ItemBoardPullUpAttachBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_pull_up_attach is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/item_board_q_and_a_type_0".equals(tag)) {
          return new ItemBoardQAndATypeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_q_and_a_type is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/item_board_qna_category_0".equals(tag)) {
          return new QuestionCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_qna_category is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/item_board_qna_tag_0".equals(tag)) {
          return new TagListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_qna_tag is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/item_board_quick_link_0".equals(tag)) {
          // The quick link container and its item use separate bindings: the container case
          // returns the recycler container binding and the next case binds each row.
          return new RecyclerViewContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_quick_link is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/item_board_quick_link_item_0".equals(tag)) {
          return new QuickLinkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_quick_link_item is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/item_board_ranking_0".equals(tag)) {
          return new ItemBoardRankingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_ranking is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/item_board_reaction_banner_tipping_0".equals(tag)) {
          return new ReactionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_reaction_banner_tipping is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/item_board_reaction_banner_upvote_0".equals(tag)) {
          return new ReactionAnimationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_reaction_banner_upvote is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/item_board_reaction_user_tipping_0".equals(tag)) {
          return new ReactionUserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_reaction_user_tipping is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/item_board_reaction_user_upvote_0".equals(tag)) {
          return new ReactionUserTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_reaction_user_upvote is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/item_board_recent_header_0".equals(tag)) {
          return new ItemBoardRecentHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_recent_header is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/item_board_recommend_open_chat_0".equals(tag)) {
          return new GroupProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_recommend_open_chat is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/item_board_result_count_0".equals(tag)) {
          return new ItemBoardResultCountBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_result_count is invalid. Received: " + tag);
      }
      // The home variant of the result count is a separate layout with its own tag and binding, so
      // the two cannot share a case.
      case 328: {
        if ("layout/item_board_result_count_for_home_0".equals(tag)) {
          return new ItemBoardResultCountForHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_result_count_for_home is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/item_board_search_card_type_0".equals(tag)) {
          return new ItemBoardSearchCardTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_search_card_type is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/item_board_search_recent_list_0".equals(tag)) {
          return new ItemBoardSearchRecentListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_search_recent_list is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/item_board_single_banner_0".equals(tag)) {
          return new ItemBoardSingleBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_single_banner is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/item_board_snippet_0".equals(tag)) {
          return new ItemBoardSnippetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_snippet is invalid. Received: " + tag);
      }
      // The three snippet layouts in this and the neighboring cases differ in tag only by suffix
      // before "_0"; each must match exactly, as a prefix match would route them to the wrong
      // binding.
      case 333: {
        if ("layout/item_board_snippet_height_0".equals(tag)) {
          return new ItemBoardSnippetHeightBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_snippet_height is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/item_board_snippet_small_0".equals(tag)) {
          return new ItemBoardSnippetSmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_snippet_small is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/item_board_sorting_0".equals(tag)) {
          return new ItemBoardSortingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_sorting is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/item_board_tags_0".equals(tag)) {
          return new ItemBoardTagsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_tags is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/item_board_trading_card_0".equals(tag)) {
          return new LfgSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_trading_card is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/item_board_trading_filter_0".equals(tag)) {
          return new ItemFilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_trading_filter is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/item_board_twitch_player_0".equals(tag)) {
          return new ItemBoardTwitchPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_twitch_player is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/item_board_user_card_type_0".equals(tag)) {
          return new ItemBoardUserCardTypeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_user_card_type is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/item_board_user_question_type_0".equals(tag)) {
          return new BoardCommentItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_user_question_type is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/item_board_video_0".equals(tag)) {
          return new ItemBoardVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_video is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/item_board_youtube_0".equals(tag)) {
          return new ItemBoardYoutubeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_board_youtube is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/item_coin_achievement_0".equals(tag)) {
          return new ItemCoinAchievementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/item_coin_achievement_category_0".equals(tag)) {
          return new TextItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_category is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/item_coin_achievement_coupon_0".equals(tag)) {
          return new ItemCoinAchievementCouponBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_coupon is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/item_coin_achievement_coupon_stamp_0".equals(tag)) {
          return new ItemCoinAchievementCouponStampBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_coupon_stamp is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/item_coin_achievement_go_to_shop_0".equals(tag)) {
          return new GoToShopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_go_to_shop is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/item_coin_achievement_quest_0".equals(tag)) {
          return new CoinAchievementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_quest is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/item_coin_achievement_quest_folder_0".equals(tag)) {
          return new DropdownNaviBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_achievement_quest_folder is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 301 to 350; no exception here, unlike a bad tag for a known id.
    return null;
  }

}

package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.LfgLoungeBinding;
import com.peldatia.android.moot.binding.LfgDescBinding;
import com.peldatia.android.moot.binding.LfgPostItemBinding;
import com.peldatia.android.moot.binding.CategoryRecyclerBinding;
import com.peldatia.android.moot.binding.CommonBinderItemBinding;
import com.peldatia.android.moot.binding.LfgTabBinding;
import com.peldatia.android.moot.databinding.ItemLfgWriteLfgBindingImpl;
import com.peldatia.android.moot.binding.LfgOtherBinding;
import com.peldatia.android.moot.binding.BoardItemBinding;
import com.peldatia.android.moot.binding.BoardTwoTextBinding;
import com.peldatia.android.moot.binding.PostItemBinding;
import com.peldatia.android.moot.binding.ChannelListItemBinding;
import com.peldatia.android.moot.binding.TabAreaBinding;
import com.peldatia.android.moot.binding.BoardItemBinding2;
import com.peldatia.android.moot.binding.TitleItemBinding;
import com.peldatia.android.moot.binding.CardItemBinding;
import com.peldatia.android.moot.binding.BoardTabsBindingImpl;
import com.peldatia.android.moot.binding.RankingProfileItemBinding;
import com.peldatia.android.moot.binding.ImageAreaBinding;
import com.peldatia.android.moot.binding.RecommendedQuestionBinding;
import com.peldatia.android.moot.binding.ReviewItemBinding;
import com.peldatia.android.moot.binding.WikiHistoryItemBinding;
import com.peldatia.android.moot.databinding.ItemMainMenuBindingImpl;
import com.peldatia.android.moot.databinding.ItemMajorUserCategoryBindingImpl;
import com.peldatia.android.moot.databinding.ItemMajorUserSpaceBindingImpl;
import com.peldatia.android.moot.databinding.ItemMostActiveUserBindingImpl;
import com.peldatia.android.moot.binding.GameListItemBinding2;
import com.peldatia.android.moot.databinding.ItemNotPinnedGamesBannerBindingImpl;
import com.peldatia.android.moot.binding.NewsNotificationItemBinding;
import com.peldatia.android.moot.databinding.ItemNotificationCommentBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationEventBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationFollowingBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationLikesBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationPostPickedBindingImpl;
import com.peldatia.android.moot.databinding.ItemNotificationUnknownBindingImpl;
import com.peldatia.android.moot.databinding.ItemPinnedGamesBindingImpl;
import com.peldatia.android.moot.databinding.ItemPinnedGamesListBindingImpl;
import com.peldatia.android.moot.databinding.ItemPopularPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditEtcAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditGameAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditStatAccountBindingImpl;
import com.peldatia.android.moot.databinding.ItemProfileEditStreamingAccountBindingImpl;
import com.peldatia.android.moot.binding.QnaRankingMyBindingImpl;
import com.peldatia.android.moot.binding.QnaRankingItemBindingImpl;
import com.peldatia.android.moot.binding.RankingMemberItemBinding;
import com.peldatia.android.moot.binding.RatingDetailItemBinding;
import com.peldatia.android.moot.binding.RatingBottomLineBinding;
import com.peldatia.android.moot.binding.GameListItemBinding3;
import com.peldatia.android.moot.binding.RatingGameItemBindingImpl;
import com.peldatia.android.moot.databinding.ItemRecentLfgFilterBindingImpl;

// Maps layout tags to their generated binding classes; layout ids 401 through 450 are handled here.
public class MootDataBinderMapper extends DataBinderMapper {
  /**
   * Each constant below must stay unique and must equal the id the caller passes for that layout,
   * because the switch dispatches on these numbers alone. Two layouts sharing a number would not
   * compile as duplicate case labels.
   */
  private static final int LAYOUT_ITEMLFGHOMELOUNGE = 401;

  private static final int LAYOUT_ITEMLFGHOMENOLOUNGEHEADER = 402;

  private static final int LAYOUT_ITEMLFGHOMERECENTEVENT = 403;

  private static final int LAYOUT_ITEMLFGHOMERECENTEVENTCARD = 404;

  private static final int LAYOUT_ITEMLFGHOMESEARCHBUTTON = 405;

  private static final int LAYOUT_ITEMLFGHOMETAB = 406;

  private static final int LAYOUT_ITEMLFGWRITELFG = 407;

  private static final int LAYOUT_ITEMLFGWRITEOTHER = 408;

  private static final int LAYOUT_ITEMLOUNGEHOMECOMMONITEMSCARD = 409;

  private static final int LAYOUT_ITEMLOUNGEHOMECOMMONITEMSEMPTY = 410;

  private static final int LAYOUT_ITEMLOUNGEHOMELEADERBOARDTAB = 411;

  private static final int LAYOUT_ITEMLOUNGEHOMEOPENCHAT = 412;

  private static final int LAYOUT_ITEMLOUNGEHOMEPOPULARCARD = 413;

  private static final int LAYOUT_ITEMLOUNGEHOMEPOPULARLIST = 414;

  private static final int LAYOUT_ITEMLOUNGEHOMEPOPULARTAB = 415;

  private static final int LAYOUT_ITEMLOUNGEHOMEQNACARD = 416;

  private static final int LAYOUT_ITEMLOUNGEHOMERANKINGCARD = 417;

  private static final int LAYOUT_ITEMLOUNGEHOMERANKINGITEM = 418;

  private static final int LAYOUT_ITEMLOUNGEHOMERECENTMEDIACARD = 419;

  private static final int LAYOUT_ITEMLOUNGEHOMERECENTQNAITEMS = 420;

  private static final int LAYOUT_ITEMLOUNGEHOMERECENTREVIEWSCARD = 421;

  private static final int LAYOUT_ITEMLOUNGEHOMEWIKIHISTORY = 422;

  private static final int LAYOUT_ITEMMAINMENU = 423;

  private static final int LAYOUT_ITEMMAJORUSERCATEGORY = 424;

  private static final int LAYOUT_ITEMMAJORUSERSPACE = 425;

  private static final int LAYOUT_ITEMMOSTACTIVEUSER = 426;

  private static final int LAYOUT_ITEMNESTEDUPCOMINGRELEASEITEM = 427;

  private static final int LAYOUT_ITEMNOTPINNEDGAMESBANNER = 428;

  private static final int LAYOUT_ITEMNOTIFICATIONANSWER = 429;

  private static final int LAYOUT_ITEMNOTIFICATIONCOMMENT = 430;

  private static final int LAYOUT_ITEMNOTIFICATIONEVENT = 431;

  private static final int LAYOUT_ITEMNOTIFICATIONFOLLOWING = 432;

  private static final int LAYOUT_ITEMNOTIFICATIONLIKES = 433;

  private static final int LAYOUT_ITEMNOTIFICATIONPOSTPICKED = 434;

  private static final int LAYOUT_ITEMNOTIFICATIONUNKNOWN = 435;

  private static final int LAYOUT_ITEMPINNEDGAMES = 436;

  private static final int LAYOUT_ITEMPINNEDGAMESLIST = 437;

  private static final int LAYOUT_ITEMPOPULARPOST = 438;

  private static final int LAYOUT_ITEMPROFILEEDITETCACCOUNT = 439;

  private static final int LAYOUT_ITEMPROFILEEDITGAMEACCOUNT = 440;

  private static final int LAYOUT_ITEMPROFILEEDITSTATACCOUNT = 441;

  private static final int LAYOUT_ITEMPROFILEEDITSTREAMINGACCOUNT = 442;

  private static final int LAYOUT_ITEMQNARANKINGME = 443;

  private static final int LAYOUT_ITEMQNARANKINGOTHER = 444;

  private static final int LAYOUT_ITEMRANKINGUSER = 445;

  private static final int LAYOUT_ITEMRATINGDETAILRATINGCARD = 446;

  private static final int LAYOUT_ITEMRATINGDETAILRATINGCARDDELETED = 447;

  private static final int LAYOUT_ITEMRATINGGAMESBANNER = 448;

  private static final int LAYOUT_ITEMRATINGLISTGAMECARD = 449;

  /**
   * This is the top of the handled range. Adding a layout means a new constant, a new case with
   * its own tag string, and a matching throw; otherwise the new id falls through to the null
   * return.
   */
  private static final int LAYOUT_ITEMRECENTLFGFILTER = 450;

  /**
   * Picks the binding class for one layout id, but only after the view's tag matches the expected
   * layout tag for that id. Returns null for any id outside 401 through 450, so a caller must
   * treat null as meaning the id is not handled here rather than as a failed bind.
   */
  private final ViewDataBinding bindLayoutById(DataBindingComponent component, View view,
                                               int layoutId, Object tag) {
    switch (layoutId) {
      case LAYOUT_ITEMLFGHOMELOUNGE: {
        // The tag is checked with the literal on the left, so a null tag compares as false and
        // lands in the throw below instead of causing a NullPointerException. The same order is
        // used in every case.
        if ("layout/item_lfg_home_lounge_0".equals(tag)) {
          return new LfgLoungeBinding(component, view);
        }
        // A wrong tag means the view was inflated from some other layout than the one this id
        // names; binding it anyway would hand the binding class a view tree it does not expect, so
        // the mismatch is reported with the tag that arrived.
        throw new IllegalArgumentException("The tag for item_lfg_home_lounge is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGHOMENOLOUNGEHEADER: {
        // The binding class name here does not follow the layout name, as in several other cases;
        // the pairing is set by this switch, so renaming either side must keep the tag string and
        // the class together.
        if ("layout/item_lfg_home_nolounge_header_0".equals(tag)) {
          return new LfgDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_nolounge_header is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGHOMERECENTEVENT: {
        if ("layout/item_lfg_home_recent_event_0".equals(tag)) {
          return new LfgPostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_recent_event is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGHOMERECENTEVENTCARD: {
        if ("layout/item_lfg_home_recent_event_card_0".equals(tag)) {
          // The tag ends in "_0", and only that exact string is accepted, so a tag with any other
          // suffix for the same layout is rejected by the throw below.
          return new CategoryRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_recent_event_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGHOMESEARCHBUTTON: {
        if ("layout/item_lfg_home_search_button_0".equals(tag)) {
          return new CommonBinderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_search_button is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGHOMETAB: {
        if ("layout/item_lfg_home_tab_0".equals(tag)) {
          return new LfgTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_home_tab is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGWRITELFG: {
        if ("layout/item_lfg_write_lfg_0".equals(tag)) {
          return new ItemLfgWriteLfgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_write_lfg is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLFGWRITEOTHER: {
        if ("layout/item_lfg_write_other_0".equals(tag)) {
          return new LfgOtherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lfg_write_other is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMECOMMONITEMSCARD: {
        if ("layout/item_lounge_home_common_items_card_0".equals(tag)) {
          return new BoardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_common_items_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMECOMMONITEMSEMPTY: {
        if ("layout/item_lounge_home_common_items_empty_0".equals(tag)) {
          return new BoardTwoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_common_items_empty is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMELEADERBOARDTAB: {
        if ("layout/item_lounge_home_leaderboard_tab_0".equals(tag)) {
          return new PostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_leaderboard_tab is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEOPENCHAT: {
        if ("layout/item_lounge_home_openchat_0".equals(tag)) {
          return new ChannelListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_openchat is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEPOPULARCARD: {
        if ("layout/item_lounge_home_popular_card_0".equals(tag)) {
          return new TabAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_popular_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEPOPULARLIST: {
        if ("layout/item_lounge_home_popular_list_0".equals(tag)) {
          return new BoardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_popular_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEPOPULARTAB: {
        if ("layout/item_lounge_home_popular_tab_0".equals(tag)) {
          return new TitleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_popular_tab is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEQNACARD: {
        if ("layout/item_lounge_home_qna_card_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_qna_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMERANKINGCARD: {
        if ("layout/item_lounge_home_ranking_card_0".equals(tag)) {
          // Some cases construct a class ending in Impl and others a class without it; whichever
          // class appears is what the caller receives, typed only as ViewDataBinding.
          return new BoardTabsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_ranking_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMERANKINGITEM: {
        if ("layout/item_lounge_home_ranking_item_0".equals(tag)) {
          return new RankingProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_ranking_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMERECENTMEDIACARD: {
        if ("layout/item_lounge_home_recent_media_card_0".equals(tag)) {
          return new ImageAreaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_recent_media_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMERECENTQNAITEMS: {
        if ("layout/item_lounge_home_recent_qna_items_0".equals(tag)) {
          return new RecommendedQuestionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_recent_qna_items is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMERECENTREVIEWSCARD: {
        if ("layout/item_lounge_home_recent_reviews_card_0".equals(tag)) {
          return new ReviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_recent_reviews_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMLOUNGEHOMEWIKIHISTORY: {
        if ("layout/item_lounge_home_wiki_history_0".equals(tag)) {
          return new WikiHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lounge_home_wiki_history is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMAINMENU: {
        if ("layout/item_main_menu_0".equals(tag)) {
          return new ItemMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMAJORUSERCATEGORY: {
        if ("layout/item_major_user_category_0".equals(tag)) {
          return new ItemMajorUserCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_major_user_category is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMAJORUSERSPACE: {
        if ("layout/item_major_user_space_0".equals(tag)) {
          return new ItemMajorUserSpaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_major_user_space is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMOSTACTIVEUSER: {
        if ("layout/item_most_active_user_0".equals(tag)) {
          return new ItemMostActiveUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_most_active_user is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNESTEDUPCOMINGRELEASEITEM: {
        if ("layout/item_nested_upcoming_release_item_0".equals(tag)) {
          return new GameListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nested_upcoming_release_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTPINNEDGAMESBANNER: {
        if ("layout/item_not_pinned_games_banner_0".equals(tag)) {
          return new ItemNotPinnedGamesBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_not_pinned_games_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONANSWER: {
        if ("layout/item_notification_answer_0".equals(tag)) {
          // Notification layouts 429 to 435 each map to their own binding class, and the
          // unknown-notification layout 435 still has a strict tag check like the rest.
          return new NewsNotificationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_answer is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONCOMMENT: {
        if ("layout/item_notification_comment_0".equals(tag)) {
          return new ItemNotificationCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_comment is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONEVENT: {
        if ("layout/item_notification_event_0".equals(tag)) {
          return new ItemNotificationEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_event is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONFOLLOWING: {
        if ("layout/item_notification_following_0".equals(tag)) {
          return new ItemNotificationFollowingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_following is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONLIKES: {
        if ("layout/item_notification_likes_0".equals(tag)) {
          return new ItemNotificationLikesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_likes is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONPOSTPICKED: {
        if ("layout/item_notification_post_picked_0".equals(tag)) {
          return new ItemNotificationPostPickedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_post_picked is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMNOTIFICATIONUNKNOWN: {
        if ("layout/item_notification_unknown_0".equals(tag)) {
          return new ItemNotificationUnknownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_unknown is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPINNEDGAMES: {
        if ("layout/item_pinned_games_0".equals(tag)) {
          return new ItemPinnedGamesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pinned_games is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPINNEDGAMESLIST: {
        if ("layout/item_pinned_games_list_0".equals(tag)) {
          return new ItemPinnedGamesListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pinned_games_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPOPULARPOST: {
        if ("layout/item_popular_post_0".equals(tag)) {
          return new ItemPopularPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popular_post is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEEDITETCACCOUNT: {
        if ("layout/item_profile_edit_etc_account_0".equals(tag)) {
          return new ItemProfileEditEtcAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_edit_etc_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEEDITGAMEACCOUNT: {
        if ("layout/item_profile_edit_game_account_0".equals(tag)) {
          return new ItemProfileEditGameAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_edit_game_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEEDITSTATACCOUNT: {
        if ("layout/item_profile_edit_stat_account_0".equals(tag)) {
          return new ItemProfileEditStatAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_edit_stat_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPROFILEEDITSTREAMINGACCOUNT: {
        if ("layout/item_profile_edit_streaming_account_0".equals(tag)) {
          return new ItemProfileEditStreamingAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_edit_streaming_account is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQNARANKINGME: {
        if ("layout/item_qna_ranking_me_0".equals(tag)) {
          return new QnaRankingMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qna_ranking_me is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMQNARANKINGOTHER: {
        if ("layout/item_qna_ranking_other_0".equals(tag)) {
          return new QnaRankingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qna_ranking_other is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRANKINGUSER: {
        if ("layout/item_ranking_user_0".equals(tag)) {
          return new RankingMemberItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranking_user is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRATINGDETAILRATINGCARD: {
        if ("layout/item_rating_detail_rating_card_0".equals(tag)) {
          return new RatingDetailItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_detail_rating_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRATINGDETAILRATINGCARDDELETED: {
        if ("layout/item_rating_detail_rating_card_deleted_0".equals(tag)) {
          // The deleted-card layout 447 gets a different binding class from the regular card
          // layout 446, so the two ids cannot be swapped without changing which class is built for
          // each.
          return new RatingBottomLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_detail_rating_card_deleted is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRATINGGAMESBANNER: {
        if ("layout/item_rating_games_banner_0".equals(tag)) {
          return new GameListItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_games_banner is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRATINGLISTGAMECARD: {
        if ("layout/item_rating_list_game_card_0".equals(tag)) {
          return new RatingGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_list_game_card is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECENTLFGFILTER: {
        if ("layout/item_recent_lfg_filter_0".equals(tag)) {
          // The last case in the range; its id 450 must match the final constant declared above.
          return new ItemRecentLfgFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_lfg_filter is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matched, that is for an id outside 401 through 450. A matched id
    // whose tag is wrong never gets here because its case always throws first.
    return null;
  }

}

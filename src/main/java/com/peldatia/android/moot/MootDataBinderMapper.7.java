package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Each layout id maps to exactly one binding class, and the class name does not follow from the
 * layout name (id 251, item_board_home_lfg, builds ItemBoardHomeLfgBindingImpl). A new case must pair its
 * id, tag and class by hand.
 */
public class MootDataBinderMapper extends DataBinderMapper {
  // Creates the binding for layout ids 251 to 300 once the view's tag matches the expected layout.
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent, View v, int layoutId,
      Object tag) {
    // Only ids 251 to 300 are handled here. Any other id, including 0 or a negative value, matches
    // no case and ends at the final return null, so the caller sees null rather than an exception.
    switch(layoutId) {
      // Every case either returns or throws, so no case falls through into the next one. A new
      // case needs its own return and throw, or it would run the next layout's tag check.
      case 251:
        // The literal is the receiver of equals, so a null tag makes the check false instead of
        // throwing NullPointerException. It then reaches the IllegalArgumentException below, whose
        // message ends in "null".
        if ("layout/item_board_home_lfg_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgBindingImpl(bindingComponent, v);
        }
        // A view whose tag names a different layout, or a different variant than the _0 one, is
        // rejected here. It is never bound with the wrong class.
        throw new IllegalArgumentException("The tag for item_board_home_lfg is invalid. Received: " + tag);
      // The tags follow the pattern "layout/" + layout name + "_0", and the name in each error
      // message is the same layout name without the prefix and suffix. Renaming a layout means
      // changing both strings in its case.
      case  252:
        if ("layout/item_board_home_lfg_category_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgCategoryBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_lfg_category is invalid. Received: " + tag);
      case  253:
        if ("layout/item_board_home_lfg_footer_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgFooterBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_lfg_footer is invalid. Received: " + tag);
      case  254:
        if ("layout/item_board_home_lfg_header_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgHeaderBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_lfg_header is invalid. Received: " + tag);
      case  255:
        if ("layout/item_board_home_lfg_recommend_user_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user is invalid. Received: " + tag);
      case  256:
        if ("layout/item_board_home_lfg_recommend_user_card_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeLfgRecommendUserCardBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_lfg_recommend_user_card is invalid. Received: " + tag);
      case  257:
        if ("layout/item_board_home_light_post_card_type_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.BoardHomeItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_light_post_card_type is invalid. Received: " + tag);
      case  258:
        if ("layout/item_board_home_notice_item_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.EditorPickItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_notice_item is invalid. Received: " + tag);
      case  259:
        if ("layout/item_board_home_notices_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.ItemBoardDiscoverNoticeBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_notices is invalid. Received: " + tag);
      // Ids rise in step with the layout names in alphabetical order, for example 259
      // item_board_home_notices and 260 item_board_home_recent_teammates_card. Inserting a layout
      // in the middle shifts every id after it.
      case  260:
        if ("layout/item_board_home_recent_teammates_card_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesCardBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_card is invalid. Received: " + tag);
      case  261:
        if ("layout/item_board_home_recent_teammates_user_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardHomeRecentTeammatesUserBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_recent_teammates_user is invalid. Received: " + tag);
      case  262:
        if ("layout/item_board_home_search_bar_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.EditAreaBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_home_search_bar is invalid. Received: " + tag);
      case  263:
        if ("layout/item_board_latest_keyword_tag_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardLatestKeywordTagBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_latest_keyword_tag is invalid. Received: " + tag);
      case  264:
        if ("layout/item_board_lfg_notification_banner_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardLfgNotificationBannerBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_lfg_notification_banner is invalid. Received: " + tag);
      case  265:
        if ("layout/item_board_list_qna_card_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.QnaAnswerItemBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_list_qna_card is invalid. Received: " + tag);
      case  266:
        if ("layout/item_board_list_search_qna_card_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.QnaItemBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_list_search_qna_card is invalid. Received: " + tag);
      case  267:
        if ("layout/item_board_loading_type_0".equals(tag)) {
          // The id 267 layout builds ItemBoardLoadingTypeBindingImpl, while the next id, 268, builds
          // ProgressFrameBinding. Similar layouts still map to different classes, so a case cannot
          // be copied without changing its class.
          return new com.peldatia.android.moot.databinding.ItemBoardLoadingTypeBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_loading_type is invalid. Received: " + tag);
      case  268:
        if ("layout/item_board_loading_with_progress_type_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.ProgressFrameBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_loading_with_progress_type is invalid. Received: " + tag);
      case  269:
        if ("layout/item_board_message_nodata_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.ImageTextMoreImplBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_message_nodata is invalid. Received: " + tag);
      case  270:
        if ("layout/item_board_message_nologin_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.ImageTextLoginImplBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_message_nologin is invalid. Received: " + tag);
      case  271:
        if ("layout/item_board_news_nologin_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.NewsItemImplBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_news_nologin is invalid. Received: " + tag);
      case  272:
        if ("layout/item_board_normal_body_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalBodyBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_body is invalid. Received: " + tag);
      case  273:
        if ("layout/item_board_normal_frame_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalFrameBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_frame is invalid. Received: " + tag);
      case  274:
        if ("layout/item_board_normal_full_frame_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.ContainerImplBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_full_frame is invalid. Received: " + tag);
      case  275:
        if ("layout/item_board_normal_hidden_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalHiddenBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_hidden is invalid. Received: " + tag);
      case  276:
        if ("layout/item_board_normal_latest_comment_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalLatestCommentBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_latest_comment is invalid. Received: " + tag);
      case  277:
        if ("layout/item_board_normal_lfg_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalLfgBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_lfg is invalid. Received: " + tag);
      case  278:
        if ("layout/item_board_normal_photo_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalPhotoBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_photo is invalid. Received: " + tag);
      case  279:
        if ("layout/item_board_normal_poll_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalPollBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_poll is invalid. Received: " + tag);
      case  280:
        if ("layout/item_board_normal_profile_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalProfileBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_profile is invalid. Received: " + tag);
      case  281:
        if ("layout/item_board_normal_q_tags_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.DragDropQuestionBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_q_tags is invalid. Received: " + tag);
      case  282:
        if ("layout/item_board_normal_qna_title_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.DrawableTextItemBinding2(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_qna_title is invalid. Received: " + tag);
      case  283:
        if ("layout/item_board_normal_title_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNormalTitleBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_normal_title is invalid. Received: " + tag);
      case  284:
        if ("layout/item_board_notice_card_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardNoticeCardBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_notice_card is invalid. Received: " + tag);
      case  285:
        if ("layout/item_board_open_chat_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.DmOpenChatItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_open_chat is invalid. Received: " + tag);
      case  286:
        if ("layout/item_board_open_chat_header_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.OpenChatSearchBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_open_chat_header is invalid. Received: " + tag);
      case  287:
        if ("layout/item_board_order_type_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.NormalBoardItemBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_order_type is invalid. Received: " + tag);
      // The id 288 and 290 layouts use ItemBoardPickMemberSeriesBindingImpl and ItemBoardPickMemberSeriesListBindingImpl. The id 291
      // and 292 layouts use ItemBoardPickMemberSeriesListPostBindingImpl and ItemBoardPickMemberSeriesPostBindingImpl. Adjacent ids keep
      // their own numbered class, so the suffix must match the id.
      case  288:
        if ("layout/item_board_pick_member_series_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_pick_member_series is invalid. Received: " + tag);
      case  289:
        if ("layout/item_board_pick_member_series_author_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesAuthorBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_pick_member_series_author is invalid. Received: " + tag);
      case  290:
        if ("layout/item_board_pick_member_series_list_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_pick_member_series_list is invalid. Received: " + tag);
      case  291:
        if ("layout/item_board_pick_member_series_list_post_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesListPostBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_pick_member_series_list_post is invalid. Received: " + tag);
      case  292:
        if ("layout/item_board_pick_member_series_post_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPickMemberSeriesPostBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_pick_member_series_post is invalid. Received: " + tag);
      case  293:
        if ("layout/item_board_post_card_type_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardPostCardTypeBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_post_card_type is invalid. Received: " + tag);
      case  294:
        if ("layout/item_board_profile_bio_bookmarked_category_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.StyledTextBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_bookmarked_category is invalid. Received: " + tag);
      case  295:
        if ("layout/item_board_profile_bio_bookmarked_desc_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.TextViewBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_bookmarked_desc is invalid. Received: " + tag);
      case  296:
        if ("layout/item_board_profile_bio_category_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardProfileBioCategoryBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_category is invalid. Received: " + tag);
      case  297:
        if ("layout/item_board_profile_bio_coins_0".equals(tag)) {
          return new com.peldatia.android.moot.binding.BoardCountsBinding(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_coins is invalid. Received: " + tag);
      case  298:
        if ("layout/item_board_profile_bio_content_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardProfileBioContentBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_content is invalid. Received: " + tag);
      case  299:
        if ("layout/item_board_profile_bio_desc_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardProfileBioDescBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_desc is invalid. Received: " + tag);
      case  300:
        if ("layout/item_board_profile_bio_hash_0".equals(tag)) {
          return new com.peldatia.android.moot.databinding.ItemBoardProfileBioHashBindingImpl(bindingComponent, v);
        }
        throw new IllegalArgumentException("The tag for item_board_profile_bio_hash is invalid. Received: " + tag);
    }
    // This is reached only when layoutId is outside 251 to 300. A tag mismatch for an id inside
    // the range always throws before this point.
    return null;
  }

}

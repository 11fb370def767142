package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBottomBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgMemberBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailNextPostBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailPhotoBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailPrevCommentsBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailProfileBindingImpl;
import com.peldatia.android.moot.binding.QnaItemBinding6;
import com.peldatia.android.moot.binding.FrameBinding;
import com.peldatia.android.moot.binding.RoundImageItemBinding;
import com.peldatia.android.moot.binding.TagAreaBinding;
import com.peldatia.android.moot.binding.QnaTextBinding;
import com.peldatia.android.moot.binding.QnaItemBinding7;
import com.peldatia.android.moot.binding.ReactionUserItemBinding;
import com.peldatia.android.moot.binding.VoteButtonsBinding;
import com.peldatia.android.moot.binding.DescriptionRecyclerBinding;
import com.peldatia.android.moot.binding.RelatedPostItemBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTextBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailTitleBindingImpl;
import com.peldatia.android.moot.binding.BoardDetailTradingBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailTranslateBindingImpl;
import com.peldatia.android.moot.binding.BoardImageCountBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectCloseBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailVoteSubjectOpenBindingImpl;
import com.peldatia.android.moot.binding.EditorPickBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDividerBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDummyTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDummyViewBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardEmptyPinnedLoungeBindingImpl;
import com.peldatia.android.moot.binding.StyledTextBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedEditorsPickCardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedHeaderBindingImpl;
import com.peldatia.android.moot.binding.LevelupProfileBinding;
import com.peldatia.android.moot.binding.ImageDescItemBinding;
import com.peldatia.android.moot.binding.ImageDescBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedQuestRateBindingImpl;
import com.peldatia.android.moot.binding.RatingLabelBinding;
import com.peldatia.android.moot.binding.GameReviewInPopularBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserCardBindingImpl;
import com.peldatia.android.moot.binding.RecommendedQuestionItemBinding;
import com.peldatia.android.moot.binding.ContentAreaBinding;
import com.peldatia.android.moot.binding.ThumbnailItemBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedUpdateProfileBindingImpl;
import com.peldatia.android.moot.binding.ItemGameReviewBinding;
import com.peldatia.android.moot.databinding.ItemBoardFilterBindingImpl;
import com.peldatia.android.moot.binding.BoardTabBinding;
import com.peldatia.android.moot.binding.TagAreaBinding2;
import com.peldatia.android.moot.databinding.ItemBoardFollowingUserBindingImpl;

/**
 * Maps a layout id and its root view tag to the binding class that drives that layout. Each id in
 * the switch below handles exactly one layout name. Each id also returns exactly one binding type,
 * even where the class name differs from the layout name.
 */
public class MootDataBinderMapper extends DataBinderMapper {


    /**
     * Returns a new binding for the given view, or null when layoutId has no case here. A null
     * result is the only way this method signals "not mine". An id it knows, paired with the wrong
     * tag, is never treated as unknown: it always throws. The component is passed through to the
     * binding constructor unchanged. The view is expected to be the root of the inflated layout,
     * because only that root carries the tag compared below.
     */
    private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId, Object tag) {
        // The handled ids run contiguously from 201 to 250, one per layout. A new layout needs its
        // own case with a unique id, its tag string and its binding class. Reusing an id would
        // bind one layout with another layout's class.
        switch(layoutId) {
                // Every case follows the same pattern: the literal is the receiver of equals, so a
                // null tag compares false instead of throwing a NullPointerException. A view with
                // no tag therefore ends in the IllegalArgumentException with "Received: null". The
                // "layout/" prefix and the "_0" suffix are part of the expected value. A tag
                // without them, even one naming the right layout, is rejected.
                case  201:
                    // The match is exact and case-sensitive; there is no trimming or prefix
                    // matching. For example, "layout/item_board_detail_lfg_bottom_1" fails here
                    // and reaches the throw.
                    if("layout/item_board_detail_lfg_bottom_0".equals(tag)) {
                            return new ItemBoardDetailLfgBottomBindingImpl(component, view);
                    }
                    // The message names the layout and echoes the received tag, so a mismatch
                    // between layout id and view can be traced from the log alone. The exception
                    // escapes to the caller; nothing in this class catches it.
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_bottom is invalid. Received: " + tag);
                // The tag names item_board_detail_lfg_member, while the class is
                // ItemBoardDetailLfgMemberBindingImpl. The pairing in this case is what decides the binding
                // class, not any similarity of names.
                case  202:
                    if("layout/item_board_detail_lfg_member_0".equals(tag)) {
                            return new ItemBoardDetailLfgMemberBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_lfg_member is invalid. Received: " + tag);
                case  203:
                    if("layout/item_board_detail_next_post_0".equals(tag)) {
                            return new ItemBoardDetailNextPostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_next_post is invalid. Received: " + tag);
                case  204:
                    if("layout/item_board_detail_photo_0".equals(tag)) {
                            return new ItemBoardDetailPhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_photo is invalid. Received: " + tag);
                case  205:
                    if("layout/item_board_detail_prev_comments_0".equals(tag)) {
                            return new ItemBoardDetailPrevCommentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_prev_comments is invalid. Received: " + tag);
                case  206:
                    if("layout/item_board_detail_profile_0".equals(tag)) {
                            return new ItemBoardDetailProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_profile is invalid. Received: " + tag);
                // The ids for the q_ layouts, 207 through 212, map to classes with unrelated
                // names, such as QnaItemBinding6, FrameBinding and QnaItemBinding7. Renaming a
                // class requires updating only its constructor call in the matching case.
                case  207:
                    if("layout/item_board_detail_q_bottom_0".equals(tag)) {
                            return new QnaItemBinding6(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_bottom is invalid. Received: " + tag);
                case  208:
                    if("layout/item_board_detail_q_frame_0".equals(tag)) {
                            return new FrameBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_frame is invalid. Received: " + tag);
                case  209:
                    if("layout/item_board_detail_q_photo_0".equals(tag)) {
                            return new RoundImageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_photo is invalid. Received: " + tag);
                case  210:
                    if("layout/item_board_detail_q_tags_0".equals(tag)) {
                            return new TagAreaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_tags is invalid. Received: " + tag);
                case  211:
                    if("layout/item_board_detail_q_text_0".equals(tag)) {
                            return new QnaTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_text is invalid. Received: " + tag);
                case  212:
                    if("layout/item_board_detail_q_title_0".equals(tag)) {
                            return new QnaItemBinding7(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_q_title is invalid. Received: " + tag);
                case  213:
                    if("layout/item_board_detail_reaction_profile_0".equals(tag)) {
                            return new ReactionUserItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_reaction_profile is invalid. Received: " + tag);
                case  214:
                    if("layout/item_board_detail_reactions_0".equals(tag)) {
                            return new VoteButtonsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_reactions is invalid. Received: " + tag);
                case  215:
                    if("layout/item_board_detail_related_posts_0".equals(tag)) {
                            return new DescriptionRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_related_posts is invalid. Received: " + tag);
                case  216:
                    if("layout/item_board_detail_related_posts_card_0".equals(tag)) {
                            return new RelatedPostItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_related_posts_card is invalid. Received: " + tag);
                case  217:
                    if("layout/item_board_detail_text_0".equals(tag)) {
                            return new ItemBoardDetailTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_text is invalid. Received: " + tag);
                case  218:
                    if("layout/item_board_detail_title_0".equals(tag)) {
                            return new ItemBoardDetailTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_title is invalid. Received: " + tag);
                case  219:
                    if("layout/item_board_detail_trading_0".equals(tag)) {
                            return new BoardDetailTradingBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_trading is invalid. Received: " + tag);
                case  220:
                    if("layout/item_board_detail_translate_0".equals(tag)) {
                            return new ItemBoardDetailTranslateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_translate is invalid. Received: " + tag);
                case  221:
                    if("layout/item_board_detail_video_0".equals(tag)) {
                            return new BoardImageCountBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_video is invalid. Received: " + tag);
                case  222:
                    if("layout/item_board_detail_vote_0".equals(tag)) {
                            return new ItemBoardDetailVoteBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_vote is invalid. Received: " + tag);
                // Cases 223 and 224 are distinct layouts for the closed and open vote subject.
                // Each returns its own binding type, so a caller cannot receive one in place of
                // the other.
                case  223:
                    if("layout/item_board_detail_vote_subject_close_0".equals(tag)) {
                            return new ItemBoardDetailVoteSubjectCloseBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_close is invalid. Received: " + tag);
                case  224:
                    if("layout/item_board_detail_vote_subject_open_0".equals(tag)) {
                            return new ItemBoardDetailVoteSubjectOpenBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_detail_vote_subject_open is invalid. Received: " + tag);
                // From this id onward, several of the returned classes carry an Impl suffix. They
                // are constructed the same way, with the component and the view.
                case  225:
                    if("layout/item_board_discover_notice_0".equals(tag)) {
                            return new EditorPickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_discover_notice is invalid. Received: " + tag);
                case  226:
                    if("layout/item_board_divider_0".equals(tag)) {
                            return new ItemBoardDividerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_divider is invalid. Received: " + tag);
                // The dummy layouts at 227 and 228 still require their exact tags. A view inflated
                // from either one without its tag throws like any other.
                case  227:
                    if("layout/item_board_dummy_type_0".equals(tag)) {
                            return new ItemBoardDummyTypeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_dummy_type is invalid. Received: " + tag);
                case  228:
                    if("layout/item_board_dummy_view_0".equals(tag)) {
                            return new ItemBoardDummyViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_dummy_view is invalid. Received: " + tag);
                case  229:
                    if("layout/item_board_empty_pinned_lounge_0".equals(tag)) {
                            return new ItemBoardEmptyPinnedLoungeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_empty_pinned_lounge is invalid. Received: " + tag);
                case  230:
                    if("layout/item_board_feed_category_0".equals(tag)) {
                            return new StyledTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_category is invalid. Received: " + tag);
                case  231:
                    if("layout/item_board_feed_editors_pick_0".equals(tag)) {
                            return new ItemBoardFeedEditorsPickBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick is invalid. Received: " + tag);
                case  232:
                    if("layout/item_board_feed_editors_pick_card_0".equals(tag)) {
                            return new ItemBoardFeedEditorsPickCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_editors_pick_card is invalid. Received: " + tag);
                case  233:
                    if("layout/item_board_feed_header_0".equals(tag)) {
                            return new ItemBoardFeedHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_header is invalid. Received: " + tag);
                // The case for item_board_feed_category returns StyledTextBindingImpl. As
                // elsewhere, callers should rely on the id and the tag, not on the class name, to
                // know which layout they hold.
                case  234:
                    if("layout/item_board_feed_level_up_profile_0".equals(tag)) {
                            return new LevelupProfileBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_level_up_profile is invalid. Received: " + tag);
                case  235:
                    if("layout/item_board_feed_nodata_0".equals(tag)) {
                            return new ImageDescItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_nodata is invalid. Received: " + tag);
                case  236:
                    if("layout/item_board_feed_nologin_0".equals(tag)) {
                            return new ImageDescBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_nologin is invalid. Received: " + tag);
                case  237:
                    if("layout/item_board_feed_quest_rate_0".equals(tag)) {
                            return new ItemBoardFeedQuestRateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_quest_rate is invalid. Received: " + tag);
                case  238:
                    if("layout/item_board_feed_recent_review_0".equals(tag)) {
                            return new RatingLabelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recent_review is invalid. Received: " + tag);
                case  239:
                    if("layout/item_board_feed_recent_review_list_0".equals(tag)) {
                            return new GameReviewInPopularBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recent_review_list is invalid. Received: " + tag);
                case  240:
                    if("layout/item_board_feed_recommend_user_0".equals(tag)) {
                            return new ItemBoardFeedRecommendUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user is invalid. Received: " + tag);
                case  241:
                    if("layout/item_board_feed_recommend_user_card_0".equals(tag)) {
                            return new ItemBoardFeedRecommendUserCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recommend_user_card is invalid. Received: " + tag);
                case  242:
                    if("layout/item_board_feed_recommended_question_list_0".equals(tag)) {
                            return new RecommendedQuestionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recommended_question_list is invalid. Received: " + tag);
                case  243:
                    if("layout/item_board_feed_recommended_questions_0".equals(tag)) {
                            return new ContentAreaBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_recommended_questions is invalid. Received: " + tag);
                case  244:
                    if("layout/item_board_feed_upcoming_release_0".equals(tag)) {
                            return new ThumbnailItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_upcoming_release is invalid. Received: " + tag);
                case  245:
                    if("layout/item_board_feed_update_profile_0".equals(tag)) {
                            return new ItemBoardFeedUpdateProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_update_profile is invalid. Received: " + tag);
                case  246:
                    if("layout/item_board_feed_user_game_review_0".equals(tag)) {
                            return new ItemGameReviewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_feed_user_game_review is invalid. Received: " + tag);
                case  247:
                    if("layout/item_board_filter_0".equals(tag)) {
                            return new ItemBoardFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_filter is invalid. Received: " + tag);
                // Case 248 returns BoardTabBinding for a flair tag item, and case 249 returns
                // TagAreaBinding2 for the flair tag list. Case 249 must not be confused with
                // TagAreaBinding at 210, which serves a different layout.
                case  248:
                    if("layout/item_board_flair_tag_item_0".equals(tag)) {
                            return new BoardTabBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_flair_tag_item is invalid. Received: " + tag);
                case  249:
                    if("layout/item_board_flair_tags_0".equals(tag)) {
                            return new TagAreaBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_flair_tags is invalid. Received: " + tag);
                // The last handled id is 250. Any higher or lower id falls through to the null
                // return, with no check of the tag at all.
                case  250:
                    if("layout/item_board_following_user_0".equals(tag)) {
                            return new ItemBoardFollowingUserBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_board_following_user is invalid. Received: " + tag);
        }
        // Reached only for ids outside 201 to 250. The tag is ignored on this path, so an unknown
        // id with any tag, including null, yields null rather than an exception.
        return null;
    }

}

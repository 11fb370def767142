package com.peldatia.android.moot;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import com.peldatia.android.moot.binding.SwipeRecyclerBinding;
import com.peldatia.android.moot.databinding.FragMajorUsersBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragNotificationBoardBindingImpl;
import com.peldatia.android.moot.databinding.FragNotificationDrawerBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetInputBindingImpl;
import com.peldatia.android.moot.databinding.FragPasswordResetUserVerificationBindingImpl;
import com.peldatia.android.moot.databinding.FragPickerItemBindingImpl;
import com.peldatia.android.moot.binding.QnaListHeaderBinding;
import com.peldatia.android.moot.binding.UserListBinding;
import com.peldatia.android.moot.binding.FeedsBinding;
import com.peldatia.android.moot.databinding.FragSearchResultBindingImpl;
import com.peldatia.android.moot.databinding.FragSearchResultBoardBindingImpl;
import com.peldatia.android.moot.binding.SearchCollapsingBindingImpl;
import com.peldatia.android.moot.databinding.FragShopAllItemsBinding2Impl;
import com.peldatia.android.moot.databinding.FragShopHomeBindingImpl;
import com.peldatia.android.moot.databinding.FragShopWishItemsBinding2Impl;
import com.peldatia.android.moot.databinding.FragSigninBindingImpl;
import com.peldatia.android.moot.databinding.FragSigninFailBindingImpl;
import com.peldatia.android.moot.databinding.FragSigninMenuBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupAgreementBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupEventPushAgreementBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupMenuBindingImpl;
import com.peldatia.android.moot.databinding.FragSignupProfileBindingImpl;
import com.peldatia.android.moot.databinding.FragVerificationSmsBindingImpl;
import com.peldatia.android.moot.databinding.FragWelcomeFollowBindingImpl;
import com.peldatia.android.moot.databinding.FragWelcomePinBindingImpl;
import com.peldatia.android.moot.binding.AccountDeleteAgreeBinding;
import com.peldatia.android.moot.databinding.ItemBoardBookmarkCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCardLfgBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardDeleteTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommentCardTypeBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCommonButtonBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardCoverTypeBindingImpl;
import com.peldatia.android.moot.binding.QnaItemBinding3;
import com.peldatia.android.moot.binding.VisibilityBinding;
import com.peldatia.android.moot.binding.QnaItemBinding4;
import com.peldatia.android.moot.binding.QnaImageItemBinding;
import com.peldatia.android.moot.binding.QnaTextItemBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailBottomBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentBlockedBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailCommentDeletionBindingImpl;
import com.peldatia.android.moot.binding.BoardButtonsBinding;
import com.peldatia.android.moot.binding.QnaItemBinding5;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailFrameUnderspaceBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailGotoBoardBindingImpl;
import com.peldatia.android.moot.databinding.ItemBoardDetailLfgBindingImpl;

public class MootDataBinderMapper extends DataBinderMapper {

    // Creates the binding for layout ids 151 to 200 after checking the view's layout tag.
    private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
        // Each case returns or throws inside its own braces, so no case falls through into the
        // next. Cases can be reordered freely. A new id needs its own return and throw, or control
        // would drop to the null at the end.
        switch (layoutId) {
          
            case 151: {
                // The literal is the receiver of equals, so a null tag yields false here and ends
                // in the IllegalArgumentException below, not a NullPointerException. The same
                // holds for every case in this switch. The match is exact and case-sensitive,
                // including the "layout/" prefix and the "_0" suffix. A tag that differs in any
                // character is rejected.
                if ("layout/frag_main_login_v3_0".equals(tag)) {
                    // The binding class names do not follow the layout names. Here a login layout
                    // maps to SwipeRecyclerBinding, and later cases pair password-reset layouts
                    // with FragPasswordResetBindingImpl and FragPasswordResetUserVerificationBindingImpl. Treat the id, tag and class in
                    // each case as one fixed triple. Renaming a class to fit its layout, or moving
                    // a class to another id, changes which view structure it is handed.
                    return new SwipeRecyclerBinding(component, view);
                }
                // The message uses the layout name without the "layout/" prefix and the "_0"
                // suffix, while the check above uses the full tag. Keep both in step when a layout
                // is renamed, or the error will name the wrong layout.
                throw new IllegalArgumentException("The tag for frag_main_login_v3 is invalid. Received: " + tag);
            }
            case 152: {
                if ("layout/frag_major_users_board_0".equals(tag)) {
                    return new FragMajorUsersBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_major_users_board is invalid. Received: " + tag);
            }
            case 153: {
                if ("layout/frag_notification_board_0".equals(tag)) {
                    return new FragNotificationBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_notification_board is invalid. Received: " + tag);
            }
            case 154: {
                if ("layout/frag_notification_drawer_0".equals(tag)) {
                    return new FragNotificationDrawerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_notification_drawer is invalid. Received: " + tag);
            }
            case 155: {
                if ("layout/frag_password_reset_0".equals(tag)) {
                    // FragPasswordResetBindingImpl here and FragSignupBindingImpl at id 171 differ only in letter case.
                    // They are separate imported types. Swapping one for the other still compiles
                    // but binds a different class to the view.
                    return new FragPasswordResetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_password_reset is invalid. Received: " + tag);
            }
            case 156: {
                if ("layout/frag_password_reset_input_0".equals(tag)) {
                    return new FragPasswordResetInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_password_reset_input is invalid. Received: " + tag);
            }
            case 157: {
                if ("layout/frag_password_reset_user_verification_0".equals(tag)) {
                    return new FragPasswordResetUserVerificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_password_reset_user_verification is invalid. Received: " + tag);
            }
            case 158: {
                if ("layout/frag_picker_item_0".equals(tag)) {
                    return new FragPickerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_picker_item is invalid. Received: " + tag);
            }
            case 159: {
                if ("layout/frag_qna_list_0".equals(tag)) {
                    return new QnaListHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_qna_list is invalid. Received: " + tag);
            }
            case 160: {
                if ("layout/frag_reaction_detail_0".equals(tag)) {
                    return new UserListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_reaction_detail is invalid. Received: " + tag);
            }
            case 161: {
                if ("layout/frag_search_prepare_0".equals(tag)) {
                    return new FeedsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_search_prepare is invalid. Received: " + tag);
            }
            case 162: {
                if ("layout/frag_search_result_0".equals(tag)) {
                    return new FragSearchResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_search_result is invalid. Received: " + tag);
            }
            case 163: {
                if ("layout/frag_search_result_board_0".equals(tag)) {
                    // Some cases construct classes ending in Impl, and others construct classes
                    // without that suffix. Each case uses exactly the type that is imported, so
                    // keep the name as written when editing.
                    return new FragSearchResultBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_search_result_board is invalid. Received: " + tag);
            }
            case 164: {
                if ("layout/frag_search_result_qna_board_0".equals(tag)) {
                    return new SearchCollapsingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_search_result_qna_board is invalid. Received: " + tag);
            }
            case 165: {
                if ("layout/frag_shop_all_items_0".equals(tag)) {
                    return new FragShopAllItemsBinding2Impl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_shop_all_items is invalid. Received: " + tag);
            }
            case 166: {
                if ("layout/frag_shop_home_0".equals(tag)) {
                    return new FragShopHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_shop_home is invalid. Received: " + tag);
            }
            case 167: {
                if ("layout/frag_shop_wish_items_0".equals(tag)) {
                    // Several classes carry numeric or Alt suffixes, such as FragShopWishItemsBinding2Impl,
                    // FragSignupProfileBindingImpl, QnaItemBinding3 to 5, ItemBoardDetailFrameBindingImpl and
                    // ItemBoardDetailFrameUnderspaceBindingImpl. These are distinct imported types, each tied to one
                    // layout in this switch. Near-identical names are not interchangeable.
                    return new FragShopWishItemsBinding2Impl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_shop_wish_items is invalid. Received: " + tag);
            }
            case 168: {
                if ("layout/frag_signin_0".equals(tag)) {
                    return new FragSigninBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signin is invalid. Received: " + tag);
            }
            case 169: {
                if ("layout/frag_signin_fail_0".equals(tag)) {
                    return new FragSigninFailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signin_fail is invalid. Received: " + tag);
            }
            case 170: {
                if ("layout/frag_signin_menu_0".equals(tag)) {
                    return new FragSigninMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signin_menu is invalid. Received: " + tag);
            }
            case 171: {
                if ("layout/frag_signup_0".equals(tag)) {
                    return new FragSignupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup is invalid. Received: " + tag);
            }
            case 172: {
                if ("layout/frag_signup_agreement_0".equals(tag)) {
                    return new FragSignupAgreementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_agreement is invalid. Received: " + tag);
            }
            // Ids 197 and 198 use tags that share the prefix "item_board_detail_frame". Because
            // equals compares whole strings, neither tag can match the other case's check.
            case 173: {
                if ("layout/frag_signup_event_push_agreement_0".equals(tag)) {
                    return new FragSignupEventPushAgreementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_event_push_agreement is invalid. Received: " + tag);
            }
            case 174: {
                if ("layout/frag_signup_menu_0".equals(tag)) {
                    return new FragSignupMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_menu is invalid. Received: " + tag);
            }
            case 175: {
                if ("layout/frag_signup_profile_0".equals(tag)) {
                    return new FragSignupProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_profile is invalid. Received: " + tag);
            }
            case 176: {
                if ("layout/frag_verification_sms_0".equals(tag)) {
                    return new FragVerificationSmsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_verification_sms is invalid. Received: " + tag);
            }
            case 177: {
                if ("layout/frag_welcome_follow_0".equals(tag)) {
                    return new FragWelcomeFollowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_welcome_follow is invalid. Received: " + tag);
            }
            case 178: {
                if ("layout/frag_welcome_pin_0".equals(tag)) {
                    return new FragWelcomePinBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frag_welcome_pin is invalid. Received: " + tag);
            }
            case 179: {
                if ("layout/item_account_delete_header_0".equals(tag)) {
                    return new AccountDeleteAgreeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_account_delete_header is invalid. Received: " + tag);
            }
            case 180: {
                if ("layout/item_board_bookmark_card_type_0".equals(tag)) {
                    return new ItemBoardBookmarkCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_bookmark_card_type is invalid. Received: " + tag);
            }
            case 181: {
                if ("layout/item_board_card_lfg_0".equals(tag)) {
                    return new ItemBoardCardLfgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_card_lfg is invalid. Received: " + tag);
            }
            case 182: {
                if ("layout/item_board_comment_card_delete_type_0".equals(tag)) {
                    return new ItemBoardCommentCardDeleteTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_comment_card_delete_type is invalid. Received: " + tag);
            }
            case 183: {
                if ("layout/item_board_comment_card_type_0".equals(tag)) {
                    return new ItemBoardCommentCardTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_comment_card_type is invalid. Received: " + tag);
            }
            case 184: {
                if ("layout/item_board_common_button_0".equals(tag)) {
                    return new ItemBoardCommonButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_common_button is invalid. Received: " + tag);
            }
            case 185: {
                if ("layout/item_board_cover_type_0".equals(tag)) {
                    return new ItemBoardCoverTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_cover_type is invalid. Received: " + tag);
            }
            case 186: {
                if ("layout/item_board_detail_a_bottom_0".equals(tag)) {
                    return new QnaItemBinding3(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_a_bottom is invalid. Received: " + tag);
            }
            case 187: {
                if ("layout/item_board_detail_a_frame_0".equals(tag)) {
                    return new VisibilityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_a_frame is invalid. Received: " + tag);
            }
            case 188: {
                if ("layout/item_board_detail_a_head_0".equals(tag)) {
                    return new QnaItemBinding4(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_a_head is invalid. Received: " + tag);
            }
            case 189: {
                if ("layout/item_board_detail_a_photo_0".equals(tag)) {
                    return new QnaImageItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_a_photo is invalid. Received: " + tag);
            }
            case 190: {
                if ("layout/item_board_detail_a_text_0".equals(tag)) {
                    return new QnaTextItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_a_text is invalid. Received: " + tag);
            }
            case 191: {
                if ("layout/item_board_detail_bottom_0".equals(tag)) {
                    return new ItemBoardDetailBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_bottom is invalid. Received: " + tag);
            }
            case 192: {
                if ("layout/item_board_detail_comment_0".equals(tag)) {
                    return new ItemBoardDetailCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_comment is invalid. Received: " + tag);
            }
            case 193: {
                if ("layout/item_board_detail_comment_blocked_0".equals(tag)) {
                    return new ItemBoardDetailCommentBlockedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_comment_blocked is invalid. Received: " + tag);
            }
            case 194: {
                if ("layout/item_board_detail_comment_deletion_0".equals(tag)) {
                    return new ItemBoardDetailCommentDeletionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_comment_deletion is invalid. Received: " + tag);
            }
            case 195: {
                if ("layout/item_board_detail_comments_sorting_0".equals(tag)) {
                    return new BoardButtonsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_comments_sorting is invalid. Received: " + tag);
            }
            case 196: {
                if ("layout/item_board_detail_empty_answer_0".equals(tag)) {
                    return new QnaItemBinding5(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_empty_answer is invalid. Received: " + tag);
            }
            case 197: {
                if ("layout/item_board_detail_frame_0".equals(tag)) {
                    return new ItemBoardDetailFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_frame is invalid. Received: " + tag);
            }
            case 198: {
                if ("layout/item_board_detail_frame_underspace_0".equals(tag)) {
                    return new ItemBoardDetailFrameUnderspaceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_frame_underspace is invalid. Received: " + tag);
            }
            case 199: {
                if ("layout/item_board_detail_goto_board_0".equals(tag)) {
                    return new ItemBoardDetailGotoBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_goto_board is invalid. Received: " + tag);
            }
            // 200 is the top of this method's range. Ids above it get null from this method, like
            // any id below 151.
            case 200: {
                if ("layout/item_board_detail_lfg_0".equals(tag)) {
                    return new ItemBoardDetailLfgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_board_detail_lfg is invalid. Received: " + tag);
            }
        }
        // Any layoutId outside 151 to 200 reaches this line and gets null. No exception is thrown
        // for it. The switch has no default branch, so a caller cannot tell an unknown id apart
        // from any other null result. Every id inside the range either returns a binding or
        // throws, so null never means "tag mismatch".
        return null;
    }

}

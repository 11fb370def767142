package com.peldatia.android.moot;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.peldatia.android.moot.binding.TradingWriteFormBindingImpl;
import com.peldatia.android.moot.binding.TradeWriteSectionBindingImpl;
import com.peldatia.android.moot.binding.TradeWriteOptionBinding;
import com.peldatia.android.moot.binding.CardOneBinding;
import com.peldatia.android.moot.binding.CardTwoBinding;
import com.peldatia.android.moot.binding.CardThreeBinding;
import com.peldatia.android.moot.binding.UserNameHistoryBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerBadgeBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerColorBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerShopBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerStringBindingImpl;
import com.peldatia.android.moot.databinding.ItemViewPickerTitleBindingImpl;
import com.peldatia.android.moot.databinding.ItemWelcomeFollowSomeoneBindingImpl;
import com.peldatia.android.moot.binding.ProfileItemBinding3;
import com.peldatia.android.moot.binding.TwoTextBinding;
import com.peldatia.android.moot.binding.FlagTextBinding;
import com.peldatia.android.moot.binding.TabCountBinding;
import com.peldatia.android.moot.binding.TabIconsBinding;
import com.peldatia.android.moot.binding.TabBadgesBinding;
import com.peldatia.android.moot.binding.TabClickBinding;
import com.peldatia.android.moot.binding.TabItemBinding;
import com.peldatia.android.moot.binding.ReactionTabViewBinding;
import com.peldatia.android.moot.databinding.ViewBoardExpiredVideoBindingImpl;
import com.peldatia.android.moot.databinding.ViewCommentCreateBindingImpl;
import com.peldatia.android.moot.binding.CommentReplyEditBinding;
import com.peldatia.android.moot.binding.ImageTextItemBinding;
import com.peldatia.android.moot.databinding.ViewDmProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewDrawerMenuBindingImpl;
import com.peldatia.android.moot.binding.BoardItemBinding6;
import com.peldatia.android.moot.binding.CalendarBinding;
import com.peldatia.android.moot.databinding.ViewGameListGridBindingImpl;
import com.peldatia.android.moot.databinding.ViewGroupProfileBindingImpl;
import com.peldatia.android.moot.databinding.ViewGuideBindingImpl;
import com.peldatia.android.moot.databinding.ViewGuideCheckItOutBindingImpl;
import com.peldatia.android.moot.binding.DimmedImageContentBinding;
import com.peldatia.android.moot.databinding.ViewHomeLfgPlatformBindingImpl;
import com.peldatia.android.moot.binding.HomeTabItemBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputEmailBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputNameBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputPasswordBindingImpl;
import com.peldatia.android.moot.databinding.ViewInputPhoneNumberBindingImpl;
import com.peldatia.android.moot.databinding.ViewLatestKeywordTagItemBindingImpl;
import com.peldatia.android.moot.binding.LoungeItemBindingImpl2;
import com.peldatia.android.moot.databinding.ViewLfgFilterLoungeTagBindingImpl;
import com.peldatia.android.moot.databinding.ViewLfgFilterTagBindingImpl;
import com.peldatia.android.moot.databinding.ViewLfgItemAddBindingImpl;
import com.peldatia.android.moot.binding.ToolbarItemBinding;
import com.peldatia.android.moot.databinding.ViewMenuOptionsImageBindingImpl;
import com.peldatia.android.moot.databinding.ViewMenuOptionsTextBindingImpl;
import com.peldatia.android.moot.databinding.ViewMenuOptionsWrapperBindingImpl;

/**
 * Maps data-binding layout ids to the binding classes generated for them. The binding class chosen
 * for a layout does not follow from the layout's file name (layout_verify_step builds a
 * TabCountBinding, for example). Any change to the layout set has to keep the id, the tag string
 * and the class of each case in step.
 */
public class MootDataBinderMapper extends DataBinderMapper {

    // Creates the binding for layout ids 501 to 550 once the view's tag matches the layout.
    private final ViewDataBinding createLayoutBinding5(DataBindingComponent bindingComponent, View view, int layoutId, Object tag) {
        // Ids outside 501 to 550 fall to the default branch and return null rather than throwing.
        // A null result means "not handled here", so other ranges can be tried elsewhere. Only an
        // id inside this range with a mismatched tag raises an exception.
        switch (layoutId) {
            // Each case body is wrapped in braces and ends in either a return or a throw. Because
            // of that, no case can fall through into the next, even though none of them uses
            // break.
            case 501:{
                // The literal is the receiver of equals, so a null tag never throws a
                // NullPointerException here. A null tag fails the match and reaches the throw
                // below, whose message then reads "Received: null". The same holds for every case
                // in this switch.
                if ("layout/item_trading_write_poketmon_0".equals(tag)) {
                    return new TradingWriteFormBindingImpl(bindingComponent, view);
                }
                // A known id paired with the wrong tag means the view was inflated from a
                // different layout than the id claims. Throwing here stops a binding from being
                // built over views it does not expect. The message carries the layout name and the
                // received tag to show which one did not match.
                throw new IllegalArgumentException("The tag for item_trading_write_poketmon is invalid. Received: " + tag);
            }
            case 502:{
                if ("layout/item_trading_write_poketmon_property_group_0".equals(tag)) {
                    return new TradeWriteSectionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_trading_write_poketmon_property_group is invalid. Received: " + tag);
            }
            case 503:{
                if ("layout/item_trading_write_poketmon_property_no_group_0".equals(tag)) {
                    return new TradeWriteOptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_trading_write_poketmon_property_no_group is invalid. Received: " + tag);
            }
            case 504:{
                if ("layout/item_tutorial_page_1_0".equals(tag)) {
                    return new CardOneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tutorial_page_1 is invalid. Received: " + tag);
            }
            case 505:{
                if ("layout/item_tutorial_page_2_0".equals(tag)) {
                    return new CardTwoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tutorial_page_2 is invalid. Received: " + tag);
            }
            case 506:{
                if ("layout/item_tutorial_page_3_0".equals(tag)) {
                    return new CardThreeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_tutorial_page_3 is invalid. Received: " + tag);
            }
            case 507:{
                if ("layout/item_user_name_history_0".equals(tag)) {
                    return new UserNameHistoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user_name_history is invalid. Received: " + tag);
            }
            case 508:{
                if ("layout/item_view_picker_badge_0".equals(tag)) {
                    return new ItemViewPickerBadgeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_view_picker_badge is invalid. Received: " + tag);
            }
            case 509:{
                if ("layout/item_view_picker_color_0".equals(tag)) {
                    return new ItemViewPickerColorBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_view_picker_color is invalid. Received: " + tag);
            }
            case 510:{
                if ("layout/item_view_picker_shop_0".equals(tag)) {
                    return new ItemViewPickerShopBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_view_picker_shop is invalid. Received: " + tag);
            }
            case 511:{
                if ("layout/item_view_picker_string_0".equals(tag)) {
                    return new ItemViewPickerStringBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_view_picker_string is invalid. Received: " + tag);
            }
            case 512:{
                if ("layout/item_view_picker_title_0".equals(tag)) {
                    return new ItemViewPickerTitleBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_view_picker_title is invalid. Received: " + tag);
            }
            case 513:{
                if ("layout/item_welcome_follow_someone_0".equals(tag)) {
                    return new ItemWelcomeFollowSomeoneBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_welcome_follow_someone is invalid. Received: " + tag);
            }
            case 514:{
                if ("layout/layout_board_profile_0".equals(tag)) {
                    return new ProfileItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_board_profile is invalid. Received: " + tag);
            }
            case 515:{
                if ("layout/layout_detail_trading_option_0".equals(tag)) {
                    return new TwoTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_detail_trading_option is invalid. Received: " + tag);
            }
            case 516:{
                if ("layout/layout_tag_trading_option_0".equals(tag)) {
                    return new FlagTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_tag_trading_option is invalid. Received: " + tag);
            }
            case 517:{
                if ("layout/layout_verify_step_0".equals(tag)) {
                    return new TabCountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_verify_step is invalid. Received: " + tag);
            }
            case 518:{
                if ("layout/menu_app_games_0".equals(tag)) {
                    return new TabIconsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_app_games is invalid. Received: " + tag);
            }
            case 519:{
                if ("layout/menu_app_home_0".equals(tag)) {
                    return new TabBadgesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_app_home is invalid. Received: " + tag);
            }
            case 520:{
                if ("layout/menu_app_lounge_0".equals(tag)) {
                    return new TabClickBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_app_lounge is invalid. Received: " + tag);
            }
            case 521:{
                if ("layout/menu_app_lounge_title_0".equals(tag)) {
                    return new TabItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for menu_app_lounge_title is invalid. Received: " + tag);
            }
            case 522:{
                if ("layout/reaction_tab_view_0".equals(tag)) {
                    return new ReactionTabViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for reaction_tab_view is invalid. Received: " + tag);
            }
            case 523:{
                if ("layout/view_board_expired_video_0".equals(tag)) {
                    return new ViewBoardExpiredVideoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_board_expired_video is invalid. Received: " + tag);
            }
            case 524:{
                if ("layout/view_comment_create_0".equals(tag)) {
                    return new ViewCommentCreateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_comment_create is invalid. Received: " + tag);
            }
            case 525:{
                if ("layout/view_data_create_0".equals(tag)) {
                    return new CommentReplyEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_data_create is invalid. Received: " + tag);
            }
            case 526:{
                if ("layout/view_dlg_custom_icon_selector_item_0".equals(tag)) {
                    return new ImageTextItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_dlg_custom_icon_selector_item is invalid. Received: " + tag);
            }
            case 527:{
                if ("layout/view_dm_profile_0".equals(tag)) {
                    return new ViewDmProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_dm_profile is invalid. Received: " + tag);
            }
            case 528:{
                if ("layout/view_drawer_menu_0".equals(tag)) {
                    return new ViewDrawerMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_drawer_menu is invalid. Received: " + tag);
            }
            case 529:{
                if ("layout/view_expandable_linearlayout_0".equals(tag)) {
                    return new BoardItemBinding6(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_expandable_linearlayout is invalid. Received: " + tag);
            }
            case 530:{
                if ("layout/view_game_calendar_grid_0".equals(tag)) {
                    return new CalendarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_game_calendar_grid is invalid. Received: " + tag);
            }
            case 531:{
                if ("layout/view_game_list_grid_0".equals(tag)) {
                    return new ViewGameListGridBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_game_list_grid is invalid. Received: " + tag);
            }
            case 532:{
                if ("layout/view_group_profile_0".equals(tag)) {
                    return new ViewGroupProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_group_profile is invalid. Received: " + tag);
            }
            case 533:{
                if ("layout/view_guide_0".equals(tag)) {
                    return new ViewGuideBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_guide is invalid. Received: " + tag);
            }
            case 534:{
                if ("layout/view_guide_check_it_out_0".equals(tag)) {
                    return new ViewGuideCheckItOutBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_guide_check_it_out is invalid. Received: " + tag);
            }
            case 535:{
                if ("layout/view_home_bg_image_0".equals(tag)) {
                    return new DimmedImageContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_home_bg_image is invalid. Received: " + tag);
            }
            case 536:{
                if ("layout/view_home_lfg_platform_0".equals(tag)) {
                    return new ViewHomeLfgPlatformBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_home_lfg_platform is invalid. Received: " + tag);
            }
            case 537:{
                if ("layout/view_home_tab_0".equals(tag)) {
                    return new HomeTabItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_home_tab is invalid. Received: " + tag);
            }
            // Cases 538 to 540 pass the root wrapped in a one-element View array instead of the
            // single view. These three binding classes are built through their array-taking
            // constructors, so the single-View form used by the other cases would not match them.
            // Wrapping the view keeps the array length at exactly 1.
            case 538:{
                if ("layout/view_input_email_0".equals(tag)) {
                    return new ViewInputEmailBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_input_email is invalid. Received: " + tag);
            }
            case 539:{
                if ("layout/view_input_name_0".equals(tag)) {
                    return new ViewInputNameBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_input_name is invalid. Received: " + tag);
            }
            case 540:{
                if ("layout/view_input_password_0".equals(tag)) {
                    return new ViewInputPasswordBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
            }
            // Case 541 passes the view directly, unlike the three input cases before it. Its
            // binding class is constructed from a single View, so the id grouping alone does not
            // say which constructor form applies. Check the constructor of each class before
            // moving a case.
            case 541:{
                if ("layout/view_input_phone_number_0".equals(tag)) {
                    return new ViewInputPhoneNumberBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_input_phone_number is invalid. Received: " + tag);
            }
            // Cases 542 to 544 return classes whose names mention boards and lounges, while the
            // tags name keyword and filter tag layouts. The tag string, not the class name, is
            // what ties a case to its layout.
            case 542:{
                if ("layout/view_latest_keyword_tag_item_0".equals(tag)) {
                    return new ViewLatestKeywordTagItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_latest_keyword_tag_item is invalid. Received: " + tag);
            }
            case 543:{
                if ("layout/view_lfg_filter_board_tag_0".equals(tag)) {
                    return new LoungeItemBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_lfg_filter_board_tag is invalid. Received: " + tag);
            }
            case 544:{
                if ("layout/view_lfg_filter_lounge_tag_0".equals(tag)) {
                    return new ViewLfgFilterLoungeTagBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_lfg_filter_lounge_tag is invalid. Received: " + tag);
            }
            case 545:{
                if ("layout/view_lfg_filter_tag_0".equals(tag)) {
                    return new ViewLfgFilterTagBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_lfg_filter_tag is invalid. Received: " + tag);
            }
            case 546:{
                if ("layout/view_lfg_item_add_0".equals(tag)) {
                    return new ViewLfgItemAddBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_lfg_item_add is invalid. Received: " + tag);
            }
            case 547:{
                if ("layout/view_lfg_toolbar_auto_size_0".equals(tag)) {
                    return new ToolbarItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_lfg_toolbar_auto_size is invalid. Received: " + tag);
            }
            case 548:{
                if ("layout/view_menu_options_image_0".equals(tag)) {
                    return new ViewMenuOptionsImageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_menu_options_image is invalid. Received: " + tag);
            }
            case 549:{
                if ("layout/view_menu_options_text_0".equals(tag)) {
                    return new ViewMenuOptionsTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_menu_options_text is invalid. Received: " + tag);
            }
            // 550 is the top of the range this method handles. Any id above it goes to the default
            // branch and returns null.
            case 550:{
                if ("layout/view_menu_options_wrapper_0".equals(tag)) {
                    return new ViewMenuOptionsWrapperBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_menu_options_wrapper is invalid. Received: " + tag);
            }
            // Returning null, rather than throwing, is also what happens for an id that is valid
            // elsewhere but not in 501 to 550. Callers must therefore treat null as "no match in
            // this range", not as a failure.
            default: return null;
        }
    }
}

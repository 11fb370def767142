/*
 * Re-exports Android resource ids for colors and strings as plain int constants in two nested
 * classes, so code can write PostingResources.Colors.x or PostingResources.Strings.x instead of
 * the R class of this package, which is used here without an import. Every field is copied
 * straight from the R.color or R.string entry of the same name, and nothing else is computed. The
 * values are ids, not colors or text; turning one into a value needs a Context or Resources
 * lookup.
 */
package com.peldatia.android.posting;

/**
 * Acts only as a namespace: it holds no instance state and declares no methods, so its two nested
 * classes are its whole surface.
 */
public final class PostingResources {

    /**
     * Each constant is an R.color id; pass it to a Context or Resources color lookup to get the
     * ARGB value. Writing the int itself into a paint or view would show whatever color the id's
     * bits happen to form.
     */
    public static final class Colors {
        /**
         * Field names match their R names exactly, including the short upper-case ones, so
         * renaming or deleting a color resource breaks compilation here rather than failing at run
         * time. Entries are sorted in plain character order, upper-case before lower-case, which
         * is why RD and TR come first; keep that order when adding one.
         */
        public static final int RD = R.color.RD;
        public static final int TR = R.color.TR;
        /**
         * The abc_ entries that follow are copied one-to-one like the rest; this class adds no
         * grouping or meaning beyond the shared prefix.
         */
        public static final int abc_background_cache_hint_selector_material_dark = R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light = R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material = R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material = R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material = R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark = R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light = R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard = R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark = R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light = R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark = R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light = R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal = R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed = R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected = R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark = R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light = R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable = R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = R.color.abc_tint_default;
        public static final int abc_tint_edittext = R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track = R.color.abc_tint_switch_track;
        /**
         * Many entries come in _dark and _light pairs with separate ids; nothing here chooses
         * between them, so the caller must pick the one that fits its theme.
         */
        public static final int accent_material_dark = R.color.accent_material_dark;
        public static final int accent_material_light = R.color.accent_material_light;
        public static final int background_floating_material_dark = R.color.background_floating_material_dark;
        public static final int background_floating_material_light = R.color.background_floating_material_light;
        public static final int background_material_dark = R.color.background_material_dark;
        public static final int background_material_light = R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark = R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light = R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark = R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light = R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark = R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light = R.color.bright_foreground_material_light;
        public static final int button_material_dark = R.color.button_material_dark;
        public static final int button_material_light = R.color.button_material_light;
        /**
         * These are color resource ids read through R.color, not theme attribute ids, so they go
         * to a color lookup, not to a theme attribute resolve.
         */
        public static final int colorAccent = R.color.colorAccent;
        public static final int colorPrimary = R.color.colorPrimary;
        public static final int colorPrimaryDark = R.color.colorPrimaryDark;
        public static final int common_point_color_enable = R.color.common_point_color_enable;
        public static final int dialog_bg = R.color.dialog_bg;
        public static final int dim_foreground_disabled_material_dark = R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light = R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark = R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light = R.color.dim_foreground_material_light;
        public static final int error_color_material_dark = R.color.error_color_material_dark;
        public static final int error_color_material_light = R.color.error_color_material_light;
        public static final int foreground_material_dark = R.color.foreground_material_dark;
        public static final int foreground_material_light = R.color.foreground_material_light;
        public static final int highlighted_text_material_dark = R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light = R.color.highlighted_text_material_light;
        /**
         * The trailing numbers here are part of the resource names and carry no value of their own
         * in this class.
         */
        public static final int material_blue_grey_800 = R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 = R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 = R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 = R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 = R.color.material_deep_teal_500;
        public static final int material_grey_100 = R.color.material_grey_100;
        public static final int material_grey_300 = R.color.material_grey_300;
        public static final int material_grey_50 = R.color.material_grey_50;
        public static final int material_grey_600 = R.color.material_grey_600;
        public static final int material_grey_800 = R.color.material_grey_800;
        public static final int material_grey_850 = R.color.material_grey_850;
        public static final int material_grey_900 = R.color.material_grey_900;
        public static final int notification_action_color_filter = R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = R.color.notification_icon_bg_color;
        public static final int positive_bg = R.color.positive_bg;
        public static final int primary_dark_material_dark = R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light = R.color.primary_dark_material_light;
        public static final int primary_material_dark = R.color.primary_material_dark;
        public static final int primary_material_light = R.color.primary_material_light;
        public static final int primary_text_default_material_dark = R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light = R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark = R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light = R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark = R.color.ripple_material_dark;
        public static final int ripple_material_light = R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark = R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light = R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark = R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light = R.color.secondary_text_disabled_material_light;
        public static final int select_dialog = R.color.select_dialog;
        public static final int spinner_bg = R.color.spinner_bg;
        public static final int switch_thumb_disabled_material_dark = R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light = R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark = R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light = R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark = R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light = R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark = R.color.tooltip_background_dark;
        public static final int tooltip_background_light = R.color.tooltip_background_light;
        /**
         * Last color id; Colors has no other members, so any color not listed must be read from R
         * directly or added here in sorted order.
         */
        public static final int webview_background = R.color.webview_background;
    }

    /**
     * Each constant is an R.string id; getString or getText on a Context or Resources returns the
     * text for the current locale. Resource ids can differ between builds, so keep the name rather
     * than the int for anything that must outlive the process.
     */
    public static final class Strings {
        /**
         * Same rule as Colors: each field name equals its R.string name, and entries are sorted in
         * plain character order.
         */
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
        public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
        public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
        public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
        public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
        public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
        public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
        public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
        public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
        public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
        public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
        /**
         * app_name sits among the others only by sort order; nothing in this class groups ids by
         * feature.
         */
        public static final int app_name = R.string.app_name;
        /**
         * Names ending in _format get no special handling here; like every entry they are a bare
         * id, and whatever arguments the string expects must be supplied by the caller.
         */
        public static final int banned_user_message_format = R.string.banned_user_message_format;
        public static final int common_ = R.string.common_;
        /**
         * common_beforehour and common_beforehours are two separate R.string ids, not one
         * R.plurals entry, so choosing between them by count is left to the caller.
         */
        public static final int common_beforehour = R.string.common_beforehour;
        public static final int common_beforehours = R.string.common_beforehours;
        public static final int common_beforeminute = R.string.common_beforeminute;
        public static final int common_birthday_with_year_format = R.string.common_birthday_with_year_format;
        /**
         * Each common_date_format_ name is its own independent string id; this class keeps no rule
         * linking them, so any choice among them happens elsewhere.
         */
        public static final int common_date_format_new_day = R.string.common_date_format_new_day;
        public static final int common_date_format_new_hour = R.string.common_date_format_new_hour;
        public static final int common_date_format_new_minute = R.string.common_date_format_new_minute;
        public static final int common_date_format_new_month = R.string.common_date_format_new_month;
        public static final int common_date_format_new_now = R.string.common_date_format_new_now;
        public static final int common_date_format_new_year = R.string.common_date_format_new_year;
        public static final int common_date_format_remain_datetime_format = R.string.common_date_format_remain_datetime_format;
        public static final int common_date_format_remain_datetime_format_2 = R.string.common_date_format_remain_datetime_format_2;
        public static final int common_date_format_remain_datetime_from_current_day = R.string.common_date_format_remain_datetime_from_current_day;
        public static final int common_date_format_remain_datetime_from_current_hour = R.string.common_date_format_remain_datetime_from_current_hour;
        public static final int common_date_format_remain_datetime_from_current_minute = R.string.common_date_format_remain_datetime_from_current_minute;
        public static final int common_dialog_cancel = R.string.common_dialog_cancel;
        public static final int common_dialog_confirm = R.string.common_dialog_confirm;
        public static final int common_dialog_later = R.string.common_dialog_later;
        public static final int common_dialog_msg_3g_notsupport = R.string.common_dialog_msg_3g_notsupport;
        public static final int common_dialog_no = R.string.common_dialog_no;
        public static final int common_dialog_ok = R.string.common_dialog_ok;
        public static final int common_dialog_settings = R.string.common_dialog_settings;
        public static final int common_dialog_title_3g_notsupport = R.string.common_dialog_title_3g_notsupport;
        public static final int common_dialog_yes = R.string.common_dialog_yes;
        /**
         * The four common_js_dialog_before_unload ids, the title and the two button entries among
         * them, are separate constants; a dialog built from them has to fetch each one itself.
         */
        public static final int common_js_dialog_before_unload = R.string.common_js_dialog_before_unload;
        public static final int common_js_dialog_before_unload_negative_button = R.string.common_js_dialog_before_unload_negative_button;
        public static final int common_js_dialog_before_unload_positive_button = R.string.common_js_dialog_before_unload_positive_button;
        public static final int common_js_dialog_before_unload_title = R.string.common_js_dialog_before_unload_title;
        public static final int common_js_title = R.string.common_js_title;
        public static final int common_js_title_default = R.string.common_js_title_default;
        public static final int common_just_now = R.string.common_just_now;
        public static final int common_list_dateformat = R.string.common_list_dateformat;
        public static final int common_list_simple_dateformat2 = R.string.common_list_simple_dateformat2;
        public static final int common_loading_wait = R.string.common_loading_wait;
        public static final int common_lunar_format = R.string.common_lunar_format;
        public static final int common_msg_error_upload_file_failed = R.string.common_msg_error_upload_file_failed;
        public static final int common_msg_no_app_for_uri = R.string.common_msg_no_app_for_uri;
        public static final int common_msg_wrong_uri_scheme_format = R.string.common_msg_wrong_uri_scheme_format;
        /**
         * The webview permission ids cover camera, mic and storage, each with a grant and a deny
         * entry, six in all, apart from the single grant_success id above.
         */
        public static final int common_permission_grant_success = R.string.common_permission_grant_success;
        public static final int common_permission_webview_deny_camera = R.string.common_permission_webview_deny_camera;
        public static final int common_permission_webview_deny_mic = R.string.common_permission_webview_deny_mic;
        public static final int common_permission_webview_deny_storage = R.string.common_permission_webview_deny_storage;
        public static final int common_permission_webview_grant_camera = R.string.common_permission_webview_grant_camera;
        public static final int common_permission_webview_grant_mic = R.string.common_permission_webview_grant_mic;
        public static final int common_permission_webview_grant_storage = R.string.common_permission_webview_grant_storage;
        public static final int common_pm = R.string.common_pm;
        public static final int common_profile_birthday_format = R.string.common_profile_birthday_format;
        public static final int have_no_permission = R.string.have_no_permission;
        /**
         * Thirteen ids named posting_notification_ follow, for photo, post, video and file plus
         * clear and resend; they sit together only because of sort order.
         */
        public static final int posting_notification_clear = R.string.posting_notification_clear;
        public static final int posting_notification_file_title = R.string.posting_notification_file_title;
        public static final int posting_notification_photo_description = R.string.posting_notification_photo_description;
        public static final int posting_notification_photo_error = R.string.posting_notification_photo_error;
        public static final int posting_notification_photo_title = R.string.posting_notification_photo_title;
        public static final int posting_notification_photo_upload = R.string.posting_notification_photo_upload;
        public static final int posting_notification_photo_upload_to_album = R.string.posting_notification_photo_upload_to_album;
        public static final int posting_notification_post_description = R.string.posting_notification_post_description;
        public static final int posting_notification_post_error = R.string.posting_notification_post_error;
        public static final int posting_notification_post_title = R.string.posting_notification_post_title;
        public static final int posting_notification_resend = R.string.posting_notification_resend;
        public static final int posting_notification_video_title = R.string.posting_notification_video_title;
        public static final int posting_notification_video_transcode = R.string.posting_notification_video_transcode;
        public static final int search_menu_title = R.string.search_menu_title;
        public static final int shop_home_item_remain_masking = R.string.shop_home_item_remain_masking;
        public static final int shop_home_item_remain_shown_format = R.string.shop_home_item_remain_shown_format;
        /**
         * Last string id; Strings, like Colors, has nothing but these final int fields.
         */
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    }
}

/*
 * Groups named int constants under the nested class string, referenced as R2.string.name. Each
 * value is a literal static final int, so it is a compile-time constant that can be used in
 * annotations and switch labels.
 */
package com.peldatia.android.api;

/**
 * Final, so it cannot be subclassed; it holds only the nested constant class.
 */
public final class R2 {

    /**
     * The lowercase class name is kept as is; callers write R2.string.someName.
     */
    public static final class string {
        /**
         * Because these constants have literal initializers, the compiler copies each value into
         * any class that refers to it. If a value here changes, those classes must be recompiled
         * to see the new value.
         */
        public static final int abc_action_bar_home_description = 2131820544;
        public static final int abc_action_bar_up_description = 2131820545;
        public static final int abc_action_menu_overflow_description = 2131820546;
        public static final int abc_action_mode_done = 2131820547;
        public static final int abc_activity_chooser_view_see_all = 2131820548;
        public static final int abc_activitychooserview_choose_application = 2131820549;
        public static final int abc_capital_off = 2131820550;
        public static final int abc_capital_on = 2131820551;
        public static final int abc_font_family_body_1_material = 2131820552;
        public static final int abc_font_family_body_2_material = 2131820553;
        public static final int abc_font_family_button_material = 2131820554;
        public static final int abc_font_family_caption_material = 2131820555;
        public static final int abc_font_family_display_1_material = 2131820556;
        public static final int abc_font_family_display_2_material = 2131820557;
        public static final int abc_font_family_display_3_material = 2131820558;
        public static final int abc_font_family_display_4_material = 2131820559;
        public static final int abc_font_family_headline_material = 2131820560;
        public static final int abc_font_family_menu_material = 2131820561;
        public static final int abc_font_family_subhead_material = 2131820562;
        public static final int abc_font_family_title_material = 2131820563;
        public static final int abc_menu_alt_shortcut_label = 2131820564;
        public static final int abc_menu_ctrl_shortcut_label = 2131820565;
        public static final int abc_menu_delete_shortcut_label = 2131820566;
        public static final int abc_menu_enter_shortcut_label = 2131820567;
        public static final int abc_menu_function_shortcut_label = 2131820568;
        public static final int abc_menu_meta_shortcut_label = 2131820569;
        public static final int abc_menu_shift_shortcut_label = 2131820570;
        public static final int abc_menu_space_shortcut_label = 2131820571;
        public static final int abc_menu_sym_shortcut_label = 2131820572;
        public static final int abc_prepend_shortcut_label = 2131820573;
        public static final int abc_search_hint = 2131820574;
        public static final int abc_searchview_description_clear = 2131820575;
        public static final int abc_searchview_description_query = 2131820576;
        public static final int abc_searchview_description_search = 2131820577;
        public static final int abc_searchview_description_submit = 2131820578;
        public static final int abc_searchview_description_voice = 2131820579;
        public static final int abc_shareactionprovider_share_with = 2131820580;
        public static final int abc_shareactionprovider_share_with_application = 2131820581;
        public static final int abc_toolbar_collapse_description = 2131820582;
        /**
         * Values rise in the same order as the names, but not by one each time. There is a gap
         * between the previous constant and this one, so no arithmetic can be done across entries.
         */
        public static final int app_name = 2131820613;
        public static final int banned_user_message_format = 2131820622;
        /**
         * Values are distinct across the class, so two names never compare equal in a switch.
         */
        public static final int common_ = 2131820737;
        public static final int common_beforehour = 2131820738;
        public static final int common_beforehours = 2131820739;
        public static final int common_beforeminute = 2131820740;
        public static final int common_birthday_with_year_format = 2131820741;
        public static final int common_date_format_new_day = 2131820742;
        public static final int common_date_format_new_hour = 2131820743;
        public static final int common_date_format_new_minute = 2131820744;
        public static final int common_date_format_new_month = 2131820745;
        public static final int common_date_format_new_now = 2131820746;
        public static final int common_date_format_new_year = 2131820747;
        public static final int common_date_format_remain_datetime_format = 2131820748;
        public static final int common_date_format_remain_datetime_format_2 = 2131820749;
        public static final int common_date_format_remain_datetime_from_current_day = 2131820750;
        public static final int common_date_format_remain_datetime_from_current_hour = 2131820751;
        public static final int common_date_format_remain_datetime_from_current_minute = 2131820752;
        public static final int common_dialog_cancel = 2131820753;
        public static final int common_dialog_confirm = 2131820754;
        public static final int common_dialog_later = 2131820755;
        public static final int common_dialog_msg_3g_notsupport = 2131820756;
        public static final int common_dialog_no = 2131820757;
        public static final int common_dialog_ok = 2131820758;
        public static final int common_dialog_settings = 2131820759;
        public static final int common_dialog_title_3g_notsupport = 2131820760;
        public static final int common_dialog_yes = 2131820761;
        public static final int common_js_dialog_before_unload = 2131820779;
        public static final int common_js_dialog_before_unload_negative_button = 2131820780;
        public static final int common_js_dialog_before_unload_positive_button = 2131820781;
        public static final int common_js_dialog_before_unload_title = 2131820782;
        public static final int common_js_title = 2131820783;
        public static final int common_js_title_default = 2131820784;
        public static final int common_just_now = 2131820785;
        public static final int common_list_dateformat = 2131820786;
        public static final int common_list_simple_dateformat2 = 2131820787;
        public static final int common_loading_wait = 2131820788;
        public static final int common_lunar_format = 2131820789;
        public static final int common_msg_error_upload_file_failed = 2131820790;
        public static final int common_msg_no_app_for_uri = 2131820791;
        public static final int common_msg_wrong_uri_scheme_format = 2131820792;
        public static final int common_permission_grant_success = 2131820794;
        public static final int common_permission_webview_deny_camera = 2131820795;
        public static final int common_permission_webview_deny_mic = 2131820796;
        public static final int common_permission_webview_deny_storage = 2131820797;
        public static final int common_permission_webview_grant_camera = 2131820798;
        public static final int common_permission_webview_grant_mic = 2131820799;
        public static final int common_permission_webview_grant_storage = 2131820800;
        public static final int common_pm = 2131820801;
        public static final int common_profile_birthday_format = 2131820802;
        /**
         * The gaps grow larger from here on; each value must be used as given, not worked out from
         * its neighbours.
         */
        public static final int have_no_permission = 2131821078;
        public static final int search_menu_title = 2131821657;
        public static final int shop_home_item_remain_masking = 2131821747;
        public static final int shop_home_item_remain_shown_format = 2131821748;
        public static final int status_bar_notification_info_overflow = 2131821891;
    }
}

/*
 * Gathers the resource ids that commons code reads into one final holder of nested constant
 * classes. Each value is copied field by field from the generated R class, except fade_in, which
 * comes from android.R. Callers pass these ints to the usual Resources, Context, View and
 * LayoutInflater calls instead of naming R themselves. The groups share no state and need no call
 * order: each field is assigned once, when its nested class is initialized. Several groups differ
 * only by letter case (Id and id, Layout and layout, drawable and Drawables), so callers must
 * spell the group exactly, and one id appears in two groups with the same value.
 */
package com.peldatia.android.commons;

/**
 * The resource ids that commons (and the libraries built on it) read, grouped the way the code
 * reads them. Every value is the one aapt writes into {@link R} for the shared resource table.
 */
public final class AppResources {

    /**
     * The private constructor keeps the holder from being instantiated; every member is static and
     * reached through the nested classes.
     */
    private AppResources() {
    }

    /**
     * String resource ids for getString. Each field name matches the resource name, so renaming a
     * string in the XML means renaming the field here too, or the reference to R no longer
     * compiles.
     */
    public static final class CommonStrings {
        public static final int common_ = R.string.common_;
        public static final int common_pm = R.string.common_pm;
        public static final int common_just_now = R.string.common_just_now;
        public static final int common_beforeminute = R.string.common_beforeminute;
        public static final int common_beforehour = R.string.common_beforehour;
        public static final int common_beforehours = R.string.common_beforehours;
        public static final int common_list_dateformat = R.string.common_list_dateformat;
        public static final int common_date_format_new_now = R.string.common_date_format_new_now;
        public static final int common_date_format_new_minute = R.string.common_date_format_new_minute;
        public static final int common_date_format_new_hour = R.string.common_date_format_new_hour;
        public static final int common_date_format_new_day = R.string.common_date_format_new_day;
        public static final int common_date_format_new_month = R.string.common_date_format_new_month;
        public static final int common_date_format_new_year = R.string.common_date_format_new_year;
        public static final int common_date_format_remain_datetime_format = R.string.common_date_format_remain_datetime_format;
        public static final int common_date_format_remain_datetime_format_2 = R.string.common_date_format_remain_datetime_format_2;
        /**
         * The three remain_datetime_from_current strings share their names, minus the common_
         * prefix, with the Plurals entries below; they are separate resource types with different
         * ids, so the two sets cannot stand in for each other.
         */
        public static final int common_date_format_remain_datetime_from_current_day = R.string.common_date_format_remain_datetime_from_current_day;
        public static final int common_date_format_remain_datetime_from_current_hour = R.string.common_date_format_remain_datetime_from_current_hour;
        public static final int common_date_format_remain_datetime_from_current_minute = R.string.common_date_format_remain_datetime_from_current_minute;
        public static final int common_dialog_ok = R.string.common_dialog_ok;
        public static final int common_dialog_cancel = R.string.common_dialog_cancel;
        public static final int common_dialog_confirm = R.string.common_dialog_confirm;
        public static final int common_dialog_later = R.string.common_dialog_later;
        public static final int common_dialog_settings = R.string.common_dialog_settings;
        public static final int common_dialog_title_3g_notsupport = R.string.common_dialog_title_3g_notsupport;
        public static final int common_dialog_msg_3g_notsupport = R.string.common_dialog_msg_3g_notsupport;
        public static final int common_js_title = R.string.common_js_title;
        public static final int common_js_title_default = R.string.common_js_title_default;
        public static final int common_js_dialog_before_unload_title = R.string.common_js_dialog_before_unload_title;
        public static final int common_js_dialog_before_unload = R.string.common_js_dialog_before_unload;
        public static final int common_js_dialog_before_unload_positive_button = R.string.common_js_dialog_before_unload_positive_button;
        public static final int common_js_dialog_before_unload_negative_button = R.string.common_js_dialog_before_unload_negative_button;
        public static final int common_msg_error_upload_file_failed = R.string.common_msg_error_upload_file_failed;
        /**
         * Grant and deny messages come in one pair for each of location, camera, mic and storage;
         * adding another permission means adding both strings to the XML and both fields here.
         */
        public static final int common_permission_grant_success = R.string.common_permission_grant_success;
        public static final int common_permission_webview_grant_location = R.string.common_permission_webview_grant_location;
        public static final int common_permission_webview_deny_location = R.string.common_permission_webview_deny_location;
        public static final int common_permission_webview_grant_camera = R.string.common_permission_webview_grant_camera;
        public static final int common_permission_webview_deny_camera = R.string.common_permission_webview_deny_camera;
        public static final int common_permission_webview_grant_mic = R.string.common_permission_webview_grant_mic;
        public static final int common_permission_webview_deny_mic = R.string.common_permission_webview_deny_mic;
        public static final int common_permission_webview_grant_storage = R.string.common_permission_webview_grant_storage;
        public static final int common_permission_webview_deny_storage = R.string.common_permission_webview_deny_storage;
    }

    /**
     * Plural resource ids, read with getQuantityString(id, quantity, args) so the system picks the
     * form for the count, for example one form for a quantity of 1 and another for 5 in languages
     * that tell them apart; getString on these ids fails, because they are not string resources.
     */
    public static final class Plurals {
        public static final int date_format_remain_datetime_from_current_day = R.plurals.date_format_remain_datetime_from_current_day;
        public static final int date_format_remain_datetime_from_current_hour = R.plurals.date_format_remain_datetime_from_current_hour;
        public static final int date_format_remain_datetime_from_current_minute = R.plurals.date_format_remain_datetime_from_current_minute;
    }

    /** Styleables of CustomDialog: the arrays and the indices into them. */
    public static final class Attrs {
        /**
         * The attribute array passed to obtainStyledAttributes when reading a CustomDialog style;
         * the returned TypedArray is then indexed with the CustomDialog_CustomDialog_* ints that
         * follow.
         */
        public static final int[] CustomDialog = R.styleable.CustomDialog;
        /**
         * These ints are positions in the CustomDialog array, not resource ids. Each is the index
         * aapt gave that attribute within the array, so passing one to getString or findViewById
         * looks up an unrelated or missing resource.
         */
        public static final int CustomDialog_CustomDialog_rootView_layout = R.styleable.CustomDialog_CustomDialog_rootView_layout;
        public static final int CustomDialog_CustomDialog_button_orientation = R.styleable.CustomDialog_CustomDialog_button_orientation;
        public static final int CustomDialog_CustomDialog_title_view_id = R.styleable.CustomDialog_CustomDialog_title_view_id;
        public static final int CustomDialog_CustomDialog_content_area_id = R.styleable.CustomDialog_CustomDialog_content_area_id;
        public static final int CustomDialog_CustomDialog_content_view_id = R.styleable.CustomDialog_CustomDialog_content_view_id;
        public static final int CustomDialog_CustomDialog_content_list_view_id = R.styleable.CustomDialog_CustomDialog_content_list_view_id;
        public static final int CustomDialog_CustomDialog_button_view_id = R.styleable.CustomDialog_CustomDialog_button_view_id;
        public static final int CustomDialog_CustomDialog_negative_button_id = R.styleable.CustomDialog_CustomDialog_negative_button_id;
        public static final int CustomDialog_CustomDialog_neutral_button_id = R.styleable.CustomDialog_CustomDialog_neutral_button_id;
        public static final int CustomDialog_CustomDialog_positive_button_id = R.styleable.CustomDialog_CustomDialog_positive_button_id;
        /**
         * A second, separate attribute array. The CustomDialog_Theme_* indices below count
         * positions in this array only; on a TypedArray obtained from CustomDialog the same number
         * selects a different attribute.
         */
        public static final int[] CustomDialog_Theme = R.styleable.CustomDialog_Theme;
        public static final int CustomDialog_Theme_CustomDialog_action_pick = R.styleable.CustomDialog_Theme_CustomDialog_action_pick;
        public static final int CustomDialog_Theme_CustomDialog_action_pick_negative = R.styleable.CustomDialog_Theme_CustomDialog_action_pick_negative;
        public static final int CustomDialog_Theme_CustomDialog_action_pick_positive = R.styleable.CustomDialog_Theme_CustomDialog_action_pick_positive;
        public static final int CustomDialog_Theme_CustomDialog_action_list = R.styleable.CustomDialog_Theme_CustomDialog_action_list;
        public static final int CustomDialog_Theme_CustomDialog_action_list_negative = R.styleable.CustomDialog_Theme_CustomDialog_action_list_negative;
        public static final int CustomDialog_Theme_CustomDialog_action_negative = R.styleable.CustomDialog_Theme_CustomDialog_action_negative;
        public static final int CustomDialog_Theme_CustomDialog_action_neutral = R.styleable.CustomDialog_Theme_CustomDialog_action_neutral;
        public static final int CustomDialog_Theme_CustomDialog_action_positive = R.styleable.CustomDialog_Theme_CustomDialog_action_positive;
    }

    /**
     * Style ids, passed wherever Android takes a style resource, such as a text appearance, a
     * window animation style or a dialog theme.
     */
    public static final class StyleIds {
        public static final int CustomDialog_Animation = R.style.CustomDialog_Animation;
        public static final int CustomDialog_TextAppearance_Button = R.style.CustomDialog_TextAppearance_Button;
        public static final int CustomDialog_TextAppearance_Button_Positive = R.style.CustomDialog_TextAppearance_Button_Positive;
        public static final int CustomDialog_TextAppearance_List = R.style.CustomDialog_TextAppearance_List;
        public static final int CustomDialog_TextAppearance_Pick = R.style.CustomDialog_TextAppearance_Pick;
        public static final int CustomDialog_TextAppearance_Pick_Negative = R.style.CustomDialog_TextAppearance_Pick_Negative;
        public static final int CustomDialog_TextAppearance_Pick_Positive = R.style.CustomDialog_TextAppearance_Pick_Positive;
        public static final int CustomDialog_Default = R.style.CustomDialog_Default;
    }

    /**
     * Dimension ids; getDimensionPixelSize turns one into pixels for the current display density,
     * so the pixel value differs between devices while the id stays the same.
     */
    public static final class Dimen {
        public static final int dp12 = R.dimen.dp12;
        public static final int dp20 = R.dimen.dp20;
    }

    /** Ids of the dialog layouts. */
    public static final class Id {
        /**
         * View ids that the dialog layouts assign, looked up with findViewById on the inflated
         * dialog view; findViewById returns null when the layout in use lacks one.
         */
        public static final int titleView = R.id.titleView;
        public static final int contentArea = R.id.contentArea;
        public static final int contentView = R.id.contentView;
        public static final int contentListView = R.id.contentListView;
        public static final int buttonContainer = R.id.buttonContainer;
        public static final int buttonDefaultNegative = R.id.buttonDefaultNegative;
        public static final int buttonDefaultNeutral = R.id.buttonDefaultNeutral;
        public static final int buttonDefaultPositive = R.id.buttonDefaultPositive;
        public static final int value = R.id.value;
        public static final int message = R.id.message;
    }

    /** Ids of the toast and progress layouts. */
    public static final class id {
        /**
         * Holds the same kind of value as Id but is a separate nested class; Java tells Id and id
         * apart only by case, so an import or reference must use the exact spelling.
         */
        public static final int content = R.id.content;
        public static final int icon = R.id.icon;
        public static final int title = R.id.title;
        public static final int desc = R.id.desc;
        public static final int progress_text = R.id.progress_text;
    }

    /** Ids of the web view screen. */
    public static final class ViewIds {
        public static final int navigation = R.id.navigation;
        public static final int navigation_share = R.id.navigation_share;
        /**
         * Holds the same value as id.title, since both read R.id.title. One view id can appear in
         * several layouts, and findViewById searches only the view tree it is called on, so which
         * view a lookup finds depends on the root it starts from.
         */
        public static final int title = R.id.title;
        public static final int webviewContainer = R.id.webviewContainer;
    }

    /** Ids of the media player views. */
    public static final class Ids {
        /**
         * Each id resolves only inside the view tree that contains it, so a lookup for, say,
         * surface_view made on a player frame without that view returns null.
         */
        public static final int mute = R.id.mute;
        public static final int shutter_play_icon = R.id.shutter_play_icon;
        public static final int thumbnail = R.id.thumbnail;
        public static final int loading = R.id.loading;
        public static final int controller = R.id.controller;
        public static final int texture_view = R.id.texture_view;
        public static final int shutter_area = R.id.shutter_area;
        public static final int error_view = R.id.error_view;
        public static final int video_frame = R.id.video_frame;
        public static final int surface_view = R.id.surface_view;
        public static final int controller_progress = R.id.controller_progress;
        public static final int bandwidth = R.id.bandwidth;
        public static final int bandwidth_text = R.id.bandwidth_text;
        public static final int pause = R.id.pause;
        public static final int time = R.id.time;
        public static final int time_current = R.id.time_current;
        public static final int player_frame = R.id.player_frame;
        public static final int external_layout_import = R.id.external_layout_import;
    }

    /**
     * Layout ids passed to LayoutInflater.inflate or setContentView. Layout and layout below are
     * two distinct nested classes, so the class that holds a given layout decides the spelling a
     * caller needs.
     */
    public static final class Layout {
        public static final int common_act_simple_webview = R.layout.common_act_simple_webview;
        public static final int common_dialog_js_prompt = R.layout.common_dialog_js_prompt;
        public static final int common_dialog_simple_layout = R.layout.common_dialog_simple_layout;
        public static final int common_dialog_textview_list = R.layout.common_dialog_textview_list;
        public static final int common_dialog_textview_icon_list = R.layout.common_dialog_textview_icon_list;
    }

    public static final class layout {
        public static final int common_custom_toast = R.layout.common_custom_toast;
        public static final int dlg_progress = R.layout.dlg_progress;
        public static final int dlg_common_loading_progress = R.layout.dlg_common_loading_progress;
    }

    /** Layouts of the media player views. */
    public static final class PlayerLayouts {
        public static final int media_controller = R.layout.media_controller;
        public static final int view_player_frame_crop = R.layout.view_player_frame_crop;
        public static final int view_player_frame_fullscreen = R.layout.view_player_frame_fullscreen;
        public static final int view_player_frame_youtube = R.layout.view_player_frame_youtube;
        public static final int activity_player_standalone = R.layout.activity_player_standalone;
    }

    /**
     * Drawable ids for getDrawable; this lower-case drawable class and Drawables below are
     * separate groups with no ids in common.
     */
    public static final class drawable {
        public static final int progress_moot_center = R.drawable.progress_moot_center;
        public static final int transparent_background = R.drawable.transparent_background;
    }

    public static final class Drawables {
        public static final int btn_quality_high = R.drawable.btn_quality_high;
        public static final int btn_quality_low = R.drawable.btn_quality_low;
        public static final int ico_movie_pause = R.drawable.ico_movie_pause;
        public static final int ico_movie_play = R.drawable.ico_movie_play;
        public static final int ico_sound_off = R.drawable.ico_sound_off;
        public static final int ico_sound_on = R.drawable.ico_sound_on;
    }

    /**
     * Despite the class name, this holds a color id, so it is read as a color (getColor or
     * ContextCompat.getColor), not with getString or getDrawable.
     */
    public static final class ResourceIds {
        public static final int webview_background = R.color.webview_background;
    }

    public static final class Anim {
        /**
         * The only value here taken from the platform's android.R rather than the app's R, so it
         * is not part of the shared resource table and does not change with the app's resources;
         * it is used with animation APIs such as AnimationUtils.loadAnimation or
         * overridePendingTransition.
         */
        public static final int fade_in = android.R.anim.fade_in;
    }
}

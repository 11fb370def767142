/*
 * The ids are grouped by resource kind into nested classes. Each field copies the R value of the
 * same name, so loader and player code reach every resource through one class.
 */
package com.peldatia.android.urlmedialoader;

/**
 * Resource IDs of the media loader and players, mirrored from R like the other libraries'
 * resource classes, so the loader code refers to them through one class.
 */
public final class AppResources {

    public static final class Anim {
        /**
         * Field names match the R names exactly, so a renamed or removed resource fails to compile
         * here.
         */
        public static final int fade_in = R.anim.fade_in;
    }

    public static final class Drawables {
        /**
         * Drawables come in pairs for the quality, play/pause and sound controls.
         */
        public static final int btn_quality_high = R.drawable.btn_quality_high;
        public static final int btn_quality_low = R.drawable.btn_quality_low;
        public static final int ico_movie_pause = R.drawable.ico_movie_pause;
        public static final int ico_movie_play = R.drawable.ico_movie_play;
        public static final int ico_sound_off = R.drawable.ico_sound_off;
        public static final int ico_sound_on = R.drawable.ico_sound_on;
    }

    public static final class Ids {
        /**
         * The fields in every group, and the groups themselves, are in alphabetical order, so a
         * new entry goes in its sorted place.
         */
        public static final int bandwidth = R.id.bandwidth;
        public static final int bandwidth_text = R.id.bandwidth_text;
        public static final int controller = R.id.controller;
        public static final int controller_progress = R.id.controller_progress;
        public static final int error_view = R.id.error_view;
        public static final int external_layout_import = R.id.external_layout_import;
        public static final int loading = R.id.loading;
        public static final int mute = R.id.mute;
        public static final int pause = R.id.pause;
        public static final int player_frame = R.id.player_frame;
        public static final int shutter_area = R.id.shutter_area;
        public static final int shutter_play_icon = R.id.shutter_play_icon;
        public static final int surface_view = R.id.surface_view;
        public static final int texture_view = R.id.texture_view;
        public static final int thumbnail = R.id.thumbnail;
        public static final int time = R.id.time;
        public static final int time_current = R.id.time_current;
        public static final int video_frame = R.id.video_frame;
    }

    public static final class Layouts {
        /**
         * Layouts holds the player layouts; the view_player_frame_ ones are the crop, fullscreen
         * and youtube variants.
         */
        public static final int activity_player_standalone = R.layout.activity_player_standalone;
        public static final int media_controller = R.layout.media_controller;
        public static final int view_player_frame_crop = R.layout.view_player_frame_crop;
        public static final int view_player_frame_fullscreen = R.layout.view_player_frame_fullscreen;
        public static final int view_player_frame_youtube = R.layout.view_player_frame_youtube;
    }
}

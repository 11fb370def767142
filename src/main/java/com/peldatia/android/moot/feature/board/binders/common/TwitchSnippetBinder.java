/*
 * Snippet board item for Twitch links that can be shown as an embedded or linked video. bind is
 * redirected to bindSnippet, and both bind methods run the parent's layout choice, then set the
 * video key, the video URL and a 4:3 size. getKind ignores the parent's binder type and picks a
 * Twitch type from viewType alone. Static helpers tell Twitch player or clip URLs apart and pull
 * clip or video ids out of page URLs.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.net.Uri;
import android.util.Pair;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalBoardBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.BoardDetailQnABinderType;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.HashMap;

public class TwitchSnippetBinder extends SnippetCardBinder implements VideoKeyProvider {
    VideoLoader.VideoKey videoKey;
    boolean              embedded = false;
    String               videoUrl;
    int                  width;
    int                  height;
    /**
     * A width in pixels to size against; zero or less makes the bind methods use the screen's
     * short side.
     */
    int                  requestedWidth;

    public TwitchSnippetBinder(int viewType, Post post) {
        super(viewType, post);
    }


    public TwitchSnippetBinder(int viewType, Post post, int requestedWidth) {
        super(viewType, post);
        this.requestedWidth = requestedWidth;
    }

    @Override
    public BoardItem bind(Post.Content.Snippet snippet) {
        return bindSnippet(snippet);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The prefix follows the build type, and the url is appended encoded, so a null videoUrl appends
     * the text "null".
     */
    public String buildTwitchUrl() {
        StringBuilder sb = new StringBuilder();
        BuildEnvironment.BuildType buildType = BuildEnvironment.getInstance().getBuildType();
        if (buildType == BuildEnvironment.BuildType.DEV) {
            sb.append("https://dev.community.example/video/twitch?src=");
        } else if (buildType == BuildEnvironment.BuildType.STAGE) {
            sb.append("https://stg.community.example/video/twitch?src=");
        } else {
            sb.append("https://community.example/video/twitch?src=");
        }
        sb.append(Uri.encode(getVideoUrl()));
        return sb.toString();
    }

    public boolean isEmbedded() {
        return embedded;
    }

    /**
     * Sets videoUrl from the snippet, so buildTwitchUrl after an embedded bind uses the snippet's url.
     */
    public TwitchSnippetBinder bindEmbedded(Post.Content.Snippet snippet, String url, String tag) {
        // Calls the parent's bind directly rather than this class's override, so fallback and the
        // parent's fields are set, while the video key comes from the url argument.
        super.bind(snippet);
        embedded = true;
        videoKey = new VideoLoader.VideoKey(url);
        videoUrl = snippet.getUrl();
        // Width is the chosen pixel width converted to dp and truncated, and height is three
        // quarters of it, so a 360 dp width gives a 270 dp height.
        width = (int)ScreenUtil.getInstance().pxToDp(requestedWidth > 0 ? requestedWidth : ScreenUtil.getInstance().getScreenShortSide());
        height = (int)(width * 0.75f);
        return this;
    }

    public TwitchSnippetBinder bindSnippet(Post.Content.Snippet snippet) {
        super.bind(snippet);
        embedded = false;
        // Unlike bindEmbedded, the video key is built from the snippet's own URL.
        videoKey = new VideoLoader.VideoKey(snippet.getUrl());
        videoUrl = snippet.getUrl();
        width = (int)ScreenUtil.getInstance().pxToDp(requestedWidth > 0 ? requestedWidth : ScreenUtil.getInstance().getScreenShortSide());
        height = (int)(width * 0.75f);
        return this;
    }

    @Override
    public ItemBinder getKind() {
        // Values 0 to 3 map to the normal, detail, Q and A Twitch types, and any other viewType to
        // the common Twitch type.
        switch (viewType) {
            case 0:
                return NormalBoardBinderType.TYPE_NORMAL_TWITCH;
            case 1:
                return BoardDetailBinderType.TYPE_BODY_TWITCH;
            case 2:
                return BoardDetailQnABinderType.TYPE_Q_TWITCH;
            case 3:
                return BoardDetailQnABinderType.TYPE_A_TWITCH;
            default:
                return CommonBinderType.TYPE_TWITCH;
        }
    }

    @Override
    public VideoLoader.VideoKey getVideoKey() {
        return videoKey;
    }

    /**
     * True only when parseTwitchParams finds a recognised query name; empty or null input gives
     * false before parsing.
     */
    public static boolean isTwitchUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        HashMap<String, Pair<String, String>> twitchParams = parseTwitchParams(url);
        return !twitchParams.isEmpty();

    }

    public static HashMap<String, Pair<String, String>> parseTwitchParams(String url) {

        HashMap<String, Pair<String, String>> params = new HashMap<>();

        // The host test is a substring check on the whole URL, not a parse of the host.
        if (url != null && (url.contains("player.twitch.tv") || url.contains("clips.twitch.tv"))) {


            Uri uri = Uri.parse(url);
            for (String nameString : uri.getQueryParameterNames()) {
                // Names match case-insensitively and are stored under a host string as key, so at
                // most two entries exist; when several names map to the same key the one iterated
                // last wins. For example a clip parameter gives the clips key with the pair of
                // name and id.
                if (nameString.equalsIgnoreCase("channel") || nameString.equalsIgnoreCase("video") || nameString.equalsIgnoreCase("collection")) {
                    params.put("player.twitch.tv", new Pair<String, String>(nameString, uri.getQueryParameter(nameString)));
                } else if (nameString.equalsIgnoreCase("clip")) {
                    params.put("clips.twitch.tv", new Pair<String, String>(nameString, uri.getQueryParameter(nameString)));
                }
            }
        }
        return params;
    }

    public static String parseClipId(String url) {

        HashMap<String, Pair<String, String>> params = new HashMap<>();
        String id = "";

        // A null or non-matching URL returns the empty string, while a matching URL returns null
        // unless a segment follows a clip segment. For example a path of name/clip/Abc gives Abc.
        if (url != null && (url.contains("www.twitch.tv") || url.contains("m.twitch.tv"))) {

            // a matching url without a clip segment yields null
            id = null;
            boolean found = false;
            Uri uri = Uri.parse(url);
            for (String pathString : uri.getPathSegments()) {
                if (pathString.equalsIgnoreCase("clip")) {
                    found = true;
                } else {
                    if (found) {
                        id = pathString;
                        break;
                    }

                }
            }
        }
        return id;
    }

    public static String parseVideoId(String url) {

        HashMap<String, Pair<String, String>> params = new HashMap<>();
        String id = "";

        // Same scheme as parseClipId with a videos segment: null or non-matching input gives the
        // empty string, a match without an id gives null, and a path of videos/12345 gives 12345.
        if (url != null && (url.contains("www.twitch.tv") || url.contains("m.twitch.tv"))) {

            // a matching url without a videos segment yields null
            id = null;
            boolean found = false;
            Uri uri = Uri.parse(url);
            for (String pathString : uri.getPathSegments()) {
                if (pathString.equalsIgnoreCase("videos")) {
                    found = true;
                } else {
                    if (found) {
                        id = pathString;
                        break;
                    }

                }
            }
        }
        return id;
    }

}

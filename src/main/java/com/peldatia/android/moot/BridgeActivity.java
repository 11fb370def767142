/*
 * Routes incoming links, push extras and share actions to the screen that should handle them.
 * onCreate logs a push event when one applies, then runs handleIncomingIntent at once if the
 * application is ready, or from a one-off background thread if it is not. handleIncomingIntent
 * chooses one of four inputs: a VIEW link, "url" or "lounge_no" extras, a share action, or a
 * fallback to the splash screen. URL links go through buildIntentForUrl, which turns known https
 * paths into the moot form and picks a branch by host; some branches start a screen themselves and
 * return null. A link naming only a lounge and a board is resolved later: the lounge is fetched
 * from the API, and the result decides between the LFG tab and the intent from buildBoardIntent.
 */
package com.peldatia.android.moot;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.widget.Toast;

import com.peldatia.android.api.ApiHeaders;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.webview.activity.InAppWebviewActivity;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.application.firebase.AppIndexingUtility;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.AccountForShareActivity;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.coin.CoinPaymentHistoryActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.inbox.InboxViewModel;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.news.LoungeMainFragment;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.profile.ProfileEditActivity;
import com.peldatia.android.moot.feature.qna.QnaActivity;
import com.peldatia.android.moot.feature.qna.QnaRankingActivity;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.settings.LfgNotificationSettingsActivity;
import com.peldatia.android.moot.feature.share.ContentShareActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.ReferrerHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 'moot://'로 시작하는 URL과 app link를 실행시키는 역할을 한다.
 * URL을 파싱하여 실행되어야 할 액티비티로 intent를 넘겨준다.
 */
public class BridgeActivity extends Activity {
    /**
     * Shared logger for exceptions caught while parsing URLs embedded in query parameters.
     */
    static Logger log = Logger.forTag("BridgeActivity");

    public static final String[] knownPathHosts = {
        "users", "lounges", "webview", "external", "myprofile", "signup", "login", "refer",
        "messages", "chat", "news", "popular", "feed", "recommendedLfg", "shop", "coinhistory", "coinarchivements",
        "coin", "settings", "search", "calendar", "gameRatings", "qnas", "lfg", "discover", "inbox",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 푸시 알림으로 호출 된 경우 푸시 알림 수신시 로그를 추가한다.
        final int fromWhere = getIntent().getIntExtra("from_where", 0);
        final String pushType = getIntent().getStringExtra("pushType");
        final boolean pushBadge = getIntent().getBooleanExtra("push_badge", false);

        // The receive event is logged only when from_where equals 7 and pushType is non-empty;
        // every other launch source skips it.
        if (fromWhere == 7 && StringUtils.isNotEmpty(pushType)) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.PUSH_RECEIVE, new Pair<>("push_type", pushType));
        }

        // When the application is ready, the intent is handled right away on the main thread.
        if (BangApplication.isAppReady()) {
            handleIncomingIntent();
        } else {
            // 어플리케이션이 준비되지 않은 경우 백그라운드에서 다시 확인한 뒤 handleIncomingIntent()를 호출해준다.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (BangApplication.isAppReady() || BangApplication.isLockHeld()) {
                        handleIncomingIntent();
                    }
                }
            });
            // shutdown refuses new tasks but lets the one already submitted run to completion,
            // after which the thread is released.
            executor.shutdown();
        }
    }

    /**
     * Chooses a target from this activity's own intent, starts it, and then finishes this activity
     * no matter which branch ran. Account auth is refreshed first, but only for users who already
     * have a nickname.
     */
    public void handleIncomingIntent() {
        if(UserInfo.hasNickname()){
            AccountAuthManager.refresh();
        }
        String host = null;
        Intent intent = getIntent();
        String action = intent.getAction();
        String scheme = intent.getScheme();
        // host stays null when the intent carries no data URI, and then only the moot-scheme test
        // below can match.
        if (intent.getData() != null) {
            host = intent.getData().getHost();
        }
        // Only ACTION_VIEW qualifies. It accepts any moot-scheme link, or an https link whose host
        // ends with community.example. The suffix test also accepts subdomains such as
        // dev.community.example.
        if (StringUtils.isEqual(action, Intent.ACTION_VIEW) && (StringUtils.isEqual(scheme, "moot")
                || (StringUtils.isEqual(scheme, "https") && StringUtils.endsWith(host, "community.example")))) {
            String url = intent.getDataString();

            // The raw host and the full URL are logged as an external referrer before any routing,
            // so the event is recorded even when no screen opens.
            Map<String, Object> eventParam = new HashMap<>();
            eventParam.put("host", host);
            eventParam.put("url", url);
            AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.EXTERNAL_REFERRER, eventParam);

            // buildIntentForUrl returns null when a branch already started its screen, or when
            // nothing matched. In that case nothing is started here, and the activity still
            // finishes below.
            Intent targetIntent = buildIntentForUrl(this, url);
            if (targetIntent != null) {
                // Popup notices are fetched only when the top task holds a single activity, which
                // is the case when this bridge opened the app on its own.
                if (isSingleActivityTask(this)) {
                    ReferrerHelper.fetchPopupNotices(this);
                }
                startActivity(targetIntent);
            }
        } else if (getIntent().hasExtra("url")
                || getIntent().hasExtra("lounge_no")) { // url 또는 lounge_no extra가 전달된 경우
            // Missing ids default to -1; the call below passes on only positive ids, so 0 and -1
            // both become null.
            String url = getIntent().getStringExtra("url");
            long loungeNo = getIntent().getLongExtra("lounge_no", -1);
            long boardNo = getIntent().getLongExtra("board_no", -1);
            long postNo = getIntent().getLongExtra("post_no", -1);
            long commentNo = getIntent().getLongExtra("comment_no", -1);

            // A non-empty url extra takes priority over the lounge ids. An intent carrying both
            // url and lounge_no is routed by the url alone.
            if (StringUtils.isNotEmpty(url)) {
                Intent targetIntent = buildIntentForUrl(this, url);
                if (targetIntent != null) {
                    if (isSingleActivityTask(this)) {
                        ReferrerHelper.fetchPopupNotices(this);
                    }
                    startActivity(targetIntent);
                }
            } else {
                // Example: lounge_no=5 with no other ids becomes buildLoungeIntent(5, null, null,
                // null, null). That goes straight to buildBoardIntent, which opens MainActivity
                // with lounge_no 5.
                Intent targetIntent = buildLoungeIntent(this,
                        loungeNo > 0 ? Long.valueOf(loungeNo) : null,
                        boardNo > 0 ? Long.valueOf(boardNo) : null,
                        postNo > 0 ? Long.valueOf(postNo) : null,
                        commentNo > 0 ? Long.valueOf(commentNo) : null, null);
                if (targetIntent != null) {
                    if (isSingleActivityTask(this)) {
                        ReferrerHelper.fetchPopupNotices(this);
                    }
                    startActivity(targetIntent);
                }
            }
        } else if (StringUtils.isEqual(getIntent().getAction(), Intent.ACTION_SEND)
                || StringUtils.isEqual(getIntent().getAction(), Intent.ACTION_SEND_MULTIPLE)) {
            // A share is forwarded by retargeting this same intent to another class. Its action,
            // type and shared-content extras therefore pass along unchanged.
            if (!UserInfo.hasNickname()) {
                // 닉네임 등록 바로 할 수 있도록 다이렉트 처리
                getIntent().setClass(this, AccountForShareActivity.class);
                // intent and getIntent() hold the same object here, so this extra is carried by
                // the intent started on the next line.
                intent.putExtra("account_initial_fragment", AccountActivity.InitialScreen.SIGN_UP_MENU);
                startActivity(getIntent());
            } else {
                getIntent().setClass(this, ContentShareActivity.class);
                startActivity(getIntent());
            }
        } else {
            // Any other input, such as a plain launcher start, goes to the splash screen.
            LinkNavigator.startSplashActivity(this);
        }
        // Finishing here removes the bridge from the back stack, whether or not a target was
        // started.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; this activity handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Public entry point for URL routing, also used by the lounge-extra path above. A non-null
     * result is tagged with the url under firebase_appindexing_url when
     * AppIndexingUtility.handleDeepLink accepts it. handleDeepLink is never called for null
     * results.
     */
    public static Intent buildIntentForUrl(Context context, String url) {
        Intent intent = buildMootUriIntent(context, url);
        if(intent != null) { // intent에 moot url이 들어왔다는 걸 남겨야 함
            if (AppIndexingUtility.handleDeepLink(url)) {
                intent.putExtra("firebase_appindexing_url", url);
            }
        }
        return intent;
    }

    /**
     * URL을 파싱하여 해당 URL을 실행시킬 액티비티에 넘겨줄 Intent를 생성한다.
     */
    private static Intent buildMootUriIntent(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        List<String> pathSegments = uri.getPathSegments();
        // Collects numeric ids keyed by the path keyword that comes before them, for example
        // "lounges" to 3.
        Map<String, Long> pathMap = new HashMap<>();
        // adsource
        String adSource = uri.getQueryParameter("adsource");
        String deviceId = uri.getQueryParameter("deviceid");
        if (StringUtils.isNotEmpty(adSource)) {
            AnalyticsHelper.sendAdSource(adSource, deviceId);
        }

        if ((scheme.equals("http") || scheme.equals("https")) && (host.contains("community.example") || host.contains("dev.community.example"))) {
            if (pathSegments != null && pathSegments.size() > 0) {
                for (String knownPathHost : knownPathHosts) {
                    if (pathSegments.get(0).equals(knownPathHost)) {
                        scheme = "moot";
                        host = pathSegments.get(0);
                        break;
                    }
                }
            } else {
                //http[s] 루트 주소로 들어온 경우 메인으로 이동하도록 처리
                scheme = "moot";
            }
        }


        Intent intent = null;
        // The prefix test also accepts any scheme that merely begins with "moot".
        if (scheme.startsWith("moot")) {

            if ("gameRatings".equals(host)) {
                String path = uri.getHost();
                Long currentKey;
                for (String segment : pathSegments) {
                    if (segment.equals("gameRatings")) {
                        path = "gameRatings";
                    } else if (segment.equals("reviews")) {
                        path = "reviews";
                    } else if (StringUtils.isNotEmpty(path)) {
                        try {
                            currentKey = Long.valueOf(segment);
                            pathMap.put(path, currentKey);
                            // Clearing path means a second number in a row is ignored until
                            // another keyword appears.
                            path = null;
                        } catch (NumberFormatException e) {
                            //not found
                            pathMap.put(path, -1L);
                        }
                    }
                }
                Long gameNo = pathMap.get("gameRatings");
                Long reviewNo = pathMap.get("reviews");

                intent = new Intent();
                // Any stored game id opens the detail screen, even -1 from an unparseable segment.
                // Only a link without a game id opens the list.
                if (gameNo != null) {
                    intent.setClass(context, RatingGameDetailActivity.class);
                    intent.putExtra("game_no", gameNo.longValue());
                    if (reviewNo != null) {
                        intent.putExtra("review_no", reviewNo.longValue());
                    }
                } else {
                    intent.setClass(context, RatingGameListActivity.class);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }

            // An empty or missing url parameter falls back to MainActivity. Otherwise the embedded
            // page opens in the in-app web view.
            if ("webview".equals(host)) {
                String extUrl = uri.getQueryParameter("url");
                if (StringUtils.isEmpty(extUrl)) {
                    intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_where", 4);
                    return intent;
                } else {
                    intent = new Intent(context, InAppWebviewActivity.class);
                    try{
                        Uri linkUri = Uri.parse(extUrl);
                        // The auth header and device id are added only when the embedded host
                        // exactly equals one of the two community hosts and the user has a
                        // nickname. The header time is the current time plus the API context's
                        // time offset. Other hosts receive only the user agent and the url.
                        if ((linkUri.getHost().contentEquals("dev.community.example") ||
                                linkUri.getHost().contentEquals("community.example")) &&
                                UserInfo.hasNickname()) {
                            intent.putExtra("header", ApiHeaders.createAuthorization(System.currentTimeMillis() + BangApiCaller.getApiContext().getTimeOffset()));
                            intent.putExtra("device", BangApiCaller.getApiContext().getDeviceId());
                        }
                        intent.putExtra("webview_user_agent", ApiHeaders.getInstance().getUserAgent());
                        intent.putExtra("url", extUrl);
                    } catch (IllegalArgumentException e) {
                        log.logError(e);
                        intent.putExtra("url", extUrl);
                    }
                    return intent;
                }
            } else if ("wiki".equals(host)) {
                String extUrl = uri.getQueryParameter("url");
                if (StringUtils.isEmpty(extUrl)) {

                    intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_where", 4);

                    return intent;
                } else {
                    intent = new Intent(context, HistoryWebviewActivity.class);
                    try{
                        Uri linkUri = Uri.parse(extUrl);
                        if ((linkUri.getHost().contentEquals("dev.community.example") ||
                                linkUri.getHost().contentEquals("community.example")) &&
                                UserInfo.hasNickname()) {
                            intent.putExtra("header", ApiHeaders.createAuthorization(System.currentTimeMillis() + BangApiCaller.getApiContext().getTimeOffset()));
                            intent.putExtra("device", BangApiCaller.getApiContext().getDeviceId());
                        }
                        intent.putExtra("webview_user_agent", ApiHeaders.getInstance().getUserAgent());
                        intent.putExtra("url", extUrl);
                    } catch (IllegalArgumentException e) {
                        log.logError(e);
                        intent.putExtra("url", extUrl);
                    }
                    return intent;
                }

            } else if ("external".equals(host)) {
                // Without a url parameter nothing is returned, so the caller starts nothing.
                // Otherwise an ACTION_VIEW intent is built, and setFlags leaves NEW_TASK as its
                // only flag so another app can handle the link.
                String extUrl = uri.getQueryParameter("url");
                if (extUrl == null) {
                    return null;
                }

                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try{
                    intent.setData(Uri.parse(extUrl));
                } catch (IllegalArgumentException e) {
                    log.logError(e);
                    intent.setData(Uri.parse(extUrl));
                }
                return intent;
            } else if ("myprofile".equals(host)) {
                intent = new Intent();
                intent.setClass(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 5);
                intent.putExtra("board_tab_seq", getTabIndex(pathSegments));
                return intent;
            } else if ("signup".equals(host) || "login".equals(host)) {
                if ("signup".equals(host)) {
                    // Invitation data is stored only for users without a nickname whose link has
                    // an invite parameter. With fromRefer, each inviter is recorded once, and the
                    // event is logged only the first time; a second link with invite=42 logs
                    // nothing.
                    if (!UserInfo.hasNickname() && (uri.getQueryParameter("invite") != null)) {
                        if (uri.getQueryParameter("fromRefer") != null) {
                            String referrer = uri.getQueryParameter("invite");
                            if(!AccountPreference.prefs().getInvitationInfoAllUsers().contains(referrer)) {
                                AccountPreference.prefs().addInvitedUser(referrer);
                                Map<String, Object> eventParam = new HashMap<>();
                                eventParam.put("inviter_no", referrer);
                                AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.LAUNCH_WITH_INVITATION, eventParam);
                            }
                        }
                        // The whole link URL is saved whenever an invite parameter is present,
                        // with or without fromRefer.
                        AccountPreference.prefs().setInvitationInfoFromUrl(uri.toString());
                    }
                }

                // && binds tighter than ||, so this reads as: (the task holds a single activity
                // and the caller is not MainActivity) or the caller is not an Activity. In that
                // case MainActivity gets the host as extra_data. Otherwise the account screen or a
                // toast is handled right here.
                if (isSingleActivityTask(context) && !(context instanceof MainActivity) || !(context instanceof Activity)) {
                    intent = new Intent();
                    intent.setClass(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from_where", 4);
                    intent.putExtra("extra_data", host);
                    return intent;
                }
                if ("signup".equals(host)) {
                    if (UserInfo.hasNickname()) {
                        ToastUtil.postToast(R.string.already_logged_in, Toast.LENGTH_SHORT);
                    } else {
                        AccountActivity.startAt((Activity) context, AccountActivity.InitialScreen.SIGN_UP_MENU);
                    }
                } else if ("login".equals(host)) {
                    if (UserInfo.hasNickname()) {
                        ToastUtil.postToast(R.string.already_logged_in, Toast.LENGTH_SHORT);
                    } else {
                        AccountActivity.startAt((Activity) context, AccountActivity.InitialScreen.SIGN_IN_MENU);
                    }
                }
                // Returns null because the account screen was started directly or only a toast was
                // shown.
                return null;
            }
            else if ("lounges".equals(host)) {

                String path = uri.getHost();
                Long currentKey;
                for (String segment : pathSegments) {
                    if (segment.equals("lounges")) {
                        path = "lounges";
                    } else if (segment.equals("boards")) {
                        path = "boards";
                    } else if (segment.equals("posts")) {
                        path = "posts";
                    } else if (segment.equals("comments")) {
                        path = "comments";
                    } else if (segment.equals("chat")) {
                        // "chat" fixes the board to the open-chat board and clears path, so the
                        // parse step below skips this segment.
                        pathMap.remove("boards");
                        pathMap.put("boards", Board.OPEN_CHAT_BOARD_NO);
                        path = null;
                    } else if (segment.equals("search")) {
                        Long bandNo = pathMap.get("lounges");
                        String queryKeyword = uri.getQueryParameter("q");
                        if (StringUtils.isEmpty(queryKeyword)) {
                            queryKeyword = uri.getQueryParameter("query");
                        }
                        if(bandNo != null && bandNo > 0) {
                            intent = new Intent();
                            intent.putExtra("lounge_no", bandNo);
                            intent.putExtra("band_search_query", queryKeyword);
                            intent.setClass(context, SearchHomeActivity.class);
                            return intent;
                        }
                    }
                    // Unlike the gameRatings loop, this step runs for keyword segments too.
                    // Long.valueOf("boards") fails and stores 0 under boards, and the number that
                    // follows replaces it. So /lounges/3/boards ends with board 0, while
                    // /lounges/3 leaves board null.
                    if (StringUtils.isNotEmpty(path)) {
                        try {
                            currentKey = Long.valueOf(segment);
                            pathMap.remove(path);
                            pathMap.put(path, currentKey);
                            path = null;
                        } catch (NumberFormatException e) {
                            //not found
                            pathMap.put(path, 0L);
                        }
                    }
                }
                Long bandNo = pathMap.get("lounges");
                Long boardNo = pathMap.get("boards");
                Long postNo = pathMap.get("posts");
                Long commentNo = pathMap.get("comments");

                // Sections that never appeared stay null; buildLoungeIntent decides from which ids
                // are present.
                return buildLoungeIntent(context, bandNo, boardNo, postNo, commentNo, adSource);
            } else if ("users".equals(host)) {
                // Reads /users/{n}, plus an optional loungeNo query parameter.
                String path = uri.getHost();
                Long currentKey;
                String loungeNoStr = uri.getQueryParameter("loungeNo");
                for (String segment : pathSegments) {
                    if (segment.equals("users")) {
                        path = "users";
                    } else if (StringUtils.isNotEmpty(path)) {
                        try {
                            currentKey = Long.valueOf(segment);
                            pathMap.put(path, currentKey);
                            path = null;
                        } catch (NumberFormatException e) {
                            //not found
                            pathMap.put(path, -1L);
                        }
                    }
                }
                // Only a positive user id opens a profile. A missing or unparseable id leaves the
                // chain, and the method reaches its final null return.
                if (pathMap.get("users") != null) {
                    long userNo = pathMap.get("users");
                    long loungeNo = -1;
                    try {
                        if (StringUtils.isNotEmpty(loungeNoStr)) {
                            // loungeNo stays -1 when the parameter is missing or not numeric.
                            loungeNo = Long.valueOf(loungeNoStr);
                        }
                    } catch (NumberFormatException e) {
                        //hush
                    }
                    if (userNo > 0) {
                        int tabSeq = getTabIndexWithUsers(pathSegments, true);
                        intent = new Intent(context, LoungeProfileActivity.class);
                        intent.putExtra("lounge_no", loungeNo);
                        intent.putExtra("user_no", userNo);
                        intent.putExtra("board_tab_seq", tabSeq);
                        return intent;
                    }
                }
            } else if ("messages".equals(host)) {
                if (pathSegments != null && pathSegments.size() > 0) {
                    String messagingNo = pathSegments.get(pathSegments.size() - 1);
                    long currentKey = 0;
                    try {
                        currentKey = Long.valueOf(messagingNo);
                    } catch (NumberFormatException e) {
                        //hush up
                    }
                    if(currentKey > 0) {
                        intent = new Intent(context, DMMessageListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("channel_no", currentKey);
                        return intent;
                    }
                }
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 4);
                intent.putExtra("inbox_sub_tab", InboxViewModel.InboxTab.CHATS.ordinal());
                return intent;
            } else if ("chat".equals(host)) {
                // Same parsing as messages. Channel links also ask to join the open chat and carry
                // the invite code when one is given.
                if (pathSegments != null && pathSegments.size() > 0) {
                    String messagingNo = pathSegments.get(pathSegments.size() - 1);
                    long currentKey = 0;
                    try {
                        currentKey = Long.valueOf(messagingNo);
                    } catch (NumberFormatException e) {
                        //hush up
                    }
                    String invitationCode = uri.getQueryParameter("invite");
                    if(currentKey > 0) {
                        intent = new Intent(context, DMMessageListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("channel_no", currentKey);
                        intent.putExtra("open_chat_request_join", true);
                        if (StringUtils.isNotEmpty(invitationCode)) {
                            intent.putExtra("channel_invite_code", invitationCode);
                        }
                        return intent;
                    }
                }
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 4);
                intent.putExtra("inbox_sub_tab", InboxViewModel.InboxTab.CHATS.ordinal());
                return intent;
            } else if ("news".equals(host)) {
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 4);
                intent.putExtra("inbox_sub_tab", InboxViewModel.InboxTab.NOTIFICATIONS.ordinal());
                return intent;
            } else if ("inbox".equals(host)) {
                // The tab parameter is compared without case. "messages" or "chat" selects CHATS,
                // and anything else, including no parameter, selects NOTIFICATIONS. The ordinal is
                // what gets passed, so changing the order of InboxTab changes which tab opens.
                String tab = uri.getQueryParameter("tab");
                InboxViewModel.InboxTab inboxTab;
                if (StringUtils.equalsIgnoreCase(tab, "messages") || StringUtils.equalsIgnoreCase(tab, "chat")) {
                    inboxTab = InboxViewModel.InboxTab.CHATS;
                } else {
                    inboxTab = InboxViewModel.InboxTab.NOTIFICATIONS;
                }

                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 4);
                intent.putExtra("inbox_sub_tab", inboxTab.ordinal());
                return intent;
            } else if ("discover".equals(host)) {
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 2);
                return intent;
            } else if ("feed".equals(host)) {
                // Main tab 3 with the FEED sub-tab value from LoungeMainFragment.
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 3);
                intent.putExtra("main_sub_tab", LoungeMainFragment.MainTab.FEED.getValue());
                return intent;
            } else if ("qnas".equals(host)) {
                // Catching Throwable covers a missing parameter as well as bad values, so
                // categoryNo stays 0.
                String categoryKey = uri.getQueryParameter("categoryNo");
                long categoryNo = 0;
                try {
                    categoryNo = Long.valueOf(categoryKey);
                } catch (Throwable t) {
                    // 잘못된 값은 무시
                }

                Map<String, String> params = new HashMap<>();
                if (pathSegments != null) {
                    if ("qnas".equals(uri.getHost()) && pathSegments.size() > 0) {
                        params.put("qnas", pathSegments.get(0));
                    }
                    for (int i = 0; i < pathSegments.size(); i++) {
                        String segment = pathSegments.get(i);
                        if (StringUtils.equalsIgnoreCase(segment, "qnas")) {
                            if (pathSegments.size() > (i + 1)) {
                                // Pre-incrementing skips the id, so the loop does not test it as a
                                // keyword.
                                params.put("qnas", pathSegments.get(++i));
                            }
                            continue;
                        }

                        if (StringUtils.equalsIgnoreCase(segment, "rankingUsers")) {
                            // rankingUsers and writing start their screens directly from the
                            // caller, cast to Activity, and return null.
                            QnaRankingActivity.start((Activity) context);
                            return null;
                        }

                        if (StringUtils.equalsIgnoreCase(segment, "writing")) {
                            QuestionCreateActivity.startForCategory((Activity) context, categoryNo);
                            return null;
                        }

                    }
                }
                // A non-numeric question id is ignored, and the QnA list opens for the parsed
                // category instead.
                if (params.get("qnas") != null) {
                    String query = params.get("qnas");
                    try {
                        long questionNo = Long.valueOf(query);
                        intent = new Intent(context, BoardDetailQnAActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_where", 4);
                        intent.putExtra("question_no", questionNo);
                        return intent;
                    } catch (Throwable t) {
                        // 잘못된 값은 무시
                    }
                }
                intent = new Intent(context, QnaActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("qna_category_no", categoryNo);
                return intent;
            } else if ("lfg".equals(host)) {
                String path = "lfg";
                long bandNo = -1;
                int tabSeq = -1;
                for (String segment : pathSegments) {
                    if (StringUtils.isEqual("lfg", segment)) {
                        path = segment;
                    } else if (StringUtils.isEqual("list", segment)) {
                        path = segment;
                        tabSeq = 0;
                    } else if (StringUtils.isEqual("history", segment)) {
                        path = segment;
                        tabSeq = 1;
                    } else if (StringUtils.isEqual("lfg", path)) {
                        try {
                            bandNo = Long.valueOf(segment);
                        } catch (NumberFormatException e) {
                            //not found
                        }
                    }
                }

                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_tab", 1);
                intent.putExtra("lfg_recommend_target", bandNo);
                intent.putExtra("lfg_tab_seq", tabSeq);
                return intent;
            } else if ("recommendedLfg".equals(host)) {
                // A missing or bad loungeNo leaves 0, and the LFG tab always opens at sub-tab 0.
                String loungeNoStr = uri.getQueryParameter("loungeNo");
                long loungeNo = 0;
                try {
                    loungeNo = Long.valueOf(loungeNoStr);
                } catch (Throwable t) {
                    // 잘못된 값은 무시
                }

                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("main_tab", 1);
                intent.putExtra("lfg_recommend_target", loungeNo);
                intent.putExtra("lfg_tab_seq", 0);
                return intent;
            } else if ("popular".equals(host)) {
                // Main tab 0 with the HOME sub-tab value.
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                intent.putExtra("main_tab", 0);
                intent.putExtra("main_sub_tab", LoungeMainFragment.MainTab.HOME.getValue());
                return intent;
            } else if ("shop".equals(host)) {
                intent = new Intent(context, ShopHomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                return intent;
            } else if ("coinhistory".equals(host)) {
                intent = new Intent(context, CoinPaymentHistoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                return intent;
            } else if ("coinarchivements".equals(host)) {
                intent = new Intent(context, CoinAchievementsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                return intent;
            } else if ("coin".equals(host)) {
                // The first segment that is shop, goals or paymentHistory picks the screen. If
                // none matches, the chain ends and the method returns null.
                for (String pathSegment : pathSegments) {
                    if (pathSegment.equals("shop")) {
                        intent = new Intent(context, ShopHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_where", 4);
                        return intent;
                    } else if (pathSegment.equals("goals")) {
                        intent = new Intent(context, CoinAchievementsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_where", 4);
                        return intent;
                    } else if (pathSegment.equals("paymentHistory")) {
                        intent = new Intent(context, CoinPaymentHistoryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("from_where", 4);
                        return intent;
                    }
                }
            } else if ("settings".equals(host)) {
                // lfgpreset and myAccount need a nickname. Users without one are sent to signup,
                // using the same precedence rule as the signup branch. Other segments, or none,
                // open MainActivity.
                for (String pathSegment : pathSegments) {
                    if (pathSegment.equals("lfgpreset")) {
                        if (UserInfo.hasNickname()) {
                            intent = new Intent(context, LfgNotificationSettingsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("from_where", 4);
                            return intent;
                        } else if (isSingleActivityTask(context) && !(context instanceof MainActivity) || !(context instanceof Activity)) {
                            intent = new Intent();
                            intent.setClass(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("from_where", 4);
                            intent.putExtra("extra_data", "signup");
                            return intent;
                        } else {
                            AccountActivity.startAt((Activity) context, AccountActivity.InitialScreen.SIGN_UP_MENU);
                            return null;
                        }
                    } else if (pathSegment.equals("myAccount")) {
                        if (UserInfo.hasNickname()) {
                            // The profile editor is started directly from the caller, so null is
                            // returned.
                            ProfileEditActivity.start((Activity) context, null);
                            return null;
                        } else if (isSingleActivityTask(context) && !(context instanceof MainActivity) || !(context instanceof Activity)) {
                            intent = new Intent();
                            intent.setClass(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("from_where", 4);
                            intent.putExtra("extra_data", "signup");
                            return intent;
                        } else {
                            AccountActivity.startAt((Activity) context, AccountActivity.InitialScreen.SIGN_UP_MENU);
                            return null;
                        }
                    }
                }

                intent = new Intent();
                intent.setClass(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);

                return intent;

            } else if ("search".equals(host)) {
                // The loop never breaks, so the last matching segment wins; /search/qnas/members
                // gives tab 2. With no match the tab stays 0.
                int tabPosition = 0;
                for (String pathSegment : pathSegments) {
                    if (pathSegment.equals("posts")) {
                        tabPosition = 0;
                    } else if (pathSegment.equals("qnas")) {
                        tabPosition = 1;
                    } else if (pathSegment.equals("members")) {
                        tabPosition = 2;
                    } else if (pathSegment.equals("games")) {
                        tabPosition = 3;
                    }
                }

                String queryKeyword = uri.getQueryParameter("q");
                if (StringUtils.isEmpty(queryKeyword)) {
                    queryKeyword = uri.getQueryParameter("query");
                }

                intent = new Intent();
                intent.putExtra("tab_position", tabPosition);
                intent.putExtra("band_search_query", queryKeyword);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setClass(context, SearchHomeActivity.class);
                return intent;
            } else if ("calendar".equals(host)) {
                // A missing parameter makes Long.valueOf throw NumberFormatException, which is
                // caught, so gameCalendarNo stays 0.
                String gameCalendarNoStr = uri.getQueryParameter("gameCalendarNo");
                long gameCalendarNo = 0L;
                try {
                    gameCalendarNo = Long.valueOf(gameCalendarNoStr);
                } catch (NumberFormatException nfe) {
                    // hush up
                }
                intent = new Intent();
                intent.setClass(context, GameCalendarActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("game_calendar_no", gameCalendarNo);
                intent.putExtra("from_where", 4);
                return intent;
            } else {
                // 처리되지 않은 host는 메인으로 이동
                intent = new Intent();
                intent.setClass(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from_where", 4);
                return intent;
            }
        }
        // app index 대응 code
        else if (scheme.equals("http") || scheme.equals("https")) {

            if (pathSegments != null && pathSegments.size() == 1 && pathSegments.get(0).startsWith("@")) {
                intent = new Intent(context, LoungeProfileActivity.class);
                intent.putExtra("user_profile_url", pathSegments.get(0));
                return intent;
            } else if(pathSegments != null && pathSegments.size() > 0 && pathSegments.get(0).equalsIgnoreCase("wiki")) {
                intent = new Intent(context, HistoryWebviewActivity.class);
                if ((host.contentEquals("dev.community.example") ||
                        host.contentEquals("community.example")) &&
                        UserInfo.hasNickname()) {
                    intent.putExtra("header", ApiHeaders.createAuthorization(System.currentTimeMillis() + BangApiCaller.getApiContext().getTimeOffset()));
                    intent.putExtra("device", BangApiCaller.getApiContext().getDeviceId());
                }
                intent.putExtra("webview_user_agent", ApiHeaders.getInstance().getUserAgent());
                intent.putExtra("url", url);
                return intent;
            } else {
                // Every other web link opens in the in-app web view; setFlags makes NEW_TASK its
                // only flag.
                intent = new Intent(context, InAppWebviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if ((host.contentEquals("dev.community.example") ||
                        host.contentEquals("community.example")) &&
                                UserInfo.hasNickname()) {
                    intent.putExtra("header", ApiHeaders.createAuthorization(System.currentTimeMillis() + BangApiCaller.getApiContext().getTimeOffset()));
                    intent.putExtra("device", BangApiCaller.getApiContext().getDeviceId());
                }
                intent.putExtra("webview_user_agent", ApiHeaders.getInstance().getUserAgent());
                intent.putExtra("url", url);
                return intent;
            }
        }

        // Reached by branches that matched but built nothing, such as users without a positive id,
        // coin without a known segment, and schemes that are neither moot nor http(s).
        return null;
    }

    /**
     * Profile-tab lookup in which a "users" segment counts as the bio tab.
     */
    public static int getTabIndex(List<String> pathSegments) {
        return getTabIndexWithUsers(pathSegments, false);
    }

    /**
     * Returns the tab for the first recognised segment: bio and users 0, posts 1, comments 2,
     * ratings 4, qna 5, bookmarks 6. "users" counts only when isFromProfile is false. For
     * /users/8/comments, false gives 0 and true gives 2. With no match the result is 0.
     */
    public static int getTabIndexWithUsers(List<String> pathSegments, boolean isFromProfile) {
        int tabSeq = 0;
        for (String segment : pathSegments) {
            if (!isFromProfile && segment.equals("users")) {
                tabSeq = 0;
                break;
            } else if (segment.equals("posts")) {
                tabSeq = 1;
                break;
            } else if (segment.equals("comments")) {
                tabSeq = 2;
                break;
            } else if (segment.equals("bookmarks")) {
                tabSeq = 6;
                break;
            } else if (segment.equals("qna")) {
                tabSeq = 5;
                break;
            } else if (segment.equals("bio")) {
                tabSeq = 0;
                break;
            } else if (segment.equals("ratings")) {
                tabSeq = 4;
                break;
            }
        }
        return tabSeq;
    }





    /**
     * Returns (lounge, board) from a lounges path, with 0 when there is no board, or null when
     * there is no lounge. For example, /lounges/3/boards/7 gives (3, 7) and /lounges/3 gives (3,
     * 0). Here the keywords sit in the else chain, so a bad id stores -1: /lounges/x gives (-1,
     * 0).
     */
    public static Pair<Long, Long> parseLoungeAndBoardIds(Uri uri) {
        String path = uri.getHost();
        Long currentKey;
        Map<String, Long> pathMap = new HashMap<>();
        for (String segment : uri.getPathSegments()) {
            if (segment.equals("lounges")) {
                path = "lounges";
            } else if (segment.equals("boards")) {
                path = "boards";
            } else if (segment.equals("posts")) {
                path = "posts";
            } else if (segment.equals("comments")) {
                path = "comments";
            } else if (StringUtils.isNotEmpty(path)) {
                try {
                    currentKey = Long.valueOf(segment);
                    pathMap.put(path, currentKey);
                    path = null;
                } catch (NumberFormatException e) {
                    //not found
                    pathMap.put(path, -1L);
                }
            }
        }

        if (pathMap.containsKey("lounges")) {
            if (pathMap.containsKey("boards")) {
                return new Pair<>(pathMap.get("lounges"), pathMap.get("boards"));
            } else {
                return new Pair<>(pathMap.get("lounges"), 0L);
            }
        }
        return null;
    }

    /**
     * 라운지/게시판/게시글 정보로 이동할 Intent를 만들어 리턴한다.
     * 라운지와 게시판만 지정된 경우에는 라운지 정보를 조회한 뒤 이동하므로 null을 리턴할 수 있다.
     */
    private static Intent buildLoungeIntent(final Context context, final Long loungeNo, final Long boardNo, Long postNo, Long commentNo, String adsource) {
        Intent intent = null;

        // A missing lounge or board, or a positive post or comment id, goes straight to
        // buildBoardIntent. Only a link with both a lounge and a board, and no positive post or
        // comment, reaches the lookup below.
        if (loungeNo == null) {
            return buildBoardIntent(context, loungeNo, boardNo, postNo, commentNo, adsource);
        }
        if (boardNo == null) {
            return buildBoardIntent(context, loungeNo, boardNo, postNo, commentNo, adsource);
        }
        if (postNo != null && postNo > 0) {
            return buildBoardIntent(context, loungeNo, boardNo, postNo, commentNo, adsource);
        }
        if (commentNo != null && commentNo > 0) {
            return buildBoardIntent(context, loungeNo, boardNo, postNo, commentNo, adsource);
        }

        // A context that is not an Activity cannot host the delayed lookup. SplashActivity
        // receives the lounge and board as redirect extras instead.
        if (!(context instanceof Activity)) {
            intent = new Intent(ApplicationHolder.getApplication(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("redirect_lounge_no", loungeNo);
            intent.putExtra("redirect_board_no", boardNo);
            return intent;
        } else {
            // The lookup is posted to the main looper with a 100 ms delay, and null is returned.
            // handleIncomingIntent has called finish() before the delay ends, so
            // openLoungeOrSplash then sees a finishing activity and takes its splash branch.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> openLoungeOrSplash(context, loungeNo, boardNo, postNo, commentNo, adsource), 100);
        }
        return null;
    }

    /**
     * With a live Activity, it fetches the lounge and picks the LFG tab or the board screen in the
     * callback. Otherwise it starts SplashActivity from the application with NEW_TASK, because no
     * Activity is there to start it.
     */
    private static void openLoungeOrSplash(final Context context, Long loungeNo, Long boardNo, Long postNo, Long commentNo, String adsource) {
        // Activity가 종료 중이 아닐 경우에만 Lounge 정보 체크 후 랜딩
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().enqueue(loungeService.getLounge(loungeNo), new ToastApiCallback<Lounge>() {
                @Override
                public void onComplete(Lounge lounge) {
                    super.onComplete(lounge);

                    Intent intent = null;

                    // LFG 게시판이면 LFG 탭으로 이동
                    if(lounge != null && lounge.getLfgBoardNo() == boardNo.longValue()) {
                        intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("main_tab", 1);
                        intent.putExtra("lfg_recommend_target", loungeNo);
                        intent.putExtra("lfg_tab_seq", 0);

                        // Fallbacks for the captured context. A null or finishing context starts
                        // from the application with NEW_TASK. A context that is not an Activity
                        // gets setFlags, which leaves NEW_TASK as the only flag.
                        if (context == null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationHolder.getApplication().startActivity(intent);
                            return;
                        } else if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else if (((Activity) context).isFinishing()) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ApplicationHolder.getApplication().startActivity(intent);
                            return;
                        }

                        context.startActivity(intent);
                    } else {
                        // With a lounge and board but no post, this yields a MainActivity intent
                        // carrying both ids.
                        intent = buildBoardIntent(context, loungeNo, boardNo, postNo, commentNo, adsource);

                        if (intent != null) {
                            if (context == null) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ApplicationHolder.getApplication().startActivity(intent);
                                return;
                            } else if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            } else if (((Activity) context).isFinishing()) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ApplicationHolder.getApplication().startActivity(intent);
                                return;
                            }

                            context.startActivity(intent);
                        }
                    }
                }
            });
        } else {
            // SINGLE_TOP and CLEAR_TOP let an existing splash instance take the redirect; NEW_TASK
            // is needed because the application context starts it.
            Intent intent = new Intent(ApplicationHolder.getApplication(), SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("redirect_lounge_no", loungeNo);
            intent.putExtra("redirect_board_no", boardNo);
            ApplicationHolder.getApplication().startActivity(intent);
        }
    }

    /**
     * Picks the screen from which ids are present. A positive comment with a post opens
     * CommentThreadActivity, and a post with a null or non-positive comment opens
     * BoardDetailActivity. Every other case opens MainActivity. A MainActivity caller gets
     * SINGLE_TOP and CLEAR_TOP; any other caller gets NEW_TASK and CLEAR_TOP.
     */
    public static Intent buildBoardIntent(Context context, Long loungeNo, Long boardNo, Long postNo, Long commentNo,
            String adsource) {
        Intent intent = new Intent();
        if (loungeNo != null) {
            intent.putExtra("lounge_no", loungeNo);
            if (boardNo != null) {
                intent.putExtra("board_no", boardNo);
                if (postNo != null) {
                    // The adsource extra is attached only for post links, and it may be null.
                    intent.putExtra("extra_adsource", adsource);
                    intent.putExtra("post_no", postNo);
                    if (commentNo != null) {
                        if (commentNo > 0) {
                            intent.putExtra("comment_no", commentNo);
                            intent.setClass(context, CommentThreadActivity.class);
                            // setFlags sets NEW_TASK as the only flag; the new intent had none
                            // before.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent.setClass(context, BoardDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    } else {
                        intent.setClass(context, BoardDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("from_where", 4);
                } else {
                    // When the caller is already MainActivity, SINGLE_TOP with CLEAR_TOP reuses
                    // the existing instance instead of starting a new task.
                    if (!(context instanceof MainActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.setClass(context, MainActivity.class);
                }
            } else {
                if (postNo != null) {
                    // A post without a board adds only board_no 0 next to lounge_no before opening
                    // MainActivity.
                    intent.putExtra("board_no", 0L);
                    if (!(context instanceof MainActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.setClass(context, MainActivity.class);
                } else {
                    if (!(context instanceof MainActivity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    intent.setClass(context, MainActivity.class);

                }
            }

        } else {
            if (!(context instanceof MainActivity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            // With no lounge at all, MainActivity opens at main tab 0.
            intent.putExtra("main_tab", 0);
            intent.setClass(context, MainActivity.class);
        }
        return intent;
    }

    /**
     * ActivityManager lists running tasks most recent first. This checks whether that first task's
     * activity count is exactly 1.
     */
    public static boolean isSingleActivityTask(Context context) {
        return ((ActivityManager.RunningTaskInfo) ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(Integer.MAX_VALUE)
                .get(0)).numActivities == 1;
    }

    /**
     * 지정한 게임캘린더의 App 내부/외부 링크를 리턴한다.
     */
    public static String buildCalendarUrl(long gameCalendarNo) {
        String domain;
        if (BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV) {
            domain = String.format("%s%s", "dev.", "community.example");
        } else {
            domain = "community.example";
        }

        if (gameCalendarNo > 0) {
            return new Uri.Builder().scheme("https").authority(domain)
                    .path("calendar")
                    .appendQueryParameter("gameCalendarNo", String.valueOf(gameCalendarNo))
                    .build()
                    .toString();
        } else {
            return new Uri.Builder().scheme("https").authority(domain)
                    .path("calendar")
                    .build()
                    .toString();
        }
    }

}

/*
 * Shows one direct-message or open-chat channel and keeps its message list current. A channel
 * comes from launch extras or saved state; it is bound at once or first fetched or joined through
 * DMService, then bindChannel fills the header, the block notice and the composer, and pages of
 * messages flow through loadPage into a bottom-to-top MessageAdapter. Newer messages are pulled by
 * the same loadPage(previous=true) call from three sources: composer callbacks, a package-local
 * broadcast relayed from push handling, and DataListener.onDataReady. The AtomicBoolean loading
 * keeps loadPage to one request at a time, and channelChanged becomes RESULT_OK for the caller
 * when the screen finishes.
 */
package com.peldatia.android.moot.feature.dm.messages;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.call.error.ApiErrorCode;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageBase;
import com.peldatia.android.api.service.bang.entity.dm.MessageDeleteParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestAllowParams;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestDeclineParams;
import com.peldatia.android.api.service.bang.entity.dm.Messages;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatJoinParams;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangFirebaseMessagingService;
import com.peldatia.android.moot.application.DataListener;
import com.peldatia.android.moot.base.BaseActivity.CompletionCallback;
import com.peldatia.android.moot.base.recycler.BaseViewHolder;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActDmMessageListBinding;
import com.peldatia.android.moot.databinding.ViewSnackbarDmMessageBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.board.create.MessageCreateView;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity;
import com.peldatia.android.moot.feature.dm.setting.DMChannelChatsSettingActivity;
import com.peldatia.android.moot.feature.dm.setting.DMChannelSettingActivity;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.lounge.NickNameSearchActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.report.dm.DMMessageReportActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileListener;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileModel;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileToolbar;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ClipboardUtil;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.ImageLoadHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DM 정보, 대화 목록, 대화 목록 스크롤, 메시지 전송 기능 화면
 */
public class DMMessageListActivity extends BaseToolbarActivity<DMProfileToolbar> implements DataListener,
        PagingAdapter.LoadListener, MessageCreateView.MessageCreateListener, ImageMenuOption.ImageOptionListener {

    /**
     * Tagged logger; in this class it only writes debug lines around sending messages and
     * cancelling the pending previous-page request.
     */
    Logger logger = Logger.forTag("DMMessageListActivity");

    /**
     * Extra and bundle keys. KEY_CHANNEL_NO and KEY_CHANNEL are used for launch intents and saved
     * state, and KEY_CHANNEL_NO is also read back from result intents in onActivityResult.
     */
    private static final String KEY_CHANNEL_NO = "channel_no";
    private static final String KEY_CHANNEL_INVITE_CODE = "channel_invite_code";
    private static final String KEY_OPEN_CHAT_REQUEST_JOIN = "open_chat_request_join";
    private static final String KEY_CHANNEL = "channel_obj";
    /**
     * This key carries two kinds of value: in launch intents a String that pre-fills the composer,
     * and in the broadcast intent from broadcastRemoteMessage a RemoteMessage parcelable read by
     * pushReceiver.
     */
    private static final String KEY_REMOTE_MESSAGE = "remote_message";
    private static final String KEY_CHANNEL_REQUEST_BOOLEAN = "channel_request_boolean";

    // binding
    ActDmMessageListBinding binding;

    // actionbar
    ImageMenuOption menuButton;

    // list
    MessageAdapter adapter;
    /**
     * Created once in setupListeners and fed every touch on the message list, so a single tap on
     * the list hides the soft keyboard.
     */
    GestureDetector gestureDetector;

    // parameter
    long channelNo;
    /**
     * Null until it comes from extras, saved state or bindChannel. loadPage and several click
     * handlers read it directly, so they are reached only after a channel has been set.
     */
    Channel channel;

    // presenter
    DmSettingViewModel settingPresenter;
    // api
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    /**
     * Kept apart from the shared disposables so that loadPreviousPage and onMessageSending can
     * cancel just this request; onDestroy disposes it explicitly for the same reason.
     */
    Disposable loadDisposable;


    /**
     * True when the channel was opened with the request flag; bindChannel passes it to
     * binding.setEnabled, and allowing or declining the request sets it back to false.
     */
    boolean channelRequest = false;

    /**
     * Set whenever something on this screen changes the channel (allow, decline, block, unblock,
     * settings results). finish() turns it into RESULT_OK, and it survives recreation through the
     * saved state.
     */
    boolean channelChanged = false;

    /**
     * Set by loadPage and cleared in onPageRequestEnd or onLoadEnd. While it is true, any further
     * loadPage call returns at once and its completion callback is never run.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Rebuilt by bindChannel for channels that are not open chats. In a one-to-one channel the
     * name text click unblocks the user only when this list holds exactly one id.
     */
    List<Long> blockedUserIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar colour.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }

        // A user without a nickname is sent to the account screen and this activity closes;
        // finish() is called here only when finishToMainIfRoot returns false, so it does not run
        // twice.
        if (!UserInfo.hasNickname()) {
            AccountActivity.start(this);

            if (!finishToMainIfRoot()) {
                finish();
            }
            return;
        }

        // The layout is inflated before extras are read, because setupViews, setupListeners and
        // bindChannel below all reach views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_message_list);

        String channelInviteCode = null;
        boolean isJoinRequest = false;
        String remoteMessage = "";
        // parameters
        if (savedInstanceState == null) {
            channelNo = getIntent().getLongExtra(KEY_CHANNEL_NO, 0);
            channel = getIntent().getParcelableExtra(KEY_CHANNEL);
            channelInviteCode = getIntent().getStringExtra(KEY_CHANNEL_INVITE_CODE);
            isJoinRequest = getIntent().getBooleanExtra(KEY_OPEN_CHAT_REQUEST_JOIN, false);
            channelRequest = getIntent().getBooleanExtra(KEY_CHANNEL_REQUEST_BOOLEAN, false);
            remoteMessage = getIntent().getStringExtra(KEY_REMOTE_MESSAGE);
        } else {
            // The channel number, the Channel object and the flags are saved (see
            // onSaveInstanceState); a restored channel's own number wins below.
            channelNo = savedInstanceState.getLong(KEY_CHANNEL_NO, 0);
            channel = savedInstanceState.getParcelable(KEY_CHANNEL);
            channelRequest = savedInstanceState.getBoolean(KEY_CHANNEL_REQUEST_BOOLEAN, false);
            channelChanged = savedInstanceState.getBoolean("channel_changed");
        }

        // With neither a channel number nor a channel object, nothing can be loaded, so the screen
        // shows an error toast and closes.
        if (channelNo == 0 && channel == null) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);

            if (!finishToMainIfRoot()) {
                finish();
            }

            return;
        }

        // When a full channel object is present, its number replaces any number passed separately,
        // so both fields name the same channel.
        if (channel != null) {
            channelNo = channel.getMessageChannelNo();
        }

        setupViews();

        setupListeners();

        // The text is set 300 ms later through a post on the edit text rather than straight away;
        // setInputText checks binding before using it.
        if(StringUtils.isNotEmpty((CharSequence) remoteMessage)){
            String finalRemoteMessage = remoteMessage;
            binding.messageCreateView.getBinding().searchEditText.postDelayed(()-> setInputText(finalRemoteMessage), 300);

        }

        // A passed channel object with no join request is bound at once and its first page loaded
        // without fetching the channel; logSceneEnter is not called on this path, so the scene
        // event comes from onResume. In every other case the channel is fetched or joined first,
        // and the first page loads in the callback.
        if (!isJoinRequest && channel != null) {
            bindChannel(channel);

            ProgressDialogHelper.show(this);
            loadMessages(Paging.FIRST_PAGE);
            return;
        }

        joinOrLoadChannel(isJoinRequest, channelInviteCode, new CompletionCallback() {
            @Override
            public void onComplete() {
                logSceneEnter();

                ProgressDialogHelper.show(DMMessageListActivity.this);
                loadMessages(Paging.FIRST_PAGE);
            }
        });
    }

    /**
     * Puts the text in the composer, moves the cursor to its end and opens the keyboard on that
     * field; nothing happens when binding is null.
     */
    private void setInputText(String remoteMessage) {
        if (binding != null) {
            binding.messageCreateView.getBinding().searchEditText.setText(remoteMessage);
            binding.messageCreateView.getBinding().searchEditText.setSelection(remoteMessage.length());
            showKeyboard(binding.messageCreateView.getBinding().searchEditText);
        }
    }

    /**
     * Handles a new launch intent for an instance that is already running. Unlike onCreate it
     * never binds a passed Channel directly: it always fetches or joins through joinOrLoadChannel,
     * and it does not read the pre-fill text extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        long channelNo = intent.getLongExtra(KEY_CHANNEL_NO, 0);
        String channelInviteCode = intent.getStringExtra(KEY_CHANNEL_INVITE_CODE);
        boolean isJoinRequest = intent.getBooleanExtra(KEY_OPEN_CHAT_REQUEST_JOIN, false);
        Channel channel = intent.getParcelableExtra(KEY_CHANNEL);
        boolean channelRequest = intent.getBooleanExtra(KEY_CHANNEL_REQUEST_BOOLEAN, false);

        if (channelNo == 0 && channel == null) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);

            if (!finishToMainIfRoot()) {
                finish();
            }

            return;
        }

        // Local variables here shadow the fields of the same name, so the fields are assigned
        // explicitly through this.
        this.channelNo = channel != null ? channel.getMessageChannelNo() : channelNo;
        this.channelRequest = channelRequest;

        // The adapter is replaced here, so the new channel's first page is loaded through
        // loadMessages into an empty list.
        adapter = new MessageAdapter(this, (LinearLayoutManager) binding.messageList.getLayoutManager());
        binding.messageList.setAdapter(adapter);
        joinOrLoadChannel(isJoinRequest, channelInviteCode, new CompletionCallback() {
            @Override
            public void onComplete() {
                logSceneEnter();

                ProgressDialogHelper.show(DMMessageListActivity.this);
                loadMessages(Paging.FIRST_PAGE);
            }
        });
    }



    /**
     * Scene analytics fire on every resume; if no channel is bound yet, logSceneEnter does
     * nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logSceneEnter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // loadDisposable is not part of the shared disposables, so it has to be disposed here on
        // its own.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // The receiver was registered in setupListeners; unregisterPushReceiver skips the call
        // when onCreate returned before it was created.
        unregisterPushReceiver();
    }

    /**
     * Open chats log the chat-room scene. Other channels log the DM-detail scene with channel_type
     * set to "lfg", "grouped" or "personal", checked in that order; nothing is logged while
     * channel is null.
     */
    protected void logSceneEnter() {
        if (channel != null) {
            if(channel.isOpenChat() == true) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_CHAT_ROOM);
            }else {
                String channelType = null;
                if(channel.isGroupOrLfgChannel() == true)
                {
                    if(channel.isLfg())
                        channelType = "lfg";
                    else
                        channelType = "grouped";
                }else
                {
                    channelType = "personal";
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_DETAIL, new Pair<>("channel_type", channelType));
            }
        }
    }

    /**
     * Created lazily on first registration and kept for the activity's lifetime; it receives the
     * intents sent by broadcastRemoteMessage.
     */
    BroadcastReceiver pushReceiver;

    private void registerPushReceiver() {
        if (pushReceiver == null) {
            pushReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Broadcasts without a RemoteMessage extra are ignored entirely, so no
                    // notification is shown for them either.
                    RemoteMessage remoteMessage = intent.getParcelableExtra(KEY_REMOTE_MESSAGE);
                    if (remoteMessage == null) {
                        return;
                    }

                    Map<String, String> data = remoteMessage.getData();
                    String pushType = data.get("type");
                    String landing = data.get("landing");
                    String silentPush = data.get("silent");

                    String profileImageUrl = data.get("image");
                    String userName = data.get("userName");
                    String messageText = data.get("messageText");

                    if (pushType != null && (pushType.equals("MESSAGE") || pushType.equals("OPEN_MESSAGE"))
                            && (landing != null && landing.startsWith("moot://"))) {

                        List<String> pathSegments = Uri.parse(landing).getPathSegments();
                        if (pathSegments != null && pathSegments.size() == 1) {
                            String path = pathSegments.get(0);
                            long currentChannelNo = 0;
                            // A segment that is not a number leaves currentChannelNo at 0, and the
                            // push then goes through the notification path below unless a bound
                            // channel happens to have number 0.
                            try {
                                currentChannelNo = Long.valueOf(path);
                            } catch (NumberFormatException e) {
                            }

                            // A push for the channel on screen fetches the newer page instead of
                            // notifying. With an empty list body the list jumps to the latest
                            // message; otherwise a snackbar shows the sender, image and text from
                            // the push. The return skips the system notification.
                            if (channel != null && currentChannelNo == channel.getMessageChannelNo()) {
                                Paging paging = adapter.getPreviousPaging();

                                if ((adapter.getBodyCount() == 0)) {
                                    loadPage(paging, true, new CompletionCallback() {
                                        @Override
                                        public void onComplete() {
                                            scrollToLatest();
                                        }
                                    });
                                } else {
                                    loadPage(paging, true, new CompletionCallback() {
                                        @Override
                                        public void onComplete() {
                                            showSnackbar(context, userName, profileImageUrl, messageText);
                                        }
                                    });
                                }

                                return;
                            }
                        }
                    }
                    // A notification is shown unless the push is silent ("silent" is "true").
                    if (silentPush == null || !silentPush.equals("true")) {
                        BangFirebaseMessagingService.showPushNotification(DMMessageListActivity.this, remoteMessage, true);
                    }
                }
            };
        }

        // The action matches the one in broadcastRemoteMessage. From API 33 the receiver is
        // registered as not exported, so it receives only broadcasts from within this app.
        IntentFilter pushFilter = new IntentFilter("com.peldatia.android.moot.BROAD_CAST_DM_MESSAGE_LIST");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, pushFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, pushFilter);
        }
    }

    /**
     * Dismisses any snackbar previously shown for this class before inflating the new one, so at
     * most one is on screen; tapping it smooth-scrolls to position 0, where the newest messages
     * are.
     */
    private void showSnackbar(Context context, String useName, String userImage, String messageText) {
        SnackbarHelper.dismissAndRemove(DMMessageListActivity.class);
        ViewSnackbarDmMessageBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_snackbar_dm_message, binding.container, false);
        ImageLoader.loadWithTransformAndPlaceholder(context, dataBinding.icon, userImage, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36);
        dataBinding.subtitle.setText(messageText);
        dataBinding.title.setText(useName);
        SnackbarHelper.showCustomView(DMMessageListActivity.class, binding.container, dataBinding.getRoot(), R.color.dm_message_list_snackbar_background, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollList(true);
            }
        }, true);
    }

    /**
     * Skips the call when the receiver was never created, for example when onCreate returned
     * before setupListeners ran.
     */
    private void unregisterPushReceiver() {
        if (pushReceiver != null)
            unregisterReceiver(pushReceiver);
    }

    /**
     * Fetches the current channelNo again without joining; the callback runs only after a
     * successful fetch and bind.
     */
    public void loadChannel(final CompletionCallback callback) {
        joinOrLoadChannel(false, null, callback);
    }


    /**
     * For a join request the invite code is posted to join channelNo; otherwise the channel is
     * simply fetched. Both return a Channel that is bound before the callback runs. On error only
     * handleLoadError runs and the callback is never called.
     */
    public void joinOrLoadChannel(boolean isJoinRequest, String channelInviteCode, final CompletionCallback callback) {
        ApiCallImpl<Channel> single;
        if (isJoinRequest) {
            OpenChatJoinParams param = new OpenChatJoinParams(channelInviteCode);
            single = dmService.joinOpenChat(channelNo, param);
        } else {
            single = dmService.getChannel(channelNo);

        }

        disposables.add(single.toSingleWithProgress(this)
                .subscribe(channel -> onChannelLoaded(callback, channel),
                        error -> handleLoadError(error)));
    }

    /**
     * Binding comes before the callback because the callbacks go on to loadPage, which reads
     * this.channel.
     */
    private void onChannelLoaded(CompletionCallback callback, Channel channel) throws Exception {
        bindChannel(channel);

        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * 결과가 오류의 경우에 인입 완료
     */
    private void handleLoadError(Throwable error) throws Exception {
        // Constructing the handler deals with the error, and the override adds a step after the
        // toast: only the invalid-invite-URL and no-join-room codes also close the screen, while
        // other errors leave it open.
        new ApiCallExceptionHandler(error) {
            @Override
            public void showErrorToast(ApiError apiError, ApiErrorCode errorCode) {
                super.showErrorToast(apiError, errorCode);

                switch (errorCode) {
                    case DM_OEPN_CHAT_INVALIDE_INVITE_URL:
                    case DM_NO_JOIN_ROOM:
                        if (!finishToMainIfRoot()) {
                            finish();
                        }
                        break;
                }
            }
        };
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // channelNo is saved too, so a restore before the channel has loaded can still load it.
        // When a channel is present, onCreate takes the number from it.
        savedInstanceState.putLong(KEY_CHANNEL_NO, channelNo);
        savedInstanceState.putParcelable(KEY_CHANNEL, this.channel);
        savedInstanceState.putBoolean(KEY_CHANNEL_REQUEST_BOOLEAN, channelRequest);
        // The "channel_changed" key is a literal, so it must match the one read back in onCreate.
        savedInstanceState.putBoolean("channel_changed", channelChanged);
    }

    /**
     * The toolbar and the list have to exist before setupListeners attaches listeners and before
     * any page is applied.
     */
    protected void setupViews() {
        setupToolbar();
        setupList();
    }

    protected void setupToolbar() {
        // The navigation icon closes the screen the same way as the other exits:
        // finishToMainIfRoot first, finish() only if that returns false.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));

        // Tapping the channel profile in the toolbar opens the lounge profile screen for the
        // channel number the toolbar reports.
        binding.toolbar.setPresenter(new DMProfileListener() {
            @Override
            public void onChannelClick(View v, long channelNo) {
                LoungeProfileActivity.start(DMMessageListActivity.this,-1,channelNo);
            }
        });

        // Created once and added to the menu in onCreateOptionsMenu. Its selection reaches
        // onOptionSelected through this activity as listener, and the 30 dp size is converted to
        // pixels for the current screen.
        if(menuButton==null) {
            menuButton = new ImageMenuOption(0, this, R.drawable.ico_navi_more
                    , ScreenUtil.getInstance().dpToPx(30)
                    , ScreenUtil.getInstance().dpToPx(30)
            );
        }

    }

    /**
     * Builds the layout manager, decoration and adapter only once. onNewIntent later swaps in a
     * new adapter but keeps this layout manager and these settings.
     */
    protected void setupList() {
        if (adapter == null) {
            binding.messageList.setLayoutManager(new LinearLayoutManager(this));
            binding.messageList.setHasFixedSize(true);
            // The decoration only calls super, so items get no extra offsets.
            binding.messageList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });

            // With no item animator, optimistic headers and whole pages appear without insert or
            // change animations.
            binding.messageList.setItemAnimator(null);

            adapter = new MessageAdapter(this, (LinearLayoutManager) binding.messageList.getLayoutManager());

            binding.messageList.setAdapter(adapter);
        }
    }

    protected void setupListeners() {
        // Registered here and removed only in onDestroy, so pushes for this channel are handled
        // even while the screen is paused.
        registerPushReceiver();

        // The list reports it can scroll up whenever it has at least one item, so pull-to-refresh
        // can start only when the list is empty.
        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return (adapter != null && adapter.getItemCount() != 0);
            }
        });

        // A refresh fetches the channel and then its first page; with channelNo 0 there is nothing
        // to fetch and the spinner is left as it is.
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (channelNo == 0) {
                    return;
                }

                loadChannel(new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        loadMessages(Paging.FIRST_PAGE);
                    }
                });
            }
        });

        // In group or LFG channels this opens the blocked-users screen. In one-to-one channels it
        // unblocks the single blocked user, then refetches the channel and marks it changed; with
        // no blocked id nothing happens.
        binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel.isGroupOrLfgChannel()) {
                    DMBlockedListActivity.start(DMMessageListActivity.this);
                } else if (channel.isGroupOrLfgChannel() == false && blockedUserIds.size() == 1) {
                    disposables.add(
                            dmService.deleteBlock(new BlockUserRequestParams(blockedUserIds.get(0)))
                                    .toCompletableWithProgress(DMMessageListActivity.this)
                                    .subscribe(() -> onSuccessBlock(), ApiCallExceptionHandler::new));
                }
            }

            private void onSuccessBlock() throws Exception {
                loadChannel(() -> onChannelReloaded());
            }

            private void onChannelReloaded() {
                channelChanged = true;
            }
        });

        // The profile image is made visible once here; bindChannel does not change its visibility.
        binding.profileImage.setVisibility(View.VISIBLE);

        // The detector and the touch listener are added only once, so a second call to
        // setupListeners would not stack duplicate listeners.
        if(gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    keyboardHelper.hideKeyboard(getCurrentFocus());
                    return true;
                }
            });

            // onInterceptTouchEvent only feeds the detector and returns false, so scrolling and
            // clicks inside items still work normally.
            binding.messageList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                    if(gestureDetector!=null) {
                        gestureDetector.onTouchEvent(event);
                    }
                    return false;
                }
            });
        }

        // A container click acts only in stat-lounge channels: it logs the click and opens
        // nickname search for that channel's lounge.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel == null || channel.isStatLounge() == false)
                    return;

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_CLICK_STAT_SEARCH);

                long loungeNo = channel.getLoungeNo();
                NickNameSearchActivity.launchWithLoungeNo(DMMessageListActivity.this, loungeNo);
            }
        });

        // Declines the message request of a channel that is not a group channel. On success the
        // same channel object is rebound, the request flag is cleared and the change recorded, and
        // a dialog offers to block the other user. Both choices close the screen: blocking after
        // the block call succeeds, cancel at once.
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (channel == null || channel.isGroupChannel()) {
                    return;
                }

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_DECLINE);

                List<Long> messageChannels = new ArrayList<>();
                messageChannels.add(channel.getMessageChannelNo());
                ApiCallExecutor.getInstance().enqueue(dmService.declineChannels(new MessageRequestDeclineParams(messageChannels)),
                        new ProgressApiCallback(DMMessageListActivity.this) {
                            @Override
                            public void onSuccess(Object result) {
                                super.onSuccess(result);

                                bindChannel(channel);
                                channelChanged = true;
                                channelRequest = false;

                                DialogHelper.showConfirm(DMMessageListActivity.this, R.string.dm_channel_list_block_dialog_message
                                        , R.string.dm_channel_list_block, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                ApiCallExecutor.getInstance().enqueue(dmService.createBlock(new BlockUserRequestParams(channel.getUserNo())),
                                                        new ProgressApiCallback(DMMessageListActivity.this) {
                                                            @Override
                                                            public void onSuccess(Object result) {
                                                                super.onSuccess(result);

                                                                bindChannel(channel);
                                                                channelChanged = true;
                                                                DMMessageListActivity.this.finish();
                                                            }
                                                        });
                                                dialog.dismiss();
                                            }
                                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                DMMessageListActivity.this.finish();
                                            }
                                        });
                            }
                        });
            }
        });

        // Allows the message request of a channel that is not a group channel.
        binding.allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channel == null || channel.isGroupChannel()) {
                    return;
                }

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_ALLOW);

                List<Long> messageChannel = new ArrayList<>();
                messageChannel.add(channel.getMessageChannelNo());
                // The Maybe's third handler runs when it completes without a value; that is when
                // onAllowed clears the request flag and rebinds, so binding.setEnabled receives
                // false.
                disposables.add(
                        dmService.allowChannels(new MessageRequestAllowParams(messageChannel))
                                .toMaybeWithProgress(DMMessageListActivity.this)
                                .subscribe(v -> consumeVoid(v), ApiCallExceptionHandler::new, () -> onAllowed()));
            }

            private void onAllowed() throws Exception {
                channelChanged = true;
                channelRequest = false;
                bindChannel(channel);
            }
        });

        // When the composer is touched while the list has no body items, the list is scrolled to
        // position 0 after 150 ms. Returning false lets the edit text handle the touch as usual.
        binding.messageCreateView.getBinding().searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP && (adapter.getBodyCount() == 0) ) {
                    binding.messageCreateView.getBinding().searchEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.messageList.scrollToPosition(0);
                        }
                    },150 );
                }
                return false;
            }
        });
    }

    /**
     * Requests the adapter's next page for the given paging with no completion callback.
     */
    protected void loadMessages(Paging paging) {
        loadPage(paging, false, null);
    }
    /**
     * With previous=true the request uses paging's previous-page parameters and the result goes to
     * addPreviousPage; this is how every newer-message fetch on this screen works. doOnSubscribe
     * makes sure an adapter exists, map builds item models linked to existing items, and doFinally
     * clears the flags and runs the callback after the result has passed through map and
     * subscribe.
     */
    protected void loadPage(Paging paging, boolean previous, CompletionCallback callback) {
        // A call made while a request is in flight is dropped whole, callback included, so for
        // example a push arriving during a load neither fetches nor shows its snackbar.
        if (loading.get() == true) return;

        loading.compareAndSet(false, true);

        // Reads channel directly, so this must run after a channel has been bound.
        disposables.add(dmService.getMessages(channel.getMessageChannelNo(),
                previous ? paging.getPreviousPageParams() : paging.getNextPageParams())
                .toSingle()
                .doOnSubscribe(b -> onPageRequestStart(b))
                .doFinally(() -> onPageRequestEnd(callback))
                .map(messages -> toViewModels(previous, messages))
                .subscribe(models -> applyMessages(previous, paging, models),
                        ApiCallExceptionHandler::new)
        );
    }

    /**
     * Recreates the list if the adapter is missing, so applyMessages has an adapter to add to.
     */
    private void onPageRequestStart(Disposable b) throws Exception {
        if (adapter == null) {
            setupList();
        }
    }

    /**
     * Runs after success or error alike, so callbacks such as scrollToLatest also run after a
     * failed request.
     */
    private void onPageRequestEnd(CompletionCallback callback) throws Exception {
        binding.refreshLayout.setRefreshing(false);

        ProgressDialogHelper.dismiss();

        loading.compareAndSet(true, false);

        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Wraps the built models with the response's paging and total count for the adapter.
     */
    private MessageViewModels toViewModels(boolean previous, Messages messages) throws Exception {
        List<DMMessageItemViewModel> models = toItemViewModels(previous, messages.getItems());
        return new MessageViewModels(models, messages.getPaging(), messages.getTotalCount());
    }

    /**
     * Optimistic headers are removed first, so the server's copy of a just-sent message replaces
     * the local one rather than sitting next to it. addPage also receives the paging that was
     * requested.
     */
    private void applyMessages(boolean previous, Paging paging, MessageViewModels models) throws Exception {
        releaseOldItems();

        if (previous) {
            adapter.addPreviousPage(models);
        }
        else {
            adapter.addPage(models, paging);
        }

        updateEmptyView();
    }

    /**
     * Loads the previous page like loadPage(previous=true), but through loadDisposable: a newer
     * call disposes the pending one, and onMessageSending can cancel it too. It returns early
     * while loading is true.
     */
    protected void loadPreviousPage(Paging paging, CompletionCallback callback) {
        if (loading.get() == true) return;

        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        loadDisposable = dmService.getMessages(channel.getMessageChannelNo(), paging.getPreviousPageParams())
                .toSingle()
                .doOnSubscribe(b -> onLoadStart(b))
                .doFinally(() -> onLoadEnd(callback))
                .map(messages -> toPreviousViewModels(messages))
                .subscribe(models -> replaceMessages(models),
                        ApiCallExceptionHandler::new);
    }

    /**
     * Same role as onPageRequestStart for the cancellable request: the adapter must exist before
     * results are applied.
     */
    private void onLoadStart(Disposable b) throws Exception {
        if (adapter == null) {
            setupList();
        }
    }

    /**
     * Mirrors onPageRequestEnd: stops the refresh spinner, hides progress, releases the loading
     * flag and runs the callback whether the request succeeded or failed.
     */
    private void onLoadEnd(CompletionCallback callback) throws Exception {
        binding.refreshLayout.setRefreshing(false);
        ProgressDialogHelper.dismiss();
        loading.compareAndSet(true, false);

        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Always builds models in previous mode, so each new model is chained from the adapter's item
     * 0.
     */
    private MessageViewModels toPreviousViewModels(Messages messages) throws Exception {
        List<DMMessageItemViewModel> models = toItemViewModels(true, messages.getItems());
        return new MessageViewModels(models, messages.getPaging(), messages.getTotalCount());
    }


    /**
     * Like applyMessages in previous mode: optimistic headers are cleared first, then the page is
     * added at the newest end and the empty view updated.
     */
    private void replaceMessages(MessageViewModels models) throws Exception {
        releaseOldItems();

        adapter.addPreviousPage(models);

        updateEmptyView();
    }

    /**
     * Headers are the optimistic models inserted by onMessageSending. Each gets updateLastRead
     * before all headers are cleared; with no headers the method does nothing.
     */
    private void releaseOldItems() {
        List<DMMessageItemViewModel> headers = adapter.getHeaders();
        if (headers == null || headers.isEmpty()) {
            return;
        }

        for (DMMessageItemViewModel model : headers) {
            model.updateLastRead();
        }

        adapter.clearHeaders();
    }

    /**
     * Each model receives the one before it in the chain as previousModel. Example with items
     * [A,B] and response [m1,m2,m3]: in previous mode m1 links to A, m2 to m1, m3 to m2, each
     * appended. Otherwise the chain starts at B from the response's end, m3 to B, m2 to m3, m1 to
     * m2, each inserted at 0, so both modes return [m1,m2,m3]. Null or empty input gives an empty
     * list.
     */
    private List<DMMessageItemViewModel> toItemViewModels(boolean previous, List<Message> messages) {
        List<DMMessageItemViewModel> models = new ArrayList<>();
        if (messages == null || messages.isEmpty()) {
            return models;
        }

        List<DMMessageItemViewModel> items = adapter.getAllItems();
        DMMessageItemViewModel previousModel = null;

        if (previous) {
            if (!items.isEmpty()) {
                previousModel = items.get(0);
            }
            for (Message message : messages) {
                DMMessageItemViewModel model = new DMMessageItemViewModel(this, message, previousModel);
                previousModel = model;
                models.add(model);
            }
        }
        else {
            if (!items.isEmpty()) {
                previousModel = items.get(items.size() - 1);
            }
            for (int i = messages.size() - 1; i >= 0; --i) {
                Message message = messages.get(i);
                DMMessageItemViewModel model = new DMMessageItemViewModel(this, message, previousModel);
                previousModel = model;
                models.add(0, model);
            }
        }

        return models;
    }

    /**
     * An empty adapter shows the status text instead of the list; statusText and messageList are
     * always toggled together.
     */
    protected void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            binding.statusText.setVisibility(View.VISIBLE);
            binding.messageList.setVisibility(View.GONE);
        }
        else {
            binding.statusText.setVisibility(View.GONE);
            binding.messageList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter runs bottom to top and position 0 holds the newest message, so jumping to 0
     * shows the latest message.
     */
    protected void scrollToLatest() {
        scrollList(false);
    }

    /**
     * The smooth scroll is used for the snackbar tap; other callers jump straight to position 0.
     */
    protected void scrollList(boolean isAnimation) {
        if (isAnimation) {
            binding.messageList.getLayoutManager().smoothScrollToPosition(binding.messageList, null, 0);
        }else {
            binding.messageList.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Stores the channel and its number, builds a new settings presenter, then the block notice,
     * header, enabled state, toolbar and composer. For groups the notice lists blocked members'
     * names joined by ", ": with A, B and C where A and C are blocked, it reads "A, C" and, with
     * two ids, uses the plural string. A null channel is ignored and nothing changes.
     */
    protected void bindChannel(Channel channel) {
        if (channel == null) return;

        this.channel = channel;
        this.channelNo = this.channel.getMessageChannelNo();

        this.settingPresenter = new DmSettingViewModel(this, this.channel);

        String noticeName="";
        String descriptionFormat="";
        // Hidden first so that a rebind after an unblock removes a notice shown earlier. For open
        // chats it stays hidden and blockedUserIds is left as it was.
        binding.contentLayout.setVisibility(View.GONE);
        if(!channel.isOpenChat()) { // 차단중인 유저가 있는 경우 상단에 안내를 보여준다
            blockedUserIds.clear();
            if (channel.isGroupOrLfgChannel()) {
                if (this.channel.getMessageUserResponseList() != null) {
                    for (int i = 0; i < this.channel.getMessageUserResponseList().size(); i++) {
                        BaseUserProfile bup = this.channel.getMessageUserResponseList().get(i);
                        if (bup.isBlockReceiver()) {
                            // ", " goes between blocked members only
                            if (blockedUserIds.size() > 0) {
                                noticeName += ", ";
                            }
                            noticeName += bup.getUserName();
                            blockedUserIds.add(bup.getUserNo());
                        }
                    }
                }

            } else if (this.channel.isBlockReceiver()) { // 1:1 차단
                blockedUserIds.add(channel.getUserNo());
                noticeName += this.channel.getChannelName();
            }
            if (blockedUserIds.size() > 0) { // 차단중인 유저가 존재하는 채널
                binding.contentLayout.setVisibility(View.VISIBLE);
                if (blockedUserIds.size() == 1) {
                    descriptionFormat = ResourceUtil.getString(R.string.dm_message_list_blocked_user_desc_format, noticeName);
                } else {
                    descriptionFormat = ResourceUtil.getString(R.string.dm_message_list_blocked_users_desc_format, noticeName);
                }
                binding.emptyText.setText(descriptionFormat);
            }else{
                binding.contentLayout.setVisibility(View.GONE);
            }
        }
        binding.setHeader(settingPresenter);
        // channelRequest is read here, so callers update it before rebinding, as the allow and
        // decline handlers do.
        binding.setEnabled(channelRequest);
        binding.toolbar.setViewModel(new DMProfileModel(channel));
        // The composer is rebound with the current number so that new messages go to the bound
        // channel.
        binding.messageCreateView.bind(this, channelNo, this);
    }


    /**
     * The option index is ignored: open chats open chat settings and other channels open DM
     * settings; nothing happens without a channel.
     */
    @Override
    public void onOptionSelected(int which) {
        if (channel == null) return;
        if (channel.isOpenChat()) {
            DMChannelChatsSettingActivity.start(this, channel);
        } else {
            DMChannelSettingActivity.start(this, channel);
        }
    }

    /**
     * The adapter asks for more when scrolled; the request goes through loadPage, so it is dropped
     * while another load is running.
     */
    @Override
    public void onLoadNext(Paging paging) {
        loadMessages(paging);
    }

    /**
     * The composer handles the result first so it can process its own requests; the codes below
     * are handled afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        binding.messageCreateView.onActivityResult(this, requestCode, resultCode, data);

        switch (requestCode) {
            // With data, this result shows the coin popup and marks the channel changed. If it
            // names the bound channel, the block flag is cleared when an unblocked user id above 0
            // is returned, then the newer page is fetched and the list jumps to the latest.
            // Otherwise the screen switches to the returned channel number and loads it and its
            // first page.
            case 3044:
                if (resultCode == RESULT_OK && data != null) {
                    CoinPopupHelper.showAfterActions(this);

                    long resultChannelNo = data.getLongExtra(KEY_CHANNEL_NO, 0);
                    long unblockedUser = data.getLongExtra("dm_do_unblock_no", 0);

                    channelChanged = true;
                    if (channel.getMessageChannelNo() == resultChannelNo) {
                        if (unblockedUser > 0) {
                            channel.setBlockReceiver(false);
                        }
                        loadPage(adapter.getPreviousPaging(), true, new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                scrollToLatest();
                            }
                        });
                    } else {
                        channelNo = resultChannelNo;
                        loadChannel(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                loadMessages(Paging.FIRST_PAGE);
                            }
                        });
                    }
                }
                break;
            // Only for channels that are not open chats: the returned message is deleted on the
            // server and removed from the list when the call completes.
            case 3046:
                if (resultCode == RESULT_OK && data != null && channel.isOpenChat() == false) {
                    Message message = data.getParcelableExtra("message_obj");
                    if (message != null) {
                        long messageNo = message.getMessageNo();
                        disposables.add(
                                dmService.deleteMessage(new MessageDeleteParams(messageNo,
                                        channel.getMessageChannelNo()))
                                        .toMaybeWithProgress(this)
                                        .subscribe(v -> consumeVoid(v), ApiCallExceptionHandler::new, () -> removeMessage(messageNo)));
                    }
                }
                break;
            // A nonzero returned channel number replaces channelNo. Status 1002 or 1003 reloads
            // the channel and its first page, 1001 closes the screen, and any other value only
            // marks the channel changed.
            case 3050:
                if (resultCode == RESULT_OK && data != null) {
                    channelChanged = true;
                    int chatStatus = data.getIntExtra("key_dm_group_change_flag", 0);
                    long _channelNo = data.getLongExtra(KEY_CHANNEL_NO, 0);
                    if(_channelNo != 0){
                        channelNo = _channelNo;
                    }
                    if (chatStatus == 1002) {
                        loadChannel(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                loadMessages(Paging.FIRST_PAGE);
                            }
                        });
                    } else if (chatStatus == 1001) {
                        finish();
                    } else if (chatStatus == 1003) {
                        loadChannel(new CompletionCallback() {
                            @Override
                            public void onComplete() {
                                loadMessages(Paging.FIRST_PAGE);
                            }
                        });
                    }
                }
                break;
            // The channel is refetched, and it is marked changed only after the refetch succeeds.
            case 3047:
                if (resultCode == RESULT_OK) {
                    loadChannel(new CompletionCallback() {
                        @Override
                        public void onComplete() {
                            channelChanged = true;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Completion handler for the deletion started from the result path; it removes the item by
     * number.
     */
    private void removeMessage(long messageNo) throws Exception {
        adapter.removeItemByNo(messageNo);
    }

    /**
     * Needs both a bound channel and an adapter. It fetches the newer page; with an empty list
     * body it jumps to the latest, otherwise a snackbar shows the sender and text of item 0, the
     * newest item.
     */
    @Override
    public void onDataReady() {
        if (this.channel == null)
            return;
        if (adapter == null)
            return;

        loadPage(adapter.getPreviousPaging(), true, new CompletionCallback() {


            @Override
            public void onComplete() {

                if ((adapter.getBodyCount() == 0)) {
                    scrollToLatest();
                } else {
                    DMMessageItemViewModel model = (DMMessageItemViewModel) adapter.getItem(0);
                    // Items without a model or sender get no snackbar.
                    if(model==null || model.getUser()==null) return;
                    showSnackbar(DMMessageListActivity.this, model.getUser().getUserName(),
                            model.getUser().getProfileImageUrl(), model.getText());
                }
            }
        }
        );
    }

    /**
     * Nothing to undo on this screen when the data is cleared.
     */
    @Override
    public void onDataCleared() {

    }

    /**
     * Shows the message before the server answers. A Message with number 0, the current time and
     * the current user's profile becomes a model chained from item 0, is inserted as header 0, and
     * the list jumps to it. releaseOldItems removes it once the next page is applied or sending
     * fails.
     */
    @Override
    public void onMessageSending(Message.Content content) {
        // 이전 페이지 로딩 중이면 취소
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            logger.d("getdata message preupload disposed");
        }

        // Previous mode links the optimistic model to the current newest item, the same way a
        // fetched newer message would be linked.
        List<DMMessageItemViewModel> models = toItemViewModels(true, Arrays.asList(new Message(0, channelNo, System.currentTimeMillis(),
                new ChannelUserProfile(UserInfo.getUserNo(), UserInfo.getUserId(), null, null, true, null, null), false, content)));
        if (!models.isEmpty()) {
            adapter.insertHeader(0, models.get(0));
            scrollToLatest();
        }
    }

    /**
     * Runs after the server has stored the message: logs the send event by chat type, then fetches
     * the newer page, which replaces the optimistic header.
     */
    @Override
    public void onMessageCreated(MessageBase messageBase) {


        Paging paging = adapter.getPreviousPaging();

        if(channel!=null) {
            if(channel.isOpenChat() == true) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHAT_ROOM_SEND);
            }else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_SEND);
            }
        }

        logger.d("{" + DeviceInfo.getDeviceModelName() + "} message test send " + messageBase.getMessageNo());
        // This load is also dropped when another load is running, and the optimistic header then
        // stays until the next applied page.
        loadPage(paging, true, new CompletionCallback() {
            @Override
            public void onComplete() {
                // nothing to do
            }
        });
    }

    /**
     * Sending failed, so the optimistic headers are removed; a toast with the server's message
     * appears only for error code 30005.
     */
    @Override
    public void onError(long errorCode, String errorMsg) {
        releaseOldItems();

        if (errorCode == 30005L) {
            ToastUtil.show(errorMsg);
        }

    }

    /**
     * Only photo and GIPHY attachments are logged, with the event chosen by chat type; other types
     * and a missing channel log nothing.
     */
    @Override
    public void onAttachTypeSelected(Message.Content.TYPE content_type) {
        if(channel == null)
            return;

        switch (content_type)
        {
            case PHOTO:
                if(channel.isOpenChat() == true) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHAT_ROOM_ATTACH_CONTENT, new Pair<>("message_content_type", "photo"));
                }else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_ATTACH_CONTENT, new Pair<>("message_content_type", "photo"));
                }
                break;
            case GIPHY:
                if(channel.isOpenChat() == true) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHAT_ROOM_ATTACH_CONTENT, new Pair<>("message_content_type", "giphy"));
                }else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_ATTACH_CONTENT, new Pair<>("message_content_type", "giphy"));
                }
                break;
        }
    }

    /**
     * RESULT_OK tells the opener to refresh; if nothing changed the result stays at the platform
     * default.
     */
    @Override
    public void finish() {
        if (channelChanged) {
            setResult(Activity.RESULT_OK);
        }

        super.finish();
    }

    /**
     * When finishToMainIfRoot handles the exit, the default back handling is skipped.
     */
    @Override
    public void onBackPressed() {
        if (finishToMainIfRoot()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * setPackage keeps the broadcast inside this app; pushReceiver then decides whether to update
     * the open list or post a notification.
     */
    public static void broadcastRemoteMessage(Context context, RemoteMessage remoteMessage) {
        Intent intent = new Intent("com.peldatia.android.moot.BROAD_CAST_DM_MESSAGE_LIST");
        intent.setPackage(context.getPackageName());
        intent.putExtra(KEY_REMOTE_MESSAGE, remoteMessage);
        context.sendBroadcast(intent);
    }


    /**
     * A PagingAdapter laid out bottom to top; view types are ordinals of the model's
     * MessageViewType, and createMessageViewHolder maps them back to the same enum.
     */
    class MessageAdapter extends PagingAdapter {

        public MessageAdapter(LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager, Direction.BOTTOM_TO_TOP);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMessageViewHolder(parent, viewType);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindMessageViewHolder((BaseMessageViewHolder) holder, position);
        }

        public BaseMessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
            // viewType is always an ordinal from getItemViewType, so values()[viewType] recovers
            // the same type. Photo, GIPHY and sticker items share one layout per side.
            switch (DMMessageItemViewModel.MessageViewType.values()[viewType]) {
                case SYSTEM_MESSAGE:
                    return new SystemMessageViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_openchat_system_message, parent, false));
                case ME_TEXT:
                    return new MeTextViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_openchat_message_me, parent, false));
                case ME_PHOTO:
                case ME_GIPHY:
                case ME_STICKER:
                    return new MePhotoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_openchat_message_me_photo, parent, false));
                case OTHER_TEXT:
                    return new OtherTextViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_openchat_message, parent, false));
                case OTHER_PHOTO:
                case OTHER_GIPHY:
                case OTHER_STICKER:
                    return new OtherPhotoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_openchat_message_photo, parent, false));
                case UNKNOWN:
                default:
                    return new UnknownViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_message_unknown, parent, false));
            }
        }

        /**
         * The type depends on the current user number and on whether the channel is an open chat;
         * a missing model gets UNKNOWN.
         */
        @Override
        public int getItemViewType(int position) {
            DMMessageItemViewModel model = (DMMessageItemViewModel) getItem(position);
            if (model != null) {
                return model.getViewType(UserInfo.getUserNo(),channel!=null && channel.isOpenChat()==true).ordinal();
            }
            return DMMessageItemViewModel.MessageViewType.UNKNOWN.ordinal();
        }

        public void bindMessageViewHolder(BaseMessageViewHolder holder, int position) {
            DMMessageItemViewModel model = (DMMessageItemViewModel) getItem(position);
            if (model != null) {
                holder.bind(model);
                // Setting the lifecycle owner lets observable data in the item binding update
                // while the activity is alive.
                holder.getBinding().setLifecycleOwner(DMMessageListActivity.this);

            }
        }

        /**
         * Removes only the first item with that message number, calls updateLastRead on it, and
         * stops; an unknown number changes nothing.
         */
        public void removeItemByNo(long messageNo) {
            for (Object item : getAllItems()) {
                DMMessageItemViewModel model = (DMMessageItemViewModel) item;
                if (model.getMessageNo() == messageNo) {
                    removeItem(model);
                    model.updateLastRead();
                    break;
                }
            }
        }

        abstract class BaseMessageViewHolder extends BaseViewHolder<ViewDataBinding, DMMessageItemViewModel> {

            public BaseMessageViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            /**
             * Width and height are maximum bounds in dp, converted to pixels with a fixed 70 dp by
             * 70 dp minimum box; contentWidth and contentHeight are the image's own size, passed
             * on unchanged.
             */
            protected void loadImage(ImageView imageView, String url, float width, float height, int contentWidth, int contentHeight
                    , ImageLoader.ImageSize imageSize) {

                ImageLoadHelper.loadImageFitted(imageView, url,
                        ScreenUtil.getInstance().dpToPx(width), ScreenUtil.getInstance().dpToPx(height),
                        ScreenUtil.getInstance().dpToPx(70.0f), ScreenUtil.getInstance().dpToPx(70.0f),
                        contentWidth, contentHeight,
                        imageSize);
            }
        }


        /**
         * Binds only the model; unlike the text and photo holders, no item listener is set.
         */
        class SystemMessageViewHolder extends BaseMessageViewHolder {

            public SystemMessageViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);

                getBinding().executePendingBindings();
            }
        }

        /**
         * Binds the model and the shared itemListener, then executes bindings at once so the
         * recycled view shows the new item immediately.
         */
        class MeTextViewHolder extends BaseMessageViewHolder {

            public MeTextViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);
                getBinding().setVariable(410, itemListener);
                getBinding().executePendingBindings();
            }
        }

        class MePhotoViewHolder extends BaseMessageViewHolder {

            public MePhotoViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            /**
             * Sizes come from the photo metadata, or from ImageHelper reading the URL when no
             * metadata exists. Stickers load unmodified, scaled to fit, within 150 by 130 dp;
             * other photos use the medium size, cropped, within 270 by 200 dp. Content that is not
             * a PhotoContent only gets the text bindings.
             */
            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);
                getBinding().setVariable(410, itemListener);

                if (model.getContent() instanceof Message.PhotoContent) {
                    Message.PhotoContent photoContent = (Message.PhotoContent) model.getContent();
                    String url = photoContent.getImageUrl();

                    int width = 0;
                    int height = 0;
                    PhotoMetadata photoMetadata = photoContent.getMetadata();

                    if (photoMetadata == null) {
                        Point imageSize = ImageHelper.getImageSize(url);
                        width = imageSize.x;
                        height = imageSize.y;
                    } else {
                        width = photoMetadata.getWidth();
                        height = photoMetadata.getHeight();
                    }

                    float maxWidth = 270.0f;
                    float maxHeight = 200.0f;

                    ImageLoader.ImageSize imageSize = ImageLoader.ImageSize.MEDIUM;

                    ImageView imageView = (ImageView) getBinding().getRoot().findViewById(R.id.item_dm_message_content);
                    // The scale type is reset on every bind because a recycled holder may still
                    // have the sticker setting from its last item.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // This check sits inside the PhotoContent branch, so only sticker content that
                    // is also a PhotoContent gets the sticker settings.
                    if (model.getContent() instanceof Message.StickerContent) {
                        imageSize = ImageLoader.ImageSize.NOT_MODIFY;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        maxWidth = 150.0f;
                        maxHeight = 130.0f;
                    } else {
                        imageSize = ImageLoader.ImageSize.MEDIUM;
                    }

                    loadImage(imageView, url, maxWidth, maxHeight, width, height, imageSize);
                }
                getBinding().executePendingBindings();

            }
        }

        class OtherTextViewHolder extends BaseMessageViewHolder {

            public OtherTextViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);
                getBinding().setVariable(410, itemListener);
                getBinding().executePendingBindings();
            }
        }

        class OtherPhotoViewHolder extends BaseMessageViewHolder {

            public OtherPhotoViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            /**
             * Same sizing rules as the own-photo holder, applied to the layout for other users'
             * photos.
             */
            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);
                getBinding().setVariable(410, itemListener);

                if (model.getContent() instanceof Message.PhotoContent) {
                    Message.PhotoContent photoContent = (Message.PhotoContent) model.getContent();
                    String url = photoContent.getImageUrl();

                    int width = 0;
                    int height = 0;
                    PhotoMetadata photoMetadata = photoContent.getMetadata();


                    if (photoMetadata == null) {
                        Point imageSize = ImageHelper.getImageSize(url);
                        width = imageSize.x;
                        height = imageSize.y;
                    } else {
                        width = photoMetadata.getWidth();
                        height = photoMetadata.getHeight();
                    }

                    float maxWidth = 270.0f;
                    float maxHeight = 200.0f;

                    ImageLoader.ImageSize imageSize = ImageLoader.ImageSize.MEDIUM;

                    ImageView imageView = (ImageView) getBinding().getRoot().findViewById(R.id.item_dm_message_content);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if (model.getContent() instanceof Message.StickerContent) {
                        imageSize = ImageLoader.ImageSize.NOT_MODIFY;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        maxWidth = 150.0f;
                        maxHeight = 130.0f;
                    } else {
                        imageSize = ImageLoader.ImageSize.MEDIUM;

                    }
                    loadImage(imageView, url, maxWidth, maxHeight, width, height, imageSize);
                }
                getBinding().executePendingBindings();
            }
        }

        /**
         * Fallback for unknown types: only the model is bound, with no item listener.
         */
        class UnknownViewHolder extends BaseMessageViewHolder {

            public UnknownViewHolder(ViewDataBinding binding) {
                super(binding);
            }

            @Override
            public void bind(DMMessageItemViewModel model) {
                getBinding().setVariable(113, model);
                getBinding().executePendingBindings();
            }
        }
    }

    /**
     * One listener shared by every holder. dialog keeps the last long-press menu so that link taps
     * can be ignored while it is open.
     */
    final DMMessageItemViewModel.MessageItemListener itemListener = new DMMessageItemViewModel.MessageItemListener() {


        Dialog dialog;

        @Override
        public void onSpanClick(ContentSpanFactory.ContentSpanType type, String url) {
            // A span tap while the long-press menu is showing is ignored, so opening the menu does
            // not also follow a link.
            if (dialog != null && dialog.isShowing()) return;

            LinkNavigator.openUrl(DMMessageListActivity.this, url);
        }

        // Opens the sender's lounge profile for any tapped message.
        @Override
        public void onItemClick(View view, DMMessageItemViewModel item) {
            LoungeProfileActivity.start(DMMessageListActivity.this,-1,item.getSenderUserNo());
        }

        // Only photo contents with a non-empty URL open the viewer, as a single-photo list at
        // index 0; stickers are ignored. On Lollipop and later the tapped view is the shared
        // element named "photo". The log's image_type is "gif" when the lower-cased URL ends in
        // ".gif", so "x/A.GIF" counts as gif.
        @Override
        public void onItemDoubleClick(View view, DMMessageItemViewModel item) {
            if(item == null)
                return;

            if(item.getContent() instanceof Message.StickerContent) {
                return;
            }

            if (item.getContent() instanceof Message.PhotoContent) {
                String previewImageUrl = ((Message.PhotoContent) item.getContent()).getImageUrl();

                if(StringUtils.isEmpty(previewImageUrl)) {
                    return;
                }

                ArrayList<DMPhotoViewerActivity.PhotoForViewer> photos = new ArrayList<>();
                DMPhotoViewerActivity.PhotoForViewer photo = new DMPhotoViewerActivity.PhotoForViewer();
                photo.setUrl(previewImageUrl);
                photos.add(photo);


                Intent intent = new Intent(DMMessageListActivity.this, DMPhotoViewerActivity.class);
                intent.putParcelableArrayListExtra("photo_photo_obj", photos);
                intent.putExtra("profile_obj", item.getUser());
                intent.putExtra("post_create_at", item.getCreatedAt());
                intent.putExtra("photo_photo_view_index", 0);


                if (DeviceUtil.isLollipopOrAbove()) {
                    view.setTransitionName("photo");
                    ActivityOptions options = ActivityOptions
                            .makeSceneTransitionAnimation(DMMessageListActivity.this, view, "photo");

                    startActivity(intent, options.toBundle());
                } else {
                    startActivity(intent);
                }

                //그룹챗룸으로 들어온 경우
                boolean isGif = previewImageUrl.toLowerCase(Locale.ROOT).endsWith(".gif");
                boolean isOpenChatRoom = (channel!= null && channel.isOpenChat()== true);
                if(isOpenChatRoom == true) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHAT_ROOM_CLICK_IMAGE, new Pair<>("image_type", isGif == true ? "gif" : "image"));
                }else{ //DM인 경우
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_CLICK_IMAGE, new Pair<>("image_type", isGif == true ? "gif" : "image"));
                }
            }
        }

        // Opens the message's link snippet URL, then logs the click with the snippet type by chat
        // type; no snippet or an empty URL does nothing.
        @Override
        public void onProfileClick(View view, DMMessageItemViewModel item) {
            if (item.getSnippet() == null) {
                return;
            }

            final Post.Content.Snippet snippet = item.getSnippet();
            String url = snippet.getUrl();
            if (StringUtils.isEmpty(url)) {
                return;
            }

            LinkNavigator.openUrl(DMMessageListActivity.this, url);

            //그룹챗룸으로 들어온 경우
            boolean isOpenChatRoom = (channel!= null && channel.isOpenChat()== true);
            String snippetType = resolveSnippetType(snippet);

            if(isOpenChatRoom == true) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHAT_ROOM_CLICK_SNIPPET, new Pair<>("snippet_type", snippetType));
            }else{ //DM인 경우
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_DETAIL_MESSAGE_CLICK_SNIPPET, new Pair<>("snippet_type", snippetType));
            }
        }

        // A snippet counts as "video" when its URL is a YouTube URL, its video URL is a Twitch
        // URL, or a Twitch video or clip id can be parsed from the URL. On the fixed community
        // host, a path containing "/wiki" is "wiki" and one matching the posts pattern is "post";
        // everything else is "other". The pattern needs a trailing segment:
        // /lounges/5/boards/7/posts/9/title matches, /lounges/5/boards/7/posts/9 does not.
        private String resolveSnippetType(Post.Content.Snippet snippet) {
            String strSnippetType = "";

            String url = snippet.getUrl();
            if (StringUtils.isEmpty(url)) {
                return "other";
            }

            boolean isYoutubePlayer = YoutubePlayerHolder.isYoutubeUrl(url);
            boolean isTwitchVideo = false;
            if (snippet.getVideo() != null) {
                isTwitchVideo = TwitchSnippetBinder.isTwitchUrl(snippet.getVideo().getUrl());
            }

            String extendedUrlClip = TwitchSnippetBinder.parseClipId(url);
            String extendedUrlVideoId = TwitchSnippetBinder.parseVideoId(url);

            if (isYoutubePlayer == true || isTwitchVideo == true || StringUtils.isNotEmpty(extendedUrlVideoId)) {
                strSnippetType = "video";
            }else if (StringUtils.isNotEmpty(extendedUrlClip) == true) {
                strSnippetType = "video";
            }else {
                Uri uri = Uri.parse(url);
                if (uri.getHost() != null && uri.getHost().contains("community.example")) {
                    if (uri.getPath() != null && uri.getPath().contains("/wiki"))
                        strSnippetType = "wiki";
                    else if (uri.getPath() != null && uri.getPath().matches("/lounges/[0-9]+/boards/[0-9]+/posts/[0-9]+/.+"))
                        strSnippetType = "post";
                    else
                        strSnippetType = "other";
                } else {
                    strSnippetType = "other";
                }
            }

            return strSnippetType;
        }


        // Builds a menu of labels for the pressed message. In open chats, Delete appears for your
        // own messages or when the presenter allows it, and runs without confirmation. In other
        // channels, Delete always appears and asks first. Report appears only for other users'
        // messages. The method always returns false.
        @Override
        public boolean onItemLongClick(View view, final DMMessageItemViewModel item) {
            if (settingPresenter == null) return false;
            if (settingPresenter.isOpenChat()) {
                List<String> items = new ArrayList<>();
                items.add(ResourceUtil.getString(R.string.copy));
                if (!item.isMine()) {
                     items.add(ResourceUtil.getString(R.string.report_title));
                }
                if (item.isMine() || settingPresenter.canDeleteMessage()) {
                    items.add(ResourceUtil.getString(R.string.delete));
                }

                dialog = DialogHelper.showList(DMMessageListActivity.this, items,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The action is chosen by comparing the tapped row's text with the
                                // string resources, so the Copy, Report and Delete labels must
                                // stay distinct.
                                String itemLabel = ((TextView) v).getText().toString();
                                if(StringUtils.isEqual(itemLabel,ResourceUtil.getString(R.string.copy))) {

                                    // The app name is used as the clipboard label; the copied text
                                    // is the message text.
                                    ClipboardUtil.copyToClipboard(ResourceUtil.getString(R.string.app_name_generated), item.getText());
                                    return;
                                }else if(StringUtils.isEqual(itemLabel,ResourceUtil.getString(R.string.report_title))) {
                                    DMMessageReportActivity.start(DMMessageListActivity.this, item.getSenderUserNo(), item.getUser().getUserName(), item.getMessage());
                                    return;
                                }
                                else if (StringUtils.isEqual(itemLabel, ResourceUtil.getString(R.string.delete))) {
                                                deleteMessage(item.getMessageNo());
                                }
                            }

                            // After the server confirms the delete, the item is removed locally
                            // and the empty view updated.
                            public void deleteMessage(long messageNo) {
                                disposables.add(
                                        dmService.deleteMessage(new MessageDeleteParams(messageNo, channel.getMessageChannelNo()))
                                                .toMaybeWithProgress(DMMessageListActivity.this)
                                                .subscribe(v -> consumeVoid(v), ApiCallExceptionHandler::new, () -> removeMessageLocally(messageNo)));
                            }

                            private void removeMessageLocally(long messageNo) throws Exception {
                                adapter.removeItemByNo(messageNo);

                                updateEmptyView();
                            }
                        }
                );
            } else {
                List<String> items = new ArrayList<>();
                items.add(ResourceUtil.getString(R.string.copy));
                if (!item.isMine()) {
                    items.add(ResourceUtil.getString(R.string.report_title));
                }
                items.add(ResourceUtil.getString(R.string.delete));

                dialog = DialogHelper.showList(DMMessageListActivity.this, items,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String itemLabel = ((TextView) v).getText().toString();
                                if(StringUtils.isEqual(itemLabel,ResourceUtil.getString(R.string.copy))) {
                                    ClipboardUtil.copyToClipboard(ResourceUtil.getString(R.string.app_name_generated), item.getText());
                                }else if(StringUtils.isEqual(itemLabel,ResourceUtil.getString(R.string.report_title))) {
                                    DMMessageReportActivity.start(DMMessageListActivity.this, item.getSenderUserNo(), item.getUser().getUserName(), item.getMessage());
                                    return;
                                }
                                else if (StringUtils.isEqual(itemLabel, ResourceUtil.getString(R.string.delete))) {
                                                confirmDelete(item.getMessageNo());
                                }
                            }

                            // Deletion in non-open chats waits for the confirmation dialog; cancel
                            // only dismisses it.
                            public void confirmDelete(final long messageNo) {
                                DialogHelper.showConfirm(DMMessageListActivity.this,
                                        R.string.dm_message_list_delete_message_title,
                                        R.string.dm_message_list_delete_message_contents,
                                        R.string.delete, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                disposables.add(
                                                        dmService.deleteMessage(new MessageDeleteParams(messageNo, channel.getMessageChannelNo()))
                                                                .toMaybeWithProgress(DMMessageListActivity.this)
                                                                .subscribe(v -> consumeVoid(v), ApiCallExceptionHandler::new, () -> removeMessageLocally(messageNo)));
                                            }

                                            private void removeMessageLocally(long messageNo) throws Exception {
                                                adapter.removeItemByNo(messageNo);

                                                updateEmptyView();
                                            }
                                        },
                                        R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                );
            }
            return false;
        }
    };

    /**
     * menuButton is created in setupToolbar during onCreate, so it is set by the time the menu is
     * built.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menuButton.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Asks the service to create a channel with the user and opens the returned Channel through
     * the same launch path as the other helpers.
     */
    public static void openDirectMessage(Activity activity, BaseUserProfile profile) {
        ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(DMService.class).createChannel(new ChannelCreateParams(profile.getUserNo())),
                new ProgressApiCallback(activity) {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        DMMessageListActivity.startWithChannel(activity, (Channel) result);
                    }
                });
    }

    /**
     * Launches with only a number, so onCreate has to fetch the channel before any messages load.
     */
    public static void startWithChannelNo(Activity activity, long channelNo) {
        launch(activity, channelNo, null,false, null);
    }
    public static void startWithChannel(Activity activity, Channel channel)
    {
        startWithChannelFlag(activity, channel,false);
    }

    /**
     * channelRequest travels as an extra and ends up in binding.setEnabled once the channel is
     * bound.
     */
    public static void startWithChannelFlag(Activity activity, Channel channel, boolean channelRequest) {
            launch(activity,channel.getMessageChannelNo(), channel, channelRequest, null);
    }

    public static void startWithRemoteMessage(Activity activity, Channel channel, String remoteMessage) {
        launch(activity, channel.getMessageChannelNo(), channel, false, remoteMessage);
    }

    /**
     * Users without a nickname are sent to the account screen instead. CLEAR_TOP clears activities
     * above an existing instance of this screen; the result for request code 3043 is RESULT_OK
     * when the channel was changed.
     */
    private static void launch(Activity activity, long channelNo, Channel channel, boolean channelRequest, String remoteMessage){
        if (UserInfo.hasNickname() == false) {
            AccountActivity.start(activity);
            return;
        }
        Intent intent = new Intent(activity, DMMessageListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(KEY_CHANNEL_NO, channelNo);
        intent.putExtra(KEY_CHANNEL, channel);
        intent.putExtra(KEY_CHANNEL_REQUEST_BOOLEAN, channelRequest);
        intent.putExtra(KEY_REMOTE_MESSAGE, remoteMessage);

        activity.startActivityForResult(intent, 3043);
    }

    /**
     * Value handler for the Maybe calls above; their real work is done in the completion handlers.
     */
    private static void consumeVoid(Void v) throws Exception {
        // no-op
    }

}

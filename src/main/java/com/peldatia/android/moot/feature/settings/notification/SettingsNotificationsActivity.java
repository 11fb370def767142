/*
 * Shows and edits a signed-in user's notification settings: seven per-event push flags, a local
 * mute switch, message-request alerts, email agreement, and service news by push and by email.
 * onCreate builds the layout and wires one click listener per row. It then calls loadSettings,
 * which fetches four server models in a single batch and stores them in fields that every listener
 * and refreshCheckboxes share. Each server-backed row first redraws from those fields and ignores
 * the click if its model has not loaded. Otherwise it sends the inverted value, and only on
 * success writes that value into the model and redraws. refreshCheckboxes is the one place that
 * maps the models onto row visibility and check state, so every change ends with a call to it.
 */
package com.peldatia.android.moot.feature.settings.notification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.entity.intro.EmailAgreement;
import com.peldatia.android.api.entity.intro.ServiceNotification;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.dm.MessageRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.RequestChannelsState;
import com.peldatia.android.api.service.bang.entity.etc.UserPushOption;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActSettingsNotificationsBinding;
import com.peldatia.android.moot.feature.settings.SettingsHelper;
import com.peldatia.android.moot.feature.settings.account.SettingsAccountActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.UserInfo;

import dagger.android.HasFragmentInjector;

import java.util.List;

/**
 * The toolbar type is TextToolbar, which is why setUpToolbar hands the toolbar a ToolbarTitle view
 * model.
 */
public class SettingsNotificationsActivity extends BaseToolbarActivity<TextToolbar> {

    /**
     * Nothing in this class assigns this field; SettingsNotificationsActivityHelper.setEtcService
     * can. It is dereferenced without a null check in loadSettings and in every server-backed
     * listener, so it has to be set before onCreate reaches loadSettings.
     */
    EtcService etcService;

    /**
     * Created in the constructor from the shared BangApiCaller, so it exists before onCreate runs;
     * it is used here only to load the message-request state.
     */
    DMService dmService;

    /**
     * These four server models stay null until loadSettings gets a four-item batch result.
     * Listeners read a null model as "not loaded yet" and drop the click. After a successful
     * update, listeners change these objects in place so they keep matching what the server
     * accepted.
     */
    ServiceNotification serviceNotification;
    UserPushOption userPushOption;
    EmailAgreement emailAgreement;
    RequestChannelsState requestChannelsState;

    /**
     * Created in onCreate before any listener or refresh runs; every row is reached through it.
     */
    private ActSettingsNotificationsBinding binding;

    public SettingsNotificationsActivity() {
        dmService = BangApiCaller.getInstance().create(DMService.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the scene-enter event is logged again whenever the user comes
        // back to this screen, not only when it is first created.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SETTING_NOTIFICATION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger injection runs only when the activity implements one of the two fragment-injector
        // interfaces; otherwise nothing happens here.
        if (this instanceof HasFragmentInjector
                || this instanceof dagger.android.support.HasSupportFragmentInjector) {
            dagger.android.AndroidInjection.inject(this);
        }
        // The binding is created before the nickname check, so it exists even when the activity
        // finishes straight away.
        binding = DataBindingUtil.setContentView(this, R.layout.act_settings_notifications);

        // A user without a nickname leaves the screen at once. Returning here skips listener setup
        // and the network load, so etcService is never touched on this path.
        if (!UserInfo.hasNickname()) {
            finish();
            return;
        }

        // Listeners are bound before the load starts. A click that arrives before the batch
        // returns therefore hits each listener's null guard instead of sending a request.
        initViews();
        bindRowListeners();
        loadSettings();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task to the front and removes the
     * activities above it, instead of stacking a second settings screen.
     */
    public static void start(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SettingsNotificationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fromActivity.startActivity(intent);
    }

    /**
     * The seven push rows differ only in which UserPushOption flag they flip. Each request carries
     * all seven flags, copying the other six from the cached model so they are sent back
     * unchanged.
     */
    private void bindRowListeners() {

        // 새글 푸시 알림 Toggle
        binding.postPushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Redrawing first resets the checkbox to the cached value. The row keeps showing
                // the last server-confirmed state until the request succeeds, and stays there if
                // it fails.
                refreshCheckboxes();
                // A null model means the batch has not succeeded yet, so the click is dropped
                // without a request.
                if (userPushOption == null) {
                    return;
                }
                // Example: if the cached isPostPushAllowed() is true, enabled becomes false and
                // the request turns new-post pushes off.
                final boolean enabled = !userPushOption.isPostPushAllowed();
                // The constructor order is post, comment, new followers, new posts by followed
                // users, messages, post like, comment like; the flipped value goes in the first
                // slot here.
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(enabled,
                                        userPushOption.isCommentPushAllowed(),
                                        userPushOption.isNewFollowers(),
                                        userPushOption.isNewPostByFollow(),
                                        userPushOption.isMessages(),
                                        userPushOption.isPostLikePushAllowed(),
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                // The cache is updated only after the server accepts the change,
                                // so the next click negates the confirmed value and not one that
                                // is still pending.
                                userPushOption.setPostPushAllowed(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                // Nothing local changes on failure, so the checkbox keeps the
                                // value restored by the refresh at the start of the click.
                                super.onError(error);
                            }
                        });
            }
        });
        // 댓글 푸시 알림 Toggle
        binding.commentPushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the second constructor slot; the other six flags are
                // copied from the cache.
                final boolean enabled = !userPushOption.isCommentPushAllowed();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        enabled,
                                        userPushOption.isNewFollowers(),
                                        userPushOption.isNewPostByFollow(),
                                        userPushOption.isMessages(),
                                        userPushOption.isPostLikePushAllowed(),
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setCommentPushAllowed(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 좋아요 푸시 알림 Toggle
        binding.postLikePushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the sixth slot, the post-like position.
                final boolean enabled = !userPushOption.isPostLikePushAllowed();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        userPushOption.isCommentPushAllowed(),
                                        userPushOption.isNewFollowers(),
                                        userPushOption.isNewPostByFollow(),
                                        userPushOption.isMessages(),
                                        enabled,
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setPostLikePushAllowed(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 댓글 좋아요 푸시 알림 Toggle
        binding.commentLikePushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the seventh and last slot, the comment-like position.
                final boolean enabled = !userPushOption.isCommentLikePushAllowed();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        userPushOption.isCommentPushAllowed(),
                                        userPushOption.isNewFollowers(),
                                        userPushOption.isNewPostByFollow(),
                                        userPushOption.isMessages(),
                                        userPushOption.isPostLikePushAllowed(),
                                        enabled)), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setCommentLikePushAllowed(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 쪽지 푸시 알림 Toggle
        binding.messagePushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the fifth slot, the messages position.
                final boolean enabled = !userPushOption.isMessages();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        userPushOption.isCommentPushAllowed(),
                                        userPushOption.isNewFollowers(),
                                        userPushOption.isNewPostByFollow(),
                                        enabled,
                                        userPushOption.isPostLikePushAllowed(),
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setMessages(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 새로운 나를 구독한 사람 알림 Toggle
        binding.newFollowersItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the third slot, the new-followers position.
                final boolean enabled = !userPushOption.isNewFollowers();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        userPushOption.isCommentPushAllowed(),
                                        enabled,
                                        userPushOption.isNewPostByFollow(),
                                        userPushOption.isMessages(),
                                        userPushOption.isPostLikePushAllowed(),
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setNewFollowers(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 내가 구독한 사람의 새 글 알림 Toggle
        binding.newPostByFollowItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (userPushOption == null) {
                    return;
                }
                // The flipped value goes in the fourth slot, the posts-by-followed-users position.
                final boolean enabled = !userPushOption.isNewPostByFollow();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setUserPushOtion(
                                new UserPushOption(userPushOption.isPostPushAllowed(),
                                        userPushOption.isCommentPushAllowed(),
                                        userPushOption.isNewFollowers(),
                                        enabled,
                                        userPushOption.isMessages(),
                                        userPushOption.isPostLikePushAllowed(),
                                        userPushOption.isCommentLikePushAllowed())), new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                userPushOption.setNewPostByFollow(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 알림 모두 끄기 Toggle
        binding.muteItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mute is stored only in UserPreference and makes no server call. It therefore
                // needs no null guard, takes effect at once, and the following refresh redraws the
                // row from the stored flag.
                UserPreference.prefs().setMuted(!UserPreference.prefs().isMuted());
                refreshCheckboxes();
            }
        });
        // 메시지 요청 알림 Toggle
        binding.messageRequestItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                // The message-request state comes from the fourth batch call; until that call has
                // loaded, clicks are ignored.
                if (requestChannelsState == null) {
                    return;
                }
                final boolean enabled = !requestChannelsState.isMessageRequest();
                // Turning message-request alerts off asks for confirmation first, while turning
                // them on sends at once. Example: a cached isMessageRequest() of true gives
                // enabled false, so the dialog appears.
                if (!enabled) {
                    DialogHelper.showConfirm(
                            SettingsNotificationsActivity.this,
                            R.string.settings_title_notifications_message_request_notifications_dialog,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The update goes through etcService even though the state was
                                    // loaded through dmService.
                                    ApiCallExecutor.getInstance().enqueue(
                                            etcService.postMessageRequest(new MessageRequestParams(enabled)),
                                            new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                                                @Override
                                                public void onSuccess(Void result) {
                                                    super.onSuccess(result);
                                                    // Reached only after the user confirms and the
                                                    // server accepts, so the row unchecks only at this
                                                    // point.
                                                    requestChannelsState.setMessageRequest(enabled);
                                                    refreshCheckboxes();
                                                }

                                                @Override
                                                public void onError(ApiError error) {
                                                    super.onError(error);
                                                }
                                            });
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling sends nothing; the refresh at the start of the
                                    // click already left the row checked.
                                    dialog.dismiss();
                                }
                            });
                } else {
                    // The enable path sends the request directly and updates the cache the same
                    // way as the confirmed disable path.
                    ApiCallExecutor.getInstance().enqueue(
                            etcService.postMessageRequest(new MessageRequestParams(enabled)),
                            new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                                @Override
                                public void onSuccess(Void result) {
                                    super.onSuccess(result);
                                    requestChannelsState.setMessageRequest(enabled);
                                    refreshCheckboxes();
                                }

                                @Override
                                public void onError(ApiError error) {
                                    super.onError(error);
                                }
                            });
                }
            }
        });
        // 이메일 받기 Toggle
        binding.emailAgreementItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (emailAgreement == null) {
                    return;
                }
                // Example: a cached isMailAgreement() of false gives enabled true. This endpoint
                // takes a bare boolean instead of a model object, unlike the push and service
                // rows.
                final boolean enabled = !emailAgreement.isMailAgreement();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setMailAgreement(enabled),
                        new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                emailAgreement.setMailAgreement(enabled);
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 서비스 소식 푸시 Toggle
        binding.servicePushItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (serviceNotification == null) {
                    return;
                }
                // ServiceNotification carries push and mail together, so the mail flag is copied
                // from the cache while only the push flag is flipped.
                final boolean enabled = !serviceNotification.isPushAgreement();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setServiceNotifications(new ServiceNotification(enabled, serviceNotification.isMailAgreement())),
                        new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                serviceNotification.setPushAgreement(enabled);
                                // The toast formats today's date text into the on or off string,
                                // depending on the value just confirmed.
                                if (enabled) {
                                    ToastUtil.show(ResourceUtil.getString(R.string.settings_title_notifications_event_service_push_notifications_on,
                                            new Object[]{DateUtils.getCurrentDateText()}),
                                            Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(R.string.settings_title_notifications_event_service_push_notifications_off,
                                            new Object[]{DateUtils.getCurrentDateText()}),
                                            Toast.LENGTH_SHORT);
                                }
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
        // 서비스 소식 이메일 Toggle
        binding.serviceEmailItem.setCheckBoxOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshCheckboxes();
                if (serviceNotification == null) {
                    return;
                }
                // This mirrors the service push row: the push flag is copied from the cache and
                // only the mail flag is flipped.
                final boolean enabled = !serviceNotification.isMailAgreement();
                ApiCallExecutor.getInstance().enqueue(
                        etcService.setServiceNotifications(new ServiceNotification(serviceNotification.isPushAgreement(), enabled)),
                        new ProgressApiCallback<Void>(SettingsNotificationsActivity.this) {
                            @Override
                            public void onSuccess(Void result) {
                                super.onSuccess(result);
                                serviceNotification.setMailAgreement(enabled);
                                // It uses the same on and off strings as the service push row,
                                // again filled with today's date text.
                                if (enabled) {
                                    ToastUtil.show(ResourceUtil.getString(R.string.settings_title_notifications_event_service_push_notifications_on,
                                            new Object[]{DateUtils.getCurrentDateText()}),
                                            Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.show(ResourceUtil.getString(R.string.settings_title_notifications_event_service_push_notifications_off,
                                            new Object[]{DateUtils.getCurrentDateText()}),
                                            Toast.LENGTH_SHORT);
                                }
                                refreshCheckboxes();
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                            }
                        });
            }
        });
    }

    /**
     * The four calls are batched so the screen fills in one pass. The per-call ToastApiCallback
     * subclasses add no behaviour of their own, and all results arrive together in onBatchSuccess.
     */
    private void loadSettings() {
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.add(etcService.getServiceNotifications(), new ToastApiCallback<ServiceNotification>() {
        });
        batchRequest.add(etcService.getUserPushOption(), new ToastApiCallback<UserPushOption>() {
        });
        batchRequest.add(etcService.getMailAgreement(), new ToastApiCallback<EmailAgreement>() {
        });
        batchRequest.add(dmService.getRequestChannelsState(), new ToastApiCallback<RequestChannelsState>() {
        });

        // The ActivityApiCallback is bound to this activity and receives the combined outcome of
        // the whole batch.
        ApiCallExecutor.getInstance().executeBatch(ApiOptions.PRELOAD_API_OPTIONS, batchRequest,
                new ActivityApiCallback(this) {

                    @Override
                    public void onBatchSuccess(List result) {
                        super.onBatchSuccess(result);
                        // A null or wrong-sized list leaves all four models null. Their rows are
                        // then never made visible by refreshCheckboxes, and their clicks are
                        // ignored.
                        if (result == null || result.size() != 4) {
                            return;
                        }
                        // Results are read by position, so the indexes must match the order of the
                        // add calls above: 0 service, 1 push, 2 email, 3 message request.
                        serviceNotification = (ServiceNotification) result.get(0);
                        userPushOption = (UserPushOption) result.get(1);
                        // The third call is typed as EmailAgreement in its own callback, matching
                        // the cast here.
                        emailAgreement = (EmailAgreement) result.get(2);
                        requestChannelsState = (RequestChannelsState) result.get(3);
                        // A single redraw after all four fields are set shows every loaded section
                        // at once.
                        refreshCheckboxes();
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNetworkDisconnected() {
                        super.onNetworkDisconnected();
                        // The retry action re-runs the whole batch, so all four models are fetched
                        // again, not only the one that failed.
                        SnackbarHelper.showError(SettingsAccountActivity.class, binding.getRoot(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadSettings();
                            }
                        });
                    }
                });
    }

    private void initViews() {
        setUpToolbar();
    }

    private void setUpToolbar() {
        // The back arrow simply finishes the activity. Changes have already been saved one click
        // at a time, so there is nothing left to commit.
        ToolbarBuilder builder = ToolbarBuilder.forToolbarWithNavigation(
                binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        setupToolbar(builder);
        // The title text is read from resources and wrapped in a ToolbarTitle for the TextToolbar.
        binding.toolbar.setViewModel(
                new ToolbarTitle(getResources()
                        .getString(R.string.settings_title_notifications)
                )
        );
    }

    /**
     * Passes each header with its rows to SettingsHelper.styleButtonGroup; null stands for a group
     * without a header. It runs at the end of every refresh, so styling follows the visibility set
     * just before.
     */
    private void applyVisibility() {
        SettingsHelper.styleButtonGroup(binding.pushSettingsHeader, binding.postPushItem, binding.commentPushItem, binding.messagePushItem, binding.newFollowersItem, binding.newPostByFollowItem);
        SettingsHelper.styleButtonGroup(null, binding.muteItem);
        SettingsHelper.styleButtonGroup(null, binding.messageRequestItem);
        SettingsHelper.styleButtonGroup(binding.emailSettingsHeader, binding.emailAgreementItem);
        SettingsHelper.styleButtonGroup(binding.serviceSettingsHeader, binding.serviceEmailItem, binding.servicePushItem);
    }

    /**
     * Can be called before loading finishes: each section is touched only when its model is
     * non-null. Rows for unloaded models keep whatever visibility they had before, and the check
     * states come only from the cached models and the mute preference.
     */
    private void refreshCheckboxes() {

        if (serviceNotification != null) {
            binding.servicePushItem.setVisibility(View.VISIBLE);
            binding.serviceEmailItem.setVisibility(View.VISIBLE);
            binding.servicePushItem.setChecked(serviceNotification.isPushAgreement());
            binding.serviceEmailItem.setChecked(serviceNotification.isMailAgreement());
        }

        if (userPushOption != null) {
            binding.pushSettingsHeader.setVisibility(View.VISIBLE);
            binding.postPushItem.setVisibility(View.VISIBLE);
            binding.commentPushItem.setVisibility(View.VISIBLE);
            binding.postLikePushItem.setVisibility(View.VISIBLE);
            binding.commentLikePushItem.setVisibility(View.VISIBLE);
            binding.messagePushItem.setVisibility(View.VISIBLE);
            binding.newFollowersItem.setVisibility(View.VISIBLE);
            binding.newPostByFollowItem.setVisibility(View.VISIBLE);

            binding.postPushItem.setChecked(userPushOption.isPostPushAllowed());
            binding.commentPushItem.setChecked(userPushOption.isCommentPushAllowed());
            binding.postLikePushItem.setChecked(userPushOption.isPostLikePushAllowed());
            binding.commentLikePushItem.setChecked(userPushOption.isCommentLikePushAllowed());
            binding.messagePushItem.setChecked(userPushOption.isMessages());
            binding.newFollowersItem.setChecked(userPushOption.isNewFollowers());
            binding.newPostByFollowItem.setChecked(userPushOption.isNewPostByFollow());
        }

        if (requestChannelsState != null) {
            binding.messageRequestItem.setVisibility(View.VISIBLE);
            binding.messageRequestItem.setChecked(requestChannelsState.isMessageRequest());
        }

        if (emailAgreement != null) {
            binding.emailAgreementItem.setVisibility(View.VISIBLE);
            binding.emailAgreementItem.setChecked(emailAgreement.isMailAgreement());
        }

        // The mute row is always shown because its value comes from local preferences, not from
        // the batch.
        binding.muteItem.setVisibility(View.VISIBLE);
        binding.muteItem.setChecked(UserPreference.prefs().isMuted());

        // Styling is applied last, after every visibility change in this pass.
        applyVisibility();
    }
}

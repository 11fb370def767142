/*
 * Shows the settings screen for one direct-message channel: a header row of channel actions, the
 * member list below it, and a toolbar menu for reporting or leaving. The channel comes from the
 * launching intent or saved state, is bound into a DmSettingViewModel by bindChannel, and is then
 * refreshed from the server by loadChannel; server responses that return a channel go back through
 * bindChannel and the adapter's setItems. Each successful change sets dataChanged and a
 * resultCode, which finish turns into an OK result carrying that code and the channel number.
 * Server calls are added to the inherited disposables, and an open-chat invite-link countdown runs
 * in timerDisposable until the activity is destroyed.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelGroupCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelMuteUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.KickUserParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatInviteLink;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActDmChannelSettingBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupAddUserBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupLeaveUserBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.popup.input.text.TextInputDialog;
import com.peldatia.android.moot.feature.popup.input.text.TextInputViewModel;
import com.peldatia.android.moot.feature.report.dm.DMChannelReportActivity;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PhotoAttachHelper;
import com.peldatia.android.moot.helper.PhotoUploadHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 그룹멤버들과 그 그룹멤버들이 있는 방을 나갈 수 있는 {@link Activity}이다.
 */
public class DMChannelSettingActivity extends BaseToolbarActivity<TextToolbar>
    implements PagingAdapter.LoadListener, PhotoUploadHelper.PhotoUploadCallback {

    /**
     * View-type ids for GroupUserAdapter; getItemViewType hands out only typeAddUser for row 0 and
     * typeUser for every other row.
     */
    private final int typeUser = 1;
    private final int typeAddUser = 2;
    private final int typeLeaveUser = 3;

    /**
     * Holds the running invite-link countdown so that startCountdown can cancel it before starting
     * a new one, and onDestroy can stop it.
     */
    private Disposable timerDisposable;

    LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class, ApiOptions.PRELOAD_SKIP_API_OPTIONS);

    /**
     * The Dm service.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * The Binding.
     */
    ActDmChannelSettingBinding binding;

    /**
     * The User adapter.
     */
    GroupUserAdapter userAdapter;
    /**
     * The View model.
     */
    DmSettingViewModel viewModel;
    /**
     * The Channel no.
     */
    long channelNo;

    /**
     * The Channel.
     */
    Channel channel;
    /**
     * The Data changed.
     */
    boolean dataChanged;
    /**
     * The Result code
     */
    int resultCode = 0;

    /**
     * The Option menu.
     */
    ImageMenuOption<ImageMenuOption.ImageOptionListener> optionMenu;

    /**
     * Set up in setupPhotoHelper, which onCreate runs after bindChannel; onActivityResult forwards
     * every result to it.
     */
    PhotoAttachHelper photoHelper;
    /**
     * Popup for choosing camera, gallery or delete; onPhotoClick opens it only when the view model
     * allows managing the channel.
     */
    ProfilePhotoMenuListener profilePhotoMenu;

    /**
     * 방 설정 이벤트처리 리스너
     */
    DmSettingViewModel.ChannelSettingClickListener itemListener = new DmSettingViewModel.ChannelSettingClickListener() {
        @Override
        public void onLeaveClick(View view, DmSettingViewModel viewModel) {
            // The event is logged before the confirmation, so it is recorded even if the user
            // cancels.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_LEAVE_CHANNEL);
            DialogHelper.showConfirm(DMChannelSettingActivity.this, R.string.dm_group_user_list_leave_channel_title, R.string.dm_group_user_list_leave_channel_body, R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Leaving happens only after the confirm button; the cancel listener is empty,
                    // so cancelling just closes the dialog.
                    leaveChannel(viewModel.getChannelNo());
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        @Override
        public void onInviteClick(View view, DmSettingViewModel viewModel) {
            // Open chats ignore this tap entirely, with no logging and no dialog.
            if (viewModel.isOpenChat()) {
                return;
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_INVITE_MEMBER);
            // The limit is compared against max plus one. For example, with a max of 10, a member
            // size of 11 shows the limit message, while a member size of 10 still opens user
            // search.
            if (viewModel.getMemberSize() >= viewModel.getMaxMemberSize() + 1) {
                String errorMessage = ResourceUtil.getString(R.string.dm_create_max_member, String.valueOf(viewModel.getMaxMemberSize()));
                DialogHelper.showMessage(DMChannelSettingActivity.this, errorMessage);
            } else {
                // Passes a new list copied from the current members, along with the max size; the
                // chosen user comes back through onActivityResult.
                SearchUserActivity.start(DMChannelSettingActivity.this, true, new ArrayList<BaseUserNoProfile>(viewModel.getMessageUserResponseList()),
                    viewModel.getMaxMemberSize());
            }
        }

        @Override
        public void onPinClick(View view, final DmSettingViewModel viewModel) {
            // The pin state is read before the call and changed only in the completion callback,
            // so a failed request leaves the view model as it was.
            if (viewModel.isPin()) {
                disposables.add(
                        dmService.unpinChannel(viewModel.getChannelNo())
                                .toMaybeWithProgress(DMChannelSettingActivity.this)
                                .subscribe(v -> onUnpinSuccess(v), ApiCallExceptionHandler::new, () -> onUnpinned(viewModel))
                );
            } else {
                disposables.add(
                        dmService.pinChannel(viewModel.getChannelNo())
                                .toMaybeWithProgress(DMChannelSettingActivity.this)
                                .subscribe(v -> onPinSuccess(v), ApiCallExceptionHandler::new, () -> onPinned(viewModel))
                );
            }
        }

        private void onPinned(DmSettingViewModel viewModel) throws Exception {
            ToastUtil.show(R.string.success);
            viewModel.setPin(true);
            dataChanged = true;
            // 1002 is the result code used throughout for changes to the existing channel; finish
            // reports it together with the channel number.
            resultCode = 1002;
        }

        private void onUnpinned(DmSettingViewModel viewModel) throws Exception {
            ToastUtil.show(R.string.success);
            viewModel.setPin(false);
            dataChanged = true;
            resultCode = 1002;
        }

        private static void onPinSuccess(Void v) throws Exception { }

        private static void onUnpinSuccess(Void v) throws Exception { }

        @Override
        public void onMuteClick(View view, DmSettingViewModel viewModel) {
            // toggle mute
            final boolean mute = !viewModel.isMute();
            disposables.add(dmService.updateChannelMute(viewModel.getChannelNo(), new ChannelMuteUpdateParams(mute)).toMaybeWithProgress(DMChannelSettingActivity.this).subscribe(v -> onMuteSuccess(v), ApiCallExceptionHandler::new, () -> onMuteUpdated(viewModel, mute)));
        }
        private static void onMuteUpdated(DmSettingViewModel viewModel, boolean mute) throws Exception {
            ToastUtil.show(ResourceUtil.getString(R.string.success));
            // Unlike pin, mute does not set dataChanged, so a mute change on its own gives the
            // caller no result.
            viewModel.setMute(mute);
        }

        private static void onMuteSuccess(Void v) throws Exception { }

        @Override
        public void onReportClick(View view, DmSettingViewModel viewModel) {

        }

        @Override
        public void onPhotoClick(View view, DmSettingViewModel viewModel) {
            // Only managers of the channel get the photo menu; other users see no response to the
            // tap.
            if (!viewModel.canManageChannel()) {
                return;
            }
            profilePhotoMenu.onClick(view);
        }

        @Override
        public void onNameClick(View view, final DmSettingViewModel viewModel) {
            if (!viewModel.canManageChannel()) {
                return ;
            }
            // The dialog is prefilled with the current name and capped at the length from the
            // integer resource.
            final TextInputViewModel presenter = new TextInputViewModel(ResourceUtil.getString(R.string.dm_create_openchat_name_change_title), ResourceUtil.getString(R.string.dm_create_openchat_name_hint))
                    .setText(viewModel.getChannelName())
                    .setInputMode(2)
                    .setMaxLength(ResourceUtil.getInteger(R.integer.openchat_max_channel_name_length));
            TextInputDialog.show(DMChannelSettingActivity.this, presenter, new TextInputViewModel.TextInputListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, TextInputViewModel presenter) {
                    // Sends the typed name with the view model's current image URL, so only the
                    // name changes; the view model is updated only after the server succeeds.
                    DMChannelSettingActivity.this.updateChannel(presenter.getText(), DMChannelSettingActivity.this.viewModel.getImgUrl());
                    dialog.dismiss();
                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }

                @Override
                public void onNegativeClick(DialogInterface dialog, TextInputViewModel presenter) {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void onCopyLinkClick(View view, DmSettingViewModel presenter) {

        }

        @Override
        public void onShareLinkClick(View view, DmSettingViewModel presenter) {

        }

        @Override
        public void onResetLinkClick(View view, DmSettingViewModel presenter) {

        }
        @Override
        public void onBlockListClick(View view, DmSettingViewModel presenter) {

        }
        @Override
        public void onMemberListClick(View view, DmSettingViewModel presenter) {

        }
    };

    /**
     * Start.
     *
     * @param activity the activity
     * @param channel  the channel
     */
    public static void start(Activity activity, Channel channel) {
        // The parcelable channel is the one input onCreate needs; if it is missing, the screen
        // shows an error and closes.
        Intent intent = new Intent(activity, DMChannelSettingActivity.class);
        intent.putExtra("channel_obj", channel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Started for a result so that the caller gets the extras finish sets when dataChanged is
        // true.
        activity.startActivityForResult(intent, 3050);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo helper sees every result before the switch, so its own request codes get
        // handled even though they have no case here.
        photoHelper.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3045:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }

                // Only the first user number in the returned list is used; any further entries are
                // ignored.
                ArrayList<Long> uids = (ArrayList<Long>) data.getSerializableExtra("black_no_list");
                if (uids != null && !uids.isEmpty()) {
                    long uid = uids.get(0);
                    // A personal chat cannot simply gain a member, so inviteUser creates a new
                    // group channel, while a group channel invites into the existing one.
                    if (viewModel.isPersonal()) {
                        inviteUser(uid);
                    } else {
                        inviteToChannel(uid);
                    }
                }
                break;
            case 3055:
                if (resultCode != Activity.RESULT_OK || data == null) {
                    break;
                }
                // The returned channel is bound directly without another server load; a missing
                // channel leaves the result flags untouched.
                Channel updatedChannel = (Channel) data.getParcelableExtra("channel_obj");
                if (updatedChannel == null) {
                    break;
                }

                this.resultCode = 1002;
                dataChanged = true;
                bindChannel(updatedChannel);
                break;
            case 3091:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    this.resultCode = 1002;
                    dataChanged = true;
                    // This case reloads from the server instead of reading a channel from the
                    // result data.
                    loadChannel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 상단 컬러 상태바로 변경
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Setting the status bar color needs Lollipop or later; older devices keep the
            // default.
            getWindow().setStatusBarColor(getResources().getColor(R.color.board_background_v3));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_channel_setting);
        // Restoring dataChanged and resultCode means that finish after a recreation still reports
        // changes made before it.
        if (savedInstanceState != null) {
            channel = savedInstanceState.getParcelable("channel_obj");
            dataChanged = savedInstanceState.getBoolean("data_changed");
            resultCode = savedInstanceState.getInt("result_code");
        } else {
            channel = getIntent().getParcelableExtra("channel_obj");
        }
        // Without a channel none of the later setup can run, so the screen closes right away;
        // dataChanged is false at that point, so finish skips the result.
        if (channel == null) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setupViews();
        // bindChannel must run before loadChannel because it sets channelNo, which the detail
        // request reads.
        bindChannel(channel);
        setupPhotoHelper();
        // The progress dialog shown here is dismissed in loadChannel's doFinally on both success
        // and error.
        ProgressDialogHelper.show(this);
        loadChannel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown runs on its own disposable outside the inherited disposables, so it is
        // stopped here separately.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("channel_no", channelNo);
        // channel_no is not read back in onCreate; the channel and what changed (for finish) are.
        outState.putParcelable("channel_obj", channel);
        outState.putBoolean("data_changed", dataChanged);
        outState.putInt("result_code", resultCode);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including a return from child screens such as search or report,
        // not only on first entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_CHANNEL_INFO);
    }

    /**
     * Setup views.
     */
    protected void setupViews() {
        setupToolbar();
        setupRecycler();
    }

    /**
     * Setup toolbar.
     */
    protected void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(
            binding.toolbar,
            R.drawable.ico_navi_back,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }));

        getToolbar().setContentViewGravity(Gravity.CENTER);
        getToolbar().setViewModel(new ToolbarTitle(getResources().getString(R.string.dm_group_user_list_title)));

        // The overflow menu opens a list whose rows are matched by their displayed text, so the
        // report and leave strings must differ.
        optionMenu = new ImageMenuOption<>(0,
            new ImageMenuOption.ImageOptionListener() {
                @Override
                public void onOptionSelected(int position) {

                    // Ignores the tap until the view model holds a channel.
                    if (viewModel.getChannel() == null) {
                        return;
                    }

                    List<String> menuItems = new ArrayList<>();
                    menuItems.add(ResourceUtil.getString(R.string.report_title));
                    menuItems.add(ResourceUtil.getString(R.string.leave));
                    DialogHelper.showList(DMChannelSettingActivity.this, menuItems, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView view = (TextView) v;
                            String item = view.getText().toString();
                            if (StringUtils.isEqual(item, ResourceUtil.getString(R.string.report_title))) {
                                // 신고
                                DMChannelReportActivity.start(DMChannelSettingActivity.this, viewModel.getMasterUserNo(),
                                    viewModel.getMasterProfile().getUserName(),
                                    viewModel.getChannel());
                            } else if (StringUtils.isEqual(item, ResourceUtil.getString(R.string.leave))) {
                                // 나가기
                                itemListener.onLeaveClick(view, viewModel);
                            }
                        }
                    });
                }
            }, R.drawable.ico_navi_more, ScreenUtil.getInstance().dpToPx(30f), ScreenUtil.getInstance().dpToPx(30f));
    }

    protected void setupPhotoHelper() {
        photoHelper = new PhotoAttachHelper(this, true);
        // Allows one image, no GIFs, cropped to a square; the chosen image is uploaded, and
        // onPhotoUploaded then saves it on the channel.
        photoHelper.setMaxCount(1);
        photoHelper.setMaxGifCount(0);
        photoHelper.setCropSize(1, 1);
        photoHelper.setCallback(new PhotoAttachHelper.ImageResultCallback() {
            @Override
            public void onImageResult(String photoUrl, Bitmap photoBitmap) {
                PhotoUploadHelper.uploadPhoto(DMChannelSettingActivity.this, photoUrl, DMChannelSettingActivity.this);
            }
        });

        // create listener to show popupmenu for selecting photo method
        profilePhotoMenu = new ProfilePhotoMenuListener(this, ProfilePhotoMenuListener.PhotoMenuItem.TAKE_PHOTO,
            ProfilePhotoMenuListener.PhotoMenuItem.SELECT_PHOTO,
            ProfilePhotoMenuListener.PhotoMenuItem.DELETE_PHOTO) {
            @Override
            public void onCameraSelected() {

                // The camera opens from the permission callback whatever the granted value is.
                PermissionHelper.requestPermission(DMChannelSettingActivity.this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        photoHelper.openCamera();
                    }
                });
            }

            @Override
            public void onGallerySelected() {

                PermissionHelper.requestPermission(DMChannelSettingActivity.this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        photoHelper.openPicker();
                    }
                });
            }

            @Override
            public void onEditName() {

            }

            @Override
            public void onDeletePhoto() {
                // Deleting goes through the same update path as an upload, with a null URL and
                // zeros for the size, keeping the current name.
                onPhotoUploaded(null, 0, 0);
            }

            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the popup opens so that it does not cover the
                // menu.
                keyboardHelper.hideKeyboard(getCurrentFocus());
                super.onClick(v);
            }
        };
    }

    /**
     * Setup recycler.
     */
    protected void setupRecycler() {
        // The adapter and layout manager are created only once; calling this again just reattaches
        // the existing adapter.
        if (userAdapter == null) {
            binding.list.setLayoutManager(new LinearLayoutManager(this));
            userAdapter = new GroupUserAdapter(this, (LinearLayoutManager) binding.list.getLayoutManager());
        }
        binding.list.setAdapter(userAdapter);
    }

    /**
     * Invite user.
     *
     * @param uid the uid
     */
    protected void inviteUser(final long uid) {
        DialogHelper.showConfirm(DMChannelSettingActivity.this,
            R.string.dm_group_user_list_invite_member, R.string.ok,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds the new group from every current member except the signed-in user,
                    // then appends the chosen user.
                    List<Long> uids = new ArrayList<>();
                    for (BaseUserProfile profile : viewModel.getMessageUserResponseList()) {
                        if (profile.getUserNo() == UserInfo.getUserNo()) {
                            continue;
                        }
                        uids.add(profile.getUserNo());
                    }
                    uids.add(uid);
                    disposables.add(dmService.createGroupChannel(new ChannelGroupCreateParams(uids))
                        .toSingleWithProgress(DMChannelSettingActivity.this).subscribe(channel -> onGroupCreated(channel), ApiCallExceptionHandler::new));
                }
                private void onGroupCreated(Channel channel) throws Exception {
                    // The view model is rebound to the new channel before finishing, so finish
                    // reads the channel number from the new binding, and 1003 marks that a
                    // different channel was created.
                    viewModel.bindChannel(DMChannelSettingActivity.this, channel);
                    dataChanged = true;
                    resultCode = 1003;
                    finish();
                }
            }, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }
        );
    }


    protected void inviteToChannel(long uid) {
        // Uses the channelNo field set by bindChannel; the returned channel replaces both the
        // header binding and the member list.
        disposables.add(dmService.inviteChannel(channelNo, new ChannelCreateParams(uid))
            .toSingleWithProgress(DMChannelSettingActivity.this).subscribe(c -> onChannelUpdated(c), ApiCallExceptionHandler::new));
    }

    private void onChannelUpdated(Channel channel) throws Exception {
        resultCode = 1002;
        dataChanged = true;
        bindChannel(channel);
        userAdapter.setItems(channel.getMessageUserResponseList());
    }
    /**
     * Load channel.
     */
    protected void loadChannel() {
        // This call shows no progress itself, and doFinally dismisses the dialog whether the
        // request succeeds or fails.
        disposables.add(dmService.getChannelDetail(channelNo)
            .toSingleOnMain()
            .doFinally(() -> hideProgress())
            .subscribe(channel -> onChannelLoaded(channel), ApiCallExceptionHandler::new));
    }

    private static void hideProgress() throws Exception { ProgressDialogHelper.dismiss(); }

    /**
     * The header view model and the member rows are refreshed together from the same response.
     */
    private void onChannelLoaded(Channel channel) throws Exception {
        bindChannel(channel);
        userAdapter.setItems(channel.getMessageUserResponseList());
    }

    // open chat: Countdown Timer 설정 / 종료
    private void startCountdown(DmSettingViewModel viewModel) {
        // Stops any earlier timer first, so rebinding never leaves two countdowns updating the
        // same view model.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // A countdown runs only for an open chat that has an invite link which can expire;
        // otherwise the old timer is simply stopped.
        if (!viewModel.isOpenChat()) {
            return;
        }
        if (!viewModel.hasInviteLink()) {
            return;
        }
        if (!viewModel.isInviteLinkExpirable()) {
            return;
        }
        // The countdown is converted to whole seconds; for example, 90500 ms gives 90, and
        // interval then emits 0 through 90 (take 91), the first tick coming at once.
        long expiredTime = viewModel.getInviteLinkCountDown() / 1000L;
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take((expiredTime + 1))
                .map((Function<Long, Long>) o -> toRemainingMillis(expiredTime, o))
                .subscribe(o -> showRemainTime(viewModel, o), ApiCallExceptionHandler::new);
    }

    private static Long toRemainingMillis(long expiredTime, Long o) throws Exception {
        // Turns a tick into the remaining milliseconds; with expiredTime 90, tick 0 gives 90000
        // and tick 90 gives 0.
        return (expiredTime - o) * 1000L;
    }

    private static void showRemainTime(DmSettingViewModel viewModel, Long o) throws Exception {
        // At zero the invite link is cleared from the view model, which ends the display; the take
        // limit then ends the timer stream.
        if (o <= 0) {
            viewModel.setOpenChatInviteLink(null);
        } else {
            // Minutes are truncated; for example, 90000 ms shows 1 and 59000 ms shows 0.
            viewModel.setInviteLinkRemainText(ResourceUtil.getString(R.string.dm_channel_setting_copy_link_remain_time_form,
                TimeUnit.MILLISECONDS.toMinutes(o)));
        }
    }

    /**
     * Bind channel.
     *
     * @param channel the channel
     */
    protected void bindChannel(Channel channel) {
        // Every later request in this screen reads channelNo, so it must be updated here whenever
        // a new channel arrives.
        channelNo = channel.getMessageChannelNo();
        this.channel = channel;
        // The view model is created once and rebound afterwards, so that the header, the adapter
        // holders and the menu all keep the same instance.
        if (viewModel == null) {
            viewModel = new DmSettingViewModel(this, channel);
        } else {
            viewModel.bindChannel(this, channel);
        }
        // Restarts the invite-link countdown from the freshly bound link data on every bind.
        startCountdown(viewModel);

        binding.setViewModel(viewModel);
        // The binding is refreshed on every bind, so that a newly created view model reaches the
        // layout.
        binding.setListener(itemListener);
    }

    /**
     * Leave channel.
     *
     * @param channelNo the channel no
     */
    protected void leaveChannel(long channelNo) {
        disposables.add(
            dmService
                .leaveChannel(channelNo)
                .toMaybeWithProgress(DMChannelSettingActivity.this)
                .subscribe(v -> onLeaveResponse(v), ApiCallExceptionHandler::new, () -> onLeft())
        );
    }

    private static void onLeaveResponse(Void v) throws Exception {

    }

    private static void onVoidSuccess(Void v) throws Exception {
    }

    private void onLeft() throws Exception {
        dataChanged = true;
        // 1001 tells the caller that the user left the channel; finish sends it immediately.
        resultCode = 1001;
        finish();
    }

    /**
     * Finish.
     */
    @Override
    public void finish() {
        // A result is set only after a successful change; otherwise the caller gets the default
        // result with no extras.
        if (dataChanged) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("key_dm_group_change_flag", resultCode);
            // The channel number comes from the view model, which is non-null whenever dataChanged
            // is true because a channel has then already been bound.
            resultIntent.putExtra("channel_no", viewModel.getChannelNo());
            setResult(Activity.RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public void onLoadNext(Paging paging) {

    }

    // PhotoUploadCallback
    @Override
    public void onPhotoUploaded(String photoUrl, int width, int height) {
        // Keeps the current name and sends the new URL, or null when called from photo deletion.
        updateChannel(viewModel.getChannelName(), photoUrl);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the overflow icon built in setupToolbar to the system menu.
        optionMenu.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void updateChannel(final String name, final String photoUrl) {
        // The name and photo URL are sent together, so each caller passes the current value for
        // the field it does not change.
        disposables.add(dmService
            .updateChannel(channelNo, new ChannelUpdateParams(name, photoUrl)).toMaybeWithProgress(DMChannelSettingActivity.this)
            .subscribe(
                v -> onVoidSuccess(v), ApiCallExceptionHandler::new, () -> applyChannelUpdate(name, photoUrl)));
    }

    private void applyChannelUpdate(String name, String photoUrl) throws Exception {
        // The view model is updated only on completion, so a failed update leaves the old name and
        // image on screen.
        dataChanged = true;
        resultCode = 1002;
        viewModel.setChannelName(name);
        viewModel.setImgUrl(photoUrl);
    }

    /**
     * Empty type used only as the parameter of ActionViewHolder.bind; the header is always bound
     * with null.
     */
    public interface BindCallback {

    }

    /**
     * The type Group user adapter.
     */
    public class GroupUserAdapter extends PagingAdapter {

        /**
         * Instantiates a new Group user adapter.
         *
         * @param listener the listener
         * @param lm       the lm
         */
        public GroupUserAdapter(LoadListener listener, LinearLayoutManager lm) {
            super(listener, lm);
        }


        @Override
        public Object getItem(int position) {
            return getUserAt(position);
        }

        /**
         * Gets user at.
         *
         * @param position the position
         * @return the user at
         */
        public ChannelUserProfile getUserAt(int position) {
            // Row 0 is the header action row, so it has no user; for example, with three members
            // getItemCount is 4, and position 2 reads the member at index 1.
            if (position == 0) {
                return null;
            } else {
                return (ChannelUserProfile) super.getItem(position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Adds one to the base count for the header row, which is present even when the member
            // list is empty.
            return super.getItemCount() + 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each type inflates its own layout; any other view type returns null.
            switch (viewType) {
                case typeUser:
                    return new UserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_dm_group_user, parent, false));
                case typeAddUser:
                    return new AddUserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_dm_group_add_user, parent, false));
                case typeLeaveUser:
                    return new LeaveUserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_dm_group_leave_user, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row gets the add-user header layout; every other row is a member.
            if (position == 0) {
                return typeAddUser;
            } else {
                return typeUser;
            }
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The header is bound only through ActionViewHolder, so it reads the activity's
                // view model and click listener rather than any row data.
                if (holder instanceof ActionViewHolder) {
                    ((ActionViewHolder) holder).bind(null);
                }
            } else {
                // Takes the item one index back, through the offset in getUserAt.
                ChannelUserProfile profile = (ChannelUserProfile) getItem(position);

                // 그룹유저 영역
                if (holder instanceof UserViewHolder) {
                    ((UserViewHolder) holder).bind(profile);
                }
            }
        }

        /**
         * The type Action view holder.
         */
        public abstract class ActionViewHolder extends RecyclerView.ViewHolder {

            /**
             * Instantiates a new abstract view holder.
             *
             * @param itemView the item view
             */
            public ActionViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Bind.
             *
             * @param callback the callback
             */
            public abstract void bind(DMChannelSettingActivity.BindCallback callback);
        }

        /**
         * The type Add user view holder.
         */
        public class AddUserViewHolder extends ActionViewHolder {

            /**
             * The Binding.
             */
            ItemDmGroupAddUserBinding binding;

            /**
             * Instantiates a new Add user view holder.
             *
             * @param binding the binding
             */
            public AddUserViewHolder(ItemDmGroupAddUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(DMChannelSettingActivity.BindCallback callback) {
                // The header shows channel-level data from the shared view model and routes taps
                // to itemListener.
                binding.setViewModel(viewModel);
                binding.setGroupViewModel(itemListener);
                binding.executePendingBindings();
            }
        }

        /**
         * The type Leave user view holder.
         */
        public class LeaveUserViewHolder extends ActionViewHolder {

            /**
             * The Binding.
             */
            ItemDmGroupLeaveUserBinding binding;

            /**
             * Instantiates a new Leave user view holder.
             *
             * @param binding the binding
             */
            public LeaveUserViewHolder(ItemDmGroupLeaveUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(DMChannelSettingActivity.BindCallback callback) {
                // Binds the same activity-level view model and listener as the header row.
                binding.setChannelSetting(viewModel);
                binding.setHandler(itemListener);
                binding.executePendingBindings();
            }
        }

        /**
         * The type User view holder.
         */
        public class UserViewHolder extends RecyclerView.ViewHolder {

            /**
             * The Binding.
             */
            ItemDmGroupUserBinding binding;

            /**
             * Instantiates a new User view holder.
             *
             * @param binding the binding
             */
            public UserViewHolder(ItemDmGroupUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Bind.
             *
             * @param profile the profile
             */
            public void bind(ChannelUserProfile profile) {
                // A new row view model is built for each bind, so row state such as the block flag
                // set later lasts only until the row is rebound.
                binding.setViewModel(new ChannelUserViewModel(profile, true, null));
                // Each row also gets the channel settings view model, so it can show controls that
                // depend on the channel, such as the master's own options.
                binding.setChannelSettings(viewModel);
                binding.setClickHandler(userActionListener);
                binding.executePendingBindings();
            }
        }

        /**
         * 방 그룹멤버 이벤트처리 리스너.
         */
        MemberActionListener userActionListener = new MemberActionListener() {

            @Override
            public void onProfileClick(View view, ChannelUserViewModel userViewModel) {
                // Deleted users have no profile to open.
                if (userViewModel.isDeleted()) {
                    return;
                }
                // Opens the member's profile by user number; the -1 argument is passed through as
                // given.
                LoungeProfileActivity.start(DMChannelSettingActivity.this, -1, userViewModel.getProfile().getUserNo());
            }

            public void onKickOutClick(View view, ChannelUserViewModel userViewModel) {
                // Re-checks that the current user is master even though the menu already limits
                // this, because the action can be reached through other paths.
                if (!viewModel.isMaster()) {
                    return;
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_INFO_KICK_OUT);
                showKickOutDialog(view, userViewModel);
            }

            private void showKickOutDialog(View view, final ChannelUserViewModel userViewModel) {
                DialogHelper.showConfirm(DMChannelSettingActivity.this,
                    R.string.dm_group_user_list_dlg_kickout_title, R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog path always passes false as the block flag.
                            kickOutUser(userViewModel, false);
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }
                );
            }

            private void kickOutUser(ChannelUserViewModel userViewModel, boolean isBlock) {
                disposables.add(dmService.kickUserInChannel(channelNo, new KickUserParams(userViewModel.getProfile().getUserNo(), isBlock))
                    .toSingleWithProgress(DMChannelSettingActivity.this).subscribe(c -> onKickOutSuccess(userViewModel, c), ApiCallExceptionHandler::new));
            }

            // Rebinds the header and the member list from the returned channel (row 0 is the header,
            // so the adapter's own removal would notify the row above the kicked user's).
            private void onKickOutSuccess(ChannelUserViewModel userViewModel, Channel c) throws Exception {
                dataChanged = true;
                resultCode = 1002;
                // dataChanged and 1002 are set before rebinding, so that the caller learns of the
                // removal even if the user leaves right away.
                bindChannel(c);
                userAdapter.setItems(c.getMessageUserResponseList());
            }
            /**
             * 그룹 멤버 관리기능 리스너로 멤버메뉴를 보여준다.
             *
             * @param view          the view
             * @param userViewModel the user view model
             */
            @Override
            public void showMemberMenu(final View view, final ChannelUserViewModel userViewModel, boolean isMaster, boolean isMe) {
                if (userViewModel.isDeleted()) {
                    return;
                }
                List<String> menuItems = new ArrayList<>();
                final String blockMsg = ResourceUtil.getString(R.string.dm_manage_user_menu_block_in_this_chat);
                final String unblockMsg = ResourceUtil.getString(R.string.dm_manage_user_menu_un_block_in_this_chat);
                final String kickOutMsg = ResourceUtil.getString(R.string.dm_group_user_list_kick_out);

                // Only a master gets menu items; whether block or unblock is offered follows the
                // member's current block state.
                if (isMaster) {
                    if (userViewModel.isBlockReceiver()) {
                        menuItems.add(unblockMsg);
                    } else {
                        menuItems.add(blockMsg);
                    }
                    menuItems.add(kickOutMsg);
                }

                // For non-masters the list is empty, so no dialog is shown at all.
                if (menuItems.isEmpty()) {
                    return;
                }

                DialogHelper.showList(DMChannelSettingActivity.this, menuItems, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v instanceof TextView) {
                            String item = ((TextView) v).getText().toString();
                            // Rows are matched by their displayed text against the three captured
                            // strings.
                            if (StringUtils.isEqual(item, kickOutMsg)) {
                                onKickOutClick(view, userViewModel);
                            } else if (StringUtils.isEqual(item, blockMsg)) {
                                toggleBlock(view, userViewModel);
                            } else if (StringUtils.isEqual(item, unblockMsg)) {
                                // Both block and unblock go through toggleBlock, which re-reads
                                // the current state to decide the direction.
                                toggleBlock(view, userViewModel);
                            }
                        }
                    }
                });
            }

            /**
             * 해당 멤버를 차단하거나 차단 해제한다.
             * @param view
             * @param viewModel
             */
            public void toggleBlock(View view, final ChannelUserViewModel viewModel) {
                // Unblocking runs straight away, while blocking first asks for confirmation; in
                // both cases the flag changes only after the server completes.
                if (viewModel.isBlockReceiver()) {
                    disposables.add(dmService.deleteBlock(new BlockUserRequestParams(viewModel.getProfile().getUserNo()))
                            .toMaybeWithProgress(DMChannelSettingActivity.this)
                            .subscribe(v -> onUnblockResponse(v),
                                    ApiCallExceptionHandler::new,
                                    () -> onUnblockSuccess(viewModel)));
                } else {
                    DialogHelper.showConfirm(DMChannelSettingActivity.this, R.string.dm_channel_list_block_dialog_message, R.string.dm_channel_list_block, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Here viewModel is the member's row view model passed in, which
                            // shadows the activity's field of the same name.
                            disposables.add(dmService.createBlock(new BlockUserRequestParams(viewModel.getProfile().getUserNo()))
                                    .toMaybeWithProgress(DMChannelSettingActivity.this)
                                    .subscribe(v -> onBlockResponse(v),
                                            ApiCallExceptionHandler::new,
                                            () -> onBlockSuccess(viewModel)));
                            // The dialog closes as soon as the request is queued, without waiting
                            // for the server response.
                            dialog.dismiss();
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }

            private void onBlockSuccess(ChannelUserViewModel viewModel) throws Exception {
                // Updates the row's block flag, so the next menu offers unblock, and records the
                // change for finish.
                viewModel.setBlockReceiver(true);
                dataChanged = true;
                resultCode = 1002;
            }

            private static void onBlockResponse(Void v) throws Exception {
            }

            private void onUnblockSuccess(ChannelUserViewModel viewModel) throws Exception {
                // Clears the block flag on the row, so the next menu offers block again, and
                // records the change for the caller.
                viewModel.setBlockReceiver(false);
                dataChanged = true;
                resultCode = 1002;
            }

            private static void onUnblockResponse(Void v) throws Exception {
            }
        };
    }
}

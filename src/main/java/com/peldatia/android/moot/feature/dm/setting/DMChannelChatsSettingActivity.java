/*
 * Shows and edits the settings of one direct-message channel: a member list, toolbar actions to
 * report, leave or disband, and handlers that change its name, cover image, description, lounge,
 * visibility, pin, mute state and invite link. The Channel comes from the intent or the saved
 * state and is shown at once through setChannel, then reloaded from DMService. Most server replies
 * that return a channel go back through setChannel, which rebinds the one shared
 * DmSettingViewModel and restarts the invite-link countdown. Most successful changes set
 * channelChanged and a resultCode (1001 after leaving or disbanding, 1002 after an edit, 1003
 * after a new group is created), and finish turns these into the result the caller receives. The
 * member list adapter places the members between an add row at the top and a leave row at the
 * bottom.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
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
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelDescUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelGroupCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelMuteUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatInviteLink;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatLounge;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatLoungeUpdateParams;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatTypeUpdateParams;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupLeaveUserBinding;
import com.peldatia.android.moot.databinding.ActDmChannelSettingBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupAddUserBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateViewModel;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.feature.popup.input.text.TextInputDialog;
import com.peldatia.android.moot.feature.popup.input.text.TextInputViewModel;
import com.peldatia.android.moot.feature.report.dm.DMChannelReportActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.PhotoAttachHelper;
import com.peldatia.android.moot.helper.PhotoUploadHelper;
import com.peldatia.android.moot.util.ClipboardUtil;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements LoadListener to serve as the adapter's paging listener, whose next-page hook is left
 * empty, and PhotoUploadCallback so that an uploaded cover photo comes back to onPhotoUploaded.
 */
public class DMChannelChatsSettingActivity extends BaseToolbarActivity<TextToolbar>
        implements PagingAdapter.LoadListener, PhotoUploadHelper.PhotoUploadCallback {

    /**
     * Two service clients. The lounge client is built with extra ApiOptions and the DM client with
     * the defaults, and every network call below goes through one of them.
     */
    LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class, ApiOptions.PRELOAD_SKIP_API_OPTIONS);
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    ActDmChannelSettingBinding binding;
    DMChannelChatsSettingActivity.UserListAdapter userAdapter;
    /**
     * The channel currently shown. setChannel replaces it, and onSaveInstanceState stores it so it
     * survives recreation.
     */
    Channel channel;

    ImageMenuOption<ImageMenuOption.ImageOptionListener> toolbarMenu;

    /**
     * channelChanged decides whether finish sends a result at all. resultCode is the value sent
     * under key_dm_group_change_flag, and it stays 0 until some change succeeds.
     */
    boolean channelChanged;
    int resultCode = 0;

    /**
     * Shared by the screen binding, the add and leave rows and every member row. The first
     * setChannel creates it, and later calls rebind it instead of replacing it, so rows already
     * bound keep holding the same object.
     */
    DmSettingViewModel channelModel;

    /**
     * Created in setupImagePicker. onActivityResult hands every result to it before checking its
     * own request codes.
     */
    PhotoAttachHelper imagePicker;

    /**
     * Row types returned by getItemViewType: add for position 0, leave for the last position and
     * user for everything between.
     */
    private final int VIEW_TYPE_USER = 1;
    private final int VIEW_TYPE_ADD = 2;
    private final int VIEW_TYPE_LEAVE = 3;
    /**
     * Copied from the channel in setChannel. loadChannel, inviteMember, the name and description
     * updates and the copied invite link use it, while the other calls read the number from the
     * view model.
     */
    long channelNo;

    /**
     * Kept outside disposables, so startCountdown can cancel only this subscription before
     * starting a new one; onDestroy releases it separately.
     */
    private Disposable countdownDisposable;


    /**
     * Handles three request codes. For 3045 only the first number in black_no_list is used: in a
     * personal chat it is offered as a new group with the current members, otherwise it is invited
     * into this channel. 3055 returns an updated Channel that is shown directly. 3091 only reports
     * that something changed, so the channel is reloaded. Both of the last two mark the screen as
     * changed with result 1002.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3045) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Long> selectedUsers = (ArrayList<Long>) data.getSerializableExtra("black_no_list");
                // A missing or empty list means no user was picked, so no request is sent.
                if (selectedUsers == null || selectedUsers.isEmpty()) {
                    return;
                }
                long userNo = selectedUsers.get(0);
                if (channelModel.isPersonal()) {
                    showInviteDialog(userNo);
                } else {
                    inviteMember(userNo);
                }
            }
        } else if (requestCode == 3055) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Channel channel = data.getParcelableExtra("channel_obj");
                if (channel != null) {
                    this.resultCode = 1002;
                    this.channelChanged = true;
                    setChannel(channel);
                }
            }
        } else if (requestCode == 3091) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.resultCode = 1002;
                this.channelChanged = true;
                loadChannel();
            }
        }
    }

    /**
     * On recreation this restores the channel, the change flag and the result code, and on first
     * start it reads the channel from the intent. Without a channel there is nothing to show, so
     * the screen closes with an error toast. The order matters: setupViews creates userAdapter,
     * which loadChannel's reply fills, and setChannel sets channelNo, which loadChannel requests.
     * The progress dialog shown here is dismissed in loadChannel's doFinally, whether the call
     * succeeds or fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists only from Lollipop on, so older devices keep the default bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.board_background_v3));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_channel_setting);


        if (savedInstanceState != null) {
            channel = savedInstanceState.getParcelable("channel_obj");
            channelChanged = savedInstanceState.getBoolean("channel_changed");
            resultCode = savedInstanceState.getInt("result_code");
        } else {
            Intent intent = getIntent();
            channel = intent.getParcelableExtra("channel_obj");
        }

        if (channel == null) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        setupViews();
        setChannel(channel);
        setupImagePicker();


        ProgressDialogHelper.show(this);
        loadChannel();
    }

    /**
     * The countdown is not part of disposables. Without this dispose, the interval would keep
     * ticking on the computation scheduler and keep writing to the view model after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putLong("channel_no", channelNo);
        // onCreate reads the chat and what changed (for finish) back from here when the screen is made again (turned)
        outState.putParcelable("channel_obj", channel);
        outState.putBoolean("channel_changed", channelChanged);
        outState.putInt("result_code", resultCode);
        super.onSaveInstanceState(outState);
    }

    /**
     * Logs the scene-enter event on every resume, not only on creation, so coming back from a
     * child screen is logged again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_CHANNEL_OPTIONS);
    }

    protected void setupViews() {
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * The back arrow goes through the overridden finish, so leaving this way still delivers any
     * pending result. The more-options button does nothing until the view model holds a channel.
     * After that it lists report and leave, and adds disband only for an open chat that the view
     * model allows to be disbanded. toolbarMenu is built here but added to the menu in
     * onCreateOptionsMenu.
     */
    protected void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));
        getToolbar().setContentViewGravity(Gravity.CENTER);
        getToolbar().setViewModel(new ToolbarTitle(getResources().getString(R.string.dm_group_user_list_title)));
        toolbarMenu = new ImageMenuOption<>(Integer.valueOf(Menu.NONE),
                new ImageMenuOption.ImageOptionListener() {
                    @Override
                    public void onOptionSelected(int menuItemId) {
                        if (channelModel.getChannel() == null) {
                            return;
                        }
                        List<String> menuItems = new ArrayList<>();
                        menuItems.add(ResourceUtil.getString(R.string.report_title));
                        menuItems.add(ResourceUtil.getString(R.string.leave));
                        if (channelModel.isOpenChat() && channelModel.canDisband()) {
                            menuItems.add(ResourceUtil.getString(R.string.dm_channel_setting_disband_chat_room_title));
                        }
                        DialogHelper.showList(DMChannelChatsSettingActivity.this, menuItems, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list reports the tapped row's view, so the choice is
                                // identified by comparing its text with the same string resources
                                // used to build the list.
                                String selectedString = ((TextView) v).getText().toString();
                                if (StringUtils.isEqual(selectedString, ResourceUtil.getString(R.string.report_title))) {
                                    DMChannelReportActivity.start(DMChannelChatsSettingActivity.this, channelModel.getMasterUserNo(), channelModel
                                            .getMasterProfile().getUserName(), channelModel.getChannel());
                                } else if (StringUtils.isEqual(selectedString, ResourceUtil.getString(R.string.leave))) {
                                    channelSettingListener.onLeave(v, channelModel);
                                } else if (StringUtils.isEqual(selectedString, ResourceUtil
                                        .getString(R.string.dm_channel_setting_disband_chat_room_title))) {
                                    channelSettingListener.onDisband(v, channelModel);
                                }
                            }
                        });
                    }
                },
                R.drawable.ico_navi_more,
                ScreenUtil.getInstance().dpToPx(30.0f),
                ScreenUtil.getInstance().dpToPx(30.0f));
    }

    /**
     * Sets up the cover photo picker for a single still image (no GIFs) cropped to a 1:1 square.
     * The chosen image is uploaded, and the upload result arrives in onPhotoUploaded.
     * profilePhotoPicker offers take, select and delete, and its rename entry does nothing on this
     * screen.
     */
    protected void setupImagePicker() {
        imagePicker = new PhotoAttachHelper(this, true);
        imagePicker.setMaxCount(1);
        imagePicker.setMaxGifCount(0);
        imagePicker.setCropSize(1, 1);
        imagePicker.setCallback(new PhotoAttachHelper.ImageResultCallback() {
            @Override
            public void onImageResult(String uri, Bitmap bitmap) {
                PhotoUploadHelper.uploadPhoto(DMChannelChatsSettingActivity.this, uri, DMChannelChatsSettingActivity.this);
            }
        });
        profilePhotoPicker = new ProfilePhotoMenuListener(this, ProfilePhotoMenuListener.PhotoMenuItem.TAKE_PHOTO,
                ProfilePhotoMenuListener.PhotoMenuItem.SELECT_PHOTO, ProfilePhotoMenuListener.PhotoMenuItem.DELETE_PHOTO) {
            @Override
            public void onClick(final View v) {
                keyboardHelper.hideKeyboard(getCurrentFocus());
                super.onClick(v);
            }

            @Override
            public void onEditName() {

            }

            @Override
            public void onCameraSelected() {
                // The camera and gallery paths both request camera and storage permission first
                // and open the picker from inside the permission callback.
                PermissionHelper.requestPermission(DMChannelChatsSettingActivity.this, RuntimePermission.CAMERA_AND_STORAGE,
                        new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onResult(final boolean activated) {
                                imagePicker.openCamera();
                            }
                        });
            }

            @Override
            public void onGallerySelected() {
                PermissionHelper.requestPermission(DMChannelChatsSettingActivity.this, RuntimePermission.CAMERA_AND_STORAGE,
                        new PermissionHelper.PermissionResultCallback() {
                            @Override
                            public void onResult(final boolean activated) {
                                imagePicker.openPicker();
                            }
                        });
            }

            // Deleting goes through the same update as an upload: the current name is sent with a
            // null image URL.
            @Override
            public void onDeletePhoto() {
                onPhotoUploaded(null, 0, 0);
            }
        };
    }


    /**
     * Built in setupImagePicker. onEditCoverImage opens it, so it has to exist before the cover
     * can be edited.
     */
    ProfilePhotoMenuListener profilePhotoPicker;

    /**
     * The layout manager and the adapter are created only once. The adapter receives this activity
     * as its LoadListener and the same layout manager, read back from the list.
     */
    protected void setupRecyclerView() {
        if (userAdapter == null) {
            binding.list.setLayoutManager(new LinearLayoutManager(this));
            userAdapter = new DMChannelChatsSettingActivity.UserListAdapter(this, (LinearLayoutManager) binding.list.getLayoutManager());
        }
        binding.list.setAdapter(userAdapter);
    }

    /**
     * In a personal chat an invite does not add to that chat. After confirmation, a new group
     * channel is created from every current member except the signed-in user, plus the picked
     * user. For example, with members Self and B, picking C sends [B, C]. On success the view
     * model is bound to the new channel and the screen closes with result 1003.
     */
    protected void showInviteDialog(final long userNo) {
        DialogHelper.showConfirm(DMChannelChatsSettingActivity.this, R.string.dm_group_user_list_invite_member, R.string
                        .ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        List<Long> selectedUserNoList = new ArrayList<>();
                        List<? extends BaseUserProfile> userList = channelModel.getMessageUserResponseList();
                        for (BaseUserProfile userProfile : userList) {
                            if (userProfile.getUserNo() == UserInfo.getUserNo()) {
                                continue;
                            }
                            selectedUserNoList.add(userProfile.getUserNo());
                        }
                        selectedUserNoList.add(userNo);
                        disposables.add(dmService.createGroupChannel(new ChannelGroupCreateParams(selectedUserNoList))
                                .toSingleWithProgress(DMChannelChatsSettingActivity.this)
                                .subscribe(newChannel -> {
                                    channelModel.bindChannel(DMChannelChatsSettingActivity.this, newChannel);
                                    channelChanged = true;
                                    resultCode = 1003;
                                    finish();
                                }, ApiCallExceptionHandler::new));
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int i) {
                    }
                }
        );
    }

    /**
     * Adds one user to this channel. The reply is the updated channel, which is shown and whose
     * member list replaces the adapter's items.
     */
    protected void inviteMember(final long userNo) {
        disposables.add(dmService.inviteChannel(channelNo, new ChannelCreateParams(userNo))
                .toSingleWithProgress(DMChannelChatsSettingActivity.this)
                .subscribe(newChannel -> {
                    resultCode = 1002;
                    channelChanged = true;
                    setChannel(newChannel);
                    userAdapter.setItems(newChannel.getMessageUserResponseList());
                }, ApiCallExceptionHandler::new));
    }

    /**
     * Fetches the current state of channelNo, so setChannel must already have run. The reply
     * rebinds the view model and also refills the member list, because setChannel alone leaves the
     * list untouched.
     */
    protected void loadChannel() {
        disposables.add(dmService.getChannel(channelNo)
                .toSingleOnMain()
                .doFinally(() -> ProgressDialogHelper.dismiss())
                .subscribe(channel -> {
                    setChannel(channel);
                    userAdapter.setItems(channel.getMessageUserResponseList());
                }, ApiCallExceptionHandler::new));
    }

    /**
     * Cancels any running countdown first, so at most one runs at a time. A new one starts only
     * for a secret open chat that has an invite link. take(startValue + 1) lets the last tick
     * reach zero. For example, 125000 ms gives startValue 125 and 126 ticks that emit 125000,
     * 124000 and so on down to 0; 125000 shows as 2 minutes, and the 0 tick clears the link.
     */
    private void startCountdown(DmSettingViewModel dmSettingViewModel) {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        if (!dmSettingViewModel.isOpenChat()) {
            return;
        }

        if (!dmSettingViewModel.isSecret()) {
            return;
        }

        if (!dmSettingViewModel.hasInviteLink()) {
            return;
        }
        // Integer division drops any fraction of a second, so 1500 ms counts as 1 second. Anything
        // under 1000 ms gives 0, which means a single tick that immediately clears the link.
        final long startValue = dmSettingViewModel.getInviteLinkCountDown() / 1000;
        // ticks once a second and emits the remaining time in milliseconds
        countdownDisposable = Observable.interval(0L, 1L,
                TimeUnit.SECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> Log.d("counteDownSecond", "doFinally")).take(startValue + 1)
                .map((Long aLong) -> (startValue - aLong) * 1000)
                .subscribe((Long aLong) -> {
                    // The final tick lands here and removes the link from the view model. Other
                    // ticks show the remaining time rounded down to whole minutes, so the last 59
                    // seconds display 0 minutes.
                    if (aLong <= 0) {
                        dmSettingViewModel.setOpenChatInviteLink((OpenChatInviteLink) null);
                    } else {
                        dmSettingViewModel.setPassword(ResourceUtil.getString(R.string.dm_channel_setting_copy_link_remain_time_form, TimeUnit
                                .MILLISECONDS.toMinutes(aLong)));
                    }
                    Log.d("counteDownSecond", String.valueOf(aLong));
                }, ApiCallExceptionHandler::new);
    }

    /**
     * The central step for showing a channel. It updates channelNo and channel, creates the view
     * model once and rebinds it afterwards, restarts the countdown from the new link data and
     * rebinds the layout. It does not touch the member list; callers that receive new members call
     * userAdapter.setItems themselves.
     */
    protected void setChannel(final Channel channel) {
        this.channelNo = channel.getMessageChannelNo();
        this.channel = channel;
        if (channelModel == null) {
            channelModel = new DmSettingViewModel(this, channel);
        } else {
            channelModel.bindChannel(this, channel);
        }
        startCountdown(channelModel);
        binding.setViewModel(channelModel);
        binding.setListener(channelSettingListener);
    }

    /**
     * The value callback is empty and the work happens on completion. A Maybe signals either a
     * value or completion, never both. When it completes, the screen closes with result 1001.
     */
    protected void leaveChannel(final long channelNo) {
        disposables.add(
                dmService.leaveChannel(channelNo)
                        .toMaybeWithProgress(this)
                        .subscribe(s -> {
                        }, ApiCallExceptionHandler::new, () -> {
                            channelChanged = true;
                            resultCode = 1001;
                            finish();
                        })

        );
    }

    /**
     * Disbands the open chat. As with leaving, completion closes the screen with result 1001, so
     * the caller receives the same code for both.
     */
    protected void deleteOpenChat(final long channelNo) {
        disposables.add(dmService.deleteOpenChat(channelNo)
                .toMaybeWithProgress(this)
                .subscribe(channel -> {
                }, ApiCallExceptionHandler::new, () -> {
                    channelChanged = true;
                    resultCode = 1001;
                    finish();
                }));
    }

    /**
     * The back arrow, leaving, disbanding and the new-group path all end here. A result is set
     * only when something changed, and it carries resultCode and the view model's channel number.
     * Otherwise setResult is never called, so the caller gets RESULT_CANCELED with no data.
     */
    @Override
    public void finish() {
        if (channelChanged) {
            Intent intent = new Intent();
            intent.putExtra("key_dm_group_change_flag", resultCode);
            intent.putExtra("channel_no", channelModel.getChannelNo());
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Receives the path of a new cover, or null from delete. It keeps the current name and sends
     * the new image; width and height are not used.
     */
    @Override
    public void onPhotoUploaded(String filePath, int width, int height) {
        updateChannelName(channelModel.getChannelName(), filePath);

    }

    /**
     * Adds the more-options button that setupToolbar built.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        toolbarMenu.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Empty, so a next-page request from the adapter starts no call. Members come only from
     * setItems.
     */
    @Override
    public void onLoadNext(Paging next) {
    }


    /**
     * Name and image are always sent together, so a caller that changes one must pass the current
     * value of the other. The name dialog passes the current image URL, and a photo upload passes
     * the current name. The view model changes only after the call completes.
     */
    private void updateChannelName(final String name, final String imgUrl) {
        disposables.add(dmService.updateChannel(channelNo, new ChannelUpdateParams(name, imgUrl))
                .toMaybeWithProgress(this)
                .subscribe(s -> {
                }, ApiCallExceptionHandler::new, () -> {
                    channelChanged = true;
                    resultCode = 1002;
                    channelModel.setChannelName(name);
                    channelModel.setImgUrl(imgUrl);
                }));
    }

    /**
     * Same pattern for the description. The dialog's minimum length of 0 lets an empty description
     * through.
     */
    private void updateChannelDesc(final String desc) {
        disposables.add(dmService.updateChannelDesc(channelNo, new ChannelDescUpdateParams(desc))
                .toMaybeWithProgress(this)
                .subscribe(s -> {
                }, ApiCallExceptionHandler::new, () -> {
                    channelChanged = true;
                    resultCode = 1002;
                    channelModel.setChannelDesc(desc);
                }));
    }

    /**
     * Parameter type for BaseMemberViewHolder.bind. It has no methods, and bindItem always passes
     * null.
     */
    public interface ItemCallback {

    }


    /**
     * Adds one header (the add row) and one footer (the leave row) to what PagingAdapter counts.
     * Position 0 and the last position are those rows, and the positions between map to members
     * shifted down by one.
     */
    public class UserListAdapter extends PagingAdapter {

        public UserListAdapter(final LoadListener loadListener, final LinearLayoutManager linearLayoutManager) {
            super(loadListener, linearLayoutManager);
        }

        @Override
        public Object getItem(final int position) {
            return getChannelUserProfile(position);
        }

        /**
         * MemberViewHolder does not extend BaseMemberViewHolder, which is why bindItem checks the
         * type before each bind.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            switch (viewType) {
                case VIEW_TYPE_USER:
                    return new MemberViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout
                                    .item_dm_group_user, parent, false));
                case VIEW_TYPE_ADD:
                    return new DMChannelChatsSettingActivity.UserListAdapter.AddUserViewHolder(DataBindingUtil.inflate(LayoutInflater
                                    .from(parent.getContext()),
                            R.layout
                                    .item_dm_group_add_user, parent, false));
                case VIEW_TYPE_LEAVE:
                    return new DMChannelChatsSettingActivity.UserListAdapter.LeaveUserViewHolder(DataBindingUtil.inflate(LayoutInflater
                                    .from(parent
                                            .getContext()),
                            R.layout.item_dm_group_leave_user, parent, false));
                default:
                    return null;
            }
        }

        /**
         * The two fixed rows take no member. They bind from the activity's view model and
         * listener.
         */
        @Override
        public void bindItem(final RecyclerView.ViewHolder viewHolder, final int position) {
            if (position == 0) {
                if (viewHolder instanceof DMChannelChatsSettingActivity.UserListAdapter.BaseMemberViewHolder) {
                    ((BaseMemberViewHolder) viewHolder).bind(null);
                }
                return;
            } else if (position == getItemCount() - 1) {
                if (viewHolder instanceof DMChannelChatsSettingActivity.UserListAdapter.BaseMemberViewHolder) {
                    ((BaseMemberViewHolder) viewHolder).bind(null);
                }
                return;
            }

            // getItem undoes the header offset. With 3 members there are 5 rows, and rows 1 to 3
            // map to items 0 to 2.
            ChannelUserProfile item = (ChannelUserProfile) getItem(position);
            if (viewHolder instanceof MemberViewHolder) {
                ((MemberViewHolder) viewHolder).bind(item);
            }
        }

        /**
         * Returns null for the add and leave rows, so getItem never yields a member for either.
         */
        public ChannelUserProfile getChannelUserProfile(final int position) {
            if (position == 0) {
                return null;
            } else if (position == getItemCount() - 1) {
                return null;
            }
            return (ChannelUserProfile) super.getItem(position - 1);
        }

        /**
         * The extra header and footer make room for the add and leave rows in the row count.
         */
        @Override
        public int getHeaderCount() {
            return super.getHeaderCount() + 1;
        }

        @Override
        public int getFooterCount() {
            return super.getFooterCount() + 1;
        }

        /**
         * Decides only by position, with the same tests used in bindItem and
         * getChannelUserProfile, so row type and bound content always match.
         */
        @Override
        public int getItemViewType(final int position) {
            if (position == 0) {
                return VIEW_TYPE_ADD;
            } else if (position == getItemCount() - 1) {
                return VIEW_TYPE_LEAVE;
            }
            return VIEW_TYPE_USER;
        }

        /**
         * Binds the shared view model and click listener. The handler argument is ignored.
         */
        public class AddUserViewHolder extends BaseMemberViewHolder {

            ItemDmGroupAddUserBinding binding;

            public AddUserViewHolder(final ItemDmGroupAddUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(final ItemCallback handler) {
                binding.setViewModel(channelModel);
                binding.setGroupViewModel(channelSettingListener);
                binding.executePendingBindings();
            }
        }

        /**
         * Binds the channel view model and the same settings listener. The handler argument goes
         * unused here as well.
         */
        public class LeaveUserViewHolder extends BaseMemberViewHolder {

            ItemDmGroupLeaveUserBinding binding;

            public LeaveUserViewHolder(final ItemDmGroupLeaveUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            @Override
            public void bind(final ItemCallback handler) {
                binding.setChannelSetting(channelModel);
                binding.setHandler(channelSettingListener);
                binding.executePendingBindings();
            }
        }


        /**
         * Common base for the two fixed rows, so bindItem can bind either one with a single call.
         */
        public abstract class BaseMemberViewHolder extends RecyclerView.ViewHolder {

            public BaseMemberViewHolder(final View itemView) {
                super(itemView);
            }

            public abstract void bind(ItemCallback itemCallback);

        }

        /**
         * On each bind it wraps the member in a new ChannelUserViewModel and also receives the
         * channel view model and the shared click handler.
         */
        public class MemberViewHolder extends RecyclerView.ViewHolder {

            ItemDmGroupUserBinding binding;

            public MemberViewHolder(final ItemDmGroupUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(final ChannelUserProfile item) {
                binding.setViewModel(new ChannelUserViewModel(item, false, null));
                binding.setChannelSettings(channelModel);
                binding.setClickHandler(userItemListener);
                binding.executePendingBindings();
            }
        }

        /**
         * The member menu does nothing here. A profile tap is ignored when the row's view model
         * has no profile; otherwise it logs the click and opens the lounge profile screen with -1
         * and that user's number.
         */
        MemberActionListener userItemListener = new MemberActionListener() {
            @Override
            public void showMemberMenu(View targetView, ChannelUserViewModel model, boolean isMaster, boolean willBlock) {

            }

            @Override
            public void onProfileClick(View v, ChannelUserViewModel entity) {
                if (entity.getProfile() == null) {
                    return ;
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_USER_PROFILE);
                LoungeProfileActivity.start(DMChannelChatsSettingActivity.this, -1L, entity.getProfile().getUserNo());
            }
        };
    }

    /**
     * Handles the taps from the layout and the rows. The cover, name, description, lounge and type
     * edits return early unless the view model allows managing the channel. Pin, mute, invite,
     * member management and leave have no such check here.
     */
    DmSettingViewModel.ChannelSettingClickListener channelSettingListener = new DmSettingViewModel.ChannelSettingClickListener() {
        @Override
        public void onEditCoverImage(View v, DmSettingViewModel model) {
            if (!model.canManageChannel()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_EDIT_COVER_IMG);
            profilePhotoPicker.onClick(v);
        }

        // The name must be at least 2 characters and no longer than the resource limit. The
        // current image URL is passed through, so only the name changes.
        @Override
        public void onEditChannelName(View v, final DmSettingViewModel model) {
            if (!model.canManageChannel()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_EDIT_CHANNEL_NAME);
            TextInputViewModel textInputViewModel = new TextInputViewModel(ResourceUtil.getString(R.string.dm_create_openchat_name_change_title),
                    ResourceUtil.getString(R.string.dm_create_openchat_name_hint))
                    .setText(model.getChannelName())
                    .setMinLength(2)
                    .setMaxLength(ResourceUtil.getInteger(R.integer.openchat_max_channel_name_length));
            TextInputDialog.show(DMChannelChatsSettingActivity.this, textInputViewModel, new TextInputViewModel.TextInputListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, TextInputViewModel viewModel) {
                    updateChannelName(viewModel.getText(), channelModel.getImgUrl());
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, TextInputViewModel viewModel) {
                    dialog.dismiss();
                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        // The description may be empty (minimum 0) and is limited by its own resource length.
        @Override
        public void onEditChannelDesc(View v, final DmSettingViewModel model) {
            if (!model.canManageChannel()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_EDIT_CHANNEL_NAME);
            TextInputViewModel textInputViewModel = new TextInputViewModel(ResourceUtil.getString(R.string.dm_create_openchat_desc_change_title),
                    ResourceUtil.getString(R.string.dm_create_openchat_desc_hint))
                    .setText(model.getChannelDesc())
                    .setMinLength(0)
                    .setMaxLength(ResourceUtil.getInteger(R.integer.openchat_max_channel_desc_length));
            TextInputDialog.show(DMChannelChatsSettingActivity.this, textInputViewModel, new TextInputViewModel.TextInputListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, TextInputViewModel viewModel) {
                    updateChannelDesc(viewModel.getText());
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, TextInputViewModel viewModel) {
                    dialog.dismiss();
                }

                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
        }

        // Loads the lounges and puts an entry with lounge number 0 and the not-selected label
        // first, then lists their names. The tapped name is matched back to a lounge and the first
        // match wins, so two lounges with the same name resolve to the earlier one.
        @Override
        public void onEditLounge(View v, final DmSettingViewModel model) {
            if (!model.canManageChannel()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_EDIT_LOUNGE);
            disposables.add(loungeService.getOpenChatLounges()
                    .toSingleWithProgress(DMChannelChatsSettingActivity.this)
                    .map(lounges -> {
                        lounges.add(0, new OpenChatLounge(0L, ResourceUtil.getString(R.string.lfg_option_not_selected), null, false));
                        return lounges;
                    })
                    .subscribe(lounges -> {
                        List<String> loungeNames = new ArrayList<>();
                        for (OpenChatLounge lounge : lounges) {
                            loungeNames.add(lounge.getLoungeName());
                        }
                        DialogHelper.showList(DMChannelChatsSettingActivity.this, loungeNames, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v instanceof TextView) {
                                    String selectedName = ((TextView) v).getText().toString();
                                    for (OpenChatLounge lounge : lounges) {
                                        if (StringUtils.isEqual(selectedName, lounge.getLoungeName())) {
                                            updateLounge(model, lounge);
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                    }, ApiCallExceptionHandler::new));

        }

        // Saves the lounge and then, only if that completes, fetches the channel again through
        // andThen and shows it. An error in either step goes to the single error handler, and no
        // state changes.
        private void updateLounge(DmSettingViewModel model, OpenChatLounge lounge) {
            disposables.add(dmService.updateOpenChatLounge(model.getChannelNo(), new OpenChatLoungeUpdateParams(lounge.getLoungeNo()))
                    .toCompletableWithProgress(DMChannelChatsSettingActivity.this)
                    .andThen(dmService.getChannel(model.getChannelNo()).toSingleWithProgress(DMChannelChatsSettingActivity.this))
                    .subscribe(channel -> {
                        ToastUtil.show(R.string.success);
                        channelChanged = true;
                        resultCode = 1002;
                        setChannel(channel);
                    }, ApiCallExceptionHandler::new));
        }

        // Lists every Visibility label and matches the tapped text back to its value. Only PRIVATE
        // is sent as private; every other value sends false.
        @Override
        public void onEditChannelType(View v, final DmSettingViewModel model) {
            if (!model.canManageChannel()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_EDIT_CHANNEL_TYPE);
            List<String> itemLables = new ArrayList<>();
            for (OpenChatCreateViewModel.Visibility visibility : OpenChatCreateViewModel.Visibility.values()) {
                itemLables.add(visibility.getLabel());
            }
            DialogHelper.showList(DMChannelChatsSettingActivity.this, itemLables, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedLabel = ((TextView) v).getText().toString();
                    for (OpenChatCreateViewModel.Visibility visibility : OpenChatCreateViewModel.Visibility.values()) {
                        if (StringUtils.isEqual(selectedLabel, visibility.getLabel())) {
                            final boolean isPrivate = visibility == OpenChatCreateViewModel.Visibility.PRIVATE;
                            confirmOpenChatType(model, isPrivate);
                            break;
                        }
                    }
                }
            });
        }

        // Switching to private asks for confirmation first, while any other choice is sent at
        // once.
        private void confirmOpenChatType(DmSettingViewModel model, boolean isPrivate) {
            if (isPrivate) {
                DialogHelper.showConfirm(DMChannelChatsSettingActivity.this, R.string.dm_group_user_list_dlg_change_room_type_title, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        updateOpenChatType(model, isPrivate);
                    }
                });
            } else {
                updateOpenChatType(model, isPrivate);
            }
        }

        // Same update-then-refetch chain as updateLounge, so after the change the screen shows the
        // channel as the server returns it.
        private void updateOpenChatType(DmSettingViewModel model, boolean isPrivate) {
            disposables.add(dmService.updateOpenChatType(model.getChannelNo(), new OpenChatTypeUpdateParams(isPrivate))
                    .toCompletableWithProgress(DMChannelChatsSettingActivity.this)
                    .andThen(dmService.getChannel(model.getChannelNo()).toSingleWithProgress(DMChannelChatsSettingActivity.this))
                    .subscribe(channel -> {
                        ToastUtil.show(R.string.success);
                        channelChanged = true;
                        resultCode = 1002;
                        setChannel(channel);
                    }, ApiCallExceptionHandler::new));
        }

        // Sends the opposite of the current pin state and changes the view model only on
        // completion, so the view model keeps the old state if the call fails.
        @Override
        public void onTogglePin(View v, final DmSettingViewModel model) {
            if (model.isPin()) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_PINNED_CHANNEL, Pair.create("is_pinned", "unpin"));
                disposables.add(dmService.unpinChannel(model.getChannelNo())
                        .toMaybeWithProgress(DMChannelChatsSettingActivity.this)
                        .subscribe(s -> {

                        }, ApiCallExceptionHandler::new, () -> {
                            ToastUtil.show(R.string.success);
                            model.setPin(false);
                            channelChanged = true;
                            resultCode = 1002;
                        }));
            } else {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_PINNED_CHANNEL, Pair.create("is_pinned", "pin"));
                disposables.add(dmService.pinChannel(model.getChannelNo())
                        .toMaybeWithProgress(DMChannelChatsSettingActivity.this)
                        .subscribe(s -> {

                        }, ApiCallExceptionHandler::new, () -> {
                            ToastUtil.show(R.string.success);
                            model.setPin(true);
                            channelChanged = true;
                            resultCode = 1002;
                        }));
            }

        }

        // Unlike pinning, muting sets neither channelChanged nor resultCode, so a mute change
        // alone produces no result for the caller.
        @Override
        public void onToggleMute(View v, final DmSettingViewModel model) {
            boolean mute = !model.isMute();
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_MUTE_CHANNEL, Pair.create("is_mute", mute ? "mute" : "unmute"));
            disposables.add(dmService.updateChannelMute(model.getChannelNo(), new ChannelMuteUpdateParams(mute))
                    .toMaybeWithProgress(DMChannelChatsSettingActivity.this)
                    .subscribe(s -> {
                    }, ApiCallExceptionHandler::new, () -> {
                        ToastUtil.show(ResourceUtil.getString(R.string.success));
                        model.setMute(mute);
                    }));
        }

        // Copies an existing link as it is. Otherwise it asks the server for a new link, stores it
        // in the view model and copies it. For a secret chat it also starts the countdown, so the
        // remaining time is shown.
        @Override
        public void onInvite(View v, final DmSettingViewModel model) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_INVITE_CHANNEL);
            if (model.hasInviteLink()) {
                copyInviteLink(model.getInviteLink());
            } else {
                disposables.add(dmService
                        .updateInviteLink(model.getChannelNo())
                        .toSingleWithProgress(DMChannelChatsSettingActivity.this)
                        .subscribe(inviteLink -> {
                            model.setOpenChatInviteLink(inviteLink);
                            copyInviteLink(model.getInviteLink());
                            if (model.isSecret()) {
                                startCountdown(model);
                            }
                        }, ApiCallExceptionHandler::new));
            }
        }

        @Override
        public void onManageMembers(View v, final DmSettingViewModel model) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_MANAGE_MEMBERS);
            DMChannelMemberManageActivity.start(DMChannelChatsSettingActivity.this, model.getChannel());
        }

        // Builds the shareable URL from a resource format with a dev. prefix in DEV builds, the
        // channel number and the link value. It then copies the URL with the app name as the clip
        // label.
        private void copyInviteLink(String inviteLink) {
            String url = ResourceUtil.getString(R.string.dm_channel_setting_copy_link_form, BuildEnvironment.getInstance().getBuildType() == BuildEnvironment.BuildType.DEV ? "dev." : "", String.valueOf(channelNo), inviteLink);
            ClipboardUtil.copyToClipboard(ResourceUtil.getString(R.string.app_name_generated), url);
            Log.d("DMChannelSetting", "copyLink");
        }

        @Override
        public void onExtraOption(View v, final DmSettingViewModel model) {
        }

        // Confirms before leaving, and cancel does nothing. This handler is reached from the
        // toolbar menu as well as through the bindings.
        @Override
        public void onLeave(View v, final DmSettingViewModel model) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_LEAVE_CHANNEL);
            DialogHelper.showConfirm(DMChannelChatsSettingActivity.this,
                    R.string.dm_group_user_list_leave_channel_title,
                    R.string.dm_group_user_list_leave_channel_body, R.string.ok,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            leaveChannel(model.getChannelNo());
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }

        // Checks canDisband again here, because this listener can also be reached through the
        // bindings, where the menu's filter does not apply.
        @Override
        public void onDisband(View v, final DmSettingViewModel model) {
            if (!model.canDisband()) {
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_OPTIONS_CLICK_DISBAND_CHANNEL);
            DialogHelper.showConfirm(DMChannelChatsSettingActivity.this,
                    R.string.dm_group_user_list_dlg_disband_open_chat_title,
                    R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteOpenChat(model.getChannelNo());
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
        }
    };

    /**
     * Puts the channel in the intent and starts the screen for a result with code 3050. CLEAR_TOP
     * removes any activities above an existing instance of this screen in the task.
     */
    public static void start(Activity from, Channel channel) {
        Intent intent = new Intent(from, DMChannelChatsSettingActivity.class);
        intent.putExtra("channel_obj", channel);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivityForResult(intent, 3050);
    }
}

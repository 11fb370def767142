/*
 * Collects the recipients and the text of a first direct message, creates a one-to-one or group
 * channel for them through the DM service, sends the text as that channel's first message, and
 * then closes the screen or routes the user according to how it was opened. The recipient list in
 * userProfiles is shared by the data-bound chip view, the add and remove handlers and the send
 * action, and each change re-runs bindData and updateSendEnabled so the send option stays in step.
 * Sending chains calls in a fixed order: channel creation (skipped for an existing group channel),
 * message creation, then onChannelCreated, which fills resultIntent for finish to hand back to the
 * caller. Recipients picked in the search screen come back through onActivityResult and are added
 * one at a time.
 */
package com.peldatia.android.moot.feature.dm.create;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.ChannelGroupCreateParams;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.MessageBase;
import com.peldatia.android.api.service.bang.entity.dm.MessageCreateParams;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActDmCreateBinding;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.dm.DmProfilePresenter;
import com.peldatia.android.moot.customview.dm.GroupProfilePresenter;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is also the listener for its single text menu option, so a tap on the send item
 * arrives in onOptionSelected.
 */
public class DMCreateActivity extends BaseToolbarActivity<TextToolbar> implements TextMenuOption.TextMenuOptionListener
{
    ActDmCreateBinding binding;
    TextMenuOption sendItem;
    /**
     * One service proxy per activity instance, used for every network call made here: channel
     * creation, group channel creation, message creation and channel lookup.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    /**
     * Recipients other than the signed-in user; onCreate replaces a missing list with an empty
     * one, so later code can call size() without a null check.
     */
    ArrayList<BaseUserProfile> userProfiles;
    /**
     * Channel handed in by the caller; when it is a group channel, members can be neither added
     * nor removed and sending goes straight to the message call.
     */
    Channel channel;
    // 1: create dm, 2: new dm from a profile, 3: feedback
    int fromWhere = 1;
    /**
     * Created lazily by onChannelCreated or onActivityResult; finish only sets RESULT_OK when it
     * exists, so a screen closed before either step returns no result.
     */
    Intent resultIntent;
    /**
     * Unblock number read from the search screen's result; only values above zero are passed on to
     * the caller.
     */
    long unblockNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_create);

        // A fresh launch reads recipients and mode from the intent, while a recreated activity
        // reads them from the saved bundle so edits made after launch survive; in both branches
        // the channel is read from the launching intent.
        if (savedInstanceState == null) {
            userProfiles = getIntent().getParcelableArrayListExtra("user_profiles");
            fromWhere = getIntent().getIntExtra("from_where", 1);
            channel = getIntent().getParcelableExtra("channel_obj");
        } else {
            userProfiles = savedInstanceState.getParcelableArrayList("user_profiles");
            fromWhere = savedInstanceState.getInt("from_where", 1);
            channel = getIntent().getParcelableExtra("channel_obj");
        }

        // A user without a nickname gets a generic error toast and the screen is asked to finish.
        if (!UserInfo.hasNickname()) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            finish();
        }

        if(userProfiles == null) {
            userProfiles = new ArrayList<>();
        }

        // Drops the signed-in user from the recipients so the conversation never includes the
        // sender twice; only the first match is removed, and the break ends the loop before the
        // shortened list could be indexed at its old length, e.g. [me, A] with len 2 stops after
        // removing index 0.
        int len = userProfiles.size();
        for(int i = 0; i < len; i++) {
            BaseUserProfile profile = userProfiles.get(i);
            if(profile.getUserNo() == UserInfo.getUserNo()) {
                userProfiles.remove(profile);
                break;
            }
        }

        setupViews();
        setupListeners();
        bindData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logs a scene-enter event each time the screen comes to the foreground, not only on first
        // creation.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_WRITE);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // keyboard hide
        hideKeyboard(getCurrentFocus());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the current recipients and launch mode so that onCreate's restore branch rebuilds
        // the same state after recreation.
        outState.putParcelableArrayList("user_profiles", userProfiles);
        outState.putInt("from_where", fromWhere);
        outState.putParcelable("channel_obj", channel);
    }

    protected void setupViews() {
        setupToolbar();

        // Menu id 0 with this activity as listener; the option is only attached to the toolbar in
        // onCreateOptionsMenu.
        sendItem = new TextMenuOption<DMCreateActivity>(0, this, R.string.send);

        // Feedback mode picks one of three hints at random: nextInt(3) yields 0, 1 or 2, and 0
        // keeps the default first hint, so each hint has an equal chance; disabling the container
        // stops the user from changing recipients.
        if(fromWhere == 3) {
            Random random = new Random();

            int res = R.string.dm_feedback_hint1;
            switch (random.nextInt(3)) {
                case 1:
                    res = R.string.dm_feedback_hint2;
                    break;

                case 2:
                    res = R.string.dm_feedback_hint3;
                    break;
            }
            binding.nameInput.setHint(res);
            binding.container.setEnabled(false);
        }
    }

    protected void setupToolbar() {
        // The close icon goes through the overridden finish, so any result already prepared is
        // still returned.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }));

        // Feedback mode shows the feedback settings title; every other mode shows the create-DM
        // title.
        getToolbar().setViewModel(new ToolbarTitle(getResources().getString((fromWhere == 3 ? R.string.settings_title_feedback : R.string.dm_create_title))));
    }

    protected void setupListeners() {
        // on click users selector
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(channel != null && channel.isGroupChannel()) {
                    // can't add member when already is group channel
                    return;
                }

                // At most 9 recipients: with 9 the dialog reports the count, while with 6 the
                // search opens allowing 9 - 6 = 3 more picks.
                if(userProfiles.size() >= 9) {
                    DialogHelper.showMessage(DMCreateActivity.this
                            , ResourceUtil.getString(R.string.dm_create_max_member, new Object[]{userProfiles.size()}));
                    return;
                }

                // The search screen lets the user pick only as many as the cap leaves room for; the
                // picks come back in onActivityResult under request code 3045.
                SearchUserActivity.start(DMCreateActivity.this, false, new ArrayList<BaseUserNoProfile>(userProfiles), 9 - userProfiles.size());
            }
        });

        // on max length
        binding.nameInput.setCustomStyleEditTextListener(new CustomStyleEditText.OnMaxLengthListener() {
            @Override
            public void onMaxLengthExceeded(int maxLength) {
                // Shown when the text field reports its length limit was hit; the limit itself
                // lives in the custom edit text.
                DialogHelper.showMessage(DMCreateActivity.this, R.string.dm_create_max_length);
            }
        });

        // send button enabled for input
        binding.nameInput.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Re-checks the send option on every text change so it turns on as soon as
                // non-blank text exists.
                updateSendEnabled();
            }
        });
    }

    public void bindData() {
        // The layout gets the provider, which hands each recipient chip the deleteListener below.
        binding.setClickHandler(listenerProvider);
        binding.setProfiles(userProfiles);
        if(channel != null) {
            binding.setChannel(channel);
        }

        // With recipients already present the keyboard opens on the text field, since the next
        // step is typing the message.
        if(userProfiles != null && !userProfiles.isEmpty()) {
            showKeyboard(binding.nameInput);
        }

        updateSendEnabled();
    }

    /**
     * Handles a tap on a recipient chip by asking whether to remove that user; taps are ignored
     * when there are no recipients or the channel is an existing group.
     */
    DmProfilePresenter deleteListener = new DmProfilePresenter() {
        @Override
        public void onProfileClick(View v, final BaseUserProfile profile) {
            if(userProfiles == null || userProfiles.isEmpty()) {
                return;
            }
            if(channel != null && channel.isGroupChannel()) {
                // can't remove member from group channel
                return;
            }
            showRemoveMemberDialog(profile);
        }
    };

    /**
     * Indirection the layout uses to obtain the chip presenter.
     */
    GroupProfilePresenter listenerProvider = new GroupProfilePresenter() {
        @Override
        public DmProfilePresenter getProfilePresenter() {
            return deleteListener;
        }
    };

    /**
     * On confirm, the first recipient with the same user number is removed, so the match works
     * even for a different profile object; the cancel button does nothing beyond closing the
     * dialog.
     */
    public void showRemoveMemberDialog(final BaseUserProfile member) {
        DialogHelper.showConfirm(DMCreateActivity.this, R.string.dm_create_delete_member, R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        int len = userProfiles.size();
                        for(int i = 0; i < len; i++) {
                            BaseUserProfile profile = userProfiles.get(i);
                            if(profile.getUserNo() == member.getUserNo()) {
                                userProfiles.remove(profile);
                                break;
                            }
                        }
                        // Rebinding passes the list to the layout again so the chips redraw
                        // without the removed user.
                        bindData();
                        updateSendEnabled();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
    }

    /**
     * Appends without checking user numbers; repeated numbers are only collapsed when a group
     * channel's number list is built at send time.
     */
    public void addMember(BaseUserProfile profile) {
        userProfiles.add(profile);
        bindData();
        updateSendEnabled();
    }

    /**
     * With no recipients the send option opens the search screen with the full cap of 9 instead of
     * sending; otherwise an existing group channel is reused, one recipient creates a one-to-one
     * channel and several create a group.
     */
    @Override
    public void onOptionSelected(int menuId) {
        if(userProfiles == null || userProfiles.isEmpty()) {
            SearchUserActivity.start(DMCreateActivity.this, false, null, 9);
            return;
        }

        // keyboard hide
        hideKeyboard(getCurrentFocus());

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_WRITE_SEND);

        // A group channel passed in already exists, so only the message has to be created.
        if(channel != null && channel.isGroupChannel()) {
            // send first message
            sendFirstMessage(channel.getMessageChannelNo());
            return;
        }

        // create channel
        if(userProfiles.size() == 1) {

            // The one-to-one channel is created from the single recipient's user number; on
            // success the progress callback is completed first, and the isFinishing check stops
            // the message call once the screen is closing.
            ApiCallExecutor.getInstance().enqueue(dmService.createChannel(new ChannelCreateParams(userProfiles.get(0).getUserNo()))
                    , new ProgressApiCallback<Channel>(this) {
                        @Override public void onSuccess(Channel channel) {
                            handleChannel(channel);
                        }
                        public void handleChannel(Channel channel) {
                            super.onSuccess(channel);
                            if (isFinishing()) {
                                return;
                            }

                            sendFirstMessage(channel.getMessageChannelNo());
                        }
                        @Override public void onError(ApiError err) {
                            super.onError(err);
                        }
                    });
        } else if(userProfiles.size() > 1) {
            // Builds the group's member numbers in first-seen order without repeats, e.g.
            // recipients numbered 5, 7, 5 give [5, 7].
            List<Long> userNos = new ArrayList<>();
            for(BaseUserProfile profile : userProfiles) {
                if(userNos.contains(profile.getUserNo())) {
                    continue;
                }
                userNos.add(profile.getUserNo());
            }

            ApiCallExecutor.getInstance().enqueue(dmService.createGroupChannel(new ChannelGroupCreateParams(userNos))
                    , new ProgressApiCallback<Channel>(this) {
                        @Override public void onSuccess(Channel channel) {
                            handleChannel(channel);
                        }
                        public void handleChannel(Channel channel) {
                            super.onSuccess(channel);
                            if (isFinishing()) {
                                return;
                            }

                            sendFirstMessage(channel.getMessageChannelNo());
                        }
                        @Override public void onError(ApiError err) {
                            super.onError(err);
                        }
                    });
        } else {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
        }
    }

    private void sendFirstMessage(long channelNo) {
        // The message text is taken from the field at send time as typed, without trimming; it is
        // sent to the channel whose number the caller supplies.
        MessageCreateParams params = new MessageCreateParams<>(channelNo, 0L, new Message.TextContent(binding.nameInput.getText().toString()));
        ApiCallExecutor.getInstance().enqueue(dmService.createMessage(params)
                , new ProgressApiCallback<MessageBase>(this) {
                    @Override public void onSuccess(MessageBase message) {
                        handleMessage(message);
                    }
                    public void handleMessage(MessageBase message) {
                        super.onSuccess(message);
                        if (isFinishing()) {
                            return;
                        }

                        // Only a created message leads on; an API error is left to the progress
                        // callback's own handling and the screen stays open.
                        onChannelCreated(message);
                    }
                    @Override public void onError(ApiError err) {
                        super.onError(err);
                    }
                });
    }

    /**
     * When no result intent exists yet, one is created carrying the new message's channel number
     * for the caller.
     */
    private void onChannelCreated(final MessageBase message) {
        if(resultIntent == null) {
            resultIntent = new Intent();
            resultIntent.putExtra("channel_no", message.getMessageChannelNo());
        }

        // Mode 1 closes at once with the result, mode 2 offers to open the new conversation, mode
        // 3 shows a feedback thank-you; any other value leaves the screen open.
        switch (fromWhere) {
            case 1:
                finish();
                break;

            case 2:
                DialogHelper.showConfirm(this, R.string.dm_create_complete, R.string.dm_create_complete_goto_message
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the channel number is known from the message, so the full channel
                        // is fetched before the message list can be opened with it.
                        ApiCallExecutor.getInstance().enqueue(dmService.getChannel(message.getMessageChannelNo())
                                , new ProgressApiCallback<Channel>(DMCreateActivity.this) {
                                    @Override public void onSuccess(Channel channel) {
                                        handleChannel(channel);
                                    }
                                    public void handleChannel(Channel channel) {
                                        super.onSuccess(channel);
                                        if (isFinishing()) {
                                            return;
                                        }

                                        // The message list is started before this screen finishes,
                                        // so the user lands in the conversation and the result
                                        // still reaches the caller.
                                        DMMessageListActivity.startWithChannel(DMCreateActivity.this, channel);
                                        finish();
                                    }
                                });
                    }
                }, R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;

            case 3:
                DialogHelper.showMessage(this, R.string.dm_feedback_title, R.string.dm_feedback_desc, R.string.close
                        , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                break;
        }
    }

    private void updateSendEnabled() {
        // Send is allowed only with at least one recipient and text that is not blank after
        // trimming, e.g. "   " trims to length 0 and keeps it disabled.
        if(userProfiles == null || userProfiles.isEmpty()
                || binding.nameInput.getText().toString().trim().length() == 0) {
            sendItem.setEnabled(false);
        } else {
            sendItem.setEnabled(true);
        }
    }

    @Override
    public void finish() {
        // Returns the prepared result from every exit path, including the toolbar close icon and
        // the dialog buttons.
        if(resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the send option to the toolbar menu before the base class finishes building it.
        sendItem.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the users picked in the search screen, which returns their numbers under
        // "black_no_list"; an unblock number above zero is forwarded to the caller even if no
        // user comes back.
        if(requestCode == 3045 && resultCode == RESULT_OK && data != null) {
            // The search screen returns a serializable list of user numbers under "black_no_list".
            ArrayList<Long> userNos = (ArrayList<Long>) data.getSerializableExtra("black_no_list");
            unblockNo = data.getLongExtra("dm_do_unblock_no", 0l);
            if(unblockNo > 0l) {
                if(resultIntent == null) {
                    resultIntent = new Intent();
                }
                resultIntent.putExtra("dm_do_unblock_no", unblockNo);
            }
            // Each returned number becomes a profile with only its user number set, added through
            // addMember, which rebinds the view after every single addition.
            if(userNos != null) {
                for(Long userNo : userNos) {
                    BaseUserProfile profile = new BaseUserProfile();
                    profile.setUserNo(userNo);
                    addMember(profile);
                }
            }
        }
    }

    /**
     * Opens the screen in mode 2 for a conversation with one given user.
     */
    public static void startWithUser(Activity activity, BaseUserProfile user) {
        startWithUserFrom(activity, user, 2);
    }

    /**
     * Wraps one user in a list, with no channel, and opens the screen in the given mode.
     */
    public static void startWithUserFrom(Activity activity, BaseUserProfile user, int from) {
        ArrayList<BaseUserProfile> profiles = new ArrayList<BaseUserProfile>();
        profiles.add(user);
        startWithProfiles(activity, profiles, null, from);
    }

    /**
     * Starts the screen for a result under request code 3044; on RESULT_OK the caller can read
     * "channel_no" and "dm_do_unblock_no" from the returned intent.
     */
    public static void startWithProfiles(Activity activity, ArrayList<BaseUserProfile> profiles, Channel channel, int from) {
        Intent intent = new Intent(activity, DMCreateActivity.class);
        intent.putExtra("channel_obj", channel);
        intent.putParcelableArrayListExtra("user_profiles", profiles);
        intent.putExtra("from_where", from);
        activity.startActivityForResult(intent, 3044);
    }
}

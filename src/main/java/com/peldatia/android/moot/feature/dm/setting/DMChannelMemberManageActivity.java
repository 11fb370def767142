/*
 * Shows the paged member list of one DM channel, with keyword search and per-member moderation:
 * profile, kick out, appoint or dismiss a sub-master, block and unblock. The channel comes from
 * the intent or from saved state, and bindChannel derives channelNo, the view model and the
 * toolbar title from it. loadMembers picks the plain-list or keyword endpoint and hands each
 * result to the adapter, which asks for later pages through onLoadNext. Successful moderation
 * calls update the row's view model in place and set channelChanged. finish then returns the
 * channel to the caller as RESULT_OK.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelUserProfiles;
import com.peldatia.android.api.service.bang.entity.dm.KickUserParams;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.Role;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBinding;
import com.peldatia.android.moot.binding.SearchScreenBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's LoadListener, so the adapter asks this activity for each further page.
 */
public class DMChannelMemberManageActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.LoadListener {

    /**
     * Screen binding whose toolbar, recyclerView, swipeRefreshLayout, searchInput, searchIcon and
     * emptyText are used below.
     */
    SearchScreenBinding binding;

    /**
     * Service proxies come from the shared API caller when the activity instance is constructed.
     */
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);
    UserService userService = BangApiCaller.getInstance().create(UserService.class);

    Channel channel;
    /**
     * Copied from channel in bindChannel; member loads and kicks send this number to the server.
     */
    long channelNo;
    ChannelMemberAdapter adapter;
    /**
     * Holds the submitted search keyword and the channel's permission checks (canKickOut,
     * isOpenChat), and is bound into every row as its channel settings.
     */
    DmSettingViewModel memberManager;

    /**
     * Set by any successful kick, role change, block or unblock; finish returns a result only when
     * it is true.
     */
    boolean channelChanged = false;

    /**
     * Uses request code 3091, so the caller's onActivityResult gets the updated channel under
     * channel_obj when something changed.
     */
    public static void start(final Activity activity, final Channel channel) {
        final Intent intent = new Intent(activity, DMChannelMemberManageActivity.class);
        intent.putExtra("channel_obj", channel);
        activity.startActivityForResult(intent, 3091);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_dm_channel_member_manage);
        // On first launch the channel comes from the intent; after recreation both the channel and
        // the changed flag come from onSaveInstanceState, so changes made before a rotation are
        // still reported on finish.
        if (savedInstanceState == null) {
            channel = getIntent().getParcelableExtra("channel_obj");
        } else {
            channel = savedInstanceState.getParcelable("channel_obj");
            channelChanged = savedInstanceState.getBoolean("channel_changed");
        }
        if (channel == null) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
            finish();
        }

        // setupViews runs first so the toolbar and adapter exist before bindChannel writes the
        // title and the first load adds a page.
        setupViews();
        bindChannel(channel);
        setupListeners();

        // This dialog is dismissed in the doFinally of the first load, on success or error alike.
        ProgressDialogHelper.show(DMChannelMemberManageActivity.this);
        loadMembers(null, Paging.FIRST_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, including returns from an opened profile.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_CHANNEL_MANAGE_MEMBERS);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("channel_obj", channel);
        outState.putBoolean("channel_changed", channelChanged);
    }


    protected void setupViews() {
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * Runs once from onCreate and again after each successful kick with the channel the server
     * returns, so channelNo and the member count in the title follow the latest channel. The
     * existing view model is rebound rather than recreated, so rows already bound to it keep the
     * same instance.
     */
    protected void bindChannel(final Channel channel) {
        this.channel = channel;
        channelNo = channel.getMessageChannelNo();

        if (memberManager == null) {
            memberManager = new DmSettingViewModel(this, channel);
        } else {
            memberManager.bindChannel(this, channel);
        }
        TextToolbar toolbar = getToolbar();
        // The title is the members label plus the count in parentheses; a channel of 12 members
        // gives the label followed by " (12)".
        ToolbarTitle viewModel = new ToolbarTitle(ResourceUtil.getString(R.string.dm_group_user_list_members) + String.format(" (%d)", channel.getMemberSize()));
        toolbar.setViewModel(viewModel);
    }

    protected void setupToolbar() {
        ToolbarBuilder builder;
        // The back arrow goes through finish, so it also delivers the changed channel to the
        // caller.
        builder = ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_prev_30, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });

        setupToolbar(builder);
    }

    protected void setupRecyclerView() {
        // The adapter is created once, so calling setupViews again keeps the loaded pages.
        if (adapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ChannelMemberAdapter(DMChannelMemberManageActivity.this, (LinearLayoutManager) binding.recyclerView.getLayoutManager());
        }
        binding.recyclerView.setAdapter(adapter);
    }

    protected void setupListeners() {
        // Tells the layout whether the list can still scroll up, so pull-to-refresh starts only
        // at the top of the list.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(final SwipeRefreshLayout parent, final View child) {
                return binding.recyclerView.canScrollVertically(-1);
            }
        });

        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reads the raw text box, not the stored keyword, so text typed but not
                // yet submitted is used as the keyword here.
                String keyword = binding.searchInput.getText().toString();
                loadMembers(keyword, Paging.FIRST_PAGE);
            }
        });

        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The keyword is read before clearing, so the list reloads only if a search had
                // been applied.
                String keyword = memberManager.getChannelNameInput();

                // clear input
                binding.searchInput.setText(null);
                memberManager.setChannelNameInput(null);


                // re-search 1page.
                if (StringUtils.isNotEmpty(keyword)) {
                    // getSearchKeyword reads the view model just after it was cleared above.
                    loadMembers(getSearchKeyword(), Paging.FIRST_PAGE);
                }
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard search action submits. The trimmed text becomes the stored
                // keyword that later pages also use, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_SEARCH);
                    memberManager.setChannelNameInput(v.getText().toString().trim());
                    loadMembers(getSearchKeyword(), Paging.FIRST_PAGE);
                    return true;
                }
                return false;
            }
        });

        binding.searchInput.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                super.onTextChanged(s, start, before, count);

                // The clear icon shows only while the box has text.
                binding.searchIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Holds the submitted keyword, which can differ from the text box until the next submit.
     */
    private String getSearchKeyword() {
        return memberManager.getChannelNameInput();
    }

    /**
     * An empty keyword requests the plain member list, and any other keyword requests the search
     * endpoint. Both paths send paging.getNextPageParams and hand the same Paging to the result
     * handler, so the adapter knows which page it is adding. Errors go to ApiCallExceptionHandler.
     * The doFinally runs after success or error and stops the refresh spinner and progress dialog.
     * Each subscription goes into the inherited disposables container.
     */
    protected void loadMembers(final String keyword, final Paging paging) {
        if (StringUtils.isEmpty(keyword)) {
            disposables.add(dmService.getChannelMembers(channelNo, paging.getNextPageParams())
                    .toSingleOnMain()
                    .doFinally(() -> onMembersLoadDone())
                    .subscribe(channelUserProfiles -> showMembers(paging, channelUserProfiles),
                            ApiCallExceptionHandler::new));
        } else {
            disposables.add(dmService.getChannelMembersByKeyword(channelNo, keyword, paging.getNextPageParams())
                    .toSingleOnMain()
                    .doFinally(() -> onSearchDone())
                    .subscribe(channelUserProfiles -> showSearchResults(paging, channelUserProfiles),
                            ApiCallExceptionHandler::new));
        }
    }

    /**
     * Runs after both success and error.
     */
    private void onMembersLoadDone() throws Exception {
        binding.swipeRefreshLayout.setRefreshing(false);
        ProgressDialogHelper.dismiss();
    }

    /**
     * Only the first page decides between the empty text and the list; later pages never change
     * visibility. Example: a first page with no items shows the empty text, while an empty third
     * page is simply handed to the adapter.
     */
    private void showMembers(final Paging paging, final ChannelUserProfiles channelUserProfiles) throws Exception {
        if (paging == Paging.FIRST_PAGE) {
            if (channelUserProfiles.getItems() == null || channelUserProfiles.getItems().isEmpty()) {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        adapter.addPage(channelUserProfiles, paging);
    }

    /**
     * Same cleanup as onMembersLoadDone, for keyword loads.
     */
    private void onSearchDone() throws Exception {
        binding.swipeRefreshLayout.setRefreshing(false);
        ProgressDialogHelper.dismiss();
    }

    /**
     * Applies the same first-page visibility rule as showMembers to keyword results.
     */
    private void showSearchResults(final Paging paging, final ChannelUserProfiles channelUserProfiles) throws Exception {
        if (paging == Paging.FIRST_PAGE) {
            if (channelUserProfiles.getItems() == null || channelUserProfiles.getItems().isEmpty()) {
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        adapter.addPage(channelUserProfiles, paging);
    }

    @Override
    public void onLoadNext(final Paging paging) {
        loadMembers(getSearchKeyword(), paging);
    }

    @Override
    public void finish() {
        if (channelChanged) {
            Intent intent = new Intent();
            intent.putExtra("channel_obj", channel);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * PagingAdapter of ChannelUserProfile items; every row is bound to the single actionListener
     * below.
     */
    public class ChannelMemberAdapter extends PagingAdapter {

        /**
         * One listener serves all rows. The member argument is that row's view model, and server
         * successes change it in place.
         */
        MemberActionListener actionListener = new MemberActionListener() {

            @Override
            public void onProfileClick(final View view, final ChannelUserViewModel member) {
                // Deleted members cannot be opened.
                if (member.isDeleted()) {
                    return;
                }

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_PROFILE);
                LoungeProfileActivity.start(DMChannelMemberManageActivity.this, -1L, member.getProfile().getUserNo());
            }

            public void onKickOutClick(final View view, final ChannelUserViewModel member) {
                // The permission check is repeated here because this method is reached from the
                // member menu.
                if (!memberManager.canKickOut()) {
                    return;
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_KICK_OUT);

                if (memberManager.isOpenChat()) {
                    // OpenChat: kick out, optionally deleting all
                    showOpenChatKickOutDialog(view, member);

                } else {
                    // Other chats: kick out
                    showKickOutDialog(view, member);
                }
            }

            public void onSubMasterClick(final View view, final ChannelUserViewModel member) {
                // A member who is currently SUBMASTER is dismissed, and any other role is
                // appointed. Both paths confirm first and call the service with the view model's
                // channel number. They then replace the row's role with the Role the server
                // returns and mark the channel changed.
                Role.RoleType type = member.getRoleType();
                boolean isAdmin = (type == Role.RoleType.SUBMASTER);
                if (isAdmin) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_MANAGE_A_PERMISSION);
                    // Disappoint
                    DialogHelper.showConfirm(DMChannelMemberManageActivity.this, R.string.dm_manage_user_assign_a_new_admin_disabled_desc, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.dismiss();
                            dialog.dismiss();

                            disposables.add(dmService.disappointSubMaster(memberManager.getChannelNo(), member.getProfile().getUserNo())
                                    .toSingleWithProgress(DMChannelMemberManageActivity.this)
                                    .subscribe(responseModel -> onRoleChanged(member, responseModel),
                                            ApiCallExceptionHandler::new));
                        }

                        private void onRoleChanged(final ChannelUserViewModel member, final Role responseModel) throws Exception {
                            channelChanged = true;
                            member.setRole(responseModel);

                            ToastUtil.show(R.string.success);
                        }
                    });

                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_MANAGE_A_PERMISSION);
                    // appoint
                    DialogHelper.showConfirm(DMChannelMemberManageActivity.this,
                            R.string.dm_manage_user_assign_a_new_admin_enabled_desc, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // Appointing follows the same steps as dismissing, with the
                                    // appoint endpoint.
                                    dialog.dismiss();

                                    disposables.add(dmService.appointSubMaster(memberManager.getChannelNo(), member.getProfile().getUserNo())
                                            .toSingleWithProgress(DMChannelMemberManageActivity.this)
                                            .subscribe(role -> onRoleChanged(member, role),
                                                    ApiCallExceptionHandler::new));
                                }

                                private void onRoleChanged(final ChannelUserViewModel member, final Role role) throws Exception {
                                    channelChanged = true;

                                    member.setRole(role);
                                    ToastUtil.show(R.string.success);
                                }
                            });
                }
            }

            public void onBlockClick(final View view, final ChannelUserViewModel member) {
                // True when the member is not yet blocked; the same value is sent as the analytics
                // flag.
                final boolean blockingUser = !member.isBlockReceiver();
                if (blockingUser) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_BLOCK_USER, new Pair("is_block_receiver", blockingUser));

                    DialogHelper.showConfirm(DMChannelMemberManageActivity.this, R.string.dm_channel_list_block_dialog_message, R.string.dm_channel_list_block, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // With this three-callback Maybe subscribe, markBlocked runs only when
                            // the call completes without emitting a value; an emitted value goes
                            // to the empty success lambda.
                            disposables.add(
                                    dmService.createBlock(new BlockUserRequestParams(member.getProfile().getUserNo()))
                                            .toMaybeWithProgress(DMChannelMemberManageActivity.this)
                                            .subscribe(data -> {
                                            }, ApiCallExceptionHandler::new, () -> markBlocked(member)));
                            // The dialog closes right after the request starts, without waiting
                            // for its result.
                            dialog.dismiss();
                        }

                        private void markBlocked(final ChannelUserViewModel member) throws Exception {
                            member.setBlockReceiver(true);
                            channelChanged = true;
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    });

                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DM_CHANNEL_MANAGE_MEMBERS_CLICK_BLOCK_USER, new Pair("is_block_receiver", blockingUser));

                    // Unblocking runs without a confirmation dialog.
                    disposables.add(
                            dmService.deleteBlock(new BlockUserRequestParams(member.getProfile().getUserNo()))
                                    .toMaybeWithProgress(DMChannelMemberManageActivity.this)
                                    .subscribe(data -> {
                                    }, ApiCallExceptionHandler::new, () -> markUnblocked(member)));
                }
            }

            // Offers three choices: cancel, kick only (deleteAll false), or kick and delete all
            // (deleteAll true).
            private void showOpenChatKickOutDialog(final View view, final ChannelUserViewModel member) {
                DialogHelper.createDefaultBuilder(DMChannelMemberManageActivity.this)
                        .setTitle(R.string.dm_manage_user_dlg_kickout_openchat_title)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        })
                        .setNeutralButton(R.string.dm_manage_user_dlg_kickout_openchat_kick_out, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                kickUser(member, false);
                            }
                        })
                        .setPositiveButton(R.string.dm_manage_user_dlg_kickout_openchat_delete_all, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                kickUser(member, true);
                            }
                        }).build();
            }

            // Non-open chats offer only the plain kick, so deleteAll is always false here.
            private void showKickOutDialog(final View view, final ChannelUserViewModel member) {
                DialogHelper.showConfirm(DMChannelMemberManageActivity.this, R.string.dm_group_user_list_dlg_kickout_title, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        kickUser(member, false);
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Do Nothing.
                    }
                });
            }

            // Uses the activity's channelNo and sends deleteAll in KickUserParams; on success the
            // server returns the updated channel.
            private void kickUser(final ChannelUserViewModel user, final boolean deleteAll) {
                disposables.add(dmService.kickUserInChannel(channelNo, new KickUserParams(user.getProfile().getUserNo(), deleteAll))
                        .toSingleWithProgress(DMChannelMemberManageActivity.this)
                        .subscribe(channel -> onKickSuccess(user, channel),
                                ApiCallExceptionHandler::new));
            }

            // The returned channel is rebound first so the title count and channelNo update, and
            // then the row is removed by its profile.
            private void onKickSuccess(final ChannelUserViewModel user, final Channel channel) throws Exception {
                channelChanged = true;
                bindChannel(channel);
                adapter.removeItem(user.getProfile());
            }

            @Override
            public void showMemberMenu(final View anchorView, final ChannelUserViewModel member, final boolean kickoutable, final boolean appointable) {
                if (member.isDeleted()) {
                    return;
                }

                final List<String> menu = new ArrayList<>();

                final String assignAdminText = ResourceUtil.getString(R.string.dm_manage_user_menu_assign_a_new_admin);
                final String blockText = ResourceUtil.getString(R.string.dm_manage_user_menu_block_in_this_chat);
                final String unblockText = ResourceUtil.getString(R.string.dm_manage_user_menu_un_block_in_this_chat);
                final String kickOutText = ResourceUtil.getString(R.string.dm_group_user_list_kick_out);

                if (appointable) {
                    menu.add(assignAdminText);
                }

                if (kickoutable) {
                    if (member.isBlockReceiver()) {
                        menu.add(unblockText);
                    } else {
                        menu.add(blockText);
                    }
                    menu.add(kickOutText);
                }

                if (menu.isEmpty()) {
                    return;
                }

                // The choice is matched by its displayed text against the same localized strings,
                // so these labels must stay distinct.
                DialogHelper.showList(DMChannelMemberManageActivity.this, menu, new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (view instanceof TextView) {
                            String action = ((TextView) view).getText().toString();
                            if (StringUtils.isEqual(action, kickOutText)) {
                                onKickOutClick(anchorView, member);

                            } else if (StringUtils.isEqual(action, assignAdminText)) {
                                onSubMasterClick(anchorView, member);

                            } else if (StringUtils.isEqual(action, blockText)) {
                                onBlockClick(anchorView, member);

                            } else if (StringUtils.isEqual(action, unblockText)) {
                                // Both block labels go to onBlockClick, which picks block or
                                // unblock from the member's current state.
                                onBlockClick(anchorView, member);
                            }
                        }
                    }
                });
            }


            // Runs on completion of the unblock call, like markBlocked.
            private void markUnblocked(final ChannelUserViewModel member) throws Exception {
                member.setBlockReceiver(false);
                channelChanged = true;
            }
        };

        public ChannelMemberAdapter(final LoadListener loadListener, final LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        @Override
        public void bindItem(final RecyclerView.ViewHolder holder, final int position) {
            bindHolder((MemberViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createHolder(parent, viewType);
        }

        public void bindHolder(MemberViewHolder holder, int position) {
            // A null item leaves the holder showing whatever it showed before.
            ChannelUserProfile itemData = (ChannelUserProfile) getItem(position);
            if (itemData != null) {
                holder.bind(itemData);
            }
        }


        public MemberViewHolder createHolder(final ViewGroup parent, final int viewType) {
            return new MemberViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_dm_group_user, parent, false));
        }

        public class MemberViewHolder extends RecyclerView.ViewHolder {

            ItemDmGroupUserBinding binding;

            public MemberViewHolder(final ItemDmGroupUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * Builds a new ChannelUserViewModel on each bind, with two true flags and the current
             * search keyword, and binds the shared memberManager and actionListener with it.
             */
            public void bind(final ChannelUserProfile itemData) {
                // profile
                ChannelUserViewModel user = new ChannelUserViewModel(itemData, true, true, memberManager.getChannelNameInput());

                binding.setViewModel(user);
                binding.setChannelSettings(memberManager);
                binding.setClickHandler(actionListener);
                // Applies the bound values at once rather than on the next frame, so a recycled
                // row does not briefly show the previous member.
                binding.executePendingBindings();
            }
        }
    }

}

/*
 * Lets a user search other users by nickname and pick one or more of them, or invite them to a
 * group identified by an lfg number, then return the picked user numbers to the calling activity.
 * An empty query loads a recommended list in one call, while a non-empty query is loaded page by
 * page through the PagingAdapter's load-next callback. Each result is filtered against the
 * excluded users passed in and the users already picked, and all row taps and chip removals are
 * routed back to the activity. Picked users appear as chips above the list and are taken out of
 * it; removing a chip puts the user back near their original place. The picked numbers reach the
 * caller only through the overridden finish.
 */
package com.peldatia.android.moot.feature.search;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.dm.BlockUserRequestParams;
import com.peldatia.android.api.service.bang.entity.dm.UserProfiles;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemSearchUserBinding;
import com.peldatia.android.moot.databinding.ItemSearchUserSelectBinding;
import com.peldatia.android.moot.databinding.ActSearchUserBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchUserActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.LoadListener {

    /**
     * View binding for the activity layout; set in onCreate before any view work, so every
     * listener and callback below depends on it.
     */
    ActSearchUserBinding binding;
    UserAdapter userAdapter;
    /**
     * Next menu action; created in setupToolbar during onCreate, which must run before
     * onCreateOptionsMenu adds it to the menu.
     */
    TextMenuOption nextButton;

    /**
     * User numbers from the latest load, in server order, including users later filtered out of
     * the list; findPosition uses this order to reinsert a user whose chip is removed.
     */
    ArrayList<Long> resultUserNos;
    /**
     * Numbers of picked users; returned by finish and used to hide those users from every load.
     * This list is not saved in onSaveInstanceState, so it starts empty after the activity is
     * recreated.
     */
    ArrayList<Long> selectedUserNos;
    /**
     * Users that must not appear in results: the list passed in, plus each user invited in this
     * session.
     */
    ArrayList<BaseUserNoProfile> blackUsers;

    String query;
    boolean onlyOneSearch;
    boolean inviteMode;
    long lfgNo;
    /**
     * Largest number of users that may be picked; launch turns zero or negative values into
     * Integer.MAX_VALUE, so there is no limit.
     */
    int maxSize = 0;
    UserService userService = BangApiCaller.getInstance().create(UserService.class);
    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    /**
     * Opens the picker outside invite mode; passing lfgNo 0 to launch keeps invite mode off.
     */
    public static void start(Activity activity, boolean onlyOneSearch,
                             ArrayList<BaseUserNoProfile> blackNoList, int maxSize) {
        launch(activity, 0, onlyOneSearch, blackNoList, maxSize);
    }

    /**
     * Opens the picker in invite mode with no excluded users and no pick limit.
     */
    public static void startInvite(Activity activity, long lfgNo) {
        launch(activity, lfgNo, false, null, Integer.MAX_VALUE);
    }

    /**
     * Puts every option into the intent and starts the activity for a result with request code
     * 3045. The invite extras are written only when lfgNo is positive, so onCreate falls back to
     * false and -1 otherwise. A null excluded list is replaced by an empty one.
     */
    private static void launch(Activity activity, long lfgNo, boolean onlyOneSearch,
                               ArrayList<BaseUserNoProfile> blackNoList, int maxSize) {
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (lfgNo > 0) {
            intent.putExtra("invite_mode", true);
            intent.putExtra("lfg_no", lfgNo);
        }
        intent.putExtra("only_one_search", onlyOneSearch);
        intent.putExtra("max_size", maxSize > 0 ? maxSize : Integer.MAX_VALUE);
        intent.putParcelableArrayListExtra("black_user_no_list", blackNoList != null ? blackNoList : new ArrayList<BaseUserNoProfile>());
        activity.startActivityForResult(intent, 3045);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_search_user);
        // On first creation the options come from the intent; after recreation they come from the
        // bundle written in onSaveInstanceState, which uses the same keys.
        if (savedInstanceState == null) {
            blackUsers = getIntent().getParcelableArrayListExtra("black_user_no_list");
            inviteMode = getIntent().getBooleanExtra("invite_mode", false);
            lfgNo = getIntent().getLongExtra("lfg_no", -1L);
            onlyOneSearch = getIntent().getBooleanExtra("only_one_search", false);
            maxSize = getIntent().getIntExtra("max_size", Integer.MAX_VALUE);
        } else {
            blackUsers = savedInstanceState.getParcelableArrayList("black_user_no_list");
            inviteMode = savedInstanceState.getBoolean("invite_mode", false);
            lfgNo = savedInstanceState.getLong("lfg_no", -1L);
            onlyOneSearch = savedInstanceState.getBoolean("only_one_search", false);
            maxSize = savedInstanceState.getInt("max_size", Integer.MAX_VALUE);
        }

        if (blackUsers == null) {
            blackUsers = new ArrayList<>();
        }

        // These lists are not restored, so on this path they always start out empty.
        if (selectedUserNos == null) {
            selectedUserNos = new ArrayList<>();
        }
        if (resultUserNos == null) {
            resultUserNos = new ArrayList<>();
        }
        setupViews();
        setupListeners();
        // query is still null here, so the first load is always the recommended-users list.
        loadUsers(query, Paging.FIRST_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning from another screen counts as another entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DM_SEARCH_RECEIVER);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("black_user_no_list", blackUsers);
        outState.putBoolean("invite_mode", inviteMode);
        outState.putLong("lfg_no", lfgNo);
        outState.putBoolean("only_one_search", onlyOneSearch);
        outState.putInt("max_size", maxSize);
    }

    protected void setupViews() {
        setupToolbar();
        setupRecycler();
    }

    protected void setupToolbar() {
        // The close button calls the base finish directly, bypassing this class's finish, so
        // leaving this way never sets a result.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchUserActivity.super.finish();
            }
        }));

        getToolbar().setViewModel(new ToolbarTitle(getResources().getString(inviteMode ? R.string.invite_title : R.string.search_user_title)));

        // The Next action goes through this class's finish, which returns the picked users when
        // there are any.
        nextButton = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int buttonId) {
                finish();
            }
        }, R.string.next, false);
    }

    protected void setupRecycler() {
        // The null check keeps an existing adapter and its loaded pages if this method is called
        // again.
        if (userAdapter == null) {
            binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            userAdapter = new UserAdapter(this, (LinearLayoutManager) binding.userRecyclerView.getLayoutManager());
            binding.userRecyclerView.setAdapter(userAdapter);
        }
    }

    protected void setupListeners() {
        // Returning true makes the refresh layout treat the list as able to scroll up, so it does
        // not start a pull gesture itself; the spinner is shown and hidden by loadUsers.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return true;
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SearchUserActivity.this.loadUsers(query, Paging.FIRST_PAGE);
            }
        });
        // Clearing the text and the query together sends the reload down the recommended-users
        // path.
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEdit.setText("");
                query = null;
                loadUsers(query, Paging.FIRST_PAGE);
            }
        });

        // Searching starts only on the keyboard's search action; typing alone does not run a
        // query.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = binding.searchEdit.getText().toString();
                    loadUsers(query, Paging.FIRST_PAGE);
                    return true;
                }
                return false;
            }
        });

        binding.searchEdit.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The delete button is shown only while there is text to clear.
                binding.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Chooses the request by nick: an empty or null nick fetches recommended users, which replace
     * the whole list; otherwise the given page of nickname matches is fetched and appended through
     * the adapter. Both branches record the returned numbers in resultUserNos, drop excluded and
     * already picked users, and stop the spinner when the call ends.
     */
    protected void loadUsers(final String nick, final Paging paging) {
        // Shows the spinner for loads not started by the refresh gesture, such as a new search or
        // the next page.
        if (!binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        if (StringUtils.isEmpty(nick)) {
            ApiCallExecutor.getInstance().enqueue(userService.searchRecommendedUsers(), new ToastApiCallback<List<UserProfile>>() {
                @Override
                public void onComplete(List<UserProfile> entity) {
                    super.onComplete(entity);
                    // A recommended load is always a full replacement, so the previous order is
                    // discarded before the new one is recorded.
                    resultUserNos.clear();
                    // The empty state is chosen from the response before filtering, so a response
                    // whose users are all filtered out still shows the list view.
                    if (entity == null || entity.isEmpty()) {
                        binding.noDataText.setVisibility(View.VISIBLE);
                        binding.userRecyclerView.setVisibility(View.GONE);
                    } else {
                        binding.noDataText.setVisibility(View.GONE);
                        binding.userRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (entity != null && !entity.isEmpty()) {
                        // 검색된 결과가 있을 때
                        for (int i = 0; i < entity.size(); i++) {
                            UserProfile userProfile = entity.get(i);
                            // The number is recorded before filtering, so findPosition still knows
                            // where a hidden user belongs.
                            resultUserNos.add(userProfile.getUserNo());

                            for (BaseUserNoProfile black : blackUsers) {
                                if (userProfile.getUserNo() == black.getUserNo()) {
                                    // After removing the current element, i is stepped back so the
                                    // loop's increment lands on the element that moved into this
                                    // slot. Example: with [A, B, C] and B excluded at i = 1, B is
                                    // removed, i becomes 0, then 1, which is now C.
                                    entity.remove(userProfile);
                                    i--;
                                    break;
                                }
                            }

                            for (Long selected : selectedUserNos) {
                                if (userProfile.getUserNo() == selected) {
                                    entity.remove(userProfile);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                    // Resets the adapter before setting the items so recommended results replace
                    // any earlier search pages.
                    userAdapter.reset(true, true);
                    userAdapter.setItems(entity);
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    // Runs after a call completes or fails, so the spinner never stays on after a
                    // request ends.
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            // The page parameters come from paging, so the first page and each later page use the
            // same call.
            ApiCallExecutor.getInstance().enqueue(userService.searchUsers(nick, paging.getNextPageParams()), new ToastApiCallback<UserProfiles>() {
                @Override
                public void onComplete(UserProfiles entity) {
                    super.onComplete(entity);
                    // Compared by identity with the shared first-page constant: only a first-page
                    // load clears the recorded order and decides the empty state, while later
                    // pages add to both.
                    if (paging == Paging.FIRST_PAGE) {
                        resultUserNos.clear();
                        if (entity.getItems() == null || entity.getItems().isEmpty()) {
                            binding.noDataText.setVisibility(View.VISIBLE);
                            binding.userRecyclerView.setVisibility(View.GONE);
                        } else {
                            binding.noDataText.setVisibility(View.GONE);
                            binding.userRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (entity.getItems() != null) {
                        for (int i = 0; i < entity.getItems().size(); i++) {
                            UserProfile userProfile = entity.getItems().get(i);
                            resultUserNos.add(userProfile.getUserNo());

                            for (BaseUserNoProfile black : blackUsers) {
                                if (userProfile.getUserNo() == black.getUserNo()) {
                                    entity.getItems().remove(userProfile);
                                    i--;
                                    break;
                                }
                            }

                            for (Long selected : selectedUserNos) {
                                if (userProfile.getUserNo() == selected) {
                                    entity.getItems().remove(userProfile);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                    // The adapter gets the filtered page together with its paging, which drives
                    // the next onLoadNext request.
                    userAdapter.addPage(entity, paging);
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Next is shown only in multi-pick mode; single-pick mode finishes on the first tap and
        // invite mode sends invites one at a time.
        if (!onlyOneSearch && !inviteMode) {
            nextButton.addToMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadNext(Paging nextPage) {
        // Called by the adapter for the next page; it reuses the current query, so pages continue
        // the search now on screen.
        loadUsers(query, nextPage);
    }

    /**
     * Adds a user to the picked set when the limit allows and the user is not already picked. It
     * adds a chip at the front of the chip container, opens the chip strip with an animation when
     * it was hidden, turns on Next and removes the user from the list.
     */
    public void selectUser(UserProfile profile) {
        // The limit is checked before the duplicate check, so tapping an already picked user while
        // at the limit still shows the limit message.
        if (selectedUserNos.size() >= maxSize) {
            DialogHelper.showMessage(this,
                    ResourceUtil.getString(R.string.dm_create_max_member, String.valueOf(maxSize)));
            return;
        }
        if (selectedUserNos.contains(profile.getUserNo())) {
            return;
        }
        selectedUserNos.add(profile.getUserNo());

        // Inflated with the container as parent only for layout parameters; the chip is attached
        // below at index 0, so the newest chip comes first.
        ItemSearchUserSelectBinding selectedProfile = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_search_user_select, binding.selectedUsersContainer, false);
        selectedProfile.setProfile(profile);
        selectedProfile.setListener(new RemoveListener() {
            @Override
            public void onRemove(View v, UserProfile profile) {
                // Removing a chip undoes selectUser: the view goes away, the strip hides once
                // empty, the number leaves the picked set, Next is turned off when nothing is
                // left, and the user goes back into the list when findPosition finds a place.
                binding.selectedUsersContainer.removeView(v);

                if (binding.selectedUsersContainer.getChildCount() == 0) {
                    binding.selectedUsersScroll.setVisibility(View.GONE);
                }

                selectedUserNos.remove(profile.getUserNo());
                nextButton.setEnabled(!selectedUserNos.isEmpty());

                int index = findPosition(profile);
                if (index >= 0) {
                    userAdapter.insertItem(index, profile);
                }
            }
        });
        binding.selectedUsersContainer.addView(selectedProfile.getRoot(), 0);
        // The grow animation runs only when the strip is opened from hidden; later chips are just
        // added to it.
        if (binding.selectedUsersScroll.getVisibility() == View.GONE) {

            // The animation target is the chip's height, taken from its layout parameters when
            // set, otherwise measured with a loose upper bound of 10000 pixels in each direction.
            int height = 0;
            if(selectedProfile.getRoot().getLayoutParams() == null) {
                selectedProfile.getRoot().measure(View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
                height = selectedProfile.getRoot().getMeasuredHeight();
            } else {
                height = selectedProfile.getRoot().getLayoutParams().height;
            }
            final int initialHeight = height;
            binding.selectedUsersScroll.setVisibility(View.VISIBLE);
            // The strip starts fully transparent, zero high and shifted up by the target height,
            // so the animation can slide it down into place.
            binding.selectedUsersScroll.setAlpha(0.0f);
            binding.selectedUsersScroll.getLayoutParams().height = 0;
            binding.selectedUsersScroll.setTranslationY(-height);
            // With one value the animator runs from 0 to height over 300 ms. Each frame sets alpha
            // to value over height, shift to value minus height and the strip height to value; for
            // a height of 120, halfway gives alpha 0.5, shift -60 and height 60.
            ValueAnimator animator = ValueAnimator.ofInt(height);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int height = (int) animation.getAnimatedValue();
                    binding.selectedUsersScroll.setAlpha((float)height/(initialHeight*1.0f));
                    binding.selectedUsersScroll.setTranslationY(-initialHeight+height);
                    binding.selectedUsersScroll.getLayoutParams().height = height;
                    binding.selectedUsersScroll.requestLayout();
                }
            });
            animator.start();
        }
        nextButton.setEnabled(!selectedUserNos.isEmpty());
        // Takes the picked user out of the list; it comes back through the chip's remove listener.
        userAdapter.removeBodyItem(profile);
    }

    /**
     * Finds where a user whose chip was removed goes back into the list. It returns -1 when the
     * user is not in the latest results, so no insert happens, and 0 when the user was first.
     * Otherwise it walks back through earlier result numbers to the nearest one still in the list
     * and returns the slot after it, or 0 if none remain. Example: results [A, B, C, D] with list
     * [A, D]; for C the walk skips B, finds A at 0 and returns 1, so C goes between A and D.
     */
    private int findPosition(UserProfile profile) {
        if (resultUserNos.contains(profile.getUserNo())) {
            int index = resultUserNos.indexOf(profile.getUserNo());
            List<UserProfile> results = userAdapter.getBody();
            if (index == 0) {
                return 0;
            }
            for (int i = index - 1; i >= 0; i--) {
                Long userNo = resultUserNos.get(i);
                for (UserProfile search : results) {
                    if (search.getUserNo() == userNo) {
                        return results.indexOf(search) + 1;
                    }
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Asks the user to confirm, then sends an invite for lfgNo to this user; a null profile does
     * nothing.
     */
    private void showInviteDialog(final UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        DialogHelper.showConfirm(this,
                ResourceUtil.getString(R.string.lfg_invite_alert_title, userProfile.getUserName()),
                ResourceUtil.getString(R.string.lfg_invite_alert_desc),
                R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BoardService service = (BoardService) BangApiCaller.DirectService.BOARD.get();
                        ApiCallExecutor.getInstance().enqueue(service.lfgInvite(lfgNo, userProfile.getUserNo()), new ToastApiCallback() {
                            @Override
                            public void onComplete(Object entity) {
                                super.onComplete(entity);
                                ToastUtil.show(R.string.lfg_invite_alert_success, Toast.LENGTH_SHORT);
                                // Adding the invited user to the excluded list keeps them out of
                                // later loads, not just the current list.
                                blackUsers.add(new BaseUserNoProfile(userProfile.getUserNo()));
                                // 초대된 유저는 리스트에서 제거해준다.
                                userAdapter.removeBodyItem(userProfile);
                            }

                            @Override
                            public void onError(ApiError error) {
                                super.onError(error);
                                // Errors are shown as a short toast with the server's message.
                                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                            }
                        });
                    }
                },
                R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Sets an OK result with the picked user numbers under the black_no_list key only when at
     * least one user was picked; otherwise no result is set before closing.
     */
    @Override
    public void finish() {
        if (selectedUserNos != null && !selectedUserNos.isEmpty()) {
            Intent result = new Intent();
            result.putExtra("black_no_list", selectedUserNos);
            setResult(Activity.RESULT_OK, result);
        }
        super.finish();
    }

    /**
     * Used both by selected-user chips for removal and by list rows as their tap handler.
     */
    public interface RemoveListener {
        void onRemove(View v, UserProfile profile);
    }

    /**
     * Paged list of search results; every row is a UserProfile bound to the same row layout.
     */
    public class UserAdapter extends PagingAdapter {

        public UserAdapter(LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        public void bindUser(UserViewHolder holder, int position) {
            // Items are cast to UserProfile, and a null item leaves the holder unbound.
            UserProfile userProfile = (UserProfile) getItem(position);
            if (userProfile != null) {
                holder.bind(userProfile);
            }
        }

        public UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_search_user, parent, false));
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindUser((UserViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is ignored, so every row, of any type, gets a user row holder.
            return createUserViewHolder(parent, viewType);
        }

        class UserViewHolder extends RecyclerView.ViewHolder {

            ItemSearchUserBinding binding;
            /**
             * Tap handler for a row. A user marked as block receiver gets an unblock confirmation
             * first; on success only the flag is cleared, so a second tap is needed to pick them.
             * Other users are passed to the nested selectUser.
             */
            final RemoveListener clickListener = new RemoveListener() {
                @Override
                public void onRemove(View v, UserProfile profile) {
                    if (profile.isBlockReceiver()) {
                        DialogHelper.showConfirm(SearchUserActivity.this,
                                R.string.lounge_profile_block_user_dialog_message, R.string.dm_channel_list_unblock,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ApiCallExecutor.getInstance().enqueue(dmService.deleteBlock(new BlockUserRequestParams(profile.getUserNo())),
                                                new ProgressApiCallback(SearchUserActivity.this) {
                                                    @Override
                                                    public void onSuccess(Object o) {
                                                        super.onSuccess(o);
                                                        profile.setBlockReceiver(false);
                                                    }
                                                });
                                    }
                                },
                                R.string.close,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        selectUser(profile);
                    }

                }

                // Routes a pick by mode: invite mode asks to send an invite, single-pick mode
                // records the user and finishes at once without the limit check, and multi-pick
                // mode uses the activity's selectUser.
                public void selectUser(UserProfile profile) {
                    if (inviteMode) {
                        showInviteDialog(profile);
                    } else if (onlyOneSearch) {
                        selectedUserNos.add(profile.getUserNo());
                        finish();
                    } else {
                        SearchUserActivity.this.selectUser(profile);
                    }
                }
            };

            public UserViewHolder(ItemSearchUserBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(UserProfile userProfile) {
                binding.setProfile(userProfile);
                binding.setListener(clickListener);
                // Applies the bindings at once so a recycled row never shows the previous user's
                // data for a frame.
                binding.executePendingBindings();
            }
        }
    }
}

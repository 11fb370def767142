package com.peldatia.android.moot.feature.lounge.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.etc.MultiDeleteCommentReason;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions.Permission;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActMultiDeleteBinding;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.feature.lounge.user.UserBoardController;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.util.PermissionHelper;

import java.util.ArrayList;

/**
 * A lounge manager deletes several posts (tab 0) or comments (tab 1) of a user at once: the user's
 * board of the lounge in selection mode, a check box on each item; Delete hands the checked ones to
 * ReportActivity, which asks the reason and deletes them (DELETE /posts or /comments). Started from
 * the profile's board header; answers RESULT_OK (request 3079: the profile reloads its tab) once deleted.
 */
public class MultiDeleteActivity extends BaseToolbarActivity<TextToolbar> implements UserBoardController.BoardStateListener, BoardTabContract.BoardTabSelectListener {

    ActMultiDeleteBinding binding;
    Lounge lounge;
    UserProfile userProfile;
    boolean comments;
    UserBoardFragment boardFragment;
    final ArrayList<Integer> postNoList = new ArrayList<>();
    final ArrayList<MultiDeleteCommentReason.CommentKey> commentKeyList = new ArrayList<>();

    public static void start(Activity activity, Lounge lounge, UserProfile userProfile, int tabIndex) {
        Intent intent = new Intent(activity, MultiDeleteActivity.class);
        intent.putExtra("lounge_obj", lounge);
        intent.putExtra("user_profile", userProfile);
        intent.putExtra("tab_index", tabIndex);
        activity.startActivityForResult(intent, 3079);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_multi_delete);
        lounge = getIntent().getParcelableExtra("lounge_obj");
        userProfile = getIntent().getParcelableExtra("user_profile");
        comments = getIntent().getIntExtra("tab_index", 0) == 1;
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, v -> finish()));
        getToolbar().setViewModel(new ToolbarTitle(getString(comments ? R.string.lounge_profile_tab_title_comment : R.string.lounge_profile_tab_title_post)));
        binding.deleteButton.setEnabled(false);
        binding.deleteButton.setOnClickListener(v -> deleteChecked());
        if (savedInstanceState == null) {
            BoardTabType tabType = comments ? BoardTabType.USER_COMMENT : BoardTabType.USER_POST;
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, tabType.createTab(lounge, null, userProfile.getUserNo(), 0).getFragment()).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // set before the board's onCreate: its controller reads the selection mode when built
        if (fragment instanceof UserBoardFragment) {
            boardFragment = (UserBoardFragment) fragment;
            boardFragment.setSelectListener((UserBoardController.BoardStateListener) this);
        }
    }

    /** The board's view is up: load the user's items of the lounge. */
    @Override
    public void onFragmentLoadingPrepared(int tabPosition) {
        boardFragment.bindLounge(lounge);
    }

    /** Selection mode: the board shows check boxes and no sort header or post menu. */
    @Override
    public boolean isEmpty() {
        return true;
    }

    /** An item was checked or unchecked: a post (commentNo -1) or a comment of a post. */
    @Override
    public void onScrolled(boolean checked, long postNo, long commentNo) {
        if (comments) {
            MultiDeleteCommentReason.CommentKey key = new MultiDeleteCommentReason.CommentKey(postNo, commentNo);
            commentKeyList.remove(key);
            if (checked) {
                commentKeyList.add(key);
            }
        } else {
            postNoList.remove(Integer.valueOf((int) postNo));
            if (checked) {
                postNoList.add((int) postNo);
            }
        }
        binding.deleteButton.setEnabled(!postNoList.isEmpty() || !commentKeyList.isEmpty());
    }

    /** Whether the item is checked. */
    @Override
    public boolean canScroll(long postNo, long commentNo) {
        return comments ? commentKeyList.contains(new MultiDeleteCommentReason.CommentKey(postNo, commentNo)) : postNoList.contains((int) postNo);
    }

    @Override
    public boolean onBottomReached() {
        return PermissionHelper.hasPermission(this, lounge.getLoungeNo(), Permission.ALL_POST_DELETE);
    }

    /** Asks to open this screen; it is open already. */
    @Override
    public void onTopReached() {
    }

    void deleteChecked() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("lounge_no", lounge.getLoungeNo());
        intent.putExtra("delete_reason", true);
        intent.putExtra("user_profile", userProfile);
        if (comments) {
            intent.putParcelableArrayListExtra("extra_comment_key_list", commentKeyList);
        } else {
            intent.putIntegerArrayListExtra("extra_post_no_list", postNoList);
        }
        startActivityForResult(intent, 129);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 129 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}

/*
 * Builds and handles the overflow menu for one board post. showPostMenu reads the post's question
 * or answer state, fetches board permissions asynchronously, and collects localized labels that
 * depend on nickname status, authorship, permissions and the optional PostMenuFilter. It then
 * sends the tapped label to one action method. Each action starts another screen, asks for
 * confirmation or enqueues an API call; success callbacks ask the optional PostActionInterceptor
 * before removing items from the BoardAdapter on its worker. The host is held weakly and looked up
 * again on every call, and an admin delete goes through ReportActivity for a result, with
 * pendingPost carrying the post.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.board.create.notification.PostingDialogSuccessActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.share.ShareToDMActivity;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.posting.entity.PostingStepData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 게시글 메뉴 팝업을 처리하는 헬퍼
 */
public class PostMenuHelper implements ActivityResultHelper.ResultListener {

    /**
     * Both services are fetched once per helper instance and shared by every callback below;
     * FollowingService is instead fetched on demand inside toggleFollowing.
     */
    BoardService boardService = BangApiCaller.DirectService.BOARD.get();
    LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();


    /**
     * Only one of activityRef and fragmentRef is set, depending on which constructor ran;
     * getActivity checks activityRef first, so the other stays null for the helper's lifetime.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;

    /**
     * Optional. When null, every action runs its default handling, and the notify-only hooks
     * (notice, hide, delete report, delete action) do nothing.
     */
    private PostActionInterceptor interceptor;
    /**
     * May be null, in which case successful move, undo-bookmark and delete calls leave the list
     * untouched instead of removing the post's items.
     */
    private BoardAdapter boardView;

    /**
     * When null, most gated entries are shown. Sharing via direct message is the exception,
     * because it requires a non-null filter that returns true.
     */
    private PostMenuFilter menuFilter;

    /**
     * Activity-hosted helper. The interceptor guard only skips assigning null, so the field keeps
     * its default null either way.
     */
    public PostMenuHelper(Activity activity, BoardAdapter boardView, PostActionInterceptor interceptor) {
        activityRef = new WeakReference<>(activity);
        if (interceptor != null) {
            this.interceptor = interceptor;
        }
        this.boardView = boardView;
    }

    /**
     * Fragment-hosted helper; the Activity is resolved through the fragment each time it is
     * needed, so it follows the fragment's attach state.
     */
    public PostMenuHelper(Fragment fragment, BoardAdapter boardView, PostActionInterceptor interceptor) {
        fragmentRef = new WeakReference<>(fragment);
        if (interceptor != null) {
            this.interceptor = interceptor;
        }
        this.boardView = boardView;
    }

    /**
     * Convenience overload with no interceptor, so every action falls through to its default
     * handling.
     */
    public PostMenuHelper(Activity activity, BoardAdapter boardView) {
        this(activity, boardView, null);
    }

    public PostMenuHelper(Fragment fragment, BoardAdapter boardView) {
        this(fragment, boardView, null);
    }

    public void setMenuFilter(PostMenuFilter menuFilter) {
        this.menuFilter = menuFilter;
    }

    /**
     * For an Activity host this returns the weakly held Activity, or null once it is collected.
     * For a Fragment host it returns the fragment's current Activity, which is null while
     * detached. Callers treat null as "host gone".
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        } else if (fragmentRef != null && fragmentRef.get() != null) {
            return fragmentRef.get().getActivity();
        }
        return null;
    }

    /**
     * 게시글 메뉴 팝업(수정하기, 삭제하기, 북마크, 신고 ...)을 출력한다.
     */
    public void showPostMenu(final Post post, final LoungeUserProfile userProfile) {
        // Without a live host there is nothing to show the dialog on, so the permission request is
        // not even started.
        if (getActivity() == null) {
            return;
        }

        // isAccepted blocks editing and the author's own delete; isDiscarded marks the post as a
        // question or answer and blocks bookmarking.
        boolean isAccepted = false;
        boolean isDiscarded = false;

        // Only the first question or answer content decides both flags, and the loop stops there.
        // Example: a question whose status is USER_ACCEPTED yields isAccepted=true and
        // isDiscarded=true, so the author sees neither edit nor bookmark. A plain post leaves both
        // false.
        for (Post.Content cont : post.getContents()) {
            if (cont instanceof Post.QuestionContent) {
                Post.Content.Question q = ((Post.QuestionContent) cont).getContent();
                isAccepted = q.getStatus() == Post.Content.Question.STATUS.USER_ACCEPTED || q.getStatus() == Post.Content.Question.STATUS.LIKE_CLOSED;
                isDiscarded = true;
                break;
            } else if (cont instanceof Post.AnswerContent) {
                Post.Content.Answer a = ((Post.AnswerContent) cont).getContent();
                isAccepted = a.isAcceptByLike() || a.isAcceptByUser();
                isDiscarded = true;
                break;
            }
        }

        // Effectively final copies, so the anonymous permission callback and the nested click
        // listener can capture the loop results.
        final boolean finalIsAccepted = isAccepted;
        final boolean finalIsDiscarded = isDiscarded;

        // The menu is built only inside the asynchronous result, so nothing appears until the
        // permission lookup answers. The trailing arguments are the permissions passed to the
        // lookup.
        PermissionHelper.getBoardPermissions(getActivity(), post.getLoungeNo(), post.getBoardNo(), new PermissionHelper.PermissionMapCallback() {
            // Treats a null map, a missing key and a null value all as "not granted", which also
            // avoids unboxing a null Boolean.
            boolean hasPermission(Map<Permissions.Permission, Boolean> permissionMap, Permissions.Permission permission) {
                return permissionMap != null && permissionMap.get(permission) != null && permissionMap.get(permission);
            }

            @Override
            public void onResult(Map<Permissions.Permission, Boolean> permissionMap) {

                // The insertion order below is the order the entries appear in the list dialog.
                List<String> menuItems = new ArrayList<>();

                // 게시글 수정하기
                if (userProfile != null && UserInfo.isCurrentUser(userProfile.getUserNo())) {

                    // An author may edit only while the post is neither accepted nor hidden.
                    if (!finalIsAccepted && !post.isHidden()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_edit_post));
                    }
                }

                // 북마크
                if (UserInfo.hasNickname() && !finalIsDiscarded && (userProfile == null || !UserInfo.isCurrentUser(userProfile.getUserNo()))) {
                    // Bookmark entries need a nickname, a non-question and non-answer post, and a
                    // post that is not the viewer's own; a null profile counts as "not own". With
                    // no filter both bookmark and undo appear, while the base filter offers only
                    // bookmark.
                    if (menuFilter == null || menuFilter.canBookmark()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_bookmark));
                    }
                    if (menuFilter == null || menuFilter.canUndoBookmark()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_undo_bookmark));
                    }
                }

                // 공유용 URL 복사
                if (menuFilter == null || menuFilter.canShareCopy()) {
                    // Link copy is on by default, both with no filter and with the base filter.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_share_copy));
                }


                // 신고하기
                if (UserInfo.hasNickname() && !UserInfo.isCurrentUserProfile(userProfile)) {
                    // Reporting needs a nickname and a post not written by the viewer; the profile
                    // is passed as is, including null.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_report));
                }

                // 쪽지로 게시글 공유
                if (UserInfo.hasNickname() && menuFilter != null && menuFilter.canShareViaDm()) {
                    // Unlike the neighbouring entries, this one is hidden when menuFilter is null,
                    // so a caller must install a filter that returns true to offer it.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_share_via_message));
                }

                // 게시글 공유
                if (menuFilter == null || menuFilter.canSharePost()) {
                    // External sharing is on by default, both with no filter and with the base
                    // filter.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_share_post));
                }

                // Pick Post
                if (hasPermission(permissionMap, Permissions.Permission.POST_PICK)) {
                    // Pick and unpick appear only with POST_PICK, and then only where the filter
                    // allows; the base filter allows neither.
                    if (menuFilter == null || menuFilter.canPickPost()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_pick_post));
                    }
                    if (menuFilter == null || menuFilter.canUnpickPost()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_unpick_post));
                    }
                }

                // 라운지 비공개
                if (menuFilter == null || menuFilter.canHideTarget()) {
                    // Shown when no filter is set; the base filter hides it, so a filter subclass
                    // must opt in.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_hide_target));
                }

                // 작성자와 관련된 메뉴
                if (UserInfo.hasNickname() && userProfile != null && !UserInfo.isCurrentUser(userProfile.getUserNo())) {
                    // Author-related entries need a known author other than the viewer. Follow is
                    // offered only when not already following, so this menu never offers
                    // unfollowing.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_send_message));

                    if (!userProfile.isFollowing()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_follow));
                    }
                }

                // 공지 설정/해제 메뉴
                if (hasPermission(permissionMap, Permissions.Permission.NOTICE_WRITE)) {
                    // Notice entries need NOTICE_WRITE, then the filter; with no filter both set
                    // and delete are offered together.
                    if (menuFilter == null || menuFilter.canSetNotice()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_set_notice));
                    }
                    if (menuFilter == null || menuFilter.canDeleteNotice()) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_delete_notice));
                    }
                }

                // 게시글을 다른 게시판으로 이동
                if (hasPermission(permissionMap, Permissions.Permission.POST_BOARD_CHANGE)) {
                    if (menuFilter == null || menuFilter.canMoveBoard()) {
                        // Both move choices are added as a pair, gated by the same permission and
                        // filter check.
                        menuItems.add(ResourceUtil.getString(R.string.board_move_board));
                        menuItems.add(ResourceUtil.getString(R.string.board_move_off_topic));
                    }
                }

                // 관리자 메뉴 삭제하기
                if (hasPermission(permissionMap, Permissions.Permission.POST_DELETE)) {
                    // A POST_DELETE holder sees delete on every post. Otherwise only the author
                    // sees it, and only while the post is not accepted.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_delete_post));
                } else {
                    // 일반 회원 메뉴 삭제하기
                    if (userProfile != null && UserInfo.isCurrentUser(userProfile.getUserNo()) && !finalIsAccepted) {
                        menuItems.add(ResourceUtil.getString(R.string.board_menu_delete_post));
                    }
                }

                if (menuFilter == null || menuFilter.canSeeTranslation()) {
                    // Shown with no filter; the base filter hides it.
                    menuItems.add(ResourceUtil.getString(R.string.board_menu_see_translation));
                }

                // With no permitted entries no dialog is shown at all.
                if (menuItems.isEmpty()) {
                    return;
                }

                // 게시글 메뉴 출력
                DialogHelper.showList(getActivity(), menuItems, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The tag carries the tapped label text. Dispatch compares it against the
                        // same localized strings used to build the list, so two entries sharing a
                        // label would always run the first matching branch.
                        String strItem = (String) v.getTag();

                        if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_delete_post))) {
                            // 관리자가 다른 사람의 게시글을 삭제하는 경우 삭제 사유를 받는다.
                            if (hasPermission(permissionMap, Permissions.Permission.POST_DELETE) && userProfile != null
                                    && !UserInfo.isCurrentUser(userProfile.getUserNo())) {
                                // An administrator deleting someone else's post must give a reason
                                // through ReportActivity. Deleting one's own post, or a post with
                                // no author profile, goes straight to the confirm dialog.
                                reportPostForDelete(post);
                            } else {
                                confirmDeletePost(post);
                            }
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_edit_post))) {
                            // 게시글 수정
                            ApiCallExecutor.getInstance().enqueue(
                                    boardService.getPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), "DETAIL"),
                                    new ProgressApiCallback(getActivity()) {
                                        // Edit first reloads the post with the "DETAIL" argument
                                        // so the editor works on the server's current copy rather
                                        // than the list item. A null body is treated as "already
                                        // deleted" and only shows a toast.
                                        @Override
                                        public void onSuccess(Object aObject) {
                                            onPostLoaded((Post) aObject);
                                        }

                                        public void onPostLoaded(Post post) {
                                            // Keeps the base ProgressApiCallback success handling
                                            // before acting on the loaded post.
                                            super.onSuccess(post);
                                            if (post == null) {
                                                ToastUtil.show(R.string.board_post_deleted, Toast.LENGTH_SHORT);
                                            } else {
                                                openPostEditor(post);
                                            }
                                        }

                                        @Override
                                        public void onError(ApiError aApiError) {
                                            super.onError(aApiError);
                                        }
                                    });

                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_bookmark))) {
                            // The click is logged before the bookmark request is enqueued, so it
                            // is recorded even if the request later fails.
                            AnalyticsHelper.logJackpotEvent(ClickEvent.DETAIL_MORE_BOOKMARK);
                            toggleBookmark(post, false);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_undo_bookmark))) {
                            // The undo entry reuses toggleBookmark with isUndo=true, which also
                            // removes the post's items from the board list on success.
                            toggleBookmark(post, true);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_report))) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.DETAIL_MORE_REPORT);
                            reportPost(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_share_via_message))) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.DETAIL_SHARE_DM);
                            shareToDm(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_share_post))) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.DETAIL_MORE_SHARE);
                            sharePostExternally(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_share_copy))) {
                            AnalyticsHelper.logJackpotEvent(ClickEvent.DETAIL_MORE_COPY_LINK);
                            copyShareUrl(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_pick_post))) {
                            // false means pick; the unpick entry below passes true.
                            togglePick(post, false);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_unpick_post))) {
                            togglePick(post, true);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_move_board))) {
                            showMoveBoardDialog(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_move_off_topic))) {
                            moveToOffTopic(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_set_notice))) {
                            confirmSetNotice(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_delete_notice))) {
                            confirmDeleteNotice(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.post_tipping_menu))) {
                            requestPostDelete(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_send_message))) {
                            // Uses the same profile the menu was built with, which is non-null
                            // whenever this entry was offered.
                            openDirectMessage(userProfile);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_follow))) {
                            toggleFollowing(userProfile);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_hide_target))) {
                            hideLounge(post);
                        } else if (StringUtils.isEqual(strItem, ResourceUtil.getString(R.string.board_menu_see_translation))) {
                            delegateDeleteReport(post);
                        }
                    }
                });
            }
        }, Permissions.Permission.POST_DELETE, Permissions.Permission.POST_PICK);
    }

    /**
     * 게시글 수정 호출
     */
    public void openPostEditor(final Post targetPost) {
        // A true return from interceptEdit replaces the default editor launch entirely, and no
        // lounge request is made.
        if (interceptor != null && interceptor.interceptEdit(targetPost)) {
            return;
        }

        // The editor is started with the full Lounge, so it is fetched by the post's lounge number
        // first, under a progress callback.
        ApiCallExecutor.getInstance().enqueue(
                loungeService.getLounge(targetPost.getLoungeNo()),
                new ProgressApiCallback(getActivity()) {

                    @Override
                    public void onSuccess(Object aObject) {
                        onLoungeLoaded((Lounge) aObject);
                    }

                    // Receives the cast response from onSuccess and keeps the base success
                    // handling before launching the update screen.
                    public void onLoungeLoaded(Lounge lounge) {
                        super.onSuccess(lounge);
                        PostCreateActivity.startUpdate(getActivity(), lounge, targetPost);
                    }
                }
        );
    }

    // 인터셉터에 처리를 위임한다.

    public void delegateDeleteReport(Post post) {
        // Notify-only forwarding: the interceptor's return value is ignored, and without an
        // interceptor this does nothing.
        if (interceptor != null) {
            interceptor.interceptDeleteReport(post);
        }
    }

    /**
     * Same notify-only forwarding as above; there is no default behaviour behind it.
     */
    public void requestPostDelete(Post post) {
        if (interceptor != null) {
            interceptor.interceptDeleteAction(post);
        }
    }

    /**
     * 작성자의 유저 프로필로 쪽지화면을 연다.
     */
    public void openDirectMessage(LoungeUserProfile userProfile) {
        // The host is passed as is, including null once it is gone.
        DMMessageListActivity.openDirectMessage(getActivity(), userProfile);
    }

    /**
     * 작성자 팔로잉/언팔로잉 API 호출
     */
    public void toggleFollowing(final LoungeUserProfile userProfile) {
        // Without a nickname the sign-up menu opens instead, and no follow state is checked.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startAt(getActivity(), AccountActivity.InitialScreen.SIGN_UP_MENU);
            return;
        }

        if (userProfile == null) {
            return;
        }

        // The state is captured before any request, so the callback flips exactly this value and
        // picks the matching toast. Example: following=true leads to a delete call, then
        // setFollowing(false) and the unfollow message.
        final boolean isFollowingAlready = userProfile.isFollowing();
        FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();

        // One callback serves both follow and unfollow. The local profile changes only on success,
        // so a failed call leaves the shown state unchanged.
        ProgressApiCallback followApiCallback = new ProgressApiCallback(getActivity()) {
            @Override
            public void onSuccess(Object aObject) {
                super.onSuccess(aObject);

                // 퀘스트 달성 동작을 호출합니다.
                CoinPopupHelper.showAfterActions(getActivity());

                // Only the in-memory profile object is updated; a later showPostMenu with the same
                // profile then offers follow again after an unfollow.
                userProfile.setFollowing(!isFollowingAlready);
                int stringId = isFollowingAlready ? R.string.unfollow_success : R.string.follow_success;
                ToastUtil.show(stringId, Toast.LENGTH_SHORT);
            }
        };

        // Unfollowing requires confirmation, while following is sent immediately. Both send a
        // single "userNo" parameter.
        if (isFollowingAlready) {

            String messageFormat = ResourceUtil.getString(R.string.unfollow_alert, userProfile.getUserName());

            DialogHelper.showConfirm(getActivity(), messageFormat, R.string.unfollow_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FollowingService followingService = BangApiCaller.DirectService.FOLLOWING.get();
                            HashMap<String, Object> params = new HashMap<>();
                            // Request body is a map with the author's user number under "userNo",
                            // the same shape as the follow request below.
                            params.put("userNo", userProfile.getUserNo());
                            ApiCallExecutor.getInstance().enqueue(
                                    followingService.deleteFollowing(params),
                                    followApiCallback);
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("userNo", userProfile.getUserNo());
            ApiCallExecutor.getInstance().enqueue(
                    followingService.postFollowing(params),
                    followApiCallback);
        }
    }

    /**
     * 게시글을 공지에 올리기 전에 사용자로부터 반드시 컨펌을 받는다.
     */
    public void confirmSetNotice(final Post post) {
        // Nothing is sent unless the user confirms; the negative button does nothing.
        DialogHelper.showConfirm(getActivity(), ResourceUtil.getString(R.string.board_menu_set_notice_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiCallExecutor.getInstance().enqueue(
                                loungeService.postNotices(post.getLoungeNo(), post.getPostNo()),
                                new ProgressApiCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(Object aObject) {
                                        // The toast comes first; the interceptor is only told
                                        // afterwards and its return value does not affect
                                        // anything.
                                        super.onSuccess(aObject);
                                        ToastUtil.show(R.string.notice_add_success, Toast.LENGTH_SHORT);
                                        if (interceptor != null) {
                                            interceptor.interceptNoticeSet(post);
                                        }
                                    }
                                }
                        );
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * 게시글을 공지에서 제거하기 전에 사용자로부터 반드시 컨펌을 받는다.
     */
    public void confirmDeleteNotice(final Post post) {
        DialogHelper.showConfirm(getActivity(), ResourceUtil.getString(R.string.board_menu_delete_notice_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiCallExecutor.getInstance().enqueue(
                                loungeService.deleteNotices(post.getLoungeNo(), post.getPostNo()),
                                new ProgressApiCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(Object aObject) {
                                        // Mirrors confirmSetNotice: toast, then a notify-only
                                        // interceptor call.
                                        super.onSuccess(aObject);
                                        ToastUtil.show(R.string.notice_delete_success, Toast.LENGTH_SHORT);
                                        if (interceptor != null) {
                                            interceptor.interceptNoticeDelete(post);
                                        }
                                    }
                                }
                        );
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    public void hideLounge(final Post post) {
        // Logged as soon as the method runs, before confirmation, so a cancelled dialog is still
        // counted.
        AnalyticsHelper.logJackpotEvent(ClickEvent.HOME_HIDE_LOUNGE_AT_HOME, post.getLoungeNo());

        String messageFormat = ResourceUtil.getString(R.string.board_menu_hide_target_alert, post.getLoungeName());
        DialogHelper.showConfirm(getActivity(), messageFormat,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The exclusion targets the whole lounge of the post, not the single post.
                        ApiCallExecutor.getInstance().enqueue(
                                loungeService.postExclusion(
                                        post.getLoungeNo()), new ProgressApiCallback(getActivity()) {

                                    @Override
                                    public void onSuccess(Object aObject) {
                                        super.onSuccess(aObject);
                                        ToastUtil.show(R.string.board_menu_hide_target_success, Toast.LENGTH_SHORT);

                                        // The host is checked again because the request may finish
                                        // after the screen is gone.
                                        if (getActivity() != null) {
                                            CoinPopupHelper.performQuest(getActivity(),
                                                    QuestV2.QUEST_CODE.BLOCK_LOUNGE);
                                        }

                                        // Notify-only: there is no default list update here, so
                                        // any removal of the lounge's posts is up to the
                                        // interceptor.
                                        if (interceptor != null) {
                                            interceptor.interceptHide(post);
                                        }
                                    }
                                });
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * 게시판이동 화이얼로그
     */
    public void showMoveBoardDialog(final Post post) {
        // The progress dialog opens before the board list is requested and is closed in
        // onPostExecute, which runs whether the call succeeded or failed.
        ProgressDialogHelper.show(getActivity());

        ToastApiCallback<List<Board>> boardListCallback = new ToastApiCallback<List<Board>>() {
            @Override
            public void onComplete(final List<Board> list) {
                super.onComplete(list);

                // 사용자가 게시글을 옮길 수 있는 게시판을 선택할 수 있다.
                List<String> boardTitles = new ArrayList<>();
                // The post's current board is left out. Example: boards 1, 2 and 3 with the post
                // in board 2 gives the titles of 1 and 3.
                for (Board board : list) {
                    if (board.getBoardNo() == post.getBoardNo()) { // 현재 게시글이 위치한 보드 제외
                        continue;
                    }
                    boardTitles.add(board.getBoardName());
                }
                // If the current board is the only choice, no dialog is shown.
                if (boardTitles.isEmpty()) {
                    return;
                }

                DialogHelper.showList(getActivity(), boardTitles, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String menuTitle = (String) v.getTag();
                        // The tapped title is mapped back by name, so when two boards share a name
                        // the first one in the list is chosen.
                        for (Board board : list) {
                            if (StringUtils.isEqual(board.getBoardName(), menuTitle)) {
                                moveToBoard(post, board);
                                return;
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onError(ApiError result) {
                super.onError(result);
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                ProgressDialogHelper.dismiss();
            }
        };

        // Lists the boards the current user may move posts into within the post's lounge.
        ApiCallExecutor.getInstance().enqueue(loungeService.getUserMoveBoards(post.getLoungeNo()), boardListCallback);
    }

    /**
     * 오프토픽 게시판으로 이동시킨다.
     */
    public void moveToOffTopic(final Post post) {
        ProgressDialogHelper.show(getActivity());

        // first and second of this pair are passed in that order as the target identifiers of
        // movePost.
        final Pair<Long, Long> offtopicIds = BangApplication.parseOffTopicIds();
        ProgressDialogHelper.dismiss();
        // 컨펌창을 띄워줌
        DialogHelper.showConfirm(getActivity(), R.string.board_move_off_topic_alert, new DialogInterface.OnClickListener() {
            // The move is sent only after the user confirms the alert.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApiCallExecutor.getInstance().enqueue(
                        boardService.movePost(post.getPostNo(), offtopicIds.first, offtopicIds.second),
                        new ProgressApiCallback(getActivity()) {

                            @Override
                            public void onSuccess(Object aObject) {
                                super.onSuccess(aObject);

                                ToastUtil.show(R.string.board_move_board_complete, Toast.LENGTH_SHORT);

                                // The success toast is shown before the interceptor is asked, so a
                                // vetoing interceptor still leaves the toast but skips the list
                                // removal.
                                if (interceptor != null && interceptor.interceptMove(post)) {
                                    return;
                                }

                                // 보드뷰에서 사라져야 함
                                if (boardView != null) {
                                    // The lookup and removal run on the adapter's worker; every
                                    // CONTENT item sharing the post's group id is removed
                                    // together.
                                    boardView.executeOnWorker(new Runnable() {
                                        @Override
                                        public void run() {
                                            ArrayList moveTargetItems = boardView.getRelatedItems(BoardItemStore.SectionType.CONTENT,
                                                    post.getGroupId());
                                            boardView.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, moveTargetItems);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(ApiError result) {
                                super.onError(result);
                                // The base handler runs first, then the server message is toasted
                                // when an error object is present.
                                if (result != null) {
                                    ToastUtil.show(result.getErrorMessage(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                );
            }
        });
    }

    public void moveToBoard(final Post post, final Board board) {
        ApiCallExecutor.getInstance().enqueue(
                boardService.changeBoard(post.getLoungeNo(), post.getPostNo(), board.getBoardNo()),
                new ToastApiCallback() {

                    @Override
                    public void onPreExecute() {
                        // The progress dialog is tied to the request lifecycle: opened before
                        // execution and closed in onPostExecute.
                        super.onPreExecute();
                        ProgressDialogHelper.show(getActivity());
                    }

                    @Override
                    public void onComplete(Object result) {
                        // 상태바에 표시
                        PostingStepData postingStepData = new PostingStepData(post, null);
                        // currentTimeMillis times ten is cast to int, keeping the low 32 bits, and
                        // abs makes it non-negative. The result serves as both PendingIntent
                        // request code and notification id, so moves made at different moments get
                        // separate notifications.
                        postingStepData.setStepIndex(Math.abs((int) (System.currentTimeMillis() * 10)));
                        final Activity activity = getActivity();
                        if (activity != null) {
                            // NEW_TASK is set because the intent is launched later from the
                            // notification, outside the current task.
                            Intent intent = new Intent(activity, PostingDialogSuccessActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("step_data", postingStepData);
                            // FLAG_UPDATE_CURRENT replaces the extras of any existing
                            // PendingIntent with the same request code.
                            PendingIntent pendingIntent = PendingIntent.getActivity(activity, postingStepData.getStepIndex(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

                            // 게시판 이동 노티피케이션
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
                            builder.setContentTitle(ResourceUtil.getString(R.string.board_move_board_complete));
                            builder.setColor(ResourceUtil.getColor(R.color.push_color));
                            builder.setSmallIcon(PushNotificationHelper.getStatusBarIcon());
                            builder.setContentIntent(pendingIntent);
                            builder.setContentText(board.getBoardName());

                            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                            // The same step index is the notification id, so a later notify with
                            // that id would replace this entry.
                            notificationManager.notify(postingStepData.getStepIndex(), builder.build());

                            //Push 토스트
                            Drawable background = ViewStyles.createRoundedDrawable(activity, null, R.drawable.shape_square_radius_bg,
                                    ResourceUtil.getColor(R.color.push_color), 0, 0, 100);
                            // An in-app toast styled like the notification repeats the completion
                            // title and the destination board name.
                            ToastUtil.showCustomToast(background, R.mipmap.icon_statusbar_small, ResourceUtil.getString(R.string.board_move_board_complete),
                                    board.getBoardName(), Toast.LENGTH_LONG);
                        }

                        // The notification and toast are already shown; an interceptor returning
                        // true only skips removing the post from the list.
                        if (interceptor != null && interceptor.interceptMove(post)) {
                            return;
                        }

                        // 보드뷰에서 사라져야 함
                        if (boardView != null) {
                            boardView.executeOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList moveTargetItems = boardView.getRelatedItems(BoardItemStore.SectionType.CONTENT,
                                            post.getGroupId());
                                    boardView.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, moveTargetItems);
                                }
                            });
                        }
                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                        ProgressDialogHelper.dismiss();
                    }
                }
        );
    }

    /**
     * doUnpick=true deletes the lounge pick and false creates it; neither branch touches the board
     * list.
     */
    public void togglePick(final Post post, boolean doUnpick) {
        if (doUnpick) {
            ApiCallExecutor.getInstance().enqueue(
                    boardService.deleteLoungePick(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()),
                    new ToastApiCallback() {

                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);
                            ToastUtil.show(R.string.board_menu_unpick_success, Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onError(ApiError result) {
                            // Shows the server's message. If that throws, for example because
                            // result is null, the base ToastApiCallback error handling runs
                            // instead.
                            try {
                                ToastUtil.show(result.getErrorMessage(), Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                super.onError(result);
                            }
                        }
                    }
            );

        } else {
            ApiCallExecutor.getInstance().enqueue(
                    boardService.postLoungePick(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()),
                    new ToastApiCallback() {

                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);
                            ToastUtil.show(R.string.board_menu_pick_success, Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onError(ApiError result) {
                            try {
                                ToastUtil.show(result.getErrorMessage(), Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                super.onError(result);
                            }
                        }
                    }
            );

        }
    }

    /**
     * 게시글 신고 처리
     */
    public void reportPost(final Post post) {
        // Checked first, since both the login screen and ReportActivity need a live host.
        if (getActivity() == null) {
            return;
        }

        // Without a nickname the login screen is opened for a result instead of reporting.
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(getActivity());
            return;
        }

        // An interceptor can fully replace the report screen.
        if (interceptor != null && interceptor.interceptReport(post)) {
            return;
        }

        // ReportActivity receives the lounge number, the board number and the post itself under
        // these keys; reportPostForDelete uses the same keys plus one more.
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("lounge_no", post.getLoungeNo());
        intent.putExtra("board_no", post.getBoardNo());
        intent.putExtra("post_obj", post);

        getActivity().startActivity(intent);
    }

    /**
     * 게시글 북마크 처리 토글 처리, isUndo가 true 경우 북마크를 제거한다.
     */
    public void toggleBookmark(final Post post, final boolean isUndo) {
        // Returns early when the host is gone, before the nickname check.
        if (getActivity() == null) {
            return;
        }

        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(getActivity());
            return;
        }

        if (isUndo) {
            // Removing a bookmark also removes the post from the list on success, unless the
            // interceptor handles it.
            ApiCallExecutor.getInstance().enqueue(
                    boardService.deleteBookmark(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()),
                    new ToastApiCallback() {

                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);

                            // isUndo is passed through so a single hook can tell adding from
                            // removing.
                            if (interceptor != null && interceptor.interceptBookmark(post, isUndo)) {
                                return;
                            }

                            // 보드뷰에서 사라져야 함
                            if (boardView != null) {
                                boardView.executeOnWorker(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList bookmarkTargetItems = boardView.getRelatedItems(BoardItemStore.SectionType.CONTENT,
                                                post.getGroupId());
                                        boardView.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, bookmarkTargetItems);
                                    }
                                });
                            }

                            ToastUtil.show(R.string.detail_unbookmark_done, Toast.LENGTH_LONG);
                        }
                    }
            );
        } else {
            // Adding a bookmark leaves the list as is and only toasts; no interceptor is asked on
            // failure.
            ApiCallExecutor.getInstance().enqueue(
                    boardService.postBookmark(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()),
                    new ToastApiCallback() {

                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);

                            if (interceptor != null && interceptor.interceptBookmark(post, isUndo)) {
                                return;
                            }

                            ToastUtil.show(R.string.detail_bookmark_done, Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onError(ApiError result) {
                            // Same fallback as in togglePick: show the server message, and use the
                            // base handling if that fails.
                            try {
                                ToastUtil.show(result.getErrorMessage(), Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                super.onError(result);
                            }
                        }

                        @Override
                        public void onPostExecute(boolean success) {
                            super.onPostExecute(success);
                            // onPostExecute runs after success or failure, so this follow-up call
                            // is made either way.
                            CoinPopupHelper.showAfterActions(getActivity());
                        }
                    }
            );
        }
    }

    /**
     * 게시글 신고 삭제처리인 경우 Result 핸들러 등록하고, 핸들러 등록
     */
    public void reportPostForDelete(final Post post) {
        // Same guards as reportPost, but no interceptor is asked before the reason screen opens.
        if (getActivity() == null) {
            return;
        }

        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(getActivity());
            return;
        }

        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("lounge_no", post.getLoungeNo());
        intent.putExtra("board_no", post.getBoardNo());
        intent.putExtra("post_obj", post);
        // This extra is what marks the report screen as collecting a delete reason rather than a
        // plain report.
        intent.putExtra("delete_reason", true);

        // The post must be stored and the listener registered before the launch; onActivityResult
        // reads pendingPost when request code 129 returns.
        this.pendingPost = post;
        ActivityResultHelper.getInstance().register(getActivity(), this);
        getActivity().startActivityForResult(intent, 129);
    }

    /**
     * 사용자 컨펌을 받아서 게시글을 삭제한다.
     */
    public void confirmDeletePost(final Post post) {
        if (getActivity() == null) {
            return;
        }

        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(getActivity());
            return;
        }

        // 본인, 관리자(운영자) 삭제하기 확인창 팝업을 띄워줌
        DialogHelper.showConfirm(getActivity(), R.string.post_delete_confirm,
                new DialogInterface.OnClickListener() {
                    // The delete request is sent only after confirmation; the dialog has no
                    // separate cancel handler here.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 본인, 관리자(운영자) 삭제하기(게시글 삭제) API 요청
                        ApiCallExecutor.getInstance().enqueue(
                                boardService.deletePost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()),
                                new ToastApiCallback() {

                                    @Override
                                    public void onComplete(Object result) {
                                        super.onComplete(result);

                                        // A true return from interceptDelete skips both the list
                                        // removal and the completion toast.
                                        if (interceptor != null && interceptor.interceptDelete(post)) {
                                            return;
                                        }

                                        // 보드뷰에서 사라져야 함
                                        if (boardView != null) {
                                            boardView.executeOnWorker(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ArrayList bookmarkTargetItems = boardView.getRelatedItems(BoardItemStore.SectionType.CONTENT,
                                                            post.getGroupId());
                                                    boardView.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, bookmarkTargetItems);
                                                }
                                            });
                                        }
                                        ToastUtil.show(R.string.post_delete_complete, Toast.LENGTH_LONG);
                                    }

                                    @Override
                                    public void onError(ApiError result) {
                                        // The base handler runs first; the server message is
                                        // toasted only when an error object was delivered.
                                        super.onError(result);
                                        if (result != null) {
                                            ToastUtil.show(result.getErrorMessage(), Toast.LENGTH_SHORT);
                                        }
                                    }
                                }
                        );
                    }
                });
    }


    /**
     * 게시글을 공유하기 위한 URL을 복사한다.
     */
    public void copyShareUrl(Post post) {
        // The clipboard service comes from the host, so a gone host means nothing is copied.
        if (getActivity() == null) {
            return;
        }

        if (interceptor != null && interceptor.interceptCopy(post)) {
            return;
        }

        // The clip is labelled with the app name and holds the post's share URL as plain text.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated), post.getShareUrl());
        clipboard.setPrimaryClip(clip);
        ToastUtil.show(R.string.board_menu_share_copy_success, Toast.LENGTH_LONG);
    }

    /**
     * 게시글을 쪽지로 공유한다.
     */
    public void shareToDm(Post post) {
        if (getActivity() == null) {
            return;
        }

        // An interceptor can replace the default direct-message share screen.
        if (interceptor != null && interceptor.interceptShareDm(post)) {
            return;
        }

        // Only the share URL is handed over; the third argument is passed as null.
        ShareToDMActivity.start(getActivity(), post.getShareUrl(), null);
    }

    /**
     * 게시글을 다른 앱으로 공유한다.
     */
    public void sharePostExternally(Post post) {
        if (getActivity() == null) {
            return;
        }

        if (interceptor != null && interceptor.interceptShare(post)) {
            return;
        }

        // A plain-text ACTION_SEND carrying the share URL, shown through a chooser titled with the
        // share string.
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, post.getShareUrl());
        sharingIntent.setType("text/plain");

        // If the chooser cannot be started, the user is told so and the URL is copied to the
        // clipboard as a fallback.
        try {
            getActivity().startActivity(Intent.createChooser(sharingIntent, getActivity().getResources().getText(R.string.share)));
        } catch (Throwable e) {
            ToastUtil.show(R.string.err_share_content_no_receiver, Toast.LENGTH_SHORT);

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated), post.getShareUrl());
            clipboard.setPrimaryClip(clip);
        }

        // 공유하기로 인한 퀘스트 달성
        CoinPopupHelper.performQuestAndShow(getActivity(), QuestV2.QUEST_CODE.SHARE_POST, null, true);
        // Both reward calls above run whether the chooser opened or the clipboard fallback ran; an
        // interceptor veto skips them along with everything else.
        LevelPointManager.getInstance().postSharePoint();
    }

    /**
     * Set only by reportPostForDelete and read by onActivityResult. Because it is typed Object,
     * the instanceof check guards the cast, including when nothing was stored.
     */
    private Object pendingPost = null;

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 129 from reportPostForDelete is handled; any other code is ignored and
        // the listener stays registered.
        if (reqCode == 129) {
            // Removal happens only when the report screen returns RESULT_OK and a post was stored;
            // a cancelled result just falls through to unregistering.
            if (resultCode == Activity.RESULT_OK && pendingPost instanceof Post) {

                // The interceptor may take over the post-delete update, just as in
                // confirmDeletePost.
                if (!(interceptor != null && interceptor.interceptDelete((Post) pendingPost))) {
                    // 삭제 완료 처리
                    if (boardView != null) {
                        boardView.executeOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList bookmarkTargetItems = boardView.getRelatedItems(BoardItemStore.SectionType.CONTENT,
                                        ((Post) pendingPost).getGroupId());
                                boardView.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, bookmarkTargetItems);
                            }
                        });
                    }
                }
            }
            // Unregistered on every 129 result, success or cancel, so each reportPostForDelete
            // call registers afresh.
            ActivityResultHelper.getInstance().unregister(getActivity());
        }
    }

    /**
     * 게시물과 관련한 메뉴가 실행될 때 삭제, 이동과 같이 게시판을 수정시키는 인터셉터 처리.
     */
    public static abstract class PostActionInterceptor {
        /**
         * Every hook returns false by default, so subclasses override only what they need. Where
         * the caller checks the result, true stops the helper's default step. The notice, hide,
         * delete-report and delete-action hooks are called only as notifications, and their
         * results are ignored.
         */
        public boolean interceptEdit(Post post) {
            return false;
        }

        /**
         * isUndo is true when a bookmark was removed and false when one was added; only the
         * removal path has a default list update to skip.
         */
        public boolean interceptBookmark(Post post, boolean isUndo) {
            return false;
        }

        public boolean interceptReport(Post post) {
            return false;
        }

        /**
         * Consulted both after a confirmed delete and after the reason screen returns RESULT_OK.
         */
        public boolean interceptDelete(Post post) {
            return false;
        }

        public boolean interceptCopy(Post post) {
            return false;
        }

        public boolean interceptShare(Post post) {
            return false;
        }

        /**
         * Called after a successful move to another board or to off-topic, and after the toast
         * (and for board moves, the notification) is already shown.
         */
        public boolean interceptMove(Post post) {
            return false;
        }

        /**
         * Called after the success toast; the helper ignores the returned value.
         */
        public boolean interceptNoticeSet(Post post) {
            return false;
        }

        public boolean interceptNoticeDelete(Post post) {
            return false;
        }

        public boolean interceptHide(Post post) {
            return false;
        }

        /**
         * Reached only through delegateDeleteReport, which ignores the result.
         */
        public boolean interceptDeleteReport(Post post) {
            return false;
        }

        public boolean interceptDeleteAction(Post post) {
            return false;
        }

        public boolean interceptShareDm(Post post) {
            return false;
        }
    }

    /**
     * 게시물의 메뉴를 필터링한다.
     */
    public static abstract class PostMenuFilter {

        /**
         * 게시글을 공지로 설정.
         */
        public boolean canSetNotice() {
            // The base filter hides both notice entries, whereas a null filter shows them to
            // NOTICE_WRITE holders.
            return false;
        }

        /**
         * 게시글을 공지에서삭제.
         */
        public boolean canDeleteNotice() {
            return false;
        }

        /**
         * 게시글을 픽.
         */
        public boolean canPickPost() {
            return false;
        }

        /**
         * 게시글을 픽 해제.
         */
        public boolean canUnpickPost() {
            return false;
        }

        /**
         * 게시글을 북마크로 등록할 수 있는지 여부.
         */
        public boolean canBookmark() {
            // Bookmarking stays available in the base filter while its undo counterpart is off, so
            // the base filter offers only one of the pair.
            return true;
        }

        /**
         * 게시글을 북마크를 취소할 수 있는지 여부.
         */
        public boolean canUndoBookmark() {
            return false;
        }

        /**
         * 게시글의 특정 라운지를 비공개할 수 있음을 정의합니다.
         */
        public boolean canHideTarget() {
            // Off in the base filter, although showPostMenu offers this entry when no filter is
            // set.
            return false;
        }

        /**
         * 게시글의 번역보기 기능 메뉴 표시여부를 정의합니다.
         */
        public boolean canSeeTranslation() {
            return false;
        }

        /**
         * 게시글을 복사할 수 있는지
         */
        public boolean canShareCopy() {
            // Link copy and external share are the only entries, besides bookmark, that the base
            // filter leaves on.
            return true;
        }

        /**
         * 게시글을 공유할 수 있는지
         */
        public boolean canSharePost() {
            return true;
        }

        /**
         * 게시글 이동 기능 가능 여부
         */
        public boolean canMoveBoard() {
            // When overridden to true, both the board move entry and the off-topic move entry are
            // offered, provided POST_BOARD_CHANGE is granted.
            return false;
        }

        /**
         * 쪽지로 게시글 공유.
         */
        public boolean canShareViaDm() {
            // The only entry that requires a filter; with no filter installed, sharing via direct
            // message never appears.
            return false;
        }
    }
}

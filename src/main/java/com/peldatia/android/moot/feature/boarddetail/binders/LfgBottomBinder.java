package com.peldatia.android.moot.feature.boarddetail.binders;

import android.util.LongSparseArray;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;

import java.util.List;

/**
 * Footer state for an LFG post. It holds the member binders keyed by user number so the current
 * user's membership can be looked up.
 */
public class LfgBottomBinder implements PostBinder {
    Post post;
    Post.Content.Lfg lfg;
    LfgBodyBinder lfgBodyBinder;
    LongSparseArray<LfgMemberBinder> membersByNo;

    /**
     * The map is rebuilt on every bind. A member binder with no profile is stored under user
     * number 0, and a duplicate user number keeps the last binder.
     */
    public LfgBottomBinder bind(Post post, Post.Content.Lfg content, LfgBodyBinder lfgBodyBinder, List<LfgMemberBinder> binderList) {
        this.post = post;
        this.lfg = content;
        this.lfgBodyBinder = lfgBodyBinder;
        if (membersByNo != null) {
            membersByNo.clear();
        }
        membersByNo = new LongSparseArray<>();
        for (LfgMemberBinder memberBinder : binderList) {
            membersByNo.put(memberBinder.getUserNo(), memberBinder);
        }
        return this;
    }

    public String getJoinLabel() {
        // The author's own post shows "close" rather than join or leave. Otherwise the label is
        // "leave" if the current user is a member, "closed" on a closed group (as the list card's), and "join" if not.
        if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
            return ResourceUtil.getString(R.string.close);
        }
        LfgMemberBinder me = membersByNo.get(UserInfo.getUserNo());
        if (me != null) {
            return ResourceUtil.getString(R.string.leave);
        }
        return ResourceUtil.getString(isClosed() ? R.string.closed : R.string.join);
    }

    public boolean isFull() {
        // Fullness compares the member count, host included, with the slots the page's line shows
        // (maxMemberCount: the players wanted and the host).
        return membersByNo.size() >= lfg.getMaxMemberCount();
    }

    /**
     * 재오픈 여부 설정
     *
     * @param reopen 재오픈 여부
     */
    public void setReopen(boolean reopen) {
        lfg.setReopen(reopen);
    }

    public boolean isHostedByMe() {
        // hostProfile의 유저번호와 현재 로그인한 유저번호 비교
        return (lfgBodyBinder.getHostProfile() != null) && UserInfo.isCurrentUser(lfgBodyBinder.getHostProfile().getUserNo());
    }

    /**
     * The current user must be the host, and the LFG itself must allow reopening.
     */
    public boolean canReopenByMe() {
        return lfgBodyBinder.getHostProfile() != null &&
                UserInfo.isCurrentUser(lfgBodyBinder.getHostProfile().getUserNo()) && lfg.canReopen();
    }

    public boolean isClosed() {
        return lfg.isClosed();
    }

    /**
     * Closed always blocks. An existing member is never blocked by a full roster.
     */
    public boolean isJoinBlocked() {
        if (isClosed()) return true;

        //내가 멤버가 아니고, 인원이 다 차면 참여 못함
        return membersByNo.get(UserInfo.getUserNo()) == null && isFull();
    }

    /**
     * The order matters: the closed check wins over the author check, which wins over the notify
     * state.
     */
    public String getNotifyLabel() {
        if (lfg.isClosed()) {
            return ResourceUtil.getString(R.string.closed);
        }
        if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
            return ResourceUtil.getString(R.string.close);
        }
        if (lfg.isNotify()) {
            return ResourceUtil.getString(R.string.lfg_notify_stop);
        }

        return ResourceUtil.getString(R.string.lfg_notify);
    }

    public LfgBodyBinder getLfgBodyBinder() {
        return lfgBodyBinder;
    }

    public LfgMemberBinder getMember(long userNo) {
        return membersByNo.get(userNo);
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_LFG_BOTTOM;
    }


    @Override
    public String getKey() {
        return post.getGroupId();
    }
}

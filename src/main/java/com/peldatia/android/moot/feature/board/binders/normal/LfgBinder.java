/*
 * Builds the list row for a party-recruitment post. LfgItem turns the post's Lfg content into an
 * open or closed state, start time, platform, mic flag and a member-count status string, and
 * PostViewModel.create stores it keyed by LfgBinder. Every identity getter reads the Post back out
 * of the store, and views observe the item through getItemLiveData. The Fragment factory returns
 * null if building throws.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;

import java.util.Date;
import java.util.HashMap;

/**
 * 소모임 글 - LFG(파티 모집)
 */
public class LfgBinder implements PostBoardItem {

    private PostViewModel<LfgItem> store;

    private LfgBinder(PostViewModel<LfgItem> store) {
        this.store = store;
    }

    public static LfgBinder create(FragmentActivity activity, Post post, Post.Content.Lfg lfg) {
        return new LfgBinder(PostViewModel.create(activity, new LfgItem(post, lfg), LfgBinder.class));
    }

    /**
     * Exceptions from building the item or the store are logged at debug level and swallowed, and
     * null is returned, so callers must check for null.
     */
    public static LfgBinder create(Fragment fragment, Post post, Post.Content.Lfg lfg) {
        try {
            return create(fragment.getActivity(), post, lfg);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).d("NormalBoardLfgBinder", e.getStackTrace());
            return null;
        }
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public Post getPost() {
        return store.getPost();
    }

    public androidx.lifecycle.MutableLiveData<LfgItem> getItemLiveData() {
        return store.getModel(LfgItem.class, getClass());
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_LFG;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    public static class LfgItem extends PostViewModel.PostModel {

        long createdAt;
        long startAt;
        boolean closed;
        String statusText;
        String platform;
        boolean mic;

        /**
         * The status text is built once here, so later changes to the member list are not
         * reflected until a new item is made.
         */
        public LfgItem(Post post, Post.Content.Lfg lfg) {
            super(post);
            createdAt = lfg.getCreatedAt();
            startAt = lfg.getStartAt();
            closed = lfg.isClosed();
            statusText = buildStatusText(lfg);
            this.platform = lfg.getPlatform();
            mic = lfg.isMic();
        }

        /**
         * Closed wins over the member counts. Otherwise, with a maximum of 4 and 3 members, the
         * remains string gets 1, 3, 4; with 4 or more members, the full string gets the count and
         * the maximum. A null member list counts as 0.
         */
        public String buildStatusText(Post.Content.Lfg lfg) {

            if (lfg.isClosed()) {
                return ResourceUtil.getString(R.string.lfg_closed_msg);
            }
            int memberCount = lfg.getMemberList() == null ? 0 : lfg.getMemberList().size();
            if (memberCount < lfg.getMaxMemberCount()) {
                return ResourceUtil.getString(R.string.lfg_slot_remains, lfg.getMaxMemberCount() - memberCount, memberCount, lfg.getMaxMemberCount());
            } else {
                return ResourceUtil.getString(R.string.lfg_slot_full, memberCount, lfg.getMaxMemberCount());
            }
        }

        public String getOpenCloseLabel() {
            return ResourceUtil.getString(closed ? R.string.lfg_closed : R.string.lfg_opened);
        }


        /**
         * Returns null for a start time of 0 or less; otherwise it formats the start time with the
         * lfg start-time pattern.
         */
        public String getStartTimeText() {
            if (startAt > 0L)
                return DateUtils.formatDate(ApplicationHolder.getApplication(),
                                            new Date(startAt), R.string.lfg_start_time_format);
            return null;
        }


        /**
         * True only for an open post whose start time is greater than 1.
         */
        public boolean isUpcoming() {
            return !isClosed() && (startAt > 1L);
        }


        public boolean isClosed() {
            return closed;
        }

        public String getStatusText() {
            return statusText;
        }


        public String getPlatform() {
            return platform;
        }


        public int getExtraSlots() {
            return 0;
        }


        public boolean isMic() {
            return mic;
        }
    }
}

/*
 * Builds the lounge-home card that shows popular posts in sections, or a single recent-LFG group.
 * A build method turns the server lists into PopularPostItem objects and keeps each group's list
 * in itemsByKey. It then fills items, the displayed list, with copies of the default group, padded
 * with placeholder items up to maxItemCount rows, the size of the largest group. PopularSection
 * marks which group is selected, and PopularPostItem is a data-binding observable whose setters
 * and copyFrom refresh bound views. Each build returns this, or null when no group had any posts.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.graphics.Color;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.board.HotPosts;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopularPostBinder implements BoardItem {
    /**
     * Group lists keyed by section description, or by RECENT_LFG for the recent-LFG build; items
     * holds separate copies rather than these objects.
     */
    HashMap<String, ArrayList<PopularPostItem>> itemsByKey = new HashMap<>();
    ArrayList<PopularSection> sections = new ArrayList<>();
    ArrayList<PopularPostItem> items = new ArrayList<>();
    String firstDescription;
    String title;
    long loungeNo;
    /**
     * Largest group size seen; it sets how many rows items gets.
     */
    int maxItemCount;

    public PopularPostBinder() {
    }

    public PopularPostBinder buildRecentLfg(List<HotPosts.HotPost> recentLfgs) {
        title = "Recent LFG";
        firstDescription = null;

        ArrayList<PopularPostItem> lfgs = new ArrayList<>();
        // A null list counts as empty; null posts are skipped but still count toward the size, so
        // the notLast flag of the last kept post follows the original list length.
        int recentLfgSize = recentLfgs == null ? 0 : recentLfgs.size();
        for (int i = 0; i < recentLfgSize; i++) {
            HotPosts.HotPost post = recentLfgs.get(i);
            if (post != null) {
                lfgs.add(new PopularPostItem(post, "RECENT_LFG", i, recentLfgSize));
            }
        }

        if (!lfgs.isEmpty()) {
            maxItemCount = Math.max(maxItemCount, lfgs.size());
            itemsByKey.put("RECENT_LFG", lfgs);
        }

        // On a new binder this branch is taken only when at least one post was kept. Example: 2
        // kept posts give maxItemCount 2 and two copied rows.
        if (itemsByKey.size() > 0) {
            ArrayList<PopularPostItem> lfgItems = itemsByKey.get("RECENT_LFG");
            for (int i = 0; i < maxItemCount; i++) {
                if (i < lfgItems.size()) {
                    items.add(new PopularPostItem().copyFrom(lfgItems.get(i)));
                } else {
                    items.add(new PopularPostItem());
                }
            }
        } else {
            return null;
        }

        return this;
    }

    /**
     * hots must not be null. Only a post type of exactly "UNKNOWN" is skipped: fromKey maps any
     * other unmatched key to VIEW_COUNT, so such sections are kept.
     */
    public PopularPostBinder buildPopular(long loungeNo, String title, List<HotPosts> hots) {
        this.title = title;
        this.loungeNo = loungeNo;

        for (HotPosts hot: hots) {
            if (PopularPostItem.PostType.fromKey(hot.getLoungeHomePostType()) == PopularPostItem.PostType.UNKNOWN) continue;

            // This local list shadows the field items inside the loop; the padding loop after it
            // writes to the field.
            ArrayList<PopularPostItem> items = new ArrayList<>();
            int hotSize = hot.getContents() == null ? 0 : hot.getContents().size();
            for (int i = 0; i < hotSize; i++) {
                HotPosts.HotPost post = (HotPosts.HotPost) hot.getContents().get(i);
                if (post != null) {
                    items.add(new PopularPostItem(post, hot.getLoungeHomePostType(), i, hotSize));
                }
            }

            if (!items.isEmpty()) {
                // The first accepted section that has posts becomes the default section.
                if (StringUtils.isEmpty(firstDescription)) {
                    firstDescription = hot.getDescription();
                }
                // A section is marked selected when its description equals the first one, so two
                // sections with the same description are both marked; the later one's list also
                // replaces the earlier one in itemsByKey.
                sections.add(new PopularSection(
                        hot.getLoungeHomePostType(),
                        hot.getDescription(),
                        StringUtils.isEqual(firstDescription, hot.getDescription())
                ));
                maxItemCount = Math.max(maxItemCount, items.size());
                itemsByKey.put(hot.getDescription(), items);
            }
        }

        // Rows come from the first section and are padded to maxItemCount. Example: sections of 3
        // and 5 posts give 5 rows, the first 3 copied from the first section and the last 2
        // placeholders.
        if (itemsByKey.size() > 0) {
            ArrayList<PopularPostItem> descriptionItems = itemsByKey.get(firstDescription);
            for (int i = 0; i < maxItemCount; i++) {
                if (i < descriptionItems.size()) {
                    items.add(new PopularPostItem().copyFrom(descriptionItems.get(i)));
                } else {
                    items.add(new PopularPostItem());
                }
            }
        } else {
            return null;
        }

        return this;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<PopularSection> getSections() {
        return sections;
    }

    public ArrayList<PopularPostItem> getItems() {
        return items;
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public HashMap<String, ArrayList<PopularPostItem>> getItemsByKey() {
        return itemsByKey;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LOUNGE_HOME_POPULAR;
    }

    /**
     * One tab of the popular card; setSelected fires a single property notification so a bound
     * view can redraw the selection.
     */
    public static class PopularSection extends BaseObservable implements BoardItem {
        String name;
        String description;
        boolean selected;

        public PopularSection(String name, String description, boolean selected) {
            this.name = name;
            this.description = description;
            this.selected = selected;
        }

        @Override
        public String getKey() {
            return null;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(201);
        }

        @Override
        public ItemBinder getKind() {
            return null;
        }
    }

    /**
     * One row of the card, filled from a post or left as a placeholder; setters that call
     * notifyPropertyChanged push single fields to bound views.
     */
    public static class PopularPostItem extends BaseObservable implements BoardItem {
        long loungeNo;
        long boardNo;
        long postNo;
        String title;
        boolean hasImage;
        int readCount;
        int likeCount;
        int commentCount;
        PostType type;
        boolean notLast = false;
        String imageUrl;
        String authorName;
        int[] authorNameColor;
        long createdAt;
        boolean authorGif;
        String authorImageUrl;

        String memberCountText;
        /**
         * True for rows made by the no-argument constructor or reset, and for rows copied from one
         * of those.
         */
        boolean placeholder;

        public PopularPostItem() {
            reset();
        }

        /**
         * size is the group's full length including skipped nulls; postIndex < size - 1 sets
         * notLast, so with size 3 indices 0 and 1 are not last and index 2 is.
         */
        public PopularPostItem(HotPosts.HotPost post, String type, int postIndex, int size) {
            placeholder = false;
            this.type = PostType.fromKey(type);
            loungeNo = post.getLoungeNo();
            boardNo = post.getBoardNo();
            postNo = post.getPostNo();
            title = post.getTitle();
            readCount = post.getReadCount();
            likeCount = post.getLikeCount();
            commentCount = post.getCommentCount();
            imageUrl = post.getImageUrl();
            hasImage = StringUtils.isNotEmpty(imageUrl);
            if (post.getAuthor() != null) {
                authorName = post.getAuthor().getUserName();
                authorNameColor = post.getAuthor().getProfileNameColor();
                // The author's profile image and GIF flag are read only for recent-LFG posts.
                if (this.type == PostType.RECENT_LFG) {
                    authorImageUrl = post.getAuthor().getProfileImageUrl();
                    authorGif = post.getAuthor().isProfileImageGif();
                }
            } else {
                // Without an author the name is empty, which getAuthorName turns into the no-user
                // text, and the name color is a single fixed color.
                authorName = "";
                authorNameColor = new int[] {Color.parseColor("#6f7284")};
                authorImageUrl = "";
                authorGif = false;
            }
            notLast = postIndex < size - 1;
            // Formats current over max members, e.g. 2 and 4 give "2/4".
            memberCountText = String.format("%d/%d", post.getCurrentMemberCount(), post.getMaxMemberCount());
            createdAt = post.getCreatedAt();
        }

        /**
         * Turns the row back into a placeholder and notifies every bound property; fields not set
         * here keep their values.
         */
        public void reset() {
            loungeNo = 0;
            boardNo = 0;
            postNo = 0;
            title = "";
            hasImage = false;
            readCount = 0;
            likeCount = 0;
            commentCount = 0;
            type = PostType.VIEW_COUNT;
            notLast = false;
            imageUrl = "";
            authorName = "";
            placeholder = true;

            notifyChange();
        }

        @Override
        public String getKey() {
            return null;
        }

        public boolean isPlaceholder() {
            return placeholder;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public void setNotLast(boolean notLast) {
            this.notLast = notLast;
            notifyPropertyChanged(72);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
            notifyPropertyChanged(33);
        }

        public int getReadCount() {
            return readCount;
        }

        public String getAuthorImageUrl() {
            return authorImageUrl;
        }

        public boolean isAuthorGif() {
            return authorGif;
        }

        public String getMemberCountText() {
            return memberCountText;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
            notifyPropertyChanged(219);
        }

        public boolean hasImage() {
            return hasImage;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * hasImage is recomputed from the new URL before the two property notifications are sent.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            hasImage = StringUtils.isNotEmpty(imageUrl);
            notifyPropertyChanged(238);
            notifyPropertyChanged(330);
        }

        public PostType getType() {
            return type;
        }

        public void setType(PostType type) {
            this.type = type;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int count) {
            this.commentCount = count;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        @Override
        public ItemBinder getKind() {
            return null;
        }

        /**
         * An empty name falls back to the no-user text for real rows, but to null for placeholder
         * rows.
         */
        public String getAuthorName() {
            if (StringUtils.isNotEmpty(authorName)) {
                return authorName;
            }
            return isPlaceholder() ? null : ResourceUtil.getString(R.string.no_user);
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
            notifyPropertyChanged(47);
        }

        public int[] getAuthorNameColor() {
            return authorNameColor;
        }

        public void setAuthorNameColor(int[] color) {
            this.authorNameColor = color;
            notifyPropertyChanged(138);
        }

        /**
         * Copies the displayed fields, including the placeholder flag, so a padding row can become
         * a real row or the reverse; setType, setLikeCount and setCommentCount notify nothing, so
         * the closing notifyChange refreshes all bindings.
         */
        public PopularPostItem copyFrom(PopularPostItem item) {
            this.loungeNo = item.loungeNo;
            this.boardNo = item.boardNo;
            this.postNo = item.postNo;
            setTitle(item.title);
            setReadCount(item.readCount);
            setLikeCount(item.likeCount);
            setCommentCount(item.commentCount);
            setType(item.type);
            setNotLast(item.notLast);
            setImageUrl(item.imageUrl);
            setAuthorName(item.authorName);
            setAuthorNameColor(item.authorNameColor);
            this.createdAt = item.createdAt;
            this.memberCountText = item.memberCountText;
            this.authorGif = item.authorGif;
            this.authorImageUrl = item.authorImageUrl;
            this.placeholder = item.placeholder;
            this.notifyChange();
            return this;
        }

        public enum PostType {
            VIEW_COUNT("HOT_POST"),
            UPVOTE_COUNT("MOST_UPVOTED"),
            COMMENT_COUNT("MOST_COMMENTED"),
            RECENT_LFG("RECENT_LFG"),
            UNKNOWN("UNKNOWN");

            String key;

            PostType(String key) {
                this.key = key;
            }

            /**
             * Compares the key exactly against each constant's key; a key that matches none yields
             * VIEW_COUNT, and UNKNOWN comes back only for the key "UNKNOWN".
             */
            public static PostType fromKey(String key) {
                for (PostType type: PostType.values()) {
                    if (StringUtils.isEqual(type.key, key)) {
                        return type;
                    }
                }

                return VIEW_COUNT;
            }
        }
    }
}

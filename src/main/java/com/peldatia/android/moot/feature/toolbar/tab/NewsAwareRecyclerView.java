/*
 * Shows a horizontal, scrollable strip of tabs backed by TabItem observables and data-bound item
 * views. TabAdapter owns the item list. Each holder it creates wires its binding's listener to
 * internalListener, so a tap updates the selected flags across the items, forwards the tap to the
 * outside listener, then scrolls the tapped tab toward the strip's centre through centerTab.
 * TabItem carries per-tab state and derives its text colors and icon from its TabType. Callers
 * must hand the adapter its RecyclerView through setRecyclerView before any tap or centerTab call,
 * because centering reads that field directly.
 */
package com.peldatia.android.moot.feature.toolbar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.BoardBadge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.binding.AbstractNewsAwareItemBinding;
import com.peldatia.android.moot.binding.NewsAwareToolbarBindingBase;

import java.util.ArrayList;
import java.util.List;

public class NewsAwareRecyclerView extends RecyclerView {

    public NewsAwareRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsAwareRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always installs a horizontal, non-reversed LinearLayoutManager, replacing any manager set
     * earlier; centerTab's left-plus-half-width arithmetic measures along this horizontal axis.
     */
    public void setupAdapter(TabAdapter adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }


    public static class TabAdapter extends RecyclerView.Adapter {

        /**
         * Public and mutable, so callers fill or replace this list directly; positions in it are
         * the adapter positions used by selection, binding and centering.
         */
        public ArrayList<TabItem> items = new ArrayList<>();

        ItemClickListener listener;

        /**
         * Handler wired into every holder's binding. Only visible items change the selection.
         * Items built with the six-argument constructor start hidden, so tapping one still reaches
         * listener and recentres the strip, but the current selection stays as it is.
         */
        ItemClickListener internalListener = new ItemClickListener() {
            @Override
            public void onItemClick(final View view, final TabItem item) {
                if (item.isVisible()) {
                    for (TabItem curItem : items) {
                        // Compares by identity, so only the tapped instance ends up selected even
                        // if another item holds the same content.
                        curItem.setSelected(curItem == item);

                    }
                }

                if (listener != null) {
                    listener.onItemClick(view, item);
                }

                // indexOf gives -1 when the item is no longer in items; centerTab then finds no
                // child at that position and takes its scroll-and-retry path.
                int index = items.indexOf(item);
                centerTab(false, index);
            }
        };
        /**
         * Adapter-owned copy of the latest badges passed to setBadges; stays null until the first
         * call.
         */
        List<BoardBadge> badges;
        RecyclerView recyclerView;

        public TabAdapter(ItemClickListener listener) {
            this.listener = listener;
        }

        public List<BoardBadge> getBadges() {
            return badges;
        }

        /**
         * Copies into a list this adapter owns and reuses that list after the first call, so later
         * edits to the caller's list do not show up here. An empty argument leaves the copy empty.
         * A null argument throws from addAll after the old contents were already cleared.
         */
        public void setBadges(List<BoardBadge> badges) {
            if (this.badges == null) {
                this.badges = new ArrayList<>();
            } else {
                this.badges.clear();
            }
            this.badges.addAll(badges);

        }

        /**
         * Centres the tab at the given adapter position by scanning the attached children for it.
         * If that tab has no attached view, it jumps there with scrollToPosition and posts a
         * single retry with after set; a second miss only scrolls, so it cannot loop. Worked
         * example for the found case: left 300 and width 100 put the tab's centre at 350, a strip
         * 400 wide has its middle at 200, so newScrollX is 150, and with a current value of 0 the
         * strip smooth-scrolls by 150 px.
         */
        public void centerTab(final boolean after, final int position) {
            View centerTarget = null;
            for (int i = 0, len = recyclerView.getChildCount(); i < len; i++) {
                View curChild = recyclerView.getChildAt(i);
                if (recyclerView.getChildAdapterPosition(curChild) == position) {
                    centerTarget = curChild;
                }
            }

            if (centerTarget == null) {
                recyclerView.scrollToPosition(position);
                if (!after) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            centerTab(true, position);
                        }
                    });
                }
            } else {
                int newScrollX = (centerTarget.getLeft() + centerTarget.getWidth() / 2) - recyclerView.getWidth() / 2;
                int curScrollX = recyclerView.getScrollY();

                recyclerView.smoothScrollBy(newScrollX - curScrollX, 0);
            }
        }

        public void setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Both branches wire internalListener into the binding, so taps from either layout route
         * through selection and centering. Layouts are inflated with no parent and attachToRoot
         * false. Any view type other than 0 or 1 leaves holder null, and that null is what gets
         * returned.
         */
        public BaseViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;

            switch (viewType) {
                case 0:
                    AbstractNewsAwareItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.view_recycler_tab, null, false);

                    TabViewHolder tabViewHolder = new TabViewHolder(itemBinding);
                    itemBinding.setListener(internalListener);
                    holder = tabViewHolder;
                    break;
                case 1:
                    NewsAwareToolbarBindingBase flairBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.view_recycler_flair_tab, null, false);
                    holder = new TabViewHolder(flairBinding);
                    flairBinding.setListener(internalListener);
                    break;
            }

            return holder;
        }

        /**
         * executePendingBindings applies the new item at once instead of on the next frame, so a
         * recycled view does not briefly keep the previous tab's name, badge or selection.
         */
        public void bindTab(BaseViewHolder holder, int index) {
            TabItem item = items.get(index);
            holder.getBinding().setVariable(113, item);
            holder.getBinding().executePendingBindings();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list fall back to type 0 instead of throwing.
            // TabItem.getViewType returns 0 as written, so tabs reach case 0 of
            // createTabViewHolder unless a subclass overrides it.
            if (items == null || items.size() <= position) {
                return 0;
            }
            return items.get(position).getViewType();
        }

        /**
         * Returns null rather than throwing for an index at or past the end; a negative index
         * still reaches items.get and throws IndexOutOfBoundsException.
         */
        public TabItem getItem(int index) {
            if (items == null || items.size() <= index) {
                return null;
            }

            return items.get(index);
        }

        /**
         * Programmatic counterpart of a tap: marks only the item at index as selected, without
         * calling listener or recentring. An index at or past the end is ignored.
         */
        public void selectTab(int index) {
            if (items.size() > index) {
                if (items != null) {
                    TabItem selectedItem = items.get(index);
                    for (TabItem item : items) {
                        item.setSelected(item == selectedItem);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTabViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTab((BaseViewHolder) holder, position);
        }
    }

    public static class TabViewHolder extends BaseViewHolder {

        public TabViewHolder(ViewDataBinding itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the binding that produced itemView, so bindTab can set the item on it and flush it.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public BaseViewHolder(ViewDataBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


    /**
     * Observable model of one tab. Badge and selection setters raise property changes so views
     * bound to the item redraw. textColors and icon are set when the item is built, from its
     * TabType.
     */
    public static class TabItem extends BaseObservable {

        ColorStateList textColors;
        StateListDrawable icon;
        boolean selected = false;
        boolean hasBadge = false;
        /**
         * True by default; only the six-argument constructor clears it, which keeps such items out
         * of the selection change made in internalListener.
         */
        boolean visible = true;
        Board board;
        long loungeNo;
        long boardNo;
        TabType type;
        String name;
        String linkUrl;

        public enum TabType {
            HOME,
            WIKI,
            POSTS,
            OPEN_CHAT,
            NORMAL,
            FLAIR,
            URL
        }

        /**
         * Builds a tab from a Board, which must not be null, copying its lounge and board numbers.
         * The TabType is derived from the board's type, and in both outcomes the name comes from
         * the board and no icon is set.
         */
        public TabItem(Board board) {
            this.board = board;
            this.type = board.getBoardType() == Board.Type.NORMAL ? TabType.FLAIR : TabType.NORMAL;
            loungeNo = board.getLoungeNo();
            boardNo = board.getBoardNo();
            this.hasBadge = false;

            if (type == TabType.FLAIR) {
                this.name = board.getBoardName();
            } else {
                this.name = board.getBoardName();
            }

            initTextColors(type);
            updateIcon(type);
        }

        public TabItem(TabType type, long loungeNo, long boardNo, String name) {
            this.loungeNo = loungeNo;
            this.boardNo = boardNo;
            this.type = type;
            this.hasBadge = false;
            this.name = name;
            initTextColors(type);
            updateIcon(type);
        }

        /**
         * Unlike the other constructors, this one starts hidden (visible false) and takes linkUrl
         * and an initial badge flag; no Board is kept, so board stays null.
         */
        public TabItem(TabType type, long loungeNo, long boardNo, String name, boolean hasBadge, String linkUrl) {
            this.loungeNo = loungeNo;
            this.boardNo = boardNo;
            this.type = type;
            this.name = name;
            this.hasBadge = hasBadge;
            this.visible = false;
            this.linkUrl = linkUrl;
            initTextColors(type);
            updateIcon(type);
        }

        /**
         * Recomputes hasBadge from the server badges for this tab's type and returns this for
         * chaining. NORMAL and FLAIR use the first BOARD badge with the same boardNo. POSTS and
         * WIKI use the first badge of their target type. OPEN_CHAT and every other type clear the
         * flag. A badge counts as new when its updatedAt is later than the stored time: updatedAt
         * 2000 against a stored 1500 sets hasBadge, and against 2000 clears it. If no badge
         * matches, hasBadge keeps its previous value. The change notification fires every time,
         * even when the value did not change.
         */
        public TabItem updateBadgeState(List<BoardBadge> badges) {
            switch (type) {
                case NORMAL:
                case FLAIR:
                    for (BoardBadge badge : badges) {
                        if (badge.getTargetType() == BoardBadge.BADGE_TYPE.BOARD
                                && badge.getBoardNo() == boardNo) {

                            // Reads board.getTabId(), so this branch needs an item built from a
                            // Board. The stored time is looked up by tab id, not by boardNo.
                            this.hasBadge = badge.getUpdatedAt() > LoungePreference.prefs().getLastBoardPostLoadCompleteAt(board.getTabId());
                            break;
                        }

                    }
                    break;
                case POSTS:
                    for (BoardBadge badge : badges) {
                        if (badge.getTargetType() == BoardBadge.BADGE_TYPE.ALL_POSTS) {
                            // The default of 0 means that, when no time is stored for this lounge,
                            // any badge with a positive updatedAt counts as new.
                            this.hasBadge = badge.getUpdatedAt() > LoungePreference.prefs().getLastBoardUpdateTime(loungeNo, "ALL_POSTS", 0L);
                            break;
                        }
                    }
                    break;
                case WIKI:
                    for (BoardBadge badge : badges) {
                        if (badge.getTargetType() == BoardBadge.BADGE_TYPE.WIKI) {
                            this.hasBadge = badge.getUpdatedAt() > LoungePreference.prefs().getLastBoardUpdateTime(loungeNo, "WIKI", 0L);
                            break;
                        }

                    }
                    break;
                case OPEN_CHAT:
                    this.hasBadge = false;
                    break;
                default:
                    this.hasBadge = false;
            }

            notifyPropertyChanged(144);

            return this;
        }

        public TabType getType() {
            return type;
        }

        public Board getBoard() {
            return board;
        }

        public String getName() {
            return name;
        }

        public boolean isVisible() {
            return visible;
        }


        public long getLoungeNo() {
            return loungeNo;
        }



        public long getBoardNo() {
            return boardNo;
        }

        /**
         * Only sets the flag and notifies; keeping a single selected tab is left to the caller, as
         * the adapter's loops do.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(201);
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public boolean hasBadge() {
            return hasBadge;
        }


        public void setBadge(boolean has) {
            this.hasBadge = has;
            notifyPropertyChanged(144);
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Every TabType is listed, so all tabs share the same two-state list: selected text uses
         * R.color.WT and any other state uses board_toolbar_deselected. The null check means the
         * list is built once per item and later calls keep it.
         */
        public void initTextColors(TabType type) {

            switch (type) {
                case HOME:
                case FLAIR:
                case NORMAL:
                case WIKI:
                case POSTS:
                case OPEN_CHAT:
                case URL:
                    if (textColors == null) {
                        int[][] states = new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[]{-android.R.attr.state_selected}
                        };

                        int[] colors = new int[]{
                                ResourceUtil.getColor(R.color.WT),
                                ResourceUtil.getColor(R.color.board_toolbar_deselected)
                        };

                        textColors = new ColorStateList(states, colors);
                    }
                    break;
            }
        }

        public ColorStateList getTextColors() {
            return textColors;
        }

        public StateListDrawable getIcon(){
            return icon;
        }

        /**
         * Each create*Icon call builds a new StateListDrawable that switches between the on and
         * off drawables with the view's selected state, so no two items share one
         * StateListDrawable.
         */
        public StateListDrawable createHomeIcon() {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_home_on));
            icon.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_home_off));
            return icon;
        }

        public StateListDrawable createPostsIcon() {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_posts_on));
            icon.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_posts_off));
            return icon;
        }

        public StateListDrawable createOpenChatIcon() {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_openchat_on));
            icon.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_openchat_off));
            return icon;
        }

        public StateListDrawable createWikiIcon() {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_wiki_on));
            icon.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_menu_wiki_off));
            return icon;
        }


        /**
         * HOME, WIKI, POSTS and OPEN_CHAT get a state icon; FLAIR, NORMAL and URL set icon to
         * null.
         */
        public void updateIcon(TabType type){
            switch (type){
                case HOME:
                    icon=  createHomeIcon();
                    break;
                case FLAIR:
                case NORMAL:
                    icon = null;

                    break;
                case WIKI:
                    icon = createWikiIcon();

                    break;
                case POSTS:
                    icon = createPostsIcon();

                    break;
                case URL:
                    icon = null;

                    break;
                case OPEN_CHAT:
                    icon = createOpenChatIcon();

                    break;
            }

        }

        /**
         * Always 0, and getItemViewType passes this on to createTabViewHolder.
         */
        public int getViewType() {
            return 0;
        }
    }

    /**
     * Receives the tapped view and its item; the adapter's internal handler has already updated
     * the selection before it calls this.
     */
    public interface ItemClickListener {

        void onItemClick(final View view, TabItem item);
    }
}

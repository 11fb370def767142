/*
 * Enum of the LFG home board's item kinds, each tied to a layout resource, that also builds the
 * view holder for its kind. createHolder inflates the layout and picks a holder. The lounge filter
 * gets a holder that lays out one chip view per LoungeItem, the recent-event card gets a
 * horizontal paging carousel, and every other kind gets a generic data-binding holder. The
 * carousel goes from RecentEventHolder to RecentEventPager to RecentEventAdapter to
 * RecentEventItemHolder. Auto-paging starts in onAttached and stops in onDetached, and the page
 * dots follow scrolling through a snap-aware scroll listener.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;
import com.peldatia.android.commons.util.SnapScrollListener;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewLfgFilterLoungeTagBinding;
import com.peldatia.android.moot.binding.BinderHeaderBinding;
import com.peldatia.android.moot.binding.LfgDetailBaseBinding;
import com.peldatia.android.moot.binding.RecyclerListBinding;
import com.peldatia.android.moot.feature.board.binders.common.FilterItemListener;
import com.peldatia.android.moot.feature.board.binders.common.LoungeFilterBinder;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.util.ScreenUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 홈 LFG 게시판에서 사용되는 Binder 목록
 */
public enum LfgBinderType implements ItemBinder {
    /**
     * TYPE_LFG_HOME_LIST_FILTER, TYPE_LFG_HOME_POST and TYPE_LFG_HOME_HISTORY share one layout,
     * but only the list filter gets LfgFilterHolder; the other two fall to the default holder.
     */
    TYPE_LFG_HOME_TAB(R.layout.item_lfg_home_tab),
    TYPE_LFG_HOME_LIST_FILTER(R.layout.item_lfg_home_filter),
    TYPE_LFG_HOME_HISTORY_FILTER(R.layout.item_lfg_home_history_filter),
    TYPE_LFG_HOME_EMPTY_HEADER(R.layout.item_lfg_home_nolounge_header),
    TYPE_LFG_HOME_RECENT_EVENT(R.layout.item_lfg_home_recent_event_card),
    TYPE_LFG_HOME_EMPTY_SEARCH(R.layout.item_lfg_home_search_button),
    TYPE_LFG_HOME_LOUNGE(R.layout.item_lfg_home_lounge),
    TYPE_LFG_HOME_POST(R.layout.item_lfg_home_filter),
    TYPE_LFG_HOME_HISTORY(R.layout.item_lfg_home_filter);


    private int layoutRes;

    LfgBinderType(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public String getTypeName() {
        return name();
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, BinderCallback boardCallback) {
        // Inflated with attachToParent false, since RecyclerView adds the holder's view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, this.layoutRes, viewGroup, false);
        switch (this) {
            case TYPE_LFG_HOME_LIST_FILTER:
                // The callback is cast to the listener type each holder expects. Passing any other
                // BinderCallback for these types fails with ClassCastException.
                return new LfgFilterHolder(DataBindingUtil.inflate(layoutInflater, this.layoutRes, viewGroup, false), (FilterItemListener) boardCallback);
            case TYPE_LFG_HOME_RECENT_EVENT:
                return new RecentEventHolder(DataBindingUtil.inflate(layoutInflater, this.layoutRes, viewGroup, false), (ItemLongClickListener) boardCallback);
            default:
                return new LfgDefaultHolder(binding, boardCallback);
        }
    }

    /**
     * Generic holder. The callback goes into variable 410 once at creation and each bound item
     * into variable 113, the same ids the other holders here use for listener and item.
     */
    public static class LfgDefaultHolder extends BinderViewHolder {
        public LfgDefaultHolder(ViewDataBinding binding, BinderCallback boardCallback) {
            super(binding);
            binding.setVariable(410, boardCallback);
        }

        @Override
        public void bind(BoardItem boardItem, ViewDataBinding binding) {
            binding.setVariable(113, boardItem);
            // Applies the bindings now rather than on the next frame, so the row is measured with
            // the new item's data.
            binding.executePendingBindings();
        }
    }

    /**
     * Shows the lounge filter as a row of chip views, one per LoungeItem in the binder's chips,
     * and reuses the chip views when the count is unchanged.
     */
    public static class LfgFilterHolder extends BinderViewHolder<LoungeFilterBinder, BinderHeaderBinding> {
        LayoutInflater inflater;
        ArrayList<ViewLfgFilterLoungeTagBinding> tagItems = new ArrayList<>();
        long selectedLoungeNo;

        public LfgFilterHolder(BinderHeaderBinding binding, FilterItemListener listener) {
            super(binding);
            binding.setVariable(410, listener);
            inflater = LayoutInflater.from(getContext());
        }

        @Override
        public void bind(LoungeFilterBinder loungeFilterBinder, BinderHeaderBinding binding) {
            binding.setVariable(113, loungeFilterBinder);

            selectedLoungeNo = loungeFilterBinder.getLoungeNo();

            final ViewGroup itemList = binding.itemListView;
            // Chips are rebuilt only when the count differs; otherwise the existing chip bindings
            // are rebound in place by index. For example, 4 children and 4 chips rebinds, while 4
            // children and 5 chips removes all and inflates 5. This relies on itemListView holding
            // only the chip views added here, in tagItems order.
            if (itemList.getChildCount() != loungeFilterBinder.chips.size()){
                itemList.removeAllViews();
                tagItems.clear();
                for (LoungeItem item : loungeFilterBinder.chips) {
                    // Inflated without a parent, so the margin layout params are built by hand and
                    // passed to addView.
                    ViewLfgFilterLoungeTagBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.view_lfg_filter_lounge_tag, null, false);
                    itemBinding.setLoungeItem(item);

                    // Each chip has wrapped width, a height of 19dp, 2.5dp top and bottom margins
                    // and 3dp side margins, converted to pixels.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.getInstance().dpToPxCeil(19));
                    params.topMargin = ScreenUtil.getInstance().dpToPxCeil(2.5f);
                    params.bottomMargin = ScreenUtil.getInstance().dpToPxCeil(2.5f);
                    params.rightMargin = ScreenUtil.getInstance().dpToPxCeil(3);
                    params.leftMargin = ScreenUtil.getInstance().dpToPxCeil(3);
                    itemList.addView(itemBinding.getRoot(), params);
                    tagItems.add(itemBinding);
                }
            } else {
                for (int index = 0; index < tagItems.size(); ++index) {
                    tagItems.get(index).setLoungeItem(loungeFilterBinder.chips.get(index));
                }
            }
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for the recent-event carousel: a paged RecyclerView of events plus a row of dots
     * marking the current page.
     */
    public static class RecentEventHolder extends BinderViewHolder<RecentLfgEventsBinderModel, RecyclerListBinding> {
        RecyclerListBinding listBinding;
        ItemLongClickListener listener;
        RecentEventPager pager;
        ArrayList<View> dotViews = new ArrayList<>();
        SnapScrollListener scrollListener;

        public RecentEventHolder(RecyclerListBinding recyclerListBinding, ItemLongClickListener onItemClickListener) {
            super(recyclerListBinding);
            this.listBinding = recyclerListBinding;
            this.listener = onItemClickListener;
            // The pager must be attached before setListener runs and before its snap helper is
            // read, since attach creates the adapter and snap helper those use.
            pager = new RecentEventPager(getContext());
            pager.attach(listBinding.recyclerView);
            pager.setListener(this.listener);
            // Built on the pager's snap helper, this listener passes each page number it reports
            // to selectDot.
            scrollListener = new SnapScrollListener(pager.getSnapHelper(), 0, true, currentPage -> selectDot(currentPage));
        }

        /**
         * Selects only the dot at currentPage. A page outside the dot list leaves every dot
         * unselected.
         */
        private void selectDot(int currentPage) {
            ArrayList<View> dotViews = this.dotViews;
            int size = dotViews.size();

            for (int i = 0; i < size; i++) {
                dotViews.get(i).setSelected(i == currentPage);
            }
        }

        @Override
        public void onAttached() {
            super.onAttached();
            // Auto-paging starts here and stops in onDetached, so the timer runs only between
            // those two calls.
            pager.startAutoScroll();
        }

        @Override
        public void onDetached() {
            super.onDetached();
            pager.stopAutoScroll();
        }

        @Override
        public void bind(RecentLfgEventsBinderModel recentLfgEventsBinderModel, RecyclerListBinding recyclerListBinding) {
            // The binder is set before the events because setEvents refreshes the adapter, and
            // item holders created afterward capture the adapter's binder when built.
            pager.setBinder(recentLfgEventsBinderModel);
            pager.setEvents(recentLfgEventsBinderModel.getEvents());

            int eventCount = recentLfgEventsBinderModel.getEvents().size();
            // Dots and the scroll listener are rebuilt only when the event count changes. With 0
            // or 1 event there are no dots and no listener; with 3 events, three 4dp dots with a
            // 5dp left margin are added.
            if (dotViews.size() != eventCount) {
                recyclerListBinding.linearLayout.removeAllViews();
                dotViews.clear();
                if (eventCount > 1) {
                    // Any earlier registration is removed first, so the listener is registered once.
                    recyclerListBinding.recyclerView.removeOnScrollListener(scrollListener);
                    recyclerListBinding.recyclerView.addOnScrollListener(scrollListener);
                    for (int i = 0; i < eventCount; i++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getInstance().dpToPx(4), ScreenUtil.getInstance().dpToPx(4));
                        params.leftMargin = ScreenUtil.getInstance().dpToPx(5);
                        ImageView dot = new ImageView(getContext());
                        dot.setLayoutParams(params);
                        dot.setImageResource(R.drawable.selector_swipe_dot);
                        dotViews.add(dot);
                        recyclerListBinding.linearLayout.addView(dot);
                    }
                } else {
                    // Removing a listener that was never added does nothing, so this branch works
                    // whether or not one is registered.
                    recyclerListBinding.recyclerView.removeOnScrollListener(scrollListener);
                }
            }
        }

        /**
         * View holder for one event page, created by RecentEventAdapter with the adapter's binder
         * and listener at creation time.
         */
        static class RecentEventItemHolder extends RecyclerView.ViewHolder {
            RecentLfgEventsBinderModel binder;
            LfgDetailBaseBinding binding;
            ItemLongClickListener listener;

            public RecentEventItemHolder(ViewDataBinding holderBinding, RecentLfgEventsBinderModel binder,
                                         ItemLongClickListener listener) {
                super(holderBinding.getRoot());
                // The cast requires the inflated layout to produce an LfgDetailBaseBinding, which
                // createItemHolder supplies.
                this.binding = (LfgDetailBaseBinding) holderBinding;
                this.binder = binder;
                this.listener = listener;
            }

            public void bind(int position, RecentLfgEvent event) {
                // The background cycles through three drawables by position. Positions 0, 3 and 6
                // get the first, and position 4 gives 4 % 3 = 1, the second.
                switch (position % 3) {
                    case 0:
                        binding.thumbnailImage.setImageResource(R.drawable.img_recent_bg_01);
                        break;
                    case 1:
                        binding.thumbnailImage.setImageResource(R.drawable.img_recent_bg_02);
                        break;
                    case 2:
                        binding.thumbnailImage.setImageResource(R.drawable.img_recent_bg_03);
                        break;
                }
                binding.setVariable(113, event);
                binding.setVariable(410, listener);
                // Applies the event and listener immediately, so a recycled page shows the new
                // event when it is drawn.
                binding.executePendingBindings();
            }
        }

        /**
         * Adapter over its own copy of the event list. The binder and listener it holds are handed
         * to each item holder it creates.
         */
        static class RecentEventAdapter extends RecyclerView.Adapter {
            RecentLfgEventsBinderModel binder;
            ArrayList<RecentLfgEvent> events= new ArrayList<>();
            ItemLongClickListener listener;

            public RecentEventAdapter() {}

            public void setBinder(RecentLfgEventsBinderModel binder) {
                this.binder = binder;
            }

            public void setListener(ItemLongClickListener listener) {
                this.listener = listener;
            }

            /**
             * Copies the elements rather than keeping the caller's list, then refreshes all rows.
             * A null list throws NullPointerException.
             */
            public void setEvents(List<RecentLfgEvent> events) {
                this.events.clear();
                for (int i = 0; i < events.size(); i++) {
                    this.events.add(events.get(i));
                }
                this.notifyDataSetChanged();
            }

            public RecentEventItemHolder createItemHolder(ViewGroup parent, int viewType) {
                LfgDetailBaseBinding holderBinding =
                    DataBindingUtil.inflate(LayoutInflater.from (parent.getContext()), R.layout.item_lfg_home_recent_event, parent, false);
                return new RecentEventItemHolder(holderBinding, binder, listener);
            }

            public void bindItem(RecentEventItemHolder holder, int position) {
                holder.bind(position, getEvent(position));
            }

            public RecentLfgEvent getEvent(int position) {
                return events.get(position);
            }

            @Override
            public int getItemCount() {
                return this.events != null?this.events.size():0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holderbase, int pos) {
                // The cast holds because onCreateViewHolder only ever creates
                // RecentEventItemHolder.
                bindItem((RecentEventItemHolder)holderbase, pos);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createItemHolder(parent, viewType);
            }
        }

        /**
         * Drives the carousel. attach sets up the RecyclerView, and the Rx subscription made in
         * startAutoScroll advances it until stopAutoScroll disposes it.
         */
        public static class RecentEventPager {
            Context context;
            RecyclerView recyclerView;
            PagerSnapHelper snapHelper;
            LinearLayoutManager layoutManager;
            RecentEventAdapter adapter;
            io.reactivex.disposables.Disposable disposable;
            public RecentEventPager(Context context) {
                this.context = context;
            }

            public void attach(RecyclerView recyclerView) {
                this.recyclerView = recyclerView;
                // Horizontal, non-reversed layout. Together with the PagerSnapHelper below,
                // scrolling settles on one page at a time.
                layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
                this.recyclerView.setLayoutManager(layoutManager);
                adapter = new RecentEventAdapter();
                this.recyclerView.setAdapter(adapter);

                this.snapHelper = new PagerSnapHelper();
                this.snapHelper.attachToRecyclerView(recyclerView);
            }

            public void stopAutoScroll() {
                // Does nothing if auto-scroll was never started or is already disposed.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }

            public void startAutoScroll() {
                // every 3 seconds, move to the next page on the main thread
                disposable = Observable.interval(3L,
                    TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map((io.reactivex.functions.Function<Long, Integer>) currentPage -> {
                        // Interval ticks count from 0 on each subscription, so after a restart
                        // paging resumes from tick 0. With 3 items, ticks 0, 1, 2 and 3 map to 1,
                        // 2, 0 and 1.
                        return nextIndex(currentPage);
                    }).subscribe(position -> scrollToPage(position),
                    ApiCallExceptionHandler::new);
            }

            /**
             * The tick count is wrapped by the item count. With 5 items, tick 6 gives (6+1)%5 = 2.
             * With no items it returns 0.
             */
            private Integer nextIndex(Long currentPage) throws Exception {
                int count = adapter.getItemCount();
                // This guard avoids a modulo by zero, which would throw ArithmeticException.
                if (count == 0) {
                    return 0;
                }
                return (int)((currentPage + 1) % count);
            }

            public void scrollToPage(int position) {
                // Does nothing before attach has created the snap helper and layout manager.
                if (snapHelper == null || layoutManager == null) {
                    return;
                }
                // The index only picks the direction. Any positive index flings forward with a
                // horizontal velocity of 300 for the snap helper to resolve, while 0
                // smooth-scrolls back to the first item. With 3 items the carousel therefore moves
                // forward, forward, then back to the start.
                if (position > 0) {
                    snapHelper.onFling(300, 0);
                } else {
                    layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                }
            }

            public PagerSnapHelper getSnapHelper() {
                return snapHelper;
            }

            public void setBinder(RecentLfgEventsBinderModel recentLfgEventsBinderModel) {
                // setBinder, setListener and setEvents all forward to the adapter, which exists
                // only after attach.
                this.adapter.setBinder(recentLfgEventsBinderModel);
            }

            public void setListener(ItemLongClickListener listener) {
                this.adapter.setListener(listener);
            }

            public void setEvents(List<RecentLfgEvent> events) {
                this.adapter.setEvents(events);
            }
        }
    }

}

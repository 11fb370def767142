/*
 * Binds a RecyclerView to a typed item adapter, a scrolling layout manager, an item animator, a
 * sticky-header decoration and, optionally, a swipe-refresh layout and a progress bar. Changes to
 * the item store are packed into pooled BoardTask objects that carry a type code, an index and an
 * item list. A task is either applied at once through runTask or posted to UpdateHandler on the
 * main looper. The handler applies it, may call notifyDataSetChanged, may scroll to the first or
 * last row, and then clears the paging listener. setupWithPool must run before any scroll, state
 * or swipe method, because it creates the recyclerView and layoutManager they use.
 */
package com.peldatia.android.feature.board;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.ViewHolderFactory;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.utils.BoardItemAnimator;
import com.peldatia.android.feature.board.utils.ScrollableLayoutManager;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration;
import com.peldatia.android.feature.board.utils.ObjectPool;
import com.peldatia.android.feature.board.utils.PullDownTouchListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView, 새로고침 레이아웃, 프로그레스바를 묶어서 관리하는 컴포넌트
 */
public class BoardComponent<T extends BoardItem>  implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by every BoardTask, which logs through it when a store update throws.
     */
    static Logger LOG = Logger.forTag("BoardComponent");
    /**
     * Null until setupWithPool runs, so addScrollListener, the scroll methods and
     * enableSwipeDetection need setup first.
     */
    RecyclerView recyclerView;
    /**
     * Created in the constructor, so it exists before any RecyclerView is attached and is never
     * null afterwards.
     */
    BoardRecyclerAdapter<T> adapter;

    /**
     * Created in setupWithPool; saveState and restoreState dereference it directly.
     */
    ScrollableLayoutManager layoutManager;
    BoardItemAnimator itemAnimator;
    StickyHeaderDecoration itemDecoration;
    /**
     * Set only by enableSwipeDetection, which is why cancelSwipeDetection checks it for null.
     */
    PullDownTouchListener touchHelper;

    MootProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    /**
     * Raw type; receives reload requests from onRefresh and loading changes from setLoading, and
     * may be null.
     */
    BoardCallback callback;
    // paging listener
    BoardItemList pagingListener;

    /**
     * When true, scrollToPosition mirrors its argument against the adapter's item count.
     */
    boolean reversed = false;

    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    UpdateHandler handler = new UpdateHandler(Looper.getMainLooper(), this);
    /**
     * Holds the runtime class of the factory passed to the constructor.
     */
    Class itemClass;
    /**
     * The reversed flag is stored, so scrollToPosition mirrors positions for a reversed list.
     */
    public BoardComponent(final ViewHolderFactory viewHolderFactory, BoardCallback<BinderViewHolder> callback, boolean reversed) {
        super();
        this.reversed = reversed;
        // The adapter is built here but attached to a RecyclerView only later, in setupWithPool.
        adapter = new BoardRecyclerAdapter<T>(viewHolderFactory, callback);
        this.itemClass = viewHolderFactory.getClass();
        this.callback = callback;
    }

    /**
     * Delegates with reversed set to false, so scrollToPosition uses positions unchanged.
     */
    public BoardComponent(final ViewHolderFactory viewHolderFactory, BoardCallback<BinderViewHolder> callback) {
        this(viewHolderFactory, callback, false);
    }

    /**
     * Runs when the user pulls the SwipeRefreshLayout, once setSwipeRefreshLayout has registered
     * this component; a null callback makes the pull a no-op.
     */
    @Override
    public void onRefresh() {
        if (callback != null) {
            callback.onReload();
        }
    }

    /**
     * Only informs the callback; the refresh layout itself is left to stopRefreshing and
     * setRefreshing.
     */
    public void setLoading(boolean loading) {
        if (callback != null) {
            callback.onRefreshingChanged(loading);
        }
    }

    /**
     * Requires setupWithPool first, because layoutManager is created there.
     */
    public Parcelable saveState() {
        return layoutManager.onSaveInstanceState();
    }

    public void restoreState(Parcelable state) {
        layoutManager.onRestoreInstanceState(state);
    }

    /**
     * Registers this component as the listener, so pulls reach onRefresh; a null argument would
     * throw on that call.
     */
    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
        refreshLayout.setOnRefreshListener(this);
    }

    public void setProgressBar(MootProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * A null listener is ignored; a non-null one needs recyclerView, which setup provides.
     */
    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        if (scrollListener != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void scrollToPosition(int position) {
        // Mirrors the index for a reversed list: with 10 items, position 0 becomes 9 and position
        // 9 becomes 0.
        if (reversed) {
            position = adapter.getItemCount() - 1 - position;
        }
        this.recyclerView.scrollToPosition(position);
    }

    public void scrollToPositionWithOffset(int position, int offset, int offsetTopMax) {
        // Clamps position plus offset into 0..count-1. Example: position 8, offset 5, 10 items
        // gives 9. With no items the inner min is -1 and the outer max lifts it to 0.
        int targetPosition = Math.max(Math.min(position + offset, adapter.getItemCount() - 1), 0);
        RecyclerView.ViewHolder targetHolder = recyclerView.findViewHolderForLayoutPosition(targetPosition);
        int childCount = this.recyclerView.getChildCount();
        boolean tooFarDown = false;
        // Looks for the target's view among the attached children. If the target is off screen,
        // its holder matches no child, tooFarDown stays false and the scroll happens.
        for (int i = 0; i < childCount; i++) {
            View childView = this.recyclerView.getChildAt(i);
            if (targetHolder == this.recyclerView.getChildViewHolder(childView)) {
                tooFarDown = childView.getTop() < offsetTopMax;
                break;
            }
        }
        // Scrolls only if the target is off screen or its top is at or below offsetTopMax.
        // Example: offsetTopMax 120 and top 50 leaves the list still; top 300 places the row 120
        // px from the top.
        if (!tooFarDown) {
            layoutManager.scrollToPositionWithOffset(targetPosition, offsetTopMax);
        }
    }

    public void scrollToNextPosition(int position, int offset) {

        // The alignment line is measured from the top of the RecyclerView. Example: height 1000
        // and offset 200 give 800.
        int positionMax = this.recyclerView.getHeight() - offset;
        // Capped at the last item but not floored at zero, unlike scrollToPositionWithOffset.
        int targetPosition = Math.min(position + 1, adapter.getItemCount() - 1);
        RecyclerView.ViewHolder targetHolder = recyclerView.findViewHolderForLayoutPosition(targetPosition);
        int childCount = this.recyclerView.getChildCount();
        boolean tooFarDown = false;
        for (int i = 0; i < childCount; i++) {
            View childView = this.recyclerView.getChildAt(i);
            if (targetHolder == this.recyclerView.getChildViewHolder(childView)) {
                tooFarDown = childView.getTop() < positionMax;
                break;
            }
        }
        // The next row is moved to the line only when it is off screen or its top lies at or below
        // that line.
        if (!tooFarDown) {
            layoutManager.scrollToPositionWithOffset(targetPosition, positionMax);
        }
    }

    public void setDecorationListener(StickyHeaderDecoration.StickyHeaderListener listener) {
        // Before setup no decoration exists, so the listener is silently dropped.
        if (itemDecoration != null) {
            itemDecoration.setListener(listener);
        }
    }

    public void setup(RecyclerView recyclerView, BoardItemList pagingListener) {
        // Same as setupWithPool without a shared view pool.
        setupWithPool(recyclerView, null, pagingListener);
    }

    public void setupWithPool(RecyclerView recyclerView, RecyclerView.RecycledViewPool viewPool, BoardItemList pagingListener) {
        this.recyclerView = recyclerView;
        if (viewPool != null) {
            // A shared pool lets several RecyclerViews reuse each other's view holders.
            this.recyclerView.setRecycledViewPool(viewPool);
        }
        // The adapter is attached before the layout manager, animator and decoration are
        // installed.
        recyclerView.setAdapter(adapter);

        // setup layoutManager
        layoutManager = new ScrollableLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false, 200);
        layoutManager.setMaxDuration(7);
        recyclerView.setLayoutManager(layoutManager);
        // setup item animator
        itemAnimator = new BoardItemAnimator();
        // Adds and changes animate for 200 ms and moves for 300 ms; removals are instant.
        itemAnimator.setAddDuration(200L);
        itemAnimator.setChangeDuration(200L);
        itemAnimator.setSupportsChangeAnimations(false);//changeAnimations사용안함.
        itemAnimator.setRemoveDuration(0L);//remove사용안함.
        itemAnimator.setMoveDuration(300L);

        // Each setup call creates a new decoration and adds it to the RecyclerView; the field
        // keeps only the newest one.
        itemDecoration = new StickyHeaderDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        // setup recyclerView
        recyclerView.setItemAnimator(itemAnimator);
        // UpdateHandler clears this listener after every posted update.
        this.pagingListener = pagingListener;
    }

    /**
     * 스와이프 감지를 설정한다.
     * @param decorHeaderView 헤더 뷰
     */
    public void enableSwipeDetection(View decorHeaderView, PullDownTouchListener.OpenListener swipeListener) {
        // The same object is both an item decoration and the touch listener. setOnTouchListener
        // replaces any touch listener set earlier on the RecyclerView.
        touchHelper = new PullDownTouchListener(decorHeaderView);
        touchHelper.setOpenListener(swipeListener);
        recyclerView.addItemDecoration(touchHelper);
        recyclerView.setOnTouchListener(touchHelper);
    }

    /**
     * enableSwipeDetection으로 설정한 스와이프 감지를 취소한다.
     */
    public void cancelSwipeDetection() {
        if (touchHelper != null) {
            // Safe to call before enableSwipeDetection; it does nothing then.
            touchHelper.collapse();
        }
    }

    /**
     * Called by UpdateHandler whenever a posted update was not animated, forcing a full rebind.
     */
    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
//===================================================================================================
// ItemStore
//===================================================================================================
    public List<T> getAllItems() {
        // The three list getters pass store lists through under other names: getAllItems returns
        // headers, getContentItems returns footers and getPrefixItems returns contents.
        return adapter.getItemStore().getHeaders();
    }

    public List<T> getContentItems() {
        return adapter.getItemStore().getFooters();
    }

    public List<T> getPrefixItems() {
        return adapter.getItemStore().getContents();
    }

    public T getItem(int position) {
        return adapter.getItemStore().getItem(position);
    }

    /**
     * start가 헤더 수보다 작으면 0, end가 헤더 수 + 아이템 수보다 크면 아이템 수로 보정한다.
     */
    public List<T> getItemRange(int start, int end) {
        // Example with 2 headers and 10 items: start 1 becomes 0, end 15 exceeds 12 and becomes
        // 10, and start 5 with end 8 pass through unchanged.
        return adapter.getItemStore().subList(
                start < adapter.getItemStore().getHeaderSize() ? 0 : start
                , end > adapter.getItemStore().getHeaderSize() + adapter.getItemStore().getItemCount() ? adapter.getItemStore().getItemCount() : end);
    }

    public int getLeadingCount() {
        // Sum of the store's header and content sizes, as computed by the store.
        return adapter.getItemStore().getHeaderAndContentSize();
    }

    public int getContentCount() {
        return adapter.getItemStore().getItemCount();
    }

    public int getItemCount() {
        // Total row count from the adapter; the scroll mirroring and the handler's scroll-to-last
        // step both use it.
        return adapter.getItemCount();
    }

    public int indexOf(T item) {
        // indexOf asks the store's indexOfItem, and lastIndexOf asks indexOfContent.
        return adapter.getItemStore().indexOfItem(item);
    }
    public int lastIndexOf(T item) {
        return adapter.getItemStore().indexOfContent(item);
    }

    public ArrayList<T> findItems(BoardItemStore.SectionType type, String key) {
        // Looks up the section map that tasks fill through putIntoMap and empty through
        // removeFromMap and clearMap.
        return adapter.getItemStore().getRelatedItems(type, key);
    }

//===================================================================================================
// ProgressBar
//===================================================================================================

    public void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if (refreshLayout != null) {
            // Re-enables the layout before setting its state, so pulls are accepted again even if
            // it was disabled elsewhere.
            refreshLayout.setEnabled(true);
            refreshLayout.setRefreshing(isRefreshing);
        }
    }

    public void hideProgress() {
        // Both progress methods do nothing until setProgressBar has supplied a bar.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

//===================================================================================================
// User task
//===================================================================================================

    BoardTask<T> obtainTask(int type) {
        // A null from the pool means no recycled task is available. A recycled task gets only its
        // adapter and type, so its items list is the one emptied by reset, and only the clear
        // types 30 to 32 act.
        BoardTask<T> t = (BoardTask<T>) ObjectPool.getInstance().acquire();
        if (t == null) {
            return new BoardTask<T>(adapter, type);
        } else {
            t.init(adapter, type);
            return t;
        }
    }

    BoardTask<T> obtainItemTask(int type, int index, T item) {
        BoardTask<T> t = (BoardTask<T>) ObjectPool.getInstance().acquire();
        if (t == null) {
            // A single item is wrapped in a fresh one-element list.
            return new BoardTask<T>(adapter, type, index, item);
        } else {
            t.initWithItem(adapter, type, index, item);
            return t;
        }
    }

    BoardTask<T> obtainListTask(int type, int index, ArrayList<T> items) {
        // Passes -1 as the position, which a newly built task stores as its flag.
        return obtainPositionedListTask(type, index, -1, items);
    }

    BoardTask<T> obtainPositionedListTask(int type, int index, int position, ArrayList<T> items) {
        BoardTask<T> t = (BoardTask<T>) ObjectPool.getInstance().acquire();
        if (t == null) {
            // The caller's list is kept by reference, not copied. A successful non-empty apply
            // clears it, so callers should not reuse it after posting.
            return new BoardTask<T>(adapter, type, index, position, items);
        } else {
            t.initWithList(adapter, type, index, items);
            return t;
        }
    }

    void runTask(BoardTask task) {
        // Runs synchronously on the caller's thread with fromScroll true. No notifyDataSetChanged,
        // scroll or paging clear follows, unlike the posted path.
        task.apply(true);
    }

    void postTask(int what, BoardTask task) {
        // arg1 and arg2 stay 0, so the handler treats the update as animated and scrolls nowhere.
        // The handler expects what 101 for a single task and 100 for a collection.
        handler.obtainMessage(what, task).sendToTarget();
    }
    void postTasks(int what, Collection<BoardTask> tasks) {
        handler.obtainMessage(what, tasks).sendToTarget();
    }
    void postTaskFlagged(int what, BoardTask task, boolean animated) {
        // animated true gives arg1 0, which the handler reads as fromScroll true. false gives arg1
        // 1, which ends in a full notifyDataChanged.
        handler.obtainMessage(what, animated ? 0 : 1, 0, task).sendToTarget();
    }
    void postTasksFlagged(int what, Collection<BoardTask> tasks, boolean animated) {
        handler.obtainMessage(what, animated ? 0 : 1, 0, tasks).sendToTarget();
    }
    void postTaskFlaggedAt(int what, BoardTask task, boolean animated, int flag) {
        // flag travels as arg2, the handler's move state. A negative value scrolls to row 0. A
        // positive value scrolls to the last row for what 101, but only exactly 1 does so for what
        // 100, so 2 scrolls with 101 and not with 100.
        handler.obtainMessage(what, animated ? 0 : 1, flag, task).sendToTarget();
    }
    void postTasksFlaggedAt(int what, Collection<BoardTask> tasks, boolean animated, int flag) {
        handler.obtainMessage(what, animated ? 0 : 1, flag, tasks).sendToTarget();
    }

    /**
     * One queued store change, picked by a type code, at an index, with an item list. The adapter
     * is held weakly, so a pending task does not keep it alive.
     */
    public static class BoardTask<T extends BoardItem> implements ObjectPool.Poolable {
        WeakReference<BoardRecyclerAdapter> adapterRef;
        ArrayList<T> items;
        /**
         * flag is -1 unless a constructor receives one; applyChanges does not read it.
         */
        int index, type, flag;
        /**
         * Leaves items null, so only the clear types 30 to 32 do anything when applied.
         */
        BoardTask(BoardRecyclerAdapter adapter, int type) {
            this.adapterRef = new WeakReference<>(adapter);
            this.type = type;
            this.flag = -1;
        }
        BoardTask(BoardRecyclerAdapter adapter, int type, int index, T item) {
            this(adapter, type, index, -1, item);
        }
        BoardTask(BoardRecyclerAdapter adapter, int type, int index, int flag, T item) {
            this.adapterRef = new WeakReference<>(adapter);
            this.index = index;
            this.type = type;
            this.flag = flag;
            items = new ArrayList<>();
            items.add(item);
        }
        BoardTask(BoardRecyclerAdapter adapter, int type, int index, int flag, ArrayList<T> items) {
            this.adapterRef = new WeakReference<>(adapter);
            this.index = index;
            this.flag = flag;
            this.type = type;
            this.items = items;
        }
        @Override
        public void reset() {
            // flag is left untouched, and the emptied items list stays attached for the next init.
            index = 0;
            type = 0;
            adapterRef.clear();
            if (items != null) {
                items.clear();
            }
        }

        void init(BoardRecyclerAdapter adapter, int type) {
            // Keeps the previous index and the emptied items list.
            this.adapterRef = new WeakReference<>(adapter);
            this.type = type;
        }
        void initWithItem(BoardRecyclerAdapter adapter, int type, int index, T item) {
            this.adapterRef = new WeakReference<>(adapter);
            this.index = index;
            this.type = type;
            items = new ArrayList<>();
            items.add(item);
        }
        void initWithList(BoardRecyclerAdapter adapter, int type, int index, ArrayList<T> items) {
            this.adapterRef = new WeakReference<>(adapter);
            this.index = index;
            this.type = type;
            this.items = items;
        }
        public void apply(boolean fromScroll) {
            // Delegates with isUserChoice false.
            applyChanges(fromScroll, false);
        }
        public void applyChanges(boolean fromScroll, boolean isUserChoice) {
            // Returns without releasing to the pool when there is no adapter reference or it has
            // been collected.
            if (adapterRef == null) {
                return;
            }
            if (adapterRef.get() == null) {
                return;
            }
            try {
                // A non-empty list is needed for every type here. Empty or null lists only reach
                // the clear cases 30, 31 and 32; all other types do nothing.
                if (items != null && items.size() > 0) {
                    // type: 0~4 컨텐츠, 10~13 앞붙임, 20~21 헤더, 22~24 푸터, 30~32 초기화
                    switch (type) {
                        case 3:
                            adapterRef.get().getItemStore().setItems(items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.CONTENT);
                            break;
                        case 0:
                            adapterRef.get().getItemStore().insertItems(index, items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.CONTENT);
                            break;
                        case 1:
                            adapterRef.get().getItemStore().changeItems(index, items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.CONTENT);
                            break;
                        case 4:
                            adapterRef.get().getItemStore().replaceItems(index, items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.CONTENT);
                            break;
                        case 2:
                            adapterRef.get().getItemStore().removeItems(index, items, fromScroll);
                            adapterRef.get().getItemStore().removeFromMap(items, BoardItemStore.SectionType.CONTENT);
                            break;
                        case 13:
                            adapterRef.get().getItemStore().setContents(items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.PREFIX);
                            break;
                        case 10:
                            adapterRef.get().getItemStore().insertContents(index, items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.PREFIX);
                            break;
                        case 11:
                            adapterRef.get().getItemStore().changeContents(index, items, fromScroll);
                            adapterRef.get().getItemStore().putIntoMap(items, BoardItemStore.SectionType.PREFIX);
                            break;
                        case 12:
                            adapterRef.get().getItemStore().removeContents(index, items, fromScroll);
                            adapterRef.get().getItemStore().removeFromMap(items, BoardItemStore.SectionType.PREFIX);
                            break;
                        case 20:
                            // Finds where the first header belongs. If the store holds a different
                            // item there, all items are inserted; otherwise they replace the entry
                            // in place, so posting the same header twice updates it instead of
                            // duplicating it.
                            int pos = adapterRef.get().getItemStore().findInsertIndex(items.get(0));
                            if (adapterRef.get().getItemStore().isDifferentAt(pos, items.get(0))) {
                                adapterRef.get().getItemStore().insertHeaders(pos, items, fromScroll);
                            } else {
                                adapterRef.get().getItemStore().changeHeaders(pos, items, fromScroll);
                            }
                            break;
                        case 21:
                            // Each header is looked up on its own; ones not found (negative
                            // position) are skipped.
                            for (T item : items) {
                                int inserted = adapterRef.get().getItemStore().findHeaderPosition(item);
                                if (inserted >= 0) {
                                    adapterRef.get().getItemStore().removeHeader(inserted, item, fromScroll);
                                }
                            }
                            break;
                        case 22:
                            // Footer types use only the first item; any others in the list are
                            // ignored.
                            adapterRef.get().getItemStore().addFooter(items.get(0), fromScroll);
                            break;
                        case 23:
                            adapterRef.get().getItemStore().changeFooter(items.get(0), fromScroll);
                            break;
                        case 24:
                            adapterRef.get().getItemStore().removeFooter(items.get(0), fromScroll);
                            break;
                        case 30:
                            // With a non-empty list the items are ignored; everything is cleared
                            // using the given fromScroll.
                            adapterRef.get().getItemStore().clearAll(fromScroll);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.CONTENT);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.PREFIX);
                            break;
                        case 31:
                            // The cast selects the List overload of setItems for the null
                            // argument.
                            adapterRef.get().getItemStore().setItems((List<T>)null, fromScroll);
                            adapterRef.get().getItemStore().clearFooters(fromScroll);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.CONTENT);
                            break;
                        case 32:
                            adapterRef.get().getItemStore().setContents((List<T>)null, fromScroll);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.PREFIX);
                            break;
                    }
                    // Empties the caller's list after the change is stored.
                    items.clear();
                } else {
                    switch (type) {
                        case 30:
                            // This branch always passes true to clearAll, whatever fromScroll was.
                            adapterRef.get().getItemStore().clearAll(true);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.CONTENT);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.PREFIX);
                            break;
                        case 31:
                            adapterRef.get().getItemStore().setItems((List<T>)null, fromScroll);
                            adapterRef.get().getItemStore().clearFooters(fromScroll);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.CONTENT);
                            break;
                        case 32:
                            adapterRef.get().getItemStore().setContents((List<T>)null, fromScroll);
                            adapterRef.get().getItemStore().clearMap(BoardItemStore.SectionType.PREFIX);
                            break;
                    }
                }
                // Returns the task to the pool only after the store change has completed.
                ObjectPool.getInstance().release(this);
            } catch (Throwable t) {
                // On any failure the first item's description is logged. A full
                // notifyDataSetChanged then rebinds the views from the store, and the task is
                // still returned to the pool.
                String text = "WARN!! ";
                if (items != null && items.size() > 0 && items.get(0) != null) {
                    text += items.get(0).describe();
                }
                LOG.error(text, t);

                if (adapterRef.get() != null) {
                    adapterRef.get().notifyDataSetChanged();
                }
                ObjectPool.getInstance().release(this);
            }
        }
    }

    /**
     * Static and holding the component weakly, so queued messages do not keep it alive; messages
     * arriving after collection are dropped.
     */
    static final class UpdateHandler extends Handler {
        private WeakReference<BoardComponent> componentRef;

        public UpdateHandler(Looper looper, BoardComponent component) {
            super(looper);
            componentRef = new WeakReference<>(component);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (componentRef.get() == null) {
                return;
            }
            // arg1 0 means animated: postTaskFlagged with animated false sets arg1 to 1, which
            // makes fromScroll false and triggers a full notify.
            boolean fromScroll = msg.arg1 == 0;
            int moveState = msg.arg2;
            switch (msg.what) {
                case 100:
                    // Tasks run in the collection's iteration order. A non-Collection payload is
                    // skipped, but notify, scroll and paging clear still run.
                    if (msg.obj instanceof Collection) {
                        Iterator<BoardTask> iter = ((Collection<BoardTask>) msg.obj).iterator();
                        while (iter.hasNext()) {
                            iter.next().apply(fromScroll);
                        }
                    }
                    if (!fromScroll) {
                        componentRef.get().notifyDataChanged();
                    }

                    // moveState -1 scrolls to row 0 and exactly 1 scrolls to the last row; 0 and
                    // values above 1 leave the position alone.
                    if (moveState < 0) {
                        componentRef.get().scrollToPosition(0);
                    } else if (moveState == 1){
                        componentRef.get().scrollToPosition(componentRef.get().getItemCount() - 1);
                    }
                    // Cleared after every batch, whether or not any task applied.
                    if (componentRef.get().pagingListener != null) {
                        componentRef.get().pagingListener.clear();
                    }
                    break;
                case 101:
                    // A payload that is not a BoardTask is skipped, but the notify, scroll and
                    // clear steps below still run.
                    if (msg.obj instanceof BoardTask) {
                        ((BoardTask) msg.obj).apply(fromScroll);
                    }
                    if (!fromScroll) {
                        componentRef.get().notifyDataChanged();
                    }
                    // For single tasks any positive move state scrolls to the last row, not only
                    // 1.
                    if (moveState < 0) {
                        componentRef.get().scrollToPosition(0);
                    } else if (moveState > 0) {
                        componentRef.get().scrollToPosition(componentRef.get().getItemCount() - 1);
                    }
                    if (componentRef.get().pagingListener != null) {
                        componentRef.get().pagingListener.clear();
                    }
                    break;
            }
        }
    }
}

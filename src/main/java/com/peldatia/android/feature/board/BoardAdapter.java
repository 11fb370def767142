/*
 * Acts as the DiffUtil callback for a board list and as the queue through which list updates reach
 * a BoardComponent. The diff side sizes the old list from the component and the new list from four
 * parts, and compares rows after shifting positions past the leading count. Updates run in rounds:
 * resetPending sets the gate and empties pendingOps, the add methods turn UpdateType codes into
 * component tasks, and a dispatch method, refused on the main thread, posts them and then awaits
 * the gate. initialize and initializeItem instead run one task at once on the main looper.
 */
package com.peldatia.android.feature.board;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoardAdapter<T extends BoardItem> extends DiffUtil.Callback {
    /**
     * Gate shared with dispatch: resetPending sets it, every add method throws unless it is set,
     * and a dispatch with nothing queued clears it.
     */
    protected final BoardItemList gate;
    protected final BoardComponent<T> dataSource;

    /**
     * New-side list for the diff; getNewListSize and both compare methods read it, so it must be
     * non-null before DiffUtil runs.
     */
    List<T> items;

    public BoardAdapter(final BoardComponent<T> source, final BoardItemList gate) {
        this.dataSource = source;
        this.gate = gate;
    }

    private ExecutorService executor;

    /**
     * A new executor is made only when none exists or the last one was shut down, so repeated
     * calls keep the live one.
     */
    public void startWorker() {
        ExecutorService ex = executor;
        if (ex == null || ex.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Shutdown lets already queued tasks finish but accepts no new ones; the field keeps the
     * stopped executor until startWorker replaces it.
     */
    public void stopWorker() {
        ExecutorService ex = executor;
        if (ex != null) {
            ex.shutdown();
        }
    }

    @Override
    public int getOldListSize() {
        return dataSource.getItemCount();
    }

    @Override
    public int getNewListSize() {
        // Sums four parts: for example 2 entries from getAllItems, 1 prefix, 5 in items and 3
        // content entries give 11 rows.
        return dataSource.getAllItems().size() + dataSource.getPrefixItems().size() + items.size() + dataSource.getContentItems().size();
    }

    public boolean areItemsTheSame(final int oldItem, final int newItem) {
        // Old and new positions are shifted by the leading count, so any position inside the leading
        // rows gives a negative index; two negative positions count as the same row.
        int oldpos = oldItem - dataSource.getLeadingCount();
        int newpos = newItem - dataSource.getLeadingCount();
        if (oldpos < 0 && newpos < 0) {
            return true;
        } else if (oldpos >= 0 && newpos >= 0 && newpos < items.size()) {
            final T old = dataSource.getItem(oldpos);
            final T now = items.get(newpos);
            // Items whose key is null never match, even against themselves, so DiffUtil treats
            // them as different rows.
            if (old.getKey() != null && now.getKey() != null) {
                return StringUtils.isEqual(old.getKey(), now.getKey());
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Compares the items themselves, not only their keys, so an item replaced by one with new data
     * under the same key is reported changed and rebound by the diff.
     */
    public boolean areContentsTheSame(final int oldItem, final int newItem) {
        int oldpos = oldItem - dataSource.getLeadingCount();
        int newpos = newItem - dataSource.getLeadingCount();
        if (oldpos < 0 && newpos < 0) {
            return true;
        } else if (oldpos >= 0 && newpos >= 0 && newpos < items.size()) {
            final T old = dataSource.getItem(oldpos);
            final T now = items.get(newpos);
            // Contents are compared only when both keys are non-null; otherwise the row reports
            // changed.
            if (old.getKey() != null && now.getKey() != null) {
                return old.equals(now);
            }
            return false;
        } else {
            return false;
        }
    }

    public void clearItems(boolean clear) {
        dataSource.setLoading(clear);
    }

    /**
     * Turns a section-relative index into an adapter position through the store; with 3 headers,
     * PREFIX index 2 becomes 5 before scrolling with the given offset.
     */
    public void updateSection(final BoardItemStore.SectionType type, final int position, final int offset, final int requestNext) {
        int adpos = dataSource.adapter.getItemStore().toAdapterPosition(type, position);
        dataSource.scrollToPositionWithOffset(adpos, offset, requestNext);
    }

    /**
     * Same conversion as updateSection, then scrolls to that position with no offset.
     */
    public void updateRange(BoardItemStore.SectionType type, final int position, final int requestNext) {
        int adpos = dataSource.adapter.getItemStore().toAdapterPosition(type, position);
        dataSource.scrollToNextPosition(adpos, requestNext);
    }

    /**
     * clearAll, refreshAll, notifyAllChanged, resetItems and clearSections each make only the
     * single component call shown, with no other state change here.
     */
    public void clearAll() {
        dataSource.notifyDataChanged();
    }

    public void refreshAll() {
        dataSource.hideProgress();
    }

    public void notifyAllChanged() {
        dataSource.setRefreshing(true);
    }

    public void resetItems() {
        dataSource.stopRefreshing();
    }

    public void clearSections() {
        dataSource.cancelSwipeDetection();
    }

    /**
     * Collects holders of the RecyclerView's attached child views only, in child order, so rows
     * not currently attached are not included.
     */
    public ArrayList<RecyclerView.ViewHolder> getChildViewHolders() {
        final ArrayList<RecyclerView.ViewHolder> holders = new ArrayList<>();
        int count = dataSource.recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = dataSource.recyclerView.getChildAt(i);
            holders.add(dataSource.recyclerView.getChildViewHolder(view));
        }

        return holders;
    }

    /**
     * The range end is getLoadedCount, so the result covers the component's content rows from the
     * start.
     */
    public List<T> getAllItems() {
        return dataSource.getItemRange(0, getLoadedCount());
    }

    public int getLoadedCount() {
        return dataSource.getContentCount();
    }

    public int getCachedCount() {
        return dataSource.getPrefixItems() != null ? dataSource.getPrefixItems().size() : 0;
    }

    public int indexOfItem(final T item) {
        return dataSource.indexOf(item);
    }

    /**
     * Uses lastIndexOf, so with duplicates this gives the last match while indexOfItem gives the
     * first.
     */
    public int indexOfSectionItem(T item) {
        return dataSource.lastIndexOf(item);
    }

    public T getItemAt(final int position) {
        // Out-of-range positions give null instead of throwing: with 3 prefix items, position 3 or
        // -1 returns null.
        return position < 0 || dataSource.getPrefixItems().size() <= position ? null : dataSource.getPrefixItems().get(position);
    }

    public ArrayList<T> getRelatedItems(BoardItemStore.SectionType type, String key) {
        return dataSource.findItems(type, key);
    }

    /**
     * Runs on the thread of the component's handler; postOnMainDelayed waits the given
     * milliseconds first.
     */
    public final void postOnMain(Runnable runnable) {
        dataSource.handler.post(runnable);
    }

    public final void postOnMainDelayed(Runnable runnable, long duration) {
        dataSource.handler.postDelayed(runnable, duration);
    }

    /**
     * Tasks collected in one round; the dispatch methods pass this list itself to the component
     * and only resetPending empties it.
     */
    private ArrayList<BoardComponent.BoardTask> pendingOps = new ArrayList<>();

    /**
     * Must start each round: without it the add methods throw because the gate is not set.
     */
    public final void resetPending() {
        gate.set();
        pendingOps.clear();
    }

    /**
     * Only the three clear types enqueue a task, at position 0 with no item; any other type is
     * ignored without error.
     */
    public final void addClearRequest(UpdateType type) {
        if (!gate.isSet())
            throw new RuntimeException("NOT TO READY ITEM!");
        switch (type) {
            case TYPE_CLEAR_ALL:
            case TYPE_CLEAR_CONTENTS:
            case TYPE_CLEAR_PREFIXES:
                pendingOps.add(dataSource.obtainItemTask(type.getCode(), 0, null));
                break;
            default:
                break;
        }

    }

    /**
     * Enqueues a task built from the type's code, not its ordinal, and returns the position
     * unchanged.
     */
    public final int addItemOp(UpdateType type, T item, int at) {
        if (!gate.isSet())
            throw new RuntimeException("NOT TO READY ITEM!");

        pendingOps.add(dataSource.obtainItemTask(type.getCode(), at, item));
        return at;
    }

    /**
     * Derives the position: APPEND uses the current content count, so with 7 content rows it
     * queues at 7; REMOVE looks the item up and, when absent, returns the negative index before
     * the gate check and queues nothing; every other type uses 0.
     */
    public final int addOp(UpdateType type, T item) {
        int at = 0;
        switch (type) {
            case TYPE_CHANGE:
            case TYPE_HEADER_UPDATE:
            case TYPE_HEADER_REMOVE:
            case TYPE_FOOTER_CHANGE:
                break;
            case TYPE_APPEND:
                at = dataSource.getContentCount();
                break;
            case TYPE_REMOVE:
                at = dataSource.indexOf(item);
                if (at < 0) { //pre reject
                    return at;
                }
                break;
            case TYPE_PREPEND:
                break;
        }
        return addItemOp(type, item, at);
    }

    /**
     * A null or empty list returns 0 and queues nothing; for REMOVE only the first element's index
     * is looked up, and the whole list goes into one task.
     */
    public final int addListOp(UpdateType type, List<T> items) {
        if (items == null || items.isEmpty())
            return 0;
        int at = 0;
        switch (type) {
            case TYPE_CHANGE:
            case TYPE_HEADER_UPDATE:
            case TYPE_HEADER_REMOVE:
            case TYPE_FOOTER_CHANGE:
                break;
            case TYPE_APPEND:
                at = dataSource.getContentCount();
                break;
            case TYPE_REMOVE:
                at = dataSource.indexOf(items.get(0));
                if (at < 0) { //pre reject
                    return at;
                }
                break;
            case TYPE_PREPEND:
                break;
        }
        return addListOpAt(type, items, at);
    }

    public final int addListOpAt(UpdateType type, List<T> items, int at) {
        if (!gate.isSet())
            throw new RuntimeException("NOT TO READY ITEM!");
        if (items.isEmpty())
            return 0;

        // Shallow copy, so later edits to the caller's list do not change the queued task.
        final ArrayList<T> list = new ArrayList<>(items);
        pendingOps.add(dataSource.obtainListTask(type.getCode(), at, list));
        return at;
    }

    /**
     * Throws on the main thread. An empty round clears the gate and returns; one task is posted
     * with code 101 and several with code 100, and then the gate is awaited.
     */
    public final void dispatchPending() {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalThreadStateException("CAN NOT DOING ON MAIN THREAD");
        }

        if (pendingOps.isEmpty()) {
            gate.clear(); //gate를 풀어주고
            //리스트가 비어있나? 그러면 끝난거겠네... 그대로 간다.
            return;
        }

        if (pendingOps.size() > 1) {
            dataSource.postTasks(100, pendingOps);
        } else {
            dataSource.postTask(101, pendingOps.get(0));
        }
        gate.await();
    }

    /**
     * Same flow as dispatchPending, forwarding the priority flag to the flagged posting calls;
     * dispatchPendingAt below also forwards the position.
     */
    public final void dispatchPendingSync(boolean highPriority) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalThreadStateException("CAN NOT DOING ON MAIN THREAD");
        }

        if (pendingOps.isEmpty()) {
            gate.clear(); //gate를 풀어주고
            //리스트가 비어있나? 그러면 끝난거겠네... 그대로 간다.
            return;
        }

        if (pendingOps.size() > 1) {
            dataSource.postTasksFlagged(100, pendingOps, highPriority);
        } else {
            dataSource.postTaskFlagged(101, pendingOps.get(0), highPriority);
        }
        gate.await();
    }

    public final void dispatchPendingAt(boolean highPriority, int at) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            throw new IllegalThreadStateException("CAN NOT DOING ON MAIN THREAD");
        }

        if (pendingOps.isEmpty()) {
            gate.clear(); //gate를 풀어주고
            //리스트가 비어있나? 그러면 끝난거겠네... 그대로 간다.
            return;
        }

        if (pendingOps.size() > 1) {
            dataSource.postTasksFlaggedAt(100, pendingOps, highPriority, at);
        } else {
            dataSource.postTaskFlaggedAt(101, pendingOps.get(0), highPriority, at);
        }
        gate.await();
    }

    private void dispatchOp(BoardComponent.BoardTask task) {
        dataSource.runTask(task);
    }

    /**
     * Chains a full round, so it must run off the main thread; a non-clear type queues nothing and
     * the dispatch only clears the gate.
     */
    public final void applyAndDispatch(UpdateType type) {
        resetPending();
        addClearRequest(type);
        dispatchPending();
    }

    /**
     * A REMOVE of an item the component lacks also queues nothing, leaving the dispatch to clear
     * the gate.
     */
    public final void applyAndDispatchItem(UpdateType type, T item) {
        resetPending();
        addOp(type, item);
        dispatchPending();
    }

    public final void applyAndDispatchAt(UpdateType type, T item, int at, boolean highPriority) {
        resetPending();
        addItemOp(type, item, at);
        dispatchPendingSync(highPriority);
    }

    public final void applyAndDispatchList(UpdateType type, ArrayList<T> list) {
        resetPending();
        addListOp(type, list);
        dispatchPending();
    }

    /**
     * Unlike the dispatch methods this must run on the main looper; the task goes straight to
     * runTask, bypassing pendingOps and the gate.
     */
    public final void initialize(UpdateType type) {
        if (android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            throw new IllegalStateException("::INITIALIZE MUST CALL IN MAIN LOOPER");
        }

        dispatchOp(dataSource.obtainTask(type.getCode()));
    }

    public final void initializeItem(UpdateType type, T item) {
        if (android.os.Looper.getMainLooper() != android.os.Looper.myLooper()) {
            throw new IllegalStateException("::INITIALIZE MUST CALL IN MAIN LOOPER");
        }

        dispatchOp(dataSource.obtainItemTask(type.getCode(), 0, item));
    }

    /**
     * Throws when startWorker was never called; after stopWorker the task is dropped without
     * error.
     */
    public final void executeOnWorker(Runnable task) {
        if (executor == null) {
            throw new IllegalStateException("::NEED TO ATTACH");
        }

        if (executor != null && !executor.isShutdown()) {
            executor.execute(task);
        }
    }

    /**
     * The trailing numbers are declaration order only; the codes sent to the component come from
     * getCode, where TYPE_PREPEND is 4 and TYPE_APPEND and TYPE_INSERT share 0.
     */
    public enum UpdateType {
        TYPE_PREPEND,//0
        TYPE_INSERT,//1
        TYPE_APPEND,//2
        TYPE_CHANGE,//3
        TYPE_REMOVE,//4
        TYPE_REFRESH,//5

        TYPE_INSERT_TO_PREFIX,//6
        TYPE_CHANGE_PREFIX,//7
        TYPE_REMOVE_PREFIX,//8
        TYPE_REFRESH_PREFIX,//9

        TYPE_HEADER_UPDATE, //10
        TYPE_HEADER_REMOVE,//11

        TYPE_FOOTER_INSERT,//12
        TYPE_FOOTER_CHANGE,//13
        TYPE_FOOTER_REMOVE,//14

        TYPE_CLEAR_ALL, // 15
        TYPE_CLEAR_CONTENTS, // 16
        TYPE_CLEAR_PREFIXES; // 17 ..

        /**
         * Codes are grouped by tens: 0 to 4 for the main rows, 10 to 13 prefix, 20 and 21 header,
         * 22 to 24 footer, 30 to 32 clears; every constant has a case, and the final 30 is there
         * because Java requires a return after the switch.
         */
        int getCode() {
            switch (this) {
                case TYPE_PREPEND:
                    return 4;
                case TYPE_APPEND:
                case TYPE_INSERT:
                    return 0;
                case TYPE_CHANGE:
                    return 1;
                case TYPE_REMOVE:
                    return 2;
                case TYPE_REFRESH:
                    return 3;

                case TYPE_INSERT_TO_PREFIX:
                    return 10;
                case TYPE_CHANGE_PREFIX:
                    return 11;
                case TYPE_REMOVE_PREFIX:
                    return 12;
                case TYPE_REFRESH_PREFIX:
                    return 13;

                case TYPE_HEADER_UPDATE:
                    return 20;
                case TYPE_HEADER_REMOVE:
                    return 21;

                case TYPE_FOOTER_INSERT:
                    return 22;
                case TYPE_FOOTER_CHANGE:
                    return 23;
                case TYPE_FOOTER_REMOVE:
                    return 24;

                case TYPE_CLEAR_ALL:
                    return 30;
                case TYPE_CLEAR_CONTENTS:
                    return 31;
                case TYPE_CLEAR_PREFIXES:
                    return 32;
            }

            return 30;
        }
    }
}

/*
 * Adds cursor-based paging to ItemAdapter. Binding a row near either end of the list triggers the
 * listener once. The caller then loads data and reports back through appendPage or
 * addPreviousPage, which store the next cursors and release the loading flag. Paging.FIRST_PAGE
 * marks "no cursor yet", so automatic loading starts only after a page that carries a next or
 * previous cursor has arrived. The bottom-to-top direction reverses the layout manager and inserts
 * new pages differently.
 */
package com.peldatia.android.moot.customview.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.paging.Pageable;
import com.peldatia.android.api.service.bang.entity.paging.Paging;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PagingAdapter<VH extends RecyclerView.ViewHolder, VM, LM extends LinearLayoutManager> extends ItemAdapter<VH, VM, LM> {

    /**
     * While a cursor still equals FIRST_PAGE, the matching load is never triggered from binding.
     */
    Paging nextPaging = Paging.FIRST_PAGE;
    Paging previousPaging = Paging.FIRST_PAGE;
    boolean reachedEnd = false;
    boolean reachedStart = false;
    /**
     * The compareAndSet guards stop repeated binds from firing a second request before the current
     * page is delivered.
     */
    AtomicBoolean loadingNext = new AtomicBoolean(false);
    AtomicBoolean loadingPrevious = new AtomicBoolean(false);
    Direction direction = Direction.TOP_TO_BOTTOM;
    PagingAdapter.LoadListener loadListener;

    public PagingAdapter(PagingAdapter.LoadListener loadListener, LM layoutManager, Direction direction) {
        super(layoutManager);
        this.loadListener = loadListener;
        this.direction = direction;
        // For BOTTOM_TO_TOP this needs a non-null layout manager.
        applyDirection();
    }

    public PagingAdapter(PagingAdapter.LoadListener loadListener, LM layoutManager) {
        this(loadListener, layoutManager, Direction.TOP_TO_BOTTOM);
    }

    // Bottom-to-top lists flip the layout manager so new content starts at the bottom
    private void applyDirection() {
        if (direction == Direction.BOTTOM_TO_TOP) {
            layoutManager.setReverseLayout(true);
            layoutManager.setStackFromEnd(true);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        bindItem(holder, position);
        // Example: 20 items in total; binding position 17 or later (17 >= 20 - 3) requests the
        // next page, as long as a next cursor exists and the end has not been reached.
        if (nextPaging != Paging.FIRST_PAGE && !reachedEnd && position >= getAllItems().size() - 3) {
            if (loadingNext.compareAndSet(false, true)) {
                loadListener.onLoadNext(nextPaging);
            }

        }

        // Loading previous pages is only possible when the listener implements
        // ReverseLoadListener. It fires when one of the first three positions is bound.
        if (loadListener instanceof ReverseLoadListener && previousPaging != Paging.FIRST_PAGE && !reachedStart && position < 3) {
            if (loadingPrevious.compareAndSet(false, true)) {
                ((ReverseLoadListener) loadListener).onLoadPrevious(previousPaging);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type unless a subclass overrides this.
        return 0;
    }

    public abstract void bindItem(VH holder, int position);

    public void addPage(Pageable<VM> page, Paging paging) {
        appendPage(page, paging, true);
    }

    /**
     * A page with null paging is treated as the last page.
     */
    public void appendPage(Pageable<VM> page, Paging paging, boolean addToEnd) {
        // Identity comparison: only the FIRST_PAGE constant itself counts as the first page.
        boolean isFirstPage = paging == Paging.FIRST_PAGE;
        if (isFirstPage) {
            // A first page clears the body and paging state but keeps headers and footers.
            reset(false, false);
        }
        if (page.getItems() != null) {
            // idx is computed once, before the loop, and passed unchanged to every insertItem
            // call.
            int idx = getHeaderCount() + getBodyCount();
            if (direction == Direction.TOP_TO_BOTTOM) {
                for (VM vm : page.getItems()) {
                    addItem(vm);
                }
            } else {
                for (VM vm : page.getItems()) {
                    insertItem(idx, vm);
                }
                if (isFirstPage) {
                    // With the reversed layout, adapter position 0 sits at the bottom edge, so
                    // this shows the start of the new data.
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        }

        // A previous cursor is taken only from the first page. Later pages change only the next
        // cursor.
        if (isFirstPage && page.getPaging() != null && page.getPaging().hasPreviousPage()) {
            previousPaging = page.getPaging();
        }

        if (page.getPaging() != null && page.getPaging().hasNextPage()) {
            nextPaging = page.getPaging();
        } else {
            reachedEnd = true;
        }
        // Released only after the cursors are updated, so the next bind sees the new state.
        loadingNext.compareAndSet(true, false);
    }

    public void addPreviousPage(Pageable<VM> page) {
        if (page.getItems() != null) {
            for (VM vm : page.getItems()) {
                // Each item goes in at body index 0, so a page [a, b, c] ends up as c, b, a in
                // front of the existing body.
                insertItem(0, vm);
            }
        }
        if (page.getPaging() != null && page.getPaging().hasPreviousPage()) {
            previousPaging = page.getPaging();
        } else {
            reachedStart = true;
        }
        loadingPrevious.compareAndSet(true, false);
    }


    public void remove(VM data) {
        removeItem(data);
    }

    /**
     * Leaves loadingNext and loadingPrevious untouched.
     */
    public void reset(boolean clearHeaders, boolean clearFooters) {
        clearItems(clearHeaders, clearFooters);
        nextPaging = Paging.FIRST_PAGE;
        previousPaging = Paging.FIRST_PAGE;
        reachedEnd = false;
        reachedStart = false;
    }

    public Paging getPreviousPaging() {
        return previousPaging;
    }

    public VM getItemAt(int position) {
        return getItem(position);
    }

    /**
     * Selects whether the layout manager is reversed and how appendPage inserts items.
     */
    public enum Direction { BOTTOM_TO_TOP, TOP_TO_BOTTOM }

    public interface LoadListener {

        void onLoadNext(Paging paging);
    }

    public interface ReverseLoadListener extends LoadListener {

        /**
         * Called at most once per outstanding request, with the cursor stored from the first page
         * or from the last previous page.
         */
        void onLoadPrevious(Paging paging);
    }
}

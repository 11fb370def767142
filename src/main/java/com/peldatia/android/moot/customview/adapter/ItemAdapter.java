/*
 * Keeps three lists, headers, body and footers, and presents them to RecyclerView as one sequence
 * in that order. Adapter position p maps to headers first, then body at p minus the header count,
 * then footers after both. Every insert, remove and update turns a list index into that global
 * position before notifying, so the list changes and the notifications stay in step. The optional
 * layout manager is used to keep the list pinned to the top when an item lands at position 0.
 */
package com.peldatia.android.moot.customview.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.SupportHeaderFooterAware;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder, VM, LM extends LinearLayoutManager> extends RecyclerView.Adapter<VH> {

    /**
     * The three lists are shared with subclasses and returned directly by getHeaders and getBody,
     * so any change made outside these methods skips the notify calls.
     */
    protected List<VM> headerItems = new ArrayList<>();
    protected List<VM> items = new ArrayList<>();
    protected List<VM> footerItems = new ArrayList<>();

    /**
     * May be null for inserts, which check for it, but isAtTop dereferences it without a check.
     */
    LM layoutManager;

    public ItemAdapter(LM layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getHeaderCount() {
        return headerItems.size();
    }

    public int getBodyCount() {
        return items.size();
    }

    public int getFooterCount() {
        return footerItems.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getBodyCount() + getFooterCount();
    }

    public void addItem(VM vm) {
        insertItem(getBodyCount(), vm);
    }

    /**
     * position is a body index, not an adapter position. addItem passes the body size, which
     * passes the bounds check and appends. A negative position becomes 0. Null models are dropped
     * silently.
     */
    public void insertItem(int position, VM vm) {
        if (vm == null) {
            return;
        }
        if (position > items.size()) {
            position = items.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        items.add(position, vm);
        // Shifts the body index to an adapter position. For example, with 2 headers, body index 0
        // is notified as position 2.
        position += getHeaderCount();
        notifyItemInserted(position);
        // This is reached only when there are no headers. If the list was already showing its
        // first row, scrolling to 0 keeps the new top item in view instead of leaving it just
        // above the screen.
        if (position == 0) {
            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    public void addHeader(VM vm) {
        insertHeader(getHeaderCount(), vm);
    }

    public void insertHeader(int position, VM vm) {
        if (vm == null) {
            return;
        }
        if (position > headerItems.size()) {
            position = headerItems.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        headerItems.add(position, vm);
        // Header indexes are already adapter positions, so no offset is added here.
        notifyItemInserted(position);
        if (position == 0) {
            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    // Replaces the first item with the same model id, searching headers, body and footers in turn
    public void updateItem(SupportHeaderFooterAware vm) {
        if (vm == null)
            return;

        // dest counts every element scanned. After the header loop without a match it equals the
        // header count, so a later body or footer hit is notified at its correct global position.
        int dest = 0;
        boolean updated = false;
        for (int i = 0; i < headerItems.size(); i++) {
            if (headerItems.get(i) instanceof SupportHeaderFooterAware && ((SupportHeaderFooterAware) headerItems.get(i)).getModelId() == vm.getModelId()) {
                headerItems.remove(headerItems.get(i));
                // The list is mutated in place and the unchecked cast puts the argument in as a
                // VM.
                headerItems.add(i, (VM) vm);
                updated = true;
                break;
            }
            dest++;
        }
        if (updated) {
            // The "update" payload reaches onBindViewHolder through its payload overload, so a
            // holder can refresh only part of itself.
            notifyItemChanged(dest, "update");
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof SupportHeaderFooterAware && ((SupportHeaderFooterAware) items.get(i)).getModelId() == vm.getModelId()) {
                items.remove(items.get(i));
                items.add(i, (VM) vm);
                updated = true;
                break;
            }
            dest++;
        }
        if (updated) {
            notifyItemChanged(dest, "update");
            return;
        }
        for (int i = 0; i < footerItems.size(); i++) {
            if (footerItems.get(i) instanceof SupportHeaderFooterAware && ((SupportHeaderFooterAware) footerItems.get(i)).getModelId() == vm.getModelId()) {
                footerItems.remove(footerItems.get(i));
                footerItems.add(i, (VM) vm);
                updated = true;
                break;
            }
            dest++;
        }
        if (updated) {
            notifyItemChanged(dest, "update");
            return;
        }
        // No match in any list means no notification and no change.
        return;

    }

    public void addFooter(VM vm) {
        insertFooter(getFooterCount(), vm);
    }

    public void insertFooter(int position, VM vm) {
        if (vm == null) {
            return;
        }
        if (position > footerItems.size()) {
            position = footerItems.size() - 1;
        }
        if (position < 0) {
            position = 0;
        }
        footerItems.add(position, vm);
        // Example: 1 header, 4 body items, footer index 0 is notified as adapter position 5.
        position = getHeaderCount() + getBodyCount() + position;
        notifyItemInserted(position);
        if (position == 0) {
            if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() == 0) {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    /**
     * Tries each list in turn, and each one removes its first equal element (by equals) with its
     * own notification. An object present in more than one list is removed from each.
     */
    public void removeItem(VM data) {
        removeHeader(data);

        removeBodyItem(data);

        removeFooter(data);
    }

    public boolean removeBodyItem(VM data) {
        int ix = items.indexOf(data);
        if (ix != -1) {
            items.remove(ix);
            notifyItemRemoved(getHeaderCount() + ix);
            return true;
        }
        return false;
    }

    public boolean removeHeader(VM data) {
        int ix = headerItems.indexOf(data);
        if (ix != -1) {
            headerItems.remove(ix);
            notifyItemRemoved(ix);
            return true;
        }
        return false;
    }

    public boolean removeFooter(VM data) {
        int ix = footerItems.indexOf(data);
        if (ix != -1) {
            footerItems.remove(ix);
            notifyItemRemoved(getHeaderCount() + getBodyCount() + ix);
            return true;
        }
        return false;
    }

    /**
     * Items are removed one by one so each gets its own notifyItemRemoved. The i-- after a
     * successful removal re-reads the element that shifted into slot i.
     */
    public void clearHeaders() {
        for (int i = 0; i < headerItems.size(); i++) {
            if (removeHeader(headerItems.get(i))) {
                i--;
            }
        }
    }

    /**
     * Footers are dropped in one step with a full refresh, unlike the per-item removals for
     * headers and body.
     */
    public void clearFooters() {
        footerItems.clear();
        notifyDataSetChanged();
    }

    public void clearItems(boolean clearHeaders, boolean clearFooters) {
        if (clearHeaders) {
            clearHeaders();
        }
        if (clearFooters) {
            clearFooters();
        }
        // The same one-by-one removal as clearHeaders, applied to the body.
        for (int i = 0; i < items.size(); i++) {
            if (removeBodyItem(items.get(i))) {
                i--;
            }
        }
    }

    public void setItems(List<VM> items) {
        // The given list becomes the body itself and is not copied, so later edits by the caller
        // show up in the adapter without a notification.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns null for negative positions and for positions past the last item.
     */
    public VM getItem(int position) {
        if (position < 0) {
            return null;
        }
        if (position > getHeaderCount() + getBodyCount() + getFooterCount()) {
            return null;
        }

        // Walks the sections by subtracting sizes. Example: 1 header, 2 body, 1 footer; position 3
        // becomes 2 after headers and 0 after body, giving footer 0.
        if (headerItems.size() > position) {
            return headerItems.get(position);
        }
        position -= headerItems.size();
        if (items.size() > position) {
            return items.get(position);
        }
        position -= items.size();
        if (footerItems.size() > position) {
            return footerItems.get(position);
        }
        return null;
    }

    public List<VM> getHeaders() {
        return headerItems;
    }

    public List<VM> getBody() {
        return items;
    }

    public List<VM> getAllItems() {
        // Builds a new list on every call, in adapter order.
        List<VM> merged = new ArrayList<>();
        merged.addAll(headerItems);
        merged.addAll(items);
        merged.addAll(footerItems);
        return merged;
    }

    /**
     * Gives the adapter position of the first equal element, checked in header, body, footer
     * order, or -1 if none is found.
     */
    public int getPosition(VM item) {
        if (headerItems.indexOf(item) != -1) {
            return headerItems.indexOf(item);
        }
        if (items.indexOf(item) != -1) {
            return getHeaderCount() + items.indexOf(item);
        }
        if (footerItems.indexOf(item) != -1) {
            return getHeaderCount() + getBodyCount() + footerItems.indexOf(item);
        }
        return -1;
    }


    public boolean isAtTop() {
        // True only when item 0 is completely visible; a partly scrolled first row gives false.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
    }
}

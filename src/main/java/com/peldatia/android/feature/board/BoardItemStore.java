/*
 * Holds the rows of a RecyclerView in four Vectors in adapter order: headerList, then contentList
 * as the PREFIX section, then itemList as the CONTENT section, then footerList. Two LinkedHashMaps
 * point each key to the first item of its run, so getRelatedItems can find neighbouring items
 * sharing a key. Each mutator edits one list and, when immediate is true, sends the matching
 * adapter notification at a position built by toAdapterPosition or the reversed helpers. Headers
 * and footers are placed by the order ItemOrderResolver gives their kind.
 */
package com.peldatia.android.feature.board;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * 각 컨텐츠의 연속된 요소는 하나로 묶여 있어야 한다.
 * 무작위 접근 대신에 특정 key 접근시 내부의 hash 를 활용한다
 */

public class BoardItemStore<T extends BoardItem> {
    /**
     * Declared in adapter order; toAdapterPosition relies on that order through case fall-through.
     */
    public static enum SectionType {
        HEADER,
        PREFIX,
        CONTENT,
        FOOTER
    }

    /**
     * When true, the to* helpers mirror positions against getTotalCount, so index 0 maps to the
     * last row.
     */
    private boolean reversed = false;

    public interface ItemOrderResolver {
        int getOrder(ItemBinder kind);
    }

    private RecyclerView.Adapter adapter;
    private ItemOrderResolver orderResolver;
    /**
     * Kept in step with headerList and footerList by the mutators; getHeaderSize and
     * getItemAtPosition read these counts, not the list sizes.
     */
    private int headerCount = 0;
    private int footerCount = 0;

    public BoardItemStore(RecyclerView.Adapter adapter, ItemOrderResolver orderResolver) {
        this.adapter = adapter;
        this.orderResolver = orderResolver;
    }

    /**
     * Key maps filled by putIntoMap; PREFIX entries refer into contentList and CONTENT entries
     * into itemList, as getRelatedItems reads them.
     */
    private LinkedHashMap<String, T> prefixMap = new LinkedHashMap<>();
    private LinkedHashMap<String, T> contentMap = new LinkedHashMap<>();

    private Vector<T> headerList = new Vector<>();
    private Vector<T> contentList = new Vector<>();
    private Vector<T> itemList = new Vector<>();
    private Vector<T> footerList = new Vector<>();

    /**
     * These getters return the live Vectors, so edits through them bypass headerCount, footerCount
     * and adapter notifications.
     */
    public Vector<T> getHeaders() {
        return headerList;
    }

    public Vector<T> getFooters() {
        return footerList;
    }

    public Vector<T> getContents() {
        return contentList;
    }

    public int getHeaderSize() {
        return headerCount;
    }

    public int getContentSize() {
        return contentList == null ? 0 : contentList.size();
    }

    public int getHeaderAndContentSize() {
        return headerCount + getContentSize();
    }

    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Uses the four list sizes, whereas getItemAtPosition uses headerCount and footerCount for the
     * header and footer parts.
     */
    public int getTotalCount() {
        return (itemList == null ? 0 : itemList.size()) + (contentList == null ? 0 : contentList.size()) + (headerList == null ? 0 : headerList.size()) + (footerList == null ? 0 : footerList.size());
    }


    public int indexOfItem(final T item) {
        return itemList.indexOf(item);
    }

    public int indexOfContent(final T item) {
        return contentList.indexOf(item);
    }

    /**
     * Returns the run of adjacent items sharing the key around the mapped item. With itemList keys
     * [a, b, b, b, c] and b mapped to index 1, the upward loop takes index 1 and stops at a, the
     * downward loop takes 2 and 3 and stops at c, giving [b, b, b]. A key absent from the map
     * gives index -1, so only a run at the very start can match; HEADER and FOOTER give an empty
     * list.
     */
    public ArrayList<T> getRelatedItems(SectionType type, final String key) {
        final ArrayList<T> related = new ArrayList<>();
        T item;
        final int count;
        switch (type) {
            case CONTENT:
                item = contentMap.get(key);
                count = itemList.indexOf(item);
                T temp;
                //up
                for (int i = count; i >= 0; i--) {
                    temp = getItem(i);
                    if (temp != null && StringUtils.isEqual(temp.getKey(), key)) {
                        related.add(0, temp);
                    } else {
                        break;
                    }
                }
                //down
                for (int i = count + 1; i >= 0 && i < getItemCount(); i++) {
                    temp = getItem(i);
                    if (temp != null && StringUtils.isEqual(temp.getKey(), key)) {
                        related.add(temp);
                    } else {
                        break;
                    }
                }
                break;
            case PREFIX:
                item = prefixMap.get(key);
                count = contentList.indexOf(item);
                T prefix;
                //up
                for (int i = count; i >= 0; i--) {
                    prefix = contentList.get(i);
                    if (prefix != null && StringUtils.isEqual(prefix.getKey(), key)) {
                        related.add(0, prefix);
                    } else {
                        break;
                    }
                }
                //down
                for (int i = count + 1; i >= 0 && i < getContentSize(); i++) {
                    prefix = contentList.get(i);
                    if (prefix != null && StringUtils.isEqual(prefix.getKey(), key)) {
                        related.add(prefix);
                    } else {
                        break;
                    }
                }
                break;
        }

        return related;
    }

    /**
     * Clears only the key map; the lists and the adapter are untouched, and HEADER or FOOTER do
     * nothing.
     */
    public void clearMap(final SectionType type) {
        switch (type) {
            case PREFIX:
                prefixMap.clear();
                break;
            case CONTENT:
                contentMap.clear();
                break;
        }
    }

    /**
     * Skips items with an empty key and repeats of the previous item's key, so each run of one key
     * costs a single removal.
     */
    public void removeFromMap(final ArrayList<T> items, final SectionType type) {
        String last = null;
        for (T t : items) {
            if (!StringUtils.isEmpty((CharSequence) t.getKey()) && !StringUtils.isEqual(last, t.getKey())) {
                last = t.getKey();
                switch (type) {
                    case PREFIX:
                        prefixMap.remove(last);
                        break;
                    case CONTENT:
                        contentMap.remove(last);
                        break;
                }
            }
        }
    }

    /**
     * Stores the first item of each run of one key. Removing before put moves the key to the end
     * of the map's iteration order, since a plain put on an existing key keeps its old place: for
     * [x1, x2, y1], x maps to x1 and y to y1.
     */
    public void putIntoMap(final ArrayList<T> items, final SectionType type) {
        String last = null;
        for (T t : items) {
            if (!StringUtils.isEmpty((CharSequence) t.getKey()) && !StringUtils.isEqual(last, t.getKey())) {
                last = t.getKey();
                switch (type) {
                    case PREFIX:
                        prefixMap.remove(last);
                        prefixMap.put(last, t);
                        break;
                    case CONTENT:
                        contentMap.remove(last);
                        contentMap.put(last, t);
                        break;
                }
            }
        }
    }

    /**
     * Start of the mirrored range: with 10 rows, index 2 and count 3 cover rows 2 to 4, which
     * mirror to 5 to 7, so the result is 5.
     */
    private int toRawIndexWithCount(int index, int count) {
        return reversed ? getTotalCount() - (index + count) : index;
    }

    /**
     * Mirrors an insertion point: with 10 rows, 4 becomes 6.
     */
    private int toReversedCount(int count) {
        return reversed ? getTotalCount() - count : count;
    }

    /**
     * Mirrors one position: with 10 rows, 0 becomes 9 and 9 becomes 0.
     */
    private int toReversedIndex(int index) {
        return reversed ? getTotalCount() - index - 1 : index;
    }

    /**
     * Adds the sizes of every section before the given one through case fall-through; with 2
     * headers, 3 contents and 5 items, FOOTER index 1 gives 5 + 3 + 2 + 1 = 11, and HEADER returns
     * the index as is. No mirroring is applied here.
     */
    public int toAdapterPosition(BoardItemStore.SectionType type, int indexAt) {
        int offset = 0;
        switch (type) {
            case FOOTER:
                offset += getItemCount();
            case CONTENT:
                offset += getContentSize();
            case PREFIX:
                offset += getHeaderSize();
        }

        return offset + indexAt;
    }

    /*
     * reversed 의 대응 불가능
     */
    public T getItem(final int position) {
        // Indexes itemList alone, so position 0 is the first CONTENT-section row, not adapter
        // position 0; a position equal to the size falls to the last branch and gives null.
        return position < 0 || itemList.size() < position ? null : itemList != null && position < itemList.size() ? itemList.get(position) : null;
    }


    /*
     * reversed 대응
     */
    T getItemAtPosition(int position) {
        // Mirrors first, then walks the sections: with 2 headers, 3 contents, 5 items and 1
        // footer, position 7 gives itemList[2] and position 10 gives footerList[0]; position 11
        // passes the first check and returns null at the end.
        position = toReversedIndex(position);

        if (position < 0 || itemList == null || itemList.size() + getContentSize() + headerCount + footerCount < position) {
            return null;
        } else if (position < headerCount) {
            return headerList.get(position);
        } else if (position - headerCount < getContentSize()) {
            return contentList.get(position - headerCount);
        } else if (itemList != null && position - headerCount - getContentSize() < itemList.size()) {
            return itemList.get(position - headerCount - contentList.size());
        } else if (position < (itemList == null ? 0 : itemList.size()) + headerCount + footerCount + getContentSize()) {
            return footerList.get(position - headerCount - itemList.size() - getContentSize());
        }
        return null;
    }

    /**
     * Returns a view backed by itemList with the end exclusive; an inverted or out-of-range span
     * gives null instead of throwing.
     */
    public List<T> subList(int startPosition, int endPosition) {
        if (itemList == null) {
            return null;
        }

        if (startPosition < 0 || endPosition < 0 || startPosition > endPosition || itemList.size() < endPosition) {
            return null;
        }

        return itemList.subList(startPosition, endPosition);
    }

    /**
     * Empties the lists and counts but not the key maps.
     */
    public void clearAll(boolean immediate) {
        headerList.clear();
        contentList.clear();
        itemList.clear();
        footerList.clear();
        headerCount = 0;
        footerCount = 0;
        if (immediate) {
            adapter.notifyDataSetChanged();
        }
    }

    public int findHeaderPosition(T item) {
        return findHeaderPositionByKind(orderResolver.getOrder(item.getKind()));
    }

    /**
     * Returns the last header whose kind has the given order, since the loop never stops early; -1
     * when none, and null slots are skipped.
     */
    public int findHeaderPositionByKind(int order) {
        int index = -1;
        for (int i = 0; i < headerList.size(); i++) {
            if (headerList.get(i) == null) {
                continue;
            }
            if (orderResolver.getOrder(headerList.get(i).getKind()) == order) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Returns the index of the first header with the same kind, compared by reference; otherwise
     * the number of headers whose order is lower. With header orders [1, 3, 5], a new kind of
     * order 4 gives 2. A null item gives -1.
     */
    public int findInsertIndex(T item) {
        if (item == null) {
            return -1;
        }

        int index = 0;
        for (T one : headerList) {
            if (one.getKind() == item.getKind()) {
                return headerList.indexOf(one);
            } else if (orderResolver.getOrder(one.getKind()) < orderResolver.getOrder(item.getKind())) {
                index++;
            }
        }
        return index;
    }

    /**
     * Any index at or past the end counts as different; otherwise kinds are compared by reference.
     */
    public boolean isDifferentAt(int index, T item) {
        if (headerList.size() <= index) {
            return true;
        }
        return headerList.get(index).getKind() != item.getKind();
    }

    public void setItems(List<T> items, boolean immediate) {
        itemList.clear();
        if (items != null) {
            itemList.addAll(items);
        }
        if (immediate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The notify position is taken before the insert from the raw index plus header and content
     * counts; a negative index is clamped to 0 for the insert. The result is the adapter position
     * of the first new row: with 2 headers, 3 contents and raw index 4, it returns 9.
     */
    public int insertItems(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toReversedCount(rawStartIndex + headerCount + getContentSize());
        int startIndex = rawStartIndex < 0 ? 0 : rawStartIndex;

        itemList.addAll(startIndex, items);

        if (immediate) {
            adapter.notifyItemRangeInserted(count, items.size());
        }

        return startIndex + headerCount + getContentSize();
    }

    /**
     * Inserts like insertItems, but when immediate it reports the first count rows removed and
     * count plus the new size inserted from 0; with 2 headers, 3 contents, raw index 4 and 2 new
     * items, that is 9 removed then 11 inserted.
     */
    public int replaceItems(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toReversedCount(rawStartIndex + headerCount + getContentSize());
        int startIndex = rawStartIndex < 0 ? 0 : rawStartIndex;
        itemList.addAll(startIndex, items);
        if (immediate) {
            adapter.notifyItemRangeRemoved(0, count);
            adapter.notifyItemRangeInserted(0, count + items.size());
        }
        return startIndex + headerCount + getContentSize();
    }

    /**
     * Overwrites in place from the raw index, so the range must already exist or Vector.set
     * throws; the result is the start of the CONTENT section, not the changed position.
     */
    public int changeItems(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toRawIndexWithCount(rawStartIndex + headerCount + getContentSize(), items.size());
        int startIndex = rawStartIndex;
        for (T item : items) {
            itemList.set(startIndex++, item);
        }
        if (immediate) {
            adapter.notifyItemRangeChanged(count, items.size());
        }
        return headerCount + getContentSize();
    }

    /**
     * removeAll drops every element equal to one in items, wherever it sits, while the
     * notification describes one block at the raw index.
     */
    public void removeItems(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toRawIndexWithCount(rawStartIndex + headerCount + getContentSize(), items.size());
        itemList.removeAll(items);
        if (immediate) {
            adapter.notifyItemRangeRemoved(count, items.size());
        }
    }

    /**
     * Inserts into contentList at the raw index without clamping; returns the adapter position of
     * the first new row, raw index plus headerCount.
     */
    public int insertContents(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toReversedCount(rawStartIndex + headerCount);
        contentList.addAll(rawStartIndex, items);
        if (immediate) {
            adapter.notifyItemRangeInserted(count, items.size());
        }
        return rawStartIndex + headerCount;
    }

    public int changeContents(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toRawIndexWithCount(rawStartIndex + headerCount, items.size());
        int startIndex = rawStartIndex;
        for (T item : items) {
            contentList.set(startIndex++, item);
        }
        if (immediate) {
            adapter.notifyItemRangeChanged(count, items.size());
        }
        return headerCount;
    }

    /**
     * PREFIX positions start after the headers, so raw index 1 with 2 headers is adapter position
     * 3 before mirroring.
     */
    public void removeContents(int rawStartIndex, List<T> items, boolean immediate) {
        int count = toAdapterPosition(SectionType.PREFIX, rawStartIndex);
        contentList.removeAll(items);
        if (immediate) {
            adapter.notifyItemRangeRemoved(toRawIndexWithCount(count, items.size()), items.size());
        }
    }

    public void setContents(List<T> items, boolean immediate) {
        contentList.clear();
        if (items != null) {
            contentList.addAll(items);
        }
        if (immediate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An index below 0 or past the end returns silently; an index equal to the size appends.
     * headerCount grows by the number inserted.
     */
    public void insertHeaders(int rawStartIndex, List<T> headers, boolean immediate) {
        if (rawStartIndex < 0 || rawStartIndex > headerList.size())
            return;

        int startIndex = rawStartIndex;
        final int count = toReversedCount(startIndex);
        headerList.addAll(rawStartIndex, headers);
        if (immediate) {
            adapter.notifyItemRangeInserted(count, headers.size());
        }
        headerCount += headers.size();
    }

    public void removeHeader(int rawStartIndex, T header, boolean immediate) {
        if (rawStartIndex < 0 || rawStartIndex >= headerList.size())
            return;

        int startIndex = rawStartIndex;
        final int count = toRawIndexWithCount(startIndex, 1);
        // Removes only when the kind at that index matches, and notifies only in that case.
        if (headerList.get(startIndex).getKind() == header.getKind()) {
            headerList.remove(startIndex);
            headerCount--;

            if (immediate) {
                adapter.notifyItemRemoved(count);
            }
        }
    }

    /**
     * Overwrites headers in place without changing headerCount, which it returns.
     */
    public int changeHeaders(int rawStartIndex, List<T> headers, boolean immediate) {
        int count = toRawIndexWithCount(rawStartIndex, headers.size());
        int startIndex = rawStartIndex;
        for (T item : headers) {
            headerList.set(startIndex++, item);
        }

        if (immediate) {
            adapter.notifyItemRangeChanged(count, headers.size());
        }

        return headerCount;
    }

    public void clearFooters(boolean immediate) {
        footerList.clear();
        footerCount = 0;
        if (immediate) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scanning from the end keeps the lowest index whose order is greater, so the footer goes
     * before the first higher-ordered one and after equal ones: with orders [1, 2, 5, 7], order 4
     * is inserted at 2. The adapter position is computed after the insert.
     */
    public void addFooter(T footer, boolean immediate) {
        int index = footerList.size();

        int order = orderResolver.getOrder(footer.getKind());

        for (int i = footerList.size() - 1; i >= 0; i--) {
            if (orderResolver.getOrder(footerList.get(i).getKind()) > order) {
                index = i;
            }
        }

        footerList.add(index, footer);
        footerCount++;

        int at = toAdapterPosition(SectionType.FOOTER, index);
        if (immediate) {
            adapter.notifyItemInserted(toReversedIndex(at));
        }
    }

    /**
     * Matches by order rather than kind and replaces the last footer with that order; when none
     * matches it adds the item as a new footer.
     */
    public void changeFooter(T item, boolean immediate) {
        int order = orderResolver.getOrder(item.getKind());

        int index = -1;
        for (int i = 0; i < footerList.size(); i++) {
            if (orderResolver.getOrder(footerList.get(i).getKind()) == order) {
                index = i;
            }
        }

        if (index < 0) {
            addFooter(item, immediate);
            return;
        }

        footerList.set(index, item);
        int at = toAdapterPosition(SectionType.FOOTER, index);

        if (immediate) {
            adapter.notifyItemChanged(toReversedIndex(at));
        }
    }

    /**
     * Removes every footer whose kind is the same object as the item's kind, notifying each
     * removal at its own position.
     */
    public void removeFooter(T item, boolean immediate) {
        int index = -1;
        boolean same;
        // Each match is removed and notified on its own; the index steps back so the element that
        // shifts into slot i is checked too.
        for (int i = 0; i < footerList.size(); i++) {
            same = footerList.get(i).getKind() == item.getKind();
            if (same) {
                footerList.remove(i);
                footerCount--;
                index = i;
                int at = toAdapterPosition(SectionType.FOOTER, i);
                if (immediate) {
                    adapter.notifyItemRemoved(toReversedIndex(at));
                }
                i--;
            }
        }
        if (index < 0) return; // 루프를 돌았음에도 불구하고 나온 처리 값인데 그냥 없네..
    }

    /**
     * Uses the mirrored lookup and gives 0 when no item sits at the position.
     */
    int getOrderAt(int position) {
        final T item = getItemAtPosition(position);
        return item != null ? orderResolver.getOrder(item.getKind()) : 0;
    }

    /**
     * Declares the getKind and getKey pair, the same two calls the store makes on its items.
     */
    public static interface KeyedItem{
        public ItemBinder getKind();
        public String getKey();
    }

}

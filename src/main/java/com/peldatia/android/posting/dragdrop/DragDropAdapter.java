/*
 * Presents three item lists (header, body and footer) to a RecyclerView as one flat sequence:
 * headers first, then body items, then footers. getItem and the count methods map a flat position
 * to a list and an index. getItemViewType reports each item's edit view type as an enum ordinal,
 * and createDragDropViewHolder turns that ordinal back into the enum for the subclass's
 * createItemViewHolder. The add, insert and remove methods change one list and then notify the
 * RecyclerView with a flat position, so body indices are shifted by the header count. The
 * package-private insertBodyItemAt and removeBodyItemAt take flat positions and serve
 * DragDropRecyclerView's onItemMoved.
 */
package com.peldatia.android.posting.dragdrop;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;

import java.util.ArrayList;

public abstract class DragDropAdapter extends RecyclerView.Adapter {
    protected DragDropViewHolder.PositionProvider touchListener;
    /**
     * Header and footer lists start empty, and several methods use them without a null check; only
     * bodyItems is null-checked and recreated on demand.
     */
    protected ArrayList<DragDropItem> headerItems = new ArrayList<DragDropItem>();
    protected ArrayList<DragDropItem> bodyItems = new ArrayList<DragDropItem>();
    protected ArrayList<DragDropItem> footerItems = new ArrayList<DragDropItem>();
    protected DragDropViewHolder.ItemClickListener clickListener;
    /**
     * Read in bindItemView to find the row that is currently being dragged.
     */
    protected DragDropRecyclerView recyclerView;


    public DragDropAdapter(DragDropRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    /**
     * Listeners are attached only when a holder is created, so a holder created before
     * setItemClickListener or setItemTouchListener is called does not receive the later listener.
     */
    public final DragDropViewHolder createDragDropViewHolder(ViewGroup parent, int viewType) {
        DragDropViewHolder viewHolder = createItemViewHolder(parent, DragDropItemViewType.get(viewType));

        if (clickListener != null) {
            viewHolder.setItemClickListener(clickListener);
        }
        if (touchListener != null) {
            viewHolder.setPositionSource(touchListener);
        }

        return viewHolder;
    }

    public void bindItemView(DragDropViewHolder viewHolder, int position) {
        // Holders are recycled, so selection and alpha are reset on every bind; otherwise a row
        // reused from the dragged position would stay dimmed at 0.2.
        viewHolder.setSelected(false);

        DragDropItem item = getItem(position);
        // The row at the helper's drag source position is drawn at 0.2 alpha while a drag runs;
        // the null checks cover binding before a recycler view or helper exists.
        if (recyclerView != null && recyclerView.dragDropHelper != null && recyclerView.dragDropHelper.isDragging() && recyclerView.dragDropHelper.getDraggingFromPosition() == position) {
            viewHolder.itemView.setAlpha(0.2f);
        } else {
            viewHolder.itemView.setAlpha(1.0f);
        }
        viewHolder.itemView.setTag(item);

        viewHolder.bind(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItemView((DragDropViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDragDropViewHolder(parent, viewType);
    }

    public abstract DragDropViewHolder createItemViewHolder(ViewGroup parent, DragDropItemViewType viewType);

    public int getHeaderCount() {
        return headerItems != null ? headerItems.size() : 0;
    }

    public int getFooterCount() {
        return footerItems != null ? footerItems.size() : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (bodyItems != null ? bodyItems.size() : 0) + getFooterCount();
    }

    /**
     * Header plus body count, which is the flat position just past the last body item; addBodyItem
     * notifies at this value minus one.
     */
    public int getPinnedCount() {
        return getHeaderCount() + (bodyItems != null ? bodyItems.size() : 0);
    }

    public int getBodyCount() {
        return bodyItems != null ? bodyItems.size() : 0;
    }

    public DragDropItem getBodyItem(int position) {
        return bodyItems != null && bodyItems.size() > position ? bodyItems.get(position) : null;
    }

    /**
     * Example with 1 header, 3 body and 2 footer items: position 0 is headerItems[0], positions 1
     * to 3 are bodyItems[0] to [2], positions 4 and 5 are footerItems[0] and [1], and position 6
     * or more returns null.
     */
    public DragDropItem getItem(int position) {
        int headerCount = getHeaderCount();
        int bodyCount = bodyItems != null ? bodyItems.size() : 0;
        int footerCount = getFooterCount();

        if (position >= headerCount + bodyCount + footerCount) {
            return null;
        }

        if (position < headerCount) {
            return headerItems.get(position);
        } else if (position < headerCount + bodyCount) {
            return bodyItems.get(position - headerCount);
        } else {
            return footerItems.get(position - headerCount - bodyCount);
        }
    }

    /**
     * A position past the end yields POST_UNKNOWN. The ordinal is decoded again by
     * DragDropItemViewType.get, so both sides depend on the same enum order.
     */
    @Override
    public int getItemViewType(int position) {
        DragDropItem item = getItem(position);

        DragDropItemViewType type = (item == null) ? DragDropItemViewType.POST_UNKNOWN : item.getEditViewType();
        return type.ordinal();
    }

    /**
     * Returns the field itself, so changes made through it bypass the notify calls.
     */
    public ArrayList<DragDropItem> getBodyItems() {
        return bodyItems;
    }

    /**
     * Builds a new list on each call, in flat display order.
     */
    public ArrayList<DragDropItem> getAllItems() {
        ArrayList<DragDropItem> items = new ArrayList<DragDropItem>();
        items.addAll(headerItems);
        items.addAll(bodyItems);
        items.addAll(footerItems);
        return items;
    }

    public void addHeaderItem(DragDropItem item) {
        headerItems.add(item);
        // With headers first, the new last header's flat position equals its list index.
        notifyItemInserted((headerItems.size() - 1));
    }

    public void addFooterItem(DragDropItem item) {
        footerItems.add(item);
        // Flat position of the new last footer: all headers and body items, plus the footer count
        // minus one.
        notifyItemInserted((headerItems.size() + (bodyItems != null ? bodyItems.size() : 0) + footerItems.size() - 1));
    }

    public void addBodyItem(DragDropItem item) {
        if (bodyItems == null) {
            bodyItems = new ArrayList<DragDropItem>();
        }
        bodyItems.add(item);
        notifyItemInserted((getPinnedCount() - 1));
    }

    /**
     * position is an index into bodyItems, not a flat position; the header count is added only for
     * the notification. A null item is ignored, though the body list is still created.
     */
    public void insertBodyItem(int position, DragDropItem item) {
        if (bodyItems == null) {
            bodyItems = new ArrayList<DragDropItem>();
        }
        if (item == null) {
            return;
        }
        bodyItems.add(position, item);
        notifyItemInserted((position + headerItems.size()));
    }

    public void removeBodyItem(DragDropItem item) {
        if (bodyItems == null) return;
        // The index is read before removal, since afterwards the item can no longer be found.
        int index = bodyItems.indexOf(item);
        bodyItems.remove(item);
        notifyItemRemoved((index + headerItems.size()));
    }

    /**
     * The flat position is found by searching headers, body and footers in that order; for an item
     * in more than one list, the first match wins.
     */
    public int indexOfItem(DragDropItem item) {
        if (item == null || bodyItems == null) {
            return -1;
        }
        int index;

        index = headerItems.indexOf(item);
        if (index != -1) {
            return index;
        }

        index = bodyItems.indexOf(item);
        if (index != -1) {
            return headerItems.size() + index;
        }

        index = footerItems.indexOf(item);
        if (index != -1) {
            return headerItems.size() + bodyItems.size() + index;
        }

        return -1;
    }

    /**
     * Index relative to the start of the body, with footers continuing after the last body item:
     * with 3 body items, footerItems[0] gives 3.
     */
    public int indexOfBodyItem(DragDropItem item) {
        if (item == null || bodyItems == null) return -1;
        int index = bodyItems.indexOf(item);
        if (index != -1) {
            return index;
        }
        index = footerItems.indexOf(item);
        if (index != -1) {
            return bodyItems.size() + index;
        }
        return -1;
    }

    public void setItemClickListener(DragDropViewHolder.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItemTouchListener(DragDropViewHolder.PositionProvider touchListener) {
        this.touchListener = touchListener;
    }

    void insertBodyItemAt(int position, DragDropItem item) {
        if (bodyItems == null) {
            bodyItems = new ArrayList<DragDropItem>();
        }
        if (item == null) {
            return;
        }
        // Converts a flat position to a body index and clamps positions inside the header range to
        // 0, so such an item goes to the start of the body. Example: with 2 headers, position 5
        // inserts at bodyItems[3] and notifies position 5, while position 1 inserts at
        // bodyItems[0].
        int beforeIndex = position - headerItems.size();
        if (beforeIndex < 0) {
            beforeIndex = 0;
        }
        bodyItems.add(beforeIndex, item);
        notifyItemInserted(beforeIndex + headerItems.size());
    }

    public void removeBodyItemAt(int position) {
        if (bodyItems == null) return;

        // Uses the same flat-to-body conversion and clamping as insertBodyItemAt, so a position
        // inside the headers removes the first body item.
        int index = position - headerItems.size();
        if (index < 0) {
            index = 0;
        }
        bodyItems.remove(index);
        notifyItemRemoved(index + headerItems.size());
    }


}

/*
 * Base adapter for report lists: it keeps the list handed to setItems, asks each item for its view
 * type and binds each item to its holder.
 */
package com.peldatia.android.moot.feature.report;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The type Report list adapter.
 */
public abstract class ReportListAdapter extends RecyclerView.Adapter {

  /**
   * The Items.
   */
  List<ReportListItem> items;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((BindingViewHolder) holder, position);
  }

  /**
   * Holders must be BindingViewHolder instances; a null holder or a null item is skipped.
   */
  public void bindViewHolder(BindingViewHolder holder, int position) {
    if (holder == null) {
      return;
    }

    ReportListItem item = getItem(position);

    if (item != null) {
      holder.bind(item);
    }
  }

  /**
   * Sets items.
   *
   * @param items the items
   */
  public void setItems(List<ReportListItem> items) {
    // Keeps the given list itself and redraws every row.
    this.items = items;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return (items == null) ? 0 : items.size();
  }

  /**
   * Gets item.
   *
   * @param pos the pos
   * @return the item
   */
  public ReportListItem getItem(int pos) {
    // A negative position gives null; a position at or past the list size throws from the list.
    if (pos < 0) {
      return null;
    }

    return (items != null) ? items.get(pos) : null;
  }

  @Override
  public int getItemViewType(int position) {
    ReportListItem item = getItem(position);
    // A null item reports view type 0.
    return (item == null) ? 0 : item.getViewType();
  }
}

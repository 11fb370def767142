package com.peldatia.android.moot.feature.report;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a data binding and uses its root view as the item view. Subclasses bind one kind of
 * ReportListItem.
 */
public abstract class BindingViewHolder<B extends ViewDataBinding, VM extends ReportListItem>
    extends RecyclerView.ViewHolder {

  B binding;

  /**
   * Instantiates a new Binding view holder.
   *
   * @param binding the binding
   */
  public BindingViewHolder(B binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

  /**
   * Gets binding.
   *
   * @return the binding
   */
  public B getBinding() {
    return binding;
  }

  /**
   * Bind.
   *
   * @param item the item
   */
  public abstract void bind(VM item);
}

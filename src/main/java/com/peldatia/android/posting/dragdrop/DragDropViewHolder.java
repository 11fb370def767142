/*
 * Base holder for drag-and-drop rows. It makes a data-binding root the item view and pushes a view
 * model and presenter into the binding under variable ids the subclass supplies. Clicks go to an
 * ItemClickListener, together with the DragDropItem stored as the item view's tag. DragDropHelper
 * asks isDropAllowed when it picks a drop row.
 */
package com.peldatia.android.posting.dragdrop;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public abstract class DragDropViewHolder<B extends ViewDataBinding, VM extends androidx.databinding.BaseObservable, P extends DragDropPresenter>
        extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected B binding;
    protected VM viewModel;
    protected P presenter;

    /** 드래그 관련  */
    public interface PositionProvider {
        int getPosition();
    }
    protected PositionProvider positionSource;


    public interface ItemClickListener {
        void onItemClick(View view, DragDropItem item);
        void onItemViewClick(DragDropViewHolder viewHolder, DragDropItem item);
        void onReset();
    }
    protected ItemClickListener itemClickListener;
    /**
     * Reports the clicked view and the tagged item. The item view's tag must be a DragDropItem or
     * null, or the cast throws.
     */
    protected View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, (DragDropItem) itemView.getTag());
            }
        }
    };


    public DragDropViewHolder(B binding) {
        super(binding.getRoot());

        this.binding = binding;

        // This runs before the subclass's field initialisers and constructor body, so
        // getClickableView may rely only on binding, which is assigned just above.
        if (getClickableView() != null) {
            getClickableView().setOnClickListener(clickHandler);
        }
    }

    public abstract void bind(DragDropItem item);

    public abstract void setSelected(boolean isSelect);

    public abstract View getClickableView();

    /**
     * drop 허용 여부.
     */
    public boolean isDropAllowed() {
        // A subclass returning false makes DragDropHelper clear its drop target over this row.
        return true;
    }

    /**
     * 아이템 이동 가능 여부
     */
    public boolean isMovable() {
        return true;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setPositionSource(PositionProvider positionSource) {
        this.positionSource = positionSource;
    }


    @Override
    public void onClick(View v) {
        // Marks the holder selected before notifying. This path is separate from clickHandler and
        // runs only where this holder is set as a view's click listener.
        setSelected(true);
        if (itemClickListener != null) {
            itemClickListener.onItemViewClick(this, (DragDropItem) itemView.getTag());
        }
    }

    public abstract int getVariableId();

    public abstract int getPresenterVariableId();


    public B getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public P getPresenter() { return presenter; }

    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
        // Reads the field back through the getter, so the model must be assigned first.
        binding.setVariable(getVariableId(), getViewModel());
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
        binding.setVariable(getPresenterVariableId(), getPresenter());
    }
}

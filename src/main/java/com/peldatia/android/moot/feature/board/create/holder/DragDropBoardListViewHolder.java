/*
 * Shows a drag-drop row of board tags and lets at most one tag be selected at a time. bind takes a
 * DragDropBoardListItem as the view model, uses its listener as the presenter, and hands the
 * binding a shared tag click listener. That listener builds tag views on demand. On a click it
 * clears every tag in the view model, toggles the clicked one and reports it to the item's
 * listener. BoardTagViewModel wraps a Board with its name and selection flag, can be written to a
 * Parcel, and notifies binding observers when selection changes.
 */
package com.peldatia.android.moot.feature.board.create.holder;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractDragDropBoardItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostBoardTagBinding;
import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.customview.Identifiable;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.entity.board.create.DragDropBoardListItem;
import com.peldatia.android.moot.util.binding.Presenter;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

public class DragDropBoardListViewHolder extends DragDropViewHolder<AbstractDragDropBoardItemBinding, DragDropBoardListItem, DragDropPresenter> {

    private Logger logger = Logger.forTag("DragDropBoardListViewHolder");

    /**
     * There is one listener per holder, shared by every tag in the row, and getViewHolder returns
     * a new BoardTagViewHolder on each call.
     */
    private BoardTagClickListener boardTagClickListener = new BoardTagClickListener() {
        @Override
        public BoardTagViewHolder getViewHolder() {
            return createViewHolder();
        }

        @Override
        public void onBoardTagClick(View v, BoardTagViewModel item) {
            // The old state is read before the loop because the clicked tag is in the list and
            // gets cleared too. Clicking a selected tag leaves no tag selected. Clicking an
            // unselected tag leaves only that tag selected.
            boolean curState = item.isSelected();
            // A null tag list skips the clearing, but the clicked tag is still toggled.
            if (getViewModel().getBoardTags() != null) {
                for (BoardTagViewModel boardTag : getViewModel().getBoardTags()) {
                    boardTag.setSelected(false);
                }
            }
            item.setSelected(!curState);
            // The listener is called even when the click just deselected the tag, so it has to
            // check item.isSelected().
            getViewModel().getListener().onBoardSelected(item);

        }

        public BoardTagViewHolder createViewHolder() {
            // Built on the application context from ApplicationHolder, not on the row's own view
            // context.
            return new BoardTagViewHolder(ApplicationHolder.getApplication());
        }
    };

    public DragDropBoardListViewHolder(AbstractDragDropBoardItemBinding binding) {
        super(binding);
        // Taps on the root go to this holder, while getClickableView reports only the divider.
        binding.getRoot().setOnClickListener(this);
        binding.tagList.setRestore(false);
    }

    @Override
    public View getClickableView() {
        return binding.divider;
    }

    @Override
    public void bind(DragDropItem object) {
        // Objects of any other type are ignored, so the previous view model and presenter stay
        // bound.
        if (object instanceof DragDropBoardListItem) {
            DragDropBoardListItem item = (DragDropBoardListItem) object;
            setViewModel(item);
            // The item's listener is used twice: once as the presenter here, and again in
            // onBoardTagClick through getViewModel().getListener().
            setPresenter(item.getListener());
            getBinding().setClickListener(boardTagClickListener);
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    @Override
    public int getVariableId() {
        return 306;
    }

    @Override
    public int getPresenterVariableId() {
        return 410;
    }

    @Override
    public boolean isMovable() {
        return false;
    }

    public interface BoardTagClickListener extends BindableItem<BoardTagViewHolder> {
        void onBoardTagClick(View v, BoardTagViewModel item);
    }


    public static class BoardTagViewHolder extends MultilineHorizontalDataBindingViewHolder<ViewRichpostBoardTagBinding, BoardTagViewModel, Presenter> {

        public BoardTagViewHolder(Context context) {
            super(context);
        }

        public BoardTagViewHolder(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public BoardTagViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.view_richpost_board_tag;
        }
    }

    /**
     * Holds one board tag: the Board, its name copied at construction, and a selection flag that
     * bound views observe.
     */
    public static class BoardTagViewModel extends BaseObservable implements Parcelable, Identifiable {
        private Board board;
        private String boardName;
        private boolean selected;

        public BoardTagViewModel(Board board) {
            this.board = board;
            // The name is captured once, so later changes to the Board's name are not seen by
            // getBoardName or getId.
            boardName = board.getBoardName();
        }

        @Override
        public long getId() {
            // The id is the hash of the board name, so two boards with the same name get the same
            // id, and a null name throws.
            return boardName.hashCode();
        }

        public String getBoardName() {
            return boardName;
        }

        public Board getBoard() {
            return board;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Setting the flag always fires a change notice, even when the value is unchanged.
            notifyPropertyChanged(201);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fields are written as name, board, then a one-byte flag, and the Parcel
            // constructor must read them back in exactly this order.
            dest.writeString(this.boardName);
            dest.writeParcelable(this.board, flags);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected BoardTagViewModel(Parcel in) {
            this.boardName = in.readString();
            // The Board is read with its own class loader, which Parcel needs in order to create
            // the nested Parcelable.
            this.board = in.readParcelable(Board.class.getClassLoader());
            this.selected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<BoardTagViewModel> CREATOR = new Parcelable.Creator<BoardTagViewModel>() {
            @Override
            public BoardTagViewModel createFromParcel(Parcel source) {
                return new BoardTagViewModel(source);
            }

            @Override
            public BoardTagViewModel[] newArray(int size) {
                return new BoardTagViewModel[size];
            }
        };
    }
}

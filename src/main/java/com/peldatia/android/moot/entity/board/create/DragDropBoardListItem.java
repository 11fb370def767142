/*
 * Holds the selectable board tags for the board-picking row of the drag-and-drop post editor. Each
 * Board passed in is wrapped in a BoardTagViewModel when the item is built. selectBoard marks the
 * tags whose board number matches and reports each of them to the listener. A parcel carries only
 * the tag list.
 */
package com.peldatia.android.moot.entity.board.create;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

import io.reactivex.Observable;

import java.util.List;

public class DragDropBoardListItem extends BaseObservable implements DragDropItem {
    public static final Parcelable.Creator<DragDropBoardListItem> CREATOR = new Parcelable.Creator<DragDropBoardListItem>() {
        @Override
        public DragDropBoardListItem createFromParcel(Parcel source) {
            return new DragDropBoardListItem(source);
        }

        @Override
        public DragDropBoardListItem[] newArray(int size) {
            return new DragDropBoardListItem[size];
        }
    };

    private BoardSelectListener listener;
    private List<BoardTagViewModel> boardTags;

    /**
     * The tag list is built synchronously, since toList().blockingGet() runs the whole mapping on
     * the calling thread. An empty boardList gives an empty list, not null.
     */
    public DragDropBoardListItem(List<Board> boardList, BoardSelectListener listener) {
        this.boardTags = Observable.fromIterable(boardList)
                .map((Board item) -> new BoardTagViewModel(item)).toList().blockingGet();
        this.listener = listener;
    }

    public List<BoardTagViewModel> getBoardTags() {
        return boardTags;
    }

    public void selectBoard(long boardNo) {
        if (boardTags == null) {
            return;
        }

        // Every tag is cleared before it is compared, and each match is then set and reported. For
        // boards 3, 5 and 7 with boardNo 5, only the second tag ends up selected and the listener
        // is called once. With no match, all tags end up unselected and there is no callback.
        for(BoardTagViewModel boardTag : boardTags) {
            boardTag.setSelected(false);
            if(boardTag.getBoard().getBoardNo() == boardNo) {
                boardTag.setSelected(true);
                listener.onBoardSelected(boardTag);
            }
        }

    }

    public BoardSelectListener getListener() {
        return listener;
    }

    @Override
    public DragDropItemViewType getEditViewType() {
        return DragDropItemViewType.POST_BOARD_LIST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the tag list is written, so the parcel constructor rebuilds the tags and leaves the
        // listener unset.
        dest.writeTypedList(this.boardTags);
    }

    protected DragDropBoardListItem(Parcel in) {
        this.boardTags = in.createTypedArrayList(BoardTagViewModel.CREATOR);
    }

    public interface BoardSelectListener extends DragDropPresenter {
        void onBoardSelected(BoardTagViewModel item);
    }
}

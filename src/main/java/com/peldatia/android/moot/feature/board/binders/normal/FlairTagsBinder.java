package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.LongViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 소모임 페이지 내 플레어 영역을 표시하기 위한 클래스
 */
public class FlairTagsBinder extends BaseObservable implements BoardItem {

    ArrayList<Board> boards = new ArrayList<>();

    LongViewModel selectedBoardStore;

    /**
     * The store is keyed by lounge number and scoped to the activity when the fragment is
     * attached, so every binder for the same lounge in that activity shares one selected board. If
     * the fragment is detached, the fragment itself is the scope.
     */
    public FlairTagsBinder(Fragment fragment, long loungeNo) {
        selectedBoardStore = LongViewModel.getInstance(
                fragment.getActivity() != null ? fragment.getActivity() : fragment,
                String.format("FLAIR_SELECTED_BOARD_VM_LOUNGE_NO_%1$s", loungeNo));
    }

    public ArrayList<Board> getBoards() {
        return boards;
    }

    /**
     * Replaces the contents of the existing list rather than the list itself, so anyone holding
     * the list from getBoards sees the update. A null argument clears the list.
     */
    public void setBoards(List<Board> boards) {

        if (boards == null) {
            boards = new ArrayList<>();
        }

        // Clearing before adding makes this a full replacement. Passing the same list returned by
        // getBoards would empty it before the copy.
        this.boards.clear();
        this.boards.addAll(boards);
    }

    public androidx.lifecycle.MutableLiveData<Long> getSelectedBoardNoLiveData() {
        return selectedBoardStore.getLiveData();
    }

    /**
     * Returns 0 when no board has been selected yet in this lounge's store.
     */
    public long getSelectedBoardNo() {
        return selectedBoardStore.getLiveData().getValue() != null ?
                selectedBoardStore.getLiveData().getValue() : 0l;
    }

    /**
     * Writes to the shared store, so other binders for the same lounge see the new selection. On the
     * main thread it is set at once: the list is asked for right after a tap, with the selection read back.
     */
    public void setSelectedBoardNo(long selectedBoardNo) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            selectedBoardStore.getLiveData().setValue(selectedBoardNo);
            return;
        }
        selectedBoardStore.setModel(selectedBoardNo);
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_FLAIR_TAGS;
    }

    /**
     * There is no per-item key, so this always returns null.
     */
    @Override
    public String getKey() {
        return null;
    }

}

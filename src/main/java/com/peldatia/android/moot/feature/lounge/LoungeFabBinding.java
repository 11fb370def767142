/*
 * Holds the observable state behind a floating action button on a lounge screen, plus the click
 * listener interface its views call. FabViewModel.bind stores the lounge and clears both board
 * lists. It then looks up a LongViewModel under a key built from the lounge number and observes
 * its LiveData, with the activity as lifecycle owner. Each change of the selected board number
 * fires a property notification, so bound views re-read values such as getFabIcon.
 */
package com.peldatia.android.moot.feature.lounge;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.LongViewModel;

import io.reactivex.Observable;

import java.util.List;

public class LoungeFabBinding {
  public interface FabClickListener {
    void onFabClick(View view, FabViewModel viewModel);
    void onFabClickWithState(View view, FabViewModel viewModel, boolean hasSelectedBoard);
    void onFabLongClick(View view, FabViewModel viewModel);
    void onFabAction(View view, FabViewModel viewModel);
  }

  /**
   * Serves as its own LiveData observer; until bind runs, getFabIcon and getSelectedBoardNo return
   * only their defaults.
   */
  public static class FabViewModel extends BaseObservable implements Observer<Long> {
    List<Board> boardList;
    List<Board> allBoards;
    LongViewModel selectedBoardViewModel;

    Lounge lounge;
    boolean visible = true;
    boolean expanded = false;
    boolean loaded = false;
    public FabViewModel(boolean visible) {
      this.visible = visible;
    }
    public FabViewModel() {
    }

    public boolean getExpanded() {
      return expanded;
    }

    /**
     * Returns the chats icon only when the selected board number is -3; an unbound model, a null
     * value or any other number, e.g. 7, gives the default icon.
     */
    public int getFabIcon() {
      if (selectedBoardViewModel == null) {
        return R.drawable.ico_floating_btn;
      }
      Long boardNumber = selectedBoardViewModel.getLiveData().getValue();
      if (boardNumber == null) {
        return R.drawable.ico_floating_btn;
      }

      return boardNumber == -3L ? R.drawable.ico_floating_chats : R.drawable.ico_floating_btn;
    }

    public void bind(FragmentActivity activity, Lounge lounge) {
      this.lounge = lounge;
      setBoardList(null);
      setAllBoards(null);
      // Models bound to the same lounge in one activity share this instance, because the key holds
      // the lounge number, e.g. lounge 42 uses FAB_SELECTED_BOARD_VM_LOUNGE_NO_42.
      selectedBoardViewModel = LongViewModel.getInstance(activity, String.format("FAB_SELECTED_BOARD_VM_LOUNGE_NO_%1$s", String.valueOf(lounge.getLoungeNo())));
      selectedBoardViewModel.getLiveData().observe(activity, this);
    }

    public Lounge getLounge() {
      return lounge;
    }

    /**
     * Returns 0 both before bind and while the LiveData holds null.
     */
    public long getSelectedBoardNo() {
      if (selectedBoardViewModel == null) {
        return 0;
      }
      Long boardNo = selectedBoardViewModel.getLiveData().getValue();
      return boardNo != null ? boardNo.longValue() : 0L;
    }

    public void setExpanded(boolean expanded) {
      this.expanded = expanded;
      notifyPropertyChanged(100);
    }

    public List<Board> getBoardList() {
      return boardList;
    }

    public void setBoardList(List<Board> boardList) {
      this.boardList = boardList;
      notifyPropertyChanged(174);
      notifyPropertyChanged(399);
      notifyPropertyChanged(301);
    }

    public List<Board> getAllBoards() {
      return allBoards;
    }

    /**
     * Unlike setBoardList, this fires no property change, so bound views do not refresh from it
     * alone.
     */
    public void setAllBoards(List<Board> allBoards) {
      this.allBoards = allBoards;
    }

    public boolean getVisible() {
      return visible;
    }

    public void setVisible(boolean visible) {
      this.visible = visible;
      notifyPropertyChanged(293);
      notifyPropertyChanged(61);
    }

    /**
     * True when at least one board has type TRADING_POSTS; the filter runs synchronously through
     * blockingGet, and an unbound model or an empty list gives false.
     */
    public boolean getHasTradingPosts() {
      if (lounge == null || boardList == null || boardList.isEmpty()) {
        return false;
      }
      return Observable.fromIterable(boardList).filter((io.reactivex.functions.Predicate<Board>) board -> board.getBoardType() == Board.Type.TRADING_POSTS).toList().blockingGet().size() > 0;
    }

    @Override
    public void onChanged(Long aLong) {
      Logger.forTag("FabInterface").d("selected boardNo = " + aLong);
      notifyPropertyChanged(99);
    }

    public boolean isFabBusy() {
      return false;
    }
  }

}

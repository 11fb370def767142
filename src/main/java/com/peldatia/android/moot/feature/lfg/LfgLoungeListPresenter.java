/*
 * Loads the lounges that support LFG from the lounge service, turns them into board items, and
 * swaps the board's contents in one batch on the adapter's worker. The list can begin with two
 * guide cards, an empty header and a search card. Lounge clicks go either to the
 * LfgHomeController, which selects the lounge and reloads, or to a LoungeClickListener, depending
 * on which constructor built the presenter. renderLounges takes items that are already built and
 * swaps them in through the same queued steps.
 */
package com.peldatia.android.moot.feature.lfg;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgBinderType;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder;
import com.peldatia.android.moot.feature.popup.LfgLoungesPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 파티 찾기 게임 목록 표시 화면의 프리젠테이터입니다.
 */
public class LfgLoungeListPresenter extends BoardAdapterHelper<BoardItem> implements BinderCallback, BindingObjectListener,
        ItemClickListener<LfgLoungeBinder> {
    /**
     * Each constructor sets only one of clickListener and controller; onItemClick uses the
     * controller whenever it is set.
     */
    LoungeClickListener clickListener;
    LfgHomeFragment.LfgHomeController controller;
    /**
     * Constructor method of LfgLoungeListPresenter.
     * @param b 보드의 어댑터 객체입니다.
     */
    public LfgLoungeListPresenter(BoardAdapter b, LoungeClickListener clickListener) {
        super(b);
        this.clickListener = clickListener;
    }

    public LfgLoungeListPresenter(BoardAdapter b, LfgHomeFragment.LfgHomeController controller) {
        super(b);
        this.controller = controller;
    }

    public void renderLounges(List<BoardItem> loungeItems) {
        // A null list leaves the board as it is, while an empty list still clears the contents.
        if(loungeItems != null) {
            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    // On the worker, leftover pending operations are dropped, then a clear and an
                    // insert are queued, and dispatchPending applies them together, so the board
                    // never shows old and new items mixed.
                    adapter.resetPending();
                    adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                    adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, loungeItems);
                    adapter.dispatchPending();
                }
            });
        }
    }

    /**
     * LFG 지원 라운지 목록을 로드하는 메서드입니다.
     * @param includeEmptyHeader true 이면 안내 헤더와 검색 항목을 목록 앞에 추가합니다.
     */
    public void loadLounges(final boolean includeEmptyHeader) {
        LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        ApiCallExecutor.getInstance().execute(loungeService.getLfgLounges(), new ToastApiCallback<List<Lounge>>() {
            @Override
            public void onPreExecute() {
                // These two hooks bracket the call: notifyAllChanged before it starts and
                // resetItems after it ends, with or without a completed result.
                adapter.notifyAllChanged();
            }

            @Override
            public void onPostExecute(boolean completed) {
                super.onPostExecute(completed);
                adapter.resetItems();
            }

            @Override
            public void onComplete(List<Lounge> lounges) {
                super.onComplete(lounges);

                // Building the items and updating the board both run on the adapter's worker.
                adapter.executeOnWorker(()->buildLoungeItems(includeEmptyHeader, lounges));
            }

            private void buildLoungeItems(boolean includeEmptyHeader, List<Lounge> lounges) {
                // 1. 빈 헤더 생성
                List<BoardItem> renders = new ArrayList<>();
                // With the header, the prefix holds the empty header and then the search card,
                // followed by one binder per lounge; three lounges give two prefix items and three
                // lounge items.
                if(includeEmptyHeader) {
                    CardBinder topBinder = new CardBinder(LfgBinderType.TYPE_LFG_HOME_EMPTY_HEADER);
                    CardBinder searchHeader = new CardBinder(LfgBinderType.TYPE_LFG_HOME_EMPTY_SEARCH);
                    renders.add(topBinder);
                    renders.add(searchHeader);
                }

                // 2. 라운지 렌더할 정보 생성
                List<BoardItem> itemBinders = new ArrayList<>();
                if(lounges != null) {
                    for(Lounge l : lounges) {
                        // Each binder gets the opposite of includeEmptyHeader, so lounges under
                        // the guide header are built with false and those without it with true.
                        LfgLoungeBinder binder = new LfgLoungeBinder(!includeEmptyHeader).bind(l);
                        itemBinders.add(binder);
                    }
                }

                adapter.resetPending();
                // The full clear also removes any earlier prefix before the new prefix and lounge
                // items go in; a null lounge list still clears and then inserts only the prefix.
                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, renders);
                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, itemBinders);
                adapter.dispatchPending();
            }
        });
    }

    @Override
    public void onItemClick(View target, LfgLoungeBinder item) {
        // Stores the lounge and reloads; with a lounge number now stored, the controller loads the
        // feed or history in place of this picker.
        if(controller != null) {
            controller.onLoungeSelected(item.lounge);
            // 클릭 이후 데이터를 다시 로드함
            controller.loadLounges(true);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_GUIDE_LOUNGE);
        } else {
            if (clickListener != null) {
                clickListener.onLoungeClick(target, item.lounge);
            }
        }
    }

    @Override
    public void bindView(View view, Object bindingItem) {
        // Acts only for the search card, and only when the presenter was built with a controller;
        // nothing happens once the fragment reference has been cleared.
        if(bindingItem instanceof CardBinder && controller != null) {
            CardBinder binder = (CardBinder)bindingItem;
            if(binder.getKind() == LfgBinderType.TYPE_LFG_HOME_EMPTY_SEARCH) {
                // 검색 항목을 누른 경우
                Fragment f = controller.fragmentRef.get();
                if(f != null) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.APP_MAIN_LFG_GUIDE_SEARCH);
                    Intent intent = new Intent(f.getActivity(), LfgLoungesPopupDialog.class);
                    // Uses request code 3097, which LfgHomeFragment's onActivityResult treats as a
                    // lounge pick.
                    f.getActivity().startActivityForResult(intent, 3097);
                }
            }
        }
    }

    /**
     * 목록에서 라운지를 선택했을 때 호출되는 콜백 메서드를 선언합니다.
     */
    public interface LoungeClickListener {
        void onLoungeClick(View target, Lounge lounge);
    }
}

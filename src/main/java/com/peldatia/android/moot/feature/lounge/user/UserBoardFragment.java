/*
 * Shows one tab of a user's profile board and keeps its empty state and scroll events in step with
 * the host. onCreate reads the "tab_type" argument, picks the matching controller subclass over a
 * shared item list and board component, and gives it a user number. onCreateView inflates the
 * layout, sets the empty text, installs a sticky-header hook that stretches the spacing row, then
 * starts the controller worker and adds the footer. Loads run through controller.loadBoard with
 * the current history tab, triggered by bindLounge, the first reselect, reloads, activity results
 * and tab selection. Scroll and refresh callbacks are forwarded to listeners set from outside, and
 * the worker is stopped when the view is destroyed or the fragment detaches.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes.SpacingProvider;
import com.peldatia.android.feature.board.utils.StickyHeaderDecoration.StickyHeaderListener;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents.ClickEvent;
import com.peldatia.android.moot.databinding.FragBoardUserBinding;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabFragment;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabType;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserBoardFragment extends BoardTabFragment implements BoardCallback<BinderViewHolder>, UserBoardController.RefreshListener, UserBoardController.BoardStateListener, UserBoardController.TabSelectListener {

  private static final Logger LOG = Logger.forTag("PostCardBoardFragment");

  /**
   * Default until onCreate overwrites it from the arguments; any value other than comment or
   * bookmark falls through to the posts controller.
   */
  BoardTabType tabType = BoardTabType.USER_POST;

  RecyclerView boardView;

  TextView noPostView;

  FragBoardUserBinding binding;

  View rootView;

  UserBoardHolderFactory holderFactory;

  UserBoardController controller;

  /**
   * Guards the reselect path so only the first reselect starts a load; later reselects do nothing.
   */
  AtomicBoolean loaded = new AtomicBoolean(false);

  UserBoardController.RefreshListener refreshListener;
  UserBoardController.BoardStateListener stateListener;

  BoardComponent boardController;

  /**
   * Shared by the board component and the adapter built in onCreate, so both see the same items.
   */
  BoardItemList items = new BoardItemList();

  /**
   * Null until selectTab runs; passed to every loadBoard call and used by the LFG empty view.
   */
  HistoryTab historyTab;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must hold a serializable "tab_type"; without it the switch below cannot pick
    // a controller.
    tabType = (BoardTabType) getArguments().getSerializable("tab_type");

    holderFactory = new UserBoardHolderFactory(getActivity());

    // The component is built before any controller because each controller's adapter wraps it.
    boardController = new BoardComponent<>(holderFactory, UserBoardFragment.this);

    switch (tabType) {
      case USER_COMMENT:
        controller = new UserCommentsBoardController(this, new BoardAdapter<>(boardController, items), holderFactory);
        break;
      case USER_BOOKMARK:
        controller = new UserBookmarkController(this, new BoardAdapter<>(boardController, items), holderFactory);
        break;
      default:
        controller = new UserBoardPostsController(this, new BoardAdapter<>(boardController, items), holderFactory);
        break;
    }

    // A positive userNo selects that user's board; 0 or below falls back to the signed-in
    // account's user number.
    if (userNo > 0) {
      controller.setUserNo(userNo);
    } else {
      controller.setUserNo(AccountPreference.prefs().getUserNo());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.frag_board_user, container, false);
    rootView = binding.getRoot();
    boardView = rootView.findViewById(R.id.board_view);
    noPostView = rootView.findViewById(R.id.no_post);

    // Only comment tabs get their own empty text; bookmarks and every other tab share no_post.
    switch (tabType) {
      case USER_COMMENT:
        noPostView.setText(R.string.no_comment);
        break;
      case USER_BOOKMARK:
        noPostView.setText(R.string.no_post);
        break;
      default:
        noPostView.setText(R.string.no_post);
        break;
    }

    // Setup must run after the views are found and before the worker starts, so the board has a
    // RecyclerView and item list when loading begins.
    boardController.setup(boardView, items);
    boardController.setDecorationListener(new StickyHeaderListener() {
      @Override public void onHeaderLayout(RecyclerView parent, RecyclerView.ViewHolder holder, int headerTop) {
        // stretch the spacing item so the list can scroll below the profile header
        if (holder instanceof SpacingProvider && ((SpacingProvider) holder).getSpacingType() == SpacingProvider.SpacingType.Spacing) {
          // Example: rootView height 1800 and minimum 400 give toolbarHeight 1400; with headerTop
          // 1000 the spacing row becomes 400 px tall, and at headerTop 1400 or more it is left
          // alone.
          final int minimumHeight = ResourceUtil.getDimensionPixelSize(R.dimen.profile_minimum_height);
          final int height = rootView.getHeight();
          final int toolbarHeight = height - minimumHeight;
          if (headerTop < toolbarHeight) {
            int lp = toolbarHeight - headerTop;
            final ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Skips setLayoutParams when the height already matches, which avoids a layout request
            // on every header pass.
            if (lp > 0 && layoutParams.height != lp) {
              layoutParams.height = lp;
              holder.itemView.setLayoutParams(layoutParams);
            }
          }
        }
      }

      @Override public void layoutHeader(SpacingProvider provider, int viewLeft, int viewTop, int viewWidth, int viewHeight) {
      }
    });

    // The worker starts before the footer is added; both are undone only through stopWorker in
    // onDestroyView and onDetach.
    controller.startWorker();
    controller.addFooter();
    return rootView;
  }

  public BoardTabType loadArguments() {
    return tabType;
  }

  /**
   * Stores the lounge so later reloads can reuse its name and number, then loads in the
   * foreground; a null lounge or a missing controller is ignored.
   */
  public void bindLounge(final Lounge lounge) {
    if (controller != null && lounge != null) {
      this.lounge = lounge;
      controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), true, false, historyTab);
    }
  }

  @Override public void onShowFragment(boolean reselect) {
    super.onShowFragment(reselect);
    // Nothing is loaded before onCreateView has found the board view.
    if (boardView == null) {
      return;
    }

    if (reselect) {
      // compareAndSet flips loaded only once, so a second reselect finds it true and skips the
      // load even if the first one found no lounge.
      if (loaded.compareAndSet(false, true)) {
        if (lounge != null) {
          controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), true, false, historyTab);
        }
      }
    }
  }

  @Override public void onHideFragment() {
    super.onHideFragment();
  }

  @Override public void onDetach() {
    super.onDetach();
    // stopWorker may run twice, once from onDestroyView and once here, whenever both callbacks
    // fire.
    if (controller != null) {
      controller.stopWorker();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (controller != null) {
      controller.stopWorker();
    }
  }

  @Override public void onLoadingChanged(boolean foreground) {
    if (controller != null && lounge != null) {
      // Passes foreground as false, unlike onReload and bindLounge which pass true.
      controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), false, false, historyTab);
    }
  }

  @Override public void onReload() {
    if (controller != null && lounge != null) {
      controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), true, false, historyTab);
    }
  }

  @Override public View getScrollingView() {
    return boardView;
  }

  @Override public void onRefreshingChanged(boolean refreshing) {
    // The refreshing flag is used directly as the empty flag: true shows the empty view, false
    // hides it.
    updateEmptyView(refreshing);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results that carry an Intent are handled; for request 1203, result codes 1004 and 1000
    // both reload the board.
    if (requestCode == 1203 && data != null) {
      if (resultCode == 1004 || resultCode == 1000) {
        // Assumes a lounge is already bound; unlike onReload, this does not check lounge for
        // null.
        controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), true, false, historyTab);
      }
    } else if (requestCode == 3061 && resultCode == Activity.RESULT_OK && data != null) {
      // Reads the parcelable history binder from the result and removes it from the current
      // history tab only when the controller is a UserLfgHistoryListAdapter.
      LfgHistoryBinder binder = data.getParcelableExtra("event_popup_achievement");
      if (controller instanceof UserLfgHistoryListAdapter) {
        ((UserLfgHistoryListAdapter) controller).removeFromList(binder, historyTab);
      }
    }
  }

  @Override public void updateEmptyView(boolean isEmpty) {
    // LFG tabs use the footer layout for their empty state; every other tab toggles noPostView.
    if (tabType != null && tabType == BoardTabType.USER_LFG) {
      updateLfgEmptyView(isEmpty);
    } else {
      if (noPostView != null) {
        // The visibility change is posted to the view's queue so it runs on the UI thread; before
        // onCreateView, noPostView is null and the call is ignored.
        noPostView.post(new Runnable() {
          @Override public void run() {
            noPostView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
          }
        });
      }
    }
  }

  public void updateLfgEmptyView(final boolean isEmpty) {
    // No empty state is shown until a history tab has been chosen through selectTab.
    if (historyTab == null) return;
    binding.footerLayout.post(new Runnable() {
      @Override public void run() {
        binding.footerLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        if (historyTab == HistoryTab.HISTORY) {
          binding.subtitleText.setText(ResourceUtil.getString(R.string.lfg_history_no_history));
          binding.titleText.setText(ResourceUtil.getString(R.string.lfg_history_no_history_btn));

          // Each call replaces the footer's click listener; a tap is dropped if the fragment is no
          // longer attached to an activity.
          binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              if (getActivity() == null) {
                return;
              }

              AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_NO_HISTORY_OPEN_HOME_LFG);
              LinkNavigator.openUrl(getActivity(), "moot://recommendedLfg");
            }
          });
        }

        if (historyTab == HistoryTab.FAVORITES) {
          binding.subtitleText.setText(ResourceUtil.getString(R.string.lfg_history_no_favorites));
          binding.titleText.setText(ResourceUtil.getString(R.string.lfg_history_no_favorites_btn));
          // From the empty favorites state, a tap switches to the history tab, which also logs and
          // reloads through selectTab.
          binding.footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              selectTab(HistoryTab.HISTORY);

              AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_NO_FAVORITES_OPEN_HISTORY);
            }
          });
        }
      }
    });
  }

  @Override public void onRefresh() {
    // Without a listener set through setVisibilityListener, refresh events are dropped.
    if (refreshListener != null) {
      refreshListener.onRefresh();
    }
  }

  @Override public void onTopReached() {
    if (stateListener != null) {
      stateListener.onTopReached();
    }
  }

  @Override public void onScrolled(boolean scrollToTop, long firstId, long lastId) {
    if (stateListener != null) {
      stateListener.onScrolled(scrollToTop, firstId, lastId);
    }
  }

  /**
   * The forwarding methods below return false when no state listener is set, so the board treats
   * the view as unable to scroll, not at the bottom and not empty.
   */
  @Override public boolean canScroll(long firstId, long lastId) {
    if (stateListener != null) {
      return stateListener.canScroll(firstId, lastId);
    }
    return false;
  }

  @Override public boolean onBottomReached() {
    if (stateListener != null) {
      return stateListener.onBottomReached();
    }
    return false;
  }

  @Override public boolean isEmpty() {
    if (stateListener != null) {
      return stateListener.isEmpty();
    }
    return false;
  }

  //----------------------------------------------------------------------------------------------
  // CALLBACK
  //----------------------------------------------------------------------------------------------

  @Override public void onBindItem(int adapterPosition, Object binder, BinderViewHolder holder) {

  }

  /**
   * The tab is stored before loading so later reloads and the LFG empty view use it; a null tab is
   * stored and passed as well. Nothing happens while the controller is null.
   */
  @Override public void selectTab(HistoryTab historyTab) {
    if (controller != null) {
      this.historyTab = historyTab;

      if (historyTab != null) {
        if (historyTab == HistoryTab.HISTORY) {
          AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_HISTORY_LIST);
        }

        if (historyTab == HistoryTab.FAVORITES) {
          AnalyticsHelper.logJackpotEvent(ClickEvent.LOUNGE_PROFILE_LFG_FAVORITES_LIST);
        }
      }
      controller.loadBoard(this.lounge.getLoungeName(), this.lounge.getLoungeNo(), true, false, historyTab);
    }
  }

  /**
   * Sets the refresh listener, replacing any earlier one; null turns forwarding off.
   */
  public void setVisibilityListener(UserBoardController.RefreshListener listener) {
    refreshListener = listener;
  }

  /**
   * Sets the scroll-state listener used by the forwarding methods above, replacing any earlier
   * one.
   */
  public void setSelectListener(UserBoardController.BoardStateListener selectListener) {
    stateListener = selectListener;
  }

  //----------------------------------------------------------------------------------------------
  // EOF CALLBACK
  //----------------------------------------------------------------------------------------------

  public enum HistoryTab {
    HISTORY,
    FAVORITES
  }
}

/*
 * Provides the base for the user profile board controllers: it receives item events from the board
 * binders and forwards them to typed hooks. The constructor keeps the fragment only through a weak
 * reference and has the factory register the binders with this object as every listener. The
 * general BoardItem callbacks are cast to PostCardBinder, CommentBinder or BoardItem and passed to
 * overridable hooks, which do nothing by default. Subclasses supply loadBoard, and addFooter
 * appends the footer card through the shared adapter. The nested interfaces are the callbacks the
 * hosting fragment implements for refresh, scroll state and history tab selection.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.board.binders.common.BinderItemListener;
import com.peldatia.android.moot.feature.board.binders.common.BoardBinderHandler;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.PostCardItemListener;
import com.peldatia.android.moot.feature.board.binders.common.UserTabBinder;
import com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener;

import java.lang.ref.WeakReference;

public abstract class UserBoardController extends BoardAdapterHelper<BoardItem> implements BinderCallback, PostCardItemListener, BinderItemListener, BoardBinderHandler<BoardItem>, LfgHistoryListener, ItemClickListener<BoardItem> {

  /**
   * Held weakly so the controller does not keep a destroyed fragment alive; get() can return null
   * once the fragment is collected.
   */
  WeakReference<Fragment> fragmentRef;

  /**
   * Owner of the board to load; stays 0 until setUserNo is called, which the fragment does right
   * after constructing the controller.
   */
  long userNo;

  public void setUserNo(long userNo) {
    this.userNo = userNo;
  }

  /**
   * Binders are registered here with this controller passed as all three listener arguments, so
   * binder events come back into the overrides below.
   */
  public UserBoardController(Fragment fragment, BoardAdapter adapter, UserBoardHolderFactory factory) {
    super(adapter);
    this.fragmentRef = new WeakReference<>(fragment);

    // register binders
    factory.registerBoardBinders(this, this, this);
  }

  public void onPostClick(View v, PostCardBinder postCardBinder) {
  }

  public boolean onPostLongClick(View v, PostCardBinder postCardBinder) {
    return false;
  }

  public void onPostSelected(View v, PostCardBinder postCardBinder) {
  }

  public void onPostPrimaryAction(View v, BoardItem binder) {
  }

  /**
   * Clicks are narrowed to CommentBinder; an item of any other class reaching this path throws
   * ClassCastException.
   */
  @Override public void onItemClick(View v, BoardItem binder) {
    onCommentItemClick(v, (CommentBinder) binder);
  }

  @Override public boolean onItemLongClick(View v, BoardItem binder) {
    return onCommentItemLongClick(v, (CommentBinder) binder);
  }

  /**
   * Post callbacks cast to PostCardBinder the same way, so only post card items may be routed
   * through them.
   */
  @Override public void onPostItemSelected(View v, BoardItem binder) {
    onPostSelected(v, (PostCardBinder) binder);
  }

  /**
   * Footer and bind callbacks arrive as Object and are cast to BoardItem before reaching the
   * overridable hooks.
   */
  @Override public void onFooterItemClick(View v, Object item) {
    onFooterClick(v, (BoardItem) item);
  }

  @Override public void onPostItemClick(View v, BoardItem binder) {
    onPostClick(v, (PostCardBinder) binder);
  }

  @Override public void onItemViewBound(View v, Object item) {
    onItemBound(v, (BoardItem) item);
  }

  @Override public boolean onPostItemLongClick(View v, BoardItem binder) {
    return onPostLongClick(v, (PostCardBinder) binder);
  }

  /**
   * The remaining listener callbacks are no-ops by default, and the long-click variants return
   * false so the event is not consumed; subclasses override only what they use.
   */
  @Override public void onHeaderClick(View v, BoardItem item) {

  }

  @Override public void onLikeClick(View v, BoardItem item) {
  }

  @Override public void onPostCardClick(View v, BoardItem item) {
  }

  @Override public void onCommentClick(View v, BoardItem item) {
  }

  @Override public boolean onLongClick(View v, BoardItem item) {
    return false;
  }

  @Override public void onShareClick(View v, BoardItem item) {
  }

  @Override public void onDislikeClick(View v, BoardItem item) {
  }

  public void onItemBound(View view, BoardItem binder) {

  }

  /**
   * Returning false means this handler claims no item unless a subclass overrides it.
   */
  @Override public boolean canBind(BoardItem binder) {
    return false;
  }

  public void onFooterClick(View view, BoardItem binder) {

  }

  public void onCommentItemClick(View v, CommentBinder binder) {
  }

  @Override public void onPostCheckBoxClick(View v, BoardItem item) {
  }

  public boolean onCommentItemLongClick(View v, CommentBinder binder) {
    return false;
  }

  @Override public void onCheckBoxClick(View v, BoardItem item) {
  }

  /**
   * Every call from the fragment passes append as false and the currently selected history tab,
   * which may be null for tabs without history.
   */
  abstract void loadBoard(String name, long lounge, boolean foreground, boolean append, UserBoardFragment.HistoryTab historyTab);

  /**
   * Builds a footer card of TYPE_FOOTER and inserts it through the adapter's footer-insert update;
   * the fragment calls this once in onCreateView, after starting the worker.
   */
  void addFooter() {
    CardBinder footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);
    adapter.initializeItem(BoardAdapter.UpdateType.TYPE_FOOTER_INSERT, footerBinder);
  }

  @Override public void onHistoryClick(View v, LfgHistoryBinder binder) {

  }

  @Override public void onHistoryEdit(View v, LfgHistoryBinder binder) {

  }

  @Override public void onHistoryDelete(View v, LfgHistoryBinder binder) {

  }

  @Override public void onHistoryShare(View v, LfgHistoryBinder binder) {

  }

  @Override public void onHistoryReport(View v, LfgHistoryBinder binder) {

  }

  @Override public void onHistoryItemClick(View v, UserTabBinder binder) {

  }

  @Override public void onHistoryUserClick(View v, UserBoardFragment.HistoryTab binder) {

  }

  /**
   * Implemented by the fragment, which hands onRefresh to its own listener and uses
   * updateEmptyView to show or hide the empty state.
   */
  public interface RefreshListener {
    void onRefresh();

    void updateEmptyView(boolean isEmpty);
  }

  /**
   * Scroll-state callbacks; the fragment forwards each to an externally set listener and answers
   * false when none is set.
   */
  public interface BoardStateListener {
    void onTopReached();

    boolean onBottomReached();

    void onScrolled(boolean scrollToTop, long firstId, long lastId);

    boolean canScroll(long firstId, long lastId);

    boolean isEmpty();
  }

  /**
   * Lets a history tab change set the selected tab and reload the board with it.
   */
  public interface TabSelectListener {
    void selectTab(UserBoardFragment.HistoryTab historyTab);
  }
}

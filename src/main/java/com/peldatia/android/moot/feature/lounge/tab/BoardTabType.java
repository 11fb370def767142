/*
 * Maps each kind of lounge tab to the fragment that renders it and builds that fragment's argument
 * bundle. Callers use createTab, which delegates to the constant's createFragment. Each constant
 * creates its fragment, attaches arguments from buildArguments and returns the fragment cast to
 * BoardTabContract, so a fragment class that does not implement the interface throws
 * ClassCastException there. The stored "tab_type" is not always the constant itself: LOUNGE_HOME,
 * NORMAL and OPEN_CHAT store NORMAL, USER_BIO stores USER_POST, and the others store themselves.
 */
package com.peldatia.android.moot.feature.lounge.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.feature.lounge.home.LoungeHomeFragment;
import com.peldatia.android.moot.feature.lounge.normal.NormalBoardFragment;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;
import com.peldatia.android.moot.feature.lounge.user.UserBioFragment;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;
import com.peldatia.android.moot.feature.lounge.user.UserGameReviewFragment;
import com.peldatia.android.moot.feature.lounge.user.UserQnaFragment;

public enum BoardTabType {
  LOUNGE_HOME {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new LoungeHomeFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, 0, tabPosition, NORMAL);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  NORMAL {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new NormalBoardFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, NORMAL);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * 오픈채팅방 Tab<br/>
   */
  OPEN_CHAT {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      // An open-chat tab is marked NORMAL in its arguments, the same as a plain board.
      Fragment fragment = new OpenChatFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, NORMAL);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * 유저 소개 Tab<br/>
   */
  USER_BIO {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      // The bio tab stores USER_POST as its tab type, not USER_BIO.
      Fragment fragment = new UserBioFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_POST);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * LFG 게시판 Tab<br/>
   */
  USER_LFG {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      // USER_LFG, USER_POST, USER_COMMENT and USER_BOOKMARK all create UserBoardFragment, so only
      // the stored "tab_type" tells these tabs apart.
      Fragment fragment = new UserBoardFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_LFG);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * Game Review 게시판 Tab<br/>
   */
  USER_GAME_REVIEW {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new UserGameReviewFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_GAME_REVIEW);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * Q&A 게시판 Tab<br/>
   */
  USER_QNA {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new UserQnaFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_QNA);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * 유저가 작성한 글 리스트 Tab<br/>
   */
  USER_POST {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new UserBoardFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_POST);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * 유저가 작성한 댓글 리스트 Tab<br/>
   */
  USER_COMMENT {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new UserBoardFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_COMMENT);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  },
  /**
   * 유저가 작성한 북마크 리스트 Tab<br/>
   */
  USER_BOOKMARK {
    @Override
    public BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
      Fragment fragment = new UserBoardFragment();
      Bundle args = buildArguments(lounge, board, flairBoardNo, userNo, tabPosition, USER_BOOKMARK);
      fragment.setArguments(args);
      return (BoardTabContract) fragment;
    }
  };

  /**
   * Lounge and board are written as Parcelables and may be null, and the enum is written as a
   * Serializable. BoardTabFragment and BaseBoardTabFragment read back these same keys, apart from
   * "flair_board_no" and "tab_type".
   */
  Bundle buildArguments(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition, BoardTabType tabType) {
    Bundle args = new Bundle();
    args.putParcelable("lounge_obj", lounge);
    args.putParcelable("board_obj", board);
    args.putLong("flair_board_no", flairBoardNo);
    args.putLong("user_no", userNo);
    args.putInt("tab_position", tabPosition);
    args.putSerializable("tab_type", tabType);
    return args;
  }

  /**
   * Shortcut for tabs with no flair board: it passes 0 as flairBoardNo.
   */
  public BoardTabContract createTab(Lounge lounge, Board board, long userNo, int tabPosition) {
    return createTab(lounge, board, 0, userNo, tabPosition);
  }

  public BoardTabContract createTab(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition) {
    return createFragment(lounge, board, flairBoardNo, userNo, tabPosition);
  }

  /**
   * Each constant overrides this to pick its fragment class and the tab type written into the
   * arguments.
   */
  protected abstract BoardTabContract createFragment(Lounge lounge, Board board, long flairBoardNo, long userNo, int tabPosition);
}

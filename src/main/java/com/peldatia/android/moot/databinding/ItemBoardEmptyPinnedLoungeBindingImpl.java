/*
 * Wires a click on the card's inner ConstraintLayout to PinLoungeActionListener.onPinLoungeClick
 * with the current game, and gives a TextView a rounded background. The background and click
 * listener are applied only on a full invalidation (bit 4). Setting game (bit 1) or gameInfo (bit
 * 2) only marks the binding dirty, because onItemClick reads both fields at click time. The game
 * is also registered as an observable, so a BR._all change on it sets bit 1.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.PinLoungeActionListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardEmptyPinnedLoungeBindingImpl extends ItemBoardEmptyPinnedLoungeBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps view ids to binding slots 3 to 5; slots 0 to 2 hold the views cast to mboundView0 to
    // mboundView2 below, so mapBindings is asked for 6 slots in all.
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.desc, 4);
    sViewsWithIds.put(R.id.imgge, 5);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;
  @NonNull
  private final TextView mboundView2;
  @Nullable
  private final View.OnClickListener mCallback1;
  private long mDirtyFlags = -1L;

  public ItemBoardEmptyPinnedLoungeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemBoardEmptyPinnedLoungeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: desc comes from slot 4, image from slot 5 and title
    // from slot 3, matching the id map above.
    super(bindingComponent, root, 1
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 410 stores gameInfo and id 113 stores game; any other id returns false, and an object of
    // the wrong type fails the cast.
    if (410 == variableId) {
      setGameInfo((PinLoungeActionListener) variable);
    } else if (113 == variableId) {
      setGame((CardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGameInfo(@Nullable PinLoungeActionListener gameInfo) {
    // No observable registration is made for gameInfo; only the reference is kept for the click
    // handler.
    this.mGameInfo = gameInfo;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setGame(@Nullable CardBinder game) {
    // Slot 0 watches the game, so onChangeGame can set bit 1 when the game reports BR._all.
    updateRegistration(0, game);
    this.mGame = game;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeGame((CardBinder) object, fieldId);
    }
    return false;
  }

  private boolean onChangeGame(CardBinder Game, int fieldId) {
    // Only a BR._all notification counts; a change to any single field of the game returns false
    // and requests no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PinLoungeActionListener gameInfo = mGameInfo;
    CardBinder game = mGame;
    // Runs only when bit 4 is set, so flags of 1 or 2 alone skip it and never restyle the views.
    // The dp100 dimension (in pixels), the pinned_game_empty_go string and the lounge_goto_pin_bg
    // color are passed to ViewStyles.setRoundedBackground.
    if ((dirtyFlags & 4L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      ViewStyles.setRoundedBackground(this.mboundView2, 0, 0, mboundView2.getResources().getDimension(R.dimen.dp100), null, mboundView2.getResources().getString(R.string.pinned_game_empty_go), getColorFromResource(this.mboundView2, R.color.lounge_goto_pin_bg));
    }
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    PinLoungeActionListener gameInfo = mGameInfo;
    CardBinder game = mGame;
    // gameInfo != null
    boolean gameInfoJavaLangObjectNull = false;

    // A null gameInfo makes the click a no-op; game is passed as it is, so the listener can
    // receive null.
    gameInfoJavaLangObjectNull = (gameInfo) != (null);
    if (gameInfoJavaLangObjectNull) {
      gameInfo.onPinLoungeClick(view, game);
    }
  }
}

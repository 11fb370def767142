/*
 * Binds one popular-game review row. The setters record new values and set dirty bits, and
 * executeBindings later copies the review's game alias, rating and text into four views. A click
 * on the root layout is passed to the listener together with the current review. Because the
 * setters only mark dirty bits, several of them can run before a single pass picks up all the
 * changes together.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.rating.GameReviewInPopular;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;

public class GameReviewInPopularBinding extends GameReviewBaseBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final CustomStyleTextView contentText;
  @Nullable
  private final View.OnClickListener clickCallback;

  // dirty bits: 1 = reviewBinder, 2 = gameReview, 4 = initial binding
  private long mDirtyFlags = -1L;

  public GameReviewInPopularBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private GameReviewInPopularBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With zero observed fields, no model is watched for property changes, so only the setters
    // mark this binding dirty.
    super(bindingComponent, root, 0, (CustomStyleTextView) bindings[1], (TextView) bindings[4], (ImageView) bindings[3]);
    this.titleText.setTag(null);
    this.ratingText.setTag(null);
    this.ratingIcon.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentText = (CustomStyleTextView) bindings[2];
    this.contentText.setTag(null);
    setRootTag(root);
    this.clickCallback = new ItemClickListener(this, 1);
    // Leaves the dirty bits at 4, so the first executeBindings both fills the text views and
    // attaches the click listener.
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
    if (410 == variableId) {
      setReviewBinder((FeedRecentReviewsListener) variable);
    } else if (113 == variableId) {
      setGameReview((GameReviewInPopular) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setReviewBinder(@Nullable
      FeedRecentReviewsListener reviewBinder) {
    this.reviewBinder = reviewBinder;
    synchronized (this) {
      // Bit 1 alone causes no view writes in executeBindings, because the listener is read when a
      // click happens, not copied into a view.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setGameReview(@Nullable
      GameReviewInPopular gameReview) {
    this.gameReview = gameReview;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the same lock the setters use, so a setter that runs
    // during this pass sets a bit for the next pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final FeedRecentReviewsListener reviewBinder = this.reviewBinder;
    float gameReviewRatingFloat = 0;
    final GameReviewInPopular gameReview = this.gameReview;
    java.lang.String gameReviewText = null;
    java.lang.String gameReviewGameAlias = null;
    // Mask 6 covers gameReview (2) and the initial pass (4). For example, flags 2 after
    // setGameReview gives 2 & 6 = 2, so the views refresh, while flags 1 gives 0 and the views are
    // skipped.
    if ((dirtyFlags & 6L) != 0) {
      // With a null review, alias and text stay null and the rating stays 0, so the views receive
      // those values rather than keeping old ones.
      if (gameReview != null) {
        gameReviewText = gameReview.getText();
        gameReviewRatingFloat = gameReview.getRating();
        gameReviewGameAlias = gameReview.getGameAlias();
      }
    }
    if ((dirtyFlags & 6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, gameReviewGameAlias);
      RatingBindingAdapter.setRatingText(this.ratingText, gameReviewRatingFloat);
      RatingBindingAdapter.setRatingTint(this.ratingIcon, gameReviewRatingFloat);
      TextViewBindingAdapter.setText(this.contentText, gameReviewText);
    }
    // Set only on a pass that follows invalidateAll, so later passes driven by setters leave the
    // listener as it is.
    if ((dirtyFlags & 4L) != 0) {
      this.rootLayout.setOnClickListener(this.clickCallback);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int position, View view) {
    final FeedRecentReviewsListener reviewBinder = this.reviewBinder;
    final GameReviewInPopular gameReview = this.gameReview;
    boolean ReviewBinderJavaLangObjectNull = false;

    // Both fields are read at click time, so the latest setter values are used. With no listener
    // the click is dropped, and a null review is passed on unchanged.
    ReviewBinderJavaLangObjectNull = (reviewBinder) != (null);
    if (ReviewBinderJavaLangObjectNull) {

      reviewBinder.onItemAction(view, gameReview);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

/*
 * Holds the header image, title and user RecyclerView of a recommended-users feed row, plus its
 * bindable state (FeedRecommendUserBinder) and handler (RecommendUserListener). The setters are
 * declared abstract here, so code holding only this type can still set both inputs.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecommendUserListener;

public abstract class ItemBoardFeedRecommendUserBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final CustomStyleTextView titleText;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The state supplies the title, the visibility flag and the user list. The handler receives taps
   * on the image, on each card and on each card's follow button.
   */
  @Bindable
  protected FeedRecommendUserBinder itemState;

  @Bindable
  protected RecommendUserListener itemHandler;

  /**
   * The RecyclerView comes from an id-mapped slot; the subclass fills it with one card per user of
   * the state.
   */
  protected ItemBoardFeedRecommendUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageView imageView, CustomStyleTextView titleText, RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  /**
   * ItemBoardFeedRecommendUserBindingImpl records the change as a dirty bit and requests a rebind
   * rather than binding immediately.
   */
  public abstract void setItemState(FeedRecommendUserBinder itemState);

  public abstract void setItemHandler(RecommendUserListener itemHandler);
}

/*
 * Binds a FeedRecommendUserBinder onto a recommended-users row. The title and the image's
 * visibility follow the state, and the RecyclerView gets a fresh vertical adapter with one card
 * binding per user. Setters OR bit 1 (handler) or 2 (state) into mDirtyFlags and request a rebind;
 * invalidateAll sets 4. executeBindings clears the bits and picks its work by mask: 6 for title
 * and visibility, 4 for the image's click listener, and 7, meaning any bit, for rebuilding the
 * list. Taps on the image reach onMoreClick, and taps on a card or its follow button reach
 * onUserClick or onUserFollowClick.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecommendUserBinder;
import com.peldatia.android.moot.feature.board.binders.common.RecommendUserListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class ItemBoardFeedRecommendUserBindingImpl extends ItemBoardFeedRecommendUserBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 3 must match the cast of bindings[3] in the private constructor.
    sViewsWithIds.put(R.id.recycler_view, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickCallback;

  // dirty bits: 1 = itemHandler, 2 = itemState, 4 = initial binding
  private long mDirtyFlags = -1L;

  public ItemBoardFeedRecommendUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are four slots: 0 root, 1 title, 2 image and 3 RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemBoardFeedRecommendUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RecyclerView's tag is left alone below, since it is located by its id.
    super(bindingComponent, root, 0, (ImageView) bindings[2], (CustomStyleTextView) bindings[1], (RecyclerView) bindings[3]);
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    this.clickCallback = new ItemClickListener(this, 1);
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
    // Id 410 routes to the handler and 113 to the state, the same ids the other feed rows use.
    // Unknown ids return false.
    if (410 == variableId) {
      setItemHandler((RecommendUserListener) variable);
    } else if (113 == variableId) {
      setItemState((FeedRecommendUserBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemHandler(@Nullable
      RecommendUserListener itemHandler) {
    this.itemHandler = itemHandler;
    synchronized (this) {
      // Unlike the other feed rows, the handler bit does redraw something: mask 7 rebuilds the
      // adapter, so its cards capture the new handler.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setItemState(@Nullable
      FeedRecommendUserBinder itemState) {
    this.itemState = itemState;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final RecommendUserListener itemHandler = this.itemHandler;
    java.lang.String itemStateTitle = null;
    final FeedRecommendUserBinder itemState = this.itemState;
    boolean itemStateVisible = false;
    // A null state gives a false visibility flag and a null title to both views.
    if ((dirtyFlags & 6L) != 0) {
      if (itemState != null) {
        itemStateVisible = itemState.isVisible();
        itemStateTitle = itemState.getTitle();
      }
    }
    if ((dirtyFlags & 6L) != 0) {
      ViewStyles.setVisible(this.imageView, itemStateVisible);
      TextViewBindingAdapter.setText(this.titleText, itemStateTitle);
      ViewStyles.setVisible(this.titleText, itemStateVisible);
    }
    if ((dirtyFlags & 4L) != 0) {
      this.imageView.setOnClickListener(this.clickCallback);
    }
    // one item_board_feed_recommend_user_card a user; a card's tap and its follow button's go to
    // the handler as it is at the tap
    if ((dirtyFlags & 7L) != 0) {
      // A null state gives an empty list, so the adapter reports zero items. The adapter holds
      // this list object and reads from it whenever the RecyclerView asks.
      final List<UserProfile> users = (itemState != null) ? itemState.getUsers() : new ArrayList<UserProfile>();
      // A new LinearLayoutManager and a new adapter are set on every pass with any dirty bit,
      // replacing the previous adapter.
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext()));
      this.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
              R.layout.item_board_feed_recommend_user_card, parent, false).getRoot()) {
          };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          // getBinding returns the card binding created by the inflate call in onCreateViewHolder,
          // which is why the cast to the card binding type holds.
          final ItemBoardFeedRecommendUserCardBinding card = DataBindingUtil.getBinding(holder.itemView);
          final UserProfile user = users.get(position);
          card.setUserProfile(user);
          // Listeners are set on every bind so a recycled holder never reports the previous user.
          // Both capture the handler read at the start of this executeBindings pass.
          card.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (itemHandler != null) {
                itemHandler.onUserClick(view, user);
              }
            }
          });
          card.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              if (itemHandler != null) {
                itemHandler.onUserFollowClick(view, user);
              }
            }
          });
          // Binding now rather than on the next frame keeps a recycled card from briefly showing
          // its old user.
          card.executePendingBindings();
        }

        @Override
        public int getItemCount() {
          return users.size();
        }
      });
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int position, View view) {
    final RecommendUserListener itemHandler = this.itemHandler;
    final FeedRecommendUserBinder itemState = this.itemState;
    boolean ItemHandlerJavaLangObjectNull = false;

    // With no handler the tap is dropped, and itemState is passed even when it is null.
    ItemHandlerJavaLangObjectNull = (itemHandler) != (null);
    if (ItemHandlerJavaLangObjectNull) {

      itemHandler.onMoreClick(view, itemState);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}

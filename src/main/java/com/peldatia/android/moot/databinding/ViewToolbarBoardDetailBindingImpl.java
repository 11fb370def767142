/*
 * Binds a ReactionsBinder and a ToolbarListener to a board-detail toolbar. The binder's post
 * LiveData supplies the viewer's emotion, like and dislike counts, tipping state, coin count and
 * reported flag, and its visible property shows or hides most controls. Three observable slots
 * feed one dirty mask: slot 0 watches the LiveData, slot 1 its current PostViewState and slot 2
 * the binder. Setters and change callbacks set bits under the object lock, and executeBindings
 * takes and clears the mask, rereads what is marked and applies it. Clicks pass through
 * ItemClickListener objects tagged with source ids to onItemClick, which forwards them to the
 * listener.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder.PostViewState;
import com.peldatia.android.moot.feature.toolbar.boarddetail.ToolbarListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ViewToolbarBoardDetailBindingImpl extends ViewToolbarBoardDetailBinding implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only like_animation_view is looked up by id; it lands at index 9 and becomes dividerView.
    sViewsWithIds.put(R.id.like_animation_view, 9);
  }

  private final ConstraintLayout layout;

  /**
   * Index 1 of the bound views; the base class does not expose it, so only this class sets its
   * listener, image and visibility.
   */
  private final ImageButton tipButton;

  // listeners
  private final View.OnClickListener onDetailClickListener;
  /**
   * Each listener carries a source id that onItemClick switches on; for example
   * onLikeClickListener has id 5, which ends in onEmotionClicked(view, false).
   */
  private final View.OnClickListener onLikeClickListener;
  private final View.OnClickListener onDislikeClickListener;
  private final View.OnClickListener onCheerClickListener;
  private final View.OnClickListener onCommentClickListener;
  private final View.OnClickListener onCalmClickListener;
  private final View.OnClickListener onTipClickListener;
  private final View.OnClickListener onShareClickListener;

  // values
  private long mDirtyFlags = -1L;

  public ViewToolbarBoardDetailBindingImpl(final DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a ten-slot array, indexes 0 to 9, which the private constructor casts into
    // views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ViewToolbarBoardDetailBindingImpl(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Index order: 5 backButton, 6 titleView, 9 dividerView, 3 rightButton, 4 subtitleView, 8
    // shareButton, 7 moreButton, 2 counterView; the 3 before them is the slot count.
    super(bindingComponent, root, 3, (ImageButton) bindings[5], (CustomStyleTextView) bindings[6],
        (View) bindings[9], (ImageButton) bindings[3], (CustomStyleTextView) bindings[4],
        (ImageButton) bindings[8], (ImageButton) bindings[7], (CustomStyleTextView) bindings[2]);

    // bind ui
    this.backButton.setTag(null);
    this.titleView.setTag(null);
    this.rightButton.setTag(null);
    this.subtitleView.setTag(null);
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.tipButton = (ImageButton) bindings[1];
    this.tipButton.setTag(null);
    this.shareButton.setTag(null);
    this.moreButton.setTag(null);
    this.counterView.setTag(null);
    setRootTag(root);

    // listeners
    this.onDetailClickListener = new ItemClickListener(this, 7);
    this.onLikeClickListener = new ItemClickListener(this, 5);
    this.onDislikeClickListener = new ItemClickListener(this, 6);
    this.onCheerClickListener = new ItemClickListener(this, 3);
    this.onCommentClickListener = new ItemClickListener(this, 8);
    this.onCalmClickListener = new ItemClickListener(this, 4);
    this.onTipClickListener = new ItemClickListener(this, 1);
    this.onShareClickListener = new ItemClickListener(this, 2);

    // Queues the first pass with the full-refresh bit, which also attaches the click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x800 is part of every binding mask, so everything is rebound
      mDirtyFlags = 2048L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 410 sets the listener and 306 the binder; any other id returns false.
    if (410 == variableId) {
      setToolbarListener((ToolbarListener) variable);
    } else if (306 == variableId) {
      setViewModel((ReactionsBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setToolbarListener(ToolbarListener toolbarListener) {
    // Only 0x8 is set, and no apply mask contains 0x8, because the listener is read at click time
    // in onItemClick.
    this.boardDetailItem = toolbarListener;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setViewModel(ReactionsBinder viewModel) {
    // Slot 2 now observes the binder, so its visible changes reach onChangeViewModel.
    updateRegistration(2, viewModel);
    this.presenter = viewModel;
    synchronized (this) {
      // 0x4 is in the 0xbf7 mask, so the next pass rereads the LiveData and every post value, and
      // it is also in 0xc04 for visible.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Each cast matches what the slot was registered with: 0 the LiveData, 1 its value, 2 the
        // binder.
        return onChangeItemLiveData((MutableLiveData<PostViewState>) object, fieldId);
      case 1:
        return onChangeItem((PostViewState) object, fieldId);
      case 2:
        return onChangeViewModel((ReactionsBinder) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItemLiveData(MutableLiveData<PostViewState> itemLiveData, int fieldId) {
    // A whole-LiveData change sets 0x1, which every post-value mask contains, so all post-driven
    // views are redone; fields 146 and 392 map to the same bits as in onChangeItem.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 146) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 392) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItem(PostViewState itemValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 146) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 322) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    } else if (fieldId == 392) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    } else if (fieldId == 169) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    } else if (fieldId == 103) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    } else if (fieldId == 200) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ReactionsBinder viewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 369) {
      // Field 369 sets 0x400, which only the 0xc04 mask tests, so just the read of visible and the
      // six visibility calls run again.
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the mask in one locked step keeps a change made during the pass for the
    // next pass.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    ToolbarListener toolbarListener = this.boardDetailItem;
    // Read once, so the whole pass sees a single binder.
    ReactionsBinder viewModel = this.presenter;
    Post.Viewer.EMOTION value = null;
    MutableLiveData<PostViewState> itemLiveData = null;
    PostViewState contentItemLiveData = null;
    String itemLiveDataValueDislikeCountText = null;
    String itemLiveDataValueLikeCountText = null;
    String tippingCoinBangLong0Long = null;
    Drawable likeButtonDrawable = null;
    int likeTextColor = 0;
    Drawable dislikeButtonDrawable = null;
    int dislikeTextColor = 0;
    Drawable tipButtonDrawable = null;
    int tippingTextColor = 0;
    boolean valueLike = false;
    boolean valueDislike = false;
    boolean itemLiveDataValueTipping = false;
    boolean itemLiveDataValueReported = false;
    boolean visible = false;

    // 0xff7 is every low bit except 0x8, so a listener-only change skips all reads.
    if ((dirtyFlags & 0xff7L) != 0) {

      // 0xbf7 leaves out 0x400 and 0x8, so a change that only affects visible does not touch the
      // LiveData or its value.
      if ((dirtyFlags & 0xbf7L) != 0) {

        if (viewModel != null) {
          // read vm.postLiveData
          itemLiveData = viewModel.getPostLiveData();
        }
        // Re-pointing slot 0 on each pass means later updates of whatever LiveData the binder now
        // returns call onChangeItemLiveData.
        updateLiveDataRegistration(0, itemLiveData);

        if (itemLiveData != null) {
          // read vm.postLiveData's current value
          contentItemLiveData = itemLiveData.getValue();
        }
        // Slot 1 follows the current PostViewState in the same way, so its property changes reach
        // onChangeItem.
        updateRegistration(1, contentItemLiveData);

        if ((dirtyFlags & 0x847L) != 0) {
          // read StringUtils.formatLong(itemLiveData.value.tippingCoin)
          tippingCoinBangLong0Long = StringUtils.formatLong(contentItemLiveData != null ? contentItemLiveData.getTippingCoin() : 0L);
        }
        if ((dirtyFlags & 0x827L) != 0) {
          if (contentItemLiveData != null) {
            // read itemLiveData.value.viewerEmotion
            value = contentItemLiveData.getViewerEmotion();
          }
          // A null emotion makes both flags false, so both buttons get the neutral icon and
          // colour.
          valueLike = value == Post.Viewer.EMOTION.LIKE;
          valueDislike = value == Post.Viewer.EMOTION.DISLIKE;
          if ((dirtyFlags & 0x827L) != 0) {
            if (valueLike) {
              dirtyFlags |= 0x20000L | 0x80000L;
            } else {
              dirtyFlags |= 0x10000L | 0x40000L;
            }
          }
          if ((dirtyFlags & 0x827L) != 0) {
            if (valueDislike) {
              dirtyFlags |= 0x2000L | 0x200000L;
            } else {
              dirtyFlags |= 0x1000L | 0x100000L;
            }
          }
          // Example: emotion LIKE puts the red up icon on rightButton and the cheer_up colour on
          // subtitleView, while backButton and titleView keep the neutral down icon and colour.
          if (valueLike) {
            likeButtonDrawable = getDrawableFromResource(rightButton, R.drawable.ico_navibar_up_red_v3);
            likeTextColor = getColorFromResource(subtitleView, R.color.cheer_up);
          } else {
            likeButtonDrawable = getDrawableFromResource(rightButton, R.drawable.ico_navibar_up_v3);
            likeTextColor = getColorFromResource(subtitleView, R.color.common_write_text_color_5);
          }
          if (valueDislike) {
            dislikeButtonDrawable = getDrawableFromResource(backButton, R.drawable.ico_navibar_down_blue_v3);
            dislikeTextColor = getColorFromResource(titleView, R.color.calm_down);
          } else {
            dislikeButtonDrawable = getDrawableFromResource(backButton, R.drawable.ico_navibar_down_v3);
            dislikeTextColor = getColorFromResource(titleView, R.color.common_write_text_color_5);
          }
        }
        if ((dirtyFlags & 0xa07L) != 0) {
          // read itemLiveData.value.reported
          itemLiveDataValueReported = contentItemLiveData != null ? contentItemLiveData.isReported() : false;
        }
        if ((dirtyFlags & 0x907L) != 0) {
          // read itemLiveData.value.dislikeCountText
          itemLiveDataValueDislikeCountText = contentItemLiveData != null ? contentItemLiveData.getDislikeCountText() : null;
        }
        if ((dirtyFlags & 0x887L) != 0) {
          // read itemLiveData.value.likeCountText
          itemLiveDataValueLikeCountText = contentItemLiveData != null ? contentItemLiveData.getLikeCountText() : null;
        }
        if ((dirtyFlags & 0x817L) != 0) {
          // read itemLiveData.value.hasTipping
          itemLiveDataValueTipping = contentItemLiveData != null ? contentItemLiveData.hasTipping() : false;

          if ((dirtyFlags & 0x817L) != 0) {
            if (itemLiveDataValueTipping) {
              dirtyFlags |= 0x8000L | 0x800000L;
            } else {
              dirtyFlags |= 0x4000L | 0x400000L;
            }
          }
          // Tipping switches counterView's colour and tipButton's icon together; without a post,
          // both use the dim variants.
          if (itemLiveDataValueTipping) {
            tippingTextColor = getColorFromResource(counterView, R.color.board_tipping_color);
            tipButtonDrawable = getDrawableFromResource(tipButton, R.drawable.ico_navibar_tip);
          } else {
            tippingTextColor = getColorFromResource(counterView, R.color.common_write_text_color_5);
            tipButtonDrawable = getDrawableFromResource(tipButton, R.drawable.ico_navibar_tip_dim);
          }
        }
      }

      // visible comes from the binder alone and is false when there is no binder.
      if ((dirtyFlags & 0xc04L) != 0) {
        // read vm.visible
        visible = viewModel != null ? viewModel.isVisible() : false;
      }
    }
    // The four emotion views are written together because both emotion values come from one read.
    if ((dirtyFlags & 0x827L) != 0) {
      ImageBindingAdapter.setImageDrawable(this.backButton, dislikeButtonDrawable);
      this.titleView.setTextColor(dislikeTextColor);
      ImageBindingAdapter.setImageDrawable(this.rightButton, likeButtonDrawable);
      this.subtitleView.setTextColor(likeTextColor);
    }
    // Only invalidateAll sets 0x800, so listeners are attached on the first pass and on any full
    // refresh, never on a property change.
    if ((dirtyFlags & 0x800L) != 0) {
      // Through the source ids, backButton (5) and titleView (6) call onEmotionClicked with false,
      // rightButton (3) and subtitleView (4) with true, tipButton (1) and counterView (2) call
      // onTipClicked, shareButton (8) calls onCommentClicked and moreButton (7) calls
      // onDetailClicked.
      this.backButton.setOnClickListener(onLikeClickListener);
      this.titleView.setOnClickListener(onDislikeClickListener);
      this.rightButton.setOnClickListener(onCheerClickListener);
      this.subtitleView.setOnClickListener(onCalmClickListener);
      this.tipButton.setOnClickListener(onTipClickListener);
      this.shareButton.setOnClickListener(onCommentClickListener);
      this.moreButton.setOnClickListener(onDetailClickListener);
      this.counterView.setOnClickListener(onShareClickListener);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
      // Six controls follow visible; shareButton is not among them, and moreButton follows the
      // reported flag below.
      ViewStyles.setVisible(this.backButton, visible);
      ViewStyles.setVisible(this.titleView, visible);
      ViewStyles.setVisible(this.rightButton, visible);
      ViewStyles.setVisible(this.subtitleView, visible);
      ViewStyles.setVisible(this.tipButton, visible);
      ViewStyles.setVisible(this.counterView, visible);
    }
    if ((dirtyFlags & 0x907L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, itemLiveDataValueDislikeCountText);
    }
    if ((dirtyFlags & 0x887L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, itemLiveDataValueLikeCountText);
    }
    if ((dirtyFlags & 0x817L) != 0) {
      ImageBindingAdapter.setImageDrawable(this.tipButton, tipButtonDrawable);
      this.counterView.setTextColor(tippingTextColor);
    }
    if ((dirtyFlags & 0xa07L) != 0) {
      // moreButton's visibility comes from reported, not from the binder's visible flag.
      ViewStyles.setVisible(this.moreButton, itemLiveDataValueReported);
    }
    if ((dirtyFlags & 0x847L) != 0) {
      // counterView shows the formatted coin count.
      TextViewBindingAdapter.setText(this.counterView, tippingCoinBangLong0Long);
    }
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        // localize instance fields to thread local variables
        ToolbarListener toolbarListener = this.boardDetailItem;
        ReactionsBinder data = this.presenter;
        if (toolbarListener != null) {
          // The binder goes through as the data argument and may be null.
          toolbarListener.onTipClicked(callbackArg_0, data);
        }
        break;
      }
      case 2: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        ReactionsBinder data = this.presenter;
        if (toolbarListener != null) {
          toolbarListener.onTipClicked(callbackArg_0, data);
        }
        break;
      }
      // Source ids 3 and 4 pass true; ids 5 and 6 below pass false.
      case 3: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onEmotionClicked(callbackArg_0, true);
        }
        break;
      }
      case 4: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onEmotionClicked(callbackArg_0, true);
        }
        break;
      }
      case 5: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onEmotionClicked(callbackArg_0, false);
        }
        break;
      }
      case 6: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onEmotionClicked(callbackArg_0, false);
        }
        break;
      }
      case 7: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onDetailClicked(callbackArg_0);
        }
        break;
      }
      case 8: {
        ToolbarListener toolbarListener = this.boardDetailItem;
        if (toolbarListener != null) {
          toolbarListener.onCommentClicked(callbackArg_0);
        }
        break;
      }
      // Ids outside 1 to 8 are ignored.
      default:
        break;
    }
  }

}

/*
 * Binds one recommended hash tag to a FrameLayout that wraps a text view. The view model supplies
 * the label text and an id for the rounded background, and the handler receives clicks. Setters
 * and view-model change callbacks OR bits into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under a lock, then updates only the views whose bits were set.
 * Bit 0x1 marks the view model, 0x2 the handler and 0x4 a full rebind, which also attaches the
 * click listener and text colour.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class HashTagBinding extends HashTagBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CustomStyleTextView tagText;
  // listeners
  private final android.view.View.OnClickListener clickListener;

  /**
   * Starts at -1 so every bit is set until invalidateAll in the constructor narrows it to 0x4. It
   * is read and written only inside synchronized blocks.
   */
  private long dirtyFlags = -1;
  public HashTagBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views by layout tag: index 0 is the container and index 1 the tag
    // text. No views are found by id because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
  }
  private HashTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[0]
        );
    // The tags are cleared once mapBindings has used them to find the views.
    this.container.setTag(null);
    this.tagText = (CustomStyleTextView) bindings[1];
    this.tagText.setTag(null);
    setRootTag(root);
    // One listener routes clicks to onItemClick with source id 1. It is attached to the container
    // only in a full rebind (bit 0x4).
    this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x4 enters the full-rebind branch, and because 0x4 is also inside
      // mask 0x5, the view-model branch runs too.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    // Any other id returns false, telling the caller this binding does not own that variable.
    if (410 == variableId) {
      setHandler((com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener) variable);
    }
    else if (306 == variableId) {
      setViewModel((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setHandler(@Nullable com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // The handler is read only at click time. Bit 0x2 matches no mask in executeBindings, so
      // this rebind changes no view.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel ViewModel) {
    // Registers the view model as observable field 0, so its change events reach onFieldChange. A
    // later call replaces what is watched in that slot.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel ViewModel, int fieldId) {
    // Only a whole-object change marks the view model dirty. Any other field id returns false and
    // leaves the views alone.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener Handler = mHandler;
    com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel ViewModel = mViewModel;
    // With a null view model the id stays 0 and the text stays null, so the background gets "0"
    // and setText gets null.
    long androidxDatabindingViewModelId = 0;
    java.lang.String idtagIdTypeString = null;
    java.lang.String viewModelText = null;

    if ((dirtyFlags & 0x5L) != 0) {
            if (ViewModel != null) {
          // read id
          androidxDatabindingViewModelId = ViewModel.getId();
          // read text
          viewModelText = ViewModel.getText();
            }
      // read String.valueOf(id)
      idtagIdTypeString = java.lang.String.valueOf(androidxDatabindingViewModelId);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.container.setOnClickListener(clickListener);
            this.tagText.setTextColor(getColorFromResource(this.tagText, R.color.board_search_qna_tag));
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Runs after a view-model change or a full rebind. The id reaches setRoundedBackground as a
      // string, for example 42 becomes "42".
      com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.container, 0f, 0, this.container.getResources().getDimension(R.dimen.dp16), null, idtagIdTypeString, getColorFromResource(this.container, R.color.posting_write_question_tag_background));
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.tagText, viewModelText);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourcePosition, android.view.View callbackArg_0) {
    // handler
    com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener Handler = mHandler;
    // Handler != null
    boolean handler_Null = false;
    // viewModel
    com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel viewModel = mViewModel;



    // Both fields are copied to locals once, so the handler that is null-checked is the same one
    // that is called. Without a handler the click is dropped. A null view model is still passed
    // on.
    handler_Null = Handler != null;
    if (handler_Null) {

      Handler.onTagClick(callbackArg_0, viewModel);
    }
  }
}

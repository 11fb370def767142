/*
 * Shows a quest's title, progress and description on a feed row, and passes taps on its rate view
 * to a QuestRateListener together with the current quest. Setters OR a bit into mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits and touches only views whose mask
 * matches. The listener bit (1) lies outside both masks, because the listener is read when a tap
 * arrives. The quest bit (2) and the initial bit (4) refresh the texts, and bit 4 alone sets the
 * click listener and the rounded background.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.QuestRateListener;
import com.peldatia.android.moot.feature.board.binders.common.QuestAchievementRateBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardFeedQuestRateBindingImpl extends ItemBoardFeedQuestRateBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickCallback;

  // dirty bits: 1 = questRateBinder, 2 = questBinder, 4 = initial binding
  private long mDirtyFlags = -1L;

  public ItemBoardFeedQuestRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are five slots: 0 root, 1 rate view, 2 subtitle, 3 rating and 4 title. The super call
    // lists them in a different order from their slot numbers.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemBoardFeedQuestRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
    this.rateView.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.ratingText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    this.clickCallback = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A full invalidation sets only bit 4, which both masks in executeBindings include.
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
    // Uses the same ids as the feed header binding: 410 for the listener and 113 for the data.
    // Unknown ids return false.
    if (410 == variableId) {
      setQuestRateBinder((QuestRateListener) variable);
    } else if (113 == variableId) {
      setQuestBinder((QuestAchievementRateBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setQuestRateBinder(@Nullable
      QuestRateListener questRateBinder) {
    this.questRateBinder = questRateBinder;
    synchronized (this) {
      // Bit 1 redraws nothing; onItemClick picks the new listener up from the field.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setQuestBinder(@Nullable
      QuestAchievementRateBinder questBinder) {
    this.questBinder = questBinder;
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
      // Clearing under the lock means a setter racing this pass sets its bit again for the next
      // one.
      mDirtyFlags = 0;
    }

    final QuestRateListener questRateBinder = this.questRateBinder;
    final QuestAchievementRateBinder questBinder = this.questBinder;
    java.lang.String questBinderTitle = null;
    java.lang.String questBinderDescription = null;
    java.lang.CharSequence questBinderProgressText = null;
    // A null questBinder leaves all three values null, so each text view is given null text.
    if ((dirtyFlags & 6L) != 0) {
      if (questBinder != null) {
        questBinderTitle = questBinder.getTitle();
        questBinderDescription = questBinder.getDescription();
        questBinderProgressText = questBinder.getProgressText();
      }
    }
    // Applied once per full invalidation, with a zero-width stroke, a dp6 dimension and the
    // feed_quest_rate_background color.
    if ((dirtyFlags & 4L) != 0) {
      this.rateView.setOnClickListener(this.clickCallback);
      ViewStyles.setRoundedBackground(this.rateView, 0.0f, 0, this.rateView.getResources().getDimension(R.dimen.dp6), null, "quest_rate", getColorFromResource(this.rateView, R.color.feed_quest_rate_background));
    }
    if ((dirtyFlags & 6L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, questBinderTitle);
      TextViewBindingAdapter.setText(this.ratingText, questBinderProgressText);
      TextViewBindingAdapter.setText(this.subtitleText, questBinderDescription);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int position, View view) {
    final QuestRateListener questRateBinder = this.questRateBinder;
    final QuestAchievementRateBinder questBinder = this.questBinder;
    boolean QuestRateBinderJavaLangObjectNull = false;

    // The listener is read at tap time. With none the tap does nothing, and questBinder is passed
    // even when it is null.
    QuestRateBinderJavaLangObjectNull = (questRateBinder) != (null);
    if (QuestRateBinderJavaLangObjectNull) {

      questRateBinder.onItemAction(view, questBinder);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldCount is 0, so no field change can arrive.
    return false;
  }
}

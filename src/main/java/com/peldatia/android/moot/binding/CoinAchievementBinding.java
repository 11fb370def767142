/*
 * Binds one quest item to a coin achievement row. The setters store the item or listener, mark
 * dirty bits and request a rebind. Property changes on the observed item map field ids to further
 * bits through onFieldChange. executeBindings snapshots the bits and recomputes only the value
 * groups whose masks they hit: texts and progress, reward animation, boosting badge, status icons
 * and enabled state. Clicks on the action text come back through onItemClick, which reads the
 * current listener and item at click time.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.feature.board.binders.coin.QuestClickListener;
import com.peldatia.android.moot.feature.board.binders.coin.QuestItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class CoinAchievementBinding extends CoinAchievementBaseBinding implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found by id rather than by binding tag, mapped to slots 10 to 12 of the 13-slot binding
   * array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.content_area, 10);
    sViewsWithIds.put(R.id.title_area, 11);
    sViewsWithIds.put(R.id.divider, 12);
  }

  /**
   * Bit map: 0x1 item replaced or all its properties changed; 0x2 presenter; 0x4, 0x8, 0x10 and
   * 0x20 item fields 249, 429, 435 and 292; 0x40 full invalidate. The value starts with all bits
   * set, and the constructor's invalidateAll narrows it to 0x40.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final TextView titleText;
  @NonNull
  private final TextView subtitleText;
  @NonNull
  private final ImageView boostingIcon;
  @NonNull
  private final ImageView statusIcon1;
  @Nullable
  private final View.OnClickListener itemClickListener;

  public CoinAchievementBinding(DataBindingComponent dataBindingComponent,
      View root) {
    // mapBindings fills a 13-slot array from the layout, and the private constructor casts each
    // slot to its view type.
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CoinAchievementBinding(DataBindingComponent dataBindingComponent,
      View root,
      Object[] bindingObjects) {
    super(dataBindingComponent, root, 1,
        (View) bindingObjects[10],
        (View) bindingObjects[12],
        (CustomStyleTextView) bindingObjects[8],
        (LottieAnimationView) bindingObjects[4],
        (ConstraintLayout) bindingObjects[3],
        (ProgressBar) bindingObjects[1],
        (ImageView) bindingObjects[7],
        (PriorityLinearLayout) bindingObjects[11]
    );
    // Clears the layout binding tags that mapBindings used to locate these views.
    this.actionText.setTag(null);
    this.animationView.setTag(null);
    rootLayout = (ConstraintLayout) bindingObjects[0];
    this.rootLayout.setTag(null);
    titleText = (TextView) bindingObjects[2];
    this.titleText.setTag(null);
    subtitleText = (TextView) bindingObjects[5];
    this.subtitleText.setTag(null);
    boostingIcon = (ImageView) bindingObjects[6];
    this.boostingIcon.setTag(null);
    statusIcon1 = (ImageView) bindingObjects[9];
    this.statusIcon1.setTag(null);
    contentLayout.setTag(null);
    progressBar.setTag(null);
    this.statusIcon.setTag(null);
    this.setRootTag(root);
    // Built once, so every full rebind attaches the same listener object. This class implements
    // ItemClickCallback for it through onItemClick.
    itemClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is part of every mask that executeBindings tests, so it forces a full rebind, and it
      // is the only bit that attaches the click listener.
      mDirtyFlags = 0x40L;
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
    // 410 and 113 are the numeric variable ids for presenter and achievement. Any other id returns
    // false, meaning this binding does not handle it.
    if (410 == variableId) {
      setPresenter((QuestClickListener) variable);
    } else if (113 == variableId) {
      setAchievement((QuestItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setPresenter(@Nullable QuestClickListener presenter) {
    this.presenter = presenter;
    synchronized (this) {
      // No mask in executeBindings includes 0x2, so changing only the presenter updates no views.
      // The new listener takes effect because onItemClick reads the field at click time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setAchievement(@Nullable QuestItem achievement) {
    // Observes the new item in local slot 0 and drops the observer on the previous one, so
    // property changes on the item reach onFieldChange.
    updateRegistration(0, achievement);
    this.achievement = achievement;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeAchievement((QuestItem) object, fieldId);
    }
    return false;
  }

  /**
   * Returning true requests a rebind. Each known field id sets just the bit whose masks depend on
   * it, and an unknown field id returns false, so nothing rebinds.
   */
  private boolean onChangeAchievement(QuestItem achievement, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 249) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 429) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 435) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 292) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear under the lock: a change that arrives while views are being set marks
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    QuestClickListener presenter = this.presenter;
    QuestItem achievement = this.achievement;
    Drawable guideDrawable = null;
    int progressPercent;
    boolean complete;
    boolean incomplete;
    boolean completionVisible;
    boolean notClear;
    int integerAchievementRewardIconRes;
    String stringAchievementTitle;
    String stringAchievementRewardText;
    Drawable achievementRewardDrawable;
    String stringAchievementProgressText;
    boolean clear;

    // bits above 0x40 record which branch each derived value took
    if ((dirtyFlags & 0x7dL) != 0) {
      // Only a full invalidate or a replaced item (0x41) recomputes texts, background, guide icon
      // and progress. A single property change does not refresh them.
      if ((dirtyFlags & 0x41L) != 0) {
        String guideLink;
        long reward;
        if (achievement != null) {
          guideLink = achievement.getGuideLink();
          stringAchievementTitle = achievement.getTitle();
          achievementRewardDrawable = achievement.getRewardDrawable();
          reward = achievement.getReward();
          stringAchievementProgressText = achievement.getProgressText();
          progressPercent = achievement.getProgressPercent();
        } else {
          // A null item binds as reward 0 and progress 0, so the reward text is formatLong(0), the
          // guide icon is dropped and both progress tracks reset.
          reward = 0L;
          stringAchievementTitle = null;
          guideLink = null;
          achievementRewardDrawable = null;
          stringAchievementProgressText = null;
          progressPercent = 0;
        }
        boolean hasGuideLink = StringUtils.isNotEmpty(guideLink);
        stringAchievementRewardText = StringUtils.formatLong(reward);
        // At exactly 100 or above the item counts as complete, below 100 as incomplete, so exactly
        // one of the two is true.
        complete = progressPercent >= 100;
        incomplete = progressPercent < 100;
        if (hasGuideLink) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
        if (complete) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
        if (incomplete) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
        if (hasGuideLink) {
          // Loaded only when the guide link is non-empty. Otherwise guideDrawable stays null and
          // setDrawableEnd receives null.
          guideDrawable = getDrawableFromResource(this.actionText, R.drawable.ico_guest_question);
        }
      } else {
        stringAchievementTitle = null;
        stringAchievementRewardText = null;
        achievementRewardDrawable = null;
        stringAchievementProgressText = null;
        progressPercent = 0;
        incomplete = false;
        complete = false;
      }
      if ((dirtyFlags & 0x51L) != 0 && achievement != null) {
        // Read only when the masked bits include a full invalidate, a replaced item or field 435.
        // Otherwise the animation call below is skipped and the 0 is never applied.
        integerAchievementRewardIconRes = achievement.getRewardIconRes();
      } else {
        integerAchievementRewardIconRes = 0;
      }
      if ((dirtyFlags & 0x4dL) != 0) {
        if (achievement != null) {
          completionVisible = achievement.isCompletionVisible();
        } else {
          completionVisible = false;
        }
        if (completionVisible) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      } else {
        completionVisible = false;
      }
      if ((dirtyFlags & 0x69L) != 0) {
        if (achievement != null) {
          // A null item counts as not clear, so the status icons hide and the boosting badge
          // depends on hasBoosting, which is also false for null.
          clear = achievement.isClear();
        } else {
          clear = false;
        }
        notClear = !clear;
        if (notClear) {
          dirtyFlags |= 0x4000L;
        } else {
          dirtyFlags |= 0x2000L;
        }
      } else {
        clear = false;
        notClear = false;
      }
    } else {
      guideDrawable = null;
      stringAchievementProgressText = null;
      stringAchievementTitle = null;
      stringAchievementRewardText = null;
      achievementRewardDrawable = null;
      completionVisible = false;
      progressPercent = 0;
      incomplete = false;
      complete = false;
      clear = false;
      notClear = false;
      integerAchievementRewardIconRes = 0;
    }
    // hasBoosting is read only when the item is not clear (branch bit 0x4000), so a clear item
    // never shows the badge.
    boolean hasBoosting = (dirtyFlags & 0x4000L) != 0 && achievement != null ? achievement.hasBoosting() : false;
    long progressFlags = dirtyFlags & 0x41L;
    int progress;
    if (progressFlags != 0) {
      // The completed amount goes on the primary track and a partial amount on the secondary one:
      // 40 gives progress 0, secondary 40; 100 gives progress 100, secondary 0.
      progress = complete ? progressPercent : 0;
      if (!incomplete) {
        progressPercent = 0;
      }
    } else {
      progressPercent = 0;
      progress = 0;
    }
    // When completion is not visible, clear is read again here, so the enabled state falls back to
    // isClear even when only field 249 changed and the 0x69 group was skipped.
    if ((dirtyFlags & 0x8000L) != 0 && achievement != null) {
      clear = achievement.isClear();
    }
    long boostingFlags = dirtyFlags & 0x69L;
    boolean boostingVisible = boostingFlags != 0 ? (notClear ? hasBoosting : false) : false;
    long enabledFlags = dirtyFlags & 0x4dL;
    // Enabled when completion is visible or the item is clear; for example completionVisible false
    // and isClear true gives enabled.
    boolean enabled = enabledFlags != 0 ? (completionVisible ? true : clear) : false;

    if (progressFlags != 0) {
      // The action text shows the item's title, titleText the progress text, subtitleText the
      // formatted reward, and contentLayout the reward drawable as its background.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, stringAchievementTitle);
      TextViewBindingAdapter.setDrawableEnd(this.actionText, guideDrawable, this.actionText.getResources().getDimension(R.dimen.dp6));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringAchievementProgressText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, stringAchievementRewardText);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, achievementRewardDrawable);
      this.progressBar.setSecondaryProgress(progressPercent);
      this.progressBar.setProgress(progress);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Attached only on a full invalidate, which the constructor triggers, so the listener is set
      // once, not on every item change.
      this.actionText.setOnClickListener(this.itemClickListener);
    }
    if ((dirtyFlags & 0x51L) != 0) {
      ViewAnimations.playLottie(this.animationView, integerAchievementRewardIconRes);
    }
    if (boostingFlags != 0) {
      ViewStyles.setVisible(this.boostingIcon, boostingVisible);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      // Both status icons follow clear. 0x49 lies inside 0x69, so clear has been computed whenever
      // this runs.
      ViewStyles.setVisible(this.statusIcon1, clear);
      ViewStyles.setVisible(this.statusIcon, clear);
    }
    if (enabledFlags != 0) {
      ViewStyles.setEnabledState(this.contentLayout, enabled);
    }
  }

  /**
   * Passes the clicked view and the current item, which may be null, to the listener. position is
   * not used, and without a presenter the click is dropped.
   */
  @Override
  public final void onItemClick(int position, View view) {

    QuestClickListener presenter = this.presenter;
    QuestItem achievement = this.achievement;
    boolean javaLangObjectPresenterNull = (presenter) != (null);

    if (javaLangObjectPresenterNull) {
      presenter.onQuestRewardClick(view, achievement);
    }
  }
}

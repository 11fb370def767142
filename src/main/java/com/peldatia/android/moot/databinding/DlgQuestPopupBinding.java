/*
 * Declares the view handles and the quest data slot of a quest popup binding. The concrete
 * subclass fills the four public views from its slot array and implements setQuestViewData, which
 * stores the data and schedules a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class DlgQuestPopupBinding extends ViewDataBinding {
  public final CustomStyleTextView titleText;

  public final ImageView iconImage;

  public final TextView descriptionText;

  public final CustomStyleTextView rewardText;

  /**
   * Last value passed to setQuestViewData, read by the subclass when it rebinds; it may be null.
   */
  protected Popup.QuestViewData mQuestViewData;

  protected DlgQuestPopupBinding(DataBindingComponent _bindingComponent, View _root,
                             int _localFieldCount, CustomStyleTextView titleText, ImageView iconImage,
                             TextView descriptionText, CustomStyleTextView rewardText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.descriptionText = descriptionText;
    this.rewardText = rewardText;
  }

  public abstract void setQuestViewData(Popup.QuestViewData questViewData);
}

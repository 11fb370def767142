/*
 * Abstract base binding for one question list item. It exposes the item's title, date, name, count
 * and status text views, its images, its divider and its horizontal answer list. It also holds the
 * listener and view model that subclasses store through the two abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemListener;
import com.peldatia.android.moot.feature.qna.QnaListFragment.QuestionItemViewModel;

public abstract class QnaItemBaseBinding extends ViewDataBinding
{
  public final MultilineHorizontalDataBindingView answerList;
  public final ImageView arrowImage;
  public final ImageView avatarImage;
  public final ImageView badgeImage;
  public final CustomStyleTextView countView;
  public final CustomStyleTextView dateView;
  public final View divider;
  public final CustomStyleTextView nameView;
  /**
   * Set only through setQnaHandler; subclasses read it when they bind or dispatch events.
   */
  protected QuestionItemListener qnaHandler;
  /**
   * Set only through setQnaItem and read by the subclass when it fills the views.
   */
  protected QuestionItemViewModel qnaItem;
  public final CustomStyleTextView statusView;
  public final RoundRectCutImageView thumbnailImage;
  public final CustomStyleTextView titleView;
  
  /**
   * Arguments arrive in the layout order, not in field order, and each is stored exactly as
   * passed, so a concrete binding must supply them in this sequence.
   */
  protected QnaItemBaseBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, CustomStyleTextView titleView, View divider, MultilineHorizontalDataBindingView answerList, ImageView avatarImage, RoundRectCutImageView thumbnailImage, ImageView badgeImage, ImageView arrowImage, CustomStyleTextView dateView, CustomStyleTextView nameView, CustomStyleTextView countView, CustomStyleTextView statusView)
  {
    super(bindingComponent, view, localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.answerList = answerList;
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.dateView = dateView;
    this.nameView = nameView;
    this.countView = countView;
    this.statusView = statusView;
  }
  
  /**
   * Implementations store the listener and schedule a rebind.
   */
  public abstract void setQnaHandler(QuestionItemListener qnaHandler);
  
  /**
   * Implementations store the view model and schedule a rebind.
   */
  public abstract void setQnaItem(QuestionItemViewModel qnaItem);
}

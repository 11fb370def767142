/*
 * Declares the four views of a board-detail answer bottom row, plus three protected variable slots
 * (bottom item, toggle state and action listener) for a subclass to set and bind. Only setState is
 * abstract here, so code holding this base type can swap the toggle state. The item and handler
 * setters are declared only on ItemBoardDetailABottomBindingImpl.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemBoardDetailABottomBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final CustomStyleTextView bodyView;
    public final TextView dateView;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem commentItem;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState qnaState;
    protected com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener qnaHandler;

    protected ItemBoardDetailABottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, CustomStyleTextView bodyView, TextView dateView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.bodyView = bodyView;
        this.dateView = dateView;
    }

    public abstract void setState(com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState qnaState);

}

/*
 * Declares the view handles and bound variables for a pick series item. The implementing
 * constructor passes in two AspectRatioImageView views and a title text view. Three variables
 * (click listener, editor pick and series) live in protected fields, and the abstract setters fill
 * them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

public abstract class ItemBoardPickMemberSeriesPostBinding extends ViewDataBinding {
    protected PickSeriesClickListener binder;
    protected EditorPick editorPick;
    public final AspectRatioImageView imageLeft;
    public final AspectRatioImageView imageRight;
    public final CustomStyleTextView titleText;
    protected MootPickSeries series;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable objects the
     * implementation may register; the implementation passes 1, which it uses for the series.
     */
    protected ItemBoardPickMemberSeriesPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AspectRatioImageView imageLeft
            , AspectRatioImageView imageRight
            , CustomStyleTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.titleText = titleText;
    }

    public abstract void setBinder(PickSeriesClickListener binder);

    public abstract void setEditorPick(EditorPick editorPickVal);

    public abstract void setPickSeries(MootPickSeries seriesVal);

}

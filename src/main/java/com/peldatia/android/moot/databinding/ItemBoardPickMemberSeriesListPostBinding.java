/*
 * Declares the view handles and variable setters for a pick-series list row, leaving a concrete
 * subclass to decide how the three variables reach the views. Callers set the click listener,
 * editor pick and series through the abstract setters and read the four public views directly.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;

public abstract class ItemBoardPickMemberSeriesListPostBinding extends ViewDataBinding {
    /**
     * Receives pick clicks for the row; kept here so the subclass can forward each click to
     * whichever listener is current.
     */
    protected PickSeriesClickListener binder;
    protected EditorPick editorPick;
    public final RoundRectCutImageView imageLeft;
    public final RoundRectCutImageView imageRight;
    public final TextView loungeNameText;
    public final CustomStyleTextView titleText;
    protected MootPickSeries series;
    protected ItemBoardPickMemberSeriesListPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RoundRectCutImageView imageLeft
            , RoundRectCutImageView imageRight
            , TextView loungeNameText
            , CustomStyleTextView titleText
    ) {
        // localFieldCount sizes the base class's table of observed variables; the four views
        // arrive already cast by the subclass.
        super(bindingComponent, root, localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.loungeNameText = loungeNameText;
        this.titleText = titleText;
    }

    public abstract void setBinder(PickSeriesClickListener binder);

    public abstract void setEditorPick(EditorPick editorPickVal);

    public abstract void setPickSeries(MootPickSeries seriesVal);

}

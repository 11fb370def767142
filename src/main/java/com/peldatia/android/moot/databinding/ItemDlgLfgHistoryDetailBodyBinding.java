/*
 * Abstract data-binding base for one LFG history detail row. It holds the five views and the
 * history object, and leaves the binding logic to the subclass. The subclass pulls the views from
 * its mapped bindings array and passes them to this constructor, which keeps them in final fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;

/**
 * Binding for one history entry; the history object is observed through local field slot 0.
 */
public abstract class ItemDlgLfgHistoryDetailBodyBinding extends ViewDataBinding {

    public final DrawableTextView date;
    public final CustomStyleTextView order;
    public final LinearLayout hostArea;
    public final DrawableTextView gameIdList;
    public final ConstraintLayout lfgSection;
    protected LfgDetailHistory mHistory;

    /**
     * localFieldCount sets how many observable slots the base tracks; the Impl passes 1.
     */
    protected ItemDlgLfgHistoryDetailBodyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      DrawableTextView date, CustomStyleTextView order, LinearLayout hostArea,
                                      DrawableTextView gameIdList, ConstraintLayout lfgSection) {
        super(bindingComponent, root, localFieldCount);
        this.date = date;
        this.order = order;
        this.hostArea = hostArea;
        this.gameIdList = gameIdList;
        this.lfgSection = lfgSection;
    }

    /**
     * The Impl stores the value in mHistory, marks it dirty and requests a rebind.
     */
    public abstract void setHistory(LfgDetailHistory History);
}

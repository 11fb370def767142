/*
 * Declares the binding for the bottom section of a board detail item. It exposes the root layout,
 * the title view and the divider as public view references, which a subclass passes to the
 * constructor. It also holds the three protected variables that the subclass's setters fill and
 * its binding pass and click callbacks read.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailLfgBottomBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;
    public final android.view.View dividerView;
    /**
     * These are set only through the subclass setters and may still be null when a click arrives;
     * the subclass checks the handler for null before calling it.
     */
    protected com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder boardDetailBinder;
    protected com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder userBinder;
    protected com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener lfgHandler;

    protected ItemBoardDetailLfgBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.peldatia.android.moot.customview.CustomStyleTextView titleView, android.view.View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
    }

}

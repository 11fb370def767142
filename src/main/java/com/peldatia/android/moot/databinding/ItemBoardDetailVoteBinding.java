/*
 * Holds the poll card's views and its two bound variables for ItemBoardDetailVoteBindingImpl. That
 * subclass passes in the mapped views from its constructor and keeps the variables current through
 * setPollHandler and setAttachBinder. Its executeBindings fills the text views and visibility from
 * attachBinder, and its click and long-press handlers pass attachBinder to attachHandler.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;

/**
 * Base holder for the attachment and poll card views. The layout-specific binding fills in the
 * fields.
 */
public abstract class ItemBoardDetailVoteBinding extends ViewDataBinding {

    // views
    public final android.widget.LinearLayout attachContainer;
    /**
     * attachHeaderLayout, attachIcon and pollDivider come from slots 8 to 10. Those are views with
     * ids but no expressions, so the subclass never binds them.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout attachHeaderLayout;
    public final android.widget.ImageView attachIcon;
    public final android.widget.TextView attachName;
    public final android.widget.TextView attachSize;
    public final android.widget.TextView attachDate;
    public final android.view.View pollDivider;
    public final android.widget.TextView attachOwner;
    public final android.widget.TextView attachCount;
    public final android.widget.TextView attachSizeText;
    // variables
    protected VoteBinder attachBinder;
    /**
     * When this is null, clicks and long presses do nothing.
     */
    protected BinderClickListener attachHandler;

    /**
     * The view arguments arrive from the subclass in a different order than their slots. For
     * example, attachContainer is slot 6, attachDate is slot 7, and attachSize is slot 1.
     */
    protected ItemBoardDetailVoteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout attachContainer,
            androidx.constraintlayout.widget.ConstraintLayout attachHeaderLayout,
            android.widget.ImageView attachIcon,
            android.widget.TextView attachName,
            android.widget.TextView attachSize,
            android.widget.TextView attachDate,
            android.view.View pollDivider,
            android.widget.TextView attachOwner,
            android.widget.TextView attachCount,
            android.widget.TextView attachSizeText) {
        super(bindingComponent, root, localFieldCount);
        this.attachContainer = attachContainer;
        this.attachHeaderLayout = attachHeaderLayout;
        this.attachIcon = attachIcon;
        this.attachName = attachName;
        this.attachSize = attachSize;
        this.attachDate = attachDate;
        this.pollDivider = pollDivider;
        this.attachOwner = attachOwner;
        this.attachCount = attachCount;
        this.attachSizeText = attachSizeText;
    }

}

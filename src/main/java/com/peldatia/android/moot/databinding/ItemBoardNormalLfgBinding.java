/*
 * Declares the view handles and the two bound variables for a board row that shows a
 * looking-for-group post. The concrete subclass passes in views it has looked up by binding slot,
 * then keeps mState and mBinder up to date and writes the views from them. There is no included
 * layout, so there is no contained binding to register.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;

public abstract class ItemBoardNormalLfgBinding extends ViewDataBinding {
    /**
     * Holds the row's LfgBinder, set through the subclass's setState. It supplies the key and the
     * LiveData item that the views are drawn from.
     */
    protected LfgBinder mState;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final CustomStyleTextView titleText;
    public final TextView commentText;
    public final TextView timeText;
    public final CustomStyleTextView countText;
    public final CustomStyleTextView lfgTagText;
    public final LinearLayout lfgTagArea;
    /**
     * Holds the PostItemListener set through setBinder. The click callbacks read it when the click
     * happens, together with mState.
     */
    protected PostItemListener mBinder;


    protected ItemBoardNormalLfgBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout rootLayout, ImageView imageView,
                                           CustomStyleTextView titleText, TextView commentText,
                                           TextView timeText, CustomStyleTextView countText,
                                           CustomStyleTextView lfgTagText, LinearLayout lfgTagArea) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.commentText = commentText;
        this.timeText = timeText;
        this.countText = countText;
        this.lfgTagText = lfgTagText;
        this.lfgTagArea = lfgTagArea;


    }
}

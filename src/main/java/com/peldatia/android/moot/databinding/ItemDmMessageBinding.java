/*
 * Declares the base of the DM message row binding, holding the title, row layout, frame and
 * description views handed in by the concrete binding, plus the listener and item view model that
 * the concrete binding's setters store.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class ItemDmMessageBinding extends ViewDataBinding {
    // views
    public final TextView mTitleText;
    public final LinearLayout mRowLayout;
    public final FrameLayout mFrameLayout;
    public final CustomStyleTextView mDescriptionText;
    /**
     * Holds the MessageItemListener that setListener stores in the concrete binding.
     */
    protected DMMessageItemViewModel.MessageItemListener mMessageStyle;
    protected DMMessageItemViewModel mViewModel;

    /**
     * localFieldCount is forwarded unchanged; the concrete binding passes 2.
     */
    protected ItemDmMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleText
        , LinearLayout rowLayout
        , FrameLayout frameLayout
        , CustomStyleTextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitleText = titleText;
        this.mRowLayout = rowLayout;
        this.mFrameLayout = frameLayout;
        this.mDescriptionText = descriptionText;
    }

}

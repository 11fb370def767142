/*
 * Holds the feed board screen's two views, the frame the feed fragment is shown in and the text
 * toolbar. Both are public final fields, set once by the constructor from views a generated
 * subclass finds.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActFeedsBoardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actFeedsFragmentFl;
    @NonNull
    public final TextToolbar toolbar;
    protected ActFeedsBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout actFeedsFragmentFl
        , TextToolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actFeedsFragmentFl = actFeedsFragmentFl;
        this.toolbar = toolbar;
    }
}

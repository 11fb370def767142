/*
 * Holds direct references to the ten views of one board item row, plus a click listener and a
 * follow binder as binding variables. The constructor passes the root view and field count to the
 * data binding base class, then stores each view once in a final field. Subclasses supply the
 * binding logic that reads the two variables.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.board.binders.common.ViewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.WelcomeFollowBinder;

public abstract class BoardItemBinding5 extends ViewDataBinding {
    // views
    @NonNull
    public final CustomStyleTextView title;
    @NonNull
    public final View divider;
    @NonNull
    public final CustomStyleTextView subtitle;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final View topView;
    @NonNull
    public final View bottomView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final DrawableTextView label;
    @NonNull
    public final CustomStyleTextView caption;
    // variables
    protected ViewClickListener contentBinder;
    protected WelcomeFollowBinder titleBinder;

    protected BoardItemBinding5(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView title
            , View divider
            , CustomStyleTextView subtitle
            , ImageView icon
            , ImageView badge
            , View topView
            , View bottomView
            , ImageView arrow
            , DrawableTextView label
            , CustomStyleTextView caption) {
        // The base class must be set up first, since it tracks localFieldCount observable fields
        // for the root.
        super(bindingComponent, root, localFieldCount);
        // The @NonNull fields are not checked here, so callers must pass real views.
        this.title = title;
        this.divider = divider;
        this.subtitle = subtitle;
        this.icon = icon;
        this.badge = badge;
        this.topView = topView;
        this.bottomView = bottomView;
        this.arrow = arrow;
        this.label = label;
        this.caption = caption;
    }

}

/*
 * Declares the abstract binding for a board poll item. It keeps a PostItemListener and a
 * PollBinder for a concrete subclass to set, and exposes the title, icon, status, description and
 * count views. The constructor passes the root and local field count to ViewDataBinding and stores
 * the five views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PollBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;

public abstract class ItemBoardNormalPollBinding extends ViewDataBinding {

    protected PostItemListener mListener;

    protected PollBinder mViewModel;

    public final CustomStyleTextView titleView;

    public final ImageView iconView;

    public final TextView statusView;

    public final TextView descriptionView;

    public final TextView countView;

    /**
     * The views arrive already resolved; this class only stores them and does no lookup of its
     * own.
     */
    protected ItemBoardNormalPollBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CustomStyleTextView titleView, ImageView iconView, TextView statusView,
            TextView descriptionView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.descriptionView = descriptionView;
        this.countView = countView;
    }
}

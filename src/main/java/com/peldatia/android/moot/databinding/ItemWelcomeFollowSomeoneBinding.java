/*
 * Holds the welcome follow card's ten view references, fixed once in the constructor, and the two
 * bound variables a subclass stores through the abstract setters: a ViewClickListener and a
 * WelcomeFollowBinder.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.board.binders.common.ViewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.WelcomeFollowBinder;

/**
 * Base for the welcome screen's follow card: the card's views, the click listener (boardItem) and
 * the card's data (boardItemData).
 */
public abstract class ItemWelcomeFollowSomeoneBinding extends ViewDataBinding {
    public final CustomStyleTextView title;
    public final View divider;
    public final CustomStyleTextView subtitle;
    public final ImageView icon;
    public final ImageView badge;
    public final View topView;
    public final View bottomView;
    public final ImageView arrow;
    public final DrawableTextView label;
    public final CustomStyleTextView caption;

    /**
     * Both start null and are protected so a subclass can store them in its setters.
     */
    protected ViewClickListener contentBinder;
    protected WelcomeFollowBinder titleBinder;

    /**
     * Views are stored in parameter order. Several parameters share the CustomStyleTextView,
     * ImageView or View type, so passing them out of order still compiles but wires the wrong view
     * to each field.
     */
    protected ItemWelcomeFollowSomeoneBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            CustomStyleTextView title, View divider, CustomStyleTextView subtitle, ImageView icon, ImageView badge,
            View topView, View bottomView, ImageView arrow, DrawableTextView label, CustomStyleTextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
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

    /**
     * Abstract, so each implementation decides how a new value is stored and redrawn.
     */
    public abstract void setBoardItem(ViewClickListener contentBinder);

    public abstract void setBoardItemData(WelcomeFollowBinder titleBinder);
}

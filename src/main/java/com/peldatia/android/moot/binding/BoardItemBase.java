/*
 * Base for a generated data-binding class of a shortcut row with two parts. It holds the
 * container, two image views and two text views taken from the inflated layout. It also holds the
 * item and click-listener variables that a subclass assigns and binds.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LoungeShortcutBinder;
import com.peldatia.android.moot.feature.board.binders.common.TextClickListener;

public abstract class BoardItemBase extends ViewDataBinding {
    // views
    public final LinearLayout container;
    public final ImageView thumbnail;
    public final ImageView badge;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView countText;
    // variables
    protected LoungeShortcutBinder boardItem;
    protected TextClickListener boardItemListener;

    /**
     * localFieldCount is the number of observable fields the subclass registers; LoungeShortcutBinding
     * passes 1, for the item.
     */
    protected BoardItemBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout container, ImageView thumbnail, ImageView badge, CustomStyleTextView titleText, CustomStyleTextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.titleText = titleText;
        this.countText = countText;
    }
}

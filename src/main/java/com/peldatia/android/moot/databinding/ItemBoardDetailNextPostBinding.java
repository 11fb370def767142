/*
 * Holds the four views of a next-post row and two protected variables, a NextPostBinder and a
 * NextPostRenderer, which a concrete subclass binds; the constructor hands component, root and
 * field count to ViewDataBinding, then stores the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.NextPostBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.NextPostRenderer;

public abstract class ItemBoardDetailNextPostBinding extends ViewDataBinding {
    public final IconOverdrawImageView iconImage;

    public final View divider;

    public final CustomStyleTextView primaryText;

    public final CustomStyleTextView secondaryText;

    /**
     * Both variables start null and change only in subclasses, as no setter is declared here.
     */
    protected NextPostBinder headerItem;

    protected NextPostRenderer sectionItem;

    protected ItemBoardDetailNextPostBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, IconOverdrawImageView iconImage,
                          View divider, CustomStyleTextView primaryText, CustomStyleTextView secondaryText) {
        // The local field count is how many observable fields the superclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.divider = divider;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}

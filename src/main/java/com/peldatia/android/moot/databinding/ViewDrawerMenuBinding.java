/*
 * Stores the fixed views of a drawer menu layout, together with a click listener and a menu state,
 * for a generated subclass to bind. The constructor hands the root and the observed-field count to
 * ViewDataBinding and then keeps each view as a final field. The subclass fills the two protected
 * variables through its own setters and reads them in executeBindings and when a view is clicked.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomEllipsizeTextView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.DrawerMenuLayout;

/**
 * Shared view fields for drawer menu rows, plus the listener and state that subclasses bind to.
 */
public abstract class ViewDrawerMenuBinding extends ViewDataBinding {

    /**
     * These fields are public and final, so callers reach the views directly and cannot replace
     * them after construction.
     */
    public final View separatorView;
    public final View dividerView;
    public final ImageView iconImage;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView subtitleText;
    public final ImageView arrowImage;

    /**
     * These extra views are passed in by each subclass. A layout without one of them has to pass
     * null, because the constructor never checks.
     */
    public final ImageView badgeImage;
    public final CustomEllipsizeTextView descriptionText;
    public final CustomStyleTextView countText;
    public final CustomStyleTextView labelText;
    public final CustomStyleTextView extraText;

    /**
     * ViewDrawerMenuBindingImpl sets this in setClickListener and reads it only when a click
     * arrives. It may be null until then, and a click with no listener does nothing.
     */
    protected DrawerMenuLayout.DrawerMenuListener mDrawerBinding;

    /**
     * setItem sets this after registering it for change events. When it is null, executeBindings
     * leaves the texts and images empty and shows a total count of "0".
     */
    protected DrawerMenuLayout.DrawerMenuState mMenuBinding;

    /**
     * Every view arrives already cast from the subclass's bindings array.
     * ViewDrawerMenuBindingImpl passes 1 for localFieldCount, the number of observed fields it
     * registers.
     */
    protected ViewDrawerMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View separatorView
            , View dividerView
            , ImageView iconImage
            , CustomStyleTextView titleText
            , CustomStyleTextView subtitleText
            , ImageView arrowImage
            , ImageView badgeImage
            , CustomEllipsizeTextView descriptionText
            , CustomStyleTextView countText
            , CustomStyleTextView labelText
            , CustomStyleTextView extraText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.separatorView = separatorView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.descriptionText = descriptionText;
        this.countText = countText;
        this.labelText = labelText;
        this.extraText = extraText;
    }
}

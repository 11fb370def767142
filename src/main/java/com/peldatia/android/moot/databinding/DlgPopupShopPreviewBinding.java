/*
 * Declares the typed view references and variable fields for the shop preview popup layout, and
 * leaves the binding logic to a concrete subclass. The subclass locates each view and passes it in
 * through the constructor once, so each field then points at the same inflated view. The
 * subclass's setters write the handler and item fields, and those fields are read when bindings
 * run or clicks arrive.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopPreviewPopupDialog;

/**
 * Abstract so that a subclass supplies setHandler and the rebinding logic, while callers hold this
 * type and reach views through its public fields.
 */
public abstract class DlgPopupShopPreviewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final CustomStyleTextView subtitleText;
    @NonNull
    public final CustomStyleTextView descText;
    @NonNull
    public final ImageView shadowImage;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final Space spacer;
    

    /**
     * Each argument is assigned to the field of the same name, so a subclass must pass its views
     * in this parameter order, whatever order it found them in.
     */
    protected DlgPopupShopPreviewBinding(@NonNull DataBindingComponent bindingComponent
            , @NonNull View root_, int localFieldCount
        , @NonNull LinearLayout contentLayoutParam, @NonNull ConstraintLayout rootLayoutParam
            , @NonNull LinearLayout buttonLayoutParam
        , @NonNull CustomStyleTextView titleTextParam, @NonNull CustomStyleTextView subtitleTextParam
            , @NonNull CustomStyleTextView descTextParam
        , @NonNull ImageView shadowImageParam, @NonNull ImageView profileImageParam
            , @NonNull ImageView badgeImageParam
        , @NonNull Space spacerParam
    ) {
        // localFieldCount is the number of observable slots the subclass registers, which is 1 in
        // DlgPopupShopPreviewBindingImpl.
        super(bindingComponent, root_, localFieldCount);
        this.contentLayout = contentLayoutParam;
                this.rootLayout = rootLayoutParam;
                this.buttonLayout = buttonLayoutParam;
                this.titleText = titleTextParam;
                this.subtitleText = subtitleTextParam;
                this.descText = descTextParam;
                this.shadowImage = shadowImageParam;
                this.profileImage = profileImageParam;
                this.badgeImage = badgeImageParam;
                this.spacer = spacerParam;
    }
    protected ShopItem mItem;
    public abstract void setHandler(@Nullable ShopPreviewPopupDialog.ActionListener handler);
    /**
     * The subclass reads this at click time rather than at bind time, so a replacement takes
     * effect on the next click.
     */
    protected ShopPreviewPopupDialog.ActionListener mHandler;
}

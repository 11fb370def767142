/*
 * Abstract base for a lounge list row. It stores the avatar, content container, thumbnail and two
 * text views passed in by a subclass. It also declares the LfgLoungeBinder model and click handler
 * that LfgLoungeBinding's setters fill and its binding pass reads.
 */
package com.peldatia.android.moot.binding;

import com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder;

public abstract class LfgLoungeBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView avatarImage;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.peldatia.android.moot.customview.image.RoundRectCutImageView thumbnailImage;
    // views
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    // variables
    protected LfgLoungeBinder binder;
    protected com.peldatia.android.moot.feature.board.binders.lfg.ItemClickListener loungeHandler;

    /**
     * The views are positional; LfgLoungeBinding passes them in this order from its bindings
     * array.
     */
    protected LfgLoungeBaseBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final int localFieldCount
            , final android.widget.ImageView avatarImage
            , final androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , final com.peldatia.android.moot.customview.image.RoundRectCutImageView thumbnailImage
            , final android.widget.TextView titleText
            , final android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.contentLayout = contentLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}

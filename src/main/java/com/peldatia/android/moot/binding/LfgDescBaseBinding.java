/*
 * Abstract base that exposes a description text view and an image view; the subclass constructor
 * hands both in, and they are stored for direct access by callers.
 */
package com.peldatia.android.moot.binding;

public abstract class LfgDescBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView descriptionText;
    public final android.widget.ImageView image;

    /**
     * The view parameters are positional, so a subclass must pass the text view before the image.
     */
    protected LfgDescBaseBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final int localFieldCount
            , final android.widget.TextView descriptionText
            , final android.widget.ImageView image
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.image = image;
    }

}

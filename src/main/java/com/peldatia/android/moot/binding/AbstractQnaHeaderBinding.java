/*
 * Base for the Q&A header binding. It holds the header's image, text, progress and decorative
 * views, all fixed at construction, plus the header binder item that a subclass renders into them.
 * The constructor takes the views in a different order from the field declarations. A caller must
 * therefore match each argument to its parameter name, not to field order.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.QnaHeaderBinder;

public abstract class AbstractQnaHeaderBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProgressBar progressBar;
    public final View divider;
    public final CustomStyleTextView categoryText;
    public final TextView dateText;
    public final View headerBackground;
    public final ImageView profileImage;
    public final ImageView badgeImage;
    public final View underline;
    public final TextView countText;
    /**
     * Null until the subclass's setItem runs; each binding pass reads it once into a local.
     */
    protected QnaHeaderBinder item;

    protected AbstractQnaHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView profileImage, TextView titleText, View headerBackground, View divider, ImageView badgeImage, TextView subtitleText, View underline, ProgressBar progressBar, TextView countText, CustomStyleTextView categoryText, TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.headerBackground = headerBackground;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.subtitleText = subtitleText;
        this.underline = underline;
        this.progressBar = progressBar;
        this.countText = countText;
        this.categoryText = categoryText;
        this.dateText = dateText;
    }

}

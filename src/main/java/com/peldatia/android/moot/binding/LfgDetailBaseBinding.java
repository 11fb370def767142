/*
 * Abstract base for a detail row. It stores nine views passed in by a subclass constructor and
 * declares two protected variables, an event entity and a long-click listener. This class only
 * declares them; setting and binding them is left to subclasses.
 */
package com.peldatia.android.moot.binding;

import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;

public abstract class LfgDetailBaseBinding extends androidx.databinding.ViewDataBinding {

    public final com.peldatia.android.moot.customview.image.ProfileImageView profileImage;
    public final com.peldatia.android.moot.customview.image.RoundRectCutImageView thumbnailImage;
    // variables
    protected RecentLfgEvent lfgEvent;

    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    public final com.peldatia.android.moot.customview.CustomStyleTextView subtitleText;
    public final android.widget.LinearLayout layout;
    public final com.peldatia.android.moot.customview.CustomStyleTextView dateText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.peldatia.android.moot.customview.DrawableTextView tagText;
    public final com.peldatia.android.moot.customview.CustomStyleTextView countText;
    /**
     * Like lfgEvent, only declared here for a subclass to set and read.
     */
    protected com.peldatia.android.moot.feature.board.binders.lfg.ItemLongClickListener detailData;

    /**
     * The nine view parameters are positional. Several share the CustomStyleTextView type, so
     * passing them out of order would still compile but store the wrong view in a field.
     */
    protected LfgDetailBaseBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final int localFieldCount
            , final com.peldatia.android.moot.customview.image.ProfileImageView profileImage
            , final com.peldatia.android.moot.customview.image.RoundRectCutImageView thumbnailImage
            , final com.peldatia.android.moot.customview.CustomStyleTextView titleText
            , final com.peldatia.android.moot.customview.CustomStyleTextView subtitleText
            , final android.widget.LinearLayout layout
            , final com.peldatia.android.moot.customview.CustomStyleTextView dateText
            , final androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , final com.peldatia.android.moot.customview.DrawableTextView tagText
            , final com.peldatia.android.moot.customview.CustomStyleTextView countText
    ) {
        // localFieldCount is passed through unchanged and sizes the observable slots that
        // ViewDataBinding keeps for this binding.
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.layout = layout;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
        this.tagText = tagText;
        this.countText = countText;
    }

}

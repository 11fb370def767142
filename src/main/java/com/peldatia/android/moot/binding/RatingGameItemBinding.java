/*
 * Declares the view handles and the one bound variable for a rating game list row, and leaves the
 * binding logic to RatingGameItemBindingImpl. The subclass looks the views up and passes them to
 * the protected constructor. It also implements setItem to store a
 * RatingGameListActivity.RatingGameViewModel and schedule a rebind, and getItem returns whatever
 * was stored last. Every view field is public final, so callers can reach the row's views directly
 * but cannot replace them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;

/**
 * Subclasses must supply setItem. The constructor is protected, so a binding is built through a
 * subclass such as RatingGameItemBindingImpl.
 */
abstract public class RatingGameItemBinding extends ViewDataBinding {
    // views
    public final LinearLayout avgLayout;
    public final View divider;
    public final ImageView icon;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView avgRatingText;
    /**
     * RatingGameItemBindingImpl writes the item's review count text into this view.
     */
    public final CustomStyleTextView gameName;
    public final LinearLayout detailLayout;
    public final CustomStyleTextView detailText;
    /**
     * RatingGameItemBindingImpl passes the item's hasLounge flag to ViewStyles.setVisible for this
     * view.
     */
    public final CustomStyleTextView ratingVisible;
    /**
     * ratingValue1 and starIcon1 follow the first review's rating, and ratingValue and starIcon
     * follow the second review's.
     */
    public final CustomStyleTextView ratingValue1;
    public final CustomStyleTextView ratingValue;
    public final ImageView starIcon1;
    public final ImageView starIcon;
    public final LinearLayout gameRatingLayout;
    public final LinearLayout ratingLayout2;
    public final LinearLayout dividerLayout;
    public final ImageView arrowIcon;
    public final ImageView gameImage;
    public final ConstraintLayout gameRatingContainer;
    public final LinearLayout gameRatingLinear;
    /**
     * RatingGameItemBindingImpl writes the item's myRating here, next to ratingBar; avgRating goes
     * to avgRatingText instead.
     */
    public final CustomStyleTextView ratingAverageText;
    public final MootRatingBar ratingBar;
    public final CustomStyleTextView gameTitle;

    // variables
    protected RatingGameListActivity.RatingGameViewModel item;

    /**
     * Returns null until setItem is first called, and again after setItem(null).
     */
    public RatingGameListActivity.RatingGameViewModel getItem() {
        return item;
    }

    public abstract void setItem(RatingGameListActivity.RatingGameViewModel item);

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field slots from
     * it. The gameRatingCont argument is stored in gameRatingContainer.
     */
    protected RatingGameItemBinding(DataBindingComponent bindingComponent, View root,
                                    int localFieldCount, LinearLayout avgLayout, View divider, ImageView icon,
                                    CustomStyleTextView titleText, CustomStyleTextView avgRatingText,
                                    CustomStyleTextView gameName, LinearLayout detailLayout,
                                    CustomStyleTextView detailText, CustomStyleTextView ratingVisible,
                                    CustomStyleTextView ratingValue1, CustomStyleTextView ratingValue,
                                    ImageView starIcon1, ImageView starIcon, LinearLayout gameRatingLayout,
                                    LinearLayout ratingLayout2, LinearLayout dividerLayout, ImageView arrowIcon,
                                    ImageView gameImage, ConstraintLayout gameRatingCont, LinearLayout gameRatingLinear,
                                    CustomStyleTextView ratingAverageText, MootRatingBar ratingBar, CustomStyleTextView gameTitle) {
        super(bindingComponent, root, localFieldCount);
        this.avgLayout = avgLayout;
        this.divider = divider;
        this.icon = icon;
        this.titleText = titleText;
        this.avgRatingText = avgRatingText;
        this.gameName = gameName;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.ratingVisible = ratingVisible;
        this.ratingValue1 = ratingValue1;
        this.ratingValue = ratingValue;
        this.starIcon1 = starIcon1;
        this.starIcon = starIcon;
        this.gameRatingLayout = gameRatingLayout;
        this.ratingLayout2 = ratingLayout2;
        this.dividerLayout = dividerLayout;
        this.arrowIcon = arrowIcon;
        this.gameImage = gameImage;
        this.gameRatingContainer = gameRatingCont;
        this.gameRatingLinear = gameRatingLinear;
        this.ratingAverageText = ratingAverageText;
        this.ratingBar = ratingBar;
        this.gameTitle = gameTitle;
    }

}

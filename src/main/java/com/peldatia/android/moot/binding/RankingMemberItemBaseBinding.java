/*
 * Declares the abstract data-binding shape for a ranking member row: final references to thirteen
 * views of the inflated layout, plus two bindable variables, a RatingReviewViewModel presenter and
 * its ReviewActionListener detail item. The protected constructor passes the binding component,
 * root view and local field count to ViewDataBinding and stores each view exactly as given. A
 * concrete subclass supplies those views and implements the two abstract setters that fill the
 * variables.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PriorityLinearLayout;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.rating.detail.RatingReviewViewModel;

public abstract class RankingMemberItemBaseBinding extends ViewDataBinding {

    /**
     * Bindable slot for the detail item; nothing in this class assigns it, so it only changes
     * through a subclass's setDetailItem.
     */
    protected RatingReviewViewModel.ReviewActionListener mDetailItem;
    public final CustomStyleTextView nameText;
    public final ImageView profileImage;
    public final View nameView;
    public final LinearLayout rankLayout;
    public final TextView rankChangeLabel;
    public final View emptyView;
    public final CustomStyleTextView statusText;
    public final PriorityLinearLayout priorityLayout;
    public final ProfileImageView profileImageView;
    public final CustomStyleTextView newbieLabel;
    public final CustomStyleTextView rankValueText;
    public final ImageView rankIconView;
    public final CustomStyleTextView badgeImage;

    /**
     * Bindable slot for the presenter; like mDetailItem it is protected and left unassigned here,
     * so setPresenter in a subclass is the only declared way to fill it.
     */
    protected RatingReviewViewModel mPresenter;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed objects by it;
     * the views are stored with no null check, so the caller must pass every view the layout
     * holds.
     */
    protected RankingMemberItemBaseBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final android.view.View root
                                   , final int localFieldCount
                                    , final CustomStyleTextView nameText
                                   , final ImageView profileImage
                                   , final android.view.View nameView
                                   , final android.widget.LinearLayout rankLayout
                                   , final android.widget.TextView rankChangeLabel
                                   , final android.view.View emptyView
                                   , final CustomStyleTextView statusText
                                   , final PriorityLinearLayout priorityLayout
                                   , final ProfileImageView profileImageView
                                   , final CustomStyleTextView newbieLabel
                                   , final CustomStyleTextView rankValueText
                                   , final ImageView rankIconView
                                   , final CustomStyleTextView badgeImage
                                   ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.nameView = nameView;
        this.rankLayout = rankLayout;
        this.rankChangeLabel = rankChangeLabel;
        this.emptyView = emptyView;
        this.statusText = statusText;
        this.priorityLayout = priorityLayout;
        this.profileImageView = profileImageView;
        this.newbieLabel = newbieLabel;
        this.rankValueText = rankValueText;
        this.rankIconView = rankIconView;
        this.badgeImage = badgeImage;
    }

    /**
     * Null is allowed by the annotation; how the presenter is stored and whether the binding is
     * marked for a rebind is up to the implementing subclass.
     */
    public abstract void setPresenter(@Nullable RatingReviewViewModel presenter);

    /**
     * Same contract as setPresenter, for the listener that the row's actions are expected to
     * reach.
     */
    public abstract void setDetailItem(@Nullable RatingReviewViewModel.ReviewActionListener detailItem);


}

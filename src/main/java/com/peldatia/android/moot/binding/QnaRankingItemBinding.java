/*
 * Declares the abstract binding for one ranking row. It keeps the five row views handed in by a
 * concrete subclass, and two variables, a RankingClickListener and a RankingItemViewModel, whose
 * setters are left abstract. The constructor only forwards the binding component, root and
 * observable slot count to ViewDataBinding and stores the view references, so any subclass must
 * pass the views already cast to these types.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QnaRankingItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.peldatia.android.moot.customview.image.ProfileImageView profileImage;
    @NonNull
    public final android.widget.ImageView rankImage;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.peldatia.android.moot.customview.CustomStyleTextView scoreText;
    // variables
    protected com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener mClickHandler;
    protected com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel mRankingItem;

    protected QnaRankingItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.image.ProfileImageView profileImage
        , android.widget.ImageView rankImage
        , android.widget.ImageView badgeImage
        , android.widget.LinearLayout rootLayout
        , com.peldatia.android.moot.customview.CustomStyleTextView scoreText
    ) {
        // localFieldCount is the number of observable slots the subclass may later fill with
        // updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
        this.rankImage = rankImage;
        this.badgeImage = badgeImage;
        this.rootLayout = rootLayout;
        this.scoreText = scoreText;
    }
    public abstract void setClickHandler(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener clickHandler);

    public abstract void setRankingItem(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel rankingItem);
}

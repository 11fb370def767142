/*
 * Abstract data-binding base for a ranking list item. It keeps the avatar and rank icon views
 * passed in by a concrete subclass, and declares two setters for bound variables that the subclass
 * must implement.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.qna.QnaRankingActivity;

public abstract class QnaRankingItemBaseBinding extends ViewDataBinding {
    public final ProfileImageView avatarView;
    public final ImageView rankIcon;
    /**
     * Despite its name, this field holds the RankingItemViewModel, which is passed through
     * setRankingHeader.
     */
    protected QnaRankingActivity.RankingItemViewModel rankingHeader;
    protected QnaRankingActivity.RankingClickListener rankingItem;

    /**
     * The _localFieldCount argument is forwarded to ViewDataBinding, which uses it to size its
     * tracking of observable fields.
     */
    protected QnaRankingItemBaseBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
        , final ProfileImageView avatarView, final ImageView rankIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.rankIcon = rankIcon;
    }

    public abstract void setRankingItem(final QnaRankingActivity.RankingClickListener rankingItem);

    public abstract void setRankingHeader(final QnaRankingActivity.RankingItemViewModel rankingHeader);

}

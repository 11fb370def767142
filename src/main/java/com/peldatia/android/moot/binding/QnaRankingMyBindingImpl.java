/*
 * Binds one RankingItemViewModel, held in the base's rankingHeader field, to a header row showing
 * rank, points, class icon and profile picture. Setting the header registers it in observable slot
 * 0, sets a dirty bit and requests a rebind, while property changes on it set narrower bits
 * through onChangeRankingHeader. executeBindings takes and clears the bits under the lock and
 * updates only the views each set bit covers. The click handler passed under id 410 is stored in
 * the base's rankingItem field and drives no view here.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class QnaRankingMyBindingImpl extends QnaRankingItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five views, slots 0 to 4, are found from binding tags, none by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView mRankText;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView mScoreText;

    public QnaRankingMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QnaRankingMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the base's avatarView and slot 2 its rankIcon; one observable slot serves
        // the header.
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.avatarView.setTag(null);
        this.rankIcon.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRankText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
        this.mRankText.setTag(null);
        this.mScoreText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
        this.mScoreText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so a full refresh runs every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 410 carries the click handler, which goes to setRankingItem; id 306 carries the view
        // model, which is bound as the header; other ids return false.
        boolean variableSet = true;
        // 410: click handler
        if (410 == variableId) {
            setRankingItem((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener) variable);
        }
        // 306: ranking item
        else if (306 == variableId) {
            setRankingHeader((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRankingItem(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingClickListener ClickHandler) {
        // Only stores the handler: no dirty bit, notification or rebind follows, and
        // executeBindings never reads it.
        this.rankingItem = ClickHandler;
    }
    @Override
    public void setRankingHeader(@Nullable com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel RankingHeader) {
        // Moves the slot-0 observer onto the new header so its property changes reach
        // onFieldChange.
        updateRegistration(0, RankingHeader);
        this.rankingHeader = RankingHeader;
        synchronized(this) {
            // 0x1 is in every mask (0x11, 0x15, 0x19), so a new header refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRankingHeader((com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids map to other bits than in the row binding: 16 sets 0x4 and 362 sets 0x8;
     * unlisted ids return false.
     */
    private boolean onChangeRankingHeader(com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel RankingHeader, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    // Bit 0x4 is read by mask 0x15, which reloads the profile picture into
                    // rankIcon.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 362) {
            synchronized(this) {
                    // Bit 0x8 is read by mask 0x19 only: flags 0x8 give 0x8 & 0x11 = 0 and 0x8 &
                    // 0x19 = 8, so only the rank text is reformatted.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags under the lock so changes during the pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        java.lang.String profileUrlUserRankingHeaderFalse = null;
        boolean rankingHeaderProfileImageEnabled = false;
        com.peldatia.android.moot.feature.qna.QnaRankingActivity.RankingItemViewModel rankingHeader = this.rankingHeader;
        java.lang.String rankingHeaderThumbnailUrl = null;
        java.lang.String rankingHeaderScoreFormat1 = null;
        java.lang.String rankingHeaderRank = null;

        // 0x1d joins the three masks; the null check is made once, and a null header leaves every
        // value null or false.
        if ((dirtyFlags & 0x1dL) != 0) {



                // read rankingHeader != null
                boolean rankingHeaderJavaLangObjectNull = (rankingHeader) != (null);
            // The profile URL and isProfileImageGif are read together because both feed the same
            // loadImage call.
            if((dirtyFlags & 0x15L) != 0) {
                if(rankingHeaderJavaLangObjectNull) {
                        // read rankingHeader.getProfileImageUrl()
                        profileUrlUserRankingHeaderFalse = rankingHeader.getProfileImageUrl();
                        // read rankingHeader.isProfileImageGif()
                        rankingHeaderProfileImageEnabled = rankingHeader.isProfileImageGif();
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(rankingHeaderJavaLangObjectNull) {
                        // read rankingHeader.getRankText()
                        rankingHeaderRank = rankingHeader.getRankText();
                }
            }
            // Mask 0x11 fires only on a new header or a full refresh, since no property bit
            // reaches it.
            if((dirtyFlags & 0x11L) != 0) {
                if(rankingHeaderJavaLangObjectNull) {
                        // read rankingHeader.getPointText()
                        rankingHeaderScoreFormat1 = rankingHeader.getPointText();
                        // read rankingHeader.getClassIconUrl()
                        rankingHeaderThumbnailUrl = rankingHeader.getClassIconUrl();
                }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The class icon URL goes to avatarView as a circular square thumbnail, and the points
            // go with the qna_rankings_score_format resource to setFormattedHtml.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.avatarView, rankingHeaderThumbnailUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.mScoreText, this.mScoreText.getResources().getString(R.string.qna_rankings_score_format), rankingHeaderScoreFormat1);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The profile picture goes into rankIcon with img_profile_55 and the header's
            // isProfileImageGif value as extra arguments.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.rankIcon, profileUrlUserRankingHeaderFalse, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_55, rankingHeaderProfileImageEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The rank text is passed with qna_rankings_my_ranking_format to setFormattedHtml
            // instead of being shown raw.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.mRankText, this.mRankText.getResources().getString(R.string.qna_rankings_my_ranking_format), rankingHeaderRank);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

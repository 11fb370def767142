/*
 * Binds one RatingGameListActivity.RatingGameViewModel to the rating game row views declared in
 * RatingGameItemBinding. The constructor maps the layout into a 26-slot array, hands the views to
 * the base class and calls invalidateAll, so the first pass writes every view. setItem and the
 * property callbacks through onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, reads the item once, and rewrites just
 * the view groups whose mask overlaps them. The item is observed in local field slot 0, so its
 * property notifications reach onItemChanged.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.rating.RatingSimpleGameReview;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.rating.RatingGameListActivity;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RatingGameItemBindingImpl extends RatingGameItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts. The six views listed here are found by id and land in
        // slots 20 to 25 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_rating_game_list_game_rating_cl, 20);
        sViewsWithIds.put(R.id.item_rating_game_list_game_rating_ll, 21);
        sViewsWithIds.put(R.id.act_rating_detail_avg_ll, 22);
        sViewsWithIds.put(R.id.act_rating_detail_rating_avg_title_tv, 23);
        sViewsWithIds.put(R.id.act_rating_game_list_detail_fl, 24);
        sViewsWithIds.put(R.id.act_rating_game_list_detail_tv, 25);
    }
    // views
    private final ConstraintLayout gameRatingRoot;
    /**
     * ratingCount and ratingHint exist only in this class, not in RatingGameItemBinding; they
     * receive the first and second review texts.
     */
    private final CustomStyleTextView ratingCount;
    private final CustomStyleTextView ratingHint;

    public RatingGameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 26 slots: slot 0 holds the root ConstraintLayout, and slots 20 to 25 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private RatingGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which the item uses. Each array index must match
        // its parameter position in RatingGameItemBinding's constructor, so renumbering the
        // layout's views means updating these indices.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[22]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (CustomStyleTextView) bindings[23]
            , (CustomStyleTextView) bindings[7]
            , (CustomStyleTextView) bindings[8]
            , (LinearLayout) bindings[24]
            , (CustomStyleTextView) bindings[25]
            , (CustomStyleTextView) bindings[19]
            , (CustomStyleTextView) bindings[12]
            , (CustomStyleTextView) bindings[16]
            , (ImageView) bindings[11]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[18]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[20]
            , (LinearLayout) bindings[21]
            , (CustomStyleTextView) bindings[4]
            , (MootRatingBar) bindings[3]
            , (CustomStyleTextView) bindings[2]
            );
        // Each view taken from a numbered slot has its tag cleared, but the six views found by id
        // (slots 20 to 25) are not touched here.
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.avgRatingText.setTag(null);
        this.gameName.setTag(null);
        this.ratingVisible.setTag(null);
        this.ratingValue1.setTag(null);
        this.ratingValue.setTag(null);
        this.starIcon1.setTag(null);
        this.starIcon.setTag(null);
        this.gameRatingLayout.setTag(null);
        this.ratingLayout2.setTag(null);
        this.dividerLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.gameImage.setTag(null);
        this.ratingAverageText.setTag(null);
        this.ratingBar.setTag(null);
        this.gameTitle.setTag(null);
        this.gameRatingRoot = (ConstraintLayout) bindings[0];
        this.gameRatingRoot.setTag(null);
        this.ratingCount = (CustomStyleTextView) bindings[13];
        this.ratingCount.setTag(null);
        this.ratingHint = (CustomStyleTextView) bindings[17];
        this.ratingHint.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then replaces the
        // all-ones initial mDirtyFlags with 0x8 and queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, yet every mask in executeBindings includes it, so all view
                // groups are rewritten. It is also the only bit that draws the dividerLayout top
                // line.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // True while any flag bit is still waiting for executeBindings to consume it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 306 is recognised; any other id returns false and changes nothing.
        // Passing a value of another type for 306 throws ClassCastException at the cast.
        if (306 == variableId) {
            setItem((RatingGameListActivity.RatingGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(RatingGameListActivity.RatingGameViewModel item) {
        // Moves the slot 0 observer from the previous item to this one, so only the current item's
        // notifications reach onItemChanged.
        updateRegistration(0, item);
        this.item = item;
        synchronized(this) {
            // Bit 0x1 falls inside masks 0x9, 0xb, 0xd and 0xf, so a new item rewrites every
            // item-driven view but not the dividerLayout top line.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the 1 passed to the base constructor; any
        // other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onItemChanged((RatingGameListActivity.RatingGameViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(RatingGameListActivity.RatingGameViewModel item, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new item and sets
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 378) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 331) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for any other property id tells the base class that no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Drawable gameTitleBinding2 = null;
        boolean notLoggedIn = false;
        String itemReviewCountText = null;
        float avgRating = 0f;
        float itemSecondReviewRating = 0f;
        String itemSecondReviewText = null;
        float itemFirstReviewRating = 0f;
        String itemFirstReviewText = null;
        boolean itemHasReviews = false;
        boolean itemHasLounge = false;
        boolean itemHasSecondReview = false;
        boolean itemNewGame = false;
        boolean itemLoggedIn = false;
        RatingSimpleGameReview itemSecondReview = null;
        RatingSimpleGameReview itemFirstReview = null;
        Float myRating = null;
        String itemDisplayTitle = null;
        String itemCoverUrl = null;
        synchronized(this) {
            // Taking and clearing the flags inside one lock means a change that arrives during
            // this pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so every read in this pass comes from the same item, even if setItem
        // runs meanwhile.
        com.peldatia.android.moot.feature.rating.RatingGameListActivity.RatingGameViewModel item = this.item;

        if ((dirtyFlags & 0xfL) != 0) {



                // 0xb means the item changed (0x1), myRating changed (0x2) or all was invalidated
                // (0x8). For example, dirtyFlags 0x2 passes this test but fails 0x9 and 0xd, so
                // only myRating is read.
                if ((dirtyFlags & 0xbL) != 0) {


                    // With a null item, myRating stays null and that null is passed to setRating
                    // and setRatingText.
                    if (item != null) {
                        // read item.myRating
                        myRating = item.getMyRating();
                    }
                }


                if ((dirtyFlags & 0x9L) != 0) {


                    // If item is null, every value keeps its default: texts are null, ratings are
                    // 0 and booleans are false. notLoggedIn therefore ends up true.
                    if (item != null) {
                        // read item.hasSecondReview
                        itemHasSecondReview = item.hasSecondReview();
                        // read item.hasLounge
                        itemHasLounge = item.hasLounge();
                        // read item.secondReview
                        itemSecondReview = item.getSecondReview();
                        // read item.firstReview
                        itemFirstReview = item.getFirstReview();
                        // read item.displayTitle
                        itemDisplayTitle = item.getDisplayTitle();
                        // read item.reviewCountText
                        itemReviewCountText = item.getReviewCountText();
                        // read item.new
                        itemNewGame = item.isNewGame();
                        // read item.loggedIn
                        itemLoggedIn = item.isLoggedIn();
                        // read item.hasReviews
                        itemHasReviews = item.hasReviews();
                        // read item.coverUrl
                        itemCoverUrl = item.getCoverUrl();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemNewGame) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // A missing review leaves its rating at 0f and its text null, and those
                    // defaults are what get bound.
                    if (itemSecondReview != null) {
                        // read item.secondReview.rating
                        itemSecondReviewRating = itemSecondReview.getRating();
                        // read item.secondReview.text
                        itemSecondReviewText = itemSecondReview.getText();
                    }
                    if (itemFirstReview != null) {
                        // read item.firstReview.rating
                        itemFirstReviewRating = itemFirstReview.getRating();
                        // read item.firstReview.text
                        itemFirstReviewText = itemFirstReview.getText();
                    }


                    // only new games get the icon in front of the title
                    gameTitleBinding2 = itemNewGame ? getDrawableFromResource(this.gameTitle, R.drawable.ico_rate_new) : null;
                    // read !item.loggedIn
                    notLoggedIn = !itemLoggedIn;
                }


                // 0xd means the item changed, avgRating changed (0x4) or all was invalidated. With
                // a null item, avgRating stays 0f.
                if ((dirtyFlags & 0xdL) != 0) {


                    if (item != null) {
                        // read item.avgRating
                        avgRating = item.getAvgRating();
                    }
                }
        }

        // Both 0x9 blocks run only when the item changed or everything was invalidated, so the
        // property-only bits 0x2 and 0x4 skip them.
        if ((dirtyFlags & 0x9L) != 0) {

                // The divider is passed true when the user is not logged in, and also when there
                // is no item.
                ViewStyles.setVisible(this.divider, (notLoggedIn));
                // gameName gets the review count text; the display title goes to gameTitle below.
                TextViewBindingAdapter.setText(this.gameName, itemReviewCountText);
                ViewStyles.setVisible(this.ratingVisible, (itemHasLounge));
                // The first review's rating drives ratingValue1 and starIcon1, and the second's
                // drives ratingValue and starIcon, as both text and tint.
                RatingBindingAdapter.setRatingText(this.ratingValue1, itemFirstReviewRating);
                RatingBindingAdapter.setRatingText(this.ratingValue, itemSecondReviewRating);
                RatingBindingAdapter.setRatingTint(this.starIcon1, itemFirstReviewRating);
                RatingBindingAdapter.setRatingTint(this.starIcon, itemSecondReviewRating);
        }
        if ((dirtyFlags & 0x9L) != 0) {

                // gameRatingLayout and ratingLayout2 share the hasReviews flag. dividerLayout
                // follows hasSecondReview, and arrowIcon follows the same hasLounge flag as
                // ratingVisible.
                ViewStyles.setVisible(this.gameRatingLayout, (itemHasReviews));
                ViewStyles.setVisible(this.ratingLayout2, (itemHasReviews));
                ViewStyles.setVisible(this.dividerLayout, (itemHasSecondReview));
                ViewStyles.setVisible(this.arrowIcon, (itemHasLounge));
                ImageBindingAdapter.loadImage(this.gameImage, itemCoverUrl, ImageLoader.ImageSize.LARGE);
                TextViewBindingAdapter.setText(this.gameTitle, itemDisplayTitle);
                // The dimensions and colors are read from resources on every item pass, and rows
                // with equal display titles pass the same cache tag.
                ViewStyles.setRoundedBackground(this.gameTitle,
                    this.gameTitle.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.gameTitle, R.color.game_rating_list_item_game_title_border),
                    this.gameTitle.getResources().getDimension(R.dimen.dp10),
                    null,
                    itemDisplayTitle, // cacheTag
                    getColorFromResource(this.gameTitle, R.color.game_rating_list_item_game_title_background));
                // Receives null for a game that is not new, because gameTitleBinding2 is only ever
                // set from ico_rate_new.
                TextViewBindingAdapter.setDrawableStart(this.gameTitle,
                    gameTitleBinding2,
                    this.gameTitle.getResources().getDimension(R.dimen.dp5));
                // ratingCount and ratingHint get the first and second review texts, which are null
                // when that review is absent.
                TextViewBindingAdapter.setText(this.ratingCount, itemFirstReviewText);
                TextViewBindingAdapter.setText(this.ratingHint, itemSecondReviewText);
        }
        // Runs for 0x1, 0x2 or 0x8; ratingBar and ratingAverageText both take the same possibly
        // null myRating.
        if ((dirtyFlags & 0xbL) != 0) {

                RatingBindingAdapter.setRating(this.ratingBar, myRating);
                RatingBindingAdapter.setRatingText(this.ratingAverageText, myRating);
        }
        // avgRating feeds both the text and the icon tint, so the two always change together.
        if ((dirtyFlags & 0xdL) != 0) {

                RatingBindingAdapter.setRatingText(this.avgRatingText, avgRating);
                RatingBindingAdapter.setRatingTint(this.icon, avgRating);
        }
        // Only invalidateAll sets 0x8, so this resource-only top line is drawn on the first pass
        // and after later invalidateAll calls, not on item changes.
        if ((dirtyFlags & 0x8L) != 0) {

                ViewStyles.setTopLineBackground(this.dividerLayout,
                    getColorFromResource(this.dividerLayout, R.color.TR),
                    getColorFromResource(this.dividerLayout, R.color.dm_group_user_list_item_divider),
                    this.dividerLayout.getResources().getDimension(R.dimen.dp0_5));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.myRating
        flag 2 (0x4L): item.avgRating
        flag 3 (0x8L): null
        flag 4 (0x10L): item.new ? ico_rate_new : null
        flag 5 (0x20L): item.new ? ico_rate_new : null
    flag mapping end*/
}

/*
 * Binds a rating summary card from a RecentReviewsBinder. The average rating is shown as text and
 * on a read-only rating bar, and five rows each get a rating text, body text, icon tint and
 * visibility. Setters store a variable, set a dirty bit and request a rebind. executeBindings
 * later copies and clears those bits under the object lock and pushes only the affected values
 * into the views. Clicks on the root layout and the five row sections arrive in onItemClick, which
 * forwards them to the GameReviewClickListener along with the whole card or one of its reviews.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.SimpleLoungeHomeGameReview;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.board.binders.common.GameReviewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.RecentReviewsBinder;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ReviewItemBinding extends RatingReviewBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view resource ids to slots in the array that mapBindings fills, so the title view lands
     * in slot 24 and the average section in slot 25, the two highest of the 26 slots.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 24);
        viewsWithIds.put(R.id.avg_section, 25);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Five rows of four views each (title, body, section container, icon). Rows one to three come
     * from slots 10 to 21, the fourth row from slots 22, 23, 4 and 5, and the fifth from slots 6
     * to 9, so slot numbers don't follow row order.
     */
    private final CustomStyleTextView firstTitleText;
    private final CustomStyleTextView firstBodyText;
    private final LinearLayout firstSection;
    private final ImageView firstIcon;
    private final CustomStyleTextView secondTitleText;
    private final CustomStyleTextView secondBodyText;
    private final LinearLayout secondSection;
    private final ImageView secondIcon;
    private final CustomStyleTextView thirdTitleText;
    private final CustomStyleTextView thirdBodyText;
    private final LinearLayout thirdSection;
    private final ImageView thirdIcon;
    private final CustomStyleTextView fourthTitleText;
    private final CustomStyleTextView fourthBodyText;
    private final LinearLayout fourthSection;
    private final ImageView fourthIcon;
    private final CustomStyleTextView fifthTitleText;
    private final CustomStyleTextView fifthBodyText;
    private final LinearLayout fifthSection;
    private final ImageView fifthIcon;
    /**
     * One listener per clickable view; each is built with this binding as callback and a distinct
     * number that matches a case in onItemClick.
     */
    private final android.view.View.OnClickListener itemClickListener;
    private final android.view.View.OnClickListener ratingClickListener;
    private final android.view.View.OnClickListener likeClickListener;
    private final android.view.View.OnClickListener shareClickListener;
    private final android.view.View.OnClickListener replyClickListener;
    private final android.view.View.OnClickListener reportClickListener;
    /**
     * Pending-update bits: 0x1 review listener changed, 0x2 rating card changed, 0x4 full refresh.
     * Starts as all ones so nothing reads as clean before invalidateAll narrows it to 0x4 at the
     * end of construction.
     */
    private long dirtyFlags = -1L;

    public ReviewItemBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 26 views into slots 0 to 25 and hands the array to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
    }

    private ReviewItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout; the base class receives the views in slots 2, 1, 25, 3 and
        // 24. Each cast throws ClassCastException if the layout puts a different view type in that
        // slot.
        super(bindingComponent, root, 0
                , (CustomStyleTextView) bindings[2]
                , (MootRatingBar) bindings[1]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[3]
                , (CustomStyleTextView) bindings[24]
        );
        this.titleTextView.setTag(null);
        this.ratingBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstTitleText = (CustomStyleTextView) bindings[10];
        this.firstTitleText.setTag(null);
        this.firstBodyText = (CustomStyleTextView) bindings[11];
        this.firstBodyText.setTag(null);
        this.firstSection = (LinearLayout) bindings[12];
        this.firstSection.setTag(null);
        this.firstIcon = (ImageView) bindings[13];
        this.firstIcon.setTag(null);
        this.secondTitleText = (CustomStyleTextView) bindings[14];
        this.secondTitleText.setTag(null);
        this.secondBodyText = (CustomStyleTextView) bindings[15];
        this.secondBodyText.setTag(null);
        this.secondSection = (LinearLayout) bindings[16];
        this.secondSection.setTag(null);
        this.secondIcon = (ImageView) bindings[17];
        this.secondIcon.setTag(null);
        this.thirdTitleText = (CustomStyleTextView) bindings[18];
        this.thirdTitleText.setTag(null);
        this.thirdBodyText = (CustomStyleTextView) bindings[19];
        this.thirdBodyText.setTag(null);
        this.thirdSection = (LinearLayout) bindings[20];
        this.thirdSection.setTag(null);
        this.thirdIcon = (ImageView) bindings[21];
        this.thirdIcon.setTag(null);
        this.fourthTitleText = (CustomStyleTextView) bindings[22];
        this.fourthTitleText.setTag(null);
        this.fourthBodyText = (CustomStyleTextView) bindings[23];
        this.fourthBodyText.setTag(null);
        this.fourthSection = (LinearLayout) bindings[4];
        this.fourthSection.setTag(null);
        this.fourthIcon = (ImageView) bindings[5];
        this.fourthIcon.setTag(null);
        this.fifthTitleText = (CustomStyleTextView) bindings[6];
        this.fifthTitleText.setTag(null);
        this.fifthBodyText = (CustomStyleTextView) bindings[7];
        this.fifthBodyText.setTag(null);
        this.fifthSection = (LinearLayout) bindings[8];
        this.fifthSection.setTag(null);
        this.fifthIcon = (ImageView) bindings[9];
        this.fifthIcon.setTag(null);
        this.rightContainer.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.itemClickListener = new ItemClickListener(this, 1);
        // The numbers don't follow field order: rating is 5, like 2, share 6, reply 3 and report
        // 4, and onItemClick maps 2 to 6 onto the first to fifth review in that order.
        this.ratingClickListener = new ItemClickListener(this, 5);
        this.likeClickListener = new ItemClickListener(this, 2);
        this.shareClickListener = new ItemClickListener(this, 6);
        this.replyClickListener = new ItemClickListener(this, 3);
        this.reportClickListener = new ItemClickListener(this, 4);
        // Must come last, after every view and listener field is assigned, because it queues a
        // rebind that reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the 0x4 bit alone is enough, because every block in
            // executeBindings tests a mask that contains 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a variable by its numeric id. The cast throws ClassCastException on a wrong type,
        // and an unknown id returns false so the caller can tell the variable was not taken.
        if (410 == variableId) {
            setReviewItem((GameReviewClickListener) variable);
        } else if (113 == variableId) {
            setRatingItem((RecentReviewsBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReviewItem(GameReviewClickListener ReviewItem) {
        // Bit 0x1 has no block in executeBindings: the review listener is only read when a click
        // arrives, so replacing it updates no view.
        this.reviewItem = ReviewItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setRatingItem(RecentReviewsBinder RatingItem) {
        // Bit 0x2 makes the next executeBindings re-read the average rating and all five review
        // slots.
        this.ratingItem = RatingItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter that runs while views are
        // being updated sets fresh bits and schedules another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GameReviewClickListener reviewItem = this.reviewItem;
        final RecentReviewsBinder ratingItem = this.ratingItem;

        // These defaults reach the views when ratingItem is null: ratings 0, texts null, presence
        // flags false and average null. When only one review getter returns null, its rating stays
        // 0 and its text null, but its presence flag still comes from the card's has method.
        float ratingItemFirstReviewRating = 0;
        float ratingItemSecondReviewRating = 0;
        Float ratingItemAvgRating = null;
        String ratingItemThirdReviewText = null;
        String ratingItemFourthReviewText = null;
        String ratingItemSecondReviewText = null;
        float ratingItemThirdReviewRating = 0;
        float ratingItemFourthReviewRating = 0;
        float ratingItemFifthReviewRating = 0;
        SimpleLoungeHomeGameReview ratingItemSecondReview = null;
        SimpleLoungeHomeGameReview ratingItemFirstReview = null;
        SimpleLoungeHomeGameReview ratingItemFifthReview = null;
        SimpleLoungeHomeGameReview ratingItemThirdReview = null;
        SimpleLoungeHomeGameReview ratingItemFourthReview = null;
        String ratingItemFifthReviewText = null;
        String ratingItemFirstReviewText = null;
        boolean ratingItemFifthReviewBoolean = false;
        boolean ratingItemFirstReviewBoolean = false;
        boolean ratingItemThirdReviewBoolean = false;
        boolean ratingItemSecondReviewBoolean = false;
        boolean ratingItemFourthReviewBoolean = false;

        // Runs on a card change (0x2) or a full refresh (0x4). Presence flags come from the has
        // methods, separately from the review objects, so a row can be made visible while its
        // review is null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ratingItem != null) {
                ratingItemFifthReviewBoolean = ratingItem.hasFifthReview();
                ratingItemAvgRating = ratingItem.getAvgRating();
                ratingItemFirstReviewBoolean = ratingItem.hasFirstReview();
                //read ratingItem.secondReview
                ratingItemSecondReview = ratingItem.getSecondReview();
                ratingItemSecondReviewBoolean = ratingItem.hasSecondReview();
                //read ratingItem.firstReview
                ratingItemFirstReview = ratingItem.getFirstReview();
                //read ratingItem.fifthReview
                ratingItemFifthReview = ratingItem.getFifthReview();
                ratingItemThirdReviewBoolean = ratingItem.hasThirdReview();
                //read ratingItem.fourthReview
                ratingItemFourthReview = ratingItem.getFourthReview();
                ratingItemFourthReviewBoolean = ratingItem.hasFourthReview();
                //read ratingItem.thirdReview
                ratingItemThirdReview = ratingItem.getThirdReview();
            }

            if (ratingItemSecondReview != null) {
                //read ratingItem.secondReview.text
                ratingItemSecondReviewText = ratingItemSecondReview.getText();
                //read ratingItem.secondReview.rating
                ratingItemSecondReviewRating = ratingItemSecondReview.getRating();
            }
            if (ratingItemFirstReview != null) {
                //read ratingItem.firstReview.rating
                ratingItemFirstReviewRating = ratingItemFirstReview.getRating();
                ratingItemFirstReviewText = ratingItemFirstReview.getText();
            }
            if (ratingItemFifthReview != null) {
                //read ratingItem.fifthReview.text
                ratingItemFifthReviewText = ratingItemFifthReview.getText();
                //read ratingItem.fifthReview.rating
                ratingItemFifthReviewRating = ratingItemFifthReview.getRating();
            }
            if (ratingItemFourthReview != null) {
                //read ratingItem.fourthReview.rating
                ratingItemFourthReviewRating = ratingItemFourthReview.getRating();
                //read ratingItem.fourthReview.text
                ratingItemFourthReviewText = ratingItemFourthReview.getText();
            }
            if (ratingItemThirdReview != null) {
                //read ratingItem.thirdReview.rating
                ratingItemThirdReviewRating = ratingItemThirdReview.getRating();
                //read ratingItem.thirdReview.text
                ratingItemThirdReviewText = ratingItemThirdReview.getText();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The average is a nullable Float and is passed unchanged to both the text adapter and
            // the rating bar adapter.
            RatingBindingAdapter.setRatingText(this.titleTextView, ratingItemAvgRating);
            RatingBindingAdapter.setRating(this.ratingBar, ratingItemAvgRating);
            RatingBindingAdapter.setRatingText(this.firstTitleText, ratingItemSecondReviewRating);
            TextViewBindingAdapter.setText(this.firstBodyText, ratingItemSecondReviewText);
            ViewStyles.setVisible(this.firstSection, ratingItemThirdReviewBoolean);
            RatingBindingAdapter.setRatingTint(this.firstIcon, ratingItemThirdReviewRating);
            RatingBindingAdapter.setRatingText(this.secondTitleText, ratingItemThirdReviewRating);
            TextViewBindingAdapter.setText(this.secondBodyText, ratingItemThirdReviewText);
            ViewStyles.setVisible(this.secondSection, ratingItemFourthReviewBoolean);
            RatingBindingAdapter.setRatingTint(this.secondIcon, ratingItemFourthReviewRating);
            RatingBindingAdapter.setRatingText(this.thirdTitleText, ratingItemFourthReviewRating);
            TextViewBindingAdapter.setText(this.thirdBodyText, ratingItemFourthReviewText);
            ViewStyles.setVisible(this.thirdSection, ratingItemFifthReviewBoolean);
            RatingBindingAdapter.setRatingTint(this.thirdIcon, ratingItemFifthReviewRating);
            RatingBindingAdapter.setRatingText(this.fourthTitleText, ratingItemFifthReviewRating);
            TextViewBindingAdapter.setText(this.fourthBodyText, ratingItemFifthReviewText);
            ViewStyles.setVisible(this.fourthSection, ratingItemFirstReviewBoolean);
            RatingBindingAdapter.setRatingTint(this.fourthIcon, ratingItemFirstReviewRating);
            RatingBindingAdapter.setRatingText(this.fifthTitleText, ratingItemFirstReviewRating);
            TextViewBindingAdapter.setText(this.fifthBodyText, ratingItemFirstReviewText);
            ViewStyles.setVisible(this.fifthSection, ratingItemSecondReviewBoolean);
            RatingBindingAdapter.setRatingTint(this.fifthIcon, ratingItemSecondReviewRating);
            ViewStyles.setVisible(this.rightContainer, ratingItemFirstReviewBoolean);
        }
        // Bit 0x4 is set only by invalidateAll, so indicator mode and the click listeners are
        // attached once per full refresh, not on every data change.
        if ((dirtyFlags & 0x4L) != 0) {
            RatingBindingAdapter.setIsIndicator(this.ratingBar, true);
            this.rootLayout.setOnClickListener(this.itemClickListener);
            this.firstSection.setOnClickListener(this.reportClickListener);
            this.secondSection.setOnClickListener(this.ratingClickListener);
            this.thirdSection.setOnClickListener(this.shareClickListener);
            this.fourthSection.setOnClickListener(this.likeClickListener);
            this.fifthSection.setOnClickListener(this.replyClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view) {
        // Only the root click (1) passes the whole card; numbers 2 to 6 pass the first to fifth
        // review.
        switch (position) {
            case 1: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // Only reviewItem is null-checked in this branch, so onReviewMore can receive a
                // null card.
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);


                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    reviewItem.onReviewMore(view, ratingItem);
                }
                break;
            }
            case 2: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);
                // ratingItem
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // ratingItem != null
                final boolean RatingItemJavaLangObjectNull = (ratingItem) != (null);


                // Nothing happens unless both the listener and the card are set. The review handed
                // over can still be null when the card has no review in that slot.
                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    if (RatingItemJavaLangObjectNull) {


                        // reviewItem.onReviewClick(view, ratingItem.firstReview)
                        reviewItem.onReviewClick(view, ratingItem.getFirstReview());
                    }
                }
                break;
            }
            case 3: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);
                // ratingItem
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // ratingItem != null
                final boolean RatingItemJavaLangObjectNull = (ratingItem) != (null);


                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    if (RatingItemJavaLangObjectNull) {


                        // reviewItem.onReviewClick(view, ratingItem.secondReview)
                        reviewItem.onReviewClick(view, ratingItem.getSecondReview());
                    }
                }
                break;
            }
            case 4: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);
                // ratingItem
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // ratingItem != null
                final boolean RatingItemJavaLangObjectNull = (ratingItem) != (null);


                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    if (RatingItemJavaLangObjectNull) {


                        // reviewItem.onReviewClick(view, ratingItem.thirdReview)
                        reviewItem.onReviewClick(view, ratingItem.getThirdReview());
                    }
                }
                break;
            }
            case 5: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);
                // ratingItem
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // ratingItem != null
                final boolean RatingItemJavaLangObjectNull = (ratingItem) != (null);


                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    if (RatingItemJavaLangObjectNull) {


                        // reviewItem.onReviewClick(view, ratingItem.fourthReview)
                        reviewItem.onReviewClick(view, ratingItem.getFourthReview());
                    }
                }
                break;
            }
            case 6: {
                // reviewItem
                final GameReviewClickListener reviewItem = this.reviewItem;
                // reviewItem != null
                final boolean RecentReviewsBinderReviewItemJavaLangObjectNull = (reviewItem) != (null);
                // ratingItem
                final RecentReviewsBinder ratingItem = this.ratingItem;
                // ratingItem != null
                final boolean RatingItemJavaLangObjectNull = (ratingItem) != (null);


                if (RecentReviewsBinderReviewItemJavaLangObjectNull) {


                    if (RatingItemJavaLangObjectNull) {


                        // reviewItem.onReviewClick(view, ratingItem.fifthReview)
                        reviewItem.onReviewClick(view, ratingItem.getFifthReview());
                    }
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 as the local field count),
        // so there are no field changes to act on.
        return false;
    }
}

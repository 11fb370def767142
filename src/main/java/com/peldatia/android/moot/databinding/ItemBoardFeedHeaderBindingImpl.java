/*
 * Binds a FeedHeaderBinder onto a feed header row and forwards taps on the row to a
 * PostItemListener. Each setter records which input changed as a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the same lock and redraws only
 * the views the set bits cover. Bit 0x1 marks the listener, 0x2 the header data and 0x4 a full
 * invalidation. The listener is read when a tap arrives, so only 0x2 and 0x4 lead to view updates.
 * The constructor ends with invalidateAll, so the first pass binds everything, including the row's
 * click listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Feed;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardFeedHeaderBindingImpl extends ItemBoardFeedHeaderBinding implements ItemClickListener.ItemClickCallback  {

    /**
     * There are no included layouts and no views mapped by id, so mapBindings finds all four views
     * through their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemBoardFeedHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four binding slots: 0 is the root ConstraintLayout, 1 the thumbnail, 2 the
        // title and 3 the subtitle. These match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBoardFeedHeaderBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomStyleTextView) bindings[3]
                , (RoundRectCutImageView) bindings[1]
                , (CustomStyleTextView) bindings[2]
        );
        // After mapping, the views' tags are cleared. The root instead carries this binding
        // through setRootTag.
        this.subtitleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass sets the texts, the image and
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already selects every block in
                // executeBindings: both masks used there, 0x4 and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x1 from setFeedBinder, even though that bit
            // redraws no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 410 routes to the listener and 113 to the header data. Any other id leaves
        // the binding unchanged and returns false.
        if (410 == variableId) {
            setFeedBinder((PostItemListener) variable);
        }
        else if (113 == variableId) {
            setCommonBinder((FeedHeaderBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFeedBinder(@Nullable PostItemListener FeedBinder) {
        this.feedBinder = FeedBinder;
        synchronized(this) {
            // Bit 0x1 lies outside the 0x6 masks in executeBindings, so a new listener causes a
            // pass that updates nothing. onItemClick reads the listener from the field instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setCommonBinder(@Nullable FeedHeaderBinder CommonBinder) {
        this.commonBinder = CommonBinder;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every value from the header binder.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since localFieldCount is 0, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock, so a setter that runs during the redraw
            // sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.normal.PostItemListener feedBinder = this.feedBinder;
        int commonBinderFeedTypeTextColor = 0;
        java.lang.String commonBinderSubtitle = null;
        com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder commonBinder = this.commonBinder;
        com.peldatia.android.api.service.bang.entity.board.Feed.TYPE commonBinderFeedType = null;
        java.lang.String commonBinderLoungeName = null;
        java.lang.String commonBinderLoungeIconUrl = null;
        boolean commonBinderHasSubtitle = false;
        boolean feedBinderFeedTypeFEED_RECOMMENDED_POST = false; // com.peldatia.android.api.service.bang.entity.board.Feed.TYPE.FEED_RECOMMENDED_POST

        // With a null commonBinder every read is skipped. Texts stay null, hasSubtitle stays false
        // and the feed type stays null, which falls to the CG01 color branch.
        if ((dirtyFlags & 0x6L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                if (commonBinder != null) {
                    // read commonBinder.loungeName
                    commonBinderLoungeName = commonBinder.getLoungeName();
                    // read commonBinder.loungeIconUrl
                    commonBinderLoungeIconUrl = commonBinder.getLoungeIconUrl();
                    // read commonBinder.hasSubtitle()
                    commonBinderHasSubtitle = commonBinder.hasSubtitle();
                    // read commonBinder.subtitle
                    commonBinderSubtitle = commonBinder.getSubtitle();
                    // read commonBinder.feedType
                    commonBinderFeedType = commonBinder.getFeedType();
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                // Reference comparison is enough for an enum constant, and a null type compares
                // unequal.
                feedBinderFeedTypeFEED_RECOMMENDED_POST = (commonBinderFeedType) == (com.peldatia.android.api.service.bang.entity.board.Feed.TYPE.FEED_RECOMMENDED_POST);
            }

            if (feedBinderFeedTypeFEED_RECOMMENDED_POST) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }

            // recommended posts use the description color, other feeds CG01
            commonBinderFeedTypeTextColor = feedBinderFeedTypeFEED_RECOMMENDED_POST
                    ? getColorFromResource(this.subtitleView, R.color.board_feed_desc)
                    : getColorFromResource(this.subtitleView, R.color.CG01);

        }
        // Only a full invalidation attaches the root's click listener, which never changes
        // afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Example: a feed of type FEED_RECOMMENDED_POST with hasSubtitle true shows its subtitle
        // in board_feed_desc. Any other type shows it in CG01, and hasSubtitle false hides it
        // either way.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, commonBinderSubtitle);
            TextViewBindingAdapter.setTextColorRes(this.subtitleView, commonBinderFeedTypeTextColor);
            ViewStyles.setVisible(this.subtitleView, commonBinderHasSubtitle);
            // The lounge icon loads as a square thumbnail with a rounded-rect transform. A null
            // URL, as from a null binder, is passed on as is.
            ImageBindingAdapter.loadImage(this.thumbnailView, commonBinderLoungeIconUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.ROUND_RECT);
            TextViewBindingAdapter.setText(this.titleView, commonBinderLoungeName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // feedBinder != null
        boolean feedBinderJavaLangObjectNull = false;
        // commonBinder
        com.peldatia.android.moot.feature.board.binders.common.FeedHeaderBinder commonBinder = this.commonBinder;
        // feedBinder
        com.peldatia.android.moot.feature.board.binders.normal.PostItemListener feedBinder = this.feedBinder;



        // Both inputs are read at tap time, so a listener set after the last pass is still used.
        // With no listener the tap is dropped, and commonBinder is passed even when it is null.
        feedBinderJavaLangObjectNull = (feedBinder) != (null);
        if (feedBinderJavaLangObjectNull) {




            feedBinder.onPostClick(view, commonBinder);
        }
    }
}

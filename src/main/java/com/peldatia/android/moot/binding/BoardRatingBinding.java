/*
 * Binds a review card object to a row of views: setters record which input changed in a bit mask
 * and request a rebind, and executeBindings later reads the card's title, rating, icon URL and
 * review text into the views. Bit 0x1 marks the card, 0x2 the listener and 0x4 a full refresh. The
 * card is registered as observable local field 0, so a whole-object change on it also marks the
 * row dirty. Clicks on one view go through onItemClick, which hands that view and the current card
 * to the listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.board.binders.common.GameReviewCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemBindListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class BoardRatingBinding extends BoardRatingBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ten-slot array from mapBindings holds these two id-only views at 8 and 9; the
     * constructor reads the rest from slots 0 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    private final ConstraintLayout mRoot;
    private final CustomStyleTextView mContentView;
    private final View mDividerView;

    private final View.OnClickListener mClickListener;
    /**
     * Starts with every bit set so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BoardRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private BoardRatingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[8]
                , (View) bindings[9]
                , (LinearLayout) bindings[4]
                , (MootRatingBar) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (CustomStyleTextView) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContentView = (CustomStyleTextView) bindings[6];
        this.mContentView.setTag(null);
        this.mDividerView = (View) bindings[7];
        this.mDividerView.setTag(null);
        this.ratingContainer.setTag(null);
        this.ratingBar.setTag(null);
        this.titleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough: executeBindings tests it inside the 0x5 mask for the views and
            // on its own for the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setCallback((ItemBindListener) variable);
        } else if (113 == variableId) {
            setItem((GameReviewCardBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(ItemBindListener callback) {
        this.mCallback = callback;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a listener change updates
            // no view; onItemClick reads mCallback at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(GameReviewCardBinder item) {
        // Registers the new card under local field 0, the id that onFieldChange switches on.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((GameReviewCardBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(GameReviewCardBinder object, int fieldId) {
        // Only a whole-object change marks the row dirty; a change to a single property returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so a setter running during the bind sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ItemBindListener callback = this.mCallback;
        final GameReviewCardBinder item = this.mItem;
        float itemScore = 0.0f;
        java.lang.String itemScore1 = null;
        java.lang.String itemScore3 = null;
        java.lang.String itemScore4 = null;
        boolean itemScore6 = false;
        // review text shown only when present
        boolean itemJavaLangObjectNull1 = false;

        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x5 is 1, so every view below
        // is refreshed, while 0x1 & 0x4 is 0 and the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null card the locals keep their defaults, so the score is 0, the rating
            // container is hidden and the texts are null.
            if (item != null) {
                itemScore1 = item.getTitle();
                itemScore = item.getRating();
                itemScore3 = item.getIconUrl();
                itemScore4 = item.getReviewText();
            }
            // rating is shown only for a non-zero score
            if (itemScore != 0.0f) {
                itemScore6 = true;
            }
            itemJavaLangObjectNull1 = StringUtils.hasText(itemScore4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.peldatia.android.moot.util.binding.RatingBindingAdapter.setRatingText(this.mContentView, itemScore);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.ratingContainer, itemScore6);
            this.ratingBar.setRating(itemScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemScore4);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.titleView, itemJavaLangObjectNull1);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnailView, itemScore3, ImageSize.SQUARE_SMALL, Transform.ROUND_RECT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemScore1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full refresh.
            this.mDividerView.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ItemBindListener callback = this.mCallback;
        GameReviewCardBinder item = this.mItem;
        // A null listener makes the click a no-op; a null card is still passed through when a
        // listener is set.
        boolean callbackJavaLangObjectNull = (callback != null);
        if (callbackJavaLangObjectNull) {
            callback.onItemBind(view, item);
        }
    }

}

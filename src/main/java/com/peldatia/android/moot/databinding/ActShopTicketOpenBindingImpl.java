/*
 * Pushes a ticket-open ViewState onto its views. Two dirty bits drive the work: 0x1 is set by
 * setItem and 0x2 by invalidateAll, which the constructor calls so the first pass applies both.
 * executeBindings takes and clears the flags under the lock. On either bit it reads the title,
 * image URL and win state from the item and updates the title, the next-time marker, the item
 * image and the result drawable. Only bit 0x2 recomputes the background image's status-bar top
 * margin.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class ActShopTicketOpenBindingImpl extends ActShopTicketOpenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The item background and the centre guide have ids but no binding tags, so they take
        // slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_bg, 6);
        sViewsWithIds.put(R.id.guide_center, 7);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActShopTicketOpenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 to 5 come from binding tags on the views
        // cleared below, and 6 and 7 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActShopTicketOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots, so no child observable can trigger onFieldChange. Updates
        // arrive only through setItem or invalidateAll.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (View) bindings[7]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                );
        this.backgroundImage.setTag(null);
        this.titleText.setTag(null);
        this.nextTimeView.setTag(null);
        this.itemImageView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.resultImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2. Because 0x2 also falls inside the 0x3 mask, a full
                // invalidation redoes every view update, the margin included.
                mDirtyFlags = 0x2L;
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

    // variable id 306: item
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (306 == variableId) {
            setItem((com.peldatia.android.moot.feature.shop.ShopTicketItemOpenActivity.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.peldatia.android.moot.feature.shop.ShopTicketItemOpenActivity.ViewState item) {
        this.item = item;
        // The flag is raised under the same lock executeBindings uses to take it, so a pass that
        // has already copied the flags leaves this bit set for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 306 changed, then requests a rebind. For
        // example, after setItem alone the flags are 0x1, so the next pass updates the item views
        // but skips the margin block, which needs 0x2.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields exist, so every notification is ignored.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // These defaults apply when item is null: no image URL, no title, isWin false, margin 0.
        String itemImageUrl = null;
        String itemTitle = null;
        boolean itemIsNextTime = false;
        boolean itemIsWin = false;
        int backgroundImageTopMargin = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once into a local so the whole pass works on one object even if setItem
        // runs meanwhile.
        com.peldatia.android.moot.feature.shop.ShopTicketItemOpenActivity.ViewState item = this.item;
        android.graphics.drawable.Drawable resultImageViewResult = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null item the defaults stand, so isWin stays false and the views show the
            // next-time state with an empty title and no image URL.
            if (item != null) {
                // read item.imageUrl
                itemImageUrl = item.getImageUrl();
                // read item.isWin
                itemIsWin = item.isWin();
                // read item.title
                itemTitle = item.getTitle();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsWin) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // The next-time marker is always the opposite of the win flag.
            itemIsNextTime = !itemIsWin;


            // The win flag picks one of two drawable resources: true gives the winner image, and
            // false (including a null item) gives the next-time image.
            resultImageViewResult = getDrawableFromResource(resultImageView, itemIsWin ? R.drawable.you_are_a_winner : R.drawable.oops_next_time);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ScreenUtil loScreenUtil = ScreenUtil.getInstance();
            // If ScreenUtil has no instance, the margin stays 0.
            if (loScreenUtil != null) {
                backgroundImageTopMargin = loScreenUtil.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Offsets the background image by the status bar height. This runs only when bit 0x2
            // is set, never after a plain setItem.
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.backgroundImage, backgroundImageTopMargin);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, itemTitle);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.nextTimeView, itemIsNextTime);
            // NOT_MODIFY is passed as the loader's size option; a null URL from a null item is
            // passed along unchanged.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.itemImageView, itemImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.NOT_MODIFY);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageDrawable(this.resultImageView, resultImageViewResult);
        }
    }
}

/*
 * Binds a GroupItems into a lounge cell: cover image, title text, and a rounded icon image.
 * Visibility of the badge image and icon comes from whether the matching URL is non-empty.
 * setGroup marks bit 0x1 and requests a rebind; executeBindings takes and clears the bits under
 * the lock, then reads all group values together and applies them. The group is not observed, so
 * edits inside it show only after another setGroup or invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.GroupItems;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.commons.util.StringUtils;

public class ItemShopAllTiemsLoungeBindingImpl extends ItemShopAllTiemsLoungeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts emptyInitFlags = null;
    @Nullable
    private static final android.util.SparseIntArray emptyViewsWithIds = new android.util.SparseIntArray();
    static {
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_badges_hsv, 8);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_badges_ll, 9);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_colors_hsv, 10);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_colors_ll, 11);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_content_ll, 5);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_titles_hsv, 6);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_titles_ll, 7);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_xp_hsv, 12);
        emptyViewsWithIds.put(R.id.item_shop_all_items_lounge_xp_ll, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.ImageView badgeImage;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final com.peldatia.android.moot.customview.CustomStyleTextView titleText;

    public ItemShopAllTiemsLoungeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, emptyInitFlags, emptyViewsWithIds));
    }
    private ItemShopAllTiemsLoungeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable local fields. The scroll and container views go up to the base
        // class, which exposes them publicly.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.titleText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-bind bit, and mask 0x3 includes it. So this alone reloads
                // every group-derived view and also sets the icon background.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 306 is accepted, the same id the other shop cells use for their item.
        if (306 == variableId) {
            setGroup((GroupItems) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable GroupItems group) {
        this.group = group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No field is registered, so no observable change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.shop.allItems.GroupItems group = this.group;
        boolean grouphasIconUrlJavaLangCharSequenceBoolean = false;
        java.lang.String groupgetTitle = null;
        java.lang.String groupgetIconUrl = null;
        java.lang.String groupgetCoverImageUrl = null;
        boolean grouphasCoverImageUrlJavaLangCharSequenceBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null group, every value stays null and is still passed on. The loaders get
            // null URLs, the title gets null text, and both visibility flags come from
            // StringUtils.isNotEmpty of null.
            if(group != null) {
                // read group.getTitle()
                groupgetTitle = group.getTitle();
                // read group.getIconUrl()
                groupgetIconUrl = group.getIconUrl();
                // read group.getCoverImageUrl()
                groupgetCoverImageUrl = group.getCoverImageUrl();
            }
            // read StringUtils.isNotEmpty(group.getIconUrl())
            grouphasIconUrlJavaLangCharSequenceBoolean = StringUtils.isNotEmpty(groupgetIconUrl);
            // read StringUtils.isNotEmpty(group.getCoverImageUrl())
            grouphasCoverImageUrlJavaLangCharSequenceBoolean = StringUtils.isNotEmpty(groupgetCoverImageUrl);
        }

        // The badge image follows the cover URL. A group with a cover URL but no icon URL gets
        // true for the badge and false for the icon.
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover loads at MEDIUM size. The icon loads at SQUARE_SMALL with the ROUND_RECT
            // transform, over the rounded background set below.
            ImageBindingAdapter.loadImage(this.coverImage, groupgetCoverImageUrl, ImageLoader.ImageSize.MEDIUM);
            ViewStyles.setVisible(this.badgeImage, grouphasCoverImageUrlJavaLangCharSequenceBoolean);
            ViewStyles.setVisible(this.iconImage, grouphasIconUrlJavaLangCharSequenceBoolean);
            ImageBindingAdapter.loadImage(this.iconImage, groupgetIconUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.ROUND_RECT);
            TextViewBindingAdapter.setText(this.titleText, groupgetTitle);
        }
        // This runs on the initial pass only. The icon background uses dimen dp4 and a color
        // resource, neither of which comes from the group.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewStyles.setRoundedBackground(this.iconImage, 0.0f, 0, this.iconImage.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.iconImage, R.color.shop_all_items_group_icon_background));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}

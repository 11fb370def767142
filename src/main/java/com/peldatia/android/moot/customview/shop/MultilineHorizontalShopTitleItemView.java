/*
 * Keeps this multi-line horizontal container's children in step with a list of profile-title shop
 * items, using item numbers as the identity. setViewModel first drops children with no matching
 * item, including any child that is not a ShopItemTagTitleViewHolder. It then refreshes wish and
 * have on the survivors and appends a ShopItemTagTitleViewHolder for each unmatched item. The
 * stored listener is passed only to tag views built after setPresenter.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class MultilineHorizontalShopTitleItemView extends MultilineHorizontalView
        implements PresenterView<List<ProfileTitleItem>, ShopAllItemsFragment.OnShopItemClickListener> {

    /**
     * Listener given to tag views created in setViewModel; null means new tags get no handler.
     */
    ShopAllItemsFragment.OnShopItemClickListener presenter;

    public MultilineHorizontalShopTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineHorizontalShopTitleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewModel(List<ProfileTitleItem> items) {
        // Null clears the container: with no items, no child can be found.
        if (items == null) {
            items = new ArrayList<>();
        }

        //Remove deleted   이미 다 있으나 없어진것들은 삭제.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            boolean found = false;

            if (child instanceof ShopItemTagTitleViewHolder) {

                for (ProfileTitleItem item : items) {

                    // Only the item number decides whether a child is kept.
                    if (item.getItemNo() == ((ShopItemTagTitleViewHolder) child).getViewModel().getItemNo()) {
                        found = true;
                        break;
                    }

                }

            }

            // Example: for children 1 and 2 and a list holding only 2, child 1 is removed, child 2
            // slides to index 0, and the decrement makes the loop check it next.
            if (!found) {
                removeView(child);
                // the next child moved into this index
                --i;
            }

        }

        // Add new items
        for (ProfileTitleItem i : items) {

            boolean found = false;

            for (int index = 0; index < getChildCount(); ++index) {
                View child = getChildAt(index);

                if (child instanceof ShopItemTagTitleViewHolder) {

                    // Reuses the existing view and copies only wish and have onto the item it
                    // already holds; a changed title text would not be shown.
                    if (i.getItemNo() == ((ShopItemTagTitleViewHolder) child).getViewModel().getItemNo()) {
                        found = true;
                        ((ShopItemTagTitleViewHolder) child).getViewModel().setWish(i.isWish());
                        ((ShopItemTagTitleViewHolder) child).getViewModel().setHave(i.isHave());
                        break;
                    }
                }

            }

            if (!found) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                ShopItemTagTitleViewHolder sv = new ShopItemTagTitleViewHolder(getContext());
                sv.setViewModel(i);

                if (presenter != null) {
                    sv.setPresenter(presenter);
                }

                // New tags go to the end, after all views that were kept.
                addView(sv, lp);
            }
        }

    }

    /**
     * Setting a new listener does not update tags that already exist.
     */
    @Override
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        this.presenter = presenter;
    }
}

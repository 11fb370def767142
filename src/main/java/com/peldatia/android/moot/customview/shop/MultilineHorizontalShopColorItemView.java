/*
 * Keeps this multi-line horizontal container's children in step with a list of name-color shop
 * items, matching each child to an item by item number. setViewModel works in two passes. It first
 * removes every child that has no matching item in the new list. It then copies the wish and have
 * flags onto the children that remain and appends a new tag view for each item that has no child
 * yet. The listener given to setPresenter reaches only tag views created after it is stored, so
 * set it before the first setViewModel call.
 */
package com.peldatia.android.moot.customview.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;
import com.peldatia.android.moot.util.binding.PresenterView;

import java.util.ArrayList;
import java.util.List;

public class MultilineHorizontalShopColorItemView extends MultilineHorizontalView
        implements PresenterView<List<NameColorItem>, ShopAllItemsFragment.OnShopItemClickListener> {

    /**
     * Click listener handed to each newly created tag view; null until setPresenter is called.
     */
    ShopAllItemsFragment.OnShopItemClickListener presenter;

    public MultilineHorizontalShopColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultilineHorizontalShopColorItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewModel(List<NameColorItem> items) {
        // A null list is treated as empty, so the removal pass deletes every child.
        if (items == null) {
            items = new ArrayList<>();
        }

        //Remove deleted   이미 다 있으나 없어진것들은 삭제.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);

            boolean found = false;

            // Children of any other type keep found false and are removed as well.
            if (child instanceof ShopItemTagColorViewHolder) {

                for (NameColorItem item : items) {

                    // A child survives if any incoming item has the same item number; no other
                    // field is compared in this pass.
                    if (item.getItemNo() == ((ShopItemTagColorViewHolder) child).getViewModel().getItemNo()) {
                        found = true;
                        break;
                    }

                }

            }

            if (!found) {
                removeView(child);
                // the next child moved into this index
                --i;
            }

        }

        //Add new items

        for (NameColorItem i : items) {

            // Example: children with item numbers 3, 5 and 7 and a list of 5 and 9 leave 5 in
            // place with updated flags and append 9 after it; kept views never move, so only new
            // views follow list order.
            boolean found = false;

            for (int index = 0; index < getChildCount(); ++index) {
                View child = getChildAt(index);

                if (child instanceof ShopItemTagColorViewHolder) {

                    // The updates go to the item bound when this view was created, so only wish
                    // and have are taken from the incoming item and its other fields are ignored.
                    if (i.getItemNo() == ((ShopItemTagColorViewHolder) child).getViewModel().getItemNo()) {
                        found = true;
                        ((ShopItemTagColorViewHolder) child).getViewModel().setWish(i.isWish());
                        ((ShopItemTagColorViewHolder) child).getViewModel().setHave(i.isHave());
                        break;
                    }
                }

            }

            if (!found) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                ShopItemTagColorViewHolder sv = new ShopItemTagColorViewHolder(getContext());
                sv.setViewModel(i);

                // Without a stored listener, the new tag gets no click handler, and a listener set
                // later does not reach it.
                if (presenter != null) {
                    sv.setPresenter(presenter);
                }

                addView(sv, lp);
            }
        }

    }

    /**
     * Only stores the listener; children that already exist keep their current handler.
     */
    @Override
    public void setPresenter(ShopAllItemsFragment.OnShopItemClickListener presenter) {
        this.presenter = presenter;
    }
}

/*
 * Shortcut view whose icon opens the shop screen. The inflated layout is added as its only child,
 * and a click starts the shop from the Activity when the context is one.
 */
package com.peldatia.android.moot.customview.picker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemViewPickerShopBinding;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;

public class ShopItem extends FrameLayout {

    ItemViewPickerShopBinding binding;

    Activity activity;

    public ShopItem(Context context) {
        super(context);
        init(context);
    }

    public ShopItem(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public ShopItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Kept for startForResult, and stays null for any context that is not an Activity
        // instance.
        if (context instanceof Activity)
            activity = (Activity) context;

        // Inflated with no parent, so the layout root's layout_ attributes are not applied, and
        // addView below gives it FrameLayout's default params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_view_picker_shop, null, false);

        binding.icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no Activity context the shop is started from the plain context. Otherwise
                // startForResult receives the activity.
                if (activity == null)
                    ShopHomeActivity.start(getContext());
                else
                    ShopHomeActivity.startForResult(activity);
            }
        });

        addView(binding.getRoot());
    }



}

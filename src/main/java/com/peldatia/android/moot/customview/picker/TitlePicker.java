/*
 * Title picker on BasePicker. Rows go into the non-primary horizontalArea, and the header shows a
 * fixed title with a shop icon that opens the shop. No shop shortcut row is added, and the
 * equipped title does not change the header.
 */
package com.peldatia.android.moot.customview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.inventory.TitleInventory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemViewPickerTitleBinding;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;

public class TitlePicker extends BasePicker<TitleInventory, ItemViewPickerTitleBinding> {

    public TitlePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after BasePicker's init, so the header model already exists and is bound.
        initTitle();
    }

    public TitlePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTitle();
    }

    private void initTitle() {
        getTitleViewModel().setText(ResourceUtil.getString(R.string.picker_title_title));
        // The icon and click listener do not notify observers, so they take effect when the
        // binding next reads the model.
        getTitleViewModel().setIconRes(R.drawable.ico_shop_18);
        getTitleViewModel().setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts for a result only when the picker was built with an Activity context.
                if (activity == null)
                    ShopHomeActivity.start(getContext());
                else
                    ShopHomeActivity.startForResult(activity);
            }
        });
    }

    @Override
    protected ItemViewPickerTitleBinding getItemBinding() {
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_view_picker_title, binding.horizontalArea, false);
    }

    @Override
    public void setEquippedInventory(TitleInventory inventory) {

    }

    @Override
    public void refreshItems() {
        super.refreshItems();
    }

    @Override
    protected boolean isPrimaryList() {
        return false;
    }
}

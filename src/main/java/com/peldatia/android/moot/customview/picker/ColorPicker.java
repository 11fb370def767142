/*
 * Name-color picker on BasePicker. Rows sit in preTitleArea behind a shop shortcut. The header
 * shows a fixed prefix, the equipped color's name in quotes and a subtitle tinted with that color.
 */
package com.peldatia.android.moot.customview.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemViewPickerColorBinding;

public class ColorPicker extends BasePicker<NameColorInventory, ItemViewPickerColorBinding> {

    public ColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ItemViewPickerColorBinding getItemBinding() {
        // preTitleArea is given only as the layout parent for params, and refreshItems attaches
        // the row later.
        return DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_view_picker_color, binding.preTitleArea, false);
    }

    @Override
    public void setEquippedInventory(NameColorInventory inventory) {
        // The title view is shown only once an equipped color is reported.
        getBinding().titleView.setVisibility(VISIBLE);
        getBinding().titleView.setText(ResourceUtil.getString(R.string.picker_title_color_pre));
        // The name is wrapped in typographic quotes, for example “Red”.
        getTitleViewModel().setText("“" + inventory.getItemName() + "”");
        getBinding().subTitleView.setTextColor(inventory.getColor());
    }

    @Override
    public void refreshItems() {
        super.refreshItems();
        binding.preTitleArea.addView(shopItem, 0);
    }

    @Override
    protected boolean isPrimaryList() {
        return true;
    }

}

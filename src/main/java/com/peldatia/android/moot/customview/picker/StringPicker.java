/*
 * Vertical picker of plain strings with a selected state, separate from BasePicker but using its
 * PickerItem for the header. setItems swaps in the items, selection, profile, header model and
 * listener. refreshItems then rebuilds the rows and sizes the scroll area to the list length. The
 * close icon hides the picker.
 */
package com.peldatia.android.moot.customview.picker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerStringBinding;
import com.peldatia.android.moot.databinding.ItemViewPickerStringBinding;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class StringPicker extends FrameLayout{

    ViewPickerStringBinding binding;
    List<String> items = new ArrayList<>();

    /**
     * May be null, in which case every row is unselected.
     */
    List<String> selected;

    StringPickerItemListener listener;

    MyProfile profile;

    BasePicker.PickerItem titleViewModel;

    Activity activity;

    ShopItem shopItem;


    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(final Context context, AttributeSet attrs, int defStyle) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_picker_string, this, false);

        titleViewModel = new BasePicker.PickerItem();
        binding.setPicker(titleViewModel);
        addView(binding.getRoot());

        if (context instanceof Activity)
            activity = (Activity) context;

        shopItem = new ShopItem(context);

        binding.icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }


    /**
     * The header model passed here replaces the one made in init.
     */
    public void setItems(List<String> items, List<String> selected, MyProfile profile, BasePicker.PickerItem titleViewModel, StringPickerItemListener listener) {
        this.items = items;
        this.selected = selected;
        this.profile = profile;
        this.titleViewModel = titleViewModel;

        this.listener = listener;

        refreshItems();
    }

    public void refreshItems() {
        // Only the rows are cleared. The header is rebound to the current model even with a null or empty list.
        binding.linearArea.removeAllViews();
        binding.setPicker(titleViewModel);

        if(items == null || items.isEmpty())
            return;

        // With more than four rows the scroll area is fixed at 210dp and the divider shows, so 5
        // items scroll. With 4 or fewer the area wraps its content without a divider.
        if (items.size() > 4) {
            binding.scrollArea.getLayoutParams().height = ScreenUtil.getInstance().dpToPx(210.0f);
            binding.dividerView.setVisibility(VISIBLE);
        } else {
            binding.scrollArea.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.dividerView.setVisibility(GONE);
        }

        // Layout params were changed in place, so a new layout pass is requested.
        binding.scrollArea.requestLayout();

        // Rows keep list order, and duplicate strings give duplicate rows.
        for (String value : items) {
            ItemViewPickerStringBinding item = DataBindingUtil.inflate(LayoutInflater.from(getContext()) , R.layout.item_view_picker_string, binding.linearArea, false);
            // data binding variable ids: profile, item, selected, listener
            item.setVariable(70, profile);
            item.setVariable(306, value);
            // Selection uses List.contains, so every row equal to a selected string shows as
            // selected.
            item.setVariable(404, selected == null ? false : selected.contains(value));
            item.setVariable(410, listener);
            binding.linearArea.addView(item.getRoot());
        }
    }

    public BasePicker.PickerItem getTitleViewModel() {
        return titleViewModel;
    }

    public interface StringPickerItemListener {
        void onItemClick(View view, String value, boolean isSelected);
    }

}

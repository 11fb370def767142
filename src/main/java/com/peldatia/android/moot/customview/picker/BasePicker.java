/*
 * Base for inventory pickers. init inflates a shared header layout whose PickerItem model drives
 * the title, and subclasses supply the row binding, where rows go and how the equipped item is
 * shown. setItems stores the list and reports the first equipped item to setEquippedInventory.
 * Then refreshItems rebuilds all rows with profile, item and listener bound. The close icon just
 * hides the picker.
 */
package com.peldatia.android.moot.customview.picker;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.Inventory;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPickerColorBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePicker<VM extends Inventory, B extends ViewDataBinding> extends FrameLayout {

    /**
     * Shared header layout, which subclasses reach directly or through getBinding.
     */
    ViewPickerColorBinding binding;

    List<VM> items = new ArrayList<>();

    Listener<VM> listener;

    MyProfile profile;

    PickerItem titleViewModel;

    Activity activity;

    ShopItem shopItem;

    public BasePicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    public BasePicker(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Runs from the constructor, so isPrimaryList is called before any subclass field is set, and
     * implementations must not depend on them.
     */
    private void init(final Context context, AttributeSet attrs, int defStyle) {
        // Inflated without attaching, then added by addView below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_picker_color, this, false);
        binding.setExpanded(isPrimaryList());

        titleViewModel = new PickerItem();
        titleViewModel.setVisible(true);
        binding.setPicker(titleViewModel);
        addView(binding.getRoot());

        if (context instanceof Activity)
            activity = (Activity) context;

        // One ShopItem per picker, reused by subclasses across refreshes.
        shopItem = new ShopItem(context);

        binding.icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the picker, and its items and state stay.
                setVisibility(GONE);
            }
        });
    }


    public void setItems(List<VM> items, MyProfile profile, Listener<VM> listener) {
        this.items = items;

        // Only the first equipped item is reported, and with none the header keeps its previous
        // text.
        for(VM item : items) {
            if (item.isEquipped()) {
                setEquippedInventory(item);
                break;
            }
        }


        this.listener = listener;
        this.profile = profile;

        // Called last, after listener and profile are set, so the new rows bind them.
        refreshItems();
    }

    public void refreshItems() {
        // Both areas are cleared, so a subclass can re-add the shared shopItem without it still
        // having a parent.
        binding.preTitleArea.removeAllViews();
        binding.horizontalArea.removeAllViews();

        if(items == null || items.isEmpty())
            return;

        // Each refresh creates a fresh binding per item, and rows are never reused.
        for (VM value : items) {
            B item = getItemBinding();
            // data binding variable ids: profile, inventory, listener
            item.setVariable(70, profile);
            item.setVariable(306, value);
            item.setVariable(410, listener);
            if (isPrimaryList())
                binding.preTitleArea.addView(item.getRoot());
            else
                binding.horizontalArea.addView(item.getRoot());
        }

    }

    /**
     * Header model whose setters return this for chaining.
     */
    public static class PickerItem extends BaseObservable {
        CharSequence text;
        int iconRes;
        OnClickListener clickListener;
        boolean visible;

        public PickerItem() {
        }

        public PickerItem(CharSequence text, int iconRes, OnClickListener clickListener, boolean visible) {
            this.text = text;
            this.iconRes = iconRes;
            this.clickListener = clickListener;
            this.visible = visible;
        }

        public CharSequence getText() {
            return text;
        }

        /**
         * setText and setVisible notify observers. setIconRes and setClickListener do not, so
         * their values appear only when the binding next reads the model.
         */
        public PickerItem setText(CharSequence text) {
            this.text = text;
            notifyPropertyChanged(33);
            return this;
        }

        public int getIconRes() {
            return iconRes;
        }

        public PickerItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public boolean isVisible() {
            return visible;
        }

        public PickerItem setVisible(boolean visible) {
            this.visible = visible;
            notifyPropertyChanged(414);
            return this;
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public PickerItem setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }

    /**
     * Passed into every row's binding, and clicks carry the row view and its inventory item.
     */
    public interface Listener<VM extends Inventory> {
        void onItemClick(View view, VM item);
    }

    public abstract void setEquippedInventory(VM inventory);

    protected abstract boolean isPrimaryList();

    protected abstract B getItemBinding();

    protected ViewPickerColorBinding getBinding() {
        return binding;
    }

    public PickerItem getTitleViewModel() {
        return titleViewModel;
    }
}

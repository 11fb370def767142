/*
 * Lets the user pick one solid name color from their inventory as one step of mixing two colors,
 * and returns the choice to the caller through the activity result. The intent supplies the step
 * number and the item already chosen in the other step, which is left out of the list.
 * loadInventories fetches the name-color inventory, filters it and fills MixColorAdapter. The
 * adapter's first row is a fixed description and its other rows are ColorItem entries. Selecting a
 * row clears every other selection; confirm asks once more and finishes with the selected color
 * and item number, while cancel finishes with RESULT_CANCELED.
 */
package com.peldatia.android.moot.feature.popup.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.inventory.NameColorInventory;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.ShopMixColorSelectBinding;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopMixColorSelectDialog extends BasePopupDialog<ShopItem> {

    /**
     * Restored from the saved state when there is one, otherwise read from the intent, and saved
     * again in onSaveInstanceState so it survives recreation.
     */
    UserProfile userProfile;
    ShopMixColorSelectBinding binding;
    /**
     * Step number read from the intent, 0 when absent; it is shown in the title and sent back
     * unchanged in the result.
     */
    int step;
    /**
     * Item number to leave out of the list; it stays 0 unless the step is 1 or 2.
     */
    long itemNo;

    MixColorAdapter adapter;

    ColorActionListener actionListener = new ColorActionListener() {
        @Override
        public void onCancelClick(View view) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }

        @Override
        public void onConfirmClick(View view) {
            DialogHelper.showConfirm(
                    ShopMixColorSelectDialog.this, getString(R.string.shop_mix_select_alert), R.string.ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int startColor = 0;
                            long itemNo = 0;
                            // The loop keeps the last selected row, and onItemSelected leaves at
                            // most one selected. With none selected, the color and the item number
                            // stay 0.
                            for (ColorItem item : adapter.colorItems) {
                                if (item.isSelected()) {
                                    // Only the first of the item's colors is returned.
                                    startColor = item.getColor()[0];
                                    itemNo = item.getItemNo();
                                }
                            }

                            Intent data = new Intent();
                            data.putExtra("mix_color_step", step);
                            data.putExtra("mix_color_first", startColor);
                            data.putExtra("mix_color_first_item_no", itemNo);
                            data.putExtra("mix_color_second", startColor);
                            data.putExtra("mix_color_second_item_no", itemNo);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, null);
        }

        @Override
        public void onItemSelected(View view, ColorItem item) {
            // Clearing every row first keeps the selection single, and each setSelected notifies
            // the binding so the rows redraw.
            for (ColorItem i : adapter.colorItems) {
                i.setSelected(false);
            }
            item.setSelected(true);
            // Selecting an item enables the confirm view, which the binding starts disabled.
            binding.colorListBackground.setEnabled(true);
        }
    };

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_mix_select, null, false);
        setContentView(binding.getRoot());
        overridePendingTransition(R.anim.fade_in, 0);

        if (savedInstanceState == null) {
            userProfile = getIntent().getParcelableExtra("user_profile");
        } else {
            userProfile = savedInstanceState.getParcelable("user_profile");
        }

        // Order matters: readIntentExtras writes to the binding's title, and setupRecyclerView
        // creates the adapter that loadInventories fills, so both must run after inflation and
        // before the request.
        readIntentExtras();
        setupRecyclerView();
        setupExtra();
        loadInventories();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user_profile", userProfile);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void readIntentExtras() {
        step = getIntent().getIntExtra("mix_color_step", 0);
        // the item already chosen in the other step is excluded from the list
        if (step == 1) {
            itemNo = getIntent().getLongExtra("mix_color_second_item_no", 0);
        } else if (step == 2) {
            itemNo = getIntent().getLongExtra("mix_color_first_item_no", 0);
        }

        // The title is built from the raw step number; for example, step 2 gives "Step 2".
        binding.title.setText(String.format("Step %d", step));
    }

    protected void setupRecyclerView() {
        ShopItem popupData = getPopupData();
        setPopupData(popupData);

        binding.setHandler(actionListener);

        adapter = new MixColorAdapter(LayoutInflater.from(this), actionListener);
        // Two columns, where the span lookup makes position 0, the description row, fill both, so
        // the colors appear two per row below it.
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 2 : 1;
            }
        });

        binding.colorListView.setLayoutManager(manager);
        binding.colorListView.setAdapter(adapter);
    }

    protected void setupExtra() {
    }

    public void loadInventories() {
        final ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
        ApiCallExecutor.getInstance()
                .enqueue(shopService.getInventories("PROFILE_NAME_COLOR"),
                        new ToastApiCallback<List<NameColorInventory>>() {
                            @Override
                            public void onComplete(List<NameColorInventory> result) {
                                super.onComplete(result);

                                // A null or empty response leaves the adapter as it is, so only
                                // the description row shows.
                                if (result != null && result.size() > 0) {
                                    ArrayList<ColorItem> colorItems = new ArrayList<>();
                                    for (NameColorInventory item : result) {
                                        // Entries are kept only with a positive inventory number,
                                        // no gradation, and an item number other than the excluded
                                        // one. For example, with itemNo 7 from the other step, an
                                        // inventory entry for item 7 is dropped.
                                        if (item.getInventoryNo() > 0) {
                                            if (!item.isProfileNameColorGradation()) {
                                                if (itemNo != item.getItemNo()) {
                                                    colorItems.add(new ColorItem(item));
                                                }
                                            }
                                        }
                                    }
                                    if (colorItems.size() > 0) {
                                        // Items are appended to any the adapter already holds, and
                                        // then the whole list is redrawn.
                                        adapter.addItems(colorItems);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
    }

    @Override
    public void finish() {
        super.finish();
        // The exit fade is applied after super.finish, to pair with the fade-in set in
        // initContent.
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * Position 0 is always the description view, and every later position p shows colorItems[p -
     * 1], so the count is one more than the list size.
     */
    public static class MixColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        LayoutInflater inflater;
        ColorActionListener listener;
        ArrayList<ColorItem> colorItems = new ArrayList<>();

        public MixColorAdapter(LayoutInflater inflater, ColorActionListener listener) {
            this.inflater = inflater;
            this.listener = listener;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.view_shop_mix_item_desc, null);
                return new DescViewHolder(view);
            } else {
                // Color rows get the listener bound once at creation; the item is bound for each
                // position in onBindViewHolder.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_shop_mix_color_item, null, false);
                // 410: data binding variable id of the listener
                binding.setVariable(410, listener);
                return new ColorViewHolder(binding);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ColorViewHolder) {
                // The position is shifted by one for the description row, so position 3 binds
                // colorItems[2]; an index past the list leaves the row as it was.
                if (position > 0) {
                    int pos = position - 1;
                    if (pos < colorItems.size()) {
                        ColorItem colorItem = colorItems.get(pos);
                        // 113: data binding variable id of the item
                        ((ColorViewHolder) holder).getBinding().setVariable(113, colorItem);
                    }
                }
            }
        }

        public void addItems(List<ColorItem> items) {
            colorItems.addAll(items);
        }

        @Override
        public int getItemCount() {
            // 1 is desc dummy view
            return 1 + colorItems.size();
        }

    }

    public static class DescViewHolder extends RecyclerView.ViewHolder {

        public DescViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        ViewDataBinding binding;

        public ColorViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public interface ColorActionListener {
        void onCancelClick(View view);

        void onConfirmClick(View view);

        void onItemSelected(View view, ColorItem item);
    }


    /**
     * Observable row model copied from one inventory entry when it is built. Only the selection
     * changes afterwards, and it is the one property that notifies the binding.
     */
    public static class ColorItem extends BaseObservable {
        String name;
        String imageUrl;
        boolean equipped;
        int[] colors;
        long itemNo;
        boolean selected;

        NameColorInventory inventory;

        public ColorItem(NameColorInventory inventory) {
            this.inventory = inventory;
            this.equipped = inventory.isEquipped();
            // An equipped entry gets the in-use suffix appended to its name.
            this.name = inventory.getItemName() + (equipped ? "(In use now)" : "");
            this.colors = inventory.getColor();
            this.imageUrl = inventory.getImageUrl();
            this.itemNo = inventory.getItemNo();
        }

        public String getName() {
            return name;
        }

        public int[] getColor() {
            return colors;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public long getItemNo() {
            return itemNo;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // 201: data binding property id of the selection state
            notifyPropertyChanged(201);
        }
    }

}

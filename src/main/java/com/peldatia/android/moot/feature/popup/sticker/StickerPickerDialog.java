/*
 * Shows a popup grid of the user's stickers, fetched from the inventory service. The grid has
 * three columns and a full-width "go to shop" footer in the last row. Stickers are sorted by the
 * priority stored when each was last picked. Picking a sticker records it in preferences and hands
 * its inventory to the StickerSelectListener. The owner activity set in show is used for the grid
 * layout manager, the request lifecycle and starting the shop screen. Scrolling to the top fades
 * out the close image; scrolling away fades it back in.
 */
package com.peldatia.android.moot.feature.popup.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.entity.inventory.StickerInventory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.CommonPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.GoToShopBaseBinding;
import com.peldatia.android.moot.binding.PopupItemBindingBase;
import com.peldatia.android.moot.binding.StickerPickerPopupBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;
import com.peldatia.android.moot.feature.dialog.MvpDialog;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StickerPickerDialog extends MvpDialog<Object, StickerPickerDialog.StickerSelectListener> {

    StickerPickerPopupBinding binding;
    StickerAdapter adapter;
    InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);
    RecyclerView.OnScrollListener scrollListener;

    public StickerPickerDialog(Context context) {
        super(context);
    }

    /**
     * setOwnerActivity must come before show, because the grid, the lifecycle binding and the shop
     * button all use getOwnerActivity.
     */
    public static StickerPickerDialog show(Activity base, StickerPickerDialog.StickerSelectListener listener) {
        StickerPickerDialog dlg = new StickerPickerDialog(base);
        dlg.setPresenter(listener);
        dlg.setOwnerActivity(base);
        dlg.show();
        return dlg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dlg_popup_sticker, null, false);
        setContentView(binding.getRoot());
        setupRecyclerView();
        setupScrollListener();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.DLG_CHAT_PICKER);
        loadStickers();
    }

    /**
     * Fetches the inventory again and replaces the adapter's items.
     */
    public void reload() {
        loadStickers();
    }

    protected void setupRecyclerView() {
        binding.setDialog(this);
        binding.executePendingBindings();
        // The guard lets this run again without creating another layout manager or adapter.
        if (adapter == null) {
            final int spanCount = 3;
            GridLayoutManager layout = new GridLayoutManager(getOwnerActivity(), spanCount);
            layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // The lookup reads the adapter field assigned below, which is set before any
                    // layout asks for span sizes. With 5 stickers, positions 0-4 fill rows of 3
                    // and 2, and the footer at position 5 takes a whole row.
                    if (adapter.getItemViewType(position) != StickerAdapter.VIEW_TYPE_STICKER) {
                        // 보여줄 item 은 상점으로 가기 밖에 없다. full span.
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
            binding.recyclerView.setLayoutManager(layout);
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            });
            adapter = new StickerAdapter(layout);
        }
        binding.recyclerView.setAdapter(adapter);
    }

    protected void setupScrollListener() {
        // Added only once, so repeated setup calls do not stack listeners.
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                    // This is checked on every scroll callback. When the first item is fully
                    // visible, the snackbar tied to DMMessageListActivity is removed and the close
                    // image fades out.
                    if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() == 0) {
                        SnackbarHelper.dismissAndRemove(DMMessageListActivity.class);
                        ViewAnimations.applyTransition(binding.closeImage, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        ViewAnimations.applyTransition(binding.closeImage, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }
            };

            binding.recyclerView.addOnScrollListener(scrollListener);
        }

    }

    protected void loadStickers() {
        // The subscription joins the inherited disposables collection and is bound to the owner
        // activity's lifecycle. Items are built in map, and an error goes to a new
        // ApiCallExceptionHandler instead of showStickers.
        disposables.add(
                inventoryService.getInventories("STICKER")
                        .bindToLifecycle(getOwnerActivity())
                        .map(this::buildStickerItems)
                        .subscribe(this::showStickers, ApiCallExceptionHandler::new)

        );
    }

    /**
     * Entries that are not StickerInventory are dropped. The rest are wrapped and sorted by
     * priority, highest first: priorities 5, 0 and 9 come out as 9, 5, 0. Collections.sort is
     * stable, so equal priorities keep the server's order.
     */
    private List buildStickerItems(List inventories) throws Exception {
        List items = new ArrayList();
        for (Object inventory : inventories) {
            if (inventory instanceof StickerInventory) {
                StickerPickerItem item;
                item = new StickerPickerItem((StickerInventory) inventory);
                items.add(item);
            }
        }

        Collections.sort(items, new Comparator<StickerPickerItem>() {
            @Override
            public int compare(StickerPickerItem left, StickerPickerItem right) {
                if (left.getPriority() > right.getPriority()) {
                    return -1;
                } else if (left.getPriority() < right.getPriority()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return items;
    }

    private void showStickers(List items) throws Exception {
        // The grid becomes visible only once the first result arrives.
        binding.recyclerView.setVisibility(View.VISIBLE);
        adapter.setItems(items);
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    public class StickerAdapter extends ItemAdapter<DataBindingViewHolder, StickerPickerItem, GridLayoutManager> {

        private static final int VIEW_TYPE_STICKER = 10;
        private static final int VIEW_TYPE_COIN_ACHIEVEMENT = 11;

        /**
         * Selecting a sticker logs the click first. If a presenter is set, it then stores this
         * sticker's last-selected value under its number, which StickerPickerItem reads back as
         * priority the next time the list is built. Only then does it pass the inventory on.
         */
        public StickerClickListener clickListener = new StickerClickListener() {
            @Override
            public void onStickerClick(View view, StickerPickerItem item) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_CHAT_PICKER_CLICK_STICKER);
                if (getPresenter() != null && item != null) {
                    CommonPreference.prefs().setLastSelectedStickerAt(item.getStickerNo());
                    getPresenter().onStickerSelected(view, StickerPickerDialog.this, item.getInventory());
                }
            }
        };

        public StickerAdapter(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_COIN_ACHIEVEMENT) {
                return new CoinAchievementViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_coin_achievement_go_to_shop, parent, false));
            }
            return new StickerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_sticker, parent, false));
        }

        @Override
        public void onBindViewHolder(DataBindingViewHolder holder, int position) {
            StickerPickerItem item = getItem(position);
            // The footer position yields a null item and is not bound.
            if (item != null)
                holder.bind(item);
        }

        @Override
        public int getFooterCount() {
            // Adds one position for the shop footer.
            return super.getFooterCount() + 1; // 코인 업적 달성으로 items 길이를 하나 더 돌려줌.
        }

        @Override
        public StickerPickerItem getItem(int position) {
            // The last adapter position is always the footer, which has no sticker behind it.
            return getItemCount() - 1 == position ? null : super.getItem(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with getItem: the same last position that yields null gets the footer
            // view type.
            if (getItemCount() - 1 == position) {
                return VIEW_TYPE_COIN_ACHIEVEMENT;
            }
            return VIEW_TYPE_STICKER;
        }

        public class StickerViewHolder extends DataBindingViewHolder<PopupItemBindingBase, StickerPickerItem> {

            public StickerViewHolder(PopupItemBindingBase binding) {
                super(binding);
            }

            @Override
            public void bind(StickerPickerItem item) {
                getBinding().setViewModel(item);
                getBinding().setHandler(clickListener);
                getBinding().executePendingBindings();
            }
        }

        public class CoinAchievementViewHolder extends DataBindingViewHolder<GoToShopBaseBinding, Object> {
            public CoinAchievementViewHolder(GoToShopBaseBinding binding) {
                super(binding);
                // Top and bottom padding are given in dp and converted to pixels for this screen.
                binding.getRoot().setPadding(0, ScreenUtil.getInstance().dpToPx(10.0f), 0, ScreenUtil.getInstance().dpToPx(20.0f));
                binding.buttonText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the shop from the owner activity, leaving the dialog open.
                        ShopHomeActivity.start(StickerPickerDialog.this.getOwnerActivity());
                    }
                });
            }

            @Override
            public void bind(Object data) {

            }
        }
    }

    public interface StickerSelectListener extends DialogDismissListener {
        void onStickerSelected(View view, DialogInterface dlg, StickerInventory sticker);
    }

    public interface StickerClickListener {
        void onStickerClick(View view, StickerPickerItem stickerItem);
    }

}

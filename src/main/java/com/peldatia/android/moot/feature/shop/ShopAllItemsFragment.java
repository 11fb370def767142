/*
 * Shows the shop's all-items tab. It fetches one ShopAllItems response, fills a vertical list with
 * one row per item group, and routes every item click to one shared ShopAllItemsClickHandler.
 * Loads start from view creation, pull-to-refresh, paging, reload or a 3059 result, all through
 * loadItems. Its callback replaces the list rows and binds the response onto the layout. Each
 * group row picks a view holder by view type: badge and always-available groups nest a grid
 * adapter, while the other groups fill horizontal containers with tag views. onActivityResult
 * chains the name-color mix popups by request code, and refreshNeeded records that a purchase, a
 * wish change or a mix changed the shop's state.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.GroupItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.SHOP_GROUP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopGroupItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItems;
import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItems;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBadgeSmallBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsGridAlwaysBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsLoungeBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsAlwaysBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsColorBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsTitleBinding;
import com.peldatia.android.moot.databinding.FragShopAllItemsBinding;
import com.peldatia.android.moot.binding.StickerItemsBaseBinding;
import com.peldatia.android.moot.databinding.ItemShopAllTiemsXpBinding;
import com.peldatia.android.moot.customview.adapter.BindingItemViewHolder;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.shop.ShopItemTagColorViewHolder;
import com.peldatia.android.moot.customview.shop.ShopItemTagStickerViewHolder;
import com.peldatia.android.moot.customview.shop.ShopItemTagTitleViewHolder;
import com.peldatia.android.moot.customview.shop.ShopItemTagXpViewHolder;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.Presenter;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShopAllItemsFragment extends BaseBoardTabFragment implements BoardTabViewModel, PagingAdapter.LoadListener {

    Logger logger = Logger.forTag("ShopAllItemsFragment");

    /**
     * Inflated in onCreateView; initViews, initSwipeRefresh and loadItems all read it, so it has
     * to exist before any of them runs.
     */
    FragShopAllItemsBinding binding;
    /**
     * Top-level adapter of binding.itemList; each completed load with a non-null list clears it
     * and refills it with the groups.
     */
    ShopGroupItemAdapter adapter;

    /**
     * Built once per fragment. The click handler and BuyItemCallback reach these three services
     * through package access for wish, buy and use calls, while loadItems builds its own
     * ShopService with preload options.
     */
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
    ItemService itemService = BangApiCaller.getInstance().create(ItemService.class);
    InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);

    /**
     * One handler shared by every view holder and tag view below, so all clicks in the tab reach
     * the same ShopAllItemsClickHandler and, through it, this fragment.
     */
    private OnShopItemClickListener itemClickListener = new ShopAllItemsClickHandler(this);

    /**
     * Set by the skip-API load path and cleared when a load ends, so only one initial load can be
     * queued at a time; refresh and paging loads never check it.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_shop_all_items, container, false);
        // The order matters: initViews creates the adapter that the first load fills, and
        // initSwipeRefresh must be in place before loadItems starts the spinner.
        initViews();
        initSwipeRefresh();
        // true selects the skip-API preload path, which the loading flag lets run only once until
        // its callback finishes.
        loadItems(true, Paging.FIRST_PAGE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen-enter event only while the tab is showing; onShowFragment makes the same
        // check when the tab's visibility changes.
        trackScreen();
    }

    protected void initViews() {
        initRecyclerView();
    }

    protected void initRecyclerView() {
        // A view made anew (the pager takes a tab's view down and makes it again) has no adapter
        // yet, so it gets a new layout manager and adapter, which the load in onCreateView fills.
        if (adapter == null || binding.itemList.getAdapter() == null) {
            binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives the same LinearLayoutManager the list has just been given, cast
            // back from the getter.
            adapter = new ShopGroupItemAdapter((LinearLayoutManager) binding.itemList.getLayoutManager());
            binding.itemList.setHasFixedSize(true);
            binding.itemList.setAdapter(adapter);
        }
    }

    protected void initSwipeRefresh() {
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout swipeRefreshLayout, View view) {
                // Pull-to-refresh may start only when the list is at its very top. An offset of 0
                // returns false and lets the gesture refresh; any scrolled offset, such as 120,
                // returns true, so the list scrolls instead.
                return binding.itemList.computeVerticalScrollOffset() != 0;
            }
        });
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // false takes the save-for-preload path, which does not check or set the loading
                // guard.
                loadItems(false, Paging.FIRST_PAGE);
            }
        });
    }

    protected void loadItems(boolean isSkipApi, final Paging paging) {
        // A local service shadows the field so the chosen ApiOptions apply to this request only.
        ShopService shopService;
        if (isSkipApi) {
            // compareAndSet lets one skip-API load through at a time; a second call while the flag
            // is true returns before touching the spinner or the network.
            if (!loading.compareAndSet(false, true)) {
                return;
            }
            shopService = BangApiCaller.getInstance().create(ShopService.class, ApiOptions.PRELOAD_SKIP_API_OPTIONS);
        } else {
            shopService = BangApiCaller.getInstance().create(ShopService.class, ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS);
        }

        // Shows the spinner for loads that the swipe gesture did not start; a swipe already shows
        // it, so it is not set again.
        if (!binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(true);
        }

        ApiCallExecutor.getInstance().enqueue(shopService.getShopAllItems(), new ToastApiCallback<ShopAllItems>() {

            @Override
            public void onComplete(ShopAllItems result) {
                super.onComplete(result);
                if (result != null && result.getAllItemList() != null) {
                    // Existing rows are cleared before the new list goes in, so a refresh replaces
                    // them rather than appending; a null result or a null list keeps the old rows.
                    adapter.clearItems(true, true);
                    adapter.setItems(result.getAllItemList());
                }
                // This runs even when result is null, in which case the layout's bound
                // ShopAllItems becomes null.
                bindItems(result);
            }

            @Override
            public void onPostExecute(boolean hasError) {
                // Runs after both success and failure, so the spinner always stops and the loading
                // flag is cleared for the next skip-API load.
                super.onPostExecute(hasError);
                binding.swipeRefresh.setRefreshing(false);
                loading.set(false);
            }
        });
    }

    protected void bindItems(ShopAllItems result) {
        binding.setShopAllItems(result);
        // The layout's loading variable receives whether the user has a nickname, not whether a
        // request is in flight.
        binding.setLoading(UserInfo.hasNickname());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only for RESULT_OK with non-null data whose is_login extra is false; a sign-in
        // result, a cancel or missing data leaves the list as it is.
        if (requestCode == 3059) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean isSignIn = data.getBooleanExtra("is_login", false);
                    if (isSignIn) {
                        return;
                    }
                    loadItems(false, Paging.FIRST_PAGE);
                }
            }
        } else if (requestCode == 3082) {

            // Result of the name-color preview started by onAlwaysAvailableItemClick. On OK it
            // logs the buy event and opens the mix popup with the same item and the returned
            // profile under request code 3083.
            if (resultCode == Activity.RESULT_OK) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_ITEM);

                ShopItem item = data.getParcelableExtra("event_popup_achievement");
                UserProfile userProfile = data.getParcelableExtra("user_profile");

                // Without an item extra the mix popup has nothing to show, so the chain stops
                // here.
                if (item != null) {
                    Intent nextIntent = new Intent(getActivity(), ShopMixNameColorPopupDialog.class);
                    nextIntent.putExtra("event_popup_achievement", item);
                    nextIntent.putExtra("user_profile", userProfile);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivityForResult(nextIntent, 3083);
                }

            }
        } else if (requestCode == 3083) {
            // Ends the mix the way onPurchaseSuccess ends a purchase: it dismisses progress, sets
            // RESULT_OK on the activity and flags refreshNeeded. It then forwards the item, the
            // new color's name and number, and both mixed colors to the completion popup under
            // code 3084.
            if (resultCode == Activity.RESULT_OK) {
                ProgressDialogHelper.dismiss();

                Intent resultIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                refreshNeeded = true;

                ShopItem item = data.getParcelableExtra("event_popup_achievement");
                String newColorName = data.getStringExtra("mix_color_new_name");
                // Missing extras fall back to 0 for the number and for both colors, and to null
                // for the name and the item.
                long newColorItemNo = data.getLongExtra("mix_color_new_item_no", 0);
                int colorFirst = data.getIntExtra("mix_color_first", 0);
                int colorSecond = data.getIntExtra("mix_color_second", 0);

                Intent nextIntent = new Intent(getActivity(), ShopMixCompletePopupDialog.class);
                nextIntent.putExtra("event_popup_achievement", item);
                nextIntent.putExtra("mix_color_new_name", newColorName);
                nextIntent.putExtra("mix_color_new_item_no", newColorItemNo);
                nextIntent.putExtra("mix_color_first", colorFirst);
                nextIntent.putExtra("mix_color_second", colorSecond);
                nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivityForResult(nextIntent, 3084);

            }
        }

    }


    @Override
    public void onLoadNext(Paging paging) {
        // Runs the same non-skip load as refresh and reload, which replaces all rows with the
        // response.
        loadItems(false, paging);
    }

    @Override
    public View getScrollingView() {
        return binding.itemList;
    }

    @Override
    public void onReload() {
        loadItems(false, Paging.FIRST_PAGE);
    }

    @Override
    public long getLastContentCreatedAt() {
        return 0;
    }

    /**
     * Raised after a mix finishes, a purchase or a wish change succeeds; isRefreshNeeded and
     * setRefreshNeeded read and reset it.
     */
    boolean refreshNeeded;

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    @Override
    public String getTabId() {
        // The id is the decimal hash code of the localized tab title, so it stays the same for one
        // title text but differs when the text, for example its locale, changes.
        return String.valueOf(ResourceUtil.getString(R.string.shop_all_items_tab_title).hashCode());
    }

    @Override
    public String getTabName() {
        return ResourceUtil.getString(R.string.shop_all_items_tab_title);
    }

    @Override
    public void onShowFragment(boolean isShowFragment) {
        super.onShowFragment(isShowFragment);
        trackScreen();
    }

    private void trackScreen() {
        // tabShowing comes from the base tab fragment; while it is false, resuming or showing the
        // fragment logs nothing.
        if (tabShowing) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_ALL);
        }
    }

    /**
     * Adapter for the outer list: each row is one group of shop items, and its view type is the
     * ordinal of that group's type.
     */
    public class ShopGroupItemAdapter extends ItemAdapter {

        public ShopGroupItemAdapter(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        public DataBindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // viewType is an ordinal from getItemViewType turned back into the enum. BADGE and
            // ALWAYS_AVAILABLE rows get nested grids, the other named groups get tag rows or bound
            // layouts, and any other type gets an empty view.
            SHOP_GROUP_ITEM_TYPE type = SHOP_GROUP_ITEM_TYPE.values()[viewType];
            switch (type) {
                case BADGE:
                    return new BadgeGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_grid, parent, false));
                case ITEM_GROUP:
                    return new GroupItemsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_lounge, parent, false));
                case PROFILE_NAME_COLOR:
                    return new NameColorGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_color, parent, false));
                case TITLE:
                    return new TitleGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_title, parent, false));
                case STICKER:
                    return new StickerGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_sticker, parent, false));
                case ALWAYS_AVAILABLE:
                    return new AlwaysAvailableGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_always, parent, false));
                case XP:
                    return new XpGroupViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_xp, parent, false));
                default:
                    return new BindingItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_empty_view, parent, false));
            }
        }

        @SuppressWarnings("unchecked")
        public void bindItemViewHolder(DataBindingViewHolder holder, int position) {
            // Every row binds through DataBindingViewHolder.bind, so each holder below decides
            // with instanceof what it can show and ignores any other item.
            holder.bind((ShopGroupItemViewTypeAware) getItem(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The RecyclerView entry points only forward to the typed create and bind methods.
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((DataBindingViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // A null item maps to the ordinal of SHOP_ITEM_TYPE.UNKNOWN; any other item uses the
            // ordinal of its own view type, which createItemViewHolder maps back to a type.
            ShopGroupItemViewTypeAware shopGroupItemViewTypeAware = (ShopGroupItemViewTypeAware) getItem(position);
            if (shopGroupItemViewTypeAware == null) {
                return SHOP_ITEM_TYPE.UNKNOWN.ordinal();
            }
            return shopGroupItemViewTypeAware.getItemViewType().ordinal();
        }

        /**
         * Badge group row with a four-column grid. The grid is matched against each new badge list
         * by item number instead of being rebuilt, so badges still present stay in the adapter and
         * only their wish and have flags change.
         */
        public class BadgeGroupViewHolder extends DataBindingViewHolder<ItemShopAllTiemsGridBinding, ShopGroupItemViewTypeAware> {

            ShopAllItemsGridAdapter gridAdapter;

            public BadgeGroupViewHolder(ItemShopAllTiemsGridBinding binding) {
                super(binding);
                if (gridAdapter == null) {
                    // Four columns; the grid adapter is given this same layout manager.
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 4));
                    gridAdapter = new ShopAllItemsGridAdapter((GridLayoutManager) binding.recyclerView.getLayoutManager());
                    binding.recyclerView.setAdapter(gridAdapter);
                    binding.recyclerView.setHasFixedSize(true);
                }
                // The row's own binding also gets the shared click listener.
                binding.setListener(itemClickListener);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                if (item instanceof BadgeItems) {
                    BadgeItems badgeItems = (BadgeItems) item;
                    // A null badge list leaves the grid exactly as it was.
                    if (badgeItems.getBadgeList() != null) {
                        getBinding().setItems(badgeItems);

                        // drop grid items that are no longer in the badge list
                        List<ShopItemViewTypeAware> adapterItems = gridAdapter.getAllItems();
                        // The first pass removes grid entries whose item number is missing from
                        // the new list: with grid 1, 2, 3 and list 2, 3, 4, entry 1 is removed.
                        if (adapterItems != null && !adapterItems.isEmpty()) {
                            for (int i = 0; i < adapterItems.size(); i++) {
                                ShopItemViewTypeAware t = adapterItems.get(i);
                                if (t instanceof ShopAllItemAware) {
                                    boolean matched = false;
                                    for (ShopAllItemAware t1 : badgeItems.getBadgeList()) {
                                        if (((ShopAllItemAware) t).getItemNo() == t1.getItemNo()) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                    if (!matched) {
                                        gridAdapter.removeItem(t);
                                        // Removing from adapterItems as well and stepping i back
                                        // keeps the index on the element that slid into this slot,
                                        // so no entry is skipped.
                                        adapterItems.remove(t);
                                        i--;
                                        continue;
                                    }
                                }
                            }
                        }

                        // update wish/have state of existing items, add the new ones
                        for (ShopAllItemAware t1 : badgeItems.getBadgeList()) {
                            // The second pass, using the example above: 2 and 3 match and copy
                            // their wish and have flags from the new list, while 4 has no match
                            // and is appended.
                            boolean matched = false;
                            for (ShopItemViewTypeAware t : adapterItems) {
                                if (t instanceof ShopAllItemAware) {
                                    if (t1.getItemNo() == ((ShopAllItemAware) t).getItemNo()) {
                                        matched = true;
                                        ((ShopAllItemAware) t).setWish(t1.isWish());
                                        ((ShopAllItemAware) t).setHave(t1.isHave());
                                        break;
                                    }
                                }
                            }
                            if (!matched) {
                                gridAdapter.addItem((ShopItemViewTypeAware) t1);
                            }
                        }
                    }
                }
                // Pushes pending binding values to the views at once rather than on the next
                // frame, so the row shows its data when it is measured.
                getBinding().executePendingBindings();
            }
        }

        /**
         * Always-available group row: a two-column grid that is rebuilt from scratch on every
         * bind.
         */
        public class AlwaysAvailableGroupViewHolder extends DataBindingViewHolder<ItemShopAllTiemsAlwaysBinding, ShopGroupItemViewTypeAware> {

            ShopAllItemsGridAdapter gridAdapter;

            public AlwaysAvailableGroupViewHolder(ItemShopAllTiemsAlwaysBinding binding) {
                super(binding);
                if (gridAdapter == null) {
                    binding.recyclerView.setLayoutManager(new GridLayoutManager(binding.getRoot().getContext(), 2));
                    gridAdapter = new ShopAllItemsGridAdapter((GridLayoutManager) binding.recyclerView.getLayoutManager());
                    binding.recyclerView.setAdapter(gridAdapter);
                    binding.recyclerView.setHasFixedSize(true);
                }
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                // Cleared first so a reused row never keeps another group's items; an item of any
                // other type leaves the grid empty.
                gridAdapter.clearItems(true, true);
                if (item instanceof AlwaysAvailableItems) {
                    AlwaysAvailableItems alwaysAvailableItems = (AlwaysAvailableItems) item;
                    getBinding().setItems(alwaysAvailableItems);
                    for (AlwaysAvailableItem t : alwaysAvailableItems.getAlwaysAvailableItemList()) {
                        gridAdapter.addItem(t);
                    }
                }
                getBinding().executePendingBindings();
            }
        }

        /**
         * Mixed group row with up to four horizontal strips, for titles, badges, colors and XP,
         * whose tag views are created anew on every bind.
         */
        public class GroupItemsViewHolder extends DataBindingViewHolder<ItemShopAllTiemsLoungeBinding, ShopGroupItemViewTypeAware> {

            public GroupItemsViewHolder(ItemShopAllTiemsLoungeBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                // Every strip is hidden and emptied first because the holder is reused, and a
                // strip whose list is null must not show the previous group's views.
                getBinding().titlesScroll.setVisibility(View.GONE);
                getBinding().titlesContainer.removeAllViews();

                getBinding().badgesScroll.setVisibility(View.GONE);
                getBinding().badgesContainer.removeAllViews();

                getBinding().colorsScroll.setVisibility(View.GONE);
                getBinding().colorsContainer.removeAllViews();

                getBinding().xpScroll.setVisibility(View.GONE);
                getBinding().xpContainer.removeAllViews();

                if (item instanceof GroupItems) {

                    getBinding().setGroup((GroupItems) item);

                    // Each non-null list shows its strip and adds one tag view per entry, each
                    // wired to the shared click listener; an empty list shows an empty strip.
                    if (((GroupItems) item).getItemTitleList() != null) {
                        getBinding().titlesScroll.setVisibility(View.VISIBLE);
                        for (ProfileTitleItem profileTitleItem : ((GroupItems) item).getItemTitleList()) {
                            ShopItemTagTitleViewHolder view = new ShopItemTagTitleViewHolder(getBinding().getRoot().getContext());
                            view.setViewModel(profileTitleItem);
                            view.setPresenter(itemClickListener);
                            getBinding().titlesContainer.addView(view);
                        }
                    }

                    if (((GroupItems) item).getBadgeList() != null) {
                        getBinding().badgesScroll.setVisibility(View.VISIBLE);
                        for (BadgeItem badgeItem : ((GroupItems) item).getBadgeList()) {
                            // Badges use an inflated small-badge binding driven by a
                            // BadgeItemViewHolder outside any RecyclerView; only its itemView is
                            // added to the container.
                            ItemShopAllTiemsGridBadgeSmallBinding badgeBinding = DataBindingUtil.inflate(LayoutInflater.from(getBinding().getRoot().getContext()),
                                R.layout.item_shop_all_tiems_grid_badge_small, getBinding().badgesContainer, false);
                            BadgeItemViewHolder view = new BadgeItemViewHolder(badgeBinding);
                            view.bind(badgeItem);
                            view.getBinding().setListener(itemClickListener);
                            getBinding().badgesContainer.addView(view.itemView);
                        }
                    }

                    if (((GroupItems) item).getNameColorList() != null) {
                        getBinding().colorsScroll.setVisibility(View.VISIBLE);
                        for (NameColorItem nameColorItem : ((GroupItems) item).getNameColorList()) {
                            ShopItemTagColorViewHolder view = new ShopItemTagColorViewHolder(getBinding().getRoot().getContext());
                            view.setViewModel(nameColorItem);
                            view.setPresenter(itemClickListener);
                            getBinding().colorsContainer.addView(view);
                        }
                    }

                    if (((GroupItems) item).getXpList() != null) {
                        getBinding().xpScroll.setVisibility(View.VISIBLE);
                        for (XpItem xpItem : ((GroupItems) item).getXpList()) {
                            ShopItemTagXpViewHolder view = new ShopItemTagXpViewHolder(getBinding().getRoot().getContext());
                            view.setViewModel(xpItem);
                            view.setPresenter(itemClickListener);
                            getBinding().xpContainer.addView(view);
                        }
                    }
                }
                getBinding().executePendingBindings();
            }
        }

        public class NameColorGroupViewHolder extends DataBindingViewHolder<ItemShopAllTiemsColorBinding, ShopGroupItemViewTypeAware> {

            /**
             * Name-color group row; its content comes entirely from the layout variables bound to
             * NameColorItems and the shared listener.
             */
            public NameColorGroupViewHolder(ItemShopAllTiemsColorBinding binding) {
                super(binding);
                getBinding().setListener(itemClickListener);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                if (item instanceof NameColorItems) {
                    getBinding().setNameColorItems((NameColorItems) item);
                }
                getBinding().executePendingBindings();
            }
        }

        public class TitleGroupViewHolder extends DataBindingViewHolder<ItemShopAllTiemsTitleBinding, ShopGroupItemViewTypeAware> {

            /**
             * Title group row, bound through the layout's items and handler variables.
             */
            public TitleGroupViewHolder(ItemShopAllTiemsTitleBinding binding) {
                super(binding);
                getBinding().setHandler(itemClickListener);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                if (item instanceof ProfileTitleItems) {
                    getBinding().setItems((ProfileTitleItems) item);
                }
                getBinding().executePendingBindings();
            }
        }

        public class XpGroupViewHolder extends DataBindingViewHolder<ItemShopAllTiemsXpBinding, ShopGroupItemViewTypeAware> {

            public XpGroupViewHolder(ItemShopAllTiemsXpBinding binding) {
                super(binding);
                getBinding().setHandler(itemClickListener);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {

                // Hidden and emptied first so a reused holder drops the previous item's XP tags;
                // the strip comes back only for a non-null list.
                getBinding().scrollView.setVisibility(View.GONE);
                getBinding().container.removeAllViews();

                if (item instanceof XpItems) {

                    getBinding().setItems((XpItems) item);

                    if (((XpItems) item).getXpList() != null) {
                        getBinding().scrollView.setVisibility(View.VISIBLE);
                        for (XpItem xpItem : ((XpItems) item).getXpList()) {
                            ShopItemTagXpViewHolder view = new ShopItemTagXpViewHolder(getBinding().getRoot().getContext());
                            view.setViewModel(xpItem);
                            view.setPresenter(itemClickListener);
                            getBinding().container.addView(view);
                        }
                    }
                }

                getBinding().executePendingBindings();
            }
        }

        /**
         * Sticker group row. It fills the binding's xpScroll and xpContainer with sticker tag
         * views, using the same reset-then-fill steps as XpGroupViewHolder.
         */
        public class StickerGroupViewHolder extends DataBindingViewHolder<StickerItemsBaseBinding, ShopGroupItemViewTypeAware> {

            public StickerGroupViewHolder(StickerItemsBaseBinding binding) {
                super(binding);
                getBinding().setHandler(itemClickListener);
            }

            @Override
            public void bind(ShopGroupItemViewTypeAware item) {
                getBinding().xpScroll.setVisibility(View.GONE);
                getBinding().xpContainer.removeAllViews();

                if (item instanceof StickerItems) {

                    getBinding().setStickerItems((StickerItems) item);

                    if (((StickerItems) item).getStickerList() != null) {
                        getBinding().xpScroll.setVisibility(View.VISIBLE);
                        for (StickerItem stickerItem : ((StickerItems) item).getStickerList()) {
                            ShopItemTagStickerViewHolder view = new ShopItemTagStickerViewHolder(getBinding().getRoot().getContext());
                            view.setViewModel(stickerItem);
                            view.setPresenter(itemClickListener);
                            getBinding().xpContainer.addView(view);
                        }
                    }
                }

                getBinding().executePendingBindings();
            }
        }

    }

    /**
     * Small badge cell used in GroupItemsViewHolder's badge strip; it binds only BadgeItem values,
     * and for any other item it just flushes pending bindings.
     */
    public class BadgeItemViewHolder extends DataBindingViewHolder<ItemShopAllTiemsGridBadgeSmallBinding, ShopItemViewTypeAware> {

        public BadgeItemViewHolder(ItemShopAllTiemsGridBadgeSmallBinding binding) {
            super(binding);
            getBinding().setListener(itemClickListener);
        }

        @Override
        public void bind(ShopItemViewTypeAware item) {
            if (item instanceof BadgeItem) {
                getBinding().setItem((BadgeItem) item);
            }
            getBinding().executePendingBindings();
        }
    }

    /**
     * Grid adapter nested in the badge and always-available rows. Its view type is a
     * SHOP_ITEM_TYPE ordinal, and only BADGE and ALWAYS_AVAILABLE get real cells.
     */
    public class ShopAllItemsGridAdapter extends ItemAdapter {

        public ShopAllItemsGridAdapter(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        public DataBindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            SHOP_ITEM_TYPE type = SHOP_ITEM_TYPE.values()[viewType];
            switch (type) {
                case BADGE:
                    return new BadgeGridViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_grid_badge, parent, false));
                case ALWAYS_AVAILABLE:
                    return new AlwaysAvailableItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_shop_all_tiems_grid_always, parent, false));
                default:
                    return new BindingItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_empty_view, parent, false));
            }
        }

        @SuppressWarnings("unchecked")
        public void bindItemViewHolder(DataBindingViewHolder holder, int position) {
            holder.bind((ShopItemViewTypeAware) getItem(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((DataBindingViewHolder) holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // A null item maps to UNKNOWN, which the switch in createItemViewHolder sends to the
            // empty view.
            ShopItemViewTypeAware shopItemViewTypeAware = (ShopItemViewTypeAware) getItem(position);
            if (shopItemViewTypeAware == null) {
                return SHOP_ITEM_TYPE.UNKNOWN.ordinal();
            }
            return shopItemViewTypeAware.getItemViewType().ordinal();
        }
    }

    /**
     * Badge cell in the four-column grid; its clicks go to the shared listener set in the
     * constructor.
     */
    public class BadgeGridViewHolder extends DataBindingViewHolder<ItemShopAllTiemsGridBadgeBinding, ShopItemViewTypeAware> {

        public BadgeGridViewHolder(ItemShopAllTiemsGridBadgeBinding binding) {
            super(binding);
            getBinding().setListener(itemClickListener);
        }

        @Override
        public void bind(ShopItemViewTypeAware item) {
            if (item instanceof BadgeItem) {
                getBinding().setItem((BadgeItem) item);
            }
            getBinding().executePendingBindings();
        }
    }

    /**
     * Cell in the two-column always-available grid; the shared listener set in the constructor
     * receives its clicks.
     */
    public class AlwaysAvailableItemViewHolder extends DataBindingViewHolder<ItemShopAllTiemsGridAlwaysBinding, ShopItemViewTypeAware> {

        public AlwaysAvailableItemViewHolder(ItemShopAllTiemsGridAlwaysBinding binding) {
            super(binding);
            getBinding().setListener(itemClickListener);
        }

        @Override
        public void bind(ShopItemViewTypeAware item) {
            if (item instanceof AlwaysAvailableItem) {
                getBinding().setItem((AlwaysAvailableItem) item);
            }
            getBinding().executePendingBindings();
        }
    }

    /**
     * Click contract for every shop cell: wishable items, group rows that open the detail screen,
     * and always-available items to buy. It extends Presenter so the same listener can be passed
     * to tag views through setPresenter.
     */
    public interface OnShopItemClickListener extends Presenter {
        void onShopAllItemClick(View view, ShopAllItemAware item);
        void onShopGroupItemClick(View view, ShopGroupItemViewTypeAware item);
        void onAlwaysAvailableItemClick(View view, AlwaysAvailableItem item);
    }

}

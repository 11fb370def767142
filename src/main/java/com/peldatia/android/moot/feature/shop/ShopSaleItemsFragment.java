/*
 * Shows the shop tab as a two-column grid of sale items, with an optional full-width block of
 * raffle tickets at the top, and runs the flows for buying items and entering raffles.
 * loadShopItems sends a profile request and a shop request as one batch, refills ShopItemAdapter
 * and the data binding, and runs again after pull-to-refresh, countdown expiry, purchases, raffle
 * entries and some popup results. Clicks go through the two click-handler classes, which either
 * call the API directly or open popup activities whose results come back to onActivityResult by
 * request code. The fields shopResponse, userProfile and itemAdapter are shared between the
 * fragment and its inner adapters and view holders.
 */
package com.peldatia.android.moot.feature.shop;

import com.peldatia.android.commons.util.dialog.CustomDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.ApiCaller;
import com.peldatia.android.api.call.ApiErrorCallback;
import com.peldatia.android.api.call.ApiRequests;
import com.peldatia.android.api.call.ApiServiceFactory;
import com.peldatia.android.api.call.ListApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyResponse;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringParams;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringResponse;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.ShopResponse;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemShopCommonBinding;
import com.peldatia.android.moot.databinding.FragShopHomeBinding;
import com.peldatia.android.moot.databinding.ItemShopMainBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleItemMainBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.recycler.BaseItemAdapter;
import com.peldatia.android.moot.customview.recycler.BaseItemViewHolder;
import com.peldatia.android.moot.customview.recycler.CustomRecyclerAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarOffsetListener;
import com.peldatia.android.moot.manager.AgreementConfig;
import com.peldatia.android.moot.manager.DimensionHelper;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.coin.CoinPaymentHistoryActivity;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.popup.shop.ShopPreviewPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopTangibleItemPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.ForegroundChecker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as a board tab, supplying tab id, name, scrollable view and paging; paging requests from
 * the tab container go to loadShopItems.
 */
public class ShopSaleItemsFragment extends BaseBoardTabFragment implements BoardTabViewModel, CustomRecyclerAdapter.AdapterCallback {
    /**
     * Created anew in each onCreateView; the click handlers read the user's coin and ticket counts
     * from its profile variable.
     */
    FragShopHomeBinding binding;
    /**
     * Each service is fetched once per fragment instance from the shared factory; its methods
     * build requests that ApiCaller runs.
     */
    UserService userService = ApiServiceFactory.getInstance().getService(UserService.class);
    ShopService shopService = ApiServiceFactory.getInstance().getService(ShopService.class);
    ItemService itemService = ApiServiceFactory.getInstance().getService(ItemService.class);
    InventoryService inventoryService = ApiServiceFactory.getInstance().getService(InventoryService.class);

    ShopItemAdapter itemAdapter;
    GridLayoutManager layoutManager;
    AppBarOffsetListener appBarListener;
    /**
     * Profile from the last successful load while logged in, passed to the preview and ticket
     * popups; nothing here clears it after logout.
     */
    MyProfile userProfile;

    /**
     * Last shop response, possibly null; WideItemViewHolder reads it for the countdown and
     * remaining-coins text, so the success callback sets it before refilling the adapter.
     */
    ShopResponse shopResponse;
    /**
     * Set true once a purchase completes; the host reads it through isPurchased.
     */
    boolean purchased;
    /**
     * Set together with purchased after a completed purchase.
     */
    boolean needsReload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because setupRecyclerView and setupListeners both reach their views
        // through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_shop_home, container, false);
        setupContent();
        setupListeners();
        // The first load starts right away, and loadShopItems turns on the refresh spinner for it.
        loadShopItems(Paging.FIRST_PAGE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen event only while the tab is showing; see trackShopScreen.
        trackShopScreen();
    }

    protected void setupContent() {
        setupRecyclerView();
    }

    /**
     * The body runs once per fragment instance, because itemAdapter doubles as the "already set
     * up" flag.
     */
    protected void setupRecyclerView() {
        if (itemAdapter == null) {
            // Two columns: each row holds either two normal items or one full-width entry.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Ticket blocks and wide items span both columns and normal items take one; a
                    // missing item or a null type falls back to one column.
                    ShopItemViewTypeAware shopItemViewTypeAware = itemAdapter.getItem(position);
                    if (shopItemViewTypeAware != null && shopItemViewTypeAware.getItemViewType() != null) {
                        switch (shopItemViewTypeAware.getItemViewType()) {
                            case TICKET: {
                                return 2;
                            }
                            case ITEM_NORMAL: {
                                return 1;
                            }
                            case ITEM_WIDE: {
                                return 2;
                            }
                        }
                    }
                    return 1;
                }
            });
            // The adapter is created after the lookup that refers to it, which works because the
            // lookup only queries it during layout, after this assignment.
            itemAdapter = new ShopItemAdapter();
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(itemAdapter);
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Starts from zero so that every type except ITEM_NORMAL gets no inset.
                    outRect.set(0, 0, 0, 0);
                    int position = parent.getChildAdapterPosition(view);
                    ShopItemViewTypeAware shopItemViewTypeAware = itemAdapter.getItem(position);
                    if (shopItemViewTypeAware != null && shopItemViewTypeAware.getItemViewType() != null) {
                        switch (shopItemViewTypeAware.getItemViewType()) {

                            case ITEM_NORMAL: {
                                // The parity of the span sum picks the column. With [WIDE, NORMAL,
                                // NORMAL], position 1 sums to 2 (even, left column: 16dp left, 5dp
                                // right) and position 2 sums to 3 (odd, right column: 5dp left,
                                // 16dp right), giving 16dp outer edges and a 10dp gap between
                                // columns.
                                int spanIndex = calculateSpanIndex(position);
                                if (spanIndex % 2 == 0) {
                                    outRect.left = DimensionHelper.getInstance().dpToPx(16);
                                    outRect.right = DimensionHelper.getInstance().dpToPx(5);
                                } else {
                                    outRect.left = DimensionHelper.getInstance().dpToPx(5);
                                    outRect.right = DimensionHelper.getInstance().dpToPx(16);
                                }
                                break;
                            }
                        }
                    }
                }

                // Adds up the span sizes of every item before position, so each call costs one
                // lookup per preceding item; returns 0 when there is no layout manager or lookup.
                int calculateSpanIndex(int position) {
                    if (layoutManager == null || layoutManager.getSpanSizeLookup() == null) {
                        return 0;
                    }
                    int index = 0;
                    for (int i = 0; i < position; i++) {
                        index += layoutManager.getSpanSizeLookup().getSpanSize(i);
                    }
                    return index;
                }
            });
        }
    }

    protected void setupListeners() {
        if (appBarListener == null) {
            // The callbacks are empty; the listener is kept for isAtTop, which the swipe-refresh
            // check below queries.
            appBarListener = new AppBarOffsetListener(binding.headerLayout) {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarLayoutState state) {

                }

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, int percentage) {

                }
            };
            binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        }
        binding.coinHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the profile's coin and ticket counts, or 0 for each when no profile is
                // bound, such as when logged out or before the first load.
                CoinPaymentHistoryActivity.start(getActivity(), binding.getProfile() != null ? binding.getProfile().getCoin() : 0, binding.getProfile() != null ? binding.getProfile().getTicket() : 0);
            }
        });
        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.start(getActivity());
            }
        });

        // Set after appBarListener is created above, which canChildScrollUp dereferences.
        binding.swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Treats the list as scrollable unless the app bar is at its top, so
                // pull-to-refresh can only start once the header is fully shown.
                return !appBarListener.isAtTop();
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShopItems(Paging.FIRST_PAGE);
            }
        });
    }

    /**
     * paging only decides whether the spinner is turned on; the shop request takes no paging
     * argument, so each call reloads the whole list.
     */
    protected void loadShopItems(Paging paging) {
        // A pull gesture has already turned the spinner on, so it is switched on here only for
        // first-page loads started in code.
        if (!binding.swipeRefreshLayout.isRefreshing() && paging == Paging.FIRST_PAGE) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        // Both requests go into one batch so a single finish callback can hide the spinner after
        // all of them.
        ApiRequests apiRequests = new ApiRequests();

        //유저정보 확인
        if (AgreementConfig.isLoggedIn()) {
            // Skipped when logged out, in which case userProfile keeps whatever value it had.
            apiRequests.add(userService.getMyProfile(), new ApiCallback<MyProfile>() {
                @Override
                public void onSuccess(MyProfile response) {
                    super.onSuccess(response);
                    userProfile = response;
                }
            });
        }

        // Rebuilds the grid and the header binding from the new shop response.
        apiRequests.add(shopService.getShopItems(), new ApiCallback<ShopResponse>() {
            @Override
            public void onSuccess(ShopResponse response) {
                super.onSuccess(response);
                shopResponse = response;
                if (response != null) {
                    // Clears the adapter before refilling, so a reload replaces the list rather
                    // than appending to it.
                    itemAdapter.reset(true, true);
                    // The ticket block goes ahead of the market items and only when the tangible
                    // list has at least one entry, so it always sits at the top of the grid.
                    if (response.getTangibleMarketResponse() != null && response.getTangibleMarketResponse().getTangibleItemResponseList() != null &&
                            !response.getTangibleMarketResponse().getTangibleItemResponseList().isEmpty()) {
                        itemAdapter.setTicketItems(response.getTangibleMarketResponse());
                    }
                    itemAdapter.setItems(new ArrayList<>(response.getMarketResponse().getItemResponseList()));
                }
                // Runs even when the response is null, which binds a null shop response.
                bindShopData();
            }
        });

        ApiCaller.getInstance().execute(apiRequests, new ListApiCallback() {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                // Runs whether the batch succeeded or failed, so the spinner is always turned off.
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    protected void bindShopData() {
        binding.setShopResponse(shopResponse);
        binding.setLoggedIn(AgreementConfig.isLoggedIn());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code matches a startActivityForResult call in this class: 3056 from the ticket open
        // screen, 3058 from the tangible item popup and 3061 from the preview popup.
        if (requestCode == 3056) {
            loadShopItems(Paging.FIRST_PAGE);
        } else if (requestCode == 3058) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The popup's result carries ticket details under "shop_item"; its stand number
                // and entry value are what enterRaffle sends.
                Popup.TicketDetailViewData ticketDetailViewData = data.getParcelableExtra("shop_item");
                if (ticketDetailViewData != null) {
                    enterRaffle(ticketDetailViewData.getTicketStandNo(), ticketDetailViewData.getMyEntry());
                }
            }
        } else if (requestCode == 3061) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShopItem item = data.getParcelableExtra("shop_item");
                buyItem(item);
            }
            // A cancelled preview is logged with the same cancel event as the cancel button in the
            // confirm dialog.
            if (resultCode == Activity.RESULT_CANCELED) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CANCEL_ITEM);
            }
        }
    }

    /**
     * Sends a buy request; if the response asks for immediate use, it sends a use request with the
     * returned inventory number; both paths end in onItemBought. The progress dialog is dismissed
     * on every path, sometimes more than once.
     */
    private void buyItem(ShopItem item) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_ITEM);
        ProgressDialogHelper.show(getActivity());
        ApiCaller.getInstance().execute(itemService.buyItem(new ItemBuyParams(item.getItemNo())), new ApiCallback<ItemBuyResponse>() {
            @Override
            public void onSuccess(ItemBuyResponse response) {
                super.onSuccess(response);

                if (response.isUserRightAway()) {
                    // This nested request runs only after the buy succeeds, because it needs the
                    // inventory number from the buy response.
                    ApiCaller.getInstance().execute(inventoryService.userItem(new ItemUseRequestParams(response.getInventoryNo())), new ApiCallback<ItemUseResponseMessage>() {
                        @Override
                        public void onSuccess(ItemUseResponseMessage response) {
                            super.onSuccess(response);
                            // The use response's message is passed on and takes precedence over
                            // the item's after-message in onItemBought.
                            onItemBought(item, response);
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            super.onError(apiError);
                            ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
                            // The buy itself succeeded, so the list is reloaded to show the new
                            // state even though using the item failed.
                            loadShopItems(Paging.FIRST_PAGE);
                        }

                        @Override
                        public void onFinish(boolean success) {
                            super.onFinish(success);
                            ProgressDialogHelper.dismiss();
                        }
                    });
                } else {
                    // With no use request there is no server message, so onItemBought falls back
                    // to the item's after-message.
                    onItemBought(item, null);
                }
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                ProgressDialogHelper.dismiss();
                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /**
     * Reloads the list, marks the host activity's result as OK, sets both flags, then shows at
     * most one message: the use-response text if non-empty, otherwise the item's after-message if
     * non-empty. With a message, the move to the main screen happens in the dismiss callback and
     * waits until the user closes the dialog; with none it happens at once.
     */
    private void onItemBought(ShopItem item, ItemUseResponseMessage message) {
        ProgressDialogHelper.dismiss();
        loadShopItems(Paging.FIRST_PAGE);
        Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        purchased = true;
        needsReload = true;
        if (message != null && StringUtils.isNotEmpty(message.getMessage())) {
            DialogHelper.showMessage(getActivity(), message.getMessage(), R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new CustomDialog.DismissCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    moveToMainScreen();
                }
            });
        } else if (StringUtils.isNotEmpty(item.getAfterMessage())) {
            DialogHelper.showMessage(getActivity(), item.getAfterMessage(), R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new CustomDialog.DismissCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    moveToMainScreen();
                }
            });
        } else {
            moveToMainScreen();
        }
    }

    @Override
    public void loadPage(Paging paging) {
        loadShopItems(paging);

    }

    /**
     * Horizontal list of raffle tickets shown inside a TicketViewHolder.
     */
    class RaffleItemAdapter extends RecyclerView.Adapter {
        List<ShopTicketItem> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createRaffleViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRaffleViewHolder(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 gets type 0 and the rest type 1, though createRaffleViewHolder inflates
            // the same layout for both.
            return position == 0 ? 0 : 1;
        }

        public BaseRaffleItemViewHolder createRaffleViewHolder(ViewGroup parent, int viewType) {
            RaffleItemViewHolder raffleItemViewHolder = new RaffleItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_raffle_item_main, parent, false));
            return raffleItemViewHolder;
        }

        /**
         * Skips binding when getItem returns null, leaving the holder with its previous content.
         */
        public void bindRaffleViewHolder(BaseRaffleItemViewHolder holder, int position) {
            ShopTicketItem item = getItem(position);
            if (item != null) {
                holder.bindItem(item, position);
            }
        }

        public void setItems(List<ShopTicketItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Returns null rather than throwing when there is no list or the position is past its end;
         * with 3 items, position 3 gives null because 3 < 3 + 1.
         */
        public ShopTicketItem getItem(int position) {
            if (items == null) {
                return null;
            }
            if (items.size() < position + 1) {
                return null;
            }
            return items.get(position);
        }

        class RaffleItemViewHolder extends BaseRaffleItemViewHolder<ItemShopRaffleItemMainBinding> {

            public RaffleItemViewHolder(ItemShopRaffleItemMainBinding binding) {
                super(binding);
            }

            @Override
            public void bindItem(ShopTicketItem item, int position) {
                binding.setItem(item);
                // The background cycles through four colours by position: position 5 gives 5 % 4 =
                // 1, the second colour.
                int color = ResourceUtil.getColor(R.color.shop_home_item_raffle_background1);
                int positionIndex = position % 4;
                if (positionIndex == 0) {
                    color = ResourceUtil.getColor(R.color.shop_home_item_raffle_background1);
                } else if (positionIndex == 1) {
                    color = ResourceUtil.getColor(R.color.shop_home_item_raffle_background2);
                } else if (positionIndex == 2) {
                    color = ResourceUtil.getColor(R.color.shop_home_item_raffle_background3);
                } else if (positionIndex == 3) {
                    color = ResourceUtil.getColor(R.color.shop_home_item_raffle_background4);
                }
                binding.setBackgroundColor(color);
                // Uses the outer adapter's ticket handler, so clicks in the raffle list go through
                // the same login and popup checks as the single-ticket view.
                binding.setClickHandler(itemAdapter.ticketClickHandler);
                binding.executePendingBindings();
            }
        }

        abstract class BaseRaffleItemViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
            B binding;

            public BaseRaffleItemViewHolder(B binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public abstract void bindItem(ShopTicketItem item, int position);
        }
    }

    /**
     * Grid adapter whose items implement ShopItemViewTypeAware; each item's type picks the layout
     * here and the span size in setupRecyclerView.
     */
    class ShopItemAdapter extends BaseItemAdapter {
        public ShopItemClickHandler itemClickHandler = new ShopItemClickHandler();
        public ShopTicketClickHandler ticketClickHandler = new ShopTicketClickHandler();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ShopItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // viewType is the enum ordinal returned by getItemViewType, so values()[viewType]
            // turns it back into the type.
            SHOP_ITEM_TYPE itemViewType = SHOP_ITEM_TYPE.values()[viewType];
            ShopItemViewHolder viewHolder = null;
            switch (itemViewType) {
                case ITEM_NORMAL: {
                    viewHolder = new NormalItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_common, parent, false));
                    break;
                }
                case ITEM_WIDE: {
                    viewHolder = new WideItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_main, parent, false));
                    break;
                }
                case TICKET: {
                    viewHolder = new TicketViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_raffle, parent, false));
                    break;
                }
            }
            return viewHolder;
        }

        /**
         * The holder's bind method checks the entity's class and ignores entities of another kind.
         */
        public void bindItemViewHolder(ShopItemViewHolder holder, int position) {
            ShopItemViewTypeAware entity = getItem(position);
            holder.bind(entity);
        }

        @Override
        public int getItemViewType(int position) {
            // Missing items and null types are shown as ITEM_NORMAL, matching the span lookup's
            // one-column default.
            final ShopItemViewTypeAware item = getItem(position);
            if (item != null && item.getItemViewType() != null) {
                final SHOP_ITEM_TYPE type = item.getItemViewType();
                return type.ordinal();
            }
            return SHOP_ITEM_TYPE.ITEM_NORMAL.ordinal();
        }

        /**
         * Holds the raffle ticket block: a horizontal RaffleItemAdapter plus a countdown to the
         * raffle's end.
         */
        public class TicketViewHolder extends ShopItemViewHolder<ItemShopRaffleBinding> {
            RaffleItemAdapter raffleAdapter;
            CountDownTimer countDownTimer;

            public TicketViewHolder(ItemShopRaffleBinding binding) {
                super(binding);
                setupAdapter();
            }

            protected void setupAdapter() {
                // Each holder builds its nested adapter once; later binds only replace its items.
                if (raffleAdapter == null) {
                    raffleAdapter = new RaffleItemAdapter();
                    binding.raffleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    binding.raffleRecyclerView.setAdapter(raffleAdapter);
                }
            }

            @Override
            public void bind(ShopItemViewTypeAware entity) {
                if (entity instanceof ShopTicketItems) {
                    ShopTicketItems item = (ShopTicketItems) entity;
                    raffleAdapter.setItems(item.getTangibleItemResponseList());
                    binding.setVariable(151, item);
                    // When there is a single ticket, it is also bound as the block's lone item.
                    if (item.isOnlyOneItem()) {
                        binding.setItem(item.getTangibleItemResponseList().get(0));
                    }
                    binding.setClickHandler(ticketClickHandler);
                    binding.executePendingBindings();
                    // A recycled holder may still have a timer running from its previous item;
                    // cancelling it keeps two timers from writing to the same text.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // An ended raffle shows a fixed winner-drawing message instead of a countdown.
                    if (item.isEnd()) {
                        binding.countdownText.setText(R.string.shop_home_raffle_start_find_winner);
                    } else {
                        if (item != null) {
                            // Ticks once per second from item.getCountdown() in milliseconds, then
                            // reloads the shop when it reaches zero.
                            countDownTimer = new CountDownTimer(item.getCountdown(), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Shows a day prefix plus the remainder within the day:
                                    // 90,061,000 ms is one day plus 3,661,000 ms, so the text is
                                    // "1 day 01:01:01"; 259,200,000 ms gives "3 days 00:00:00";
                                    // below one day there is no prefix. Formatting in UTC makes
                                    // Date(millis) read as a plain duration, since the epoch
                                    // begins at midnight UTC.
                                    String dayMessage = millisUntilFinished >= 1000 * 60 * 60 * 24 ? (millisUntilFinished < 1000 * 60 * 60 * 24 * 2 ? "1 day " : millisUntilFinished / (1000 * 60 * 60 * 24) + " days ") : "";
                                    binding.countdownText.setText(dayMessage + DateUtils.formatWithTimeZone(new Date(millisUntilFinished), "HH:mm:ss", "UTC"));
                                }

                                @Override
                                public void onFinish() {
                                    // Reloads the whole shop so this block is rebound from fresh
                                    // server data.
                                    loadShopItems(Paging.FIRST_PAGE);
                                }
                            };
                            countDownTimer.start();
                        } else {
                            binding.countdownText.setText("00:00:00");
                        }
                    }
                }
            }
        }

        /**
         * Full-width main item that also shows the market-wide countdown and the remaining-coins
         * text taken from shopResponse.
         */
        public class WideItemViewHolder extends ShopItemViewHolder<ItemShopMainBinding> {
            CountDownTimer countDownTimer;

            public WideItemViewHolder(ItemShopMainBinding binding) {
                super(binding);
                // The info click listener is attached only if a shop response existed when the
                // holder was created; the message itself is read from shopResponse at click time.
                if (shopResponse != null) {
                    binding.remainDescText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogHelper.showMessage(getActivity(), shopResponse.getMarketResponse().getInformationMessage());
                        }
                    });
                }
            }

            @Override
            public void bind(ShopItemViewTypeAware entity) {
                if (entity instanceof ShopItem) {
                    ShopItem shopItem = (ShopItem) entity;
                    binding.setVariable(151, shopItem);
                    binding.setVariable(140, itemClickHandler);
                    binding.executePendingBindings();
                    // Cancels the timer left over from a previous bind, for the same reason as in
                    // TicketViewHolder.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    if (shopResponse != null) {
                        // The string resource is formatted with the remaining coin count and
                        // rendered as HTML.
                        binding.remainDescText.setText(Html.fromHtml(ResourceUtil.getString(R.string.shop_home_normal_item_ramain_desc, shopResponse.getMarketResponse().getRemainCoinToTicket())));
                        if (shopResponse.getMarketResponse() != null) {
                            // Market countdown in milliseconds, shown as HH:mm:ss in UTC and
                            // followed by a full reload when it ends.
                            countDownTimer = new CountDownTimer(shopResponse.getMarketResponse().getCountdown(), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    binding.countdownText.setText(DateUtils.formatWithTimeZone(new Date(millisUntilFinished), "HH:mm:ss", "UTC"));
                                }

                                @Override
                                public void onFinish() {
                                    loadShopItems(Paging.FIRST_PAGE);
                                }
                            };
                            countDownTimer.start();
                        } else {
                            binding.countdownText.setText("00:00:00");
                        }
                    }
                }
            }
        }

        /**
         * Half-width item holder with no timer; it binds the item and the shared item click
         * handler.
         */
        public class NormalItemViewHolder extends ShopItemViewHolder<ItemShopCommonBinding> {
            public NormalItemViewHolder(ItemShopCommonBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopItemViewTypeAware entity) {
                if (entity instanceof ShopItem) {
                    ShopItem shopItem = (ShopItem) entity;
                    binding.setVariable(151, shopItem);
                    binding.setVariable(140, itemClickHandler);
                    binding.executePendingBindings();
                }
            }
        }

        /**
         * Base holder that keeps the typed binding so subclasses can set their layout's variables.
         */
        public abstract class ShopItemViewHolder<B extends ViewDataBinding> extends BaseItemViewHolder<ShopItemViewTypeAware> {
            B binding;

            public ShopItemViewHolder(B binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Implements the package's ShopItemClickHandler interface under the same simple name; an
     * instance is handed to the item bindings in NormalItemViewHolder and WideItemViewHolder.
     */
    public class ShopItemClickHandler implements com.peldatia.android.moot.feature.shop.ShopItemClickHandler {
        /**
         * Checks run in order: login, then coins, then the before-message. Logged-out users are
         * sent to the account screen.
         */
        public void onItemClick(View v, ShopItem item) {
            if (!AgreementConfig.isLoggedIn()) {
                AccountActivity.start(getActivity());
                return;
            }
            // Compares the discounted price with the bound profile's coins: a price of 300 against
            // 250 coins opens the not-enough-coins dialog, whose positive button opens the coin
            // achievements screen.
            if (item.getDiscountPrice() > binding.getProfile().getCoin()) {
                DialogHelper.showMessage(getActivity(), ResourceUtil.getString(R.string.shop_home_not_enough_coins),
                        R.string.shop_home_not_enough_coins_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CoinAchievementsActivity.start(getActivity());
                                dialog.dismiss();
                            }
                        },
                        R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                return;
            }
            if (StringUtils.isNotEmpty(item.getBeforeMessage())) {
                // Profile-adjustable items open a preview popup carrying the item and profile;
                // buying continues in onActivityResult under 3061 if the popup returns OK with the
                // item.
                if (item.isProfileAdjustable()) {
                    Intent intent = new Intent(getActivity(), ShopPreviewPopupDialog.class);
                    intent.putExtra("event_popup_achievement", item);
                    intent.putExtra("user_profile", userProfile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().startActivityForResult(intent, 3061);
                } else {
                    // Other items are confirmed with the before-message: purchase calls buyItem,
                    // while cancel only logs an event.
                    DialogHelper.showMessage(getActivity(), item.getBeforeMessage(), R.string.purchase, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            buyItem(item);
                            dialog.dismiss();
                        }
                    }, R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CANCEL_ITEM);
                            dialog.dismiss();
                        }
                    });
                }
                return;
            }
            // Without a before-message the purchase starts with no confirmation.
            buyItem(item);
        }
    }

    /**
     * Ticket clicks from both the single-ticket block and the raffle list end here.
     */
    public class ShopTicketClickHandler {
        public void onTicketClick(View v, ShopTicketItem item) {
            handleTicketClick(v, item);
        }

        /**
         * Logged-out users go to the account screen; otherwise the path depends on whether the
         * raffle has ended.
         */
        public void handleTicketClick(View v, ShopTicketItem item) {
            if (!AgreementConfig.isLoggedIn()) {
                AccountActivity.start(getActivity());
                return;
            }
            // Ended raffles only react for users who entered at least once; with zero entries the
            // click does nothing.
            if (item.isEnd()) {
                if (item.getEnteringCount() > 0) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CHECK_TICKET);
                    // The open-item call must succeed before the result screen opens; its response
                    // body is not read here.
                    ApiCaller.getInstance().execute(itemService.getOpenItem(item.getTangibleItemStandNo()), new ApiErrorCallback(getActivity()) {
                        @Override
                        public void onResponse(Object responseParams) {
                            super.onResponse(responseParams);
                            // The screen may already be gone by the time the response arrives.
                            if (isActivityGone()) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), ShopTicketItemOpenActivity.class);
                            intent.putExtra("shop_item", item);
                            // Started from the fragment under 3056, so onActivityResult reloads
                            // the shop when this screen returns.
                            ShopSaleItemsFragment.this.startActivityForResult(intent, 3056);
                        }

                        @Override
                        public void onError(ApiError apiError) {
                            super.onError(apiError);
                            if (apiError != null) {
                                // Error 10001 and any other error with text both show the server's
                                // message; only errors with no text fall back to the generic
                                // message.
                                if (apiError.getErrorCode() == 10001) {
                                    DialogHelper.showMessage(getActivity(), apiError.getErrorMessage());
                                    return;
                                } else if (StringUtils.isNotEmpty(apiError.getErrorMessage())) {
                                    DialogHelper.showMessage(getActivity(), apiError.getErrorMessage());
                                    return;
                                }
                            }
                            DialogHelper.showMessage(getActivity(), R.string.message_unknown_error);
                        }
                    });
                }
            } else {
                // Open raffles lead to the entry popup, which is given the user's current ticket
                // count.
                showTicketPopup(new Popup.TicketDetailViewData(item, binding.getProfile().getTicket()));
            }
        }
    }

    public void showTicketPopup(Popup.TicketDetailViewData ticket) {
        // Posted to the root view so it runs after the current event on the UI thread; the login
        // and ticket checks inside are evaluated at that later point.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                if (!AgreementConfig.isLoggedIn()) {
                    AccountActivity.start(getActivity());
                    return;
                }
                // A ticket count of zero stops with a message instead of opening the popup.
                if (binding.getProfile().getTicket() == 0) {
                    DialogHelper.showMessage(getActivity(), R.string.shop_home_not_enough_ticket);
                    return;
                }
                Intent intent = new Intent(getActivity(), ShopTangibleItemPopupDialog.class);
                intent.putExtra("event_popup_achievement", ticket);
                intent.putExtra("user_profile", userProfile);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The result comes back under 3058, and an OK result with ticket data leads to
                // enterRaffle.
                getActivity().startActivityForResult(intent, 3058);
            }
        });
    }

    private void enterRaffle(long standNo, long entryNo) {
        // The stand number is logged before the request is sent.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_TICKET, new Pair<>("stand_no", standNo));
        ProgressDialogHelper.show(getActivity());
        // ItemEnteringParams takes the entry value first, then the stand number.
        ApiCaller.getInstance().execute(itemService.enteringItem(new ItemEnteringParams(entryNo, standNo)), new ApiCallback<ItemEnteringResponse>() {
            @Override
            public void onSuccess(ItemEnteringResponse response) {
                super.onSuccess(response);
                onRaffleEntered(response);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
                ProgressDialogHelper.dismiss();
                ToastUtil.show(apiError.getErrorMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressDialogHelper.dismiss();
            }
        });
    }

    /**
     * Follows the same order as onItemBought, but the success message is shown after navigation
     * starts and is not tied to it.
     */
    private void onRaffleEntered(ItemEnteringResponse response) {
        ProgressDialogHelper.dismiss();
        loadShopItems(Paging.FIRST_PAGE);
        Intent result = new Intent();
        getActivity().setResult(Activity.RESULT_OK, result);
        moveToMainScreen();
        DialogHelper.showMessage(getActivity(), R.string.shop_home_raffle_item_batting_message_success);
    }

    private void moveToMainScreen() {
        ForegroundChecker.moveToMain(getActivity());
    }

    @Override
    public View getScrollableView() {
        return binding.recyclerView;
    }

    @Override
    public void onRetry() {
        loadShopItems(Paging.FIRST_PAGE);
    }

    @Override
    public String getTabId() {
        // The id is the hash of the localized tab title, so it stays the same only while that
        // title string does.
        return String.valueOf(ResourceUtil.getString(R.string.shop_sale_items_tab_title).hashCode());
    }

    @Override
    public String getTabName() {
        return ResourceUtil.getString(R.string.shop_sale_items_tab_title);
    }

    @Override
    public long getLastContentCreatedAt() {
        // Always 0; this tab reports no content creation time.
        return 0;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    @Override
    public void onShowFragment(boolean isFirstShow) {
        super.onShowFragment(isFirstShow);
        trackShopScreen();
    }

    /**
     * Called from both onResume and onShowFragment; the tabShowing check keeps a hidden tab from
     * logging.
     */
    private void trackShopScreen() {
        if (tabShowing) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP);
        }
    }

}

/*
 * Shows one category of shop items (badges, name colors, profile titles, XP or stickers) in a
 * paged two-column grid, and lets a user with a nickname add items to or remove them from a wish
 * list. The category comes in as a serialized extra and is kept across recreation through the
 * saved state. It picks both the toolbar title and which shop request loadItems sends. Each
 * successful response is handed to the adapter together with its Paging, and the activity, as the
 * adapter's load listener, turns onLoadNext back into loadItems. Every view holder shares one wish
 * listener, whose successful calls flip the item's wish flag and set wishChanged, and finish
 * returns that flag and any completed login to the caller.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItemAware;
import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopBadgeItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopColorItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopStickerItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopTitleItems;
import com.peldatia.android.api.service.bang.entity.shop.detail.DetailShopXpItems;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemEmptyViewBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailBadgeBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailColorBinding;
import com.peldatia.android.moot.binding.StickerItemBindingBase;
import com.peldatia.android.moot.databinding.ItemShopDetailTitleBinding;
import com.peldatia.android.moot.databinding.ItemShopDetailXpBinding;
import com.peldatia.android.moot.databinding.ActShopDetailBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.adapter.BindingItemViewHolder;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;

public class ShopDetailActivity extends BaseToolbarActivity<TextToolbar> implements PagingAdapter.LoadListener {

    /**
     * Converts the caller's entry string into a SHOP_ITEM_TYPE before storing it, so the extra is
     * always the enum that readItemType casts back. The screen is started for a result with a
     * fixed request code, so the caller can read the is_changed and is_login extras that finish
     * sets.
     */
    public static void start(Activity parent, String entryType) {
        SHOP_ITEM_TYPE type = SHOP_ITEM_TYPE.parseOfOnAllItems(entryType);
        Intent intent = new Intent(parent, ShopDetailActivity.class);
        intent.putExtra("shop_detail_type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.startActivityForResult(intent, 3059);
    }


    /**
     * The binding holds the toolbar, recycler view and divider shadow that the setup methods and
     * the scroll listener use.
     */
    ActShopDetailBinding binding;
    /**
     * Both services are created from the shared BangApiCaller when the activity object is built,
     * before onCreate runs.
     */
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
    ItemService itemService = BangApiCaller.getInstance().create(ItemService.class);

    ShopItemAdapter     adapter;
    GridLayoutManager   gridLayoutManager;
    RecyclerView.OnScrollListener scrollListener;
    /**
     * Set only after a wish add or remove call succeeds, and read only in finish.
     */
    boolean        wishChanged;
    /**
     * Set only when the account screen returns RESULT_OK, and read only in finish.
     */
    boolean        loggedIn;
    /**
     * Decides the title, the request used for every page, and so the kind of item that can appear
     * in the grid.
     */
    SHOP_ITEM_TYPE itemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_shop_detail);
        // The item type must be read before setupViews and loadItems, because both switch on it. A
        // null itemType would throw in those switches.
        readItemType(savedInstanceState);
        setupViews();
        setupScrollListener();
        loadItems(Paging.FIRST_PAGE);
    }

    /**
     * On first creation the value comes from the launching intent, and after recreation from the
     * bundle written by onSaveInstanceState under the same key. UNKNOWN matches no case in the
     * later switches, so the toolbar keeps the shop home title and loadItems sends no request,
     * leaving the grid empty.
     */
    private void readItemType(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            itemType = (SHOP_ITEM_TYPE) getIntent().getSerializableExtra("shop_detail_type");
        } else {
            itemType = (SHOP_ITEM_TYPE) savedInstanceState.getSerializable("shop_detail_type");
        }

        if (itemType  == null){
            itemType = SHOP_ITEM_TYPE.UNKNOWN;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_ITEMS_CATEGORY);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key as the intent extra, so readItemType can read either source
        // the same way.
        outState.putSerializable("shop_detail_type", itemType);
    }

    protected void setupViews() {
        setupToolbar();
        setupRecyclerView();
    }

    protected void setupToolbar() {
        // The close icon first gives finishToMainIfRoot a chance to handle the exit, and finish is
        // called here only when it reports that it did not.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(
                binding.toolbar,
                R.drawable.ico_navibar_close,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!finishToMainIfRoot()){
                            finish();
                        }
                    }
                }));
        // The shop home title is the fallback for any type that none of the cases below matches,
        // such as UNKNOWN.
        String title = getResources().getString(R.string.shop_home_title);
        switch (itemType) {
            case BADGE:
                title = getResources().getString(R.string.shop_all_items_badges);
                break;
            case PROFILE_NAME_COLOR:
                title = getResources().getString(R.string.shop_all_items_name_colors);
                break;
            case TITLE:
                title = getResources().getString(R.string.shop_all_items_profile_titles);
                break;
            case XP:
                title = getResources().getString(R.string.shop_all_items_name_xp);
                break;
            case STICKER:
                title = getResources().getString(R.string.shop_all_items_stickers);
                break;
        }
        getToolbar().setViewModel(new ToolbarTitle(title));
        // Any toolbar view click opens the shop description dialog. Its goals button opens the
        // coin achievements screen and its close button only dismisses the dialog.
        getToolbar().setPresenter(new ViewClickListener() {
            @Override
            public void onViewClick(View action) {
                DialogHelper.showConfirm(ShopDetailActivity.this,
                        R.string.shop_home_desc,
                        R.string.shop_home_dialog_goals,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CoinAchievementsActivity.start(ShopDetailActivity.this);
                                dialog.dismiss();
                            }
                        },
                        R.string.close,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });
    }

    protected void setupRecyclerView() {
        // The grid, decoration and adapter are built only once. Calling setupViews again only
        // refreshes the toolbar and does not add a duplicate item decoration.
        if (adapter == null) {
            // Two columns, so a span size of 1 is half the width and 2 is a full row.
            gridLayoutManager = new GridLayoutManager(this, 2);
            adapter = new ShopItemAdapter<>(this, gridLayoutManager);
            // Profile titles and XP items take a full row, and every other type, including a null
            // item or a null view type, takes a single column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    ShopItemViewTypeAware aware = adapter.getItemAt(position);
                    if (aware == null || aware.getItemViewType() == null) {
                        return 1;
                    }
                    switch (aware.getItemViewType()) {
                        case TITLE:
                        case XP:
                            return 2;
                        default:
                            return 1;
                    }
                }
            });
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            // The recycler view's own size does not depend on how many items it holds, so adding
            // pages does not trigger a new layout of the recycler view itself.
            binding.recyclerView.setHasFixedSize(true);
            // Offsets are reset to zero first, so full-row items and null positions stay flush
            // with the edges. Half-width cells get a 16 dp outer margin and a 5 dp inner margin,
            // which gives 10 dp between the two columns.
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    final int position = parent.getChildAdapterPosition(view);
                    ShopItemViewTypeAware aware = adapter.getItemAt(position);
                    if (aware == null || aware.getItemViewType() == SHOP_ITEM_TYPE.TITLE || aware.getItemViewType() == SHOP_ITEM_TYPE.XP) {
                        return;
                    }

                    // The column is the parity of the spans before this position. For example,
                    // with Badge, Badge, Title, Badge, position 3 sums 1 + 1 + 2 = 4, and 4 % 2 =
                    // 0 puts it in the left column, while position 1 sums 1 and goes right.
                    int indexInRow = getSpanOffset(position) % 2;
                    if (indexInRow == 0) { // 왼쪽에 있을 때
                        outRect.left = ScreenUtil.getInstance().dpToPx(16.0f);
                        outRect.right = ScreenUtil.getInstance().dpToPx(5.0f);
                    } else { // 오른쪽에 있을 때
                        outRect.left = ScreenUtil.getInstance().dpToPx(5.0f);
                        outRect.right = ScreenUtil.getInstance().dpToPx(16.0f);
                    }

                }

                // Walks every earlier position through the span lookup, so the cost grows with the
                // position. It returns 0 before the layout manager or its lookup exists.
                int getSpanOffset(int position) {
                    if (gridLayoutManager == null || gridLayoutManager.getSpanSizeLookup() == null) {
                        return 0;
                    }
                    int span = 0;
                    for (int i = 0; i < position; i++) {
                        span += gridLayoutManager.getSpanSizeLookup().getSpanSize(i);
                    }
                    return span;
                }
            });
            binding.recyclerView.setAdapter(adapter);
        }
    }

    protected void setupScrollListener() {
        if (scrollListener == null) {
            // Runs on every scroll event. At the top of the list the shadow under the toolbar
            // fades out and the snackbar registered for the DM message list is removed. Anywhere
            // else the shadow fades in.
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (adapter.isAtTop()) {
                        SnackbarHelper.dismissAndRemove(DMMessageListActivity.class);
                        ViewAnimations.applyTransition(binding.dividerShadow, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        ViewAnimations.applyTransition(binding.dividerShadow, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }
            };
            binding.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Every case follows the same pattern. It calls the matching ShopService endpoint with the
     * next-page parameters from the given Paging, and on success passes the response with that
     * same Paging to the adapter. ProgressApiCallback is bound to this activity. The
     * onActivityResult path calls this again with FIRST_PAGE after a login.
     */
    protected void loadItems(Paging paging) {
        switch (itemType) {
            case BADGE:
                ApiCallExecutor.getInstance().execute(shopService.getItemsByBadge(paging.getNextPageParams()), new ProgressApiCallback<DetailShopBadgeItems>(this) {
                    @Override
                    public void onSuccess(DetailShopBadgeItems result) {
                        super.onSuccess(result);
                        // The Paging that built the request goes along with its result, so the
                        // adapter gets each response together with the page it answers.
                        adapter.addPage(result, paging);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccess) {
                        super.onPostExecute(isSuccess);
                    }
                });
                break;
            case PROFILE_NAME_COLOR:
                ApiCallExecutor.getInstance().execute(shopService.getItemsByProfileNameColor(paging.getNextPageParams()), new ProgressApiCallback<DetailShopColorItems>(this) {
                    @Override
                    public void onSuccess(DetailShopColorItems result) {
                        super.onSuccess(result);
                        adapter.addPage(result, paging);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccess) {
                        super.onPostExecute(isSuccess);
                    }
                });
                break;
            case TITLE:
                ApiCallExecutor.getInstance().execute(shopService.getItemsByTitle(paging.getNextPageParams()), new ProgressApiCallback<DetailShopTitleItems>(this) {
                    @Override
                    public void onSuccess(DetailShopTitleItems result) {
                        super.onSuccess(result);
                        adapter.addPage(result, paging);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccess) {
                        super.onPostExecute(isSuccess);
                    }
                });
                break;
            case STICKER:
                ApiCallExecutor.getInstance().execute(shopService.getItemsBySticker(paging.getNextPageParams()), new ProgressApiCallback<DetailShopStickerItems>(this) {
                    @Override
                    public void onSuccess(DetailShopStickerItems result) {
                        super.onSuccess(result);
                        adapter.addPage(result, paging);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccess) {
                        super.onPostExecute(isSuccess);
                    }
                });
                break;
            case XP:
                ApiCallExecutor.getInstance().execute(shopService.getItemsByXP(paging.getNextPageParams()), new ProgressApiCallback<DetailShopXpItems>(this) {
                    @Override
                    public void onSuccess(DetailShopXpItems result) {
                        super.onSuccess(result);
                        adapter.addPage(result, paging);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccess) {
                        super.onPostExecute(isSuccess);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account screen's RESULT_OK reloads from the first page and records the login. finish
        // then reports it back even if no wish changed.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            loadItems(Paging.FIRST_PAGE);
            loggedIn = true;
        }
    }

    @Override
    public void finish() {
        // The result is set only when a wish changed or a login happened. Otherwise the caller
        // gets the activity's default result with no data. For example, one successful wish toggle
        // without a login returns is_changed true and is_login false. Because this is done in
        // finish, every exit that ends in finish reports the result.
        if (wishChanged || loggedIn) {
            Intent data = new Intent();
            data.putExtra("is_changed", wishChanged);
            data.putExtra("is_login", loggedIn);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back press is routed through finishToMainIfRoot first, like the close icon, and falls
        // through to the default handling only when that returns false.
        if(finishToMainIfRoot()) return;
        super.onBackPressed();
    }

    @Override
    public void onLoadNext(Paging page) {
        loadItems(page);
    }

    /**
     * View types are SHOP_ITEM_TYPE ordinals: getItemViewType produces them and
     * createBindingViewHolder turns them back into the enum to choose a layout. VM is only a cast
     * target, and the items are not checked against it.
     */
    class ShopItemAdapter<VM extends ShopItemViewTypeAware> extends PagingAdapter {
        public ShopItemAdapter(LoadListener loadListener, GridLayoutManager gridLayoutManager) {
            super(loadListener, gridLayoutManager);
        }

        public DataBindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
            // values()[viewType] reverses the ordinal from getItemViewType. UNKNOWN and any type
            // without a layout of its own get the empty item view.
            switch (SHOP_ITEM_TYPE.values()[viewType]) {
                case BADGE:
                    ItemShopDetailBadgeBinding badgeItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_detail_badge, parent, false);
                    return new BadgeViewHolder<VM>(badgeItemBinding);
                case PROFILE_NAME_COLOR:
                    ItemShopDetailColorBinding nameColorItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_detail_color, parent, false);
                    return new NameColorViewHolder<VM>(nameColorItemBinding);
                case TITLE:
                    ItemShopDetailTitleBinding profileTitleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_detail_title, parent, false);
                    return new TitleViewHolder<VM>(profileTitleItemBinding);
                case STICKER:
                    StickerItemBindingBase stickerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_detail_sticker, parent, false);
                    return new StickerViewHolder<VM>(stickerItemBinding);
                case XP:
                    ItemShopDetailXpBinding xpItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_detail_xp, parent, false);
                    return new XpViewHolder<VM>(xpItemBinding);
                default:
                    ItemEmptyViewBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_empty_view, parent, false);
                    return new BindingItemViewHolder(dataBinding);
            }
        }

        /**
         * Each holder's bind checks the concrete item class itself, so this just passes the item
         * at the position.
         */
        public void bindViewHolder(DataBindingViewHolder holder, int position) {
            VM item = getItemAt(position);
            holder.bind(item);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((DataBindingViewHolder) holder, position);
        }

        /**
         * An unchecked cast of the base adapter's item. It does no type check, so a wrong type
         * shows up only where the holders test with instanceof.
         */
        public VM getItemAt(int position) {
            return  (VM) super.getItem(position);
        }


        /**
         * Routes the base adapter's own item lookup through the same cast.
         */
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createBindingViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            ShopItemViewTypeAware aware = getItemAt(position);
            if (aware == null) {
                return SHOP_ITEM_TYPE.UNKNOWN.ordinal();
            }
            return aware.getItemViewType().ordinal();
        }

    }

    public interface OnWishClickListener {

        void onWishClick(View view, ShopItemViewTypeAware item);
    }

    /**
     * One instance is shared by every view holder. Without a nickname the user is sent to the
     * account screen, whose RESULT_OK reloads the list in onActivityResult. Items that are not
     * ShopAllItemAware, or that the user already has, are ignored. The wish state is read before
     * the request and set to the opposite only when the server call succeeds. A failure leaves the
     * item as it was and shows the server's error message when one is given.
     */
    OnWishClickListener wishClickListener = new OnWishClickListener() {
       @Override
       public void onWishClick(View view, ShopItemViewTypeAware item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.start(ShopDetailActivity.this);
                return;
            }
            if (!(item instanceof ShopAllItemAware)) {
                return;
            }
            ShopAllItemAware data = (ShopAllItemAware) item;
            if (data.isHave()) {
                return;
            }

            long itemNo = data.getItemNo();
            boolean prevWish = data.isWish();
            // The same click event is logged for both directions, and only the is_wish value, off
            // or on, tells removal from addition.
            if (prevWish) {
                AnalyticsHelper.logJackpotEvent(
                        LogEvents.ClickEvent.SHOP_ITEMS_CATEGORY_CLICK_WISH_ON_ITEM_CATEGORY,
                        new Pair[]{new Pair<String, Object>("is_wish", "off")}
                );
                ApiCallExecutor.getInstance().execute(shopService.deleteItemWishes(itemNo), new ProgressApiCallback(ShopDetailActivity.this) {
                    @Override
                    public void onSuccess(Object ret) {
                        super.onSuccess(ret);
                        wishChanged = true;
                        data.setWish(!prevWish);
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if (error != null) {
                            ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                AnalyticsHelper.logJackpotEvent(
                        LogEvents.ClickEvent.SHOP_ITEMS_CATEGORY_CLICK_WISH_ON_ITEM_CATEGORY,
                        new Pair[]{new Pair<String, Object>("is_wish", "on")}
                );
                ApiCallExecutor.getInstance().execute(shopService.postItemWishes(itemNo), new ProgressApiCallback(ShopDetailActivity.this) {
                    @Override
                    public void onSuccess(Object ret) {
                        super.onSuccess(ret);
                        wishChanged = true;
                        data.setWish(!prevWish);
                        // The wish quest runs against the parent activity when this one is
                        // embedded, and against this screen otherwise.
                        Activity questHost = ShopDetailActivity.this.getParent() != null ? ShopDetailActivity.this.getParent() : ShopDetailActivity.this;
                        // The wish quest is performed only when a wish is added, never on removal.
                        CoinPopupHelper.performQuest(questHost, QuestV2.QUEST_CODE.WISH_ITEM);

                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if (error != null) {
                            ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }
    };


    /**
     * The constructor attaches the shared wish listener once per holder, and bind only swaps the
     * item. An item of another class is ignored, and the holder keeps whatever it showed before.
     */
    public class TitleViewHolder<VM extends ShopItemViewTypeAware> extends DataBindingViewHolder<ItemShopDetailTitleBinding, VM> {
        public TitleViewHolder(ItemShopDetailTitleBinding binding) {
            super(binding);
            getBinding().setListener(wishClickListener);
        }


        @Override
        public void bind(VM item) {
            if (item instanceof ProfileTitleItem) {
                getBinding().setItem((ProfileTitleItem) item);
            }
        }
    }

    /**
     * Holds XP items, which take a full grid row. Like the title holder, it sets the wish listener
     * once and binds only XpItem values.
     */
    public class XpViewHolder<VM extends ShopItemViewTypeAware> extends DataBindingViewHolder<ItemShopDetailXpBinding, VM> {
        public XpViewHolder(ItemShopDetailXpBinding binding) {
            super(binding);
            getBinding().setListener(wishClickListener);
        }


        @Override
        public void bind(VM item) {
            if (item instanceof XpItem) {
                getBinding().setItem((XpItem) item);
            }
        }
    }


    /**
     * The color layout takes the wish listener through its handler variable rather than a listener
     * variable, and only NameColorItem values are bound.
     */
    public class NameColorViewHolder<VM extends ShopItemViewTypeAware> extends DataBindingViewHolder<ItemShopDetailColorBinding, VM> {
        public NameColorViewHolder(ItemShopDetailColorBinding binding) {
            super(binding);
            getBinding().setHandler(wishClickListener);
        }


        @Override
        public void bind(VM item) {
            if (item instanceof NameColorItem) {
                getBinding().setNameColor((NameColorItem) item);
            }
        }
    }

    /**
     * The badge layout also takes the wish listener as its handler, and only BadgeItem values are
     * bound, in a single grid column.
     */
    public class BadgeViewHolder<VM extends ShopItemViewTypeAware> extends DataBindingViewHolder<ItemShopDetailBadgeBinding, VM> {
        public BadgeViewHolder(ItemShopDetailBadgeBinding binding) {
            super(binding);
            getBinding().setHandler(wishClickListener);
        }


        @Override
        public void bind(VM item) {
            if (item instanceof BadgeItem) {
                getBinding().setBadge((BadgeItem) item);
            }
        }
    }

    /**
     * Uses the shared sticker binding type, inflated from the shop detail sticker layout, and
     * binds only StickerItem values.
     */
    public class StickerViewHolder<VM extends ShopItemViewTypeAware> extends DataBindingViewHolder<StickerItemBindingBase, VM> {
        public StickerViewHolder(StickerItemBindingBase binding) {
            super(binding);
            getBinding().setListener(wishClickListener);
        }


        @Override
        public void bind(VM item) {
            if (item instanceof StickerItem) {
                getBinding().setItem((StickerItem) item);
            }
        }
    }

}

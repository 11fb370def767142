/*
 * Shows the shop tab: one batch request loads the user's profile (only when they have a nickname)
 * and the shop listing, which is laid out in a two-column grid where raffle, raffle banner and
 * wide item rows take the whole width and normal items take one column. The loaded ShopResponse is
 * kept in a field and in the layout binding, and view holders, click handlers and guide scenes
 * read it when they run rather than keeping a copy. Countdown timers in the holders call loadItems
 * when they reach zero, and successful purchases, raffle entries and colour mixes also reload the
 * first page. onCreateView nulls the adapter and app bar listener before calling setupViews and
 * setupListeners, because both build their objects only while those fields are null. First-use
 * guide scenes wait for a layout pass, save snapshots of on-screen views into a shared cache under
 * string keys, and release those keys when the scene is tapped.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.Scene;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.InventoryService;
import com.peldatia.android.api.service.bang.ItemService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseRequestParams;
import com.peldatia.android.api.service.bang.entity.inventory.ItemUseResponseMessage;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyParams;
import com.peldatia.android.api.service.bang.entity.item.ItemBuyResponse;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringParams;
import com.peldatia.android.api.service.bang.entity.item.ItemEnteringResponse;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_SALES_ITEM_VIEW_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopResponse;
import com.peldatia.android.api.service.bang.entity.shop.ShopSalesItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragShopHomeBinding;
import com.peldatia.android.moot.databinding.ItemShopCommonBinding;
import com.peldatia.android.moot.databinding.ItemShopMainBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleItemMainBinding;
import com.peldatia.android.moot.databinding.ItemShopRaffleBinding;
import com.peldatia.android.moot.binding.ShopTicketRaffleItemBaseBinding;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.adapter.ItemViewHolder;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.calandar.GuideSceneFactory;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.coin.CoinPaymentHistoryActivity;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ShopPreviewPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.ViewSnapshotCache;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopHomeFragment extends BaseBoardTabFragment implements BoardTabViewModel, PagingAdapter.LoadListener {

    /**
     * One service proxy per API area, created from the shared caller when the fragment instance is
     * built; loadItems, the purchase flow and raffle entry all go through these fields.
     */
    UserService userService = BangApiCaller.getInstance().create(UserService.class);
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);
    ItemService itemService = BangApiCaller.getInstance().create(ItemService.class);
    InventoryService inventoryService = BangApiCaller.getInstance().create(InventoryService.class);


    /**
     * Replaced on every onCreateView, so code that runs later (timers, callbacks, guide listeners)
     * always works on the binding of the current view.
     */
    FragShopHomeBinding binding;
    /**
     * The span lookup and the item decoration both read this adapter field at layout time, so it
     * must be assigned before the first layout pass; setupRecyclerView does that.
     */
    ShopAdapter adapter;
    /**
     * Kept as a field so getSpanOffset in the item decoration can replay the span lookup for
     * earlier positions.
     */
    GridLayoutManager layoutManager;

    /**
     * Created in setupListeners only while null; the swipe-refresh callback asks it whether the
     * app bar is expanded, so it must exist before the first pull gesture.
     */
    AppBarStateChangeListener appBarListener;
    /**
     * Last shop listing from a successful getShopItems call, or null before the first load.
     * Holders read its market response for the wide-item countdown and info message, and loadItems
     * replaces it on every successful load.
     */
    ShopResponse shopResponse;
    /**
     * Set only when the user has a nickname and the profile call succeeds, so it can still be null
     * when a preview or mix dialog is opened with it as an extra.
     */
    MyProfile myProfile;

    /**
     * Set to true after a completed purchase or colour mix; this file only exposes it through the
     * accessor pair below and never clears it.
     */
    boolean refreshNeeded;
    /**
     * Set to true at the same moments as refreshNeeded.
     */
    boolean purchased;

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public void setRefreshNeeded(boolean refreshNeeded) {
        this.refreshNeeded = refreshNeeded;
    }

    /**
     * on Create View
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // set data binding regarding xml resource
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_shop_home, container, false);

        // a recreated view needs its own adapter, layout manager and app bar listener
        adapter = null;
        appBarListener = null;

        // setup view
        setupViews();

        // setup listener
        setupListeners();

        // load items
        loadItems(Paging.FIRST_PAGE);

        return binding.getRoot();
    }


    /**
     * Only the recycler view needs setup here; the header and login areas are driven by the
     * layout's data-binding variables set in bindViewData.
     */
    protected void setupViews() {
        // set recycler view
        setupRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the shop screen event only when the tab is showing, so resuming the activity while
        // another tab is selected logs nothing.
        logShopScreen();
    }

    @Override
    public void onDestroyView() {
        // recycles every holder so their countdowns are cancelled
        binding.recyclerView.setAdapter(null);
        super.onDestroyView();
    }

    /**
     * Guide scenes currently built, or null. Their click listeners read and clear these fields, so
     * a scene can exit itself and one scene can hand off to the next.
     */
    Scene itemGuide = null;
    Scene ticketGuide = null;
    Scene purchaseTicketGuide = null;
    /**
     * Shows the purchase guide for the tutorial item only when the user has a nickname, the item
     * exists and they can afford it, the activity is alive and a guide_view exists in its window.
     * For example a discount price of 500 with 300 coins returns at once, while 300 with 300 coins
     * goes on. The real work waits for the next layout pass of the list so the wide item's holder
     * is attached and measured.
     */
    public void showPurchaseGuide(final long userMoney, final ShopTicketItem ticketItem, final ShopItem shopItem) {

        if (!UserInfo.hasNickname()) {
            return;
        }

        if (shopItem == null || shopItem.getDiscountPrice() > userMoney) {
            return;
        }

        if (getActivity() == null || getActivity().isFinishing() || getActivity().getWindow() == null) {
            return;
        }
        final ViewGroup guideView = getActivity().getWindow().findViewById(R.id.guide_view);
        if (guideView == null) {
            return;
        }

        // The listener removes itself first so it runs once, on the first layout after this call,
        // not on every later scroll or relayout.
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Only attached children are scanned, so a wide item that is off screen at that
                // moment gets no snapshot.
                int childCount = binding.recyclerView.getChildCount();
                for (int i=0; i<childCount; i++) {
                    RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(i));
                    if (shopItem != null && holder instanceof ShopAdapter.WideItemViewHolder) {



                        // The item's image URL is stored as the label of the image rectangle saved
                        // below.
                        String itemTitle = shopItem.getImageUrl();
                        ConstraintLayout rootLayout = ((ShopAdapter.WideItemViewHolder) holder).getBinding().rootLayout;
                        // The SHOP and SHOP_BANNER bitmaps are released in the purchase scene's
                        // click listener; the banner is saved only while it is visible, so a
                        // hidden banner leaves no SHOP_BANNER entry.
                        ViewSnapshotCache.getInstance().saveViewBitmap("SHOP", rootLayout);

                        ImageView imageView = ((ShopAdapter.WideItemViewHolder) holder).getBinding().shopItemMainPlaceholderIv;
                        ViewSnapshotCache.getInstance().saveViewRectWithLabel("SHOP_IMAGE", imageView, itemTitle);

                        View bannerImage = ((ShopAdapter.WideItemViewHolder) holder).getBinding().shopItemMainBanner;
                        if (bannerImage.getVisibility() == View.VISIBLE) {
                            ViewSnapshotCache.getInstance().saveViewBitmap("SHOP_BANNER", bannerImage);
                        }
                    }
                }
                // Both tutorial flags are turned off as soon as the layout pass runs, before the
                // scene is shown or tapped, so the guide is marked as seen even if the user leaves
                // without tapping.
                GuidePreference.prefs().setShowShopTutorial(false);
                GuidePreference.prefs().setShowJoinProfileTutorial(false);

                if (shopItem != null) {
                    // Tapping the purchase scene closes it, releases its snapshots, fades the
                    // guide view out and buys the item; the ticket guide follows only through the
                    // purchase callback, which runs on the success path of requestPurchase, so a
                    // failed buy shows no ticket guide.
                    itemGuide = GuideSceneFactory.create(getActivity(), guideView, GuideSceneFactory.GuideType.PURCHASE_ITEM, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemGuide != null) {
                                itemGuide.exit();
                                itemGuide = null;
                            }
                            ViewSnapshotCache.getInstance().recycleViewBitmap("SHOP");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("SHOP_BANNER");

                            ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_OUT);

                            requestPurchase(shopItem, new PurchaseCallback() {
                                @Override
                                public void onFinished() {
                                    showTicketGuide(ticketItem);
                                }
                            });

                        }
                    });
                }

                // The forced fade-in makes the guide view visible before the scene enters; if the
                // factory returned null nothing is shown.
                if (itemGuide != null) {
                    ViewAnimations.applyTransitionForced(guideView, ViewAnimations.ViewTransition.FADE_IN, true);
                    itemGuide.enter();
                }
            }
        });


    }

    /**
     * Called by onItemPurchased once the success message dialog is dismissed, or at once when
     * there is no message to show.
     */
    interface PurchaseCallback {
        public void onFinished();
    }

    /**
     * Builds the ticket guide after the next layout pass: it saves the coin header and ticket
     * count, saves the first raffle card, then picks a scene by the user's ticket count. With no
     * tickets a single no-ticket scene is shown; otherwise the ticket scene is shown and, when a
     * raffle item was passed, a purchase-ticket scene is prepared to follow it.
     */
    public void showTicketGuide(final ShopTicketItem ticketItem) {

        if (!UserInfo.hasNickname()) {
            return;
        }
        // Unlike showPurchaseGuide this path does not check the activity state first; it is
        // reached from a purchase callback while the shop is on screen.
        final ViewGroup guideView = getActivity().getWindow().findViewById(R.id.guide_view);
        if (guideView == null) {
            return;
        }



        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // COIN and TICKET are released by whichever ticket scene is tapped first.
                ViewSnapshotCache.getInstance().saveViewBitmap("COIN", binding.titleContainer);
                ViewSnapshotCache.getInstance().saveViewBitmap("TICKET", binding.ticketsText);

                // Only the raffle row's holder is examined; other rows are skipped by the type
                // check.
                int childCount = binding.recyclerView.getChildCount();
                for (int i=0; i<childCount; i++) {
                    RecyclerView.ViewHolder holder = binding.recyclerView.getChildViewHolder(binding.recyclerView.getChildAt(i));
                    if (ticketItem != null && holder instanceof ShopAdapter.TicketViewHolder) {



                        String itemTitle = ticketItem.getImageUrl();
                        View rootFrame = ((ShopAdapter.TicketViewHolder) holder).getBinding().rootFrame;
                        RecyclerView itemList = ((ShopAdapter.TicketViewHolder) holder).getBinding().itemList;
                        // The raffle row has two presentations, a single-stand frame and a
                        // horizontal list of stands; whichever one the layout made visible is the
                        // one captured under the RAFFLE keys.
                        if (rootFrame.getVisibility() == View.VISIBLE) {
                            ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE", rootFrame);

                            ImageView imageView = ((ShopAdapter.TicketViewHolder) holder).getBinding().icon;
                            View bannerImage1 = ((ShopAdapter.TicketViewHolder) holder).getBinding().badge;
                            View bannerImage2 = ((ShopAdapter.TicketViewHolder) holder).getBinding().container;
                            ViewSnapshotCache.getInstance().saveViewRectWithLabel("RAFFLE_IMAGE", imageView, itemTitle);
                            if (bannerImage1.getVisibility() == View.VISIBLE) {
                                ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE_BANNER_1", bannerImage1);
                            }
                            if (bannerImage2.getVisibility() == View.VISIBLE) {
                                ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE_BANNER_2", bannerImage2);
                            }
                        }
                        else if (itemList.getVisibility() == View.VISIBLE) {
                            // In the list case only the first attached card of the horizontal list
                            // is captured.
                            RecyclerView.ViewHolder itemHolder = itemList.getChildViewHolder(itemList.getChildAt(0));
                            if (itemHolder instanceof ShopAdapter.TicketViewHolder.TicketItemAdapter.TicketItemViewHolder) {
                                ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE", itemList.getChildAt(0));

                                ImageView imageView = ((ShopAdapter.TicketViewHolder.TicketItemAdapter.TicketItemViewHolder) itemHolder).getBinding().itemImage;
                                ViewSnapshotCache.getInstance().saveViewRectWithLabel("RAFFLE_IMAGE", imageView, itemTitle);

                                View bannerImage1 = ((ShopAdapter.TicketViewHolder.TicketItemAdapter.TicketItemViewHolder) itemHolder).getBinding().bettingIcon;
                                View bannerImage2 = ((ShopAdapter.TicketViewHolder.TicketItemAdapter.TicketItemViewHolder) itemHolder).getBinding().infoLayout;

                                if (bannerImage1.getVisibility() == View.VISIBLE) {
                                    ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE_BANNER_1", bannerImage1);
                                }
                                if (bannerImage2.getVisibility() == View.VISIBLE) {
                                    ViewSnapshotCache.getInstance().saveViewBitmap("RAFFLE_BANNER_2", bannerImage2);
                                }
                            }
                        }
                    }
                }


                // A ticket count of zero or less picks the no-ticket scene; a null response falls
                // through to the ordinary ticket scene.
                if (binding.getShopResponse() != null && binding.getShopResponse().getTicket() <= 0) {
                    // This scene releases all five ticket-related keys, because no purchase-ticket
                    // scene follows it to release the RAFFLE ones, and it also exits any
                    // purchase-ticket scene left over from an earlier call.
                    ticketGuide = GuideSceneFactory.create(getActivity(), guideView, GuideSceneFactory.GuideType.GUIDE_TICKET_NO_TICKET, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewSnapshotCache.getInstance().recycleViewBitmap("COIN");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("TICKET");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE_BANNER_1");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE_BANNER_2");

                            if (ticketGuide != null) {
                                ticketGuide.exit();
                                ticketGuide = null;
                            }

                            if (purchaseTicketGuide != null) {
                                purchaseTicketGuide.exit();
                                purchaseTicketGuide = null;
                            }

                            ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_OUT);
                        }
                    });
                }
                else {
                    // The ordinary ticket scene releases only the header snapshots; the RAFFLE
                    // keys stay cached for the purchase-ticket scene that it may hand off to.
                    ticketGuide = GuideSceneFactory.create(getActivity(), guideView, GuideSceneFactory.GuideType.GUIDE_TICKET, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewSnapshotCache.getInstance().recycleViewBitmap("COIN");
                            ViewSnapshotCache.getInstance().recycleViewBitmap("TICKET");

                            if (ticketGuide != null) {
                                ticketGuide.exit();
                                ticketGuide = null;
                            }

                            ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_OUT);

                            // Handing off: the purchase-ticket scene is entered and the guide view
                            // faded back in right after the fade-out above; without a follow-up
                            // scene the view is faded out.
                            if (purchaseTicketGuide != null) {
                                purchaseTicketGuide.enter();

                                ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_IN);
                            }
                            else {
                                ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_OUT);
                            }
                        }
                    });

                    // Built now but entered only from the ticket scene's click; it releases the
                    // RAFFLE snapshots when tapped.
                    if (ticketItem != null) {
                        purchaseTicketGuide = GuideSceneFactory.create(getActivity(), guideView, GuideSceneFactory.GuideType.PURCHASE_TICKET, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE");
                                ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE_BANNER_1");
                                ViewSnapshotCache.getInstance().recycleViewBitmap("RAFFLE_BANNER_2");

                                if (purchaseTicketGuide != null) {
                                    purchaseTicketGuide.exit();
                                    purchaseTicketGuide = null;
                                }


                                ViewAnimations.applyTransition(guideView, ViewAnimations.ViewTransition.FADE_OUT);

                            }
                        });
                    }
                }



                // Only the first scene of the chain is entered here; purchaseTicketGuide waits for
                // its click.
                if (ticketGuide != null) {
                    ViewAnimations.applyTransitionForced(guideView, ViewAnimations.ViewTransition.FADE_IN, true);
                    ticketGuide.enter();
                }
            }
        });


    }

    /**
     * Builds the grid only while adapter is null, which onCreateView ensures for each new view, so
     * a repeated call does not add a second item decoration.
     */
    protected void setupRecyclerView() {


        if (adapter == null) {
            // Two spans per row: full-width rows use both spans and normal items use one, giving
            // two normal items side by side.
            layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Raffle, raffle banner and wide rows take the full width (span 2); normal
                    // items, unknown types and items with no type take one column. Every item in
                    // the adapter must implement ShopSalesItemViewTypeAware for this cast,
                    // including the header added in loadItems.
                    ShopSalesItemViewTypeAware salesItem = (ShopSalesItemViewTypeAware) adapter.getItem(position);
                    if (salesItem == null || salesItem.getItemViewType() == null) {
                        return 1;
                    }

                    switch (salesItem.getItemViewType()) {

                        case TICKET:
                            return 2;
                        case TICKET_BANNER:
                            return 2;


                        case ITEM_WIDE:
                            return 2;


                        case ITEM_NORMAL:
                            return 1;

                        default:
                            break;
                    }


                    return 1;
                }
            });

            adapter = new ShopAdapter(layoutManager);
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            // Full-width rows get no offsets; normal items get an 18dp outer margin and a 5dp
            // inner gutter, so two neighbouring cards end up 10dp apart with matching outer edges.
            binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;

                    // The position comes from the adapter, not from the visual column, so the
                    // column is worked out by getSpanOffset below.
                    int position = parent.getChildAdapterPosition(view);
                    ShopSalesItemViewTypeAware salesItem = (ShopSalesItemViewTypeAware) adapter.getItem(position);
                    if (salesItem == null || salesItem.getItemViewType() == null) {
                        return;
                    }

                    switch (salesItem.getItemViewType()) {

                        case TICKET:
                                break;
                        case TICKET_BANNER:
                                break;


                        case ITEM_WIDE:
                                break;


                        case ITEM_NORMAL:
                                // An even offset means the item starts in the left column. With
                                // rows [WIDE, NORMAL, NORMAL], position 1 gets offset 2 (left,
                                // 18dp left and 5dp right) and position 2 gets offset 3 (right,
                                // 5dp left and 18dp right).
                                int spanOffset = getSpanOffset(position);
                                if (spanOffset %2 == 0) {
                                    outRect.left = ScreenUtil.getInstance().dpToPx(18.0F);
                                    outRect.right = ScreenUtil.getInstance().dpToPx(5.0F);
                                }
                                else {
                                    outRect.left = ScreenUtil.getInstance().dpToPx(5.0F);
                                    outRect.right = ScreenUtil.getInstance().dpToPx(18.0F);
                                }
                                break;

                        default:
                                break;
                    }

                }

                int getSpanOffset(int position) {
                    int offset = 0;
                    if (layoutManager == null || layoutManager.getSpanSizeLookup() == null) {
                        return offset;
                    }

                    // Sums the span sizes of every earlier position, plus the gap left when an item
                    // does not fit in the rest of a row, to find which column this one
                    // starts in. Wide, ticket and banner rows count as 2 and normal items as 1. So
                    // for rows [WIDE, NORMAL, NORMAL, NORMAL], position 3 gets offset 2+1+1 = 4,
                    // which is even, so it is the left column. This is O(position) per call, and
                    // it relies on the span lookup matching the real layout.
                    for (int i = 0; i < position; i++) {
                        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(i);
                        // A full-width row that would start in the right column cannot fit, so one
                        // empty cell is counted first. For [NORMAL, WIDE, NORMAL]: after position
                        // 0 the offset is 1; at i=1, 1%2+2 = 3 > 2 bumps it to 2, then adds 2 to
                        // reach 4; so position 2 is even and sits on the left.
                        if (offset % 2 + spanSize > 2) {
                            offset++;
                        }
                        offset += spanSize;
                    }


                    return offset;
                }
            });
        }
    }

    /**
     * Wires header taps, login and pull-to-refresh. The app bar listener is created once per view;
     * its two callbacks do nothing and it is kept only for the expanded state read by the refresh
     * check below.
     */
    protected void setupListeners() {
        if(appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                @Override
                public void onStateChanged(final AppBarLayout appBarLayout, final AppBarStateChangeListener.ScrimState newState) {
                }

                @Override
                public void onOffsetDelta(final AppBarLayout appBarLayout, final int currentOffset, final int maxOffset ) {
                }
            };
            binding.appBar.addOnOffsetChangedListener(appBarListener);
        }
        binding.titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coin and ticket counts to the payment history screen, or 0
                // for both when the listing has not loaded yet.
                CoinPaymentHistoryActivity.start(
                    getActivity(),
                    binding.getShopResponse()!=null?binding.getShopResponse().getCoin():0L,
                    binding.getShopResponse()!=null?binding.getShopResponse().getTicket():0L);
            }
        });
        binding.loginContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a user with no account to sign in; the result goes to the activity.
                AccountActivity.startForResult(getActivity());
            }
        });

        // pull-to-refresh is only allowed while the app bar is expanded
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(final SwipeRefreshLayout parent, final View child) {
                // Returning true tells SwipeRefreshLayout that the child can still scroll up,
                // which blocks the refresh gesture whenever the app bar is not fully expanded.
                return !appBarListener.isExpanded();
            }
        });
        // refresh
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always reloads from the first page; the spinner is already showing, so
                // loadItems does not set it again.
                loadItems(Paging.FIRST_PAGE);
            }
        });
    }

    /**
     * Loads the profile and shop listing in one batch. The paging value only decides whether the
     * spinner is turned on, because both requests take no paging argument; the spinner is turned
     * off when the whole batch finishes, whether it succeeded or not.
     */
    protected void loadItems(final Paging paging) {

        // A pull-to-refresh has already started the spinner, so it is only set for programmatic
        // first-page loads such as after a purchase or a timer ending.
        if (!binding.swipeRefresh.isRefreshing() && paging == Paging.FIRST_PAGE) {
            binding.swipeRefresh.setRefreshing(true);
        }

        BatchRequest batchRequest = new BatchRequest();
        // Users without a nickname skip the profile request, leaving myProfile as it was.
        if( UserInfo.hasNickname()) {
            batchRequest.add(
                userService.getMyProfile(),
                new ToastApiCallback<MyProfile>() {
                    @Override
                    public void onComplete(MyProfile result) {
                        super.onComplete(result);
                        // Kept for the preview and mix dialogs, which receive it as an extra;
                        // nothing in the grid is bound to it.
                        myProfile = result;
                    }
                });
        }
        batchRequest.add(
            shopService.getShopItems(),
            new ToastApiCallback<ShopResponse>() {
                @Override
                public void onComplete(ShopResponse result) {
                    super.onComplete(result);
                    shopResponse = result;

                    ArrayList<ShopSalesItemViewTypeAware> items = new ArrayList<>();
                    if (shopResponse != null) {
                        // The list is cleared before the header and items are added again, so each
                        // successful load replaces the content rather than appending.
                        adapter.clearItems(true, true);


                        // The raffle row is shown only while the raffle has not ended.
                        if (shopResponse.getTangibleMarketResponse() != null && !shopResponse.getTangibleMarketResponse().isEnd()) {
                            adapter.addHeader(shopResponse.getTangibleMarketResponse());
                        }


                        // When a tutorial item is present it goes first and every market item is
                        // forced to the one-column layout, so the tutorial item can be the wide
                        // card the purchase guide looks for.
                        if (shopResponse.getTutorialResponse() != null) {
                            items.add(shopResponse.getTutorialResponse());

                            for (ShopItem shopItem : shopResponse.getMarketResponse().getItemResponseList()) {
                                shopItem.setDisplaySizeType(SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL);
                            }
                        }

                        if (shopResponse.getMarketResponse() != null) {
                            items.addAll(shopResponse.getMarketResponse().getItemResponseList());
                        }
                        // Items are set even when the market response is absent, leaving just the
                        // tutorial item or an empty list.
                        adapter.setItems(items);

                    }
                    // Pushes the new response, or null, to the header bindings after the grid has
                    // been rebuilt.
                    bindViewData();

                    // The first raffle stand, if any, is the target that the ticket guide will
                    // point at after the tutorial purchase.
                    ShopTicketItem ticketItem = null;
                    if (shopResponse.getTangibleMarketResponse() != null && shopResponse.getTangibleMarketResponse().getTangibleItemResponseList() != null && !shopResponse.getTangibleMarketResponse().getTangibleItemResponseList().isEmpty()) {
                        ticketItem = shopResponse.getTangibleMarketResponse().getTangibleItemResponseList().get(0);
                    }

                    // Called after every successful listing load; showPurchaseGuide itself returns
                    // early unless there is an affordable tutorial item.
                    showPurchaseGuide(shopResponse.getCoin(), ticketItem, shopResponse.getTutorialResponse());
                }
            }
        );
        // The batch callback fires once after all requests, so the spinner is turned off even when
        // one of the calls fails.
        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback(){
            @Override
            public void onPostExecute(boolean result) {
                super.onPostExecute(result);
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Sets the layout's shop response and sets its loading variable to whether the user has a
     * nickname.
     */
    protected void bindViewData() {
         binding.setShopResponse(shopResponse);
         binding.setLoading(UserInfo.hasNickname());
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // These request codes pair with the startActivityForResult calls in this class: 3056 for
        // an ended raffle's result, 3061 for preview, 3082 and 3083 for name-colour mixing, and
        // 3084 for mix complete. Codes 3058 and 3098 come from elsewhere, and only 3058 reads a
        // ticket stand to enter.
        if(requestCode == 3056) {
            // An ended raffle's result screen asks for a reload by returning OK; any other result
            // leaves the list as is.
            if (resultCode == Activity.RESULT_OK) {
                loadItems(Paging.FIRST_PAGE);
            }
        } else if(requestCode == 3058) {
            // Needs an OK result with data carrying the ticket detail; otherwise nothing is
            // entered.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            final Popup.TicketDetailViewData ticketDetailViewData = data.getParcelableExtra("shop_item");
            if (ticketDetailViewData == null) {
                return;
            }
            // Enters the raffle with the stand number and entry count chosen in the detail screen.
            enterTicketRaffle(ticketDetailViewData.getTicketStandNo(), ticketDetailViewData.getMyEntry());
        } else if(requestCode == 3098) {
            if (resultCode == Activity.RESULT_OK) {
                loadItems(Paging.FIRST_PAGE);
            }
        }
        else if(requestCode == 3061) {

            // The preview screen returns the item to buy when confirmed; buying goes through the
            // same path as a direct purchase.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShopItem shopItem = data.getParcelableExtra("shop_item");
                purchaseItem(shopItem);

            }

            // A cancelled preview is only logged.
            if (resultCode == Activity.RESULT_CANCELED) {
                // cancel
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CANCEL_ITEM);
            }

        }
        else if(requestCode == 3082) {

            // After the colour preview is accepted the purchase is logged here, although the
            // actual purchase happens in the later mix screen.
            if (resultCode == Activity.RESULT_OK) {

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_ITEM);

                ShopItem shopitem = data.getParcelableExtra("event_popup_achievement");
                UserProfile userProfile = data.getParcelableExtra("user_profile");
                if (shopitem != null) {
                    Intent intent = new Intent(getActivity(), ShopMixNameColorPopupDialog.class);
                    intent.putExtra("event_popup_achievement", shopitem);
                    intent.putExtra("user_profile", userProfile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // Started from the activity, so its result reaches the activity's
                    // onActivityResult and arrives here only if the activity passes it on; this
                    // differs from the raffle result screen, which is started from the fragment.
                    getActivity().startActivityForResult(intent, 3083);
                }
            }

        }
        else if(requestCode == 3083) {
            // A finished mix repeats the bookkeeping of onItemPurchased: close the progress
            // dialog, reload, report OK to the host activity and set both flags, then open the
            // completion dialog.
            if (resultCode == Activity.RESULT_OK) {

                ProgressDialogHelper.dismiss();
                loadItems(Paging.FIRST_PAGE);
                Intent resultIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, resultIntent);

                refreshNeeded = true;
                purchased = true;

                final ShopItem shopitem = data.getParcelableExtra("event_popup_achievement");
                final String mixColorNewName = data.getStringExtra("mix_color_new_name");
                // Missing number extras fall back to 0.
                final long mixColorNewItemNo = data.getLongExtra("mix_color_new_item_no", 0);
                final int firstMixId = data.getIntExtra("mix_color_first", 0);
                final int secondMixId = data.getIntExtra("mix_color_second", 0);

                Intent intent = new Intent(getActivity(), ShopMixCompletePopupDialog.class);
                intent.putExtra("event_popup_achievement", shopitem);
                intent.putExtra(EXTRA_MIX_COLOR_NAME, mixColorNewName);
                intent.putExtra(EXTRA_MIX_COLOR_ITEM_NO, mixColorNewItemNo);
                // The completion dialog receives this fragment's own myProfile, not the profile
                // returned by the mix screen.
                intent.putExtra("user_profile", myProfile);
                intent.putExtra("mix_color_first", firstMixId);
                intent.putExtra("mix_color_second", secondMixId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                getActivity().startActivityForResult(intent, 3084);
            }

        }

    }

    /**
     * A plain purchase with no follow-up step.
     */
    private void purchaseItem(final ShopItem item) {
        requestPurchase(item, null);
    }

    /**
     * Buys an item and, when the server says it should be used at once, uses the new inventory
     * entry before reporting success. The progress dialog opened here is closed on every path: on
     * buy errors and disconnects, in the use call's onPostExecute, or by onItemPurchased.
     */
    private void requestPurchase(final ShopItem item, final PurchaseCallback callback) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_ITEM);
        ProgressDialogHelper.show(getActivity());

        ApiCallExecutor.getInstance().enqueue(itemService.buyItem(new ItemBuyParams(item.getItemNo())),
            new ToastApiCallback<ItemBuyResponse>() {
                @Override
                public void onComplete(ItemBuyResponse response) {
                    super.onComplete(response);

                    // The return keeps the plain success path below from running as well, so
                    // onItemPurchased runs once either way.
                    if (response.isUserRightAway()) {
                    ApiCallExecutor.getInstance()
                        .enqueue(inventoryService.userItem(new ItemUseRequestParams(response.getInventoryNo())),
                            new ToastApiCallback<ItemUseResponseMessage>() {
                                @Override
                                public void onComplete(ItemUseResponseMessage resultData) {
                                    super.onComplete(resultData);
                                    onItemPurchased(item, resultData, callback);
                                }

                                @Override
                                public void onError(ApiError e) {
                                    super.onError(e);
                                    ToastUtil.show(e.getErrorMessage(), Toast.LENGTH_SHORT);
                                    // The buy went through but the use failed, so the list is
                                    // reloaded to show the new coin balance and item state.
                                    loadItems(Paging.FIRST_PAGE);
                                }

                                @Override
                                public void onPostExecute(boolean result) {
                                    super.onPostExecute(result);
                                    ProgressDialogHelper.dismiss();
                                }
                            });
                        return;
                    }

                    // Items that are not used right away report success with no use message, so
                    // only the item's after-message can be shown.
                    onItemPurchased(item, null, callback);
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    ProgressDialogHelper.dismiss();
                    ToastUtil.show(e.getErrorMessage(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onNetworkDisconnected() {
                    super.onNetworkDisconnected();
                    ProgressDialogHelper.dismiss();
                }
            });
    }

    /**
     * Finishes a successful purchase: reloads, reports OK to the host activity, sets both flags,
     * then shows a message. The use response's message wins over the item's after-message; the
     * quest and the callback run after that dialog is dismissed, or at once when there is no
     * message, so a guide chain waits until the user closes it.
     */
    private void onItemPurchased(final ShopItem item, final ItemUseResponseMessage resultData, final PurchaseCallback callback) {
        ProgressDialogHelper.dismiss();
        loadItems(Paging.FIRST_PAGE);
        Intent resultIntent = new Intent();
        // The host activity's result is set so whoever started it can tell that a purchase
        // happened.
        getActivity().setResult(Activity.RESULT_OK, resultIntent);

        refreshNeeded = true;
        purchased = true;

        // show success message
        if (resultData != null && StringUtils.hasText(resultData.getMessage())) {
            DialogHelper.showMessage(getActivity(), resultData.getMessage(),
                R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                }, new CustomDialog.DismissCallback() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        completeUseTicketQuest();
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
        } else if (StringUtils.hasText(item.getAfterMessage())) {
            DialogHelper.showMessage(getActivity(), item.getAfterMessage(),
                R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                }, new CustomDialog.DismissCallback() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        completeUseTicketQuest();
                        if (callback != null) {
                            callback.onFinished();
                        }
                    }
                });
        }

        else {
            completeUseTicketQuest();
            if (callback != null) {
                callback.onFinished();
            }
        }

    }

    @Override
    public void onLoadNext(Paging paging) {
        // Next pages go through the same loader, which always requests the whole listing.
        loadItems(paging);
    }

    /**
     * 추첨 응모 요청.
     */
    private void enterTicketRaffle(long standNo, long myEntry) {
        // The stand number is logged as an event parameter alongside the click event.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_BUY_TICKET, new Pair[]{new Pair("stand_no", Long.valueOf(standNo))});
        ProgressDialogHelper.show(getActivity());

        // The parameter object takes the entry count first and the stand number second, the
        // reverse of this method's arguments.
        ItemEnteringParams itemEnteringParams = new ItemEnteringParams(myEntry, standNo);
        ApiCallExecutor.getInstance().enqueue(itemService.enteringItem(itemEnteringParams),
            new ToastApiCallback<ItemEnteringResponse>() {
                @Override
                public void onComplete(ItemEnteringResponse response) {
                    super.onComplete(response);
                    onRaffleEntered(response);
                }

                @Override
                public void onError(ApiError e) {
                    super.onError(e);
                    ProgressDialogHelper.dismiss();
                    ToastUtil.show(e.getErrorMessage(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onNetworkDisconnected() {
                    super.onNetworkDisconnected();
                    ProgressDialogHelper.dismiss();
                }
            });
    }

    /**
     * Unlike a purchase, the quest runs before the success message is shown, and the refresh flags
     * are not set; the response content is not read.
     */
    private void onRaffleEntered(ItemEnteringResponse response) {


        ProgressDialogHelper.dismiss();
        loadItems(Paging.FIRST_PAGE);
        Intent resultIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, resultIntent);

        // show message
        completeUseTicketQuest();
        DialogHelper.showMessage(getActivity(), R.string.shop_home_raffle_item_batting_message_success);
    }


    /**
     * These keys hold the same text as the literal keys read in onActivityResult, so the mix
     * screens see one set of names.
     */
    private static final String EXTRA_MIX_COLOR_NAME = "mix_color_new_name";
    private static final String EXTRA_MIX_COLOR_ITEM_NO = "mix_color_new_item_no";

    /**
     * Performs the USE_TICKET quest.
     */
    private void completeUseTicketQuest() {
        // Runs the ticket-use quest through the shared coin popup helper, which gets the activity
        // for any popup.
        CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.USE_TICKET);
    }


    /**
     * ------------------   TAB METHODS -------------------------
     */

    @Override
    public View getScrollingView() {
        return binding.recyclerView;
    }

    @Override
    public void onReload() {
        loadItems(Paging.FIRST_PAGE);
    }

    @Override
    public String getTabId() {
        // The tab id is the hash code of the localized tab title, so it stays the same within one
        // language but changes when the title string changes.
        return String.valueOf(ResourceUtil.getString(R.string.shop_sale_items_tab_title).hashCode());
    }

    @Override
    public String getTabName() {
        return ResourceUtil.getString(R.string.shop_sale_items_tab_title);
    }

    @Override
    public long getLastContentCreatedAt() {
        // Always 0, so this tab never reports new content by date.
        return 0;
    }



    @Override
    public void onShowFragment(boolean show) {
        super.onShowFragment(show);
        // Showing the tab logs the screen event, guarded by the same check as onResume.
        logShopScreen();
    }

    private void logShopScreen() {
        // tabShowing comes from the base tab fragment; it keeps the event from being logged while
        // the shop tab is hidden.
        if (tabShowing) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP);
        }
    }

    /**
     * ------------------   ADAPTER -------------------------
     */
    class ShopAdapter extends ItemAdapter {

        /**
         * One handler of each kind is shared by every holder; they are inner classes so they can
         * reach the fragment's state and start activities.
         */
        public ShopItemClickHandler itemClickHandler = new ShopItemClickHandler();
        public TicketClickHandler ticketClickHandler = new TicketClickHandler();
        public TicketBannerClickHandler ticketBannerClickHandler = new TicketBannerClickHandler();

        /**
         * The grid layout manager is handed to the base adapter along with the span lookup built
         * in setupRecyclerView.
         */
        public ShopAdapter(GridLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder this adapter creates is a BindingViewHolder, which makes this cast
            // hold.
            bindItemViewHolder((BindingViewHolder)holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Cancels the countdown of a holder leaving the screen so it stops writing to a
            // recycled view and does not reload when it ends; onDestroyView triggers this for all
            // holders by clearing the adapter.
            super.onViewRecycled(holder);
            CountDownTimer timer = null;
            if (holder instanceof WideItemViewHolder) {
                timer = ((WideItemViewHolder) holder).timer;
            } else if (holder instanceof TicketViewHolder) {
                timer = ((TicketViewHolder) holder).timer;
            } else if (holder instanceof TicketBannerViewHolder) {
                timer = ((TicketBannerViewHolder) holder).timer;
            }
            if (timer != null) {
                timer.cancel();
            }
        }


        /**
         * Maps the view type back to the enum by ordinal, the inverse of getItemViewType, so the
         * two methods stay in step even if the enum is reordered.
         */
        public BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            BindingViewHolder holder = null;

            switch (SHOP_SALES_ITEM_VIEW_TYPE.values()[viewType]) {

                case TICKET:
                    holder = new TicketViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_raffle, parent, false));
                    break;
                case TICKET_BANNER:
                    holder = new TicketBannerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_raffle_banner, parent, false));
                    break;

                case ITEM_WIDE:
                    holder = new WideItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_main, parent, false));
                    break;

                case ITEM_NORMAL:
                    holder = new CommonItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_common, parent, false));
                    break;

                default:
                    break;
            }



            return holder;
        }

        public void bindItemViewHolder(BindingViewHolder viewHolder, int position) {
            // The holder decides by instanceof whether it can show the item and ignores anything
            // else.
            ShopSalesItemViewTypeAware salesItem = (ShopSalesItemViewTypeAware) getItem(position);
            viewHolder.bind(salesItem);
        }

        @Override
        public int getItemViewType(int position) {

            // Items with no type are drawn as normal one-column items, matching the span lookup's
            // default of one span.
            ShopSalesItemViewTypeAware salesItem = (ShopSalesItemViewTypeAware) getItem(position);
            if (salesItem == null || salesItem.getItemViewType() == null) {
                return SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL.ordinal();
            }

            return salesItem.getItemViewType().ordinal();
        }

        /**
         * Base holder keeping the typed data binding so subclasses and the guide code can reach
         * named views.
         */
        public abstract class BindingViewHolder<B extends ViewDataBinding> extends ItemViewHolder<ShopSalesItemViewTypeAware> {
        B binding;
        public B getBinding() {
        return binding;
        }
        public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
        }
        }


        /**
         * Plain one-column item card.
         */
        public class CommonItemViewHolder extends BindingViewHolder<ItemShopCommonBinding> {

            public CommonItemViewHolder(ItemShopCommonBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware salesItem) {
                // The item and the shared click handler are set as layout variables by their
                // generated ids, and the bindings are run at once so a recycled view shows the new
                // item before it is drawn.
                if (salesItem instanceof ShopItem) {
                    binding.setVariable(306, (ShopItem)salesItem);
                    binding.setVariable(410, itemClickHandler);
                    binding.executePendingBindings();
                }
            }
        }


        /**
         * Full-width item card with a countdown line; the timer belongs to the holder so recycling
         * can cancel it.
         */
        public class WideItemViewHolder extends BindingViewHolder<ItemShopMainBinding> {
            CountDownTimer timer;


            public WideItemViewHolder(ItemShopMainBinding binding) {
                super(binding);

                // The info click listener is attached only if a listing was already loaded when
                // the holder was created; it reads the field at click time, so it shows the latest
                // listing's message.
                if (shopResponse == null) {
                    return;
                }

                binding.shopItemMainRemainTimeDescTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.showMessage(getActivity(), shopResponse.getMarketResponse().getInformationMessage());
                    }
                });
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware salesItem) {
                if (salesItem instanceof ShopItem) {
                    binding.setVariable(306, (ShopItem)salesItem);
                    binding.setVariable(410, itemClickHandler);
                    binding.executePendingBindings();

                    // Cancelling the earlier timer first stops a rebound holder from running two
                    // countdowns against the same text view.
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (shopResponse == null) {
                        return;
                    }

                    // The description shows how many more coins are needed for a ticket, with HTML
                    // markup in the string resource rendered.
                    binding.shopItemMainRemainTimeDescTv.setText(Html.fromHtml(ResourceUtil.getString(R.string.shop_home_normal_item_ramain_desc, new Object[]{Long.valueOf(shopResponse.getMarketResponse().getRemainCoinToTicket())})));

                    if (shopResponse.getMarketResponse() != null) {
                        // Counts down the market's remaining milliseconds, one tick a second, with
                        // no day part in the text.
                        timer = new CountDownTimer(shopResponse.getMarketResponse().getCountdown(), 1000) {
                            @Override
                            public void onTick(final long millisUntilFinished) {



                                // The remaining time is formatted as a UTC time of day, so
                                // 3,723,000 ms shows 01:02:03.
                                binding.shopItemMainRemainTimeTv.setText(

                                    DateUtils.formatWithTimeZone(new Date(millisUntilFinished),"HH:mm:ss", "UTC")
                                );
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends the whole listing is reloaded, which
                                // rebinds this holder with a new countdown.
                                loadItems(Paging.FIRST_PAGE);
                            }
                        };
                        timer.start();
                    }
                    else {
                        binding.shopItemMainRemainTimeTv.setText("00:00:00");
                    }
                }
            }
        }


        /**
         * Raffle row: shows either one stand or a horizontal list of stands, plus a countdown to
         * the draw.
         */
        public class TicketViewHolder extends BindingViewHolder<ItemShopRaffleBinding> {
            CountDownTimer timer;

            public TicketViewHolder(ItemShopRaffleBinding binding) {
                super(binding);
                // The inner list is set up once, when the holder is created, and reused on every
                // bind.
                setupTicketList();
            }

            /**
             * Inner adapter for the horizontal stand list; created in setupTicketList.
             */
            TicketItemAdapter itemAdapter;

            /**
             * Adapter for raffle stands; items are replaced as a whole through setItems, which
             * notifies a full change.
             */
            class TicketItemAdapter extends RecyclerView.Adapter {
                List<ShopTicketItem> items;

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                    bindTicketItem((TicketItemBaseViewHolder) holder, position);
                }



                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return createTicketViewHolder(parent, viewType);
                }

                /**
                 * One layout for every position whatever the view type, so the type split below
                 * only keeps the first card's holders in their own recycling pool.
                 */
                public TicketItemBaseViewHolder createTicketViewHolder(ViewGroup parent, int viewType) {
                    TicketItemBaseViewHolder holder = new TicketItemViewHolder(
                        DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()), R.layout.item_shop_raffle_item_main, parent, false));
                    return holder;
                }

                public void bindTicketItem(TicketItemBaseViewHolder viewHolder, int position) {
                    // Positions past the end of the list or a null list give no item, and binding
                    // then leaves the holder as it was.
                    ShopTicketItem item =  getItem(position);
                    if (item == null) {
                        return;
                    }

                    viewHolder.bindTicketItem(item, position);
                }

                public void setItems(List<ShopTicketItem> items) {
                    this.items = items;
                    notifyDataSetChanged();
                }

                @Override
                public int getItemCount() {
                    return items != null ? items.size() : 0;
                }

                public ShopTicketItem getItem(int position) {
                    if (items == null) {
                        return null;
                    }
                    // Same as position >= size: with three items, positions 3 and above return
                    // null.
                    if (items.size() < position + 1) {
                        return null;
                    }
                    return items.get(position);
                }

                @Override
                public int getItemViewType(int position) {
                    // The first stand gets type 0 and all others type 1.
                    return position == 0 ? 0 : 1;
                }

                /**
                 * Base holder for stand cards, keeping the typed binding for the guide code.
                 */
                abstract class TicketItemBaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {


                    B binding;

                    public B getBinding() {
                        return binding;
                    }

                    public TicketItemBaseViewHolder(B binding) {
                        super(binding.getRoot());
                        this.binding = binding;
                    }

                    public abstract void bindTicketItem(ShopTicketItem item, int position);
                }

                class TicketItemViewHolder extends TicketItemBaseViewHolder<ItemShopRaffleItemMainBinding> {


                    public TicketItemViewHolder(ItemShopRaffleItemMainBinding binding) {
                        super(binding);
                    }

                    @Override
                    public void bindTicketItem(ShopTicketItem item, int position) {
                        binding.setItem(item);

                        // Card backgrounds cycle through four colours by position: positions 0 and
                        // 4 get the first, 1 and 5 the second, and so on.
                        int drawBgColor = ResourceUtil.getColor(R.color.shop_home_item_raffle_background1);
                        switch (position % 4) {
                            case 0:
                                drawBgColor = ResourceUtil.getColor(R.color.shop_home_item_raffle_background1);
                                break;
                            case 1:
                                drawBgColor = ResourceUtil.getColor(R.color.shop_home_item_raffle_background2);
                                break;
                            case 2:
                                drawBgColor = ResourceUtil.getColor(R.color.shop_home_item_raffle_background3);
                                break;
                            case 3:
                                drawBgColor = ResourceUtil.getColor(R.color.shop_home_item_raffle_background4);
                                break;
                            default:
                                break;
                        }

                        // The chosen colour is passed through the layout's count variable.
                        binding.setCount(drawBgColor);


                        binding.setClickHandler(ticketClickHandler);
                        binding.executePendingBindings();
                    }
                }
            }

            /**
             * Horizontal layout, no reversal; the guard keeps a second call from replacing the
             * adapter.
             */
            protected void setupTicketList() {

                if (itemAdapter == null) {
                    itemAdapter = new TicketItemAdapter();
                    binding.itemList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    binding.itemList.setAdapter(itemAdapter);
                }
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware salesItem) {
                // Stand list and raffle data are bound on every call so a rebound holder shows the
                // new raffle.
                if (salesItem instanceof ShopTicketItems) {
                    ShopTicketItems shopTicketItems = (ShopTicketItems)salesItem;

                    itemAdapter.setItems(shopTicketItems.getTangibleItemResponseList());

                    binding.setVariable(306, shopTicketItems);
                    // In the single-stand case that stand is also bound as the layout's item for
                    // the single-stand frame.
                    if (shopTicketItems.isOnlyOneItem()) {
                        binding.setItem(shopTicketItems.getTangibleItemResponseList().get(0));
                    }
                    binding.setListener(ticketClickHandler);
                    binding.executePendingBindings();


                    if (timer != null) {
                        timer.cancel();
                    }

                    // An ended raffle shows a fixed text and starts no timer.
                    if (shopTicketItems.isEnd()) {
                        binding.priceText.setText(R.string.shop_home_raffle_start_find_winner);
                    }
                    else if (shopTicketItems != null) {
                        timer = new CountDownTimer(shopTicketItems.getCountdown(), 1000) {
                            @Override
                            public void onTick(final long millisUntilFinished) {



                                // Adds a day count before the time: under 24 h nothing, from 24 h
                                // up to 48 h "1 day ", and from 48 h the whole number of days. For
                                // 183,723,000 ms that is 2 days plus 10,923,000 ms, shown as "2
                                // days 03:02:03".
                                binding.priceText.setText(
                                    ((millisUntilFinished >= 24*60*60*1000) ? (millisUntilFinished < 2*24*60*60*1000 ? "1 day " : ((millisUntilFinished/(1000*24*60*60))  + " days "))  : "")
                                        + DateUtils.formatWithTimeZone(new Date(millisUntilFinished),"HH:mm:ss", "UTC")
                                );

                            }

                            @Override
                            public void onFinish() {
                                loadItems(Paging.FIRST_PAGE);
                            }
                        };
                        timer.start();
                    }
                    else {
                        binding.priceText.setText("00:00:00");
                    }
                }
            }
        }

        /**
         * Raffle banner row: the same countdown as the raffle row, with the time hidden once the
         * raffle has ended.
         */
        public class TicketBannerViewHolder extends BindingViewHolder<ShopTicketRaffleItemBaseBinding> {
            CountDownTimer timer;

            public TicketBannerViewHolder(ShopTicketRaffleItemBaseBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware salesItem) {
                if (salesItem instanceof ShopTicketItems) {
                    ShopTicketItems shopTicketItems = (ShopTicketItems)salesItem;
                    binding.setVariable(306, shopTicketItems);
                    binding.setListener(ticketBannerClickHandler);
                    binding.executePendingBindings();

                    if (timer != null) {
                        timer.cancel();
                    }
                    // GONE also removes the line from the layout, so an ended banner takes less
                    // height.
                    if (shopTicketItems.isEnd()) {
                        binding.remainTimeText.setVisibility(View.GONE);
                    }
                    else {
                        binding.remainTimeText.setVisibility(View.VISIBLE);
                        // Countdown in the same day and time format as the raffle row; when it
                        // ends the listing is reloaded.
                        timer = new CountDownTimer(shopTicketItems.getCountdown(), 1000) {
                            @Override
                            public void onTick(final long millisUntilFinished) {



                                binding.remainTimeText.setText(
                                    ((millisUntilFinished >= 24*60*60*1000) ? (millisUntilFinished < 2*24*60*60*1000 ? "1 day " : ((millisUntilFinished/(1000*24*60*60))  + " days ")): "")
                                        + DateUtils.formatWithTimeZone(new Date(millisUntilFinished),"HH:mm:ss", "UTC")
                                );
                            }

                            @Override
                            public void onFinish() {
                                loadItems(Paging.FIRST_PAGE);
                            }
                        };
                        timer.start();
                    }
                }
            }
        }

    }


        /**
         * Decides what a tapped item does, checking in this order: login, then name-colour items
         * (mix preview, 3082) before any coin check, then enough coins, then the before-message
         * (preview screen 3061 for profile-adjustable items, else a confirm dialog), and buys
         * right away when there is no before-message.
         */
        public class ShopItemClickHandler implements com.peldatia.android.moot.feature.shop.ShopItemClickHandler {
            public void onItemClick(View v, final ShopItem item) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(getActivity());
                    return;
                }

                if (ShopItem.ShopItemCategory.parseOf(item.getItemCategory()) == ShopItem.ShopItemCategory.CUSTOM_NAME_COLOR) {

                    Intent intent = new Intent(getActivity(), ShopMixNameColorPreviewPopupDialog.class);
                    intent.putExtra("event_popup_achievement", item);
                    intent.putExtra("user_profile", myProfile);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivityForResult(intent, 3082);
                    return;
                }

                // 코인이 부족한 경우
                if (item.getDiscountPrice() > binding.getShopResponse().getCoin()) {
                    // Reached when the discount price exceeds the loaded coin count, for example
                    // 1,200 against 1,000 coins; the positive button opens the coin achievements
                    // screen.
                    DialogHelper.showConfirm(
                        getActivity(),
                        ResourceUtil.getString(R.string.shop_home_not_enough_coins),
                        R.string.shop_home_not_enough_coins_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                CoinAchievementsActivity.start(getActivity());
                                dialog.dismiss();
                            }
                        }, R.string.close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        });
                    return;
                }

                if (StringUtils.hasText(item.getBeforeMessage())) {

                    if (item.isProfileAdjustable()) {
                        Intent intent = new Intent(getActivity(), ShopPreviewPopupDialog.class);
                        intent.putExtra("event_popup_achievement", item);
                        intent.putExtra("user_profile", myProfile);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        getActivity().startActivityForResult(intent, 3061);
                    }
                    else {
                        DialogHelper.showConfirm(getActivity(), item.getBeforeMessage(), R.string.purchase, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                purchaseItem(item);

                                dialog.dismiss();
                            }
                        }, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel
                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CANCEL_ITEM);
                                dialog.dismiss();
                            }
                        });
                    }
            } else {
                purchaseItem(item);
            }
        }
    }


        public class TicketClickHandler {
            /**
             * Data-binding entry point for raffle stand and row clicks.
             */
            public void onTicketClick(View v, ShopTicketItem item) {
                handleTicketClick(v, item);

            }

            /**
             * An ended raffle that the user entered opens its result (ShopTicketItemOpenActivity,
             * 3056); other ticket clicks do nothing.
             */
            public void handleTicketClick(View v, ShopTicketItem item) {
                // The check needs both an ended raffle and at least one entry by this user.
                if (item.isEnd() && item.getEnteringCount() > 0) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CHECK_TICKET);
                    Intent intent = new Intent(getActivity(), ShopTicketItemOpenActivity.class);
                    intent.putExtra("shop_item", item);
                    // Started from the fragment, so the result comes straight back to this
                    // fragment's onActivityResult as code 3056.
                    ShopHomeFragment.this.startActivityForResult(intent, 3056);
                }
            }
        }

        public class TicketBannerClickHandler {
            /**
             * Users without a nickname are sent to sign in; otherwise the click is logged and the
             * raffle list popup opens, with no result handled here.
             */
            public void onBannerClick(View v, ShopTicketItems tickets) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(getActivity());
                    return;
                }


                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CLICK_TICKET_BANNER);
                ShopTicketItemsPopupDialog.start(getActivity());
            }
        }

}

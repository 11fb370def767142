/*
 * Lists the user's wish items in pages and lets each one be deleted. loadItems requests a page
 * from ShopService and appends it to a PagingAdapter. The adapter calls back through onLoadNext
 * for later pages, and pull-to-refresh or onReload restarts from the first page. Deleting an item
 * asks for confirmation, calls the delete endpoint and removes the row locally. It then sets
 * dirty, which ShopHomeActivity reads to reload the all-items tab. Page-view analytics are logged
 * only while the tab is flagged as showing.
 */
package com.peldatia.android.moot.feature.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.shop.wishItems.ShopWishItem;
import com.peldatia.android.api.service.bang.entity.shop.wishItems.ShopWishItems;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemShopWishItemsCommonBinding;
import com.peldatia.android.moot.databinding.FragShopWishItemsBinding;
import com.peldatia.android.moot.customview.adapter.PagingAdapter;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.List;

public class ShopWishItemsFragment extends BaseBoardTabFragment implements BoardTabViewModel, PagingAdapter.LoadListener {

    public interface DeleteListener {
        void onDelete(View view, ShopWishItem item);
    }

    /**
     * Single-type adapter; paging and item storage come from PagingAdapter, and this class only
     * creates and binds rows.
     */
    public class ShopWishItemsAdapter extends PagingAdapter {
        public ShopWishItemsAdapter(LoadListener loadListener, LinearLayoutManager layoutManager) {
            super(loadListener, layoutManager);
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ItemViewHolder
            // instances.
            bindViewHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public void bindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_wish_items_common, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * One listener is shared by every row; the row layout passes it the tapped item.
         */
        DeleteListener deleteListener = new DeleteListener() {
            @Override
            public void onDelete(View view, ShopWishItem wishItem) {
                DialogHelper.showConfirm(getActivity(), R.string.delete, R.string.shop_wish_items_delete_message, R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_WISH_REMOVE_WISH_ITEM);
                        // The request is queued and the dialog closes at once; the outcome is
                        // handled only in onSuccess.
                        ApiCallExecutor.getInstance().enqueue(
                                shopService.deleteItemWishes(wishItem.getItemNo()),
                                new ProgressApiCallback(getActivity()) {
                                    @Override
                                    public void onSuccess(Object data) {
                                        super.onSuccess(data);
                                        // The response can arrive after the screen is gone, so the
                                        // views are left untouched then.
                                        if (ShopWishItemsFragment.this.isActivityGone()) {
                                            return;
                                        }

                                        // The flag tells the host activity to reload the all-items
                                        // tab on its next selection.
                                        ShopWishItemsFragment.this.dirty = true;
                                        adapter.removeItem(wishItem);
                                        // Rechecks the remaining rows, so deleting the last item
                                        // switches to the empty text.
                                        updateEmptyState(adapter.getAllItems());
                                    }
                                }
                        );

                        dialog.dismiss();
                    }
                }, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        };

        public abstract class BaseViewHolder<B extends ViewDataBinding> extends com.peldatia.android.moot.customview.adapter.ItemViewHolder<ShopWishItem> {
            B binding;

            public BaseViewHolder(B binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        public class ItemViewHolder extends BaseViewHolder<ItemShopWishItemsCommonBinding> {
            public ItemViewHolder(ItemShopWishItemsCommonBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopWishItem item) {
                binding.setItem(item);
                binding.setListener(deleteListener);
                // Applies the item and listener at once, so a recycled row doesn't briefly show
                // the previous item.
                binding.executePendingBindings();
            }
        }
    }

    FragShopWishItemsBinding binding;
    ShopWishItemsAdapter adapter;
    /**
     * Created with the fragment and shared by the load and delete calls.
     */
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);

    /**
     * Set after a deletion and cleared by ShopHomeActivity once it has acted on it.
     */
    boolean dirty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_shop_wish_items, container, false);

        initViews();
        setupSwipeRefresh();
        // Each new view starts again from the first page.
        loadItems(Paging.FIRST_PAGE);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        logPageView();
    }


    protected void initViews() {
        initRecyclerView();
    }

    protected void initRecyclerView() {
        // Because onCreateView inflates a new binding just before this, the new list has no
        // adapter, so a fresh adapter and layout manager are built each time the view is created.
        if (adapter == null || binding.itemList.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            adapter = new ShopWishItemsAdapter(ShopWishItemsFragment.this, linearLayoutManager);
            binding.itemList.setLayoutManager(linearLayoutManager);
            binding.itemList.setHasFixedSize(true);
            binding.itemList.setAdapter(adapter);
        }
    }

    protected void setupSwipeRefresh() {
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Pull-to-refresh only triggers when the list is scrolled exactly to the top,
                // meaning an offset of 0.
                return binding.itemList.computeVerticalScrollOffset() != 0;
            }
        });

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadItems(Paging.FIRST_PAGE);
            }
        });
    }

    protected void loadItems(final Paging paging) {
        // Pull-to-refresh has already turned the spinner on; it is set here only for loads started
        // in code.
        if (!binding.swipeRefresh.isRefreshing()) { // from pull to refresh, internal controls this.
            binding.swipeRefresh.setRefreshing(true);
        }

        ApiCallExecutor.getInstance().enqueue(shopService.getItemWishes(paging.getNextPageParams()), new ToastApiCallback<ShopWishItems>() {
            @Override
            public void onComplete(ShopWishItems data) {
                super.onComplete(data);
                if (data != null) {
                    // A null response adds nothing, and the spinner is still cleared in
                    // onPostExecute.
                    adapter.addPage(data, paging);
                }

                // The empty state is decided only from the first page; for example, an empty first
                // page hides the list, and later pages never change it.
                if (paging == Paging.FIRST_PAGE) {
                    updateEmptyState(data != null ? data.getItems() : null);
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // Runs on success and on failure alike, so the spinner never stays on.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 3059 with a result, reloading is skipped when "is_login" is true;
        // otherwise the list reloads from the first page.
        if(requestCode == 3059){
            if( resultCode == Activity.RESULT_OK && data != null ) {
                boolean isLogin = data.getBooleanExtra("is_login", false);
                if (isLogin) {
                    return;
                }
                loadItems(Paging.FIRST_PAGE);
            }
        }
    }

    protected void updateEmptyState(List<ShopWishItem> list) {
        if (list == null || list.isEmpty()) {
            binding.itemList.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        } else {
            binding.itemList.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onLoadNext(Paging paging) {
        loadItems(paging);
    }

    @Override
    public View getScrollingView() {
        return binding.itemList;
    }

    @Override
    public void onReload() {
        loadItems(Paging.FIRST_PAGE);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public String getTabId() {
        // The id is the hash of the localized tab title, so it differs between languages.
        return String.valueOf(ResourceUtil.getString(R.string.shop_wish_list_tab_title).hashCode());
    }

    @Override
    public String getTabName() {
        return ResourceUtil.getString(R.string.shop_wish_list_tab_title);
    }

    @Override
    public void onShowFragment(boolean refresh) {
        super.onShowFragment(refresh);
        logPageView();
    }

    @Override
    public long getLastContentCreatedAt() {
        // Always 0; this tab reports no content creation time.
        return 0;
    }

    private void logPageView() {
        // tabShowing is set by ShopHomeActivity for the starting tab; otherwise onResume would log
        // a view for a tab that is off-screen.
        if (tabShowing) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_WISH);
        }
    }
}

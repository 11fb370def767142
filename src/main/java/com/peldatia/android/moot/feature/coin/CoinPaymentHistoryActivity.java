/*
 * Shows the coins and tickets held in two binding values, then a paged list of payments. onCreate
 * sets the header values, wires the list, the scroll listener and swipe refresh, and loads the
 * first page. The header values come from the intent extras or, when none were passed and the user
 * has a nickname, from a profile request. load is the single entry for all list requests: the
 * loading flag lets one run at a time, a null params call replaces the list and a non-null one
 * appends. The paging of the latest response decides whether scrolling to the end asks for more.
 */
package com.peldatia.android.moot.feature.coin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CoinService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.coin.Payment;
import com.peldatia.android.api.service.bang.entity.coin.Payments;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActCoinPaymentHistoryBinding;
import com.peldatia.android.moot.databinding.ItemCoinPaymentBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coin payment history: the coins and tickets the user holds on top, then the payments page by page
 * (GET /v1.1/payment/history, next page asked with the paging's next params when the list ends).
 * Opened from the shop's coin header, the profile's coins and moot://coinhistory.
 */
public class CoinPaymentHistoryActivity extends BaseToolbarActivity<TextToolbar> {

    /**
     * Set in onCreate and read by the load callbacks, which update the refresh spinner and the
     * subtitle through it.
     */
    ActCoinPaymentHistoryBinding binding;
    final PaymentAdapter adapter = new PaymentAdapter();
    /**
     * Paging of the most recent response; null before the first one arrives and after a null
     * result, which stops the scroll listener from asking for more pages.
     */
    Paging paging;
    /**
     * True from the moment load sends a request until onPostExecute; while set, further load calls
     * return at once, so repeated scroll events or a refresh during a load start no second
     * request.
     */
    boolean loading;

    /**
     * Passing both counts here puts a coin extra in the intent, which makes onCreate skip the
     * profile request.
     */
    public static void start(Context context, long coin, long ticket) {
        Intent intent = new Intent(context, CoinPaymentHistoryActivity.class);
        intent.putExtra("coin", coin);
        intent.putExtra("ticket", ticket);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_coin_payment_history);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs only when finishToMainIfRoot reports false; when it reports true
                // this handler does nothing more.
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));
        getToolbar().setViewModel(new ToolbarTitle(getString(R.string.coin_payment_history_title)));
        // the binding's two numbers are the coins and the tickets held
        binding.setStartTime(getIntent().getLongExtra("coin", 0L));
        binding.setEndTime(getIntent().getLongExtra("ticket", 0L));
        // Without a nickname no profile is asked for, so the counts stay at the zero defaults read
        // above.
        if (!getIntent().hasExtra("coin") && UserInfo.hasNickname()) {
            // a link (moot://coinhistory) names none: the signed-in user's are read from their profile
            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(UserService.class).getMyProfile(), new ToastApiCallback<MyProfile>() {
                @Override
                public void onComplete(MyProfile profile) {
                    super.onComplete(profile);
                    // A null profile keeps whatever counts were already bound.
                    if (profile != null) {
                        binding.setStartTime(profile.getCoin());
                        binding.setEndTime(profile.getTicket());
                    }
                }
            });
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // onScrolled fires for every scroll step, so this test can pass many times while a
                // page loads; the loading guard in load drops the repeats. Example: with 20 rows
                // the last index is 19, so seeing row 19 asks for the next page when the paging
                // has one.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1
                        && paging != null && paging.hasNextPage()) {
                    load(paging.getNextPageParams());
                }
            }
        });
        // A refresh reloads from the first page, whose null params make onComplete clear the list.
        binding.swipeRefresh.setOnRefreshListener(() -> load(null));
        load(null);
    }

    /**
     * Loads the first page when params is null, else the page the params name.
     */
    void load(final Map<String, String> params) {
        if (loading) {
            return;
        }
        loading = true;
        CoinService coinService = BangApiCaller.getInstance().create(CoinService.class);
        // An empty map asks for the first page.
        ApiCallExecutor.getInstance().enqueue(coinService.getPaymentHistory(params == null ? new HashMap<String, String>() : params),
                new ToastApiCallback<Payments>() {
                    @Override
                    public void onComplete(Payments result) {
                        super.onComplete(result);
                        // Only a first-page load clears the rows, so a refresh replaces the list
                        // while later pages append to it.
                        if (params == null) {
                            adapter.payments.clear();
                        }
                        if (result != null && result.getItems() != null) {
                            adapter.payments.addAll(result.getItems());
                        }
                        // The newest page's paging replaces the old one; its hasNextPage decides
                        // whether the scroll listener loads again.
                        paging = result == null ? null : result.getPaging();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onPostExecute(boolean success) {
                        super.onPostExecute(success);
                        // Clearing the flag here, after onComplete, reopens load for the next
                        // scroll or refresh; the subtitle is shown only while the list holds no
                        // payments.
                        loading = false;
                        binding.swipeRefresh.setRefreshing(false);
                        binding.subtitleView.setVisibility(adapter.payments.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    static class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.Holder> {
        /**
         * Filled and cleared only by load's callback, which calls notifyDataSetChanged after each
         * change.
         */
        final List<Payment> payments = new ArrayList<>();

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder((ItemCoinPaymentBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_coin_payment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.binding.setPayment(payments.get(position));
            // Applies the payment now rather than on the next frame, so a recycled row does not
            // first draw with the previous payment's values.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ItemCoinPaymentBinding binding;

            Holder(ItemCoinPaymentBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}

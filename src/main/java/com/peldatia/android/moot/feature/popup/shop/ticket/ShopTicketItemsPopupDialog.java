/*
 * A popup activity that loads the user's ticket balance and a list of raffle items from
 * ShopService, and lets the user spend tickets to enter one. loadTicketItems stores the response
 * and the time it arrived in buildItems, turns the items into view models with the first one wide,
 * and showItems hands them to the grid adapter. A click checks the balance and asks for
 * confirmation, then sends the entry request while an animation plays. ResultAnimationListener
 * resolves whichever of the animation or the reply finishes last, and both paths end in
 * onResultReceived, which reloads the list and binds the result view. finish hides any visible
 * overlay before it closes, and returns RESULT_OK once any entry has been settled.
 */
package com.peldatia.android.moot.feature.popup.shop.ticket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_SALES_ITEM_VIEW_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopSalesItemViewTypeAware;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketResponse;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Item;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Items;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3Result;
import com.peldatia.android.api.service.bang.entity.shop.ticket.ShopTicketV3ResultRequestParam;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.AbstractShopTicketItemsPopupDialogBinding;
import com.peldatia.android.moot.binding.ShopRaffleItemBinding;
import com.peldatia.android.moot.binding.ShopTicketItemBinding;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.adapter.ItemViewHolder;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.popup.BasePopupDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.spannable.AlignedImageSpan;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * shop ticket 목록을 보여주는 popup
 *
 */
public class ShopTicketItemsPopupDialog extends BasePopupDialog {

    /**
     * Used only by the show-off path to log a failure while building the draft post.
     */
    Logger logger = Logger.forTag("ShopTicketItemsPopupDialog");

    /**
     * Created when the field is initialised; both the list load and the entry request go through
     * this one service instance.
     */
    ShopService shopService = BangApiCaller.getInstance().create(ShopService.class);

    // view
    AbstractShopTicketItemsPopupDialogBinding binding;

    // 아이템 보여줄 adapter
    ShopTicketItemsAdapter adapter;

    // 마지막으로 api 호출한 결과를 담아둘 ..
    ShopTicketResponse ticketResponse;

    // elapsed realtime at which ticketResponse was received
    long ticketResponseTime;

    // countdown timer currently running in the wide item
    CountDownTimer wideCountDownTimer;

    /**
     * Created once, the first time setupListeners runs; the null check keeps a second call from
     * adding a duplicate listener to the recycler view.
     */
    RecyclerView.OnScrollListener scrollListener;

    // 상태 변화 있었는지 여부
    boolean resultChanged;

    // -------------------------------------------------------------------------------------------
    // inner classes
    // -------------------------------------------------------------------------------------------

    /**
     * ticket result view animation listener.
     * result 가 받아졌을때 animation 처리를 할지 결정..
     */
    public class ResultAnimationListener extends AnimatorListenerAdapter {

        // pending result
        private ShopTicketV3Result result;

        // 아이템..
        private ShopTicketV3Item item;

        /**
         * The item is kept so it can be passed to onResultReceived when the animation ends,
         * pairing the result with the item that was entered.
         */
        public ResultAnimationListener(ShopTicketV3Item item) {
            this.item = item;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Runs when the raffle animation stops. If the server reply came while the animation
            // was still running, the result is waiting here and is delivered now. If the reply
            // comes later, onRequestSuccess sees that nothing is animating and delivers it itself,
            // so each result is shown only after the animation.
            super.onAnimationEnd(animation);

            // animation 이 완성되고 pending result 가 있으면 처리한다.
            if (result != null) {
                onResultReceived(result, item);
            }
            // result 가 없으면 result 를 기달린다. (result receiver 에서 처리 할 것임..)
        }

        /**
         * pending result 바꾸기.
         */
        public void setPendingResult(ShopTicketV3Result result) {
            // Called only from onRequestSuccess, and only while the animation view reports that it
            // is still animating.
            this.result = result;
        }
    }

    // -------------------------------------------------------------------------------------------
    /**
     * item click listener
     */
    public interface ItemClickListener {
        void onItemClick(View view, ShopTicketItemViewModel model);
    }

    /**
     * 도움말, 결과 닫기, 자랑하기 click listener
     */
    public interface ShopTicketItemListener {
        void onHelpClick(View view, ShopTicketResponse response);

        void onResultDismissed(View view, ShopTicketResultViewModel model);

        void onShowOffClick(View view, ShopTicketResultViewModel model);
    }

    /**
     * raffle item 용 adapter
     */
    public class ShopTicketItemsAdapter extends ItemAdapter {

        /**
         * normal view holder
         */
        public class NormalItemViewHolder extends BindingItemViewHolder<ShopRaffleItemBinding> {
            /**
             * Binds the small half-width grid cell. Data that is not a ShopTicketItemViewModel is
             * ignored, and the click handler is the adapter's shared itemClickListener.
             */
            public NormalItemViewHolder(ShopRaffleItemBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware data) {
                if (data instanceof ShopTicketItemViewModel) {
                    getBinding().setViewModel((ShopTicketItemViewModel) data);
                    getBinding().setClickHandler(itemClickListener);
                    getBinding().executePendingBindings();
                }
            }
        }

        /**
         * wide view holder
         */
        public class WideItemViewHolder extends BindingItemViewHolder<ShopTicketItemBinding> {

            /**
             * Each holder owns the timer it last started. It is cancelled on rebind, so a recycled
             * holder never runs two countdowns into the same text view.
             */
            CountDownTimer countDownTimer;

            public WideItemViewHolder(ShopTicketItemBinding binding) {
                super(binding);
            }

            @Override
            public void bind(ShopSalesItemViewTypeAware data) {
                if (data instanceof ShopTicketItemViewModel) {
                    getBinding().setViewModel((ShopTicketItemViewModel) data);
                    getBinding().setClickHandler(itemClickListener);
                    getBinding().executePendingBindings();

                    // The title is rebuilt from the latest ticketResponse on every bind, so a
                    // reload after an entry shows the new balance without any extra call.
                    bindTotalTickets();
                    startCountdown();
                }
            }

            /**
             * raffle text 설정..
             */
            private void bindTotalTickets() {

                // total ticket 결정..
                long totalTicket = ticketResponse != null ? ticketResponse.getTicket() : 0;

                // format 결정
                String imageSpanFormat = getResources().getString(R.string.image_span_format2);
                // The resource format gets the image placeholder text and the ticket count (0
                // before any response). It is then parsed as HTML, and the first occurrence of the
                // placeholder in the plain text is covered with the ticket icon. The placeholder
                // must therefore survive HTML parsing unchanged.
                String titleFormat = getResources().getString(R.string.dlg_shop_ticket_items_total_ticket_format, imageSpanFormat, String.valueOf(totalTicket));
                Spanned spannedText = Html.fromHtml(titleFormat);

                SpannableStringBuilder builder = new SpannableStringBuilder(spannedText);
                String string = builder.toString();
                int start = string.indexOf(imageSpanFormat);
                int end = start + imageSpanFormat.length();

                Drawable drawable = ResourceUtil.getDrawable(R.drawable.ico_ticket_14);
                builder.setSpan(new AlignedImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // set
                getBinding().itemShopTicketTitleTv.setText(builder, TextView.BufferType.SPANNABLE);
            }

            /**
             * 남은 시간 카운트 시작..
             */
            private void startCountdown() {

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The text is reset before the early return, so a missing or ended market shows
                // 00:00:00 and not a stale value from an earlier bind.
                getBinding().itemShopTicketPriceTv.setText("00:00:00");

                // 카운트
                ShopTicketV3Items items = ticketResponse != null ? ticketResponse.getTangibleMarketResponse() : null;
                if (items == null || items.isEnd()) {
                    return;
                }

                // Ticks once per second from the remaining milliseconds the server reports, less
                // the time passed since the response arrived.
                long elapsed = SystemClock.elapsedRealtime() - ticketResponseTime;
                // Subtracting the time since the response keeps the countdown right even if the
                // holder is bound much later. For example, a server countdown of 90,000 ms, bound
                // 5,000 ms after arrival, gives an 85,000 ms timer. Math.max clamps an overdue
                // value to 0. A CountDownTimer with no time left calls onFinish straight away on
                // start, which triggers a reload.
                countDownTimer = new CountDownTimer(Math.max(0L, items.getCountdown() - elapsed), 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                        // gmt 0  00:00:00 만 필요하니깐.. (date format 이 무조건 local 이라서 gmt 적용)
                        // 하루 이상 남았으면 일 수를 앞에 붙인다.
                        String daysText = "";
                        // HH:mm:ss of a UTC Date built from the remaining time shows only the
                        // hours within a day, so whole days are added in front. For example,
                        // 90,000,000 ms gives "1 day 01:00:00". 200,000,000 ms gives 200,000,000 /
                        // 86,400,000 = 2, so it reads "2 days 07:33:20". Under 86,400,000 ms there
                        // is no prefix.
                        if (millisUntilFinished >= (long) 24 * 60 * (long) 60 * (long) 1000) {

                            daysText = ((long) 24 * 60 * (long) 60 * (long) 1000) <= millisUntilFinished && millisUntilFinished < (long) 2 * 24 * 60 * (long) 60 * (long) 1000 ? "1 day " : (millisUntilFinished / ((long) 24 * 60 * (long) 60 * (long) 1000)) + " days ";
                        }
                        getBinding().itemShopTicketPriceTv.setText(daysText + DateUtils.formatWithTimeZone(new Date(millisUntilFinished), "HH:mm:ss", "UTC"));
                    }

                    @Override
                    public void onFinish() {

                        // 다시 로드
                        loadTicketItems();
                    }
                };
                countDownTimer.start();
                // Only the most recently started timer is tracked at dialog level, and it is the
                // one onDestroy cancels.
                wideCountDownTimer = countDownTimer;
            }
        }

        /**
         * data binding 을 가지는 view holder
         */
        public abstract class BindingItemViewHolder<B extends ViewDataBinding> extends ItemViewHolder<ShopSalesItemViewTypeAware> {

            B binding;

            public B getBinding() {
                return binding;
            }

            /**
             * Passes the binding's root view to ItemViewHolder as the holder's item view and keeps
             * the binding for typed access in bind.
             */
            public BindingItemViewHolder(B binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * 생성자
         */
        public ShopTicketItemsAdapter(LinearLayoutManager gridLayoutManager) {
            // GridLayoutManager extends LinearLayoutManager, so the grid from setupRecyclerView is
            // accepted here.
            super(gridLayoutManager);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from createItemViewHolder, which returns only ItemViewHolder
            // subclasses, so the cast holds.
            bindViewHolder((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // viewType is the enum ordinal produced by getItemViewType, so values()[viewType]
            // turns it back into the enum. Any type other than ITEM_WIDE falls through to the
            // normal layout.
            SHOP_SALES_ITEM_VIEW_TYPE itemViewType = SHOP_SALES_ITEM_VIEW_TYPE.values()[viewType];
            switch (itemViewType) {
                case ITEM_NORMAL:
                default: {
                    ShopRaffleItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_popup_ticket_normal, parent, false);
                    return new NormalItemViewHolder(binding);
                }
                case ITEM_WIDE: {
                    ShopTicketItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_shop_popup_ticket_wide, parent, false);
                    return new WideItemViewHolder(binding);
                }
            }
        }

        public void bindViewHolder(ItemViewHolder holder, int position) {
            ShopSalesItemViewTypeAware item = (ShopSalesItemViewTypeAware) getItem(position);
            holder.bind(item);
        }

        /**
         * get item view type
         */
        @Override
        public int getItemViewType(int position) {
            ShopSalesItemViewTypeAware data = (ShopSalesItemViewTypeAware) getItem(position);
            // A null item, or a null type, is treated as a normal cell. This matches the span
            // lookup, which gives such positions one column.
            return data != null && data.getItemViewType() != null ? data.getItemViewType().ordinal() : SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL.ordinal();
        }

        // -------------------------------------------------------------------------------------------
        // click listener
        // -------------------------------------------------------------------------------------------

        // item click 결정..
        private ItemClickListener itemClickListener = new ShopTicketItemsPopupDialog.ItemClickListener() {

            @Override
            public void onItemClick(final View view, final ShopTicketItemViewModel model) {

                // 현재 남아있는 티켓 수..
                long totalTicket = ticketResponse != null ? ticketResponse.getTicket() : 0;
                long needTicket = model.getNeedTickets();
                // The balance comes from the last loaded response, or 0 before any load. For
                // example, a balance of 2 against an item that needs 3 shows the not-enough
                // message and stops, while 3 against 3 goes on to confirmation.
                if (totalTicket < needTicket) {

                    // 남아 있는 티켓이 부족하면 안내 메세지를 보여준다.
                    DialogHelper.showMessage(ShopTicketItemsPopupDialog.this,
                            R.string.dlg_shop_ticket_items_need_ticket_not_enough);
                    return;
                }

                // The suffix is made plural by count: 1 gives "1 Moot Ticket" and 2 gives "2 Moot
                // Tickets".
                DialogHelper.showConfirm(ShopTicketItemsPopupDialog.this,
                        ResourceUtil.getString(R.string.dlg_shop_ticket_items_need_ticket_enough_form, String.valueOf(needTicket) + (needTicket > 1 ? " Moot Tickets" : " Moot Ticket")),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CLICK_TICKET_ITEM_ENTER);

                                // 바로 티켓 신청하자.
                                requestTicketResult(view, model);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CLICK_TICKET_ITEM_CANCEL);
                            }
                        });
            }

            /**
             * shop ticket item 신청 요청
             */
            private void requestTicketResult(View view, ShopTicketItemViewModel itemViewModel) {

                // animation listener 생성..
                ResultAnimationListener listener = new ShopTicketItemsPopupDialog.ResultAnimationListener(itemViewModel.getTicketItem());

                // 신청한다.
                disposables.add(
                        shopService.confirmTicketResult(new ShopTicketV3ResultRequestParam(itemViewModel.getStandNo(), itemViewModel.getNeedTickets()))
                                .toSingleOnMain()
                                .doOnSubscribe(disposable -> onRequestSubscribed(listener, disposable))
                                .subscribe(result -> onRequestSuccess(listener, itemViewModel, result), e ->
                                        onRequestError(itemViewModel, e))
                );
            }

            /**
             * 요청을 subscribe 했을때..
             */
            private void onRequestSubscribed(ResultAnimationListener listener, Disposable disposable) throws Exception {
                ViewAnimations.applyTransition(binding.contentLayout, ViewAnimations.ViewTransition.FADE_IN);

                // start raffle animator
                binding.animationView.removeAllAnimatorListeners();
                binding.animationView.addAnimatorListener(listener);
                binding.animationView.playAnimation();
            }

            /**
             * request 가 성공적으로 받아졌을때.. listener 에 result 를 넘기거나 바로 result animation 을 시작한다.
             */
            private void onRequestSuccess(ResultAnimationListener listener, ShopTicketItemViewModel itemViewModel, ShopTicketV3Result result) throws Exception {

                // raffle view 의 animation 이 끝날때까지 기달려야 한다.
                if (binding.animationView.isAnimating()) {

                    // listener 에 pending result 를 설정 (animation 이 진행중일때 결정 결과가 받아지면 여기로 넘어온다)
                    listener.setPendingResult(result);
                } else {

                    // result 전달.
                    onResultReceived(result, itemViewModel.getTicketItem());
                }
            }

            /**
             * 처리 에러나면 우선 raffle view 닫고 error 를 보여준다.
             */
            private void onRequestError(ShopTicketItemViewModel itemViewModel, Throwable e) throws Exception {
                // Only when the handler sends the error to handleApiError is the animation
                // cancelled and onResultReceived called with null. A null result hides the raffle
                // view and reloads the list without showing a result.
                new ApiCallExceptionHandler(e) {

                    @Override
                    public void handleApiError(ApiError apiError) {
                        super.handleApiError(apiError);
                        binding.animationView.cancelAnimation();

                        onResultReceived(null, itemViewModel.getTicketItem());
                    }
                };
            }
        };
    }
    // -------------------------------------------------------------------------------------------
    // static
    // -------------------------------------------------------------------------------------------

    /**
     * start
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShopTicketItemsPopupDialog.class);
        // Callers receive this request code in onActivityResult, with RESULT_OK when finish sees
        // that resultChanged is set.
        activity.startActivityForResult(intent, 3098);
    }

    // -------------------------------------------------------------------------------------------
    // override methods..
    // -------------------------------------------------------------------------------------------

    @Override
    protected void initContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_shop_ticket_items, null, false);
        setContentView(binding.getRoot());

        // recycler view 설정..
        setupRecyclerView();

        // 초기 목록 binding..
        bindResponse(null);

        // view 이벤트 설정..
        setupListeners();

        // initial content 로드.
        ProgressDialogHelper.show(this);
        loadTicketItems();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_TICKET_ITEM_LIST);
    }

    @Override
    protected void onDestroy() {
        // Stops the last wide-item countdown so its onFinish cannot start a reload after the
        // dialog is destroyed.
        if (wideCountDownTimer != null) {
            wideCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1208 && resultCode == RESULT_OK) {

            // 위 activity 결과 받아서 게시물로 이동..
            long loungeNo = data.getLongExtra("lounge_no", 0L);
            long postNo = data.getLongExtra("board_no", 0L);

            // A missing extra reads as 0, so navigation to the board and closing happen only for a
            // positive lounge number.
            if (loungeNo > 0) {
                LinkNavigator.openBoard(ShopTicketItemsPopupDialog.this, loungeNo, postNo);
                finish();
            }
        }
    }

    protected void setupRecyclerView() {

        // The guard keeps a repeated call from building a second adapter and layout manager.
        if (adapter != null) {
            return;
        }

        // A two-column grid in which wide items take both columns and normal items take one. The
        // lookup reads adapter, which is assigned below before any layout can run.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ShopSalesItemViewTypeAware data = (ShopSalesItemViewTypeAware) adapter.getItem(position);
                if (data != null && data.getItemViewType() != null) {
                    switch (data.getItemViewType()) {
                        default:
                        case ITEM_NORMAL:
                            return 1;
                        case ITEM_WIDE:
                            return 2;
                    }
                } else {
                    return 1;
                }
            }
        });

        adapter = new ShopTicketItemsAdapter(layoutManager);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Offsets are reset first, so wide items and positions with no type get no
                // spacing.
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;

                int position = parent.getChildAdapterPosition(view);
                ShopSalesItemViewTypeAware data = (ShopSalesItemViewTypeAware) adapter.getItem(position);
                if (data != null && data.getItemViewType() != null) {

                    switch (data.getItemViewType()) {
                        case ITEM_NORMAL: {
                            // The spans before this position show which column it falls in. For
                            // example, with a wide item at 0 (2 spans), position 1 has offset 2,
                            // which is even, so it is the left column with 18dp on the left and
                            // 5dp on the right. Position 2 has offset 3, which is odd, so it is
                            // the right column with the margins mirrored.
                            int spanOffset = getSpanOffset(position);
                            if (spanOffset % 2 == 0) {
                                outRect.top = ScreenUtil.getInstance().dpToPx(10f);
                                outRect.left = ScreenUtil.getInstance().dpToPx(18f);
                                outRect.right = ScreenUtil.getInstance().dpToPx(5f);
                            } else {
                                outRect.top = ScreenUtil.getInstance().dpToPx(10f);
                                outRect.left = ScreenUtil.getInstance().dpToPx(5f);
                                outRect.right = ScreenUtil.getInstance().dpToPx(18f);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            int getSpanOffset(int endPosition) {
                if (layoutManager != null && layoutManager.getSpanSizeLookup() != null) {

                    int count = 0;
                    // Adds up span sizes from the start on every call, so the cost grows with the
                    // position.
                    for (int i = 0; i < endPosition; ++i) {
                        count += layoutManager.getSpanSizeLookup().getSpanSize(i);
                    }
                    return count;
                }
                return 0;
            }
        });
    }

    /**
     * parent binding model 을 binding 한다.
     */
    protected void bindResponse(ShopTicketResponse response) {
        binding.setTicketResponse(response);
    }

    protected void setupListeners() {

        binding.setItemsHandler(new ShopTicketItemListener() {
            @Override
            public void onHelpClick(View view, ShopTicketResponse response) {
                // The help dialog's positive button opens the achievements screen; the second
                // button only closes the dialog.
                DialogHelper.showConfirm(ShopTicketItemsPopupDialog.this, R.string.shop_home_desc, R.string.shop_home_dialog_goals,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CoinAchievementsActivity.start(ShopTicketItemsPopupDialog.this);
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

            @Override
            public void onResultDismissed(View view, ShopTicketResultViewModel model) {

                // view model 제거..
                binding.setTicketHandler(null);

                // 닫기 버튼 눌렀을때는 close 만 하면된다.
            }

            @Override
            public void onShowOffClick(View view, ShopTicketResultViewModel model) {

                // view model 제거..
                binding.setTicketHandler(null);

                // The handler is cleared before the null check, so even a null model removes the
                // result view model.
                if (model == null) {
                    return;
                }

                long loungeNo = model.getShowOffLoungeNo();
                try {
                    // Builds an untitled draft post whose only content is the won item's photo. It
                    // is saved asynchronously under a key built from the show-off lounge number,
                    // and then the post creation screen is opened for that lounge.
                    Post post = new Post(loungeNo, 0);

                    // 제목 없는 게시물로 설정한다.
                    post.setTitle("");

                    List<Post.Content> postContentList = new ArrayList<>();
                    Post.PhotoContent photoContent = new Post.PhotoContent(new Post.Content.Photo(model.getImageUrl(), true));
                    postContentList.add(photoContent);
                    post.setContents(postContentList);

                    String key = String.format("post_save_unsend_lounge_no_%1$d_v3.2.6", loungeNo);
                    if (StringUtils.isNotEmpty(key)) {
                        ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), key, post);
                    }
                } catch (Exception e) {
                    ToastUtil.show(R.string.message_unknown_error);
                    logger.logError(e);
                    return;
                }

                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.SHOP_CLICK_TICKET_RESULT_SHOW_OFF);
                PostCreateActivity.startCreate(ShopTicketItemsPopupDialog.this, model.getShowOffLoungeNo());
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DLG_PROFILE_PICKER_CLICK_DONE);
                // Goes through the overriding finish, so a visible overlay is hidden first and the
                // dialog is not closed.
                finish();
            }
        });

        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 리스트가 비었으면 숨기고, 아니면 보여준다.
                    if (adapter.isAtTop()) {
                        SnackbarHelper.dismissAndRemove(DMMessageListActivity.class);
                        ViewAnimations.applyTransition(binding.closeButton, ViewAnimations.ViewTransition.FADE_OUT);
                    } else {
                        ViewAnimations.applyTransition(binding.closeButton, ViewAnimations.ViewTransition.FADE_IN);
                    }
                }
            };

            binding.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * ticket item list 를 로드한다.. api 호출해서 결과를 받는다
     */
    public void loadTicketItems() {

        // buildItems runs inside map, so ticketResponse and its timestamp are updated before
        // showItems binds them. doFinally hides the progress dialog on both success and error, and
        // errors go to ApiCallExceptionHandler.
        disposables.add(
                shopService.getShopTicketItems()
                        .toSingleOnMain()
                        .map(response -> buildItems(response))
                        .doFinally(ShopTicketItemsPopupDialog::hideProgress)
                        .subscribe(this::showItems, ApiCallExceptionHandler::new));
    }

    /**
     * 전달된 응답으로 부터 adapter 에 설정할 최종 item list 를 만든다.
     */
    private ArrayList buildItems(ShopTicketResponse response) throws Exception {

        ArrayList items = new ArrayList();

        // save response
        this.ticketResponse = response;
        // elapsedRealtime does not change with the wall clock, so the countdown subtraction stays
        // correct even if the device time is changed.
        this.ticketResponseTime = SystemClock.elapsedRealtime();

        // The response is stored before this check, so a missing market or item list still binds
        // the balance and clears the grid with an empty list.
        if (response.getTangibleMarketResponse() == null || response.getTangibleMarketResponse().getTangibleItemResponseList() == null) {
            return items;
        }

        // add!
        List<ShopTicketV3Item> ticketItems = response.getTangibleMarketResponse().getTangibleItemResponseList();
        for (int i = 0; i < ticketItems.size(); i++) {

            // ui type 지정.
            ShopTicketV3Item item = ticketItems.get(i);
            // Only the first item is wide. For example, three items give wide, normal, normal: the
            // wide one fills the first row and the other two sit side by side below it.
            items.add(new ShopTicketItemViewModel(item, i == 0 ? SHOP_SALES_ITEM_VIEW_TYPE.ITEM_WIDE : SHOP_SALES_ITEM_VIEW_TYPE.ITEM_NORMAL));
        }
        return items;
    }

    /**
     * progress hide..
     */
    private static void hideProgress() throws Exception {
        // Static so it can be used as the method reference passed to doFinally.
        if (ProgressDialogHelper.isShowing()) {
            ProgressDialogHelper.dismiss();
        }
    }

    /**
     * 받아진 ticket items 를 보여준다.
     */
    private void showItems(ArrayList items) throws Exception {

        // binding model
        bindResponse(ticketResponse);

        // items..
        adapter.clearItems(true, true);
        adapter.setItems(items);
    }

    /**
     * Each call closes at most one layer: the raffle view, then the empty layout, then the footer,
     * and only when none is visible does the activity really finish.
     */
    @Override
    public void finish() {
        // raffle view 가 보여지고 있으면 숨긴다.
        if (binding.contentLayout.getVisibility() == View.VISIBLE) {
            ViewAnimations.applyTransition(binding.contentLayout, ViewAnimations.ViewTransition.FADE_OUT);
            return;
        }

        // impl view 가 보여지고 있으면 숨긴다.
        if (binding.emptyLayout.getVisibility() == View.VISIBLE) {
            ViewAnimations.applyTransition(binding.emptyLayout, ViewAnimations.ViewTransition.FADE_OUT);
            return;
        }

        // confirm view 가 보여지고 있으면 숨긴다.
        if (binding.footerLayout.getVisibility() == View.VISIBLE) {
            ViewAnimations.applyTransition(binding.footerLayout, ViewAnimations.ViewTransition.FADE_OUT);
            return;
        }
        // Tells the caller of start that at least one entry was settled, so it can refresh.
        if (resultChanged) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
        // Replaces the default exit transition with a slide down and no enter animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    /**
     * result 가 받아졌을때 handling
     */
    private void onResultReceived(ShopTicketV3Result result, ShopTicketV3Item item) {

        // Set even for a null result, so a failed entry also makes finish return RESULT_OK.
        resultChanged = true;

        // result view 지워주고
        ViewAnimations.applyTransition(binding.contentLayout, ViewAnimations.ViewTransition.FADE_OUT);

        // load ticket items again..
        loadTicketItems();

        // 결과 결정..
        if (result == null) {
            return;
        }

        // 결과를 보여주기 위해 view model 을 binding 해준다.
        binding.setTicketHandler(new ShopTicketResultViewModel(result, item));

        if (result.isWin()) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_TICKET_RESULT_WON);
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SHOP_TICKET_RESULT_LOST);
        }
    }

    /**
     * popup dialog 전체 dim amount
     */
    @Override
    protected float getDimAmount() {
        // Dims everything behind the popup to 70 percent.
        return 0.7f;
    }
}

/*
 * Maps each coin and achievement board row type to its layout and creates the view holder that
 * binds it. createHolder inflates the type's layout with data binding and then picks a holder.
 * Quest-unlock, coupon-book, go-to-shop and quest-rate rows get their own holders; every other
 * type falls back to DefaultBinder. Each holder sets the item on binding variable 113 in bind, and
 * all but QuestUnlockBinder set the callback on variable 410 when created. The coupon-book holder
 * builds its grid of stamp cells by hand and reuses it while the stamp count stays the same.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponBinding;
import com.peldatia.android.moot.binding.CoinAchievementBaseBinding;
import com.peldatia.android.moot.databinding.ItemCoinAchievementCouponStampBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;

public enum CoinBinderType implements ItemBinder {
    TYPE_COUPON_BOOK(R.layout.item_coin_achievement_coupon), TYPE_GO_TO_SHOP(R.layout.item_coin_achievement_go_to_shop),
    TYPE_TRANSFORMING_TITLES(R.layout.item_coin_achievement_transforming_titles),
    TYPE_ACHIEVEMENT_CATEGORY(R.layout.item_coin_achievement_category),
    TYPE_QUEST_RATE(R.layout.item_coin_achievement_quest),
    TYPE_QUEST_UNLOCK(R.layout.item_coin_achievement_quest_unlock),
    TYPE_QUEST_FOLDER(R.layout.item_coin_achievement_quest_folder),
    TYPE_ATTENDANCE_ACHIEVEMENT(R.layout.item_coin_achievement),
   ;
    
    /**
     * Layout that createHolder inflates for rows of this type.
     */
    private int layoutId;

    private CoinBinderType(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public String getTypeName() {
        // The enum constant's name, so it is unique per type.
        return name();
    }

    @Override
    public BinderViewHolder createHolder(LayoutInflater inflater, ViewGroup parent, BinderCallback callback) {
        // Inflated with attachToRoot false, so the view is not added to parent here; parent only
        // supplies layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);

        switch (this) {

            case TYPE_QUEST_UNLOCK:
                return new QuestUnlockBinder(binding);
            case TYPE_COUPON_BOOK:
                // The callback must implement CouponClickListener and the layout's binding class
                // must be ItemCoinAchievementCouponBinding, or these casts throw
                // ClassCastException.
                return new CouponBookBinder(inflater, (ItemCoinAchievementCouponBinding)binding, (CouponClickListener)callback);
            case TYPE_GO_TO_SHOP:
                return new GoToShopBinder(binding, callback);
            case TYPE_QUEST_RATE:
                // The callback must implement QuestClickListener here, or the cast throws
                // ClassCastException.
                return new QuestRateBinder(binding,(QuestClickListener)callback);
            default:
                break;
        }
        // Reached by the types with no case above: transforming titles, achievement category,
        // quest folder and attendance achievement.
        return new DefaultBinder(binding, callback);
    }

    /**
     * Holder for quest rows; it keeps the binding typed as CoinAchievementBaseBinding so it can
     * reach the content area and the animation view.
     */
    public static class QuestRateBinder extends BinderViewHolder {
        CoinAchievementBaseBinding achievementBinding;

        QuestClickListener listener;

        @Override
        public ViewDataBinding getBinding() {
            // Returns the same binding object, typed as the shared base binding.
            return getAchievementBinding();
        }

        public QuestRateBinder(ViewDataBinding binding,QuestClickListener listener) {
            super(binding);
            // The layout's binding must extend CoinAchievementBaseBinding, or this cast throws.
            achievementBinding = (CoinAchievementBaseBinding)binding;
            this.listener = listener;
            binding.setVariable(410, listener);
        }

        public CoinAchievementBaseBinding getAchievementBinding() {
            return achievementBinding;
        }

        @Override
        public void bind(final BoardItem item, ViewDataBinding binding) {
            // executePendingBindings applies the new item at once instead of waiting for the next
            // frame, so a reused row is updated before it is drawn.
            binding.setVariable(113, item);
            binding.executePendingBindings();
            // The listener is replaced on every bind, so a click reports the item bound at that
            // moment. It passes the animation view, not the clicked area, as the view.
            achievementBinding.contentArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onQuestClick(achievementBinding.animationView,item);
                }
            });
        }
    }

    /**
     * Holder for the locked-quest row; it opens sign-up when the user has no nickname.
     */
    public static class QuestUnlockBinder extends BinderViewHolder {
        public QuestUnlockBinder(ViewDataBinding binding) {
            super(binding);
            // Checked once, when the holder is created, so a holder made before the user sets a
            // nickname keeps this listener.
            if (UserInfo.hasNickname() == false) {
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(binding.getRoot().getContext(), AccountActivity.class);
                        intent.putExtra("account_initial_fragment", AccountActivity.InitialScreen.SIGN_UP_MENU);
                        // CLEAR_TOP reuses an existing AccountActivity in the task and closes the
                        // activities above it, instead of stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        binding.getRoot().getContext().startActivity(intent);
                    }
                });
            }
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for types with no special behaviour: the callback is set once and the item on each
     * bind.
     */
    public static class DefaultBinder extends BinderViewHolder {
        public DefaultBinder(ViewDataBinding binding, BinderCallback boardCallback) {
            super(binding);
            binding.setVariable(410, boardCallback);
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }
    }

    public static class GoToShopBinder extends BinderViewHolder {
        public GoToShopBinder(ViewDataBinding binding, BinderCallback boardCallback) {
            super(binding);
            binding.setVariable(410, boardCallback);
            // Tapping anywhere on the row opens the shop home screen; the bound item plays no part
            // in the click.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShopHomeActivity.start(binding.getRoot().getContext());
                }
            });
        }

        @Override
        public void bind(BoardItem item, ViewDataBinding binding) {
            binding.setVariable(113, item);
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for the coupon book row. A footer tap shows the stamp description dialog, and bind
     * lays out one cell per stamp in rows of five.
     */
    public static class CouponBookBinder extends BinderViewHolder<CouponBookItem, ItemCoinAchievementCouponBinding> {

        LayoutInflater inflater;
        CouponClickListener listener;
        /**
         * Cell bindings in layout order; bind compares their count with the item's stamp count to
         * decide whether the grid already matches.
         */
        ArrayList<ItemCoinAchievementCouponStampBinding> stampBindings = new ArrayList<>();

        public CouponBookBinder(LayoutInflater inflater, ItemCoinAchievementCouponBinding binding, CouponClickListener listener) {
            super(binding);
            this.inflater = inflater;
            this.listener = listener;
            binding.footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog needs an Activity, so the tap does nothing when the inflater's
                    // context is any other kind.
                    if (inflater.getContext() instanceof Activity) {
                        DialogHelper.showMessage(((Activity)inflater.getContext()),
                            null,
                            ResourceUtil.getString(R.string.coin_achievements_stamp_desc),
                            R.string.close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    }
                }
            });
        }

        @Override
        public void bind(CouponBookItem couponItem, ItemCoinAchievementCouponBinding binding) {

            binding.container.getLayoutParams();
            Context context = getContext();

            // stamps are laid out in rows of this many cells
            final int max = 5;
            int stamps = couponItem.getStampCount();
            if (stamps > 0) {

                // Views are rebuilt only when the count changes; otherwise the else branch passes
                // the new stamp items to the existing cells.
                if (stampBindings.size() != stamps) {
                    binding.container.removeAllViews();
                    stampBindings.clear();
                    // Rounds up: 12 stamps give 2 full rows plus 1 row for the remaining 2, so 3
                    // rows.
                    int rows = (stamps / max) + (stamps % max == 0 ? 0 : 1);
                    int stampIndex;
                    for (int i = 0; i < rows; i++) {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        LinearLayout rowLayout = new LinearLayout(context);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                        rowLayout.setLayoutParams(lp);
                        for (int column = 0; column < max; column++) {
                            stampIndex = i * max + column;
                            // Ends the last row early; with 12 stamps, row 2 holds only indices 10
                            // and 11.
                            if (stamps <= stampIndex) {
                                break;
                            }
                            // Zero width with weight 1 splits a row's width evenly among its
                            // cells, so a short last row has fewer, wider cells.
                            LinearLayout.LayoutParams cellParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                            cellParam.weight = 1;
                            // Inflated with no parent because the next lines add the cell to
                            // rowLayout with its own params.
                            ItemCoinAchievementCouponStampBinding cellBinding = DataBindingUtil.inflate(inflater, R.layout.item_coin_achievement_coupon_stamp, null, false);
                            stampBindings.add(cellBinding);
                            rowLayout.addView(cellBinding.getRoot(), cellParam);
                            cellBinding.setCoupon(couponItem.getStamps().get(stampIndex));
                            cellBinding.setPresenter(listener);
                        }
                        binding.container.addView(rowLayout);
                    }
                } else {
                    // Relies on stampBindings being in the same order as the stamp list, as the
                    // loop above builds it.
                    for (int i = 0; i < stamps; i ++) {
                        stampBindings.get(i).setCoupon(couponItem.getStamps().get(i));
                    }
                }
            }

            binding.setItem(couponItem);

            binding.executePendingBindings();
        }
    }
}

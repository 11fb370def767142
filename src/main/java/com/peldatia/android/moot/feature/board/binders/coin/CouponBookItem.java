/*
 * Board row model for a coupon book. bind copies a CouponBook into display fields and builds one
 * CouponStampItem per stamp, marking which empty stamp to highlight or to give a hint. The same
 * instance can be bound again, since bind resets the stamp list and the count each time, and bind
 * returns the item itself for chaining. CouponBookBinder reads getStampCount and getStamps to lay
 * out the stamp grid.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import com.peldatia.android.api.service.bang.entity.coin.CouponBook;
import com.peldatia.android.api.service.bang.entity.coin.StampItem;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.coin.CurrencyIcon;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponBookItem implements BoardItem {

    String dateRange;
    boolean completed;
    int stampSize;
    int stampedCount;
    String leftHourText;
    boolean canStamp;

    /**
     * Inner, non-static class, so each stamp holds a reference to its CouponBookItem; it is the
     * observable model for one stamp cell.
     */
    public class CouponStampItem extends BaseObservable {
        String label;
        CurrencyIcon rewardType;
        long couponBookNo;
        boolean highlighted;
        String hint;
        boolean hasReward;
        StampItem stampItem;

    public CouponStampItem(long couponBookNo, StampItem item, boolean highlighted, String hint) {
            this.couponBookNo = couponBookNo;
            this.stampItem = item;
            this.hasReward = stampItem.isHasReward();
            this.rewardType = CurrencyIcon.fromName(item.getRewardType());
            // An item reward shows a fixed label and always counts as having a reward; other types
            // show the point count, so 3 points give "X3".
            if(rewardType == CurrencyIcon.ITEM) {
                this.label = ResourceUtil.getString(R.string.stamp_type_item);
                this.hasReward = true;
            } else {
                this.label = String.format("X%d", item.getPoint());
            }
            this.highlighted = highlighted;
            this.hint = hint;
        }

        public long getCouponBookNo() {
            return couponBookNo;
        }

        public CurrencyIcon getRewardType() {
            return rewardType;
        }

        public StampItem getStampItem() {
            return stampItem;
        }

        public String getLabel() {
            return label;
        }

        public String getHint() {
            return hint;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean hasReward() {
            return hasReward;
        }

        public @DrawableRes int getIconRes() {
            // Picks the filled or the empty icon of the reward type, depending on whether the
            // stamp has been stamped.
            return stampItem.isStamp() ? rewardType.getOnResId() : rewardType.getOffResId() ;
        }

        public @ColorInt int getColorRes() {
            // Returns a resolved color value, not a resource id, despite the method's name.
            return ResourceUtil.getColor(stampItem.isStamp()?R.color.achievement_coupon_amount_on:R.color.achievement_coupon_amount_off);
        }
    }

    List<CouponStampItem> stamps;

    public CouponBookItem bind(CouponBook book) {

        // Both dates are read as GMT calendar days and shown in "MMM d" form, joined as "start -
        // end".
        Date startDate = DateUtils.parseGmtDate(book.getStartDate(),"yyyy-MM-dd");
        Date endDate = DateUtils.parseGmtDate(book.getEndDate(),"yyyy-MM-dd");

        dateRange = String.format("%s - %s",
                DateUtils.format(startDate,"MMM d"),
                DateUtils.format(endDate,"MMM d"));
        canStamp = book.isCanStamp();
        // For example, 5 hours gives "5h left". The same text becomes the hint on the first empty
        // stamp when stamping is not allowed.
        leftHourText = String.format("%dh left",book.getLeftHour());
        completed = book.isCompleted();
        stampSize = book.getStampSize();
        // When stampSize is 0 or less, stamps is null, as on a new item,
        // so getStampCount returns 0.
        stamps = null;
        if(stampSize > 0 ) {
            stamps = new ArrayList<>();
            boolean highlighted = false;
            boolean hint = false;
            for(StampItem item : book.getStampList()) {
                // Only the first empty stamp is marked: highlighted when stamping is allowed,
                // otherwise given the hours-left hint. With canStamp true and stamps [on, on, off,
                // off], only the third is highlighted.
                if(highlighted == false && canStamp && !item.isStamp()) {
                    stamps.add(new CouponStampItem(book.getCouponBookNo(),item,true,null));
                    highlighted = true;
                } else if(hint == false && !canStamp && !item.isStamp()) {
                    stamps.add(new CouponStampItem(book.getCouponBookNo(),item,false,leftHourText));
                    hint = true;
                } else {
                    stamps.add(new CouponStampItem(book.getCouponBookNo(),item,false,null));
                }
            }
        }
        // Counted over the whole list, even when stampSize is 0 and no stamp items were built.
        stampedCount = 0;
        if(book.getStampList() != null) {
            for (StampItem item : book.getStampList()) {
                if (item.isStamp()) stampedCount++;
            }
        }
        return this;
    }

    public String getDateRange() {
        return dateRange;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getPeriodText() {
        int len = stampedCount;
        // Picks goal_stamp_period_day for 0 or 1 stamped and goal_stamp_period from 2 up.
        return len <= 1 ? ResourceUtil.getString(R.string.goal_stamp_period_day,len):ResourceUtil.getString(R.string.goal_stamp_period,len);
    }

    public int getStampCount() {
        // Returns 0 when stamps is null, and CouponBookBinder then leaves its grid as it is.
        return stamps == null ? 0 :stamps.size();
    }

    public List<CouponStampItem> getStamps() {
        return stamps;
    }

    @Override
    public ItemBinder getKind() {
        return CoinBinderType.TYPE_COUPON_BOOK;
    }

    @Override
    public String getKey() {
        return null;
    }
}

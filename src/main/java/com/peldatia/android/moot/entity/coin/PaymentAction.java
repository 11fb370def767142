/*
 * Sorts payment actions into plus (COLLECT, RESTORE), minus (SPEND, RECOVER) and UNKNOWN, and
 * gives each the color resources used to draw its amount. Payments in TICKET money use a separate
 * raffle color, and UNKNOWN uses the disabled color for both.
 */
package com.peldatia.android.moot.entity.coin;

import androidx.annotation.ColorRes;

import com.peldatia.android.api.service.bang.entity.coin.Payment;
import com.peldatia.android.moot.R;

/**
 * <p>
 * {@link Payment} 의 action 타입
 * <p>
 */
public enum PaymentAction {

    COLLECT(true, R.color.coin_payment_plus, R.color.coin_payment_raffle_plus),

    RESTORE(true, R.color.coin_payment_plus, R.color.coin_payment_raffle_plus),

    SPEND(false, R.color.coin_payment_minus, R.color.coin_payment_raffle_minus),

    RECOVER(false, R.color.coin_payment_minus, R.color.coin_payment_raffle_minus),

    UNKNOWN(null, R.color.common_point_color_disable, R.color.common_point_color_disable);

    private Payment.MONEY_TYPE moneyType;

    /**
     * Null for UNKNOWN, which is neither plus nor minus.
     */
    private Boolean plus; //+의 결제인지, - 결제인지 여부

    @ColorRes
    private int colorResId;

    @ColorRes
    private int raffleColorResId;

    PaymentAction(Boolean plus, @ColorRes int colorResId, @ColorRes int raffleColorResId) {
        this.moneyType = moneyType;
        this.plus = plus;
        this.colorResId = colorResId;
        this.raffleColorResId = raffleColorResId;
    }


    @ColorRes
    public int getColorResId(Payment.MONEY_TYPE moneyType) {
        if (moneyType == Payment.MONEY_TYPE.TICKET) {
            return raffleColorResId;
        }
        return colorResId;
    }

    /**
     * Compares lowercased names, so "spend" and "SPEND" both give SPEND. Null or any name that
     * matches no constant gives UNKNOWN.
     */
    public static PaymentAction fromName(String name) {
        if (name != null) {
            for (PaymentAction paymentAction : PaymentAction.values()) {
                if (paymentAction.toString().toLowerCase().equals(name.toLowerCase())) {
                    return paymentAction;
                }
            }
        }
        return PaymentAction.UNKNOWN;
    }
}

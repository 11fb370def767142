/*
 * Binds a coin Payment into a row of four texts and a bottom-line background. setPayment registers
 * the payment as an observable and sets bit 0x1, each property change it reports sets one bit of
 * its own, and invalidateAll sets 0x40. executeBindings reads only the values whose masks match
 * and derives the coin string, its color and a relative time. It then writes each view whose mask
 * matches, so a change to one property touches only the views that depend on it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.coin.Payment;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.coin.PaymentAction;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemCoinPaymentBindingImpl extends ItemCoinPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the views used here are all found by tag, in slots 0 to 4 of the mapBindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView dateText;
    private final TextView statusText;
    private final CustomStyleTextView coinText;
    /**
     * Bits: 0x1 payment replaced or wholly changed, 0x2 to 0x20 one per property id in
     * onPaymentFieldChange, 0x40 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemCoinPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCoinPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observable slot 0 that setPayment
        // registers.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.coinText = (CustomStyleTextView) bindings[4];
        this.coinText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 306 is the generated variable id of the payment
        if (306 == variableId) {
            setPayment((Payment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPayment(Payment Payment) {
        // Moves the property listener to the new payment so its changes come back through
        // onFieldChange as local field 0.
        updateRegistration(0, Payment);
        this.mPayment = Payment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPaymentFieldChange((Payment) object, fieldId);
        }
        return false;
    }

    // maps the changed property id of the payment to its dirty flag
    private boolean onPaymentFieldChange(Payment Payment, int fieldId) {
        // Each id sets a bit that only its own masks test: 23 sets 0x2 for contents (mask 0x43),
        // 33 sets 0x4 for title (0x45), 12 sets 0x8 for creation time (0x49), 28 sets 0x10 for
        // status and money type (0x51), 27 sets 0x20 for coin (0x61).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 27) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so bits set by a setter during this pass survive for
            // the next one.
            mDirtyFlags = 0L;
        }

        // read
        Payment payment = mPayment;

        Payment.MONEY_TYPE paymentMoneyType = null;
        long paymentCreatedAt = 0L;
        String paymentTitle = null;
        String paymentContents = null;
        String paymentStatus = null;
        long paymentCoinJavaLangLongLong0 = 0L;
        String androidxDatabindingConvertersStringConverterToStringJavaLangLongPayment = null;
        String stringValueOfPaymentCoin = null;
        boolean isPaymentStatusAndroidIdRewardButtonColor = false;
        int colorResId = 0;
        PaymentAction colorAction = null;

        // 0x7f is the union of bits 0x1 through 0x40, so every read below is skipped when no bit
        // is set.
        if ((dirtyFlags & 0x7fL) != 0) {



            if ((dirtyFlags & 0x45L) != 0) {
                if (payment != null) {
                    // read payment.title
                    paymentTitle = payment.getTitle();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (payment != null) {
                        // read payment.status
                        paymentStatus = payment.getStatus();
                        // read payment.moneyType
                        paymentMoneyType = payment.getMoneyType();
                    }


                    // read PaymentStatus.fromName(payment.status)
                    colorAction = PaymentAction.fromName(paymentStatus);

                // colorResId stays 0 when the status maps to no PaymentAction.
                if (colorAction != null) {
                    // read PaymentStatus.fromName(payment.status).getColorResId(payment.moneyType)
                    colorResId = colorAction.getColorResId(paymentMoneyType);
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (payment != null) {
                    // read payment.contents
                    paymentContents = payment.getContents();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {



                if (payment != null) {
                    // read payment.coin
                    paymentCoinJavaLangLongLong0 = payment.getCoin();
                }


                // read payment.coin > 0L
                isPaymentStatusAndroidIdRewardButtonColor = (paymentCoinJavaLangLongLong0) > (0L);
                if((dirtyFlags & 0x61L) != 0) {
                    if(isPaymentStatusAndroidIdRewardButtonColor) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {



                // With a null payment createdAt stays 0 and that value is still formatted.
                if (payment != null) {
                    // read payment.createdAt
                    paymentCreatedAt = payment.getCreatedAt();
                }


                // read DateUtils.formatDate(context, payment.createdAt)
                androidxDatabindingConvertersStringConverterToStringJavaLangLongPayment = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), paymentCreatedAt);
            }
            // Example: coin 5 gives "+5"; coin 0 or a null payment gives "0"; coin -3 gives "-3",
            // its own sign supplying the minus.
            if ((dirtyFlags & 0x61L) != 0) {
                // read payment.coin > 0L ? "+" + payment.coin : "" + payment.coin
                stringValueOfPaymentCoin = (isPaymentStatusAndroidIdRewardButtonColor) ? ("+" + paymentCoinJavaLangLongLong0) : ("" + paymentCoinJavaLangLongLong0);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, paymentTitle);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, androidxDatabindingConvertersStringConverterToStringJavaLangLongPayment);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Color uses mask 0x51 and the coin text 0x61, so a status change recolors the coin
            // without rebuilding its text.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorResIfSet(this.coinText, colorResId);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.coinText, stringValueOfPaymentCoin);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The bottom-line background and dateText both take the contents, so bit 0x2 redraws
            // both; the line uses common_background_3, common_background and the dp1 dimension.
            ViewStyles.setBottomLineBackgroundWithTag(this.rootLayout, getColorFromResource(this.rootLayout, R.color.common_background_3), getColorFromResource(this.rootLayout, R.color.common_background), this.rootLayout.getResources().getDimension(R.dimen.dp1), paymentContents);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.dateText, paymentContents);
        }
    }
}

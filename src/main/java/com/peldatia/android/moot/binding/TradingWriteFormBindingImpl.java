/*
 * Binds the trade-write form to a trading view model. The buy and sell buttons are coloured by the
 * model's buy and sell state, and the goods row shows a name, hint and image or a placeholder. The
 * title field shows the game id with a badge, and five clickable views pass clicks with the
 * current model to the listener. The model is observed in slot 0, and onChangeViewModel maps each
 * notified property id to one dirty bit, so executeBindings recomputes only the views whose masks
 * match. Bit 0x400 is the full refresh and also wires the click listeners.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.Goods;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.board.create.TradingWriteViewModel;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class TradingWriteFormBindingImpl extends TradingWriteFormBinding implements ItemClickListener.ItemClickCallback {

    // region data binding

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView1;
    private final View.OnClickListener mCallback4;
    private final TextView mboundView2;
    private final ConstraintLayout mboundView3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final CustomStyleTextView mboundView5;
    private final ConstraintLayout mboundView8;
    private final ImageView mboundView9;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Index 14, the form layout, is found by its view id rather than a binding tag, which is
        // why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_trade_pokemon_update_form_ll, 14);
    }

    public TradingWriteFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TradingWriteFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views taken by index: 10 is the thumbnail, 7 the badge, 6 the title edit, 4 the subtitle
        // and 14 the form layout; the other indices fill the private mboundView fields named after
        // them.
        super(bindingComponent, root, 1, (ImageView) bindings[10], (ImageView) bindings[7],
                (CustomStyleEditText) bindings[6], (CustomStyleTextView) bindings[4],
                (LinearLayout) bindings[14]);
        thumbnailView.setTag(null);
        badgeView.setTag(null);
        titleEdit.setTag(null);
        subtitleText.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView11 = (ImageView) bindings[11];
        mboundView11.setTag(null);
        mboundView12 = (ImageView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (CustomStyleTextView) bindings[13];
        mboundView13.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (ConstraintLayout) bindings[3];
        mboundView3.setTag(null);
        mboundView5 = (CustomStyleTextView) bindings[5];
        mboundView5.setTag(null);
        mboundView8 = (ConstraintLayout) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (ImageView) bindings[9];
        mboundView9.setTag(null);
        setRootTag(root);
        // Each id comes back to onItemClick: 1 clears the title, 2 is buy, 3 sell, 4 goods and 5
        // the trading form.
        mCallback4 = new ItemClickListener(this, 4);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view mask tested in executeBindings before the image step contains 0x400, so
            // this single bit recomputes every view and rewires the click listeners.
            mDirtyFlags = 1024L;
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
        if (306 == variableId) {
            setViewModel((TradingWriteViewModel) variable);
        } else if (410 != variableId) {
            return false;
        } else {
            setListener((TradeWriteActivity.TradeWriteListener) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TradingWriteViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(TradingWriteViewModel tradingViewModel, int fieldId) {
        // Property id to bit: BR._all gives 1, 4 gives 4 (buy state), 387 gives 8 (sell state), 33
        // gives 16 (form title), 376 gives 32 (game id title), 270 gives 64 (game id hint), 57
        // gives 128 (goods), 420 gives 256 (small-image flag) and 364 gives 512 (goods hint); any
        // other id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 387) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 376) {
            synchronized (this) {
                mDirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 270) {
            synchronized (this) {
                mDirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 128L;
                return true;
            }
        } else if (fieldId == 420) {
            synchronized (this) {
                mDirtyFlags |= 256L;
                return true;
            }
        } else if (fieldId != 364) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 512L;
                return true;
            }
        }
    }

    // endregion data binding


    private final ImageView mboundView11;
    private final ImageView mboundView12;
    private final CustomStyleTextView mboundView13;


    public void setViewModel(TradingWriteViewModel tradingViewModel) {
        // Moves the slot-0 observer to the new model before storing it, so notifications from the
        // previous model no longer mark this binding dirty.
        updateRegistration(0, tradingViewModel);
        this.mViewModel = tradingViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }


    public void setListener(TradeWriteActivity.TradeWriteListener listener) {
        // The listener is read only in onItemClick, so bit 2 appears in no mask in executeBindings
        // and setting it redraws no view.
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final TradeWriteActivity.TradeWriteListener listener = mListener;
        final TradingWriteViewModel viewModel = mViewModel;

        String goodsImage = null;
        String formName = null;
        String titleAttrs = null;
        boolean goods = false;
        Goods viewModelGoods = null;
        String goodsName = null;
        int buyActionFillColor = 0;
        String title = null;
        String buyTitle = null;
        int buyActionBorderColor = 0;
        int sellActionFillColor = 0;
        String sellTitle = null;
        int sellActionTextColor = 0;
        int sellActionBorderColor = 0;
        int buyActionTextColor = 0;
        boolean goodsImageVisibility = false;
        boolean titleVisibility = false;
        boolean goodsMissing = false;

        // 0x7fd is every bit from 1 to 0x400 except the listener bit 2.
        if ((dirtyFlags & 0x7fdL) != 0L) {

            if ((dirtyFlags & 0x581L) != 0) {
                if (viewModel != null) {
                    // With no model the flag stays false, so the goods image goes to the round
                    // thumbnail.
                    goodsImageVisibility = viewModel.isSmallImage();
                }
                if ((dirtyFlags & 0x581L) != 0) {
                    if (goodsImageVisibility) {
                        // These derived bits record which way the flag went. Of them, only 0x4000
                        // and 0x2000000 are tested later, and one of those two is always set here,
                        // so the goods image URL is fetched whenever this block runs.
                        dirtyFlags |= 0x4000L | 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x2000000L;
                    }
                }

            }

            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    formName = viewModel.getTradingFormTitle();
                }
            }

            // Mask 0x401 has no single-property bit, so the game id and badge change only when the
            // model is replaced, notifies BR._all, or everything is invalidated; the badge shows
            // when the id is non-empty.
            if ((dirtyFlags & 0x401L) != 0) {
                if (viewModel != null) {
                    titleAttrs = viewModel.getGameId();
                }
                titleVisibility = StringUtils.isNotEmpty(titleAttrs);
            }

            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    title = viewModel.getGameIdTitle();
                }
            }

            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    viewModelGoods = viewModel.getGoods();
                }
                // goods and goodsMissing are always opposites: the first shows the image views at
                // indices 10 and 12 and the name, the second shows the image view at index 9.
                goods = viewModelGoods != null;
                goodsMissing = viewModelGoods == null;
                if (viewModelGoods != null) {
                    goodsName = viewModelGoods.getGoodsName();
                }
            }

            if ((dirtyFlags & 0x409L) != 0) {

                boolean sellSelected = false;
                if (viewModel != null) {
                    sellSelected = viewModel.isSell();
                }

                if ((dirtyFlags & 0x409L) != 0) {
                    if (sellSelected) {
                        dirtyFlags |= 0x1000L | 0x10000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x8000L | 0x20000L;
                    }
                }

                // Example: when isSell() is true, the sell button gets
                // trading_create_sell_background as both fill and border and WT as its text
                // colour; otherwise it gets TR as fill, trading_create_sell_border as border and
                // trading_create_sell as text.
                sellActionFillColor = (sellSelected) ? getColorFromResource(this.mboundView2, R.color.trading_create_sell_background)
                        : getColorFromResource(this.mboundView2, R.color.TR);
                sellActionBorderColor = (sellSelected) ? getColorFromResource(this.mboundView2, R.color.trading_create_sell_background)
                        : getColorFromResource(this.mboundView2, R.color.trading_create_sell_border);
                sellActionTextColor = (sellSelected) ? getColorFromResource(this.mboundView2, R.color.WT)
                        : getColorFromResource(this.mboundView2, R.color.trading_create_sell);
            }

            if ((dirtyFlags & 0x405L) != 0) {
                boolean buySelected = false;
                if (viewModel != null) {
                    buySelected = viewModel.isBuy();
                }

                if ((dirtyFlags & 0x405L) != 0) {
                    if (buySelected) {
                        dirtyFlags |= 0x100000L | 0x400000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x80000L | 0x200000L | 0x800000L;
                    }
                }
                // Buy mirrors sell on the other button: isBuy() true gives the buy background as
                // fill and border with WT text, and false gives TR fill with the buy border and
                // buy text colours. The two states are read independently of each other.
                buyActionTextColor = (buySelected) ? getColorFromResource(this.mboundView1, R.color.WT)
                        : getColorFromResource(this.mboundView1, R.color.trading_create_buy);
                buyActionFillColor = (buySelected) ? getColorFromResource(this.mboundView1, R.color.trading_create_buy_background)
                        : getColorFromResource(this.mboundView1, R.color.TR);
                buyActionBorderColor = (buySelected) ? getColorFromResource(this.mboundView1, R.color.trading_create_buy_background)
                        : getColorFromResource(this.mboundView1, R.color.trading_create_buy_border);
            }

            // The goods hint and game id hint go into buyTitle and sellTitle, which set the hints
            // of the goods name text and the title edit, not the buttons.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    buyTitle = viewModel.getGoodsHint();
                }
            }

            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    sellTitle = viewModel.getGameIdHint();
                }
            }

        }

        // Goods are read again because the goods block above runs only under its own mask; for
        // example, a change to the small-image flag alone skips it. With no goods the URL stays
        // null and both image loads below get null.
        if ((dirtyFlags & 0x2004000L) != 0) {

            if (viewModel != null) {
                viewModelGoods = viewModel.getGoods();
            }

            if (viewModelGoods != null) {
                goodsImage = viewModelGoods.getImageUrl();
            }
        }

        if ((dirtyFlags & 0x481L) != 0) {
            // Visibility here follows only whether goods exist, while which view gets the image
            // follows the small-image flag in the next block.
            ViewStyles.setVisible(this.thumbnailView, goods);
            ViewStyles.setVisible(this.mboundView12, goods);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mboundView13, goodsName);
            ViewStyles.setVisible(this.mboundView9, goodsMissing);
        }

        if ((dirtyFlags & 0x581L) != 0) {

            String sellImageUrl = null;
            String buyImageUrl = null;

            // the square image view takes the goods image, otherwise the round thumbnail does
            if (goodsImageVisibility) {
                // Example: with isSmallImage() false and an image URL, the round thumbnailView
                // gets the URL with the CIRCLE transform, and view 11 gets null and is also hidden
                // by the following visibility step.
                buyImageUrl = goodsImage;
            } else {
                sellImageUrl = goodsImage;
            }

            if ((dirtyFlags & 0x581L) != 0) {
                ImageBindingAdapter.loadImage(this.thumbnailView, sellImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
                ImageBindingAdapter.loadImage(this.mboundView11, buyImageUrl, ImageLoader.ImageSize.SQUARE_THUMB);
            }

        }

        if ((dirtyFlags & 0x501L) != 0) {
            // Mask 0x501 leaves out the goods bit, so view 11's visibility tracks only the
            // small-image flag, even when there are no goods.
            ViewStyles.setVisible(this.mboundView11, goodsImageVisibility);
        }

        if ((dirtyFlags & 0x401L) != 0) {
            ViewStyles.setVisible(this.badgeView, titleVisibility);
            TextViewBindingAdapter.setText(this.titleEdit, titleAttrs);
        }

        if ((dirtyFlags & 0x441L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setHint(this.titleEdit, sellTitle);
        }

        if ((dirtyFlags & 0x411L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.subtitleText, formName);
        }

        if ((dirtyFlags & 0x405L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.mboundView1, buyActionTextColor);
            // Builds a rounded background from the dp1 and dp22 dimensions with the border and
            // fill colours worked out above, passing the two nulls as they are.
            ViewStyles.setRoundedBackground(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.dp1),
                    buyActionBorderColor, this.mboundView1.getResources().getDimension(R.dimen.dp22),
                    null, null, buyActionFillColor);

        }

        if ((dirtyFlags & 0x601L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setHint(this.mboundView13, buyTitle);
        }

        if ((dirtyFlags & 0x409L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.mboundView2, sellActionTextColor);
            ViewStyles
                    .setRoundedBackground(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.dp1),
                            sellActionBorderColor, this.mboundView2.getResources().getDimension(R.dimen.dp22), null, null, sellActionFillColor);

        }

        if ((dirtyFlags & 0x421L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.mboundView5, title);
        }

        if ((dirtyFlags & 0x400L) != 0) {
            // Wiring happens only under the full-refresh bit, that is on the first bind and after
            // invalidateAll; the callbacks read the listener and model at click time, so later
            // setters need no rewiring.
            this.badgeView.setOnClickListener(this.mCallback1);
            this.mboundView1.setOnClickListener(this.mCallback2);
            this.mboundView2.setOnClickListener(this.mCallback3);
            this.mboundView3.setOnClickListener(this.mCallback5);
            this.mboundView8.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void onItemClick(int i, View sender) {
        // Each case reads the listener and model afresh; with no listener the click is dropped,
        // while a null model is passed on. Ids without a case do nothing.
        switch (i) {
            case 2:
                com.peldatia.android.moot.feature.board.TradeWriteActivity.TradeWriteListener listener = this.mListener;
                com.peldatia.android.moot.entity.board.create.TradingWriteViewModel viewModel = this.mViewModel;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onBuyClick(sender, viewModel);
                }
                break;
            case 3:
                listener = this.mListener;
                viewModel = this.mViewModel;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onSellClick(sender, viewModel);
                }
                break;
            case 5:
                listener = this.mListener;
                viewModel = this.mViewModel;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onTradingFormClick(sender, viewModel);
                }
                break;
            case 1:
                listener = this.mListener;
                viewModel = this.mViewModel;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onTitleClear(sender, viewModel);
                }
                break;
            case 4:
                listener = this.mListener;
                viewModel = this.mViewModel;
                listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.onGoodsClick(sender, viewModel);
                }
                break;
            default:
                break;
        }
    }

}

/*
 * Binds a coin tipping popup layout to a TippingState and to the UserProfile that state returns,
 * and forwards clicks to a TippingClickListener. The two setters and the observable callbacks only
 * set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * and refreshes only the views whose mask matches. The state is observed in local slot 1 and its
 * profile in slot 0; the profile registration moves each time the profile block runs. The handler
 * changes no view and is read only when a click arrives.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class CoinTippingPopupBindingImpl extends CoinTippingPopupBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views that have ids but no binding expression, mapped to their slots in the bindings array;
     * mapBindings finds the other slots through the layout's tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.dimmed, 13);
        viewsWithIds.put(R.id.coin_desc, 14);
    }

    // views
    private final TextView cancelButton;
    private final CustomStyleTextView nameTextView;
    private final TextView tipButton;
    /**
     * All four listeners call back into this binding; the number given to each one is the id that
     * onItemClick switches on.
     */
    private final View.OnClickListener tipClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener nicknameClickListener;

    /**
     * Bit set of pending updates: 0x1 profile replaced, 0x2 state replaced, 0x4 handler set, 0x8
     * and 0x10 profile fields 16 and 50, 0x20 to 0x200 state fields 342, 318, 283, 86 and 260, and
     * 0x400 full rebind. It starts at -1, but the constructor overwrites it with 0x400 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public CoinTippingPopupBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 is the size of the bindings array; slots 13 and 14 are filled through viewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, includes, viewsWithIds));
    }

    private CoinTippingPopupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 is the number of observable local field slots, the profile in 0 and the state in 1.
        super(bindingComponent, view, 2
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (ProfileImageView) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[13]
            , (CustomStyleEditText) bindings[7]
            , (ProfileImageView) bindings[2]
            , (CustomStyleTextView) bindings[10]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[8]
        );

        // mapBindings located these views by their tags, so each tag is cleared once the view is
        // held in a field.
        this.coinCountText.setTag(null);
        this.tipMessageText.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.messageInput.setTag(null);

        tipButton = (TextView) bindings[11];
        tipButton.setTag(null);

        cancelButton = (TextView) bindings[12];
        cancelButton.setTag(null);

        nameTextView = (CustomStyleTextView) bindings[9];
        nameTextView.setTag(null);

        this.profileImage.setTag(null);
        this.balanceText.setTag(null);
        this.timeText.setTag(null);
        this.contentFrame.setTag(null);
        this.buttonContainer.setTag(null);

        setRootTag(view);
        // Ids used by onItemClick: 3 for tipButton, 4 for cancelButton, 1 for the listener set on
        // timeText and 2 for the one set on buttonContainer.
        tipClickListener = new ItemClickListener(this, 3);
        cancelClickListener = new ItemClickListener(this, 4);
        profileClickListener = new ItemClickListener(this, 1);
        nicknameClickListener = new ItemClickListener(this, 2);
        // Schedules the first full bind, which is also when the four click listeners get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, because 0x400 is in every view mask that
            // executeBindings checks, so that bit alone refreshes every view.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting to be cleared by executeBindings, including a
            // handler-only 0x4.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 410 or 306 returns false, so the caller knows the variable was not
        // set.
        if (410 == variableId) {
            setTippingHandler((CoinTippingPopupDialog.TippingClickListener) variable);
        } else if (306 == variableId) {
            setTippingState((CoinTippingPopupDialog.TippingState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTippingHandler(CoinTippingPopupDialog.TippingClickListener tippingHandler) {
        this.tippingHandler = tippingHandler;
        synchronized (this) {
            // Bit 0x4 is in no mask that executeBindings checks, so a new handler changes no view;
            // onItemClick reads this field at click time.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setTippingState(CoinTippingPopupDialog.TippingState tippingState) {
        // The slot-1 observer moves to the new state before the state is stored, so changes on the
        // previous state stop marking this binding dirty; a null state just drops the observer.
        updateRegistration(1, tippingState);
        this.tippingState = tippingState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a dirty bit was set and a rebind should be
        // scheduled; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onProfileChanged((UserProfile) object, fieldId);
            case 1:
                return onTippingItemChanged((CoinTippingPopupDialog.TippingState) object, fieldId);
        }
        return false;
    }

    private boolean onProfileChanged(UserProfile profile, int fieldId) {
        // A whole-object change marks the profile image block. Only field ids 16 and 50 set their
        // own bits, so any other profile field leaves the views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onTippingItemChanged(CoinTippingPopupDialog.TippingState tippingItem, int fieldId) {
        // Each watched field sets its own bit so that only the block reading it reruns. For
        // example, field 283 gives 0x80, which falls only in mask 0x482, so only buttonContainer's
        // selected state and alpha are reapplied.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 342) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 318) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 283) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 260) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving while views are
        // being set mark bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final CoinTippingPopupDialog.TippingClickListener tippingHandler = this.tippingHandler;
        final CoinTippingPopupDialog.TippingState tippingItem = this.tippingState;

        float profileImageMargin = 0.0f;
        boolean tippingItemIsQna;
        String coinAmountText;
        String descriptionText;
        boolean tippingItemIsNotQna;
        String tippingCountText;
        float profileImageSize;
        String tippingItemImageUrl;
        CharSequence tippingItemCoinText;
        float tippingItemAlpha;
        String tippingItemProfileProfileImageUrl;
        boolean tippingItemProfileProfileImageGif;
        String coinCountString;
        boolean tippingItemIsTipEnabled;
        String coinBalanceText;
        boolean tippingItemIsSelected;
        // 0x7fb is every bit except 0x4, so a handler-only change skips all of the computation
        // below.
        if ((dirtyFlags & 0x7fbL) != 0) {
            // 0x482 covers a full rebind, a replaced state or field 283. A selection gives alpha
            // 1.0; no selection gives 0.5.
            long selectionFlags = dirtyFlags & 0x482L;
            if (selectionFlags != 0) {
                tippingItemIsSelected = (tippingItem != null) ? tippingItem.hasSelection() : false;
                if (selectionFlags != 0) {
                    if (tippingItemIsSelected) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                tippingItemAlpha = tippingItemIsSelected ? 1.0f : 0.5f;
            } else {
                tippingItemAlpha = 0.0f;
                tippingItemIsSelected = false;
            }

            // 0x402 covers a new state or a full rebind. isQuestion then picks the image size and
            // left margin, the description string, and which of coinCountText, avatarImage and
            // balanceText are shown.
            long typeFlags = dirtyFlags & 0x402L;
            if (typeFlags != 0) {
                long coinAmount;
                long tippingCount;
                if (tippingItem != null) {
                    tippingItemIsQna = tippingItem.isQuestion();
                    coinAmount = tippingItem.getTipUnit();
                    tippingItemImageUrl = tippingItem.getIconUrl();
                    tippingCount = tippingItem.getSelectedCoin();
                } else {
                    // With no state, both counts show 0 and the non-question layout is used.
                    coinAmount = 0L;
                    tippingCount = 0L;
                    tippingItemIsQna = false;
                    tippingItemImageUrl = null;
                }
                if (typeFlags != 0) {
                    if (tippingItemIsQna) {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x4000L | 0x10000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800L | 0x2000L | 0x8000L;
                    }
                }
                // A question state gets a dp72 image with a dp60 left margin; any other state gets
                // dp90 with a dp0 margin.
                profileImageMargin = tippingItemIsQna ? this.profileImage.getResources().getDimension(R.dimen.dp60) : this.profileImage.getResources().getDimension(R.dimen.dp0);
                tippingItemIsNotQna = !tippingItemIsQna;
                descriptionText = tippingItemIsQna ? this.nameText.getResources().getString(R.string.qna_tipping_desc) : this.nameText.getResources().getString(R.string.post_tipping_desc);
                profileImageSize = tippingItemIsQna ? this.profileImage.getResources().getDimension(R.dimen.dp72) : this.profileImage.getResources().getDimension(R.dimen.dp90);
                coinAmountText = String.valueOf(coinAmount);
                tippingCountText = String.valueOf(tippingCount);
            } else {
                tippingItemIsQna = false;
                tippingItemIsNotQna = false;
                tippingCountText = null;
                descriptionText = null;
                tippingItemImageUrl = null;
                coinAmountText = null;
                profileImageSize = 0.0f;
            }

            if ((dirtyFlags & 0x422L) != 0) {
                // Field 342 or a new state refreshes the remaining count; with no state it shows
                // "0".
                coinCountString = String.valueOf(tippingItem != null ? tippingItem.getRemainingCoin() : 0L);
            } else {
                coinCountString = null;
            }

            // This block re-registers slot 0 on every run, so the observer always follows the
            // current state's profile. A null profile clears the image url and the gif flag.
            if ((dirtyFlags & 0x41bL) != 0) {
                UserProfile tippingItemProfile = (tippingItem != null) ? tippingItem.getProfile() : null;
                updateRegistration(0, tippingItemProfile);
                if (tippingItemProfile != null) {
                    tippingItemProfileProfileImageGif = tippingItemProfile.isProfileImageGif();
                    tippingItemProfileProfileImageUrl = tippingItemProfile.getProfileImageUrl();
                } else {
                    tippingItemProfileProfileImageUrl = null;
                    tippingItemProfileProfileImageGif = false;
                }
            } else {
                tippingItemProfileProfileImageUrl = null;
                tippingItemProfileProfileImageGif = false;
            }

            // Field 260 or a new state reads isEnabled. Without a state the flag is false, which
            // disables cancelButton below.
            if ((dirtyFlags & 0x602L) != 0 && tippingItem != null) {
                tippingItemIsTipEnabled = tippingItem.isEnabled();
            } else {
                tippingItemIsTipEnabled = false;
            }

            if ((dirtyFlags & 0x502L) != 0) {
                // Field 86: the maximum is wrapped in parentheses, so 30 becomes "(30)"; with no
                // state it shows "(0)".
                coinBalanceText = "(" + String.valueOf(tippingItem != null ? tippingItem.getMaxSelectable() : 0) + ")";
            } else {
                coinBalanceText = null;
            }

            // Field 318: the state's available text goes into coinCountText; with no state it is
            // null.
            if ((dirtyFlags & 0x442L) != 0 && tippingItem != null) {
                tippingItemCoinText = tippingItem.getAvailableText();
            } else {
                tippingItemCoinText = null;
            }
        } else {
            tippingItemIsTipEnabled = false;
            tippingItemCoinText = null;
            profileImageMargin = 0.0f;
            coinCountString = null;
            coinBalanceText = null;
            tippingItemIsQna = false;
            tippingItemIsNotQna = false;
            tippingCountText = null;
            descriptionText = null;
            tippingItemImageUrl = null;
            coinAmountText = null;
            profileImageSize = 0.0f;
            tippingItemIsSelected = false;
            tippingItemProfileProfileImageUrl = null;
            tippingItemProfileProfileImageGif = false;
            tippingItemAlpha = 0.0f;
        }
        // Each view update below repeats the mask used above, so a value is applied only in a pass
        // where it was computed.
        if ((dirtyFlags & 0x442L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.coinCountText, tippingItemCoinText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            ViewStyles.setVisible(this.coinCountText, tippingItemIsNotQna);
            ViewStyles.setVisible(this.avatarImage, tippingItemIsQna);
            ImageBindingAdapter.loadImage(this.avatarImage, tippingItemImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
            TextViewBindingAdapter.setText(this.nameText, descriptionText);
            TextViewBindingAdapter.setText(this.messageInput, tippingCountText);
            TextViewBindingAdapter.setText(this.nameTextView, coinAmountText);
            ViewStyles.setLayoutWidthPx(this.profileImage, profileImageSize);
            ViewStyles.setLayoutHeightPx(this.profileImage, profileImageSize);
            ViewStyles.setLeftMargin(this.profileImage, profileImageMargin);
            ViewStyles.setVisible(this.balanceText, tippingItemIsQna);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            TextViewBindingAdapter.setText(this.tipMessageText, coinCountString);
        }
        // Full rebind only: the rounded background and the four click listeners depend on no
        // variable, so they are set once.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewStyles.setRoundedBackground(this.messageInput, 0f, 0, this.messageInput.getResources().getDimension(R.dimen.dp6), null, null, getColorFromResource(this.messageInput, R.color.common_background_3));
            this.tipButton.setOnClickListener(tipClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.timeText.setOnClickListener(profileClickListener);
            this.buttonContainer.setOnClickListener(nicknameClickListener);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.cancelButton.setEnabled(tippingItemIsTipEnabled);
        }
        if ((dirtyFlags & 0x41bL) != 0) {
            ImageBindingAdapter.loadImage(this.profileImage, tippingItemProfileProfileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_90, tippingItemProfileProfileImageGif);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.balanceText, coinBalanceText);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            ViewStyles.setSelectedState(this.buttonContainer, tippingItemIsSelected);
            ViewStyles.setAlphaValue(this.buttonContainer, tippingItemAlpha);
        }
    }

    @Override
    public final void onItemClick(int postion, View view) {
        // Each case reads the current handler and state at click time and passes the state on,
        // even when it is null; with no handler the click is ignored. 1 (timeText) calls onCancel,
        // 2 (buttonContainer) onConfirm, 3 (tipButton) onReset and 4 (cancelButton) onIncrease.
        switch (postion) {
            case 1: {
                final CoinTippingPopupDialog.TippingClickListener tippingHandler = this.tippingHandler;
                final CoinTippingPopupDialog.TippingState tippingItem = this.tippingState;
                final boolean tippingHandlerMixTippingHandler = (tippingHandler != null);
                if (tippingHandlerMixTippingHandler) {
                    tippingHandler.onCancel(view, tippingItem);
                }
                break;
            }
            case 2: {
                final CoinTippingPopupDialog.TippingClickListener tippingHandler = this.tippingHandler;
                final CoinTippingPopupDialog.TippingState tippingItem = this.tippingState;
                final boolean tippingHandlerMixTippingHandler = (tippingHandler != null);
                if (tippingHandlerMixTippingHandler) {
                    tippingHandler.onConfirm(view, tippingItem);
                }
                break;
            }
            case 3: {
                final CoinTippingPopupDialog.TippingClickListener tippingHandler = this.tippingHandler;
                final CoinTippingPopupDialog.TippingState tippingItem = this.tippingState;
                final boolean tippingHandlerMixTippingHandler = (tippingHandler != null);
                if (tippingHandlerMixTippingHandler) {
                    tippingHandler.onReset(view, tippingItem);
                }
                break;
            }
            case 4: {
                final CoinTippingPopupDialog.TippingClickListener tippingHandler = this.tippingHandler;
                final CoinTippingPopupDialog.TippingState tippingItem = this.tippingState;
                final boolean tippingHandlerMixTippingHandler = (tippingHandler != null);
                if (tippingHandlerMixTippingHandler) {
                    tippingHandler.onIncrease(view, tippingItem);
                }
                break;
            }
            default:
                break;
        }
    }
}

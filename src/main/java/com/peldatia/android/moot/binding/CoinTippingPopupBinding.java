/*
 * Abstract binding for a coin tipping popup layout. Its constructor receives the already-found
 * views from a concrete subclass and exposes them as public final fields, so other code can reach
 * them directly. The tipping state and click handler are held as protected variables that the
 * subclass's abstract setters fill in and its bindings read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;

public abstract class CoinTippingPopupBinding extends ViewDataBinding {

    /**
     * These fields are protected so the subclass can read them when it applies bindings, and they
     * stay null until the matching setter runs.
     */
    protected CoinTippingPopupDialog.TippingState tippingState;
    protected CoinTippingPopupDialog.TippingClickListener tippingHandler;
    public final TextView coinCountText;
    public final TextView tipCountText;
    public final TextView tipMessageText;
    public final ProfileImageView avatarImage;
    public final TextView nameText;
    public final View dividerView;
    public final CustomStyleEditText messageInput;
    public final ProfileImageView profileImage;
    public final CustomStyleTextView balanceText;
    public final TextView timeText;
    public final FrameLayout contentFrame;
    public final LinearLayout buttonContainer;

    /**
     * Every view is stored as given, with no null check, and localFieldCount is passed to
     * ViewDataBinding to size its observed fields.
     */
    protected CoinTippingPopupBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final TextView coinCountText, final TextView tipCountText, final TextView tipMessageText, final ProfileImageView avatarImage, final TextView nameText, final View dividerView, final CustomStyleEditText messageInput, final ProfileImageView profileImage, final CustomStyleTextView balanceText, final TextView timeText, final FrameLayout contentFrame, final LinearLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.coinCountText = coinCountText;
        this.tipCountText = tipCountText;
        this.tipMessageText = tipMessageText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
        this.messageInput = messageInput;
        this.profileImage = profileImage;
        this.balanceText = balanceText;
        this.timeText = timeText;
        this.contentFrame = contentFrame;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Both setters are abstract, so a concrete subclass decides how storing each value schedules a
     * rebind.
     */
    public abstract void setTippingHandler(final CoinTippingPopupDialog.TippingClickListener p0);

    public abstract void setTippingState(final CoinTippingPopupDialog.TippingState p0);

}

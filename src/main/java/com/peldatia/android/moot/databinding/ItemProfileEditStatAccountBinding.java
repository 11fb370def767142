/*
 * Declares the views of a stat account row and its two variables, account and listener. In the
 * implementation, setAccount and setListener only store the value and schedule a rebind. The
 * account decides the verified mark and the icon, while the listener is read only when a click
 * happens, so the two may be set in either order.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.profile.account.StatAccount;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.profile.account.StatAccountView;

/**
 * Base for a stat account row, exposing its views and holding an account and a presenter for
 * clicks.
 */
public abstract class ItemProfileEditStatAccountBinding extends ViewDataBinding {
    /**
     * Visible only when the bound account is verified, and hidden when the account is null.
     */
    public final View verifiedIcon;
    public final CustomStyleTextView platformText;
    public final CustomStyleTextView regionText;
    public final CustomStyleEditText idEdit;
    public final FrameLayout iconFrame;
    /**
     * Not observed for field changes, so edits to it show only after setAccount is called again.
     */
    protected StatAccount account;
    /**
     * May be null; clicks are then ignored.
     */
    protected StatAccountView.StatAccountPresenter listener;

    protected ItemProfileEditStatAccountBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
        , final View verifiedIcon, final CustomStyleTextView platformText, final CustomStyleTextView regionText, final CustomStyleEditText idEdit, final FrameLayout iconFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifiedIcon = verifiedIcon;
        this.platformText = platformText;
        this.regionText = regionText;
        this.idEdit = idEdit;
        this.iconFrame = iconFrame;
    }

    public abstract void setAccount(final StatAccount account);

    /**
     * The presenter is read at click time. A platformText click calls onAccountClick and a
     * regionText click calls onAccountMenu, each with the current account.
     */
    public abstract void setListener(final StatAccountView.StatAccountPresenter listener);

}

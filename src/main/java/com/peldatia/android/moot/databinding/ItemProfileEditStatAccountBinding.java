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
    public final View verifiedView;
    public final CustomStyleTextView nameText;
    public final CustomStyleTextView bioText;
    public final CustomStyleEditText bioEdit;
    public final FrameLayout iconFrame;
    protected StatAccount account;
    /**
     * May be null; clicks are then ignored.
     */
    protected StatAccountView.StatAccountPresenter listener;

    protected ItemProfileEditStatAccountBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
        , final View verifiedView, final CustomStyleTextView nameText, final CustomStyleTextView bioText, final CustomStyleEditText bioEdit, final FrameLayout iconFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifiedView = verifiedView;
        this.nameText = nameText;
        this.bioText = bioText;
        this.bioEdit = bioEdit;
        this.iconFrame = iconFrame;
    }

    public abstract void setAccount(final StatAccount account);

    public abstract void setListener(final StatAccountView.StatAccountPresenter listener);

}

/*
 * Declares the views of an editable game-account row: a verified marker view, a clear button, an
 * ID edit field, a name text and an icon frame, all final and set by the constructor, plus a
 * GameAccount variable. verifiedIcon is a plain public field because the subclass assigns it after
 * this constructor returns. setAccount is left to the subclass, which also observes the account
 * for changes.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.profile.account.GameAccount;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class ItemProfileEditGameAccountBinding extends ViewDataBinding {
    public final View verifiedView;
    public final ImageView clearButton;
    public final CustomStyleEditText idEdit;
    public final CustomStyleTextView nameText;
    public final FrameLayout iconFrame;
    /** The verified mark (set by the subclass); tapping it tells the user a verified account cannot change. */
    public ImageView verifiedIcon;
    /**
     * Set by setAccount, which also registers it for change callbacks.
     */
    protected GameAccount account;

    protected ItemProfileEditGameAccountBinding(final DataBindingComponent _bindingComponent, final View _root, final int _localFieldCount
        , final View verifiedView, final ImageView clearButton, final CustomStyleEditText idEdit, final CustomStyleTextView nameText, final FrameLayout iconFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifiedView = verifiedView;
        this.clearButton = clearButton;
        this.idEdit = idEdit;
        this.nameText = nameText;
        this.iconFrame = iconFrame;
    }

    public abstract void setAccount(final GameAccount account);

}

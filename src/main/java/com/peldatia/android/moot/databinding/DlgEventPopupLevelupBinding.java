/*
 * Base binding for the level-up event popup. It exposes the content layout and title text view and
 * holds the Popup.LevelUpPopup that drives them. The constructor assigns the views once, and the
 * subclass implements setPopup to store the popup and refresh the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class DlgEventPopupLevelupBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CustomStyleTextView titleText;
    @Bindable
    protected Popup.LevelUpPopup levelUpPopup;

    protected DlgEventPopupLevelupBinding(final DataBindingComponent bindingComponent, final View root,
                             final int localFieldCount, final LinearLayout contentLayout,
                             final CustomStyleTextView Text) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = Text;
    }

    public abstract void setPopup(@Nullable Popup.LevelUpPopup popup);
}

/*
 * Holds typed references to the views of an event popup notice dialog and to the notice it shows.
 * Callers can then reach the close, don't-show and two action buttons, the image and the scroll
 * view without any lookups. A concrete subclass passes the resolved views to the constructor and
 * implements setNotice, which fills them from the notice.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.PopupNotice;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;

public abstract class DlgEventPopupNoticeBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final TextView dontShowButton;
    @NonNull
    public final CustomStyleTextView firstButton;
    @NonNull
    public final CustomStyleTextView secondButton;
    @NonNull
    public final View eventBottom;
    @NonNull
    public final AspectRatioImageView image;
    @NonNull
    public final ScrollView scrollView;
    @Bindable
    protected PopupNotice notice;

    /**
     * Views arrive already resolved from the inflated layout. localFieldCount is the number of
     * observable objects the subclass tracks and goes straight to ViewDataBinding.
     */
    protected DlgEventPopupNoticeBinding(final DataBindingComponent bindingComponent, final View root,
                             final int localFieldCount, final TextView closeButton,
                             final TextView dontShowButton, final CustomStyleTextView firstButton,
                             final CustomStyleTextView secondButton, final View eventBottom,
                             final AspectRatioImageView image, final ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.dontShowButton = dontShowButton;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.eventBottom = eventBottom;
        this.image = image;
        this.scrollView = scrollView;
    }

    public abstract void setNotice(@Nullable PopupNotice notice);
}

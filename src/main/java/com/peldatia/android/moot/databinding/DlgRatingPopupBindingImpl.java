/*
 * Binds a Popup.RatingViewData onto the rating popup: message, image, two button labels and the
 * visibility of the second button and of one plain view. setViewData stores the data and sets bit
 * 1, and invalidateAll sets bit 2. executeBindings clears the flags under the lock and, if either
 * bit was set, copies the values into the views. No part of the binding depends on bit 2 alone.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class DlgRatingPopupBindingImpl extends DlgRatingPopupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View mboundView4;
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1;

    static {
        // Maps the close button's id to slot 6, which the constructor casts to closeButton; it is
        // the only view that receives no data.
        sViewsWithIds.put(R.id.close_button, 6);
    }

    public DlgRatingPopupBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private DlgRatingPopupBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order is 6 close button, 3 first button, 1 image, 2 message and 5 second button;
        // slot 4 is a plain View kept in a private field.
        super(dataBindingComponent, view, 0, (ImageView) objArr[6], (CustomStyleTextView) objArr[3], (ImageView) objArr[1], (CustomStyleTextView) objArr[2], (CustomStyleTextView) objArr[5]);
        this.firstButton.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (FrameLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) objArr[4];
        this.mboundView4.setTag(null);
        this.messageText.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask 3 used by executeBindings, so a full invalidate rebinds
            // every value.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Any other id returns false, reporting that the variable was not set on this binding.
        if (306 == i) {
            setViewData((Popup.RatingViewData) obj);
            return true;
        }
        return false;
    }

    @Override // com.peldatia.android.moot.databinding.DlgRatingPopupBinding
    public void setViewData(Popup.RatingViewData ratingViewData) {
        this.viewData = ratingViewData;
        synchronized (this) {
            // The update is deferred: the views change only on the next executeBindings pass.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        String bannerText;
        String str;
        String str2;
        String str3;
        boolean secondButtonVisible;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Popup.RatingViewData ratingViewData = this.viewData;
        // No relevant bit or null data both yield null texts and a false second-button flag.
        if ((j & 3) == 0 || ratingViewData == null) {
            bannerText = null;
            str = null;
            str2 = null;
            str3 = null;
            secondButtonVisible = false;
        } else {
            str2 = ratingViewData.getSecondButtonText();
            secondButtonVisible = ratingViewData.isSecondButtonVisible();
            str = ratingViewData.getMessage();
            // bannerText carries the first button's label.
            bannerText = ratingViewData.getFirstButtonText();
            str3 = ratingViewData.getImageUrl();
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.firstButton, bannerText);
            ImageBindingAdapter.loadImageWithPlaceholder(this.imageView, str3, ImageLoader.ImageSize.NOT_MODIFY, R.drawable.img_guest_placeholder);
            // The plain view in slot 4 follows the same flag as the second button, so both show or
            // hide together.
            ViewStyles.setVisible(this.mboundView4, secondButtonVisible);
            TextViewBindingAdapter.setText(this.messageText, str);
            TextViewBindingAdapter.setText(this.secondButton, str2);
            ViewStyles.setVisible(this.secondButton, secondButtonVisible);
        }
    }
}

/*
 * Binds one badge cell of a picker: a badge image, a background view shown only while the badge is
 * equipped, and a click on the root frame that hands the badge to the picker listener. setBadge
 * observes the badge in slot 0 and sets bit 0x1, a change to its field 30 sets 0x4, and
 * invalidateAll sets 0x8. executeBindings clears these bits under the lock and refreshes only the
 * views whose masks they hit. The picker appears in no view; onItemClick reads it when a click
 * arrives.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.inventory.BadgeInventory;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.picker.BasePicker;

public class ItemViewPickerBadgeBindingImpl extends ItemViewPickerBadgeBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.ImageView badgeImage;
    @NonNull
    private final android.view.View badgeBackground;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // Dirty flag
    private long mDirtyFlags = -1L;

    public ItemViewPickerBadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // Three slots: 0 the root frame, 1 the badge image, 2 the equipped background.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));

    }
    private ItemViewPickerBadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 1
                );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[1];
        this.badgeImage.setTag(null);
        this.badgeBackground = (android.view.View) bindings[2];
        this.badgeBackground.setTag(null);

        setRootTag(root);

        // Created once and attached to the root frame on the first full pass. It is given this
        // binding, which implements ItemClickCallback, and the source id 1.
        this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit that attaches the click listener and applies the rounded
            // backgrounds with their dimensions.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 and 306 are BR ids; here 306 routes to the badge setter. An unknown id returns
        // false.
        if (410 == variableId) {
            setPicker((BasePicker.Listener) variable);
        }
        else if (306 == variableId) {
            setBadge((BadgeInventory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPicker(@Nullable BasePicker.Listener picker) {
        // The listener is read at click time by onItemClick, not by executeBindings.
        this.picker = picker;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setBadge(@Nullable BadgeInventory badge) {
        // Moves slot 0 to the new badge, so its field changes reach onBadgeChanged and the old
        // badge stops being observed.
        updateRegistration(0, badge);
        this.badgeInventory = badge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onBadgeChanged((BadgeInventory) object, fieldId);
        }
        return false;
    }
    private boolean onBadgeChanged(BadgeInventory badge, int fieldId) {
        // BR._all is treated as a new badge (0x1), which reloads both the image and the equipped
        // state. Field 30 sets 0x4, which refreshes only the equipped background.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 30: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared together under the lock, so bits set during this pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BasePicker.Listener picker = this.picker;
        BadgeInventory badge = this.badgeInventory;
        boolean badgeEquipped = false;
        java.lang.String badgeImageUrl = null;
        float rootFrameGetResourcesGetDimensionRDimenDp5 = 0;
        float badgeBackgroundGetResourcesGetDimensionRDimenDp2 = 0;
        float badgeBackgroundGetResourcesGetDimensionRDimenDp5 = 0;

        // Worked case: field 30 changed, so the bits are 0x4. Mask 0xd matches, so equipped is
        // re-read and the background toggled; 0x9 does not match, so the image is not reloaded.
        if ((dirtyFlags & 0xdL) != 0) {
            // A null badge leaves equipped false and the URL null, which hides the background.
            if (badge != null) {
                // read badge.equipped
                badgeEquipped = badge.isEquipped();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (badge != null) {
                // read badge.imageUrl
                badgeImageUrl = badge.getImageUrl();
            }
        }
        // The dimensions are read only on a full pass, since no variable feeds them.
        if ((dirtyFlags & 0x8L) != 0) {
                // read rootFrame.getResources().getDimension(R.dimen.dp5)
                rootFrameGetResourcesGetDimensionRDimenDp5 = this.rootFrame.getResources().getDimension(R.dimen.dp5);
                // read badgeBackground.getResources().getDimension(R.dimen.dp2)
                badgeBackgroundGetResourcesGetDimensionRDimenDp2 = this.badgeBackground.getResources().getDimension(R.dimen.dp2);
                // read badgeBackground.getResources().getDimension(R.dimen.dp5)
                badgeBackgroundGetResourcesGetDimensionRDimenDp5 = this.badgeBackground.getResources().getDimension(R.dimen.dp5);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            this.rootFrame.setOnClickListener(clickListener);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.rootFrame, 0, 0, rootFrameGetResourcesGetDimensionRDimenDp5, null, null, getColorFromResource(this.rootFrame, R.color.picker_badge_background));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.badgeBackground, badgeBackgroundGetResourcesGetDimensionRDimenDp2, getColorFromResource(this.badgeBackground, R.color.WT), badgeBackgroundGetResourcesGetDimensionRDimenDp5, null, null, 0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImage, badgeImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.badgeBackground, badgeEquipped);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // picker
        BasePicker.Listener picker = this.picker;
        boolean pickerNull = false;
        // badge
        BadgeInventory badge = this.badgeInventory;

        // picker != null
        pickerNull = (picker) != (null);
        if (pickerNull) {


            // Passes the clicked view and the badge current at click time, which may be null.
            // sourceId is not used, and with no picker set the click does nothing.
            picker.onItemClick(callbackArg_0, badge);
        }
    }
    /* flag mapping
        flag 0 (0x1L): badge
        flag 1 (0x2L): picker
        flag 2 (0x4L): badge.equipped
        flag 3 (0x8L): all bindings
    flag mapping end*/
}

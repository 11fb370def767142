/*
 * Binds a ticket-detail popup dialog. The popup's view data supplies a title, an image URL, entry
 * and total counts and an end flag, and these are written into four text views and an image view.
 * A caller sets the popup through setPopup or setVariable. That call, or a whole-object change on
 * the observed view data, sets bits in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and pushes the values to the views. Bit 0x1
 * marks a view-data change, 0x2 a new popup and 0x4 a full refresh, which also restyles the
 * rounded root background.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class DlgPopupTicketDetailBindingImpl extends DlgPopupTicketDetailBinding {

    /**
     * No layouts are included, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no bindings to slots 7 and 8 of the bindings array, after
     * the bound views in slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout mFrame;
    private final ConstraintLayout mRoot;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.dot, 7);
        sViewsWithIds.put(R.id.bottom, 8);
    }

    public DlgPopupTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the bound views 0 to 6 plus the two id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DlgPopupTicketDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, reserves one observable slot, used for the popup's view data. The
        // array indices follow sViewsWithIds and the layout tags; for example, slot 8 is the
        // bottom view and slot 7 the dot.
        super(bindingComponent, root, 1
                , (View) bindings[8]
                , (View) bindings[7]
                , (CustomStyleTextView) bindings[6]
                , (CustomStyleTextView) bindings[4]
                , (AspectRatioImageView) bindings[2]
                , (CustomStyleTextView) bindings[3]
                , (CustomStyleTextView) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find each view.
        this.statusText.setTag(null);
        this.entryCountText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        this.mFrame = (FrameLayout) bindings[0];
        this.mFrame.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.totalCountText.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and also sets the
        // background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 requests a full rebind
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the full-refresh bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 306 is accepted; any other id returns false, so the caller can tell this binding
        // ignored it.
        if (306 == variableId) {
            setPopup((Popup.TicketDetailPopup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPopup(Popup.TicketDetailPopup popup) {
        // The field is written before the dirty bit is set, so a rebind that sees 0x2 also sees
        // the new popup.
        this.popup = popup;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners under the same id that setVariable accepts.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view data that executeBindings registers.
                return onChangeViewData((Popup.TicketDetailViewData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewData(Popup.TicketDetailViewData ViewData, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a notification for any single
        // field returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed under the lock, so changes that arrive during binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long viewDataTotal = 0;
        long viewDataEntry = 0;
        java.lang.String viewDataImageUrl = null;
        java.lang.String viewDataTotal_ = null;
        java.lang.String viewDataEntry_ = null;
        Popup.TicketDetailViewData viewData = null;
        // The field is read once, so the whole pass works on one popup even if setPopup runs
        // meanwhile.
        Popup.TicketDetailPopup popup = this.popup;
        java.lang.String viewDataTitle = null;
        boolean viewDataIsEnd = false;
        boolean viewDataIsNotEnd = false;

        // Mask 0x7 covers all three bits, so a popup change, a view-data change or a full refresh
        // each reread every value.
        if ((dirtyFlags & 0x7L) != 0) {

            if (popup != null) {
                viewData = popup.getViewData();
            }
            // Re-registers slot 0 on the current view data, which is null when there is no popup,
            // so a replaced object no longer marks this binding dirty.
            updateRegistration(0, viewData);

            if (viewData != null) {
                viewDataEntry = viewData.getEntry();
                viewDataImageUrl = viewData.getImageUrl();
                viewDataTitle = viewData.getTitle();
                viewDataIsEnd = viewData.isEnd();
                viewDataTotal = viewData.getTotal();
            }
            // With no view data the counts stay 0 and display as "0"; an entry count of 12 becomes
            // "12" for the format string.
            viewDataEntry_ = String.valueOf(viewDataEntry);
            viewDataIsNotEnd = !viewDataIsEnd;
            viewDataTotal_ = String.valueOf(viewDataTotal);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The status text is visible only while the view data is not ended; with no view data
            // isEnd stays false, so the text shows.
            ViewStyles.setVisible(this.statusText, viewDataIsNotEnd);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.entryCountText, this.entryCountText.getResources().getString(R.string.shop_home_raffle_item_entries_format), viewDataEntry_);
            ImageBindingAdapter.loadImage(this.thumbnailImage, viewDataImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            TextViewBindingAdapter.setText(this.titleText, viewDataTitle);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.totalCountText, this.totalCountText.getResources().getString(R.string.shop_home_raffle_item_total_format), viewDataTotal_);
        }
        // Only a full refresh from invalidateAll reaches this block, so the root's rounded
        // background is set then and not on data changes.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewStyles.setRoundedBackground(this.mRoot, 0f, 0, this.mRoot.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.mRoot, R.color.common_background_5));
        }
    }
}

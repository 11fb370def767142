/*
 * Fills the event popup notice views from a PopupNotice. setNotice or invalidateAll sets a dirty
 * bit and requests a rebind, and the data-binding framework then runs executeBindings. That method
 * snapshots and clears the bits, reads the notice's title, both buttons and its image, and writes
 * them to the views. Bit 1 means the notice changed and bit 2 means a full rebind; mask 3 gates
 * every read and write, so both bits are handled the same way. The notice itself is not observed,
 * so changes inside it show only after setNotice is called again.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.etc.PopupNotice;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Binds a notice: its title, button texts and visibility, and the image's aspect ratio and URL.
 */
public class DlgEventPopupNoticeBindingImpl extends DlgEventPopupNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have ids but no binding expressions are mapped to slots so mapBindings can
        // place them; slots 4 to 7 then feed the scroll view, bottom bar, don't-show and close
        // fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.event_bottom, 5);
        sViewsWithIds.put(R.id.dont_show, 6);
        sViewsWithIds.put(R.id.close, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * Pending-change bits. The value starts with all bits set, but the constructor's invalidateAll
     * replaces it with 2 at once.
     */
    private long mDirtyFlags = -1L;

    public DlgEventPopupNoticeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots: root, image, two buttons, the four id-mapped views and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DlgEventPopupNoticeBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                final Object[] bindings) {
        // Slot order must match the id table above: 1 is the image, 2 and 3 the buttons, 4 to 7
        // the id-mapped views.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[6],
                (CustomStyleTextView) bindings[2], (CustomStyleTextView) bindings[3],
                (View) bindings[5], (AspectRatioImageView) bindings[1],
                (ScrollView) bindings[4]);
        // Drops the lookup tag that mapBindings read from each expression-bound view, now that the
        // view is held in a field.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 2 alone passes the mask 3 test in executeBindings, so
            // every view gets rewritten.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId,
                               @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 306 is accepted. Any other id leaves the binding untouched and returns false,
        // which tells the caller the variable does not belong to this layout.
        if (306 == variableId) {
            setNotice((PopupNotice) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotice(@Nullable final PopupNotice notice) {
        this.notice = notice;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Announces the change under the same id 306 that setVariable accepts, then schedules a
        // rebind. Several calls before the next frame collapse into one executeBindings pass.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A setNotice arriving during the pass then sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PopupNotice notice = this.notice;
        final PopupNotice.Button firstButton;
        final PopupNotice.Button secondButton;
        final PopupNotice.Image image;
        boolean hasFirstButton = false;
        boolean hasSecondButton = false;
        String firstButtonText = null;
        String secondButtonText = null;
        int width = 0;
        String url = null;
        String title = null;
        int height = 0;
        if ((dirtyFlags & 3L) != 0) {
            // With a null notice every value keeps its default: null texts, both has-button flags
            // false, and a 0 by 0 image size with no URL.
            if (notice != null) {
                hasFirstButton = notice.hasFirstButton();
                firstButton = notice.getFirstButton();
                hasSecondButton = notice.hasSecondButton();
                secondButton = notice.getSecondButton();
                image = notice.getImage();
                title = notice.getTitle();
            } else {
                firstButton = null;
                secondButton = null;
                image = null;
            }
            // A button object can be null even when the notice is not. Its text then binds as
            // null, independently of the has-button flag that drives visibility.
            firstButtonText = firstButton != null ? firstButton.getText() : null;
            secondButtonText = secondButton != null ? secondButton.getText() : null;

            if (image != null) {
                width = image.getWidth();
                url = image.getUrl();
                height = image.getHeight();
            }
        }
        // Same mask as the read step. Every view is written whenever either bit was set, including
        // the defaults from a null notice.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.firstButton, firstButtonText);
            ViewStyles.setVisible(this.firstButton, hasFirstButton);
            TextViewBindingAdapter.setText(this.secondButton, secondButtonText);
            ViewStyles.setVisible(this.secondButton, hasSecondButton);
            // Width and height are passed as read, or 0 and 0 when there is no image; the URL
            // loaded next is null in that case.
            ImageBindingAdapter.setAspectRatio(this.image, width, height);

            ImageBindingAdapter.loadImage(this.image, url, ImageLoader.ImageSize.NOT_MODIFY);
        }
    }

    /**
     * Nothing is registered as an observable field (the constructor passed a count of 0), so no
     * field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }
}

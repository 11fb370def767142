/*
 * Binds a quick-link tile: icon and cover images loaded from URLs, a name label whose end drawable
 * flags new entries, and a root layout whose clicks go to a QuickLinkListener. The QuickLink and
 * listener are stored in fields declared by QuickLinkBindingBase. Setters and the observer
 * callback only record dirty bits and request a rebind, and executeBindings applies the matching
 * view updates. The icon ImageView also belongs to the base class and is passed up from the mapped
 * views, while the cover, name and root views stay private here.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.QuickLink;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.QuickLinkListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class QuickLinkBinding extends QuickLinkBindingBase implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final ConstraintLayout rootLayout;

    private final CustomStyleTextView nameText;

    private final ImageView coverImage;
    /**
     * Pending-change bits: 0x1 quickLink replaced, 0x2 handler replaced, 0x4 observable field 52
     * changed, 0x8 full rebind. 0x10 and 0x20 exist only inside executeBindings as branch markers.
     */
    private long mDirtyFlags = -1L;

    /**
     * Click listener with this binding as callback and position 1; it is attached to rootLayout on
     * full rebinds.
     */
    private final View.OnClickListener mCallback;

    public QuickLinkBinding(DataBindingComponent bindingComponent, final View root) {
        // mapBindings gathers 4 views: index 0 root layout, 1 icon, 2 cover image, 3 name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuickLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field (slot 0, the QuickLink); bindings[1] becomes the base class's
        // public icon.
        super(bindingComponent, root, 1, (ImageView) bindings[1]);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[3];
        this.nameText.setTag(null);

        setRootTag(root);
        // listeners
        this.mCallback = new ItemClickListener(this, 1);
        // Sets bit 0x8 so the first pass loads both images and sets the name, the new-mark icon
        // and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, final Object variable) {
        boolean variableSet = true;
        // Variable id 410 goes to the handler and 113 to the link; unknown ids return false.
        if (410 == id) {
            setQuickLinkClickHandler((QuickLinkListener) variable);
        } else if (113 == id) {
            setQuickLink((QuickLink) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQuickLinkClickHandler(final QuickLinkListener quickLinkClickHandler) {
        // Bit 0x2 is not tested in executeBindings; onItemClick reads this field when a click
        // happens.
        this.quickLinkClickHandler = quickLinkClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setQuickLink(final QuickLink quickLink) {
        // Moves registration slot 0 to the new link so its property notifications reach
        // onFieldChange.
        updateRegistration(0, quickLink);
        this.quickLink = quickLink;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQuickLink((QuickLink) object, fieldId);
        }
        return false;
    }

    private boolean onChangeQuickLink(QuickLink object, int fieldId) {
        // BR._all is handled like replacing the link. Field id 52 sets only 0x4, which
        // executeBindings uses solely for the new-mark drawable, and other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means updates that arrive mid-pass
            // schedule another pass rather than being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String quickLinkIconUrl = null;
        android.graphics.drawable.Drawable quickLinkNewMarkAndroidDrawableIcoGoalsNew = null;
        boolean quickLinkNewMark = false;
        java.lang.String quickLinkCoverUrl = null;
        com.peldatia.android.moot.feature.board.binders.common.QuickLinkListener quickLinkClickHandler = this.quickLinkClickHandler;
        com.peldatia.android.api.service.bang.entity.board.QuickLink quickLink = this.quickLink;
        java.lang.String quickLinkName = null;

        // 0xd covers link replaced, field 52 or full rebind; a null link leaves quickLinkNewMark
        // false.
        if ((dirtyFlags & 0xdL) != 0) {
            if (quickLink != null) {
                // read quickLink.newMark
                quickLinkNewMark = quickLink.isNewMark();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (quickLinkNewMark) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Example: isNewMark() true gives ico_goals_new; false leaves the drawable null, so
            // the end icon is cleared below.
            if (quickLinkNewMark) {

                    quickLinkNewMarkAndroidDrawableIcoGoalsNew = getDrawableFromResource(this.nameText, R.drawable.ico_goals_new);
            }
        }
        // 0x9 omits field 52, so a change to that field alone does not reload the images or the
        // name.
        if ((dirtyFlags & 0x9L) != 0) {
            if (quickLink != null) {
                // read quickLink.coverUrl
                quickLinkCoverUrl = quickLink.getCoverUrl();
                // read quickLink.iconUrl
                quickLinkIconUrl = quickLink.getIconUrl();
                // read quickLink.name
                quickLinkName = quickLink.getName();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null link, the adapters receive null URLs and a null name.
            ImageBindingAdapter.loadImage(this.icon, quickLinkIconUrl, ImageLoader.ImageSize.NOT_MODIFY);
            ImageBindingAdapter.loadImage(this.coverImage, quickLinkCoverUrl, ImageLoader.ImageSize.NOT_MODIFY);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, quickLinkName);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The R.dimen.dp5 dimension is passed in pixels, as converted by getDimension.
            TextViewBindingAdapter.setDrawableEnd(this.nameText, quickLinkNewMarkAndroidDrawableIcoGoalsNew, this.nameText.getResources().getDimension(R.dimen.dp5));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Handler and link are read at click time; with no handler the click is ignored.
        final com.peldatia.android.moot.feature.board.binders.common.QuickLinkListener quickLinkClickHandler = this.quickLinkClickHandler;
        final com.peldatia.android.api.service.bang.entity.board.QuickLink quickLink = this.quickLink;
        if (quickLinkClickHandler != null) {
            quickLinkClickHandler.onQuickLinkClick(view, quickLink);
        }
    }
}

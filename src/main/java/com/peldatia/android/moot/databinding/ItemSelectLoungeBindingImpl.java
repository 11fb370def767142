/*
 * Binds a lounge row: setLounge stores the lounge and sets bit 0x1, and executeBindings then
 * pushes its icon URL, name, plug-lounge end drawable and pinned marker into the views. Bit 0x2,
 * set by invalidateAll, also reruns that block and additionally applies the icon's rounded
 * background. No observables are watched, so changes inside a Lounge show only after setLounge is
 * called again.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ItemSelectLoungeBindingImpl extends ItemSelectLoungeBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The check box has no expression, so it is found by id and placed at index 4 of the bindings
     * array, after the tagged views at 0 to 3.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_select_lounge_checkbox_iv, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bit mask of the bindings that still have to be evaluated
    private long mDirtyFlags = -1;

    public ItemSelectLoungeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private ItemSelectLoungeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
						   View root, Object[] bindings) {
        // Zero local observable slots, which matches an onFieldChange that always returns false.
        super(bindingComponent, root, 0
				, (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[4]
				, (com.peldatia.android.moot.customview.image.IconOverdrawImageView) bindings[1]
				, (android.widget.TextView) bindings[3]
				);
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * @return true if the binding has any UI component that hasn't been bound yet.
     */
	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates the pending bindings, updating any Views that have expressions bound to
     * modified variables.
     */
    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setLounge during this pass sets a fresh bit for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loungeIconUrl=null;
        int loungeIsPlugLoungeIcoSelectPlubDefaultIco = 0;
        int loungePinnedIconViewVisibility =0;
        java.lang.String loungeLoungeName=null;
		@Nullable com.peldatia.android.api.service.bang.entity.lounge.Lounge lounge = mLounge;
        boolean loungeIsPlugLounge=false;
        boolean loungePinned=false;

        // 0x3 means either a new lounge or full invalidation. With a null lounge the defaults
        // stay: no name, a null icon URL, drawable id 0 and a GONE pin marker.
        if ((dirtyFlags & 0x3L) != 0) {



                if (lounge != null) {
                    // read lounge.iconUrl
                    loungeIconUrl = lounge.getIconUrl();
                    // read lounge.isPlugLounge
                    loungeIsPlugLounge = lounge.isPlugLounge();
                    // read lounge.loungeName
                    loungeLoungeName = lounge.getLoungeName();
                    // read lounge.pinned
                    loungePinned = lounge.isPinned();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(loungePinned) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(loungeIsPlugLounge) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read lounge.isPlugLounge ? ico_select_plug : no icon
                loungeIsPlugLoungeIcoSelectPlubDefaultIco = ((loungeIsPlugLounge) ? (R.drawable.ico_select_plug) : (0));
            // read lounge.pinned ? View.VISIBLE : View.GONE
            loungePinnedIconViewVisibility  = ((loungePinned) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.iconView, loungeIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_list);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, loungeLoungeName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.nameText, loungeIsPlugLoungeIcoSelectPlubDefaultIco, this.nameText.getResources().getDimension(R.dimen.dp6));
            this.mboundView2.setVisibility(loungePinnedIconViewVisibility);
        }
        // Runs only on full invalidation because every argument comes from constant resources;
        // setting a new lounge does not redo it.
        if ((dirtyFlags & 0x2L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.iconView, 0f, 0, this.iconView.getResources().getDimension(R.dimen.dp4),  null, this.iconView.getResources().getString(R.string.main_nav_game), getColorFromResource(this.iconView, R.color.common_background_3)
);
        }
    }

	@Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1, but 0x2 also satisfies the 0x3 mask, so the
                // lounge is still rebound.
                mDirtyFlags = 0x2L;
        }
		requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 306 is the only accepted id; others return false.
        if (306 == variableId) {
            setLounge((com.peldatia.android.api.service.bang.entity.lounge.Lounge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLounge(@Nullable com.peldatia.android.api.service.bang.entity.lounge.Lounge Lounge) {
        // Stores the lounge without observing it, then marks 0x1 and requests a rebind.
        this.mLounge = Lounge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are registered, so no field change is ever reported.
        return false;
    }
}

/*
 * Binds a nullable ImageMenuOption onto a frame container and three image views. setState, or a
 * property change on the option, sets bits in mDirtyFlags, and requestRebind schedules
 * executeBindings. executeBindings then calls only the getters whose masks match those bits and
 * applies the values it read. Each property change id owns one bit from 0x2 to 0x200, while bit
 * 0x1 (a new or wholly changed option) and bit 0x400 (invalidateAll) appear in every mask, so
 * either one rebinds everything. Every read and write of mDirtyFlags happens under the binding's
 * own lock. The first icon shows a drawable resource, the second loads the label as an image, and
 * the third follows the checked flag.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.toolbar.menu.ImageMenuOption;

public class ViewMenuOptionsImageBindingImpl extends ViewMenuOptionsImageBinding {

    /**
     * No included layouts, so mapBindings fills the array only from the root and its tagged
     * children.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, the views are found by their binding tags, which gives slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout container;

    @NonNull
    private final ImageView iconView;

    @NonNull
    private final ImageView secondIconView;

    @NonNull
    private final ImageView thirdIconView;

    /**
     * -1 sets every bit so the first executeBindings binds everything.
     */
    private long mDirtyFlags = -1L;

    public ViewMenuOptionsImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 sizes the bindings array; the private constructor reads slots 0 through 3, so a
        // smaller count would make those reads go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewMenuOptionsImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, observes the ImageMenuOption.
        super(bindingComponent, root, 1
                );
        this.container = (android.widget.FrameLayout) bindings[0];
        // Each view is cast from a fixed slot, so the layout's tag order must match these indices;
        // the tags are cleared once the views are captured.
        this.container.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.secondIconView = (android.widget.ImageView) bindings[2];
        this.secondIconView.setTag(null);
        this.thirdIconView = (android.widget.ImageView) bindings[3];
        this.thirdIconView.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1024 is bit 0x400, present in every mask below, so all bindings rerun.
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setState, a property change or invalidateAll, counts as
            // pending until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 306 is accepted; any other id leaves mState unchanged and returns
        // false.
        if (306 == variableId) {
            setState((ImageMenuOption) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable ImageMenuOption State) {
        // Registering under slot 0 routes the option's property changes to onChangeState; null
        // stops observing.
        updateRegistration(0, State);
        // The option is stored before the dirty bit is set, so the scheduled bind reads the new
        // value; bit 0x1 is in every mask, so a new option reapplies all properties.
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 306 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeState((ImageMenuOption) object, fieldId);
        }
        return false;
    }
    /**
     * Each id sets the bit that one mask tests: 168 spacing (0x403), 236 padding (0x405), 381
     * enabled (0x409), 409 visible (0x411), 394 and 244 size (0x461), 154 image resource (0x481),
     * 330 label (0x501), 190 checked (0x601). Unknown ids set nothing and return false.
     */
    private boolean onChangeState(ImageMenuOption State, int fieldId) {
        // Field 0 means a general change and sets 0x1, which every mask includes; the other ids
        // each map to one property bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 236) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 381) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 409) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 330) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps changes made mid-bind for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied only when their mask matches and the state is null: no label,
        // unchecked, not visible, size 0.
        java.lang.String stateLabel = null;
        boolean stateChecked = false;
        int stateVisibility = 0;
        int stateImageRes = 0;
        int statePadding = 0;
        int stateSpacing = 0;
        boolean stateVisible = false;
        int stateVisibility2 = 0;
        // mState is read once into a local, so every getter in this pass uses the same option even
        // if setState runs meanwhile.
        ImageMenuOption state = mState;
        int stateWidth = 0;
        int stateHeight = 0;
        boolean stateEnabled = false;
        int stateCheckedVisibility = 0;

        // Example: if only field 190 fired, dirtyFlags is 0x200; 0x601 is the only mask holding
        // that bit, so only this block and the thirdIconView write run.
        if ((dirtyFlags & 0x601L) != 0) {
            if(state != null) {
                stateChecked = state.isChecked();
            }
            // The 0x4000 and 0x2000 bits are set only in the local copy and no later check reads
            // them, so they have no effect.
            if((dirtyFlags & 0x601L) != 0) {
                if(stateChecked) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // A null state leaves stateChecked false, so the third icon goes GONE.
            stateCheckedVisibility = ((stateChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Width and height share one mask (0x461, bits 0x20 and 0x40), so a change to either
        // reapplies both sizes to both icon views.
        if ((dirtyFlags & 0x461L) != 0) {
            if(state != null) {
                stateWidth = state.getWidth();
                stateHeight = state.getHeight();
            }
        }
        if ((dirtyFlags & 0x405L) != 0) {
            if(state != null) {
                statePadding = state.getPadding();
            }
        }
        if ((dirtyFlags & 0x409L) != 0) {
            if(state != null) {
                stateEnabled = state.isEnabled();
            }
        }
        if ((dirtyFlags & 0x403L) != 0) {
            if(state != null) {
                stateSpacing = state.getSpacing();
            }
        }
        if ((dirtyFlags & 0x411L) != 0) {
            if(state != null) {
                stateVisible = state.isVisible();
            }
        }
        if ((dirtyFlags & 0x501L) != 0) {
            if(state != null) {
                stateLabel = state.getLabel();
            }
            // A non-empty label switches to the second, image-loading view and hides the first
            // icon; a null or empty label does the reverse.
            boolean isImageMode = com.peldatia.android.commons.util.StringUtils.isNotEmpty(stateLabel);
            if((dirtyFlags & 0x501L) != 0) {
                if(isImageMode) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }
            stateVisibility = ((isImageMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            stateVisibility2 = ((isImageMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x481L) != 0) {
            if(state != null) {
                stateImageRes = state.getImageRes();
            }
        }
        if ((dirtyFlags & 0x403L) != 0) {
            // Spacing becomes the container's end padding and padding its start padding; a null
            // state applies 0 to each.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, stateSpacing);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, statePadding);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            // Enabled only sets clickability; the container's enabled flag is left as it is.
            this.container.setClickable(stateEnabled);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // A null state passes false here.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.container, stateVisible);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // The drawable follows bit 0x80 alone, independent of the label, so it is still
            // updated while the label hides iconView.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageResource(this.iconView, stateImageRes);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Both visibilities come from the same isImageMode, so exactly one of iconView and
            // secondIconView is VISIBLE and the other is GONE.
            this.iconView.setVisibility(stateVisibility);
            this.secondIconView.setVisibility(stateVisibility2);
            // The label is passed as the image source and loaded as a medium circular image.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.secondIconView, stateLabel,
                    com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.MEDIUM,
                    com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x461L) != 0) {
            // The first two icon views always receive the same width and height; thirdIconView
            // keeps its own layout size.
            com.peldatia.android.moot.util.binding.ViewStyles.setLayoutSize(this.iconView, stateWidth, stateHeight);
            com.peldatia.android.moot.util.binding.ViewStyles.setLayoutSize(this.secondIconView, stateWidth, stateHeight);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // thirdIconView is the only view whose visibility follows the checked flag.
            this.thirdIconView.setVisibility(stateCheckedVisibility);
        }
    }
}

/*
 * Locates the profile-edit popup's views in an inflated root, hands them to the parent's fields,
 * and on a full rebind paints a rounded background on the name-edit area. mapBindings fills a
 * 12-slot array and uses sViewsWithIds to place the views with those ids at slots 2 to 11. The
 * private constructor then casts each slot to its field. A single dirty bit, set by invalidateAll,
 * drives executeBindings; there are no variables or observed fields, so nothing else triggers that
 * drawing.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.NameInputLayout;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class EditProfilePopupBindingImpl extends EditProfilePopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_cancel_tv, 2);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_save_tv, 3);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_name_tv, 4);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_name_edit_cl, 5);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_name_edit_tv, 6);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_name_cover_tv, 7);
        sViewsWithIds.put(R.id.dlg_popup_edit_profile_name_color_title_ll, 8);
        sViewsWithIds.put(R.id.view_color_picker_pre_title_tv, 9);
        sViewsWithIds.put(R.id.view_color_picker_title_tv, 10);
        sViewsWithIds.put(R.id.view_color_picker_horizontal_ll, 11);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs. invalidateAll then narrows the flags to bit 1, the only bit
     * executeBindings reads.
     */
    private long mDirtyFlags = -1L;

    public EditProfilePopupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, EditProfilePopupBindingImpl.sIncludes, EditProfilePopupBindingImpl.sViewsWithIds));
    }

    private EditProfilePopupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slot numbers follow sViewsWithIds: the cancel text id was put at 2, so bindings[2]
        // becomes cancelText. Slots 0 and 1 have no entry there; they become the root layout and
        // nameEditBackground.
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[2], (LinearLayout) bindings[1],
                (LinearLayout) bindings[8], (View) bindings[7], (ConstraintLayout) bindings[5],
                (NameInputLayout) bindings[6], (CustomStyleTextView) bindings[4], (CustomStyleTextView) bindings[3],
                (LinearLayout) bindings[11], (CustomStyleTextView) bindings[9], (CustomStyleTextView) bindings[10]);
        // Clears the tags on the mapped views. setRootTag then ties the root view to this binding
        // instance.
        this.nameEditBackground.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which draws the name-edit background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the read-and-clear in executeBindings, so setting the bit and
        // consuming it cannot interleave.
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Returns true for any id without storing the value; this binding has no bindable
        // variables to fill.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock, so an invalidation that arrives during
        // drawing leaves a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0L) {
            // Reads the dp18 dimension and the dlg_name_edit_background color through the view's
            // resources on each pass where bit 1 is set.
            ViewStyles.setRoundedBackground(nameEditBackground, 0.0f, 0, this.nameEditBackground.getResources().getDimension(R.dimen.dp18), null, null, getColorFromResource(this.nameEditBackground, R.color.dlg_name_edit_background));
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed because localFieldCount was 0, so no change ever requests a
        // rebind.
        return false;
    }
}

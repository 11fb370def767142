/*
 * Concrete binding that maps six ids to array slots 1 to 6, casts each slot to its view type for
 * the base class and keeps the root LinearLayout from slot 0. A single dirty flag drives the
 * rebind cycle. The constructor calls invalidateAll, which sets the flag and schedules a rebind,
 * and executeBindings later only clears it, since the layout binds no expressions.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.UrlClickableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Binding for the profile detail screen. Its views are found by id; the activity fills them, so no
 * variable is bound.
 */
public class ActProfileDetailBindingImpl extends ActProfileDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the bindings[] indices cast in the private constructor;
        // slot 0 stays free for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_profile_detail_bio_tv, 1);
        sViewsWithIds.put(R.id.act_profile_detail_edit_iv, 2);
        sViewsWithIds.put(R.id.act_profile_detail_level_tv, 3);
        sViewsWithIds.put(R.id.act_profile_detail_profile_iv, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.act_profile_detail_name_tv, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at construction, so hasPendingBindings is already true before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActProfileDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array: slot 0 for the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActProfileDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (UrlClickableTextView) bindings[1]
                , (ImageView) bindings[2]
                , (CustomStyleTextView) bindings[3]
                , (ProfileImageView) bindings[4]
                , (TextToolbar) bindings[5]
                , (DrawableTextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout tag mapBindings used to find the root is dropped once the view is held;
        // setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, so a caller setting a variable learns that none was accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

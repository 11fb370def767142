/*
 * Binds the shop tutorial layout. mapBindings fills seven slots, the private constructor casts
 * slots 1 to 6 into the ShopBindingBase fields, and slot 0 is kept as the root ConstraintLayout.
 * The one binding passes a tutorial string resource in HTML mode to the adapter for descText,
 * gated by the dirty bit 0x1. invalidateAll sets the bit and requests a rebind, and
 * executeBindings clears it under the lock shared with hasPendingBindings.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ShopBinding extends ShopBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 to 6; descText is left out because it sits in slot 1 and is found by
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_captured_view, 2);
        sViewsWithIds.put(R.id.shop_image_view, 3);
        sViewsWithIds.put(R.id.shop_banner, 4);
        sViewsWithIds.put(R.id.shop_guide_hand, 5);
        sViewsWithIds.put(R.id.shop_guide_star, 6);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ShopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 7 covers the root, the tagged descText and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ShopBindingBase parameter order: banner is slot 4, capturedView
        // slot 2, descText slot 1, guideHand slot 5, guideStar slot 6 and imageView slot 3.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (CustomStyleTextView) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Removes the binding tags from the root and descText after capture.
        this.descText.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so that the first executeBindings fills descText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // There are no observable fields, since 0 was passed as the local field count.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a concurrent invalidateAll is not lost but
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Resolves the text from descText's resources on each pass where bit 0x1 was set.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextWithMode(this.descText, descText.getResources().getString(R.string.shop_home_tutorial_desc_01), TextViewBindingAdapter.TextMode.HTML);
        }
    }
}

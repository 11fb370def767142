/*
 * Binds the raffle layout. mapBindings fills eight slots, the private constructor casts slots 1 to
 * 7 into the RaffleBindingBase fields, and slot 0 is kept as the root ConstraintLayout. The one
 * binding passes a string resource in HTML mode to the adapter for guideText, gated by the single
 * dirty bit 0x1. invalidateAll sets that bit and requests a rebind, and executeBindings takes it
 * under the lock that hasPendingBindings also reads, so the text is applied once per invalidation.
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

public class RaffleBinding extends RaffleBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 to 7; guideText sits in slot 1 and is located by its binding tag, not
        // by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_area, 2);
        sViewsWithIds.put(R.id.raffle_captured_view, 3);
        sViewsWithIds.put(R.id.raffle_image_view, 4);
        sViewsWithIds.put(R.id.raffle_banner_1, 5);
        sViewsWithIds.put(R.id.raffle_banner_2, 6);
        sViewsWithIds.put(R.id.raffle_guide_hand, 7);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public RaffleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 8 covers the root, the tagged guideText and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RaffleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the RaffleBindingBase parameter order, not slot order: banner1 is slot
        // 5, banner2 slot 6, capturedView slot 3, guideText slot 1, guideHand slot 7 and imageView
        // slot 4.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[3]
                , (CustomStyleTextView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the binding tags on the two tagged views once they have been captured.
        this.guideText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x1 and schedules the first pass, which fills
        // guideText.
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
        // A local field count of 0 is passed to the superclass, so no observable field exists
        // whose change could be handled here.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock keeps an invalidation that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The string is read through guideText's own resources each time the bit is set.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextWithMode(this.guideText, guideText.getResources().getString(R.string.shop_home_guide_desc_02), TextViewBindingAdapter.TextMode.HTML);
        }
    }
}

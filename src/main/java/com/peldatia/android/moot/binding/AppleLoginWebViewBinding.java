/*
 * Binds the Apple sign-in web view layout. The constructor has mapBindings locate five views,
 * passes four of them to the ActionBarBinding constructor and keeps the root FrameLayout. No
 * variables or observable fields are bound. The one binding copies the status bar height into the
 * top margin of the inherited leftContainer. invalidateAll marks that binding dirty and requests a
 * rebind, and executeBindings consumes the flag under the same lock that hasPendingBindings reads.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;

public class AppleLoginWebViewBinding extends ActionBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills; slot 0 is the root, and slot
        // 1 is not listed because it is found by its binding tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.webviewContainer, 4);
    }
    @NonNull
    private final FrameLayout rootLayout;

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public AppleLoginWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers slots 0 to 4: the root, the tagged FrameLayout in slot 1 and
        // the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AppleLoginWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[4]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, and setRootTag then
        // links this binding to the root view.
        this.rootLayout.setTag(null);
        this.leftContainer.setTag(null);
        setRootTag(root);
        // Bit 0x1 is the only flag used, so this call replaces the initial -1 with it and
        // schedules the first executeBindings pass.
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
            // No layout variables are declared, so every id is ignored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means an invalidateAll during
        // execution sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when ScreenUtil has no instance, so the margin is then set to 0 rather than left
        // unchanged; for example, a status bar height of 72 gives leftContainer a top margin of
        // 72.
        int bannerMarginTop = 0;


        if ((dirtyFlags & 0x1L) != 0) {
            ScreenUtil loScreenUtil = ScreenUtil.getInstance();
            if (loScreenUtil != null) {
                bannerMarginTop = loScreenUtil.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.leftContainer, bannerMarginTop);
        }
    }
}

/*
 * Binds the shop tutorial layout, whose only dynamic content is one string resource applied to the
 * text view in HTML mode. The constructor maps six views, fills the base fields and invalidates,
 * which sets bit 0 of the dirty flags. executeBindings then takes and clears the flags under the
 * lock, and if bit 0 was set it reads the string and applies it. For example, right after
 * construction the flags are 1, so the first execution sets the text, and a second execution
 * without invalidateAll does nothing.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ShopTutorialBinding extends ShopTutorialBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view ids that have no binding expressions to slots 2 to 5 of the bindings array,
     * while slot 0 is the root frame and slot 1 is the bound text view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.background_area, 2);
        sViewsWithIds.put(R.id.coin_captured_view, 3);
        sViewsWithIds.put(R.id.ticket_captured_view, 4);
        sViewsWithIds.put(R.id.coin_guide_hand, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout rootLayout;

    public ShopTutorialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShopTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: slot 5 holds the guide hand and slot 4 holds the
        // ticket image.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.textView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textViewAndroidStringShopHomeTutorialDesc03 = null;

            // The string is resolved through the text view's own resources, and only when bit 0 is
            // set.
            if ((dirtyFlags & 0x1L) != 0) {

                // read textView.getResources().getString(R.string.shop_home_tutorial_desc_03)
                textViewAndroidStringShopHomeTutorialDesc03 = (textView.getResources().getString(R.string.shop_home_tutorial_desc_03));
        }

            if ((dirtyFlags & 0x1L) != 0) {

                com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextWithMode(textView, textViewAndroidStringShopHomeTutorialDesc03, com.peldatia.android.moot.util.binding.TextViewBindingAdapter.TextMode.HTML);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

}

/*
 * Binds an image-crop screen: fifteen views found by id go to the superclass, while the outer
 * LinearLayout and the inner RelativeLayout are kept here. Its one bound expression sets the
 * RelativeLayout's top margin to the status bar height. executeBindings applies it only when bit
 * 0x1, set by invalidateAll, is dirty. No variables or observed fields exist, so later rebinds
 * happen only through invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActCropImageBindingImpl extends ActCropImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 16 are looked up by id; slots 0 and 1, the two root layouts, are not listed
        // and are found by their tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.band_crop_image_cancel_iv, 2);
        sViewsWithIds.put(R.id.band_crop_image_ok_tv, 3);
        sViewsWithIds.put(R.id.cropImageView, 4);
        sViewsWithIds.put(R.id.band_crop_image_desc_tv, 5);
        sViewsWithIds.put(R.id.band_crop_ratio_option_container, 6);
        sViewsWithIds.put(R.id.band_crop_image_origin_ratio_iv, 7);
        sViewsWithIds.put(R.id.band_crop_image_origin_ratio_tv, 8);
        sViewsWithIds.put(R.id.band_crop_image_square_ratio_iv, 9);
        sViewsWithIds.put(R.id.band_crop_image_square_ratio_tv, 10);
        sViewsWithIds.put(R.id.band_crop_image_2_1_ratio_iv, 11);
        sViewsWithIds.put(R.id.band_crop_image_2_1_ratio_tv, 12);
        sViewsWithIds.put(R.id.band_crop_image_3_4_ratio_iv, 13);
        sViewsWithIds.put(R.id.band_crop_image_3_4_ratio_tv, 14);
        sViewsWithIds.put(R.id.band_crop_image_9_16_ratio_iv, 15);
        sViewsWithIds.put(R.id.band_crop_image_9_16_ratio_tv, 16);
    }
    // views
    private final android.widget.LinearLayout mLinearRoot;
    private final android.widget.RelativeLayout mRelativeRoot;

    public ActCropImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the two roots plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActCropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not slot order, so each cast must
        // match the view type at that slot.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (com.theartofdev.edmodo.cropper.CropImageView) bindings[4]
        );
        this.mLinearRoot = (android.widget.LinearLayout) bindings[0];
        this.mLinearRoot.setTag(null);
        // The RelativeLayout is kept because executeBindings sets its top margin.
        this.mRelativeRoot = (android.widget.RelativeLayout) bindings[1];
        this.mRelativeRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets every bit after super() returns and before the
                // constructor body, so the constructor's call here reduces it to 0x1 regardless of
                // where the field is declared.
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
        // Stays 0 when ScreenUtil.getInstance() returns null, which gives a zero top margin.
        int dimensionValue10x0 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Both blocks test the same bit, so the height is read and applied together or not at all;
        // for a status bar height of 63 the margin becomes 63.0f.
        if ((dirtyFlags & 0x1L) != 0) {

                // read ScreenUtil.getInstance()
                final ScreenUtil screenUtil = ScreenUtil.getInstance();

                // read ScreenUtil.getInstance().getStatusBarHeight()
                if (screenUtil != null) {
                    dimensionValue10x0 = screenUtil.getStatusBarHeight();
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            ViewStyles.setTopMargin(this.mRelativeRoot, (float) dimensionValue10x0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever requests a rebind.
        return false;
    }
}

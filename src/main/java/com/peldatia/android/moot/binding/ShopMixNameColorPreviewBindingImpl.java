/*
 * Binds the preview popup layout to a PreviewClickListener. The constructor fills ten view slots,
 * clears the tags on the tagged views and creates two click callbacks with ids 1 and 2.
 * invalidateAll sets bit 0x4, and the pass that follows gives container and controller rounded
 * backgrounds and attaches the callbacks to the LinearLayouts in slots 3 and 4. onItemClick reads
 * the handler at click time and maps id 1 to onCancelClick and id 2 to onConfirmClick.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ShopMixNameColorPreviewBindingImpl extends ShopMixNameColorPreviewBinding implements ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Indices 5 to 9 come from layout ids. Indices 0 to 4 are tagged views, whose tags the
        // constructor clears after the lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_shop_item_content_ll, 5);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_title_tv, 6);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_desc_tv, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_profile_iv, 9);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView4;
    // variables
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;

    public ShopMixNameColorPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 10 slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ShopMixNameColorPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, slot 0, for the item. The casts follow the parameter order of
        // ShopMixNameColorPreviewBinding's constructor; for example, container is index 2 and
        // controller is index 1.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (androidx.legacy.widget.Space) bindings[8]
        );
        this.container.setTag(null);
        this.controller.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new ItemClickListener(this, 1);
        mCallback10 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 start value with 0x4, the only bit that executeBindings acts on.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x2 from a handler change, until the next pass clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Here id 306 maps to setItem. Any id other than 410 and 306 returns false.
        boolean variableSet = true;
        // 410: handler, 306: item
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog.PreviewClickListener) variable);
        } else if (306 == variableId) {
            setItem((com.peldatia.android.api.service.bang.entity.shop.ShopItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog.PreviewClickListener Handler) {
        // Clicks read mHandler when they happen, so a new handler takes effect without the
        // listeners being reattached.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.api.service.bang.entity.shop.ShopItem Item) {
        // Stores the reference only, with no observable registration, dirty bit or rebind request.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((com.peldatia.android.api.service.bang.entity.shop.ShopItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.shop.ShopItem Item, int fieldId) {
        // Only a whole-object notification marks 0x1; notifications for single properties return
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits raised during binding go to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog.PreviewClickListener handler = this.mHandler;

        // Everything in this block runs only after invalidateAll. Both backgrounds take the dp3
        // dimension and a color resource, looked up from each view's resources when the binding
        // runs.
        if ((dirtyFlags & 0x4L) != 0) {

                // setRoundedBackground(container, 0.0f, 0, dp3, null, null, common_background_7)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.container, 0.0f, 0, this.container.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.container, R.color.common_background_7));
                }

                // setRoundedBackground(controller, 0.0f, 0, dp3, null, null, common_background_5)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.controller, 0.0f, 0, this.controller.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.controller, R.color.common_background_5));
                }
            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int layoutItemId, View itemView) {
        // A null handler ignores both clicks. Ids other than 1 and 2 fall through with no action.
        switch (layoutItemId) {
            case 1: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog.PreviewClickListener handler = this.mHandler;
                boolean handlerNotNull1 = handler != null;

                if (handlerNotNull1) {
                    handler.onCancelClick(itemView);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPreviewPopupDialog.PreviewClickListener handler = this.mHandler;
                boolean handlerNotNull2 = handler != null;

                if (handlerNotNull2) {
                    handler.onConfirmClick(itemView);
                }
                break;
            }
        }
    }

    // flag mapping
    //  0: item
}

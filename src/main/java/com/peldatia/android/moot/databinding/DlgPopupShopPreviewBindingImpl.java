/*
 * Binds the shop preview popup layout by finding the inflated views by slot, painting rounded
 * backgrounds on two containers, and turning clicks on two other containers into cancel and
 * confirm calls on the handler. Each state change is recorded as a bit in mDirtyFlags under a
 * lock, and requestRebind schedules a pass. executeBindings then takes and clears those bits and
 * updates only the views they cover. Clicks pass through ItemClickListener instances that call
 * back into onItemClick with a fixed id, and the handler is looked up at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.shop.ShopPreviewPopupDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DlgPopupShopPreviewBindingImpl extends DlgPopupShopPreviewBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps resource ids to slots 5 to 12 of the 13-slot array that mapBindings fills; slots 0
        // to 4 are not looked up by id here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_shop_item_content_ll, 5);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_title_tv, 6);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_subtitle_tv, 7);
        sViewsWithIds.put(R.id.dlg_popup_shop_item_desc_tv, 8);
        sViewsWithIds.put(R.id.space, 9);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_shadow_iv, 10);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_profile_iv, 11);
        sViewsWithIds.put(R.id.dlg_popup_shop_preview_badge_iv, 12);
    }

    
    private final ConstraintLayout mRoot;
    private final LinearLayout mPreviewContainer;
    private final LinearLayout mBottomLayout;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    
    /**
     * Bit 0x4 asks for the one-time styling and listener setup, 0x2 follows a new handler, and 0x1
     * follows a whole-item change. The constructor's call to invalidateAll replaces the initial
     * -1.
     */
    private long mDirtyFlags = -1L;

    public DlgPopupShopPreviewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DlgPopupShopPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of arguments must match the superclass constructor's parameters, not the slot
        // numbers. For example, slot 6 becomes titleText and slot 8 becomes descText.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (CustomStyleTextView) bindings[6]
            , (CustomStyleTextView) bindings[7]
            , (CustomStyleTextView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (Space) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, and setRootTag then
        // attaches this binding to the root view.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mPreviewContainer = (LinearLayout) bindings[3];
        this.mPreviewContainer.setTag(null);
        this.mBottomLayout = (LinearLayout) bindings[4];
        this.mBottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        // Sets 0x4 and schedules the first pass, which installs the backgrounds and click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any earlier bits, but 0x4 alone already redoes
                // everything executeBindings updates.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after each setter or field change marks a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that the variable is not used by this
        // layout.
        if (410 == variableId) {
            setHandler((ShopPreviewPopupDialog.ActionListener) variable);
        }
        else if (306 == variableId) {
            setItem((ShopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ShopPreviewPopupDialog.ActionListener handler) {
        this.mHandler = handler;
        synchronized(this) {
            // No branch of executeBindings tests 0x2, and listeners read mHandler when clicked, so
            // this bit only makes the binding report a pending pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setItem(@Nullable ShopItem item) {
        this.mItem = item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((ShopItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(ShopItem Item, int fieldId) {
        // Only a whole-object change marks 0x1; any other field id returns false and requests no
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during the
            // pass sets fresh bits and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShopPreviewPopupDialog.ActionListener handler = mHandler;
        if ((dirtyFlags & 0x4L) != 0) {
                // Runs only when 0x4 is set, so backgrounds and listeners are applied after
                // invalidateAll and not on handler changes. The corner radius is the dp3
                // dimension, and the two containers get different fill colors.
                ViewStyles.setRoundedBackground(this.contentLayout, 0.0F, 0, this.contentLayout.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.contentLayout, R.color.common_background_7));
                ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, this.rootLayout.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.rootLayout, R.color.common_background_5));
            // The view in slot 3 gets callback 1, which cancels, and the view in slot 4 gets
            // callback 2, which confirms.
            this.mPreviewContainer.setOnClickListener(mCallback1);
            this.mBottomLayout.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceViewId, View v) {
        switch(sourceViewId) {
            case 1: {
                // Copies the field into a local so the null check and the call see the same
                // handler; if no handler is set, the click is dropped.
                ShopPreviewPopupDialog.ActionListener handler = mHandler;
                boolean handlerOnCancelJavaLangObjectNull = false;
                handlerOnCancelJavaLangObjectNull = (handler) != (null);
                if (handlerOnCancelJavaLangObjectNull) {
                    handler.onCancel(v);
                }
                break;
            }
            case 2: {
                ShopPreviewPopupDialog.ActionListener handler = mHandler;
                boolean handlerOnConfirmJavaLangObjectNull = false;
                handlerOnConfirmJavaLangObjectNull = (handler) != (null);
                if (handlerOnConfirmJavaLangObjectNull) {
                    handler.onConfirm(v);
                }
                break;
            }
        }
    }
}

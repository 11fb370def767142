/*
 * Binds the mix-complete popup layout to a CompleteClickListener. The constructor fills 17 view
 * slots, clears their binding tags and builds five ItemClickListener callbacks, each carrying an
 * id that onItemClick switches on. invalidateAll then sets bit 0x4, so the first executeBindings
 * attaches those callbacks to clear, description, header, the image in slot 1 and save. Clicks
 * read mHandler at click time, so a handler set later takes effect without rebinding, and a null
 * handler turns every click into a no-op.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ShopMixCompleteBindingImpl extends ShopMixCompleteBinding implements ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Maps layout ids to bindings-array indices 6 to 16. Indices 0 to 5 are found through
        // their binding tags instead, which is why the constructor clears the tags on those views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dimmed, 6);
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.color_result, 9);
        sViewsWithIds.put(R.id.color_override, 10);
        sViewsWithIds.put(R.id.title_1, 11);
        sViewsWithIds.put(R.id.title_desc, 12);
        sViewsWithIds.put(R.id.input_box, 13);
        sViewsWithIds.put(R.id.edit_text, 14);
        sViewsWithIds.put(R.id.text_desc, 15);
        sViewsWithIds.put(R.id.text_desc_count, 16);
    }

    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // variables
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;

    public ShopMixCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 17 is the size of the bindings array, one more than the highest index (16) used in
        // sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ShopMixCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable slots, and slot 0 is the state handled in
        // onFieldChange. Each cast takes the array index that matches the parameter order of
        // ShopMixCompleteBinding's constructor; for example, index 2 becomes clear and index 3
        // becomes save.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[14]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[11]
                , (android.widget.TextView) bindings[12]
        );
        // Clears the binding markers that mapBindings used to find these views. mboundView0 and
        // mboundView1 have no public field, so they are kept privately here.
        this.clear.setTag(null);
        this.description.setTag(null);
        this.header.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing the -1 start value. 0x4 is the only bit that
            // executeBindings checks.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts. A handler change (0x2) alone keeps this true until the next
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410: handler, 306: state
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener) variable);
        } else if (306 == variableId) {
            setState((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener Handler) {
        // Because the callbacks re-read mHandler on every click, swapping handlers never requires
        // the listeners to be reattached.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setState(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState State) {
        // Stores the reference only; unlike setHandler, it sets no dirty bit and requests no
        // rebind.
        this.mState = State;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observable slot, matching the 1 passed to the super
        // constructor. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeState((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState State, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1. Notifications for single
        // properties return false.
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
            // Copying and zeroing the flags under the lock means any bit raised by another thread
            // during binding lands in the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;

        // Set after invalidateAll, so the listeners are attached on the first pass and again after
        // any full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clear.setOnClickListener(mCallback2);
            this.description.setOnClickListener(mCallback4);
            this.header.setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback1);
            this.save.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int layoutItemId, View itemView) {
        // Id 1 comes from the image in slot 1 and clears the name; ids 2 (clear) and 4
        // (description) both call onNoThanksClick; id 3 (save) confirms the name; id 5 (header)
        // changes it.
        switch (layoutItemId) {
            case 1: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;
                boolean handlerNotNull1 = handler != null;

                if (handlerNotNull1) {
                    handler.onClearNameClick(itemView);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;
                boolean handlerNotNull2 = handler != null;

                if (handlerNotNull2) {
                    handler.onNoThanksClick(itemView);
                }
                break;
            }
            case 3: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;
                boolean handlerNotNull3 = handler != null;

                if (handlerNotNull3) {
                    handler.onConfirmNameClick(itemView);
                }
                break;
            }
            case 4: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;
                boolean handlerNotNull4 = handler != null;

                if (handlerNotNull4) {
                    handler.onNoThanksClick(itemView);
                }
                break;
            }
            case 5: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixCompletePopupDialog.CompleteClickListener handler = this.mHandler;
                boolean handlerNotNull5 = handler != null;

                if (handlerNotNull5) {
                    handler.onChangeNameClick(itemView);
                }
                break;
            }
        }
    }

    // flag mapping
    //  0: state
}

/*
 * Drives the name-color mix popup from a MixStepState and a MixNameColorClickListener. setMixState
 * registers the state as observable slot 0, so property notifications arrive in onChangeState and
 * each one raises a single dirty bit: 0x1 whole state, 0x4 item name, 0x8 step, 0x10 description,
 * 0x20 first color, 0x40 second color. Bit 0x80 is the full refresh. executeBindings snapshots and
 * clears these bits, calls only the getters that a set bit needs, and then updates each view group
 * whose mask overlaps the snapshot. Clicks on four views reach the handler through onItemClick,
 * which reads the handler and the state at click time.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ShopMixNameColorBindingImpl extends ShopMixBinding implements ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {

        // Indices 13 to 17 are found by layout id. Indices 0 to 12 come from binding tags, and the
        // constructor clears those tags after the lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dimmed, 13);
        sViewsWithIds.put(R.id.header, 14);
        sViewsWithIds.put(R.id.step_image_plus, 15);
        sViewsWithIds.put(R.id.step_image_equal, 16);
        sViewsWithIds.put(R.id.step_image_03, 17);
    }

    // views
    private final android.widget.FrameLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    public ShopMixNameColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 18 slots cover indices 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ShopMixNameColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot, slot 0, for the state. The casts must follow the parameter order of
        // ShopMixBinding's constructor, so moving a view to another index means changing both
        // places.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[11]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7]
                , (android.view.View) bindings[13]
                , (android.widget.FrameLayout) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[15]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        // Clears the binding markers on the twelve tagged views and on the root container once
        // mapBindings has found them.
        this.resetView.setTag(null);
        this.descriptionView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toggleView.setTag(null);
        this.zeroStepView.setTag(null);
        this.oneStepView.setTag(null);
        this.twoStepView.setTag(null);
        this.selectView.setTag(null);
        this.previewView.setTag(null);
        this.secondSelectView.setTag(null);
        this.secondPreviewView.setTag(null);
        this.mixedPreviewView.setTag(null);
        this.itemNameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        mCallback4 = new ItemClickListener(this, 4);
        // Runs after the listeners exist, because the 0x80 pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view-group mask in executeBindings (0x85, 0x89, 0x91, 0xa1, 0xc1, 0xe1)
            // contains 0x80. Setting this bit therefore refreshes every view and attaches the
            // click listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true after a handler-only change (0x2), which none of the view masks includes;
            // the flag clears on the next executeBindings.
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
            setHandler((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener) variable);
        } else if (306 == variableId) {
            setMixState((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener Handler) {
        // Clicks read mHandler when they happen, so a new handler is used at once. The 0x2 bit
        // only keeps hasPendingBindings true until the next pass.
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setMixState(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState State) {
        // Registering moves observation from the old state to the new one. Passing null stops
        // observation, and the next pass then leaves every getter-derived local at its default.
        updateRegistration(0, State);
        this.mState = State;
        synchronized (this) {
            // Bit 0x1 is in every state mask, so replacing the state refreshes the texts, the step
            // styling and all three previews.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeState((com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState State, int fieldId) {
        // A whole-object notification sets 0x1, just as replacing the state does. Each named
        // property sets only its own bit; for example, a step change (74) sets 0x8 and, through
        // mask 0x89, touches only the step-styled views.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            // itemName1
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 74) {
            // step
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 269) {
            // description
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 261) {
            // firstColor
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 145) {
            // secondColor
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids return false and mark nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot, then zero, under the lock, so any bit raised during binding waits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start as null, 0 and false. With a null state they stay that way, which gives
        // step 0 (zeroStepView enabled, selectView selected), hidden color previews and null
        // texts.
        java.lang.String stateItemName1 = null;
        int androidxDatabindingViewDataBindingSafeUnboxStateStep = 0;
        boolean stateStepEqual0 = false;
        java.lang.String stateDescription = null;
        boolean stateStepEqual2 = false;
        boolean stateStepEqual1 = false;
        int stateSecondColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxStateFirstColor = false;
        int stateFirstColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxStateSecondColor = false;
        boolean stateBothColorsSet = false;
        com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener handler = this.mHandler;
        com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState state = this.mState;

        // 0xfd is every bit except 0x2, so a handler-only change skips all state reads.
        if ((dirtyFlags & 0xfdL) != 0) {


            // 0x85 combines the full refresh, the item-name bit and the whole-state bit.
            if (((dirtyFlags & 0x85L) != 0)) {
                if (state != null) {
                    // read state.itemName1
                    stateItemName1 = state.getItemName();
                }
            }
            // Both colors are read whenever either one changes (0x20 or 0x40), because the mixed
            // preview needs both values.
            if ((dirtyFlags & 0xe1L) != 0) {

                    if (state != null) {
                        // read state.firstColor
                        stateFirstColor = state.getFirstColor();
                        // read state.secondColor
                        stateSecondColor = state.getSecondColor();
                    }
                // 0xa1 leaves out 0x40, so a change to the second color alone does not compute the
                // first-color flag here.
                if ((dirtyFlags & 0xa1L) != 0) {
                    androidxDatabindingViewDataBindingSafeUnboxStateFirstColor = stateFirstColor != 0;
                }
                androidxDatabindingViewDataBindingSafeUnboxStateSecondColor = stateSecondColor != 0;
                // 0x200: the first color check is needed for the mixed preview
                if (androidxDatabindingViewDataBindingSafeUnboxStateSecondColor) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // One step read feeds three booleans. For example, step 1 makes only stateStepEqual1
            // true, so oneStepView is enabled and secondSelectView is selected while the other
            // step views are off.
            if (((dirtyFlags & 0x89L) != 0)) {
                if (state != null) {
                    // read state.step
                    androidxDatabindingViewDataBindingSafeUnboxStateStep = state.getStep();
                }


                    stateStepEqual2 = (androidxDatabindingViewDataBindingSafeUnboxStateStep) == (0x2);

                    stateStepEqual0 = (androidxDatabindingViewDataBindingSafeUnboxStateStep) == (0x0);

                    stateStepEqual1 = (androidxDatabindingViewDataBindingSafeUnboxStateStep) == (0x1);
            }

            // The description is read only for its own bit (0x10), a whole-state change or a full
            // refresh.
            if (((dirtyFlags & 0x91L) != 0)) {
                if (state != null) {
                    // read state.description
                    stateDescription = state.getDescription();
                }
            }
        }
        // Trace a second-color-only change (0x40): mask 0xa1 misses, so the first-color flag is
        // still false. A nonzero second color, however, sets 0x200, and this line recomputes the
        // flag from stateFirstColor, so the mixed preview appears when both colors are nonzero.
        if ((dirtyFlags & 0x200L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxStateFirstColor = stateFirstColor != 0;
        }
        if ((dirtyFlags & 0xe1L) != 0) {
            // True only when both colors are nonzero. For example, a nonzero first color with a
            // second color of 0 gives false and hides the mixed preview.
            stateBothColorsSet = androidxDatabindingViewDataBindingSafeUnboxStateSecondColor ? androidxDatabindingViewDataBindingSafeUnboxStateFirstColor : false;
        }

        // Listeners are attached only on a full refresh: resetView cancels, toggleView mixes, and
        // selectView and secondSelectView pick the first and second step.
        if ((dirtyFlags & 0x80L) != 0) {

            this.resetView.setOnClickListener(mCallback3);
            this.toggleView.setOnClickListener(mCallback4);
            this.selectView.setOnClickListener(mCallback1);
            this.secondSelectView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, stateDescription);
        }
        if ((dirtyFlags & 0x89L) != 0) {


                // setEnabledState(toggleView, stateStepEqual2)
                {
                    // toggleView is styled with the same step-2 flag as twoStepView.
                    com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.toggleView, stateStepEqual2);
                }


                // setEnabledState(zeroStepView, stateStepEqual0)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.zeroStepView, stateStepEqual0);
                }


                // setEnabledState(oneStepView, stateStepEqual1)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.oneStepView, stateStepEqual1);
                }


                // setEnabledState(twoStepView, stateStepEqual2)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setEnabledState(this.twoStepView, stateStepEqual2);
                }


                // setSelected(selectView, stateStepEqual0)
                {
                    com.peldatia.android.moot.util.binding.ImageBindingAdapter.setSelected(this.selectView, stateStepEqual0);
                }


                // setSelected(secondSelectView, stateStepEqual1)
                {
                    com.peldatia.android.moot.util.binding.ImageBindingAdapter.setSelected(this.secondSelectView, stateStepEqual1);
                }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                // setCircleBackgroundColor(previewView, firstColor)
                {
                    // The circle color is applied even when firstColor is 0; the visibility call
                    // right after it hides the view in that case.
                    com.peldatia.android.moot.util.binding.ViewStyles.setCircleBackgroundColor(this.previewView, stateFirstColor);
                }

                // setVisible(previewView, firstColor != 0)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.previewView, androidxDatabindingViewDataBindingSafeUnboxStateFirstColor);
                }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                // setCircleBackgroundColor(secondPreviewView, secondColor)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setCircleBackgroundColor(this.secondPreviewView, stateSecondColor);
                }

                // setVisible(secondPreviewView, secondColor != 0)
                {
                    // When the second color is 0, secondPreviewView is hidden, whatever its circle
                    // color was set to above.
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.secondPreviewView, androidxDatabindingViewDataBindingSafeUnboxStateSecondColor);
                }
        }
        if ((dirtyFlags & 0xe1L) != 0) {

                // setVisible(mixedPreviewView, both colors set)
                {
                    com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mixedPreviewView, stateBothColorsSet);
                }

                // setGradientBackground(mixedPreviewView, firstColor, secondColor)
                {
                    // The gradient is applied from both colors even when the call above hides the
                    // view.
                    com.peldatia.android.moot.util.binding.ViewStyles.setGradientBackground(this.mixedPreviewView, stateFirstColor, stateSecondColor);
                }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Shows getItemName(); a null state sets null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemNameView, stateItemName1);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int layoutItemId, View itemView) {
        // Cases 1 and 2 pass the current state along with the view, while cases 3 and 4 pass only
        // the view. A null handler ignores the click.
        switch (layoutItemId) {
            case 1: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener handler = this.mHandler;
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState state = this.mState;
                boolean handlerNotNull1 = handler != null;

                if (handlerNotNull1) {
                    handler.onFirstStepClick(itemView, state);
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener handler = this.mHandler;
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixStepState state = this.mState;
                boolean handlerNotNull2 = handler != null;

                if (handlerNotNull2) {
                    handler.onSecondStepClick(itemView, state);
                }
                break;
            }
            case 3: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener handler = this.mHandler;
                boolean handlerNotNull3 = handler != null;

                if (handlerNotNull3) {
                    handler.onCancelClick(itemView);
                }
                break;
            }
            case 4: {
                com.peldatia.android.moot.feature.popup.shop.ShopMixNameColorPopupDialog.MixNameColorClickListener handler = this.mHandler;
                boolean handlerNotNull4 = handler != null;

                if (handlerNotNull4) {
                    handler.onMixClick(itemView);
                }
                break;
            }
        }
    }

    // flag mapping
    //  0: state
}

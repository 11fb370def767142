/*
 * Binds a photo viewer toolbar: the model's title, text colors and visibility flag are pushed into
 * the title text and the center button, and clicks on the three buttons are routed to the click
 * listener. setModel registers the model for change events and setHandler stores the listener;
 * each sets a bit in mDirtyFlags and requests a rebind. Model changes arrive through
 * onFieldChange, which maps each known field id to its own bit. executeBindings takes the mask and
 * refreshes only the views whose mask it matches, attaching the click listeners on the
 * full-invalidation pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ViewToolbarPhotoBindingImpl extends ViewToolbarPhotoBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is given; the constructor reads all five slots of the array that mapBindings
     * returns.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener callback2;
    /**
     * These listeners are built once in the constructor and attached in executeBindings: callback3
     * goes to the left button, callback2 to the center button and callback1 to the right button.
     */
    private final android.view.View.OnClickListener callback1;
    private final android.view.View.OnClickListener callback3;

    public ViewToolbarPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewToolbarPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the left button, slot 3 the center button, slot 2 the right button and
        // slot 1 the title, while slot 0 is the root layout read below.
        super(bindingComponent, root, 1
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        // Each view has its tag cleared once found, and setRootTag records this binding on the
        // root view.
        this.leftButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.centerButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        callback2 = new ItemClickListener(this, 2);
        callback1 = new ItemClickListener(this, 1);
        callback3 = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x20, which every mask in executeBindings includes, so the next pass reads
            // the model and attaches the click listeners.
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 routes to setHandler and id 306 to setModel; any other id returns false.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener) variable);
        } else if (306 == variableId) {
            setModel((com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener Handler) {
        this.clickListener = Handler;
        // Bit 0x2 is in none of executeBindings' masks, so a change of handler alone refreshes no
        // view. Clicks still use the new handler because onItemClick reads clickListener each
        // time.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself, then asks for a rebind.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel Model) {
        // Registering slot 0 before storing the model makes its change events reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.viewModel = Model;
        synchronized (this) {
            // Bit 0x1 appears in all three model masks, so a new model refreshes the title, the
            // text colors and the center button's visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model registered in setModel, is observed; other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeModel((com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel Model, int fieldId) {
        // A whole-object change sets 0x1 and refreshes every view backed by the model. Field 33
        // sets 0x4, which only the title mask 0x25 tests; field 383 sets 0x8 for the colors mask
        // 0x29; field 188 sets 0x10 for the visibility mask 0x31. For example, a change with field
        // id 33 leaves the mask at 0x4, so the next pass rewrites only titleText.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 383) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 188) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unrecognized field ids return false and leave the mask unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so bits set while the views are being
        // updated are kept for the following pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String modelTitle = null;
        // Both variables are copied into locals once, so a setter running at the same time cannot
        // swap them in the middle of a pass.
        com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener handler = clickListener;
        int[] modelTextColors = null;
        com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel model = viewModel;
        boolean modelShareVisible = false;

        // 0x3d is every bit except 0x2, so any change tied to the model enters here, while a
        // change of handler alone skips all reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            // read model

            if ((dirtyFlags & 0x25L) != 0) {

                // Without a model, the title, colors and visibility keep their defaults of null,
                // null and false, and those defaults are still written to the views below.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                if (model != null) {
                    // read model.textColors
                    modelTextColors = model.getTextColors();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                if (model != null) {
                    // read model.shareVisible
                    modelShareVisible = model.isVisible();
                }
            }
        }

        // Attaching the listeners only on full invalidation is enough because the callbacks are
        // final and each stays tied to its index.
        if ((dirtyFlags & 0x20L) != 0) {

            this.leftButton.setOnClickListener(callback3);
            this.centerButton.setOnClickListener(callback2);
            this.rightButton.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The center button's visibility is re-applied only when bit 0x10, 0x1 or 0x20 is set.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.centerButton, modelShareVisible);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.titleText.setTextColor(modelTextColors);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // Index 1 comes from the right button's listener, index 2 from the center button's and
        // index 3 from the left button's, following the pairing in executeBindings. Each case
        // calls the matching handler method only when a handler is set, so clicks before
        // setHandler do nothing.
        switch (index) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener handler = clickListener;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                // Copying clickListener into a local first keeps the null check and the call on
                // the same object, even if setHandler runs in between.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener handler = clickListener;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onShareClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener handler = clickListener;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onMoreClick(callbackArg_0);
                }
                break;
            }
        }
    }
}

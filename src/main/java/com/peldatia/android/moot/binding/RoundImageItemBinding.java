/*
 * Binds a QuestionPhotoBinder model to an image item. Clicks on the image and on a second
 * ImageView, and long clicks on the outer FrameLayout, all go to a ThumbnailListener together with
 * the current model. The second ImageView's visibility flag comes from the model: it is true when
 * there is no model or when the model is not a GIF. Setters and invalidateAll mark dirty bits
 * under the object lock and request a rebind. executeBindings snapshots and clears those bits,
 * attaches the listeners on a full rebind, and updates visibility when the model or everything is
 * dirty.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class RoundImageItemBinding extends RoundImageBindingBase implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    // listeners
    private final android.view.View.OnLongClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback68;

    public RoundImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped: 0 is the FrameLayout, 1 is the image view given to the base
        // class, and 2 is the extra ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoundImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView) bindings[1]
        );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback70 = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        this.mCallback68 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.mCallback69 = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        // Sets 0x4, so the first pass attaches all three listeners and computes the visibility
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 410 sets the ThumbnailListener through setClickHandler and id 113 sets the model; any
        // other id returns false.
        switch (variableId) {
            case 410:
                setClickHandler((com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener) variable);
                return true;
            case 113:
                setModel((com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder) variable);
                return true;
        }
        return false;
    }

    public void setClickHandler(com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener Binder) {
        // Marks 0x1, which no mask in executeBindings tests; the listener is read only when a
        // click arrives.
        this.mBinder = Binder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener binder = mBinder;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder model = mModel;
        // This flag is computed only when 0x2 or 0x4 is set. After setClickHandler alone, it keeps
        // its false default, and the visibility update is skipped as well.
        boolean modelVisibleIGif = false;

        // if variable values are dirty
        if ((dirtyFlags & 0x6L) != 0) {
            // read model != null ? !model.isGif() : true
            modelVisibleIGif = getModelVisibleIGif(model);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.image.setOnClickListener(mCallback68);
            this.mboundView0.setOnLongClickListener(mCallback70);
            this.mboundView2.setOnClickListener(mCallback69);
        }
        // This uses the same 0x6 mask as the read above, so the value applied is always one that
        // was just computed.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewStyles.setVisible(this.mboundView2, modelVisibleIGif);
        }
    }

    private static boolean getModelVisibleIGif(com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder model) {
        // Example: a GIF model gives false, a non-GIF model gives true, and a null model also
        // gives true.
        return model != null ? !model.isGif() : true;
    }
    // callback impls

    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener binder = mBinder;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder model = mModel;
        // binder != null
        boolean binderJavaLangObjectNull = false;

        binderJavaLangObjectNull = (binder) != (null);
        if (binderJavaLangObjectNull) {
            // With no binder, the long click returns false.
            return binder.onBinderLongClick(callbackArg_0, model);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Ids 2 and 3 both call onThumbnailClicked with the clicked view, so the listener can tell
        // the image from the extra ImageView only by that view; any other id is ignored.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener binder = mBinder;
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder model = mModel;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onThumbnailClicked(callbackArg_0, model);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener binder = mBinder;
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder model = mModel;
                // binder != null
                boolean binderJavaLangObjectNull = false;

                binderJavaLangObjectNull = (binder) != (null);
                if (binderJavaLangObjectNull) {
                    binder.onThumbnailClicked(callbackArg_0, model);
                }
                break;
            }
        }
    }

}

/*
 * Binds one photo cell of a Q&A answer. executeBindings marks secondFrame selected when the
 * AnswerPhotoBinder is accepted and shows icon for GIF photos. Taps on the image or the icon, and
 * long-presses on secondFrame, go to the ThumbnailListener together with the current
 * AnswerPhotoBinder. Setters set bits in mDirtyFlags and request a rebind; executeBindings takes
 * and clears those bits under the lock and updates only what they cover.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.image.AspectRatioIRoundRectmageView;
import com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerPhotoBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaImageItemBinding extends ImageBindingBase implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because each of the four views carries a binding tag and none is id-only.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is a ToggleState change, 0x2 itemBinder, 0x4 answerBinder and 0x8 a full
     * invalidation; -1 holds until the constructor narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout firstFrame;
    private final FrameLayout secondFrame;
    private final ImageView icon;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnLongClickListener longClickListener;

    public QnaImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The four slots are 0 firstFrame (the root), 1 secondFrame, 2 image and 3 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QnaImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AspectRatioIRoundRectmageView) bindings[2]);
        this.image.setTag(null);
        this.firstFrame = (FrameLayout) bindings[0];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[1];
        this.secondFrame.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 2);
        // Id 3 comes back as the position for icon taps and id 2 for image taps; onItemClick
        // routes both cases to the same callback.
        secondClickListener = new ItemClickListener(this, 3);
        longClickListener = new ItemLongClickListener(this, 1);
        // invalidate to call ViewDataBinding#executePendingBindings()
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xc mask, so a full invalidation both restyles the cell and
            // attaches all three listeners.
            mDirtyFlags = 8L;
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
        // Unknown ids return false; the three ids match those the setters notify.
        if (410 == variableId) {
            setItemBinder((ThumbnailListener) variable);
        } else if (113 == variableId) {
            setAnswerBinder((AnswerPhotoBinder) variable);
        } else if (241 == variableId) {
            setListener((ToggleState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBinder(ThumbnailListener itemBinder) {
        this.itemBinder = itemBinder;
        synchronized (this) {
            // itemBinder is read only in the click callbacks, so the pass that bit 0x2 triggers
            // changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setAnswerBinder(AnswerPhotoBinder answerBinder) {
        this.answerBinder = answerBinder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public void setListener(ToggleState listener) {
        // There is no dirty bit and no rebind request, and the stored state does not feed
        // executeBindings.
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListenerChanged((ToggleState) object, fieldId);
        }
        return false;
    }
    private boolean onListenerChanged(ToggleState object, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits together means a setter racing with this pass sets new
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ThumbnailListener itemBinder = this.itemBinder;
        AnswerPhotoBinder answerBinder = this.answerBinder;
        long answerFlags = 0xcL & dirtyFlags;
        boolean selected = false;
        boolean iconVisible = false;

        // Example: an accepted GIF answer gives iconHidden false, so the icon is visible and
        // secondFrame is selected; a still photo gives iconHidden true and hides the icon.
        if (answerFlags != 0) {
                boolean iconHidden = false;
                // With a null answerBinder, iconHidden stays false, so the icon ends up visible
                // and secondFrame unselected.
                if (answerBinder != null) {
                    selected = answerBinder.isAccepted();
                    iconHidden = !answerBinder.isGif();
                }

                iconVisible = !iconHidden;
        }

        // Listeners are attached only on a full invalidation (0x8); the objects are final, so they
        // stay valid across later partial passes.
        if ((dirtyFlags & 0x8L) != 0) {
                this.image.setOnClickListener(clickListener);
                this.secondFrame.setOnLongClickListener(longClickListener);
                this.icon.setOnClickListener(secondClickListener);
        }
        if (answerFlags != 0) {
            ViewStyles.setSelectedState(this.secondFrame, selected);
            ViewStyles.setVisible(this.icon, iconVisible);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        ThumbnailListener itemBinder = this.itemBinder;
        // itemBinder != null
        boolean itemBinderJavaLangObjectNull = false;
        AnswerPhotoBinder answerBinder = this.answerBinder;

        itemBinderJavaLangObjectNull = (itemBinder) != (null);
        // Positions 2 (image) and 3 (icon) both call onThumbnailClicked with the same arguments;
        // any other position is ignored, as is any click when itemBinder is null.
        switch(position) {
            case 2: {
                if (itemBinderJavaLangObjectNull) {
                    itemBinder.onThumbnailClicked(callbackArg_0, answerBinder);
                }
                break;
            }
            case 3: {
                if (itemBinderJavaLangObjectNull) {
                    itemBinder.onThumbnailClicked(callbackArg_0, answerBinder);
                }
                break;
            }
        }
    }
    @Override
    public final boolean onItemLongClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        ThumbnailListener itemBinder = this.itemBinder;
        // itemBinder != null
        boolean itemBinderJavaLangObjectNull = false;
        AnswerPhotoBinder answerBinder = this.answerBinder;

        itemBinderJavaLangObjectNull = (itemBinder) != (null);
        // Without an itemBinder the long-press returns false and is not consumed.
        if (itemBinderJavaLangObjectNull) {
            return itemBinder.onBinderLongClick(callbackArg_0, answerBinder);
        }
        return false;
    }
}

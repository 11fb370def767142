/*
 * Shows a ToolbarTitle's text properties on a styled text view and passes clicks on the container
 * to a ViewClickListener. Setters and observed property changes OR bits into mDirtyFlags under the
 * instance lock and then ask for a rebind. executeBindings takes a snapshot of the flags and
 * clears them. It reads only the properties whose own bit, the model bit or the full-refresh bit
 * is set, and applies them through TextViewBindingAdapter. Clicks read the current listener when
 * they happen, so changing the listener needs no view update.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class ToolbarItemBindingImpl extends ToolbarItemBinding3 implements ItemClickListener.ItemClickCallback {

    /**
     * Both are null, so mapBindings finds the views only by their layout tags, with no included
     * layouts or extra id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x100. The bits are 0x1 for a new model, 0x2 for a new listener,
     * 0x4 to 0x80 for one observed property each, and 0x100 for a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ToolbarItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is the container and bindings[1] the primary view, matching the two slots asked
     * of mapBindings. The 1 passed up is the single observed slot, used for the view model.
     */
    private ToolbarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        // Clears the tags that mapBindings used to find the views.
        this.primaryView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        // Schedules the first pass, which is also the only pass that attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x100 alone already passes every mask in
            // executeBindings.
            mDirtyFlags = 0x100L;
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
        if (410 == variableId) {
            setListener((ViewClickListener) variable);
        } else if (306 == variableId) {
            setViewModel((ToolbarTitle) variable);
        } else {
            // An unknown id returns false so the caller knows this binding has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(ViewClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(ToolbarTitle ViewModel) {
        // Registers the new model in observed slot 0 so that its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ToolbarTitle) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each changed property id to its own dirty bit and returns true to ask for a rebind; an
     * unknown id returns false and marks nothing. For example, id 33 sets 0x4, and only the title
     * mask 0x105 contains that bit, so only the text is rebound.
     */
    private boolean onChangeViewModel(ToolbarTitle ViewModel, int fieldId) {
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
        } else if (fieldId == 338) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 368) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 183) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing it under the lock means changes that arrive during this
        // pass set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations.
        ViewClickListener listener = this.listener;
        float viewModelLetterSpacing = 0f;
        ToolbarTitle viewModel = this.viewModel;
        int[] viewModelTextColors = null;
        float viewModelTextSize = 0f;
        int viewModelSubtitleGravity = 0;
        CustomStyleTextView.TextFontStyle viewModelTextStyle = null;
        String viewModelTitle = null;

        // 0x1fd is every bit except the listener's 0x2, because the listener is read at click time
        // and needs no view update.
        if ((dirtyFlags & 0x1fdL) != 0) {

            if (((dirtyFlags & 0x181L) != 0)) {
                // A null model leaves the defaults (null style, text and colors, zero size,
                // spacing and gravity), and these are still pushed to the view below.
                if (viewModel != null) {
                    // read viewModel.textStyle
                    viewModelTextStyle = viewModel.getFont();
                }
            }
            if (((dirtyFlags & 0x105L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.textSize
                    viewModelTextSize = viewModel.getTextSize();
                }
            }
            // Letter spacing and subtitle gravity sit under bits 0x20 and 0x40 together and both
            // go to setDrawableEnd, so a change to either one rereads both.
            if (((dirtyFlags & 0x161L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.letterSpacing
                    viewModelLetterSpacing = viewModel.getLetterSpacing();
                    // read viewModel.subtitleGravity
                    viewModelSubtitleGravity = viewModel.getSubtitleGravity();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.textColors
                    viewModelTextColors = viewModel.getTextColors();
                }
            }
        }

        // Each mask is the model bit 0x1 plus the full-refresh bit 0x100 plus that property's own
        // bit. After setViewModel only 0x1 is set, so all five adapters run but the click listener
        // is not attached again.
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.primaryView, viewModelTitle);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            TextViewBindingAdapter.setTextColors(this.primaryView, viewModelTextColors);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setTextSize(this.primaryView, viewModelTextSize);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setFont(this.primaryView, viewModelTextStyle);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.primaryView, viewModelSubtitleGravity, viewModelLetterSpacing);
        }
        // Only a full refresh attaches mCallback, and the callback never changes afterwards, so
        // later passes skip this step.
        if ((dirtyFlags & 0x100L) != 0) {
            this.container.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean listenerOnContainerClickJavaLangObjectNull = false;
        ViewClickListener listener = this.listener;

        // Reads the field at click time, so the latest setListener takes effect at once; with no
        // listener the click does nothing. sourceId is ignored.
        listenerOnContainerClickJavaLangObjectNull = (listener != null);
        if (listenerOnContainerClickJavaLangObjectNull) {
            listener.onViewClick(callbackArg_0);
        }
    }
}

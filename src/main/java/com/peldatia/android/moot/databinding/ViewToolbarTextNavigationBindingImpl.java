/*
 * Binds a TextToolbarItem and a ToolbarClickListener to a LinearLayout holding a title, a subtitle
 * and a label. Setters and model property changes set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then takes those bits, reads from the model only the getters that a set bit
 * needs, and updates only the matching views. Clicks on the title and the subtitle go through two
 * ItemClickListener instances back into onItemClick, which reads the handler at click time rather
 * than at bind time.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.toolbar.TextToolbarItem;
import com.peldatia.android.moot.listener.ItemClickListener;

/**
 * Binds a text toolbar: the title, the subtitle and an optional label, with clicks on the title
 * and the subtitle.
 */
public class ViewToolbarTextNavigationBindingImpl extends ViewToolbarTextNavigationBinding implements ItemClickListener.ItemClickCallback {

    /**
     * With no included layouts and no extra id map, mapBindings finds the four views only by their
     * binding tags; the array slots are 0 for the root layout, 1 for the title, 2 for the subtitle
     * and 3 for the label.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout layout;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener callback2;
    private final android.view.View.OnClickListener callback1;

    /**
     * The public entry point collects the views into a four-slot array and hands it to the private
     * constructor, which casts each slot.
     */
    public ViewToolbarTextNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewToolbarTextNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the model; bindings[1], [3] and [2] become the title, the
        // label and the subtitle.
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate the views, so the views carry no
        // leftover binding tags.
        this.titleText.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.label.setTag(null);
        this.subtitleText.setTag(null);
        // Links this binding to the root so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        callback2 = new ItemClickListener(this, 2);
        // Id 1 is the title click, id 2 is the subtitle click, matching the cases in onItemClick.
        callback1 = new ItemClickListener(this, 1);
        // Schedules the first full pass, which sets the texts, the colors, the label visibility
        // and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the all bit; every mask in executeBindings includes it.
            mDirtyFlags = 0x100L;
        }
        // Schedules a pass rather than binding now, so several setter calls in a row share one
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the handler bit 0x2, even though that bit alone
            // updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 and 306 are the same ids that setHandler and setModel send to notifyPropertyChanged.
        // Returning false for any other id tells the caller that this layout has no such variable.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.toolbar.ToolbarClickListener) variable);
        } else if (306 == variableId) {
            setModel((TextToolbarItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(com.peldatia.android.moot.feature.toolbar.ToolbarClickListener Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a new handler triggers a pass that
            // changes no view; the clicks pick up the new value because they read the field when
            // they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(TextToolbarItem Model) {
        // Registers the new model in observer slot 0 before storing it, so its property changes
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.model = Model;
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
                return onChangeModel((TextToolbarItem) object, fieldId);
        }
        // Only slot 0 is registered, so every other slot is ignored.
        return false;
    }

    private boolean onChangeModel(TextToolbarItem Model, int fieldId) {
        // fieldId 0 means the whole item changed; each other id marks one view's bit from 0x4 to
        // 0x80.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 185) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 382) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 383) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 268) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Returning false for an unlisted field id means no bits are set and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them under the lock. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int labelVisibility = 0;
        java.lang.String modelSubtitle = null;
        // Works on local copies so that one pass uses the same handler and model throughout.
        com.peldatia.android.moot.feature.toolbar.ToolbarClickListener handler = this.handler;
        com.peldatia.android.moot.feature.toolbar.TextToolbarItem model = this.model;
        int modelLabelTextColor = 0;
        java.lang.String modelLabel = null;
        java.lang.String modelTitle = null;
        int modelTextStyleTextColor = 0;
        int modelSubtitleTextColors = 0;

        // 0x1fd is every bit but the handler bit 0x2.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // read model

            if ((dirtyFlags & 0x141L) != 0) {

                // With a null model every getter is skipped, so null texts and color 0 (fully
                // transparent) are applied.
                if (model != null) {
                    // read model.label
                    modelLabel = model.getText();
                }


                // read StringUtils.isNotEmpty(model.label)
                boolean modelLabelNotEmpty = com.peldatia.android.commons.util.StringUtils.isNotEmpty(modelLabel);
                // The bits 0x200 and 0x400 go only into the local copy and no later mask reads
                // them; the visibility comes from the ternary below.
                if ((dirtyFlags & 0x141L) != 0) {
                    if (modelLabelNotEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read StringUtils.isNotEmpty(model.label) ? View.VISIBLE : View.GONE
                labelVisibility = (modelLabelNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // Bit 0x20 (fieldId 33), together with the model and all bits, feeds the subtitle
            // text.
            if ((dirtyFlags & 0x121L) != 0) {

                if (model != null) {
                    // read model.subtitle
                    modelSubtitle = model.getSubtitle();
                }
            }
            // Bit 0x80 (fieldId 268) selects the label color read.
            if ((dirtyFlags & 0x181L) != 0) {

                if (model != null) {
                    // read model.labelTextColor
                    modelLabelTextColor = model.getTextColor();
                }
            }
            // Bit 0x4 (fieldId 185) selects the title color.
            if ((dirtyFlags & 0x105L) != 0) {

                if (model != null) {
                    // read model.textColor
                    modelTextStyleTextColor = model.getTextColor();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
            }
            // Bit 0x10 (fieldId 383) selects the subtitle color.
            if ((dirtyFlags & 0x111L) != 0) {

                if (model != null) {
                    // read model.subtitleTextColors
                    modelSubtitleTextColors = model.getSubtitleColor();
                }
            }
        }

        if ((dirtyFlags & 0x105L) != 0) {

            this.titleText.setTextColor(modelTextStyleTextColor);
        }
        // Only invalidateAll sets 0x100, so the listeners are attached on the first pass and then
        // again only on a full invalidation.
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners go on only during a full rebind, on the title and the subtitle only; the
            // label has none.
            this.titleText.setOnClickListener(callback1);
            this.subtitleText.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
        // The visibility is applied before the text, both from the same read of the label value.
        if ((dirtyFlags & 0x141L) != 0) {

            this.label.setVisibility(labelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelLabel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.label.setTextColor(modelLabelTextColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.subtitleText.setTextColor(modelSubtitleTextColors);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelSubtitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int index, android.view.View callbackArg_0) {
        // The index is the id the ItemClickListener was built with in the constructor.
        switch (index) {
            case 1: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.toolbar.ToolbarClickListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                // A click with no handler set does nothing.
                if (handlerJavaLangObjectNull) {


                    handler.onToolbarClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler
                com.peldatia.android.moot.feature.toolbar.ToolbarClickListener handler = this.handler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // A subtitle click goes to onViewClick, while a title click goes to
                    // onToolbarClick, so the handler can tell the two apart.
                    handler.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }
}

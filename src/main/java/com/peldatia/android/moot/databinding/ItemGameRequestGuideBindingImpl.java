/*
 * Concrete binding for the request-guide row that turns a tap on the label into a call to the
 * dropdown handler's onRequestGuideClick. The constructor locates the container and label, creates
 * one click listener around this binding and queues a full rebind. The first executeBindings then
 * attaches the listener and draws the label's rounded background. The handler is read only when a
 * click happens, so replacing it needs no view update.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener;

public class ItemGameRequestGuideBindingImpl extends ItemGameRequestGuideBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Built once in the constructor with callback id 1 and attached to the label on a full rebind.
     */
    private final android.view.View.OnClickListener clickCallback;
    // views
    private final LinearLayout container;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with the 0x4
     * full-rebind bit.
     */
    private long dirtyFlags = -1;

    public ItemGameRequestGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ItemGameRequestGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (DrawableTextView) bindings[1]
        );
        this.container = (LinearLayout) bindings[0];
        // The lookup tags on the container and label are cleared once mapBindings has used them.
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 410 routes to setDropdownHandler and 113 to setSoundSearchAware; any other id returns
        // false, so the caller knows this layout has no such variable.
        if (410 == variableId) {
            setDropdownHandler((LoungeDropdownListener) variable);
        }
        else if (113 == variableId) {
            setSoundSearchAware((SoundSearchAware) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDropdownHandler(LoungeDropdownListener dropdownHandler) {
        this.dropdownHandler = dropdownHandler;
        synchronized(this) {
            // Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x4, so no view
            // changes; the new handler takes effect on the next click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setSoundSearchAware(SoundSearchAware soundSearchAware) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.soundSearchAware = soundSearchAware;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;


        // Bit 0x4 is set only by invalidateAll; for example, after setDropdownHandler alone the
        // flags are 0x1 and this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.label.setOnClickListener(clickCallback);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.label, 0.0F, 0, this.label.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.label, R.color.board_next_background));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int viewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.toolbar.dropdown.LoungeDropdownListener dropdownHandler = this.dropdownHandler;
        boolean dropdownHandlerJavaLangObjectNull = false;



        // Works on the local copy so the null check and the call see the same handler; with no
        // handler the click is dropped.
        dropdownHandlerJavaLangObjectNull = (dropdownHandler) != (null);
        if (dropdownHandlerJavaLangObjectNull) {


            dropdownHandler.onRequestGuideClick(callbackArg_0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): dropdownHandler
        flag 1 (0x2L): soundSearchAware
        flag 2 (0x4L): null
    flag mapping end*/
}

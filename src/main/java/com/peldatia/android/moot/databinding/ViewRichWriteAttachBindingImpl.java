/*
 * Binds an attachment row layout. It maps nine views into fixed slots, passes eight of them to the
 * parent binding, and keeps the root RelativeLayout for itself. It has no variables and observes
 * no fields, so its only binding work is to give the root a rounded background. That happens in
 * the pass that follows construction or a call to invalidateAll. The constructor calls
 * invalidateAll last, so the first pass applies the style.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewRichWriteAttachBindingImpl extends ViewRichWriteAttachBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. The root takes slot 0, so these
     * ids fill slots 1 through 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.attach_icon_image_view, 1);
        sViewsWithIds.put(R.id.content_area, 2);
        sViewsWithIds.put(R.id.attach_type_text_view, 3);
        sViewsWithIds.put(R.id.attach_status_text_view, 4);
        sViewsWithIds.put(R.id.attach_title_text_view, 5);
        sViewsWithIds.put(R.id.attach_subtitle_text_view, 6);
        sViewsWithIds.put(R.id.attach_empty_text_view, 7);
        sViewsWithIds.put(R.id.outline, 8);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewRichWriteAttachBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 sizes the bindings array: one slot for the root plus the eight ids in
        // sViewsWithIds. The slot numbers, not the order of views in the layout, decide which view
        // lands where.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewRichWriteAttachBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. Each cast must match the view class at
        // that slot, so a layout change that breaks the match fails here with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag. setRootTag then links the root view to this binding
        // instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding tests. It replaces the all-ones starting value, so
            // the pending state holds just that bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings clears the flags, and again
            // after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change made during the pass then sets
        // fresh flags and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Nothing but invalidateAll sets 0x1, so this runs only after construction or
            // invalidateAll. The dp1 dimension is read as a pixel float. Both colors are resolved
            // through the root view's context.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.rootLayout, R.color.posting_item_snippet_border), 0.0f, null, null,
                    getColorFromResource(this.rootLayout, R.color.posting_item_poll_backgroud));
        }
    }
}

/*
 * Finds the views of a post-write snippet card and styles two of them. The root gets a one-dp
 * border in the snippet border colour over common_background_3, and the icon gets a fill in the
 * border colour. Nothing is observed and no variable is stored, so bit 0x1 from invalidateAll is
 * the only trigger, and executeBindings is the only place views change.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewPostWriteSnippetBindingImpl extends ViewPostWriteSnippetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 hold the root and icon, found by their tags; these ids fill slots 2 to 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.body_area, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_body, 4);
        sViewsWithIds.put(R.id.txt_source, 5);
        sViewsWithIds.put(R.id.outline, 6);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewPostWriteSnippetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewPostWriteSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (com.peldatia.android.moot.customview.image.IconOverdrawImageView) bindings[1]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Here this.root is the superclass field from slot 0, while setRootTag below gets the
        // constructor parameter.
        this.root.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id; nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // The empty switch means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only invalidateAll sets this bit, so the styling reruns only after a full invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            // The dp1 dimension and the border colour become the local borderWidth and
            // borderColor, which are passed as the first two style values.
            float borderWidth = this.root.getResources().getDimension(R.dimen.dp1);
            int borderColor = getColorFromResource(this.root, R.color.posting_item_snippet_border);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.root, borderWidth, borderColor, 0.0F, ((java.lang.Boolean) (null)), ((java.lang.String) (null)), getColorFromResource(this.root, R.color.common_background_3));
            // The icon gets zero for the first three style values and the snippet border colour
            // last, matching the root's outline.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.icon, 0.0F, 0, 0.0F, ((java.lang.Boolean) (null)), ((java.lang.String) (null)), getColorFromResource(this.icon, R.color.posting_item_snippet_border));
        }
    }
}

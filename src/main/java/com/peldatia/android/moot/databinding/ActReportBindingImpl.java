/*
 * Binds the report layout and styles its edit text. mapBindings fills eight slots: the root in
 * slot 0, the edit text in slot 1 and six views by id in slots 2 to 7. The constructor passes them
 * to ActReportBinding and sets the dirty bit. executeBindings then applies a rounded background to
 * the edit text whenever that bit is set, because every value it uses comes from resources and not
 * from data.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActReportBindingImpl extends ActReportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 to 7 are listed here; slots 0 and 1 are the root and the edit text, which
        // mapBindings places without an id entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.scroll_view, 3);
        sViewsWithIds.put(R.id.author, 4);
        sViewsWithIds.put(R.id.content_label, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.content_container, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order: slot 4 (author) comes first, and
        // slot 1 goes in as editText.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5]
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[1]
            , (ScrollView) bindings[3]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[2]
            );
        // Clears the tag of the edit text once the mapping has been read, as is done for the root
        // below.
        this.editText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
        // The flags are copied and zeroed under the lock before any view work, so an invalidateAll
        // that arrives during styling schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0 is set by invalidateAll, including the call in the constructor, so the background
        // is applied on the first pass and after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes the dp1 and dp2 dimensions, the board_box_dimmed and TR colors and two nulls
            // to ViewStyles.setRoundedBackground. getColorFromResource resolves each color through
            // the edit text's own context.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.editText, editText.getResources().getDimension(R.dimen.dp1), getColorFromResource(editText, R.color.board_box_dimmed), editText.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(editText, R.color.TR));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Wires the search layout's views into the base binding by id and binds no data. mapBindings fills
 * a four-slot array: slot 0 is the root, and slots 1 to 3 follow the ids registered in
 * sViewsWithIds. The dirty flag only records that a rebind was asked for, and executeBindings just
 * clears it.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;

/**
 * Binding for act_game_search: its views are only looked up by id.
 */
public class GameSearchBindingImpl extends GameSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the view's slot in the bindings array; the constructor's casts of slots 1,
        // 2 and 3 depend on these numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_edit_text, 1);
        sViewsWithIds.put(R.id.delete_button, 2);
        sViewsWithIds.put(R.id.game_list_view, 3);
    }

    private final View rootLayout;
    /**
     * Starts at -1, which is non-zero, so hasPendingBindings is true even before invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1;

    public GameSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange has no slot
        // to be called for.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (GameListView) bindings[3]
                , (EditText) bindings[1]);
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected, since the layout declares no variables; the caller sees false and
        // knows the variable was not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

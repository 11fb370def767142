/*
 * Binds the vote-writing screen layout to its view fields and has no data variables. The public
 * constructor lets mapBindings collect the views into a fourteen-slot array. The private
 * constructor casts each slot to the type the parent constructor expects, clears the root tag and
 * schedules a first rebind. One dirty bit in mDirtyFlags is set by invalidateAll and consumed by
 * executeBindings, each under a lock on the instance.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActVoteWriteBindingImpl extends ActVoteWriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and is not
        // listed, so the highest slot, 13, gives the array length of 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.vote_area_wrap, 3);
        sViewsWithIds.put(R.id.vote_area_title, 4);
        sViewsWithIds.put(R.id.vote_area_list, 5);
        sViewsWithIds.put(R.id.vote_area_option_set_end_date, 6);
        sViewsWithIds.put(R.id.vote_area_text_end_day, 7);
        sViewsWithIds.put(R.id.vote_area_option_correct_answer, 8);
        sViewsWithIds.put(R.id.vote_area_text_correct_answer, 9);
        sViewsWithIds.put(R.id.vote_area_option_multi_select, 10);
        sViewsWithIds.put(R.id.vote_multi_select_imageview, 11);
        sViewsWithIds.put(R.id.vote_area_option_hide_vote_state, 12);
        sViewsWithIds.put(R.id.vote_hide_vote_state_imageview, 13);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true from construction until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActVoteWriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActVoteWriteBindingImpl(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order: the scroll view in
        // slot 2 comes before the toolbar in slot 1. Changing a layout id means updating both the
        // table above and this cast list.
        super(bindingComponent, root, 0
                , (ScrollView) bindings[2]
                , (TextToolbar) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (CustomStyleEditText) bindings[4]
                , (LinearLayout) bindings[3]
                , (CheckBoxImageView) bindings[13]
                , (CheckBoxImageView) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared after lookup, and setRootTag then attaches this binding to the
        // root view.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the same lock as invalidateAll means a
            // concurrent invalidation is either seen now or leaves a bit for the next pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, whatever the id, and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change is ever
        // reported.
        return false;
    }

}

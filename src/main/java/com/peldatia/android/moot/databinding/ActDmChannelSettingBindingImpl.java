/*
 * Binds the DM channel settings layout. The public constructor maps the inflated views into a
 * five-slot array by id, passes slots 1 to 4 to the base class as the list, app bar, collapsing
 * toolbar and toolbar, and keeps slot 0 as the root container. Pending work is tracked in a
 * lock-guarded bit set. invalidateAll and a whole-object change on the observed settings model set
 * bits, hasPendingBindings reports them, and executeBindings takes and clears them in one step.
 * The listener and view model are stored through setVariable or their own setters.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ActDmChannelSettingBindingImpl extends ActDmChannelSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root, so these four ids take slots 1 to 4, and the array size of 5 passed below must
        // cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_dm_list_rv, 1);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar_l, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    // views
    private final CoordinatorLayout container;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags;

    public ActDmChannelSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActDmChannelSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1
              , (RecyclerView) objects[1],
              (CollapsingToolbarLayout) objects[3],
              (AppBarLayout) objects[2],
              (TextToolbar) objects[4]);
        // Starts with every bit set, then invalidateAll replaces that with 0x4, so the first pass
        // counts as a full rebind.
        this.dirtyFlags = -1L;
        this.container = (CoordinatorLayout) objects[0];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.container.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag writes from setters or change callbacks consistent with
        // executeBindings, which may read the flags on another thread.
        synchronized (this) {
            dirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids are matched by value: 410 goes to the listener setter and 306 to the view model
        // setter. Any other id returns false, so the caller knows it was not handled.
        if (410 == variableId) {
            setListener((DmSettingViewModel.ChannelSettingClickListener) variable);
        } else if (306 == variableId) {
            setViewModel((DmSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(DmSettingViewModel.ChannelSettingClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void setViewModel(DmSettingViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onSettingsChanged((DmSettingViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onSettingsChanged(DmSettingViewModel Settings, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets 0x1 and returns true. A change to a single named
            // field returns false and leaves the flags as they are.
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock means a bit set while this runs is kept for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

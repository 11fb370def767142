/*
 * Connects the active members layout to its binding fields. mapBindings walks the root view once
 * and fills a four-slot array: the root at index 0, then the tab strip, toolbar and pager at the
 * indexes their view ids map to. The constructor hands those to the base class. With no variables,
 * mDirtyFlags only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Binding for the active members screen: a toolbar, a news-aware tab strip and the pager under it,
 * found by id; it has no variables.
 */
public class ActActiveMembersBindingImpl extends ActActiveMembersBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 3 must line up with the casts in the private constructor, and index 0
        // belongs to the root.
        sViewsWithIds.put(R.id.act_active_members_tab_l, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.act_active_members_vp, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActActiveMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActActiveMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are tracked. Each cast throws ClassCastException if
        // the view found for that index has a different type.
        super(bindingComponent, root, 0
                , (NewsAwareTabLayout) bindings[1]
                , (TextToolbar) bindings[2]
                , (ViewPager) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag lets the root be tagged with this binding, so
        // the binding can be looked up from the view.
        this.mboundView0.setTag(null);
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
        // Returns false for every id, since this layout declares no variables.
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

/*
 * Binds the navigation guide layout: views are mapped into ten slots, slots 4 to 9 go to the
 * navigation menu base class, and the root and three guide text views stay private here. Each
 * rebind fills the three text views with HTML-formatted string resources. With no variables or
 * observable fields, only the constructor and invalidateAll trigger a rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.HomeNavigationMenu;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class NavigationGuideBinding extends NavigationMenuBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 3 are the root and the three guide text views; the slots 4 to 9 listed here
        // are passed to the base constructor.
        viewsWithIds.put(R.id.main_container, 4);
        viewsWithIds.put(R.id.nav_guide_view, 5);
        viewsWithIds.put(R.id.nav_guide_01, 6);
        viewsWithIds.put(R.id.nav_guide_02, 7);
        viewsWithIds.put(R.id.nav_guide_03, 8);
        viewsWithIds.put(R.id.navigation, 9);
    }

    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    private final TextView guide01Text;
    @NonNull
    private final TextView guide02Text;
    @NonNull
    private final TextView guide03Text;

    private long dirtyFlags = -1L;

    public NavigationGuideBinding(DataBindingComponent bindingComponent, View root) {
        // An array size of 10 covers the highest slot index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private NavigationGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: the guide layouts come from
        // slots 6 to 8 before the guide view in slot 5.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[5]
                , (HomeNavigationMenu) bindings[9]
        );

        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Each tag is cleared once its view has been taken from the array; the root's tag is then
        // set by setRootTag.
        this.rootLayout.setTag(null);
        this.guide01Text = (TextView) bindings[1];
        this.guide01Text.setTag(null);
        this.guide02Text = (TextView) bindings[2];
        this.guide02Text.setTag(null);
        this.guide03Text = (TextView) bindings[3];
        this.guide03Text.setTag(null);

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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset under the lock, so a concurrent invalidateAll is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // All three texts come from fixed resources, so they are only reapplied when bit 0x1 was
        // set, that is at first bind or after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextViewBindingAdapter.setTextWithMode(this.guide01Text, this.guide01Text.getResources().getString(R.string.guide_navigation_tab_01), TextViewBindingAdapter.TextMode.HTML);
            TextViewBindingAdapter.setTextWithMode(this.guide02Text, this.guide02Text.getResources().getString(R.string.guide_navigation_tab_02), TextViewBindingAdapter.TextMode.HTML);
            TextViewBindingAdapter.setTextWithMode(this.guide03Text, this.guide03Text.getResources().getString(R.string.guide_navigation_tab_03), TextViewBindingAdapter.TextMode.HTML);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing it; no binding expression here reads a variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

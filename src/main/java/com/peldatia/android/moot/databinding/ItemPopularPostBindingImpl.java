/*
 * Binds a menu row: setDetail supplies the entry whose title and lounge name fill the title and
 * badge views, and setHeader supplies the presenter that receives clicks. Each setter sets its own
 * dirty bit and requests a rebind. executeBindings copies and clears the bits under the lock and
 * writes only the views those bits affect. One click listener is attached to the root on the
 * initial pass, and onItemClick reads the current presenter and entry at click time, so later
 * setter calls take effect without reattaching it.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;

public class ItemPopularPostBindingImpl extends ItemPopularPostBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the icon is found by id, at slot 3; the root, title and badge come from binding
        // tags at slots 0, 1 and 2.
        viewsWithIds.put(R.id.imageview, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ItemPopularPostBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemPopularPostBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[1], (IconOverdrawImageView) bindings[3], (TextView) bindings[2]);
        this.titleView.setTag(null);
        this.badgeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Runs after the click listener exists, because the pass it requests attaches that
        // listener to the root.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Leaves only the 0x4 bit, which both the text test (0x6) and the click-listener test
            // (0x4) include, so one pass redoes everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setHeader((com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuPresenter) variable);
        } else if (113 == variableId) {
            setDetail((com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuEntry) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHeader(final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuPresenter header) {
        this.menuPresenter = header;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setDetail(final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuEntry detail) {
        this.menuEntry = detail;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuPresenter header = this.menuPresenter;
        final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuEntry detail = this.menuEntry;
        java.lang.String detailBadgeCount = null;
        java.lang.String detailTitle = null;

        // A header change alone enters neither block: setHeader sets 0x1, and both 0x1 & 0x6 and
        // 0x1 & 0x4 are 0, so that pass writes no view. The presenter is used only on click.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null entry leaves both strings null, and those nulls are then passed to setText.
            if (detail != null) {
                // read detail.badgeCount
                detailBadgeCount = detail.getLoungeName();
                // read detail.title
                detailTitle = detail.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, detailTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, detailBadgeCount);
        }
        // The listener object never changes, so it is attached only on passes that follow
        // invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(final int position, final android.view.View callbackArg_0) {
        final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuPresenter header = this.menuPresenter;
        // header != null
        final boolean headerJavaLangObjectNull = (header) != (null);
        final com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuEntry detail = this.menuEntry;



        // The listener was created with the number 1, and this callback does not check position.
        // With no presenter the click is dropped; the entry is passed even when it is null.
        if (headerJavaLangObjectNull) {
            header.onEntryClick(callbackArg_0, detail);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a snackbar layout made of an icon and two text views, and accepts a TabBadgeViewModel as
 * its only variable. mapBindings finds four views: the LinearLayout root at 0 and three children
 * by id at 1 to 3. The base class keeps the children and this class keeps the root. Bit 0x1 marks
 * a whole-object change of the tab observed in slot 0 and bit 0x2 a full invalidation, but
 * executeBindings reads and clears both without updating any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.tab.TabBadgeViewModel;

public class ViewSnackbarDmMessageBindingImpl extends ViewSnackbarDmMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_snackbar_dm_message_iv, 1);
        sViewsWithIds.put(R.id.view_snackbar_dm_message_name_tv, 2);
        sViewsWithIds.put(R.id.view_snackbar_dm_message_contents_tv, 3);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ViewSnackbarDmMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewSnackbarDmMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot for the tab; the title (the sender's name, on the bold line), icon
        // and subtitle (the message) views come from indices 2, 1 and 3.
        super(bindingComponent, root, 1, (TextView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        // Written after super() returns, then immediately replaced by invalidateAll.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is 0x2L, the full-rebind bit, kept apart from the tab bit 0x1.
            dirtyFlags = 2;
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
        // Any id other than 306 returns false.
        if (306 == variableId) {

            setTab((TabBadgeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTab(@Nullable TabBadgeViewModel tab) {
        // Stores the tab only; no slot registration, dirty bit or rebind follows.
        this.mTab = tab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTabChange((TabBadgeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTabChange(TabBadgeViewModel Tab, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset happen together under the lock, so a bit set concurrently is either taken
        // now or kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Connects the album toolbar layout to its two model variables. The constructor collects the root,
 * a wrapper view and the anchor view. setVariable routes variable ids 410 and 306 to the two
 * setters. A whole-object change of the view model sets bit 0x1 in dirtyFlags under the object
 * lock. executeBindings takes and clears the flags without writing to any view, so a pass only
 * makes hasPendingBindings turn false.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumSelectSpinner;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarViewModel;

public class ViewToolbarAlbumBindingImpl extends ViewToolbarAlbumBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_wrapper, 1);
        sViewsWithIds.put(R.id.spinner_anchor_view, 2);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public ViewToolbarAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewToolbarAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes anchorView, and index 1, the spinner_wrapper view, is cast to
        // AlbumSelectSpinner.
        super(bindingComponent, root, 1, (View) bindings[2], (AlbumSelectSpinner) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full refresh; the next executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 410 selects the presenter and 306 the view model; unknown ids return false.
        if (410 == variableId) {

            setSpinnerData((LoungeToolbarPresenter) variable);
        } else if (306 == variableId) {

            setAlbumData((LoungeToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no flag is set and no rebind is requested.
     */
    public void setSpinnerData(@Nullable LoungeToolbarPresenter spinnerData) {
        this.spinnerData = spinnerData;
    }

    public void setAlbumData(@Nullable LoungeToolbarViewModel albumData) {
        this.albumData = albumData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAlbumDataChange((LoungeToolbarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onAlbumDataChange(LoungeToolbarViewModel AlbumData, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to single properties return false, so only the whole-object id schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step; no value is applied afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

}

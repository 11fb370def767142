/*
 * Shows or hides the search icon, the search field, an overlay and the empty-state texts of the
 * game list popup, based on an isEmpty flag and a list model. Each setter records a dirty bit and
 * requests a rebind. executeBindings later takes a snapshot of the bits, clears them and updates
 * only the views whose masks match. The model is observed through local field 0, but only a
 * whole-object change notice marks it dirty. isEmpty is a plain value that changes only through
 * setIsEmpty or setVariable.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Bit 1 marks the view model, bit 2 isEmpty and bit 4 a full rebind. Bits 8 to 64 only record
 * which branch was taken during a pass.
 */
public class ViewGameListGridBindingImpl extends ViewGameListGridBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps the two views that have no binding expression, the list and the popup background, to
     * slots 6 and 7 so that mapBindings can find them by id.
     */
    private static final SparseIntArray sparseIntArray;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.lounge_list, 6);
        sparseIntArray.put(R.id.act_lounge_list_popup_background, 7);
    }

    /**
     * All bits start set. The constructor's invalidateAll then narrows the value to 4, the
     * full-rebind bit.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    /**
     * Comes from slot 1. Its visibility is the only thing executeBindings sets on it.
     */
    private final View overlayView;

    public ViewGameListGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indexes 0 to 7, the highest index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sparseIntArray));
    }

    private ViewGameListGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field, slot 0, holds the model that setItem registers.
        super(bindingComponent, root, 1
                , (View) bindings[7]
                , (ImageView) bindings[3]
                , (EditText) bindings[2]
                , (CustomStyleTextView) bindings[5]
                , (CustomStyleTextView) bindings[4]
                , (RecyclerView) bindings[6]
        );
        // Only views found through binding tags have their tags cleared here. The list and the
        // background, which were found by id, are left alone.
        this.searchIcon.setTag(null);
        this.searchEditText.setTag(null);
        this.resultText.setTag(null);
        this.subResultText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        overlayView = (View) bindings[1];
        overlayView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone covers every mask below (7, 6, 5 and 4).
            dirtyFlags = 4;
        }
        super.requestRebind();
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
        // 243 and 306 are variable ids. Any other id returns false and changes nothing.
        if (243 == variableId) {
            setIsEmpty((Boolean) variable);
        } else if (306 == variableId) {
            setItem((GameListView.ListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsEmpty(Boolean isEmpty) {
        // Bit 2 drives the search field, search icon and overlay updates, but not the empty-state
        // texts.
        this.isEmpty = isEmpty;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(243);
        super.requestRebind();
    }

    @Override
    public void setItem(GameListView.ListViewModel item) {
        // Registering the model first means a later change notice on it comes back through
        // onFieldChange with local field 0.
        updateRegistration(0, item);
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((GameListView.ListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(GameListView.ListViewModel viewModel, int fieldId) {
        // A change to any single property returns false and triggers no rebind. The model must
        // announce a whole-object change for the views to update.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final Boolean isEmpty = this.isEmpty;
        final GameListView.ListViewModel viewModel = this.viewModel;

        boolean overlayViewVisible = false;
        // safeUnbox treats a null isEmpty as false.
        boolean searchEditTextVisible = (dirtyFlags & 6) != 0 && ViewDataBinding.safeUnbox(isEmpty);
        boolean viewModelEmptyStateVisible = false;
        boolean viewModelShowDivider = false;
        boolean viewModelIsSearching = false;
        if ((dirtyFlags & 7) != 0) { // 111
            // The empty state is read only for bit 1 or bit 4, which matches the block that
            // applies it.
            if ((dirtyFlags & 5) != 0 && viewModel != null) { // 101
                // read viewModel.isEmptyStateVisible()
                viewModelEmptyStateVisible = viewModel.isEmptyStateVisible();
            }
            // With a null model both flags stay false, which hides the overlay and the search
            // icon.
            if (viewModel != null) {
                // read viewModel.showDivider
                viewModelShowDivider = viewModel.isShowDivider();
                // read viewModel.isSearching
                viewModelIsSearching = viewModel.isSearching();
            }
            // Bits 8/16 and 32/64 are set only in the local copy and are never tested again, so
            // they have no effect on output.
            if (viewModelShowDivider) {
                dirtyFlags |= 16;
            } else {
                dirtyFlags |= 8;
            }
            if ((dirtyFlags & 7) != 0) { // 111
                if (viewModelIsSearching) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        }

        boolean searchIconVisible = false;
        // Example: showDivider true, isSearching false and isEmpty true make the overlay visible
        // and hide the icon. A null isEmpty hides both.
        if ((dirtyFlags & 7) != 0) {
            // safeUnbox treats a null isEmpty as false here as well
            Boolean overlayViewValue = viewModelShowDivider ? ViewDataBinding.safeUnbox(isEmpty) : false;
            Boolean searchIconValue = viewModelIsSearching ? ViewDataBinding.safeUnbox(isEmpty) : false;
            overlayViewVisible = ViewDataBinding.safeUnbox(overlayViewValue);
            searchIconVisible = ViewDataBinding.safeUnbox(searchIconValue);
        }

        if ((dirtyFlags & 7) != 0) {
            ViewStyles.setVisible(this.searchIcon, searchIconVisible);
            ViewStyles.setVisible(this.overlayView, overlayViewVisible);
        }
        if ((dirtyFlags & 6) != 0) {
            ViewStyles.setVisible(this.searchEditText, searchEditTextVisible);
        }
        // Backgrounds use only resources, so they are built only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            // getDimension returns the dimension already scaled to pixels for the current display.
            ViewStyles.setRoundedBackground(this.searchEditText, 0.0F, 0,
                    searchEditText.getResources().getDimension(R.dimen.dp17),
                    null, "welcome_search_background", getColorFromResource(
                            searchEditText, R.color.BK_50));
            ViewStyles.setRoundedBackground(this.resultText, 0.0F, 0,
                    resultText.getResources().getDimension(R.dimen.dp25),
                    null, null, getColorFromResource(
                            resultText, R.color.common_point_color_enable));
        }
        // 5 is 4|1, so the empty state follows the view model and ignores isEmpty.
        if ((dirtyFlags & 5) != 0) {
            // Both texts share one flag, so a null model hides them together.
            ViewStyles.setVisible(this.resultText, viewModelEmptyStateVisible);
            ViewStyles.setVisible(this.subResultText, viewModelEmptyStateVisible);
        }
    }
}

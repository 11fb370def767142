/*
 * Connects the account-delete settings layout to a ReportSelectionState and recolors titleView
 * whenever the state's active selection changes. setReport and the field-change callbacks set bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits, reads
 * hasActiveSelection, and applies the matching text color and rounded background. Bit 0x1 marks a
 * new or wholly changed report, 0x2 a change to its field 93, and 0x4 a full invalidation. Every
 * read and write of mDirtyFlags happens under the instance lock, so setters and the binding pass
 * cannot drop each other's bits.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ActSettingsAccountDeleteBindingImpl extends ActSettingsAccountDeleteBinding {

    /**
     * There are no included layouts, so mapBindings binds only views in this hierarchy.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is
     * titleView, which has no id entry here; its tag is cleared at construction.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.act_list_cl, 3);
        sViewsWithIds.put(R.id.act_list_rv, 4);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 5);
        sViewsWithIds.put(R.id.act_settings_account_delete_container, 6);
        sViewsWithIds.put(R.id.moot_progress_bar, 7);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActSettingsAccountDeleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Allocates 8 slots: the root, titleView and the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActSettingsAccountDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-field count; the report is tracked as local field 0.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (com.peldatia.android.commons.helper.MootProgressBar) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[2]
            );
        // Clears the tags on titleView and the root once mapBindings has found them.
        this.titleView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass colors titleView even if setReport is never
        // called. A null report then produces the disabled colors.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them. 0x4 alone is enough because
                // executeBindings tests the combined mask 0x7.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 306 is accepted. A value of another type fails the cast with ClassCastException,
        // and any other id returns false so the caller can tell it was ignored.
        if (306 == variableId) {
            setReport((com.peldatia.android.moot.feature.report.ReportSelectionState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(com.peldatia.android.moot.feature.report.ReportSelectionState report) {
        // Moves the change observer from the previous report to this one before storing it, so
        // edits to the old object no longer mark this binding.
        updateRegistration(0, report);
        this.report = report;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 306, the same id setVariable accepts, before scheduling the
        // pass.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReportChanged((com.peldatia.android.moot.feature.report.ReportSelectionState) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the field ids it tracks, which makes the base class schedule a rebind.
     * Any other field id of the report is ignored.
     */
    private boolean onReportChanged(com.peldatia.android.moot.feature.report.ReportSelectionState Report, int fieldId) {
        switch (fieldId) {
            // the whole report object changed
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Field 93 has its own bit, 0x2, but it triggers the same recoloring, because
            // executeBindings reacts to any bit within 0x7.
            case 93: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.report.ReportSelectionState report = this.report;
        boolean reportHasActiveSelection = false;
        int titleViewTextColor = 0;
        int titleViewBackgroundColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                // With a null report, reportHasActiveSelection stays false, which selects the
                // disable background and the board_background_v3 text color.
                if (report != null) {
                    reportHasActiveSelection = report.hasActiveSelection();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(reportHasActiveSelection) {
                        // Records the branch taken in the local copy: 0x10 and 0x40 for an active
                        // selection, 0x8 and 0x20 otherwise.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: when field 93 changes, dirtyFlags is 0x2. If hasActiveSelection()
                // returns true, titleView gets the enable background with WT text; if it returns
                // false, it gets the disable background with board_background_v3 text.
                if (reportHasActiveSelection) {
                    titleViewBackgroundColor = getColorFromResource(titleView, R.color.settings_account_delete_btn_background_enable);
                }
                else {
                    titleViewBackgroundColor = getColorFromResource(titleView, R.color.settings_account_delete_btn_background_disable);
                }
                if (reportHasActiveSelection) {
                    titleViewTextColor = getColorFromResource(titleView, R.color.WT);
                }
                else {
                    titleViewTextColor = getColorFromResource(titleView, R.color.board_background_v3);
                }
        }

            if ((dirtyFlags & 0x7L) != 0) {
                com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(titleView, titleViewTextColor);
                // Text and background are applied in the same pass, so they switch as a pair. The
                // dp25 dimension is read from titleView's resources on every pass.
                com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(titleView, 0.0F, 0, titleView.getResources().getDimension(R.dimen.dp25), null, null, titleViewBackgroundColor);
            }
    }
}

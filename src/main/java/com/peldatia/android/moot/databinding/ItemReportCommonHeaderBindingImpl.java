/*
 * Binds a ReportHeaderViewModel to the header layout: the author name goes to titleText, the title
 * to descriptionText, and the content to both input and submitButton, while two flags pick which
 * of input and submitButton is visible and whether optionLayout is visible. Setting the model, or
 * a change in one of its tracked properties, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views whose mask they
 * hit. Bit 64 comes from invalidateAll and is in every mask, so the first pass fills all views.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * {@link ReportHeaderViewModel}을 표시하는 Binding 클래스
 */
public class ItemReportCommonHeaderBindingImpl extends ItemReportCommonHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout reasonLayout;
    private final CustomStyleTextView titleText;
    private final LinearLayout optionLayout;
    private final CustomStyleTextView descriptionText;
    /**
     * Bit 1 means the model reference changed, bits 2 to 32 each mean one property changed, and 64
     * means a full refresh. The -1 start value is replaced by 64 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ItemReportCommonHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, viewIdMap));
    }

    private ItemReportCommonHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 of the mapped views become input and submitButton, and the 1 is the single
        // observable slot used for the model.
        super(bindingComponent, root, 1, (CustomStyleEditText) bindings[4], (CustomStyleTextView) bindings[5]);
        this.input.setTag(null);
        this.submitButton.setTag(null);
        this.reasonLayout = (LinearLayout) bindings[0];
        this.reasonLayout.setTag(null);
        this.titleText = (CustomStyleTextView) bindings[1];
        this.titleText.setTag(null);
        this.optionLayout = (LinearLayout) bindings[2];
        this.optionLayout.setTag(null);
        this.descriptionText = (CustomStyleTextView) bindings[3];
        this.descriptionText.setTag(null);
        // Tags are cleared before setRootTag(root) and invalidateAll(), so the first executeBindings pass
        // runs with every view already assigned.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; 64 alone is enough because it
            // appears in every mask in executeBindings.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 306 is the id of the report variable; any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not taken.
        if (306 == variableId) {
            this.setReport((ReportHeaderViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setReport(ReportHeaderViewModel report) {
        // Observes the model in slot 0, so its later property notifications arrive at
        // onFieldChange with localFieldId 0.
        this.updateRegistration(0, report);
        this.report = report;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onReportChanged((ReportHeaderViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onReportChanged(ReportHeaderViewModel report, int fieldId) {
        // Example: a change to property 126 sets only bit 16, and in executeBindings only mask
        // 0x51 contains 16, so just the content text of input and submitButton is rewritten. A
        // whole-object change sets bit 1, which every mask contains. Other ids return false and
        // schedule no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 304) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 175) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 205) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 126) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else if (fieldId == 234) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean focusOnBind = false;
        boolean notFocusOnBind = false;
        String inputHint = null;
        String inputText = null;
        boolean contentVisible = false;
        String title = null;

        ReportHeaderViewModel viewModel = report;
        // 0x7f covers every bit from 1 to 64. With a null model each value keeps its default: null
        // text and false flags.
        if ((0x7fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                title = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    focusOnBind = viewModel.isFocusOnBind();
                }
                // Computed whenever its mask hits, even with no model, so a null model passes
                // false for input and true for submitButton.
                notFocusOnBind = !focusOnBind;
            }
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                inputHint = viewModel.getAuthorName();
            }
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                inputText = viewModel.getContent();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                contentVisible = viewModel.isContentVisible();
            }
        }

        // Each mask is 64 plus 1 plus the one property bit behind that value: 0x51 content, 0x61
        // focus, 0x43 author name, 0x45 content visibility, 0x49 title.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, inputText);
            TextViewBindingAdapter.setText(this.submitButton, inputText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            ViewStyles.setVisible(this.input, focusOnBind);
            ViewStyles.setVisible(this.submitButton, notFocusOnBind);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, inputHint);
        }
        if ((0x45L & dirtyFlags) != 0) {
            ViewStyles.setVisible(this.optionLayout, contentVisible);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, title);
        }
    }
}

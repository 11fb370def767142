/*
 * Abstract binding for the report header item. It holds the edit field and submit text view that a
 * subclass constructor passes in, and the bound ReportHeaderViewModel, which only the subclass's
 * setReport writes and getReport returns.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

public abstract class ItemReportCommonHeaderBinding extends ViewDataBinding {
    public final CustomStyleEditText input;
    protected ReportHeaderViewModel report;
    public final CustomStyleTextView submitButton;

    public abstract void setReport(ReportHeaderViewModel reportHeaderViewModel);

    /**
     * The int goes to ViewDataBinding as its local field count, the number of observable slots.
     */
    protected ItemReportCommonHeaderBinding(DataBindingComponent dataBindingComponent, View view, int i, CustomStyleEditText customStyleEditText, CustomStyleTextView customStyleTextView) {
        super(dataBindingComponent, view, i);
        this.input = customStyleEditText;
        this.submitButton = customStyleTextView;
    }

    public ReportHeaderViewModel getReport() {
        return this.report;
    }
}

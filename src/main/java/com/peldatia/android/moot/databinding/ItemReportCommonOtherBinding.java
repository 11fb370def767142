/*
 * Abstract binding for the report row that also has a free-text reason. A subclass constructor
 * supplies the icon, a reason edit field and a reason text view, and the subclass's three setters
 * store the listener, selection state and option item in protected fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportSelectionState;

public abstract class ItemReportCommonOtherBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final CustomStyleEditText reasonEdit;
    public final TextView reasonView;
    protected BaseReportActivity.OptionListener mItemListener;
    protected ReportSelectionState mReportItem;
    protected BaseReportActivity.ReportOptionItem mOptionItem;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots; the three views
     * are kept as given.
     */
    protected ItemReportCommonOtherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, CustomStyleEditText reasonEdit, TextView reasonView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.reasonEdit = reasonEdit;
        this.reasonView = reasonView;
    }

    public abstract void setItemListener(BaseReportActivity.OptionListener itemListener);

    public abstract void setReportItem(ReportSelectionState reportItem);

    public abstract void setOptionItem(BaseReportActivity.ReportOptionItem optionItem);

    /**
     * Returns the mOptionItem field, which is null until a subclass sets it.
     */
    public BaseReportActivity.ReportOptionItem getOptionItem() {
        return this.mOptionItem;
    }
}

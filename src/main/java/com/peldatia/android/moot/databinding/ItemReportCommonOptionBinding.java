/*
 * Abstract binding for one report option row. A subclass constructor supplies the icon and title
 * views, and the subclass's three setters store the click listener, the shared selection state and
 * this row's option item in the protected fields that its binding pass reads.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportSelectionState;

public abstract class ItemReportCommonOptionBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    protected BaseReportActivity.OptionListener mItemListener;
    protected ReportSelectionState mReportItem;
    protected BaseReportActivity.ReportOptionItem mOptionItem;

    /**
     * The titleText argument is kept as titleView; localFieldCount goes to ViewDataBinding as the
     * number of observable slots.
     */
    protected ItemReportCommonOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleText;
    }

    public abstract void setItemListener(BaseReportActivity.OptionListener itemListener);

    public abstract void setReportItem(ReportSelectionState reportItem);

    public abstract void setOptionItem(BaseReportActivity.ReportOptionItem optionItem);
}

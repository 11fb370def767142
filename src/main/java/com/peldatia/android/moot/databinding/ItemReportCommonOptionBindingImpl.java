/*
 * Binds one report option row: the title shows the option's reason, and the icon shows the
 * option's own drawable when this option is the selection state's selected item, otherwise the
 * unchecked drawable. The selection state, the selected item and the option item are observed in
 * slots 0, 1 and 2. Their changes set dirty bits that executeBindings reads to decide which views
 * to refresh. A click on the row hands this row's option item to the option listener.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportListItem;
import com.peldatia.android.moot.feature.report.ReportSelectionState;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

/**
 * {@link BaseReportActivity.ReportOptionItem}의 뷰를 구성하는 클래스
 */
public class ItemReportCommonOptionBindingImpl extends ItemReportCommonOptionBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout optionLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 selection state set, 2 selected item changed, 4 option item set, 8 listener set, 16
     * option property 178 changed, 32 full refresh. Bits 64 and 128 are only set on the local copy
     * inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemReportCommonOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
    }

    private ItemReportCommonOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2]);

        this.iconView.setTag(null);
        this.optionLayout = (LinearLayout) bindings[0];
        this.optionLayout.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // Built once, after the views are assigned, with this binding as its callback, and
        // attached to optionLayout on a full refresh.
        this.clickListener = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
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
        if (410 == variableId) {
            this.setItemListener((BaseReportActivity.OptionListener) variable);
        } else if (404 == variableId) {
            this.setReportItem((ReportSelectionState) variable);
        } else if (306 == variableId) {
            this.setOptionItem((BaseReportActivity.ReportOptionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItemListener(BaseReportActivity.OptionListener itemListener) {
        // The listener is not observed, and bit 8 is outside every mask in executeBindings, so a
        // new listener changes no view; onItemClick reads the field at click time instead.
        this.mItemListener = itemListener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setReportItem(ReportSelectionState reportItem) {
        this.updateRegistration(0, reportItem);
        this.mReportItem = reportItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(404);
        super.requestRebind();
    }

    @Override
    public void setOptionItem(BaseReportActivity.ReportOptionItem optionItem) {
        this.updateRegistration(2, optionItem);
        this.mOptionItem = optionItem;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onReportItemChanged((ReportSelectionState) object, fieldId);
            case 1:
                return this.onItemChanged((ReportListItem) object, fieldId);
            case 2:
                return this.onOptionItemChanged((BaseReportActivity.ReportOptionItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field 404 here means the selected item changed. It sets bit 2, which re-runs the selection
     * check without rewriting the title, since 0x24 lacks bit 2.
     */
    private boolean onReportItemChanged(ReportSelectionState reportItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 404) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 1 holds whichever item was selected at the last binding pass; a whole-object change on
     * it also maps to bit 2.
     */
    private boolean onItemChanged(ReportListItem item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onOptionItemChanged(BaseReportActivity.ReportOptionItem optionItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 178) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseReportActivity.OptionListener itemListener = this.mItemListener;
        ReportSelectionState reportItem = this.mReportItem;
        BaseReportActivity.ReportOptionItem optionItem = this.mOptionItem;

        Drawable icon = null;
        boolean optionSelected = false;
        String title = null;
        // 0x37 is every bit except listener bit 8, so selection and icon are recomputed after any
        // change other than a new listener.
        if ((0x37L & dirtyFlags) != 0) {
            ReportListItem selected = reportItem != null ? reportItem.getSelected() : null;
            // Moves the slot 1 observation to the currently selected item on each such pass, so
            // notifications from a previously selected item stop reaching onItemChanged.
            this.updateRegistration(1, selected);
            // Compares references, so the row counts as selected only when the state holds this
            // exact option item. If both the state and the option are null the result is true, and
            // the icon ends up null.
            optionSelected = (selected == optionItem);
            if ((0x37L & dirtyFlags) != 0) {
                if (optionSelected) {
                    // Bit 128 marks the selected case and 64 the unselected one, on the local copy
                    // only, so the icon step below knows which drawable to take.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // 0x24 means the option item was set or a full refresh is pending; a null option item
            // or option leaves the title null.
            if ((dirtyFlags & 0x24L) != 0) {
                ReportOption option = optionItem != null ? optionItem.getOption() : null;
                if (option != null) {
                    title = option.getReason();
                }
            }
        }

        // Example: if the selected item is this option, bit 128 is set and the icon is the
        // option's own. Otherwise optionSelected is false and ico_check_off is loaded in its
        // place.
        if ((0x80L & dirtyFlags) != 0 && optionItem != null) {
            icon = optionItem.getIcon();
        }
        if ((0x37L & dirtyFlags) != 0) {
            if (!optionSelected) {
                icon = getDrawableFromResource(this.iconView, R.drawable.ico_check_off);
            }
        }

        if ((0x37L & dirtyFlags) != 0) {
            ImageBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        // Only a full refresh sets bit 32, so the listener is attached on the first pass and after
        // invalidateAll.
        if ((0x20L & dirtyFlags) != 0) {
            this.optionLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public final void onItemClick(int mask, View view) {
        // Listener and option are read when the click happens, so a listener set after binding
        // still works. With no listener the click does nothing, and mask is ignored.
        boolean itemListenerExists = mItemListener != null;
        BaseReportActivity.OptionListener itemListener = mItemListener;
        BaseReportActivity.ReportOptionItem optionItem = mOptionItem;
        if (itemListenerExists) {
            itemListener.onOptionSelected(view, optionItem);
        }
    }
}

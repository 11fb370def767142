/*
 * Binds the "other" report option row. The icon shows the option's own icon while the shared
 * selection state's selected item is this exact option, and an unchecked drawable otherwise. The
 * label shows the option's reason or a fallback string, and the edit box shows reasonOther and can
 * take focus only while the row is selected. Setters and observed objects raise dirty bits.
 * executeBindings consumes those bits and rewrites only the views whose masks match. Taps on the
 * row and on the edit box go through onItemClick to the option listener, which is read at tap
 * time.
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
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportListItem;
import com.peldatia.android.moot.feature.report.ReportSelectionState;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * 신고 옵션 기타를 위한 Binding 클래스 - {@link BaseReportActivity.ReportOptionItem}
 */
public class ItemReportCommonOtherBindingImpl extends ItemReportCommonOtherBinding implements ItemClickListener.ItemClickCallback {

    /**
     * With no included layouts and no id map, all four views are found through their binding tags,
     * which the constructor clears afterwards.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout optionLayout;
    private final View.OnClickListener otherClickListener;
    private final View.OnClickListener rowClickListener;
    /**
     * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll narrows it
     * to the full-refresh bit 32.
     */
    private long dirtyFlags = -1L;

    public ItemReportCommonOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four bound views: 0 the row, 1 the icon, 2 the reason label, 3 the reason edit box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private ItemReportCommonOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observation slots are used: 0 holds the selection state, 1 holds its currently
        // selected item, and 2 holds the option item.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (CustomStyleEditText) bindings[3], (TextView) bindings[2]);

        this.iconView.setTag(null);
        this.reasonEdit.setTag(null);
        this.optionLayout = (LinearLayout) bindings[0];
        this.optionLayout.setTag(null);
        this.reasonView.setTag(null);
        this.setRootTag(root);
        // Two callback ids share one onItemClick: 2 for taps on the edit box, 1 for taps on the
        // whole row.
        this.otherClickListener = new ItemClickListener(this, 2);
        this.rowClickListener = new ItemClickListener(this, 1);
        // Sets bit 32, the one bit that every mask in executeBindings includes, so the first pass
        // writes every view and attaches the listeners.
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
        // These ids must match the ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable does not belong to this layout.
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
        // Bit 8 appears in no mask in executeBindings. Setting the listener triggers a pass that
        // redraws nothing, because the listener is read only when a tap arrives.
        this.mItemListener = itemListener;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setReportItem(ReportSelectionState reportItem) {
        // Registration comes before the field update. Changes to the previous state object stop
        // marking this binding, and changes to the new one reach onReportItemChanged.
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
        // Each slot number here matches the updateRegistration call that filled it. A slot with no
        // handler returns false, and no rebind is scheduled.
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
     * The selected item itself is observed in slot 1. Any change to it also raises bit 2, which
     * reruns the selection check without touching the text.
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
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being written marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseReportActivity.OptionListener itemListener = this.mItemListener;
        ReportSelectionState reportItem = this.mReportItem;
        boolean optionSelected = false;
        boolean hasReason = false;
        Drawable icon = null;
        String reason = null;
        String reasonOther = null;
        BaseReportActivity.ReportOptionItem optionItem = this.mOptionItem;

        // 0x37 combines bits 1, 2, 4, 16 and 32. Any change to the state, the selected item, the
        // option or the full-refresh flag recomputes the selection.
        if ((0x37L & dirtyFlags) != 0) {
            // If the state is null, selected is null. The comparison below is then true only if
            // optionItem is also null, and in that case the icon stays null.
            ReportListItem selected = reportItem != null ? reportItem.getSelected() : null;
            // The observed selected item is swapped on every pass, so slot 1 always follows
            // whatever the state currently reports.
            this.updateRegistration(1, selected);
            // Identity check against the selection; only the same instance makes this row selected
            // and its edit box focusable.
            optionSelected = (selected == optionItem);
            if ((0x37L & dirtyFlags) != 0) {
                if (optionSelected) {
                    // Bit 128 marks a selected row for this pass only. It causes the option's own
                    // icon to be used below.
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // 0x24 covers only a new option item (bit 4) and a full refresh (bit 32). A selection
            // change alone leaves both reason texts untouched.
            if ((0x24L & dirtyFlags) != 0) {
                ReportOption option = optionItem != null ? optionItem.getOption() : null;
                if (option != null) {
                    reasonOther = option.getReasonOther();
                    reason = option.getReason();
                }

                // A null option leaves reason null, so hasReason is false and the default label is
                // used.
                hasReason = StringUtils.isNotEmpty(reason);
                if ((0x24L & dirtyFlags) != 0) {
                    if (hasReason) {
                        // Bits 512 and 256 are pass-local markers for hasReason and are not read
                        // later; the fallback below tests hasReason directly.
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }
            }
        }

        // 사유가 없으면 기본 "기타" 문구를 표시
        if ((0x24L & dirtyFlags) != 0) {
            if (!hasReason) {
                // The label gets the fallback text while the edit box still receives reasonOther,
                // which may be null.
                reason = reasonView.getResources().getString(R.string.reason_other);
            }
        }

        // Worked case: when the selected item is optionItem, bit 128 is set, so icon becomes
        // optionItem.getIcon() and the unchecked drawable below is skipped.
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
        if ((0x24L & dirtyFlags) != 0) {
            // The edit box and the label are written from different fields, reasonOther and
            // reason. One can therefore be empty while the other has text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonEdit, reasonOther);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reasonView, reason);
        }

        // 기타 옵션 선택시 해당 EditText에 focus 가능
        if ((0x27L & dirtyFlags) != 0) {
            // Focus is allowed only while this row is selected, so the text field cannot take
            // input for an unselected option.
            this.reasonEdit.setFocusableInTouchMode(optionSelected);
            // 0x27 is the mask of bits 1, 2, 4 and 32. Bit 16 is not in it, so a change to field
            // 178 alone leaves the edit box's focusability as it is.
            this.reasonEdit.setFocusable(optionSelected);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.reasonEdit.setOnClickListener(this.otherClickListener);
            // The background and both listeners are set only on a full refresh (bit 32), because
            // they do not depend on any variable.
            ViewStyles.setRoundedBackground(this.reasonEdit, reasonEdit.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.reasonEdit, R.color.board_report_other_border), reasonEdit.getResources().getDimension(R.dimen.dp10), null, null, getColorFromResource(this.reasonEdit, R.color.TR));
            this.optionLayout.setOnClickListener(this.rowClickListener);
        }
    }

    @Override
    public final void onItemClick(int mask, View view) {
        boolean itemListenerExists;
        BaseReportActivity.OptionListener itemListener;
        BaseReportActivity.ReportOptionItem optionItem;
        switch (mask) {
            // Mask 1 reports a selection and mask 2 a tap on the edit box; unknown masks do
            // nothing.
            case 1:
                itemListenerExists = this.mItemListener != null;
                itemListener = this.mItemListener;
                optionItem = this.mOptionItem;
                if (itemListenerExists) {
                    // A tap on the row is reported as a selection of this option. Nothing happens
                    // if no listener is set.
                    itemListener.onOptionSelected(view, optionItem);
                }
                break;
            case 2:
                itemListenerExists = this.mItemListener != null;
                itemListener = this.mItemListener;
                optionItem = this.mOptionItem;
                if (itemListenerExists) {
                    // A tap on the edit box is reported separately from a selection. The listener
                    // can tell the two kinds of tap apart even though both come from the same row.
                    itemListener.onOptionClicked(view, optionItem);
                }
                break;
            default:
                break;
        }
    }
}

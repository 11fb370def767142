/*
 * Binds one LfgDetailHistory to a detail row: its creation time formatted as a date, its order
 * text and its joined game-id string go into three text views, and the order view gets a rounded
 * background. Two dirty bits drive the work: 0x1 is set when a history is assigned or reports a
 * whole-object change, and 0x2 is set by invalidateAll. executeBindings snapshots and clears them,
 * refreshes the texts when either bit is set, and applies the style only for 0x2. The constructor
 * calls invalidateAll, so the first pass always does both.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemDlgLfgHistoryDetailBodyBindingImpl extends ItemDlgLfgHistoryDetailBodyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have these ids but no binding tag are located by id during mapping; 4 and 5 are
     * their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lfg_section, 4);
        sViewsWithIds.put(R.id.host_area, 5);
    }

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemDlgLfgHistoryDetailBodyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDlgLfgHistoryDetailBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (DrawableTextView) bindings[2], (CustomStyleTextView) bindings[1],
                (LinearLayout) bindings[5], (DrawableTextView) bindings[3], (ConstraintLayout) bindings[4]);
        // Binding tags are cleared once the views have been mapped.
        this.date.setTag(null);
        this.order.setTag(null);
        this.gameIdList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 113 is the generated variable id of the binder
        if (113 == variableId) {
            setHistory((LfgDetailHistory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHistory(LfgDetailHistory History) {
        // Watches the new history as local field 0, so its change callbacks reach onFieldChange.
        updateRegistration(0, History);
        this.mHistory = History;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHistoryFieldChange((LfgDetailHistory) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) marks the texts dirty; any other field id is ignored
     * and returns false.
     */
    private boolean onHistoryFieldChange(LfgDetailHistory LfgDetailHistory, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock, so a setter running during this pass sets fresh bits
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // read
        LfgDetailHistory history = mHistory;

        long historyCreateAt = 0L;
        String historyGameIdListWithString = null;
        String historyOrder = null;
        String combineDateDateJavaLangLongLongHistoryCreateAt = null;

        if ((dirtyFlags & 0x3L) != 0) {



            // With no history, createAt stays 0 and the two strings stay null, yet
            // formatDateMillis is still called with 0.
            if (history != null) {
                // read history.createAt
                historyCreateAt = history.getCreateAt();
                // read history.gameIdListWithString
                historyGameIdListWithString = history.getGameIdListWithString();
                // read history.order
                historyOrder = history.getOrder();
            }


            // read DateUtils.formatDateMillis(history.createAt)
            combineDateDateJavaLangLongLongHistoryCreateAt = DateUtils.formatDateMillis(historyCreateAt);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setFormattedText(this.date, this.date.getResources().getString(R.string.lfg_history_detail_date_format), combineDateDateJavaLangLongLongHistoryCreateAt);
            TextViewBindingAdapter.setText(this.order, historyOrder);
            TextViewBindingAdapter.setFormattedText(this.gameIdList, this.gameIdList.getResources().getString(R.string.lfg_history_detail_join_with_format), historyGameIdListWithString);
        }
        // Only invalidateAll sets 0x2, so the background is applied on the first pass and after
        // later full invalidations, not when the history changes.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyles.setRoundedBackground(this.order, 0.0f, 0, this.order.getResources().getDimension(R.dimen.dp9), (java.lang.Boolean) (null), (java.lang.String) (null), getColorFromResource(this.order, R.color.welcome_follow_card));
        }
    }
}

/*
 * Observable expand flag: setCollapsed(false) expands only if setEnabled(true) ran earlier, and
 * then notifies bindings.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import androidx.databinding.BaseObservable;

public class ToggleState extends BaseObservable {
    boolean enabled;
    boolean expanded;

    /**
     * Sends no notification; the value counts only at the next setCollapsed call.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCollapsed(boolean collapsed) {
        this.expanded = !collapsed && enabled;
        notifyPropertyChanged(77);
    }

    public boolean isExpanded() {
        return expanded;
    }
}

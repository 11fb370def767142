/*
 * Binds the bonus event popup layout: mapBindings collects the ScrollView root and three text
 * views by id. setVariable routes variable id 306 to setPopup, which stores the popup in the base
 * field. invalidateAll sets dirty bit 2, and executeBindings clears the bits under the instance
 * lock without reading the popup or touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class DlgEventPopupBonusBindingImpl extends DlgEventPopupBonusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 to 3, and slot 0 holds the ScrollView root, so the array has four
        // slots.
        sViewsWithIds.put(R.id.frag_event_popup_bonus_point_tv, 1);
        sViewsWithIds.put(R.id.frag_event_popup_bonus_mission_tv, 2);
        sViewsWithIds.put(R.id.frag_event_popup_bonus_ok_tv, 3);
    }

    @NonNull
    private final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    public DlgEventPopupBonusBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DlgEventPopupBonusBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root,
                                  final Object[] bindings) {
        // The views reach the base constructor out of slot order: slot 2 (the mission id) becomes
        // primaryText, slot 3 (the ok id) becomes secondaryText, and slot 1 (the point id) becomes
        // tertiaryText.
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[2], (CustomStyleTextView) bindings[3],
                (CustomStyleTextView) bindings[1]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId,
                               @Nullable final Object variable) {
        boolean variableSet = true;
        if (306 == variableId) {
            // A value of any type other than Popup.BonusPopup makes this cast throw
            // ClassCastException; null passes through.
            setPopup((Popup.BonusPopup) variable);
        } else {
            // Any other id returns false and leaves the stored popup unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    public void setPopup(@Nullable final Popup.BonusPopup Popup) {

        // Only stores the value; it sets no dirty bit and requests no rebind.
        this.bonusPopup = Popup;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }
}

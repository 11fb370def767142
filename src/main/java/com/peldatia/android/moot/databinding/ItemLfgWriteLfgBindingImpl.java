/*
 * Concrete binding for the LFG write form: it maps seventeen view slots and leaves all data work
 * to header. The static tables register one include, item_lfg_write_other, inside slot 1 at slot
 * 2, and give fourteen form views fixed slots by id. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each also pass through to header, and executeBindings clears this binding's
 * flags before running header's bindings. onFieldChange treats local field 0 as the other binding,
 * and a whole-object change there sets bit 1.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CheckBoxImageView;

public class ItemLfgWriteLfgBindingImpl extends ItemLfgWriteLfgBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen covers slots 0 to 16. setIncludes says the layout in slot 1 contains
        // item_lfg_write_other, bound at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] {"item_lfg_write_other"}, new int[] {2}, new int[] {R.layout.item_lfg_write_other});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 16 are found by id; slots 0 to 2 come from position or the include.
        sViewsWithIds.put(R.id.lfg_platform, 3);
        sViewsWithIds.put(R.id.lfg_platform_text, 4);
        sViewsWithIds.put(R.id.lfg_game_mode, 5);
        sViewsWithIds.put(R.id.lfg_game_mode_text, 6);
        sViewsWithIds.put(R.id.lfg_game_id, 7);
        sViewsWithIds.put(R.id.lfg_game_id_text, 8);
        sViewsWithIds.put(R.id.lfg_mic_check, 9);
        sViewsWithIds.put(R.id.lfg_slot, 10);
        sViewsWithIds.put(R.id.lfg_slot_text, 11);
        sViewsWithIds.put(R.id.lfg_close_time, 12);
        sViewsWithIds.put(R.id.lfg_close_date_text, 13);
        sViewsWithIds.put(R.id.lfg_close_time_text, 14);
        sViewsWithIds.put(R.id.lfg_region, 15);
        sViewsWithIds.put(R.id.lfg_region_text, 16);
    }
    // views
    private final LinearLayout rootLayout;

    public ItemLfgWriteLfgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemLfgWriteLfgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which matches case 0 in onFieldChange; the
        // mapped views follow in the order the base constructor takes them.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (com.peldatia.android.moot.customview.CheckBoxImageView) bindings[9]
            , (com.peldatia.android.moot.binding.AbstractLfgOtherBinding) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
        );
        // Tags on fourthRow and the root are cleared once the views are captured; setRootTag then
        // tags the root with this binding.
        fourthRow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones initial value with bit 2 alone before any binding runs.
            mDirtyFlags = 0x2L;
        }
        // header is invalidated as well, so a single call schedules a full rebind of both.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in header counts as pending here, even when this binding's own flags are
        // zero.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that header observes the same lifecycle as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOther((com.peldatia.android.moot.binding.AbstractLfgOtherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOther(com.peldatia.android.moot.binding.AbstractLfgOtherBinding Other, int fieldId) {
        // Only a whole-object change is handled; any other field id returns false and sets no
        // flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy is taken and the flags are cleared under the lock; after that, only
            // header's bindings run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs header's pending bindings as part of this pass.
        executeBindingsOn(header);
    }
    // dirty flags: 0x1L included "other" layout changed, 0x2L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a lounge property row: setClickListener raises bit 0x1, setProperty raises 0x2, and
 * invalidateAll sets 0x4. executeBindings puts the caller's listener on Container when 0x5 matches
 * and the property label into labelText when 0x6 matches. No field is observed: localFieldCount is
 * 0 and onFieldChange always returns false. A change inside the property object therefore redraws
 * nothing until setProperty is called again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.moot.R;

public class LfgOtherBinding extends AbstractLfgOtherBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 3 is located by this id and is passed on as valueText.
        sViewsWithIds.put(R.id.lfg_other_text, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public LfgOtherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LfgOtherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so nothing calls updateRegistration here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.Container.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 129 routes to the click listener and 306 to the property; other ids return false.
        if (129 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (306 == variableId) {
            setProperty((Lounge.Property) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // The caller's own listener goes straight onto Container at bind time, null included;
        // there is no callback wrapper as in the board bindings.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setProperty(Lounge.Property Property) {
        this.mProperty = Property;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String propertyLabel = null;
        Lounge.Property property = mProperty;

        // Example: calling both setters before a bind leaves flags 0x3, which matches both 0x5 and
        // 0x6. A null property sets a null label.
        if ((dirtyFlags & 0x6L) != 0) {


            if (property != null) {
                propertyLabel = property.getLabel();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.Container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, propertyLabel);
        }
    }
    // dirty flags: 0x1L clickListener, 0x2L property, 0x4L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

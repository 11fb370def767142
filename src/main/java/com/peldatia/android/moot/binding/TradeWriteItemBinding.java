/*
 * Binds a CheckboxPropertyItem to a tappable rounded FrameLayout and its text, switching colours
 * on the item's checked state and reporting taps to a TradeWriteListener. setItem registers the
 * item in slot 0 and sets bit 0x1, setListener stores the handler and sets 0x2, the item's field
 * 201 sets 0x4, and invalidateAll sets 0x8. executeBindings reads the checked state, id and
 * colours under mask 0xd and the label under 0x9. The click listener is attached during the first
 * full bind, and each tap hands the current item to the current handler.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TradeWriteItemBinding extends TradeWriteBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout mboundView0;
    private final CustomStyleTextView mboundView1;
    /**
     * Built in the constructor with this binding as callback and source id 1, then attached to the
     * root FrameLayout.
     */
    private final View.OnClickListener mCallback1;
    // state
    private long mDirtyFlags = -1L;

    public TradeWriteItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root FrameLayout at index 0 and the text view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TradeWriteItemBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // One observable slot, used by setItem for the item.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomStyleTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        this.mCallback1 = new ItemClickListener(this, 1);
        // Runs after mCallback1 is created, so the first bind can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside 0xd, 0x9 and the 0x8-only click check, so a full pass attaches the
            // listener and paints all views.
            mDirtyFlags = 0x8L;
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
        // Ids 410 and 306 route to setters that notify the same ids; other ids return false.
        if (410 == variableId) {
            setListener((TradeWriteActivity.TradeWriteListener) variable);
        } else if (306 == variableId) {
            setItem((TradeWriteActivity.CheckboxPropertyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(TradeWriteActivity.TradeWriteListener handler) {
        // The handler is read only at tap time, and bit 0x2 is in none of the masks
        // executeBindings tests, so a new listener redraws nothing.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(TradeWriteActivity.CheckboxPropertyItem item) {
        // Moves observation in slot 0 to the new item.
        updateRegistration(0, item);
        this.model = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChange((TradeWriteActivity.CheckboxPropertyItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(TradeWriteActivity.CheckboxPropertyItem item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int titleTextColor = 0;
        long id = 0;
        int backgroundColor = 0;
        String clickableView = null;
        String stringItemId = null;
        boolean isMovable = false;
        TradeWriteActivity.TradeWriteListener handler = this.handler;
        TradeWriteActivity.CheckboxPropertyItem item = this.model;

        if ((dirtyFlags & 0xdL) != 0) {


            // With a null item the checked flag stays false and the id stays 0, so the background
            // receives "0" and the unchecked colours.
            if (item != null) {
                // read model.movable
                isMovable = item.isChecked();
                // read model.id
                id = item.getId();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (isMovable) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }

            // Worked example: a checked item gets text colour common_background and background
            // CG01, and an unchecked one gets trading_create_category_title and TR.
            titleTextColor = isMovable ? getColorFromResource(mboundView1, R.color.common_background) : getColorFromResource(mboundView1, R.color.trading_create_category_title);


            backgroundColor = isMovable ? getColorFromResource(mboundView0, R.color.CG01) : getColorFromResource(mboundView0, R.color.TR);


            // read String.valueOf(model.id)
            stringItemId = String.valueOf(id);

            // The label is read only when the item was replaced or everything was invalidated.
            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                // read model.clickableView
                clickableView = item.getLabel();
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The same listener object serves every item bound here, so it is attached only on a
            // full invalidate.
            this.mboundView0.setOnClickListener(mCallback1);
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Border dp1 wide in trading_create_category_checkbox_border, corner radius dp15, fill
            // colour chosen from the checked state.
            ViewStyles.setRoundedBackground(this.mboundView0,
                    this.mboundView0.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.mboundView0, R.color.trading_create_category_checkbox_border),
                    this.mboundView0.getResources().getDimension(R.dimen.dp15),
                    null, stringItemId, backgroundColor);
            TextViewBindingAdapter.setTextColorRes(this.mboundView1, titleTextColor);
        }


        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, clickableView);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // model
        TradeWriteActivity.CheckboxPropertyItem item = this.model;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        TradeWriteActivity.TradeWriteListener handler = this.handler;

        // Taps with no handler are dropped; the item, which may be null, is passed as it is.
        // sourceId is not checked because only one callback exists.
        listenerJavaLangObjectNull = (handler) != (null);
        if (listenerJavaLangObjectNull) {

            handler.onPropertyClick(view, item);
        }
    }

}

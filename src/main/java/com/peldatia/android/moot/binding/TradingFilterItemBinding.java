/*
 * Binds a FilterItem to a row with a title, value label, icon, badge and divider, and turns taps
 * on the label and badge into onSelect and onClear calls on a FilterClickListener. Setting the
 * item sets bit 0x1 and setting the listener sets 0x2; the item's fields 381, 151 and 95 set 0x4,
 * 0x8 and 0x10; invalidateAll sets 0x20. executeBindings calls each getter only under its mask:
 * 0x21 for label and alpha, 0x25 for enabled, 0x29 for value and 0x31 for placeholder. Click
 * handlers are attached on the first full bind and read the listener and item again on every tap.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TradingFilterItemBinding extends AbstractTradingFilterItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout container;


    /**
     * The divider takes the item's alpha together with the icon.
     */
    private final View divider;
    /**
     * Source id 2, attached to the badge; its taps end in onClear.
     */
    private final View.OnClickListener applyClickListener;
    /**
     * Source id 1, attached to the value label; its taps end in onSelect.
     */
    private final View.OnClickListener selectClickListener;
    // state
    private long mDirtyFlags = -1L;

    public TradingFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: container 0, title 1, value label 2, icon 3, badge 4, divider 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TradingFilterItemBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView)bindings[3], (TextView)bindings[2],
                (CustomStyleTextView)bindings[1], (ImageView)bindings[4]);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.title.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.badge.setTag(null);

        setRootTag(root);
        this.applyClickListener = new ItemClickListener(this, 2);
        this.selectClickListener = new ItemClickListener(this, 1);
        // Runs after both click listeners exist, so the first bind can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 falls inside every mask, including the 0x20-only check that attaches the click
            // listeners.
            mDirtyFlags = 0x20L;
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
        if (410 == variableId) {
            setListener((TradingFilterActivity.FilterClickListener) variable);
        } else if (306 == variableId) {
            setFilterItem((TradingFilterActivity.FilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(TradingFilterActivity.FilterClickListener filterListener) {
        // The listener is read only at tap time; bit 0x2 lies outside 0x3d and every inner mask,
        // so the rebind requested here updates no view.
        this.filterListener = filterListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setFilterItem(TradingFilterActivity.FilterItem item) {
        // Moves observation in slot 0 to the new item.
        updateRegistration(0, item);
        this.filterItem = item;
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
                return onItemChange((TradingFilterActivity.FilterItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChange(TradingFilterActivity.FilterItem item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 381) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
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
        TradingFilterActivity.FilterClickListener listener = this.filterListener;
        float alphaValue = 0.0F;
        TradingFilterActivity.FilterItem item = this.filterItem;
        String value = null;
        boolean visibleIcon = false;
        String placeHolder = null;
        String label = null;
        boolean enabled = false;
        boolean visibleBadge = false;

        // 0x3d leaves out 0x2, so a listener change on its own skips every getter call.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0 && item != null) {
                // read model.placeHolder
                placeHolder = item.getPlaceHolder();
            }
            if ((dirtyFlags & 0x21L) != 0 && item != null) {
                // read model.label
                label = item.getLabel();
                // read model.alpha
                alphaValue = item.getAlpha();
            }
            if ((dirtyFlags & 0x25L) != 0 && item != null) {
                // read model.enabled
                enabled = item.isEnabled();
            }
            // Worked example: a change to field 151 gives dirtyFlags 0x8; 0x8 & 0x29 is nonzero
            // while 0x31, 0x21 and 0x25 give 0, so only getValue is called.
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read model.value
                    value = item.getValue();
                }
                // Icon and badge visibility both come from the same value and are refreshed
                // together; with a null item the value stays null.
                visibleBadge = StringUtils.isNotEmpty(value);
                visibleIcon = StringUtils.isEmpty(value);
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {
            // View.setAlpha exists only from API level 11, so alpha is skipped on older builds;
            // the title never receives the alpha.
            if (getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alphaValue);
                this.divider.setAlpha(alphaValue);
            }
            TextViewBindingAdapter.setText(this.title, label);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            ViewStyles.setVisible(this.icon, visibleIcon);
            TextViewBindingAdapter.setText(this.label, value);
            ViewStyles.setVisible(this.badge, visibleBadge);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The placeholder is set as the label's hint, which TextView shows while the label
            // text is empty.
            this.label.setHint(placeHolder);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The same listener objects serve every item bound here, so they are attached only on
            // a full invalidate.
            this.label.setOnClickListener(selectClickListener);
            this.badge.setOnClickListener(applyClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ViewStyles.setEnabledState(this.container, enabled);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source id 2 comes from the badge and 1 from the value label; any other id does nothing.
        switch (sourceId) {
            case 2: {
                // listener
                TradingFilterActivity.FilterClickListener listener = this.filterListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // model
                TradingFilterActivity.FilterItem item = this.filterItem;


                listenerJavaLangObjectNull = (listener) != (null);
                // Taps with no listener set are dropped; the item, which may be null, is passed as
                // it is.
                if (listenerJavaLangObjectNull) {


                    listener.onClear(view, item);
                }
                break;
            }
            case 1: {
                // listener
                TradingFilterActivity.FilterClickListener listener = this.filterListener;
                // model
                TradingFilterActivity.FilterItem item = this.filterItem;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                // The listener and item are read at tap time, so a listener set after binding
                // still receives this call.
                if (listenerJavaLangObjectNull) {


                    listener.onSelect(view, item);
                }
                break;
            }
        }
    }
}

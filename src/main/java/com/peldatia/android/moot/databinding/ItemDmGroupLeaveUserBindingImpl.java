/*
 * Binds a DmSettingViewModel and a click handler to a layout with a LinearLayout and a cancel text
 * view. The setters and observable change callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings then consumes those bits. It toggles the LinearLayout's visibility from the
 * member count and, on a full invalidation, wires the click listener and rounded background. A
 * click on the cancel view goes to the handler's onInviteClick with the current view model.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemDmGroupLeaveUserBindingImpl extends ItemDmGroupLeaveUserBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both are null, so mapBindings collects only the two tagged views, with no included layouts
     * and no views found by ID alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout footerContainer;
    private final CustomStyleTextView cancelButton;

    // listener field
    private final android.view.View.OnClickListener cancelClickListener;

    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll. Bits: 0x1 means the view model was set or all its fields changed, 0x2 the
     * handler was set, 0x4 field 209 changed, and 0x8 a full rebind.
     */
    private long dirtyFlags = -1;

    public ItemDmGroupLeaveUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two tagged views are mapped into the bindings array: index 0 is the LinearLayout and
        // index 1 is the cancel view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDmGroupLeaveUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, slot 0, which setChannelSetting uses for the view model.
        super(bindingComponent, root, 1);
        footerContainer = (LinearLayout) bindings[0];
        footerContainer.setTag(null);
        cancelButton = (CustomStyleTextView) bindings[1];
        cancelButton.setTag(null);
        setRootTag(root);
        // Created once and reused on every full rebind; it calls back into onItemClick with source
        // id 1, and onItemClick ignores that id.
        cancelClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x8 set. Because the 0xd mask includes 0x8, a
            // full pass also recomputes the footer visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit reports pending work, including the 0x2 handler bit, which updates no
            // view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These are the same ids the setters pass to notifyPropertyChanged; any other id returns
        // false and sets nothing.
        if (410 == variableId) {
            setHandler((DmSettingViewModel.ChannelSettingClickListener) variable);
        } else if (306 == variableId) {
            setChannelSetting((DmSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(DmSettingViewModel.ChannelSettingClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            // The handler is only read at click time, so this bit triggers no view update in
            // executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setChannelSetting(DmSettingViewModel channelSetting) {
        // Registers the new model in slot 0 before storing it, so its property changes reach
        // onFieldChange.
        updateRegistration(0, channelSetting);
        this.channelSetting = channelSetting;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    private boolean onChangeChannelSetting(DmSettingViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 209) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeChannelSetting((DmSettingViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during this pass set fresh
        // bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.channelSetting;

        // the footer is only shown when there are more than four members
        boolean moreThanFourMembers = false;
        // The 0xd mask covers bits 0x1, 0x4 and 0x8. Example: with memberSize 5, the test 5 > 4 is
        // true and the footer is shown. With a null model, memberSize stays 0 and the footer is
        // hidden.
        if ((dirtyFlags & 0xdL) != 0) {
            int memberSize = 0;
            if (viewModel != null) {
                memberSize = viewModel.getMemberSize();
            }
            moreThanFourMembers = memberSize > 4;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(footerContainer, moreThanFourMembers);
        }

        // Only invalidateAll sets 0x8, so the listener and the rounded background built from
        // dimension and color resources are applied on the first pass and after each later full
        // invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            cancelButton.setOnClickListener(cancelClickListener);
            ViewStyles.setRoundedBackground(cancelButton, cancelButton.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(cancelButton, R.color.dm_open_chat_cancel_border),
                    cancelButton.getResources().getDimension(R.dimen.dp21),
                    null, null, getColorFromResource(cancelButton, R.color.TR));
        }
    }

    @Override
    public final void onItemClick(int index, View v) {
        // channelSetting
        final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.channelSetting;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.handler;


        // With no handler set, a click does nothing. The view model is forwarded as read, even
        // when it is null.
        handlerJavaLangObjectNull = (groupViewModel) != (null);
        if (handlerJavaLangObjectNull) {




            groupViewModel.onInviteClick(v, viewModel);
        }
    }
}

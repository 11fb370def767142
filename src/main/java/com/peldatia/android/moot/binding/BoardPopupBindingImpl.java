/*
 * Binds one popup row: an observable item's option name fills a text view, its checked state picks
 * text and background colors, and a click on the row's frame hands the dialog and the item's
 * option to the option listener. Setters and field-change callbacks only set bits in dirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The listener and dialog change no view and are read
 * only when a click arrives.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.board.Property;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.BoardPopup;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class BoardPopupBindingImpl extends BoardPopupBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout checkboxLayout;

    @NonNull
    private final CustomStyleTextView nameText;

    /**
     * Created once in the constructor, it routes clicks back to onItemClick with id 1 and is
     * attached to the frame in executeBindings.
     */
    private final View.OnClickListener mCallback1;

    /**
     * Bit 0x1 is the item, 0x2 the listener, 0x4 the dialog, 0x8 a change to the item's observed
     * field and 0x10 a full invalidation. Starting at -1L keeps hasPendingBindings true until the
     * constructor's invalidateAll sets it to 0x10.
     */
    private long dirtyFlags = -1L;

    public BoardPopupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BoardPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, matching the item's registration in slot 0.
        super(bindingComponent, root, 1
        );
        this.checkboxLayout = (FrameLayout) bindings[0];
        this.checkboxLayout.setTag(null);
        this.nameText = (CustomStyleTextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any earlier bits, but 0x10 alone still reaches every branch of
                // executeBindings because each mask there (0x19, 0x11, 0x10) includes it.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matched here is the one the matching setter passes to notifyPropertyChanged; any
        // other id returns false so the caller learns this layout has no such variable.
        if (410 == variableId) {
            setOptionListener((com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener) variable);
        }
        else if (173 == variableId) {
            setDialog((android.content.DialogInterface) variable);
        }
        else if (306 == variableId) {
            setItem((com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOptionListener(@Nullable BoardPopup.BoardPopupOptionListener OptionListener) {
        this.optionListener = OptionListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setDialog(@Nullable DialogInterface Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(173);
        super.requestRebind();
    }
    public void setItem(@Nullable BoardPopup.BoardPopupItem Item) {
        // Registering the item in slot 0 routes its change notifications to onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BoardPopup.BoardPopupItem Item, int fieldId) {
        // A whole-item change marks the item dirty as setItem does, so colors and text both
        // refresh; field 160 sets only 0x8, which refreshes the colors but not the text, since the
        // text branch checks 0x11. Any other field returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setter calls made while views are being
            // updated set bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener optionListener = this.optionListener;
        android.content.DialogInterface dialog = this.dialog;
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupItem item = this.item;
        java.lang.String itemOptionName = null;
        boolean selected = false;
        int colorRes1 = 0;
        int colorRes0 = 0;
        Property.Option itemOption = null;

        if ((dirtyFlags & 0x19L) != 0) {



                // A null item leaves selected false, so the row is drawn in its unselected colors.
                if (item != null) {
                    // read item.selected
                    selected = item.isChecked();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // text color: dialog_bg when selected, CG01 otherwise
                colorRes1 = ((selected) ? (getColorFromResource(nameText, R.color.dialog_bg)) : (getColorFromResource(nameText, R.color.CG01)));
                // background color: CG01 when selected, TR otherwise
                colorRes0 = ((selected) ? (getColorFromResource(checkboxLayout, R.color.CG01)) : (getColorFromResource(checkboxLayout, R.color.TR)));


            // The option name is re-read only when the item itself changes or on full
            // invalidation; a null item or option leaves the text null.
            if ((dirtyFlags & 0x11L) != 0) {
                    // read item.option
                    itemOption = null;
                    if (item != null) {
                        // read item.option
                        itemOption = item.getOption();
                    }


                    if (itemOption != null) {
                        // read item.option.name
                        itemOptionName = itemOption.getName();
                    }
            }
        }
        // mCallback1 never changes, so it is attached only on a full invalidation, which the
        // constructor triggers for the first binding.
        if ((dirtyFlags & 0x10L) != 0) {


            this.checkboxLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {


            // The background is rebuilt from fixed dimension and border-color resources, with only
            // colorRes0 varying by selection.
            ViewStyles.setRoundedBackground(this.checkboxLayout, this.checkboxLayout.getResources().getDimension(R.dimen.dp1), getColorFromResource(this.checkboxLayout, R.color.trading_create_category_checkbox_border), this.checkboxLayout.getResources().getDimension(R.dimen.dp7), null, null, colorRes0);
            TextViewBindingAdapter.setTextColorRes(this.nameText, colorRes1);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemOptionName);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View view0) {
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupOptionListener optionListener = this.optionListener;
        com.peldatia.android.moot.feature.popup.board.BoardPopup.BoardPopupItem item = this.item;
        android.content.DialogInterface dialog = this.dialog;

        // The click does nothing unless both the listener and the item are set; the dialog is
        // passed along even when null, and the option may be null if the item holds none.
        boolean optionListenerNonNull = (optionListener != null);
        boolean itemNonNull = (item != null);

        if (optionListenerNonNull) {
            if (itemNonNull) {
                Property.Option itemOption = null;

                itemOption = item.getOption();
                optionListener.onOptionSelected(dialog, itemOption);
            }
        }
    }
}

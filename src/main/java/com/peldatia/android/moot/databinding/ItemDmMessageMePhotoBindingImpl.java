/*
 * Binds a photo message item. It resolves the inflated views into fields and records changes to
 * the item, the listener or the whole layout as bits in a dirty mask. On executeBindings it writes
 * the item's creation time to the time label and to the root background, and on a full pass it
 * attaches the click handlers. Setters and observed item changes only set bits and request a
 * rebind, so the views change later. Clicks come back through the two callback methods, which read
 * the current listener and item at that moment.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemDmMessageMePhotoBindingImpl extends ItemDmMessageMePhotoBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views looked up by id instead of by tag: the constructor casts slot 3 to the FrameLayout
        // field and slot 4 to the ImageView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_dm_message_iv, 3);
        sViewsWithIds.put(R.id.item_dm_message_content, 4);
    }


    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final View.OnLongClickListener contentLongClickListener;
    @NonNull
    private final View.OnClickListener contentClickListener;
    @NonNull
    private final View.OnLongClickListener rootLongClickListener;
    /**
     * Bit 0x1 marks the item, 0x2 the listener and 0x4 a full rebind. The starting value -1 sets
     * every bit until invalidateAll in the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDmMessageMePhotoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, receive the views found in the layout, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDmMessageMePhotoBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One local field: slot 0 is the observable item registered in setItem.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (LinearLayout) bindings[1], (FrameLayout) bindings[3]);
        // Clearing the tag leaves the view's tag free once the mapping pass has found the view.
        messageContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeText = (TextView) bindings[2];
        timeText.setTag(null);
        setRootTag(root);
        // listeners
        rootLongClickListener = new ItemLongClickListener(this, 1);
        contentClickListener = new ItemClickListener(this, 2);
        contentLongClickListener = new ItemLongClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced. 0x4 alone still passes
            // the 0x5 checks, so a full pass also recomputes the time text.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 410: listener variable, 113: item variable
        if (410 == variableId) {
            setListener((MessageItemListener) variable);
        }
        else if (113 == variableId) {
            setItem((DMMessageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable MessageItemListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // No step in executeBindings reads the listener; the callbacks read mListener when a
            // click arrives, so this bit only schedules a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(@Nullable DMMessageItemViewModel Item) {
        // Observing the item in slot 0 routes its change notifications to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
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
                return onChangeItem((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DMMessageItemViewModel Item, int fieldId) {
        // Only a change to every property marks the item dirty; a change to a single property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock and the views are written outside it. A
        // setter that runs mid-pass sets its bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageItemListener listener = this.mListener;
        java.lang.String createdAtItemGetCreatedAt = null;
        DMMessageItemViewModel item = this.mItem;
        long itemGetCreatedAt = 0;
        java.lang.String itemGetCreatedAtDateUtilsFormatDateMillis = null;

        // Check dirty flags
        if ((dirtyFlags & 0x5L) != 0) {

            itemGetCreatedAt = 0;

            if ((dirtyFlags & 0x5L) != 0) {
                // With a null item, createdAt stays 0, so the label shows the formatting of 0 and
                // the tag string is "0".
                if (item != null) {
                    // read item.createdAt
                    itemGetCreatedAt = item.getCreatedAt();
                }
                createdAtItemGetCreatedAt = String.valueOf(itemGetCreatedAt);
                itemGetCreatedAtDateUtilsFormatDateMillis = DateUtils.formatDateMillis(itemGetCreatedAt);
            }
        }
        // The listener objects are final, so they are attached only on a full pass, not again on
        // each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.messageContainer.setOnClickListener(contentClickListener);
            this.messageContainer.setOnLongClickListener(contentLongClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The creation time as a string is passed as the tag for the bottom-line background,
            // together with two colours and a 0.5 dp line width.
            ViewStyles.setBottomLineBackgroundWithTag(this.rootLayout, getColorFromResource(rootLayout, R.color.TR), getColorFromResource(this.rootLayout, R.color.common_divider_4), this.rootLayout.getResources().getDimension(R.dimen.dp0_5), createdAtItemGetCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemGetCreatedAtDateUtilsFormatDateMillis);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View content) {
        // Sources 1 (root) and 3 (container) both forward to the listener's long-click handler.
        // Any other id, or a null listener, returns false, so the long click is not consumed.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull = false;
                // listener
                MessageItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    return listener.onItemLongClick(content, mItem);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull = false;
                // listener
                MessageItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    return listener.onItemLongClick(content, mItem);
                }
                break;
            }
        }
        return false;
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View content) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        // listener
        MessageItemListener listener = mListener;

        // No source id check is made. The only click listener, source 2 on the container, reaches
        // this method, and it forwards to onItemDoubleClick with the current item.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemDoubleClick(content, mItem);
        }
    }
}

/*
 * Binds a plain text DM message row, showing highlighted message text, a formatted timestamp and a
 * divider background tagged with the raw creation time. The item and listener setters record dirty
 * bits and request a rebind. executeBindings later copies and clears those bits, recomputes only
 * the values whose masks match, and pushes them into the views. Long clicks on the root and on the
 * message container both go through onItemLongClick to the current listener, which receives the
 * current item. Registering the item as observed field 0 lets a whole-object change notification
 * set its dirty bit again.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Text-only message row. It observes only the item as local field 0, so user changes never reach
 * it.
 */
public class ItemDmMessageMeBindingImpl extends ItemDmMessageMeBinding implements ItemLongClickListener.ItemLongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The frame has an id but no binding expression. It is mapped to slot 4 so that it is
        // still handed to the base class.
        sViewsWithIds.put(R.id.item_dm_message_iv, 4);
    }


    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView timeText;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    @Nullable
    private final View.OnLongClickListener rootLongClickListener;
    /**
     * Bits: 0x1 item, 0x2 listener, 0x4 full rebind. The initial -1 sets all of them.
     */
    private long mDirtyFlags = -1L;

    public ItemDmMessageMeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are 0 root, 1 container, 2 message text, 3 time and 4 frame. mapBindings
        // fills them from the inflated root before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemDmMessageMeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the observed-field count, because only the item is registered, in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[2], (LinearLayout) bindings[1], (FrameLayout) bindings[4]);
        messageText.setTag(null);
        messageContainer.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        timeText = (TextView) bindings[3];
        timeText.setTag(null);
        setRootTag(root);
        // listeners
        rootLongClickListener = new ItemLongClickListener(this, 1);
        // Source ids 1 and 2 must match the cases in onItemLongClick, or long clicks fall through
        // and return false.
        contentLongClickListener = new ItemLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any earlier bits, which is harmless because 0x4 lies inside every
            // mask used in executeBindings (0x7, 0x5 and 0x4), so each view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value before the first bind.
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

    /**
     * Sets only 0x2. The next pass reapplies the highlighted text, whose mask 0x7 includes the
     * listener, but leaves the time, divider and listener attachment alone.
     */
    public void setListener(@Nullable MessageItemListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(@Nullable DMMessageItemViewModel Item) {
        // Moves observation to the new item. A null item leaves slot 0 observing nothing, so no
        // further change callbacks arrive for it.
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
                // Slot 0 is the only registered field. Any other local id returns false and marks
                // nothing dirty.
                return onChangeItem((DMMessageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DMMessageItemViewModel Item, int fieldId) {
        // Only the all-properties id counts here. A notification for a single property of the item
        // returns false and schedules no rebind.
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
        // The bits are taken and cleared under the lock. A change that lands during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTextGet = null;
        MessageItemListener listener = this.mListener;
        java.lang.String createdAtItemGetCreatedAt = null;
        DMMessageItemViewModel item = this.mItem;
        long itemGetCreatedAt = 0;
        java.lang.String itemGetCreatedAtDateUtilsFormatDateMillis = null;

        // Check dirty flags
        if ((dirtyFlags & 0x7L) != 0) {

            itemGetCreatedAt = 0;

            // Uses mask 0x7 because the highlighted text depends on both the item and the
            // listener.
            if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.text
                    itemTextGet = item.getText();
                }

                // Runs even when the item or listener is null, so the highlighter receives a null
                // text and may receive a null listener.
                itemTextGet = SpanHelper.highlightSpannable(itemTextGet, listener);
            }
            // 0x5 leaves out the listener bit, since the time and divider depend only on the item.
            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.createdAt
                    itemGetCreatedAt = item.getCreatedAt();
                }
                // With no item, the tag becomes "0" and the time text is formatted from 0 millis.
                createdAtItemGetCreatedAt = String.valueOf(itemGetCreatedAt);
                itemGetCreatedAtDateUtilsFormatDateMillis = DateUtils.formatDateMillis(itemGetCreatedAt);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, itemTextGet);
        }
        // Listeners and link movement are set only on a full rebind. The callbacks look up the
        // current listener when the event fires.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setLinkMovementEnabled(this.messageText, true);
            this.messageContainer.setOnLongClickListener(contentLongClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
        }
        // Example: after setListener alone, dirtyFlags is 0x2 and 0x2 & 0x5 is 0, so the divider
        // and time keep their earlier values. After setItem, 0x1 & 0x5 is 0x1 and both refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            // The bottom-line background is transparent with a divider colour at 0.5dp, and it is
            // tagged with the raw createdAt string built above.
            ViewStyles.setBottomLineBackgroundWithTag(this.rootLayout, getColorFromResource(rootLayout, R.color.TR), getColorFromResource(this.rootLayout, R.color.common_divider_4), this.rootLayout.getResources().getDimension(R.dimen.dp0_5), createdAtItemGetCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemGetCreatedAtDateUtilsFormatDateMillis);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean onItemLongClick(int sourceId , android.view.View content) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull = false;
                // listener
                MessageItemListener listener = mListener;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The listener's return value decides whether the long click is consumed. The
                    // item passed is the one held at click time and may be null.
                    return listener.onItemLongClick(content, mItem);
                }
                break;
            }
            case 2: {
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
        // Reached when no listener is set or the source id is unknown. Returning false leaves the
        // long click unconsumed for the view system.
        return false;
    }
}

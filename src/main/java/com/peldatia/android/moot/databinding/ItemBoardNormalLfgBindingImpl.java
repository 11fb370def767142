/*
 * Binds a looking-for-group board row. setState supplies an LfgBinder whose LiveData item is
 * observed, and setBinder supplies the PostItemListener for clicks. Each observed property change
 * sets its own bit in mDirtyFlags. executeBindings snapshots the bits and rereads only the item
 * values whose mask they hit: status, start time, whether it is upcoming, the open or close label,
 * platform, extra slots, mic and closed state. It then writes just those views. A full invalidate
 * also sets the rounded backgrounds and attaches the click and long-click listeners to the root
 * container, and those listeners pass the current binder to the listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.LfgBinder;
import com.peldatia.android.moot.feature.board.binders.normal.LfgBinder.LfgItem;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardNormalLfgBindingImpl extends ItemBoardNormalLfgBinding implements ItemClickCallback, ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The two views that only carry ids, the attach icon and
        // the tag area, are looked up into slots 7 and 8, after the tagged slots 0 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attach_icon_image_view, 7);
        sViewsWithIds.put(R.id.lfg_tag_area, 8);
    }

    /**
     * Bit 1 is the item and 2 its LiveData, 4 the listener and 8 the binder. Bits 16 to 2048 are
     * single item properties, and 4096 is a full invalidate. Each view mask is 0x100B (invalidate,
     * binder, LiveData, item) plus one property bit. For example, 0x140B adds 1024 for the closed
     * state.
     */
    private long mDirtyFlags;
    private final LinearLayout lfgTagContainer;
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener clickListener;

    public ItemBoardNormalLfgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBoardNormalLfgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[1], (ImageView) bindings[7],
                (CustomStyleTextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2],
                (CustomStyleTextView) bindings[6], (CustomStyleTextView) bindings[5], (LinearLayout) bindings[8]);
        // The constructor sets every bit first, but invalidateAll at the end replaces this with
        // 4096.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.commentText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.lfgTagText.setTag(null);
        this.lfgTagContainer = (LinearLayout) bindings[0];
        this.lfgTagContainer.setTag(null);
        setRootTag(root);
        this.longClickListener = new ItemLongClickListener(this, 2);
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4096 appears in every mask in executeBindings, so the next pass rereads every
            // value, applies every view and attaches the listeners.
            this.mDirtyFlags = 4096L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There is no included binding, so only this row's own flags count as pending work.
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (410 == variableId) {
            setBinder((PostItemListener) variable);
        } else if (113 == variableId) {
            setState((LfgBinder) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setBinder(PostItemListener listener) {
        // Bit 4 is left out of the outer mask 0x1FFB. Setting only a listener therefore rereads
        // and redraws nothing, and the new listener is used at the next click.
        this.mBinder = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setState(LfgBinder binder) {
        // Bit 8 is in every view mask, so a new binder rereads its key and item and refreshes
        // every view except the listener wiring, which needs bit 4096.
        this.mState = binder;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateItem((LfgItem) object, fieldId);
            case 1:
                return onChangeStateLiveData((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each property id maps to one bit, and that bit reaches one view group. 33 sets 16, which
     * refreshes the open or close label. 259 sets 32 for the start time and 251 sets 64 for
     * whether it is upcoming. 329 sets 128 for the status, 421 sets 256 for the platform and 323
     * sets 512 for the extra slots. 277 sets 1024 for the closed state and 258 sets 2048 for mic.
     * An unlisted id returns false.
     */
    private boolean onChangeStateItem(LfgItem lfgItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 33) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 259) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 251) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 329) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else if (fieldId == 421) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        } else if (fieldId == 323) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        } else if (fieldId == 277) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        } else if (fieldId == 258) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    /**
     * Besides a whole change, the LiveData source can report ids 421 and 277, which set the same
     * bits as the item's platform and closed-state changes.
     */
    private boolean onChangeStateLiveData(androidx.lifecycle.LiveData<LfgItem> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 421) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 277) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        String platform;
        String statusText;
        boolean upcoming;
        String key = null;
        long dirtyFlags;
        int extraSlots;
        boolean enabled;
        boolean mic;
        float alpha;
        String startTimeText;
        String openCloseLabel;
        // The flags are copied and cleared inside the lock, so a change during the pass schedules
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PostItemListener listener = this.mBinder;
        LfgBinder binder = this.mState;
        // 0x1FFB is every bit except the listener bit 4. Any data, binder or invalidate change
        // enters this block.
        if ((dirtyFlags & 0x1FFB) != 0L) {
            if ((dirtyFlags & 0x1008) != 0L) {
                Object keyValue = null;
                if (binder != null) {
                    keyValue = binder.getKey();
                }
                // String.valueOf turns a missing binder or key into the text "null", and that text
                // goes to the root background call.
                key = String.valueOf(keyValue);
            }
            androidx.lifecycle.LiveData<LfgItem> liveData = null;
            if (binder != null) {
                liveData = binder.getItemLiveData();
            }
            enabled = true;
            // The LiveData is registered and read on every pass through this block. An item
            // property change therefore still reads the latest value, and a null LiveData drops
            // the old observer.
            updateLiveDataRegistration(1, liveData);
            LfgItem lfgItem = null;
            if (liveData != null) {
                lfgItem = liveData.getValue();
            }
            updateRegistration(0, lfgItem);
            // Each value is read only when its own mask is hit and the item exists. Otherwise it
            // takes a default that the matching view step below never applies, because that step
            // is gated by the same mask.
            if ((dirtyFlags & 0x104B) != 0L && lfgItem != null) {
                upcoming = lfgItem.isUpcoming();
            } else {
                upcoming = false;
            }
            if ((dirtyFlags & 0x140B) != 0L) {
                // a closed item shows its tags disabled and dimmed
                if (lfgItem != null ? lfgItem.isClosed() : false) {
                    enabled = false;
                }
                if ((dirtyFlags & 0x140B) != 0L) {
                    if (enabled) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
                // Example: an item that reports closed gives enabled false and alpha 0.4. An open
                // item or a null item gives enabled true and alpha 1.0.
                if (enabled) {
                    alpha = 1.0F;
                } else {
                    alpha = 0.4F;
                }
            } else {
                // These defaults are never shown, because the alpha and enabled step at mask
                // 0x140B is skipped whenever this branch runs.
                enabled = false;
                alpha = 0.0F;
            }
            if ((dirtyFlags & 0x102B) != 0L && lfgItem != null) {
                startTimeText = lfgItem.getStartTimeText();
            } else {
                startTimeText = null;
            }
            if ((dirtyFlags & 0x120B) != 0L && lfgItem != null) {
                extraSlots = lfgItem.getExtraSlots();
            } else {
                extraSlots = 0;
            }
            if ((dirtyFlags & 0x101B) != 0L && lfgItem != null) {
                openCloseLabel = lfgItem.getOpenCloseLabel();
            } else {
                openCloseLabel = null;
            }
            if ((dirtyFlags & 0x110B) != 0L && lfgItem != null) {
                platform = lfgItem.getPlatform();
            } else {
                platform = null;
            }
            if ((dirtyFlags & 0x108B) != 0L && lfgItem != null) {
                statusText = lfgItem.getStatusText();
            } else {
                statusText = null;
            }
            if ((dirtyFlags & 0x180B) != 0L && lfgItem != null) {
                mic = lfgItem.isMic();
            } else {
                mic = false;
            }
        } else {
            // Reached only when just the listener bit is set. No view step below matches then, so
            // these values are not used.
            statusText = null;
            startTimeText = null;
            openCloseLabel = null;
            platform = null;
            upcoming = false;
            mic = false;
            alpha = 0.0F;
            enabled = false;
            extraSlots = 0;
        }
        // The root background depends only on the binder key, so it is redrawn on a binder change
        // or a full invalidate.
        if ((dirtyFlags & 0x1008) != 0L) {
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, this.rootLayout.getResources().getDimension(R.dimen.dp6),
                    null, key, getColorFromResource(this.rootLayout, R.color.common_background));
        }
        if ((dirtyFlags & 0x108B) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, statusText);
        }
        if ((dirtyFlags & 0x102B) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, startTimeText);
        }
        if ((dirtyFlags & 0x104B) != 0L) {
            // The start-time text view is shown only for an upcoming item and is hidden when the
            // item is null.
            ViewStyles.setVisible(this.commentText, upcoming);
        }
        if ((dirtyFlags & 0x101B) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, openCloseLabel);
        }
        // The count and tag texts share one alpha and enabled state, so closing an item dims and
        // disables both together.
        if ((dirtyFlags & 0x140B) != 0L) {
            ViewStyles.setAlphaValue(this.countText, alpha);
            ViewStyles.setEnabledState(this.countText, enabled);
            ViewStyles.setAlphaValue(this.lfgTagText, alpha);
            ViewStyles.setEnabledState(this.lfgTagText, enabled);
        }
        if ((dirtyFlags & 0x180B) != 0L) {
            ViewStyles.setVisible(this.countText, mic);
        }
        // Parts that depend on no data (the count background and the container's click and
        // long-click listeners) are applied only on a full invalidate.
        if ((dirtyFlags & 0x1000) != 0L) {
            ViewStyles.setRoundedBackground(this.countText, 0.0F, 0, this.countText.getResources().getDimension(R.dimen.dp100),
                    null, null, getColorFromResource(this.countText, R.color.lfg_tag_bg));
            this.lfgTagContainer.setOnClickListener(this.clickListener);
            this.lfgTagContainer.setOnLongClickListener(this.longClickListener);
        }
        if ((dirtyFlags & 0x110B) != 0L) {
            TextViewBindingAdapter.setText(this.lfgTagText, platform);
            ViewStyles.setRoundedBackground(this.lfgTagText, 0.0F, 0, this.lfgTagText.getResources().getDimension(R.dimen.dp101),
                    null, platform, getColorFromResource(this.lfgTagText, R.color.lfg_tag_bg));
        }
        if ((dirtyFlags & 0x120B) != 0L) {
            // The extra-slot count and a dp6 dimension are passed to the tag text's start
            // drawable. A null item passes 0.
            TextViewBindingAdapter.setDrawableStart(this.lfgTagText, extraSlots, this.lfgTagText.getResources().getDimension(R.dimen.dp6));
        }
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        boolean handled = false;
        PostItemListener listener = this.mBinder;
        LfgBinder binder = this.mState;
        if (listener != null) {
            handled = listener.onItemLongClick(view, binder);
        }
        return handled;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The click listener is attached only to the root container, so every click goes to
        // onPostClick with the current binder, whatever the position.
        PostItemListener listener = this.mBinder;
        LfgBinder binder = this.mState;
        if (listener != null) {
            listener.onPostClick(view, binder);
        }
    }
}

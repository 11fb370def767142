/*
 * Binds one board tag chip: a FrameLayout root whose rounded background color follows the item's
 * selected state, and a title text showing the item's board name. A setter call or a change the
 * item reports ORs a bit into mDirtyFlags and schedules a rebind. executeBindings then takes the
 * bits and updates only the views they cover. A click on the root goes through clickCallback to
 * onItemClick, which passes the clicked view and the current item to the click listener.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ViewRichpostBoardTagBindingImpl extends ViewRichpostBoardTagBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    /**
     * Created in the constructor with this binding as its callback target and the id 1. The first
     * full pass attaches it to the root.
     */
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewRichpostBoardTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the title text at 1. Because sViewsWithIds is null, both
        // views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewRichpostBoardTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0, which setItem uses to observe the item through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
        );
        this.root.setTag(null);
        this.titleText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Sets 0x8, so the first pass also attaches the click listener and the title color, which
        // no setter sets again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind. It is in every mask executeBindings tests, so all views are
            // refreshed.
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
        // Any other id returns false and leaves both variables as they were.
        if (410 == variableId) {
            setClickListener((com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener) variable);
        } else if (306 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener and sets 0x2. No mask in executeBindings includes 0x2, because
     * onItemClick reads the field only when a click happens, so a new listener needs no view
     * update.
     */
    public void setClickListener(com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel item) {
        // Moves the observation at local field 0 to the new item, so only the current item's
        // change events reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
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
                return onChangeItem((com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a change notification into a dirty bit and returns true to request a rebind. BR._all
     * sets 0x1 for the whole item and field 201 sets 0x4. Any other field returns false, so
     * nothing is redrawn.
     */
    private boolean onChangeItem(com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel item, int fieldId) {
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
        // Local copies keep the whole pass on one listener and one item, even if a setter runs
        // while the pass is under way.
        com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener = this.clickListener;
        com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel item = this.item;
        // 0xd is the item bit (0x1), the field-201 bit (0x4) and the full-rebind bit (0x8). For
        // example, setItem alone leaves 0x1: 0x1 & 0xd = 0x1, so the item is read, but 0x8 is
        // clear, so the click listener is not attached again.
        long itemDirtyFlags = dirtyFlags & 0xdL;
        boolean itemIsSelected = false;
        java.lang.String itemBoardName;
        java.lang.String itemIdString;
        int backgroundColor;

        if (itemDirtyFlags != 0) {
            long itemId;
            if (item != null) {
                // read item.isSelected
                itemIsSelected = item.isSelected();
                // read item.id
                itemId = item.getId();
            } else {
                // A null item gives id 0 and an unselected state. The id string becomes "0" and
                // the background takes the unselected color.
                itemId = 0L;
            }
            if (itemDirtyFlags != 0) {
                if (itemIsSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            android.widget.FrameLayout colorView;
            int colorResId;
            // A selected item gets dialog_positive and any other item gets
            // posting_write_question_tag_background. Both are resolved through the root view's
            // context.
            if (itemIsSelected) {
                colorView = this.root;
                colorResId = R.color.dialog_positive;
            } else {
                colorView = this.root;
                colorResId = R.color.posting_write_question_tag_background;
            }
            backgroundColor = getColorFromResource(colorView, colorResId);
            itemIdString = String.valueOf(itemId);
            // 0x9 is the item bit or the full-rebind bit. If only the field-201 bit (0x4) is set,
            // the name stays null here, but the setText call below tests the same mask and is
            // skipped too.
            if ((dirtyFlags & 0x9L) != 0 && item != null) {
                // read item.boardName
                itemBoardName = item.getBoardName();
            } else {
                itemBoardName = null;
            }
        } else {
            // With none of the 0xd bits set, every block below is also skipped, so these defaults
            // are never applied to a view.
            itemBoardName = null;
            itemIdString = null;
            backgroundColor = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind. The listener and the WT text color stay the same for the
            // binding's life.
            this.root.setOnClickListener(this.clickCallback);
            this.titleText.setTextColor(getColorFromResource(this.titleText, R.color.WT));
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the dp10 dimension as a pixel float, together with the id string and the
            // chosen color.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.root, 0.0f, 0, this.root.getResources().getDimension(R.dimen.dp10), null, itemIdString, backgroundColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, itemBoardName);
        }
    }

    @Override
    public final void onItemClick(int arg0, android.view.View arg1) {
        // Reads the listener and the item at click time, so the latest setter values apply even
        // before a rebind runs. A null listener makes the click do nothing, and a null item is
        // passed on unchanged.
        com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder.BoardTagViewModel item = this.item;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onBoardTagClick(arg1, item);
        }
    }
}

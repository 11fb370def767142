/*
 * Keeps a toolbar entry's text view in step with a TitleItem and sends clicks on its container to
 * a ViewClickListener. Setters and observed item changes each OR a bit into mDirtyFlags under the
 * instance lock and ask for a rebind. executeBindings later takes and clears those bits and
 * reapplies only the attributes whose masks they hit. Bit 0x1 means a new item, bits 0x4 to 0x80
 * single item properties, 0x2 the click handler and 0x100 a full rebind. Clicks return through
 * ItemClickListener to onItemClick, which reads the current handler when the click happens.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TitleItem;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class BoardToolbarItemBinding extends AbstractBoardBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as -1 so every bit counts as pending until the constructor's invalidateAll narrows it
     * to 0x100.
     */
    private long mDirtyFlags = -1L;

    // listeners
    private final View.OnClickListener onContainerClickListener;

    public BoardToolbarItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings looks up two tagged views under root; index 0 becomes the container and
        // index 1 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BoardToolbarItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setBoardItem uses to observe the item.
        super(bindingComponent, root, 1
                , (CustomStyleTextView) bindings[1]
                , (LinearLayout) bindings[0]
        );
        // Clears the tags mapBindings used to find the views, then links this binding to root.
        this.textView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        onContainerClickListener = new ItemClickListener(this, 1);
        // Schedules the first binding pass, which also attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every binding mask, so everything is rebound
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x2 click-handler bit, which changes no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These IDs match the ones the two setters pass to notifyPropertyChanged; any other ID
        // returns false.
        if (410 == variableId) {
            setClickHandler((ViewClickListener) variable);
        }
        else if (306 == variableId) {
            setBoardItem((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(ViewClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Bit 0x2 is in no view mask because onItemClick reads the field at click time, so the
            // rebind only clears the flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setBoardItem(TitleItem boardItem) {
        // Observes the new item in slot 0 so its property changes reach onFieldChange; bit 0x1 is
        // in every item mask, so all text attributes are reapplied.
        updateRegistration(0, boardItem);
        this.boardItem = boardItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; returning true tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeBoardItem((TitleItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBoardItem(TitleItem boardItem, int fieldId) {
        // A whole-object change sets 0x1 like a new item, and each known property ID sets its own
        // bit; unknown IDs set nothing and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 368) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 383) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 338) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change made during binding sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener clickHandler = this.clickHandler;
        TitleItem boardItem = this.boardItem;
        // These defaults reach the adapters unchanged when boardItem is null.
        float boardItemTextSize = 0.0f;
        int boardItemTextColor = 0;
        java.lang.String boardItemTitle = null;
        CustomStyleTextView.TextFontStyle boardItemFont = null;
        float boardItemDrawablePadding = 0.0f;
        int boardItemDrawableEnd = 0;

        // 0x1fd covers every bit except 0x2. Example: a change to property 33 sets 0x10, which
        // only mask 0x111 contains, so only the title is read and set.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                if (boardItem != null) {
                    // read boardItem.font
                    boardItemFont = boardItem.getFont();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (boardItem != null) {
                    // read boardItem.title
                    boardItemTitle = boardItem.getTitle();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (boardItem != null) {
                    // read boardItem.textSize
                    boardItemTextSize = boardItem.getTextSize();
                }
            }
            if ((dirtyFlags & 0x10dL) != 0) {

                // Both values share mask 0x10d, so a change to property 368 (0x4) or 183 (0x8)
                // refreshes the drawable end and its padding together.
                if (boardItem != null) {
                    // read boardItem.letterSpacing
                    boardItemDrawablePadding = boardItem.getLetterSpacing();
                    // read boardItem.gravity
                    boardItemDrawableEnd = boardItem.getGravity();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                if (boardItem != null) {
                    // read boardItem.textColor
                    boardItemTextColor = boardItem.getTextColor();
                }
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.textView, boardItemTitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setTextColorRes(this.textView, boardItemTextColor);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setTextSize(this.textView, boardItemTextSize);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setFont(this.textView, boardItemFont);
        }
        if ((dirtyFlags & 0x10dL) != 0) {

            TextViewBindingAdapter.setDrawableEnd(this.textView, boardItemDrawableEnd, boardItemDrawablePadding);
        }
        // Only invalidateAll sets 0x100, so the listener is attached again only on full rebinds.
        if ((dirtyFlags & 0x100L) != 0) {

            this.container.setOnClickListener(onContainerClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize instance fields to thread local variables
        ViewClickListener clickHandler = this.clickHandler;

        // sourceId is ignored, and a click with no handler set does nothing.
        if (clickHandler != null) {
            clickHandler.onViewClick(callbackArg_0);
        }
    }
}

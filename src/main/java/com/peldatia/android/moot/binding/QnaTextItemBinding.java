/*
 * Binds one text paragraph of a Q&A answer. executeBindings copies the AnswerTextItem's text into
 * contentText, colors it by whether the item is hidden or deleted, and marks secondFrame selected
 * when the item is accepted. A long-press on secondFrame goes to the QnAItemListener with the
 * current item. Setters set bits in mDirtyFlags and request a rebind, and executeBindings clears
 * those bits under the lock and refreshes only what they cover.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerTextItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAItemListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaTextItemBinding extends TextItemBindingBase implements ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because all three views carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 is a ToggleState change, 0x2 itemBinder, 0x4 contentBinder and 0x8 a full
     * invalidation; -1 holds until invalidateAll in the constructor sets 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout firstFrame;
    private final FrameLayout secondFrame;
    private final View.OnLongClickListener longClickListener;

    public QnaTextItemBinding(DataBindingComponent bindingComponent, View root) {
        // The slots are 0 firstFrame (the root), 1 secondFrame and 2 contentText, as the
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QnaTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // contentText is handed to the base, which keeps it as its public final view.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]);
        this.firstFrame = (FrameLayout) bindings[0];
        this.firstFrame.setTag(null);
        this.secondFrame = (FrameLayout) bindings[1];
        this.secondFrame.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new ItemLongClickListener(this, 1);
        // invalidate to call ViewDataBinding#executePendingBindings()
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside the 0xc mask, so a full invalidation rewrites the text and color as
            // well as attaching the long-click listener.
            mDirtyFlags = 8L;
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
        // Unknown ids return false; these ids match those the setters notify.
        if (410 == variableId) {
            setItemBinder((QnAItemListener) variable);
        } else if (113 == variableId) {
            setContentBinder((AnswerTextItem) variable);
        } else if (241 == variableId) {
            setListener((ToggleState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemBinder(QnAItemListener itemBinder) {
        this.itemBinder = itemBinder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        // Nothing in executeBindings reads itemBinder, so the rebind requested here leaves the
        // views unchanged; the next long-press picks up the new listener.
        super.requestRebind();
    }

    public void setContentBinder(AnswerTextItem contentBinder) {
        this.contentBinder = contentBinder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setListener(ToggleState listener) {
        // This fulfils the abstract base method; it sets no bit, so it schedules no rebind.
        this.listener = listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onListenerChanged((ToggleState) object, fieldId);
        }
        return false;
    }
    private boolean onListenerChanged(ToggleState object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing inside the lock keeps a setter that runs mid-pass from being lost, because
            // its bit schedules the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QnAItemListener itemBinder = this.itemBinder;
        AnswerTextItem contentBinder = this.contentBinder;
        long contentFlags = 0xcL & dirtyFlags;
        boolean contentBinderIsDisabled = false;
        boolean contentBinderIsSelected = false;
        CharSequence contentBinderText = null;

        // A null contentBinder leaves the text null, the frame unselected and the disabled flag
        // false.
        if (contentFlags != 0 && contentBinder != null) {
                    contentBinderIsDisabled = contentBinder.isHiddenOrDeleted();
                    contentBinderIsSelected = contentBinder.isAccepted();
                    contentBinderText = contentBinder.getText();
        }

        if (contentFlags != 0) {
            ViewStyles.setSelectedState(this.secondFrame, contentBinderIsSelected);
            TextViewBindingAdapter.setText(this.contentText, contentBinderText);
            // The disabled flag and both colors go to ViewStyles, with the colors resolved through
            // contentText on every pass.
            ViewStyles.setTextColorByState(this.contentText, contentBinderIsDisabled, getColorFromResource(this.contentText, R.color.board_content_disable), getColorFromResource(this.contentText, R.color.board_content));
        }
        if ((dirtyFlags & 0x8L) != 0) {
                    // This is attached only on a full invalidation; the listener is final, so
                    // partial passes need not repeat it.
                    this.secondFrame.setOnLongClickListener(longClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        QnAItemListener itemBinder = this.itemBinder;
        // itemBinder != null
        boolean itemBinderJavaLangObjectNull = false;
        AnswerTextItem contentBinder = this.contentBinder;

        itemBinderJavaLangObjectNull = (itemBinder) != (null);
        // With no itemBinder this returns false, so the long-press stays unconsumed.
        if (itemBinderJavaLangObjectNull) {
            return itemBinder.onBinderLongClick(callbackArg_0, contentBinder);
        }
        return false;
    }
}

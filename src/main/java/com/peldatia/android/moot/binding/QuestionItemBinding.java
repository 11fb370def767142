/*
 * Binds a question item to a row with an edit text and a horizontal tag view. The edit text takes
 * the item's getHashtags value, and the tag view is filled from getFilteredTags together with the
 * holder click listener. Setters and item notifications set bits in mDirtyFlags, and
 * executeBindings refreshes only the views those bits cover.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

import java.util.List;

public class QuestionItemBinding extends com.peldatia.android.moot.binding.QuestionItemBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The view found by id rather than by binding tag goes to slot 3, which the constructor
        // passes to the base as attachDivider.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_attach_view, 3);
    }

    /**
     * Bits: 0x1 item replaced or wholly changed, 0x4 holder set, 0x8 item field 134, 0x10 full
     * refresh. 0x2 is never set, since setViewModel sets no bit.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout rootLayout;

    public QuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.board.create.ContentEditText) bindings[2]
                , (com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView) bindings[1]
                , (android.view.View) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the tag-mapped views have their tags cleared; slot 3 was found by id.
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        this.attachView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        switch (variableId) {
            case 410:
                setViewModel((com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate) variable);
                return true;
            case 424:
                setHolder((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener) variable);
                return true;
            case 306:
                setItem((com.peldatia.android.moot.entity.board.create.DragDropQuestionItem) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate ViewModel) {
        // Only stores the value: no bit, notification or rebind follows, and executeBindings never
        // reads it, so the views do not change.
        this.viewModel = ViewModel;
    }

    @Override
    public void setHolder(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener Holder) {
        // 0x4 is part of the tag-view mask 0x1d but not of the text mask 0x11, so a new holder
        // rebinds the tag view and leaves the edit text alone.
        this.holder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(424);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.entity.board.create.DragDropQuestionItem Item) {
        updateRegistration(0, Item);
        this.item = Item;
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
                return onChangeItem((com.peldatia.android.moot.entity.board.create.DragDropQuestionItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps field 134 to bit 0x8 and a whole-object notification to 0x1; any other field returns
     * false.
     */
    private boolean onChangeItem(com.peldatia.android.moot.entity.board.create.DragDropQuestionItem item, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        final com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener holder = this.holder;
        final com.peldatia.android.moot.entity.board.create.DragDropQuestionItem item = this.item;


        List itemHashTags = null;
        java.lang.String itemText = null;

        // Example: a field 134 notification sets 0x8. Since 0x8 & 0x11 is 0, the edit text keeps
        // its current text; 0x8 & 0x1d is nonzero, so the tag list is reread and rebound.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {
                if (item != null) {
                    // read item.text
                    itemText = item.getHashtags();
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (item != null) {
                    // read item.hashTags
                    itemHashTags = item.getFilteredTags();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs only when the item is replaced, wholly changed or fully refreshed; with no
            // item, null is set as the text.
            this.editText.setText(itemText);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Always passes the current holder along with the tag list, which is null when no item
            // is set.
            com.peldatia.android.moot.util.binding.ViewStyles.bindWithPresenter(this.attachView, itemHashTags, holder);
        }
    }
}

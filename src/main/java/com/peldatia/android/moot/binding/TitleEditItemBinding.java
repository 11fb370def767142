/*
 * Binds a text content object to a title edit field and handles long clicks on that field through
 * the view model. The text object is observed as local field 0, but only whole-object
 * notifications mark it dirty; executeBindings then copies getText into the edit text. The
 * long-click listener is attached on a full refresh, and the view model is read only when a long
 * click happens.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class TitleEditItemBinding extends com.peldatia.android.moot.binding.TitleItemBindingBase implements com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The length text view has no binding tag and is found by id into slot 2, which the base
        // class holds as lengthText; no binding in this class writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.posting_item_title_length_tv, 2);
    }

    /**
     * Bits: 0x1 item replaced or wholly changed, 0x2 view model set, 0x4 full refresh. The value
     * is -1 until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final View.OnLongClickListener mCallback;

    public TitleEditItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.board.create.ContentEditText) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Only the root and edit text were found by tag, so only their tags are cleared.
        editText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 410:
                setViewModel((com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate) variable);
                return true;
            case 306:
                setItem((com.peldatia.android.api.service.bang.entity.board.Post.Content.Text) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in neither mask of executeBindings, so a new view model leaves the views
            // unchanged; onItemLongClick reads it directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.api.service.bang.entity.board.Post.Content.Text Item) {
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
                return onChangeItem((com.peldatia.android.api.service.bang.entity.board.Post.Content.Text) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification sets 0x1. Any single-field notification returns false, so a
     * field change alone does not reset the edit text.
     */
    private boolean onChangeItem(com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item, int fieldId) {
        // 0 means the whole object changed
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel = this.viewModel;
        final com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item = this.item;


        String itemGetText = null;

        // Example: setItem sets 0x1. Since 0x1 & 0x5 is nonzero, getText is read and written to
        // the edit text; 0x1 & 0x4 is 0, so the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.getText()
                    itemGetText = item.getText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            this.editText.setOnLongClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With no item, the text read stays null and null is set on the edit text.
            this.editText.setText(itemGetText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int position, View view) {
        // Reads the view model at click time. With none set the click returns false, and the
        // position is ignored.
        final com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onLongClick(view)
        boolean viewModelOnLongClickViewViewBoolean = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnLongClickViewViewBoolean = viewModel.onLongClick(view);
        }
        return viewModelOnLongClickViewViewBoolean;
    }
}

/*
 * Binds a content item to a row with a help-text view and an editable content field. Setters and
 * item property notifications only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and refreshes only the views they cover. The item is observed as local
 * field 0, so its notifications arrive through onFieldChange. onItemLongClick handles a long click
 * by calling the view model's onLongClick, and no view depends on the view model.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ContentItemBinding extends com.peldatia.android.moot.binding.ContentItemBindingBase implements com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 item replaced or wholly changed, 0x2 view model set, and 0x4, 0x8
     * and 0x10 the item's fields 33, 206 and 95. 0x20 is a full refresh. The value starts at -1,
     * with all bits set, until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout titleLayout;
    private final CustomStyleTextView contentText;
    private final View.OnLongClickListener mCallback;

    public ContentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for three view slots: 0 the root layout, 1 the help text and 2 the
        // content edit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.board.create.ContentEditText) bindings[2]
        );
        titleLayout = (android.widget.LinearLayout) bindings[0];
        titleLayout.setTag(null);
        contentText = (CustomStyleTextView) bindings[1];
        contentText.setTag(null);
        this.contentEditText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them in, so the next pass sees only 0x20.
            // Every mask in executeBindings includes 0x20, so all views are redone and the
            // long-click listener is reattached.
            mDirtyFlags = 0x20L;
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
                setItem((com.peldatia.android.moot.entity.board.create.DragDropContentItem) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // No mask in executeBindings contains 0x2, so a new view model changes no view; only
            // onItemLongClick reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(com.peldatia.android.moot.entity.board.create.DragDropContentItem Item) {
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
                return onChangeItem((com.peldatia.android.moot.entity.board.create.DragDropContentItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each item notification to its own bit so that executeBindings refreshes only the
     * affected view: field 33 help text (0x4), 206 content (0x8), 95 hint (0x10). Any other field
     * returns false and sets nothing.
     */
    private boolean onChangeItem(com.peldatia.android.moot.entity.board.create.DragDropContentItem item, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 206) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that lands while the views
            // are being set stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel = this.viewModel;
        final com.peldatia.android.moot.entity.board.create.DragDropContentItem item = this.item;


        String itemContentEditTextHint = null;
        CharSequence contentEditTextText = null;
        String itemHelpText = null;
        boolean itemHelpVisibility = false;

        // 0x3d is every bit except 0x2. Each sub-mask is 0x1 and 0x20 plus one field bit. For
        // example, field 206 sets 0x8, which only 0x29 contains, so only the content text is
        // reread and set while the hint and help text are left alone.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (item != null) {
                    // read item.hint
                    itemContentEditTextHint = item.getDisplayedPlaceholder();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (item != null) {
                    // read item.helpText
                    itemHelpText = item.getInputText();
                }
                itemHelpVisibility = StringUtils.hasText(itemHelpText);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (item != null) {
                    // read item.content
                    contentEditTextText = item.getSpannedContent();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.contentText, itemHelpText);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.contentText, itemHelpVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.contentEditText, contentEditTextText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setHint(this.contentEditText, itemContentEditTextHint);
        }
        // Only a full refresh attaches the listener, so it is set once per invalidateAll, not on
        // every item change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.contentEditText.setOnLongClickListener(mCallback);
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int position, View view) {
        // Reads the view model at click time. The position is ignored, and the result is false
        // when no view model is set.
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

/*
 * Binds a category-picker row: a FrameLayout holding a DrawableTextView whose text and end icon
 * depend on whether the bound SearchQnaCategoryBinder has a selected category, and whose clicks go
 * to a SearchQnaCategoryListener. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only
 * the view properties they affect. The item and handler are kept in fields inherited from
 * BoardBinderBaseBinding (mState, mCallback), and both executeBindings and onItemClick read them,
 * so a click sees the item current at that moment.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class QuestionCategoryBinding extends BoardBinderBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 item replaced, 0x2 handler replaced, 0x4 and 0x8 observable field
     * ids 433 and 94 changed on the item, 0x10 full rebind. Bits 0x20 to 0x100 appear only in the
     * local copy inside executeBindings. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    private final FrameLayout frameLayout;

    private final DrawableTextView categoryText;

    /**
     * Click listener built with this binding as its ItemClickCallback and position 1; it is
     * attached to categoryText only on a full rebind.
     */
    private final View.OnClickListener mCallback11;

    public QuestionCategoryBinding(DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects 2 views from the root, in the order the private constructor casts
        // them: index 0 the FrameLayout, index 1 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QuestionCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observable local fields; setItem's updateRegistration
        // uses slot 0.
        super(bindingComponent, root, 1);

        this.frameLayout = (FrameLayout) bindings[0];
        // Clearing the tag after lookup removes the binding marker that mapBindings used to find
        // the view.
        this.frameLayout.setTag(null);

        this.categoryText = (DrawableTextView) bindings[1];
        this.categoryText.setTag(null);

        setRootTag(root);

        // listeners
        this.mCallback11 = new ItemClickListener(this, 1);

        // Marks a full rebind so the first executeBindings sets the text, the end drawable and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any partial bits, since 0x10 already makes every
            // check in executeBindings pass.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the handler bit 0x2, which
            // executeBindings never tests.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, final Object variable) {
        boolean variableSet = true;
        // Dispatches by generated variable id: 410 goes to the click handler and 113 to the item.
        // Any other id returns false, so the caller knows the variable was not consumed.
        if (410 == id) {
            setClickHandler((SearchQnaCategoryListener) variable);
        } else if (113 == id) {
            setItem((SearchQnaCategoryBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(final SearchQnaCategoryListener clickHandler) {
        // The handler only affects clicks, and onItemClick reads mCallback when a click happens,
        // so no view property in executeBindings depends on bit 0x2.
        this.mCallback = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(final SearchQnaCategoryBinder item) {
        // Moves observable registration slot 0 to the new item, so later property changes on it,
        // not on the old item, arrive in onFieldChange.
        updateRegistration(0, item);
        this.mState = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, and only slot 0 exists; returning true tells
        // ViewDataBinding the change needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeItem((SearchQnaCategoryBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(SearchQnaCategoryBinder object, int fieldId) {
        // BR._all means every property may have changed, so it is treated like replacing the item.
        // Ids 433 and 94 set narrower bits, and any other id is ignored with false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 433) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchQnaCategoryListener clickHandler = this.mCallback;
        com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryBinder item = this.mState;
        boolean selectedCategoryNull = false;
        java.lang.CharSequence shownText = null;
        Drawable endDrawable;

        // 0x1d is item replaced, field 433, field 94 or full rebind, the union of everything the
        // text or drawable depend on. A null item counts as having no selected category.
        if ((dirtyFlags & 0x1dL) != 0) {
            // read item.selectedCategory == null
            if ((item != null ? item.getSelectedCategory() : null) == null) {
                selectedCategoryNull = true;
            }
            // 0x15 leaves out field 94, so a change to that field alone refreshes the text but
            // keeps the end drawable.
            if ((dirtyFlags & 0x15L) != 0) {
                if (selectedCategoryNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if (selectedCategoryNull) {
                    // 0x80 marks that the item's own hint will be shown, so it must be read below.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // Example: after setItem with a selected category, dirty is 0x1 and
                // selectedCategoryNull is false, so the end icon is ico_delete_17 and the text is
                // item.getCategoryHint(). With no selection, the icon is ico_arrow_17 and the text
                // is the hint resource string.
                endDrawable = selectedCategoryNull ? getDrawableFromResource(this.categoryText, R.drawable.ico_arrow_17) : getDrawableFromResource(this.categoryText, R.drawable.ico_delete_17);
            } else {
                endDrawable = null;
            }
        } else {
            endDrawable = null;
        }

        // Read only when 0x80 was set, that is when the item has a selected category; a null item
        // yields null.
        java.lang.CharSequence itemGetCategoryHint = (dirtyFlags & 0x80L) != 0 && item != null ? item.getCategoryHint() : null;
        long textDirtyFlags = dirtyFlags & 0x1dL;

        if (textDirtyFlags != 0) {
            // without a selected category the hint resource is shown
            shownText = selectedCategoryNull ? this.categoryText.getResources().getString(R.string.question_list_category_hint) : itemGetCategoryHint;
        }
        if (textDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.categoryText, shownText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.categoryText.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Passes the R.dimen.dp4 dimension, converted to pixels by getDimension, along with
            // the chosen drawable.
            TextViewBindingAdapter.setDrawableEnd(this.categoryText, endDrawable, this.categoryText.getResources().getDimension(R.dimen.dp4));
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the current handler and item at click time. Without a handler the click is
        // dropped, while a null item is still passed on.
        final SearchQnaCategoryListener clickHandler = this.mCallback;
        final com.peldatia.android.moot.feature.board.binders.common.SearchQnaCategoryBinder item = this.mState;
        if (clickHandler != null) {
            clickHandler.onCategoryClick(view, item);
        }
    }
}

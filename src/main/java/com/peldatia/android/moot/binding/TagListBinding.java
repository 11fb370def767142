/*
 * Binds a SearchQnaTagBinder's tag list and a SearchRecommendedTagListener to a
 * MultilineHorizontalDataBindingView that is itself the layout root. Every input change sets a
 * dirty bit: model replaced, handler replaced, model property notifications and full rebind.
 * executeBindings then hands the current tags and handler together to
 * ViewStyles.bindWithPresenter.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.feature.board.binders.common.SearchQnaTagBinder;
import com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TagListBinding extends SearchQnaTagListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending bits: 0x1 model replaced, 0x2 handler replaced, 0x4 observable field 216 changed,
     * 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    private final MultilineHorizontalDataBindingView tagList;

    public TagListBinding(DataBindingComponent bindingComponent, final View root) {
        // One mapped view: index 0 is the root tag list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TagListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, slot 0, for the tag model.
        super(bindingComponent, root, 1);

        this.tagList = (MultilineHorizontalDataBindingView) bindings[0];
        this.tagList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full-rebind bit; it makes the first pass call bindWithPresenter.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int id, final Object variable) {
        boolean variableSet = true;
        // 410 goes to the handler and 113 to the model; any other id returns false.
        if (410 == id) {
            setTagClickHandler((SearchRecommendedTagListener) variable);
        } else if (113 == id) {
            setTagListModel((SearchQnaTagBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTagClickHandler(final SearchRecommendedTagListener tagClickHandler) {
        // Bit 0x2 is inside the 0xf mask, so a new handler causes the tag list to be rebound with
        // it.
        this.tagClickHandler = tagClickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTagListModel(final SearchQnaTagBinder tagListModel) {
        // Slot 0 now observes the new model, so its property changes reach onFieldChange.
        updateRegistration(0, tagListModel);
        this.tagListModel = tagListModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTagListModel((SearchQnaTagBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTagListModel(SearchQnaTagBinder object, int fieldId) {
        // BR._all is handled like replacing the model, and 216 sets 0x4; other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 216) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock so mid-pass changes schedule a further pass.
            this.mDirtyFlags = 0;
        }
        java.util.List<com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel> itemTags = null;
        com.peldatia.android.moot.feature.board.binders.common.SearchRecommendedTagListener tagClickHandler = this.tagClickHandler;
        com.peldatia.android.moot.feature.board.binders.common.SearchQnaTagBinder tagListModel = this.tagListModel;

        // 0xf is all four bits, so any change rereads the tags; a null model passes a null list.
        if ((dirtyFlags & 0xfL) != 0) {
            if (tagListModel != null) {
                // read tagListModel.tags
                itemTags = tagListModel.getTags();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: setTagClickHandler alone leaves dirty at 0x2, which still passes the 0xf
            // mask, so the existing tags are rebound with the new handler.
            ViewStyles.bindWithPresenter(this.tagList, itemTags, tagClickHandler);
        }
    }
}

/*
 * Shows a tag binder's recommended tags in a multiline horizontal view inside a frame layout,
 * hiding that view when there are no tags. Setters and observed changes set bits in the shared
 * dirtyFlags mask under the object lock and request a rebind. executeBindings later reads and
 * clears the mask, walks binder → holder LiveData → value → recommended tags, re-registers
 * observers on the LiveData and value, and pushes visibility and data to the view.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class DragDropQuestionBinding extends BaseQnaTagsBinding {
    /**
     * Both are null because this layout has no included layouts and no views reached only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView mboundView1;
    private final android.widget.FrameLayout container;
    // dirty flags: 0x1 holder value, 0x2 holder live data, 0x4 hashTagViewModel, 0x8 binder,
    // 0x10 full rebind, 0x20/0x40 recommended tags null/non-null
    private  long dirtyFlags = -1L;


    /**
     * mapBindings returns two views: bindings[0] is the frame container and bindings[1] is the tag
     * view.
     */
    public DragDropQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DragDropQuestionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves observer slots 0 and 1, used for the holder value and its LiveData.
        super(bindingComponent, root, 2);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.mboundView1 = (com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone lies inside both 0x1f and 0x1b, so it forces
            // every read and view update in the next pass.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 410 and 113 match the ones in ItemBoardNormalProfileBindingImpl, but here they mean the tag
        // view model and the tag binder.
        if (410 == variableId) {
            setHashTagViewModel((com.peldatia.android.moot.customview.BindableItem) variable);
        } else if (113 == variableId) {
            setRecommendedHashTagBinder((com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHashTagViewModel(com.peldatia.android.moot.customview.BindableItem hashTagViewModel) {
        this.hashTagViewModel = hashTagViewModel;
        // Bit 0x4 lies outside the 0x1b mask, so the next pass rebinds the presenter but leaves
        // visibility as it was.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setRecommendedHashTagBinder(com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder binder) {
        this.binder = binder;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeRecommendedHashTagBinderHolderValue((com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder.QnaTagData) object, fieldId);
            }
            case 1: {
                return onChangeRecommendedHashTagBinderHolderLiveData((androidx.lifecycle.MutableLiveData<com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder.QnaTagData>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeRecommendedHashTagBinderHolderValue(com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder.QnaTagData RecommendedHashTagBinderHolderValue, int fieldId) {
        // Only whole-object notifications (BR._all) mark the value dirty; any other field id sets
        // no bit and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRecommendedHashTagBinderHolderLiveData(androidx.lifecycle.MutableLiveData<com.peldatia.android.moot.feature.board.binders.normal.QnaTagBinder.QnaTagData> RecommendedHashTagBinderHolderLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock, so a change arriving during this pass sets
        // fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<QnaTagBinder.QnaTagData> binderHolderLiveData = null;
        BindableItem hashTagViewModel = this.hashTagViewModel;
        List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> binderHolderLiveDataValueGetRecommendedTags = null;
        QnaTagBinder binder = this.binder;
        boolean binderHolderLiveDataValueGetRecommendedTagsJavaLangObjectNull = false;
        QnaTagBinder.QnaTagData binderHolderLiveDataValue = null;
        boolean recommendedTagsNotEmpty = true;
        boolean recommendedTagsVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            if (binder != null) {
                // read binder.holderLiveData
                binderHolderLiveData = binder.getHolderLiveData();
            }
            // Runs even when binder is null, so slot 1 always follows the current binder's
            // LiveData, or none.
            updateLiveDataRegistration(1, binderHolderLiveData);


            if (binderHolderLiveData != null) {
                // read binder.holderLiveData.value
                binderHolderLiveDataValue = binderHolderLiveData.getValue();
            }
            // Registered again on each pass so the observer tracks the LiveData's current value.
            updateRegistration(0, binderHolderLiveDataValue);


            if (binderHolderLiveDataValue != null) {
                // read binder.holderLiveData.value.recommendedTags
                binderHolderLiveDataValueGetRecommendedTags = binderHolderLiveDataValue.getRecommendedTags();
            }

            // 0x1b is every input bit except 0x4, so a change to the view model alone skips the
            // null test.
            if ((dirtyFlags & 0x1bL) != 0) {
                binderHolderLiveDataValueGetRecommendedTagsJavaLangObjectNull = binderHolderLiveDataValueGetRecommendedTags != null;
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (binderHolderLiveDataValueGetRecommendedTagsJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Worked cases: a null list sets 0x20, so recommendedTagsNotEmpty is false; an empty list
        // sets 0x40 but isEmpty() is true, so it is false; a one-item list sets 0x40 and it stays
        // true.
        if ((dirtyFlags & 0x40L) != 0) {
            if (binderHolderLiveDataValueGetRecommendedTags != null ? binderHolderLiveDataValueGetRecommendedTags.isEmpty() : false) {
                recommendedTagsNotEmpty = false;
            }
        } else {
            recommendedTagsNotEmpty = false;
        }
        // visible only for a non-null, non-empty tag list
        if ((dirtyFlags & 0x1bL) != 0 && binderHolderLiveDataValueGetRecommendedTagsJavaLangObjectNull) {
            recommendedTagsVisible = recommendedTagsNotEmpty;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ViewStyles.setVisible(this.mboundView1, recommendedTagsVisible);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Any input change, including one to the view model alone, passes the list (possibly
            // null) and the view model to the view.
            ViewStyles.bindWithPresenter(this.mboundView1, binderHolderLiveDataValueGetRecommendedTags, hashTagViewModel);
        }
    }
}

/*
 * Shows the category name and title of a RecommendedQuestion in two text views and forwards clicks
 * on the container to a LongItemListener. setQuestion marks bit 0x2 and setBinder marks 0x1.
 * executeBindings rewrites the text only for 0x2 or 0x4 and attaches the click listener only for
 * 0x4, which invalidateAll sets. The question is not observed, so only another setQuestion call
 * refreshes the text, and a click reads the binder and question current at that moment.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecommendedQuestionItemBinding extends RecommendedQuestionItemBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings fills only the three bound slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final com.peldatia.android.moot.customview.CustomStyleTextView categoryText;
    private final com.peldatia.android.moot.customview.CustomStyleTextView titleText;
    private final View.OnClickListener clickListener;
    /**
     * Starts at -1 so that all bits read dirty until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public RecommendedQuestionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecommendedQuestionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.categoryText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.categoryText.setTag(null);
        this.titleText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Index 1 comes back as onItemClick's index, which this class ignores because it has a
        // single listener.
        this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 takes the binder and 306 the question; any other id returns false.
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.LongItemListener) variable);
        } else if (306 == variableId) {
            setQuestion((com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.LongItemListener binder) {
        this.binder = binder;
        synchronized (this) {
            // Bit 0x1 is outside both masks in executeBindings, so a new binder rewrites no view;
            // onItemClick reads this.binder on each click instead.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setQuestion(com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion question) {
        this.question = question;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.LongItemListener binder = this.binder;
        com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion question = this.question;
        java.lang.String recommendedQuestionTitlenull = null;
        java.lang.String recommendedQuestionCategoryName = null;

        // For example, after setQuestion the flags are 0x2, and 0x2 & 0x6 = 2, so both strings are
        // read; a null question leaves both null.
        if ((dirtyFlags & 0x6L) != 0) {


            if (question != null) {
                // read question.title
                recommendedQuestionTitlenull = question.getTitle();
                // read question.categoryName
                recommendedQuestionCategoryName = question.getCategoryName();
            }
        }
        // The listener is attached only on the invalidate pass; because it looks up the binder on
        // each click, later binder changes need no re-attaching.
        if ((dirtyFlags & 0x4L) != 0) {


            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {


            TextViewBindingAdapter.setText(this.categoryText, recommendedQuestionCategoryName);
            TextViewBindingAdapter.setText(this.titleText, recommendedQuestionTitlenull);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view_) {
        com.peldatia.android.moot.feature.board.binders.common.LongItemListener binder = this.binder;
        com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion question = this.question;
        // binder != null
        boolean binderListenerJavaLangObjectNull = false;



        // A null binder turns the click into a no-op, while a null question is still passed
        // through.
        binderListenerJavaLangObjectNull = (binder) != (null);
        if (binderListenerJavaLangObjectNull) {


            binder.onItemClick(view_, question);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

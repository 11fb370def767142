/*
 * Declares the two text views and three bindable inputs (question, presenter and binder) shared by
 * recommended-question row bindings. RecommendedQuestionBinding implements the setters, storing
 * each value in these protected fields before requesting a rebind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;

public abstract class RecommendedQuestionBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomStyleTextView categoryTextView;

    @NonNull
    public final CustomStyleTextView titleTextView;

    @Bindable
    protected RecommendedQuestion question;

    @Bindable
    protected LongItemListener presenter;

    @Bindable
    protected QnaRecommendBinder binder;

    /**
     * The views arrive already cast from the subclass's bindings array. localFieldCount is the
     * number of observable inputs the subclass registers, which is 1 in
     * RecommendedQuestionBinding, for binder.
     */
    protected RecommendedQuestionBaseBinding(DataBindingComponent bindingComponent,
            View root, int localFieldCount,
            CustomStyleTextView categoryTextView,
            CustomStyleTextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.categoryTextView = categoryTextView;
        this.titleTextView = titleTextView;
    }

    public abstract void setQuestion(@Nullable RecommendedQuestion question);

    public abstract void setPresenter(@Nullable LongItemListener presenter);

    public abstract void setBinder(@Nullable QnaRecommendBinder binder);
}

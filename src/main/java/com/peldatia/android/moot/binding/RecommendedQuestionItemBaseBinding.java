/*
 * Declares the question and click-listener fields for the recommended-question row, with abstract
 * setters so callers can assign either one without knowing the concrete subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;

public abstract class RecommendedQuestionItemBaseBinding extends ViewDataBinding {
    protected RecommendedQuestion question;
    protected LongItemListener binder;

    /**
     * localFieldCount passes unchanged to ViewDataBinding; the subclass passes 0.
     */
    protected RecommendedQuestionItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setQuestion(RecommendedQuestion question);

    public abstract void setBinder(LongItemListener binder);

}

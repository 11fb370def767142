/*
 * Binds a recommended question to a list row. The category label, question title and spoiler flag
 * come from the question, and the category label's visibility also depends on the binder's lounge
 * number. A tap on the row goes to the presenter together with the question. Setters and binder
 * change notifications record dirty bits under a lock and request a rebind, and executeBindings
 * applies only the view updates those bits touch. The binder is the only observable input; it is
 * registered as local field 0, so its property changes come back in through onFieldChange.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LongItemListener;
import com.peldatia.android.moot.feature.board.binders.common.QnaRecommendBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class RecommendedQuestionBinding extends RecommendedQuestionBaseBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;

    /**
     * Null, so no extra views are looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            null;

    /**
     * The bits are 0x1 for binder, 0x2 for presenter, 0x4 for question and 0x8 for a full rebind.
     * executeBindings also sets 0x10 or 0x20 in its own local copy for the category-name branch.
     */
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final CustomStyleTextView questionTitleView;

    /**
     * A single listener covers the whole row, so onItemClick ignores its source id.
     */
    @Nullable
    private final View.OnClickListener clickListener;

    public RecommendedQuestionBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private RecommendedQuestionBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 1 reserves the slot that setBinder registers as field 0.
        super(bindingComponent, root, 1
                , (CustomStyleTextView) bindings[1]
                , (CustomStyleTextView) bindings[2]
        );
        this.categoryTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Index 3 is a view not exposed by the base class; it receives the question title.
        this.questionTitleView = (CustomStyleTextView) bindings[3];
        this.questionTitleView.setTag(null);
        this.titleTextView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside both 0xd and 0xc, so a full rebind refreshes every text and
            // visibility and also attaches the row listener.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown variable id returns false and changes nothing.
        if (410 == variableId) {
            setPresenter((LongItemListener) variable);
        } else if (55 == variableId) {
            setBinder((QnaRecommendBinder) variable);
        } else if (306 == variableId) {
            setQuestion((RecommendedQuestion) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LongItemListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // The presenter is read only in onItemClick, so this bit triggers no view work.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBinder(@Nullable QnaRecommendBinder binder) {
        // This moves change observation from any previous binder to this one, so only the current
        // binder's notifications reach onChangeBinder.
        updateRegistration(0, binder);
        this.binder = binder;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable RecommendedQuestion question) {
        this.question = question;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBinder((QnaRecommendBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBinder(QnaRecommendBinder binder, int fieldId) {
        // Only a whole-object change marks the binder dirty. Notifications for single fields
        // return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LongItemListener presenter = this.presenter;
        QnaRecommendBinder binder = this.binder;
        RecommendedQuestion question = this.question;

        String questionDisplayCategoryName = null;
        boolean hasCategoryName = false;
        String presenterTitle = null;
        boolean visibleStatus = false;
        boolean categorieVisibleStatus = false;

        // 0xd covers binder, question or full rebind. A change to the binder alone recomputes the
        // category visibility but skips reading the title and spoiler state.
        if ((dirtyFlags & 0xdL) != 0) {
            hasCategoryName = StringUtils.isNotEmpty(question != null ? question.getCategoryName() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (hasCategoryName) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0xc covers question or full rebind. A null question leaves the strings null and the
            // spoiler flag false.
            if ((dirtyFlags & 0xcL) != 0 && question != null) {
                presenterTitle = question.getTitle();
                visibleStatus = question.isSpoiler();
                questionDisplayCategoryName = question.getDisplayCategoryName();
            }
        }

        // the category label only shows when the question belongs to another lounge
        boolean isOtherCategory = false;
        // Bit 0x20 is set above only when the category name is non-empty, so otherwise the number
        // comparison is skipped. A null question or binder contributes 0. For example, question
        // category 7 with binder lounge 7 gives false, and with lounge 3 gives true.
        if ((dirtyFlags & 0x20L) != 0) {
            long categoryNoFromNormal = question != null ? question.getCategoryNo() : 0;
            long loungeNo = binder != null ? binder.getLoungeNo() : 0;
            isOtherCategory = loungeNo != categoryNoFromNormal;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // The category text shows only when there is a name and the two numbers differ.
            categorieVisibleStatus = hasCategoryName ? isOtherCategory : false;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.categoryTextView, questionDisplayCategoryName);
            // The title goes through the app's own TextViewBindingAdapter, while the category uses
            // the androidx one.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.questionTitleView, presenterTitle);
            // titleTextView's visibility follows isSpoiler, not the title text.
            ViewStyles.setVisible(this.titleTextView, visibleStatus);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewStyles.setVisible(this.categoryTextView, categorieVisibleStatus);
        }
        // Only a full rebind attaches the row listener.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // presenter
        LongItemListener presenter = this.presenter;
        // item
        RecommendedQuestion item = this.question;

        // presenter != null
        boolean itemHandlerJavaLangObjectNull = (presenter) != (null);
        // With no presenter set the tap is dropped. The question may be null and is passed to the
        // presenter unchanged.
        if (itemHandlerJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, item);
        }
    }
}

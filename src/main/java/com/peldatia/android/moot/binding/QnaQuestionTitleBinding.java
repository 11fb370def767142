/*
 * Binds a question title row. The root layout gets a long-click handler, and the title's text
 * color follows whether the question model reports itself hidden or deleted. setAnswerBinder (id
 * 410) raises bit 0x1, setQnaBinder (id 113) raises 0x2, and invalidateAll sets 0x4; each then
 * requests a rebind. executeBindings reads the model on 0x2 or 0x4, attaches the long-click
 * listener only on 0x4, and recolors the title. A long click on the root goes through
 * onItemLongClick to the answer binder together with the current model.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaQuestionTitleBinding extends DualTextBindingBase implements ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootLayout;
    private final View.OnLongClickListener mLongClickListener;
    private long mDirtyFlags = -1;

    static {
        // Only the category view is listed by id, at slot 2; mapBindings fills slot 0 with the
        // root and slot 1 with the title from the layout itself.
        sViewsWithIds.put(R.id.category, 2);
    }

    public QnaQuestionTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private QnaQuestionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the category view from slot 2 before the title view from
        // slot 1.
        super(bindingComponent, root, 0

                , (CustomStyleTextView) bindings[2], (DrawableTextView) bindings[1]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        this.title.setTag(null);

        setRootTag(root);
        // listeners
        mLongClickListener = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);

        // Runs last, so the first binding pass sees the long-click listener already built.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 410:
                setAnswerBinder((QnaBinderBase) variable);
                return true;
            case 113:
                setQnaBinder((QuestionTextBinder) variable);
                return true;
        }
        return false;
    }

    /**
     * Raises bit 0x1 only, which executeBindings never tests, so a new answer binder changes no
     * view and is read only when a long click happens.
     */
    public void setAnswerBinder(QnaBinderBase Binder) {
        this.mListener = Binder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setQnaBinder(QuestionTextBinder Binder) {
        this.mModel = Binder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase listener = mListener;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder model = mModel;

        boolean itemIsHiddenOrDeleted = false;

        // Mask 0x6 covers a new model (0x2) and a full invalidate (0x4). With a null model the
        // flag stays false, so the title takes the non-disabled color.
        if ((dirtyFlags & 0x6L) != 0) {

            if (model != null) {
                itemIsHiddenOrDeleted = model.isHiddenOrDeleted();

            }
        }
        // The listener object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mRootLayout.setOnLongClickListener(mLongClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the hidden-or-deleted state with both colors, the disable color first and the
            // regular content color second.
            ViewStyles.setTextColorByState(title, itemIsHiddenOrDeleted,
                    getColorFromResource(this.title, R.color.board_content_disable),
                    getColorFromResource(this.title, R.color.board_content));
        }
    }

    // Listener Stub Implementations
    @Override
    public final boolean onItemLongClick(int number, android.view.View callbackArg_0) {
        // localize variables for thread safety

        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase Binder = mListener;
        // item
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder model = mModel;
        // (Binder) != null
        boolean binderNotNull = false;

        // Both fields were read into locals first, so the null check and the call see the same
        // binder. Without an answer binder the long click is reported as not handled, and a null
        // model is passed through as is.
        binderNotNull = (Binder != null);
        if (binderNotNull) {


            return Binder.onBinderLongClick(callbackArg_0, model);
        }
        return false;
    }
}

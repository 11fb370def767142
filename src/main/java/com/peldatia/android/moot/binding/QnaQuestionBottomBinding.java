/*
 * Binds a QuestionBottomBinder model, held in mQnaAction, to a row of text views, and routes
 * clicks and long clicks on those views to a QnaItemClickListener held in mQnaState. Setters and
 * model notifications OR bits into mDirtyFlags under the object lock and then request a rebind.
 * executeBindings snapshots and clears those bits and pushes only the values whose bits are set.
 * The model is observed through local field 0, so its property notifications reach onFieldChange
 * and mark finer bits. The three listener objects are created once in the constructor and attached
 * only on a full rebind.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaQuestionBottomBinding extends QnaBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the line and dot view ids to binding slots 6 and 7, which the constructor casts to
     * ImageViews for the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.dot, 7);
    }

    /**
     * Bit meanings: 0x1 is a new model or all of its fields changed, 0x2 is listener set, 0x4 is
     * model field 207, 0x8 is model field 328, and 0x10 is full rebind. The constructor's
     * invalidateAll overwrites the initial -1L with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    private final com.peldatia.android.moot.customview.CustomStyleTextView mboundView3;
    // listeners
    private final android.view.View.OnLongClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback44;
    private final android.view.View.OnClickListener mCallback45;

    public QnaQuestionBottomBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 8-slot array. Slots 6 and 7 come from the ids registered above, and
        // the others come from the layout's tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private QnaQuestionBottomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, slot 0, which setQnaAction uses for the model.
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        // Clears the binding tag of each mapped view once it has been stored in its field.
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback46 = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        this.mCallback44 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.mCallback45 = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        // Sets only 0x10, so the first pass attaches the listeners and reads every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Returns false for any other id, telling the caller that this binding does not hold that
        // variable.
        switch (variableId) {
            case 410:
                setQnaState((QnaItemClickListener) variable);
                return true;
            case 113:
                setQnaAction((QuestionBottomBinder) variable);
                return true;
        }
        return false;
    }

    /**
     * QnaItem의 모든 Action을 처리한다.
     */
    public void setQnaState(QnaItemClickListener QnaState) {
        // Marks only 0x2, which no mask in executeBindings tests, so no view is updated; the
        // callbacks read mQnaState at the moment they fire.
        this.mQnaState = QnaState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * QnaItem의 모든 Item이다. Item의 변화를 알리기 위해서 Observable을 사용한다.
     */
    public void setQnaAction(QuestionBottomBinder QnaAction) {
        // Moves the local-field-0 observer from the previous model to this one, so that later
        // notifications from it arrive in onFieldChange.
        updateRegistration(0, QnaAction);
        this.mQnaAction = QnaAction;
        synchronized (this) {
            // 0x1 is included in every model mask (0x19, 0x11 and 0x15), so every model-derived
            // view is refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeQnaAction((QuestionBottomBinder) object, fieldId);
        }
        return false;
    }

    /**
     * BR._all marks 0x1, the same as a new model, while fields 207 and 328 mark the narrower 0x4
     * and 0x8. Returning false for any other field id tells the base class that no rebind is
     * needed.
     */
    private boolean onChangeQnaAction(QuestionBottomBinder QnaAction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 207) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 328) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting under the lock means a change that arrives while views
        // are being set raises fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qnaActionWonderText = null;
        java.lang.String qnaActionReadText = null;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder qnaAction = mQnaAction;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener qnaState = mQnaState;
        boolean qnaActionOpen = false;
        int[] qnaActionNameColors = null;
        java.lang.String qnaActionCreatedTime = null;
        boolean javaLangStringQnaActionWondered = false;
        java.lang.String qnaActionAuthorName = null;

        // if variable values are dirty
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: a notification for field 328 sets only 0x8, so of the three reads only
            // getWonderText runs, and only textView2's text is reset.
            if ((dirtyFlags & 0x19L) != 0) {
                if (qnaAction != null) {
                    // read qnaAction.wonderText
                    qnaActionWonderText = qnaAction.getWonderText();
                }
            }

            // 0x11 is set only for a new model or a full rebind; no single-field notification
            // refreshes these five values.
            if ((dirtyFlags & 0x11L) != 0) {
                if (qnaAction != null) {
                    // read qnaAction.readText
                    qnaActionReadText = qnaAction.getReadText();
                    // read qnaAction.open
                    qnaActionOpen = qnaAction.isOpen();
                    // read qnaAction.nameColors
                    qnaActionNameColors = qnaAction.getNameColors();
                    // read qnaAction.createdTime
                    qnaActionCreatedTime = qnaAction.getCreatedText();
                    // read qnaAction.authorName
                    qnaActionAuthorName = qnaAction.getAuthorName();
                }
            }
            // 0x15 covers field 207 (0x4), a new model, or a full rebind.
            if ((dirtyFlags & 0x15L) != 0) {
                if (qnaAction != null) {
                    // read qnaAction.wondered
                    javaLangStringQnaActionWondered = qnaAction.isWondered();
                }
            }
        }
        // When the model is null, the null and false defaults declared above are pushed to these
        // views.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, qnaActionCreatedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, qnaActionAuthorName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.mboundView3, qnaActionNameColors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView1, qnaActionReadText);
            ViewStyles.setEnabledState(this.textView2, qnaActionOpen);
        }
        // Listeners are attached only when 0x10 is set, and only invalidateAll sets it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnLongClickListener(mCallback46);
            this.mboundView3.setOnClickListener(mCallback45);
            this.textView2.setOnClickListener(mCallback44);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ViewStyles.setSelectedState(this.textView2, javaLangStringQnaActionWondered);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, qnaActionWonderText);
        }
    }
    // callback impls

    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener qnaState = mQnaState;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder qnaAction = mQnaAction;

        // qnaState != null
        boolean qnaStateJavaLangObjectNull = false;

        // Without a listener, the long click returns false; with one, the model is passed along
        // even if it is null.
        qnaStateJavaLangObjectNull = (qnaState) != (null);
        if (qnaStateJavaLangObjectNull) {
            return qnaState.onBinderLongClick(callbackArg_0, qnaAction);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source id 2 comes from textView2 and calls onItemClick, and id 3 comes from mboundView3
        // and calls onItemLongClick on the listener; any other id does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener qnaState = mQnaState;
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder qnaAction = mQnaAction;

                // qnaState != null
                boolean qnaStateJavaLangObjectNull = false;

                qnaStateJavaLangObjectNull = (qnaState) != (null);
                if (qnaStateJavaLangObjectNull) {
                    qnaState.onItemClick(callbackArg_0, qnaAction);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener qnaState = mQnaState;
                com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder qnaAction = mQnaAction;

                // qnaState != null
                boolean qnaStateJavaLangObjectNull = false;

                qnaStateJavaLangObjectNull = (qnaState) != (null);
                if (qnaStateJavaLangObjectNull) {
                    qnaState.onItemLongClick(callbackArg_0, qnaAction);
                }
                break;
            }
        }
    }
}

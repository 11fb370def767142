/*
 * Binds a tag string to a single rounded text view and sends each click on it, together with the
 * current text, to a QnaHashTagClickListener. Setters record a dirty bit and request a rebind: 0x1
 * for the handler, 0x2 for the text and 0x4 for a full refresh. executeBindings then updates the
 * view from those bits.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaHashTagClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.moot.databinding.ViewProfileEditUsertagBindingImpl;

public class QnaTagBinding extends QnaTagBaseBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null;
    }
    // views
    private final com.peldatia.android.moot.customview.CustomStyleTextView textView;
    private final View.OnClickListener mClickListener;

    public QnaTagBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one view, the text view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private QnaTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields, so nothing is observed and onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            );
        this.textView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which is in both masks of executeBindings, so
                // the text, the background and the click listener are all applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // ID 410 is the click handler and 306 is the tag text, the same IDs as ViewProfileEditUsertagBindingImpl.
        if (410 == variableId) {
            setQnaBinder((QnaHashTagClickListener) variable);
        }
        else if (306 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQnaBinder(QnaHashTagClickListener QnaBinder) {
        this.qnaBinder = QnaBinder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        // The handler is read at click time, so bit 0x1 alone changes no view.
        super.requestRebind();
    }
    @Override
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // 0x6 covers both a text change and a full refresh. The background is rebuilt along with
        // the text because the text is passed to setRoundedBackground, together with the dp100
        // dimension and the tag background color.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
            ViewStyles.setRoundedBackground(this.textView, 0.0F, 0, this.textView.getResources().getDimension(R.dimen.dp100), null, text, getColorFromResource(this.textView, R.color.posting_write_question_tag_background));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(mClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        boolean qnaBinderJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaHashTagClickListener qnaBinder = this.qnaBinder;
        // Both fields are copied to locals so the null check and the call use the same handler,
        // and the text passed is the value at click time.
        java.lang.String text = this.text;

        qnaBinderJavaLangObjectNull = (qnaBinder) != (null);
        // With no handler set, the click is ignored.
        if (qnaBinderJavaLangObjectNull) {
            qnaBinder.onHashTagClick(callbackArg_1, text);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

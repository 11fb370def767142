/*
 * Binds a QuestionTextBinder model's text to a single TextView and forwards long presses on the
 * FrameLayout in slot 0 to a QnaBinderBase listener, along with the current model. Setting the
 * listener marks 0x1, setting the model marks 0x2, and invalidateAll sets 0x4. executeBindings
 * re-reads the text for 0x2 or 0x4 and attaches the long-click callback only for 0x4. No
 * observable field is registered, so a change inside the model shows only after setModel or
 * invalidateAll is called again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class QnaTextBinding extends TextBindingBase implements ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.view.View.OnLongClickListener mCallback107;

    public QnaTextBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: 0 is the FrameLayout, and 1 is the TextView handed to the base
        // class as text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private QnaTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so the model is never observed for changes.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback107 = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, so the next pass attaches the callback and
            // re-reads the text.
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case 410:
                setListener((QnaBinderBase) variable);
                return true;
            case 113:
                setModel((QuestionTextBinder) variable);
                return true;
        }
        return false;
    }

    public void setListener(QnaBinderBase Listener) {
        // 0x1 is tested by no mask in executeBindings; the listener is read only when a long click
        // arrives.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setModel(QuestionTextBinder Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase listener = mListener;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder model = mModel;
        java.lang.CharSequence modelText = null;

        // if variable values are dirty
        if ((dirtyFlags & 0x6L) != 0) {
            if (model != null) {
                // read model.text
                modelText = model.getText();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnLongClickListener(mCallback107);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves modelText null, and that null is written to the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, modelText);
        }
    }
    // callback impls

    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase listener = mListener;
        com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder model = mModel;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        // With no listener, the long click returns false.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            return listener.onBinderLongClick(callbackArg_0, model);
        }
        return false;
    }

}

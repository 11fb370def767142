/*
 * Binds a FrameLayout holding one text view to a text and a UserTagPresenter. setText and
 * setUserTag store their value, set a dirty bit and request a rebind. executeBindings writes the
 * text and, on a full invalidation, attaches the click listener to the root. onItemClick passes
 * the clicked view and the current text to the presenter.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenter;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ViewProfileEditUsertagBindingImpl extends ViewProfileEditUsertagBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // No id lookups: both slots come from tagged views, whose tags are cleared after mapping.
        VIEWS_WITH_IDS = null;
    }
    // views
    private final android.widget.FrameLayout root;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textView;
    private final View.OnClickListener mClickListener;

    public ViewProfileEditUsertagBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private ViewProfileEditUsertagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.textView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Created once with this binding as its callback and id 1, then reused on every rebind.
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh; bits 0x1 and 0x2 belong to setUserTag and setText.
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
        if (410 == variableId) {
            setUserTag((UserTagPresenter) variable);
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
    public void setUserTag(UserTagPresenter UserTag) {
        this.userTag = UserTag;
        synchronized(this) {
            // 0x1 is in neither mask of executeBindings, so a new presenter touches no view;
            // onItemClick picks it up on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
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

        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full refresh reattaches the listener; the listener never changes, so other
            // passes skip it.
            this.root.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 covers a new text or a full refresh. For example, setText sets 0x2, and 0x2 &
            // 0x6 is non-zero, so the label updates.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.peldatia.android.moot.customview.profile.userTag.UserTagPresenter userTag = this.userTag;
        boolean userTagJavaLangObjectNull = false;
        java.lang.String text = this.text;

        // Despite its name, this flag is true when userTag is non-null, so a click with no
        // presenter is ignored.
        userTagJavaLangObjectNull = (userTag) != (null);
        if (userTagJavaLangObjectNull) {
            // The presenter receives the clicked view and the text read at click time.
            userTag.onUserTagClick(callbackArg_1, text);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

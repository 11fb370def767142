/*
 * Binds one bookmarked-bio item to a single TextView, showing its text with a start drawable and
 * sending clicks to a handler. Each setter stores its value, sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits under the same lock and
 * updates only what they cover. Bit 0x1 marks the handler, 0x2 the title item and 0x4 a full
 * refresh, which the constructor starts.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioBookmarkedBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;

public class TextViewBinding extends TextViewBindingBase implements ItemClickListener.ItemClickCallback  {
    
    private static final IncludedLayouts sIncludes = null;

    /**
     * 이미터의 특정 레이아웃에 존재하는 각각의 뷰, id, 사용할 layout 을 설정한다.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views

    private long mDirtyFlags = -1L;

    // callbacks
    private final View.OnClickListener clickListener;

    public TextViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    private TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since the title item is stored without a change registration;
        // bindings[0] is the one view mapBindings was asked to collect.
        super(bindingComponent, root, 0
                ,(TextView) bindings[0]
        );
        
        this.textView.setTag(null);
        setRootTag(root);

        // 해당 view 가 클릭되었을 때, variable checker 가 null 로 설정되어 있으면 실행을 하지 않음
        clickListener = new ItemClickListener(this, 1);
        // Makes the first pass set the text, the icon and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x4 alone passes both the 0x6 and 0x4 checks in
            // executeBindings, so a pending 0x1 becomes 0x4 and everything is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters write the flags and executeBindings reads and clears them, so every access holds
        // this lock.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // These ids match those passed to notifyPropertyChanged below; any other id returns
            // false, meaning the variable is not used here.
            case 410: {
                // 타입을 변환해주어 원하는 동작을 수행할 수 있도록 함
                setHandler((ProfileBioListener) variable);
                return true;
            }
            case 113: {
                setTitleItem((ProfileBioBookmarkedBinder) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable ProfileBioListener handler) {
        this.handler = handler;
        synchronized (this) {
            // No view step tests 0x1 on its own, because onItemClick reads handler at the moment
            // of the click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTitleItem(@Nullable ProfileBioBookmarkedBinder titleItem) {
        // Without updateRegistration, changes inside titleItem do not rebind; only another
        // setTitleItem call does.
        this.titleItem = titleItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * 관찰 중인 객체가 없으므로 항상 false 를 반환한다.
     *
     * @param localFieldId updateRegistration 으로 등록한 관찰 대상의 번호
     * @param object       변경이 발생한 객체
     * @param fieldId      변경이 발생한 프로퍼티의 id
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * mDirtyFlags가 변경되었을 경우 동작 로직
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // 값을 가지고 왔으면, 다시 초기화
            dirtyFlags = mDirtyFlags;
            // Cleared while still holding the lock, so a flag set during this pass stays for the
            // next one.
            mDirtyFlags = 0;
        }
        ProfileBioListener handler = this.handler;
        // These defaults are what a null titleItem binds: no text and icon id 0.
        int titleItemIconResId = 0;
        CharSequence titleItemTitle = null;
        ProfileBioBookmarkedBinder titleItem = this.titleItem;

        if ((dirtyFlags & 0x6L) != 0) {


            if (titleItem != null) {
                // The getCount() value is used as the drawable resource id.
                titleItemIconResId = titleItem.getCount();
                titleItemTitle = titleItem.getText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, titleItemTitle);
            TextViewBindingAdapter.setDrawableStart(textView, titleItemIconResId, textView.getResources().getDimension(R.dimen.dp12));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, such as the one the constructor requests; the listener
            // then stays on the view.
            this.textView.setOnClickListener(clickListener);
        }
    }

    // 클릭이벤트 콜백
    @Override
    public final void onItemClick(int position, View view) {
        // handler

        ProfileBioListener handler = this.handler;
        // titleItem

        ProfileBioBookmarkedBinder titleItem = this.titleItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // With no handler a click does nothing; titleItem is passed on even when it is null.
        if (handlerJavaLangObjectNull) {

            // 해당 콜백이 실행되면 onBioSecondaryClick 을 실행함


            handler.onBioSecondaryClick(view, titleItem);
        }
    }
}

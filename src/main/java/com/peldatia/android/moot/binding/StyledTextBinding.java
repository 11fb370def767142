package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;
import com.peldatia.android.moot.listener.ItemClickListener;

/**
 * Binds a text item's text to one view. A click forwards the item to the handler.
 */
public class StyledTextBinding extends StyledTextBindingBase implements ItemClickListener.ItemClickCallback  {
    
    private static final IncludedLayouts sIncludes = null;

    /**
     * 이미터의 특정 레이아웃에 존재하는 각각의 뷰, id, 사용할 layout 을 설정한다.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views

    private long mDirtyFlags = -1L;

    // callbacks
    private final View.OnClickListener clickListener;

    public StyledTextBinding(DataBindingComponent bindingComponent, View root) {
        // Only index 0, the root text view itself, is mapped. There are no extra view ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }


    private StyledTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                ,(CustomStyleTextView) bindings[0]
        );
        
        this.textView.setTag(null);
        setRootTag(root);

        // 해당 view 가 클릭되었을 때, variable checker 가 null 로 설정되어 있으면 실행을 하지 않음
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It is in mask 0x5, so the text is set as well, and it
            // is the only bit that attaches the click listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 410: {
                // 타입을 변환해주어 원하는 동작을 수행할 수 있도록 함
                setHandler((ProfileBioListener) variable);
                return true;
            }
            case 113: {
                setTextItem((CardBinder.TextCardBinder) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable ProfileBioListener handler) {
        this.handler = handler;
        synchronized (this) {
            // 0x2 is in no executeBindings mask, because handler is only read at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTextItem(@Nullable CardBinder.TextCardBinder textItem) {
        // Slot 0 observes the item. A property change with field id 0 sets 0x1 again and the text
        // is redrawn.
        updateRegistration(0, textItem);
        this.textItem = textItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * 관찰 중인 객체의 프로퍼티가 변경되었을 경우, dirty flag 를 갱신하는 로직.
     *
     * @param localFieldId updateRegistration 으로 등록한 관찰 대상의 번호
     * @param object       변경이 발생한 객체
     * @param fieldId      변경이 발생한 프로퍼티의 id
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTextItemChanged((CardBinder.TextCardBinder) object, fieldId);
        }
        return false;
    }

    // variable checker 의 onChange 가 변경된 경우, flag 역시 변경해줌
    private boolean onTextItemChanged(CardBinder.TextCardBinder object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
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
            mDirtyFlags = 0;
        }
        String textItemText = null;
        ProfileBioListener handler = this.handler;
        CardBinder.TextCardBinder textItem = this.textItem;

        // A null item leaves the text as null, which clears the view instead of keeping stale
        // text.
        if ((dirtyFlags & 0x5L) != 0) {

            if (textItem != null) {
                textItemText = textItem.getText();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, textItemText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }

    // 클릭이벤트 콜백
    @Override
    public final void onItemClick(int position, View view) {
        // handler

        ProfileBioListener handler = this.handler;
        // textItem

        CardBinder.TextCardBinder textItem = this.textItem;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        handlerJavaLangObjectNull = (handler) != (null);
        // When no handler is set, the click is ignored. textItem may be null when passed on.
        if (handlerJavaLangObjectNull) {

            // 해당 콜백이 실행되면 onBioClick 을 실행함


            handler.onBioClick(view, textItem);
        }

    }
}

package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

/**
 * Binding for a pick item: an image on the left, a title, and a click on the root that is
 * forwarded to the binder with the current pick and series.
 */
public class ItemBoardPickMemberSeriesPostBindingImpl extends ItemBoardPickMemberSeriesPostBinding implements ItemClickListener.ItemClickCallback {

    /**
     * IncludedLayouts : 다른 레이아웃에 include 가 있는 경우 다른 레이아웃에 존재하는 variable 등도 사용 가능하도록 ViewDataBinding 이 생성된다.
     * include 되는 변수를 선언해주어야 하는데, 보통은 null로 설정해둔다.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * 이미터의 특정 레이아웃에 존재하는 각각의 뷰, id, 사용할 layout 을 설정한다.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 3 holds the background image, which has no binding expression but is still handed
        // to the base class.
        sViewsWithIds.put(R.id.image_view_background, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    // callbacks
    private final View.OnClickListener mCallback;

    public ItemBoardPickMemberSeriesPostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array. Indices 0 to 3 are the root, the left image,
        // the title and the background image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBoardPickMemberSeriesPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AspectRatioImageView) bindings[1], (AspectRatioImageView) bindings[3], (CustomStyleTextView) bindings[2]);
        this.imageLeft.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);

        // 해당 view 가 클릭되었을 때, variable checker 가 null 로 설정되어 있으면 실행을 하지 않음
        mCallback = new ItemClickListener(this, 1);
        // This sets the 8 flag so that the first executeBindings attaches the click listener and
        // also loads the image and the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-refresh flag. It is also part of the 12 mask, so it reloads the
            // image and the title, and it is the only flag that attaches the click listener.
            mDirtyFlags = 8L;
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
            // Variable ids must match the ids used by the layout. Any id not handled here returns
            // false so the caller can tell the variable was not taken.
            case 410: {
                // 타입을 변환해주어 원하는 동작을 수행할 수 있도록 함
                setBinder((PickSeriesClickListener) variable);
                return true;
            }
            case 65: {
                setEditorPick((EditorPick) variable);
                return true;
            }
            case 108: {
                setPickSeries((MootPickSeries) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setBinder(@Nullable PickSeriesClickListener binder) {
        this.binder = binder;
        synchronized (this) {
            // The binder is read only when a click happens, so its flag 2 is not part of any mask
            // in executeBindings.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setEditorPick(@Nullable EditorPick editorPick) {
        this.editorPick = editorPick;
        synchronized (this) {
            // Flag 4 together with flag 8 makes up mask 12, which refreshes the image and the
            // title.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setPickSeries(@Nullable MootPickSeries series) {
        // Slot 0 observes the series. Changes to it come back through onFieldChange with
        // localFieldId 0 and set flag 1.
        updateRegistration(0, series);
        this.series = series;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(108);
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
                return onPickSeriesChanged((MootPickSeries) object, fieldId);
        }
        return false;
    }

    // variable checker 의 onChange 가 변경된 경우, flag 역시 변경해줌
    private boolean onPickSeriesChanged(MootPickSeries object, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    // Flag 1 is not in any executeBindings mask, so a change to the series only
                    // matters for the value passed on the next click.
                    mDirtyFlags |= 1;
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
        String editorPickImageViewUrl = null;
        PickSeriesClickListener binder = this.binder;
        String editorPickTitleText = null;
        EditorPick editorPick = this.editorPick;
        MootPickSeries series = this.series;

        // When editorPick is null, the image and the title are bound to null and are not left
        // holding the previous item's values.
        if ((dirtyFlags & 12L) != 0) {

            if (editorPick != null) {
                // read editorPick.imageUrl
                editorPickImageViewUrl = editorPick.getImageUrl();
                // read editorPick.title
                editorPickTitleText = editorPick.getTitle();
            }

            // 이미지는 ImageBindingAdapter 를 통해 적용시킴
            ImageBindingAdapter.loadImage(this.imageLeft, editorPickImageViewUrl, ImageSize.MEDIUM, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, editorPickTitleText);
        }
        if ((dirtyFlags & 8L) != 0) {
            // The listener is attached only on a full refresh. Changing binder later needs no
            // rebind because onItemClick reads the field at click time.
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    // 클릭이벤트 콜백
    @Override
    public final void onItemClick(int position, View view) {
        // binder

        PickSeriesClickListener binder = this.binder;
        // editorPick

        EditorPick editorPick = this.editorPick;
        // series

        MootPickSeries series = this.series;
        // binder != null
        boolean binderJavaLangObjectNull = false;


        binderJavaLangObjectNull = (binder) != (null);
        // When no binder is set, the click is ignored. The pick and the series may be null when
        // passed on.
        if (binderJavaLangObjectNull) {

            // 해당 콜백이 실행되면 onPickClick 을 실행함


            binder.onPickClick(view, editorPick, series);
        }
    }
}

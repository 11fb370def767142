/*
 * Shows one QnaSage as a rounded thumbnail, a class title and a two-part progress row. The row's
 * parts are weighted by the sage's percent and remaining percent, and the point count is shown as
 * text. The sage is not observed: the local field count is 0, setQnaSage registers nothing and
 * onFieldChange always returns false. The views therefore refresh only after setQnaSage or
 * invalidateAll.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.qna.QnaSage;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class QnaProgressBinding extends AbstractQnaProgressBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only progress_layout is looked up by id, at slot 5; mapBindings fills slots 0 to 4 of
        // the six from the layout.
        sViewsWithIds.put(R.id.progress_layout, 5);
    }

    private final ConstraintLayout rootLayout;
    private final TextView pointText;
    private final View progressView;
    private long mDirtyFlags;

    public QnaProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QnaProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the thumbnail, 5 the progress layout and 2 the title. Slots 0, 3 and 4 stay
        // private as rootLayout, pointText and progressView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.thumbnailImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointText = (TextView) bindings[3];
        this.pointText.setTag(null);
        this.progressView = (View) bindings[4];
        this.progressView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The -1L is replaced with 2L, so the first executeBindings passes the 0x3 check.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 306 is the only one accepted, and setQnaSage reports its changes under the
        // same id.
        if (306 == variableId) {
            setQnaSage((QnaSage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQnaSage(QnaSage qnaSage) {
        // Stored without registration, which matches the zero field count.
        this.qnaSage = qnaSage;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String qnaClassTitle = null;
        float qnaSagePercentFloat = 0f;
        String qnaPoint = null;
        long temp = 0;
        float qnaSageRemainPercentFloat = 0f;
        String qnaSageImageUrl = null;


        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QnaSage qnaSage = this.qnaSage;

        // For example, a sage with point 1250 gives "1250". A null sage gives temp 0, so pointText
        // shows "0" rather than null, while the title and image URL become null and both weights
        // become 0f.
        if ((dirtyFlags & 0x3L) != 0) {

            // read qnaSage.qnaClassTitle
            qnaClassTitle = ((qnaSage) != null) ? qnaSage.getQnaClassTitle() : null;
            // read qnaSage.qnaPoint
            temp = ((qnaSage) != null) ? qnaSage.getQnaPoint() : 0;
            // read String.valueOf(qnaSage.qnaPoint)
            qnaPoint = String.valueOf(temp);
            // read qnaSage.imageUrl
            qnaSageImageUrl = ((qnaSage) != null) ? qnaSage.getImageUrl() : null;
            // read qnaSage.percentFloat
            qnaSagePercentFloat = ((qnaSage) != null) ? qnaSage.getPercentFloat() : 0f;
            // read qnaSage.remainPercentFloat
            qnaSageRemainPercentFloat = ((qnaSage) != null) ? qnaSage.getRemainPercentFloat() : 0f;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses a rounded-rect transform rather than the circular one used in the header.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.thumbnailImage, qnaSageImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, 0, false, 6f);
            // For example, percentFloat 0.3 and remainPercentFloat 0.7 give pointText weight 0.3
            // and progressView weight 0.7.
            ViewStyles.setLayoutWeight(this.pointText, qnaSagePercentFloat);
            TextViewBindingAdapter.setText(this.pointText, qnaPoint);
            ViewStyles.setLayoutWeight(this.progressView, qnaSageRemainPercentFloat);
            TextViewBindingAdapter.setText(this.titleText, qnaClassTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered in this binding.
        return false;
    }
}

/*
 * Binds a recommended hashtag view model to a clickable rounded chip. It sets the chip's text, and
 * a background and text color chosen by whether the tag has a category. Setters and view-model
 * notifications set bits in mDirtyFlags and request a rebind, and executeBindings refreshes the
 * views those bits cover. The view model is observed as local field 0, and the holder action is
 * read only when the chip is clicked.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class HashTagItemBinding extends com.peldatia.android.moot.binding.DragDropQuestionBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits: 0x1 view model replaced or wholly changed, 0x2 holder action set, 0x4
     * view-model field 87, and 0x8 full refresh. The constructor's invalidateAll cuts the starting
     * -1 down to 0x8.
     */
    private long mDirtyFlags = -1;
    private final CustomStyleTextView hashTagTextView;
    private final View.OnClickListener mCallback;

    public HashTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two view slots: 0 is the root FrameLayout, which the base class holds as container, and
        // 1 is the hashtag text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HashTagItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
        );
        container.setTag(null);
        hashTagTextView = (CustomStyleTextView) bindings[1];
        hashTagTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Variable id 410 is the holder action and 306 is the view model; any other id returns
        // false.
        switch (variableId) {
            case 410:
                setHolder((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener) variable);
                return true;
            case 306:
                setViewModel((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel) variable);
                return true;
        }
        return false;
    }

    public void setHolder(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener Holder) {
        this.holderAction = Holder;
        synchronized (this) {
            // No mask in executeBindings has 0x2, so a new holder action redraws nothing;
            // onItemClick uses it on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.recommendedHashTag = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification (0x1) or field 87 (0x4) counts; any other field returns
     * false and leaves the views as they are.
     */
    private boolean onChangeViewModel(com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel viewModel, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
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
        final com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener holderAction = this.holderAction;
        final com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel recommendedHashTag = this.recommendedHashTag;


        String recommendedHashTagGetText = null;
        boolean recommendedHashTagIsWonderHashTag = false;
        int recommendedHashTagIsWonderHashTagValueColorHashTagTextViewAndroidColorWTAndroidColorCG01 = 0;
        java.lang.String recommendedHashTagId = null;
        long recommendedHashTagIdLong0L = 0;
        int recommendedHashTagIsWonderHashTagValueColorContainerAndroidColorWonderAndroidColorPosting_write_question_tag_background = 0;

        // 0xd covers 0x1, 0x4 and 0x8, but the text sub-mask 0x9 leaves out 0x4. So a field 87
        // notification recomputes the id, the category and both colors, but keeps the current
        // text.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                if (recommendedHashTag != null) {
                    // read recommendedHashTag.getText()
                    recommendedHashTagGetText = recommendedHashTag.getText();
                }
            }
            // These are read without a sub-mask because every path into this block needs them for
            // the colors and id. With no view model, the id stays 0 and the category stays false.
            if (recommendedHashTag != null) {
                // read recommendedHashTag.id
                recommendedHashTagIdLong0L = recommendedHashTag.getId();
                // read recommendedHashTag.hasCategory()
                recommendedHashTagIsWonderHashTag = recommendedHashTag.hasCategory();
            }
            // The branch bits 0x20 and 0x80, or 0x10 and 0x40, go into the local copy only;
            // mDirtyFlags is not touched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (recommendedHashTagIsWonderHashTag) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            // read String.valueOf(recommendedHashTag.id)
            recommendedHashTagId = String.valueOf(recommendedHashTagIdLong0L);


            // A tag with a category gets the wonder background with WT text; any other gets
            // posting_write_question_tag_background with CG01 text. Each color is resolved through
            // the view it is applied to.
            recommendedHashTagIsWonderHashTagValueColorContainerAndroidColorWonderAndroidColorPosting_write_question_tag_background = ((recommendedHashTagIsWonderHashTag) ? (getColorFromResource(container, R.color.wonder)) : (getColorFromResource(container, R.color.posting_write_question_tag_background)));
            recommendedHashTagIsWonderHashTagValueColorHashTagTextViewAndroidColorWTAndroidColorCG01 = ((recommendedHashTagIsWonderHashTag) ? (getColorFromResource(hashTagTextView, R.color.WT)) : (getColorFromResource(hashTagTextView, R.color.CG01)));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the dp10 dimension, the id text and the chosen background color. The same 0xd
            // mask sets the text color, so the background and text color always change together.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.container, 0, 0, this.container.getResources().getDimension(R.dimen.dp10), null, recommendedHashTagId, recommendedHashTagIsWonderHashTagValueColorContainerAndroidColorWonderAndroidColorPosting_write_question_tag_background);
            this.hashTagTextView.setTextColor(recommendedHashTagIsWonderHashTagValueColorHashTagTextViewAndroidColorWTAndroidColorCG01);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.hashTagTextView, recommendedHashTagGetText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, View view) {
        final com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagClickListener holderAction = this.holderAction;
        final com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel recommendedHashTag = this.recommendedHashTag;
        // holderAction != null
        boolean holderActionJavaLangObjectNull = false;


        holderActionJavaLangObjectNull = (holderAction) != (null);
        if (holderActionJavaLangObjectNull) {


            // Forwards the clicked view and the view model current at click time, which may be
            // null. Nothing happens when no holder action is set, and the position is ignored.
            holderAction.onTagClick(view, recommendedHashTag);
        }
    }
}

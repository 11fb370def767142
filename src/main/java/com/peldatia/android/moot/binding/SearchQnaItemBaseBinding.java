/*
 * Abstract binding base for a question row, used by QnaItemBindingImpl. It holds ten row views as
 * public final fields and the bound item and handler as protected fields. The subclass constructor
 * supplies each view from its mapped array. Its setItem and setHandler implementations write item
 * and handler, mark dirty bits and request a rebind, and its binds and clicks read them back.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.qna.QnaListFragment;

public abstract class SearchQnaItemBaseBinding extends ViewDataBinding {

    /**
     * Null until setItem is called; the subclass bindings then fall back to null or false values.
     */
    protected QnaListFragment.QuestionItemViewModel item;
    protected QnaListFragment.QuestionItemListener handler;
    /**
     * The slot-2 row view, not the layout root: the constructor's root parameter goes to
     * ViewDataBinding and root1 fills this field.
     */
    public final View root;
    public final CustomStyleTextView nameText;
    public final MultilineHorizontalDataBindingView hashTagList;
    public final RoundRectCutImageView thumbnailImage;
    public final ImageView profileImage;
    public final ImageView badgeImage;
    public final CustomStyleTextView contentText;
    public final DrawableTextView iconView;
    public final CustomStyleTextView actionText;
    public final CustomStyleTextView wonderText;

    /**
     * Views are stored exactly as passed; localFieldCount goes to ViewDataBinding as the number of
     * observable slots.
     */
    protected SearchQnaItemBaseBinding(
            DataBindingComponent bindingComponent,
            View root,
            int localFieldCount,
            View root1,
            CustomStyleTextView nameText,
            MultilineHorizontalDataBindingView hashTagList,
            RoundRectCutImageView thumbnailImage,
            ImageView profileImage,
            ImageView badgeImage,
            CustomStyleTextView contentText,
            DrawableTextView iconView,
            CustomStyleTextView actionText,
            CustomStyleTextView wonderText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.nameText = nameText;
        this.hashTagList = hashTagList;
        this.thumbnailImage = thumbnailImage;
        this.profileImage = profileImage;
        this.badgeImage = badgeImage;
        this.contentText = contentText;
        this.iconView = iconView;
        this.actionText = actionText;
        this.wonderText = wonderText;
    }

    /**
     * QnaItemBindingImpl's implementation stores the handler, marks bit 0x2 and requests a rebind.
     */
    public abstract void setHandler(QnaListFragment.QuestionItemListener QnaHandler);

    public abstract void setItem(QnaListFragment.QuestionItemViewModel QnaItem);

}

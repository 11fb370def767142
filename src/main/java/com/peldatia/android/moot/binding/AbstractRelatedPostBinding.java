/*
 * Base for data binding classes of a related-post row. It holds a rounded image view and a title
 * view as public final fields, plus the post and the click listener that RelatedPostItemBinding
 * sets and reads when it binds the title and image and handles clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.RelatedPost;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.boarddetail.binders.RelatedPostListener;

public abstract class AbstractRelatedPostBinding extends ViewDataBinding {
    public final RoundRectCutImageView imageView;
    public final CustomStyleTextView titleView;

    protected RelatedPost relatedPost;

    protected RelatedPostListener binder;

    /**
     * Takes the title view before the image view, the reverse of the field order, so subclasses
     * must pass their mapped views in this order.
     */
    protected AbstractRelatedPostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView titleView
            , RoundRectCutImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}

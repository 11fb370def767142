/*
 * Base for a binding that shows one QnaSage as a thumbnail, a title and a progress row. The three
 * views are fixed at construction, and the sage arrives only through the abstract setter.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.qna.QnaSage;

public abstract class AbstractQnaProgressBinding extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final TextView titleText;
    protected QnaSage qnaSage;
    public final LinearLayout progressLayout;

    protected AbstractQnaProgressBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView thumbnailImage, LinearLayout progressLayout, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
    }

    /**
     * In QnaProgressBinding this stores the sage, marks it dirty and requests a rebind.
     */
    public abstract void setQnaSage(QnaSage qnaSage);
}

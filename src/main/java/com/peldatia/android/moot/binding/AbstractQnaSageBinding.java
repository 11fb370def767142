/*
 * Base for a binding that pairs a QnaSage with a styled title, a container layout and a divider
 * view. The views are fixed once the constructor runs, and qnaSage is left for a subclass to
 * assign.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.qna.QnaSage;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public abstract class AbstractQnaSageBinding extends ViewDataBinding {
    public final CustomStyleTextView titleText;
    /**
     * Starts null; nothing in this class assigns it.
     */
    protected QnaSage qnaSage;
    public final View divider;
    public final LinearLayout container;

    protected AbstractQnaSageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleText, LinearLayout container, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.divider = divider;
    }

}

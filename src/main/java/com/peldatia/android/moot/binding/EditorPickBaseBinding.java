/*
 * Base for an editor pick row binding: it holds the row's title TextView and container
 * LinearLayout, plus three variables (the pick, the notices model and a click listener) that a
 * subclass sets and reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;

public abstract class EditorPickBaseBinding extends ViewDataBinding {

    public final TextView titleView;
    public final LinearLayout containerLayout;
    /**
     * All three stay null until the subclass setters run, and the subclass reads them when a click
     * arrives.
     */
    protected EditorPick editorPick;
    protected NoticesBinder editorPickModel;
    protected EditorPickClickListener editorPickHandler;

    protected EditorPickBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, LinearLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.containerLayout = containerLayout;
    }

}

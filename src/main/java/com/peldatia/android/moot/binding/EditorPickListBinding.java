/*
 * Declares the views of an editor pick list, a title and a RecyclerView, along with the notices
 * model and click listener it receives. The setters are abstract, so a concrete binding decides
 * how storing these values rebinds the views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;

public abstract class EditorPickListBinding extends ViewDataBinding {

    public final CustomStyleTextView titleView;
    public final RecyclerView listView;
    protected NoticesBinder editorPickModel;
    protected EditorPickClickListener editorPickHandler;

    protected EditorPickListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleView, RecyclerView listView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.listView = listView;
    }

    /**
     * Both variables stay null until these setters are called.
     */
    public abstract void setEditorPickModel(NoticesBinder editorPickModel);

    public abstract void setEditorPickHandler(EditorPickClickListener editorPickHandler);

}

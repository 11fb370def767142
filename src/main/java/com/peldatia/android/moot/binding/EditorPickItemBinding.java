/*
 * Binds one EditorPick row: its title goes into titleView, and a tap on containerLayout is passed
 * to the click listener together with the notices model and the pick. Setters raise bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits. Only the
 * NoticesBinder model is observed for changes.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;

public class EditorPickItemBinding extends EditorPickBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are located through binding tags, so no id table is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener onContainerClick;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Pending-change bits: 0x1 means the model was set or changed, 0x2 the handler, 0x4 the pick
     * and 0x8 a full rebind.
     */
    private long mDirtyFlags;

    public EditorPickItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EditorPickItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by the NoticesBinder model.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
        );
        this.mDirtyFlags = -0x1L;
        this.titleView.setTag(null);
        this.containerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        onContainerClick = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks of executeBindings, so a full pass sets the title and also
            // attaches the click listener.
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
        boolean variableSet = true;
        // Variable ids 410, 370 and 113 select the handler, the model and the pick; any other id
        // returns false.
        if (410 == variableId) {
            setEditorPickHandler((EditorPickClickListener) variable);
        } else if (370 == variableId) {
            setEditorPickModel((NoticesBinder) variable);
        } else if (113 == variableId) {
            setEditorPick((EditorPick) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEditorPickHandler(EditorPickClickListener EditorPickHandler) {
        // Bit 0x2 matches no mask in executeBindings; the handler is used only when a tap is read.
        this.editorPickHandler = EditorPickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setEditorPickModel(NoticesBinder EditorPickModel) {
        // Registering before storing routes the model's notifications to onFieldChange slot 0, and
        // a null unregisters it; its bit 0x1 matches no mask in executeBindings, so no view
        // changes with the model.
        updateRegistration(0, EditorPickModel);
        this.editorPickModel = EditorPickModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(370);
        super.requestRebind();
    }

    public void setEditorPick(EditorPick EditorPick) {
        // Example: setting a pick raises 0x4, 0xc then matches, and titleView gets the pick's
        // getTitle(); a null pick clears the text.
        this.editorPick = EditorPick;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEditorPickModel((NoticesBinder) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditorPickModel(NoticesBinder EditorPickModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so changes made during binding are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditorPickClickListener editorPickHandler = this.editorPickHandler;
        java.lang.String editorPickTitle = null;
        NoticesBinder editorPickModel = this.editorPickModel;
        EditorPick editorPick = this.editorPick;

        // read editorPick.title
        if ((dirtyFlags & 0xcL) != 0) {

            editorPickTitle = (editorPick) != null ? editorPick.getTitle() : null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, editorPickTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.containerLayout.setOnClickListener(onContainerClick);
        }
    }

    @Override
    public final void onItemClick(int source, View view) {
        // There is a single listener, so the source is ignored; the three values are read at tap
        // time, and nothing happens without a handler.
        EditorPickClickListener editorPickHandler = this.editorPickHandler;
        boolean editorPickHandlerJavaLangObjectNull = false;
        NoticesBinder editorPickModel = this.editorPickModel;
        EditorPick editorPick = this.editorPick;

        editorPickHandlerJavaLangObjectNull = (editorPickHandler) != null;
        if (editorPickHandlerJavaLangObjectNull) {
            editorPickHandler.onEditorPickClick(view, editorPickModel, editorPick);
        }
    }
}

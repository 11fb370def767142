/*
 * Binds a notice item to a NoticesBinder model and an EditorPickClickListener. It toggles one
 * view's visibility and fills a RecyclerView with one child binding per notice. Setters and model
 * callbacks only set dirtyFlags bits; executeBindings takes and clears them, then reruns the
 * blocks whose masks match. A new model or handler rebuilds the list adapter, while a change to
 * field 52 only updates the visibility.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a notice item whose extra view is shown only while the bound model reports expanded; the
 * model is observed through local field slot 0. Its list shows one item_board_discover_notice row
 * for each of the model's notices.
 */
public class ItemBoardDiscoverNoticeBinding extends EditorPickListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.item_board_discover_notice_title_tv, 2);
        viewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final View noticeView;

    /**
     * Bits: 0x1 model replaced, 0x2 handler set, 0x4 model field 52, 0x8 full rebind.
     */
    private long dirtyFlags = -1L;

    public ItemBoardDiscoverNoticeBinding(DataBindingComponent bindingComponent, View view) {
        // 4 slots: the root at 0, noticeView at 1, the title at 2 and the recycler at 3.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private ItemBoardDiscoverNoticeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (CustomStyleTextView) bindings[2]
            , (RecyclerView) bindings[3]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        noticeView = (View) bindings[1];
        noticeView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in all three masks, so a full rebind refreshes the visibility, the list and
            // the background.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (410 == variableId) {
            setEditorPickHandler((EditorPickClickListener) variable);
        } else if (113 == variableId) {
            setEditorPickModel((NoticesBinder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEditorPickHandler(EditorPickClickListener editorPickHandler) {
        this.editorPickHandler = editorPickHandler;
        synchronized (this) {
            // Bit 0x2 appears only in mask 0xb, so a new handler rebuilds the adapter, whose rows
            // then receive it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setEditorPickModel(NoticesBinder editorPickModel) {
        // The observer moves to the new model before the model is stored; a null model drops it.
        updateRegistration(0, editorPickModel);
        this.editorPickModel = editorPickModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNoticeItemChanged((NoticesBinder) object, fieldId);
        }
        return false;
    }

    private boolean onNoticeItemChanged(NoticesBinder noticeItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change arriving during binding is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final NoticesBinder editorPickModel = this.editorPickModel;

        // 0xd covers a full rebind, field 52 or a new model; a null model counts as not expanded.
        if ((dirtyFlags & 0xdL) != 0) {
            final boolean expanded = (editorPickModel != null) ? editorPickModel.isExpanded() : false;
            if ((dirtyFlags & 0xdL) != 0) {
                ViewStyles.setVisible(this.noticeView, expanded);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model gives an empty list, so the adapter reports zero rows. The adapter
            // captures the model and notices as locals, but editorPickHandler inside it is the
            // binding's field, read afresh at each row bind.
            final List<EditorPick> notices = (editorPickModel != null) ? editorPickModel.getNotices() : new ArrayList<>();
            // Each run installs a new layout manager and a new adapter, replacing the old ones, so
            // the rows are inflated again.
            this.listView.setLayoutManager(new LinearLayoutManager(this.listView.getContext()));
            this.listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // The row is inflated through DataBindingUtil so that its root view carries a
                    // binding that getBinding can fetch back in onBindViewHolder.
                    return new RecyclerView.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                            R.layout.item_board_discover_notice, parent, false).getRoot()) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // the row's variables: 410 the handler, 55 the model, 113 its notice
                    ViewDataBinding row = DataBindingUtil.getBinding(holder.itemView);
                    row.setVariable(410, editorPickHandler);
                    row.setVariable(55, editorPickModel);
                    row.setVariable(113, notices.get(position));
                    // The row's values are applied now rather than on the next frame, so a reused
                    // row does not show its previous notice.
                    row.executePendingBindings();
                }

                @Override
                public int getItemCount() {
                    return notices.size();
                }
            });
        }
        // Full rebind only: the rounded background depends on no variable.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewStyles.setRoundedBackground(this.noticeView, 0f, 0, this.noticeView.getResources().getDimension(R.dimen.dp100), Boolean.valueOf(false), null, getColorFromResource(this.noticeView, R.color.RD));
        }
    }
}

/*
 * Binds one board tab: a single styled text view that shows the board's tab name, is marked
 * selected when its board number equals the binder's selected board number, and forwards clicks to
 * the handler. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings() then snapshots and clears the bits under the lock and updates only the view
 * properties those bits touch. The binder and its selected-number LiveData are observed, so
 * changes in either also set dirty bits. Bit 0x10 marks a full rebind and is the only trigger for
 * attaching the click listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.BoardClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.FlairTagsBinder;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class BoardTabBinding extends BoardTabBaseBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final CustomStyleTextView tabNameView;
    /**
     * Dirty bits are 0x1 for the selected-number LiveData, 0x2 for the binder, 0x4 for the
     * handler, 0x8 for the board and 0x10 for a full rebind. All reads and writes are synchronized
     * on this.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;

    public BoardTabBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects one view, the root, which becomes the tab text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BoardTabBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Two local fields are reserved, 0 for the selected-number LiveData and 1 for the
        // observable binder, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        (this.tabNameView = (CustomStyleTextView) array[0]).setTag(null);
        this.setRootTag(root);
        // One listener is created once and reused, and its id 1 reaches onItemClick as
        // sourceViewId.
        this.mCallback1 = new ItemClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, so only the full-rebind bit 0x10 is set, and every
            // mask tested in executeBindings includes that bit.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Any other id leaves all state unchanged and returns false.
        if (410 == variableId) {
            this.setHandler((BoardClickListener) variable);
        } else if (396 == variableId) {
            this.setBoard((Board) variable);
        } else if (55 == variableId) {
            this.setBinder((FlairTagsBinder) variable);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public void setHandler(final BoardClickListener Handler) {
        super.normalHandler = Handler;
        synchronized (this) {
            // Bit 0x4 is the handler. executeBindings() does not read it, because the handler is only used when
            // a click happens.
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setBoard(final Board Board) {
        super.board = Board;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(396);
        super.requestRebind();
    }

    @Override
    public void setBinder(final FlairTagsBinder Binder) {
        // Registering local field 1 observes the new binder in place of the old one, so its later
        // change notifications reach onChangeBinderState.
        this.updateRegistration(1, Binder);
        super.normalBinder = Binder;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeBoardNo((MutableLiveData<Long>) observable, fieldId);
            }
            case 1: {
                return this.onChangeBinderState((FlairTagsBinder) observable, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeBoardNo(final MutableLiveData<Long> BoardNo, final int fieldId) {
        // Only a whole-object change counts; a notification for a single property returns false
        // and leaves the bits as they are.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeBinderState(final FlairTagsBinder BinderState, final int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BoardClickListener NormalHandler = super.normalHandler;
        final Board Board = super.board;
        final FlairTagsBinder NormalBinder = super.normalBinder;
        long boardNo = 0L;
        String tabName = null;
        // 0x1B combines the LiveData, binder, board and full-rebind bits, which are every input of
        // the selected state; the handler bit 0x4 is left out.
        long justDirty = mDirtyFlags & 0x1BL;
        boolean isChecked2Boolean = false;
        if (justDirty != 0L) {
            if (Board != null) {
                boardNo = Board.getBoardNo();
            }
            MutableLiveData<Long> selectedBoardNo = null;
            if (NormalBinder != null) {
                selectedBoardNo = NormalBinder.getSelectedBoardNoLiveData();
            }
            // Registering again on each such pass follows a replaced binder or LiveData, and a
            // null value stops observing.
            this.updateLiveDataRegistration(0, selectedBoardNo);
            // The tab is selected when its board is the binder's selected board
            if (boardNo == ViewDataBinding.safeUnbox(selectedBoardNo != null ? selectedBoardNo.getValue() : null)) {
                // safeUnbox turns a null value into 0, and boardNo stays 0 without a board. So
                // board 7 with selection 7 is selected, board 7 with no value is not, and no board
                // with no value counts as selected.
                isChecked2Boolean = true;
            }
        }
        // Only a new board or a full rebind changes the text; a binder change does not.
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            String tabname = null;
            if (Board != null) {
                tabname = Board.getTabName();
            }
            tabName = tabname;
        }
        if (justDirty != 0L) {
            ViewStyles.setSelectedState(this.tabNameView, isChecked2Boolean);
        }
        if ((mDirtyFlags & 0x18L) != 0x0L) {
            TextViewBindingAdapter.setText(this.tabNameView, tabName);
        }
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            // The listener is attached only on a full rebind, because it reads the current
            // variables at click time.
            this.tabNameView.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceViewId, final View view) {
        final BoardClickListener NormalHandler = super.normalHandler;
        final FlairTagsBinder NormalBinder = super.normalBinder;
        final Board Board = super.board;
        boolean variable = false;
        // Only the handler is null-checked; a null binder or board is passed on as it is, and
        // sourceViewId is not consulted.
        if (NormalHandler != null) {
            variable = true;
        }
        if (variable) {
            NormalHandler.onBoardClick(view, NormalBinder, Board);
        }
    }

}

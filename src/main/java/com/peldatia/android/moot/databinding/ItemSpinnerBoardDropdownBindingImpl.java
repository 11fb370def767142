/*
 * Binds a board row's name text from a Board. setBoard() records 0x2 and requests a rebind, and
 * invalidateAll() records 0x4. executeBindings() clears the flags and sets nameTextView whenever
 * either bit is present. The board is not observed, so its name refreshes only when a board is set
 * again or the binding is invalidated.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.customview.spinner.dropdown.lounge.LoungeDropDownAdapter;

public class ItemSpinnerBoardDropdownBindingImpl extends ItemSpinnerBoardDropdownBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSpinnerBoardDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout at 0 and the name view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSpinnerBoardDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x4 so the first pass sets the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // 410 routes to the listener and 306 to the board; setBoard reports the same 306 through
        // notifyPropertyChanged.
        if (410 == variableId) {
            setDropdownListener((LoungeDropDownAdapter.LoungeDropDownItem) variable);
        } else if (306 == variableId) {
            setBoard((Board) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stored only: no dirty bit is set and executeBindings() never reads dropdownListener.
     */
    public void setDropdownListener(LoungeDropDownAdapter.LoungeDropDownItem DropdownListener) {
        this.dropdownListener = DropdownListener;
    }

    public void setBoard(Board Board) {
        this.board = Board;
        synchronized (this) {
            // 0x2 marks the board as changed. Together with full rebind 0x4 it forms the 0x6 mask
            // in executeBindings().
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a setBoard() during the pass leaves 0x2
            // set for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // board.boardName
        String boardBoardName = null;
        // board
        Board board = this.board;

        if ((dirtyFlags & 0x6L) != 0) {
            if (board != null) {
                // read board.boardName
                boardBoardName = board.getBoardName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null board sets null text, which clears any name from an earlier board.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, boardBoardName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, with 0 local fields, so this never asks for a rebind.
        return false;
    }
}

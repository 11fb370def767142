package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.customview.spinner.dropdown.lounge.LoungeDropDownAdapter;

/**
 * Base binding for a board row with one name view. The listener and board variables are filled by
 * ItemSpinnerBoardDropdownBindingImpl.
 */
public abstract class ItemSpinnerBoardDropdownBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.TextView nameTextView;
    // variables
    protected LoungeDropDownAdapter.LoungeDropDownItem dropdownListener;
    protected Board board;

    protected ItemSpinnerBoardDropdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        android.widget.TextView nameTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameTextView = nameTextView;
    }
}

/*
 * Adapter for the board spinner: it keeps the base drop-down rows and customises only the
 * collapsed view, writing the selected Board's name into the title TextView along with a trailing
 * icon.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.categori;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerBoardDropdownBinding;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownAdapter;
import com.peldatia.android.moot.customview.spinner.dropdown.DropDownItem;

public class BoardDropDownAdapter extends BaseDropDownAdapter<Board, ItemSpinnerBoardDropdownBinding, DropDownItem> {
    public BoardDropDownAdapter(Context context, int resource, int titleViewId) {
        super(context, resource, titleViewId);
        initialize();
    }

    private void initialize() {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ArrayAdapter fills the title view with the item's toString(); the lines below replace
        // that text with the board name. openState must already have been set by the spinner when
        // this runs.
        View v = super.getView(position, convertView, parent);

        Board data = getItem(position);

        TextView spinnerTitle = (TextView) v.findViewById(titleViewId);
        spinnerTitle.setText(data.getBoardName());

        spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_write_dropdown : R.drawable.ico_write_dropdown, 0);

        return v;
    }

}

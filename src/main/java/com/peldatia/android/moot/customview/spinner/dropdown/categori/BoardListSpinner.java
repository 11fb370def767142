/*
 * Board picker spinner that supplies a BoardDropDownAdapter and the vertical pixel insets for the
 * popup, with the bottom inset following the soft keyboard. The host Context must implement both
 * SpinnerEventsListener and the base SelectionListener, since both are cast without a check.
 */
package com.peldatia.android.moot.customview.spinner.dropdown.categori;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerBoardDropdownBinding;
import com.peldatia.android.moot.customview.spinner.DynamicSizeSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.DropDownItem;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;

public class BoardListSpinner extends BaseDropDownListSpinner<Board, ItemSpinnerBoardDropdownBinding, DropDownItem, BoardDropDownAdapter> {
    private KeyboardVisibilityDetector rootHelper;

    public BoardListSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This private initPopups is separate from the base class's private method of the same
        // name. It runs after the base constructor has already installed the adapter.
        initPopups(context);
    }

    public BoardListSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPopups(context);
    }

    private void initPopups(Context context) {
        rootHelper = new KeyboardVisibilityDetector();
        rootHelper.attach(getRootView());
        setSpinnerEventsListener((DynamicSizeSpinner.SpinnerEventsListener) context);
        setBackgroundPopupWindowColor(Color.TRANSPARENT);
    }

    @Override
    protected BoardDropDownAdapter getDropDownAdapter() {
        // Called from the base constructor before rootHelper is assigned, so it must not use
        // instance fields.
        BoardDropDownAdapter dropDownAdapter = new BoardDropDownAdapter(getContext(), R.layout.view_spinner_board_select, R.id.spinner_title);
        dropDownAdapter.setDropDownViewResource(R.layout.item_spinner_board_dropdown);
        return dropDownAdapter;
    }

    @Override
    protected int getDropDownTop() {
        // Sum of three pixel heights: for example a 72 px status bar, a 168 px toolbar and a 150
        // px header give a top of 390 px.
        return ScreenUtil.getInstance().getStatusBarHeight() + getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height) + getContext().getResources().getDimensionPixelSize(R.dimen.posting_header_height);
    }

    @Override
    protected int getDropDownBottom() {
        // The bottom inset grows to the keyboard height while the keyboard is reported visible and
        // falls back to a fixed minimum otherwise.
        return rootHelper.isKeyboardVisible() ? rootHelper.getKeyboardHeight() : getContext().getResources().getDimensionPixelSize(R.dimen.spinner_minimum_offset);
    }
}

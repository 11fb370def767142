/*
 * A drop-down spinner that lists albums through an AlbumSpinnerAdapter and shows the chosen
 * album's title with an arrow icon. The base class calls the overridden hooks to build the adapter
 * and to fit the popup between the status bar plus toolbar and a minimum bottom offset. setData
 * refills the adapter and selects the first entry, and the open and close notifications flip the
 * arrow between up and down.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerAlbumDropdownBinding;
import com.peldatia.android.moot.customview.spinner.DynamicSizeSpinner;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.List;

public class AlbumSelectSpinner extends BaseDropDownListSpinner<AlbumViewModel, ItemSpinnerAlbumDropdownBinding, AlbumSpinnerAdapter.DropDownItemListener, AlbumSpinnerAdapter> {

	private Logger log = Logger.forTag("AlbumSelectSpinner");

	public AlbumSelectSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPopups(context);
	}

	public AlbumSelectSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPopups(context);
	}

	/**
	 * Called from both constructors after super. An activity that implements the spinner events
	 * interface is registered as the listener, and any other context is ignored. The popup
	 * background is made transparent so only the item layouts draw.
	 */
	private void initPopups(Context context) {

		if (context instanceof DynamicSizeSpinner.SpinnerEventsListener) {
			setSpinnerEventsListener(((DynamicSizeSpinner.SpinnerEventsListener) context));
		}

		setDropdownBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * The popup's top edge is the status bar height plus the toolbar height, in pixels, so the
	 * list opens just below the toolbar.
	 */
	@Override
	protected int getDropDownTop() {

		return ScreenUtil.getInstance().getStatusBarHeight() + getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_height);
	}

	@Override
	protected int getDropDownBottom() {

		return getContext().getResources().getDimensionPixelSize(R.dimen.spinner_minimum_offset);
	}

	@Override
	protected AlbumSpinnerAdapter getDropDownAdapter() {

		AlbumSpinnerAdapter adapter = new AlbumSpinnerAdapter(getContext(), R.layout.view_spinner_album_select, R.id.spinner_title);
		adapter.setDropDownViewResource(R.layout.item_spinner_album_dropdown);
		return adapter;
	}

	/**
	 * A missing adapter makes this a no-op. The adapter is cleared before the null or empty check,
	 * so null or an empty list leaves the spinner empty rather than showing the old albums.
	 */
	public void setData(List<AlbumViewModel> data) {

		if (dropDownAdapter == null) {
			return;
		}

		dropDownAdapter.clear();

		if (data == null || data.isEmpty()) {
			return;
		}

		dropDownAdapter.addAll((data));

		// Selects the first album, so each new list starts on index 0.
		setSelection(0);

		dropDownAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		super.onItemSelected(parent, view, position, id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

		log.d("onNothingSelected 언제클릭되냐 이거", new Object[0]);
	}

	@Override
	protected void notifyDropDownOpened(Spinner spinner) {

		super.notifyDropDownOpened(spinner);

		// openState is set before the icon is chosen, so the ternary picks the up arrow here; the
		// close path below mirrors this with the down arrow.
		openState.setOpen(true);
		TextView spinnerTitle = findViewById(R.id.spinner_title);
		if (spinnerTitle != null) {
			spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);
		}
	}

	@Override
	protected void notifyDropDownClosed(Spinner spinner) {

		super.notifyDropDownClosed(spinner);

		openState.setOpen(false);
		TextView spinnerTitle = findViewById(R.id.spinner_title);
		if (spinnerTitle != null) {
			spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);
		}
	}
}

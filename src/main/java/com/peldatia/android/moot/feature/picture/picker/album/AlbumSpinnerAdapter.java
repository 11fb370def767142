/*
 * Backs the album spinner: each row holds an AlbumViewModel, and getView writes the album title
 * and an open or closed arrow into the title view whose id the constructor receives.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemSpinnerAlbumDropdownBinding;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownAdapter;
import com.peldatia.android.moot.customview.spinner.dropdown.DropDownItem;

/**
 * An adapter for the spinner
 */
public class AlbumSpinnerAdapter extends BaseDropDownAdapter<AlbumViewModel, ItemSpinnerAlbumDropdownBinding, AlbumSpinnerAdapter.DropDownItemListener> {

	/**
	 * An empty listener that the constructor registers with the base adapter.
	 */
	private DropDownItemListener listener = new DropDownItemListener() {

	};

	public AlbumSpinnerAdapter(Context context, int textViewResId, int titleViewId) {
		super(context, textViewResId, titleViewId);

		registerListener();
	}

	private void registerListener() {

		setDropDownItem(listener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = super.getView(position, convertView, parent);
		AlbumViewModel albumViewModel = getItem(position);
		String albumTitle = albumViewModel.getTitle();
		TextView spinnerTitle = (TextView) view.findViewById(titleViewId);
		spinnerTitle.setText(albumTitle);
		// The arrow follows openState, so a title view rebuilt while the popup is open shows the
		// up arrow.
		spinnerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, openState.isOpen() ? R.drawable.ico_navibar_drop_up : R.drawable.ico_navibar_drop_down, 0);

		return view;
	}

	public interface DropDownItemListener extends DropDownItem {

	}
}

/*
 * Base for picker screens that show a RecyclerView filled from a database Cursor. Subclasses
 * supply the adapter and a background load task. Each onStart runs a fresh task, and its result is
 * either swapped into the adapter or, when null or empty, turned into a dialog that finishes the
 * activity. The adapter owns the current cursor and closes it when the cursor is replaced or the
 * fragment detaches. The hosting activity must implement PickerCallback, since onAttach casts it.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragPickerItemBinding;
import com.peldatia.android.moot.feature.picture.picker.PickerCallback;

public abstract class PickerListFragment extends BaseFragment {

	/**
	 * Kept across recreation by the saved-state key written in onSaveInstanceState and read back
	 * in onCreateView.
	 */
	protected int           currentStep = 0;
	protected CursorAdapter adapter;
	protected FragPickerItemBinding binding;

	protected PickerCallback pickerActivity;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

	}

	public void enableClickable() {

		binding.getRoot().setClickable(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);

		outState.putInt("paramCurrentStep", currentStep);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.frag_picker_item, container, false);

		if (savedInstanceState != null) {

			currentStep = savedInstanceState.getInt("paramCurrentStep");
		}

		setupRecyclerView();
		enableClickable();

		return binding.getRoot();
	}

	@Override
	public void onAttach(Activity activity) {

		// Throws ClassCastException if the activity does not implement PickerCallback.
		pickerActivity = ((PickerCallback) activity);
		super.onAttach(activity);
	}

	/**
	 * Clears the picker's selection and closes the cursor. The adapter is dropped so that
	 * setupRecyclerView creates a new one on the next onCreateView.
	 */
	@Override
	public void onDetach() {

		if (pickerActivity != null) {
			pickerActivity.clearSelection();
		}

		if (adapter != null) {
			adapter.closeCursor();
		}

		adapter = null;

		super.onDetach();
	}

	@Override
	public void onStart() {

		super.onStart();

		loadCursor();
	}

	protected void setupRecyclerView() {

		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// An adapter kept from an earlier view is reused, so its cursor survives view recreation
		// while the fragment stays attached.
		if (adapter == null) {
			adapter = createAdapter();
		}
		binding.recyclerView.setAdapter(adapter);
	}

	@Override
	public void onResume() {

		super.onResume();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	protected abstract CursorAdapter createAdapter();

	protected abstract CursorLoadTask createLoadTask();

	/**
	 * Each call starts a new AsyncTask. The query runs off the main thread, and the result arrives
	 * in onCursorLoaded on the main thread.
	 */
	public void loadCursor() {

		createLoadTask().execute((Void) null);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 커서를 사용하는 Adapter
	 */
	protected abstract class CursorAdapter extends RecyclerView.Adapter {

		protected Cursor cursor;

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			bindViewHolder((BindingViewHolder) holder, position);
		}

		public void bindViewHolder(BindingViewHolder viewHolder, int position) {

			viewHolder.bindCursor(position, getItemCursor(position));
		}

		@Override
		public int getItemCount() {

			if (cursor == null) {
				return 0;
			}
			return cursor.getCount();
		}

		/**
		 * Returns the shared cursor moved to the row, not a copy, so callers must read it before
		 * anything moves it again. Returns null when no cursor is set or the position is out of
		 * range.
		 */
		public Cursor getItemCursor(int position) {

			if (cursor == null) {
				return null;
			} else if (cursor.moveToPosition(position)) {
				return cursor;
			}
			return null;
		}

		/**
		 * The previous cursor is closed when a different one replaces it.
		 */
		public void swapCursor(Cursor c) {

			// The identity check keeps a cursor passed in twice from being closed while it is
			// still in use.
			if (cursor != null && cursor != c) {
				cursor.close();
			}
			cursor = c;
			notifyDataSetChanged();
		}

		public void closeCursor() {

			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Binding - ViewHolder
	 */
	protected abstract class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

		protected B binding;

		public BindingViewHolder(B binding) {

			super(binding.getRoot());
			this.binding = binding;
		}

		protected abstract void bindCursor(int position, Cursor cursor);
	}

	/**
	 * 커서 로더
	 */
	abstract class CursorLoadTask extends AsyncTask<Void, Void, Cursor> {

		abstract Cursor queryCursor();

		@Override
		protected Cursor doInBackground(Void... params) {

			return queryInBackground(params);
		}

		@Override
		protected void onPostExecute(Cursor cursor) {

			onCursorLoaded(cursor);
		}

		protected Cursor queryInBackground(Void... params) {

			return queryCursor();
		}

		protected void onCursorLoaded(Cursor cursor) {

			super.onPostExecute(cursor);

			// A detached fragment has nowhere to show the result, so the cursor is closed and
			// dropped.
			if (getActivity() == null) {
				if (cursor != null) {
					cursor.close();
				}
				return;
			} else if (cursor == null || !cursor.moveToFirst()) {
				if (cursor != null) {
					cursor.close();
				}
				DialogHelper.showMessage(getActivity(), R.string.picker_common_file_not_found, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						getActivity().finish();
					}
				});
			} else {
				adapter.swapCursor(cursor);
			}
		}

	}

}

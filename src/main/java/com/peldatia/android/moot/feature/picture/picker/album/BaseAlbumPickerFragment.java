/*
 * Shows a vertical list of media albums from a cursor, and leaves the query, the row layout and
 * the row binding to subclasses. On each start a load task runs the subclass query off the main
 * thread. A cursor with rows goes to the adapter, which keeps it as one shared cursor that every
 * row reads after moving it to that row's position. An empty or missing result instead shows a
 * not-found message that closes the host activity. The host activity must implement
 * PickerCallback, and on detach its selection is cleared and the adapter's cursor is closed.
 */
package com.peldatia.android.moot.feature.picture.picker.album;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.database.Cursor;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragPickerItemBinding;
import com.peldatia.android.moot.feature.picture.picker.PickerCallback;

public abstract class BaseAlbumPickerFragment extends BaseFragment {

    protected FragPickerItemBinding binding;
    protected PickerCallback listener;
    protected AlbumAdapter adapter;
    protected int currentStep = 0;

    /**
     * Runs queryCursor on a background thread and delivers the cursor on the main thread, so
     * subclasses supply only the query.
     */
    abstract class AlbumLoadTask extends AsyncTask<Void, Void, Cursor> {
        @Override
        protected Cursor doInBackground(Void... params) {
            return queryCursor();
        }

        @Override
        protected void onPostExecute(final Cursor cursor) {
            super.onPostExecute(cursor);

            // The fragment may have been detached while the query ran; the cursor then has no
            // owner, so it is closed here and nothing is shown.
            if ((getActivity() == null)) {
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }

            // A cursor with at least one row passes to the adapter, which from then on owns and
            // closes it.
            if (cursor != null && cursor.moveToFirst()) {
                adapter.swapCursor(cursor);
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                // No cursor or no rows: tapping the message's button also finishes the host
                // activity, so the picker is left entirely.
                DialogHelper.showMessage(getActivity(), R.string.picker_common_file_not_found, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        }

        abstract Cursor queryCursor();
    }

    protected abstract class AlbumViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        protected B binding;

        public AlbumViewHolder(final B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        protected abstract void bind(int pos, Cursor cursor);
    }

    /**
     * Holds one cursor for all rows; the item count equals the cursor's row count, with no extra
     * items.
     */
    protected abstract class AlbumAdapter extends RecyclerView.Adapter {

        protected Cursor cursor;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            AlbumViewHolder h = (AlbumViewHolder) holder;
            bindItem(h, position);
        }

        public void bindItem(final AlbumViewHolder holder, final int position) {
            holder.bind(position, getCursorAt(position));
        }

        @Override
        public int getItemCount() {
            return null == cursor ? 0 : cursor.getCount();
        }

        /**
         * Moves the shared cursor and returns that same object, or null when there is no cursor or
         * the position lies outside its rows; a caller must read the row before anything else
         * moves the cursor.
         */
        public Cursor getCursorAt(int position) {
            return null == cursor ? null : cursor.moveToPosition(position) ? cursor : null;
        }

        /**
         * The previous cursor is closed when replaced by a different one; the current one is closed
         * on detach.
         */
        public void swapCursor(final Cursor c) {
            if (null != this.cursor && this.cursor != c) {
                this.cursor.close();
            }
            this.cursor = c;
            notifyDataSetChanged();
        }

        /**
         * Closes without clearing the field; onDetach drops the whole adapter right after calling
         * this.
         */
        public void closeCursor() {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    protected abstract AlbumAdapter createAdapter();

    protected abstract AlbumLoadTask createLoadTask();

    /**
     * A clickable root consumes touch events, so taps on empty areas do not fall through to views
     * stacked beneath this layout.
     */
    public void makeRootClickable() {
        binding.getRoot().setClickable(true);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("paramCurrentStep", currentStep);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The saved step is restored here, before the recycler is set up and the view returned.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_picker_item, container, false);
        if (null != savedInstanceState) {
            this.currentStep = savedInstanceState.getInt("paramCurrentStep");
        }

        setupRecycler();

        makeRootClickable();

        return binding.getRoot();
    }

    @Override
    public void onAttach(final Activity activity) {
        // The host activity must implement PickerCallback, or this cast fails when the fragment
        // attaches.
        listener = (PickerCallback) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (null != listener) {
            // Selection kept by the host is cleared whenever the picker leaves its activity.
            listener.clearSelection();
        }

        if (null != adapter) {
            adapter.closeCursor();
        }

        // Dropping the adapter makes the next setupRecycler create a fresh one, since this one's
        // cursor is now closed.
        adapter = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Albums are queried again on every start; the new cursor replaces and closes the old one
        // in swapCursor.
        loadAlbums();
    }

    protected void setupRecycler() {
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // An adapter kept from an earlier view is reused, with its cursor, when the view is
        // recreated without a detach.
        if (adapter == null) {
            adapter = createAdapter();
        }

        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the visible rows on resume without querying again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    public void loadAlbums() {
        createLoadTask().execute((Void) null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

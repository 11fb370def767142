/*
 * Shows the items of one album in a grid whose first cell is an extra leading item. Tapping that
 * cell asks the host to launch capture, tapping any other image opens the host's item view at the
 * matching cursor row, and tapping a cell's select area toggles that item in the host's selection.
 * Items are loaded on every start by a background task for the current bucket id, whose query
 * subclasses supply; an empty or missing result shows a not-found message that closes the host
 * activity. Selection state lives in the host PickerCallback, and after each change the grid is
 * redrawn and the toolbar option refreshed. The bucket id and step are saved with the instance
 * state and passed back to the host when the toolbar option is chosen.
 */
package com.peldatia.android.moot.feature.picture.picker.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import androidx.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.entity.board.legacy.PostPhoto;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseFragment;
import com.peldatia.android.moot.databinding.FragPickerItemBinding;
import com.peldatia.android.moot.feature.picture.picker.PickerCallback;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.util.ScreenUtil;

public abstract class BasePickerFragment extends BaseFragment implements TextMenuOption.TextMenuOptionListener {

    private static String VIDEO_PREFIX = "video://";

    protected FragPickerItemBinding binding;
    protected PickerAdapter adapter;
    protected TextMenuOption toolbar;

    protected PickerCallback listener;
    protected PhotoGridDecoration itemDecoration;

    Logger logger = Logger.forTag("PhotoSelectGridFragment");

    protected String bucketId;
    protected int currentStep = 0;
    protected int columnCount = 0;

    /**
     * Guards the toolbar option in setupToolbar so that concurrent first calls create it only
     * once.
     */
    private final Object lock = new Object();

    /**
     * Shared by the cells; each view's tag identifies what was tapped.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imgView: // 이미지 선택
                    // The image view's tag is its view holder, whose position field holds the
                    // adapter position of the cell.
                    PickerViewHolder holder = (PickerViewHolder) v.getTag();

                    if (holder.position == 0) {
                        listener.launchCapture();
                    } else {
                        // Adapter positions run one past cursor rows because of the leading cell,
                        // so a tap at position 5 opens row 4.
                        listener.openPhotoSelectView(bucketId, "", holder.position - 1);
                    }
                    break;

                case R.id.selectarea: // 선택/취소 부분 선택
                    // The requested state is the opposite of the view's current one;
                    // onSelectionChanged sets the view back to unselected when the selection is
                    // refused.
                    onSelectionChanged(v, !v.isSelected());
                    break;
            }
        }
    };

    /**
     * Takes effect on the next load, since onStart loads items for the bucket id held here.
     */
    public void setBucket(final int currentStep, final String bucketId) {
        this.currentStep = currentStep;
        this.bucketId = bucketId;
    }

    public void showAttachTitle() {
        setupToolbar(R.string.attach);
    }

    /**
     * The first call creates the option and later calls only change its text. When the host can
     * take more items the option shows the selected count; otherwise it is enabled only while at
     * least one item is selected.
     */
    public void setupToolbar(final int titleRes) {
        synchronized (lock) {
            if (toolbar == null) {
                toolbar = new TextMenuOption<>(0, this, titleRes);
                if (listener.canSelectMore()) {
                    toolbar.setCount(listener.getSelectedCount());
                } else {
                    toolbar.setEnabled(listener.getSelectedCount() > 0);
                }
            } else {
                toolbar.setTextResource(titleRes);
            }
        }
    }

    protected abstract class PickerViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        protected B binding;
        /**
         * Read by itemClickListener to tell the leading cell, position 0, from the cells backed by
         * cursor rows.
         */
        protected int position;

        public PickerViewHolder(final B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Used for any position without a cursor row, which includes position 0 because
         * getCursorAt(0) asks for row -1.
         */
        protected abstract void bindEmpty();

        protected abstract void bind(int pos, Cursor cursor);
    }

    protected abstract class PickerAdapter extends RecyclerView.Adapter {

        protected Cursor cursor;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            PickerViewHolder h = (PickerViewHolder) holder;
            bindItem(h, position);
        }

        public void bindItem(final PickerViewHolder holder, final int position) {
            Cursor cursor = getCursorAt(position);
            if (cursor == null) {
                holder.bindEmpty();
            } else {
                holder.bind(position, cursor);
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the leading cell, so ten rows give eleven items; without a cursor
            // the grid is empty, leading cell included.
            return null == cursor ? 0 : cursor.getCount() + 1;
        }

        public Cursor getCursorAt(int position) {
            // Position 0 is the extra leading item, so cursor rows start at position 1
            return null == cursor ? null : cursor.moveToPosition(position - 1) ? cursor : null;
        }

        /**
         * The previous cursor is closed when replaced by a different one; passing the same cursor
         * again keeps it open.
         */
        public void swapCursor(final Cursor c) {
            if (null != cursor && cursor != c) {
                cursor.close();
            }
            this.cursor = c;
            notifyDataSetChanged();
        }

        /**
         * Closes without clearing the field; onDetach drops the adapter right after calling this.
         */
        public void closeCursor() {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    protected abstract PickerLoadTask createLoadTask(String bucketId);

    abstract class PickerLoadTask extends AsyncTask<Void, Void, Cursor> {

        private String bucketId;

        @Override
        protected Cursor doInBackground(Void... params) {
            return queryCursor(bucketId);
        }

        /**
         * A null or empty bucket id becomes an empty string, so queryCursor is never passed null.
         */
        public PickerLoadTask(String bucketId) {
            this.bucketId = bucketId;
            if (StringUtils.isEmpty((CharSequence) bucketId)) {
                this.bucketId = "";
            }
        }

        @Override
        protected void onPostExecute(final Cursor cursor) {
            super.onPostExecute(cursor);

            // Detached while loading: the cursor is closed since no adapter will own it.
            if ((getActivity() == null)) {
                if (cursor != null) {
                    cursor.close();
                }
                return;
            }

            // The adapter takes ownership of a cursor with rows; otherwise the cursor is closed
            // and tapping the message finishes the host activity.
            if (cursor != null && cursor.moveToFirst()) {
                adapter.swapCursor(cursor);
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                DialogHelper.showMessage(getActivity(), R.string.picker_common_file_not_found, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        }

        abstract Cursor queryCursor(String bucketId);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onCreateView so that, after recreation, onStart loads the same bucket again.
        outState.putInt("paramCurrentStep", currentStep);
        outState.putString("paramBucketId", bucketId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragPickerItemBinding.inflate(inflater, container, false);
        // State is restored before setupViews so the toolbar and the later load use the saved step
        // and bucket.
        if (null != savedInstanceState) {
            this.currentStep = savedInstanceState.getInt("paramCurrentStep");
            bucketId = savedInstanceState.getString("paramBucketId");
        }

        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onAttach(final Activity activity) {
        listener = (PickerCallback) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (null != listener) {
            listener.clearSelection();
        }

        if (null != adapter) {
            adapter.closeCursor();
        }

        adapter = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadItems();
    }

    public void setupViews() {
        // The toolbar option is built here, during onCreateView, and onCreateOptionsMenu relies on
        // it existing.
        setupRecyclerView();

        showAttachTitle();
    }

    public void setupRecyclerView() {
        int spacing = ScreenUtil.getInstance().dpToPx(1.5f);

        // The column count comes from an integer resource, which onConfigurationChanged reads
        // again.
        columnCount = getActivity().getResources().getInteger(R.integer.photo_select_column_num);

        binding.recyclerView.setHasFixedSize(true);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();

        // Number of rows that fit on screen, used to size the recycled view pool
        double maxHeightNum = Math.ceil((float) ScreenUtil.getInstance().getScreenHeight() / (ScreenUtil.getInstance().getScreenWidth() / columnCount));
        // With a 1080 by 1920 screen and 3 columns a cell is 360 wide, 1920 / 360 rounds up to 6
        // rows, so the pool keeps up to 6 × 3 + 6 = 24 views of view type 0.
        pool.setMaxRecycledViews(0, (int) (maxHeightNum * columnCount + 6));
        binding.recyclerView.setRecycledViewPool(pool);
        // With no item view cache, cells scrolled off screen go straight into the pool sized
        // above.
        binding.recyclerView.setItemViewCacheSize(0);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnCount) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return super.supportsPredictiveItemAnimations();
            }
        });
        // Returns null for every request, so the recycler falls back to its pool or creates a new
        // view.
        binding.recyclerView.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
                return null;
            }
        });

        // The decoration is created and added once; later calls only update its column count,
        // spacing and selection mode.
        if (null == itemDecoration) {
            itemDecoration = new PhotoGridDecoration(columnCount, spacing, false);
            binding.recyclerView.addItemDecoration(itemDecoration);
        } else {
            itemDecoration.setColumnCount(columnCount);
            itemDecoration.setSpacing(spacing);
            itemDecoration.setMultiSelection(false);
        }

        // An adapter kept from an earlier view is reused with its cursor when the view is
        // recreated without a detach.
        if (adapter == null) {
            adapter = createAdapter();
        }

        binding.recyclerView.setAdapter(adapter);
    }

    protected abstract PickerAdapter createAdapter();

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every cell on resume without querying again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from another screen refreshes the toolbar option by the same rule as
        // setupToolbar: a count while more can be picked, otherwise enabled only when something is
        // selected.
        if (listener.canSelectMore()) {
            toolbar.setCount(listener.getSelectedCount());
        } else {
            toolbar.setEnabled(listener.getSelectedCount() != 0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The option was created in setupViews, which runs in onCreateView.
        toolbar.addToMenu(menu);
    }

    public void loadItems() {
        createLoadTask(bucketId).execute((Void) null);
    }

    @Override
    public void onOptionSelected(final int itemId) {
        // The chosen option's id is ignored; the host receives the current step and bucket id with
        // an empty name.
        listener.onPickerAction(currentStep, bucketId, "");
    }

    private void onSelectionChanged(final View v, final boolean isSelected) {
        // A String tag is used as the key as it is, a PostPhoto tag gives its photo number as a
        // string, and any other tag gives a null key.
        String key = (v.getTag() instanceof String) ? (String) v.getTag() :
                (v.getTag() instanceof PostPhoto) ? String.valueOf(((PostPhoto) v.getTag()).getPhotoNo())
                        : null;

        if (isSelected) {
            // The item is added before the host checks it, so the check counts it with the ones
            // already picked: roll back when it could not be added or the host refuses it.
            if (!listener.selectItem(key) || !listener.validateFile(key)) {
                listener.deselectItem(key);
                v.setSelected(false);
            }
        } else {
            // If the host had nothing to remove, the grid and toolbar stay as they are.
            if (!listener.deselectItem(key)) {
                return;
            }
        }

        // Every cell is rebound after a change; the adapter is null only after detach.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }

        // Same toolbar rule as setupToolbar, applied to the new selected count.
        if (listener.canSelectMore()) {
            toolbar.setCount(listener.getSelectedCount());
        } else {
            toolbar.setEnabled(listener.getSelectedCount() != 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the grid's span count follows the re-read column resource; columnCount and the item
        // decoration keep the values set in setupRecyclerView.
        if (null != binding.recyclerView) {
            if (binding.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                int columnNum = getActivity().getResources().getInteger(R.integer.photo_select_column_num);
                ((GridLayoutManager) binding.recyclerView.getLayoutManager()).setSpanCount(columnNum);
            }
        }
    }
}

/*
 * Screen for searching GIFs and picking some to return to the caller. A search runs from the
 * keyword field through GiphySearchLoader, which feeds each result back one at a time into a
 * two-column staggered grid, and scrolling near the end asks the loader for the next page using
 * the current text. Taps toggle picks kept in a map keyed by image URL, capped by the maximum
 * count passed to start. The Done option returns the picked models as the activity result. Before
 * a new query, clearResults resets the adapter and the loader together.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActGiphySearchBinding;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GiphySearchActivity extends BaseToolbarActivity<TextToolbar> implements GiphyItemClickListener, GiphySearchLoader.Callback, GiphyRecyclerViewAdapter.LoadMoreListener, TextMenuOption.TextMenuOptionListener {
    GiphySearchLoader searchLoader;
    GiphyRecyclerViewAdapter gifAdapter;
    protected ActGiphySearchBinding binding;
    /**
     * Keyed by image URL, so a result loaded again after a new search is matched to an earlier
     * pick by URL even though it is a new model object.
     */
    protected Map<String, GiphyViewModel> selectedImages = new HashMap<>();
    protected TextMenuOption toolbarAction;
    /**
     * Upper bound on picks; 1 makes a tap replace the earlier pick, and the default leaves no
     * practical limit.
     */
    int maxSelectionCount = Integer.MAX_VALUE;


    /**
     * Starts the picker for a result with request code 3028; the caller reads the picked models
     * from the giphy_selected_list extra. A null or empty keyword makes the first search use the
     * loader's trending call.
     */
    public static void start(Activity activity, String keyword, int maxCount) {
        Intent intent = new Intent(activity, GiphySearchActivity.class);
        intent.putExtra("giphy_keyword", keyword);
        intent.putExtra("picker_max_count", maxCount);
        activity.startActivityForResult(intent, 3028);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ATTACH_GIPHY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_giphy_search);

        // Handle saved instances
        if (savedInstanceState == null) {
            // new Giphy
            final Intent intent = getIntent();
            maxSelectionCount = intent.getIntExtra("picker_max_count", Integer.MAX_VALUE);
        } else {
            // Existing Giphy
            maxSelectionCount = savedInstanceState.getInt("picker_max_count", Integer.MAX_VALUE);
        }

        // The close button finishes without setting a result, so the caller receives the default
        // cancelled result.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        binding.toolbar.setViewModel(new ToolbarTitle(ResourceUtil.getString(R.string.posting_write_giphy_hint)));
        // updateSelectionCount enables this Done option and shows the count once anything is
        // picked.
        toolbarAction = new TextMenuOption<>(0, this, R.string.done, false);

        // The plain adapter is used, so there is no extra cell; this activity serves both as its
        // near-end listener and as its item click listener.
        gifAdapter = new GiphyRecyclerViewAdapter(this, this);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.gifRecycler.setLayoutManager(layoutManager);
        binding.gifRecycler.setAdapter(gifAdapter);

        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // A keyboard search starts over, clearing old results and the loader's page and
                // flags before the new query is sent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clearResults();
                    search();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Always report that the child can scroll up.
        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Reporting that the child can always scroll up keeps SwipeRefreshLayout from
                // starting a refresh from a pull gesture, so the spinner is mainly driven by
                // setRefreshing calls in this class.
                return true;
            }
        });
        // The spinner starts at offset 0 and ends at the pull-to-refresh height dimension.
        binding.refreshLayout.setProgressViewOffset(false, 0, ResourceUtil.getDimensionPixelSize(R.dimen.pull_to_refresh_refreshing_height));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GiphySearchActivity.this.clearResults();
                GiphySearchActivity.this.search();
            }
        });

        // Pages of 20 results. With the adapter's three-item margin, the next page is requested
        // when any of the last three loaded results is bound.
        searchLoader = new GiphySearchLoader(20, this);

        // Read from the intent on every creation, and the search runs at once so the screen opens
        // with results.
        String keyword = getIntent().getStringExtra("giphy_keyword");
        binding.searchEditText.setText(keyword);
        search();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("picker_max_count", maxSelectionCount);
    }

    /**
     * The loader's reset swaps in new flag objects, so a request still in flight no longer blocks
     * the new search and its late reply is dropped rather than mixed into the fresh results.
     */
    public void clearResults() {
        if (gifAdapter != null) gifAdapter.clear();
        if (searchLoader != null) searchLoader.reset();
    }

    /**
     * Shows the spinner and puts the keyword, or the hint when it is empty, in the toolbar title,
     * then asks the loader, passing this activity as the Context.
     */
    public void search() {
        String keyword = binding.searchEditText.getText().toString();
        binding.refreshLayout.setRefreshing(true);
        binding.toolbar.getViewModel().setTitle(keyword);
        if (StringUtils.isEmpty(keyword)) {
            binding.toolbar.getViewModel().setTitle(ResourceUtil.getString(R.string.posting_write_giphy_hint));
        }
        searchLoader.search(keyword, this);
    }

    @Override
    public void onGiphyImagesLoaded(GiphyImages result) {
        binding.refreshLayout.setRefreshing(false);
        GiphyViewModel vm = new GiphyViewModel(result);
        vm.setSelected(selectedImages.containsKey(vm.getImageUrl()));
        gifAdapter.addItem(vm);
    }

    @Override
    public void onEmptyResult(boolean notFoundError) {
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onGiphyItemClick(View view, GiphyViewModel vm) {
        if (selectedImages.containsKey(vm.getImageUrl())) {
            selectedImages.remove(vm.getImageUrl());
            vm.setSelected(false);
        } else {
            if (maxSelectionCount != 1 && maxSelectionCount <= selectedImages.size()) {
                ToastUtil.show(getResources().getString(R.string.picker_photo_gif_over_max_count_n, maxSelectionCount), Toast.LENGTH_SHORT);
                return;
            }

            if (maxSelectionCount == 1) {
                for (String key : selectedImages.keySet()) {
                    selectedImages.get(key).setSelected(false);
                    selectedImages.remove(key);
                }
            }

            selectedImages.put(vm.getImageUrl(), vm);
            vm.setSelected(true);
        }
        updateSelectionCount();
    }

    /**
     * The Done option is enabled, with a count, only while something is picked.
     */
    private void updateSelectionCount() {
        if (selectedImages == null || selectedImages.isEmpty()) {
            toolbarAction.setEnabled(false);
            toolbarAction.setCount(0);
        } else {
            toolbarAction.setEnabled(true);
            toolbarAction.setCount(selectedImages.size());
        }
    }

    @Override
    public void onOptionSelected(int menuItemId) {
        ArrayList<GiphyViewModel> resultVmList = new ArrayList<>();
        for (String key : selectedImages.keySet()) {
            resultVmList.add(selectedImages.get(key));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra("giphy_selected_list", resultVmList);
        setResult(Activity.RESULT_OK, result);
        hideKeyboard(getCurrentFocus());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarAction.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNearEnd() {
        search();
    }
}

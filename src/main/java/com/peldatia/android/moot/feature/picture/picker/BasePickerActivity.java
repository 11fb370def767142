/*
 * Abstract activity for picking local media files: it holds the picked file paths and the
 * remaining quota, and its fragments read and change them through the PickerCallback methods.
 * onCreate inflates the layout, asks the subclass for the album and item fragments, reads
 * arguments from the intent or saved state, then lets initViews fill the album spinner from
 * loadAlbums. Choosing an album in the spinner passes its bucket id to the item fragment and
 * reloads it. The selection, quota, capture output path and button text survive recreation through
 * matching bundle keys.
 */
package com.peldatia.android.moot.feature.picture.picker;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActHomeLocalphotoselectBinding;
import com.peldatia.android.moot.customview.spinner.dropdown.BaseDropDownListSpinner;
import com.peldatia.android.moot.feature.picture.picker.album.AlbumViewModel;
import com.peldatia.android.moot.feature.picture.picker.album.PickerListFragment;
import com.peldatia.android.moot.feature.picture.picker.image.BasePickerFragment;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public abstract class BasePickerActivity extends BaseToolbarActivity<TextToolbar> implements BaseDropDownListSpinner.SelectionListener<AlbumViewModel>, PickerCallback {
    public static Logger LOG = Logger.forTag("BasePickerActivity");

    /**
     * Picked file paths in pick order; an item's index plus one is the number getSelectionOrder
     * reports. readArguments replaces this list with the one from the intent or bundle.
     */
    protected ArrayList<String> selectedList = new ArrayList<String>();

    protected PickerListFragment albumPresenter;

    protected BasePickerFragment presenter;

    protected Object lock = new Object();

    /**
     * Absolute path a capture writes to; it is kept in the bundle so the path is still known when
     * the capture result arrives after the activity was recreated.
     */
    protected String outputFilePath;

    ActHomeLocalphotoselectBinding binding;

    protected int rightTextResId;

    private final int initialMaxCount = 100;

    /**
     * Remaining number of items allowed. It starts at 100, then readArguments sets it to the
     * caller's maximum minus the count already held; 1 or less means single selection.
     */
    protected int maxCount = initialMaxCount;

    protected int selectedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, because initViews reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.act_home_localphotoselect);
        // Both presenters are created before readArguments and initViews, because the subclass
        // initViews adds presenter to the fragment area.
        albumPresenter = createAlbumPresenter();
        presenter = createPickerPresenter();
        readArguments(savedInstanceState);
        initViews();
        setupViews();
    }

    protected void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            selectedList = getIntent().getStringArrayListExtra("picker_selected_list");
            // Example: picker_max_count 10 with picker_selected_count 3 leaves maxCount at 7;
            // without the extra it falls back to 100.
            maxCount = getIntent().getIntExtra("picker_max_count", initialMaxCount);
            selectedCount = getIntent().getIntExtra("picker_selected_count", 0);
            rightTextResId = getIntent().getIntExtra("picker_right_text_res_id", R.string.attach);
            // 저장된 상태의 maxCount는 이미 차감된 값이다.
            maxCount -= selectedCount;
        } else {
            // outputFilePath is read only on this path, because a fresh launch has no capture
            // pending.
            selectedList = savedInstanceState.getStringArrayList("picker_selected_list");
            maxCount = savedInstanceState.getInt("picker_max_count", initialMaxCount);
            selectedCount = savedInstanceState.getInt("picker_selected_count", 0);
            outputFilePath = savedInstanceState.getString("picker_output_file_path");
            rightTextResId = savedInstanceState.getInt("picker_right_text_res_id", R.string.attach);
        }
        // The intent and bundle getters return null for an absent key, so an empty list keeps the
        // selection methods working.
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
    }

    protected void initViews() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_titlebar_w_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));

        binding.toolbar.getBinding().spinner.setData(loadAlbums());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity handles itself, so the grid is laid out
        // again instead of the activity being recreated.
        presenter.setupRecyclerView();
    }

    private void setupViews() {

    }

    protected abstract List<AlbumViewModel> loadAlbums();

    /**
     * Joins getFileNamePrefix, a timestamp and one random digit from 0 to 8, so two captures in
     * the same second clash one time in nine. It returns a bare name, and the caller supplies the
     * directory.
     */
    protected String createOutputFilePath() {

        // <prefix>_yyyy-MM-dd_HHmmss<0~8>.jpg
        SimpleDateFormat simpleDateFormat = DateUtils.createDateFormat("yyyy-MM-dd_HHmmss");
        String dateString = simpleDateFormat.format(new Date());
        int randomInt = new Random().nextInt(9);

        String outputFilePath = StringUtils.format("%s_%s%s.jpg", getFileNamePrefix(), dateString, randomInt);

        return outputFilePath;

    }

    protected abstract String getFileNamePrefix();

    @Override
    public void onItemPicked(AlbumViewModel item) {
        // The bucket is always recorded, but the toolbar refresh and reload run only while the
        // fragment is attached.
        presenter.setBucket(1, item.getBucketId());
        if (presenter.isAdded()) {
            presenter.setupToolbar(rightTextResId);
            presenter.loadItems();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("picker_selected_list", selectedList);
        outState.putInt("picker_max_count", maxCount);
        outState.putInt("picker_selected_count", selectedCount);
        outState.putString("picker_output_file_path", outputFilePath);
        outState.putInt("picker_right_text_res_id", rightTextResId);
    }

    protected abstract BasePickerFragment createPickerPresenter();

    protected abstract PickerListFragment createAlbumPresenter();

    @Override
    public boolean selectItem(String itemId) {
        if (selectedList == null) {
            return false;
        }
        // 확인해서 등록되어 있지 않은 경우에만 등록시킨다.
        if (!selectedList.contains(itemId)) {
            // 등록이 필요한 경우.
            // 먼저 단일선택모드에서는 기존에 선택되었던 항목들을 지워버린다.
            if (maxCount <= 1) {
                // Example: caller max 5 with 4 already held leaves maxCount 1, so picking b while
                // a is selected leaves only b and returns true.
                selectedList.clear();
            }
            selectedList.add(itemId);
            return true;
        }

        return false;
    }

    @Override
    public boolean deselectItem(String itemId) {
        if (selectedList != null && selectedList.contains(itemId)) {
            selectedList.remove(itemId);
            return true;
        }

        return false;
    }

    @Override
    public int getSelectionOrder(String itemId) {
        // >0 인경우에는 선택된걸로 간주한다.
        // 또한 1, 2, 3..이런식으로 숫자가 붙는다
        if (selectedList == null) {
            return 0;
        }
        // 리스트에 등록되어 있는지 확인한다.
        if (selectedList.contains(itemId)) {
            // Example: with a, b, c picked in that order, b gives 2; a path not in the list gives
            // 0.
            return selectedList.indexOf(itemId) + 1;
        }
        return 0;
    }

    @Override
    public int getSelectedCount() {
        return selectedList == null ? 0 : selectedList.size();
    }

    @Override
    public void clearSelection() {
        if (selectedList != null) {
            selectedList.clear();
        }
    }

    @Override
    public boolean canSelectMore() {
        // Depends only on the remaining quota, not on how many items are in the list; single mode
        // answers false.
        return maxCount > 1;
    }

    private final int animDuration = ResourceUtil.getInteger(R.integer.common_anim_duration);
}

/*
 * Lets the user pick a looking-for-group filter from five tag groups (platform, mode, mic, region,
 * state) and hands it back as the "lfg_filter_param" result. The filter comes from the intent. If
 * the intent has none, it is built from the lounge list fetched from the server and then overlaid
 * with a filter loaded from file storage, or else taken from the first lounge. Each bind method
 * builds its tag items into tagsByType and inflates one view per item; while the cached list still
 * fits, later calls only refresh item data and selection from filterParam. Tag clicks write into
 * filterParam and rebind that one group. The result button saves and returns the filter; the reset
 * button deletes saved state and returns it reset.
 */
package com.peldatia.android.moot.feature.lounge;

import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.application.ObjectRegistry;
import com.peldatia.android.moot.databinding.ViewLfgFilterTagBinding;
import com.peldatia.android.moot.databinding.ActLfgFilterBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LfgFilterActivity extends BaseActivity {

    /**
     * Name of the storage file to load from and save to, taken from the "lfg_filter_key" extra;
     * when non-empty it overrides the preference-derived name in loadLfgLounges.
     */
    String filterKey;
    /**
     * The filter being edited, shared by all bind methods and tag clicks; while null, every tag
     * section stays hidden.
     */
    LoungeFilterParam filterParam;
    /**
     * Stays -1 unless a saved filter matched a fetched lounge in loadLfgLounges.
     */
    long selectedLoungeNo = -1;
    TagClickListener tagClickListener;

    /**
     * Cached tag items per group type ("PLATFORM", "MODE", "MIC", "REGION", "STATE"); a cached
     * list decides whether a bind call reuses existing views or inflates new ones.
     */
    HashMap<String, ArrayList<LoungeItem>> tagsByType = new HashMap<>();
    /**
     * Lounge numbers in server order; index 0 is the fallback lounge when no saved filter applies.
     */
    ArrayList<Long> loungeNos = new ArrayList<>();
    /**
     * One LoungeFilterParam per fetched lounge, keyed by lounge number, so a saved filter can be
     * matched to its lounge.
     */
    LongSparseArray<LoungeFilterParam> filterParamsByLoungeNo = new LongSparseArray<>();
    ActLfgFilterBinding filterBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content lay out behind the status bar on devices that support it.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        overridePendingTransition(R.anim.fade_in, 0);
        // The binding must exist before readIntentExtras, because that may call loadLfgLounges, which
        // reads filterBinding.
        filterBinding = DataBindingUtil.setContentView(this, R.layout.act_lfg_filter);
        readIntentExtras();
        // When the lounge fetch is still pending, filterParam is null here, so every section
        // starts hidden and the reset button stays gone; the fetch callback binds again later.
        setupViews();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-out to the bottom replaces the default exit
        // animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_FILTER);
    }

    /**
     * The group is told by the item's title, which each bind method sets to its type string; each
     * group copies a different item field into a different filterParam field. For example, a MIC
     * click stores the item's count (-1, 0 or 1) as the sort type. Only the clicked group is then
     * rebound, which finds its cached list and just updates selection.
     */
    public class TagClickListener implements OnTagClickListener {

        @Override
        public void onTagClick(View view, LoungeItem item) {
            final String type = item.getTitle();
            if (StringUtils.isEqual(type, "PLATFORM")) {
                filterParam.setTag(item.getLabel());
                bindPlatformTags();
            } else if (StringUtils.isEqual(type, "MODE")) {
                filterParam.setMemberCount(item.getItemId());
                bindModeTags();
            } else if (StringUtils.isEqual(type, "MIC")) {
                filterParam.setSortType(item.getCount());
                bindMicTags();
            } else if (StringUtils.isEqual(type, "REGION")) {
                filterParam.setMaxLevel(item.getSubId());
                bindRegionTags();
            } else if (StringUtils.isEqual(type, "STATE")) {
                filterParam.setSortOption(item.getSlot());
                bindStateTags();
            }
        }
    }

    /**
     * Entry point for both the first fetch and the retry button, so it first restores the scroll
     * view and hides the network error view.
     */
    public void loadLfgLounges() {
        if (filterBinding == null || filterBinding.scrollView == null) {
            return;
        }

        filterBinding.scrollView.setVisibility(View.VISIBLE);
        filterBinding.networkError.getRoot().setVisibility(View.GONE);

        LoungeService service = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();
        ApiCallExecutor.getInstance().execute(service.getLfgLounges(), new ProgressApiCallback<List<Lounge>>(this) {
            @Override
            public void onSuccess(List<Lounge> lounges) {
                super.onSuccess(lounges);
                // Cleared first so a retry after an earlier success does not append duplicate
                // lounges.
                loungeNos.clear();
                filterParamsByLoungeNo.clear();

                if (lounges != null) {
                    int size = lounges.size();
                    for (int i = 0; i < size; i++) {
                        Lounge lounge = lounges.get(i);
                        // Maps lounge fields onto filter fields: name to keyword, icon URL to
                        // title, LFG board number to min level, the recommended flag to
                        // filterEnabled, plus the platform, mode and region lists that feed the
                        // tag groups.
                        LoungeFilterParam params = new LoungeFilterParam();
                        params.setLoungeNo(lounge.getLoungeNo());
                        params.setKeyword(lounge.getLoungeName());
                        params.setTitle(lounge.getIconUrl());
                        params.setMinLevel(lounge.getLfgBoardNo());
                        params.setFilterEnabled(lounge.isRecommended());
                        params.setPlatforms(lounge.getGamePlatformList());
                        params.setGameModes(lounge.getLoungeGameModeResponses());
                        params.setRegions(lounge.getLoungeRegionResponses());

                        loungeNos.add(lounge.getLoungeNo());
                        filterParamsByLoungeNo.put(lounge.getLoungeNo(), params);
                    }
                }

                // Both collections must be non-empty because onEmpty reads loungeNos.get(0).
                if (filterParamsByLoungeNo.size() > 0 && loungeNos.size() > 0) {
                    // Picks which stored file to load: the preference value read with
                    // "filterForRecent", unless filterKey is non-empty.
                    String filterRecent = LoungePreference.prefs().getLfgFilter("filterForRecent");
                    if (StringUtils.isNotEmpty(filterKey)) {
                        filterRecent = filterKey;
                    }
                    ObjectFileStorage.loadParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), filterRecent, LoungeFilterParam.class,
                            new ObjectFileStorage.LoadCallback<LoungeFilterParam>() {
                                @Override
                                public void onLoaded(LoungeFilterParam savedFilter) {
                                    // A saved filter only counts if its lounge number matches a
                                    // fetched lounge; its choices are copied onto that lounge's
                                    // fresh param, so the option lists come from the server and
                                    // the selections from storage.
                                    if (savedFilter != null) {
                                        long loungeNo = savedFilter.getLoungeNo();
                                        filterParam = filterParamsByLoungeNo.get(loungeNo);
                                        if (filterParam != null) {
                                            selectedLoungeNo = loungeNo;
                                            filterParam.setLoungeNo(savedFilter.getLoungeNo());
                                            filterParam.setKeyword(savedFilter.getKeyword());
                                            filterParam.setTitle(savedFilter.getTitle());
                                            filterParam.setTag(savedFilter.getTag());
                                            filterParam.setMemberCount(savedFilter.getMemberCount());
                                            filterParam.setSortType(savedFilter.getSortType());
                                            filterParam.setMaxLevel(savedFilter.getMaxLevel());
                                            filterParam.setSortOption(savedFilter.getSortOption());

                                            if (filterBinding.scrollView != null) {
                                                // Posted to the scroll view so binding runs on the
                                                // main thread.
                                                filterBinding.scrollView.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bindPlatformTags();
                                                        bindModeTags();
                                                        bindMicTags();
                                                        bindRegionTags();
                                                        bindStateTags();
                                                    }
                                                });

                                                // Skips the fallback; when the scroll view is null,
                                                // control falls through to onEmpty instead.
                                                return;
                                            }
                                        }
                                    }
                                    // No usable saved filter: fall back to the first lounge
                                    onEmpty();
                                }

                                @Override
                                public void onEmpty() {
                                    // Also reached when storage has nothing; takes the first
                                    // lounge in server order with the selections it was built
                                    // with.
                                    long selLoungeNo = loungeNos.get(0);
                                    filterParam = filterParamsByLoungeNo.get(selLoungeNo);

                                    if (filterBinding.scrollView != null) {
                                        filterBinding.scrollView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                bindPlatformTags();
                                                bindModeTags();
                                                bindMicTags();
                                                bindRegionTags();
                                                bindStateTags();
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // A failed fetch shows the same error view as an empty lounge list.
                showEmptyState();
            }

            // Hides the filter and shows the network error view. Its retry button re-runs
            // loadLfgLounges, which restores the scroll view.
            private void showEmptyState() {
                if (filterBinding == null || filterBinding.scrollView == null) {
                    return;
                }
                filterBinding.scrollView.setVisibility(View.GONE);
                filterBinding.networkError.getRoot().setVisibility(View.VISIBLE);
                // setOnClickListener replaces any earlier listener, so repeated errors do not
                // stack retries.
                filterBinding.networkError.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadLfgLounges();
                    }
                });
            }
        });
    }

    /**
     * A filter passed in the intent is used as-is and no lounge fetch happens; filterKey is read
     * either way.
     */
    public void readIntentExtras() {
        Intent intent = getIntent();
        filterParam = intent.getParcelableExtra("lfg_filter_param");
        filterKey = getIntent().getStringExtra("lfg_filter_key");

        if (filterParam == null) {
            loadLfgLounges();
        }
    }

    /**
     * Platform tags go into the micFilter container, whose visibility setPlatformSectionVisible
     * controls. The section is shown whenever filterParam exists, even with no platforms. Index 0
     * is the "all platforms" item, so with 3 platforms the list holds 4 items and item i mirrors
     * platform i-1.
     */
    private void bindPlatformTags() {
        ArrayList<LoungeItem> platformTags = tagsByType.get("PLATFORM");
        if (filterParam != null) {
            setPlatformSectionVisible(true);
            boolean asUpdate = false;
            if (!filterParam.getPlatforms().isEmpty()) {
                // A size match means the existing views can be reused, so only each item's name
                // and code label are refreshed in place.
                if (platformTags != null && platformTags.size() == filterParam.getPlatforms().size() + 1) {
                    asUpdate = true;
                    for (int i = 1; i < platformTags.size(); i++) {
                        platformTags.get(i).subtitle = filterParam.getPlatforms().get(i - 1).getName();
                        platformTags.get(i).withLabel(filterParam.getPlatforms().get(i - 1).getCode());
                    }
                } else {
                    // Old views are removed before rebuilding so the group does not show two sets
                    // of tags.
                    filterBinding.micFilter.removeAllViews();

                    if (platformTags != null) {
                        platformTags.clear();
                    }
                    platformTags = new ArrayList<>();
                    platformTags.add(new LoungeItem("PLATFORM", ResourceUtil.getString(R.string.all_platform)));
                    for (Lounge.LoungeGamePlatform p : filterParam.getPlatforms()) {
                        platformTags.add(new LoungeItem("PLATFORM", p.getName(), p.getFilterOnIconUrl(), p.getFilterOffIconUrl()).withLabel(p.getCode()));
                    }
                    tagsByType.put("PLATFORM", platformTags);
                }
            }

            if (platformTags != null) {
                for (LoungeItem item : platformTags) {
                    if (!asUpdate) {
                        filterBinding.micFilter.addView(createTagView(item, tagClickListener));
                    }
                    // Selects the item whose label equals filterParam's tag.
                    item.setSelected(item.isLabelEqual(filterParam.getTag()));
                }
            }

        } else {
            setPlatformSectionVisible(false);
        }
    }

    /**
     * Same build-or-update scheme as platforms, keyed on the game-mode list; the section is hidden
     * when the lounge has no game modes.
     */
    private void bindModeTags() {
        if (filterParam != null) {
            if (!filterParam.getGameModes().isEmpty()) {
                setModeSectionVisible(true);

                boolean asUpdate = false;
                ArrayList<LoungeItem> modeTags = tagsByType.get("MODE");

                if (modeTags != null && modeTags.size() == (filterParam.getGameModes().size() + 1)) {
                    asUpdate = true;
                    for (int i = 1; i < modeTags.size(); i++) {
                        modeTags.get(i).subtitle = filterParam.getGameModes().get(i - 1).getGameMode();
                        modeTags.get(i).withId(filterParam.getGameModes().get(i - 1).getGameModeNo());
                    }
                } else {
                    filterBinding.modeFilter.removeAllViews();

                    if (modeTags != null) {
                        modeTags.clear();
                    }
                    modeTags = new ArrayList<>();
                    modeTags.add(new LoungeItem("MODE", ResourceUtil.getString(R.string.all_gameMode)));
                    for (Lounge.LoungeGameMode m : filterParam.getGameModes()) {
                        modeTags.add(new LoungeItem("MODE", m.getGameMode()).withId(m.getGameModeNo()));
                    }
                    tagsByType.put("MODE", modeTags);
                }
                if (modeTags != null) {
                    // Used only as a mutable flag inside the loop: compareAndSet(false, val)
                    // latches true once any item matches and never goes back.
                    AtomicBoolean isAnySelected = new AtomicBoolean(false);
                    for (LoungeItem item : modeTags) {
                        if (!asUpdate) {
                            filterBinding.modeFilter.addView(createTagView(item, tagClickListener));
                        }
                        boolean val = item.hasId(filterParam.getMemberCount());
                        isAnySelected.compareAndSet(false, val);
                        item.setSelected(val);
                    }

                    // When memberCount matches no mode, such as a saved mode number this lounge no
                    // longer lists, it is reset to 0 and the "all" item at index 0 is selected.
                    if (!isAnySelected.get() && !modeTags.isEmpty()) {
                        filterParam.setMemberCount(0L);
                        modeTags.get(0).setSelected(true);
                    }
                }
            } else {
                setModeSectionVisible(false);
            }
        } else {
            setModeSectionVisible(false);
        }
    }

    /**
     * Three fixed items with counts -1, 0 and 1, built once; after that, a cached list alone means
     * the views already exist. They go into the platformFilter container, which
     * setMicSectionVisible controls.
     */
    private void bindMicTags() {
        if (filterParam != null) {
            setMicSectionVisible(true);

            final boolean asUpdate;
            ArrayList<LoungeItem> micTags = tagsByType.get("MIC");

            if (micTags != null) {
                asUpdate = true;
            } else {
                asUpdate = false;
                micTags = new ArrayList<>();
                micTags.add(new LoungeItem("MIC", ResourceUtil.getString(R.string.lfg_noti_mic_not_requered)).withCount(-1));
                micTags.add(new LoungeItem("MIC", ResourceUtil.getString(R.string.lfg_noti_mic_required)).withCount(0));
                micTags.add(new LoungeItem("MIC", ResourceUtil.getString(R.string.lfg_noti_mic_no)).withCount(1));
                tagsByType.put("MIC", micTags);
            }

            if (micTags != null) {

                for (LoungeItem item : micTags) {
                    if (!asUpdate) {
                        filterBinding.platformFilter.addView(createTagView(item, tagClickListener));
                    }
                    // Selects the item whose count equals filterParam's sort type.
                    item.setSelected(item.hasCount(filterParam.getSortType()));
                }
            }
        } else {
            setMicSectionVisible(false);
        }
    }

    /**
     * Two fixed items with slots 0 and 1, built once; the one whose slot equals filterParam's sort
     * option is selected.
     */
    private void bindStateTags() {
        if (filterParam != null) {

            setStateSectionVisible(true);

            final boolean asUpdate;
            ArrayList<LoungeItem> stateTags = tagsByType.get("STATE");

            if (stateTags != null) {
                asUpdate = true;
            } else {
                asUpdate = false;
                stateTags = new ArrayList<>();
                stateTags.add(new LoungeItem("STATE", ResourceUtil.getString(R.string.lfg_state_any)).withSlot(0));
                stateTags.add(new LoungeItem("STATE", ResourceUtil.getString(R.string.lfg_state_available)).withSlot(1));
                tagsByType.put("STATE", stateTags);
            }
            if (stateTags != null) {
                for (LoungeItem item : stateTags) {
                    if (!asUpdate) {
                        filterBinding.stateFilter.addView(createTagView(item, tagClickListener));
                    }
                    item.setSelected(item.hasSlot(filterParam.getSortOption()));
                }
            }
        } else {
            setStateSectionVisible(false);
        }
    }

    /**
     * Shown only when the filter has regions; otherwise follows bindModeTags, matching region
     * codes against maxLevel.
     */
    private void bindRegionTags() {
        if (filterParam != null && !filterParam.getRegions().isEmpty()) {

            setRegionSectionVisible(true);

            boolean asUpdate = false;
            ArrayList<LoungeItem> regionTags = tagsByType.get("REGION");

            if (regionTags != null && regionTags.size() == (filterParam.getRegions().size() + 1)) {
                asUpdate = true;

                for (int i = 1; i < regionTags.size(); i++) {
                    regionTags.get(i).subtitle = filterParam.getRegions().get(i - 1).getName();
                    regionTags.get(i).withSubId(filterParam.getRegions().get(i - 1).getRegionCode());
                }
            } else {
                if (regionTags != null) {
                    regionTags.clear();
                }
                regionTags = new ArrayList<>();
                regionTags.add(new LoungeItem("REGION", ResourceUtil.getString(R.string.lfg_all_region)));
                for (Lounge.LoungeGameRegion r : filterParam.getRegions()) {
                    regionTags.add(new LoungeItem("REGION", r.getName()).withSubId(r.getRegionCode()));
                }
                tagsByType.put("REGION", regionTags);
            }
            if (regionTags != null) {
                AtomicBoolean isAnySelected = new AtomicBoolean(false);
                for (LoungeItem item : regionTags) {
                    if (!asUpdate) {
                        filterBinding.regionFilter.addView(createTagView(item, tagClickListener));
                    }
                    boolean val = item.hasSubId(filterParam.getMaxLevel());
                    isAnySelected.compareAndSet(false, val);
                    item.setSelected(val);
                }

                // With no matching region code, maxLevel falls back to 0 and the "all regions"
                // item is selected.
                if (!isAnySelected.get() && !regionTags.isEmpty()) {
                    filterParam.setMaxLevel(0L);
                    regionTags.get(0).setSelected(true);
                }
            }
        } else {
            setRegionSectionVisible(false);
        }
    }

    public void setupViews() {
        // Created before any binding because createTagView hands this listener to every tag view.
        tagClickListener = new TagClickListener();
        bindPlatformTags();
        bindModeTags();
        bindMicTags();
        bindRegionTags();
        bindStateTags();

        // Decided once at setup, so a filter that arrives later from the fetch does not change it.
        if (filterParam != null) {
            filterBinding.resetButton.setVisibility(View.VISIBLE);
        } else {
            filterBinding.resetButton.setVisibility(View.GONE);
        }

        filterBinding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterParam == null) {
                    return;
                }

                // Same per-lounge key that the result button saves under.
                String filterDefaultKey = "filterForLoungeDefault_" + filterParam.getLoungeNo();

                // Clears the preference and deletes this lounge's default file and the
                // "filterForRecent" file before returning.
                LoungePreference.prefs().setLfgFilter(null);
                ObjectFileStorage.delete(filterDefaultKey);
                ObjectFileStorage.delete("filterForRecent");

                // Resets filterParam in place and returns that object with RESULT_OK.
                filterParam.reset();
                Intent intent = new Intent();
                intent.putExtra("lfg_filter_param", filterParam);

                setResult(RESULT_OK, intent);

                finish();
            }
        });

        filterBinding.scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The toolbar shadow shows only while the content is scrolled away from the top.
                if (filterBinding.scrollView.getScrollY() > 0) {
                    filterBinding.toolbarShadow.setVisibility(View.VISIBLE);
                } else {
                    filterBinding.toolbarShadow.setVisibility(View.GONE);
                }
            }
        });

        filterBinding.resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent();
                if (filterParam != null) {
                    // The async saves get this separate LoungeFilterParam object, while
                    // filterParam itself is registered and returned.
                    final LoungeFilterParam final_filter = new LoungeFilterParam(filterParam);

                    // Saved under filterKey when given, since loadLfgLounges prefers that name on
                    // the next open.
                    if (StringUtils.isNotEmpty(filterKey)) {
                        ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), filterKey, final_filter);
                    }

                    // Saves a per-lounge default, deletes the "filterForRecent" file and stores
                    // the default's name in the preference.
                    final String default_filter = "filterForLoungeDefault_" + final_filter.getLoungeNo();
                    ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), default_filter, final_filter);
                    ObjectFileStorage.delete("filterForRecent");
                    LoungePreference.prefs().setLfgFilter(default_filter);

                    // Registers the filter in ObjectRegistry under LoungeFragment's class, in
                    // addition to returning it as a result extra.
                    ObjectRegistry.getInstance().register(LoungeFragment.class, filterParam);
                    intent.putExtra("lfg_filter_param", filterParam);
                    setResult(RESULT_OK, intent);
                }

                // Finishes even without a filter, in which case no result is set.
                finish();
            }
        });
    }

    public void setModeSectionVisible(boolean visible) {
        filterBinding.modeLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterBinding.modeFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRegionSectionVisible(boolean visible) {
        filterBinding.regionLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterBinding.regionFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the platformLabel/platformFilter pair, which bindMicTags fills with mic tags.
     */
    public void setMicSectionVisible(boolean visible) {
        filterBinding.platformLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterBinding.platformFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the micLabel/micFilter pair, which bindPlatformTags fills with platform tags.
     */
    public void setPlatformSectionVisible(boolean visible) {
        filterBinding.micLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterBinding.micFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStateSectionVisible(boolean visible) {
        filterBinding.stateLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
        filterBinding.stateFilter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Set as the filter handler on each tag view's binding; TagClickListener is its only
     * implementation here.
     */
    public interface OnTagClickListener {
        void onTagClick(View view, LoungeItem label);
    }

    public View createTagView(LoungeItem tag, OnTagClickListener listener) {
        // Inflated with no parent, so layout params are set by hand below: wrap content, with an
        // 8dp right margin and a 10dp top margin.
        ViewLfgFilterTagBinding tagBinding = DataBindingUtil.inflate(LayoutInflater.from(LfgFilterActivity.this), R.layout.view_lfg_filter_tag, null, false);

        tagBinding.setLoungeItem(tag);
        tagBinding.setFilterHandler(listener);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = ScreenUtil.getInstance().dpToPx(8.0F);
        layoutParams.topMargin = ScreenUtil.getInstance().dpToPx(10.0F);

        tagBinding.getRoot().setLayoutParams(layoutParams);

        return tagBinding.getRoot();
    }

}

/*
 * Lets the user set a trading filter for one lounge board and returns it to the caller as a
 * TradingFilterParam. start decides which trading form to open, the screen downloads that form,
 * and buildFilters turns it into rows: a title row, an optional goods row, and one row per list,
 * grid or checkbox-group property. FilterItem holds each row's observable value, options and tags,
 * FilterClickListener opens the pickers that write into those rows, and FilterState owns every
 * row. FilterState also moves values between the rows and TradingFilterParam, through applyParam
 * when opening and buildParam when submitting. Picking a different title reloads the form and
 * rebuilds the property rows, while the submitted form code is saved per lounge and board for the
 * next start.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Goods;
import com.peldatia.android.api.service.bang.entity.board.Property;
import com.peldatia.android.api.service.bang.entity.board.TradingCreateForm;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractTradingFilterTagBinding;
import com.peldatia.android.moot.binding.AbstractTradingFilterBinding;
import com.peldatia.android.moot.binding.AbstractTradingFilterItemBinding;
import com.peldatia.android.moot.binding.ActTradingFilterBinding;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.popup.board.BoardPopup;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TradingFilterActivity extends BaseActivity {
    /**
     * Lounge number and board come from the launch intent and are reused for every form request
     * and as the key of the saved form code.
     */
    long loungeNo;
    Board board;
    ActTradingFilterBinding binding;
    /**
     * Latest successfully loaded form; the goods picker reads its goods list and placeholder from
     * here, so it stays null until a load succeeds.
     */
    TradingCreateForm tradingCreateForm;
    FilterClickListener clickListener;
    /**
     * Created in readExtras before the first request, because the request's success path writes
     * straight into it.
     */
    FilterState filterState;
    /**
     * Replaced by an empty param when the intent carries none, so the first successful load always
     * applies it; it is then cleared, and later loads skip it.
     */
    TradingFilterParam pendingParam;  // 폼 로드 시 적용할 pending param

    /**
     * Constant names are compared with API property input-type names and with FilterItem.inputType
     * strings, so renaming a constant changes how rows are built and restored.
     */
    public enum FilterType {
        FORM_TYPE,
        GOODS,
        LIST_SELECT,
        GRID_SELECT,
        CHECKBOX;

        /**
         * Only an exact constant name matches; any other name, including an input type not listed
         * here, is read as LIST_SELECT, so such a property still gets a plain list picker.
         */
        public static FilterType fromName(final String name) {
            for (FilterType filterType: FilterType.values()) {
                if (StringUtils.isEqual(filterType.name(), name)) {
                    return filterType;
                }
            }
            return FilterType.LIST_SELECT;
        }
    }

    /**
     * A form code of zero or below means none was asked for. In that case the code last saved for
     * this lounge and board is used if it is positive, and otherwise the user picks a title first.
     * Example: start with code 0 and a saved code of 12 opens form 12 directly, while a saved 0
     * shows the title picker.
     */
    public static void start(final Activity activity, long loungeNo, Board board, int tradingFormCode, TradingFilterParam tradingParam) {
        if (tradingFormCode <= 0) {
            int lastFormCode = LoungePreference.prefs().getLastLfgFilterSaved(loungeNo, board.getBoardNo());
            if (lastFormCode > 0) {
                launch(activity, loungeNo, board, lastFormCode, tradingParam);
                return;
            }
            showFormPicker(activity, loungeNo, board, tradingParam);
            return;
        }
        launch(activity, loungeNo, board, tradingFormCode, tradingParam);
    }

    /**
     * Titles are listed in board order. The tapped row's text is matched back to the first form
     * with that title, so two forms sharing a title both open the earlier one, and a tap that
     * matches no title launches nothing.
     */
    private static void showFormPicker(final Activity activity, final long loungeNo, final Board board, final TradingFilterParam tradingParam) {
        ArrayList<String> tradingForms = new ArrayList<>();
        for (Board.TradingForm form : board.getTradingFormList()) {
            tradingForms.add(form.getTradingFormTitle());
        }
        DialogHelper.showList(activity, tradingForms, new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                String selectedFormTitle = ((TextView)v).getText().toString();
                for (Board.TradingForm form: board.getTradingFormList()) {
                    if (StringUtils.isEqual(selectedFormTitle, form.getTradingFormTitle())) {
                        launch(activity, loungeNo, board, form.getTradingFormCode(), tradingParam);
                        return;
                    }
                }
            }
        });
    }

    /**
     * The caller gets the result in onActivityResult under request code 3076; readExtras reads
     * these same four extra keys, so they must stay in step.
     */
    private static void launch(final Activity activity, final long loungeNo, final Board board, final int tradingFormCode, final TradingFilterParam tradingParam) {
        final Intent intent = new Intent(activity, TradingFilterActivity.class);
        intent.putExtra("lounge_no", loungeNo);
        intent.putExtra("board_obj", board);
        intent.putExtra("trading_filter_param", tradingParam);
        intent.putExtra("trading_form_code", tradingFormCode);
        activity.startActivityForResult(intent, 3076);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the sheet draw under the status bar.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The fade-in on entry is paired with the slide-out set in finish.
        overridePendingTransition(R.anim.fade_in, 0);
        binding = DataBindingUtil.setContentView(this, R.layout.act_trading_filter);
        // readExtras must run before bindListeners only for the intent fields; the listeners read
        // filterState and board later, when clicked.
        readExtras();
        bindListeners();
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish, inside finish itself, so it applies to
        // every way of closing: reset, close, the dimmed view and the result button.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the scene entry on every resume, including returns from another activity, not only
        // the first one.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_FILTER);
    }
    /**
     * Fetches one trading form for this lounge and board and rebuilds the property rows from it,
     * doing nothing if the layout is not bound. It is called once from readExtras with the
     * intent's code and again each time a different title is picked. The loading view stays up
     * until one of the two callbacks hides it.
     */
    public void loadTradingForm(int tradingFormCode) {
        if (binding == null || binding.loadingView == null) return;
        binding.loadingView.setVisibility(View.VISIBLE);
        ApiOptions preloadSkipOption = ApiOptions.PRELOAD_SKIP_API_OPTIONS;
        final BoardService boardService = BangApiCaller.getInstance().create(BoardService.class,
                preloadSkipOption);
        ApiCallExecutor.getInstance().enqueue(boardService.getTradingCreateForm(loungeNo, board.getBoardNo(), tradingFormCode),
                new ProgressApiCallback<TradingCreateForm>(this) {

                    // The order of steps matters. buildFilters makes fresh property rows, reset
                    // clears leftover goods and row values, the pending param restores values onto
                    // the new rows, and updateSubmitState runs last so the enabled state reflects
                    // the restored title. Applying the param before buildFilters would write into
                    // rows that are about to be thrown away.
                    private void applyForm(final TradingCreateForm result) {
                        super.onSuccess(result);
                        tradingCreateForm = result;
                        buildFilters(board.getTradingFormList(), result);
                        filterState.reset();
                        if (pendingParam != null) {
                            // The param's form code and title are overwritten with those of the
                            // loaded form, so applyParam's title step always selects the title of
                            // the form actually shown, whatever the caller passed.
                            pendingParam.setTradingFormCode(result.getTradingFormCode());
                            pendingParam.setSearchKeyword(result.getTradingFormTitle());
                            filterState.applyParam(pendingParam);
                            // Cleared so that later title changes start from empty rows instead of
                            // reapplying the caller's choices.
                            pendingParam = null;
                        }
                        filterState.updateSubmitState();
                    }

                    // On failure the current rows are left as they are and pendingParam is kept,
                    // so a later successful load still applies it.
                    @Override
                    public void onError(final ApiError apiError) {
                        super.onError(apiError);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(final TradingCreateForm result) {
                        // applyForm finishes updating the rows before the loading view is hidden.
                        applyForm(result);
                        hideLoading();
                    }

                    private void hideLoading() {
                        if (binding != null && binding.loadingView != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Reads the four extras written by launch, with 0 as the default for the numbers. filterState
     * must exist before loadTradingForm because the success path writes into it. A form code of 0
     * is requested as is, although start normally supplies a positive one.
     */
    public void readExtras() {
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        board = getIntent().getParcelableExtra("board_obj");
        int tryingTradingFormCode = getIntent().getIntExtra("trading_form_code", 0);
        pendingParam = getIntent().getParcelableExtra("trading_filter_param");
        filterState = new FilterState();
        if (pendingParam == null) pendingParam = new TradingFilterParam();
        loadTradingForm(tryingTradingFormCode);
    }

    /**
     * clickListener is created here, but buildFilters hands it to the row bindings, so the rows
     * rely on the form response being handled after this method has run.
     */
    public void bindListeners() {
        clickListener = new FilterClickListener();
        binding.resetButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                // Reset stores 0 as the saved form code, so the next start without a code shows
                // the title picker again. It returns RESULT_OK with no trading_filter_param extra,
                // unlike the result button.
                LoungePreference.prefs().setLastLfgFilterSaved(loungeNo, board.getBoardNo(), 0);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Close and the dimmed view both finish without calling setResult, so the caller receives
        // Android's default canceled result.
        binding.closeButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                finish();
            }
        });
        binding.dimmedView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                finish();
            }
        });
        binding.resultButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                // Before any form has loaded there is no title row, so the button only closes the
                // screen.
                if (filterState == null || filterState.formFilter == null) {
                    finish();
                    return;
                }
                // With no title chosen the tap is ignored; updateSubmitState normally keeps the
                // button disabled in this state anyway.
                if (!StringUtils.isNotEmpty(filterState.formFilter.value)) {
                    return;
                }
                // Only a code found among the title options is saved. getSelectedFormCode returns
                // 0 otherwise, and then the stored code is left untouched.
                int tradingFormCodeToSave = filterState.getSelectedFormCode();
                if (tradingFormCodeToSave > 0) {
                    LoungePreference.prefs().setLastLfgFilterSaved(loungeNo, board.getBoardNo(), tradingFormCodeToSave);
                }
                Intent intent = new Intent();
                TradingFilterParam param = filterState.buildParam();
                intent.putExtra("trading_filter_param", param);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        binding.secondValueIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                // Clears the goods choice by writing an empty name and icon and zero number and
                // option values. buildParam then leaves goods out because the name is empty.
                filterState.setGoodsSelection("", 0, "", 0, 0);
            }
        });
    }
    /**
     * Builds rows for one loaded form. The title row is made only once, from the board's form
     * list, and kept across reloads so its value survives a title change. The goods row is also
     * made once and afterwards relabeled and emptied for each new form. Property rows are rebuilt
     * from scratch on every call.
     */
    public void buildFilters(final List<Board.TradingForm> tradingForms, final TradingCreateForm tradingForm) {
        if (filterState.formFilter == null) {
            FilterItem formFilter = new FilterItem(FilterType.FORM_TYPE.name(), "Game Title", "Select", "");
            for (Board.TradingForm form: tradingForms) {
                // Each title maps to the key tradingFormTitle and its form code. Titles are map
                // keys, so a repeated title keeps the code of the last form that has it, while the
                // picker still lists it twice.
                formFilter.addOption(form.getTradingFormTitle(), new Pair<String, Integer>("tradingFormTitle", form.getTradingFormCode()));
            }
            binding.setFirstItem(formFilter);
            binding.setFirstListener(clickListener);
            filterState.formFilter = formFilter;
        }

        if (tradingForm.getGoodsList() != null && !tradingForm.getGoodsList().isEmpty()) {
            binding.secondItemLayout.setVisibility(View.VISIBLE);
            if (filterState.goodsFilter == null) {
                final FilterItem goodsFilter = new FilterItem(FilterType.GOODS.name(), tradingForm.getGoodsLabel(), tradingForm.getGoodsPlaceHolder(), "");
                binding.setSecondItem(goodsFilter);
                binding.setSecondListener(clickListener);
                filterState.goodsFilter = goodsFilter;
            } else {
                filterState.goodsFilter.setLabel(tradingForm.getGoodsLabel());
                // setLabel and setPlaceHolder send no change events, so notifyChange refreshes
                // every binding on this row at once. The row stays disabled until
                // updateSubmitState runs.
                filterState.goodsFilter.setEnabled(false);
                filterState.goodsFilter.setValue("");
                filterState.goodsFilter.setPlaceHolder(tradingForm.getGoodsPlaceHolder());
                filterState.goodsFilter.notifyChange();
            }
        } else {
            // A hidden goods row keeps its FilterItem, and the reset that follows in applyForm
            // empties its value, so buildParam leaves goods out for this form.
            binding.secondItemLayout.setVisibility(View.GONE);
        }

        // Views and filterState.filterItems are both cleared here, so only items from this load
        // stay in that list.
        binding.contentArea.removeAllViews();
        filterState.filterItems.clear();
        final ArrayList<FilterItem> simpleFilters = new ArrayList<>();
        final HashMap<String, FilterItem> checkboxFilters = new HashMap<>();
        for (final Property form : tradingForm.getPropertyList()) {
            // Unknown input types become LIST_SELECT through fromName, while FORM_TYPE and GOODS
            // fall through to default and get no row.
            FilterType filterType = FilterType.fromName(form.getInputTypeEnum().name());
            final FilterItem item;
            switch (filterType) {
                case LIST_SELECT:
                case GRID_SELECT:
                    // Each option name maps to the property id and the option code; buildParam
                    // later writes this pair out as key and count.
                    item = new FilterItem(form.getInputTypeEnum().name(), form.getLabel(), form.getPlaceHolder(), "");
                    item.setProperty(form);
                    for (Property.Option option: form.getOptionList()) {
                        item.addOption(option.getName(), new Pair<>(form.getPropertyId(), option.getCode()));
                    }
                    simpleFilters.add(item);
                    break;

                case CHECKBOX:
                    // Checkbox properties are grouped by group name. Each property becomes one
                    // option of its group, keyed by the property's label, with its property id and
                    // a fixed code of 1.
                    item = checkboxFilters.get(form.getGroupName());
                    FilterItem group = item != null ? item : new FilterItem(form.getInputTypeEnum().name(), form.getGroupName(), false);
                    if (item == null) {
                        checkboxFilters.put(form.getGroupName(), group);
                    }
                    group.addOption(form.getLabel(), new Pair<>(form.getPropertyId(), 1));
                    // If the list's last entry has the group's label, it is removed before the
                    // group is appended. Example: properties Mode/PvP (checkbox), Mode/PvE
                    // (checkbox) and Server (list) give [Mode], then [Mode] again, then [Mode,
                    // Server]. Only the last entry is checked, so this merging works for
                    // properties of one group that come one after another.
                    FilterItem lastGroup = simpleFilters.isEmpty() ? null : simpleFilters.get(simpleFilters.size() - 1);
                    if (lastGroup != null && StringUtils.isEqual(lastGroup.label, form.getGroupName())) {
                        simpleFilters.remove(lastGroup);
                    }
                    simpleFilters.add(group);
                    break;
                default:
                    break;
            }
        }

        // Every row is registered in filterItems, even when no view is made for it.
        for (FilterItem tradingFilter: simpleFilters) {
            filterState.filterItems.add(tradingFilter);
            View filterView = createFilterView(tradingFilter, clickListener);
            if (filterView != null) {
                binding.contentArea.addView(filterView);
            }
        }
        // Sets the new rows' enabled state from the current title right away; applyForm runs it
        // again after applying the param.
        filterState.updateSubmitState();
    }

    /**
     * Inflates the view for one property row. List and grid rows share one layout, and only their
     * click handling differs, in FilterClickListener. Any other type returns null.
     */
    public View createFilterView(final FilterItem filter, FilterClickListener clickListener) {
        LayoutInflater inflater = LayoutInflater.from(this);
        FilterType filterType = FilterType.fromName(filter.inputType);
        AbstractTradingFilterItemBinding itemBinding;
        switch (filterType) {
            case LIST_SELECT:
            case GRID_SELECT:
                itemBinding = DataBindingUtil.inflate(inflater, R.layout.view_trading_filter_select_list, null, false);
                itemBinding.setFilterItem(filter);
                itemBinding.setListener(clickListener);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemBinding.getRoot().setLayoutParams(layoutParams);
                return itemBinding.getRoot();
            case CHECKBOX:
                AbstractTradingFilterBinding checkBoxFilterBinding = DataBindingUtil.inflate(inflater, R.layout.view_trading_filter_select_checkbox, null, false);
                checkBoxFilterBinding.setFilterItem(filter);
                // One tag per option label. Its visibility starts from the row's enabled flag, and
                // updateSubmitState sets it again afterwards. Each tag is also added to
                // filter.checkboxes, which reset, updateSubmitState and buildParam walk.
                for (String checkboxLabel : filter.getOptionLabels()) {
                    LoungeItem tagItem = new LoungeItem(filter.inputType, checkboxLabel, null, null);
                    tagItem.setVisible(filter.enabled);
                    tagItem.setSelected(false);
                    AbstractTradingFilterTagBinding itemTagBinding = DataBindingUtil.inflate(inflater, R.layout.view_trading_filter_tag, null, false);
                    ViewGroup.MarginLayoutParams tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 6dp above and 10dp to the right, each rounded up to whole pixels.
                    tagLayoutParams.topMargin = ScreenUtil.getInstance().dpToPxCeil(6.0F);
                    tagLayoutParams.rightMargin = ScreenUtil.getInstance().dpToPxCeil(10.0F);
                    itemTagBinding.setFilterItem(tagItem);
                    itemTagBinding.setListener(new LfgFilterActivity.OnTagClickListener() {
                        @Override
                        public void onTagClick(final View v, final LoungeItem item) {
                            // Toggles the tapped tag, then setCheckboxValue sets every tag in the
                            // same group with the same subtitle to that state, which buildParam
                            // reads on submit.
                            item.setSelected(!item.isSelected());
                            filterState.setCheckboxValue(filter.label, item.subtitle, item.isSelected());
                        }
                    });
                    checkBoxFilterBinding.multilineView.addView(itemTagBinding.getRoot(), (ViewGroup.LayoutParams)tagLayoutParams);
                    filter.checkboxes.add(tagItem);
                }
                FrameLayout.LayoutParams layoutCheckboxParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                checkBoxFilterBinding.getRoot().setLayoutParams(layoutCheckboxParams);
                return checkBoxFilterBinding.getRoot();
            default:
                return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Owns the title row, the goods row and the current form's property rows. Only property rows
     * are in filterItems, so label lookups in setFilterValue and setCheckboxValue never reach the
     * title or goods row.
     */
    public class FilterState {
        TradingFilterActivity.FilterItem formFilter;
        TradingFilterActivity.FilterItem goodsFilter;
        ArrayList<TradingFilterActivity.FilterItem> filterItems = new ArrayList<>();

        /**
         * Clears the goods choice and every property row's value and tags but not the title row,
         * so a chosen title survives the reset that follows each load.
         */
        public void reset() {
            if (goodsFilter != null) {
                goodsFilter.setValue("");
                goodsFilter.setGoodsNo(0);
                goodsFilter.setIconUrl("");
                goodsFilter.setGoodsOptionCode(0);
                goodsFilter.setGoodsOptionValue(0);
            }
            if (this.filterItems != null) {
                for (TradingFilterActivity.FilterItem filter : this.filterItems) {
                    filter.setValue("");
                    for (LoungeItem tagItem : filter.getCheckboxes()) {
                        tagItem.setSelected(false);
                    }
                }
            }
        }

        /**
         * This is the single gate for the whole screen. A non-empty title value enables the goods
         * row and every property row, shows every checkbox tag and enables the result button, and
         * an empty one turns all of them off. formFilter must already be set, as buildFilters
         * does.
         */
        public void updateSubmitState() {
            boolean isFormSelected = StringUtils.isNotEmpty(formFilter.value);
            if (goodsFilter != null) {
                goodsFilter.setEnabled(isFormSelected);
            }
            if (filterItems != null) {
                for (TradingFilterActivity.FilterItem filterItem: filterItems) {
                    if (filterItem != null) {
                        filterItem.setEnabled(isFormSelected);
                    }
                    if (filterItem.getCheckboxes() != null) {
                        for (LoungeItem item: filterItem.getCheckboxes()) {
                            item.setVisible(isFormSelected);
                        }
                    }
                }
            }
            binding.resultButton.setEnabled(isFormSelected);
        }

        /**
         * Returns the title row so the caller can read its options; it is null before the first
         * load.
         */
        public TradingFilterActivity.FilterItem selectFormTitle(String formTitle) {
            if (formFilter != null) {
                formFilter.setValue(formTitle);
            }
            return formFilter;
        }

        /**
         * Writes all five goods fields together. With no goods row it changes nothing and returns
         * null.
         */
        public TradingFilterActivity.FilterItem setGoodsSelection(String goodsName, long goodsNo, String iconUrl, int goodsOptionCode, int goodsOptionValue) {
            if (goodsFilter != null) {
                goodsFilter.setValue(goodsName);
                goodsFilter.setIconUrl(iconUrl);
                goodsFilter.setGoodsOptionCode(goodsOptionCode);
                goodsFilter.setGoodsOptionValue(goodsOptionValue);
                goodsFilter.setGoodsNo(goodsNo);
            }
            return goodsFilter;
        }

        /**
         * Sets the first property row whose label matches, so a later row with the same label is
         * never reached. It returns null when nothing matches, for example for the title or goods
         * label.
         */
        public TradingFilterActivity.FilterItem setFilterValue(String label, String value) {
            for (TradingFilterActivity.FilterItem filter: this.filterItems) {
                if (StringUtils.isEqual(filter.label, label)) {
                    filter.setValue(value);
                    return filter;
                }
            }
            return null;
        }

        /**
         * Finds the first row with the group label and sets every tag in it whose subtitle
         * matches. It returns that row even when no tag matched.
         */
        public TradingFilterActivity.FilterItem setCheckboxValue(String label, String checkboxName, boolean selected) {
            for (TradingFilterActivity.FilterItem filter: this.filterItems) {
                if (StringUtils.isEqual(filter.label, label)) {
                    for (LoungeItem loungeTag: filter.getCheckboxes()) {
                        if (StringUtils.isEqual(loungeTag.getSubtitle(), checkboxName)) {
                            loungeTag.setSelected(selected);
                        }
                    }
                    return filter;
                }
            }
            return null;
        }

        /**
         * Maps the chosen title back to its form code. Example: title options A→7 and B→9 with
         * value B give 9, and an empty or unknown value gives 0.
         */
        public int getSelectedFormCode() {
            final String value = formFilter.getValue();
            Pair<String, Integer> keyCodePair = formFilter.optionCodes.get(value);
            if (keyCodePair != null) {
                return keyCodePair.second;
            }
            return 0;
        }

        /**
         * Restores a param made by buildParam, reading each field from where buildParam wrote it.
         * searchKeyword becomes the title, and sellerName, category, sortOrder and limit become
         * the goods name, icon, option code and option value. Each property is then restored by
         * its code field.
         */
        public void applyParam(TradingFilterParam param) {
            if (param == null) return;

            if (param.getTradingFormCode() > 0) {
                TradingFilterActivity.this.filterState.selectFormTitle(param.getSearchKeyword());
            }

            if (param.getGoodsNo() > 0) {
                TradingFilterActivity.this.filterState.setGoodsSelection(param.getSellerName(), param.getGoodsNo(), param.getCategory(), param.getSortOrder(), param.getLimit());
            }

            if (param.getFilterProperties() != null) {
                for (TradingFilterParam.FilterProperty property: param.getFilterProperties()) {
                    if (property == null) continue;
                    // code holds the row's input type name, so fromName picks the restore path for
                    // each entry.
                    FilterType filterType = TradingFilterActivity.FilterType.fromName(property.code);
                    switch (filterType) {
                        case CHECKBOX:
                            // For checkbox entries, valueText is the group label and label is the
                            // tag. count is the option code, which buildFilters fixes at 1, so a
                            // saved tag comes back selected and any other count deselects it.
                            if (property.getCount() == 1) {
                                TradingFilterActivity.this.filterState.setCheckboxValue(property.getValueText(), property.getLabel(), (property.getCount() == 1));
                            } else {
                                TradingFilterActivity.this.filterState.setCheckboxValue(property.getValueText(), property.getLabel(), false);
                            }

                            break;
                        default:
                            // List and grid entries are restored by row label, using extra, which
                            // holds the chosen option name. key and count are not read because
                            // buildParam derives them again from that name.
                            TradingFilterActivity.this.filterState.setFilterValue(property.getLabel(), property.getExtra());
                            break;
                    }

                }
            }
        }

        /**
         * Builds the result from the current rows. The title is included only when its value is a
         * known option, goods only when a goods name is set, and each property row only when its
         * value or a selected tag maps to an option code. A row left empty adds nothing.
         */
        public TradingFilterParam buildParam() {
            TradingFilterParam param = new TradingFilterParam();
            final String value = formFilter.getValue();
            Pair<String, Integer> keyCodePair = formFilter.optionCodes.get(value);
            if (keyCodePair != null) {
                param.searchKeyword = value;
                param.tradingFormCode = keyCodePair.second;
            }
            if (TradingFilterActivity.this.filterState.goodsFilter != null) {
                final String sellerName = TradingFilterActivity.this.filterState.goodsFilter.getValue();
                if (StringUtils.isNotEmpty((CharSequence)sellerName)) {
                    param.sellerName = sellerName;
                    param.goodsNo = TradingFilterActivity.this.filterState.goodsFilter.goodsNo;
                    param.category = TradingFilterActivity.this.filterState.goodsFilter.iconUrl;
                    param.sortOrder = TradingFilterActivity.this.filterState.goodsFilter.goodsOptionCode;
                    param.limit = TradingFilterActivity.this.filterState.goodsFilter.goodsOptionValue;
                }
            }
            for (TradingFilterActivity.FilterItem filter: TradingFilterActivity.this.filterState.filterItems) {
                if (filter == null) { continue; }
                final FilterType filterType = TradingFilterActivity.FilterType.fromName(filter.inputType);
                final Pair<String, Integer> optionKeyCode;
                switch (filterType) {
                    case LIST_SELECT:
                    case GRID_SELECT:
                        optionKeyCode = filter.optionCodes.get(filter.value);
                        if (optionKeyCode != null) {
                            // List and grid entry: label is the row label, code its input type,
                            // extra the chosen name, key the property id and count the option
                            // code, with valueText left empty.
                            TradingFilterParam.FilterProperty prop = new TradingFilterParam.FilterProperty();
                            prop.valueText = "";
                            prop.label = filter.label;
                            prop.code = filter.inputType;
                            prop.extra = filter.value;
                            prop.key = optionKeyCode.first;
                            prop.count = optionKeyCode.second;
                            param.filterProperties.add(prop);
                        }
                        break;
                    case CHECKBOX:
                        // One entry per selected tag, with the group label in valueText and the
                        // tag in label. count is always 1, the code buildFilters gives every
                        // checkbox option.
                        for (LoungeItem tag: filter.getCheckboxes()) {
                            if (tag.isSelected()) {
                                final Pair<String, Integer> tagKeyCode = filter.optionCodes.get(tag.subtitle);
                                if (tagKeyCode != null) {
                                    TradingFilterParam.FilterProperty tagProp = new TradingFilterParam.FilterProperty();
                                    tagProp.valueText = filter.label;
                                    tagProp.label = tag.subtitle;
                                    tagProp.code = filter.inputType;
                                    tagProp.key = tagKeyCode.first;
                                    tagProp.count = tagKeyCode.second;
                                    param.filterProperties.add(tagProp);
                                }
                            }
                        }
                        break;
                }
            }
            return param;
        }
    }
    /**
     * Observable model for one row, bound by the layouts. setValue, setEnabled and setIconUrl
     * notify their bindings, while the other setters change fields silently. optionLabels keeps
     * options in insertion order for pickers and tags, and optionCodes maps each label to a key
     * and code pair. The goods fields are filled only on the goods row.
     */
    public static class FilterItem extends BaseObservable {
        int goodsOptionValue;
        String iconUrl;
        long goodsNo;
        int goodsOptionCode;
        Property property;

        ArrayList<String> optionLabels = new ArrayList<String>();
        HashMap<String, Pair<String, Integer>> optionCodes = new HashMap<String, Pair<String, Integer>>();
        ArrayList<LoungeItem> checkboxes = new ArrayList<LoungeItem>();

        String inputType;
        String label;
        String placeHolder;
        boolean enabled;
        String value;

        /**
         * Rows built this way start disabled until updateSubmitState enables them.
         */
        public FilterItem(final String inputType, final String label, final String placeHolder, final String value) {
            this.inputType = inputType;
            this.label = label;
            this.placeHolder = placeHolder;
            this.value = value;
            this.enabled = false;
        }

        /**
         * Used for checkbox groups; placeHolder and value are left null until they are set.
         */
        public FilterItem(final String inputType, final String label, final boolean enabled) {
            this.inputType = inputType;
            this.label = label;
            this.enabled = enabled;
        }

        public void setGoodsNo(long goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setIconUrl(String url) {
            this.iconUrl = url;
            notifyPropertyChanged(407);
        }
        public void setGoodsOptionCode(int goodsOptionCode) {
            this.goodsOptionCode = goodsOptionCode;
        }
        public void setGoodsOptionValue(int goodsOptionValue) {
            this.goodsOptionValue = goodsOptionValue;
        }

        public void setLabel(final String label) { this.label = label; }

        public void setPlaceHolder(final String placeHolder) { this.placeHolder = placeHolder; }

        public ArrayList<LoungeItem> getCheckboxes() { return checkboxes; }
        public ArrayList<String> getOptionLabels() { return optionLabels; }

        public void setProperty(Property property) { this.property = property; }

        public Property getProperty() { return this.property; }
        public void addOption(final String label, final Pair<String, Integer> code) {
            this.optionLabels.add(label);
            this.optionCodes.put(label, code);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
            this.notifyPropertyChanged(381);
        }

        public void setValue(final String value) {
            this.value = value;
            this.notifyPropertyChanged(151);
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getPlaceHolder() {
            return placeHolder;
        }

        /**
         * A disabled row is drawn at 40% opacity.
         */
        public float getAlpha() {
            return this.enabled ? 1F : 0.4F;
        }

        public String getValue() {
            return value;
        }

        public boolean isEnabled() { return enabled; }
    }

    /**
     * Receives row clicks from the bindings and writes each pick back into a FilterItem value,
     * which the bound views and buildParam then read.
     */
    public class FilterClickListener {
        /**
         * Empties the row, then the first property row with the same label. For the goods row only
         * the name is emptied, which is enough for buildParam to leave goods out.
         */
        public void onClear(final View view, final FilterItem selection) {
            selection.setValue("");
            TradingFilterActivity.this.filterState.setFilterValue(selection.label, "");
        }

        public void onSelect(final View view, final FilterItem selection) {
            FilterType filterType = FilterType.fromName(selection.inputType);
            final android.view.View.OnClickListener formListener;
            switch (filterType) {
                // The title and goods pickers open regardless of the enabled flag, while the list
                // and grid pickers open only when their row is enabled.
                case FORM_TYPE:
                    formListener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(final android.view.View v) {
                            if (!(v instanceof TextView)) {
                                return;
                            }
                            final String title = ((TextView)v).getText().toString();
                            // Picking the current title again does nothing. A new title is stored
                            // before the reload, so the updateSubmitState that runs after the load
                            // sees it, and its form code comes from the row's option map.
                            if (!StringUtils.isEqual(TradingFilterActivity.this.filterState.formFilter.value, title)) {
                                final FilterItem formFilter = TradingFilterActivity.this.filterState.selectFormTitle(title);
                                if (formFilter != null) {
                                    formFilter.setValue(title);
                                    Pair<String, Integer> keyCodePair = formFilter.optionCodes.get(title);
                                    TradingFilterActivity.this.loadTradingForm(keyCodePair.second);
                                }

                            }
                        }
                    };
                    DialogHelper.showList(TradingFilterActivity.this, selection.optionLabels, formListener).show();
                    break;
                case LIST_SELECT:
                    if (!selection.enabled) break;
                    final android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(final android.view.View v) {
                            if (!(v instanceof TextView)) {
                                return;
                            }
                            String title = ((TextView)v).getText().toString();
                            selection.setValue(title);
                            TradingFilterActivity.this.filterState.setFilterValue(selection.label, title);
                        }
                    };
                    DialogHelper.showList(TradingFilterActivity.this, selection.optionLabels, listener).show();
                    break;
                case CHECKBOX:
                    break;
                case GRID_SELECT:
                    if (!selection.enabled) break;
                    // The grid popup gets the row's Property and reports the picked option, whose
                    // name becomes the row value.
                    final BoardPopup.BoardPopupOptionListener mObjBoardPopupOptionListener = new BoardPopup.BoardPopupOptionListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {}
                        @Override
                        public void onDialogDismissed(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                        @Override
                        public void onOptionSelected(DialogInterface dialog, Property.Option item) {
                            selection.setValue(item.getName());
                            TradingFilterActivity.this.filterState.setFilterValue(selection.label, item.getName());
                            dialog.dismiss();
                        }
                    };
                    BoardPopup.show(TradingFilterActivity.this, selection.getProperty(), mObjBoardPopupOptionListener);
                    break;
                case GOODS:
                    // Needs tradingCreateForm, which is set only by a successful load; the goods
                    // row is shown only after one. The picked goods are stored with option code
                    // and value 0.
                    final ItemSearchDialog.BoardPopupItem popupItem = new ItemSearchDialog.BoardPopupItem(tradingCreateForm.getGoodsPlaceHolder(), ResourceUtil.getString(R.string.trading_create_goods_search_hint), tradingCreateForm.getGoodsList());
                    ItemSearchDialog.show(TradingFilterActivity.this, popupItem, new ItemSearchDialog.BoardPopupListener<Goods>() {
                        @Override
                        public void onItemSelected(DialogInterface dialog, final Goods item) {
                            dialog.dismiss();
                            if (TradingFilterActivity.this.filterState != null) {
                                if (item != null) {
                                    TradingFilterActivity.this.filterState.setGoodsSelection(item.getGoodsName(), item.getGoodsNo(), item.getIconUrl(), 0, 0);
                                }
                            }
                        }
                    });
                    break;
            }
        }
    }

}

/*
 * Shows a searchable picker dialog. Text typed in the input field is matched against the view
 * model's items by SearchScheduler, and the matches, padded with any default items, fill a
 * one-column list. BoardPopupItem holds the items, optional default items and suggestions, the
 * typed query and the selected item. It is shared by the dialog layout, the text watcher and each
 * row's click listener. showWithRecommended first fetches recommended QnA categories and uses them
 * as suggestions, with one fixed default category. A keyboard-visibility detector resizes the root
 * view as the soft keyboard shows or hides.
 */
package com.peldatia.android.moot.feature.popup.board;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SearchCallback;
import com.peldatia.android.commons.util.search.SearchScheduler;
import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.binding.DlgPopupTradeItemBinding;
import com.peldatia.android.moot.binding.PopupBoardItemBinding;
import com.peldatia.android.moot.customview.adapter.DataBindingViewHolder;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.feature.dialog.DialogDismissListener;
import com.peldatia.android.moot.feature.dialog.MvpDialog;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemSearchDialog<M extends SoundSearchAware> extends MvpDialog<ItemSearchDialog.BoardPopupItem, ItemSearchDialog.BoardPopupListener> {
    DlgPopupTradeItemBinding binding;

    protected InputMethodHelper keyboardHelper;
    protected KeyboardVisibilityDetector softKeyboardWatcher;

    SearchAdapter itemAdapter;

    public ItemSearchDialog(Context context) {
        super(context);
    }

    /**
     * Shows the given view model without any fetch. A BoardPopupItem built with the three-argument
     * constructor has no default items or suggestions.
     */
    public static void show(Activity activity, BoardPopupItem boardPopupItem, BoardPopupListener boardPopupListener) {
        ItemSearchDialog itemSearchDialog = new ItemSearchDialog(activity);
        itemSearchDialog.setViewModel(boardPopupItem);
        itemSearchDialog.setPresenter(boardPopupListener);
        itemSearchDialog.show();
    }

    /**
     * Creates QnaService with PRELOAD_SKIP_API_OPTIONS and runs the recommended-categories call
     * through ApiCallExecutor. The dialog is built only on the success path.
     */
    public static void showWithRecommended(Activity activity, List<QnaCategory> categories, BoardPopupListener boardPopupListener) {
        QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class, ApiOptions.PRELOAD_SKIP_API_OPTIONS);

        ApiCallExecutor.getInstance().execute(qnaService.getRecommendedQnaCategories(), new ProgressApiCallback<List<QnaCategory>>(activity) {
            @Override
            public void onSuccess(List<QnaCategory> qnaCategories) {
                showDialog(qnaCategories);
            }

            public void showDialog(List<QnaCategory> qnaCategories) {
                // Lets the base callback run its own success handling before the dialog is built.
                super.onSuccess(qnaCategories);

                // This is the only default item. The text watcher appends it to a non-empty
                // query's results when its id is not already among them.
                QnaCategory defaultCategory = new QnaCategory(1223331000L, "ETC");

                ItemSearchDialog itemSearchDialog = new ItemSearchDialog(activity);
                // The categories passed in become the searchable items, and the fetched
                // recommendations become the suggestions.
                itemSearchDialog.setViewModel(
                        new BoardPopupItem(ResourceUtil.getString(R.string.question_search_category_title), ResourceUtil.getString(R.string.question_search_category_hint), categories, new ArrayList<>(Arrays.asList(defaultCategory)), qnaCategories));
                itemSearchDialog.setPresenter(boardPopupListener);
                itemSearchDialog.show();
            }

        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dlg_popup_trade_item, null, false);
        setContentView(binding.getRoot());

        keyboardHelper = new InputMethodHelper(getContext());
        softKeyboardWatcher = new KeyboardVisibilityDetector();
        // Attaches to the decor view's root so the listener set in setListeners can resize the
        // layout when the keyboard changes.
        softKeyboardWatcher.attach(this.getWindow().getDecorView().getRootView());

        // The list and its adapter are built only while itemAdapter is still null. The adapter
        // shares the RecyclerView's LinearLayoutManager.
        if (itemAdapter == null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            itemAdapter = new SearchAdapter((LinearLayoutManager)binding.recyclerView.getLayoutManager());
            binding.recyclerView.setAdapter(itemAdapter);
            binding.recyclerView.setHasFixedSize(false);
        }

        bindData();
        setListeners();
    }

    protected void bindData() {
        binding.setDialog(this);
        binding.setViewModel(getViewModel());
        binding.setListener(getPresenter());

        // Suggestions exist only when the five-argument constructor received a non-empty list, as
        // showWithRecommended provides.
        if (binding.getViewModel().hasSuggestions()) {
            // 소프트 키보드를 감춘다.
            keyboardHelper.hideKeyboard(binding.inputField);
        } else {
            // 소프트 키보드를 보여준다.
            keyboardHelper.showKeyboard(binding.inputField);
        }
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    protected void setListeners() {
        // While the keyboard is visible, the root's height is set to the largestRemainHeight the
        // detector reports. When the keyboard hides, the height returns to MATCH_PARENT. The
        // height is changed on the existing LayoutParams, so requestLayout is called to apply it.
        softKeyboardWatcher.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, int largestRemainHeight, int entireHeight) {
                if(visible)
                    binding.root.getLayoutParams().height = largestRemainHeight;
                else
                    binding.root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.root.requestLayout();
            }
        });

        binding.inputField.addTextChangedListener(new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The trimmed text becomes the query, and setQuery notifies the layout.
                final String query = s.toString().trim();
                binding.getViewModel().setQuery(query);

                // With no item list there is nothing to search, so the list is hidden.
                if (binding.getViewModel().getItems() == null) {
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    // Searches a copy of the items for the query, passing 200L and 100 to
                    // SearchScheduler as given. The result is handled inside a post to the root
                    // view, so the list changes run on the UI thread.
                    SearchScheduler.scheduleSearch(new ArrayList<M>(binding.getViewModel().getItems()), query, 200L, 100, new SearchCallback<M>() {
                        @Override
                        public void onResult(final List<M> result) {
                            binding.getRoot().post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    // The previous list is cleared before deciding what to show.
                                    itemAdapter.clearItems(true, true);
                                    // For an empty query the search result is not used.
                                    // Suggestions are shown only while the field has focus;
                                    // otherwise the list is hidden.
                                    if (StringUtils.isNullOrEmpty(query)) {
                                        if (binding.getViewModel().hasSuggestions() && binding.inputField.hasFocus()) {
                                            itemAdapter.setItems(new ArrayList<M>(binding.getViewModel().getSuggestions()));
                                        } else {
                                            binding.recyclerView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // 결과에 없는 기본 항목을 덧붙인다.
                                        final List<M> defaultItems = binding.getViewModel().getDefaultItems();
                                        // Default items are merged by id. With no matches, all of
                                        // them are appended. Otherwise each default whose id
                                        // matches no result is added at the end. For example,
                                        // result ids [5, 9] with a default of id 9 stay [5, 9],
                                        // while a default of id 7 gives [5, 9, 7].
                                        if (defaultItems != null && !defaultItems.isEmpty()) {
                                            if (result.isEmpty()) {
                                                result.addAll(defaultItems);
                                            } else {
                                                for (M addItem : defaultItems) {
                                                    boolean exist = false;
                                                    for (SoundSearchAware item : result) {
                                                        if (item.getId() == addItem.getId()) {
                                                            exist = true;
                                                            break;
                                                        }
                                                    }
                                                    if (!exist) {
                                                        result.add(addItem);
                                                    }
                                                }
                                            }
                                        }
                                        // The list is hidden when even the default items leave
                                        // nothing to show.
                                        if (result.isEmpty()) {
                                            binding.recyclerView.setVisibility(View.GONE);
                                        } else {
                                            itemAdapter.setItems(result);
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
        binding.inputField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A backspace key event clears both the selected item and the stored query.
                // Returning false still lets the field delete the character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    binding.getViewModel().setSelectedItem(null);
                }
                return false;
            }
        });
        binding.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher with an empty query. The selection is then
                // cleared, which also resets the query to null.
                binding.inputField.setText(null);
                binding.getViewModel().setSelectedItem(null);
            }
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // This acts only on an empty field. Gaining focus sets the text to "" so the
                // watcher runs and can list suggestions. Losing focus hides the list.
                if (binding.inputField.getText() == null || binding.inputField.getText().length() == 0) {
                    if (hasFocus) {
                        binding.inputField.setText("");
                    } else {
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (binding.getViewModel().hasSuggestions()) {
            binding.inputField.clearFocus();
            keyboardHelper.hideKeyboard(binding.inputField);
        }
        return true;
    }

    /**
     * Subclasses must implement onItemSelected. onDismiss does nothing unless it is overridden.
     */
    public abstract static class BoardPopupListener<M extends SoundSearchAware> implements DialogDismissListener {
        public abstract void onItemSelected(DialogInterface dialog, M item);

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }

    /**
     * Row click contract, handed to each row's binding as popupItem.
     */
    public interface PopupBoardItem<M extends SoundSearchAware> {
        void onItemClick(View view, M item);
    }

    /**
     * Only the five-argument constructor sets defaultItems and suggestions. With the
     * three-argument one both stay null, so hasSuggestions is false and no default items are
     * merged.
     */
    public static class BoardPopupItem<M extends SoundSearchAware> extends BaseObservable {
        private List<M> items;
        private List<M> defaultItems;
        private String title;
        private String hint;
        private List<M> suggestions;
        private M selectedItem;
        private String query;

        public BoardPopupItem(String title, String hint, List<M> items) {
            this.title = title;
            this.hint = hint;
            this.items = items;
        }

        public BoardPopupItem(String title, String hint, List<M> items, List<M> defaultItems, List<M> suggestions) {
            this.title = title;
            this.hint = hint;
            this.items = items;
            this.defaultItems = defaultItems;
            this.suggestions = suggestions;
        }

        public List<M> getItems() {
            return items;
        }

        public List<M> getDefaultItems() {
            return defaultItems;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public List<M> getSuggestions() {
            return suggestions;
        }

        public boolean hasSuggestions() {
            return suggestions != null && !suggestions.isEmpty();
        }

        /**
         * Returns null until an item is selected, so a typed query alone yields no icon URL.
         */
        public String getSelectedIconUrl() {
            if (selectedItem == null) {
                return null;
            }
            return selectedItem.getIconUrl();
        }

        /**
         * True when a non-empty query is stored or an item is selected.
         */
        public boolean hasQueryOrSelection() {
            return StringUtils.isNotEmpty(query) || selectedItem != null;
        }

        public SoundSearchAware getSelectedItem() {
            return selectedItem;
        }

        /**
         * Selecting an item, or clearing with null, also drops the query. It then notifies four
         * property ids so every dependent binding re-reads its state.
         */
        public void setSelectedItem(M selectedItem) {
            this.selectedItem = selectedItem;
            this.query = null;
            notifyPropertyChanged(226);
            notifyPropertyChanged(98);
            notifyPropertyChanged(67);
            notifyPropertyChanged(262);
        }

        /**
         * Notifies a single property id and leaves the selection unchanged.
         */
        public void setQuery(String query) {
            this.query = query;
            notifyPropertyChanged(262);
        }
    }

    /**
     * Lists M items in one column, each row inflated from item_trade_search.
     */
    public class SearchAdapter extends ItemAdapter<DataBindingViewHolder, M, LinearLayoutManager> {

        public SearchAdapter(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PopupBoardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trade_search, parent, false);
            return new SearchViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(DataBindingViewHolder viewHolder, int position) {
            viewHolder.bind((SoundSearchAware) getItem(position));
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public class SearchViewHolder extends DataBindingViewHolder<PopupBoardItemBinding, M> {
            /**
             * A click selects the item, writes its title into the field and moves the cursor to
             * the end. setText then fires the text watcher, so the query ends up equal to the
             * title while the selection is kept, and the list is searched again with that title.
             */
            private PopupBoardItem<M> selectListener = new PopupBoardItem<M>() {
                @Override
                public void onItemClick(View view, M item) {
                    ItemSearchDialog.this.binding.getViewModel().setSelectedItem(item);
                    ItemSearchDialog.this.binding.inputField.setText(item.getTitle());
                    ItemSearchDialog.this.binding.inputField.setSelection(item.getTitle().length());
                }
            };

            public SearchViewHolder(PopupBoardItemBinding binding) {
                super(binding);
            }

            @Override
            public void bind(M item) {
                getBinding().setSearchAware(item);
                getBinding().setPopupItem(selectListener);
                getBinding().executePendingBindings();
            }
        }
    }
}

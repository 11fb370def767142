/*
 * Screen for searching posts within one lounge: a text box drives a board list of results through
 * a presenter, while a second list shows recent keywords under a header row. Intent extras supply
 * the lounge number and an optional starting query, which is searched at once. Keywords live in
 * memory in the nested keyword list, are loaded from object storage on each resume and merged with
 * any added before the load finished, and are saved back on each pause. Choosing or deleting a
 * recent keyword updates that list through its adapter.
 */
package com.peldatia.android.moot.feature.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ItemBoardSearchRecentListBinding;
import com.peldatia.android.moot.databinding.ActSearchBinding;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.LinkedList;

@Deprecated
public class SearchActivity extends BaseToolbarActivity implements BoardCallback<BinderViewHolder> {
    ActSearchBinding binding;
    SearchBoardHolderFactory holderFactory;

    SearchResultPresenter searchController;
    BoardComponent board;
    BoardItemList scrollState = new BoardItemList();
    long loungeNo;
    String bandSearchQuery;

    LatestKeywords latestKeywords;
    RecentKeywordAdapter adapter;

    /**
     * Within this activity the simple name resolves to this nested class, not the package-level
     * one; it moves repeats to the front but keeps every distinct query until it is deleted.
     */
    public static class LatestKeywords implements Parcelable {
        LinkedList<String> keywords = new LinkedList<>();

        public static final Creator<LatestKeywords> CREATOR = new Creator<LatestKeywords>() {
            @Override
            public LatestKeywords createFromParcel(Parcel in) {
                return new LatestKeywords(in);
            }

            @Override
            public LatestKeywords[] newArray(int size) {
                return new LatestKeywords[size];
            }
        };

        public LatestKeywords() {
        }

        protected LatestKeywords(Parcel in) {
            in.readStringList(keywords);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(keywords);
        }

        /**
         * Returns the keyword's old position or -1; for example [a,b] plus b returns 1 and leaves
         * [b,a].
         */
        public int addKeyword(String keyword) {
            int index = keywords.indexOf(keyword);
            if (index >= 0)
                keywords.remove(index);

            keywords.addFirst(keyword);

            return index;
        }

        public int removeKeyword(String keyword) {
            int index = keywords.indexOf(keyword);

            if (index >= 0)
                keywords.remove(keyword);

            return index;
        }

        public String getKeyword(int index) {
            return keywords.get(index);
        }

        public int getKeywordCount() {
            return keywords.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_search);

        readExtras();
        setupViews();
    }

    public void readExtras() {
        //getExtra
        Intent intent = getIntent();
        // A missing lounge number reads as 0 and a missing query as null.
        loungeNo = intent.getLongExtra("lounge_no", 0);
        bandSearchQuery = intent.getStringExtra("band_search_query");
    }

    public void loadLatestKeywords() {
        // The load completes off the main thread, so the result is applied on the UI thread before
        // latestKeywords or the adapter are touched.
        ObjectFileStorage.loadParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearch", LatestKeywords.class, new ObjectFileStorage.LoadCallback<LatestKeywords>() {
            @Override
            public void onLoaded(final LatestKeywords object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (latestKeywords != null) {
                            // Keywords searched before the load finished are replayed from last to
                            // first so that each move-to-front leaves them on top in their
                            // original order; for example memory [x,y] over stored [a,x] gives
                            // [y,a,x], then [x,y,a].
                            for (int i = latestKeywords.getKeywordCount() - 1; i >= 0; i--) {
                                object.addKeyword(latestKeywords.getKeyword(i));
                            }
                        }
                        latestKeywords = object;
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // With nothing stored, the in-memory list is kept as it is.
            @Override
            public void onEmpty() {

            }
        });
    }

    public void saveLatestKeywords() {
        // Written under the same storage name that loadLatestKeywords reads from.
        ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), "LatestSearch", latestKeywords);
    }

    public void setupViews() {
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideCurrentKeyboard();
                // Hides the keyboard first, then falls back to a plain finish when
                // finishToMainIfRoot returns false.
                if (!finishToMainIfRoot())
                    finish();
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the query swaps the result list out for the recent-keyword list and
                // reopens the keyboard for a new entry.
                binding.editText.setText("");
                binding.editText.requestFocus();
                showKeyboard(binding.editText);
                showRecentKeywords();
            }
        });

        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false and
                // are left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = binding.editText.getText().toString();
                    search(query);
                    return true;
                }
                return false;
            }
        });

        // The same holder factory feeds both the board and the presenter, and the presenter's
        // adapter wraps the same scrollState the board is set up with, so both work on one item
        // list.
        holderFactory = new SearchBoardHolderFactory(this);
        board = new BoardComponent<>(holderFactory, this);
        searchController =
                new SearchResultPresenter(this, new BoardAdapter<>(board, scrollState), holderFactory);

        board.setup(binding.recyclerView, scrollState);
        // The lounge number comes from readExtras, which onCreate calls before setupViews; without
        // that order it would still be 0 here.
        searchController.setBoardNo(loungeNo);
        searchController.initialize();


        adapter = new RecentKeywordAdapter(this);
        binding.latestKeywordList.setLayoutManager(new LinearLayoutManager(this));
        binding.latestKeywordList.setAdapter(adapter);

        // A starting query from the extras is searched right away; otherwise the keyboard opens
        // for typing.
        if (StringUtils.isNotEmpty(bandSearchQuery)) {
            search(bandSearchQuery);
        } else {
            showKeyboard(binding.editText);
        }


    }

    private void search(String query) {
        // search post
        searchController.searchPosts(loungeNo, query);

        // Writes the query back into the box with the cursor at its end, which matters when the
        // search came from a tapped keyword or the extras.
        binding.editText.setText(query);
        binding.editText.setSelection(query.length());

        binding.latestKeywordList.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        hideCurrentKeyboard();

        // Created here when no search has happened yet and the stored list has not loaded or was
        // empty; a later load merges this list in.
        if (latestKeywords == null) {
            latestKeywords = new LatestKeywords();
        }

        // Records the query at the front of the recent list even though that list stays hidden
        // until the box is cleared.
        latestKeywords.addKeyword(query);
        adapter.notifyDataSetChanged();
    }

    private void showRecentKeywords() {
        binding.latestKeywordList.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SEARCH_RESULT, loungeNo);
        // Reloaded on every resume; keywords added in memory since are merged in rather than
        // replaced.
        loadLatestKeywords();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause so the next resume's load sees the latest queries.
        saveLatestKeywords();
    }

    @Override
    public void onBindItem(final int position, final Object item, final BinderViewHolder holder) {
    }

    @Override
    public void onLoadingChanged(final boolean loading) {
        // Each loading change asks the presenter for posts again with a null query instead of the
        // text in the box, whatever the loading flag is.
        searchController.searchPosts(loungeNo, null);
    }

    @Override
    public void onRefreshingChanged(final boolean refreshing) {
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onBackPressed() {
        if (!finishToMainIfRoot()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 1203 is handled, and only with data and result code 1000; the post
            // named by the returned lounge, board and post numbers is dropped from the results.
            case 1203: {
                if (data == null || resultCode != 1000) return;
                // This local shadows the field, so the lounge number comes from the result rather
                // than the lounge this screen searches.
                final long loungeNo = data.getLongExtra("lounge_no", 0);
                final long boardNo = data.getLongExtra("board_no", 0);
                final long postNo = data.getLongExtra("post_no", 0);

                searchController.removePostFromList(loungeNo, boardNo, postNo);

                break;
            }
        }
    }


    /**
     * Shows a header row at position 0 followed by one row per keyword, so keyword i sits at
     * adapter position i + 1.
     */
    public class RecentKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;

        public RecentKeywordAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is a keyword row; type 0 is the header.
            if (viewType == 1) {
                ItemBoardSearchRecentListBinding binding =
                        DataBindingUtil.inflate(inflater, R.layout.item_board_search_recent_list, parent, false);
                return new KeywordViewHolder(binding);
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_board_recent_header,
                    parent, false);
            binding.setVariable(113, new CardBinder.TextCardBinder(CommonBinderType.TYPE_SEARCH_HEADER).setText(getString(R.string.search_recent)));
            return new HeaderViewHolder(binding.getRoot());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header rows need no binding; keyword rows read index position - 1, so position 1
            // shows the newest keyword.
            if (position > 0 && holder instanceof KeywordViewHolder) {
                String keyword = latestKeywords.getKeyword(position - 1);
                ((KeywordViewHolder) holder).bind(keyword);
            }
        }

        @Override
        public int getItemCount() {
            // The header hides along with the list when there is nothing to show; with 3 keywords
            // there are 4 rows.
            if (latestKeywords == null || latestKeywords.getKeywordCount() == 0) {
                return 0;
            }
            return latestKeywords.getKeywordCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }
            return 1;
        }

        public class KeywordViewHolder extends RecyclerView.ViewHolder {
            ItemBoardSearchRecentListBinding binding;

            public KeywordViewHolder(ItemBoardSearchRecentListBinding binding) {
                super(binding.getRoot());
                this.binding = binding;

                // Listeners are attached once per holder and read the keyword from the view tag
                // set in bind, so a recycled row acts on the keyword it now shows.
                binding.keywordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String keyword = (String) v.getTag();
                        search(keyword);
                    }
                });

                binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String keyword = (String) v.getTag();
                        int index = latestKeywords.removeKeyword(keyword);
                        if (index >= 0) {
                            // Removing the last keyword drops the count from 2 to 0, header
                            // included, so a full refresh is needed; otherwise only the row at
                            // index + 1 is removed.
                            if (latestKeywords.getKeywordCount() == 0) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRemoved(index + 1);
                            }
                        }
                    }
                });
            }

            public void bind(String keyword) {
                binding.keywordText.setTag(keyword);
                binding.deleteButton.setTag(keyword);
                binding.keywordText.setText(keyword);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}

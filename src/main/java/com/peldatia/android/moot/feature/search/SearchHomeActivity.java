/*
 * Hosts the search screen: one container holds a prepare list fragment and a hidden result
 * fragment, and each search swaps which of the two is shown. Lounge, tab and Q&A category come
 * from the Intent once and are passed to every search, but a Q&A search from the list overwrites
 * the tab and category for every later search too. Back returns from the results to the list
 * unless "band_search_back_to_finish" is set.
 */
package com.peldatia.android.moot.feature.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.databinding.ActHomeSearchBinding;

/**
 * The search home: a query field over the search home list (recent keywords, recommendations:
 * SearchPrepareFragment); a submitted query shows the results in tabs (SearchResultFragment).
 * Extras: "search_from_where" (a SearchSource), "qna_categories", "qna_category_no",
 * "tab_position", "lounge_no" or "lounge_obj" (search in one lounge) and "band_search_query"
 * (search at once).
 */
public class SearchHomeActivity extends BaseActivity implements SearchHomeBinder.KeywordSelectListener,
        SearchPrepareQnaPresenter.SearchListener {

    public enum SearchSource {
        NORMAL,
        QNA
    }

    /**
     * The two fragments are built once in onCreate and kept for the activity's life; search and
     * showFragment expect both to be attached.
     */
    private ActHomeSearchBinding binding;
    private SearchPrepareFragment prepareFragment;
    private SearchResultFragment resultFragment;
    private long loungeNo;
    private int tabPosition;
    private long qnaCategoryNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_home_search);
        // The fragment transaction below uses R.id.search_home_content as its container, so the
        // content view must carry that id first, or the fragments would have no container to go
        // into.
        binding.content.setId(R.id.search_home_content);

        Lounge lounge = getIntent().getParcelableExtra("lounge_obj");
        // "lounge_obj" wins over "lounge_no"; with neither, loungeNo is 0.
        loungeNo = lounge != null ? lounge.getLoungeNo() : getIntent().getLongExtra("lounge_no", 0);
        tabPosition = getIntent().getIntExtra("tab_position", 0);
        qnaCategoryNo = getIntent().getLongExtra("qna_category_no", 0);

        Bundle arguments = new Bundle();
        SearchSource source = (SearchSource) getIntent().getSerializableExtra("search_from_where");
        // A missing source falls back to NORMAL, so the prepare fragment always gets a
        // SearchSource.
        arguments.putSerializable("search_from_where", source != null ? source : SearchSource.NORMAL);
        arguments.putParcelableArrayList("qna_categories", getIntent().getParcelableArrayListExtra("qna_categories"));
        arguments.putLong("qna_category_no", getIntent().getLongExtra("qna_category_no", 0));
        prepareFragment = new SearchPrepareFragment();
        prepareFragment.setArguments(arguments);
        resultFragment = new SearchResultFragment();
        // commitNow runs the transaction at once, so both fragments are in place, with the result
        // one hidden, before the listeners and the initial query below can reach them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_home_content, prepareFragment) // the pages restored after a turn go
                .add(R.id.search_home_content, resultFragment)
                .hide(resultFragment)
                .commitNow();

        binding.backButton.setOnClickListener(v -> finish());
        // Clearing the field also goes back from the results to the search home list.
        binding.btnDelete.setOnClickListener(v -> {
            binding.edittext.setText(null);
            showFragment(prepareFragment, resultFragment);
        });
        binding.edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Both the search and done keys submit; any other action returns false and is left
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(view.getText().toString());
                    return true;
                }
                return false;
            }
        });

        String query = getIntent().getStringExtra("band_search_query");
        // A preset query is shown in the field and searched at once, so the screen opens on its
        // results.
        if (!TextUtils.isEmpty(query)) {
            binding.edittext.setText(query);
            search(query);
        }
    }

    /**
     * A blank query is not searched. Otherwise it is kept as a recent keyword and the results
     * replace the search home list.
     */
    public void search(String query) {
        // A query of "   " returns here, and " cat " is searched as "cat".
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        String keyword = query.trim();
        // The prepare fragment is told first, so it can keep the keyword before the results take
        // its place.
        prepareFragment.search(keyword);
        resultFragment.applySearch(keyword, tabPosition, 0, loungeNo, null, qnaCategoryNo);
        // The arguments are (shown, hidden): the results come forward and the list is hidden.
        showFragment(resultFragment, prepareFragment);
        hideCurrentKeyboard();
    }

    /** A recent keyword tapped on the search home. */
    @Override
    public void onKeywordSelected(String query) {
        // The field is filled first so that it matches the keyword being searched.
        binding.edittext.setText(query);
        search(query);
    }

    /** A Q&A search: the keyword on the Q&A tab, within the category (all when null). */
    @Override
    public void onSearch(String keyword, QnaCategory category) {
        // These fields stay changed, so later searches typed into the field also use tab 1 and
        // this category; a null category stores 0.
        tabPosition = 1;
        qnaCategoryNo = category != null ? category.getCategoryNo() : 0;
        onKeywordSelected(keyword);
    }

    private void showFragment(Fragment shown, Fragment hidden) {
        // commitNow makes the switch take effect before the caller goes on, so isVisible in
        // onBackPressed reflects it.
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commitNow();
    }

    @Override
    public void onBackPressed() {
        // While the results are showing, back returns to the list instead of closing; with
        // "band_search_back_to_finish" set, back goes straight to the default handling.
        if (!getIntent().getBooleanExtra("band_search_back_to_finish", false) && resultFragment.isVisible()) {
            showFragment(prepareFragment, resultFragment);
            return;
        }
        super.onBackPressed();
    }
}

/*
 * Attachment bar that switches between photo and GIF buttons and an inline GIF search. Button taps
 * go to the host's ItemClickListener, and the GIF button opens the search panel. The keyboard's
 * search action clears old results and asks GiphySearchLoader for the typed keyword. The loader's
 * callbacks then fill a horizontal GiphyMoreAdapter or show the no-result view. The adapter is
 * created on the first search and kept; onMoreClick opens GiphySearchActivity with the current
 * keyword and closes the inline search.
 */
package com.peldatia.android.moot.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewLfgItemAddBinding;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreAdapter;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyRecyclerViewAdapter;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchLoader;
import com.peldatia.android.moot.util.ScreenUtil;

public class LfgItemAddView extends LinearLayout implements GiphySearchLoader.Callback, GiphyMoreClickListener,
        GiphyRecyclerViewAdapter.LoadMoreListener {

    private static final Logger LOG = Logger.forTag("PostItemAddView");
    /**
     * Created in bindViews with this view as its callback target; it also supplies the keyword
     * read back in onMoreClick.
     */
    GiphySearchLoader giphyPresenter;
    GiphyItemClickListener giphyHost;
    /**
     * Stays null until the first non-empty search; clearResults and clearSearch check it for null.
     */
    GiphyMoreAdapter giphyAdapter;

    ViewLfgItemAddBinding binding;

    InputMethodHelper keyboardUtil;
    ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onPhotoAttachRequested();
        void onAttachmentTapped();
        void onGifAttachRequested();
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // With no listener set, taps do nothing, including opening the GIF search.
            if(itemClickListener == null){
                return;
            }

            // Fires for either button, before the button-specific callback.
            itemClickListener.onAttachmentTapped();

            int id = view.getId();
            if (id == R.id.attach_photo) {
                itemClickListener.onPhotoAttachRequested();
            } else if (id == R.id.attach_gif) {
                LfgItemAddView.this.setSearchVisible(true);
                keyboardUtil.showKeyboard(binding.gifSearchKeyword);
                itemClickListener.onGifAttachRequested();
            }
        }
    };

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gif_search_close) {
                LfgItemAddView.this.setSearchVisible(false);
            }
        }
    };

    public void setItemClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public LfgItemAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public LfgItemAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }
    /**
     * Must run from the constructors: the other methods use the binding, keyboardUtil and
     * giphyPresenter set here.
     */
    private void bindViews(Context context) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_lfg_item_add, this, true);

        binding.attachGif.setOnClickListener(clickListener);
        binding.attachPhoto.setOnClickListener(clickListener);

        binding.gifSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false leaves every other
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LfgItemAddView.this.clearResults();
                    LfgItemAddView.this.performSearch();
                    return true;
                }
                return false;
            }
        });

        binding.gifSearchClose.setOnClickListener(closeClickListener);

        giphyPresenter = new GiphySearchLoader(this);
        // The view's Context must implement GiphyItemClickListener; otherwise this cast throws
        // ClassCastException while the view is constructed.
        giphyHost = (GiphyItemClickListener) context;

        keyboardUtil = new InputMethodHelper(context);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.giphyRecyclerView.setLayoutManager(llm);
        // Reporting that the child can always scroll up keeps a downward pull from starting a
        // refresh, so the spinner appears only through setRefreshing.
        binding.giphySwipeLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return true;
            }
        });

        // Sets the spinner's end offset to 50dp, converted to pixels.
        binding.giphySwipeLayout.setProgressViewOffset(false, 0, ScreenUtil.getInstance().dpToPx(50f));
        binding.giphySwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs the same reset-then-search sequence as the keyboard search action.
                clearResults();
                performSearch();
            }
        });
    }

    /**
     * Only toggles the panels and the keyboard; setSearchVisible also clears the query when
     * hiding.
     */
    private void updateSearchVisibility(boolean searchVisible) {
        if (searchVisible) {
            binding.gifSearchLayout.setVisibility(View.VISIBLE);
            binding.attachButtons.setVisibility(View.GONE);
            keyboardUtil.showKeyboard(binding.gifSearchKeyword);
        } else {
            // The keyboard is hidden only if the search field holds focus, so closing does not
            // dismiss a keyboard opened for another field.
            if(binding.gifSearchKeyword.hasFocus()){
                keyboardUtil.hideKeyboard(binding.gifSearchKeyword);
            }
            binding.gifSearchLayout.setVisibility(GONE);
            binding.attachButtons.setVisibility(View.VISIBLE);
        }
    }

    public void setSearchVisible(boolean searchVisible) {
        if (searchVisible) {
            updateSearchVisibility(true);
        } else {
            // Clears the text and results before hiding, so reopening starts with an empty search.
            clearSearch();
            updateSearchVisibility(false);
        }
    }

    /**
     * Empties the adapter and resets the loader; both callers run this before a new search so
     * results for different keywords don't mix.
     */
    public void clearResults() {
        if (giphyAdapter != null) {
            giphyAdapter.clear();
        }
        if (giphyPresenter != null) {
            giphyPresenter.reset();
        }
    }

    public void performSearch() {
        String keyword = binding.gifSearchKeyword.getText().toString();
        // An empty keyword shows a toast and sends no request.
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.show(R.string.no_input_search_keyword, Toast.LENGTH_SHORT);
            return;
        }

        // The adapter is created lazily and reused for later searches; this view acts as both its
        // more-click listener and its load-more listener.
        if (giphyAdapter == null) {
            giphyAdapter = new GiphyMoreAdapter(this, giphyHost, this);
            binding.giphyRecyclerView.setAdapter(giphyAdapter);
        }
        // Shows the spinner and list and hides the no-result text before the request; the loader
        // callbacks turn the spinner off.
        binding.giphySwipeLayout.setVisibility(View.VISIBLE);
        binding.giphySwipeLayout.setRefreshing(true);
        binding.giphyRecyclerView.setVisibility(View.VISIBLE);
        binding.giphyNoResult.setVisibility(GONE);
        giphyPresenter.search(keyword, getContext());
    }

    private void clearSearch() {
        binding.gifSearchKeyword.setText("");
        binding.giphySwipeLayout.setVisibility(View.GONE);
        if (giphyAdapter != null) {
            giphyAdapter.clear();
        }
    }

    @Override
    public void onGiphyImagesLoaded(GiphyImages data) {
        // Each callback appends one GiphyViewModel; it relies on giphyAdapter having been created
        // in performSearch before the search started.
        binding.giphySwipeLayout.setRefreshing(false);
        giphyAdapter.addItem(new GiphyViewModel(data));
    }

    @Override
    public void onEmptyResult(boolean empty) {
        binding.giphySwipeLayout.setRefreshing(false);
        binding.giphyRecyclerView.setVisibility(empty ? GONE : View.VISIBLE);
        binding.giphyNoResult.setVisibility(empty ? View.VISIBLE : GONE);
    }

    @Override
    public void onMoreClick(View v) {
        Intent intent = new Intent(getContext(), GiphySearchActivity.class);
        String keyword = giphyPresenter.getKeyword();
        // The keyword is added as an extra only when it is non-empty and the context is an
        // Activity; the keyboard is hidden under the same conditions.
        if (StringUtils.isNotEmpty(keyword) && getContext() instanceof Activity) {
            keyboardUtil.hideKeyboard(((Activity) getContext()).getCurrentFocus());
            intent.putExtra("giphy_keyword", keyword);
        }

        // Without an Activity context nothing is launched, but the inline search still closes
        // below. The result returns to the activity's onActivityResult under request code 3028.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(intent, 3028);
        }

        setSearchVisible(false);
    }

    @Override
    public void onNearEnd() {
    }

}

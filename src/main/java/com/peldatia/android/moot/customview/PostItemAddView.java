/*
 * Row of attachment buttons for composing a post that can switch into an inline GIF keyword
 * search. Every button click goes through one shared listener. That listener first calls onReset
 * on the registered ItemClickListener and then forwards the specific action. The GIF button also
 * swaps the buttons for the search layout. A search reads the keyword field, creates the result
 * adapter on first use, shows the refresh spinner and hands the keyword to GiphySearchLoader,
 * which answers through onGiphyImagesLoaded or onEmptyResult. The hosting Context must implement
 * GiphyItemClickListener, because init casts it.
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

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ViewPostItemAddBinding;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreAdapter;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyRecyclerViewAdapter;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchLoader;
import com.peldatia.android.moot.util.ScreenUtil;

public class PostItemAddView extends LinearLayout implements GiphySearchLoader.Callback, GiphyMoreClickListener,
                                                             GiphyRecyclerViewAdapter.LoadMoreListener {
    private static final Logger LOG = Logger.forTag("PostItemAddView");
    /**
     * Created in init with this view as its callback. onMoreClick asks it for the keyword to
     * forward to the full search screen.
     */
    GiphySearchLoader giphyController;
    InputMethodHelper keyboardHelper;
    ItemClickListener itemClickListener;
    /**
     * The hosting Context, cast in init. It is passed to the result adapter when that adapter is
     * created.
     */
    GiphyItemClickListener giphyView;
    /**
     * Created on the first search with a non-empty keyword and reused after that, so it stays null
     * until then. resetSearch and clearInput check for null. onGiphyImagesLoaded does not, so
     * results must only arrive after search has created it.
     */
    GiphyMoreAdapter searchAdapter;
    ViewPostItemAddBinding binding;

    /**
     * Kinds of button setVisibleTypes can show; SPOILER maps to the attachTitle button.
     */
    public enum AttachType {
        PHOTO, VIDEO, VOTE, MEME, GIF, SPOILER
    }

    /**
     * Spoiler flag bound into the layout as postItem. setSpoiler notifies data binding, so views
     * bound to the flag refresh when it changes.
     */
    public class SpoilerState extends BaseObservable {
        boolean spoiler;

        public boolean isSpoiler() {
            return spoiler;
        }

        public void setSpoiler(boolean spoiler) {
            this.spoiler = spoiler;
            notifyPropertyChanged(150);
        }
    }

    /**
     * Shared by all attachment buttons and dispatched by view id. Clicks are ignored until
     * setItemClickListener has been called.
     */
    OnClickListener attachClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            if (null == itemClickListener)
                return;

            // Runs before every dispatched action, including spoiler toggles, and also for an id
            // that matches no case.
            itemClickListener.onReset();
            switch (v.getId()) {
                case R.id.attach_gif:
                    // Swaps the buttons for the search layout before the listener hears about the
                    // GIF click.
                    setSearchVisible(true);
                    keyboardHelper.showKeyboard(binding.keywordInput);
                    itemClickListener.onGifClick();
                    break;
                case R.id.attach_meme:
                    itemClickListener.onMemeClick();
                    break;
                case R.id.attach_photo:
                    itemClickListener.onPhotoClick();
                    break;
                case R.id.attach_spoiler:
                    // Flips the bound state: a false flag becomes true, and the listener receives
                    // the new value.
                    boolean isOnSpoiler = !binding.getPostItem().isSpoiler();
                    binding.getPostItem().setSpoiler(isOnSpoiler);
                    itemClickListener.onSpoilerToggled(isOnSpoiler);
                    break;
                case R.id.attach_video:
                    itemClickListener.onVideoClick();
                    break;
                case R.id.attach_vote:
                    itemClickListener.onVoteClick();
                    break;
            }
        }
    };

    /**
     * Only the close button uses this listener. Closing also clears the keyword and the results.
     */
    OnClickListener closeClickListener = new OnClickListener() {
        @Override public void onClick(View v) {
            if (v.getId() == R.id.gif_search_close) {
                setSearchVisible(false);
            }
        }
    };

    public PostItemAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PostItemAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come first, because every later step reaches the child views through binding.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_post_item_add, this, true);
        // Spoiler state starts false; each click on the spoiler button flips it.
        binding.setPostItem(new SpoilerState());

        binding.attachGif.setOnClickListener(attachClickListener);
        binding.attachMeme.setOnClickListener(attachClickListener);
        binding.attachPhoto.setOnClickListener(attachClickListener);
        binding.attachVideo.setOnClickListener(attachClickListener);
        binding.attachVote.setOnClickListener(attachClickListener);
        // attachTitle is the Spoiler button; its id in the layout is attach_spoiler, the case the
        // click listener reacts to.
        binding.attachTitle.setOnClickListener(attachClickListener);
        // The keyboard's search action starts a fresh search. Any other action returns false, so
        // the default handling still runs.
        binding.keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    resetSearch();
                    search();
                    return true;
                }
                return false;
            }
        });
        binding.closeButton.setOnClickListener(closeClickListener);
        giphyController = new GiphySearchLoader(this);
        // Throws ClassCastException if the Context does not implement GiphyItemClickListener.
        giphyView = (GiphyItemClickListener)context;
        keyboardHelper = new InputMethodHelper(context);
        // Results scroll horizontally in a single row.
        final LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.giphyList.setLayoutManager(lm);

        // Always reporting that the child can scroll up keeps the pull gesture from starting a
        // refresh, so the spinner appears only through setRefreshing.
        binding.giphySwipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return true;
            }
        });
        // The spinner travels from the top edge down to 50dp below it.
        binding.giphySwipe.setProgressViewOffset(false, 0, ScreenUtil.getInstance().dpToPx(50.0F));
        binding.giphySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                resetSearch();
                search();
            }
        });
        // Default button set: every kind except SPOILER.
        setVisibleTypes(AttachType.PHOTO, AttachType.VIDEO, AttachType.VOTE, AttachType.MEME, AttachType.GIF);
    }

    /**
     * Hides all six buttons, then shows each listed kind; a kind listed twice is simply shown
     * again. A null or empty argument falls back to the default five, so at least one button stays
     * visible. Example: setVisibleTypes(GIF, SPOILER) shows only those two.
     */
    public void setVisibleTypes(AttachType... vTypes) {
        if (vTypes == null || vTypes.length == 0) {
            setVisibleTypes(AttachType.PHOTO, AttachType.VIDEO, AttachType.VOTE, AttachType.MEME, AttachType.GIF);
            return;
        }

        binding.attachPhoto.setVisibility(GONE);
        binding.attachVideo.setVisibility(GONE);
        binding.attachVote.setVisibility(GONE);
        binding.attachMeme.setVisibility(GONE);
        binding.attachGif.setVisibility(GONE);
        binding.attachTitle.setVisibility(GONE);

        for (AttachType vType : vTypes) {
            switch (vType) {
                case PHOTO:
                    binding.attachPhoto.setVisibility(VISIBLE);
                    break;
                case VIDEO:
                    binding.attachVideo.setVisibility(VISIBLE);
                    break;
                case VOTE:
                    binding.attachVote.setVisibility(VISIBLE);
                    break;
                case MEME:
                    binding.attachMeme.setVisibility(VISIBLE);
                    break;
                case GIF:
                    binding.attachGif.setVisibility(VISIBLE);
                    break;
                case SPOILER:
                    binding.attachTitle.setVisibility(VISIBLE);
                    break;
            }
        }
    }

    /**
     * Search mode and button mode exclude each other: one layout is visible and the other is gone.
     */
    private void setSearchMode(boolean isSearchMode) {
        if (isSearchMode) {
            binding.searchLayout.setVisibility(VISIBLE);
            binding.attachButtons.setVisibility(GONE);
            keyboardHelper.showKeyboard(binding.keywordInput);
        } else {
            // The keyboard is hidden only while the keyword field holds focus.
            if (binding.keywordInput.hasFocus()) {
                keyboardHelper.hideKeyboard(binding.keywordInput);
            }
            binding.searchLayout.setVisibility(GONE);
            binding.attachButtons.setVisibility(VISIBLE);
        }
    }

    /**
     * Hiding clears the keyword and the results before leaving search mode. Showing keeps any
     * keyword already typed.
     */
    public void setSearchVisible(boolean visible) {
        if (visible) {
            setSearchMode(true);
        } else {
            clearInput();
            setSearchMode(false);
        }
    }

    /**
     * Empties the shown results and resets the loader, skipping either one that does not exist
     * yet. The adapter only appends, so without this step results from the previous keyword would
     * stay in the list.
     */
    public void resetSearch() {
        if (null != searchAdapter) {
            searchAdapter.clear();
        }

        if(null != giphyController) {
            giphyController.reset();
        }
    }

    /**
     * Reads the keyword straight from the field. An empty keyword shows a toast and leaves the
     * current results untouched.
     */
    public void search() {
        String keyword = binding.keywordInput.getText().toString();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtil.show(R.string.no_input_search_keyword, Toast.LENGTH_SHORT);
            return;
        }

        // The adapter is created once and then kept. It receives this view and the host listener.
        if (null == searchAdapter) {
            searchAdapter = new GiphyMoreAdapter(this, giphyView, this);
            binding.giphyList.setAdapter(searchAdapter);
        }
        // Puts the result views into their searching state and hides any no-result message left
        // from an earlier query.
        binding.giphySwipe.setVisibility(VISIBLE);
        binding.giphySwipe.setRefreshing(true);
        binding.giphyList.setVisibility(VISIBLE);
        binding.giphyNoResult.setVisibility(GONE);
        giphyController.search(keyword, getContext());
    }

    /**
     * Hides the whole result area, not just the list.
     */
    private void clearInput() {
        binding.keywordInput.setText("");
        binding.giphySwipe.setVisibility(GONE);
        if (null != searchAdapter) {
            searchAdapter.clear();
        }
    }

    /**
     * Derives search mode from the visibility of the search layout, which setSearchMode keeps in
     * step with the buttons.
     */
    public boolean isSearchVisible() {
        return binding.searchLayout.getVisibility() == VISIBLE;
    }

    public ViewPostItemAddBinding getBinding() {
        return binding;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callbacks for the attachment buttons. onReset is called before each of the others.
     */
    public interface ItemClickListener {
        void onReset();
        void onSpoilerToggled(boolean spoiler);
        void onPhotoClick();
        void onGifClick();
        void onVideoClick();
        void onVoteClick();
        void onMemeClick();
    }

    /**
     * Each loaded batch stops the spinner and is wrapped and appended to the adapter.
     */
    @Override public void onGiphyImagesLoaded(GiphyImages images) {
        binding.giphySwipe.setRefreshing(false);
        searchAdapter.addItem(new GiphyViewModel(images));
    }

    @Override public void onNearEnd() {

    }

    /**
     * Opens the full search screen. When the loader holds a keyword, it hides the keyboard and
     * passes that keyword as the giphy_keyword extra. The result returns to the Activity under
     * request code 3028. If the Context is not an Activity, nothing starts, but the inline search
     * still closes and clears.
     */
    @Override public void onMoreClick(View view) {
        Intent intent = new Intent(getContext(), GiphySearchActivity.class);
        String keyword = giphyController.getKeyword();
        if (StringUtils.isNotEmpty(keyword)) {
            if (getContext() instanceof Activity) {
                keyboardHelper.hideKeyboard(((Activity)getContext()).getCurrentFocus());
                intent.putExtra("giphy_keyword", keyword);
            }
        }
        if (getContext() instanceof Activity) {
            ((Activity)getContext()).startActivityForResult(intent, 3028);
        }

        setSearchVisible(false);
    }

    /**
     * An error shows the no-result message in place of the list. Without an error the list stays
     * visible and only the spinner stops.
     */
    @Override public void onEmptyResult(boolean error) {
        binding.giphySwipe.setRefreshing(false);
        binding.giphyList.setVisibility(error ? GONE : VISIBLE);
        binding.giphyNoResult.setVisibility(error ? VISIBLE : GONE);
    }
}

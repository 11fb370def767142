/*
 * Provides the shared screen for structured post forms: a drag-and-drop list whose rows are the
 * subclass's form items, a text item, and any attached photos or GIFs. onCreate restores the
 * lounge and board first, binds the layout and lets the subclass build its views. It then creates
 * the adapter through createAdapter, and only after that restores view state and appends the saved
 * attachments, so the adapter exists before either restore step uses it. Photos from the picker,
 * GIFs from the search results and GIFs from the click listener are all appended through the
 * adapter. startPosting walks the adapter in order, turns each row into post content, and launches
 * the upload service with a photo upload step followed by the API call.
 */
package com.peldatia.android.moot.feature.board;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.text.UrlTextWatcher;
import com.peldatia.android.moot.binding.TradingWriteBindingBase;
import com.peldatia.android.moot.customview.LfgItemAddView;
import com.peldatia.android.moot.customview.adapter.ItemAdapter;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.databinding.ViewRichpostDummyItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWriteContentEditItemBinding;
import com.peldatia.android.moot.databinding.ViewRichpostWritePhotoItemBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.feature.board.create.holder.DragDropActionViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.PhotoHolder;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.PostingServiceLauncher;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the form write screens (LfgWriteActivity, TradeWriteActivity), written from them: the
 * lounge and board come in as "lounge_obj" / "board_obj", the screen lists the form item and a text
 * item, the attach bar (LfgItemAddView) adds picked photos and GIFs after them, and startPosting
 * sends a post made of the subclass's form content, the text and the photos through
 * StepwiseTaskService, then hands over to onPostingStarted (which returns the result and finishes).
 */
public abstract class BaseContentWriteActivity extends BaseToolbarActivity<TextToolbar> implements GiphyItemClickListener, UrlTextWatcher.Listener, LfgItemAddView.ItemClickListener {

    /**
     * Restored from the saved state, or from the intent extras on first launch. startPosting reads
     * both this and board, so they must be set before posting.
     */
    protected Lounge lounge;
    protected Board board;
    protected TradingWriteBindingBase binding;
    /**
     * Created in setupRecyclerView, which runs after initViews, so a subclass's initViews cannot
     * use it yet.
     */
    protected ContentAdapter adapter;
    protected ContentEditText contentEditText;

    protected abstract ContentAdapter createAdapter(LinearLayoutManager layoutManager);

    /**
     * Runs after the adapter exists, with the saved state or null, and before the saved
     * attachments are appended, so the rows it adds come ahead of them.
     */
    protected abstract void setupViewState(Bundle savedInstanceState);

    /** The post content for a form item (it may also set the post's title), or null for others. */
    protected abstract Post.Content createContent(Post post, DragDropItem item);

    /** Called once the post is handed to the posting service. */
    protected abstract void onPostingStarted();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the subclass setup and later posting read lounge and board.
        restoreBoardAndLounge(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_trading_write);
        binding.itemAddView.setItemClickListener(this);
        initViews();
        setupRecyclerView();
        setupViewState(savedInstanceState);
        // Only on recreation are the saved photo-type items appended again, placed after the rows
        // that setupViewState restored.
        if (savedInstanceState != null) {
            for (DragDropItem item : savedInstanceState.<DragDropItem>getParcelableArrayList("attached_photos")) {
                adapter.addItem(item);
            }
        }
    }

    public void restoreBoardAndLounge(Bundle bundle) {
        // The saved state wins over the intent extras, so the values held at save time survive
        // recreation; with neither present, both fields stay null.
        Bundle source = bundle != null ? bundle : getIntent().getExtras();
        if (source != null) {
            lounge = source.getParcelable("lounge_obj");
            board = source.getParcelable("board_obj");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lounge_obj", lounge);
        outState.putParcelable("board_obj", board);
        // Only photo-type items are saved here; this class does not save the other rows.
        outState.putParcelableArrayList("attached_photos", attachedPhotos());
    }

    /** The attached photos and GIFs, which the post writer counts as photos. */
    private ArrayList<DragDropItem> attachedPhotos() {
        ArrayList<DragDropItem> photos = new ArrayList<>();
        // Filters by view type rather than by class, so every item reporting POST_PHOTO is kept,
        // in list order.
        for (DragDropItem item : adapter.getBody()) {
            if (item.getEditViewType() == DragDropItemViewType.POST_PHOTO) {
                photos.add(item);
            }
        }
        return photos;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // One layout manager serves both the adapter, which takes it in its constructor, and the
        // RecyclerView.
        adapter = createAdapter(layoutManager);
        binding.dragDropRecyclerView.setLayoutManager(layoutManager);
        binding.dragDropRecyclerView.setAdapter(adapter);
    }

    protected void setProgressVisible(boolean visible) {
        if (visible) {
            ProgressDialogHelper.show(this);
        } else {
            ProgressDialogHelper.dismiss();
        }
    }

    /** Opens the photo picker as the post writer does, less the photos attached; they come back under 3023. */
    @Override
    public void onPhotoAttachRequested() {
        PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean success) {
                Intent intent = new Intent(BaseContentWriteActivity.this, PhotoPickerActivity.class);
                // Counted when the picker opens, from the photo-type items in the list; with 2
                // attached items, for example, the picker receives 2.
                intent.putExtra("picker_selected_count", attachedPhotos().size());
                startActivityForResult(intent, 3023);
            }
        });
    }

    @Override
    public void onAttachmentTapped() {
    }

    @Override
    public void onGifAttachRequested() {
    }

    /** Picked photos (3023) and GIFs of the bar's full GIF search (3028) join the list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data add nothing, whatever the request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 3023) {
            // Each returned path becomes one photo item, appended to the adapter in the picker's
            // order.
            for (String path : data.getStringArrayListExtra("picker_selected_list")) {
                adapter.addItem(new Post.PhotoContent(new Post.Content.Photo(path, true)));
            }
        } else if (requestCode == 3028) {
            // Results under 3028 carry the GIFs picked in the bar's full search, and each is
            // appended as a GIF item.
            for (Post.Content.Giphy giphy : data.<Post.Content.Giphy>getParcelableArrayListExtra("giphy_selected_list")) {
                adapter.addItem(new Post.GiphyContent(giphy));
            }
        }
    }

    /**
     * The attach bar of act_trading_write (LfgItemAddView) takes its host as GIF listener: a GIF
     * picked in its search joins the list. The text item's RichPostEditText takes it as link
     * listener; these forms make no link previews.
     */
    @Override
    public void onGiphyItemClick(View view, GiphyViewModel vm) {
        // Builds GIF content from the clicked view model and appends it; the clicked view itself
        // is not used.
        adapter.addItem(new Post.GiphyContent(vm));
    }

    @Override
    public void onUrlCandidate(String url, int start, int end, boolean needsValidation) {
    }

    @Override
    public void onUrlsDetected(List<String> urls) {
    }

    /** A tap on an attached photo or GIF offers Delete, as the post writer's item menu does. */
    protected DragDropViewHolder.ItemClickListener attachmentListener = new DragDropViewHolder.ItemClickListener() {
        @Override
        public void onItemViewClick(final DragDropViewHolder holder, final DragDropItem item) {
            // Hides the keyboard before the delete list opens.
            hideKeyboard();
            DialogHelper.showList(BaseContentWriteActivity.this, Collections.singletonList(getString(R.string.delete)), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete removes the tapped item from the adapter body; dismissing the list in
                    // any way clears the holder's selection.
                    adapter.removeBodyItem(item);
                }
            }, new CustomDialog.DismissCallback() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    holder.setSelected(false);
                }
            });
        }

        @Override
        public void onItemClick(View view, DragDropItem item) {
        }

        @Override
        public void onReset() {
        }
    };

    protected void hideKeyboard() {
        hideCurrentKeyboard();
    }

    /** Builds the post from the listed items and starts its upload. */
    protected void startPosting() {
        hideKeyboard();
        // lounge and board must be non-null here, because the post is addressed by their numbers.
        Post post = new Post(lounge.getLoungeNo(), board.getBoardNo());
        List<Post.Content> contents = new ArrayList<>();
        // Items are visited in adapter order, so the post's contents follow the order of the list
        // on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            DragDropItem item = adapter.getItem(i);
            // The subclass is asked first, and the photo and text rules apply only when it returns
            // null. For example, a form row gives its own content, a POST_PHOTO item is added as
            // it is, a content item whose text is "hi" becomes Text content, and a blank text item
            // or the dummy row adds nothing.
            Post.Content content = createContent(post, item);
            if (content != null) {
                contents.add(content);
            } else if (item.getEditViewType() == DragDropItemViewType.POST_PHOTO) {
                // The cast requires every photo-type item to be a Post.Content itself, and such
                // items are added unchanged.
                contents.add((Post.Content) item);
            } else if (item instanceof DragDropContentItem && !StringUtils.isBlank(((DragDropContentItem) item).getText())) {
                contents.add(new Post.TextContent(new Post.Content.Text(((DragDropContentItem) item).getText())));
            }
        }
        // Replaces the post's content list with the list built above.
        post.setContents(contents);

        // As the post writer's (BaseRichCreateActivity.buildStepData): new photos are uploaded first.
        PostingStepData stepData = new PostingStepData(post, lounge);
        stepData.setDescription(String.valueOf(UserInfo.getUserNo()));
        stepData.setProgressPercent(75);
        stepData.setPendingCount(AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()));
        ArrayList<PostingState> steps = new ArrayList<>();
        steps.add(PostingState.PHOTO_UPLOAD);
        steps.add(PostingState.API_CALL);
        stepData.setSteps(steps);
        // The upload runs in StepwiseTaskService, started with the application context;
        // onPostingStarted runs straight after, without waiting for the upload.
        PostingServiceLauncher.startUpload(ApplicationHolder.getApplication(), stepData, StepwiseTaskService.class);
        onPostingStarted();
    }

    /**
     * The rows of a form write screen: the subclass's own holders first (createCustomViewHolder),
     * then the text item, the attached photos and GIFs (the post writer's PhotoHolder) and the
     * closing dummy item.
     */
    public abstract class ContentAdapter extends ItemAdapter<DragDropViewHolder, DragDropItem, LinearLayoutManager> {

        public ContentAdapter(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        public abstract DragDropViewHolder createCustomViewHolder(ViewGroup parent, DragDropItemViewType type);

        @Override
        public int getItemViewType(int position) {
            // The view type is the enum ordinal, which onCreateViewHolder maps back through
            // values(), so both sides always use the same enum order.
            return getItem(position).getEditViewType().ordinal();
        }

        @Override
        public DragDropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            DragDropItemViewType type = DragDropItemViewType.values()[viewType];
            // A non-null holder from the subclass wins, so a row type it handles never reaches the
            // built-in cases below.
            DragDropViewHolder holder = createCustomViewHolder(parent, type);
            if (holder != null) {
                return holder;
            }
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (type == DragDropItemViewType.POST_CONTENT) {
                return new DragDropContentViewHolder((ViewRichpostWriteContentEditItemBinding)
                        DataBindingUtil.inflate(inflater, R.layout.view_richpost_write_content_edit_item, parent, false));
            }
            if (type == DragDropItemViewType.POST_PHOTO) {
                PhotoHolder photoHolder = new PhotoHolder((ViewRichpostWritePhotoItemBinding)
                        DataBindingUtil.inflate(inflater, R.layout.view_richpost_write_photo_item, parent, false));
                // Only photo holders get the delete listener, so tapping a text or dummy row
                // offers no delete.
                photoHolder.setItemClickListener(attachmentListener);
                return photoHolder;
            }
            // Every type left unclaimed by the subclass and by the two cases above falls back to
            // the dummy row.
            return new DragDropActionViewHolder((ViewRichpostDummyItemBinding)
                    DataBindingUtil.inflate(inflater, R.layout.view_richpost_dummy_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DragDropViewHolder holder, int position) {
            DragDropItem item = getItem(position);
            // The item is also stored as the view's tag, so code that holds only the view can find
            // its item.
            holder.itemView.setTag(item);
            holder.bind(item);
        }
    }
}

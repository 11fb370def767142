/*
 * Lets the user write a new comment or reply, or edit an existing one, with optional text and at
 * most one attached photo, edited meme or GIPHY image. Intent extras read in onCreate set the mode
 * and the ids. The user's choices flow into the shared image field and the text box, and
 * updateDoneButton enables Done when either holds content. Done builds a Comment; submitComment
 * uploads any attached local files first, then sendComment calls the create or edit API. Pickers
 * report back through onActivityResult under request codes 3023, 3026, 3027 and 3028, while an
 * inline GIPHY search runs through GiphySearchLoader and GiphyCallbacks.
 */
package com.peldatia.android.moot.feature.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.board.giphy.GiphyImages;
import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosImageResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentCreateParams;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.MemeBase;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActCommentCreateBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreAdapter;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchLoader;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyRecyclerViewAdapter;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.upload.constant.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class CommentCreateActivity extends BaseToolbarActivity<TextToolbar> {

    ActCommentCreateBinding binding;
    /**
     * Ids read from the intent, 0 when an extra is absent; they address the analytics event and
     * every API call.
     */
    long loungeNo;
    long boardNo;
    long postNo;
    /**
     * Shown as the header for a new top-level comment; in edit mode it is used when not empty,
     * otherwise the edited comment's own post title is shown.
     */
    String parentPostTitle;
    //for creation
    Comment parentComment;
    //for modification
    Comment editedComment;
    /**
     * The single attachment that will be sent; null means none. It is set by the pickers, the
     * inline GIPHY list, the intent extra or the edited comment, and cleared by the thumbnail's
     * delete option.
     */
    Comment.Image image;
    /**
     * When true, Done calls postEditedComment and sendComment uses the edit API instead of the
     * create API.
     */
    boolean editMode = false;
    /**
     * Applies only to new comments: on success it opens BoardDetailActivity on the new comment
     * instead of returning a result to the caller.
     */
    boolean chainingMode = false;
    /**
     * Handed unchanged to BoardDetailActivity in chaining mode.
     */
    HashMap navigationPaging = null;
    CommentCreateActivity.GiphyCallbacks giphyCallbacks;
    /**
     * Runs keyword searches and remembers the last keyword; it is created in readIntentExtras, so
     * it exists before any search starts.
     */
    GiphySearchLoader giphyPresenter;
    /**
     * Built lazily by the first searchGiphy call, so it is null until then; cancelGiphyRequests
     * and closeSearchBar check for that.
     */
    GiphyMoreAdapter giphyAdapter;
    /**
     * The toolbar's Done option. It must exist before any text is set in inputEditText, because
     * the text watcher calls updateDoneButton, which uses it.
     */
    private TextMenuOption menuController;

    @Override
    protected void onResume() {
        super.onResume();

        // Picks the comment number for the scene-enter event: the parent comment's number when
        // replying, else the edited comment's parent number, else 0 for a top-level comment.
        long commentNo = 0;
        if (parentComment != null && parentComment.getCommentNo() != null) {
            commentNo = parentComment.getCommentNo();
        } else if (editedComment != null && editedComment.getParentCommentNo() != null) {
            commentNo = editedComment.getParentCommentNo();
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WRITE_COMMENT, loungeNo, boardNo, postNo, commentNo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_comment_create);
        // Extras must be read before setupViews, which branches on parentComment, editedComment,
        // editMode and image.
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        editMode = getIntent().getBooleanExtra("write_mode_edit", false);
        chainingMode = getIntent().getBooleanExtra("write_mode_chaining", false);
        navigationPaging = (HashMap) getIntent().getSerializableExtra("navigation_paging");
        // Missing ids default to 0.
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        boardNo = getIntent().getLongExtra("board_no", 0);
        postNo = getIntent().getLongExtra("post_no", 0);
        editedComment = getIntent().getParcelableExtra("comment_obj");
        parentComment = getIntent().getParcelableExtra("parent_comment_obj");
        parentPostTitle = getIntent().getStringExtra("parent_post_title");
        image = getIntent().getParcelableExtra("extra_image_photo");

        // One callbacks object serves the loader here and the adapter later in searchGiphy, so
        // results and clicks report to the same place.
        giphyCallbacks = new GiphyCallbacks();
        giphyPresenter = new GiphySearchLoader(giphyCallbacks);
        // If the board check denies comment writing, the callback shows the returned message and
        // closes the screen.
        PermissionHelper.checkBoardPermission(this, loungeNo, boardNo, Permissions.Permission.COMMENT_WRITE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean granted, String message) {
                if (!granted) {
                    ToastUtil.show(message, Toast.LENGTH_LONG);
                    finish();
                }
            }
        });
    }

    private void setupViews() {
        // Done hides the keyboard, then submits the typed text through the edit or create path
        // chosen by editMode.
        menuController = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onOptionSelected(int viewId) {
                hideKeyboard(getCurrentFocus());

                if (editMode) {
                    postEditedComment(binding.inputEditText.getText().toString());
                } else {
                    postNewComment(binding.inputEditText.getText().toString());
                }
            }
        }, R.string.done, false);

        toolbar = binding.toolbar;
        // Back navigation hides the keyboard and closes the screen without saving.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(getCurrentFocus());
                finish();
            }
        }));
        toolbar.setViewModel(new ToolbarTitle(getString(R.string.comment)).setTextColor(getResources().getColor(R.color.board_content)));
        toolbar.setPresenter(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {

            }
        });

        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the comment at 5000 characters: pasting text that makes it 5003 long keeps
                // the first 5000 and moves the cursor to the end. setText runs this watcher again,
                // but the length is then exactly 5000, so the loop stops there.
                if (editable.toString().length() > 5000) {
                    binding.inputEditText.setText(editable.subSequence(0, 5000));
                    binding.inputEditText.setSelection(5000);
                }
                // Runs on every change, so the Done state follows the text.
                updateDoneButton();
            }
        });
        // searchButton opens the photo picker (result 3023); closeButton opens the meme picker
        // (result 3026).
        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhotoPicker();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMemePicker();
            }
        });

        //Open Search Bar with Giphy
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchBar();
            }
        });

        // titleText hides the inline search bar and drops its results.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeSearchBar();
            }
        });

        // The keyboard's search action drops the old results and loader state before starting a
        // new query, so pages of the previous keyword do not mix with the new ones; returning true
        // consumes the action.
        binding.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    cancelGiphyRequests();
                    searchGiphy();
                    return true;
                }
                return false;
            }
        });
        binding.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                //키보드를 띄워줌
                if (hasFocus) {
                    showKeyboard(view);
                }
            }
        });
        // GIPHY results scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        binding.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the preview offers a one-entry list; its delete entry removes the
                // attachment and rechecks Done, which stays enabled only if text remains.
                DialogHelper.showList(CommentCreateActivity.this, Arrays.asList(ResourceUtil.getString(R.string.delete)), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.thumbnail.setVisibility(View.GONE);
                        image = null;
                        updateDoneButton();
                    }
                }).show();
            }
        });
        // Header when replying: shows the parent comment's author, text, profile image and badge.
        // A null author shows the no_user text and the default avatar.
        if (parentComment != null) {
            binding.dateText.setVisibility(View.GONE);
            binding.rootLayout.setVisibility(View.VISIBLE);
            if (parentComment.getAuthor() == null) {
                binding.nameText.setText(R.string.no_user);
            } else {
                binding.nameText.setText(parentComment.getAuthor().getUserName());
                binding.nameText.setTextColor(parentComment.getAuthor().getProfileNameColor());
            }

            binding.countText.setText(parentComment.getText());
            // attachButton shows the author's profile image cropped to a circle, with
            // img_profile_23 as placeholder; a null author passes a null URL and no GIF flag.
            ImageBindingAdapter.loadImage(binding.attachButton, (parentComment.getAuthor() == null) ? null : parentComment.getAuthor().getProfileImageUrl(), ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, (parentComment.getAuthor() == null) ? false : parentComment.getAuthor().isProfileImageGif());
            String badgeUrl = null;
            if (parentComment.getAuthor() != null && parentComment.getAuthor().getBadge() != null) {
                badgeUrl = parentComment.getAuthor().getBadge().getAosSmallImage();
            }
            // sendButton shows the badge; badgeUrl stays null when the author or the badge is
            // missing.
            ImageLoader.load(this, binding.sendButton, badgeUrl, ImageLoader.ImageSize.NOT_MODIFY);
        } else {
            // Editing, or writing a top-level comment, shows a post title instead of the parent
            // comment.
            if (editedComment != null) {
                binding.dateText.setVisibility(View.VISIBLE);
                binding.rootLayout.setVisibility(View.GONE);
                // Prefers the title passed in the intent and falls back to the title stored on the
                // edited comment.
                if (StringUtils.isEmpty((CharSequence) parentPostTitle)) {
                    binding.countText.setText(editedComment.getPostTitle());
                } else {
                    binding.countText.setText(parentPostTitle);
                }
            } else {
                binding.dateText.setVisibility(View.VISIBLE);
                binding.rootLayout.setVisibility(View.GONE);
                binding.countText.setText(parentPostTitle);
            }
        }
        // Edit mode prefills the text with the cursor at its end; setText fires the watcher, which
        // enables Done. With no image to show, focus goes to the text box.
        if (editMode && editedComment != null) {
            binding.inputEditText.setText(editedComment.getText());
            binding.inputEditText.setSelection(editedComment.getText().length());
            if (editedComment.getImage() != null) {
                setImage(editedComment.getImage(), editedComment.getImage().getImageUrl());
            } else {
                binding.inputEditText.requestFocus();
            }
        }

        // An image passed in the intent is applied last, so it replaces any image taken from the
        // edited comment.
        if (image != null) {
            setImage(image, image.getImageUrl());
        }

        // Returning true makes the layout treat the list as always able to scroll up, so a pull
        // gesture does not start a refresh; searchGiphy shows the spinner itself.
        binding.refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return true;
            }
        });
        // Places the spinner 50 dp down from the top, converted to pixels for this screen.
        binding.refreshLayout.setProgressViewOffset(false, 0, ScreenUtil.getInstance().dpToPx(50.0F));
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cancelGiphyRequests();
                searchGiphy();
            }
        });
    }

    /**
     * Done is enabled when an image is attached or the trimmed text is not empty, so a comment of
     * only spaces, such as "   ", cannot be sent without an image.
     */
    public void updateDoneButton() {
        menuController.setEnabled(image != null || StringUtils.isNotEmpty((CharSequence) StringUtils.trim(binding.inputEditText.getText().toString())));
    }

    /**
     * Clears the shown results and resets the loader; it is called before each new search so the
     * list holds only the new keyword's pages.
     */
    public void cancelGiphyRequests() {
        if (giphyAdapter != null) {
            giphyAdapter.clear();
        }
        if (giphyPresenter != null) {
            giphyPresenter.reset();
        }
    }

    /**
     * Reads the keyword and refuses an empty one with a toast; otherwise it starts a search whose
     * pages arrive in GiphyCallbacks.
     */
    public void searchGiphy() {
        String keyword = binding.contentEdit.getText().toString();
        if (StringUtils.isEmpty((CharSequence) keyword)) {
            ToastUtil.show(R.string.no_input_search_keyword, Toast.LENGTH_SHORT);
            return;
        }
        // The adapter is built on first use; giphyCallbacks fills two of its listener roles and
        // giphyListener the third.
        if (giphyAdapter == null) {
            giphyAdapter = new GiphyMoreAdapter(giphyCallbacks, giphyListener, giphyCallbacks);
            binding.recyclerView.setAdapter(giphyAdapter);
        }
        // Shows the list with its spinner and hides the empty message before the request;
        // onGiphyImagesLoaded or onEmptyResult stops the spinner.
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.setRefreshing(true);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyText.setVisibility(View.GONE);
        giphyPresenter.search(keyword, CommentCreateActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the Done option to the toolbar menu.
        menuController.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Builds a new comment on the post, carrying the current attachment, which may be null. When
     * replying, the parent comment's number is set as the mention target.
     */
    public void postNewComment(String comment) {
        Comment commentObject = new Comment(loungeNo, boardNo, postNo);
        commentObject.setText(comment);
        commentObject.setImage(image);
        if (parentComment != null) {
            commentObject.setMentionCommentNo(parentComment.getCommentNo());
        }
        submitComment(commentObject);
    }

    /**
     * Keeps the original comment number and sends the current text and attachment; editedComment
     * must be non-null here.
     */
    public void postEditedComment(String comment) {
        Comment commentObject = new Comment(loungeNo, boardNo, postNo);
        commentObject.setCommentNo(editedComment.getCommentNo());
        commentObject.setText(comment);
        commentObject.setImage(image);
        submitComment(commentObject);
    }

    /**
     * The progress dialog is shown before any work and is dismissed on an upload error or when the
     * API call ends. Attached local images are uploaded first and sendComment runs from the upload
     * listener with the returned URLs; without an attached image the comment goes straight to
     * sendComment.
     */
    public void submitComment(final Comment comment) {
        ProgressDialogHelper.show(this);
        // Only an image that reports itself attached is uploaded; any other image is sent
        // unchanged.
        if (comment.getImage() != null && comment.getImage().isAttached()) {
            // The stored type string must name a TYPE constant, or valueOf throws.
            Comment.Image.TYPE imageType = Comment.Image.TYPE.valueOf(comment.getImage().getImageType());
            ArrayList<String> imagePathList = new ArrayList<>();
            ArrayList<Pair<Point, Boolean>> imageSizes = new ArrayList<>();
            MediaSosListListener listener = null;
            if (imageType == Comment.Image.TYPE.PHOTO) {
                final String originPath = comment.getImage().getImageUrl();
                // The image is resized to the width of the chosen image size option, at
                // quality 75. If resizing returns null, the original file is uploaded as it is.
                File resizedFile = UploadHelper.resizeImage(originPath, AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);
                if (resizedFile != null) {
                    imagePathList.add(resizedFile.getAbsolutePath());
                    // Sizes are measured from the file that is actually uploaded, so they match
                    // the resized image whenever one was made.
                    imageSizes.add(new Pair<>(ImageHelper.getImageSize(resizedFile.getAbsolutePath()), false));
                } else {
                    imagePathList.add(originPath);
                    imageSizes.add(new Pair<>(ImageHelper.getImageSize(originPath), false));
                }
                // Expects one result, at key 0; its URL and size replace the local path on the
                // comment's image before sending. With any other count the image is left as it is
                // and the comment is still sent.
                listener = new MediaSosListListener(null, 1) {
                    @Override
                    public void onResults(Map<Integer, SosResultMessage> results) {
                        if (results.size() == 1) {
                            SosImageResultMessage imageResult = (SosImageResultMessage) results.get(0);
                            Comment.Image commentImage = comment.getImage();
                            commentImage.setImageUrl(imageResult.getUrl());
                            commentImage.setImageType(Comment.Image.TYPE.PHOTO.name());
                            commentImage.setMetadata(new PhotoMetadata(imageResult.getWidth(), imageResult.getHeight()));
                        }
                        sendComment(comment);
                    }

                    @Override
                    public void onError(SosError error) {
                        ToastUtil.postToast(error.getMessage(), Toast.LENGTH_SHORT);
                        ProgressDialogHelper.dismiss();
                    }
                };
            } else if (imageType == Comment.Image.TYPE.MEME && comment.getImage() instanceof Comment.Meme) {
                // The edited meme is always uploaded, resized the same way as a photo.
                final Comment.Meme image = (Comment.Meme) comment.getImage();
                File resizedFile = UploadHelper.resizeImage(image.getImageUrl(), AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);
                String resizedPath = resizedFile != null ? resizedFile.getAbsolutePath() : image.getImageUrl();
                imagePathList.add(resizedPath);
                imageSizes.add(new Pair<>(ImageHelper.getImageSize(resizedPath), false));
                // A meme base with no server number and a local path is uploaded as a second file;
                // one whose URL starts with http or https is already online and is not.
                if (image.getMemeBaseNo() <= 0 && image.getMemeBase() != null) {
                    String imageUrl = image.getMemeBase().getImageUrl();
                    if (!(imageUrl.startsWith("http://") || imageUrl.startsWith("https://"))) {
                        File file = UploadHelper.resizeImage(imageUrl, AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);
                        String filePath = file != null ? file.getAbsolutePath() : imageUrl;
                        imagePathList.add(filePath);
                        imageSizes.add(new Pair<>(ImageHelper.getImageSize(filePath), false));
                    }
                }
                listener = new MediaSosListListener(null, 1) {
                    @Override
                    public void onResults(Map<Integer, SosResultMessage> results) {
                        // One result means only the meme was uploaded. Two mean the local base
                        // came back at key 1, and the base is replaced by one that points at its
                        // uploaded URL and size.
                        int count = results.size();
                        if (count == 1) {
                            final SosImageResultMessage meme = (SosImageResultMessage) results.get(0);
                            image.setImageUrl(meme.getUrl());
                            image.setImageType(Comment.Image.TYPE.MEME.name());
                            image.setMetadata(new PhotoMetadata(meme.getWidth(), meme.getHeight()));
                        } else if (count == 2) {
                            final SosImageResultMessage orig = (SosImageResultMessage) results.get(0);
                            final SosImageResultMessage base = (SosImageResultMessage) results.get(1);
                            image.setImageUrl(orig.getUrl());
                            image.setImageType(Comment.Image.TYPE.MEME.name());
                            image.setMetadata(new PhotoMetadata(orig.getWidth(), orig.getHeight()));
                            image.setMemeBase(new MemeBase(base.getUrl(), new PhotoMetadata(base.getWidth(), base.getHeight()), true));
                        }
                        sendComment(comment);
                    }

                    @Override
                    public void onError(SosError error) {
                        ToastUtil.postToast(error.getMessage(), Toast.LENGTH_SHORT);
                        ProgressDialogHelper.dismiss();
                    }
                };
            }
            // A listener exists only for PHOTO and for a MEME held in a Comment.Meme; the sizes go
            // with the paths in the same order.
            if (listener != null) {
                listener.setImageSizes(imageSizes);
                listener.setImageMode(true);
                UploadHelper.uploadFileList("YOUR_SOS_SERVICE_KEY", imagePathList, FileType.IMAGE, listener);
            }
        } else {
            sendComment(comment);
        }
    }

    private void sendComment(Comment comment) {
        // escapeHtml turns the comment into the request body used by both the create and the edit
        // calls.
        CommentService commentService = (CommentService) BangApiCaller.DirectService.COMMENT.get();
        CommentCreateParams createParams = comment.escapeHtml();
        // New comments go to postComment; edits go to editComment together with the comment
        // number.
        if (!editMode) {
            ApiCallExecutor.getInstance().enqueue(commentService.postComment(loungeNo, boardNo, postNo, createParams), new ToastApiCallback<CommentResult>() {
                @Override
                public void onComplete(CommentResult result) {
                    super.onComplete(result);
                    // In chaining mode the board detail screen opens on the new comment with the
                    // coin popup flag, closing activities above it if it is already in the task;
                    // otherwise the caller gets the result with RESULT_OK.
                    if (chainingMode) {
                        Intent intent = new Intent(CommentCreateActivity.this, BoardDetailActivity.class);
                        intent.putExtra("lounge_no", result.getLoungeNo());
                        intent.putExtra("board_no", result.getBoardNo());
                        intent.putExtra("show_coin_popup", true);
                        intent.putExtra("post_no", result.getPostNo());
                        intent.putExtra("comment_no", result.getCommentNo());
                        intent.putExtra("navigation_paging", navigationPaging);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("comment_obj", result);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // submitComment has usually shown the dialog already; this shows it only when
                    // none is showing, so a second one is not opened.
                    if (!ProgressDialogHelper.isShowing()) {
                        ProgressDialogHelper.show(CommentCreateActivity.this);
                    }
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    // Closes the dialog whether the call succeeded or failed.
                    ProgressDialogHelper.dismiss();
                }

                @Override
                public void onError(ApiError error) {
                    // On an API error the message is shown and the screen closes, so the typed
                    // text is not kept.
                    super.onError(error);
                    ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                    ProgressDialogHelper.dismiss();
                    finish();
                }
            });

        } else {
            ApiCallExecutor.getInstance().enqueue(commentService.editComment(loungeNo, boardNo, postNo, comment.getCommentNo(), createParams), new ToastApiCallback<CommentResult>() {
                @Override
                public void onComplete(CommentResult result) {
                    super.onComplete(result);
                    // The edit result is built from editedComment's own ids rather than from the
                    // server's reply, and it is returned with result code 1005 instead of
                    // RESULT_OK.
                    CommentResult commentResult = new CommentResult(editedComment.getLoungeNo(), editedComment.getBoardNo(), editedComment.getPostNo(), editedComment.getCommentNo());
                    Intent intent = new Intent();
                    intent.putExtra("comment_obj", commentResult);
                    setResult(1005, intent);
                    finish();
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    if (!ProgressDialogHelper.isShowing()) {
                        ProgressDialogHelper.show(CommentCreateActivity.this);
                    }
                }

                @Override
                public void onPostExecute(boolean success) {
                    super.onPostExecute(success);
                    ProgressDialogHelper.dismiss();
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                    ProgressDialogHelper.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Opens the photo picker for one item, at most one of them a GIF, once the camera and storage
     * permission request answers; the pick comes back as 3023.
     */
    private void openPhotoPicker() {
        com.peldatia.android.commons.util.permission.PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new com.peldatia.android.commons.util.permission.PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean granted) {
                Intent intent = new Intent(CommentCreateActivity.this, PhotoPickerActivity.class);
                intent.putExtra("picker_max_gif_count", 1);
                intent.putExtra("picker_max_count", 1);
                startActivityForResult(intent, 3023);
            }
        });
    }

    /**
     * Opens the same picker for the meme flow; its pick comes back as 3026 and is then handed to
     * the meme editor.
     */
    private void openMemePicker() {
        com.peldatia.android.commons.util.permission.PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new com.peldatia.android.commons.util.permission.PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean granted) {
                Intent intent = new Intent(CommentCreateActivity.this, PhotoPickerActivity.class);
                intent.putExtra("picker_max_count", 1);
                intent.putExtra("picker_max_count", 1);
                startActivityForResult(intent, 3026);
            }
        });
    }

    /**
     * Swaps the attachment bar for the search bar and focuses the keyword box, whose focus
     * listener shows the keyboard.
     */
    private void openSearchBar() {
        binding.attachmentLayout.setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.VISIBLE);
        binding.contentEdit.requestFocus();
    }

    /**
     * Restores the attachment bar, clears the keyword, hides the results and empties the adapter;
     * the loader is not reset here.
     */
    private void closeSearchBar() {
        binding.attachmentLayout.setVisibility(View.VISIBLE);
        binding.searchLayout.setVisibility(View.GONE);
        binding.contentEdit.setText("");
        binding.refreshLayout.setVisibility(View.GONE);
        if (giphyAdapter != null) {
            giphyAdapter.clear();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stores the attachment and shows it; the image must carry metadata, whose width and height
     * set the shape of the preview.
     */
    private void setImage(Comment.Image image, String url) {
        this.image = image;
        showImagePreview(url, image.getMetadata().getWidth(), image.getMetadata().getHeight());
    }

    /**
     * The preview takes its ratio from the image's width and height, so a 480 by 270 image gets a
     * box in that proportion. URLs ending in .gif use the animated loader. Done is rechecked
     * because an image alone is enough to send.
     */
    private void showImagePreview(String url, int width, int height) {
        binding.thumbnail.setVisibility(View.VISIBLE);
        binding.thumbnail.setHorizontalRatio(width);
        binding.thumbnail.setVerticalRatio(height);

        if (StringUtils.endsWith(url, ".gif")) {
            ImageLoader.loadGifWithPlaceholder(this, binding.thumbnail, url, ImageLoader.ImageSize.NOT_MODIFY, R.drawable.img_placeholder_bg);
        } else {
            ImageLoader.loadWithPlaceholder(this, binding.thumbnail, url, ImageLoader.ImageSize.NOT_MODIFY, R.drawable.img_placeholder_bg);
        }
        updateDoneButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3023 && resultCode == Activity.RESULT_OK) {
            // A photo pick with at least one path takes the first one as an attached photo, sized
            // from the file; an empty pick removes the attachment.
            ArrayList<String> picked = data.getStringArrayListExtra("picker_selected_list");
            Point size;
            if (picked != null && picked.size() > 0) {
                size = ImageHelper.getImageSize(picked.get(0));
                image = new Comment.Photo(true);
                image.setImageUrl(picked.get(0));
                showImagePreview(picked.get(0), size.x, size.y);
            } else {
                image = null;
                binding.thumbnail.setVisibility(View.GONE);
            }
        } else if (requestCode == 3026 && resultCode == Activity.RESULT_OK) {
            // The picked image is not attached yet; it goes to MemeEditActivity, whose result
            // returns as 3027.
            ArrayList<String> pickedList = data.getStringArrayListExtra("picker_selected_list");
            if (pickedList == null || pickedList.isEmpty()) {
                return;
            }
            String imageUrl = pickedList.get(0);
            Intent intent = new Intent(CommentCreateActivity.this, MemeEditActivity.class);
            intent.putExtra("url", imageUrl);
            startActivityForResult(intent, 3027);
        } else if (requestCode == 3027 && resultCode == Activity.RESULT_OK) {
            // The editor returns the edited image and the image it started from. The new meme
            // keeps the starting image as its base, recorded with the edited image's size, and
            // submitComment later uploads that base if it is a local file.
            final String url = data.getStringExtra("url");
            final String originalUrl = data.getStringExtra("original_url");

            Point imageSize = ImageHelper.getImageSize(url);
            Comment.Meme meme = new Comment.Meme(true);
            meme.setImageUrl(url);
            meme.setMemeBase(new MemeBase(originalUrl, new PhotoMetadata(imageSize.x, imageSize.y), true));
            image = meme;
            showImagePreview(url, imageSize.x, imageSize.y);
        } else if (requestCode == 3028 && data != null) {
            ArrayList<Post.Content.Giphy> giphyList = data.getParcelableArrayListExtra("giphy_selected_list");
            if (giphyList == null || giphyList.isEmpty()) {
                return;
            }
            for (Post.Content.Giphy giphy : giphyList) {
                Comment.Giphy g = new Comment.Giphy();
                g.setImageUrl(giphy.getImageUrl());
                g.setStillImageUrl(giphy.getStillImageUrl());
                g.setMetadata(giphy.getMetadata());
                image = g;
                setImage(g, giphy.getImageUrl());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inline GIPHY pick: copies the tapped item's URLs and size into a Comment.Giphy, makes it the
     * attachment and closes the search bar. It is initialised with the activity, so it exists
     * before searchGiphy builds the adapter.
     */
    public GiphyItemClickListener giphyListener = new GiphyItemClickListener() {
        @Override
        public void onGiphyItemClick(View view, GiphyViewModel item) {
            Comment.Giphy giphyImage = new Comment.Giphy();
            giphyImage.setImageUrl(item.getImageUrl());
            giphyImage.setStillImageUrl(item.getStillImageUrl());
            giphyImage.setMetadata(item.getMetadata());
            setImage(giphyImage, giphyImage.getImageUrl());
            closeSearchBar();
        }
    };

    /**
     * Receives loader results and adapter clicks for the inline GIPHY search; it uses
     * giphyAdapter, so it relies on searchGiphy having built it before the search started.
     */
    public class GiphyCallbacks implements GiphySearchLoader.Callback, GiphyMoreClickListener, GiphyRecyclerViewAdapter.LoadMoreListener {
        @Override
        public void onGiphyImagesLoaded(GiphyImages giphyImages) {
            // Each loaded page becomes one item in the horizontal list and stops the spinner.
            binding.refreshLayout.setRefreshing(false);
            giphyAdapter.addItem(new GiphyViewModel(giphyImages));
        }

        @Override
        public void onEmptyResult(boolean firstPage) {
            // An empty first page shows the empty message in place of the list; an empty later
            // page keeps what is already shown.
            binding.refreshLayout.setRefreshing(false);
            binding.recyclerView.setVisibility(firstPage ? View.GONE : View.VISIBLE);
            binding.emptyText.setVisibility(firstPage ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onMoreClick(View view) {
            // Opens the full GIPHY search for a single pick, passing the loader's last keyword
            // when there is one; the pick returns as 3028 and the inline bar is closed.
            final Intent intent = new Intent(CommentCreateActivity.this, GiphySearchActivity.class);
            final String searchKeyword = giphyPresenter.getKeyword();
            if (StringUtils.isNotEmpty((CharSequence) searchKeyword)) {
                hideCurrentKeyboard();
                intent.putExtra("giphy_keyword", searchKeyword);
            }
            intent.putExtra("picker_max_count", 1);
            startActivityForResult(intent, 3028);
            CommentCreateActivity.this.closeSearchBar();
        }

        @Override
        public void onNearEnd() {

        }
    }
}

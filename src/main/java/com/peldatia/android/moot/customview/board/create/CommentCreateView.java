/*
 * Lets a user write a comment on a post, or a reply to a comment, with optional text and one
 * image, and then sends it. bind stores the post ids, the host activity and the listener, and
 * wires the click handlers; setParentsCommentBinder turns the draft into a reply. Images come from
 * a sticker dialog or from pickers started on the host activity, whose results must be forwarded
 * to onActivityResult, which hands them to setImage to store and preview. Sending goes
 * submitComment, then uploadImages (which uploads a local photo or meme first and swaps in the
 * server URLs), then postComment, which notifies the listener and calls reset to clear the text,
 * the image and the reply target. The submit view stays enabled only while an image is set or the
 * text has a non-blank character.
 */
package com.peldatia.android.moot.customview.board.create;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;

import com.peldatia.upload.constant.FileType;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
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
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.inventory.StickerInventory;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.databinding.ViewCommentCreateBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.ImageLoadHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 게시글 및 댓글에 댓글을 작성하는 View
 */
public class CommentCreateView extends FrameLayout {

    // 시스템 콜백
    private CommentCreateListener         listener;
    /**
     * Host activity set by bind. Every picker, dialog and progress call goes through it, so bind
     * must run before any click handler or setParentsCommentBinder is used.
     */
    private BaseActivity                  activity;
    private ViewCommentCreateBinding       binding;
    private KeyboardVisibilityDetector     keyboardVisibility;
    private WordAwareTextWatcher          textWatcher;
    private InputMethodHelper             keyboardHelper;
    /**
     * The single attached image, or null. Its presence alone enables the submit view and decides
     * whether uploadImages has anything to upload.
     */
    private Comment.Image                 image;
    /**
     * Last sticker dialog shown, kept so that a 3049 result can reload it while it is still
     * showing.
     */
    private StickerPickerDialog           stickerPopup;

    // 초기화 플래그
    private boolean                     initialized;

    // 부모 포스트 정보
    private long                        postNo;
    private long                        bandNo;
    private long                        ownerNo;
    /**
     * Comment number to mention when no reply binder is set. submitComment uses it only when it is
     * greater than 0, so the -1 set by bindWithoutMention and setIds means no mention.
     */
    private long                        mentionCommentNo;

    /**
     * 생성자
     */
    public CommentCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    /**
     * 생성자
     */
    public CommentCreateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBinding(context);
    }

    /**
     * 바인딩 객체 생성
     */
    private void initBinding(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added by hand, so the binding and its child views
        // exist as soon as the constructor returns, before bind.
        binding = DataBindingUtil.inflate(inflater,R.layout.view_comment_create, this, false);
        addView(binding.getRoot());
    }

    /**
     * view bind with binder context
     */
    public void bind(BaseActivity activity, long postNo, long bandNo, long ownerNo, long mentionCommentNo, CommentCreateListener listener) {
        this.activity = activity;
        this.listener = listener;
        // setIdsWithMention also calls reset, so a draft left from an earlier bind is cleared
        // before the listeners are set up.
        setIdsWithMention(postNo, bandNo, ownerNo, mentionCommentNo);
        binding.setUploading(UserInfo.hasNickname());
        keyboardHelper = new InputMethodHelper(activity);
        keyboardVisibility = new KeyboardVisibilityDetector();
        // The detector watches the window's root view, so the handlers can ask whether the soft
        // keyboard is open before hiding or showing it.
        keyboardVisibility.attach(activity.getWindow().getDecorView().getRootView());

        initialized = true;

        // bind listener
        setupListeners();

    }

    public void bindWithoutMention(BaseActivity activity, long postNo, long bandNo, long ownerNo, CommentCreateListener listener) {
        // Passes -1 as the mention number, which submitComment treats as no mention.
        bind(activity, postNo, bandNo, ownerNo, -1, listener);
    }

    /**
     * 이벤트 설정
     */
    private void setupListeners() {
        // 댓글 이미지 클릭
        binding.bottomDividerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // This view only sends users without a nickname to account setup; with a nickname
                // the click does nothing.
                if(!UserInfo.hasNickname()) {
                    // 닉네임 등록 화면으로 이동
                    AccountActivity.startForResult(activity);
                    return;
                }
            }
        });

        // 이미지 추가 버튼 클릭
        binding.addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserInfo.hasNickname()) {
                    // 닉네임 등록 화면으로 이동
                    AccountActivity.startForResult(activity);
                    return;
                }

                // if keyboard visible, hide
                if (keyboardVisibility.isKeyboardVisible()) {
                    keyboardHelper.hideKeyboard(activity.getCurrentFocus());
                }

                // 이미지 선택 다이얼로그 표시
                List<String> itemList = new ArrayList<String>();
                // The rows show the enum constant names, and the click handler below matches the
                // tapped row's text against those same names, so both sides stay in step.
                itemList.add(Comment.Image.TYPE.STICKER.name());
                itemList.add(Comment.Image.TYPE.PHOTO.name());
                itemList.add(Comment.Image.TYPE.MEME.name());
                itemList.add(Comment.Image.TYPE.GIPHY.name());
                DialogHelper.showList(activity, itemList, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only TextView rows carry a type name; a tap on any other view is
                        // ignored. Each branch opens its picker and then tells the listener which
                        // type was chosen. The picked image arrives later through setImage or
                        // onActivityResult.
                        if(view instanceof TextView) {
                            String type = ((TextView)view).getText().toString();

                            if (Comment.Image.TYPE.STICKER.name().equals(type)) {
                                CommentCreateView.this.showStickerPicker();
                                if(listener!=null) listener.onImageTypeSelected(Comment.Image.TYPE.STICKER);
                            }

                            if (Comment.Image.TYPE.PHOTO.name().equals(type)) {
                                CommentCreateView.this.openPhotoPicker();
                                if(listener!=null) listener.onImageTypeSelected(Comment.Image.TYPE.PHOTO);
                            }

                            if (Comment.Image.TYPE.MEME.name().equals(type)) {
                                CommentCreateView.this.openMemePicker();
                                if(listener!=null) listener.onImageTypeSelected(Comment.Image.TYPE.MEME);
                            }

                            if (Comment.Image.TYPE.GIPHY.name().equals(type)) {
                                // 1 is the most GIFs that can be picked; the result comes back
                                // under request code 3028.
                                GiphySearchActivity.start(activity, null, 1);
                                if(listener!=null) listener.onImageTypeSelected(Comment.Image.TYPE.GIPHY);
                            }
                        }
                    }
                });
            }
        });

        // 댓글 전송
        binding.contentsImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!UserInfo.hasNickname()) {
                    // 닉네임 등록 화면으로 이동
                    AccountActivity.startForResult(activity);
                    return;
                }

                // 키보드 숨기기
                activity.hideKeyboard(activity.getCurrentFocus());

                // 전송
                String text = binding.editText.getText().toString();
                // The raw text is passed on as typed. updateSubmitButton keeps this view disabled
                // while there is no image and the text is blank.
                submitComment(text);
            }
        });

        // 답글 삭제
        binding.profileReplyDeleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply-delete control acts only while a reply target is set; with no binder
                // the tap is ignored.
                if(binding.getBoardDetailBinder() == null) return;

                // 키보드 숨기기
                keyboardHelper.hideKeyboard(activity.getCurrentFocus());

                String title = ResourceUtil.getString(R.string.comment_reply_delete_message);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears the typed text and the image along with the reply
                        // target, not just the reply.
                        reset();
                    }
                };
                DialogHelper.showConfirm(activity,title,onClickListener);
            }
        });

        // 이미지 삭제
        binding.contentsImageDeleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing through setImage also hides the preview container and re-checks the
                // submit view.
                setImage(null);
            }
        });

        // 입력창 값이 변경되는 경우
        if (textWatcher == null) {
            // Created once per view, so repeated bind calls do not stack watchers. Each edit
            // re-checks whether the submit view may be enabled.
            textWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    updateSubmitButton();
                }
            };
            binding.editText.addTextChangedListener(textWatcher);
        }
    }


    private void showStickerPicker() {
        stickerPopup = StickerPickerDialog.show(activity, new StickerPickerDialog.StickerSelectListener() {

            @Override
            public void onStickerSelected(View view, DialogInterface dialog, StickerInventory s) {
                // The dialog is closed before the selection is checked, so a null selection still
                // closes it and leaves the current image unchanged.
                dialog.dismiss();
                if (s == null) {
                    return;
                }

                // Width and height come from the inventory entry, so setImage uses this metadata
                // instead of measuring the image from its URL.
                Comment.Sticker sticker = new Comment.Sticker(s.getStickerNo());
                sticker.setImageUrl(s.getImageUrl());
                sticker.setMetadata(new PhotoMetadata(s.getImageWidth(), s.getImageHeight()));
                setImage(sticker);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {

            }

        });
    }

    /**
     * 사진 선택 팝업 시작
     */
    private void openPhotoPicker() {
        PermissionHelper.requestPermission(activity, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean granted) {

                Intent intent = new Intent(activity,  PhotoPickerActivity.class);
                intent.putExtra("picker_max_gif_count", 1);
                intent.putExtra("picker_max_count", 1);
                // The result returns to the host activity under request code 3023, which
                // onActivityResult reads as a photo selection.
                activity.startActivityForResult(intent, 3023);

            }
        });
    }

    /**
     * 밈 선택 팝업 시작
     */
    private void openMemePicker() {
        PermissionHelper.requestPermission(activity, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean granted) {

                Intent intent = new Intent(activity,  PhotoPickerActivity.class);
                intent.putExtra("picker_max_count", 1);
                intent.putExtra("picker_max_count", 1);
                // Request code 3026 makes onActivityResult send the picked image on to the meme
                // editor instead of attaching it directly.
                activity.startActivityForResult(intent, 3026);

            }
        });
    }

    /**
     * 선택한 이미지 설정
     */
    private void setImage(Comment.Image image) {
        // The field is set first, even for null, so the updateSubmitButton call at the end of
        // loadImage sees the new value.
        this.image = image;

        // Default preview box of 290 by 94 dp, used for photos, memes and GIFs; stickers switch to
        // 109 by 94 dp below.
        int width = ScreenUtil.getInstance().dpToPx(290);
        int height = ScreenUtil.getInstance().dpToPx(94);

        String imageUrl = null;
        int imageWidth = 0;
        int imageHeight = 0;
        // An image with an empty URL is handled like null: the field still keeps it, but the
        // preview container is hidden and loadImage takes its no-URL branch.
        if (image != null && StringUtils.isNotEmpty(image.getImageUrl())) {

            imageUrl = image.getImageUrl();

            // Without metadata, the size is read from the image at its URL. Stickers built in
            // showStickerPicker always carry metadata and skip this lookup.
            if (image.getMetadata() == null) {
                Point imageSize = ImageHelper.getImageSize(image.getImageUrl());
                imageWidth = imageSize.x;
                imageHeight = imageSize.y;
            } else {
                imageWidth = image.getMetadata().getWidth();
                imageHeight = image.getMetadata().getHeight();
            }

            // set layout size
            switch (Comment.Image.TYPE.parseOf(image.getImageType())) {
                case PHOTO:
                    binding.contentsImageContainer.setVisibility(View.VISIBLE);
                    binding.contentsBackgroundView.setVisibility(View.VISIBLE);
                    break;

                case MEME:
                    binding.contentsImageContainer.setVisibility(View.VISIBLE);
                    binding.contentsBackgroundView.setVisibility(View.VISIBLE);
                    break;

                case STICKER:
                    binding.contentsImageContainer.setVisibility(View.VISIBLE);
                    binding.contentsBackgroundView.setVisibility(View.GONE);
                    width = ScreenUtil.getInstance().dpToPx(109);
                    height =ScreenUtil.getInstance().dpToPx(94);
                    break;

                case GIPHY:
                    binding.contentsImageContainer.setVisibility(View.VISIBLE);
                    binding.contentsBackgroundView.setVisibility(View.VISIBLE);
                    break;

                default :
                    break;
            }


        } else {
            binding.contentsImageContainer.setVisibility(View.GONE);
        }

        // Stickers load at NOT_MODIFY and every other image at MEDIUM. With a null image the URL
        // stays null and loadImage takes its other branch.
        loadImage(imageUrl, width, height, imageWidth, imageHeight, (image instanceof Comment.Sticker ? ImageLoader.ImageSize.NOT_MODIFY : ImageLoader.ImageSize.MEDIUM));
    }

    /**
     * 이미지 로드
     */
    private void loadImage(String imageUrl, int width, int height, int originalWidth, int originalHeight, ImageLoader.ImageSize imageSize) {

        // With a URL, the image is fitted into the given box with a 23 by 23 dp placeholder, and
        // the original size is passed along as well.
        if (StringUtils.isNotEmpty(imageUrl)) {
            int placeholderSize_w = ScreenUtil.getInstance().dpToPx(23);
            int placeholderSize_h = ScreenUtil.getInstance().dpToPx(23);
            ImageLoadHelper.loadImageFitted(binding.contentsImageDeleteView, imageUrl, width, height, placeholderSize_w, placeholderSize_h, originalWidth, originalHeight, imageSize);

        } else {
            // Runs for a null or empty URL and hands that URL to the round-rect loader with
            // NOT_MODIFY size and a placeholder argument of 0.
            ImageLoader.loadWithTransformAndPlaceholder(binding.contentsImageDeleteView.getContext(), binding.contentsImageDeleteView, imageUrl, ImageLoader.ImageSize.NOT_MODIFY, ImageLoader.Transform.ROUND_RECT, 0);
        }

        // control submit button
        updateSubmitButton();

    }

    /**
     * 다른 행동으로 진입한 화면 callback
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // The host activity must forward its results here, because these pickers were started with
        // activity.startActivityForResult. Each request code maps to one source: 3023 photo, 3026
        // base image for a meme, 3027 edited meme, 3028 GIF, AccountActivity.REQUEST_CODE nickname
        // setup, and 3049 sticker refresh.
        if (requestCode == 3023 && resultCode == Activity.RESULT_OK) {
            // set photo
            ArrayList<String> urls = data.getStringArrayListExtra("picker_selected_list");

            // Only the first URL is used, matching the picker's limit of one item.
            if (urls != null && urls.size() > 0) {
                Comment.Photo photo = new Comment.Photo(true);
                photo.setImageUrl(urls.get(0));

                setImage(photo);

            } else {
                // An empty or missing selection clears the image directly, so loadImage is not
                // run here.
                image = null;
                binding.contentsImageContainer.setVisibility(View.GONE);
                updateSubmitButton();
            }

        } else if (requestCode == 3026 && resultCode == Activity.RESULT_OK) {

            ArrayList<String> originUrls = data.getStringArrayListExtra("picker_selected_list");
            // An empty meme pick returns without touching the current image.
            if (originUrls == null || originUrls.isEmpty()) return;

            String originUrl = originUrls.get(0);
            Intent intent = new Intent(activity, MemeEditActivity.class);
            intent.putExtra("url", originUrl);
            // The editor's result comes back under 3027, where the edited image is read from the
            // extra url and the base image from original_url.
            activity.startActivityForResult(intent, 3027);

        } else if (requestCode == 3027 && resultCode == Activity.RESULT_OK) {

            String memedUrl = data.getStringExtra("url");
            String originUrl = data.getStringExtra("original_url");
            // The size is measured from the edited image and stored as the base's metadata.
            // uploadImages later replaces this base when it uploads a local original.
            Point imageSize = ImageHelper.getImageSize(memedUrl);

            Comment.Meme meme = new Comment.Meme(true);
            meme.setImageUrl(memedUrl);
            meme.setMemeBase(new MemeBase(originUrl, new PhotoMetadata(imageSize.x, imageSize.y), true));
            setImage(meme);

        } else if (requestCode == 3028) {
            // set gif
            if (data != null) {
                // Unlike the other picker codes, 3028 is handled whatever the result code is, as
                // long as data is non-null.
                ArrayList<Post.Content.Giphy> giphys = data.getParcelableArrayListExtra("giphy_selected_list");

                if (giphys != null && !giphys.isEmpty()) {

                    // setImage runs for every returned GIF, so with several results only the last
                    // one stays attached.
                    for (Post.Content.Giphy giphy : giphys) {
                        Comment.Giphy commentGiphy = new Comment.Giphy();
                        commentGiphy.setImageUrl(giphy.getImageUrl());
                        commentGiphy.setStillImageUrl(giphy.getStillImageUrl());
                        commentGiphy.setMetadata(giphy.getMetadata());
                        setImage(commentGiphy);
                    }
                }
            }
        } else if (requestCode == AccountActivity.REQUEST_CODE) {

            if(resultCode == Activity.RESULT_OK)
            {
                // A successful nickname setup refreshes the binding's uploading flag, in the same
                // way bind set it from UserInfo.hasNickname.
                binding.setUploading(UserInfo.hasNickname());
            }

        }else if(requestCode == 3049 && resultCode == Activity.RESULT_OK) {
            // 스티커 팝업이 열려 있으면 새로 고침
            if(stickerPopup != null && stickerPopup.isShowing()) {
                // Reload only touches a dialog that is still showing; a closed or never-opened one
                // is left alone.
                stickerPopup.reload();
            }
        }
    }

    /**
     * 댓글 전송
     */
    private void submitComment(String text) {

        // binding content
        final Comment comment = new Comment(postNo, bandNo, ownerNo);
        comment.setText(text);
        // uploadImages later rewrites the image held by this comment with the uploaded URL and
        // size.
        comment.setImage(image);
        // An active reply binder wins: its comment number and view key go on the comment.
        // Otherwise the mention number is used only if it is positive. Example: bindWithoutMention
        // sets -1, so a plain comment carries no mention.
        if(binding.getBoardDetailBinder() != null) {
            comment.setMentionCommentNo(binding.getBoardDetailBinder().getComment().getCommentNo());
            comment.setTargetCommentViewId(binding.getBoardDetailBinder().getKey());
        } else {
            if(mentionCommentNo > 0) {
                comment.setMentionCommentNo(mentionCommentNo);
            }
        }
        // The upload step always runs first; it posts directly when there is nothing to upload.
        uploadImages(comment);
    }

    /**
     * 이미지 업로드
     */
    private void uploadImages(final Comment comment) {

        // show progress
        ProgressDialogHelper.show(activity);

        // Progress is shown before this check, and postComment's onPreExecute shows it only when
        // it is not already showing. No image, or an image that is not attached, posts straight
        // away.
        if (comment.getImage() == null || !comment.getImage().isAttached()) {
            postComment(comment);

        } else {

            MediaSosListListener listener = null;

            // Enum valueOf throws IllegalArgumentException if the stored type string names no
            // constant. Only the PHOTO and MEME branches below create a listener, and the upload
            // starts only when one was created.
            Comment.Image.TYPE imageType = Comment.Image.TYPE.valueOf(comment.getImage().getImageType());
            // paths and imageSize are filled in the same order. Index 0 is the shown image and
            // index 1, when present, is a meme's base image; the results are read back by that
            // index.
            final ArrayList<String> paths = new ArrayList<>();
            ArrayList<Pair<Point, Boolean>> imageSize = new ArrayList<>();

            if (imageType == Comment.Image.TYPE.PHOTO) {

                String imageUrl = comment.getImage().getImageUrl();
                // The image is resized to the width of the chosen image size option at quality 75;
                // if resizing returns null, the original path is uploaded instead.
                File file = UploadHelper.resizeImage(imageUrl, AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);

                if (file != null) {
                    paths.add(file.getAbsolutePath());
                    imageSize.add(new Pair<>(ImageHelper.getImageSize(file.getAbsolutePath()), false));
                } else {
                    paths.add(imageUrl);
                    imageSize.add(new Pair<>(ImageHelper.getImageSize(imageUrl), false));
                }

                listener = new MediaSosListListener(null, 1) {
                    @Override
                    public void onResults(Map<Integer, SosResultMessage> results) {

                        // Only a single result replaces the local path with the uploaded URL and
                        // size; the comment is posted in every case.
                        if (results.size() == 1) {
                            SosImageResultMessage resultMessage = (SosImageResultMessage) results.get(0);

                            Comment.Image image = comment.getImage();
                            image.setImageUrl(resultMessage.getUrl());
                            image.setImageType(Comment.Image.TYPE.PHOTO.name());
                            image.setMetadata(new PhotoMetadata(resultMessage.getWidth(), resultMessage.getHeight()));

                        }

                        postComment(comment);
                    }

                    @Override
                    public void onError(SosError error) {
                        // On upload failure the comment is not posted and reset is not called, so
                        // the typed text and the image stay for another try.
                        ToastUtil.postToast(error.getMessage(), Toast.LENGTH_SHORT);
                        ProgressDialogHelper.dismiss();
                    }
                };

            } else if (imageType == Comment.Image.TYPE.MEME && comment.getImage() instanceof Comment.Meme) {

                final Comment.Meme meme = (Comment.Meme) comment.getImage();
                File memed = UploadHelper.resizeImage(meme.getImageUrl(), AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);

                // Falls back to the unresized path when resizing returns null, as in the photo
                // branch.
                String memedPath = memed != null ? memed.getAbsolutePath() : meme.getImageUrl();
                paths.add(memedPath);
                imageSize.add(new Pair<>(ImageHelper.getImageSize(memedPath), false));

                if (meme.getMemeBaseNo() <= 0 && meme.getMemeBase() != null) {
                    // 원본 base 이미지 업로드 (신규 선택한 case)
                    String originUrl = meme.getMemeBase().getImageUrl();

                    // 이미 처리된 경우, 패스
                    if (!originUrl.startsWith("http://") && !originUrl.startsWith("https://")) {
                        File origin = UploadHelper.resizeImage(originUrl, AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()), 75);

                        String originPath = origin != null ? origin.getAbsolutePath() : originUrl;
                        paths.add(originPath);
                        imageSize.add(new Pair<>(ImageHelper.getImageSize(originPath), false));
                    }
                }

                listener = new MediaSosListListener(null, 1) {
                    @Override
                    public void onResults(Map<Integer, SosResultMessage> results) {

                        // One result means only the edited image was uploaded. Two means the base
                        // went up too, and the base is rebuilt from the second result. Any other
                        // count leaves the meme as it was and still posts.
                        int size = results.size();

                        if (size == 1) {
                            // 선택된 Meme의 Base를 복사하지 않은 경우
                            SosImageResultMessage memeResult = (SosImageResultMessage) results.get(0);

                            meme.setImageUrl(memeResult.getUrl());
                            meme.setImageType(Comment.Image.TYPE.MEME.name());
                            meme.setMetadata(new PhotoMetadata(memeResult.getWidth(), memeResult.getHeight()));

                        } else if (size == 2) {
                            // 선택된 Meme의 Base를 복사한 경우

                            SosImageResultMessage memeResult = (SosImageResultMessage) results.get(0);
                            SosImageResultMessage originResult = (SosImageResultMessage) results.get(1);

                            meme.setImageUrl(memeResult.getUrl());
                            meme.setImageType(Comment.Image.TYPE.MEME.name());
                            meme.setMetadata(new PhotoMetadata(memeResult.getWidth(), memeResult.getHeight()));
                            meme.setMemeBase(new MemeBase(originResult.getUrl(), new PhotoMetadata(originResult.getWidth(), originResult.getHeight()), true));
                        }

                        postComment(comment);
                    }

                    @Override
                    public void onError(SosError error) {
                        ToastUtil.postToast(error.getMessage(), Toast.LENGTH_SHORT);
                        ProgressDialogHelper.dismiss();
                    }

                };

            }

            if (listener != null) {
                listener.setImageSizes(imageSize);
                listener.setImageMode(true);
                // The paths go up as image files; the listener's onResults then calls postComment.
                UploadHelper.uploadFileList("YOUR_UPLOAD_API_KEY", paths, FileType.IMAGE, listener);
            }
        }
    }

    /**
     * 댓글 게시
     */
    private void postComment(final Comment comment) {

        CommentService service = BangApiCaller.DirectService.COMMENT.get();
        // The request params are taken from escapeHtml before the comment's own text is passed
        // through unescapeHtml.
        CommentCreateParams createParams = comment.escapeHtml();
        comment.setText(StringUtils.unescapeHtml(comment.getText()));

        // The ids sent are the view's current fields, not values copied onto the comment.
        ApiCallExecutor.getInstance().enqueue(service.postComment(postNo, bandNo, ownerNo, createParams), new ToastApiCallback<CommentResult>() {
            @Override
            public void onComplete(CommentResult result) {
                super.onComplete(result);

                // The listener runs before reset because reset clears the reply binder, which
                // decides isReply. The target comment's view id is copied onto the result first.
                if(listener!=null) {
                    result.setParentCommentViewId(comment.getTargetCommentViewId());
                    listener.onCommentPosted(result, binding.getBoardDetailBinder() != null);
                }
                // The comment quest popup runs on every success, whether or not a listener is set.
                CoinPopupHelper.performQuest(activity, QuestV2.QUEST_CODE.COMMENT);

                // Text, image and reply target are cleared only after success, so the draft
                // survives a failed post.
                reset();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // uploadImages has already shown the dialog, so it is shown here only if it is not
                // showing anymore.
                if (!ProgressDialogHelper.isShowing()) {
                    ProgressDialogHelper.show(activity);
                }
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // hide
                ProgressDialogHelper.dismiss();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // super.onError runs first; this then shows the error message and closes the
                // dialog.
                ToastUtil.show(error.getErrorMessage(), Toast.LENGTH_SHORT);
                ProgressDialogHelper.dismiss();
            }


        });
    }

    /**
     * 대댓글 -> 부모 댓글 설정
     */
    public void setParentsCommentBinder(CommentBinder parentsCommentBinder) {

        // Needs bind to have run, since it uses activity, keyboardVisibility and keyboardHelper.
        // Without a nickname it only opens account setup, and the reply target is not set.
        if(!UserInfo.hasNickname()) {
            // 닉네임 등록 화면으로 이동
            AccountActivity.startForResult(activity);
            return;
        }

        // Setting the binder makes the next submit a reply to its comment and enables the
        // reply-delete control.
        binding.setBoardDetailBinder(parentsCommentBinder);

        if(!keyboardVisibility.isKeyboardVisible()) {
            // The keyboard is opened on the text field only when it is currently hidden.
            keyboardHelper.showKeyboard(binding.editText, 100);
        }
    }

    /**
     * 상태 초기화
     */
    public void reset() {

        // Each step clears one part of the draft: the reply target, the text (which fires the
        // watcher) and the image (which hides the preview and re-checks the submit view).
        binding.setBoardDetailBinder(null);
        binding.editText.setText(null);
        setImage(null);
    }

    /**
     * 게시글 정보 설정
     */
    public void setIds(long postNo, long bandNo, long ownerNo) {
        this.postNo = postNo;
        this.bandNo = bandNo;
        this.ownerNo = ownerNo;
        // -1 means no mention, because submitComment uses only positive numbers. Like
        // setIdsWithMention, this resets the draft, so switching posts drops any typed text or
        // image.
        this.mentionCommentNo = -1;
        reset();
    }

    /**
     * 게시글 정보 설정(멘션)
     */
    public void setIdsWithMention(long postNo, long bandNo, long ownerNo, long mentionCommentNo) {
        this.postNo = postNo;
        this.bandNo = bandNo;
        this.ownerNo = ownerNo;
        this.mentionCommentNo = mentionCommentNo;
        reset();
    }

    /**
     * 컨트롤 버튼 관리
     */
    private void updateSubmitButton()
    {
        // An attached image enables submit even with blank text; without one, whitespace-only text
        // disables it. Example: two spaces trim to length 0 and disable it, while " a " enables
        // it.
        if(image != null) binding.contentsImageView.setEnabled(true);
        else if(binding.editText.getText().toString() == null || binding.editText.getText().toString().trim().length() <= 0) binding.contentsImageView.setEnabled(false);
        else binding.contentsImageView.setEnabled(true);
    }

    /**
     * binding 반환
     */
    public ViewCommentCreateBinding getBinding()
    {
        // Gives the host direct access to the inflated views, such as the text field.
        return binding;
    }

    /**
     * Host callbacks. onImageTypeSelected fires right after a picker is opened from the type list.
     * onCommentPosted fires after the server accepts a comment, with isReply true when a reply
     * binder was set.
     */
    public interface CommentCreateListener {

        void onImageTypeSelected(Comment.Image.TYPE type);

        void onCommentPosted(CommentResult result, boolean isReply);

    }
}

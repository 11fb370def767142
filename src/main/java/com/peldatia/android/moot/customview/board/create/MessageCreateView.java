/*
 * Compose bar for sending direct messages to one target id. It holds typed text plus at most one
 * attachment (a photo, sticker or Giphy image), shows a preview of that attachment, and posts each
 * piece as its own message through DMService. bind must be called before use, because it stores
 * the activity, listener and URL detector that the click handlers and onActivityResult depend on.
 * The host activity forwards its results to onActivityResult, which turns picker results into the
 * attachment held in photoContent. Sending a local photo first uploads a resized copy, then
 * creates the photo message, then creates the text held back in followingContent. Each message
 * request resets the bar as it starts.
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

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosImageResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post.Content.Giphy;
import com.peldatia.android.api.service.bang.entity.dm.Message;
import com.peldatia.android.api.service.bang.entity.dm.Message.Content;
import com.peldatia.android.api.service.bang.entity.dm.Message.Content.TYPE;
import com.peldatia.android.api.service.bang.entity.dm.Message.GiphyContent;
import com.peldatia.android.api.service.bang.entity.dm.Message.PhotoContent;
import com.peldatia.android.api.service.bang.entity.dm.MessageBase;
import com.peldatia.android.api.service.bang.entity.dm.MessageCreateParams;
import com.peldatia.android.api.service.bang.entity.inventory.StickerInventory;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.text.UrlDetector;
import com.peldatia.android.moot.base.text.UrlTextWatcher;
import com.peldatia.android.moot.databinding.ViewMessageCreateBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.popup.sticker.StickerPickerDialog;
import com.peldatia.android.moot.util.ImageLoadHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.upload.MediaSosListListener;
import com.peldatia.android.upload.UploadHelper;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.upload.constant.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class MessageCreateView extends FrameLayout {

    /**
     * Host activity set by bind. It is used to start pickers and the account screen, and to set
     * the activity result after a message is created.
     */
    private BaseActivity activity;
    /**
     * Receives attach, sending, created and error events; every call site checks it for null.
     */
    private MessageCreateListener listener;

    private WordAwareTextWatcher inputWatcher;
    private UrlTextWatcher linkWatcher;
    private InputMethodHelper keyboardHelper;
    private KeyboardVisibilityDetector keyboardVisibility;
    private UrlDetector urlDetector;

    /**
     * Kept so that a sticker-inventory result (request 3049) can reload the popup while it is
     * still showing.
     */
    private StickerPickerDialog stickerPopup;

    private boolean bound;

    private ViewMessageCreateBinding binding;

    /**
     * Target id sent with every MessageCreateParams; changing it through setCommentInfo discards
     * the draft.
     */
    private long commentId;

    /**
     * Empty intent passed to setResult with RESULT_OK after each created message.
     */
    Intent resultIntent = new Intent();

    DMService dmService = BangApiCaller.getInstance().create(DMService.class);

    protected final Queue<ApiCallImpl> pendingCalls = new LinkedList<>();

    /**
     * Current attachment, or null when there is none. The send button is enabled whenever it is
     * non-null, and sendText clears it after handing it to sendContent.
     */
    Message.PhotoContent photoContent;

    /**
     * Text held back while a local photo uploads. sendContent moves it into the upload callback
     * and clears the field, so it is sent at most once.
     */
    private Content followingContent;

    public MessageCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    public MessageCreateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    /**
     * Inflates with attachToRoot false and then adds the root itself, so this FrameLayout becomes
     * the parent of the binding root.
     */
    private void initBinding(Context appContext) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.view_message_create, this, false);
        addView(binding.getRoot());
    }

    /**
     * Must run before any click handler fires. setCommentInfo runs first and resets the draft.
     * urlDetector is created after that, which works because only sendText reads it.
     */
    public void bind(BaseActivity activity, long commentId, MessageCreateListener listener) {
        this.activity = activity;
        this.listener = listener;
        setCommentInfo(commentId);
        binding.setHasNickname(UserInfo.hasNickname());
        this.keyboardHelper = new InputMethodHelper(activity);
        keyboardVisibility = new KeyboardVisibilityDetector();
        keyboardVisibility.attach(this.activity.getWindow().getDecorView().getRootView());
        urlDetector = new UrlDetector();
        bound = true;
        setupListeners();
    }

    private void setupListeners() {

        // Tapping the divider only sends users without a nickname to the account screen; otherwise
        // it does nothing.
        binding.bottomDivider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(activity);
                    return;
                }
            }
        });

        // Shows the attachment menu. Its entries are the enum names, and the text of the clicked
        // row is matched back against the same names to choose the picker.
        binding.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(activity);
                    return;
                }

                List<String> types = new ArrayList<String>();
                types.add(Message.Content.TYPE.STICKER.name());
                types.add(Message.Content.TYPE.PHOTO.name());
                types.add(Message.Content.TYPE.GIPHY.name());

                DialogHelper.showList(activity, types,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rows that are not TextViews are ignored, since the choice is
                                // read from the row text.
                                if (v instanceof TextView) {

                                    String type = ((TextView) v).getText().toString();

                                    if (Message.Content.TYPE.PHOTO.name().equals(type)) {
                                        openPhotoPicker();
                                        // The listener is told only after the picker has been
                                        // started.
                                        if (listener != null) {
                                            listener.onAttachTypeSelected(Message.Content.TYPE.PHOTO);
                                        }
                                    }

                                    if (Message.Content.TYPE.STICKER.name().equals(type)) {
                                        openStickerPicker();
                                        if (listener != null) {
                                            listener.onAttachTypeSelected(Message.Content.TYPE.STICKER);
                                        }
                                    }

                                    if (Message.Content.TYPE.GIPHY.name().equals(type)) {
                                        GiphySearchActivity.start(activity, null, 1);
                                        if (listener != null) {
                                            listener.onAttachTypeSelected(Message.Content.TYPE.GIPHY);
                                        }
                                    }
                                }
                            }
                        });
            }
        });

        // Send button. The text is trimmed first, so whitespace-only input with no attachment
        // produces no message.
        binding.clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(activity);
                    return;
                }

                sendText(binding.searchEditText.getText().toString().trim(), photoContent);
            }
        });

        // Drops the attachment and hides its preview; the typed text stays.
        binding.backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhotoContent(null);
            }
        });

        // Created only once, so repeated bind calls do not stack watchers on the edit text; each
        // change re-evaluates the send button.
        if (inputWatcher == null) {
            inputWatcher = new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    updateSendButton();
                }
            };
            binding.searchEditText.addTextChangedListener(inputWatcher);
        }

        // Same create-once guard as inputWatcher, applied to the URL watcher.
        if (linkWatcher == null) {
            linkWatcher = new UrlTextWatcher();
            binding.searchEditText.addTextChangedListener(linkWatcher);
        }
    }

    /**
     * Once the permission request answers, opens the photo picker capped at one image and one GIF.
     * Its result returns under request code 3023, which onActivityResult handles.
     */
    private void openPhotoPicker() {
        PermissionHelper.requestPermission(activity, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                Intent intent = new Intent(activity, PhotoPickerActivity.class);
                intent.putExtra("picker_max_gif_count", 1);
                intent.putExtra("picker_max_count", 1);
                activity.startActivityForResult(intent,
                        3023);
            }
        });
    }

    /**
     * On selection the dialog is dismissed and the sticker becomes the attachment. It carries its
     * number, image URL and pixel size as metadata, so setPhotoContent needs no size lookup.
     */
    private void openStickerPicker() {
        stickerPopup = StickerPickerDialog.show(activity, new StickerPickerDialog.StickerSelectListener() {
            @Override
            public void onStickerSelected(View v, DialogInterface dialog, StickerInventory stickerInventory) {
                dialog.dismiss();
                if (stickerInventory != null) {
                    Message.StickerContent stickerContent = new Message.StickerContent(stickerInventory.getStickerNo(), stickerInventory.getImageUrl(), new PhotoMetadata(stickerInventory.getImageWidth(), stickerInventory.getImageHeight()));
                    setPhotoContent(stickerContent);
                }
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Replaces the attachment and redraws its preview. The preview box is 290x94 dp for photos and
     * Giphy images and 109x94 dp for stickers. The source size comes from metadata when present,
     * otherwise from ImageHelper.getImageSize on the URL. A null content or an empty URL hides the
     * input container and passes a null URL to loadPhoto.
     */
    private void setPhotoContent(PhotoContent content) {

        this.photoContent = content;

        int width = ScreenUtil.getInstance().dpToPx(290.0F);
        int height = ScreenUtil.getInstance().dpToPx(94.0F);

        int originWidth = 0;
        int originHeight = 0;

        String gifUrl = null;

        if (content == null || !StringUtils.isNotEmpty(content.getImageUrl())) {
            binding.inputContainer.setVisibility(GONE);
        } else {
            gifUrl = content.getImageUrl();
            if (content.getMetadata() == null) {
                Point size = ImageHelper.getImageSize(content.getImageUrl());
                originWidth = size.x;
                originHeight = size.y;
            } else {
                originWidth = content.getMetadata().getWidth();
                originHeight = content.getMetadata().getHeight();
            }
            switch (content.getType()) {
                case GIPHY:
                case PHOTO:
                    binding.inputContainer.setVisibility(VISIBLE);
                    binding.underline.setVisibility(VISIBLE);
                    break;
                case STICKER:
                    binding.inputContainer.setVisibility(VISIBLE);
                    binding.underline.setVisibility(GONE);
                    width = ScreenUtil.getInstance().dpToPx(109.0F);
                    height = ScreenUtil.getInstance().dpToPx(94.0F);
                    break;
            }
        }

        // Stickers load unmodified; other attachments request the MEDIUM size.
        loadPhoto(gifUrl, width, height, originWidth, originHeight,
                content instanceof Message.StickerContent ?
                        ImageLoader.ImageSize.NOT_MODIFY :
                        ImageLoader.ImageSize.MEDIUM);
    }

    /**
     * With a URL, fits the image into the layout box using a 23x23 dp bitmap size and the source
     * size. Without one, it hands the empty URL to the loader with a rounded-rect transform and
     * placeholder 0. It always ends by refreshing the send button, so the button tracks changes to
     * the attachment.
     */
    private void loadPhoto(String gifUrl, int layoutWidth, int layoutHeight, int originWidth,
                           int originHeight, ImageLoader.ImageSize imageSize) {
        if (StringUtils.isNotEmpty(gifUrl)) {
            int bitmapWidth = ScreenUtil.getInstance().dpToPx(23.0F);
            int bitmapHeight = ScreenUtil.getInstance().dpToPx(23.0F);

            ImageLoadHelper.loadImageFitted(binding.searchIcon, gifUrl, layoutWidth, layoutHeight, bitmapWidth,
                    bitmapHeight, originWidth, originHeight, imageSize);
        } else {
            ImageLoader.loadWithTransformAndPlaceholder(
                    binding.searchIcon.getContext(),
                    binding.searchIcon,
                    gifUrl,
                    ImageLoader.ImageSize.NOT_MODIFY,
                    ImageLoader.Transform.ROUND_RECT,
                    0);
        }

        updateSendButton();
    }

    /**
     * Must be forwarded from the host activity. It handles 3023 (local photo pick), 3026 (meme
     * pick, which chains to MemeEditActivity under 3027), 3028 (Giphy selection), the account
     * screen's code, and 3049 (sticker reload). Only the first selected entry of a list is used.
     */
    public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode == 3023
                && resultCode == Activity.RESULT_OK) {
            // 일반 사진 첨부
            ArrayList<String> filePathList =
                    intent.getStringArrayListExtra("picker_selected_list");

            if (filePathList != null && filePathList.size() > 0) {
                setPhotoContent(new Message.PhotoContent(filePathList.get(0), true));
            } else {
                // No Photo attach...
                photoContent = null;
                binding.inputContainer.setVisibility(GONE);
            }
        } else if (requestCode == 3026
                && resultCode == Activity.RESULT_OK) {
            // 밈팝업 결과 받기
            ArrayList<String> imageUrls = intent.getStringArrayListExtra("picker_selected_list");
            // An empty or missing selection is ignored and leaves the current draft in place.
            if (imageUrls == null || imageUrls.isEmpty()) {
                return;
            }
            String url = imageUrls.get(0);
            Intent intentMemeEdit = new Intent(activity, MemeEditActivity.class);
            intentMemeEdit.putExtra("url", url);
            activity.startActivityForResult(intentMemeEdit, 3027);
        } else if (requestCode == 3028) {
            // Checked for any result code; a result with no intent does nothing.
            if (intent != null) {
                ArrayList<Giphy> giphyInfoList =
                        intent.getParcelableArrayListExtra("giphy_selected_list");
                if (giphyInfoList == null || giphyInfoList.isEmpty()) {
                    return;
                }
                // Each item replaces the previous attachment, so when several are selected only
                // the last one is kept.
                for (Giphy giphy : giphyInfoList) {
                    setPhotoContent(new GiphyContent(giphy.getMetadata(), giphy.getStillImageUrl(), giphy.getImageUrl(), false));

                }
            }
        } else if( requestCode == AccountActivity.REQUEST_CODE ) {
            if ( resultCode == Activity.RESULT_OK) {
                // Refreshes the nickname flag so the layout reflects a nickname set on the account
                // screen.
                binding.setHasNickname(UserInfo.hasNickname());
            }
        } else if (requestCode == 3049
                && resultCode == Activity.RESULT_OK) {

            if (stickerPopup != null && stickerPopup.isShowing()) {
                stickerPopup.reload();
            }
        }
    }

    /**
     * Builds a text message from the input, normalized and with each detected URL listed once, and
     * sends it alongside the attachment. A local photo goes out before its text: the text is
     * parked in followingContent and sent after the upload. With a sticker attached, the sticker
     * message is enqueued first and the text message second.
     */
    private void sendText(String text, PhotoContent content) {

        Content textContent = null;
        if( text.length() > 0 ) {
            final List<String> urls = new ArrayList<String>();
            urlDetector.detect(text, new UrlDetector.OnUrlDetectListener() {
                @Override
                public void onUrlDetected(String url, int start, int end) {
                    // Duplicate URLs are collected once, in the order they were first seen.
                    if( !urls.contains(url) ) {
                        urls.add(url);
                    }
                }
            });

            textContent = new Message.TextContent(StringUtils.normalize(text), urls);
        }

        if (content != null) {
            // photo 먼저; a local photo is uploaded first, so the text follows its message
            if (content.isAttached() && content.getType() == TYPE.PHOTO) {
                followingContent = textContent;
                textContent = null;
                // Cleared now, since the parked text is only sent after the upload finishes.
                binding.searchEditText.setText(null);
            }
            sendContent(content);
            // Only the field is cleared here; the preview stays until reset runs in
            // createMessage's onPreExecute.
            this.photoContent = null;
        }

        // Null when the text was empty or parked, in which case sendContent returns at once.
        sendContent(textContent);
    }

    /**
     * An attached PhotoContent is uploaded first; any other content goes straight to
     * createMessage. Null content does nothing.
     */
    private void sendContent(Content content) {

        if (content == null) {
            return;
        }

        if (content instanceof PhotoContent && ((PhotoContent) content).isAttached()) {
            TYPE contentType = content.getType();
            final ArrayList<String> paramsList = new ArrayList<>();
            final ArrayList<Pair<Point, Boolean>> paramsImgEntryList = new ArrayList<>();
            MediaSosListListener sosCallback = null;

            if (contentType == TYPE.PHOTO) {
                // Takes over the parked text and clears the field, so a later send cannot resend
                // it.
                final Content following = followingContent;
                followingContent = null;
                PhotoContent photoContent = (PhotoContent) content;

                String localPath = photoContent.getImageUrl();

                // Resizes to the width chosen in the account's image-size option, with 75 as the
                // third argument. If resizing returns null, the original file is uploaded instead.
                File resizedFile = UploadHelper.resizeImage(
                        localPath,
                        AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()),
                        75);
                if( resizedFile != null ) {
                    paramsList.add(resizedFile.getAbsolutePath());
                    paramsImgEntryList.add(new Pair<Point, Boolean>(ImageHelper.getImageSize(resizedFile.getAbsolutePath()), false));
                } else {
                    paramsList.add(localPath);
                    paramsImgEntryList.add(new Pair<Point, Boolean>(ImageHelper.getImageSize(localPath), false));
                }

                sosCallback = new MediaSosListListener(null, 1) {
                    @Override
                    public void onResults(Map<Integer, SosResultMessage> resultMap) {
                        // Only a single result, read under key 0, updates the content; the local
                        // path is then replaced by the uploaded URL and its reported size.
                        if (resultMap.size() == 1) {
                            SosImageResultMessage message = (SosImageResultMessage) resultMap.get(0);

                            ((PhotoContent) content).setImageUrl(message.getUrl());
                            ((PhotoContent) content).setMetadata(new PhotoMetadata(message.getWidth(), message.getHeight()));
                        }

                        // The upload answers on its own thread; the message is created (and this
                        // view reset) on the main thread.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // The photo is enqueued before the parked text, and createMessage
                                // ignores a null following.
                                createMessage(content);
                                createMessage(following);
                            }
                        });
                    }

                    @Override
                    public void onError(final SosError sosError) {
                        // An upload failure shows a toast and ends the progress dialog (on the main
                        // thread); no message is created and the attachment is already cleared.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(sosError.getMessage(), Toast.LENGTH_SHORT);
                                ProgressDialogHelper.dismiss();
                                // The parked text is still sent even though the photo upload
                                // failed.
                                createMessage(following);
                            }
                        });
                    }
                };
            }

            // sosCallback is only built for PHOTO, so attached content of any other type is
            // neither uploaded nor created.
            if (sosCallback != null) {
                sosCallback.setImageSizes(paramsImgEntryList);
                sosCallback.setImageMode(true);
                UploadHelper.uploadFileList("UPLOAD_SERVICE_KEY", paramsList, FileType.IMAGE, sosCallback);
            }

        } else {
            createMessage(content);
        }
    }

    /**
     * Enqueues one createMessage call for commentId, with 0L as the second parameter. onPreExecute
     * notifies the listener and resets the bar, so the draft clears when the request starts rather
     * than when it succeeds. Completion and error callbacks are skipped once the activity is
     * finishing.
     */
    private void createMessage(final Content content) {

        if (content == null) {
            return;
        }

        ApiCallExecutor.getInstance().enqueue(dmService.createMessage(
                new MessageCreateParams<Content>(commentId, 0L, content)),
                new ToastApiCallback<MessageBase>() {
                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        if (listener != null) {
                            listener.onMessageSending(content);
                        }
                        reset();
                    }

                    @Override
                    public void onComplete(MessageBase result) {
                        super.onComplete(result);
                        if (activity != null && !activity.isFinishing()) {
                            if (listener != null) {
                                listener.onMessageCreated(result);
                            }
                            activity.setResult(Activity.RESULT_OK, resultIntent);
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if (activity != null && !activity.isFinishing()) {
                            // A null error is not forwarded to the listener; only the superclass
                            // handles it.
                            if (listener != null && error != null) {
                                listener.onError(error.getErrorCode(), error.getErrorMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Clears the text and the attachment; setPhotoContent also hides the preview and updates the
     * send button.
     */
    public void reset() {
        binding.searchEditText.setText(null);
        setPhotoContent(null);
    }

    /**
     * Switching the target id always discards the current draft.
     */
    public void setCommentInfo(long commentId) {
        this.commentId = commentId;
        reset();
    }

    /**
     * Enabled when there is an attachment or the text has a non-whitespace character. For example,
     * text of only spaces with no attachment disables it.
     */
    private void updateSendButton() {
        if (photoContent != null) {
            binding.clearButton.setEnabled(true);
        } else {
            if (binding.searchEditText.getText().toString() != null && binding.searchEditText.getText().toString().trim().length() > 0) {
                binding.clearButton.setEnabled(true);
            } else {
                binding.clearButton.setEnabled(false);
            }
        }
    }

    public ViewMessageCreateBinding getBinding() {
        return binding;
    }

    /**
     * Callbacks from the bar: the attach type after its picker opens, the content about to be
     * sent, the created message, and API errors with their code and message.
     */
    public interface MessageCreateListener {
        void onAttachTypeSelected(Content.TYPE targetType);
        void onMessageSending(Content content);
        void onMessageCreated(MessageBase result);
        void onError(long errorCode, String errorMsg);
    }
}

/*
 * Lets the user pick a lounge as the target for new content, optionally carrying text or media
 * that another app shared in. The lounge list loads once in onCreate: LFG lounges for an LFG
 * create type, and all lounges alphabetically otherwise. The adapter's rows share selectedLounge,
 * so only one row shows checked. Choosing OK either opens the post writer directly or, when the
 * launching intent has an action, first asks for permissions, builds a draft Post from the shared
 * content, saves it as unsent and then opens the writer. A successful writer result is forwarded
 * to MainActivity and this screen closes.
 */
package com.peldatia.android.moot.feature.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.helper.ImageHelper;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.FileUriResolver;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.databinding.ActContentShareBinding;
import com.peldatia.android.moot.databinding.ItemSelectLoungeBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity.PostType;
import com.peldatia.android.moot.feature.board.create.util.AttachType;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 콘텐츠 전달 기능
 */
public class ContentShareActivity extends BaseToolbarActivity<TextToolbar> implements TextMenuOption.TextMenuOptionListener {

    Logger logger = Logger.forTag("ContentShareActivity");

    LoungeService loungeService = (LoungeService) BangApiCaller.DirectService.LOUNGE.get();

    ActContentShareBinding binding;

    LoungeAdapter adapter;

    /**
     * The single lounge currently checked. Rows compare against it by reference in bind, and
     * setting it enables the OK option.
     */
    Lounge selectedLounge;

    /**
     * setupToolbar creates this during onCreate, before onCreateOptionsMenu adds it to the menu.
     */
    TextMenuOption menuHelper;

    /**
     * Decides which lounge list is loaded and is passed to the writer. It survives recreation and
     * defaults to POST.
     */
    PostType createType;

    /**
     * This stays false until a post is created from this screen. It records that the activity
     * is closing after a post was created.
     */
    AtomicBoolean finishRequested = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a nickname the screen closes before the layout is set, so no binding or view is
        // created.
        if (!UserInfo.hasNickname()) {
            finish();
            return;
        }
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.text_toolbar_background));
        }//end of if

        binding = DataBindingUtil.setContentView(this, R.layout.act_content_share);

        // The intent extra is read only on first creation; a recreated activity takes the value
        // saved in onSaveInstanceState. A missing value from either source falls back to POST.
        if (savedInstanceState == null) {
            createType = (PostType) getIntent().getSerializableExtra("create_type");
        } else {
            createType = (PostType) savedInstanceState.getSerializable("create_type");
        }

        if (createType == null) {
            createType = PostType.POST;
        }

        setupToolbar();
        initRecycler();
        loadLounges();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("create_type", createType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.SELECT_LOUNGE);
    }

    private void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_close2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        String title = getIntent().getStringExtra("toolbar_title");
        // 타이틀 지정이 없으면, 기본적으로 "전달하기"가 나온다.
        binding.toolbar.setViewModel(new ToolbarTitle(!StringUtils.isNotEmpty(title) ? ResourceUtil.getString(R.string.share_with) : title));
        menuHelper = new TextMenuOption(0, this, R.string.ok, false);
    }

    private boolean hasSelectedLounge() {
        return selectedLounge != null;
    }

    private void initRecycler() {
        if (adapter == null) {
            adapter = new LoungeAdapter();
            binding.list.setLayoutManager(new LinearLayoutManager(this));
            binding.list.setAdapter(adapter);
            // Change animations are turned off so that the notifyItemChanged call that unchecks
            // the previous row redraws it in place instead of crossfading.
            binding.list.setHasFixedSize(true);
            ((SimpleItemAnimator) binding.list.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void loadLounges() {
        // The result replaces the adapter's whole list, and a failure creates an
        // ApiCallExceptionHandler with the error. The subscription is added to the activity's
        // disposables.
        disposables.add(
                ((createType == PostType.LFG) ? loungeService.getLfgLounges() : loungeService.getLounges("ALPHABETICAL"))
                        .toSingleWithProgress(this)
                        .subscribe(adapter::setLounges, ApiCallExceptionHandler::new)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuHelper.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        // finish() (including the close button) always closes the screen, whether or not a lounge
        // is selected.
        super.finish();
    }

    /**
     * 단일 공유 콘텐츠 처리.
     *
     * @param post
     * @param intent
     * @param type
     */
    private void addSingleShare(Post post, Intent intent, String type) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);

        String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject is prepended only when text exists: subject "Hi" and text "link" give
        // "Hi\nlink". A subject without text is dropped. Any text is added before the media.
        if (text != null) {
            if (StringUtils.isNotEmpty(title)) {
                text = title + "\n" + text;
            }
            post.addContent(new Post.TextContent(new Post.Content.Text(text)));
        }

        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri == null) {
            // 미디어 첨부가 없다. (텍스트만)
            return;
        }
        // A file URI inside this app's data directory is refused with the same not-found toast
        // instead of being attached.
        if (isAppPrivateFileUri(uri)) {
            ToastUtil.show(R.string.picker_common_file_not_found, Toast.LENGTH_SHORT);
            return;
        }

        File file = ImageHelper.getFileFromUri(this, uri);
        if (file == null || !file.exists()) {
            // 첨부 파일이 있다고 했으나, 가져올 수 없다.
            ToastUtil.show(R.string.picker_common_file_not_found, Toast.LENGTH_SHORT);
            return;
        }
        // Types other than image/ or video/ attach no media. For images, 26214400 bytes is 25 ×
        // 1024 × 1024, matching the "25" in the message. A .gif at or above that size gets a
        // dialog instead of being attached.
        if (type.startsWith("image/")) {
            // 이미지가 첨부되어 있다.
            if (StringUtils.endsWith(file.getAbsolutePath(), ".gif") && file.length() >= 26214400L) {
                DialogHelper.showMessage(this, getString(R.string.picker_photo_gif_over_size, "25"));
            } else {
                post.addContent(new Post.PhotoContent(new Post.Content.Photo(file.getAbsolutePath(), true)));
            }
        } else if (type.startsWith("video/")) {
            // 동영상이 첨부되어 있다.
            post.addContent(new Post.VideoContent(new Post.Content.Video(file.getAbsolutePath(), true)));
        }
    }

    // 여러장 처리, 최대개수 넘으면 토스트로 얼럿, gif 처리
    private void addMultipleShares(Post post, Intent intent, String type) {
        // The URIs come from the list form of EXTRA_STREAM. Separate counters cap photos at
        // AttachType.PHOTO.maxCount and videos at AttachType.VIDEO.maxCount.
        ArrayList<Parcelable> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        int photoCount = 0;
        int videoCount = 0;

        for (Parcelable uriParcelable : uris) {
            Uri uri = (Uri) uriParcelable;
            // Private app files are skipped silently here, unlike the single-share path, which
            // shows a toast.
            if (isAppPrivateFileUri(uri)) {
                continue;
            }
            String path = FileUriResolver.resolve(this, uri);
            String ext = MimeTypeMap.getFileExtensionFromUrl(path);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);

            File file = new File(path);

            logger.d("[mimeType: %s], [uri: %s], [path: %s]", mimeType, uri, path);

            // The intent type is checked before the per-file type, so a type containing "image/"
            // sends every item down the photo branch.
            if (StringUtils.contains((CharSequence) type, (CharSequence) "image/") || StringUtils.contains((CharSequence) mimeType, (CharSequence) "image")) {

                if (photoCount < AttachType.PHOTO.maxCount) {
                    // An oversized GIF is skipped with a toast and does not count toward
                    // photoCount.
                    if (StringUtils.endsWith(file.getAbsolutePath(), ".gif") && file.length() >= 26214400L) {
                        Toast.makeText(this, getString(R.string.picker_photo_gif_over_size, "25"), Toast.LENGTH_LONG).show();
                        continue;
                    }
                    post.addContent(new Post.PhotoContent(new Post.Content.Photo(file.getAbsolutePath(), true)));
                    photoCount++;
                } else {
                    Toast.makeText(this, R.string.posting_write_photoalbum_maximum_dialog, Toast.LENGTH_LONG).show();
                    // Reaching a limit stops the whole loop, so later items of either kind are not
                    // added.
                    break;
                }
            } else if (StringUtils.contains((CharSequence) type, (CharSequence) "video/") || StringUtils.contains((CharSequence) mimeType, (CharSequence) "video")) {

                if (videoCount < AttachType.VIDEO.maxCount) {
                    post.addContent(new Post.VideoContent(new Post.Content.Video(file.getAbsolutePath(), true)));
                    videoCount++;
                } else {
                    Toast.makeText(this, R.string.posting_write_video_maximum_dialog, Toast.LENGTH_LONG).show();
                    break;
                }
            }
        }
    }

    private boolean isAppPrivateFileUri(Uri uri) {
        // Only file-scheme URIs can count as private; content URIs and null paths return false.
        // Both paths are canonicalized, so ".." segments or symlinks resolve to their real
        // location. With dataDir "/data/user/0/app", "/data/user/0/app/files/a.jpg" is private.
        // "/data/user/0/app2/a.jpg" is not, because the separator is appended before startsWith.
        if (uri == null || !"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String path = new File(uri.getPath()).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // A path that cannot be canonicalized is treated as private, so the callers skip or
            // refuse it.
            return true;
        }
    }

    @Override
    public void onOptionSelected(int option) {

        // An empty action means nothing was shared in, so the writer opens with only the chosen
        // lounge and create type.
        if (!StringUtils.isNotEmpty(getIntent().getAction())) {
            // 1. 외부로부터 받은 Media가 없는 경우

            PostCreateActivity.startWrite(this, selectedLounge, createType);

        } else {
            // 2. 외부로부터 받은 Media가 있는 경우

            PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
                @Override
                public void onResult(boolean pass) {
                    FileUriResolver.resolveUris(ContentShareActivity.this, new FileUriResolver.UriListCallback() {
                        @Override
                        public void onResolved(Uri[] resultArray) {
                            // selectedLounge is read here; onCheckedChanged enables the OK option
                            // only after it has set a lounge.
                            Post post = new Post(selectedLounge.getLoungeNo(), 0L);
                            // 제목이 별도로 없음.
                            post.setTitle("");

                            String action = getIntent().getAction();
                            String type = getIntent().getType();

                            // ACTION_SEND takes the single-item path. Any other non-empty action,
                            // such as ACTION_SEND_MULTIPLE, reads EXTRA_STREAM as a list.
                            if (Intent.ACTION_SEND.equals(action)) {
                                addSingleShare(post, getIntent(), type);
                            } else {
                                addMultipleShares(post, getIntent(), type);
                            }

                            // Try to write post
                            PostCreateActivity.saveUnsentPost(post);
                            // The draft is saved as unsent before the writer is started, and this
                            // screen is not finished here.
                            PostCreateActivity.startWrite(ContentShareActivity.this, selectedLounge, createType);
                        }
                    }, getIntent());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1208 is the post-creation result, 3096 the LFG writer's (an LFG post, picked
        // with create_type LFG). On success the flag is set before the finish() below.
        if (resultCode == RESULT_OK && (requestCode == 1208 || requestCode == 3096)) {
            // compareAndSet leaves the flag true if another successful result arrives later.
            finishRequested.compareAndSet(false, true);
            // The writer's result intent is reused, so its extras reach MainActivity. setFlags
            // replaces any flags it already carried. With CLEAR_TOP plus SINGLE_TOP, an existing
            // MainActivity in the task is brought forward and receives the intent through
            // onNewIntent instead of being recreated.
            data.setClass(this, MainActivity.class);
            // Both FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP are kept on the intent.
            data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            data.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(data);
            finish();
        }
    }

    /**
     * Rows are inflated from item_select_lounge and bound through getLounge. setLounges replaces
     * the list as a whole.
     */
    class LoungeAdapter extends RecyclerView.Adapter<LoungeAdapter.LoungeViewHolder> {

        private List<Lounge> lounges = new ArrayList<>();

        @Override
        public LoungeAdapter.LoungeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(LoungeAdapter.LoungeViewHolder holder, final int position) {
            bindItemViewHolder(holder, position);
        }

        public LoungeViewHolder createItemViewHolder(ViewGroup parent, final int viewType) {
            return new LoungeViewHolder((ItemSelectLoungeBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_select_lounge, parent, false));
        }

        public void bindItemViewHolder(LoungeViewHolder holder, final int position) {
            Lounge lounge = getLounge(position);
            if (lounge != null) {
                holder.bind(lounge);
            }
        }

        @Override
        public int getItemCount() {
            return lounges.size();
        }

        /**
         * Any failure, such as an out-of-range index, gives null instead of throwing. With three
         * lounges, index 5 returns null and bindItemViewHolder leaves that holder unbound.
         */
        public Lounge getLounge(int index) {
            try {
                return lounges.get(index);
            } catch (Throwable t) {
                return null;
            }
        }

        public void setLounges(List<Lounge> lounges) {
            // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
            this.lounges = (lounges == null) ? new ArrayList<Lounge>() : lounges;
            notifyDataSetChanged();
        }

        class LoungeViewHolder extends RecyclerView.ViewHolder {

            ItemSelectLoungeBinding binding;

            public LoungeViewHolder(ItemSelectLoungeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(final Lounge lounge) {
                binding.setLounge(lounge);
                binding.executePendingBindings();

                // Holders are reused, so every bind resets the check state from selectedLounge
                // rather than keeping the state of the row the holder showed before.
                binding.checkBox.setCheckedInternal((selectedLounge == lounge), false);
                binding.checkBox.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
                    @Override
                    public boolean canToggle(CheckBoxImageView checkBoxImageView) {
                        return true;
                    }

                    @Override
                    public void onClicked(CheckBoxImageView checkBoxImageView) {
                    }

                    @Override
                    public void onCheckedChanged(boolean checked, CheckBoxImageView checkBoxImageView) {
                        // The previously selected row is redrawn so that bind shows it unchecked.
                        // Its position comes from indexOf, which matches with Lounge.equals.
                        if (selectedLounge != null) {
                            int oldPos = lounges.indexOf(selectedLounge);
                            adapter.notifyItemChanged(oldPos);
                        }
                        selectedLounge = lounge;
                        // The OK option becomes enabled as soon as any lounge is chosen.
                        menuHelper.setEnabled(hasSelectedLounge());
                    }
                });
            }
        }

    }

}

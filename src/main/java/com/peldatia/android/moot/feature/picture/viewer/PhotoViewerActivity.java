/*
 * Shows a swipeable, full-screen pager of photos passed in through the launching intent, with a
 * toolbar showing "position / total" and the poster's name, badge, avatar and post date. onCreate
 * binds the layout, reads the extras into fields and only then builds the views, because
 * setupViews reads photos and initialIndex. The shared-element enter transition is held back until
 * the first image loads or fails, or until 300 ms have passed. The share button opens the meme
 * editor, first looking up the meme base when the photo has one. The editor's result opens the
 * upload popup with the post context read at start. The more button hands a download job to
 * DownloadService.
 */
package com.peldatia.android.moot.feature.picture.viewer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.etc.MemeBase;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActPhotoViewerBinding;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.PhotoMemeUploadPopup;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.download.DownloadItem;
import com.peldatia.android.moot.helper.download.DownloadService;
import com.peldatia.android.moot.helper.download.MediaType;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class PhotoViewerActivity extends BaseToolbarActivity<PhotoViewerToolbar> {

    public static Logger logger = Logger.forTag("PhotoViewerBase");
    /**
     * Zoom limits given to each PhotoView when the adapter creates it; views taken from the reuse
     * queue keep the values set at their creation.
     */
    private static float minScale = 0.8F;
    private static float mediumScale = 1.0F;
    /**
     * Inflated in onCreate before any other setup; the pager, toolbar listeners and double-tap
     * code all read it later, so nothing may touch it before setContentView runs.
     */
    ActPhotoViewerBinding binding;
    /**
     * Viewer 에서 보여질 사진 정보들입니다.
     */
    ArrayList<PhotoForViewer> photos;
    /**
     * 더블탭 이벤트 처리
     */
    PhotoViewerActivity.DoubleTapHandler doubleTapHandler =
        new PhotoViewerActivity.DoubleTapHandler();
    /**
     * Viewer 에서 첫번째 표시될 index
     */
    int initialIndex = 0;
    /**
     * photo view pager adapter
     */
    PhotoPagerAdapter pagerAdapter;
    /**
     * Null when the intent has no profile_obj; setupViews then shows the no_user text and a
     * placeholder avatar instead of the profile.
     */
    LoungeUserProfile userProfile;
    long postCreateAt;
    PhotoViewerModel toolbarModel;
    /**
     * optional params
     */
    long loungeNo;
    /**
     * Missing ids read as 0; they are logged in onResume and forwarded to the upload popup as they
     * are.
     */
    long boardNo;
    long postNo;
    /**
     * Null unless a comment was passed; onResume then logs comment number 0.
     */
    Comment comment;
    String parentPostTitle;
    /**
     * Read from the intent only to be passed on unchanged to the upload popup.
     */
    HashMap navigationPaging;
    /**
     * Shared by every page's image load, so its transitionStarted flag covers the whole activity,
     * not one page.
     */
    RequestListener imageLoadListener;


    @Override
    protected BaseActivity.Orientation getOrientation() {
        // SENSOR lets the viewer rotate with the device rather than being locked to one
        // orientation.
        return BaseActivity.Orientation.SENSOR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.BK));
        }
        // The layout must be bound before readIntentExtras and setupViews, since setupViews
        // reaches views through this binding.
        binding = DataBindingUtil.<ActPhotoViewerBinding>setContentView(this, R.layout.act_photo_viewer);

        readIntentExtras();
        setupViews();

        // Postponing keeps the shared element from animating to an empty view; the image listener
        // normally resumes the transition once the first picture is ready.
        if (DeviceUtil.isSharedElementEnabled()) {
            postponeEnterTransition();

            // Fallback after 300 ms that starts the transition even if no image callback has
            // arrived yet, so the screen cannot stay stuck in the postponed state.
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DeviceUtil.isSharedElementEnabled()) {
                        startPostponedEnterTransition();
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first entry, so returning from the editor or account
        // screen logs the scene again.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.PHOTO_DETAL, loungeNo, boardNo, postNo, comment == null ? 0L : comment.getCommentNo().longValue());
    }

    /**
     * Intent 의 Extra data 들을 읽어서 field 에 할당
     */
    private void readIntentExtras() {
        // getLongExtra falls back to 0 for any id the caller did not supply.
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        boardNo = getIntent().getLongExtra("board_no", 0);
        postNo = getIntent().getLongExtra("post_no", 0);
        comment = getIntent().getParcelableExtra("comment_obj");
        parentPostTitle = getIntent().getStringExtra("parent_post_title");
        navigationPaging = (HashMap) getIntent().getSerializableExtra("navigation_paging");

        // setupViews needs this list to be non-null and initialIndex to lie within it; otherwise
        // size() or get() fails while the views are being built.
        photos = getIntent().getParcelableArrayListExtra("photo_photo_obj");
        userProfile = getIntent().getParcelableExtra("profile_obj");
        // A missing timestamp reads as 0, which the date line at the end of setupViews formats as
        // Date(0).
        postCreateAt = getIntent().getLongExtra("post_create_at", 0);

        initialIndex = getIntent().getIntExtra("photo_photo_view_index", 0);
    }


    /**
     * View 설정
     */
    private void setupViews() {
        toolbar = (PhotoViewerToolbar) findViewById(R.id.toolbar);
        // Positions are shown one-based: initialIndex 2 with 5 photos gives "3 / 5".
        String title = String.format("%d / %d", initialIndex + 1, photos.size());
        toolbarModel = new PhotoViewerModel(title);
        // The toolbar is hidden whenever the starting photo's URL contains ".gif"; onPageSelected
        // repeats this check for each page.
        toolbarModel.setVisible(!photos.get(initialIndex).url.contains(".gif"));
        toolbar.setViewModel(toolbarModel);
        toolbar.setPresenter(new PhotoViewerListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onShareClick(View view) {
                // Users without a nickname are sent to the account screen instead; the share flow
                // only runs once a nickname exists.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(PhotoViewerActivity.this);
                } else {
                    PermissionHelper.requestPermission(PhotoViewerActivity.this, RuntimePermission.STORAGE, new PermissionHelper.PermissionResultCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            // The page is read inside the permission callback, so it is the page
                            // showing when the result arrives.
                            int position = binding.photoViewPager.getCurrentItem();
                            final PhotoForViewer photo = photos.get(position);
                            // A positive memeBaseNo means the photo came from a meme base, so its
                            // details are fetched first; 0 or less goes straight to the editor
                            // with the bare URL and no meme_base_no extra.
                            if (photo.memeBaseNo > 0) {
                                int memeNo = photo.memeBaseNo;
                                EtcService memeBaseService =
                                    (EtcService) BangApiCaller.DirectService.ETC.get();
                                ApiCallExecutor.getInstance().enqueue(memeBaseService.getMemeBases(loungeNo, memeNo),
                                    new ProgressApiCallback<MemeBase>(PhotoViewerActivity.this) {
                                        @Override
                                        public void onSuccess(MemeBase memeBase) {
                                            super.onSuccess(memeBase);
                                            // With no meme base returned, the editor falls back to
                                            // the photo's own URL and number; otherwise the
                                            // server's image URL and number replace them.
                                            if (memeBase == null) {
                                                Intent intent = new Intent(PhotoViewerActivity.this, MemeEditActivity.class);
                                                intent.putExtra("url", photo.url);
                                                intent.putExtra("meme_base_no", photo.memeBaseNo);
                                                // Request code 3060 is what onActivityResult matches
                                                // to continue to the upload popup.
                                                startActivityForResult(intent, 3060);
                                            } else {
                                                Intent intent = new Intent(PhotoViewerActivity.this, MemeEditActivity.class);
                                                intent.putExtra("url", memeBase.getImageUrl());
                                                intent.putExtra("meme_base_no", memeBase.getMemeBaseNo());
                                                startActivityForResult(intent, 3060);
                                            }
                                        }
                                    });
                            } else {
                                Intent intent = new Intent(PhotoViewerActivity.this, MemeEditActivity.class);
                                intent.putExtra("url", photo.url);
                                startActivityForResult(intent, 3060);
                            }

                        }
                    });
                }
            }

            @Override
            public void onMoreClick(View view) {
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(PhotoViewerActivity.this);
                } else {
                    // Unlike share, the photo is captured before the permission request, so the
                    // download targets the page showing at the time of the tap.
                    int position = binding.photoViewPager.getCurrentItem();
                    final PhotoForViewer photo = photos.get(position);
                    PermissionHelper.requestPermission(PhotoViewerActivity.this, RuntimePermission.STORAGE, new PermissionHelper.PermissionResultCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            // The item's URL is the photo URL passed through ImageUrlResizer with
                            // REMOVE_TYPE, not the URL used for display.
                            DownloadItem item =
                                new DownloadItem(MediaType.PHOTO,
                                    ImageUrlResizer.resizeUrl(photo.url, ImageLoader.ImageSize.REMOVE_TYPE));
                            Intent intent = new Intent(getBaseContext(), DownloadService.class);
                            intent.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START");
                            intent.putExtra("download_item", item);
                            getBaseContext().startService(intent);
                        }
                    });
                }
            }
        });


        // Starts the postponed transition when the first image either fails or succeeds, so an
        // error does not leave the screen waiting.
        imageLoadListener = new RequestListener() {
            // Stops later successful loads from calling startPostponedEnterTransition again; only
            // onException ignores it.
            boolean transitionStarted = false;

            @Override
            public boolean onException(Exception e, Object model, Target target,
                                       boolean isFirstResource) {
                if (DeviceUtil.isSharedElementEnabled()) {
                    startPostponedEnterTransition();
                    transitionStarted = true;
                }
                // Returning false tells Glide the listener did not handle the event, so the target
                // still gets the normal error or resource handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model,
                                          Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (!transitionStarted) {
                    if (DeviceUtil.isSharedElementEnabled()) {
                        startPostponedEnterTransition();
                        transitionStarted = true;
                    }
                }
                return false;
            }
        };


        // The adapter keeps its own reference to the same list the activity holds, so both see the
        // same photos.
        pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.setPhotos(photos);

        binding.photoViewPager.setAdapter(pagerAdapter);
        // Set before the page listener is added, so moving to the initial page does not run
        // onPageSelected's title and transition code.
        binding.photoViewPager.setCurrentItem(initialIndex);
        binding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,
                                       float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String title = String.format("%d / %d", position + 1, photos.size());
                toolbarModel.setTitle(title);
                toolbarModel.setVisible(!photos.get(position).url.contains(".gif"));

                // Once the user leaves the initial page, every attached page loses its transition
                // name, so no view still matches the "photo" shared element of the screen that
                // launched this one.
                if (DeviceUtil.isSharedElementEnabled() && position != initialIndex) {
                    for (int i = 0, count = binding.photoViewPager.getChildCount(); i < count; i++) {
                        binding.photoViewPager.getChildAt(i).setTransitionName("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ignore
            }
        });


        // Profile header; with no profile the else branch below shows the no_user text and a
        // placeholder avatar, and the header has no click listener.
        if (userProfile != null) {
            binding.profileClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoungeProfileActivity.start(PhotoViewerActivity.this, userProfile.getLoungeNo(), userProfile.getUserNo(), userProfile);
                }
            });


            binding.profileName.setTextColor(userProfile.getProfileNameColor());
            binding.profileName.setText(userProfile.getUserName());

            // Profile badge
            String badgeUrl = userProfile.getBadge() == null ? null : userProfile.getBadge().getAosSmallImage();
            // badgeUrl is null when the profile has no badge; the loader gets that null URL.
            ImageLoader.load(this, binding.profileBadge, badgeUrl, ImageLoader.ImageSize.NOT_MODIFY);

            // Profile image
            ImageBindingAdapter.loadImage(binding.profileImage,
                userProfile.getProfileImageUrl(),
                ImageLoader.ImageSize.SQUARE_SMALL,
                ImageLoader.Transform.CIRCLE,
                R.drawable.img_profile_36,
                userProfile.isProfileImageGif());


            // The verified-type icon sits at the end of the name with 3 dp padding, converted to
            // pixels for this screen.
            TextViewBindingAdapter.setDrawableEnd(
                binding.profileName,
                VerifiedBadge.findByName(userProfile.getVerifiedType()).getIcon14Res(),
                ScreenUtil.getInstance().dpToPx(3.0F));
        } else {
            // Profile name
            binding.profileName.setText(getString(R.string.no_user));

            // Profile image
            ImageLoader.loadWithTransformAndPlaceholder(this, binding.profileImage, null, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36);
        }

        // Created at
        binding.createdAtText.setText(DateUtils.formatLocalizedDate(new Date(postCreateAt), R.string.publish_date_format));
    }


    /**
     * 사진 DTO.
     */
    public static class PhotoForViewer implements Parcelable {
        /**
         * Parcelable factory the platform uses to rebuild the list passed under photo_photo_obj.
         */
        public static final Creator<PhotoForViewer> CREATOR =
            new Creator<PhotoForViewer>() {
                @Override
                public PhotoViewerActivity.PhotoForViewer createFromParcel(
                    Parcel in) {
                    return new PhotoViewerActivity.PhotoForViewer(in);
                }

                @Override
                public PhotoViewerActivity.PhotoForViewer[] newArray(int size) {
                    return new PhotoViewerActivity.PhotoForViewer[size];
                }
            };
        /**
         * Parcel order is memeBaseNo, url, width, height; the Parcel constructor and writeToParcel
         * must keep this same order, or fields read back shifted.
         */
        private int memeBaseNo;
        private String url;
        private int width;
        private int height;

        public PhotoForViewer() {
        }

        protected PhotoForViewer(Parcel in) {
            memeBaseNo = in.readInt();
            url = in.readString();
            width = in.readInt();
            height = in.readInt();
        }

        public void setMemeBaseNo(int memeBaseNo) {
            this.memeBaseNo = memeBaseNo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(memeBaseNo);
            dest.writeString(url);
            dest.writeInt(width);
            dest.writeInt(height);
        }
    }

    /**
     * double tap 이벤트 처리
     */
    class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // No zoom once the activity is finishing, since the pager and its views may already be
            // going away.
            if (isFinishing()) {
                return false;
            }
            int position = binding.photoViewPager.getCurrentItem();
            // The pager child at the current item's index is taken as the target; with no such
            // child the tap is ignored.
            PhotoView child = (PhotoView) binding.photoViewPager.getChildAt(position);
            if (child == null) {
                return false;
            }
            int imageViewWidth = child.getWidth();
            int imageViewHeight = child.getHeight();

            int bitmapWidth = child.getDrawable().getIntrinsicWidth();
            int bitmapHeight = child.getDrawable().getIntrinsicHeight();

            // Ratios of image size to view size, for example a 2000x1000 image in a 1000x1000 view
            // gives widthRate 2.0 and heightRate 1.0.
            float widthRate = (float) bitmapWidth / imageViewWidth;
            float heightRate = (float) bitmapHeight / imageViewHeight;

            // Stays 1.0 when already zoomed, so a double tap on a zoomed photo resets it to scale
            // 1.
            float newScale = 1.0F;

            float currentScale = child.getScale();
            // At scale 1 the larger ratio is divided by the smaller, giving 2.0 / 1.0 = 2.0 in the
            // example above, which zooms until the narrow side fills the view.
            if (currentScale == 1.0F) {
                if (widthRate > heightRate) {
                    newScale = widthRate / heightRate;
                } else {
                    newScale = heightRate / widthRate;
                }
            }

            // Values outside the view's range are replaced by its maximum scale before applying.
            if (newScale < child.getMinimumScale()) {
                newScale = child.getMaximumScale();
            } else if (newScale > child.getMaximumScale()) {
                newScale = child.getMaximumScale();
            }

            child.setScale(newScale);
            // Returning false leaves the event unconsumed, so other double-tap handling can still
            // run.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // ignore
            return false;
        }


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }
    }

    /**
     * Pages are PhotoView instances that serve as their own page keys, and removed pages are
     * queued for reuse.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        ArrayList<PhotoForViewer> photos;
        /**
         * Holds at most three idle views; offer refuses any beyond that, so extra removed pages
         * are simply dropped.
         */
        Queue<PhotoView> recycledViews = new LinkedBlockingQueue<>(3);

        @Override
        public int getCount() {
            // Reports 0 pages before setPhotos is called or if it gets a null list.
            return photos == null ? 0 : photos.size();
        }

        public void setPhotos(ArrayList<PhotoForViewer> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String imageUrl = photos.get(position).url;

            // The adapter and the toolbar both check contains(".gif"). A URL with ".gif" in the
            // middle is loaded as a GIF and hides the toolbar.
            boolean gifPhoto = imageUrl.contains(".gif");
            PhotoView photoView;

            // New views get the zoom limits; a reused view is taken from the head of the queue
            // with whatever image it last showed until the new load replaces it.
            if (recycledViews.isEmpty()) {
                photoView = new PhotoView(PhotoViewerActivity.this);

                photoView.setMinimumScale(minScale);
                photoView.setMediumScale(mediumScale);
            } else {
                photoView = recycledViews.poll();
            }


            // Title, shared element transition on current
            if (binding.photoViewPager.getCurrentItem() == position && !gifPhoto) {
                String title = String.format("%d / %d", position + 1, PhotoViewerActivity.this.photos.size());
                toolbarModel.setTitle(title);
                // Always true here, since this branch only runs for non-GIF URLs.
                toolbarModel.setVisible(!PhotoViewerActivity.this.photos.get(position).url.contains(".gif"));

                if (DeviceUtil.isSharedElementEnabled()) {
                    photoView.setTransitionName("photo");
                }

            } else if (DeviceUtil.isSharedElementEnabled()) {
                photoView.setTransitionName("");
            }

            // The view is attached before loading starts, so the load has an attached target to
            // draw into.
            container.addView(photoView);

            // GIFs use the animated loader and still images the plain one; both load at EXTRA_FULL
            // size and report to the shared listener that resumes the transition.
            if (gifPhoto) {
                ImageLoader.loadGif(
                    PhotoViewerActivity.this,
                    photoView,
                    imageUrl,
                    ImageLoader.ImageSize.EXTRA_FULL,
                    0,
                    imageLoadListener
                );
            } else {
                ImageLoader.loadWithListener(
                    PhotoViewerActivity.this,
                    photoView,
                    imageUrl,
                    ImageLoader.ImageSize.EXTRA_FULL,
                    null,
                    0,
                    imageLoadListener
                );
            }

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager pager = (ViewPager) container;
            if (object instanceof PhotoView) {
                // Queued for reuse before being detached; if the queue is full the view is just
                // removed.
                recycledViews.offer((PhotoView) object);
            }

            pager.removeView((PhotoView) object);
        }
    }

    /**
     * Continues the share flow: a confirmed edit from the meme editor becomes an upload popup for
     * the same post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the editor's request code with RESULT_OK continues; a cancelled edit does nothing.
        if (requestCode == 3060 && resultCode == RESULT_OK) {
            String targetUrl = intent.getStringExtra("url");
            String originalUrl = intent.getStringExtra("original_url");
            // Defaults to 0 when the editor returns no meme base number.
            int memeNo = intent.getIntExtra("meme_base_no", 0);

            Intent memeUploadIntent = new Intent(this, PhotoMemeUploadPopup.class);
            // The lounge, board and post ids, title, comment and paging read at start are passed
            // through unchanged, so the upload targets the post that opened this viewer.
            memeUploadIntent.putExtra("lounge_no", loungeNo);
            memeUploadIntent.putExtra("board_no", boardNo);
            memeUploadIntent.putExtra("post_no", postNo);

            memeUploadIntent.putExtra("parent_post_title", parentPostTitle);
            memeUploadIntent.putExtra("comment_obj", comment);
            memeUploadIntent.putExtra("navigation_paging", navigationPaging);

            // The editor's outputs follow: the meme base number, the edited image URL, and the
            // second URL the editor returned.
            memeUploadIntent.putExtra("meme_base_no", memeNo);
            memeUploadIntent.putExtra("url", targetUrl);
            memeUploadIntent.putExtra("original_url", originalUrl);

            startActivity(memeUploadIntent);
        }
    }
}

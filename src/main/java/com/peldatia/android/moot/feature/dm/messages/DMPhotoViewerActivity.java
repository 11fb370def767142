/*
 * Shows a DM's photos full screen in a swipeable pager, with the sender's profile, the post date
 * and an "n / total" title. Intent extras are read first, then the views are built from them, so
 * setupViews depends on loadIntentExtras having run. The enter shared-element transition is
 * postponed until the first image load succeeds or fails, with a 300 ms timer as a backstop. The
 * toolbar's more button downloads the current photo through DownloadService once storage
 * permission is requested. Pages are PhotoViews that the adapter recycles through a small queue.
 */
package com.peldatia.android.moot.feature.dm.messages;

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

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ActPhotoViewerDmBinding;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerToolbar;
import com.peldatia.android.moot.helper.download.DownloadItem;
import com.peldatia.android.moot.helper.download.DownloadService;
import com.peldatia.android.moot.helper.download.MediaType;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DMPhotoViewerActivity extends BaseToolbarActivity<PhotoViewerToolbar> {

    public static Logger logger = Logger.forTag("PhotoViewerBase");


    /**
     * Applied only to newly created PhotoViews; a recycled view keeps whatever scales it already
     * had.
     */
    private static float minScale      = 0.8f;
    private static float mediumScale   = 1.0f;

    ActPhotoViewerDmBinding binding;
    PhotoViewerModel toolbarViewModel;
    PhotoPagerAdapter pagerAdapter;
    DoubleTapZoomListener doubleTapListener = new DoubleTapZoomListener();
    RequestListener glideListener;

    String parentPostTitle;
    HashMap navigationPaging;
    ArrayList<PhotoForViewer> photos;
    ChannelUserProfile profile;
    long postCreateAt;
    /**
     * Index of the photo first opened. onPageSelected compares against it to decide when to clear
     * transition names.
     */
    int currentIndex = 0;

    @Override
    protected BaseActivity.Orientation getOrientation() {
        return BaseActivity.Orientation.SENSOR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color API exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.BK));
        }

        binding = DataBindingUtil.setContentView(this, R.layout.act_photo_viewer_dm);

        loadIntentExtras();

        setupViews();

        // If the image listener has not started the transition within 300 ms, this timer starts it
        // so the screen never stays blank waiting.
        if (DeviceUtil.supportsTransitions()) {
            postponeEnterTransition();
            binding.getRoot().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DeviceUtil.supportsTransitions()) {
                        startPostponedEnterTransition();
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Missing extras fall back to defaults: index 0, and a postCreateAt of 0, which displays as
     * the epoch date. setupViews calls photos.size(), so the photo list extra must be present.
     */
    private void loadIntentExtras() {
        parentPostTitle = getIntent().getStringExtra("parent_post_title");
        navigationPaging = (HashMap) getIntent().getSerializableExtra("navigation_paging");
        photos = getIntent().getParcelableArrayListExtra("photo_photo_obj");
        profile = getIntent().getParcelableExtra("profile_obj");
        postCreateAt = getIntent().getLongExtra("post_create_at", 0);

        currentIndex = getIntent().getIntExtra("photo_photo_view_index", 0);
    }

    private void setupViews() {

        toolbar = (PhotoViewerToolbar)findViewById(R.id.toolbar);

        // With 3 photos opened at index 1 this reads "2 / 3"; a single photo shows no counter.
        String infoText = (photos.size() > 1) ? String.format("%d / %d", currentIndex + 1, photos.size()) : "";
        toolbarViewModel = new PhotoViewerModel(infoText);
        toolbarViewModel.setVisible(false);

        toolbar.setViewModel(toolbarViewModel);
        toolbar.setPresenter(new PhotoViewerListener() {
            @Override public void onBackClick(View view) {
                finish();
            }

            @Override public void onMoreClick(View view) {
                // Users without a nickname are sent to the account screen instead of downloading.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(DMPhotoViewerActivity.this);
                    return;
                }
                // Uses the pager's live position, not the field with the same name, so the photo
                // shown now is the one downloaded.
                final int currentIndex = binding.photoViewPager.getCurrentItem();
                final PhotoForViewer photo = photos.get(currentIndex);
                PermissionHelper.requestPermission(DMPhotoViewerActivity.this, RuntimePermission.STORAGE, new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        // The URL is passed through ImageUrlResizer with REMOVE_TYPE before being
                        // handed to DownloadService as a PHOTO item.
                        DownloadItem downloadItem = new DownloadItem(MediaType.PHOTO, ImageUrlResizer.resizeUrl(photo.url, ImageSize.REMOVE_TYPE));
                        Intent intent = new Intent(getBaseContext(), DownloadService.class);
                        intent.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START");
                        intent.putExtra("download_item", downloadItem);
                        getBaseContext().startService(intent);
                    }
                });
            }

            @Override public void onShareClick(View view) {
            }
        });

        // Starts the postponed shared element transition once the first image has loaded or failed
        glideListener = new RequestListener() {
            // Guards onResourceReady so the transition is started at most once from there;
            // onException starts it whenever transitions are supported.
            boolean transitionStarted = false;
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                if (DeviceUtil.supportsTransitions()) {
                    startPostponedEnterTransition();
                    transitionStarted = true;
                }
                // Returning false leaves Glide's normal handling in place, so the target still
                // shows its error or resource.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (!transitionStarted && DeviceUtil.supportsTransitions()) {
                    startPostponedEnterTransition();
                    transitionStarted = true;
                }
                return false;
            }
        };

        pagerAdapter = new PhotoPagerAdapter();
        pagerAdapter.setPhotos(photos);

        binding.photoViewPager.setAdapter(pagerAdapter);
        // The adapter is set before setCurrentItem so the pager has pages to jump to.
        binding.photoViewPager.setCurrentItem(currentIndex);
        binding.photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                String indexText = (photos.size() > 1) ? String.format("%d / %d", (position+1), photos.size()) : "";
                toolbarViewModel.setTitle(indexText);
                toolbarViewModel.setVisible(false);

                // Once the user moves off the page first opened, every child's transition name is
                // cleared, so no page keeps the shared "photo" name.
                if (DeviceUtil.supportsTransitions() && position != currentIndex) {
                    int childCount = binding.photoViewPager.getChildCount();
                    for(int i = 0; i < childCount; i++) {
                        binding.photoViewPager.getChildAt(i).setTransitionName("");
                    }
                }
            }
            @Override public void onPageScrolled(int i, float v, int i2) {}
            @Override public void onPageScrollStateChanged(int i) {}
        });

        if (profile != null) {
            binding.profileClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a deleted user's profile are ignored.
                    if (profile.isDeleted()) {
                        return;
                    }
                    LoungeProfileActivity.start(DMPhotoViewerActivity.this, -1, profile.getUserNo());
                }
            });
            binding.profileName.setTextColor(profile.getProfileNameColor());
            binding.profileName.setText(profile.getUserName());

            // A profile without a badge passes a null URL to the loader.
            String badgeImageUrl = (profile.getBadge() == null) ? null : profile.getBadge().getAosSmallImage();
            ImageLoader.load(this, binding.profileBadge, badgeImageUrl, ImageSize.NOT_MODIFY);

            ImageBindingAdapter.loadImage(binding.profileImage, profile.getProfileImageUrl(), ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36, profile.isProfileImageGif());
            // The verified badge icon goes at the end of the name with 3 dp of padding.
            TextViewBindingAdapter.setDrawableEnd(binding.profileName, VerifiedBadge.findByName(profile.getVerifiedType()).getIcon14Res(), ScreenUtil.getInstance().dpToPx(3.0f));
        } else {
            // Without a profile, a "no user" label and the default avatar placeholder are shown.
            binding.profileName.setText(getString(R.string.no_user));
            ImageLoader.loadWithTransformAndPlaceholder(this, binding.profileImage, null, ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36);
        }
        binding.createdAtText.setText(DateUtils.formatLocalizedDate(new Date(postCreateAt), R.string.publish_date_format));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A double tap toggles between scale 1 and a scale based on the aspect mismatch. For a
     * 1000×500 image in a 1000×2000 view, widthRatio = 1.0 and heightRatio = 0.25, so nextScale =
     * 1.0 / 0.25 = 4.0. Any non-1 scale goes back to 1. A result below the minimum is replaced by
     * the maximum scale, and one above the maximum is capped at the maximum.
     */
    class DoubleTapZoomListener implements GestureDetector.OnDoubleTapListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isFinishing()) {
                return false;
            }
            int currentIndex = binding.photoViewPager.getCurrentItem();
            PhotoView view = (PhotoView)binding.photoViewPager.getChildAt(currentIndex);
            if (view == null) {
                return false;
            }
            float viewWidth = view.getWidth();
            float viewHeight = view.getHeight();
            float imageWidth = view.getDrawable().getIntrinsicWidth();
            float imageHeight = view.getDrawable().getIntrinsicHeight();

            float widthRatio = imageWidth / viewWidth;
            float heightRatio = imageHeight / viewHeight;

            float nextScale;
            if (view.getScale() == 1.0f) {
                nextScale = (widthRatio > heightRatio) ? (widthRatio / heightRatio) : (heightRatio / widthRatio);
            } else {
                nextScale = 1.0f;
            }

            if (nextScale < view.getMinimumScale()) {
                nextScale = view.getMaximumScale();
            } else if (nextScale > view.getMaximumScale()) {
                nextScale = view.getMaximumScale();
            }

            view.setScale(nextScale);
            // Returns false so the event is not marked as consumed.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    }

    /**
     * Each page is a PhotoView that is both the page's view and its key object, which
     * isViewFromObject relies on.
     */
    class PhotoPagerAdapter extends PagerAdapter {

        ArrayList<PhotoForViewer> photos;
        // Removed pages are kept here and reused for new pages
        Queue<PhotoView> recycledViews = new LinkedBlockingQueue<PhotoView>(3);

        @Override
        public int getCount() {
            if (photos == null) {
                return 0;
            }
            return photos.size();
        }

        public void setPhotos(ArrayList<PhotoForViewer> photos) {
            this.photos = photos;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            String photoUrl = photos.get(position).url;
            // A URL containing ".gif" anywhere is loaded as a GIF.
            boolean isGif = photoUrl.contains(".gif");

            PhotoView view;

            if (recycledViews.isEmpty()) {
                view = new PhotoView(DMPhotoViewerActivity.this);
                view.setMinimumScale(minScale);
                view.setMediumScale(mediumScale);
            } else {
                view = recycledViews.poll();
            }

            // For the visible non-GIF page this also refreshes the title and hides the toolbar.
            // Only that page gets the "photo" transition name; others get an empty one, since a
            // recycled view may still carry the old name.
            if (binding.photoViewPager.getCurrentItem() == position && !isGif) {
                String indexText = (DMPhotoViewerActivity.this.photos.size() > 1) ? String.format("%d / %d", (position+1), DMPhotoViewerActivity.this.photos.size()) : "";
                toolbarViewModel.setTitle(indexText);
                toolbarViewModel.setVisible(false);

                if (DeviceUtil.supportsTransitions()) {
                    view.setTransitionName("photo");
                }
            } else if (DeviceUtil.supportsTransitions()) {
                view.setTransitionName("");
            }

            // Both loaders report to glideListener, so whichever page loads first can start the
            // postponed transition.
            container.addView(view);
            if (isGif) {
                ImageLoader.loadGif(DMPhotoViewerActivity.this, view, photoUrl, ImageSize.EXTRA_FULL, 0, glideListener);
            } else {
                ImageLoader.loadWithListener(DMPhotoViewerActivity.this, view, photoUrl, ImageSize.EXTRA_FULL, null, 0, glideListener);
            }

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager vp = (ViewPager) container;

            if (object instanceof PhotoView) {
                // The view is queued for reuse before it is detached from the pager.
                recycledViews.offer((PhotoView) object);
            }
            vp.removeView((PhotoView) object);
        }

    }

    /**
     * One photo handed to the viewer through the Intent. The Parcel order is url, width, height,
     * and the Parcel constructor must read in that same order.
     */
    public static class PhotoForViewer implements Parcelable {

        public static final Creator<PhotoForViewer> CREATOR = new Creator<PhotoForViewer>() {
            @Override
            public PhotoForViewer createFromParcel(Parcel source) {
                return new PhotoForViewer(source);
            }

            @Override
            public PhotoForViewer[] newArray(int size) {
                return new PhotoForViewer[size];
            }
        };

        private String url;
        private int width;
        private int height;

        public PhotoForViewer() {
        }

        protected PhotoForViewer(Parcel in) {
            this.url = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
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
            dest.writeString(this.url);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }
    }
}

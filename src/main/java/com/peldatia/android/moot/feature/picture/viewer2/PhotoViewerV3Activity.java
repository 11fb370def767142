/*
 * Pages through photos from several posts, each page with its own author and date. start refuses a
 * null or empty list and packs the items, the start index and the profile flag. onCreate keeps the
 * items and the current position in one PhotoViewerViewModel that the pager and bindCurrentItem
 * share. Each page change first moves that position and then calls bindCurrentItem, which
 * refreshes the count text, the toolbar title, the author header and the date. The toolbar's share
 * and more actions both call downloadCurrent, which asks for storage access and then hands the
 * image URL to DownloadService.
 */
package com.peldatia.android.moot.feature.picture.viewer2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.binding.PictureViewerBindingImpl;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerListener;
import com.peldatia.android.moot.feature.toolbar.photo.PhotoViewerModel;
import com.peldatia.android.moot.helper.download.DownloadItem;
import com.peldatia.android.moot.helper.download.DownloadService;
import com.peldatia.android.moot.helper.download.MediaType;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * Photo viewer over media of several posts (recent media of a lounge home or the LFG home): each
 * page shows its own author and date under the "n / total" count. Extras: "photo_viewer_items"
 * (PhotoViewerV3ItemViewModel list), "photo_photo_view_index", "show_profile".
 */
public class PhotoViewerV3Activity extends BaseActivity {

    PictureViewerBindingImpl binding;
    /**
     * Holds the item list and the current position; the pager adapter reads the list and
     * bindCurrentItem reads the current item from here.
     */
    PhotoViewerViewModel viewModel;
    /**
     * Its title is set again on each page change so the toolbar count follows the pager.
     */
    PhotoViewerModel toolbarModel;
    boolean showProfile;

    /**
     * An empty or null list opens nothing.
     */
    public static void start(Activity activity, ArrayList<PhotoViewerV3ItemViewModel> items, int index, boolean showProfile) {
        // Nothing opens for a null activity or a null or empty list.
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoViewerV3Activity.class);
        intent.putParcelableArrayListExtra("photo_viewer_items", items);
        intent.putExtra("photo_photo_view_index", index);
        intent.putExtra("show_profile", showProfile);
        activity.startActivity(intent);
    }

    @Override
    protected BaseActivity.Orientation getOrientation() {
        return BaseActivity.Orientation.SENSOR;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_photo_viewer_v3);
        ArrayList<PhotoViewerV3ItemViewModel> items = getIntent().getParcelableArrayListExtra("photo_viewer_items");
        // The start index falls back to 0 when the extra is missing.
        viewModel = new PhotoViewerViewModel(items, getIntent().getIntExtra("photo_photo_view_index", 0));
        // A missing flag shows the author header; start always sets it.
        showProfile = getIntent().getBooleanExtra("show_profile", true);
        binding.setViewerItem(viewModel);

        // Starts with the count text of the starting position; bindCurrentItem keeps it in step
        // after that.
        toolbarModel = new PhotoViewerModel(viewModel.getCountText());
        binding.toolbar.setViewModel(toolbarModel);
        binding.toolbar.setPresenter(new PhotoViewerListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onShareClick(View v) {
                downloadCurrent();
            }

            @Override
            public void onMoreClick(View v) {
                downloadCurrent();
            }
        });

        binding.photoViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the list on each call, so the page count is always the item count.
                return viewModel.getItems().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the PhotoView itself, so identity is enough to match a view
                // to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView view = new PhotoView(PhotoViewerV3Activity.this);
                // Each page is a new PhotoView loaded at EXTRA_FULL size and sized to fill the
                // pager.
                ImageLoader.load(PhotoViewerV3Activity.this, view, viewModel.getItems().get(position).getImageUrl(), ImageLoader.ImageSize.EXTRA_FULL);
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager drops; instantiateItem builds and loads it again if
                // it comes back.
                container.removeView((View) object);
            }
        });
        // Set before the page listener is added, so this jump does not reach onPageSelected; the
        // call to bindCurrentItem at the end of onCreate fills the header for the first page.
        binding.photoViewPager.setCurrentItem(viewModel.getPosition());
        binding.photoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is stored first because bindCurrentItem takes the current item from
                // the view model.
                viewModel.setPosition(position);
                bindCurrentItem();
            }
        });
        bindCurrentItem();
    }

    /**
     * Count, author and date of the page shown; without an author the header shows "no user" and
     * is not clickable.
     */
    void bindCurrentItem() {
        PhotoViewerV3ItemViewModel item = viewModel.getCurrentItem();
        binding.countText.setText(viewModel.getCountText());
        toolbarModel.setTitle(viewModel.getCountText());
        // Recomputed on every page, so the header stays hidden for the whole session when
        // showProfile is false.
        binding.profileClickArea.setVisibility(showProfile ? View.VISIBLE : View.GONE);
        // The item may be null; then the header shows no user and the date is blank.
        final LoungeUserProfile author = item != null ? item.getAuthor() : null;
        if (author != null) {
            binding.profileName.setTextColor(author.getProfileNameColor());
            binding.profileName.setText(author.getUserName());
            ImageBindingAdapter.loadImage(binding.profileImage, author.getProfileImageUrl(), ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36);
            // The listener is replaced on each page and captures that page's final author, so a
            // click opens the author of the photo shown.
            binding.profileClickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoungeProfileActivity.start(PhotoViewerV3Activity.this, author.getLoungeNo(), author.getUserNo(), author);
                }
            });
        } else {
            binding.profileName.setText(getString(R.string.no_user));
            ImageBindingAdapter.loadImage(binding.profileImage, null, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36);
            // The listener is cleared so a page without an author does not open the previous
            // page's author.
            binding.profileClickArea.setOnClickListener(null);
        }
        // getCreatedAt is passed to Date(long), which reads it as milliseconds since the epoch.
        binding.createdAtText.setText(item == null ? "" : DateUtils.formatLocalizedDate(new Date(item.getCreatedAt()), R.string.publish_date_format));
    }

    /**
     * Saves the page shown, at its original size, through DownloadService once storage may be
     * written.
     */
    void downloadCurrent() {
        final PhotoViewerV3ItemViewModel item = viewModel.getCurrentItem();
        // No item or no URL means there is nothing to save.
        if (item == null || item.getImageUrl() == null) {
            return;
        }
        PermissionHelper.requestPermission(this, RuntimePermission.STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean isGranted) {
                // The URL is rewritten with ImageUrlResizer's REMOVE_TYPE size before it goes into
                // the download item.
                DownloadItem downloadItem = new DownloadItem(MediaType.PHOTO, ImageUrlResizer.resizeUrl(item.getImageUrl(), ImageLoader.ImageSize.REMOVE_TYPE));
                Intent intent = new Intent(getBaseContext(), DownloadService.class);
                // DownloadService is told to start by this action string, with the item under
                // "download_item".
                intent.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START");
                intent.putExtra("download_item", downloadItem);
                getBaseContext().startService(intent);
            }
        });
    }
}

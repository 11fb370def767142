/*
 * Plays a single post's video on top of StandalonePlayer and lays an author overlay (name, badge,
 * profile image, date) and a close button over it. onCreate reads the post, profile, creation time
 * and thumbnail from the intent, inflates the overlay into the player, and registers itself as the
 * controller state listener so the overlay appears and disappears with the controls. The landscape
 * flag, set at creation and on each configuration change, keeps the author overlay hidden in
 * landscape while the close button still follows the controls. onResume logs a scene-enter
 * analytics event for the post.
 */
package com.peldatia.android.moot.feature.board;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ViewSingleVideoFrameBinding;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.urlmedialoader.StandalonePlayer;
import com.peldatia.android.urlmedialoader.player.MiniMediaController;

import java.util.Date;

/**
 * Full-screen player for a single post video, with the author overlay.
 */
public class SingleVideoPlayer extends StandalonePlayer implements MiniMediaController.ControlStateListener {

    /**
     * Inflated with no parent and attached through addExternalLayout; it must exist before any
     * visibility callback runs.
     */
    ViewSingleVideoFrameBinding binding;

    Logger logger = Logger.forTag("SingleVideoPlayer");

    Post post;

    LoungeUserProfile profile;

    String thumbnailUrl;
    /**
     * Milliseconds since the epoch, as passed to Date; a missing extra gives 0, which formats as
     * the epoch date.
     */
    long postCreatedAt;

    /**
     * When true, onVisibilityChanged leaves the author overlay hidden and only toggles the close
     * button.
     */
    boolean landscape = false;

    @Override
    protected void onResume() {
        super.onResume();
        // With no post no event is logged; the event carries the post's lounge, board and post
        // numbers.
        if (post != null) {
            long loungeNo = post.getLoungeNo();
            long boardNo = post.getBoardNo();
            long postNo = post.getPostNo();

            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.VIDEO_DETAIL, loungeNo, boardNo, postNo);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // the author overlay stays hidden in landscape
        if (!landscape) {
            binding.userNameText.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.badgeImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.profileImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.createdAtText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The close button follows the controls in every orientation; onConfigurationChanged
        // relies on this to copy its visibility onto the author overlay.
        binding.closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including portrait, takes the else branch and
        // restores the overlay to match the controls.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
            binding.userNameText.setVisibility(View.GONE);
            binding.badgeImage.setVisibility(View.GONE);
            binding.profileImage.setVisibility(View.GONE);
            binding.createdAtText.setVisibility(View.GONE);
        } else {
            landscape = false;
            // The close button follows the controller state, so the overlay matches it.
            int overlayVisibility = binding.closeButton.getVisibility();
            binding.userNameText.setVisibility(overlayVisibility);
            binding.badgeImage.setVisibility(overlayVisibility);
            binding.profileImage.setVisibility(overlayVisibility);
            binding.createdAtText.setVisibility(overlayVisibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the listener is registered and before setupPlayerViews calls
        // onVisibilityChanged, so starting in landscape never shows the author overlay.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_single_video_frame, null, false);

        // The binding is created and attached before the listener is registered, because
        // onVisibilityChanged touches the binding's views.
        addExternalLayout(binding.getRoot());

        getPlayerFrame().setControllerStateListener(this);
        getPlayerFrame().setBottomMargin(52.0F);

        // Must run before setupPlayerViews, which reads profile, postCreatedAt and thumbnailUrl.
        readIntentExtras();

        setupPlayerViews();
    }

    private void readIntentExtras() {
        post = getIntent().getParcelableExtra("post_obj");
        profile = getIntent().getParcelableExtra("profile_obj");
        postCreatedAt = getIntent().getLongExtra("post_create_at", 0);
        thumbnailUrl = getIntent().getStringExtra("video_play_thumbnail");
    }

    public void setupPlayerViews() {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (profile != null) {
            binding.userNameText.setTextColor(profile.getProfileNameColor());
            binding.userNameText.setText(profile.getUserName());

            // Stays null when the profile has no badge; the null URL is still passed to the
            // loader.
            String badgeUrl = null;

            if (profile.getBadge() != null) {
                badgeUrl = profile.getBadge().getAosSmallImage();
            }

            ImageLoader.load(this, binding.badgeImage, badgeUrl, ImageLoader.ImageSize.NOT_MODIFY);

            ImageBindingAdapter.loadImage(
                    binding.profileImage,
                    profile.getProfileImageUrl(),
                    ImageLoader.ImageSize.SQUARE_THUMB,
                    ImageLoader.Transform.CIRCLE,
                    R.drawable.img_profile_36,
                    profile.isProfileImageGif());

            // Draws the icon for the profile's verified type at the end of the name, with 3 dp
            // between the text and the icon.
            TextViewBindingAdapter.setDrawableEnd(
                    binding.userNameText,
                    VerifiedBadge.findByName(profile.getVerifiedType()).getIcon14Res(),
                    ScreenUtil.getInstance().dpToPx(3));
        } else {
            // Without a profile the name falls back to the no_user label and the image to the
            // placeholder loaded from a null URL; no badge is loaded and tapping the image does
            // nothing.
            binding.userNameText.setText(getString(R.string.no_user));
            ImageLoader.loadWithTransformAndPlaceholder(
                    this,
                    binding.profileImage,
                    null,
                    ImageLoader.ImageSize.SQUARE_THUMB,
                    ImageLoader.Transform.CIRCLE,
                    R.drawable.img_profile_36);
        }

        binding.createdAtText.setText(DateUtils.formatLocalizedDate(new Date(postCreatedAt), R.string.publish_date_format));

        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips opening the profile while the player is closing, and when there is no
                // profile to show.
                if (profile != null && !isFinishing()) {
                    LoungeProfileActivity.start(SingleVideoPlayer.this, profile.getLoungeNo(), profile.getUserNo(), profile);
                }
            }
        });

        // The thumbnail fills the shutter view at full aspect ratio, shown before the video
        // renders.
        getPlayerFrame().getShutterView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(this, getPlayerFrame().getShutterView(), thumbnailUrl, ImageLoader.ImageSize.LARGE);

        // Starts with the overlay and close button hidden until the controller reports that its
        // controls are visible.
        onVisibilityChanged(false);
    }
}

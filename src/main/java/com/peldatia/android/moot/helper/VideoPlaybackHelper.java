/*
 * Drives autoplay of videos in a RecyclerView feed through the shared VideoLoader singleton. The
 * listener from createScrollListener calls playVideosInViewport when scrolling settles, and
 * stopOffscreenVideos during slow drags or while idle. Both check whether each media item's
 * vertical center lies inside the visible band, start at most one video per pass, and detach the
 * owner's player when a cached item's center leaves the band. tryAutoPlay holds the play decision.
 * The other methods hand playback to a full-screen player activity or host a YouTube player
 * fragment under a tag that later calls reuse.
 */
package com.peldatia.android.moot.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.moot.feature.board.SingleVideoPlayer;
import com.peldatia.android.moot.feature.board.binders.common.VideoKeyProvider;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.urlmedialoader.player.PlaybackListener;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

public class VideoPlaybackHelper {
    static Logger logger = Logger.forTag("VideoHelper");

    /**
     * The midpoint must lie strictly inside the band. An item spanning 100..500 has center 300,
     * which is visible for host 120..1000. The bottom comes before the top in the parameter list,
     * and callers pass the RecyclerView's measured height as the bottom.
     */
    private static boolean isCenterVisible(int top, int bottom, int bottomOfHost, int topOfHost) {
        int center = ((bottom - top) / 2) + top;

        return ((center > topOfHost) && (center < bottomOfHost));
    }

    /**
     * Before the player activity starts, the owner's player is detached, the loader is suspended
     * and the key is recorded as current. The key, thumbnail, author, creation time and whole post
     * go in as extras, so post must be non-null.
     */
    public static void startPlayerActivity(Activity activity, Class ownerClass, VideoLoader.VideoKey key, View v, String thumbnailUrl,
                                           Post post) {
        VideoLoader.getInstance().detachActivity(ownerClass);

        VideoLoader.getInstance().suspend();
        VideoLoader.getInstance().setCurrentKey(key);

        Intent intent = new Intent(activity, SingleVideoPlayer.class);
        intent.putExtra("param_video_key", key);
        intent.putExtra("video_play_thumbnail", thumbnailUrl);
        intent.putExtra("profile_obj", post.getAuthor());
        intent.putExtra("post_create_at", post.getCreatedAt());
        intent.putExtra("post_obj", post);

        activity.startActivity(intent);
    }

    /**
     * Returns true only when the item's center is inside the band and the loader is either not
     * ready yet (the caller's attach then activates it) or already has this key cached. If another
     * key is active, it returns false before anything changes.
     */
    public static boolean tryAutoPlay(Class ownerClass, VideoLoader.VideoKey videoKey, int top, int bottom, int height,
                                      int topOfHost) {
        boolean isFullyVisible = isCenterVisible(top, bottom, height, topOfHost);

        if (VideoLoader.getInstance().isOtherKeyActive(videoKey)) {
            return false;
        }

        // The current key is cleared on every call that gets past the other-key check, including
        // calls that then return false.
        VideoLoader.getInstance().clearCurrentKey();

        if (isFullyVisible) {
            if (!VideoLoader.getInstance().isReady()) {      // 이 경우는 VideoPlayer Lib이 초기화되지 않은 상태이므로 활성화가 필요하다.
                return true;
            } else if (VideoLoader.getInstance().isCached(videoKey)) {
                return true;
            }
        } else if (VideoLoader.getInstance().isCached(videoKey)) {        // partial-visible, that means safe to stop(pause or detach)
            VideoLoader.getInstance().detachActivity(ownerClass);

            return false;
        }

        return false;
    }

    public static RecyclerView.OnScrollListener createScrollListener(final Class ownerClass, final int tabBarHeight) {
        return new RecyclerView.OnScrollListener() {
            // The state is kept per listener instance; dragging is true only between a DRAGGING
            // state and the next state change.
            boolean dragging = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Playback starts only once scrolling is idle, and tabBarHeight serves as the top
                // of the band, so items whose centers sit under the tab bar do not count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVideosInViewport(ownerClass, recyclerView, tabBarHeight);
                    dragging = false;
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                } else {
                    dragging = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stop checks run on slow drag steps (under 100 px per callback) or on scroll
                // events while the list reports idle; fast flings skip them until the list
                // settles.
                if ((Math.abs(dy) < 100 && dragging) | (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                    stopOffscreenVideos(ownerClass, recyclerView, tabBarHeight);
                }
            }
        };
    }

    public static void playVisibleVideos(final Class ownerClass, final RecyclerView recyclerView) {
        // The band starts at the top of the RecyclerView here, with no inset.
        playVideosInViewport(ownerClass, recyclerView, 0);
    }

    public static void playVideosInViewport(final Class ownerClass, final RecyclerView recyclerView, final int topOfViewport) {
        int childCount = recyclerView.getChildCount();
        // With no children laid out, a one-shot global layout listener repeats the whole pass
        // after the next layout.
        if (childCount == 0) {
            // no children laid out yet; retry after the next layout pass
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before retrying, so it runs once rather than on
                    // every later layout.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    playVideosInViewport(ownerClass, recyclerView, topOfViewport);
                }
            });
        } else {
            boolean videoStarted = false;

            // Children are checked from the top down, and the loop stops after the first
            // successful attach, so at most one video starts per pass.
            for (int index = 0; index < childCount; ++index) {
                if (videoStarted) {
                    break;
                }

                View v = recyclerView.getChildAt(index);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);

                if (viewHolder instanceof BoardTypes.MediaItem) {
                    int topOfItem = v.getTop();
                    int bottomOfItem = v.getBottom();

                    // The item is cast to VideoKeyProvider without a check, so a media item whose
                    // item is of another type throws ClassCastException.
                    BoardTypes.MediaItem<?, PlaybackListener> mediaItem = (BoardTypes.MediaItem<?, PlaybackListener>) viewHolder;

                    VideoKeyProvider videoKeyProvider = (VideoKeyProvider) mediaItem.getItem();
                    mediaItem.getMediaType();

                    if (tryAutoPlay(ownerClass, videoKeyProvider.getVideoKey(), topOfItem, bottomOfItem, recyclerView.getMeasuredHeight(), topOfViewport)) {
                        PlaybackListener youtubeHolder = mediaItem.getLabel();
                        if (videoKeyProvider != null) {
                            // videoStarted takes the result of tryAttachPlayer, so a failed attach
                            // lets the loop try the next child.
                            videoStarted = VideoLoader.getInstance().tryAttachPlayer(ownerClass, videoKeyProvider.getVideoKey(), youtubeHolder);
                        }
                    }
                }
            }
        }
    }

    public static void stopOffscreenVideos(final Class ownerClass, final RecyclerView recyclerView, final int topOfViewport) {
        // Nothing can be playing before the loader is ready, so the scan is skipped.
        if (!VideoLoader.getInstance().isReady()) {
            return;
        }

        int childCount = recyclerView.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View v = recyclerView.getChildAt(index);
            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(v);

            if (viewHolder instanceof BoardTypes.MediaItem) {
                int topOfItem = v.getTop();
                int bottomOfItem = v.getBottom();

                Object object = ((BoardTypes.MediaItem) viewHolder).getItem();

                VideoLoader.VideoKey videoKey = null;
                VideoKeyProvider videoKeyProvider = (VideoKeyProvider) object;
                videoKey = videoKeyProvider.getVideoKey();

                // Only cached keys whose center lies outside the band trigger a detach, and the
                // detach applies to the whole owner class, not to this key alone.
                if (VideoLoader.getInstance().isCached(videoKey)) {
                    if (!isCenterVisible(topOfItem, bottomOfItem, recyclerView.getMeasuredHeight(), topOfViewport)) {
                        VideoLoader.getInstance().detachActivity(ownerClass);
                    }
                }
            }
        }

    }

    /**
     * Shows the YouTube player in a child fragment under a tag built from the holder id. It reuses
     * the existing fragment when one is present, then attaches the player. All failures are
     * logged and swallowed.
     */
    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    public static void playYoutubeInFragment(Fragment fragment, YoutubePlayerHolder youtubePlayerHolder, VideoLoader.VideoKey videoKey) {
        try {
            View root = fragment.getView();
            // The holder's container id must exist in the fragment's view; otherwise the call logs
            // and returns. A null view throws, and the catch below absorbs it.
            if (root.findViewById(youtubePlayerHolder.getId()) == null) {
                logger.warn("playYoutube::findViewById is Null %s", youtubePlayerHolder.getId());
                return;
            }
            // The tag "youtube" plus the holder id lets a later call find this fragment and
            // reattach it instead of adding a second one.
            Fragment oldYoutubeFragment = fragment.getChildFragmentManager().findFragmentByTag("youtube" + youtubePlayerHolder.getId());
            if (oldYoutubeFragment == null) {
                Fragment youTubePlayerFragment = youtubePlayerHolder.createSupportFragment(CryptoUtility.getString5());
                youtubePlayerHolder.setSupportFragmentManager(fragment.getChildFragmentManager());
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.add(youtubePlayerHolder.getId(), youTubePlayerFragment, "youtube" + youtubePlayerHolder.getId()).commit();
                // executePendingTransactions applies the commit at once, so the player fragment
                // exists before attachPlayer runs.
                fragment.getChildFragmentManager().executePendingTransactions();
            } else {
                FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
                transaction.attach(oldYoutubeFragment).commit();
                fragment.getChildFragmentManager().executePendingTransactions();
            }

            // Players already attached for this fragment class are detached first, so only the new
            // one stays attached.
            VideoLoader.getInstance().detachActivity(fragment.getClass());
            VideoLoader.getInstance().attachPlayer(fragment.getClass(), videoKey, youtubePlayerHolder);
        } catch (Throwable e) {
            logger.warn("playYoutubeInFragment::failed %s", e);
        }
    }

    /**
     * Uses the same add-or-reattach steps as playYoutubeInFragment, but on the activity's support
     * fragment manager. It does nothing for an activity that is not a FragmentActivity, and it
     * runs no container check and no detach before attaching.
     */
    public static void playYoutubeInActivity(Activity activity, YoutubePlayerHolder youtubePlayerHolder, VideoLoader.VideoKey videoKey) {
        try {
            if (activity instanceof FragmentActivity) {

                Fragment oldYoutubeFragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("youtube" + youtubePlayerHolder.getId());
                if (oldYoutubeFragment == null) {
                    Fragment youTubePlayerFragment = youtubePlayerHolder.createSupportFragment(CryptoUtility.getString5());
                    youtubePlayerHolder.setSupportFragmentManager(((FragmentActivity) activity).getSupportFragmentManager());
                    FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    transaction.add(youtubePlayerHolder.getId(), youTubePlayerFragment, "youtube" + youtubePlayerHolder.getId()).commit();
                    ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
                } else {
                    FragmentTransaction transaction = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
                    transaction.attach(oldYoutubeFragment).commit();
                    ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
                }
                // The player is attached under the activity's class, after the fragment
                // transaction has been executed.
                VideoLoader.getInstance().attachPlayer(activity.getClass(), videoKey, youtubePlayerHolder);
            }
        } catch (Throwable e) {
            logger.warn("playYoutubeInActivity::failed %s", e);
        }
    }
}

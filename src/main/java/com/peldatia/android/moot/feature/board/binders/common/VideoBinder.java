/*
 * Video card item for a post. The static create methods build a VideoBinderData from the post and
 * video, and the constructor registers that data with a PostViewModel made from the activity. The
 * binder keeps a direct reference to the data for its getters and also exposes it as LiveData
 * fetched from the view model. The item kind is the binder type the caller passed, and the key is
 * the post's group id.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.urlmedialoader.VideoLoader;

/**
 * 비디오  카드 데이터  binder
 */
public class VideoBinder implements VideoKeyProvider, PostBinder {

    private PostViewModel<VideoBinderData> dataHolder;

    private VideoBinderData data;
    private ItemBinder binderType;

    /**
     * Builds the data first so the view model and this binder receive the same instance.
     */
    public static VideoBinder create(FragmentActivity activity, Post post, Post.Content.Video video, ItemBinder binderType) {
        return new VideoBinder(activity, new VideoBinderData(post, video, binderType), binderType);
    }

    public static VideoBinder create(Fragment fragment, Post post, Post.Content.Video video, ItemBinder binderType) {
        // Any exception while building is logged under the fragment's class name and the method
        // returns null, so callers must check for null.
        try {
            return create(fragment.getActivity(), post, video, binderType);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).logStackTrace("NormalBoardPhotoBinder", e.getStackTrace());
        }

        return null;
    }


    private VideoBinder(FragmentActivity activity, VideoBinderData data, ItemBinder binderType) {
        // Registers the data with a holder created from the activity under this class;
        // getDataLiveData later looks it up through the same holder.
        dataHolder = PostViewModel.create(activity, data, VideoBinder.class);
        this.data = data;
        this.binderType = binderType;
    }

    public androidx.lifecycle.MutableLiveData<VideoBinderData> getDataLiveData() {
        // Looks the data up by the VideoBinderData class and this binder's runtime class, matching
        // the class used at registration.
        return dataHolder.getModel(VideoBinderData.class, getClass());
    }

    public VideoBinderData getData() {
        return data;
    }

    @Override
    public Post getPost() {
        return data.getPost();
    }


    @Override
    public ItemBinder getKind() {
        return binderType;
    }

    @Override
    public String getKey() {
        // Uses the same post group id that FeedHeaderBinder uses as its key, so a post's header
        // and video report the same key.
        return getPost().getGroupId();
    }

    /**
     * Per-card video data. Width, height and thumbnail are read from the video on each call, while
     * the media count label and video key are fixed at construction.
     */
    public static class VideoBinderData extends PostViewModel.PostModel {

        private Post.Content.Video video;
        private String mediaCountLabel;
        private VideoLoader.VideoKey videoKey;


        public VideoBinderData(Post post, Post.Content.Video video, ItemBinder binderType) {
            super(post);
            // Only TYPE_VIDEO cards get a count label, which counts the media beyond the one
            // shown: a post with 4 media gives "+3". One media item, or any other binder type,
            // gives null, which hasMediaCountLabel reports as false.
            if (binderType == CommonBinderType.TYPE_VIDEO) {
                if (getPost().getMediaCount() > 1) {
                    mediaCountLabel = "+" + (getPost().getMediaCount() - 1);
                } else {
                    mediaCountLabel = null;
                }
            } else {
                mediaCountLabel = null;
            }
            this.video = video;
            // The loader key wraps the video id, so binders for the same video id build their keys
            // from the same value.
            videoKey = new VideoLoader.VideoKey(video.getVideoId());
        }

        public int getWidth() {
            return video.getMetadata().getWidth();
        }


        public int getHeight() {
            return video.getMetadata().getHeight();
        }


        public String getImageUrl() {
            return video.getImageUrl();
        }

        public boolean hasMediaCountLabel() {
            return StringUtils.isNotEmpty(mediaCountLabel);
        }

        public String getMediaCountLabel() {
            return mediaCountLabel;
        }

        public VideoLoader.VideoKey getVideoKey() {
            return videoKey;
        }
    }

    public String getMediaCountLabel() {
        return data.getImageUrl();
    }

    @Override
    public VideoLoader.VideoKey getVideoKey() {
        return data.getVideoKey();
    }
}

/*
 * Holds one posting job's state on top of StepBaseData's step sequence: the Post, the upload view
 * model, progress counters and the posting text. The photo and video upload maps are rebuilt from
 * the post's contents on each call. The object round-trips through a Parcel, with its fields
 * written after the base class fields in a fixed order.
 */
package com.peldatia.android.posting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.board.PhotoUploadAware;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.api.service.bang.entity.board.VideoUploadAware;

import java.util.HashMap;
import java.util.Map;

public class PostingStepData extends StepBaseData implements Parcelable, PhotoPostingData, PostSource, VideoPostingData {

    private String description;
    private String title;
    private Post post;
    private StepUploadViewModelAware uploadViewModel;
    private int pendingCount;
    /**
     * Starts at 75 rather than 0 until setProgressPercent changes it.
     */
    private int progressPercent = 75;
    /**
     * Not written to the parcel, so a copy rebuilt from one starts as not cancelled.
     */
    private boolean cancelled = false;

    public PostingStepData(Post post, StepUploadViewModelAware uploadViewModel) {
        this.post = post;
        this.uploadViewModel = uploadViewModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public Post getPost() {
        return post;
    }

    public StepUploadViewModelAware getUploadViewModel() {
        return uploadViewModel;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Map<String, PhotoUploadAware> getPhotoUploads() {
        // A new map on each call, so changing it does not touch the post. It is keyed by getKey,
        // so when two contents share a key only the later one stays. Needs a non-null post.
        Map<String, PhotoUploadAware> entryMap = new HashMap<>();
        for (Post.Content content : post.getContents()) {
            if (content.getContent() instanceof PhotoUploadAware) {
                PhotoUploadAware aware = (PhotoUploadAware) content.getContent();
                entryMap.put(aware.getKey(), aware);

                // A meme's base is added only when the meme is itself a photo upload and the base
                // is non-null. A base that shares the meme's key replaces the meme's entry.
                if (content.getContent() instanceof Post.Content.Meme) {
                    if (((Post.Content.Meme) content.getContent()).getMemeBase() != null) {
                        if (((Post.Content.Meme) content.getContent()).getMemeBase() instanceof PhotoUploadAware) {
                            Post.Content.Meme meme = (Post.Content.Meme) content.getContent();
                            entryMap.put(meme.getMemeBase().getKey(), meme.getMemeBase());
                        }
                    }
                }
            }
        }
        return entryMap;
    }

    @Override
    public Map<String, VideoUploadAware> getVideoUploads() {
        Map<String, VideoUploadAware> entryMap = new HashMap<>();
        // Same walk as getPhotoUploads but without the meme case; later contents win on duplicate
        // keys.
        for (Post.Content content : post.getContents()) {
            if (content.getContent() instanceof VideoUploadAware) {
                VideoUploadAware aware = (VideoUploadAware) content.getContent();
                entryMap.put(aware.getKey(), aware);
            }
        }
        return entryMap;
    }

    @Override
    public int getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    @Override
    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    /**
     * Drops the upload bookkeeping once the post is stored: nothing is pending any more and the
     * posting text now lives in the post itself.
     */
    public void cleanUp() {
        pendingCount = 0;
        description = null;
    }

    public PostingStepData(Parcel in) {
        // Reads must mirror writeToParcel: base fields, then description, title, post, view model,
        // pendingCount, progressPercent. Changing the order in only one place shifts every later
        // read.
        super(in);
        description = in.readString();
        title = in.readString();
        post = (Post) in.readParcelable(Post.class.getClassLoader());
        uploadViewModel = (StepUploadViewModelAware) in.readParcelable(StepUploadViewModelAware.class.getClassLoader());
        pendingCount = in.readInt();
        progressPercent = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeParcelable(post, flags);
        dest.writeParcelable(uploadViewModel, flags);
        dest.writeInt(pendingCount);
        dest.writeInt(progressPercent);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PostingStepData> CREATOR = new Parcelable.Creator<PostingStepData>() {
        @Override
        public PostingStepData createFromParcel(Parcel in) {
            return new PostingStepData(in);
        }

        @Override
        public PostingStepData[] newArray(int size) {
            return new PostingStepData[size];
        }
    };
}

/*
 * Extends BaseUploadAware with get and set pairs for a video id, a PhotoMetadata and an image URL.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;

public interface VideoUploadAware extends BaseUploadAware {
    public String getVideoId();
    public void setVideoId(String videoId);
    public PhotoMetadata getMetadata();
    public void setMetadata(PhotoMetadata metadata);
    public String getImageUrl();
    public void setImageUrl(String imageUrl);
}

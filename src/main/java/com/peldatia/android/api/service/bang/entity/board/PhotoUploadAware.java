/*
 * Adds image URL and photo metadata accessors to BaseUploadAware for items that carry a photo,
 * such as MemeBase.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.PhotoMetadata;

public interface PhotoUploadAware extends BaseUploadAware {
    String getImageUrl();
    PhotoMetadata getMetadata();
    void setImageUrl(String imageUrl);
    void setMetadata(PhotoMetadata metadata);
}
